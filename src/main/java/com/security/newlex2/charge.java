/*
 * Lets the user send three SMS commands to a device, each built from the password extra and a
 * numeric code, and shows the device's text reply on screen. Each button first opens a
 * confirmation dialog; confirming calls sentCheck with the command and a message type. sentCheck
 * looks up the device's stored SIM subscription, registers sent and delivered receivers, and sends
 * the SMS to the phone extra. While the activity is resumed, a receiver for the
 * "SmsMessage.intent.MAIN" action copies the "get_charge" extra into txtCharge. The fields cursor,
 * SIMCARD, sentReceiver and deliveredReceiver are shared between onCreate, sentCheck and the
 * lifecycle callbacks.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.security.newlex2.Classes.ALERT;
import com.security.newlex2.Classes.DBHeler;

/**
 * Expects the intent extras "phone", "password" and "id" from the screen that starts it.
 */
public class charge extends AppCompatActivity {
    /**
     * phone is the SMS destination for every command, and password is placed at the start of every
     * command string.
     */
    String phone, password;
    TextView txtCharge;
    private ProgressDialog progressdialog;
    DBHeler dbHeler;
    private BroadcastReceiver mIntentReceiver;
    private SharedPreferences sh;
    /**
     * Subscription id parsed from column 10 of the device's database row, then passed to
     * SmsManager.getSmsManagerForSubscriptionId.
     */
    private int SIMCARD;
    /**
     * Reassigned both in onCreate and on each sentCheck call, so it only refers to the most recent
     * query.
     */
    private Cursor cursor;
    // The sent and delivered receivers of the last send; the next send and onDestroy unregister them.
    BroadcastReceiver sentReceiver, deliveredReceiver;
    int deviceId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charge);

        final EditText editText = findViewById(R.id.editText);

        Button btn_charge = findViewById(R.id.charge_action);
        Button btn_charge_report = findViewById(R.id.chargeReport);
        Button btn_charge_report_Hoshmand = findViewById(R.id.chargeReport_hoshmand);

        phone = getIntent().getStringExtra(("phone"));
        password = getIntent().getStringExtra(("password"));

        dbHeler = new DBHeler(this);

        txtCharge = findViewById(R.id.textView14);
        Button btn_Activate = findViewById(R.id.activate);
        Button btn_Deactivate = findViewById(R.id.deactivate);

        TextView headerText = findViewById(R.id.txt_header);
        ImageView backImage = findViewById(R.id.img_back);

        headerText.setText("شارژ و استعلام");
        backImage.setOnClickListener(v -> finish());
        // Falls back to 0 when the "id" extra is absent, and that value is then used for the SIM
        // lookup.
        deviceId = getIntent().getIntExtra("id",0);
        Log.d("SIMCARD", "sentCheck: Device Id  =  "+deviceId);

        btn_charge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final ALERT alert = new ALERT(charge.this);
                alert.setTitle("This is Error Warning");
                alert.setIcon(android.R.drawable.ic_dialog_alert);
                alert.setMessage("آیا ارسال انجام شود؟");
                alert.setPositveButton("بله", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Text is trimmed before use, so password "1234" with the field " 5000 "
                        // gives "*1234*52*5000*".
                        String command = "*"+password+"*52*" + editText.getText().toString().trim() + "*";

                        // Type 1 selects the plain success toast on delivery.
                        sentCheck(command , 1);

                        alert.dismiss();
                    }
                });
                alert.setNegativeButton("خیر", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alert.dismiss();
                    }
                });
                alert.show();

            }
        });
        btn_charge_report_Hoshmand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final ALERT alert = new ALERT(charge.this);
                alert.setTitle("This is Error Warning");
                alert.setIcon(android.R.drawable.ic_dialog_alert);
                alert.setMessage("آیا ارسال انجام شود؟");
                alert.setPositveButton("بله", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With password "1234" this sends "*1234*51*", and type 2 adds a notice to
                        // wait for the device's reply.
                        String command = "*"+password+"*51*";

                        sentCheck(command , 2);

                        alert.dismiss();
                    }
                });
                alert.setNegativeButton("خیر", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alert.dismiss();
                    }
                });
                alert.show();

            }
        });

        btn_charge_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final ALERT alert = new ALERT(charge.this);
                alert.setTitle("This is Error Warning");
                alert.setIcon(android.R.drawable.ic_dialog_alert);
                alert.setMessage("آیا ارسال انجام شود؟");
                alert.setPositveButton("بله", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same pattern as the other report button, but with code 57, giving
                        // "*1234*57*" for password "1234".
                        String command = "*"+password+"*57*";

                        sentCheck(command , 2);

                        alert.dismiss();
                    }
                });
                alert.setNegativeButton("خیر", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alert.dismiss();
                    }
                });
                alert.show();

            }
        });

        // Reads column 10 before any moveToFirst call; a non-numeric value there makes parseInt
        // throw NumberFormatException and stops onCreate.
        cursor = dbHeler.getDeviceSimCardNumber(deviceId);
        SIMCARD = Integer.parseInt(cursor.getString(10));
        Log.d("SIMCARD", "sentCheck: SIMCARD  =  "+SIMCARD);

        // Only logs the row's first eleven columns; the cursor is closed here only when it has at
        // least one row.
        if (cursor != null){
            if (cursor.getCount()>0)
            {
                cursor.moveToFirst();
                Log.d("LANGUAGE", "onCreate:   AAAA "+cursor.getString(0)+" DDD  "+cursor.getString(1)+" DDD  "+
                        cursor.getString(2)+" DDD  "+cursor.getString(3)+" DDD  "+   cursor.getString(4)+" DDD  "+
                        cursor.getString(5)+" DDD  "+cursor.getString(6)+" DDD  "+   cursor.getString(7)+" DDD  "+
                        cursor.getString(8)+" DDD  "+ cursor.getString(9)+" DDD  "+cursor.getString(10)+" DDD  ");

                cursor.close();
            }
        }

    }

    /**
     * Sends message to the number in the "phone" extra, using the SIM whose subscription id is
     * stored for the device deviceId. messageType only chooses the success toast shown on delivery: 1
     * for the charge command, 2 for the two report requests. The return value is always 0.
     */
    public int sentCheck(String message ,int messageType){




        // Both PendingIntents use request code 0 and fixed actions, so repeated sends get matching
        // PendingIntents from getBroadcast rather than distinct ones.
        PendingIntent sentPI;
        PendingIntent deliveredPI;

        // FLAG_IMMUTABLE was added in API 23, which is why the check is against M.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            sentPI = PendingIntent.getBroadcast(this, 0,
                    new Intent("SMS_SENT"), PendingIntent.FLAG_IMMUTABLE);

            deliveredPI = PendingIntent.getBroadcast(this, 0,
                    new Intent("SMS_DELIVERED"), PendingIntent.FLAG_IMMUTABLE);

        }else
        {
            sentPI = PendingIntent.getBroadcast(this, 0,
                    new Intent("SMS_SENT"), PendingIntent.FLAG_MUTABLE);

            deliveredPI = PendingIntent.getBroadcast(this, 0,
                    new Intent("SMS_DELIVERED"), PendingIntent.FLAG_MUTABLE);
        }


        // Done before the new pair is registered so that each SMS_SENT or SMS_DELIVERED broadcast
        // reaches only the receivers of the latest send, using the latest messageType.
        ApiCompat.unregisterReceivers(this, sentReceiver, deliveredReceiver);
        // On API 33 and above, the registerReceiver overload with RECEIVER_NOT_EXPORTED keeps
        // these receivers from getting broadcasts sent by other apps.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
        {
            //---when the SMS has been sent---
            registerReceiver(sentReceiver = new BroadcastReceiver(){
                @Override
                public void onReceive(Context context, Intent intent) {
                    // The result code comes from SmsManager through sentPI. RESULT_OK does
                    // nothing, each of the four listed errors shows a toast and closes the
                    // activity, and any other code is ignored.
                    switch (getResultCode())
                    {
                        case Activity.RESULT_OK:
                            break;
                        case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
                            Toast.makeText(context, "خطا در ارسال پیام", Toast.LENGTH_SHORT).show();
                            finish();

                            break;
                        case SmsManager.RESULT_ERROR_NO_SERVICE:
                            Toast.makeText(context, "خطا در ارسال پیام", Toast.LENGTH_SHORT).show();
                            finish();

                            break;
                        case SmsManager.RESULT_ERROR_NULL_PDU:
                            Toast.makeText(context, "خطا در ارسال پیام", Toast.LENGTH_SHORT).show();
                            finish();

                            break;
                        case SmsManager.RESULT_ERROR_RADIO_OFF:
                            Toast.makeText(context, "خطا در ارسال پیام", Toast.LENGTH_SHORT).show();

                            finish();
                            break;
                    }
                }
            }, new IntentFilter("SMS_SENT"),RECEIVER_NOT_EXPORTED);


            //---when the SMS has been delivered---
            registerReceiver(deliveredReceiver = new BroadcastReceiver(){
                @Override
                public void onReceive(Context context, Intent intent) {
                    switch (getResultCode())
                    {
                        case Activity.RESULT_OK:
                            // The messageType captured from this sentCheck call picks the toast; a
                            // value other than 1 or 2 gives no toast.
                            if (messageType == 1) {
                                Toast.makeText(context, "پیام با موفقیت ارسال شد.", Toast.LENGTH_SHORT).show();

                            } else if (messageType == 2) {
                                Toast.makeText(context, "پیام با موفقیت ارسال شد . منتظر پاسخ دستگاه بمانید", Toast.LENGTH_SHORT).show();

                            }
                            break;
                        // Shown when the delivery report carries RESULT_CANCELED; other codes
                        // produce nothing.
                        case RESULT_CANCELED:
                            Toast.makeText(getBaseContext(), "SMS not delivered", Toast.LENGTH_SHORT).show();
                            break;
                    }
                }
            }, new IntentFilter("SMS_DELIVERED"),RECEIVER_NOT_EXPORTED);
        }else
        {
            //---when the SMS has been sent---
            registerReceiver(sentReceiver = new BroadcastReceiver(){
                // Same handling as the API 33 branch, registered without the export flag because
                // that overload is not used below API 33.
                @Override
                public void onReceive(Context context, Intent intent) {
                    switch (getResultCode())
                    {
                        case Activity.RESULT_OK:
                            break;
                        case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
                            Toast.makeText(context, "خطا در ارسال پیام", Toast.LENGTH_SHORT).show();
                            finish();

                            break;
                        case SmsManager.RESULT_ERROR_NO_SERVICE:
                            Toast.makeText(context, "خطا در ارسال پیام", Toast.LENGTH_SHORT).show();
                            finish();

                            break;
                        case SmsManager.RESULT_ERROR_NULL_PDU:
                            Toast.makeText(context, "خطا در ارسال پیام", Toast.LENGTH_SHORT).show();
                            finish();

                            break;
                        case SmsManager.RESULT_ERROR_RADIO_OFF:
                            Toast.makeText(context, "خطا در ارسال پیام", Toast.LENGTH_SHORT).show();

                            finish();
                            break;
                    }
                }
            }, new IntentFilter("SMS_SENT"));

            //---when the SMS has been delivered---
            registerReceiver(deliveredReceiver = new BroadcastReceiver(){
                @Override
                public void onReceive(Context context, Intent intent) {
                    switch (getResultCode())
                    {
                        case Activity.RESULT_OK:
                            if (messageType == 1) {
                                Toast.makeText(context, "پیام با موفقیت ارسال شد.", Toast.LENGTH_SHORT).show();

                            } else if (messageType == 2) {
                                Toast.makeText(context, "پیام با موفقیت ارسال شد . منتظر پاسخ دستگاه بمانید", Toast.LENGTH_SHORT).show();

                            }
                            break;
                        case RESULT_CANCELED:
                            Toast.makeText(getBaseContext(), "SMS not delivered", Toast.LENGTH_SHORT).show();
                            break;
                    }
                }
            }, new IntentFilter("SMS_DELIVERED"));
        }



        // Queried again on every send, so a SIM change stored for the device applies without
        // reopening the screen; the cursor is closed right after reading.
        cursor = dbHeler.getDeviceSimCardNumber(deviceId);
        SIMCARD = Integer.parseInt(cursor.getString(10));
        cursor.close();
        Log.d("SIMCARD", "sentCheck: SIMCARD  =  "+SIMCARD);

        // Choosing the manager by subscription id decides which SIM sends the message on a
        // multi-SIM phone.
        SmsManager sms = SmsManager.getSmsManagerForSubscriptionId(SIMCARD);


        // A null service-centre address uses the default; sentPI fires once the radio has handled
        // the message, and deliveredPI fires when the network returns a delivery report.
        sms.sendTextMessage(phone, null, message, sentPI, deliveredPI);


        return 0;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reply text comes from a broadcast with this custom action, whose "get_charge" extra is
        // written into txtCharge; a missing extra sets the text to null and clears it.
        IntentFilter mIntentFilter = new IntentFilter("SmsMessage.intent.MAIN");
        // A new receiver is created on each resume, matching the unregister in onPause, so replies
        // only update the screen while it is in the foreground.
        mIntentReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String chargeText = intent.getStringExtra("get_charge");
                txtCharge.setText(chargeText);
            }
        };
        // registering our receiver
        ApiCompat.registerReceiver(this,mIntentReceiver,mIntentFilter, Context.RECEIVER_NOT_EXPORTED);
    }

    @Override
    protected void onPause() {
        // Removes only the reply receiver; the send receivers stay registered across pauses so
        // that late sent and delivery results are still handled.
        super.onPause();
        // stoped to check for sms
        unregisterReceiver(mIntentReceiver);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This is the only place the last send's receivers are removed once the activity ends.
        ApiCompat.unregisterReceivers(this, sentReceiver, deliveredReceiver);
    }
}
