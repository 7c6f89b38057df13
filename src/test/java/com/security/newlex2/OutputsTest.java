/*
 * Tests the wired and wireless output control screens. It covers renaming each output title,
 * switching each output off, on or momentary by SMS, and how the stored state and the buttons
 * follow a delivery. open() adds a panel through the app on the given SIM slot and opens the
 * screen with the same extras navdrawer passes. Titles and states are then read back through
 * DBHeler to check what the screen stored.
 */
package com.security.newlex2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.security.newlex2.Classes.DBHeler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The wired (7) and wireless (20) output screens, opened as the status screen's tiles open them. */
@RunWith(RobolectricTestRunner.class)
public class OutputsTest {
    /**
     * Word suffixes used by the wired screen's check icon ids.
     */
    private static final String[] WORDS = {"one", "two", "three", "four", "five", "six", "seven"};
    /**
     * Indexed by the mode digit each send ends with: 0 deactive, 1 active, 2 moment. Each entry is
     * also the suffix of a button id.
     */
    private static final String[] MODES = {"deactive", "active", "moment"};
    private final Application app = RuntimeEnvironment.getApplication();
    private final DBHeler db = new DBHeler(app);

    /** A panel added through AddDevice, then the screen opened with the extras navdrawer passes. */
    private Phone open(Class<? extends Activity> screen, int sim) {
        Phone phone = LoginTest.phone().launch().addPanel("Home", "09120000001", "1234", sim);
        return phone.open(new Intent(app, screen).putExtra("phone", "09120000001")
                .putExtra("password", "1234").putExtra("id", 1));
    }

    private static int shown(Phone phone, int id) {
        return phone.activity().findViewById(id).getVisibility();
    }

    /** The check icon's id for output n: the wired screen names them one..seven (three differs). */
    private static String check(boolean wired, int n) {
        // For example, wired 2 gives imageic_checktwo, wired 3 gives image_checkthree and wireless
        // 2 gives imageic_check2.
        return !wired ? "imageic_check" + n : n == 3 ? "image_checkthree" : "imageic_check" + WORDS[n - 1];
    }

    private void renames(Phone phone, boolean wired, int outputs) {
        for (int n = 1; n <= outputs; n++) {
            assertEquals("خروجی " + n, phone.text("textViewkhoroji_" + n));
            // Each output starts with its default numbered title. Tapping the title opens an edit
            // row, and the check icon saves the new text.
            phone.run("tap textViewkhoroji_" + n + "; type edite_khoroji_" + n + " Lamp " + n);
            Activity before = phone.activity();
            phone.run("tap " + check(wired, n));
            // Saving replaces the activity with a new instance, so the title is read from the
            // rebuilt screen and from the store.
            assertNotSame(before, phone.activity());
            assertEquals("Lamp " + n, phone.text("textViewkhoroji_" + n));
            assertEquals("Lamp " + n, wired ? db.getControlTitle("1", "" + n) : db.getControlTitleBisim("1", "" + n));
        }
        // the edit row is prefilled from the store; cancel closes it and stores nothing
        phone.run("tap textViewkhoroji_2");
        assertEquals("Lamp 2", phone.text("edite_khoroji_2"));
        phone.run("type edite_khoroji_2 Fan; tap " + (wired ? "imageic_canceltwo" : "imageic_cancel2"));
        // The wired edit rows are named by word and the wireless ones by number.
        assertEquals(View.GONE, shown(phone, wired ? R.id.line_two : R.id.line_2));
        assertEquals(View.GONE, shown(phone, R.id.edite_khoroji_2));
        assertEquals("Lamp 2", phone.text("textViewkhoroji_2"));
        assertEquals("Lamp 2", wired ? db.getControlTitle("1", "2") : db.getControlTitleBisim("1", "2"));
    }

    @Test
    public void wiredTitlesAreRenamedInPlace() {
        Phone phone = open(control_vasayel_khane.class, 1);
        // Edit rows stay hidden until a title is tapped.
        assertEquals(View.GONE, shown(phone, R.id.line_one));
        renames(phone, true, 7);
    }

    @Test
    public void wirelessTitlesAreRenamedInPlace() {
        Phone phone = open(control_vasayel_khane_bisim.class, 1);
        assertEquals(View.GONE, shown(phone, R.id.line_20));
        renames(phone, false, 20);
        // Only the last rename's toast is checked.
        assertEquals(" نام ریموت ها بروز رسانی شد", phone.toasts.get(phone.toasts.size() - 1));
    }

    @Test
    public void wiredOutputsAreSwitchedAndShowTheirDeliveredState() {
        Phone phone = open(control_vasayel_khane.class, 2);
        // Answering no sends nothing and stores nothing. The one message already recorded came
        // before this tap, and output 7 keeps 0.
        phone.run("tap status7active; tap liner_delete_no");
        assertEquals(1, phone.sent.size());
        assertEquals("0", db.getControlState1("1", "7"));
        for (int n = 1; n <= 7; n++) {
            for (int mode : new int[]{1, 2, 0}) {
                phone.run("tap status" + n + MODES[mode] + "; tap liner_deletee_yes");
                // The text is the output number followed by the mode digit, so output 4 in moment
                // mode ends in 42.
                assertEquals("SMS to 09120000001 via SIM 2: *1234*58*" + n + mode + "*",
                        phone.sent.get(phone.sent.size() - 1).toString());
                // Only active stores 1. Moment stores 0 like deactive and shows the deactive
                // button checked.
                String stored = mode == 1 ? "1" : "0";
                assertEquals(stored, db.getControlState1("1", "" + n));
                assertEquals(mode == 1, phone.checked("status" + n + "active"));
                assertEquals(mode != 1, phone.checked("status" + n + "deactive"));
            }
        }
        // One earlier message plus 7 outputs times 3 modes.
        assertEquals(1 + 21, phone.sent.size());
    }

    @Test
    public void wirelessOutputsAreSwitchedAndTheScreenClearsItsButtons() {
        Phone phone = open(control_vasayel_khane_bisim.class, 2);
        phone.run("tap status20active; tap liner_delete_no");
        assertEquals(1, phone.sent.size());
        for (int n = 1; n <= 20; n++) {
            for (int mode : new int[]{1, 2, 0}) {
                phone.run("tap status" + n + MODES[mode] + "; tap liner_deletee_yes");
                // Wireless output numbers are padded to two digits, so output 5 in moment mode
                // ends in 052.
                assertEquals("SMS to 09120000001 via SIM 2: *1234*59*" + String.format("%02d", n) + mode + "*",
                        phone.sent.get(phone.sent.size() - 1).toString());
                if (mode == 1) {
                    assertEquals("1", db.getControlState1Bisim("1", "" + n));
                    for (String m : MODES) {
                        // After an active send, the screen clears all three buttons of that
                        // output.
                        assertEquals(false, phone.checked("status" + n + m));
                    }
                } else {
                    assertEquals("0", db.getControlState1Bisim("1", "" + n));
                }
            }
        }
        // One earlier message plus 20 outputs times 3 modes.
        assertEquals(1 + 60, phone.sent.size());
    }

    /**
     * Outputs 2 and 3 switched on before the panel reports on the first: the one delivery report
     * stores output 3 alone and rebuilds the screen once, as only the last send's receivers stay.
     */
    private void secondSendBeforeAReport(Class<? extends Activity> screen, boolean wired) {
        Phone phone = open(screen, 1);
        for (String tap : new String[]{"status2active", "liner_deletee_yes", "status3active", "liner_deletee_yes"}) {
            phone.view(tap, 1).performClick(); // no settle: the panel reports nothing in between
        }
        // Only one SMS_DELIVERED receiver is registered after the two sends.
        assertEquals(1, shadowOf(app).getReceiversForIntent(new Intent("SMS_DELIVERED")).size());
        phone.settle();
        assertEquals("0", wired ? db.getControlState1("1", "2") : db.getControlState1Bisim("1", "2"));
        assertEquals("1", wired ? db.getControlState1("1", "3") : db.getControlState1Bisim("1", "3"));
        phone.run("back");
        assertNotSame(screen, phone.activity().getClass());
    }

    @Test
    public void wiredSecondSendBeforeAReportKeepsOnlyItsReceivers() {
        secondSendBeforeAReport(control_vasayel_khane.class, true);
    }

    @Test
    public void wirelessSecondSendBeforeAReportKeepsOnlyItsReceivers() {
        secondSendBeforeAReport(control_vasayel_khane_bisim.class, false);
    }

    @Test
    public void statusSmsSetsTheWiredStatesTheScreenShows() {
        // digits 3,2,1 of "00130000000" read 310, less 300 = 10: outputs 2 and 4 on
        Phone phone = LoginTest.phone().launch().addPanel("Home", "09120000001", "1234", 1)
                .run("pick systemsListView 0; sms 09120000001 $$00130000000; tap control_vasayel");
        // Each output's stored state, its active button and its deactive button must all agree
        // with the reply.
        for (int n = 1; n <= 7; n++) {
            boolean on = n == 2 || n == 4;
            assertEquals(on ? "1" : "0", db.getControlState1("1", "" + n));
            assertEquals(on, phone.checked("status" + n + "active"));
            assertEquals(!on, phone.checked("status" + n + "deactive"));
        }
        // The final tap left the wired screen in front.
        assertSame(control_vasayel_khane.class, phone.activity().getClass());
    }
}
