/*
 * Sends status-query SMS commands to a device and shows the device's reply on screen. onCreate
 * reads the device's phone number, password and row id from the launching intent, and wires two
 * buttons. Each button opens a yes/no dialog that calls sentCheck with a password-prefixed command
 * and type 2. sentCheck registers fresh sent and delivered receivers, reads the subscription id
 * stored for the device, and sends through that SIM. Between onResume and onPause, a receiver
 * copies the status text of each "SmsMessage.intent.MAIN" broadcast into txtStatus.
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

public class Activitystatus extends AppCompatActivity {


    private ProgressDialog progressdialog;
    /**
     * Reused by onCreate and sentCheck; each query replaces the previous cursor before its column
     * 10 is read.
     */
    private Cursor cursor;
    // The sent and delivered receivers of the last send; the next send and onDestroy unregister them.
    BroadcastReceiver sentReceiver, deliveredReceiver;
    /**
     * Row id of the device from the "id" extra, 0 when the extra is absent; it is the key passed
     * to getDeviceSimCardNumber.
     */
    int deviceId;
    DBHeler dbHeler;
    /**
     * Destination number for every command SMS, taken from the "phone" extra.
     */
    String phone;
    private SharedPreferences sh;
    /**
     * Placed between the first two asterisks of each command; a missing "password" extra
     * concatenates as the text null.
     */
    String password;
    /**
     * Created anew in each onResume and unregistered in onPause, so it is registered only while
     * the screen is visible.
     */
    private BroadcastReceiver mIntentReceiver;
    TextView txtStatus;
    /**
     * Subscription id parsed from column 10 of the device row; it selects which SIM's SmsManager
     * sends the command.
     */
    private int SIMCARD;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_status);
        EditText edt_status = findViewById(R.id.editText);
        Button btn_chargeAction = findViewById(R.id.charge_action);
        Button btn_checkBattery = findViewById(R.id.battery_status);
        Button btn_temprature = findViewById(R.id.temperature_Report);

        // Read once at creation; the relaunch after a type 2 delivery reuses this same intent, so
        // the values carry over.
        phone = getIntent().getStringExtra("phone");
        password = getIntent().getStringExtra("password");
        dbHeler = new DBHeler(this);



        txtStatus = findViewById(R.id.textView14);

        Button activate = findViewById(R.id.activate);
        Button deactivate = findViewById(R.id.deactivate);

        TextView header = findViewById(R.id.txt_header);
        ImageView img_back = findViewById(R.id.img_back);


        header.setText("استعلام وضعیت");

        img_back.setOnClickListener(v -> {
            finish();
        });


        deviceId = this.getIntent().getIntExtra("id", 0);
        Log.d("SIMCARD", "sentCheck: Device Id  =  " +deviceId);


        // Nothing is sent until the dialog's positive button is pressed; the negative button only
        // dismisses.
        btn_temprature.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ALERT mAlert = new ALERT(Activitystatus.this);
                mAlert.setTitle("This is Error Warning");
                mAlert.setIcon(android.R.drawable.ic_dialog_alert);
                mAlert.setMessage("آیا ارسال انجام شود؟");
                mAlert.setPositveButton("بله", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //  Send Sms..
                        sentCheck("*" + password + "*89*", 2);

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


        // Same dialog pattern as the button above, differing only in the command code 90.
        btn_checkBattery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ALERT mAlert = new ALERT(Activitystatus.this);
                mAlert.setTitle("This is Error Warning");
                mAlert.setIcon(android.R.drawable.ic_dialog_alert);
                mAlert.setMessage("آیا ارسال انجام شود؟");
                mAlert.setPositveButton("بله", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //  Send Sms..
                        sentCheck("*" + password + "*90*", 2);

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

        cursor = dbHeler.getDeviceSimCardNumber(deviceId);
        // Integer.parseInt throws NumberFormatException if column 10 holds non-numeric text, which
        // would abort onCreate.
        SIMCARD = Integer.parseInt(cursor.getString(10));
        Log.d("SIMCARD", "sentCheck: SIMCARD  =  " +SIMCARD);


        // Logs the eleven columns 0 to 10 of the device row, then closes the cursor, but only when
        // the query returned rows.
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            Log.d("LANGUAGE", "onCreate:   AAAA " + cursor.getString(0) + " DDD  " +
                    cursor.getString(1) + " DDD  " +
                    cursor.getString(2) + " DDD  " +
                    cursor.getString(3) + " DDD  " +
                    cursor.getString(4) + " DDD  " +
                    cursor.getString(5) + " DDD  " +
                    cursor.getString(6) + " DDD  " +
                    cursor.getString(7) + " DDD  " +
                    cursor.getString(8) + " DDD  " +
                    cursor.getString(9) + " DDD  " +
                    cursor.getString(10) + " DDD  ");
            cursor.close();
        }
    }


    /**
     * Builds the sent and delivered PendingIntents, replaces the receivers for both actions, and
     * sends sms to phone through the SIM from the device row. Type 1 only shows a toast on
     * delivery, while type 2 also finishes and relaunches the activity. Any other type shows
     * nothing on success. The returned Delivered value is 0 on every path shown.
     */
    public int sentCheck(String sms, int type) {



        PendingIntent sentPI, deliveredPI;
        int Delivered = 0;

        // Both PendingIntents use request code 0 and a fixed action, so repeated sends resolve to
        // the same broadcast each time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Use a FLAG_IMMUTABLE flags here
            sentPI = PendingIntent.getBroadcast(this, 0, new Intent("SMS_SENT"), PendingIntent.FLAG_IMMUTABLE);
            deliveredPI = PendingIntent.getBroadcast(this, 0, new Intent("SMS_DELIVERED"), PendingIntent.FLAG_IMMUTABLE);

        } else {
            sentPI = PendingIntent.getBroadcast(this, 0, new Intent("SMS_SENT"), PendingIntent.FLAG_MUTABLE);
            deliveredPI = PendingIntent.getBroadcast(this, 0, new Intent("SMS_DELIVERED"), PendingIntent.FLAG_MUTABLE);

        }



        // Copied into a local so the anonymous receivers below can capture it.
        int finalType = type;
        // Must run before the fields are reassigned below; after that the old receivers would no
        // longer be reachable to unregister.
        ApiCompat.unregisterReceivers(this, sentReceiver, deliveredReceiver);
        // Context.RECEIVER_NOT_EXPORTED needs API 33. Older versions go through ApiCompat,
        // which takes the same not-exported flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Any send failure shows an error and closes the screen
            registerReceiver(sentReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // Result codes not listed, including Activity.RESULT_OK, fall through with no
                    // action, so success is reported only by the delivery receiver.
                    switch (getResultCode()) {
                        case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
                        case SmsManager.RESULT_ERROR_RADIO_OFF:
                        case SmsManager.RESULT_ERROR_NULL_PDU:
                        case SmsManager.RESULT_ERROR_NO_SERVICE:
                            Toast.makeText(context, "خطا در ارسال پیام", Toast.LENGTH_SHORT).show();
                            finish();
                            break;
                    }
                }
            }, new IntentFilter("SMS_SENT"), Context.RECEIVER_NOT_EXPORTED);

            // The delivery report is the network confirming receipt. It arrives after the SMS_SENT
            // result and only because deliveredPI is passed to sendTextMessage.
            registerReceiver(deliveredReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // RESULT_OK means the message reached the recipient; the type chosen by the
                    // caller decides whether the screen reloads.
                    switch (getResultCode()) {
                        case Activity.RESULT_OK:
                            if (finalType == 1) {
                                Toast.makeText(context, "پیام با موفقیت ارسال شد.", Toast.LENGTH_SHORT).show();
                            } else if (finalType == 2) {
                                Toast.makeText(context, "پیام با موفقیت ارسال شد . منتظر پاسخ دستگاه بمانید", Toast.LENGTH_SHORT).show();
                                // finish followed by startActivity with the same intent relaunches
                                // the screen with the same phone, password and id extras.
                                finish();
                                startActivity(getIntent());

                            }
                            break;
                        // A cancelled delivery only shows a toast; the screen stays open.
                        case Activity.RESULT_CANCELED:
                            Toast.makeText(getBaseContext(), "SMS not delivered", Toast.LENGTH_SHORT).show();
                            break;
                    }
                }
            }, new IntentFilter("SMS_DELIVERED"), Context.RECEIVER_NOT_EXPORTED);


        } else {


            // Same two receivers as the branch above, registered through ApiCompat on versions
            // below API 33.
            ApiCompat.registerReceiver(Activitystatus.this, sentReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    switch (getResultCode()) {
                        case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
                        case SmsManager.RESULT_ERROR_RADIO_OFF:
                        case SmsManager.RESULT_ERROR_NULL_PDU:
                        case SmsManager.RESULT_ERROR_NO_SERVICE:
                            Toast.makeText(context, "خطا در ارسال پیام", Toast.LENGTH_SHORT).show();
                            finish();
                            break;
                    }
                }
            }, new IntentFilter("SMS_SENT"), Context.RECEIVER_NOT_EXPORTED);
            ApiCompat.registerReceiver(Activitystatus.this, deliveredReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    switch (getResultCode()) {
                        case Activity.RESULT_OK:
                            if (finalType == 1) {
                                Toast.makeText(context, "پیام با موفقیت ارسال شد.", Toast.LENGTH_SHORT).show();
                            } else if (finalType == 2) {
                                Toast.makeText(context, "پیام با موفقیت ارسال شد . منتظر پاسخ دستگاه بمانید", Toast.LENGTH_SHORT).show();
                                finish();
                                startActivity(getIntent());
                            }
                            break;
                        case Activity.RESULT_CANCELED:
                            Toast.makeText(getBaseContext(), "SMS not delivered", Toast.LENGTH_SHORT).show();
                            break;
                    }
                }
            }, new IntentFilter("SMS_DELIVERED"), Context.RECEIVER_NOT_EXPORTED);

        }



        // The subscription id is read again on each send, so a change to the stored row since
        // onCreate takes effect here.
        cursor = dbHeler.getDeviceSimCardNumber(deviceId);
        SIMCARD = Integer.parseInt(cursor.getString(10));
        cursor.close();
        Log.d("SIMCARD", "sentCheck: SIMCARD  =  " +SIMCARD);
        // For example, a SIMCARD of 2 sends through the SmsManager bound to subscription id 2
        // rather than the default SIM.
        SmsManager smsManager = SmsManager.getSmsManagerForSubscriptionId(SIMCARD);
        // A null service center uses the default one. sentPI fires SMS_SENT and deliveredPI fires
        // SMS_DELIVERED.
        smsManager.sendTextMessage(phone, null, sms, sentPI, deliveredPI);
        // Returns before any sent or delivery result arrives; those results reach the user only
        // through the receivers.
        return Delivered;

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Register mIntentReceiver to receive status messages.
        IntentFilter intentFilter = new IntentFilter("SmsMessage.intent.MAIN");
        // The status text comes in the "get_STATUS_data" extra and replaces the whole content of
        // txtStatus on each broadcast.
        mIntentReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String state = intent.getStringExtra("get_STATUS_data");

                txtStatus.setText(state);
            }
        };

        // Paired with the unregisterReceiver in onPause; each resume registers the new instance
        // created just above.
        ApiCompat.registerReceiver(Activitystatus.this, mIntentReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unregister since the activity is not visible
        unregisterReceiver(mIntentReceiver);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the pair left by the last send so the receivers do not outlive the activity.
        ApiCompat.unregisterReceivers(this, sentReceiver, deliveredReceiver);
    }
}
