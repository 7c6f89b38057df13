/*
 * Lets the user choose, for each of a device's eight zones, a 0/1 nimstaus flag plus a shared
 * on/off voice flag. It sends that choice to the device's phone number as one SMS and stores it in
 * the local database only after delivery is reported. onCreate reads the device id, phone and
 * password from the launching intent, loads the zone rows through DBHeler and ticks the checkboxes
 * from them. Submit copies the checkbox states into the z1..z8, voice and agirnimstatus fields and
 * asks for confirmation. The confirm button calls sentCheck, which registers the sent and
 * delivered receivers and sends through the device's stored subscription. On delivery the receiver
 * writes the flags back and restarts the activity with the same intent, so the screen reloads from
 * the stored values.
 */
package com.security.newlex2.Zones;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.telephony.SmsManager;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.security.newlex2.ApiCompat;
import com.security.newlex2.Classes.ALERT;
import com.security.newlex2.Classes.DBHeler;
import com.security.newlex2.R;
import com.security.newlex2.models.Zone;

import java.util.ArrayList;

public class Zone_Nimstatus extends AppCompatActivity
{

    /**
     * Zone rows of this device in cursor order; indices 0 to 7 are treated as zones 1 to 8
     * throughout, so the device needs at least eight rows or onCreate throws
     * IndexOutOfBoundsException.
     */
    private ArrayList<Zone> zones;
    /**
     * Last Zone built by the load loop; the logs read its id after the loop has ended, so it is
     * the final row, not a particular zone.
     */
    private Zone zone;
    /**
     * Destination number for the SMS, taken from the launching intent; getStringExtra gives null
     * when the extra is missing.
     */
    private String phone;
    /**
     * Embedded verbatim in the SMS body; a missing extra gives null, and string concatenation then
     * writes the text "null" into the message.
     */
    private String password;
    private DBHeler dbHeler;
    private ListView listView;
    private ArrayAdapter arrayAdapter;
    /**
     * One checkbox per zone: c1 mirrors zones.get(0) and c8 mirrors zones.get(7).
     */
    private CheckBox c1,c2,c3,c4,c5,c6,c7,c8;
    /**
     * Either "1" or "0", set on each submit and spliced into the SMS body.
     */
    private String voice;
    /**
     * 0/1 copies of c1..c8 taken on submit. The delivered receiver reads these fields when the
     * report arrives, so a second submit before then changes what gets stored for the first
     * message.
     */
    private int z1=0,z2=0,z3=0,z4=0,z5=0,z6=0,z7=0,z8=0;
    /**
     * Device key from the intent's "id" extra, 0 when absent; used for both the zone query and the
     * SIM lookup.
     */
    private int deviceId;
    /**
     * Subscription id parsed from the device record and handed to SmsManager.
     */
    private int SIMCARD;
    private Cursor cursor;
    /**
     * Created in onResume and unregistered in onPause, so it is registered only while the activity
     * is in the foreground.
     */
    private BroadcastReceiver mIntentReceiver;
    // The sent and delivered receivers of the last send; the next send and onDestroy unregister them.
    private BroadcastReceiver sentReceiver, deliveredReceiver;
    private ProgressDialog progressdialog;
    /**
     * 0/1 voice flag set on submit and passed to sentCheck; inside sentCheck the parameter of the
     * same name shadows this field.
     */
    private int agirnimstatus=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zone__nimstatus);

        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Button submit = findViewById(R.id.btn_nimstatus_submit);

        c1 =findViewById (R.id.zone1Check);
        c2 =findViewById (R.id.zone2Check);
        c3 =findViewById (R.id.zone3Check);
        c4 =findViewById (R.id.zone4Check);
        c5 =findViewById (R.id.zone5Check);
        c6 =findViewById (R.id.zone6Check);
        c7 =findViewById (R.id.zone7Check);
        c8 =findViewById (R.id.zone8Check);
        CheckBox von =findViewById (R.id.voiceon);
        CheckBox voff =findViewById (R.id.voiceoff);
        TextView zone1_name =findViewById (R.id.zone1_name);
        TextView zone2_name =findViewById (R.id.zone2_name);
        TextView zone3_name =findViewById (R.id.zone3_name);
        TextView zone4_name =findViewById (R.id.zone4_name);
        TextView zone5_name =findViewById (R.id.zone5_name);
        TextView zone6_name =findViewById (R.id.zone6_name);
        TextView zone7_name =findViewById (R.id.zone7_name);
        TextView zone8_name =findViewById (R.id.zone8_name);
        // Every extra read here must still be present on relaunch, because the delivered receiver
        // restarts this activity with getIntent() and so reuses these same extras.
        phone = getIntent().getStringExtra("phone");

        password = getIntent().getStringExtra("password");

        dbHeler = new DBHeler(this);
        Cursor cursor2 = dbHeler.getAllZones(String.valueOf( getIntent().getIntExtra("id", 0)));
        deviceId = getIntent().getIntExtra("id", 0);
        zones = new ArrayList<>();
        while (cursor2.moveToNext()) {

            // Columns 0 to 13 map by position onto the Zone constructor: column 1 is read as a
            // string and every other column as an int. Reordering the query's columns would
            // silently shift every field.
            zone = new Zone(cursor2.getInt(0),
                    cursor2.getString(1),
                    cursor2.getInt(2),
                    cursor2.getInt(3), cursor2.getInt(4),
                cursor2.getInt(5),
                    cursor2.getInt(6),
                    cursor2.getInt(7),
                    cursor2.getInt(8),
                    cursor2.getInt(9),
                    cursor2.getInt(10),
                    cursor2.getInt(11),
                    cursor2.getInt(12),
                    cursor2.getInt(13));

            zones.add(zone);
            if (cursor2.getInt(3)==0)
            {
                Log.d("FFFF", "onItemSelected: "+cursor2.getInt(3));
            }

            Log.d("ZONESNIMEST", String.valueOf(zone.id)+"\n" +
                            ".zone.name "+zone.name+"\n" +
                            ".Device_id "+zone.Device_id+"\n" +
                            ".status "+zone.status+"\n" +
                            ".dingdong"+zone.dingdong+"\n" +
                            ".twentyfourhour "+zone.twentyfourhour+"\n" +
                            ".clopen "+zone.clopen+"\n" +
                            ".nimstaus "+zone.nimstaus+"\n" +
                            ".agirnimstatus "+zone.agirnimstatus+"\n" +
                            ".delaytime "+zone.delaytime+"\n" +
                            ".delay "+zone.delay+"\n" +
                            ".zone_any "+zone.zone_any+"\n" +
                            ".zone_delay_in "+zone.zone_delay_in+"\n" +
                            ".getZone_delay_out "+zone.zone_delay_out
                    );
        }
        cursor2.moveToFirst();
        cursor2.close();
        // updatelistview runs the same query again and replaces zones, so the checks below read
        // the second load.
        updatelistview();

        Log.d("ZONESNIMEST", String.valueOf(zone.id)+"\n" +
                ".zone.get(0) "+zones.get(0).nimstaus+"\n" +
                ".zone.get(1) "+zones.get(1).nimstaus+"\n" +
                ".zone.get(2) "+zones.get(2).nimstaus+"\n" +
                ".zone.get(3) "+zones.get(3).nimstaus+"\n" +
                ".zone.get(4) "+zones.get(4).nimstaus+"\n" +
                ".zone.get(5) "+zones.get(5).nimstaus+"\n" +
                ".zone.get(6) "+zones.get(6).nimstaus+"\n" +
                ".zone.get(7) "+zones.get(7).nimstaus
        );
        // Only a stored value of exactly 1 ticks a box; 0 or any other value leaves the box as
        // updatelistview left it.
        if (zones.get(0).nimstaus==1)
        {
            c1.setChecked(true);
        }
        if (zones.get(1).nimstaus==1)
        {
            c2.setChecked(true);
        }
        if (zones.get(2).nimstaus==1)
        {
            c3.setChecked(true);
        }
        if (zones.get(3).nimstaus==1)
        {
            c4.setChecked(true);
        }
        if (zones.get(4).nimstaus==1)
        {
            c5.setChecked(true);
        }
        if (zones.get(5).nimstaus==1)
        {
            c6.setChecked(true);
        }
        if (zones.get(6).nimstaus==1)
        {
            c7.setChecked(true);
        }
        if (zones.get(7).nimstaus==1)
        {
            c8.setChecked(true);
        }
        // The voice state is read from the first zone only. The delivered receiver writes the same
        // agirnimstatus to all eight rows, so the rows agree after a successful send.
        if(zones.get(0).agirnimstatus==1){
            von.setChecked(true);
        }else
        {
            voff.setChecked(true);
        }
        // von and voff act as a pair: clicking one unchecks the other. Clicking the one that is
        // already checked unchecks it as well, which leaves both boxes clear.
        voff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                von.setChecked(false);
            }
        });
        von.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                voff.setChecked(false);
            }
        });


        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // Each box becomes 1 when checked and 0 otherwise; these become the eight digits
                // of the message, in zone order.
                if (c1.isChecked())
                {
                    z1=1;
                }else {
                    z1=0;
                }
                if (c2.isChecked())
                {
                    z2=1;
                }else {
                    z2=0;
                }
                if (c3.isChecked())
                {
                    z3=1;
                }else {
                    z3=0;
                }
                if (c4.isChecked())
                {
                    z4=1;
                }else {
                    z4=0;
                }
                if (c5.isChecked())
                {
                    z5=1;
                }else {
                    z5=0;
                }
                if (c6.isChecked())
                {
                    z6=1;
                }else {
                    z6=0;
                }
                if (c7.isChecked())
                {
                    z7=1;
                }else {
                    z7=0;
                }
                if (c8.isChecked())
                {
                    z8=1;
                }else {
                    z8=0;
                }

                // With both boxes clear (possible through the pair listeners above), control falls
                // to the last branch, so the result is sent the same as voff.
                if (von.isChecked()) {
                    voice = "1";
                    agirnimstatus = 1;
                } else if (voff.isChecked()) {
                    voice = "0";
                    agirnimstatus = 0;
                } else {
                    voice = "0";
                    agirnimstatus = 0;
                }

                Log.d("ZONESNIMEST", String.valueOf(zone.id)+"\n" +
                                ".zone.get(0) "+zones.get(0).nimstaus+"\n" +
                                ".zone.get(1) "+zones.get(1).nimstaus+"\n" +
                                ".zone.get(2) "+zones.get(2).nimstaus+"\n" +
                                ".zone.get(3) "+zones.get(3).nimstaus+"\n" +
                                ".zone.get(4) "+zones.get(4).nimstaus+"\n" +
                                ".zone.get(5) "+zones.get(5).nimstaus+"\n" +
                                ".zone.get(6) "+zones.get(6).nimstaus+"\n" +
                                ".zone.get(7) "+zones.get(7).nimstaus
                        );



                //--------------------------------Alert---------------------------------------------------------

                final ALERT mAlert = new ALERT(Zone_Nimstatus.this);
                // Settings are sent only from this dialog's positive button; the negative button
                // just dismisses it and nothing is sent or stored.
                mAlert.setTitle("This is Error Warning");

                mAlert.setIcon(android.R.drawable.ic_dialog_alert);
                mAlert.setMessage("آیا تنظیمات ارسال شود؟");

                mAlert.setPositveButton("بله", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                         // Body layout is "*", password, "*32*", voice, "*", the eight zone
                         // digits, then "*". With password 1234, voice on and only zones 1 and 3
                         // checked, the body is *1234*32*1*10100000*.
                         sentCheck("*"+password+"*32*"+voice+"*"+String.valueOf(z1)+String.valueOf(z2)+String.valueOf(z3)+String.valueOf(z4)+String.valueOf(z5)+String.valueOf(z6)+String.valueOf(z7)+String.valueOf(z8)+"*",agirnimstatus);
                        mAlert.dismiss();
                    }
                });

                mAlert.setNegativeButton("خیر", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mAlert.dismiss();
                    }
                });
                mAlert.show();

                //--------------------------------Alert---------------------------------------------------------


            }
        });


    }
    /**
     * Re-queries deviceId's zones, replaces zones and ticks each box whose row has nimstaus 1. It
     * only ever calls setChecked(true), so a box that is already ticked stays ticked. listView and
     * arrayAdapter are not touched.
     */
    @SuppressLint("LongLogTag")
    void updatelistview() {

        Log.d("ID_TAG", "onCreate:  Zones updatelistview  =  " + String.valueOf(deviceId));


        Cursor cursor2 = dbHeler.getAllZones(String.valueOf(deviceId));
        zones = new ArrayList<>();
        while (cursor2.moveToNext()) {
            zone = new Zone(cursor2.getInt(0),
                    cursor2.getString(1),
                    cursor2.getInt(2),
                    cursor2.getInt(3), cursor2.getInt(4),
                    cursor2.getInt(5),
                    cursor2.getInt(6),
                    cursor2.getInt(7),
                    cursor2.getInt(8),
                    cursor2.getInt(9),
                    cursor2.getInt(10),
                    cursor2.getInt(11),
                    cursor2.getInt(12),
                    cursor2.getInt(13));

            zones.add(zone);
            if (cursor2.getInt(3)==0)
            {
                Log.d("FFFF", "onItemSelected: "+cursor2.getInt(3));
            }

            Log.d("ZONESNIMEST", String.valueOf(zone.id)+"\n" +
                    ".zone.name "+zone.name+"\n" +
                    ".Device_id "+zone.Device_id+"\n" +
                    ".status "+zone.status+"\n" +
                    ".dingdong"+zone.dingdong+"\n" +
                    ".twentyfourhour "+zone.twentyfourhour+"\n" +
                    ".clopen "+zone.clopen+"\n" +
                    ".nimstaus "+zone.nimstaus+"\n" +
                    ".agirnimstatus "+zone.agirnimstatus+"\n" +
                    ".delaytime "+zone.delaytime+"\n" +
                    ".delay "+zone.delay+"\n" +
                    ".zone_any "+zone.zone_any+"\n" +
                    ".zone_delay_in "+zone.zone_delay_in+"\n" +
                    ".getZone_delay_out "+zone.zone_delay_out
            );
        }
        cursor2.moveToFirst();
        cursor2.close();
        if (zones.get(0).nimstaus==1)
        {
            c1.setChecked(true);
        }
        if (zones.get(1).nimstaus==1)
        {
            c2.setChecked(true);
        }
        if (zones.get(2).nimstaus==1)
        {
            c3.setChecked(true);
        }
        if (zones.get(3).nimstaus==1)
        {
            c4.setChecked(true);
        }
        if (zones.get(4).nimstaus==1)
        {
            c5.setChecked(true);
        }
        if (zones.get(5).nimstaus==1)
        {
            c6.setChecked(true);
        }
        if (zones.get(6).nimstaus==1)
        {
            c7.setChecked(true);
        }
        if (zones.get(7).nimstaus==1)
        {
            c8.setChecked(true);
        }

    }
    /**
     * Sends messageBody to phone and wires up the result callbacks; it always returns 0 and the
     * caller ignores the value. Database writes happen only in the delivered callback, so a
     * message that is sent but never reported delivered leaves the stored settings unchanged.
     */
    @SuppressLint("LongLogTag")
    public int sentCheck(String messageBody, int agirnimstatus) {

        Log.d("sentCheck", "sentCheck: " + zones.get(0).Device_id+"     "+z1);
        Log.d("sentCheck", "sentCheck: " + zones.get(1).Device_id+"     "+z2);
        Log.d("sentCheck", "sentCheck: " + zones.get(2).Device_id+"     "+z3);
        Log.d("sentCheck", "sentCheck: " + zones.get(4).Device_id+"     "+z4);
        Log.d("sentCheck", "sentCheck: " + zones.get(5).Device_id+"     "+z5);
        Log.d("sentCheck", "sentCheck: " + zones.get(6).Device_id+"     "+z6);
        Log.d("sentCheck", "sentCheck: " + zones.get(7).Device_id+"     "+z7);

        PendingIntent sentPI;
        PendingIntent deliveredPI;
        // Both intents are explicit to this package and share request code 0; their different
        // actions keep the two PendingIntents distinct. Below Android M the flag passed is
        // FLAG_MUTABLE rather than FLAG_IMMUTABLE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            sentPI = PendingIntent.getBroadcast(this, 0, new Intent("SMS_SENT").setPackage(getPackageName()), PendingIntent.FLAG_IMMUTABLE);
            deliveredPI = PendingIntent.getBroadcast(this, 0, new Intent("SMS_DELIVERED").setPackage(getPackageName()), PendingIntent.FLAG_IMMUTABLE);
        } else {
            sentPI = PendingIntent.getBroadcast(this, 0, new Intent("SMS_SENT").setPackage(getPackageName()), PendingIntent.FLAG_MUTABLE);
            deliveredPI = PendingIntent.getBroadcast(this, 0, new Intent("SMS_DELIVERED").setPackage(getPackageName()), PendingIntent.FLAG_MUTABLE);
        }

        //---when the SMS has been sent---
        ApiCompat.unregisterReceivers(this, sentReceiver, deliveredReceiver);
        // Android 13 and later call registerReceiver with the not-exported flag directly, while
        // older versions go through ApiCompat with the same flag. Both branches build the same
        // pair of receivers.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

            registerReceiver(sentReceiver = new BroadcastReceiver() {
                @SuppressLint("WrongConstant")
                public void onReceive(Context arg0, Intent arg1) {
                    // Only these four radio error codes show the error toast; success and any
                    // other code fall through silently, because success is handled by the
                    // delivered receiver.
                    switch (getResultCode()) {
                        case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
                            Toast.makeText(arg0, "خطا در ارسال پیام",
                                    Toast.LENGTH_SHORT).show();
                            break;
                        case SmsManager.RESULT_ERROR_NO_SERVICE:
                            Toast.makeText(arg0, "خطا در ارسال پیام",
                                    Toast.LENGTH_SHORT).show();
                            break;
                        case SmsManager.RESULT_ERROR_NULL_PDU:
                            Toast.makeText(arg0, "خطا در ارسال پیام",
                                    Toast.LENGTH_SHORT).show();
                            break;
                        case SmsManager.RESULT_ERROR_RADIO_OFF:
                            Toast.makeText(arg0, "خطا در ارسال پیام",
                                    Toast.LENGTH_SHORT).show();
                            break;
                    }
                }
            }, new IntentFilter("SMS_SENT"), RECEIVER_NOT_EXPORTED);

            //---when the SMS has been delivered---
            registerReceiver(deliveredReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context arg0, Intent arg1) {
                    // RESULT_OK stores the flags, shows the success toast and relaunches;
                    // RESULT_CANCELED only shows a toast; any other code does nothing.
                    switch (getResultCode()) {
                        case Activity.RESULT_OK:
                            try {
                                // Each row is addressed by its Device_id and its position as the
                                // string "0" to "7", paired with the matching checkbox flag. All
                                // eight rows get the agirnimstatus passed to this sentCheck call.
                                dbHeler.updateZoneNimStatus(String.valueOf(zones.get(0).Device_id), "0", z1, agirnimstatus);
                                dbHeler.updateZoneNimStatus(String.valueOf(zones.get(1).Device_id), "1", z2, agirnimstatus);
                                dbHeler.updateZoneNimStatus(String.valueOf(zones.get(2).Device_id), "2", z3, agirnimstatus);
                                dbHeler.updateZoneNimStatus(String.valueOf(zones.get(3).Device_id), "3", z4, agirnimstatus);
                                dbHeler.updateZoneNimStatus(String.valueOf(zones.get(4).Device_id), "4", z5, agirnimstatus);
                                dbHeler.updateZoneNimStatus(String.valueOf(zones.get(5).Device_id), "5", z6, agirnimstatus);
                                dbHeler.updateZoneNimStatus(String.valueOf(zones.get(6).Device_id), "6", z7, agirnimstatus);
                                dbHeler.updateZoneNimStatus(String.valueOf(zones.get(7).Device_id), "7", z8, agirnimstatus);
                                Toast.makeText(arg0,"پیام با موفقیت ارسال شد وتنظیمات ذخیره شد", Toast.LENGTH_SHORT).show();
                                // finish followed by startActivity(getIntent()) reopens this
                                // screen with the original extras, so onCreate reloads and shows
                                // the newly stored flags.
                                finish();
                                startActivity(getIntent());
                            } catch (Exception e) {
                                Toast.makeText(arg0,"مشکلی پیش امده", Toast.LENGTH_SHORT).show();
                            }

                            break;
                        case Activity.RESULT_CANCELED:
                            Toast.makeText(getBaseContext(), "SMS not delivered",
                                    Toast.LENGTH_SHORT).show();
                            break;
                    }
                }
            }, new IntentFilter("SMS_DELIVERED"), RECEIVER_NOT_EXPORTED);
        } else {
            //---when the SMS has been sent---
            ApiCompat.registerReceiver(this, sentReceiver = new BroadcastReceiver() {
                @SuppressLint("WrongConstant")
                public void onReceive(Context arg0, Intent arg1) {
                    switch (getResultCode()) {
                        case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
                            Toast.makeText(arg0, "خطا در ارسال پیام",
                                    Toast.LENGTH_SHORT).show();
                            break;
                        case SmsManager.RESULT_ERROR_NO_SERVICE:
                            Toast.makeText(arg0, "خطا در ارسال پیام",
                                    Toast.LENGTH_SHORT).show();
                            break;
                        case SmsManager.RESULT_ERROR_NULL_PDU:
                            Toast.makeText(arg0, "خطا در ارسال پیام",
                                    Toast.LENGTH_SHORT).show();
                            break;
                        case SmsManager.RESULT_ERROR_RADIO_OFF:
                            Toast.makeText(arg0, "خطا در ارسال پیام",
                                    Toast.LENGTH_SHORT).show();
                            break;
                    }
                }
            }, new IntentFilter("SMS_SENT"), Context.RECEIVER_NOT_EXPORTED);

            //---when the SMS has been delivered---
            ApiCompat.registerReceiver(this, deliveredReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context arg0, Intent arg1) {
                    // This receiver duplicates the Android 13 one above rather than sharing code,
                    // so any change to the write or toast logic has to be made in both places.
                    switch (getResultCode()) {
                        case Activity.RESULT_OK:
                            try {
                                dbHeler.updateZoneNimStatus(String.valueOf(zones.get(0).Device_id), "0", z1, agirnimstatus);
                                dbHeler.updateZoneNimStatus(String.valueOf(zones.get(1).Device_id), "1", z2, agirnimstatus);
                                dbHeler.updateZoneNimStatus(String.valueOf(zones.get(2).Device_id), "2", z3, agirnimstatus);
                                dbHeler.updateZoneNimStatus(String.valueOf(zones.get(3).Device_id), "3", z4, agirnimstatus);
                                dbHeler.updateZoneNimStatus(String.valueOf(zones.get(4).Device_id), "4", z5, agirnimstatus);
                                dbHeler.updateZoneNimStatus(String.valueOf(zones.get(5).Device_id), "5", z6, agirnimstatus);
                                dbHeler.updateZoneNimStatus(String.valueOf(zones.get(6).Device_id), "6", z7, agirnimstatus);
                                dbHeler.updateZoneNimStatus(String.valueOf(zones.get(7).Device_id), "7", z8, agirnimstatus);
                                Toast.makeText(arg0,"پیام با موفقیت ارسال شد وتنظیمات ذخیره شد", Toast.LENGTH_SHORT).show();
                                finish();
                                startActivity(getIntent());
                            } catch (Exception e) {
                                Toast.makeText(arg0,"مشکلی پیش امده", Toast.LENGTH_SHORT).show();
                            }

                            break;
                        case Activity.RESULT_CANCELED:
                            Toast.makeText(getBaseContext(), "SMS not delivered",
                                    Toast.LENGTH_SHORT).show();
                            break;
                    }
                }
            }, new IntentFilter("SMS_DELIVERED"), Context.RECEIVER_NOT_EXPORTED);
        }


        // Column 10 of the device record is parsed as an int subscription id. A non-numeric value
        // throws NumberFormatException here, after the receivers are registered but before
        // anything is sent.
        cursor = dbHeler.getDeviceSimCardNumber(deviceId);
        SIMCARD = Integer.parseInt(cursor.getString(10));
        cursor.close();
        Log.d("SIMCARD", "sentCheck: SIMCARD  =  " + SIMCARD);
        // Sends through that specific subscription rather than the default one; sentPI and
        // deliveredPI are what later trigger the two receivers registered above.
        SmsManager smsManager = SmsManager.getSmsManagerForSubscriptionId(SIMCARD);

        smsManager.sendTextMessage(phone, null, messageBody, sentPI, deliveredPI);


        return 0;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A fresh receiver object is created on every resume, so unregistering it here keeps at
        // most one registered at a time.
        unregisterReceiver(mIntentReceiver);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The sent and delivered receivers survive onPause and are removed only here or by the
        // next send. A delivery report that arrives while the activity is paused therefore still
        // stores the flags and relaunches the screen.
        ApiCompat.unregisterReceivers(this, sentReceiver, deliveredReceiver);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Each resume builds a new receiver for this in-app action, which is why onPause must
        // remove the previous one before the next resume.
        IntentFilter intentSFilter = new IntentFilter("SmsMessage.intent.MAIN");

        mIntentReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                intent.getStringExtra("get_STATUS_data");

            }
        };
        ApiCompat.registerReceiver(this, mIntentReceiver, intentSFilter, Context.RECEIVER_NOT_EXPORTED);

    }

}
