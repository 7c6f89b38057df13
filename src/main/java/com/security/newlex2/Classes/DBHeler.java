/*
 * Keeps the alarm panels' data in SQLite. Most methods only build ContentValues or pick a WHERE
 * clause, then hand it to a small set of private helpers: updateDevice, updateSlot,
 * deleteForDevice, updateControl, controlValue and insertSlots. Cursor-returning reads leave
 * closing to the caller, and the single-row reads come back already moved to their first row. A
 * new device needs insertData first, then getDeviceid for its id, then the insert calls that
 * create its slot, report and output rows under that id. deleteDevice removes only the devices
 * row; status, zones, remotes, admins and timers each have their own delete method.
 */
package com.security.newlex2.Classes;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's local database: the alarm panels (devices), the app's login settings, and for each
 * device its last status, zones, remotes, admin phones, timers, report settings and outputs.
 *
 * Columns are read by position, so every table keeps its columns in the order the screens index
 * them. Zones, remotes, admins and timers are slot tables: a device gets one row per slot when it
 * is added, and the slot (0, 1, 2 ...) is the key the screens and SMS commands use.
 *
 * No SQLiteDatabase is kept in a field: IncomingSms calls close() between updates and goes on
 * using the same helper, and getWritableDatabase() opens the database again when needed.
 */
public class DBHeler extends SQLiteOpenHelper {

    /**
     * Changing the file name starts an empty database. Raising the version makes SQLiteOpenHelper
     * call onUpgrade instead of onCreate on an existing file.
     */
    private static final String DATABASE_NAME = "newlex2.db";
    private static final int DATABASE_VERSION = 1;

    /**
     * Table names are joined into SQL strings and passed to query, update and delete. onCreate
     * alone creates tables, so a rename here takes effect only on a fresh database file.
     */
    private static final String DEVICES = "devices";
    private static final String SETTINGS = "settings";
    private static final String STATUS = "status";
    private static final String ZONES = "zones";
    private static final String REMOTES = "remotes";
    private static final String ADMINS = "admins";
    private static final String TIMERS = "timers";
    private static final String REPORT = "report";
    private static final String CONTROL = "control";
    private static final String CONTROL_BISIM = "control_bisim";

    /**
     * These are the rows made per device. Slot tables get slots 0 to count-1, so zones get 0-7.
     * Output tables get numbers 1 to count: wired 1-7 and wireless 1-20.
     */
    private static final int ZONE_COUNT = 8;
    private static final int REMOTE_COUNT = 20;
    private static final int ADMIN_COUNT = 20;
    private static final int TIMER_COUNT = 10;
    private static final int CONTROL_COUNT = 7;
    private static final int CONTROL_BISIM_COUNT = 20;

    /**
     * Each ? is bound from a String array. The id, device_id, slot and number columns have INTEGER
     * affinity, so a bound "2" still matches a stored 2.
     */
    private static final String BY_ID = "id = ?";
    private static final String BY_DEVICE = "device_id = ?";
    private static final String BY_SLOT = "slot = ?";
    private static final String BY_DEVICE_SLOT = "device_id = ? AND slot = ?";
    private static final String BY_DEVICE_NUMBER = "device_id = ? AND number = ?";

    /**
     * Opens nothing yet. The file is created or opened on the first getReadableDatabase or
     * getWritableDatabase call, and that first call is when onCreate runs.
     */
    public DBHeler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Runs only when the file does not exist yet. Readers index columns by position, so an added
     * column belongs at the end of its table. In devices, for example, id is 0, phone 4, sim 10
     * and language 11.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // AUTOINCREMENT: a deleted device's id is never given to a new device, so rows left
        // behind under the old id (report, outputs) never show up for another panel.
        db.execSQL("CREATE TABLE " + DEVICES + " ("
                + "id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, password TEXT, date TEXT, phone TEXT, "
                + "siren_1 INTEGER DEFAULT 0, siren_2 INTEGER DEFAULT 0, siren_3 INTEGER DEFAULT 0, "
                + "update_time TEXT, state TEXT, sim TEXT, language TEXT DEFAULT '')");
        // After insertSetting this table holds exactly one row, because that method deletes before
        // it inserts.
        db.execSQL("CREATE TABLE " + SETTINGS + " ("
                + "id INTEGER PRIMARY KEY AUTOINCREMENT, password TEXT, login INTEGER, answer TEXT)");
        // The UNIQUE on device_id lets insertStatus replace a device's row instead of adding a
        // second one.
        db.execSQL("CREATE TABLE " + STATUS + " ("
                + "id INTEGER PRIMARY KEY AUTOINCREMENT, status TEXT, device_id INTEGER UNIQUE, date TEXT)");
        // The column order here is the Zone constructor's parameter order: slot, name, device_id,
        // enabled, then the flags and delays.
        db.execSQL("CREATE TABLE " + ZONES + " ("
                + "slot INTEGER, name TEXT DEFAULT '', device_id INTEGER, enabled INTEGER DEFAULT 0, "
                + "dingdong INTEGER DEFAULT 0, twentyfourhour INTEGER DEFAULT 0, clopen INTEGER DEFAULT 0, "
                + "nimstatus INTEGER DEFAULT 0, agirnimstatus INTEGER DEFAULT 0, delaytime INTEGER DEFAULT 0, "
                + "delay INTEGER DEFAULT 0, zone_any INTEGER DEFAULT 0, zone_delay_in INTEGER DEFAULT 0, "
                + "zone_delay_out INTEGER DEFAULT 0)");
        // In remotes, device_id is the last column, unlike zones where it is third.
        db.execSQL("CREATE TABLE " + REMOTES + " ("
                + "slot INTEGER, name TEXT DEFAULT '', status INTEGER DEFAULT 0, valume INTEGER DEFAULT 0, "
                + "remote_any INTEGER DEFAULT 0, device_id INTEGER)");
        // Admins: slot, phone, then the call, sms, report and master flags, with device_id last.
        db.execSQL("CREATE TABLE " + ADMINS + " ("
                + "slot INTEGER, phone TEXT DEFAULT '', call INTEGER DEFAULT 0, sms INTEGER DEFAULT 0, "
                + "report INTEGER DEFAULT 0, master INTEGER DEFAULT 0, device_id INTEGER)");
        // Days run sat, sun, mon, thu, wed, tue, fri, which matches updateTimer's parameters. time
        // is text and defaults to ''.
        db.execSQL("CREATE TABLE " + TIMERS + " ("
                + "slot INTEGER, sat INTEGER DEFAULT 0, sun INTEGER DEFAULT 0, mon INTEGER DEFAULT 0, "
                + "thu INTEGER DEFAULT 0, wed INTEGER DEFAULT 0, tue INTEGER DEFAULT 0, fri INTEGER DEFAULT 0, "
                + "time TEXT DEFAULT '', status INTEGER DEFAULT 0, device_id INTEGER)");
        // Has no key and no UNIQUE, so each insertReport call adds a row, and getDeviceReports
        // shows only the first row for the device.
        db.execSQL("CREATE TABLE " + REPORT + " (device_id INTEGER, mask INTEGER, mode INTEGER)");
        // Both output tables share one schema. Their rows are found by device_id and number, never
        // by id.
        for (String table : new String[]{CONTROL, CONTROL_BISIM}) {
            db.execSQL("CREATE TABLE " + table + " ("
                    + "id INTEGER PRIMARY KEY AUTOINCREMENT, number INTEGER, device_id INTEGER, "
                    + "status TEXT, state TEXT DEFAULT '0', title TEXT DEFAULT '')");
        }
    }

    /**
     * Does nothing, so after a version bump an existing file keeps its old tables and columns.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only version 1 exists so far.
    }

    // ---------- devices ----------

    public boolean insertData(String name, String password, String date, String phone, String state, int sim) {
        // update_time starts as NULL, the sirens as 0 and language as ''.
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("password", password);
        values.put("date", date);
        values.put("phone", phone);
        values.put("state", state);
        // sim is kept as text, so reading column 10 of the device row gives "1" for SIM 1.
        values.put("sim", String.valueOf(sim));
        // insert returns -1 when it fails, so false means no row was added.
        return getWritableDatabase().insert(DEVICES, null, values) != -1;
    }

    /** The id of the device inserted last (the highest id). */
    public int getDeviceid() {
        // AUTOINCREMENT ids only grow, so MAX(id) is the newest device even after deletions. With
        // no devices, MAX gives NULL, which getInt reads as 0.
        Cursor cursor = getReadableDatabase().rawQuery("SELECT MAX(id) FROM " + DEVICES, null);
        // An aggregate always yields one row, so this move always succeeds.
        cursor.moveToFirst();
        int id = cursor.getInt(0);
        cursor.close();
        return id;
    }

    /**
     * Sorted by id, which is the order the devices were added.
     */
    public Cursor getAllDevices() {
        return getReadableDatabase().query(DEVICES, null, null, null, null, null, "id");
    }

    /**
     * This method, getDeviceLanguage and getDeviceSettings all return the whole device row;
     * callers pick the column by index.
     */
    public Cursor getDeviceSimCardNumber(int id) {
        return device(id);
    }

    public Cursor getDeviceLanguage(int id) {
        return device(id);
    }

    public Cursor getDeviceSettings(int id) {
        return device(id);
    }

    /**
     * With no device of that id the cursor is empty and moveToFirst leaves it without a row, so
     * reading a column from it throws.
     */
    private Cursor device(int id) {
        return firstRow(getReadableDatabase().query(DEVICES, null, BY_ID,
                new String[]{String.valueOf(id)}, null, null, null));
    }

    /**
     * Returns the number of rows changed: 1 for an existing id, 0 otherwise.
     */
    public int updateData(String id, String name, String password, String phone) {
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("password", password);
        values.put("phone", phone);
        return updateDevice(values, id);
    }

    /**
     * AddDevice also calls this while adding a device, before it has an id. A null id is bound as
     * NULL, which matches no row, so nothing changes.
     */
    public void updateData_SimCardSlot(String id, String sim) {
        ContentValues values = new ContentValues();
        values.put("sim", sim);
        updateDevice(values, id);
    }

    public void updateDevice_Time(String id, String time) {
        ContentValues values = new ContentValues();
        values.put("update_time", time);
        updateDevice(values, id);
    }

    /**
     * updateAgir and updateMainSettingsData write the same three columns. The second takes
     * strings, which INTEGER affinity stores as numbers when they are numeric text.
     */
    public int updateAgir(String id, int siren1, int siren2, int siren3) {
        ContentValues values = new ContentValues();
        values.put("siren_1", siren1);
        values.put("siren_2", siren2);
        values.put("siren_3", siren3);
        return updateDevice(values, id);
    }

    public void updateMainSettingsData(String id, String siren1, String siren2, String siren3) {
        ContentValues values = new ContentValues();
        values.put("siren_1", siren1);
        values.put("siren_2", siren2);
        values.put("siren_3", siren3);
        updateDevice(values, id);
    }

    public void update_language(String id, String language) {
        ContentValues values = new ContentValues();
        values.put("language", language);
        updateDevice(values, id);
    }

    /**
     * The device's other rows stay until deleteStatus, deleteZones, deleteRemotes, deleteAdmins
     * and deleteTimers are called with the same id.
     */
    public int deleteDevice(String id) {
        return getWritableDatabase().delete(DEVICES, BY_ID, new String[]{id});
    }

    // ---------- settings ----------

    /** Every save replaces the settings row. */
    public boolean insertSetting(String password, int login, String answer) {
        // AUTOINCREMENT gives the new row a higher id than the deleted one, and getSetting reads
        // the first row by id, which is this one.
        SQLiteDatabase db = getWritableDatabase();
        db.delete(SETTINGS, null, null);
        ContentValues values = new ContentValues();
        values.put("password", password);
        values.put("login", login);
        values.put("answer", answer);
        return db.insert(SETTINGS, null, values) != -1;
    }

    public Cursor getSetting() {
        return firstRow(getReadableDatabase().query(SETTINGS, null, null, null, null, null, "id"));
    }

    // ---------- status ----------

    /** A device has one status row: a new one replaces the old (device_id is UNIQUE). */
    public boolean insertStatus(String status, int deviceId, String date) {
        // CONFLICT_REPLACE deletes the device's old row and inserts a new one, so the row id
        // changes with every status.
        ContentValues values = new ContentValues();
        values.put("status", status);
        values.put("device_id", deviceId);
        values.put("date", date);
        return getWritableDatabase().insertWithOnConflict(STATUS, null, values,
                SQLiteDatabase.CONFLICT_REPLACE) != -1;
    }

    /**
     * The cursor is empty when the device has no status row, for example after deleteStatus.
     */
    public Cursor getStatus(int deviceId) {
        return firstRow(getReadableDatabase().query(STATUS, null, BY_DEVICE,
                new String[]{String.valueOf(deviceId)}, null, null, null));
    }

    public int deleteStatus(String deviceId) {
        return deleteForDevice(STATUS, deviceId);
    }

    // ---------- zones ----------

    public void insertZones(int deviceId) {
        // Adds eight rows, slots 0-7, each with name '' and every flag 0.
        insertSlots(ZONES, deviceId, ZONE_COUNT);
    }

    /**
     * Sorted by slot, so cursor position n is slot n as long as all of the device's slot rows
     * exist.
     */
    public Cursor getAllZones(String deviceId) {
        return getReadableDatabase().query(ZONES, null, BY_DEVICE, new String[]{deviceId}, null, null, "slot");
    }

    /**
     * Returns every device's zones, grouped by device and then by slot.
     */
    public Cursor getAllZonesTWO() {
        return getReadableDatabase().query(ZONES, null, null, null, null, null, "device_id, slot");
    }

    /**
     * Watch the parameter order: this method and updateMainSettingsZoneANY take slot before
     * deviceId. updateZoneDelayInOut, updateZoneNimStatus and updateZoneNames take deviceId first.
     */
    public int updateZoneANY(String slot, String deviceId, String name, int enabled, int dingdong, int zoneAny) {
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("enabled", enabled);
        values.put("dingdong", dingdong);
        values.put("zone_any", zoneAny);
        return updateSlot(ZONES, values, deviceId, slot);
    }

    /** The panel reports a zone as three digits: enabled, type, dingdong. */
    public int updateMainSettingsZoneANY(String slot, String deviceId, int enabled, int zoneAny, int dingdong) {
        ContentValues values = new ContentValues();
        values.put("enabled", enabled);
        values.put("zone_any", zoneAny);
        values.put("dingdong", dingdong);
        return updateSlot(ZONES, values, deviceId, slot);
    }

    public int updateZoneDelayInOut(String deviceId, String slot, int delayIn, int delayOut) {
        ContentValues values = new ContentValues();
        values.put("zone_delay_in", delayIn);
        values.put("zone_delay_out", delayOut);
        return updateSlot(ZONES, values, deviceId, slot);
    }

    /** Sets the in and out delays of every zone of the device. */
    public void updateMainSettingsZoneDelayTime_InOut(String deviceId, String delayIn, String delayOut) {
        ContentValues values = new ContentValues();
        values.put("zone_delay_in", delayIn);
        values.put("zone_delay_out", delayOut);
        getWritableDatabase().update(ZONES, values, BY_DEVICE, new String[]{deviceId});
    }

    /** Sets the delay time of every zone of the device. */
    public void updateZoneDelayTime(String deviceId, int seconds) {
        ContentValues values = new ContentValues();
        values.put("delaytime", seconds);
        getWritableDatabase().update(ZONES, values, BY_DEVICE, new String[]{deviceId});
    }

    public void updateZoneNimStatus(String deviceId, String slot, int nimStatus, int agirNimStatus) {
        ContentValues values = new ContentValues();
        values.put("nimstatus", nimStatus);
        values.put("agirnimstatus", agirNimStatus);
        updateSlot(ZONES, values, deviceId, slot);
    }

    public void updateZoneNames(String deviceId, String slot, String name) {
        ContentValues values = new ContentValues();
        values.put("name", name);
        updateSlot(ZONES, values, deviceId, slot);
    }

    public int deleteZones(String deviceId) {
        return deleteForDevice(ZONES, deviceId);
    }

    // ---------- remotes ----------

    public void insertRemotes(int deviceId) {
        insertSlots(REMOTES, deviceId, REMOTE_COUNT);
    }

    public Cursor getAllRemotes(String deviceId) {
        return getReadableDatabase().query(REMOTES, null, BY_DEVICE, new String[]{deviceId}, null, null, "slot");
    }

    /**
     * This method and updateAllRemote_nameByDeviceId take deviceId then slot, while
     * updateRemote_Any_name_Status takes slot then deviceId.
     */
    public void updateRemote_status(String deviceId, String slot, int status, int any) {
        ContentValues values = new ContentValues();
        values.put("status", status);
        values.put("remote_any", any);
        updateSlot(REMOTES, values, deviceId, slot);
    }

    public void updateAllRemote_nameByDeviceId(String deviceId, String slot, String name) {
        ContentValues values = new ContentValues();
        values.put("name", name);
        updateSlot(REMOTES, values, deviceId, slot);
    }

    public void updateRemote_Any_name_Status(String slot, String deviceId, int status, int any, String name) {
        ContentValues values = new ContentValues();
        values.put("status", status);
        values.put("remote_any", any);
        values.put("name", name);
        updateSlot(REMOTES, values, deviceId, slot);
    }

    // The next three are called with a slot only, so they change that slot on every device.

    public void updateRemoteValume(String slot, int valume) {
        ContentValues values = new ContentValues();
        values.put("valume", valume);
        getWritableDatabase().update(REMOTES, values, BY_SLOT, new String[]{slot});
    }

    public void updateRemote_status_adapter(String slot, int status) {
        ContentValues values = new ContentValues();
        values.put("status", status);
        getWritableDatabase().update(REMOTES, values, BY_SLOT, new String[]{slot});
    }

    public void updateRemote_name(String slot, String name) {
        ContentValues values = new ContentValues();
        values.put("name", name);
        getWritableDatabase().update(REMOTES, values, BY_SLOT, new String[]{slot});
    }

    public int deleteRemotes(String deviceId) {
        return deleteForDevice(REMOTES, deviceId);
    }

    // ---------- admins ----------

    public void insertAdmins(int deviceId) {
        insertSlots(ADMINS, deviceId, ADMIN_COUNT);
    }

    public Cursor getAllAdmins(String deviceId) {
        return getReadableDatabase().query(ADMINS, null, BY_DEVICE, new String[]{deviceId}, null, null, "slot");
    }

    /**
     * Does the same write as updateAdminPhones; both set all five columns of the slot together.
     */
    public void updateAdmin(String deviceId, String slot, String phone, int call, int sms, int report, int master) {
        updateAdminPhones(deviceId, slot, phone, call, sms, report, master);
    }

    public void updateAdminPhones(String deviceId, String slot, String phone, int call, int sms, int report, int master) {
        ContentValues values = new ContentValues();
        values.put("phone", phone);
        values.put("call", call);
        values.put("sms", sms);
        values.put("report", report);
        values.put("master", master);
        updateSlot(ADMINS, values, deviceId, slot);
    }

    public int deleteAdmins(String deviceId) {
        return deleteForDevice(ADMINS, deviceId);
    }

    // ---------- timers ----------

    public void insertTimers(int deviceId) {
        insertSlots(TIMERS, deviceId, TIMER_COUNT);
    }

    public Cursor getAllTimers(String deviceId) {
        return getReadableDatabase().query(TIMERS, null, BY_DEVICE, new String[]{deviceId}, null, null, "slot");
    }

    /**
     * The day parameters follow the table's column order (sat, sun, mon, thu, wed, tue, fri), not
     * the order of the week.
     */
    public void updateTimer(String deviceId, String slot, int sat, int sun, int mon, int thu, int wed, int tue,
                            int fri, String time, int status) {
        ContentValues values = new ContentValues();
        values.put("sat", sat);
        values.put("sun", sun);
        values.put("mon", mon);
        values.put("thu", thu);
        values.put("wed", wed);
        values.put("tue", tue);
        values.put("fri", fri);
        values.put("time", time);
        values.put("status", status);
        updateSlot(TIMERS, values, deviceId, slot);
    }

    public int deleteTimers(String deviceId) {
        return deleteForDevice(TIMERS, deviceId);
    }

    // ---------- report ----------

    public void insertReport(int deviceId, int mask, int mode) {
        // A second call for the same device adds a second row, and updateReport then changes both.
        ContentValues values = new ContentValues();
        values.put("device_id", deviceId);
        values.put("mask", mask);
        values.put("mode", mode);
        getWritableDatabase().insert(REPORT, null, values);
    }

    public Cursor getDeviceReports(int deviceId) {
        return firstRow(getReadableDatabase().query(REPORT, null, BY_DEVICE,
                new String[]{String.valueOf(deviceId)}, null, null, null));
    }

    /**
     * Only changes existing rows, so a device with no report row still has none afterwards.
     */
    public void updateReport(String deviceId, int mask, int mode) {
        ContentValues values = new ContentValues();
        values.put("mask", mask);
        values.put("mode", mode);
        getWritableDatabase().update(REPORT, values, BY_DEVICE, new String[]{deviceId});
    }

    // ---------- wired outputs (control, 1-7) ----------

    public void insertControl_first(String status, String state, int deviceId) {
        // Adds seven rows numbered 1-7, all with the same status and state; each title takes its
        // default ''.
        SQLiteDatabase db = getWritableDatabase();
        for (int number = 1; number <= CONTROL_COUNT; number++) {
            ContentValues values = new ContentValues();
            values.put("number", number);
            values.put("device_id", deviceId);
            values.put("status", status);
            values.put("state", state);
            db.insert(CONTROL, null, values);
        }
    }

    /**
     * Returns all wired outputs of every device, by device then number, so two devices give 14
     * rows.
     */
    public Cursor getALLDevice_Control() {
        return getReadableDatabase().query(CONTROL, null, null, null, null, null, "device_id, number");
    }

    /**
     * This method and getControlTitle take the device id as a string, Get_text_Device_Control as
     * an int. Get_text_Device_Control and getControlTitle return the same column.
     */
    public String getControlState1(String deviceId, String number) {
        return controlValue(CONTROL, "state", deviceId, number);
    }

    public String getControlTitle(String deviceId, String number) {
        return controlValue(CONTROL, "title", deviceId, number);
    }

    public String Get_text_Device_Control(int deviceId, String number) {
        return controlValue(CONTROL, "title", String.valueOf(deviceId), number);
    }

    /**
     * Only changes an existing row: for a number with no row, nothing is written.
     */
    public void updateControl_title_text(int deviceId, String title, String number) {
        updateControl(CONTROL, "title", title, String.valueOf(deviceId), number);
    }

    public void updateControl_State(String deviceId, String state, String number) {
        updateControl(CONTROL, "state", state, deviceId, number);
    }

    // ---------- wireless outputs (control_bisim, 1-20) ----------

    public void insertControl_bisim_first(int deviceId) {
        // Adds twenty rows numbered 1-20; status stays NULL, state '0' and title ''.
        SQLiteDatabase db = getWritableDatabase();
        for (int number = 1; number <= CONTROL_BISIM_COUNT; number++) {
            ContentValues values = new ContentValues();
            values.put("number", number);
            values.put("device_id", deviceId);
            db.insert(CONTROL_BISIM, null, values);
        }
    }

    public Cursor getALLDevice_Control_bisim() {
        return getReadableDatabase().query(CONTROL_BISIM, null, null, null, null, null, "device_id, number");
    }

    public String getControlState1Bisim(String deviceId, String number) {
        return controlValue(CONTROL_BISIM, "state", deviceId, number);
    }

    public String getControlTitleBisim(String deviceId, String number) {
        return controlValue(CONTROL_BISIM, "title", deviceId, number);
    }

    public String Get_text_Device_Control_bisim(int deviceId, String number) {
        return controlValue(CONTROL_BISIM, "title", String.valueOf(deviceId), number);
    }

    public void updateControl_title_text_bisim(int deviceId, String title, String number) {
        updateControl(CONTROL_BISIM, "title", title, String.valueOf(deviceId), number);
    }

    public void updateControl_State_bisim(String deviceId, String state, String number) {
        updateControl(CONTROL_BISIM, "state", state, deviceId, number);
    }

    // ---------- shared ----------

    private Cursor firstRow(Cursor cursor) {
        // The cursor is returned whether or not the move succeeded, so an empty result comes back
        // with no row to read.
        cursor.moveToFirst();
        return cursor;
    }

    /** Adds the device's slot rows 0 .. count-1; every other column takes its default. */
    private void insertSlots(String table, int deviceId, int count) {
        // One insert per slot. For example, insertSlots(ZONES, 3, 8) writes slot 0 through slot 7,
        // each with device 3.
        SQLiteDatabase db = getWritableDatabase();
        for (int slot = 0; slot < count; slot++) {
            ContentValues values = new ContentValues();
            values.put("slot", slot);
            values.put("device_id", deviceId);
            db.insert(table, null, values);
        }
    }

    /**
     * Returns the number of rows changed, so 0 means no device has that id.
     */
    private int updateDevice(ContentValues values, String id) {
        return getWritableDatabase().update(DEVICES, values, BY_ID, new String[]{id});
    }

    private int deleteForDevice(String table, String deviceId) {
        return getWritableDatabase().delete(table, BY_DEVICE, new String[]{deviceId});
    }

    /**
     * Both deviceId and slot must match, so one call changes only that device's row for the slot.
     */
    private int updateSlot(String table, ContentValues values, String deviceId, String slot) {
        return getWritableDatabase().update(table, values, BY_DEVICE_SLOT, new String[]{deviceId, slot});
    }

    /** One column of an output row, or "" when the device has no such output. */
    private String controlValue(String table, String column, String deviceId, String number) {
        // Only the named column is selected, so index 0 is its value. If several rows match, the
        // first one is used.
        Cursor cursor = getReadableDatabase().query(table, new String[]{column}, BY_DEVICE_NUMBER,
                new String[]{deviceId, number}, null, null, null);
        String value = cursor.moveToFirst() ? cursor.getString(0) : "";
        cursor.close();
        return value;
    }

    private void updateControl(String table, String column, String value, String deviceId, String number) {
        ContentValues values = new ContentValues();
        // The column is used as a name in the UPDATE, so only real columns of the table, such as
        // state and title, work here.
        values.put(column, value);
        getWritableDatabase().update(table, values, BY_DEVICE_NUMBER, new String[]{deviceId, number});
    }
}
