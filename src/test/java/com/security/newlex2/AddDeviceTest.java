/*
 * Drives the app through LoginTest.phone(), whose run() takes semicolon-separated tap and type
 * steps, and which records each SMS sent and each toast shown. Each test then checks the screen
 * together with the rows DBHeler holds. Every test starts with an empty database, so the first
 * panel added gets id 1 and the second gets id 2, and the assertions rely on those ids.
 */
package com.security.newlex2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.telephony.SubscriptionManager;
import android.widget.ListView;
import android.widget.TextView;

import com.security.newlex2.Classes.DBHeler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder;

/** Adding, editing and deleting a panel through the device list, AddDevice and the panel stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AddDeviceTest {
    /**
     * Opened on the same application the app runs in, so it reads the rows the screens wrote.
     */
    private final DBHeler db = new DBHeler(RuntimeEnvironment.getApplication());

    /**
     * getCount counts every row of the result, including rows before or after the position a
     * single-row read moved to.
     */
    private static int count(Cursor cursor) {
        return cursor.getCount();
    }

    /**
     * Fills the form without choosing a SIM or saving, so each test adds its own remaining steps.
     */
    private static final String HOME = "tap btnAddSystem; type deviceName Home; type devicePhoneNumber 09120000001;"
            + "type devicePassword 1234;";

    private static SubscriptionManager subscriptions() {
        return RuntimeEnvironment.getApplication().getSystemService(SubscriptionManager.class);
    }

    /**
     * Builds each list row through the adapter and joins the row names with ';'. For example, rows
     * Home and Shop give "Home;Shop;", and an empty list gives "".
     */
    private static String names(Phone phone) {
        ListView list = (ListView) phone.view("systemsListView", 1);
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < list.getCount(); i++) {
            TextView name = list.getAdapter().getView(i, null, list).findViewById(R.id.textView);
            names.append(name.getText()).append(';');
        }
        return names.toString();
    }

    @Test
    public void addsTwoPanelsEachOnItsSim() {
        Phone phone = LoginTest.phone().launch()
                .addPanel("Home", "09120000001", "1234", 1)
                .addPanel("Shop", "09120000002", "5678", 2);
        assertEquals("SMS to 09120000001 via SIM 1: *1234*80*09120000001*", phone.sent.get(0).toString());
        assertEquals("SMS to 09120000002 via SIM 2: *5678*80*09120000002*", phone.sent.get(1).toString());
        assertEquals("پیام با موفقیت ارسال شد و دستگاه ذخیره شد", phone.toasts.get(1));
        assertEquals(MainActivity.class, phone.activity().getClass());
        assertEquals("Home;Shop;", names(phone));
        // Column 10 of the device row is sim, stored as text, so panel 1 saved on SIM 1 reads back
        // as "1".
        assertEquals("1", db.getDeviceSimCardNumber(1).getString(10));
        assertEquals("2", db.getDeviceSimCardNumber(2).getString(10));
        assertEquals("00030000000", db.getStatus(2).getString(1));
        assertEquals(8, count(db.getAllZones("2")));
        assertEquals(20, count(db.getAllRemotes("2")));
        assertEquals(20, count(db.getAllAdmins("2")));
        assertEquals(10, count(db.getAllTimers("2")));
        // Panel 2 has exactly one report row.
        assertEquals(1, count(db.getDeviceReports(2)));
        // Seven wired outputs for each of the two panels make 14 rows, and twenty wireless outputs
        // each make 40.
        assertEquals(14, count(db.getALLDevice_Control()));
        assertEquals(40, count(db.getALLDevice_Control_bisim()));
    }

    @Test
    public void refusesShortPasswordShortNameAndReservedCharacters() {
        // All four save attempts are rejected before any confirmation dialog, so no SMS is sent
        // and no row is written.
        Phone phone = LoginTest.phone().launch().run("tap btnAddSystem; type devicePhoneNumber 0912;"
                + "type deviceName Home; type devicePassword 123; tap btnSaveDevice;"
                + "type deviceName Ho; type devicePassword 1234; tap btnSaveDevice;"
                + "type deviceName Ho@me; tap btnSaveDevice; type deviceName Ho$me; tap btnSaveDevice");
        assertTrue(phone.toasts.get(0).startsWith("رمز حداقل باید 6 کارکتر باشد"));
        assertTrue(phone.toasts.get(1).startsWith("رمز حداقل باید 6 کارکتر باشد"));
        assertEquals("نمیتوان از کارکترهای @ و $ در نام گزاری استفاده کرد", phone.toasts.get(2));
        assertEquals(4, phone.toasts.size());
        assertEquals(null, phone.dialog());
        assertTrue(phone.sent.isEmpty());
        assertEquals(0, count(db.getAllDevices()));
    }

    @Test
    public void editsThroughTheStoredSim() {
        Phone phone = LoginTest.phone().launch()
                .addPanel("Home", "09120000001", "1234", 1)
                .addPanel("Shop", "09120000002", "5678", 2)
                .run("tap imageView3 2");
        assertEquals("Shop", phone.text("deviceName"));
        assertEquals("09120000002", phone.text("devicePhoneNumber"));
        assertEquals("5678", phone.text("devicePassword"));
        // Confirming the edit sends the third SMS, at index 2, through SIM 2, the SIM stored for
        // Shop.
        phone.run("type deviceName Store; tap btnSaveDevice; tap liner_deletee_yes");
        assertEquals("SMS to 09120000002 via SIM 2: *5678*80*09120000002*", phone.sent.get(2).toString());
        assertEquals("تنظیمات دستگاه بروزرسانی شد", phone.toasts.get(2));
        assertEquals("Home;Store;", names(phone));
    }

    @Test
    public void deletesOnePanelAndItsRowsOnly() {
        Phone phone = LoginTest.phone().launch()
                .addPanel("Home", "09120000001", "1234", 1)
                .addPanel("Shop", "09120000002", "5678", 2)
                .run("tap imageView2 1; tap android:button1");
        // Deleting panel 1 clears its slot rows, while panel 2 keeps its zones, remotes and
        // status.
        assertEquals("دستگاه حذف شد", phone.toasts.get(2));
        assertEquals("Shop;", names(phone));
        assertEquals(0, count(db.getAllZones("1")));
        assertEquals(0, count(db.getAllRemotes("1")));
        assertEquals(0, count(db.getAllAdmins("1")));
        assertEquals(0, count(db.getAllTimers("1")));
        assertEquals(8, count(db.getAllZones("2")));
        assertEquals(20, count(db.getAllRemotes("2")));
        assertEquals("00030000000", db.getStatus(2).getString(1));
    }

    @Test
    public void asksForTheSimOnATwoSimPhoneAndSavesOnceWhenConfirmedTwice() {
        Phone phone = LoginTest.phone().launch().run(HOME + "tap btnSaveDevice");
        assertEquals(" لطفا سیمکارت را انتخاب کنید !", phone.toasts.get(0));
        assertEquals(null, phone.dialog());
        phone.run("tap simcardone");
        // the user confirms again before the report of the first text comes back
        for (int i = 0; i < 2; i++) {
            phone.view("btnSaveDevice", 1).performClick();
            phone.view("liner_deletee_yes", 1).performClick();
        }
        // Lets the pending work finish before the database is read.
        phone.settle();
        // Two confirmations still leave one device row, and its slots were made once: 20 remote
        // rows, not 40.
        assertEquals(1, count(db.getAllDevices()));
        assertEquals(20, count(db.getAllRemotes("1")));
    }

    @Test
    public void opensOnAPhoneWithNoSim() {
        Phone phone = LoginTest.phone();
        shadowOf(subscriptions()).setActiveSubscriptionInfoList(null); // as Android gives with no active SIM
        phone.launch().run("tap btnAddSystem; tap simcardone; tap simcardtwo");
        // Staying on AddDevice shows that tapping either SIM with no subscriptions neither crashes
        // nor leaves the screen.
        assertEquals(AddDevice.class, phone.activity().getClass());
    }

    @Test
    public void addsOnTheOnlySimOfAOneSimPhone() {
        Phone phone = LoginTest.phone();
        // The only subscription has id 1 and sits in slot 0.
        shadowOf(subscriptions()).setActiveSubscriptionInfos(
                SubscriptionInfoBuilder.newBuilder().setId(1).setSimSlotIndex(0).buildSubscriptionInfo());
        phone.launch().run(HOME + "tap simcardtwo; tap btnSaveDevice; tap liner_deletee_yes");
        // Tapping simcardtwo on a one-SIM phone still sends through SIM 1 and stores "1".
        assertEquals("SMS to 09120000001 via SIM 1: *1234*80*09120000001*", phone.sent.get(0).toString());
        assertEquals("Home;", names(phone));
        assertEquals("1", db.getDeviceSimCardNumber(1).getString(10));
    }

    @Test
    public void deletesAPanelThatHasNoOtherRows() {
        // insertData alone adds no slot rows, so this test deletes a panel that has only its
        // devices row.
        db.insertData("Home", "1234", "1405/01/01", "09120000001", "1", 1);
        Phone phone = LoginTest.phone().launch().run("tap imageView2 1; tap android:button1");
        assertEquals("دستگاه حذف شد", phone.toasts.get(0));
        assertEquals("", names(phone));
    }
}
