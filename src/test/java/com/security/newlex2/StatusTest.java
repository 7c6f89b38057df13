/*
 * Drives the status screen (navdrawer) and the panel's incoming texts through the Phone harness,
 * with a panel "Home" at HOME and password 1234 registered as device 1. Tests seed rows through a
 * DBHeler on the same application, open the device from the systems list, then check which lock
 * image is active, the status texts, the SMS the app sends and what it stores. Other tests deliver
 * panel replies with the "sms" step or panel.receive and check how status, settings, zone, admin
 * and remote replies are decoded into the database, toasts and broadcasts. Rows are read back by
 * cursor position and column index.
 */
package com.security.newlex2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.widget.ImageView;

import com.google.android.material.navigation.NavigationView;
import com.security.newlex2.Classes.DBHeler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** The status screen (navdrawer), its drawer, and the panel's status and settings SMS (IncomingSms, AnotherReceiver). */
@RunWith(RobolectricTestRunner.class)
public class StatusTest {
    /**
     * Every expected outgoing SMS is addressed to this number, and incoming texts count only when
     * their sender matches it; the +98 form is matched too, as the status-digits test shows.
     */
    private static final String HOME = "09120000001";
    /**
     * Expected first toast after a confirmed command other than 76.
     */
    private static final String SAVED = "پیام ارسال شد . تنظیمات ذخیره گردید";
    /**
     * Shown after every confirmed command, and also as the first toast for 76.
     */
    private static final String WAIT = "پیام ارسال شد . لطفا تا پاسخ دستگاه منتظر بمانید";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Uses the same application as the screens, so a row inserted here before a step is what the
     * screen reads when it opens.
     */
    private final DBHeler db = new DBHeler(app);

    private static Phone home() {
        return LoginTest.phone().launch().addPanel("Home", HOME, "1234", 1);
    }

    /** Which of the lock / semi-lock / unlock images shows its active picture, e.g. "lock". */
    private static String active(Phone phone) {
        // Names whose image matches are appended, so the result is "" when none is active and a
        // joined name if several are.
        String on = "";
        for (String s : new String[]{"lock", "semilock", "unlock"}) {
            // Compares the resource the drawable was created from with the "<name>_active"
            // drawable, so a picture set some other way reads as inactive.
            int res = shadowOf(((ImageView) phone.view("imgstatus" + s, 1)).getDrawable()).getCreatedFromResId();
            on += res == phone.activity().getResources().getIdentifier(s + "_active", "drawable", "com.security.newlex2") ? s : "";
        }
        return on;
    }

    /** Row k's columns, space-separated. */
    private static String cols(Cursor c, int k, int... columns) {
        // The result of moveToPosition is not checked, so a row k past the end fails in getString
        // rather than here.
        c.moveToPosition(k);
        java.util.StringJoiner s = new java.util.StringJoiner(" ");
        for (int i : columns) {
            s.add(c.getString(i));
        }
        return s.toString();
    }

    /**
     * Concatenates outputs 1 to 7 of the device in order; for example "1101000" means outputs 1, 2
     * and 4 are on.
     */
    private String outputs(int device) {
        String s = "";
        for (int n = 1; n <= 7; n++) {
            s += db.getControlState1(String.valueOf(device), String.valueOf(n));
        }
        return s;
    }

    @Test
    public void tappingADeviceShowsItsStoredStatus() {
        Phone phone = home();
        // The first status digit picks the lock image: 1 gives lock here, 2 gives semilock and 0
        // gives unlock in the tests below.
        db.insertStatus("10001021010", 1, "1403/01/02");
        phone.run("pick systemsListView 0");
        assertEquals(navdrawer.class, phone.activity().getClass());
        assertEquals("lock", active(phone));
        assertEquals("تلفن قطع", phone.text("txtstatusphone"));
        assertEquals("برق وصل", phone.text("txtstatuspower"));
        assertEquals("بررسی باطری", phone.text("txtstatusbattery"));
        assertEquals("فیوز قطع", phone.text("txtstatusaux"));
        assertEquals("آژیر وصل", phone.text("txtstatusalarm"));
        assertEquals("هشدار شارژ", phone.text("txtstatusantenna"));
        assertEquals("1403/01/02", phone.text("txtdate_time_update"));
    }

    @Test
    public void aDeviceWithNoStatusRowOpensWithNoTime() {
        Phone phone = home();
        // With no status row the update time reads "--". Code 76 only asks the panel for its
        // status, so the row count stays 0 after it is sent.
        db.deleteStatus("1");
        phone.run("pick systemsListView 0");
        assertEquals(navdrawer.class, phone.activity().getClass());
        assertEquals("--", phone.text("txtdate_time_update"));
        phone.run("tap updddd; tap liner_deletee_yes");
        assertEquals("SMS to " + HOME + " via SIM 1: *1234*76*", phone.sent.get(phone.sent.size() - 1).toString());
        assertEquals(navdrawer.class, phone.activity().getClass());
        assertEquals(0, db.getStatus(1).getCount());
    }

    @Test
    public void statusDigitsOtherBranchesAndNoTime() {
        Phone phone = home();
        // A null time also shows "--"; the second insert is read only after going back and picking
        // the device again.
        db.insertStatus("20000110000", 1, null);
        phone.run("pick systemsListView 0");
        assertEquals("semilock", active(phone));
        assertEquals("برق قطع", phone.text("txtstatuspower"));
        assertEquals("باطری قطع", phone.text("txtstatusbattery"));
        assertEquals("--", phone.text("txtdate_time_update"));
        db.insertStatus("00030000000", 1, null);
        phone.run("back; pick systemsListView 0");
        assertEquals("unlock", active(phone));
    }

    @Test
    public void eachCommandConfirmedSentAndStatusStored() {
        // Answering no to the first dialog leaves one send already counted, which with the eight
        // commands below gives the nine checked at the end.
        Phone phone = home().run("pick systemsListView 0; tap layout_lock; tap liner_delete_no");
        assertEquals(1, phone.sent.size());
        // Each row holds a button id and its command code; the three lock rows add the status the
        // screen stores and the image that should then be active.
        String[][] commands = {{"layout_lock", "71", "10030000000", "lock"}, {"layout_semilock", "72", "20030000000", "semilock"},
                {"layout_unlock", "70", "00030000000", "unlock"}, {"txtEndAgir", "73"}, {"txtEndCall", "74"},
                {"txtEndCallagir", "75"}, {"layout_esteragh_samgh", "77"}, {"updddd", "76"}};
        for (String[] c : commands) {
            int toasts = phone.toasts.size();
            phone.run("tap " + c[0] + "; tap liner_deletee_yes");
            assertEquals("SMS to " + HOME + " via SIM 1: *1234*" + c[1] + "*", phone.sent.get(phone.sent.size() - 1).toString());
            // The toast list is indexed from its size before the tap, so the first new toast is
            // SAVED, or WAIT for 76, and the second is always WAIT.
            assertEquals(c[1].equals("76") ? WAIT : SAVED, phone.toasts.get(toasts));
            assertEquals(WAIT, phone.toasts.get(toasts + 1));
            assertEquals(navdrawer.class, phone.activity().getClass());
            if (c.length > 2) {
                assertEquals(c[2], db.getStatus(1).getString(1));
                assertEquals(c[3], active(phone));
            }
        }
        // Unlock is the last row that stores a status, so the later codes leave "00030000000" in
        // place.
        assertEquals("00030000000", db.getStatus(1).getString(1));
        assertEquals(" --  ", db.getStatus(1).getString(3));
        assertEquals(9, phone.sent.size());
    }

    @Test
    public void twoSendsOnOneScreenKeepOnlyTheLastReceivers() {
        navdrawer screen = (navdrawer) home().run("pick systemsListView 0").activity();
        // Each call sets up sent and delivered receivers; a count of one for each action shows the
        // second call replaced the first call's receivers instead of adding to them.
        screen.sentCheck("*1234*71*", 3, "10030000000");
        screen.sentCheck("*1234*76*", 1, "00030000000");
        assertEquals(1, shadowOf(app).getReceiversForIntent(new Intent("SMS_DELIVERED")).size());
        assertEquals(1, shadowOf(app).getReceiversForIntent(new Intent("SMS_SENT")).size());
    }

    @Test
    public void drawerOpensFunctionsShareContactAndExits() {
        Phone phone = home().run("pick systemsListView 0");
        NavigationView nav = phone.activity().findViewById(R.id.nav_view);
        // The settings item starts Functions with the device id, number and password as extras; it
        // is read from the next started activity instead of being opened.
        nav.getMenu().performIdentifierAction(R.id.settings, 0);
        Intent functions = shadowOf(app).getNextStartedActivity();
        assertEquals(Functions.class.getName(), functions.getComponent().getClassName());
        assertEquals(1, functions.getIntExtra("id", 0));
        assertEquals(HOME, functions.getStringExtra("phone"));
        assertEquals("1234", functions.getStringExtra("password"));
        // Share starts a chooser wrapping an ACTION_SEND of type text/plain.
        nav.getMenu().performIdentifierAction(R.id.nav_share, 0);
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        phone.run("menu nav_send");
        assertEquals(contact.class, phone.activity().getClass());
        phone.run("back; menu exit");
        assertEquals(MainActivity.class, phone.activity().getClass());
    }

    @Test
    public void statusSmsIsStoredDecodedAndReloadsTheScreen() {
        // The digits after "$$" are stored as sent, and the Jalali date of today goes into both
        // the status row and column 8 of the device settings.
        Phone phone = home().run("pick systemsListView 0; sms " + HOME + " $$21131111110");
        String today = new JalaliCalendar().getJalaliDate(new Date());
        assertEquals("21131111110", db.getStatus(1).getString(1));
        assertEquals(today, db.getStatus(1).getString(3));
        assertEquals(today, db.getDeviceSettings(1).getString(8));
        // Digits 1 to 3 are "113"; read backwards they give 311, and less the 300 taken off as
        // below it leaves 11 = 1 + 2 + 8, so outputs 1, 2 and 4 are on.
        assertEquals("1101000", outputs(1));
        assertTrue(phone.toasts.contains("تنظیمات برای دستگاه Home ذخیره شد"));
        // The screen reloads from the new row: the leading 2 gives semilock.
        assertEquals("semilock", active(phone));
        assertEquals("تلفن قطع", phone.text("txtstatusphone"));
        assertEquals(today, phone.text("txtdate_time_update"));
    }

    @Test
    public void statusDigitsGiveOutputStatesAndOnlyKnownSendersCount() {
        Phone phone = home().addPanel("Shop", "09120000002", "5678", 2);
        // The +98 form of HOME still reaches device 1.
        phone.panel.receive("+989120000001", "$$05010000000");
        assertEquals("05010000000", db.getStatus(1).getString(1));
        assertEquals("1001011", outputs(1)); // "105" read backwards from digits 1-3: outputs 1, 4, 6, 7
        phone.panel.receive("09120000002", "$$02140000000");
        assertEquals("0000111", outputs(2)); // "412", less the 300 its leading 4 carries: 112
        assertEquals("1001011", outputs(1));
        // Counts the application's shown toasts so that a text from an unknown sender can be seen
        // to add none.
        int toasts = shadowOf(app).getShownToasts().size();
        // An unknown sender changes no status row or output and shows no toast.
        phone.panel.receive("09129999999", "$$11111111111");
        assertEquals("05010000000", db.getStatus(1).getString(1));
        assertEquals("02140000000", db.getStatus(2).getString(1));
        assertEquals("1001011", outputs(1));
        assertEquals(toasts, shadowOf(app).getShownToasts().size());
    }

    @Test
    public void mainSettingsReplyFillsDeviceZonesTimersReportAndLanguage() {
        // Ten timer fields: two set ones and eight zero ones, so the timer cursor has rows 0 to 9.
        String timerFields = "#0730127a#1200065k" + "#0000000a".repeat(8);
        home().run("sms " + HOME + " #$@upstaa#1#2#3#101#112#020#183#000#000#000#000#10#20" + timerFields + "#2127#2");
        assertEquals("1 2 3 2", cols(db.getDeviceSettings(1), 0, 5, 6, 7, 11)); // sirens, language
        Cursor zones = db.getAllZones("1"); // enabled, type, dingdong, delay in, out
        // Each three-digit zone field is enabled, type, dingdong: "101" gives 1 0 1 and "183"
        // gives 1 8 3; the shared fields 10 and 20 become every zone's delays in and out.
        assertEquals("1 0 1 10 20", cols(zones, 0, 3, 11, 4, 12, 13));
        assertEquals("1 8 3 10 20", cols(zones, 3, 3, 11, 4, 12, 13));
        assertEquals("0 0 0 10 20", cols(zones, 7, 3, 11, 4, 12, 13));
        Cursor timers = db.getAllTimers("1"); // sat .. fri, time, status
        // The three digits before the letter give the days: 127 sets all seven and 065 sets only
        // the first and last day.
        assertEquals("1 1 1 1 1 1 1 0730 10", cols(timers, 0, 1, 2, 3, 4, 5, 6, 7, 8, 9));
        assertEquals("1 0 0 0 0 0 1 1200 71", cols(timers, 1, 1, 2, 3, 4, 5, 6, 7, 8, 9));
        assertEquals("0 0 0 0 0 0 0 0000 10", cols(timers, 9, 1, 2, 3, 4, 5, 6, 7, 8, 9));
        assertEquals("127 2", cols(db.getDeviceReports(1), 0, 1, 2));
    }

    @Test
    public void zoneNamesReplyClearsThenNames() {
        Phone phone = home();
        db.updateZoneNames("1", "1", "Old");
        // Letters A, B, C stand for rows 0, 1, 2; a zone left out of the reply loses its stored
        // name.
        phone.run("sms " + HOME + " #$@upstba#A#Door#C#Hall");
        Cursor zones = db.getAllZones("1");
        assertEquals("Door", cols(zones, 0, 1));
        assertEquals("", cols(zones, 1, 1));
        assertEquals("Hall", cols(zones, 2, 1));
    }

    @Test
    public void adminReplyStoresNumbersAndFlags() {
        Phone phone = home();
        db.updateAdminPhones("1", "1", "09350000000", 1, 1, 1, 1);
        // The two digits after '*' are bit flags read from the lowest bit: 05 = 0101 gives call 1,
        // sms 0, report 1, master 0, and 10 = 1010 gives 0 1 0 1; row B, left out, is cleared.
        phone.run("sms " + HOME + " #$@upstca#A#09120000005*05#C#09120000006*10");
        Cursor admins = db.getAllAdmins("1"); // phone, call, sms, report, master
        assertEquals("09120000005 1 0 1 0", cols(admins, 0, 1, 2, 3, 4, 5));
        assertEquals(" 0 0 0 0", cols(admins, 1, 1, 2, 3, 4, 5));
        assertEquals("09120000006 0 1 0 1", cols(admins, 2, 1, 2, 3, 4, 5));
    }

    @Test
    public void remoteReplyGoesToTheDeviceThatSentIt() {
        Phone phone = home().addPanel("Shop", "09120000002", "5678", 2);
        // the remotes screen of Shop asked last
        app.getSharedPreferences("MySharedPref", Context.MODE_PRIVATE).edit().putString("deviceid_RemotesUpdates", "2").commit();
        // The sender's number picks device 1 even though the preference names device 2.
        phone.run("sms " + HOME + " #$@upstda#A#Car*115#B#Gate*08");
        Cursor remotes = db.getAllRemotes("1"); // name, status, any
        // The first digit after '*' is the status and the rest the number: "115" gives 1 and 15,
        // "08" gives 0 and 8.
        assertEquals("Car 1 15", cols(remotes, 0, 1, 2, 4));
        assertEquals("Gate 0 8", cols(remotes, 1, 1, 2, 4));
        assertEquals(" 1 15", cols(remotes, 2, 1, 2, 4));
        assertEquals(" 0 0", cols(db.getAllRemotes("2"), 0, 1, 2, 4));
    }

    @Test
    public void longZoneNamesReplyInSeveralPartsIsStoredWhole() {
        String[] names = {"درب ورودی", "راهرو", "آشپزخانه", "اتاق خواب", "پذیرایی", "حیاط", "پارکینگ", "انباری"};
        String reply = "#$@upstba";
        for (int z = 0; z < 8; z++) {
            reply += "#" + (char) ('A' + z) + "#" + names[z];
        }
        // Ensures the names really need more than one PDU, so the test covers a reply that arrives
        // in parts.
        assertTrue(Panel.pdus(HOME, reply).length > 1);
        home().run("sms " + HOME + " " + reply);
        Cursor zones = db.getAllZones("1");
        for (int z = 0; z < 8; z++) {
            assertEquals(names[z], cols(zones, z, 1));
        }
    }

    @Test
    public void chargeAndStatusTextsAreBroadcastToTheScreens() {
        Phone phone = home();
        List<String> got = new ArrayList<>();
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                for (String key : new String[]{"get_charge", "get_STATUS_data"}) {
                    if (intent.hasExtra(key)) {
                        got.add(key + "=" + intent.getStringExtra(key));
                    }
                }
            }
        }, new IntentFilter("SmsMessage.intent.MAIN"), Context.RECEIVER_EXPORTED);
        // "@$" marks a charge text and "@#" a status text; the third comes from an unknown sender
        // and must not be broadcast.
        phone.run("sms " + HOME + " 12.5V@$; sms " + HOME + " Z2 open@#; sms 09129999999 9V@$");
        assertTrue(got.contains("get_charge=12.5V"));
        assertTrue(got.contains("get_STATUS_data=Z2 open"));
        assertFalse(got.contains("get_charge=9V"));
        assertTrue(phone.toasts.contains("12.5V"));
    }
}
