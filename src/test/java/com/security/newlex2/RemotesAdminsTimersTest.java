/*
 * Tests the remotes, remote volume, admins and timers screens end to end through Phone. Each test
 * adds a panel through AddDevice, may seed rows with DBHeler, and opens the screen with the extras
 * phone, id 1 and password "1234". Assertions check the last text sent, the last toast, list rows
 * drawn by their adapters, spinner positions, checked boxes and rows read back from the database.
 * Some tests tap several times without settling, through tapBeforeReports and pickBeforeReports,
 * so that several texts go out before any delivery. A single reports call then shows which of the
 * answers the screen acts on.
 */
package com.security.newlex2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.view.ViewGroup;

import com.security.newlex2.Classes.DBHeler;
import com.security.newlex2.Remotes.Remotes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/** Remotes, RemoteValume, admins and timers, opened as Functions' cards open them, with the panel stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RemotesAdminsTimersTest {
    /**
     * The number the panel is added with, passed as the "phone" extra, and the sender of every
     * incoming sms step.
     */
    private static final String PANEL = "09120000001";
    /**
     * Built on the test application; it seeds rows before a screen opens and reads them back
     * afterwards.
     */
    private final DBHeler db = new DBHeler(RuntimeEnvironment.getApplication());

    /** Adds the panel through AddDevice; then runs {@code arrange} and opens the screen with Functions' extras. */
    private static Phone open(Class<?> screen, Runnable arrange) {
        // The launcher screen opens first, because addPanel starts from its device list.
        Phone phone = LoginTest.phone().launch().addPanel("Home", PANEL, "1234", 1);
        // Runs after the panel exists and before the screen opens, so the screen starts from the
        // seeded rows.
        arrange.run();
        // The "id" extra 1 matches the "1" that the database calls below pass.
        return phone.open(new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("phone", PANEL).putExtra("id", 1).putExtra("password", "1234"));
    }

    private static Phone open(Class<?> screen) {
        return open(screen, () -> { });
    }

    private static String sent(Phone phone) {
        // The text of the newest entry in phone.sent; this throws if nothing has been sent.
        return phone.sent.get(phone.sent.size() - 1).text;
    }

    private static String toast(Phone phone) {
        return phone.toasts.get(phone.toasts.size() - 1);
    }

    private static int position(Phone phone, String spinner) {
        return ((Spinner) phone.view(spinner, 1)).getSelectedItemPosition();
    }

    /** The boxes with those ids, as 1 (checked) or 0. */
    private static String checked(Phone phone, String... ids) {
        StringBuilder flags = new StringBuilder();
        for (String id : ids) {
            flags.append(phone.checked(id) ? 1 : 0);
        }
        return flags.toString();
    }

    /** Row n of a list as its adapter draws it, the row's texts joined by '|'. */
    private static String row(Phone phone, String list, int n) {
        // The row is built fresh from the adapter, so rows off the screen work too. Every child is
        // read as a TextView, e.g. "2|Door|غیر فعال" comes from three children.
        ListView view = (ListView) phone.view(list, 1);
        ViewGroup row = (ViewGroup) view.getAdapter().getView(n, null, view);
        StringBuilder texts = new StringBuilder();
        for (int i = 0; i < row.getChildCount(); i++) {
            texts.append(i > 0 ? "|" : "").append(((TextView) row.getChildAt(i)).getText());
        }
        return texts.toString();
    }

    /** Taps the views with those ids in turn, before the panel reports any text the app sent. */
    private static void tapBeforeReports(Phone phone, String... ids) {
        for (String id : ids) {
            phone.view(id, 1).performClick();
            // Only the looper is idled and settle is not called, so nothing is taken from the
            // panel or delivered until reports runs.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Selects a spinner position, before the panel reports any text the app sent. */
    private static void pickBeforeReports(Phone phone, String spinner, int position) {
        ((Spinner) phone.view(spinner, 1)).setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the panel report the texts sent since, as a step does after its action. */
    private static void reports(Phone phone) {
        phone.settle();
        phone.print();
    }

    private Cursor slot(Cursor rows, int slot) {
        // Positions count from 0, so slot(rows, 1) is the second row. The same cursor is returned
        // for reading columns by index.
        rows.moveToPosition(slot);
        return rows;
    }

    @Test
    public void remotesFilledByThePanelThenOneSwitchedOn() {
        Phone phone = open(Remotes.class);
        // Twenty list rows and twenty spinner entries exist before any report has arrived.
        assertEquals(20, ((ListView) phone.view("remotes_list", 1)).getCount());
        assertEquals(20, ((Spinner) phone.view("remote_spinner", 1)).getCount());
        phone.run("tap btn_remote_update_name; tap liner_deletee_yes");
        // The text opens with the password extra "1234".
        assertEquals("*1234*94*", sent(phone));
        assertEquals(" نام ریموت ها بروز رسانی شد", toast(phone));
        phone.run("sms " + PANEL + " #$@upstda#A#Gate*109#B#Door*005#");
        // After the report from PANEL, rows 1 and 2 show number|name|status.
        assertEquals("1|Gate|فعال", row(phone, "remotes_list", 0));
        assertEquals("2|Door|غیر فعال", row(phone, "remotes_list", 1));
        // Picking list row index 1 moves the spinner to 1 and loads remote 2's name and boxes.
        phone.run("pick remotes_list 1");
        assertEquals(1, position(phone, "remote_spinner"));
        assertEquals("Door", phone.text("remote_name"));
        assertEquals("0", checked(phone, "switchConfirmation_remote_enabler"));
        assertEquals("0101", checked(phone, "ic_ring", "ic_mute", "ic_open", "ic_lock"));
        phone.run("tap switchConfirmation_remote_enabler; tap ic_ring; tap btn_remote_enabler; tap liner_deletee_yes");
        // The trailing 13 in this text is what column 4 of the second remote row holds afterwards.
        assertEquals("*1234*43*1*02*1*13*", sent(phone));
        assertEquals("ریموت شماره2فعال شد", toast(phone));
        assertEquals("2|Door|فعال", row(phone, "remotes_list", 1));
        assertEquals(13, slot(db.getAllRemotes("1"), 1).getInt(4));
    }

    @Test
    public void remotesStayOpenWhenAStatusSmsArrives() {
        Phone phone = open(Remotes.class).run("sms " + PANEL + " $$10030000000");
        // A status text that arrives while Remotes is on top leaves the same screen on top.
        assertEquals(Remotes.class, phone.activity().getClass());
    }

    @Test
    public void remoteSwitchedOffKeepsItsFlagsThenRenamedAndDeleted() {
        // The seeded remote shows as list row 3, named Gate; picking index 2 selects it.
        Phone phone = open(Remotes.class, () -> db.updateRemote_Any_name_Status("2", "1", 1, 10, "Gate"))
                .run("pick remotes_list 2");
        assertEquals("1010", checked(phone, "ic_ring", "ic_mute", "ic_open", "ic_lock"));
        phone.run("tap switchConfirmation_remote_enabler; tap btn_remote_enabler; tap liner_deletee_yes");
        assertEquals("*1234*43*1*03*0*10*", sent(phone));
        assertEquals("ریموت شماره3غیرفعال شد", toast(phone));
        assertEquals("3|Gate|غیر فعال", row(phone, "remotes_list", 2));
        phone.run("pick remotes_list 2; type remote_name Garage; tap btn_remote_change_name; tap liner_deletee_yes");
        // The new name follows the code on a second line, after a newline.
        assertEquals("*1234*43*2*03*\nGarage", sent(phone));
        assertEquals("اسم ریموت تغییر پیدا کرد", toast(phone));
        assertEquals("3|Garage|غیر فعال", row(phone, "remotes_list", 2));
        phone.run("pick remotes_list 2; tap btn_delete_remote; tap liner_deletee_yes");
        assertEquals("*1234*31*03**", sent(phone));
        assertEquals("ریموت شماره3حذف شد", toast(phone));
        // After deletion the row keeps its number but has an empty name and is inactive.
        assertEquals("3||غیر فعال", row(phone, "remotes_list", 2));
    }

    @Test
    public void remoteDeletedThenAnotherRenamedBeforeTheReportsOnlyTheReportedRenameIsStored() {
        Phone phone = open(Remotes.class, () -> db.updateRemote_Any_name_Status("2", "1", 1, 10, "Gate"))
                .run("pick remotes_list 2");
        // The delete is confirmed, then a different remote is renamed, all before any report.
        // Afterwards only the rename is stored, and row 3 still shows Gate as active.
        tapBeforeReports(phone, "btn_delete_remote", "liner_deletee_yes");
        pickBeforeReports(phone, "remote_spinner", 1);
        ((EditText) phone.view("remote_name", 1)).setText("Door");
        tapBeforeReports(phone, "btn_remote_change_name", "liner_deletee_yes");
        reports(phone);
        assertEquals("*1234*43*2*02*\nDoor", sent(phone));
        assertEquals("2|Door|غیر فعال", row(phone, "remotes_list", 1));
        assertEquals("3|Gate|فعال", row(phone, "remotes_list", 2));
    }

    @Test
    public void remoteVolumeStartsFromTheStoredOneAndIsStoredOnDelivery() {
        // The seeded volume 5 is where the bar starts, shown as "5/99".
        Phone phone = open(Remotes.class, () -> db.updateRemoteValume("1", 5)).run("tap remote_valume");
        assertEquals(5, ((SeekBar) phone.view("emote_seekbar", 1)).getProgress());
        assertEquals("5/99", phone.text("remote_seekbarvalue"));
        phone.run("seek emote_seekbar 12; tap valume_confirm; tap liner_deletee_yes");
        assertEquals("*1234*38*12*", sent(phone));
        assertEquals("تنظیمات با موفقیت ثبت گردید", toast(phone));
        // The sent 12 ends up in column 3 of the second remote row.
        assertEquals(12, slot(db.getAllRemotes("1"), 1).getInt(3));
        // back cancels the volume dialog; reopening it starts from the stored 12.
        phone.run("back; tap remote_valume");
        assertEquals(12, ((SeekBar) phone.view("emote_seekbar", 1)).getProgress());
    }

    @Test
    public void remoteVolumeSentTwiceOnOneScreenAnswersEachReportOnce() {
        Phone phone = open(Remotes.class).run("tap remote_valume; seek emote_seekbar 12; tap valume_confirm;"
                + "tap liner_deletee_yes; seek emote_seekbar 20; tap valume_confirm; tap liner_deletee_yes");
        assertEquals("*1234*38*20*", sent(phone));
        // Two confirmed sends from one dialog give exactly two of that toast, one per report.
        assertEquals(2, Collections.frequency(phone.toasts, "تنظیمات با موفقیت ثبت گردید"));
    }

    @Test
    public void adminNumberSavedThenListFilledByThePanel() {
        Phone phone = open(admins.class);
        assertEquals(20, ((Spinner) phone.view("admins_spinner", 1)).getCount());
        // Spinner position 2 is memory 3 and gives "03". With call and report ticked, the flags
        // read "1010" in the order call, sms, report, master, as checked() shows later.
        phone.run("pick admins_spinner 2; type editText2 09121111111; tap call; tap report; tap button; tap liner_deletee_yes");
        assertEquals("*1234*03*09121111111*1010*", sent(phone));
        assertEquals("شماره با موفقیت ثبت شد", toast(phone));
        assertEquals("3|09121111111", row(phone, "adminslistview", 2));
        phone.run("pick adminslistview 2");
        assertEquals("09121111111", phone.text("editText2"));
        assertEquals("1010", checked(phone, "call", "sms", "report", "master"));
        phone.run("tap update_numbers; tap liner_deletee_yes");
        assertEquals("*1234*93*", sent(phone));
        assertEquals("شماره ها بروز رسانی شد", toast(phone));
        // The report from PANEL refills rows 1 and 2 and blanks row 3; picking row index 1 then
        // loads its boxes.
        phone.run("sms " + PANEL + " #$@upstca#A#09120000009*15#B#09121234567*03#; pick adminslistview 1");
        assertEquals("1|09120000009", row(phone, "adminslistview", 0));
        assertEquals("2|09121234567", row(phone, "adminslistview", 1));
        assertEquals("3|", row(phone, "adminslistview", 2));
        assertEquals("1100", checked(phone, "call", "sms", "report", "master"));
    }

    @Test
    public void adminDeleteRefusesMemoryOneAndClearsAnother() {
        // Memory 5 (list index 4) is seeded. The delete, tapped on the first selection, is refused
        // with a toast.
        Phone phone = open(admins.class, () -> db.updateAdmin("1", "4", "09122222222", 1, 1, 1, 1)).run("tap button2");
        assertEquals("حافظه شماره 1 قابل ویرایش نمیباشد. لطفا حافظه های دیگر را ویرایش کنید", toast(phone));
        // sent still holds a single text, so the refusal sent nothing.
        assertEquals(1, phone.sent.size());
        phone.run("pick adminslistview 4; tap button2; tap liner_deletee_yes");
        assertEquals("*1234*05**", sent(phone));
        assertEquals("شماره مورد نظر حذف شد", toast(phone));
        assertEquals("5|", row(phone, "adminslistview", 4));
        // Column 5 of the fifth admin row reads 0 after the delete is reported.
        assertEquals(0, slot(db.getAllAdmins("1"), 4).getInt(5));
    }

    @Test
    public void adminReportStoresTheSlotAndNumberSentAndOnlyTheLastSendAnswers() {
        Phone phone = open(admins.class).run("pick admins_spinner 2; type editText2 09121111111");
        // The report is stored against the memory and number that were sent, not against the
        // spinner moved afterwards to 4.
        tapBeforeReports(phone, "button", "liner_deletee_yes");
        pickBeforeReports(phone, "admins_spinner", 4);
        reports(phone);
        assertEquals("3|09121111111", row(phone, "adminslistview", 2));
        assertEquals("5|", row(phone, "adminslistview", 4));
        phone.run("pick admins_spinner 2; type editText2 09122222222");
        // Here a save and then a delete both go out before any report; only the delete is
        // answered.
        tapBeforeReports(phone, "button", "liner_deletee_yes");
        pickBeforeReports(phone, "admins_spinner", 4);
        tapBeforeReports(phone, "button2", "liner_deletee_yes");
        reports(phone);
        assertEquals("*1234*05**", sent(phone));
        // The one success toast comes from the first round, and row 3 keeps the first number.
        assertEquals(1, Collections.frequency(phone.toasts, "شماره با موفقیت ثبت شد"));
        assertEquals("3|09121111111", row(phone, "adminslistview", 2));
    }

    @Test
    public void timerSetWithThePickedTimeIsShownWhenChosenAgain() {
        Phone phone = open(timers.class);
        assertEquals(10, ((Spinner) phone.view("timers_spinner", 1)).getCount());
        assertEquals(29, ((Spinner) phone.view("timers_spinner2", 1)).getCount());
        phone.run("pick timers_spinner 3; tap sat; tap mon; pick timers_spinner2 4; tap btn_time_select; time 07:30;"
                + "tap btn_set_timer; tap liner_deletee_yes");
        // The ticked sat and mon give "1010000" in the order sat, sun, mon, thu, wen, tue, fri,
        // and 07:30 gives "0730".
        assertEquals("*1234*81*3*1010000*0730*21*", sent(phone));
        assertEquals("تنظیمات با موفقیت ذخیره گردید", toast(phone));
        phone.run("pick timers_spinner 3");
        assertEquals("1010000", checked(phone, "sat", "sun", "mon", "thu", "wen", "tue", "fri"));
        assertEquals(4, position(phone, "timers_spinner2"));
        assertEquals("07 : 30", phone.text("time"));
    }

    @Test
    public void timerNeedsATimeZoneActionsCarryTheZoneAndDeleteClears() {
        // With no time chosen, the set is refused and sent stays at one text.
        Phone phone = open(timers.class).run("tap btn_set_timer");
        assertEquals("زمان تایمر انتخاب نشده", toast(phone));
        assertEquals(1, phone.sent.size());
        phone.run("pick timers_spinner 5; pick timers_spinner2 27; pick timers_spinner4 2; tap btn_time_select; time 21:05;"
                + "tap btn_set_timer; tap liner_deletee_yes; pick timers_spinner 5");
        // The last field follows timers_spinner2 and timers_spinner4: positions 27 and 2 give
        // "105", and position 28 gives "104".
        assertEquals("*1234*81*5*0000000*2105*105*", sent(phone));
        assertEquals(27, position(phone, "timers_spinner2"));
        assertEquals(2, position(phone, "timers_spinner4"));
        assertEquals("21 : 05", phone.text("time"));
        phone.run("pick timers_spinner2 28; tap btn_set_timer; tap liner_deletee_yes; pick timers_spinner 5");
        assertEquals("*1234*81*5*0000000*2105*104*", sent(phone));
        assertEquals(28, position(phone, "timers_spinner2"));
        phone.run("tap btn_delete_timer; tap liner_deletee_yes; pick timers_spinner 5");
        // The delete sends zero days and "0000", the time field empties, and column 8 of the sixth
        // timer row is stored empty.
        assertEquals("*1234*81*5*0000000*0000*00*", sent(phone));
        assertEquals("تایمر حذف شد", toast(phone));
        assertEquals("", phone.text("time"));
        assertEquals("", slot(db.getAllTimers("1"), 5).getString(8));
    }

    @Test
    public void timerDayUntickedAfterADeclinedSendIsSentAsOffAndOnlyTheLastSendAnswers() {
        Phone phone = open(timers.class).run("pick timers_spinner 3; tap sat; tap mon; tap btn_time_select; time 07:30;"
                + "tap btn_set_timer; tap liner_delete_no; tap mon; tap btn_set_timer; tap liner_deletee_yes");
        assertEquals("*1234*81*3*1000000*0730*10*", sent(phone));
        phone.run("pick timers_spinner 3");
        // A save and a delete both go out before any report; only the delete is answered, so the
        // save toast appears just once, from the earlier send.
        tapBeforeReports(phone, "btn_set_timer", "liner_deletee_yes", "btn_delete_timer", "liner_deletee_yes");
        reports(phone);
        assertEquals("*1234*81*3*0000000*0000*00*", sent(phone));
        assertEquals(1, Collections.frequency(phone.toasts, "تنظیمات با موفقیت ذخیره گردید"));
    }
}
