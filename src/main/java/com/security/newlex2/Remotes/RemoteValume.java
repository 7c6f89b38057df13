/*
 * Lets the user pick a volume level on a slider, sends it to a device as an SMS command, and saves
 * the level in the local database once the carrier reports delivery. onCreate reads the phone
 * number, password and device id from the launching intent, loads that device's remotes and seeds
 * the slider from the second remote's stored volume. The OK button opens a confirmation dialog,
 * and only its positive button calls sentCheck. sentCheck sends the text through the device's SIM
 * subscription and listens for the sent and delivered reports; a failed send closes the activity.
 */
package com.security.newlex2.Remotes;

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
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.security.newlex2.ApiCompat;
import com.security.newlex2.Classes.ALERT;
import com.security.newlex2.Classes.DBHeler;
import com.security.newlex2.R;
import com.security.newlex2.models.Remote;

import java.util.ArrayList;

public class RemoteValume extends AppCompatActivity {
    String phone;
    String password;
    ArrayList<Remote> remotes;
    private ProgressDialog progressdialog;
    /**
     * Subscription id read from column 10 of the device row in sentCheck; it picks which SIM sends
     * the message.
     */
    private int SIMCARD;
    private Cursor cursor;
    /**
     * Latest seek bar position, read by the OK button and by sentCheck for the delivery receiver.
     */
    int pval = 0;
    DBHeler dbHeler;
    /**
     * Taken from the "id" extra, defaulting to 0 when absent; it keys both the remote lookup here
     * and the SIM lookup in sentCheck.
     */
    int deviceId;
    // The sent and delivered receivers of the last send; the next send and onDestroy unregister them.
    BroadcastReceiver sentReceiver, deliveredReceiver;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remote_valume);

        Toolbar mToolbar = findViewById(R.id.toolbar);

        Button activate = findViewById(R.id.activate);
        Button deactivate = findViewById(R.id.deactivate);

        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The toolbar's up arrow just finishes this activity and returns to the caller.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RemoteValume.this.finish();
            }
        });

        /* get intent data */
        Intent intent = getIntent();
        // Either extra is null if the caller did not set it; the password is placed verbatim into
        // the command text.
        phone = intent.getStringExtra("phone");
        password = intent.getStringExtra("password");

        SeekBar seekBar = findViewById(R.id.emote_seekbar);
        Button btn_ok = findViewById(R.id.valume_confirm);

        dbHeler = new DBHeler(RemoteValume.this);

        TextView value = findViewById(R.id.remote_seekbarvalue);

         deviceId= getIntent().getIntExtra("id",0);

        // Columns are read by index in the order the Remote constructor takes them, so a change to
        // the query's column order would silently mix up fields.
        Cursor c=dbHeler.getAllRemotes(String.valueOf(deviceId));
        remotes = new ArrayList<>();
        /* load the device's remotes */
        while (c.moveToNext()) {
            Log.d("tag", String.valueOf(c.getInt(0)) + c.getString(1));
            Remote remote = new Remote(c.getString(1),c.getInt(2),c.getInt(0),c.getInt(3),c.getInt(4));


            remotes.add(remote);
        }
        c.close();

        // Index 1 is the second remote, so a device with fewer than two rows makes get(1) throw
        // and onCreate fails. The label is progress over maximum, e.g. a stored 7 with a maximum
        // of 15 shows "7/15".
        value.setText(remotes.get(1).valume+""+"/"+seekBar.getMax());
        // Set by hand because the change listener is attached only after setProgress, so the
        // listener would not fill pval from the stored value.
        pval = remotes.get(1).valume;

        seekBar.setProgress(remotes.get(1).valume);
        seekBar.setOnSeekBarChangeListener(new  SeekBar.OnSeekBarChangeListener(){
            @Override
            public void onProgressChanged(SeekBar seekBar,
                                          int progression, boolean fromUser) {
                // pval follows every move, while the label below refreshes only when the finger
                // lifts.
                pval = progression;

            }

            @Override
            public void onStartTrackingTouch(SeekBar arg0) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                value.setText(pval+""+"/"+seekBar.getMax());
            }

        });


        /* OK button onClick */
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /* Set valume */
                String remVol = String.format("%02d", pval);

                // For example, password 1234 and volume 5 give "*1234*38*05*". The text is fixed
                // when OK is pressed, so moving the slider while the dialog is open does not
                // change what is sent.
                String sms = "*" + password + "*" + "38" + "*" + remVol + "*";

                ALERT mAlert = new ALERT(RemoteValume.this);
                mAlert.setTitle("This is Error Warning");
                mAlert.setIcon(android.R.drawable.ic_dialog_alert);
                mAlert.setMessage("آیا ارسال انجام شود؟");
                mAlert.setPositveButton("بله", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        // The returned 0 is ignored; the outcome arrives later through the
                        // registered receivers.
                        sentCheck(sms);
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

    /**
     * Sends the command over the SIM stored for device deviceId. It registers two new receivers on
     * every call and always returns 0.
     */
    public int sentCheck(String sms) {
        String SENT = "SMS_SENT";
        String DELIVERED = "SMS_DELIVERED";

        PendingIntent sentPI;
        PendingIntent deliveredPI;
        // The volume as sent; the delivery receiver stores it even if the slider moves meanwhile.
        int valume = pval;




        // Both requests use request code 0 and an intent that has only an action, so each send
        // gets back the same two PendingIntents as the previous send.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            sentPI = PendingIntent.getBroadcast(this, 0,
                    new Intent(SENT), PendingIntent.FLAG_IMMUTABLE);

            deliveredPI = PendingIntent.getBroadcast(this, 0,
                    new Intent(DELIVERED), PendingIntent.FLAG_IMMUTABLE);
        } else {
            sentPI = PendingIntent.getBroadcast(this, 0,
                    new Intent(SENT), PendingIntent.FLAG_MUTABLE);

            deliveredPI = PendingIntent.getBroadcast(this, 0,
                    new Intent(DELIVERED), PendingIntent.FLAG_MUTABLE);
        }

        //---when the SMS has been sent---
          ApiCompat.unregisterReceivers(this, sentReceiver, deliveredReceiver);
          // The earlier pair of receivers is unregistered just before this check. Without that
          // step, each send would add another pair, and one report would then be handled once for
          // every earlier send. From API 33 on, receivers registered at runtime must declare
          // whether they are exported. RECEIVER_NOT_EXPORTED limits them to broadcasts sent from
          // inside the app.
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            this.registerReceiver(sentReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context arg0, Intent arg1) {
                    // Only the four listed error codes show a toast and close the screen;
                    // RESULT_OK and any other code are ignored.
                    switch (getResultCode()) {
                        case Activity.RESULT_OK:

                            break;
                        case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
                            Toast.makeText(arg0, "خطا در ارسال پیام", Toast.LENGTH_SHORT).show();
                            RemoteValume.this.finish();

                            break;
                        case SmsManager.RESULT_ERROR_NO_SERVICE:
                            Toast.makeText(arg0, "خطا در ارسال پیام", Toast.LENGTH_SHORT).show();
                            RemoteValume.this.finish();

                            break;
                        case SmsManager.RESULT_ERROR_NULL_PDU:
                            Toast.makeText(arg0, "خطا در ارسال پیام", Toast.LENGTH_SHORT).show();
                            RemoteValume.this.finish();

                            break;
                        case SmsManager.RESULT_ERROR_RADIO_OFF:
                            Toast.makeText(arg0, "خطا در ارسال پیام", Toast.LENGTH_SHORT).show();

                            RemoteValume.this.finish();

                            break;
                    }
                }
            }, new IntentFilter(SENT), RECEIVER_NOT_EXPORTED);

            //---when the SMS has been delivered---
            this.registerReceiver(deliveredReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context arg0, Intent arg1) {
                    // RESULT_CANCELED only shows a short notice and leaves the database untouched;
                    // any other code does nothing.
                    switch (getResultCode()) {
                        case Activity.RESULT_OK:
                            try {
                                // The stored volume is the value that was sent, and it is written
                                // only on a delivered report. A storage failure shows a toast
                                // instead of propagating.
                                dbHeler.updateRemoteValume(String.valueOf(remotes.get(1).id), valume);


                                Toast.makeText(arg0, "تنظیمات با موفقیت ثبت گردید", Toast.LENGTH_SHORT).show();
                            } catch (Exception ex) {
                                Toast.makeText(arg0, "اشکالی در ذخیره اطلاعات پیش امده", Toast.LENGTH_SHORT).show();
                            }

                            break;

                        case Activity.RESULT_CANCELED:
                            Toast.makeText(getBaseContext(), "SMS not delivered",
                                    Toast.LENGTH_SHORT).show();
                            break;
                    }
                }
            }, new IntentFilter(DELIVERED), RECEIVER_NOT_EXPORTED);
        } else {
            // Older releases register the same two receivers without the export flag, which those
            // versions do not take.
            this.registerReceiver(sentReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context arg0, Intent arg1) {
                    switch (getResultCode()) {
                        case Activity.RESULT_OK:

                            break;
                        case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
                            Toast.makeText(arg0, "خطا در ارسال پیام", Toast.LENGTH_SHORT).show();
                            RemoteValume.this.finish();

                            break;
                        case SmsManager.RESULT_ERROR_NO_SERVICE:
                            Toast.makeText(arg0, "خطا در ارسال پیام", Toast.LENGTH_SHORT).show();
                            RemoteValume.this.finish();

                            break;
                        case SmsManager.RESULT_ERROR_NULL_PDU:
                            Toast.makeText(arg0, "خطا در ارسال پیام", Toast.LENGTH_SHORT).show();
                            RemoteValume.this.finish();

                            break;
                        case SmsManager.RESULT_ERROR_RADIO_OFF:
                            Toast.makeText(arg0, "خطا در ارسال پیام", Toast.LENGTH_SHORT).show();

                            RemoteValume.this.finish();

                            break;
                    }
                }
            }, new IntentFilter(SENT));

            //---when the SMS has been delivered---
            this.registerReceiver(deliveredReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context arg0, Intent arg1) {
                    switch (getResultCode()) {
                        case Activity.RESULT_OK:
                            try {
                                dbHeler.updateRemoteValume(String.valueOf(remotes.get(1).id), valume);


                                Toast.makeText(arg0, "تنظیمات با موفقیت ثبت گردید", Toast.LENGTH_SHORT).show();
                            } catch (Exception ex) {
                                Toast.makeText(arg0, "اشکالی در ذخیره اطلاعات پیش امده", Toast.LENGTH_SHORT).show();
                            }

                            break;

                        case Activity.RESULT_CANCELED:
                            Toast.makeText(getBaseContext(), "SMS not delivered",
                                    Toast.LENGTH_SHORT).show();
                            break;
                    }
                }
            }, new IntentFilter(DELIVERED));
        }
        // This lookup happens on every send, so a SIM change stored for the device takes effect
        // without reopening the screen.
        cursor = dbHeler.getDeviceSimCardNumber(
                (deviceId));
        // A non-numeric value in that column makes Integer.valueOf throw, so the method fails
        // before anything is sent.
        SIMCARD = Integer.valueOf(cursor.getString(10));
        cursor.close();
        Log.d("SIMCARD", "sentCheck: SIMCARD  =  " + SIMCARD);
        // Picks the SmsManager bound to that subscription, so on dual-SIM phones the command goes
        // out from the SIM stored for the device.
        SmsManager smsManager = SmsManager.getSmsManagerForSubscriptionId(SIMCARD);

        // A null service-center address means the default one is used. The receivers are
        // registered above before this call, so no report arriving right after sending is lost.
        smsManager.sendTextMessage(phone, null, sms, sentPI, deliveredPI);

        return 0;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the last registered pair so they do not outlive the activity; a report arriving
        // after this is not handled and the volume is not saved.
        ApiCompat.unregisterReceivers(this, sentReceiver, deliveredReceiver);
    }
}
