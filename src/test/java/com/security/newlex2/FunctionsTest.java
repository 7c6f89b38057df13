/*
 * Drives the device menu activity, Functions, and the settings screens its cards open, through a
 * Phone object. The Phone launches activities, runs tap, type, seek, sms and back steps, and
 * records sent SMS and shown toasts. functions() adds one panel through the app, clears the
 * messages sent while adding it, and opens Functions with the extras the drawer passes. Tests then
 * check which activity each card starts, the exact SMS text each confirmed send produces, what is
 * stored in DBHeler once a send is delivered, and how the screens show a panel's SMS reply.
 */
package com.security.newlex2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.security.newlex2.Classes.DBHeler;
import com.security.newlex2.Remotes.Remotes;
import com.security.newlex2.Zones.Zones;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The device menu (Functions) and the settings screens its cards open, with the panel stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FunctionsTest {
    /**
     * The panel's number; texts() fails if any message goes to another number or through another
     * SIM.
     */
    private static final String PANEL = "09120000001";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Reads the same database the activities write, so stored values can be checked after a
     * delivery.
     */
    private final DBHeler db = new DBHeler(app);

    /** Panel "Home" (id 1, password 1234, SIM 1), then Functions as the drawer's "settings" opens it. */
    private Phone functions() {
        Phone phone = LoginTest.phone().launch().addPanel("Home", PANEL, "1234", 1);
        // Clearing here keeps texts() to the sends made by the test itself.
        phone.sent.clear();
        return phone.open(new Intent(app, Functions.class)
                .putExtra("phone", PANEL).putExtra("password", "1234").putExtra("id", 1));
    }

    /**
     * Each recorded send must read as an SMS to PANEL via SIM 1 followed by its text. The texts
     * are joined with single spaces, so an empty string means nothing was sent.
     */
    private static String texts(Phone phone) {
        StringBuilder texts = new StringBuilder();
        for (Panel.Sent s : phone.sent) {
            assertEquals("SMS to " + PANEL + " via SIM 1: " + s.text, s.toString());
            texts.append(s.text).append(' ');
        }
        return texts.toString().trim();
    }

    private static String last(List<String> toasts) {
        return toasts.get(toasts.size() - 1);
    }

    private static String colors(Phone phone) {
        // Text colours of the two language buttons, Persian first. The chosen button is expected
        // white and the other black.
        return ((Button) phone.view("persian", 1)).getCurrentTextColor() + " " + ((Button) phone.view("english", 1)).getCurrentTextColor();
    }

    private int image(Phone phone) {
        // Resource id of the drawable the antenna ImageView was built from, so tests can compare
        // it with R.drawable values.
        return shadowOf(((ImageView) phone.view("imageView4", 1)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void functionsCardsOpenScreensForThisDeviceAndDateAndUpdateAreSent() {
        Phone phone = functions();
        // Opening Functions stores the panel number under phone_AllSettingsUpdates in the
        // MySharedPref preferences.
        assertEquals(PANEL, app.getSharedPreferences("MySharedPref", 0).getString("phone_AllSettingsUpdates", null));
        String[] cards = {"card_agir", "charge", "antenna", "card_language", "battery_status",
                "active_deactive_report", "card_remote", "card_zones_setting", "admins", "timers"};
        Class<?>[] screens = {Agir.class, charge.class, Antenna.class, LanguageActivity.class, Activitystatus.class,
                ActiveDeactiveReport.class, Remotes.class, Zones.class, admins.class, timers.class};
        // cards and screens are parallel arrays. Clicking card i must start screens[i] and pass on
        // the phone, password and id that Functions received.
        for (int i = 0; i < cards.length; i++) {
            phone.view(cards[i], 1).performClick();
            Intent next = shadowOf(app).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            assertEquals(PANEL, next.getStringExtra("phone"));
            assertEquals("1234", next.getStringExtra("password"));
            assertEquals(1, next.getIntExtra("id", 0));
        }
        // Date and update are each sent from Functions itself after the yes button of the
        // confirmation, and the screen stays open.
        phone.run("tap card_date; tap liner_deletee_yes; tap updddd_linear; tap liner_deletee_yes");
        assertEquals("date *1234*91*", texts(phone));
        assertEquals(Functions.class, phone.activity().getClass());
    }

    /** Each send shows its own delivery toast once, however many sends the screen made before. */
    @Test
    public void aSecondSendOnAScreenShowsOneDeliveryToast() {
        Phone phone = functions();
        // Each step list makes one confirmed send and then presses a send a second time. The
        // confirm below completes that second send.
        for (String steps : new String[]{"tap card_agir; seek seekBar 30; tap agir_confirm2; tap liner_deletee_yes; tap agir_confirm2",
                "tap charge; tap charge_action; tap liner_deletee_yes; tap chargeReport",
                "tap active_deactive_report; tap confirm_report; tap liner_deletee_yes; tap confirm_report"}) {
            phone.run(steps);
            int before = phone.toasts.size();
            phone.run("tap liner_deletee_yes; back");
            // steps is the failure message, so a failing row names its own screen. Exactly one new
            // toast must follow the second send.
            assertEquals(steps, 1, phone.toasts.size() - before);
        }
    }

    /** Two sends before the first is delivered: the one delivery restarts the screen once, so one back leaves it. */
    @Test
    public void aDeliveryAfterTwoSendsRestartsTheScreenOnce() {
        Phone phone = functions();
        // Pairs of card to open and send button. The null card means the send button sits on
        // Functions itself, so back there leaves to MainActivity.
        String[][] screens = {{"antenna", "button5"}, {"card_language", "english"},
                {"battery_status", "temperature_Report"}, {null, "card_date"}};
        for (String[] screen : screens) {
            if (screen[0] != null) {
                phone.run("tap " + screen[0]);
            }
            // Both sends happen before settle, so neither is delivered in between. One back after
            // settle must then leave the screen, showing it was restarted only once.
            for (int i = 0; i < 2; i++) {
                phone.view(screen[1], 1).performClick();
                phone.view("liner_deletee_yes", 1).performClick();
            }
            phone.settle();
            phone.run("back");
            assertEquals(screen[1], screen[0] != null ? Functions.class : MainActivity.class, phone.activity().getClass());
        }
    }

    @Test
    public void agirSendsEachSettingAndStoresItOnDelivery() {
        // Seek values go out padded to two digits after the password, 5 as 05 and 7 as 07, as the
        // expected text below shows.
        Phone phone = functions().run("tap card_agir; seek seekBar 30; tap agir_confirm2; tap liner_deletee_yes;"
                + "seek seekBar2 5; tap agir_confirm; tap liner_deletee_yes;"
                + "seek emote_seekbar 7; tap valume_confirm; tap liner_deletee_yes");
        assertEquals("*1234*47*30* *1234*49*05* *1234*48*07*", texts(phone));
        assertEquals("تنظیمات ذخیره شد", last(phone.toasts));
        // Reopening the screen shows the seek bars at the values stored on delivery, and the first
        // bar's label is built from 30.
        phone.run("back; tap card_agir");
        assertEquals(30, ((SeekBar) phone.view("seekBar", 1)).getProgress());
        assertEquals(5, ((SeekBar) phone.view("seekBar2", 1)).getProgress());
        assertEquals(7, ((SeekBar) phone.view("emote_seekbar", 1)).getProgress());
        assertEquals("30/99 ثانیه ", phone.text("seekBaralue"));
    }

    @Test
    public void agirRefusesSirenTimeBelowTen() {
        // 9 is refused before any confirmation dialog appears, so nothing is sent.
        Phone phone = functions().run("tap card_agir; seek seekBar 9; tap agir_confirm2");
        assertEquals("حداقل مقدار مجاز 10 میباشد", last(phone.toasts));
        assertNull(phone.dialog());
        assertEquals("", texts(phone));
    }

    @Test
    public void chargeSendsCodeAndReportsAndShowsThePanelsChargeText() {
        // The typed code 123456 is sent as the last field of the first message; the two report
        // requests carry no value.
        Phone phone = functions().run("tap charge; type editText 123456; tap charge_action; tap liner_deletee_yes;"
                + "tap chargeReport_hoshmand; tap liner_deletee_yes; tap chargeReport; tap liner_deletee_yes");
        assertEquals("*1234*52*123456* *1234*51* *1234*57*", texts(phone));
        // The reply body before its trailing marker characters is shown in textView14.
        phone.run("sms " + PANEL + " Credit 5000 Rial@$");
        assertEquals("Credit 5000 Rial", phone.text("textView14"));
    }

    @Test
    public void antennaAsksForSignalAndShowsTheLevelThePanelReports() {
        // The reply's eleventh digit, 2, selects the an2 image while the Antenna screen stays
        // open.
        Phone phone = functions().run("tap antenna; tap button5; tap liner_deletee_yes; sms " + PANEL + " $$00030000002");
        assertEquals("*1234*76*", texts(phone));
        assertEquals(Antenna.class, phone.activity().getClass());
        assertEquals(R.drawable.an2, image(phone));
    }

    @Test
    public void antennaImageFollowsTheStatusEleventhDigit() {
        Phone phone = functions().run("tap antenna");
        // Levels 1 to 4 pick an1, an2, an3 and anfull in turn, and 0 below falls back to anfull.
        int[] images = {R.drawable.an1, R.drawable.an2, R.drawable.an3, R.drawable.anfull};
        for (int level = 1; level <= 4; level++) {
            phone.run("sms " + PANEL + " $$0003000000" + level);
            assertEquals(images[level - 1], image(phone));
        }
        phone.run("sms " + PANEL + " $$00030000000");
        assertEquals(R.drawable.anfull, image(phone));
    }

    @Test
    public void languageIsStoredOnDeliveryAndHighlighted() {
        Phone phone = functions().run("tap card_language; tap persian; tap liner_deletee_yes");
        // On delivery the language is stored as 2 for Persian and 1 for English, the same value
        // the sent text carries.
        assertEquals("2", db.getDeviceLanguage(1).getString(11));
        assertEquals(Color.WHITE + " " + Color.BLACK, colors(phone));
        phone.run("tap english; tap liner_deletee_yes");
        assertEquals("*1234*54*2* *1234*54*1*", texts(phone));
        assertEquals("1", db.getDeviceLanguage(1).getString(11));
        assertEquals(Color.BLACK + " " + Color.WHITE, colors(phone));
        assertEquals(LanguageActivity.class, phone.activity().getClass());
    }

    @Test
    public void statusAsksTemperatureAndBatteryAndShowsThePanelsReply() {
        // The second battery_status tap presses the status screen's own button of that name. The
        // reply text before its marker lands in textView14.
        Phone phone = functions().run("tap battery_status; tap temperature_Report; tap liner_deletee_yes;"
                + "tap battery_status; tap liner_deletee_yes; sms " + PANEL + " Temp 25 Battery 12V@#");
        assertEquals("*1234*89* *1234*90*", texts(phone));
        assertEquals("Temp 25 Battery 12V", phone.text("textView14"));
    }

    @Test
    public void reportStartsFromStoredAndStoresWhatWasSentOnDelivery() {
        Phone phone = functions();
        // Report flags 1 + 16 + 128 = 145 set bits 0, 4 and 7, which check the first, fifth and
        // eighth boxes in boxes() order. The second value, 2, checks the SMS box and leaves the
        // call box clear.
        db.updateReport("1", 1 + 16 + 128, 2);
        phone.run("tap active_deactive_report");
        assertEquals("true false false false true false false true", boxes(phone));
        assertEquals(true, phone.checked("barghe_battry_sms"));
        assertEquals(false, phone.checked("barghe_battry_call"));
        // Unchecking line_cut (16) and checking simcard_charge (2) gives 1 + 2 + 128 = 131.
        // Checking the call box as well turns 2 into 3. Both values are sent, 3 first.
        phone.run("tap line_cut; tap simcard_charge; tap barghe_battry_call; tap confirm_report; tap liner_deletee_yes");
        assertEquals("*1234*39*3*131*", texts(phone));
        phone.run("back; tap active_deactive_report");
        assertEquals("true true false false false false false true", boxes(phone));
        assertEquals(true, phone.checked("barghe_battry_call"));
        // After delivery, column 2 of the reports row holds the stored 3.
        assertEquals(3, db.getDeviceReports(1).getInt(2));
    }

    private static String boxes(Phone phone) {
        StringBuilder s = new StringBuilder();
        // The order here is the bit order of the report flags: the first box for 1, the fifth for
        // 16 and the eighth for 128.
        for (String id : new String[]{"change_state", "simcard_charge", "change_sett", "lowBattry_wless",
                "line_cut", "Aux_cut", "sp_cut", "Relay_state"}) {
            s.append(phone.checked(id)).append(' ');
        }
        return s.toString().trim();
    }

    @Test
    public void dateAndPrefsOpen() {
        // With no panel added, both screens can still be opened directly.
        Phone phone = LoginTest.phone().launch();
        phone.open(new Intent(app, Date.class));
        assertEquals(Date.class, phone.activity().getClass());
        phone.open(new Intent(app, Prefs.class));
        assertEquals(Prefs.class, phone.activity().getClass());
    }
}
