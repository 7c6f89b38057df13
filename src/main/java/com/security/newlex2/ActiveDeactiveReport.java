/*
 * Shows and edits which event reports a device sends, then sends the new settings to that device
 * by SMS. onCreate reads the device's stored event mask and battery alert mode from DBHeler, ticks
 * the matching checkboxes and fills one bit field per box. Checkbox listeners keep those bit
 * fields current. The confirm button turns them and the two battery boxes into flagSum and
 * batteryAlertCode, then asks for confirmation. sentCheck registers sent and delivery receivers
 * and sends the command; the database is updated only when a delivery report with RESULT_OK
 * arrives, using the flagSum and batteryAlertCode fields as they stand at that moment.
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
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.telephony.SmsManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.security.newlex2.Classes.ALERT;
import com.security.newlex2.Classes.DBHeler;

public class ActiveDeactiveReport extends AppCompatActivity {
    String password;
    String phone;
    private ProgressDialog progressdialog;
    /**
     * Eight boxes map to one power-of-two event bit each; the two barghe_battry boxes instead set
     * the 0..3 battery code built on confirm.
     */
    private CheckBox simcard_charge , lowBattry_wless,line_cut,Aux_cut,sp_cut,Relay_state,change_state,change_sett,barghe_battry_call,barghe_battry_sms;
    private SharedPreferences sh;
    /**
     * eventMask and batteryAlertMode hold the stored values read in onCreate; eventBit is scratch
     * for the decode loop; SIMCARD is the subscription id used to pick the SmsManager in
     * sentCheck.
     */
    private int ID, eventMask,batteryAlertMode,eventBit,SIMCARD;
    /**
     * Sum of the eight bit fields computed on confirm and saved by the delivery receiver; range
     * 0..255 because the bits are distinct.
     */
    private int flagSum;
    /**
     * The three decimal digits of flagSum, concatenated into the SMS so the number always takes
     * exactly three characters.
     */
    private int hundredsDigit,tensDigit,unitsDigit;
    /**
     * Each holds either 0 or its box's bit value (1, 2, 4 … 128), so adding them gives the same
     * result as OR-ing them.
     */
    private int changeStateBit, simcardChargeBit, changeSettBit, auxCutBit, spCutBit, relayStateBit, lineCutBit, lowBatteryWirelessBit;
    /**
     * One of "0".."3"; kept as a String because it is concatenated into the SMS and parsed back
     * with Integer.valueOf before the database update.
     */
    private String batteryAlertCode;
    private Cursor cursor;
    // The sent and delivered receivers of the last send; the next send and onDestroy unregister them.
    BroadcastReceiver sentReceiver, deliveredReceiver;
    DBHeler dbHeler;
    /**
     * Taken from the "id" extra; it keys both database reads and the update made after delivery.
     */
    int deviceId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_active_deactive_report);

        // Falls back to 0 when the launching intent has no "id" extra.
        deviceId = getIntent().getIntExtra("id", 0);
        dbHeler=new DBHeler(ActiveDeactiveReport.this);
        // This local cursor hides the field of the same name; it is read at once without any move
        // call, so the row position is whatever DBHeler returns.
        Cursor cursor=dbHeler.getDeviceReports(deviceId);
        Log.d("confirm_report","device_id IN DB = " +cursor.getInt(0)+"device_id IN Extra = "+ deviceId);
        Log.d("confirm_report",String.valueOf(cursor.getInt(1)));
        Log.d("confirm_report",String.valueOf(cursor.getInt(2)));

        // Column 0 is the device id, 1 the event mask and 2 the battery alert mode; the cursor is
        // closed right after, so only these copies are used later.
        ID=cursor.getInt(0);
        eventMask=cursor.getInt(1);
        batteryAlertMode=cursor.getInt(2);
        cursor.close();

        // phone is the destination of the SMS command and password is embedded at the start of
        // every command string.
        phone = getIntent().getStringExtra("phone");
        password = getIntent().getStringExtra("password");

        Toolbar toolbar = findViewById(R.id.toolbar);

        final Button activate = findViewById(R.id.activate);
        final Button de_activate = findViewById(R.id.deactivate);
        final Button confirmReport=findViewById(R.id.confirm_report);


        simcard_charge = findViewById(R.id.simcard_charge);
        lowBattry_wless = findViewById(R.id.lowBattry_wless);
        line_cut = findViewById(R.id.line_cut);
        Aux_cut = findViewById(R.id.Aux_cut);
        sp_cut = findViewById(R.id.sp_cut);
        Relay_state = findViewById(R.id.Relay_state);
        change_state = findViewById(R.id.change_state);
        change_sett = findViewById(R.id.change_sett);
        barghe_battry_call = findViewById(R.id.barghe_battry_call);
        barghe_battry_sms = findViewById(R.id.barghe_battry_sms);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // The toolbar's up arrow closes this screen without sending anything.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Boxes and bit fields are cleared before decoding. The change listeners are attached only
        // further down, so setChecked here and in the loop does not fire them; the loop therefore
        // sets each bit field itself.
        Relay_state.setChecked(false);
        sp_cut.setChecked(false);
        Aux_cut.setChecked(false);
        line_cut.setChecked(false);
        lowBattry_wless.setChecked(false);
        change_sett.setChecked(false);
        simcard_charge.setChecked(false);
        change_state.setChecked(false);
        relayStateBit = 0;
        spCutBit = 0;
        auxCutBit = 0;
        lineCutBit = 0;
        lowBatteryWirelessBit = 0;
        changeSettBit = 0;
        simcardChargeBit = 0;
        changeStateBit = 0;

        // Decode the stored report mask bit by bit into the checkboxes
        int x=1;
        // x takes the values 1, 2, 4 … 128, so eventMask & x is either 0 or x and at most one branch
        // below matches per pass. Bits above 128 in eventMask are ignored.
        for (int i=1;i<=8;i++){
            // Example: eventMask 145 (128+16+1) matches on passes 1, 5 and 8, checking
            // change_state, line_cut and Relay_state and setting their fields to 1, 16 and 128.
            eventBit=eventMask&x;
            x=x*2;

            Log.d("ANNNY", "onCreate: "+eventBit+"/ANY = /"+eventMask);
             if (eventBit==1){
                change_state.setChecked(true);
                changeStateBit = 1;
            }
            if(eventBit==2){
                simcard_charge.setChecked(true);
                simcardChargeBit = 2;
            }
            if(eventBit==4){
                change_sett.setChecked(true);
                changeSettBit = 4;
            }
            if(eventBit==8){
                lowBattry_wless.setChecked(true);
                lowBatteryWirelessBit = 8;
            }
            if(eventBit==16){
                line_cut.setChecked(true);
                lineCutBit = 16;
            }
            if(eventBit==32){
                Aux_cut.setChecked(true);
                auxCutBit = 32;
            }
            if(eventBit==64){
                sp_cut.setChecked(true);
                spCutBit = 64;
            }
            if(eventBit==128){
                Relay_state.setChecked(true);
                relayStateBit = 128;
            }

        }


        // batteryAlertMode encoding: 0 means neither, 1 means call only, 2 means SMS only, 3 means both. Any
        // other value leaves both boxes as they are.
        if(batteryAlertMode == 0){
            barghe_battry_sms.setChecked(false);
            barghe_battry_call.setChecked(false);
        }
        else if(batteryAlertMode == 1){
            barghe_battry_sms.setChecked(false);
            barghe_battry_call.setChecked(true);
        }
        else if(batteryAlertMode == 2){
            barghe_battry_sms.setChecked(true);
            barghe_battry_call.setChecked(false);
        }
        else if(batteryAlertMode == 3){
            barghe_battry_sms.setChecked(true);
            barghe_battry_call.setChecked(true);
        }

        activate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        de_activate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        activate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        barghe_battry_sms.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            }
        });
        barghe_battry_call.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            }
        });

        // From here each listener writes its box's bit value when checked and 0 when unchecked, so
        // flagSum on confirm reflects exactly the boxes ticked at that time.
        change_sett.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b)
                    changeSettBit = 4;
                else
                    changeSettBit = 0;
            }
        });

        change_state.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b)
                    changeStateBit = 1;
                else
                    changeStateBit = 0;
            }
        });

        Relay_state.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b)
                    relayStateBit = 128;
                else
                    relayStateBit = 0;
            }
        });

        sp_cut.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b)
                    spCutBit = 64;
                else
                    spCutBit = 0;
            }
        });

        Aux_cut.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b)
                    auxCutBit = 32;
                else
                    auxCutBit = 0;
            }
        });

        line_cut.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b)
                    lineCutBit = 16;
                else
                    lineCutBit = 0;
            }
        });

        lowBattry_wless.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b)
                    lowBatteryWirelessBit = 8;
                else
                    lowBatteryWirelessBit = 0;
            }
        });

        simcard_charge.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                if(b) {
                    simcardChargeBit = 2;
                }
                else
                    simcardChargeBit = 0;
            }
        });


        confirmReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Builds the same 0..3 encoding that batteryAlertMode uses, so the value saved after delivery
                // is decoded correctly the next time this screen opens.
                if(barghe_battry_sms.isChecked() && barghe_battry_call.isChecked()){
                    batteryAlertCode = "3";
                }
                else if(barghe_battry_call.isChecked()){
                    batteryAlertCode = "1";
                }
                else if(barghe_battry_sms.isChecked()){
                    batteryAlertCode = "2";
                }
                else{
                    batteryAlertCode = "0";
                }
                // Example: change_state, lowBattry_wless and line_cut ticked give 1 + 8 + 16 = 25.
                flagSum = changeStateBit + simcardChargeBit + changeSettBit + auxCutBit + spCutBit + relayStateBit + lineCutBit + lowBatteryWirelessBit;

                // Splits flagSum into three digits so small values are zero-padded: 25 gives 0, 2,
                // 5 and 145 gives 1, 4, 5. Taking % 10 after % 100 gives the same unit digit as
                // flagSum % 10.
                hundredsDigit = flagSum / 100;
                tensDigit = (flagSum % 100) / 10;
                unitsDigit = (flagSum % 100) % 10;

                Log.d("confirm_report", "onClick: " + batteryAlertCode + "  //   " + flagSum);
                Log.d("confirm_rep", "onClick: " + hundredsDigit + "  //   " + tensDigit + "  //   " + unitsDigit);

                // Nothing is sent until the user picks the positive button; the negative button
                // only closes the dialog and leaves the database unchanged.
                final ALERT mAlert= new ALERT(ActiveDeactiveReport.this);

                mAlert.setTitle("This is Error Warning");
                mAlert.setIcon(android.R.drawable.ic_dialog_alert);
                mAlert.setMessage("\u0622\u06cc\u0627 \u0627\u0631\u0633\u0627\u0644 \u0627\u0646\u062c\u0627\u0645 \u0634\u0648\u062f\u061f");
                mAlert.setPositveButton("\u0628\u0644\u0647", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With password P, call-only battery alert and flagSum 145, the command is
                        // "*P*39*1*145*". The current field values are read at tap time, not when
                        // the dialog was opened.
                        sentCheck("*" + password + "*39*" + batteryAlertCode + "*" + hundredsDigit + tensDigit + unitsDigit + "*");
                        mAlert.dismiss();
                    }
                });
                mAlert.setNegativeButton("\u062e\u06cc\u0631", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mAlert.dismiss();
                    }
                });

                mAlert.show();
            }
        });
    }

    /**
     * Registers fresh sent and delivery receivers, looks up the device's SIM subscription and
     * sends CODE to phone. The result arrives later through the receivers, not through the return
     * value.
     */
    public int sentCheck(final String CODE) {
        PendingIntent sentPI = null;
        PendingIntent deliveredPI = null;
        // Both PendingIntents use request code 0 but different actions, so they stay distinct
        // broadcasts. setPackage limits delivery to this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            sentPI = PendingIntent.getBroadcast(ActiveDeactiveReport.this, 0, new Intent("SMS_SENT").setPackage(getPackageName()), PendingIntent.FLAG_IMMUTABLE);

            deliveredPI = PendingIntent.getBroadcast(ActiveDeactiveReport.this, 0, new Intent("SMS_DELIVERED").setPackage(getPackageName()), PendingIntent.FLAG_IMMUTABLE);
        }
        else{
            sentPI = PendingIntent.getBroadcast(ActiveDeactiveReport.this, 0, new Intent("SMS_SENT").setPackage(getPackageName()), PendingIntent.FLAG_MUTABLE);

            deliveredPI = PendingIntent.getBroadcast(ActiveDeactiveReport.this, 0, new Intent("SMS_DELIVERED").setPackage(getPackageName()), PendingIntent.FLAG_MUTABLE);

        }
        // Runs before the new receivers are assigned, so it acts on the pair left by the previous
        // send and repeated confirms do not pile up receivers.
        ApiCompat.unregisterReceivers(this, sentReceiver, deliveredReceiver);
        // From API 33 the overload with a flag is used so the receivers are registered as not
        // exported; the else branch registers the same handlers without it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(sentReceiver = new BroadcastReceiver(){
                @Override
                public void onReceive(Context arg0, Intent arg1) {
                    // The sent broadcast's result code reports whether the radio accepted the
                    // message. RESULT_OK does nothing here; saving waits for the delivery report.
                    switch (getResultCode())
                    {
                        case Activity.RESULT_OK:
                            break;
                        case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
                            Toast.makeText(arg0, "\u062e\u0637\u0627 \u062f\u0631 \u0627\u0631\u0633\u0627\u0644 \u067e\u06cc\u0627\u0645",
                                    Toast.LENGTH_SHORT).show();
                            // Any of the four listed failures shows the same toast and closes the
                            // screen, so no delivery report is awaited. Other result codes are
                            // ignored.
                            finish();
                            break;
                        case SmsManager.RESULT_ERROR_NO_SERVICE:
                            Toast.makeText(arg0, "\u062e\u0637\u0627 \u062f\u0631 \u0627\u0631\u0633\u0627\u0644 \u067e\u06cc\u0627\u0645",
                                    Toast.LENGTH_SHORT).show();
                            finish();
                            break;
                        case SmsManager.RESULT_ERROR_NULL_PDU:
                            Toast.makeText(arg0, "\u062e\u0637\u0627 \u062f\u0631 \u0627\u0631\u0633\u0627\u0644 \u067e\u06cc\u0627\u0645",
                                    Toast.LENGTH_SHORT).show();
                            finish();
                            break;
                        case SmsManager.RESULT_ERROR_RADIO_OFF:
                            Toast.makeText(arg0, "\u062e\u0637\u0627 \u062f\u0631 \u0627\u0631\u0633\u0627\u0644 \u067e\u06cc\u0627\u0645",
                                    Toast.LENGTH_SHORT).show();
                            finish();
                            break;
                    }
                }
            }, new IntentFilter("SMS_SENT"), RECEIVER_NOT_EXPORTED);

            registerReceiver(deliveredReceiver = new BroadcastReceiver(){
                @Override
                public void onReceive(Context arg0, Intent arg1) {
                    // Only a delivery result of RESULT_OK saves the settings, so the database
                    // keeps its old values unless the device's network confirms delivery.
                    switch (getResultCode())
                    {
                        case Activity.RESULT_OK:

                            // Stores flagSum and the parsed battery code for this device; they are
                            // the same numbers onCreate decodes into the boxes the next time this
                            // screen opens.
                            dbHeler.updateReport(String.valueOf(deviceId),flagSum,Integer.valueOf(batteryAlertCode));
                            Toast.makeText(arg0, "\u067e\u06cc\u0627\u0645 \u0628\u0627 \u0645\u0648\u0641\u0642\u06cc\u062a \u0627\u0631\u0633\u0627\u0644 \u0634\u062f \u0648" +
                                            "\u062a\u0646\u0638\u06cc\u0645\u0627\u062a \u0630\u062e\u06cc\u0631\u0647 \u0634\u062f",
                                    Toast.LENGTH_SHORT).show();

                            break;
                        // A cancelled delivery report only shows a toast; the stored settings stay
                        // as they were.
                        case Activity.RESULT_CANCELED:
                            Toast.makeText(getBaseContext(), "SMS not delivered",
                                    Toast.LENGTH_SHORT).show();
                            break;
                    }
                }
            }, new IntentFilter("SMS_DELIVERED"), RECEIVER_NOT_EXPORTED);
        }
        else{
            registerReceiver(sentReceiver = new BroadcastReceiver(){
                @Override
                public void onReceive(Context arg0, Intent arg1) {
                    switch (getResultCode())
                    {
                        case Activity.RESULT_OK:
                            break;
                        case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
                            Toast.makeText(arg0, "\u062e\u0637\u0627 \u062f\u0631 \u0627\u0631\u0633\u0627\u0644 \u067e\u06cc\u0627\u0645",
                                    Toast.LENGTH_SHORT).show();
                            finish();
                            break;
                        case SmsManager.RESULT_ERROR_NO_SERVICE:
                            Toast.makeText(arg0, "\u062e\u0637\u0627 \u062f\u0631 \u0627\u0631\u0633\u0627\u0644 \u067e\u06cc\u0627\u0645",
                                    Toast.LENGTH_SHORT).show();
                            finish();
                            break;
                        case SmsManager.RESULT_ERROR_NULL_PDU:
                            Toast.makeText(arg0, "\u062e\u0637\u0627 \u062f\u0631 \u0627\u0631\u0633\u0627\u0644 \u067e\u06cc\u0627\u0645",
                                    Toast.LENGTH_SHORT).show();
                            finish();
                            break;
                        case SmsManager.RESULT_ERROR_RADIO_OFF:
                            Toast.makeText(arg0, "\u062e\u0637\u0627 \u062f\u0631 \u0627\u0631\u0633\u0627\u0644 \u067e\u06cc\u0627\u0645",
                                    Toast.LENGTH_SHORT).show();
                            finish();
                            break;
                    }
                }
            }, new IntentFilter("SMS_SENT"));

            registerReceiver(deliveredReceiver = new BroadcastReceiver(){
                @Override
                public void onReceive(Context arg0, Intent arg1) {
                    switch (getResultCode())
                    {
                        case Activity.RESULT_OK:

                            dbHeler.updateReport(String.valueOf(deviceId),flagSum,Integer.valueOf(batteryAlertCode));
                            Toast.makeText(arg0, "\u067e\u06cc\u0627\u0645 \u0628\u0627 \u0645\u0648\u0641\u0642\u06cc\u062a \u0627\u0631\u0633\u0627\u0644 \u0634\u062f \u0648" +
                                            "\u062a\u0646\u0638\u06cc\u0645\u0627\u062a \u0630\u062e\u06cc\u0631\u0647 \u0634\u062f",
                                    Toast.LENGTH_SHORT).show();

                            break;
                        case Activity.RESULT_CANCELED:
                            Toast.makeText(getBaseContext(), "SMS not delivered",
                                    Toast.LENGTH_SHORT).show();
                            break;
                    }
                }
            }, new IntentFilter("SMS_DELIVERED"));
        }

        // Column 10 of this row holds the SIM subscription id as text; Integer.valueOf throws
        // NumberFormatException if it is not numeric, which happens before the message is sent.
        cursor=dbHeler.getDeviceSimCardNumber(deviceId);
        SIMCARD = Integer.valueOf(cursor.getString(10));
        cursor.close();
        Log.d("SIMCARD", "sentCheck: SIMCARD  =  " + SIMCARD);
        // Sending through the subscription-specific SmsManager makes the command go out on the SIM
        // stored for this device rather than the default one.
        SmsManager sms = SmsManager.getSmsManagerForSubscriptionId(SIMCARD);
        // The service address is null so the default one is used. sentPI and deliveredPI trigger
        // the receivers registered above.
        sms.sendTextMessage(phone, null, CODE, sentPI, deliveredPI);

        // Always returns 0, whatever the outcome; callers learn the result only through the
        // receivers.
        return 0;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ApiCompat.unregisterReceivers(this, sentReceiver, deliveredReceiver);
    }
}
