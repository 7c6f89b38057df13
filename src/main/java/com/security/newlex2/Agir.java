/*
 * Lets the user set three numeric values for one device with seek bars and sends each one to the
 * device as an SMS text command. onCreate reads the device's stored values through DBHeler,
 * applies them to the bars, and wires each confirm button to a confirmation dialog. The dialog's
 * positive button calls sentCheck with a command built from the password and one bar value.
 * sentCheck registers a sent and a delivered receiver, then sends through the SIM subscription
 * stored for the device. All three current values are written back to the database only when the
 * delivery report comes back OK.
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
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.security.newlex2.Classes.ALERT;
import com.security.newlex2.Classes.DBHeler;

public class Agir extends AppCompatActivity {
    /**
     * Both come from the launching intent's extras; phone is the SMS destination and password is
     * the first field of every command.
     */
    String phone, password;
    /**
     * Current positions of seekBar1, seekBar2 and remote_seekbar, in that order. Each is updated
     * on every move of its bar and read by the confirm buttons and by the delivered receiver when
     * it saves.
     */
    int secondsProgress, secondSeekProgress, volumeProgress;
    DBHeler dbHeler;
    /**
     * Only sentCheck uses this field; onCreate reads the settings through a local cursor of the
     * same name.
     */
    private Cursor cursor;
    // The sent and delivered receivers of the last send; the next send and onDestroy unregister them.
    BroadcastReceiver sentReceiver, deliveredReceiver;
    private ProgressDialog progressdialog;
    /**
     * Subscription id parsed from column 10 of the device row on each send and passed to
     * SmsManager.getSmsManagerForSubscriptionId.
     */
    private int SIMCARD;
    /**
     * Row id of the device from the "id" extra, or 0 when the extra is absent; used to look up the
     * SIM. The settings load and save read the extra again instead of this field.
     */
    int deviceId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agir);

        final TextView headertext = findViewById(R.id.txt_header);
        final ImageView imageView = findViewById(R.id.img_back);
        headertext.setText("تنظیمات آژیر");
        imageView.setOnClickListener(v -> finish());


        phone = getIntent().getStringExtra("phone");
        password = getIntent().getStringExtra("password");
        dbHeler = new DBHeler(this);

        Log.d("tag", String.valueOf(getIntent().getIntExtra("id", 0)));

        // Settings row for the device; columns 5, 6 and 7 hold the saved values for seekBar1,
        // seekBar2 and remote_seekbar.
        Cursor cursor = dbHeler.getDeviceSettings(getIntent().getIntExtra("id", 0));

        SeekBar seekBar1 = findViewById(R.id.seekBar);
        SeekBar seekBar2 = findViewById(R.id.seekBar2);
        SeekBar remote_seekbar = findViewById(R.id.emote_seekbar);
        Button seekBar_confirm1 = findViewById(R.id.agir_confirm);
        Button seekBar_confirm2 = findViewById(R.id.agir_confirm2);
        Button remote_confirm = findViewById(R.id.valume_confirm);
        TextView seekBar_value1 = findViewById(R.id.seekBaralue);
        TextView seekBar_value2 = findViewById(R.id.seekBaralue2);
        TextView remote_valumevalue = findViewById(R.id.remote_seekbarvalue);

        // Initial labels, overwritten below once the stored values are applied to the bars.
        seekBar_value1.setText("10" + "/" + seekBar1.getMax() + " ثانیه " );
        seekBar_value2.setText("0" + "/" + seekBar2.getMax() );
        remote_valumevalue.setText("0" + "/" + remote_seekbar.getMax() );

        deviceId = getIntent().getIntExtra("id",0);

        // This check only logs; the column reads below go ahead either way.
        if (cursor != null && cursor.getCount() > 0) {
            Log.d("tag", "success");
        }



        Log.d("tagAgir1", String.valueOf(cursor.getInt(5)));
        Log.d("tagAgir2", String.valueOf(cursor.getInt(6)));
        Log.d("tagAgir3", String.valueOf(cursor.getInt(7)));


        // A stored 0 counts as no saved value: the bar keeps its layout progress and the field
        // stays 0 until the bar moves.
        if (cursor.getInt(5) != 0) {
            seekBar1.setProgress(cursor.getInt(5));
            secondsProgress = cursor.getInt(5);
        }
        if (cursor.getInt(6) != 0) {
            seekBar2.setProgress(cursor.getInt(6));
            secondSeekProgress = cursor.getInt(6);
        }
        if (cursor.getInt(7) != 0) {
            remote_seekbar.setProgress(cursor.getInt(7));
            volumeProgress = cursor.getInt(7);
        }
        // Closed once the three columns are read; the send path opens its own cursor.
        cursor.close();

        // Labels read progress over max, e.g. progress 15 on a bar with max 60 shows "15/60", with
        // a unit word after it for the first bar.
        seekBar_value1.setText(String.valueOf(seekBar1.getProgress()) +"/"+ seekBar1.getMax() + " ثانیه ");
        seekBar_value2.setText(String.valueOf(seekBar2.getProgress()) +"/"+ seekBar2.getMax() );
        remote_valumevalue.setText(String.valueOf(remote_seekbar.getProgress()) +"/"+ remote_seekbar.getMax());

        remote_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The field follows every change made after this listener is set, while the label
                // is refreshed only when the drag ends.
                volumeProgress = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                remote_valumevalue.setText(volumeProgress + "/" + seekBar.getMax());
            }
        });

        seekBar1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progressValue, boolean fromUser) {
                secondsProgress = progressValue;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                seekBar_value1.setText(secondsProgress + "/" + seekBar.getMax() + " ثانیه " );
            }
        });

        seekBar2.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                secondSeekProgress = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                seekBar_value2.setText(secondSeekProgress + "/" + seekBar.getMax() );
            }
        });

        // Sends secondSeekProgress, the seekBar2 value, as the value after the 49 field of the
        // command.
        seekBar_confirm1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("tag", String.valueOf(getIntent().getIntExtra("id", 0)));

                // Formatted when the dialog opens, so the value sent is the bar position at this
                // click. %02d pads to two digits: 7 becomes "07", 12 stays "12", and 100 or more
                // keeps all its digits.
                final String num = String.format("%02d", secondSeekProgress);

                final ALERT mAlert = new ALERT(Agir.this);

                mAlert.setTitle("This is Error Warning");

                mAlert.setIcon(android.R.drawable.ic_dialog_alert);

                mAlert.setMessage("آیا ارسال انجام شود؟");

                mAlert.setPositveButton("بله", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        // With num "07" and password pw the message is "*pw*49*07*".
                        sentCheck("*" + password + "*49*" + num + "*");

                        // The dialog closes as soon as sentCheck returns; the send outcome arrives
                        // later through the receivers.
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

        seekBar_confirm2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Values below 10 are rejected with a toast, and nothing is sent.
                if (secondsProgress >= 10) {

                    final ALERT mAlert = new ALERT(Agir.this);

                    mAlert.setTitle("This is Error Warning");

                    mAlert.setIcon(android.R.drawable.ic_dialog_alert);

                    mAlert.setMessage("آیا ارسال انجام شود؟");

                    mAlert.setPositveButton("بله", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {


                            // Unlike the other two commands this value is not padded and is read
                            // when the user confirms, e.g. 25 gives "*pw*47*25*".
                            sentCheck("*" + password + "*47*" + String.valueOf(secondsProgress) + "*");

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

                } else {
                    Toast.makeText(Agir.this, "حداقل مقدار مجاز 10 میباشد", Toast.LENGTH_SHORT).show();
                }


            }
        });


        remote_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same two-digit padding as the seekBar2 command, e.g. volume 3 sends
                // "*pw*48*03*".
                final String num = String.format("%02d", volumeProgress);


                final ALERT mAlert = new ALERT(Agir.this);

                mAlert.setTitle("This is Error Warning");

                mAlert.setIcon(android.R.drawable.ic_dialog_alert);

                mAlert.setMessage("آیا ارسال انجام شود؟");

                mAlert.setPositveButton("بله", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                            sentCheck("*" + password + "*48*" + num + "*");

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
     * Sends the command text in message to the device number in phone
     * using the SIM stored for this device. It always returns 0. Success or failure is reported
     * only through the receivers and toasts.
     */
    public int sentCheck( final String message) {
        PendingIntent sentPI;
        PendingIntent deliveredPI;
        String SENT = "SMS_SENT";
        String DELIVERED = "SMS_DELIVERED";

        // From API 23 the intents are created immutable; below it, FLAG_MUTABLE is passed instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){

            // Request code 0 and a fixed action mean each call gets the same PendingIntent back
            // rather than a new one. setPackage keeps the broadcast inside this app.
            sentPI = PendingIntent.getBroadcast(this, 0, new Intent(SENT).setPackage(getPackageName()), PendingIntent.FLAG_IMMUTABLE);
            deliveredPI = PendingIntent.getBroadcast(this, 0, new Intent(DELIVERED).setPackage(getPackageName()), PendingIntent.FLAG_IMMUTABLE);
        }else{
            sentPI = PendingIntent.getBroadcast(this, 0, new Intent(SENT).setPackage(getPackageName()), PendingIntent.FLAG_MUTABLE);
            deliveredPI = PendingIntent.getBroadcast(this, 0, new Intent(DELIVERED).setPackage(getPackageName()), PendingIntent.FLAG_MUTABLE);
        }


        // Drops the pair from the previous send so that each report is handled once. Without this,
        // every earlier pair would also fire on the same actions, repeating toasts and saves. On
        // the first call both fields are null and nothing is unregistered.
        ApiCompat.unregisterReceivers(this, sentReceiver, deliveredReceiver);
        // From API 33 the receivers are registered as not exported through ApiCompat; older
        // versions use the plain registration.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            //---when the SMS has been sent---
            ApiCompat.registerReceiver(this, sentReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context arg0, Intent arg1) {
                    // Only the four listed failures show the error toast; RESULT_OK and any other
                    // code are silent.
                    int resultCode = getResultCode();
                    switch (resultCode) {
                        case Activity.RESULT_OK:
                            break;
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
            }, new IntentFilter(SENT), Context.RECEIVER_NOT_EXPORTED);
            //---when the SMS has been delivered---
            ApiCompat.registerReceiver(this, deliveredReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context arg0, Intent arg1) {

                    // A delivery OK is the only path that saves settings; a send error, a missing
                    // report or a cancelled delivery leaves the database unchanged.
                    switch (getResultCode()) {
                        case Activity.RESULT_OK:
                            Log.d("tagg", String.valueOf(secondsProgress) + String.valueOf(secondSeekProgress));

                            // Saves the fields as they are when the report arrives, so a bar moved
                            // after sending is saved at its new position. The id is taken again
                            // from the intent extra and passed as a string; a result above 0 is
                            // treated as success.
                            int result = dbHeler.updateAgir(String.valueOf(getIntent().getIntExtra("id", 0)), secondsProgress, secondSeekProgress,volumeProgress);

                            if (result > 0)
                                Toast.makeText(Agir.this, "تنظیمات ذخیره شد", Toast.LENGTH_SHORT).show();
                            else
                                Toast.makeText(Agir.this, "مشکلی در ذخیره تنظیمات پیش آمده", Toast.LENGTH_SHORT).show();
                            break;
                        case Activity.RESULT_CANCELED:
                            Toast.makeText(getBaseContext(), "SMS not delivered",
                                    Toast.LENGTH_SHORT).show();
                            break;
                    }
                }
            }, new IntentFilter(DELIVERED), Context.RECEIVER_NOT_EXPORTED);
        }else {
            //---when the SMS has been sent---
            registerReceiver(sentReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context arg0, Intent arg1) {
                    // Same handling as the API 33 sent receiver, differing only in how it is
                    // registered.
                    int resultCode = getResultCode();
                    switch (resultCode) {
                        case Activity.RESULT_OK:
                            break;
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
            }, new IntentFilter(SENT));
            //---when the SMS has been delivered---
            registerReceiver(deliveredReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context arg0, Intent arg1) {
                    // Same save-on-delivery logic as the API 33 branch.
                    switch (getResultCode()) {
                        case Activity.RESULT_OK:
                            Log.d("tagg", String.valueOf(secondsProgress) + String.valueOf(secondSeekProgress));

                            int result = dbHeler.updateAgir(String.valueOf(getIntent().getIntExtra("id", 0)), secondsProgress, secondSeekProgress,volumeProgress);

                            if (result > 0)
                                Toast.makeText(Agir.this, "تنظیمات ذخیره شد", Toast.LENGTH_SHORT).show();
                            else
                                Toast.makeText(Agir.this, "مشکلی در ذخیره تنظیمات پیش آمده", Toast.LENGTH_SHORT).show();
                            break;
                        case Activity.RESULT_CANCELED:
                            Toast.makeText(getBaseContext(), "SMS not delivered",
                                    Toast.LENGTH_SHORT).show();
                            break;
                    }
                }
            }, new IntentFilter(DELIVERED));
        }


        // Read only after both receivers are registered, so they are in place before the message
        // goes out. Column 10 must hold an integer string, otherwise parseInt throws and nothing
        // is sent.
        cursor = dbHeler.getDeviceSimCardNumber(deviceId);
        SIMCARD = Integer.parseInt(cursor.getString(10));
        cursor.close();

        Log.d("SIMCARD", "sentCheck: SIMCARD  =  " + SIMCARD);
        // Picks the SIM by subscription id; the message is sent as a single part with the sent and
        // delivered intents attached.
        SmsManager smsManager = SmsManager.getSmsManagerForSubscriptionId(SIMCARD);
        smsManager.sendTextMessage(phone, null, message, sentPI, deliveredPI);

        return 0;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the pair from the last send, if any, so no receiver outlives the activity.
        ApiCompat.unregisterReceivers(this, sentReceiver, deliveredReceiver);
    }
}
