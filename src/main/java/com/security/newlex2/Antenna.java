/*
 * Shows a device's signal strength as one of four antenna images and lets the user send the device
 * an SMS command built from its password. The intent extras password, phone and id pick the
 * device. updateAntenna reads the device's status row through DBHeler and creates that helper, and
 * sentCheck later reads the SIM subscription through the same helper, so updateAntenna must run
 * before any send. While the screen is resumed, a broadcast on SmsMessage.intent.MAIN redraws the
 * image. A delivered result restarts the activity so the status is read again.
 */
package com.security.newlex2;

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
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.security.newlex2.Classes.ALERT;
import com.security.newlex2.Classes.DBHeler;

public class Antenna extends AppCompatActivity {
    private BroadcastReceiver mIntentReceiver; //Receives broadcast when a status update arrives
    /**
     * Replaced by a new instance on every updateAntenna call; sentCheck uses whichever instance
     * was created last.
     */
    DBHeler dbHeler;
    /**
     * Comes from the "id" extra and defaults to 0 when absent; both the status lookup and the SIM
     * lookup are keyed by it.
     */
    int deviceId;
    private Cursor cursor;
    // The sent and delivered receivers of the last send; the next send and onDestroy unregister them.
    BroadcastReceiver sentReceiver, deliveredReceiver;
    /**
     * Subscription id of the SIM that sends the command, read again from the database on each
     * send.
     */
    private int SIMCARD;
    String password;
    String phone;
    private ProgressDialog progressdialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_antenna);
        TextView txt_main_header = findViewById(R.id.txt_header);
        ImageView img_back = findViewById(R.id.img_back);
        txt_main_header.setText("نمایش آنتن دهی");
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        Intent intent = getIntent();
        password = intent.getStringExtra("password");
        phone = intent.getStringExtra("phone");
        // These three values are read once here, and the relaunch after a delivered SMS passes the
        // same intent back in.
        deviceId = intent.getIntExtra("id",0);




        // Besides drawing the current level, this first call creates dbHeler, which sentCheck
        // needs later.
        updateAntenna();

        Button btnchk = findViewById(R.id.button5);
        btnchk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final ALERT mAlert = new ALERT(Antenna.this);
                mAlert.setTitle("This is Error Warning");
                mAlert.setIcon(android.R.drawable.ic_dialog_alert);
                mAlert.setMessage("آیا ارسال انجام شود؟");
                /**set positive button*/
                mAlert.setPositveButton("بله", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With password "1234" the command text is "*1234*76*"; the confirm dialog
                        // closes only after the send call returns.
                        sentCheck("*"+password+"*76*");
                        mAlert.dismiss();
                    }
                });
                /**set negative button*/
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
    @Override
    protected void onResume() {
        super.onResume();

        // Intent Filters
        IntentFilter filter1 = new IntentFilter("SmsMessage.intent.MAIN");

        // Create a new BroadcastReceiver
        mIntentReceiver = new BroadcastReceiver() {
            // Called when a status update is broadcast
            @Override
            public void onReceive(Context context, Intent intent) {
                updateAntenna();

                Toast toast = Toast.makeText(context, "وضعیت بروز شد", Toast.LENGTH_SHORT);
                toast.show();
            }
        };

        // The receiver is registered as not exported on all API levels
        ApiCompat.registerReceiver(this, mIntentReceiver, filter1, Context.RECEIVER_NOT_EXPORTED);
    }

    // Unregister the receiver
    @Override protected void onPause() {
        super.onPause();
        // This pairs with the registration in onResume, so each receiver is unregistered exactly
        // once.
        unregisterReceiver(mIntentReceiver);
    }
    /**
     * Sends the command to phone through the SIM stored for deviceId. It returns 0 on every path
     * that completes without throwing.
     */
    public int sentCheck(final String comm) {

        PendingIntent sentPI;
        PendingIntent deliveredPI;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            // Request code 0 with the same action gives back the same PendingIntent on each call,
            // so every send reports through one SMS_SENT and one SMS_DELIVERED action.
            sentPI = PendingIntent.getBroadcast(this, 0, new Intent("SMS_SENT"), PendingIntent.FLAG_IMMUTABLE);
            deliveredPI = PendingIntent.getBroadcast(this, 0, new Intent("SMS_DELIVERED"), PendingIntent.FLAG_IMMUTABLE);
        }else{
            sentPI = PendingIntent.getBroadcast(this, 0, new Intent("SMS_SENT"), PendingIntent.FLAG_MUTABLE);
            deliveredPI = PendingIntent.getBroadcast(this, 0, new Intent("SMS_DELIVERED"), PendingIntent.FLAG_MUTABLE);
        }

        // Dropping the previous pair before registering new ones keeps repeated sends from
        // stacking receivers, so each result shows a single toast.
        ApiCompat.unregisterReceivers(this, sentReceiver, deliveredReceiver);
        // From API 33 the platform registerReceiver accepts the export flag directly, and older
        // levels go through ApiCompat.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(sentReceiver = new BroadcastReceiver() {
                public void onReceive(Context context, Intent intent) {
                    // Only these four error codes show a toast; a successful send and any other
                    // code stay silent.
                    switch (getResultCode()) {
                        case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
                            Toast.makeText(context,"خطا در ارسال پیام", Toast.LENGTH_SHORT).show();
                            break;
                        case SmsManager.RESULT_ERROR_NO_SERVICE:
                            Toast.makeText(context,"خطا در ارسال پیام", Toast.LENGTH_SHORT).show();
                            break;
                        case SmsManager.RESULT_ERROR_NULL_PDU:
                            Toast.makeText(context,"خطا در ارسال پیام", Toast.LENGTH_SHORT).show();
                            break;
                        case SmsManager.RESULT_ERROR_RADIO_OFF:
                            Toast.makeText(context,"خطا در ارسال پیام", Toast.LENGTH_SHORT).show();
                            break;
                    }
                }
            }, new IntentFilter("SMS_SENT"),RECEIVER_NOT_EXPORTED);

            //---when the SMS has been delivered---
            registerReceiver(deliveredReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    switch (getResultCode()) {
                        case Activity.RESULT_OK:
                            // On success the screen closes and reopens with the same intent, so
                            // onCreate runs again and redraws the antenna from the database.
                            finish();
                            startActivity(getIntent());
                            Toast.makeText(context, "پیام به روزرسانی ارسال شد . تا دریافت پیام منتظر بمانید", Toast.LENGTH_SHORT).show();
                            break;
                        case Activity.RESULT_CANCELED:
                            Toast.makeText(getBaseContext(), "SMS not delivered",
                                    Toast.LENGTH_SHORT).show();
                            break;
                    }
                }
            }, new IntentFilter("SMS_DELIVERED"),RECEIVER_NOT_EXPORTED);
        } else {
            // These handlers mirror the API 33 branch above, so any change to one branch must be
            // repeated in the other.
            ApiCompat.registerReceiver(this, sentReceiver = new BroadcastReceiver() {
                public void onReceive(Context context, Intent intent) {
                    switch (getResultCode()) {
                        case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
                            Toast.makeText(context,"خطا در ارسال پیام", Toast.LENGTH_SHORT).show();
                            break;
                        case SmsManager.RESULT_ERROR_NO_SERVICE:
                            Toast.makeText(context,"خطا در ارسال پیام", Toast.LENGTH_SHORT).show();
                            break;
                        case SmsManager.RESULT_ERROR_NULL_PDU:
                            Toast.makeText(context,"خطا در ارسال پیام", Toast.LENGTH_SHORT).show();
                            break;
                        case SmsManager.RESULT_ERROR_RADIO_OFF:
                            Toast.makeText(context,"خطا در ارسال پیام", Toast.LENGTH_SHORT).show();
                            break;
                    }
                }
            }, new IntentFilter("SMS_SENT"), Context.RECEIVER_NOT_EXPORTED);

            //---when the SMS has been delivered---
            ApiCompat.registerReceiver(this, deliveredReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    switch (getResultCode()) {
                        case Activity.RESULT_OK:
                            finish();
                            startActivity(getIntent());
                            Toast.makeText(context, "پیام به روزرسانی ارسال شد . تا دریافت پیام منتظر بمانید", Toast.LENGTH_SHORT).show();
                            break;
                        case Activity.RESULT_CANCELED:
                            Toast.makeText(getBaseContext(), "SMS not delivered",
                                    Toast.LENGTH_SHORT).show();
                            break;
                    }
                }
            }, new IntentFilter("SMS_DELIVERED"), Context.RECEIVER_NOT_EXPORTED);
        }
        // This relies on dbHeler already existing, which holds because onCreate calls
        // updateAntenna before the send button can be pressed.
        cursor=dbHeler.getDeviceSimCardNumber(deviceId);

        // Column 10 must hold a numeric subscription id, or Integer.valueOf throws before anything
        // is sent.
        SIMCARD= Integer.valueOf(cursor.getString(10));
        // The cursor is closed before sending because only the parsed id is needed after this
        // point.
        cursor.close();

        Log.d("SIMCARD", "sentCheck: SIMCARD  =  "+SIMCARD);

        SmsManager manager = SmsManager.getSmsManagerForSubscriptionId(SIMCARD);
        // A null service-center address uses the SIM's default center. The two PendingIntents fire
        // the receivers registered above.
        manager.sendTextMessage(phone, null, comm, sentPI, deliveredPI);
        return 0;
    }

    void updateAntenna(){

        // A new helper is created on every refresh, including the ones triggered by the status
        // broadcast.
        dbHeler = new DBHeler(Antenna.this);

        ImageView antenna=findViewById(R.id.imageView4);

        Cursor status = dbHeler.getStatus(deviceId);
        // A null or empty status cursor leaves whatever image is currently shown.
        if(status!=null) {
            if (status.getCount() > 0) {
                Log.d("tag",status.getString(1));
                String str=status.getString(1);
                // The character at index 10 of column 1 is read as a single digit. For example,
                // '3' gives signalLevel 3 and the an3 image. A stored string shorter than 11
                // characters, or a non-digit there, throws.
                int signalLevel=Integer.parseInt(Character.toString(str.charAt(10)));
                // Levels 1 to 4 map to an1, an2, an3 and anfull. Any other digit keeps the
                // previous image.
                if(signalLevel==1) {
                    antenna.setImageResource(R.drawable.an1);
                }else if(signalLevel==2) {
                    antenna.setImageResource(R.drawable.an2);
                } else if(signalLevel==3) {
                    antenna.setImageResource(R.drawable.an3);
                } else if(signalLevel==4){
                    antenna.setImageResource(R.drawable.anfull);
                }
            }
            status.close();
        }
    }
    private void closeKeyboard()
    {
        // this will give us the view
        // which is currently focus
        // in this layout
        View view = this.getCurrentFocus();

        // if nothing is currently
        // focus then this will protect
        // the app from crash
        if (view != null) {

            // now assign the system
            // service to InputMethodManager
            InputMethodManager manager = (InputMethodManager)
                    getSystemService(
                            Activity.INPUT_METHOD_SERVICE);
            manager
                    .hideSoftInputFromWindow(
                            view.getWindowToken(), 0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This releases the pair from the last send; before this point they stay registered so
        // late send or delivery results still reach this activity.
        ApiCompat.unregisterReceivers(this, sentReceiver, deliveredReceiver);
    }
}
