/*
 * Presents the menu of functions for one device. Most cards open another screen and pass along the
 * phone number, device id and password that this activity received in its launch intent. The date
 * card and the update row instead text the device after a yes/no dialog, through sentCheck.
 * sentCheck takes the SIM subscription stored for the device in the database and sends one SMS. It
 * registers fresh receivers for the sent and delivered reports on every call, and a delivery
 * report either reloads this screen or closes it. The device id is also written to shared
 * preferences when the screen opens and again before some actions.
 */
package com.security.newlex2;

import android.app.Activity;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.telephony.SmsManager;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.security.newlex2.Classes.ALERT;
import com.security.newlex2.Classes.DBHeler;
import com.security.newlex2.Remotes.Remotes;
import com.security.newlex2.Zones.Zones;

import java.util.Locale;

/**
 * Fields hold the launch extras and the database helper, which the click handlers and sentCheck
 * read later, long after onCreate returns.
 */
public class Functions extends AppCompatActivity {


    //SMS ----------------------------------------------------------------------------------------------------------------------------------
    SmsManager smsManager;
    /**
     * Number the SMS is sent to, taken from the "phone" extra; null if the launcher set none.
     */
    String phone;
    /**
     * Device password from the "password" extra; passed on to child screens and placed inside the
     * update command.
     */
    String password;
    /**
     * Database helper, created once in onCreate; sentCheck reads the device's SIM subscription
     * through it.
     */
    DBHeler dbHeler;
    private ProgressDialog progressdialog;
    /**
     * Database id of the device; 0 when the "id" extra is missing.
     */
    private int deviceId;
    /**
     * Reassigned to the same "MySharedPref" file each time it is used, so every write below lands
     * in one preference file.
     */
    private SharedPreferences sh;

    //SIMCARD
    private Cursor cursor;
    /**
     * Subscription id read from the device's row; overwritten on every sentCheck call.
     */
    private int SIMCARD;
    // The sent and delivered receivers of the last send; the next send and onDestroy unregister them.
    BroadcastReceiver sentReceiver, deliveredReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Forces English as the default locale and applies it to the base resources before
        // setContentView, so the layout inflates with English resources whatever the phone's
        // language.
        Locale locale = new Locale("en");
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());






        setContentView(R.layout.activity_functions);
        Toolbar toolbar = findViewById(R.id.functiontoolbar);
        setSupportActionBar(toolbar);
        // The toolbar's back arrow just finishes this activity and returns to whatever launched
        // it.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        // Default SMS manager; sentCheck does not use it and sends through a per-subscription
        // manager instead.
        smsManager= SmsManager.getDefault();

        //DBHelper---------------------------------------------------------------------------------------------------
        dbHeler = new DBHeler(this);

        // id --------------------------------------------------------------------------------
        deviceId = getIntent().getIntExtra("id", 0);

        //phone
        phone = getIntent().getStringExtra("phone");

        // password --------------------------------------------------------------------------------
        password = getIntent().getStringExtra("password");

        //Card view---------------------------------------------------------------------------------------------
        CardView agir = (findViewById(R.id.card_agir));
        CardView date = (findViewById(R.id.card_date));
        CardView active_deactive_report = (findViewById(R.id.active_deactive_report));
        CardView admins = (findViewById(R.id.admins));
        CardView charge = (findViewById(R.id.charge));
        CardView antenna = (findViewById(R.id.antenna));
        CardView remote = (findViewById(R.id.card_remote));
        CardView timers = (findViewById(R.id.timers));
        CardView zone_setting = (findViewById(R.id.card_zones_setting));
        CardView language = (findViewById(R.id.card_language));
        CardView BatteryStatus = (findViewById(R.id.battery_status));

        // The update entry is a LinearLayout rather than a card, but like the date card it sends
        // an SMS instead of opening a screen.
        LinearLayout update = findViewById(R.id.updddd_linear);



        // Stores the device id as text, e.g. an id extra of 7 is saved as "7"; with no id extra
        // the fallback 500 is saved as "500".
        sh = getSharedPreferences("MySharedPref", MODE_PRIVATE);

        SharedPreferences.Editor myEdit6 = sh.edit();

        myEdit6.putString("deviceid_AllSettingsUpdates", String.valueOf(getIntent().getIntExtra("id", 500)));

        myEdit6.apply();






        // Writes the same id again, together with the phone number; apply queues the write, so
        // onCreate does not wait on disk.
        sh = getSharedPreferences("MySharedPref", MODE_PRIVATE);

        SharedPreferences.Editor myEdit5 = sh.edit();

        myEdit5.putString("deviceid_AllSettingsUpdates", String.valueOf(getIntent().getIntExtra("id", 500)));
        myEdit5.putString("phone_AllSettingsUpdates", phone);

        myEdit5.apply();





        //Agir------------------------------------------------------------------------------------------------------------------------

        agir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Any exception while reading the status or starting the screen is caught and
                // shown as a short toast, so the tap does not crash the menu.
                try {



                    // The returned value is discarded; an exception thrown here still reaches the
                    // catch below and keeps Agir from opening.
                    dbHeler.getStatus(deviceId);
                    Log.d("tag", String.valueOf(deviceId));
                    // Zero enter and exit animation ids request no transition animation around the
                    // screen switch.
                    overridePendingTransition(0, 0);
                    startActivity(new Intent(Functions.this, Agir.class)

                            .putExtra("phone", phone)

                            .putExtra("id", deviceId)
                            .putExtra("password", password)

                    );
                    overridePendingTransition(0, 0);
                }

                catch (Exception e)
                {
                    Toast.makeText(Functions.this, "ارسال پیام انجام نشد", Toast.LENGTH_SHORT).show();
                }
            }
        });

        //remote

        remote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Like every navigation card, passes the same three extras so the next screen
                // addresses the same device.
                overridePendingTransition(0, 0);
                startActivity(new Intent(Functions.this, Remotes.class)

                        .putExtra("id", deviceId)
                        .putExtra("phone", phone)
                        .putExtra("password", password)

                );
                overridePendingTransition(0, 0);
            }
        });

        // settings Zones

        zone_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                    overridePendingTransition(0, 0);
                    Intent intent = new Intent(Functions.this, Zones.class);
                    intent.putExtra("phone", phone);
                    intent.putExtra("id", deviceId);
                    intent.putExtra("password", password);
                    startActivity(intent);
                    overridePendingTransition(0, 0);

            }
        });

        // Active | Deactive Report

        active_deactive_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                overridePendingTransition(0, 0);


                startActivity(new Intent(Functions.this, ActiveDeactiveReport.class)

                        .putExtra("phone", phone)

                        .putExtra("id", deviceId)
                        .putExtra("password", password)
                );
                overridePendingTransition(0, 0);
            }
        });


        // charge

        charge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {



                    overridePendingTransition(0, 0);
                    startActivity(new Intent(Functions.this, charge.class)
                            //phone
                            .putExtra("phone", phone)
                            //id
                            .putExtra("id", deviceId)

                            .putExtra("password", password)

                    );
                    overridePendingTransition(0, 0);
            }
        });


        // Admins

        admins.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {



                // Writes the stored device id again just before the admins screen opens, so the
                // preference holds this screen's id at that moment.
                sh = getSharedPreferences("MySharedPref", MODE_PRIVATE);

                SharedPreferences.Editor myEdit1 = sh.edit();

                myEdit1.putString("deviceid_AllSettingsUpdates", String.valueOf(getIntent().getIntExtra("id", 500)));

                myEdit1.apply();



                    overridePendingTransition(0, 0);
                    startActivity(new Intent(Functions.this, admins.class)

                            .putExtra("phone", phone)

                            .putExtra("id", deviceId)

                                    .putExtra("password", password)

                    );
                    overridePendingTransition(0, 0);
            }
        });


        // date

        date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Asks for confirmation first; only the positive button sends anything.
                final ALERT mAlert = new ALERT(Functions.this);

                mAlert.setTitle("This is Error Warning");

                mAlert.setIcon(android.R.drawable.ic_dialog_alert);

                mAlert.setMessage("آیا ارسال انجام شود؟");

                mAlert.setPositveButton("بله", new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        // Sends the literal word "date" as the message body, with no password
                        // around it.
                        sentCheck("date");

                        mAlert.dismiss();

                    }

                });

                // The negative button only closes the dialog, so sentCheck is not called and no
                // SMS is sent.
                mAlert.setNegativeButton("خیر", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mAlert.dismiss();
                    }
                });

                mAlert.show();


            }
        });

        timers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                overridePendingTransition(0, 0);
                startActivity(new Intent(Functions.this, timers.class)


                        .putExtra("phone", phone)

                        .putExtra("id", deviceId)

                        .putExtra("password", password)

                );
                overridePendingTransition(0, 0);
            }
        });

        antenna.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                overridePendingTransition(0, 0);
                startActivity(new Intent(Functions.this, Antenna.class)

                        //phone
                        .putExtra("phone", phone)
                        //id
                        .putExtra("id", deviceId)

                        .putExtra("password", password)


                );
                overridePendingTransition(0, 0);
            }
        });


        // change language
        language.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                overridePendingTransition(0, 0);
                startActivity(new Intent(Functions.this, LanguageActivity.class)

                        //phone
                        .putExtra("phone", phone)
                        //id
                        .putExtra("id", deviceId)

                        .putExtra("password", password)


                );
                overridePendingTransition(0, 0);


            }

        });


        // battery status

        BatteryStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Unlike the other cards, this start is not wrapped in zero-animation calls, so
                // the default transition plays.
                startActivity(new Intent(Functions.this, Activitystatus.class)
                        .putExtra("phone", phone)
                        .putExtra("id", deviceId)
                        .putExtra("password", password)
                );

            }
        });

        //Update

        update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Saves the device id before the dialog appears, so it is stored even if the user
                // then cancels.
                sh = getSharedPreferences("MySharedPref", MODE_PRIVATE);

                SharedPreferences.Editor myEdit6 = sh.edit();

                myEdit6.putString("deviceid_AllSettingsUpdates", String.valueOf(getIntent().getIntExtra("id", 500)));

                myEdit6.apply();
                String aaaa = "aa" + String.valueOf(14);
                Log.d("aa144444", "onClick: "+aaaa);

                final ALERT mAlert = new ALERT(Functions.this);

                mAlert.setTitle("This is Error Warning");

                mAlert.setIcon(android.R.drawable.ic_dialog_alert);

                mAlert.setMessage("آیا ارسال انجام شود؟");

                mAlert.setPositveButton("بله", new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        // Builds the command from the password and code 91 between asterisks: for
                        // password abc the body is "*abc*91*". A null password becomes the text
                        // "null".
                        sentCheck("*" + password + "*" + "91" + "*");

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

    }


    //Message---------------------------------------------------------------------------------------------------------------

    public int sentCheck(String message) {

        // Each call replaces the last send's two receivers with two new ones and sends exactly one
        // message. The return value is always 0 and says nothing about the outcome.
        PendingIntent sent;
        // Both PendingIntents use request code 0 and differ only by action. Later calls therefore
        // get back the matching existing PendingIntent instead of a new one for each message.
        PendingIntent delivered;

        // From API 23 the intents are marked immutable. The explicit package addresses each
        // broadcast to this app alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            sent = PendingIntent.getBroadcast(
                    this, 0,
                    new Intent("SMS_SENT").setPackage(getPackageName()),
                    PendingIntent.FLAG_IMMUTABLE);

            delivered = PendingIntent.getBroadcast(
                    this, 0,
                    new Intent("SMS_DELIVERED").setPackage(getPackageName()),
                    PendingIntent.FLAG_IMMUTABLE);
        } else {
            sent = PendingIntent.getBroadcast(
                    this, 0,
                    new Intent("SMS_SENT").setPackage(getPackageName()),
                    PendingIntent.FLAG_MUTABLE);

            delivered = PendingIntent.getBroadcast(
                    this, 0,
                    new Intent("SMS_DELIVERED").setPackage(getPackageName()),
                    PendingIntent.FLAG_MUTABLE);
        }

        // Removes the previous call's receivers before registering new ones, so repeated sends
        // don't pile up receivers that would all fire on one broadcast.
        ApiCompat.unregisterReceivers(this, sentReceiver, deliveredReceiver);
        // API 33 and later use the registerReceiver overload that takes an export flag.
        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps from reaching these receivers.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

            registerReceiver(sentReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // The sent report reacts only to the four listed errors. RESULT_OK and any
                    // other code pass silently and leave the outcome to the delivery report.
                    switch (getResultCode()) {

                        case Activity.RESULT_OK:
                            break;

                        case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
                            Toast.makeText(context, "خطا در ارسال پیام", Toast.LENGTH_SHORT).show();

                            break;

                        case SmsManager.RESULT_ERROR_NO_SERVICE:
                            Toast.makeText(context, "خطا در ارسال پیام", Toast.LENGTH_SHORT).show();

                            break;

                        case SmsManager.RESULT_ERROR_NULL_PDU:
                            Toast.makeText(context, "خطا در ارسال پیام", Toast.LENGTH_SHORT).show();

                            break;

                        case SmsManager.RESULT_ERROR_RADIO_OFF:
                            Toast.makeText(context, "خطا در ارسال پیام", Toast.LENGTH_SHORT).show();

                            break;
                    }
                }
            }, new IntentFilter("SMS_SENT"), Context.RECEIVER_NOT_EXPORTED);

            registerReceiver(deliveredReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // On a successful delivery the screen finishes and starts again with the same
                    // intent, which reloads it with the same extras. Any listed error shows a
                    // toast and closes the screen without restarting it.
                    switch (getResultCode()) {
                        case Activity.RESULT_OK:
                            finish();
                            startActivity(getIntent());

                            break;
                        case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
                        case SmsManager.RESULT_ERROR_NO_SERVICE:
                        case SmsManager.RESULT_ERROR_NULL_PDU:
                        case SmsManager.RESULT_ERROR_RADIO_OFF:
                            Toast.makeText(context, "خطا در ارسال پیام", Toast.LENGTH_SHORT).show();

                            finish();
                            break;
                    }
                }
            }, new IntentFilter("SMS_DELIVERED"), Context.RECEIVER_NOT_EXPORTED);


        } else {

            // Below API 33 the same two receivers are registered without an export flag.
            registerReceiver(sentReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    switch (getResultCode()) {

                        case Activity.RESULT_OK:
                            break;

                        case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
                            Toast.makeText(context, "خطا در ارسال پیام", Toast.LENGTH_SHORT).show();

                            break;

                        case SmsManager.RESULT_ERROR_NO_SERVICE:
                            Toast.makeText(context, "خطا در ارسال پیام", Toast.LENGTH_SHORT).show();

                            break;

                        case SmsManager.RESULT_ERROR_NULL_PDU:
                            Toast.makeText(context, "خطا در ارسال پیام", Toast.LENGTH_SHORT).show();

                            break;

                        case SmsManager.RESULT_ERROR_RADIO_OFF:
                            Toast.makeText(context, "خطا در ارسال پیام", Toast.LENGTH_SHORT).show();

                            break;
                    }
                }
            }, new IntentFilter("SMS_SENT"));


            registerReceiver(deliveredReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    switch (getResultCode()) {
                        case Activity.RESULT_OK:
                            finish();
                            startActivity(getIntent());

                            break;
                        case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
                        case SmsManager.RESULT_ERROR_NO_SERVICE:
                        case SmsManager.RESULT_ERROR_NULL_PDU:
                        case SmsManager.RESULT_ERROR_RADIO_OFF:
                            Toast.makeText(context, "خطا در ارسال پیام", Toast.LENGTH_SHORT).show();

                            finish();
                            break;
                    }
                }
            }, new IntentFilter("SMS_DELIVERED"));


        }

        // Fetches the device's row by id and parses its column 10 as an integer. Integer.valueOf
        // throws NumberFormatException if that text is not a whole number; the SMS is then not
        // sent, while the receivers registered above stay in place.
        cursor = dbHeler.getDeviceSimCardNumber(deviceId);
        SIMCARD = Integer.valueOf(cursor.getString(10));
        cursor.close();
        Log.d("SIMCARD", "sentCheck: SIMCARD  =  " + SIMCARD);

        // Sends through the SIM whose subscription id was read above, and a null service center
        // means the default one is used. The sent and delivered intents fire the receivers
        // registered in this call.
        SmsManager.getSmsManagerForSubscriptionId(SIMCARD).sendTextMessage(phone, null, message, sent, delivered);

        return 0;
    }

    /**
     * Also runs after a delivered receiver calls finish, so the receivers of a send that restarted
     * the screen are removed along with the old instance.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ApiCompat.unregisterReceivers(this, sentReceiver, deliveredReceiver);
    }
}
