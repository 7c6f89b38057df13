/*
 * Lets the user pick a zone delay in seconds, sends it to the alarm device by SMS, and stores it
 * locally once the delivery report arrives. onCreate loads the device's zones from DBHeler, seeds
 * the seek bar with the stored delay of the zone at index 1, and tracks the chosen value in pval.
 * Confirming a value of at least 10 opens a confirmation dialog and then calls sentCheck.
 * sentCheck registers the sent and delivered receivers, picks the SIM subscription stored for the
 * device, and sends the message. The delivered receiver writes pval to the database, and send
 * failures close the screen.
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
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.security.newlex2.Classes.ALERT;
import com.security.newlex2.Classes.DBHeler;
import com.security.newlex2.models.Zone;

import java.util.ArrayList;

public class delay_zone extends AppCompatActivity {
    /**
     * Holds the last seek bar value the user moved to. It stays 0 until the bar is moved, and it
     * is read both when the command is built and when the delivery report arrives.
     */
    int pval = 0;
    DBHeler dbHeler ;
    ArrayList<Zone> zones;
    String phone,password;
    private ProgressDialog progressdialog;
    int deviceId = 0;
    private Cursor cursor;
    private int SIMCARD;

    @Override

    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delay_zone);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The device's phone and password come from the launching intent; phone is the SMS
        // destination and password is placed inside the command.
        phone = getIntent().getStringExtra("phone");
        password = getIntent().getStringExtra("password");

        SeekBar simpleSeekBar=findViewById(R.id.seekBar); // initiate the seek bar
        Button bt = findViewById(R.id.delay_confirm);
        dbHeler = new DBHeler(this);
        final TextView seekBarValue = findViewById(R.id.seekBaralue);

        // The device id defaults to 0 when the extra is missing, and both the zone query and the
        // SIM lookup then use device 0.
        deviceId = getIntent().getIntExtra("id", 0);
        Cursor zoneCursor =  dbHeler.getAllZones(String.valueOf(deviceId));

        zones = new ArrayList<>();
        while (zoneCursor.moveToNext())
        {
            Log.d("tag",zoneCursor.getInt(0)+ zoneCursor.getString(1));
            // Cursor columns 0 to 13 are passed in order to the Zone constructor, so the query's
            // column order must match that constructor's parameter order.
            zones.add(new Zone(zoneCursor.getInt(0),zoneCursor.getString(1), zoneCursor.getInt(2),zoneCursor.getInt(3),zoneCursor.getInt(4),zoneCursor.getInt(5),zoneCursor.getInt(6),zoneCursor.getInt(7),zoneCursor.getInt(8),zoneCursor.getInt(9),zoneCursor.getInt(10),zoneCursor.getInt(11),zoneCursor.getInt(12),zoneCursor.getInt(13)));
        }


        // This reads the zone at index 1, so the device needs at least two zone rows or get
        // throws. The label shows the stored value over the bar's max, for example a stored 30
        // with a max of 60 reads 30/60.
        seekBarValue.setText(zones.get(1).getDelaytime()+ "/"+ simpleSeekBar.getMax() + " ثانیه ");
        // The progress is set before the listener is attached, so this starting value does not
        // reach pval.
        simpleSeekBar.setProgress(zones.get(1).getDelaytime());

        simpleSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                pval = progress;

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The label is refreshed only when the drag ends, not on every progress step.
                seekBarValue.setText(pval + "/"+ seekBar.getMax() + " ثانیه ");
            }
        });

        bt.setOnClickListener(new View.OnClickListener()

        {
            @Override

            public void onClick(View view) {
                // Values under 10 get a toast and no dialog. A pval of 0, left when the bar was
                // never moved, also ends up here.
                if(pval >= 10) {
                ALERT mAlert = new ALERT(delay_zone.this);
                mAlert.setTitle("This is Error Warning");
                mAlert.setIcon(android.R.drawable.ic_dialog_alert);
                mAlert.setMessage("آیا ارسال انجام شود؟");
                mAlert.setPositveButton("بله", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Builds the device command from the password and the delay; for example,
                        // password 1234 and pval 20 give *1234*35*20*.
                        String sms = "*" + password + "*35*" + String.valueOf(pval) + "*";
                        sentCheck(sms);
                        mAlert.dismiss();
                    }

                });

                mAlert.setNegativeButton("خیر", new View.OnClickListener()

                {
                    @Override
                    public void onClick(View v) {
                        mAlert.dismiss();
                    }
                });

                mAlert.show();
                }else
                    {
                        Toast.makeText(delay_zone.this, "حداقل مقدار مجاز 10 میباشد", Toast.LENGTH_SHORT).show();
                    }
            }
        });
    }
    //---sends an SMS message to another device---
    public int sentCheck(String message){
        // Sends the message to phone and reacts to the outcome through two broadcasts. It always
        // returns 0, so the caller learns the result only through the receivers.
        PendingIntent sentPI,deliveredPI;
        BroadcastReceiver smsSentReceiver,smsDeliveredReceiver;
        // From API 23 the PendingIntents are immutable, and below that the mutable flag is used.
        // Both use request code 0, and their different actions keep them distinct.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.M) {
            sentPI = PendingIntent.getBroadcast(this, 0, new Intent("SMS_SENT"), PendingIntent.FLAG_IMMUTABLE);
            deliveredPI = PendingIntent.getBroadcast(this, 0, new Intent("SMS_DELIVERED"), PendingIntent.FLAG_IMMUTABLE);
        }else{
            sentPI = PendingIntent.getBroadcast(this, 0, new Intent("SMS_SENT"), PendingIntent.FLAG_MUTABLE);
            deliveredPI = PendingIntent.getBroadcast(this, 0, new Intent("SMS_DELIVERED"), PendingIntent.FLAG_MUTABLE);
        }


        // From API 33 the receivers are registered with the overload taking RECEIVER_NOT_EXPORTED,
        // so other apps cannot send to them; older versions use the plain overload.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.TIRAMISU) {
            smsSentReceiver = new BroadcastReceiver() {
              @Override
              public void onReceive(Context arg0, Intent arg1) {
                  // RESULT_OK needs no action here. The four listed failure codes each show an
                  // error toast and close the screen, and any other code is ignored.
                  switch (getResultCode()) {
                      case Activity.RESULT_OK:
                          break;
                      case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
                          Toast.makeText(arg0, "خطا در ارسال پیام" , Toast.LENGTH_SHORT).show();
                          finish();
                          break;
                      case SmsManager.RESULT_ERROR_NO_SERVICE:
                          Toast.makeText(arg0, "خطا در ارسال پیام" , Toast.LENGTH_SHORT).show();
                          finish();
                          break;
                      case SmsManager.RESULT_ERROR_NULL_PDU:
                          Toast.makeText(arg0, "خطا در ارسال پیام" , Toast.LENGTH_SHORT).show();
                          finish();
                          break;
                      case SmsManager.RESULT_ERROR_RADIO_OFF:
                          Toast.makeText(arg0, "خطا در ارسال پیام" , Toast.LENGTH_SHORT).show();
                          finish();
                          break;
                  }
              }
          };
            // --- when the SMS has been sent ---
            registerReceiver(smsSentReceiver, new IntentFilter("SMS_SENT"), Context.RECEIVER_NOT_EXPORTED);
            smsDeliveredReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context arg0, Intent arg1) {
                    switch (getResultCode()) {

                        case Activity.RESULT_OK:
                            try {
                                // This screen saves pval only after a successful delivery report,
                                // as the delay for the device of the zone at index 1.
                                dbHeler.updateZoneDelayTime(String.valueOf(zones.get(1).getDevice_id()), pval);
                                Toast.makeText(arg0, "تنظیمات ذخیره شد" , Toast.LENGTH_SHORT).show();
                            }catch (Exception e) {
                                Toast.makeText(arg0, "مشکلی در ذخیره تنظیمات پیش امده" , Toast.LENGTH_SHORT).show();
                            }
                            break;
                        case Activity.RESULT_CANCELED:
                            // A cancelled delivery report leaves the database unchanged.
                            Toast.makeText(getBaseContext(), "SMS not delivered", Toast.LENGTH_SHORT).show();
                            break;
                    }
                }
            };
            //---when the SMS has been delivered---
            registerReceiver(smsDeliveredReceiver, new IntentFilter("SMS_DELIVERED"),Context.RECEIVER_NOT_EXPORTED);
        }else
            {
                // Same sent and delivered handling as above, for versions before API 33.
                smsSentReceiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context arg0, Intent arg1) {
                        switch (getResultCode()) {
                            case Activity.RESULT_OK:
                                break;
                            case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
                                Toast.makeText(arg0, "خطا در ارسال پیام" , Toast.LENGTH_SHORT).show();
                                finish();
                                break;
                            case SmsManager.RESULT_ERROR_NO_SERVICE:
                                Toast.makeText(arg0, "خطا در ارسال پیام" , Toast.LENGTH_SHORT).show();
                                finish();
                                break;
                            case SmsManager.RESULT_ERROR_NULL_PDU:
                                Toast.makeText(arg0, "خطا در ارسال پیام" , Toast.LENGTH_SHORT).show();
                                finish();
                                break;
                            case SmsManager.RESULT_ERROR_RADIO_OFF:
                                Toast.makeText(arg0, "خطا در ارسال پیام" , Toast.LENGTH_SHORT).show();
                                finish();
                                break;
                        }
                    }
                };
                // --- when the SMS has been sent ---
                registerReceiver(smsSentReceiver, new IntentFilter("SMS_SENT"));
                smsDeliveredReceiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context arg0, Intent arg1) {
                        switch (getResultCode()) {

                            case Activity.RESULT_OK:
                                try {
                                    dbHeler.updateZoneDelayTime(String.valueOf(zones.get(1).getDevice_id()), pval);
                                    Toast.makeText(arg0, "تنظیمات ذخیره شد" , Toast.LENGTH_SHORT).show();
                                }catch (Exception e) {
                                    Toast.makeText(arg0, "مشکلی در ذخیره تنظیمات پیش امده" , Toast.LENGTH_SHORT).show();
                                }
                                break;
                            case Activity.RESULT_CANCELED:
                                Toast.makeText(getBaseContext(), "SMS not delivered", Toast.LENGTH_SHORT).show();
                                break;
                        }
                    }
                };
                //---when the SMS has been delivered---
                registerReceiver(smsDeliveredReceiver, new IntentFilter("SMS_DELIVERED"));
            }

        // Column 10 of the device row holds the SIM subscription id, which chooses the SIM that
        // sends the message on a multi-SIM phone.
        cursor = dbHeler.getDeviceSimCardNumber(deviceId);
        SIMCARD = Integer.valueOf(cursor.getString(10));
        Log.d("SIMCARD", "sentCheck: SIMCARD  =  "+ SIMCARD);

        SmsManager smsManager = SmsManager.getSmsManagerForSubscriptionId(SIMCARD);
        // A null service-center address lets the platform use its default, and the two
        // PendingIntents trigger the receivers registered above.
        smsManager.sendTextMessage(phone, null, message, sentPI, deliveredPI);
        return 0;
    }


}
