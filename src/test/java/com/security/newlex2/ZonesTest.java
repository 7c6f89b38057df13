/*
 * Drives the zone screens (the Zones list, ZoneSettings, ZoneDelay, the nimstatus screen and
 * delay_zone) through the Phone harness, with device 1 registered at PANEL with password 1234.
 * Tests seed zone rows through DBHeler, open a screen with the extras the Functions card passes,
 * tap, type or seek, confirm the send, and then check the SMS text, toasts, stored columns and
 * rendered list rows. Helpers render a list row as a string, count receivers per action and list
 * the exported receivers of the Zones package. Stored values are read back by slot, the cursor
 * position of device "1", and column index.
 */
package com.security.newlex2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.telephony.SmsManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.security.newlex2.Adapters.ZoneAdapter;
import com.security.newlex2.Classes.DBHeler;
import com.security.newlex2.Zones.ZoneDelay;
import com.security.newlex2.Zones.ZoneSettings;
import com.security.newlex2.Zones.Zones;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.util.ArrayList;
import java.util.List;

/** Zones, its zone screens and delay_zone, with the panel stand-in delivering every text. */
@RunWith(RobolectricTestRunner.class)
public class ZonesTest {
    private static final String PANEL = "09120000001";
    private final DBHeler db = new DBHeler(RuntimeEnvironment.getApplication());

    /** Device 1 on SIM 1, password 1234, with its 8 zones. */
    private static Phone device() {
        return LoginTest.phone().launch().addPanel("Home", PANEL, "1234", 1);
    }

    /** Opens cls with the extras Functions' zones card passes to Zones. */
    private static Phone open(Phone phone, Class<? extends Activity> cls) {
        // Phone.open starts the activity with these extras instead of going through Functions.
        return phone.open(new Intent(RuntimeEnvironment.getApplication(), cls)
                .putExtra("phone", PANEL).putExtra("id", 1).putExtra("password", "1234"));
    }

    private static String last(Phone phone) {
        // Renders the newest send as "SMS to <number> via SIM <n>: <body>".
        return phone.sent.get(phone.sent.size() - 1).toString();
    }

    private static String icon(View row, int id) {
        int res = shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
        // "+" for the check icon, "-" for the cancel icon and "?" for any other resource.
        return res == R.drawable.ic_check_circle_black_24dp ? "+" : res == R.drawable.ic_cancel_black_24dp ? "-" : "?";
    }

    /** Row k of the zone list: number|name|type label|enabled dingdong delay-type icons. */
    private static String row(Phone phone, int k) {
        ListView list = (ListView) phone.view("listview_zones", 1);
        // Asks the adapter for a fresh row with no view to reuse, so a row works whether or not it
        // is on screen.
        View v = list.getAdapter().getView(k, null, list);
        return ((TextView) v.findViewById(R.id.zone_num)).getText() + "|" + ((TextView) v.findViewById(R.id.zone_name)).getText()
                + "|" + ((TextView) v.findViewById(R.id.model)).getText() + "|"
                + icon(v, R.id.status) + icon(v, R.id.dingdong) + icon(v, R.id.halat);
    }

    /** Receivers now registered for that action. */
    private static int receivers(String action) {
        return shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(new Intent(action)).size();
    }

    /** Confirms a send twice on the screen on top; the panel keeps both reports back. */
    private static void sendTwice(Phone phone, String button) {
        for (int i = 0; i < 2; i++) {
            // Clicks directly instead of through run, idling the main looper after each confirm so
            // the first send finishes before the second starts.
            phone.view(button, 1).performClick();
            phone.view("liner_deletee_yes", 1).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Takes both pending sends without firing their reports, so the receiver counts afterwards
        // come only from what the second send did to the first send's receivers.
        phone.panel.take();
    }

    /** The zone screens' registered receivers that other apps' broadcasts reach. */
    private static List<String> exported() {
        List<String> found = new ArrayList<>();
        for (ShadowApplication.Wrapper w : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            String name = w.getBroadcastReceiver().getClass().getName();
            // Only classes in the Zones package that registered with the RECEIVER_EXPORTED bit are
            // listed.
            if (name.startsWith("com.security.newlex2.Zones.") && (w.flags & Context.RECEIVER_EXPORTED) != 0) {
                found.add(name);
            }
        }
        return found;
    }

    private int zoneInt(int slot, int column) {
        Cursor c = db.getAllZones("1");
        c.moveToPosition(slot);
        return c.getInt(column);
    }

    @Test
    public void listsTheZonesAndReloadsWithTheNamesThePanelSends() {
        Phone phone = device();
        // The first argument is the slot, so slot "1" shows as zone 2 and slot "2" as zone 3.
        db.updateZoneANY("1", "1", "Hall", 1, 1, 3);
        db.updateZoneANY("2", "1", "Fire", 2, 0, 5);
        open(phone, Zones.class);
        assertEquals(8, ((ListView) phone.view("listview_zones", 1)).getCount());
        assertEquals("1||هیچ|---", row(phone, 0));
        assertEquals("2|Hall|تاخیری|+++", row(phone, 1));
        assertEquals("3|Fire|حریق|+--", row(phone, 2));
        assertEquals("8||هیچ|---", row(phone, 7));

        phone.run("tap update_zone_names; tap liner_deletee_yes");
        assertEquals("SMS to " + PANEL + " via SIM 1: *1234*92*", last(phone));
        assertEquals("نام زون ها بروزرسانی شد ", phone.toasts.get(phone.toasts.size() - 1));
        // The reply reloads the open list: only names change, types and icons stay, and zone 3,
        // which the reply leaves out, loses "Fire".
        phone.run("sms " + PANEL + " #$@upstba#A#Door#B#Back#");
        assertEquals(Zones.class, phone.activity().getClass());
        assertEquals("1|Door|هیچ|---", row(phone, 0));
        assertEquals("2|Back|تاخیری|+++", row(phone, 1));
        assertEquals("3||حریق|+--", row(phone, 2));
    }

    @Test
    public void zoneSettingsSendsTypeAndNameAndZonesShowsThemOnceDelivered() {
        Phone phone = open(device(), Zones.class).run("tap zone 2");
        assertEquals(ZoneSettings.class, phone.activity().getClass());
        phone.run("tap enable_; tap takhir; tap ding_dang; type zone_name Hall; tap confirm; tap liner_deletee_yes");
        // After 42 come subcommand 2 (full settings), zone 2, enabled 1, type 3, dingdong 1, then
        // the name on its own line.
        assertEquals("SMS to " + PANEL + " via SIM 1: *1234*42*2*2*1*3*1*\nHall", last(phone));
        assertEquals("تنظیمات زون ذخیره شد", phone.toasts.get(phone.toasts.size() - 1));
        phone.run("type zone_name Door; tap confirm_name; tap liner_deletee_yes");
        // Subcommand 9 sends only the zone number and its name.
        assertEquals("SMS to " + PANEL + " via SIM 1: *1234*42*9*2*\nDoor", last(phone));
        phone.run("back");
        // The list shows the name from the name-only send together with the type and flags from
        // the first send.
        assertEquals("2|Door|تاخیری|+++", row(phone, 1));
    }

    @Test
    public void zoneScreensTakeNoBroadcastFromOtherApps() {
        Phone phone = open(device(), Zones.class);
        // The clicks bypass run, so the send stays with the panel until take removes it.
        phone.view("update_zone_names", 1).performClick();
        phone.view("liner_deletee_yes", 1).performClick();
        assertEquals(List.of(), exported());
        phone.panel.take();
        phone.run("tap zone 1");
        assertEquals(List.of(), exported());
        phone.run("back; tap btn_nimstatus");
        assertEquals(List.of(), exported());
    }

    @Test
    public void eachZoneScreenKeepsOnlyTheReceiversOfItsLastSend() {
        Phone phone = open(device(), Zones.class);
        // Each pair is a navigation step, null for the Zones list itself, and the button that
        // sends on that screen.
        for (String[] screen : new String[][]{{null, "update_zone_names"}, {"tap zone 1", "confirm"},
                {"back; tap btn_delay", "delay_confirm2"}, {"back; tap btn_nimstatus", "btn_nimstatus_submit"}}) {
            if (screen[0] != null) {
                phone.run(screen[0]);
            }
            int before = receivers("SMS_DELIVERED");
            sendTwice(phone, screen[1]);
            // The button id is the failure message, naming the screen whose second send added a
            // receiver instead of replacing one.
            assertEquals(screen[1], before + 1, receivers("SMS_DELIVERED"));
        }
        // An adapter built directly with an empty list, so its own sentCheck can be counted apart
        // from any screen's.
        ZoneAdapter adapter = new ZoneAdapter(phone.activity(), 0, new ArrayList<>(), phone.activity(), PANEL, "1234");
        int before = receivers("SMS_SENT");
        adapter.sentCheck("فعال", "1");
        adapter.sentCheck("فعال", "1");
        assertEquals(before + 1, receivers("SMS_SENT"));
    }

    @Test
    public void zoneSettingsStaysOpenWhenAStatusSmsArrives() {
        // Unlike the status screen, which reloads on a status text, ZoneSettings stays on top.
        Phone phone = open(device(), Zones.class).run("tap zone 1; sms " + PANEL + " $$10030000000");
        assertEquals(ZoneSettings.class, phone.activity().getClass());
    }

    @Test
    public void zoneSettingsStartsFromTheStoredZoneAndTypesFourToEightDropDingdong() {
        Phone phone = device();
        db.updateZoneANY("0", "1", "Door", 1, 1, 2);
        open(phone, Zones.class).run("tap zone 1");
        assertEquals("Door", phone.text("zone_name"));
        assertTrue(phone.checked("enable_") && phone.checked("stay") && phone.checked("ding_dang"));
        // Choosing type 5 sends dingdong 0 although dingdong was checked.
        phone.run("tap harigh; tap confirm; tap liner_deletee_yes");
        assertEquals("SMS to " + PANEL + " via SIM 1: *1234*42*2*1*1*5*0*\nDoor", last(phone));
        phone.run("tap enable_; tap confirm; tap liner_deletee_yes");
        assertEquals("SMS to " + PANEL + " via SIM 1: *1234*42*2*1*0*5*0*\nDoor", last(phone));
        // After the second send slot 0 stores enabled 0 and dingdong 0 in columns 3 and 4, and
        // type 5 in column 11.
        assertEquals(0, zoneInt(0, 3));
        assertEquals(0, zoneInt(0, 4));
        assertEquals(5, zoneInt(0, 11));
    }

    @Test
    public void zoneSettingsNameOnlySendKeepsTheStoredTypeAndFlags() {
        Phone phone = device();
        db.updateZoneANY("0", "1", "Door", 1, 1, 3);
        // Tapping harigh before a name-only send changes nothing: the row below still shows the
        // stored delay type and all three icons.
        open(phone, Zones.class).run("tap zone 1; tap harigh; type zone_name Gate; tap confirm_name; tap liner_deletee_yes");
        assertEquals("SMS to " + PANEL + " via SIM 1: *1234*42*9*1*\nGate", last(phone));
        phone.run("back");
        assertEquals("1|Gate|تاخیری|+++", row(phone, 0));
    }

    @Test
    public void zoneSettingsOffersDingdongOnlyForTypesOneToThree() {
        Phone phone = device();
        db.updateZoneANY("0", "1", "Door", 1, 0, 5);
        open(phone, Zones.class).run("tap zone 1");
        // Stored type 5 disables dingdong, choosing stay enables it, and the second zone, with no
        // type, keeps it disabled even when enabled.
        assertFalse(phone.view("ding_dang", 1).isEnabled());
        phone.run("tap stay");
        assertTrue(phone.view("ding_dang", 1).isEnabled());
        phone.run("back; tap zone 2; tap enable_");
        assertFalse(phone.view("ding_dang", 1).isEnabled());
    }

    @Test
    public void zoneSettingsGoesBackToTheDevicesZonesWhenTheSendFails() throws Exception {
        Phone phone = open(device(), Zones.class).run("tap zone 1; tap confirm");
        // Clicking yes outside run leaves the send pending, so the test can fire its failing sent
        // report itself.
        phone.view("liner_deletee_yes", 1).performClick();
        Panel.Sent sent = phone.panel.take().get(0);
        sent.sentIntent.send(RuntimeEnvironment.getApplication(), SmsManager.RESULT_ERROR_GENERIC_FAILURE, null);
        phone.settle();
        assertEquals(Zones.class, phone.activity().getClass());
        // After the failure nothing is stored: the row and the enabled column of slot 0 are
        // unchanged.
        assertEquals("1||هیچ|---", row(phone, 0));
        assertEquals(0, zoneInt(0, 3));
    }

    @Test
    public void zoneDelaySendsBothDelaysStoresThemAndReturnsToTheDevicesZones() {
        Phone phone = device();
        // Slot "7", the eighth zone, is the one ZoneDelay edits when opened from Zones.
        db.updateZoneDelayInOut("1", "7", 12, 34);
        open(phone, Zones.class).run("tap btn_delay");
        assertEquals(12, ((SeekBar) phone.view("seekBar", 1)).getProgress());
        assertEquals(34, ((SeekBar) phone.view("seekBar2", 1)).getProgress());
        phone.run("seek seekBar 5; seek seekBar2 40; tap delay_confirm2; tap liner_deletee_yes");
        // Subcommand 8 carries both delays as two digits, so 5 is sent as "05".
        assertEquals("SMS to " + PANEL + " via SIM 1: *1234*42*8*05*40*", last(phone));
        assertEquals(5, zoneInt(7, 12));
        assertEquals(40, zoneInt(7, 13));
        assertEquals(Zones.class, phone.activity().getClass());
        assertEquals(8, ((ListView) phone.view("listview_zones", 1)).getCount());
    }

    @Test
    public void zoneDelayShowsTheDelaysOfTheZoneItEdits() {
        Phone phone = device();
        db.updateZoneDelayInOut("1", "2", 12, 34);
        db.updateZoneDelayInOut("1", "7", 56, 78);
        // Opened directly with id 2 and device_id 1, ZoneDelay shows slot 2's delays, not slot
        // 7's.
        phone.open(new Intent(RuntimeEnvironment.getApplication(), ZoneDelay.class).putExtra("phone", PANEL)
                .putExtra("password", "1234").putExtra("id", 2).putExtra("device_id", 1));
        assertEquals(12, ((SeekBar) phone.view("seekBar", 1)).getProgress());
        assertEquals(34, ((SeekBar) phone.view("seekBar2", 1)).getProgress());
        open(phone.run("back"), Zones.class).run("tap btn_delay");
        Intent opened = phone.activity().getIntent();
        // Zones passes slot 7's delays as extras.
        assertEquals(56, opened.getIntExtra("getZone_delay_in", 0));
        assertEquals(78, opened.getIntExtra("getZone_delay_out", 0));
    }

    @Test
    public void zonesDelayButtonDoesNothingForADeviceWithoutZones() {
        Phone phone = device();
        db.deleteZones("1");
        open(phone, Zones.class).run("tap btn_delay");
        // With no zone rows the delay button opens nothing.
        assertEquals(Zones.class, phone.activity().getClass());
    }

    @Test
    public void nimstatusStartsFromTheStoredZonesAndStoresWhatItSends() {
        Phone phone = device();
        // Slot 2 is stored as in the group, so zone3Check starts checked.
        db.updateZoneNimStatus("1", "0", 0, 1);
        db.updateZoneNimStatus("1", "2", 1, 1);
        open(phone, Zones.class).run("tap btn_nimstatus");
        assertTrue(phone.checked("zone3Check") && !phone.checked("zone1Check"));
        assertTrue(phone.checked("voiceon") && !phone.checked("voiceoff"));
        phone.run("tap zone3Check; tap zone5Check; tap zone8Check; tap voiceoff; tap btn_nimstatus_submit; tap liner_deletee_yes");
        // The 0 is the voice choice, followed by one digit for each zone 1 to 8: zones 5 and 8 are
        // set.
        assertEquals("SMS to " + PANEL + " via SIM 1: *1234*32*0*00001001*", last(phone));
        StringBuilder stored = new StringBuilder();
        for (int slot = 0; slot < 8; slot++) {
            // Two digits per slot: column 7 is the zone's membership and column 8 the voice flag,
            // so slots 4 and 7 give "10" and every other slot "00".
            stored.append(zoneInt(slot, 7)).append(zoneInt(slot, 8));
        }
        assertEquals("0000000010000010", stored.toString());
        assertTrue(phone.checked("zone5Check") && !phone.checked("zone3Check"));
    }

    @Test
    public void delayZoneOpensByItsIntentAndSendsTenOrMore() {
        Phone phone = device();
        db.updateZoneDelayTime("1", 30);
        open(phone, delay_zone.class);
        assertEquals(30, ((SeekBar) phone.view("seekBar", 1)).getProgress());
        assertEquals("30/100 ثانیه ", phone.text("seekBaralue"));
        // Confirming before the bar is moved is refused with the same minimum toast as at 9, so
        // both last toasts are the warning and no send is added.
        phone.run("tap delay_confirm; seek seekBar 9; tap delay_confirm");
        assertEquals("حداقل مقدار مجاز 10 میباشد", phone.toasts.get(phone.toasts.size() - 1));
        assertEquals("حداقل مقدار مجاز 10 میباشد", phone.toasts.get(phone.toasts.size() - 2));
        assertEquals(1, phone.sent.size());
        phone.run("seek seekBar 25; tap delay_confirm; tap liner_deletee_yes");
        assertEquals("SMS to " + PANEL + " via SIM 1: *1234*35*25*", last(phone));
        // The delay is stored for every zone, as the first and last slots show.
        assertEquals(25, zoneInt(0, 9));
        assertEquals(25, zoneInt(7, 9));
    }
}
