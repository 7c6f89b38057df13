/*
 * Exercises the SQLite helper DBHeler directly under Robolectric, with no activity involved. Each
 * test builds devices through addDevice, which inserts a device row and then the fixed sets of
 * child rows for it. The test then reads, updates or deletes through the helper and checks row
 * counts, column values and slot numbering. setUp opens the helper on the application context
 * before each test and tearDown closes it after; the last test shows that calls made after close
 * still reach the data.
 */
package com.security.newlex2.Classes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DBHelerTest {

    /**
     * One helper per test, created in setUp and closed in tearDown.
     */
    private DBHeler db;

    @Before
    public void setUp() {
        db = new DBHeler(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        db.close();
    }

    /** Adds a device and its child rows the way AddDevice does, and returns its id. */
    private int addDevice(String phone, int sim) {
        db.insertData("home", "1234", "today", phone, "1", sim);
        int id = db.getDeviceid();
        db.insertRemotes(id);
        db.insertZones(id);
        db.insertAdmins(id);
        db.insertTimers(id);
        db.insertReport(id, 0, 0);
        db.insertStatus("00030000000", id, " -- ");
        db.insertControl_first("00030000000", "0", id);
        db.insertControl_bisim_first(id);
        return id;
    }

    /** Asserts that column `column` of the rows runs first, first + 1, ... and returns the count. */
    private int countInOrder(Cursor c, int column, int first) {
        int n = 0;
        while (c.moveToNext()) {
            assertEquals(first + n, c.getInt(column));
            n++;
        }
        c.close();
        return n;
    }

    /**
     * Counts only rows whose column 2 equals deviceId, so rows of another device in the same table
     * are skipped. Within that device, numberColumn must run 1, 2, 3 and so on. The cursor is
     * closed before returning.
     */
    private int countForDevice(Cursor c, int deviceId, int numberColumn) {
        int n = 0;
        while (c.moveToNext()) {
            if (c.getInt(2) == deviceId) {
                n++;
                assertEquals(n, c.getInt(numberColumn));
            }
        }
        c.close();
        return n;
    }

    @Test
    public void singleRowGettersComeBackOnTheirRow() {
        int id = addDevice("0912", 3);
        db.update_language(String.valueOf(id), "2");
        db.updateAgir(String.valueOf(id), 10, 20, 30);
        db.insertSetting("pass", 1, "answer");

        // These getters come back already on their row, so no moveToFirst is needed. The SIM slot
        // sits in column 10 and the language in column 11, both read as text. Column 7 of the
        // settings holds the third value passed to updateAgir, 30.
        assertEquals("3", db.getDeviceSimCardNumber(id).getString(10));
        assertEquals("2", db.getDeviceLanguage(id).getString(11));
        assertEquals(30, db.getDeviceSettings(id).getInt(7));
        assertEquals("00030000000", db.getStatus(id).getString(1));
        assertEquals(id, db.getDeviceReports(id).getInt(0));
        assertEquals("pass", db.getSetting().getString(1));
    }

    @Test
    public void insertStatusAndInsertSettingReplaceWhatWasThere() {
        int id = addDevice("0912", 3);
        // A second insertStatus for the same device leaves one row holding the new values, with
        // the third argument in column 3.
        assertTrue(db.insertStatus("10030000004", id, "later"));
        Cursor status = db.getStatus(id);
        assertEquals(1, status.getCount());
        assertEquals("10030000004", status.getString(1));
        assertEquals("later", status.getString(3));

        db.insertSetting("first", 1, "a");
        // insertSetting keeps a single row, so the second call replaces the first.
        assertTrue(db.insertSetting("second", 0, "b"));
        Cursor setting = db.getSetting();
        assertEquals(1, setting.getCount());
        assertEquals("second", setting.getString(1));
        assertEquals(0, setting.getInt(2));
    }

    @Test
    public void aDeviceGetsItsChildRowsInSlotOrder() {
        // A first device is added so that the second device's rows share the tables with it.
        // Zones, remotes, admins and timers are filtered by device and numbered from 0. The
        // control tables are read whole and numbered from 1 within each device.
        addDevice("0911", 1);
        int id = addDevice("0912", 2);
        String dev = String.valueOf(id);

        assertEquals(8, countInOrder(db.getAllZones(dev), 0, 0));
        assertEquals(20, countInOrder(db.getAllRemotes(dev), 0, 0));
        assertEquals(20, countInOrder(db.getAllAdmins(dev), 0, 0));
        assertEquals(10, countInOrder(db.getAllTimers(dev), 0, 0));
        assertEquals(7, countForDevice(db.getALLDevice_Control(), id, 1));
        assertEquals(20, countForDevice(db.getALLDevice_Control_bisim(), id, 1));
        // The seeded control state is 0 and the wireless title is empty, even for the last slots,
        // 7 and 20.
        assertEquals("0", db.getControlState1(dev, "7"));
        assertEquals("", db.getControlTitleBisim(dev, "20"));
    }

    @Test
    public void deletesRemoveOnlyThatDevicesRows() {
        int gone = addDevice("0911", 1);
        int kept = addDevice("0912", 2);
        String dev = String.valueOf(gone);

        // Each delete returns how many rows it removed: one device row, then the 8, 20, 20 and 10
        // child rows and the one status row that addDevice made.
        assertEquals(1, db.deleteDevice(dev));
        assertEquals(8, db.deleteZones(dev));
        assertEquals(20, db.deleteRemotes(dev));
        assertEquals(20, db.deleteAdmins(dev));
        assertEquals(10, db.deleteTimers(dev));
        assertEquals(1, db.deleteStatus(dev));

        Cursor devices = db.getAllDevices();
        assertEquals(1, devices.getCount());
        devices.moveToNext();
        assertEquals(kept, devices.getInt(0));
        assertEquals(0, db.getAllZones(dev).getCount());
        assertEquals(0, db.getStatus(gone).getCount());
        assertEquals(8, db.getAllZones(String.valueOf(kept)).getCount());
        assertEquals(20, db.getAllRemotes(String.valueOf(kept)).getCount());
        assertEquals(1, db.getStatus(kept).getCount());
    }

    @Test
    public void simCardSlotWithNullIdChangesNothing() {
        int id = addDevice("0912", 3);
        // A null id matches no row, so slot 3 stays.
        db.updateData_SimCardSlot(null, "9");
        assertEquals("3", db.getDeviceSimCardNumber(id).getString(10));

        db.updateData_SimCardSlot(String.valueOf(id), "9");
        assertEquals("9", db.getDeviceSimCardNumber(id).getString(10));
    }

    @Test
    public void callsAfterCloseStillWork() {
        int id = addDevice("0912", 3);
        String dev = String.valueOf(id);
        // Closing twice and then updating shows the helper works again after close. The remote
        // update puts the name in column 1 and 15 in column 4.
        db.close();
        db.updateRemote_Any_name_Status("0", dev, 1, 15, "gate");
        db.close();
        db.updateZoneNames(dev, "0", "door");

        Cursor remotes = db.getAllRemotes(dev);
        remotes.moveToFirst();
        assertEquals("gate", remotes.getString(1));
        assertEquals(15, remotes.getInt(4));
        Cursor zones = db.getAllZones(dev);
        zones.moveToFirst();
        assertEquals("door", zones.getString(1));
    }
}
