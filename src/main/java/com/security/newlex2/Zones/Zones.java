/*
 * Lists the stored zones of one alarm device and sends commands to that device by SMS. onCreate
 * reads phone, password and device id from the launching intent, fills the list through
 * updatelistview and wires buttons that open other screens or, after a confirmation dialog, send a
 * command through sentCheck. Both send methods read a subscription id from the device row, send
 * through SmsManager for that SIM and register receivers for the send results, unregistering the
 * previous ones first and again in onDestroy. onResume rebuilds the list and listens for an in-app
 * zone-update broadcast that restarts the screen, and onPause unregisters it, so the two calls
 * stay paired.
 */
package com.security.newlex2.Zones;

import android.app.Activity;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.telephony.SmsManager;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.security.newlex2.ApiCompat;
import com.security.newlex2.Adapters.MainZoneAdapter;
import com.security.newlex2.Classes.ALERT;
import com.security.newlex2.Classes.DBHeler;
import com.security.newlex2.R;
import com.security.newlex2.models.Zone;

import java.util.ArrayList;

public class Zones extends AppCompatActivity {

    String phone;
    String password;
    /**
     * Device row id from the "id" extra; it stays 0 when no extras arrive, and it selects both the
     * zone rows and the row the SIM lookup reads.
     */
    int dev_id;
    /**
     * Subscription id taken from column 10 of the device row before each send; Integer.valueOf
     * throws NumberFormatException when that column is null or not an integer string.
     */
    private int SIMCARD;
    DBHeler dbHeler;
    /**
     * Cursor of the most recent SIM lookup, closed right after its value is read.
     */
    private Cursor cursor;
    ArrayAdapter arrayAdapter;
    ListView listView;
    ArrayList<Zone> zones;
    /**
     * The last Zone built by updatelistview, or null when the device has no zone rows; the delay
     * button reads its id and delay values.
     */
    private Zone zone;
    /**
     * Zone-update listener, created anew in each onResume and unregistered in onPause.
     */
    private BroadcastReceiver mIntentReceiver;
    // The sent and delivered receivers of the last send; the next send and onDestroy unregister them.
    BroadcastReceiver sentReceiver, deliveredReceiver;
    // The sent receiver of sentCheck_two's last send; its next send and onDestroy unregister it.
    private BroadcastReceiver sentTwoReceiver;
    private ProgressDialog progressdialog;
    private SharedPreferences sh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zones);

        Button nimstatusbtn = findViewById(R.id.btn_nimstatus);
        Button delay_btn = findViewById(R.id.btn_delay);
        Button check_btn = findViewById(R.id.update_zone_names);
        listView = findViewById(R.id.listview_zones);
        dbHeler = new DBHeler(Zones.this);
        updatelistview();

        // Receive device data from the caller

        Bundle get_datas = getIntent().getExtras();
        if (get_datas != null) {
            // The caller must supply these extras; "id" must be an int, because unboxing a missing
            // value throws NullPointerException.
            phone = (String) get_datas.get("phone");
            password = (String) get_datas.get("password");
            dev_id = (int) get_datas.get("id");
        }

        nimstatusbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The zero transitions before and after startActivity open the next screen without
                // animation.
                overridePendingTransition(0, 0);
                startActivity(new Intent(Zones.this, Zone_Nimstatus.class)
                        .putExtra("phone", phone)
                        .putExtra("password", password)
                        .putExtra("id", getIntent().getIntExtra("id", 0))
                );
                overridePendingTransition(0, 0);
            }
        });

        check_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The device id is written under "id_Zone" before the dialog opens, so it is
                // stored even when the user answers no; the default 500 applies only when the
                // intent has no "id".
                sh = getSharedPreferences("MySharedPref", MODE_PRIVATE);

                SharedPreferences.Editor myEdit = sh.edit();

                myEdit.putString("id_Zone", String.valueOf(getIntent().getIntExtra("id", 500)));
                myEdit.apply();

                ALERT mAlert = new ALERT(Zones.this);
                mAlert.setTitle("This is Error Warning");
                mAlert.setIcon(android.R.drawable.ic_dialog_alert);
                mAlert.setMessage("آیا ارسال انجام شود؟");
                mAlert.setPositveButton("بله", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With password "1234" the SMS text is "*1234*92*"; the device's reply and
                        // its delivery report are handled by the receivers that sentCheck
                        // registers.
                        sentCheck("*" + password + "*92*");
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
            }
        });

        delay_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // zone is the last row that updatelistview read, not a row the user picked in the
                // list; a device with no stored zones has none, and nothing opens.
                if (zone == null) {
                    return;
                }
                overridePendingTransition(0, 0);
                // Passes the last loaded zone's id and both delay values together with the device
                // credentials, so ZoneDelay can build its own commands.
                startActivity(new Intent(Zones.this, ZoneDelay.class)
                        .putExtra("phone", phone)
                        .putExtra("password", password)
                        .putExtra("id", zone.id)
                        .putExtra("device_id", dev_id)
                        .putExtra("getZone_delay_out", zone.zone_delay_out)
                        .putExtra("getZone_delay_in", zone.zone_delay_in)
                );
                overridePendingTransition(0, 0);
            }
        });


        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toolbar's navigation icon closes this screen.
                finish();
            }
        });

        Log.d("salam", String.valueOf(dev_id));


    }




    void  updatelistview(){
        Log.d("ID_TAG", "onCreate:  Zones updatelistview  =  "+String.valueOf(dev_id));
        dbHeler.getAllZonesTWO().close();
        // Queries only the rows of the current dev_id, passed as a string; zone ends as the last
        // row read, or keeps its earlier value when the query returns none.
        Cursor cursor = dbHeler.getAllZones(String.valueOf(dev_id));

        zones = new ArrayList<>();
        while (cursor.moveToNext()) {
            // Column 0 is the zone id, column 1 its name and columns 2 to 13 integer settings,
            // passed to the Zone constructor in column order.
            zone = new Zone(cursor.getInt(0), cursor.getString(1),
                    cursor.getInt(2), cursor.getInt(3), cursor.getInt(4),
                    cursor.getInt(5), cursor.getInt(6), cursor.getInt(7),
                    cursor.getInt(8), cursor.getInt(9), cursor.getInt(10),
                    cursor.getInt(11), cursor.getInt(12), cursor.getInt(13));
            zones.add(zone);

            if (cursor.getInt(3) == 0){
                Log.d("FFFF", "onItemSelected: "+cursor.getInt(3));
            }

            Log.d("ZONES",
                    String.valueOf(zone.id) + "\n" +
                            ".zone.name " + zone.name +"\n"+
                            ".Device_id " + zone.Device_id +"\n"+
                            ".status " + zone.status +"\n"+
                            ".dingdong" + zone.dingdong + "\n"+
                            ".twentyfourhour " + zone.twentyfourhour +"\n"+
                            ".clopen " + zone.clopen +"\n"+
                            ".nimstaus " + zone.nimstaus +"\n"+
                            ".agirnimstatus " + zone.agirnimstatus +"\n"+
                            ".delaytime " + zone.delaytime +"\n"+
                            ".delay " + zone.delay +"\n"+
                            ".zone_any " + zone.zone_any +"\n"+
                            ".zone_delay_in " + zone.zone_delay_in + "\n" +
                            ".getZone_delay_out " + zone.zone_delay_out);
        }
        // The cursor is closed once all rows are copied into zones, so the adapter never holds a
        // live cursor.
        cursor.close();

        // Each call builds a new list and a new adapter, so any earlier adapter and its data are
        // dropped; the adapter also receives the phone, password and device id.
        arrayAdapter = new
                MainZoneAdapter(
                Zones.this, R.layout.mainzonelayout,
                zones, Zones.this,
                phone, password, dev_id);


        listView.setAdapter(arrayAdapter);
        arrayAdapter.notifyDataSetChanged();
    }


    // Sends the command by SMS through the device's SIM card
    public int sentCheck_two(String message) {
        // Only a sent receiver is registered here; unlike sentCheck, success shows a confirmation
        // toast, and an error shows a toast and closes the screen.
        PendingIntent sentPI;
        // Both send methods use the same "SMS_SENT" action and request code 0, so any sent
        // receivers still registered from either method see each other's results.
        String SENT = "SMS_SENT";

        PendingIntent deliveredPI;
        String DELIVERED = "SMS_DELIVERED";
        // The mutability flag is chosen by API level, with FLAG_IMMUTABLE from API 23 upward.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            sentPI = PendingIntent.getBroadcast(this, 0, new Intent(SENT), PendingIntent.FLAG_IMMUTABLE);
            deliveredPI = PendingIntent.getBroadcast(this, 0, new Intent(DELIVERED), PendingIntent.FLAG_IMMUTABLE);
        } else {
            sentPI = PendingIntent.getBroadcast(this, 0, new Intent(SENT), PendingIntent.FLAG_MUTABLE);
            deliveredPI = PendingIntent.getBroadcast(this, 0, new Intent(DELIVERED), PendingIntent.FLAG_MUTABLE);
        }
//        ---when the SMS has been sent---
        ApiCompat.unregisterReceivers(this, sentTwoReceiver, null);
        // The receiver from the previous call is dropped on the line above first, so repeated
        // sends keep one sent receiver; the new one is stored for the next call and for onDestroy.
        ApiCompat.registerReceiver(this, sentTwoReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context arg0, Intent arg1) {
                // Result codes not listed here, such as a cancelled send, are ignored.
                switch (getResultCode()) {
                    case Activity.RESULT_OK:
                        Toast.makeText(arg0, "پیام با موفقیت ارسال شد و تنظیمات ذخیره شد", Toast.LENGTH_SHORT).show();
                        break;
                    case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
                        Toast.makeText(arg0, "خطا در ارسال پیام", Toast.LENGTH_SHORT).show();
                        finish();
                        break;
                    case SmsManager.RESULT_ERROR_NO_SERVICE:
                        Toast.makeText(arg0, "خطا در ارسال پیام", Toast.LENGTH_SHORT).show();
                        finish();
                        break;
                    case SmsManager.RESULT_ERROR_NULL_PDU:
                        Toast.makeText(arg0, "خطا در ارسال پیام", Toast.LENGTH_SHORT).show();
                        finish();
                        break;
                    case SmsManager.RESULT_ERROR_RADIO_OFF:
                        Toast.makeText(arg0, "خطا در ارسال پیام", Toast.LENGTH_SHORT).show();
                        finish();
                        break;
                }
            }
        }, new IntentFilter(SENT), Context.RECEIVER_NOT_EXPORTED);

        cursor = dbHeler.getDeviceSimCardNumber(dev_id);
        // Column 10 of the device row is read as the subscription id, which decides which SIM
        // sends the message.
        SIMCARD = Integer.valueOf(cursor.getString(10));
        cursor.close();
        Log.d("SIMCARD", "sentCheck: SIMCARD  =  " + SIMCARD);
        SmsManager smsManager = SmsManager.getSmsManagerForSubscriptionId(SIMCARD);
        // phone is the device's number; sentPI and deliveredPI fire the SMS_SENT and SMS_DELIVERED
        // broadcasts that the registered receivers handle.
        smsManager.sendTextMessage(phone, null, message, sentPI, deliveredPI);
        // The return value is always 0, whatever the outcome of the send.
        return 0;
    }




    // Sends the command by SMS through the device's SIM card
    public int sentCheck(String message) {
        // Registers both a sent and a delivered receiver; the sent receiver only reacts to errors,
        // and a successful delivery restarts the screen so it shows the updated zone names.
        PendingIntent sentPI;
        String SENT = "SMS_SENT";

        PendingIntent deliveredPI;
        String DELIVERED = "SMS_DELIVERED";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            sentPI = PendingIntent.getBroadcast(this, 0, new Intent(SENT), PendingIntent.FLAG_IMMUTABLE);
            deliveredPI = PendingIntent.getBroadcast(this, 0, new Intent(DELIVERED), PendingIntent.FLAG_IMMUTABLE);
        } else {
            sentPI = PendingIntent.getBroadcast(this, 0, new Intent(SENT), PendingIntent.FLAG_MUTABLE);
            deliveredPI = PendingIntent.getBroadcast(this, 0, new Intent(DELIVERED), PendingIntent.FLAG_MUTABLE);
        }
//        ---when the SMS has been sent---
        ApiCompat.unregisterReceivers(this, sentReceiver, deliveredReceiver);
        // The flags overload with RECEIVER_NOT_EXPORTED is used from API 33; older levels register
        // with the two-argument overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
        {
            registerReceiver(sentReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context arg0, Intent arg1) {
                    // A successful send is silent here; only the four listed error codes show a
                    // toast and close the screen.
                    switch (getResultCode()) {
                        case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
                            Toast.makeText(arg0, "خطا در ارسال پیام", Toast.LENGTH_SHORT).show();
                            finish();
                            break;
                        case SmsManager.RESULT_ERROR_NO_SERVICE:
                            Toast.makeText(arg0, "خطا در ارسال پیام", Toast.LENGTH_SHORT).show();
                            finish();
                            break;
                        case SmsManager.RESULT_ERROR_NULL_PDU:
                            Toast.makeText(arg0, "خطا در ارسال پیام", Toast.LENGTH_SHORT).show();
                            finish();
                            break;
                        case SmsManager.RESULT_ERROR_RADIO_OFF:
                            Toast.makeText(arg0, "خطا در ارسال پیام", Toast.LENGTH_SHORT).show();
                            finish();
                            break;
                    }
                }
            }, new IntentFilter(SENT), Context.RECEIVER_NOT_EXPORTED);
        }else {
            registerReceiver(sentReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context arg0, Intent arg1) {
                    switch (getResultCode()) {
                        case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
                            Toast.makeText(arg0, "خطا در ارسال پیام", Toast.LENGTH_SHORT).show();
                            finish();
                            break;
                        case SmsManager.RESULT_ERROR_NO_SERVICE:
                            Toast.makeText(arg0, "خطا در ارسال پیام", Toast.LENGTH_SHORT).show();
                            finish();
                            break;
                        case SmsManager.RESULT_ERROR_NULL_PDU:
                            Toast.makeText(arg0, "خطا در ارسال پیام", Toast.LENGTH_SHORT).show();
                            finish();
                            break;
                        case SmsManager.RESULT_ERROR_RADIO_OFF:
                            Toast.makeText(arg0, "خطا در ارسال پیام", Toast.LENGTH_SHORT).show();
                            finish();
                            break;
                    }
                }
            }, new IntentFilter(SENT));
        }
        //---when the SMS has been delivered---
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
        {
            registerReceiver(deliveredReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context arg0, Intent arg1) {
                    // On API 33 and up, both delivery success and failure restart the screen.
                    switch (getResultCode()) {
                        case Activity.RESULT_OK:
                            Toast.makeText(arg0, "نام زون ها بروزرسانی شد ", Toast.LENGTH_SHORT).show();
                            finish();
                            // Restarting with the same intent keeps the phone, password and id
                            // extras, so the new instance loads the same device.
                            startActivity(getIntent());
                            break;
                        case Activity.RESULT_CANCELED:
                            Toast.makeText(getBaseContext(), "SMS not delivered", Toast.LENGTH_SHORT).show();
                            finish();
                            startActivity(getIntent());
                            break;
                    }
                }
            }, new IntentFilter(DELIVERED), Context.RECEIVER_NOT_EXPORTED);
        }else {
            registerReceiver(deliveredReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context arg0, Intent arg1) {
                    // Below API 33, a failed delivery only shows a toast and leaves the screen
                    // open, while success restarts it.
                    switch (getResultCode()) {
                        case Activity.RESULT_OK:
                            Toast.makeText(arg0, "نام زون ها بروزرسانی شد ", Toast.LENGTH_SHORT).show();
                            finish();
                            startActivity(getIntent());
                            break;
                        case Activity.RESULT_CANCELED:
                            Toast.makeText(getBaseContext(), "SMS not delivered", Toast.LENGTH_SHORT).show();
                            break;
                    }
                }
            }, new IntentFilter(DELIVERED));
        }
        // The SIM is looked up only after both receivers are registered, so a quick result
        // broadcast cannot arrive before its handler exists.
        cursor = dbHeler.getDeviceSimCardNumber(dev_id);
        SIMCARD = Integer.valueOf(cursor.getString(10));
        cursor.close();
        Log.d("SIMCARD", "sentCheck: SIMCARD  =  " + SIMCARD);
        SmsManager smsManager = SmsManager.getSmsManagerForSubscriptionId(SIMCARD);
        smsManager.sendTextMessage(phone, null, message, sentPI, deliveredPI);
        return 0;
    }



    @Override
    protected void onResume() {
        super.onResume();
        // arrayAdapter already exists, because onCreate filled the list; onResume runs after
        // onCreate, so this refill is the first one that uses the dev_id read from the extras.
        arrayAdapter.clear();
        updatelistview();
        // filter
        IntentFilter filter = new IntentFilter();
        // This action must match the broadcast sent inside the app when an SMS from the device
        // updates the zone names.
        filter.addAction("SmsMessage.intent.MAIN");
        mIntentReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String msg = intent.getStringExtra("get_ZONES");
                // The literal comes first, so a broadcast without the "get_ZONES" extra gives
                // false instead of a NullPointerException.
                if ("UpdateZONES".equalsIgnoreCase(msg)) {
                    Log.d("MSGGG", "onReceive: " + msg);
                    // Finishing and restarting with the same intent reloads every zone from the
                    // database with no transition animation.
                    finish();
                    overridePendingTransition(0, 0);
                    startActivity(getIntent());
                    overridePendingTransition(0, 0);
                }
            }
        };
        // Not exported: only this app's own broadcasts (IncomingSms') reach it.
        ApiCompat.registerReceiver(this, mIntentReceiver, filter,Context.RECEIVER_NOT_EXPORTED);

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Undoes the registration made in onResume; removing either call unbalances them, and a
        // second unregister of the same receiver throws IllegalArgumentException.
        unregisterReceiver(mIntentReceiver);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The send receivers are not tied to onPause, so send results that arrive while the screen
        // is paused are still handled; they are dropped only here.
        ApiCompat.unregisterReceivers(this, sentReceiver, deliveredReceiver);
        ApiCompat.unregisterReceivers(this, sentTwoReceiver, null);
    }
}
