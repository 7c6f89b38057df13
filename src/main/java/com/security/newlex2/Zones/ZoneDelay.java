/*
 * Lets the user set the entry and exit delay of one alarm zone and sends them to the device by
 * SMS. It saves them locally only once the carrier reports delivery. onCreate reads the intent
 * extras, loads every zone of the device from DBHeler, and fills both seekbars from the row whose
 * id matches zoneSlot. The confirm button asks for confirmation, records the values in sentDelayIn
 * and sentDelayOut, and passes the command text to sentCheck. sentCheck registers a new pair of
 * sent and delivered receivers, looks up the subscription id and sends; the delivered receiver
 * writes the delays and goes back to Zones, and onDestroy unregisters the current pair.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.security.newlex2.ApiCompat;
import com.security.newlex2.Classes.ALERT;
import com.security.newlex2.Classes.DBHeler;
import com.security.newlex2.R;
import com.security.newlex2.models.Zone;

import java.util.ArrayList;

/**
 * The chosen delays live in fields shared by the seekbar listeners, the confirm dialog and the
 * broadcast receivers, all of which run on the main thread.
 */
public class ZoneDelay extends AppCompatActivity {

    /**
     * Number the command SMS is sent to; it comes from the launching intent and is passed on to
     * Zones after a delivered save.
     */
    String phone;
    /**
     * Placed at the front of the command text between asterisks, and also passed on to Zones.
     */
    String password;
    /**
     * Entry delay as zero-padded text, rebuilt on each confirm click; String.format with "%02d"
     * turns 5 into "05" but leaves 120 as "120".
     */
    String delayInText;
    /**
     * Current seekbar values; they start at 0 and stay 0 when no zone row matches zoneSlot.
     */
    int delayIn = 0;
    int delayOut = 0;
    /**
     * Subscription id read in sentCheck from the device row and passed to
     * SmsManager.getSmsManagerForSubscriptionId.
     */
    private int SIMCARD;
    private ProgressDialog progressdialog;
    /**
     * Cursor of the device lookup in sentCheck, closed right after the subscription id is read.
     */
    private Cursor cursor;
    // The sent and delivered receivers of the last send; the next send and onDestroy unregister them.
    BroadcastReceiver sentReceiver, deliveredReceiver;
    // The delays the last send carried; its delivery report stores these.
    int sentDelayIn, sentDelayOut;




    int zoneSlot;
    DBHeler dbHeler;
    int device_id;
    int num1;
    int num2;
    int num3;
    int num4;
    int num5;
    int zone_name;
    /**
     * Delays of the matched zone row, from columns 12 and 13; they fill the labels after the loop
     * and stay 0 if nothing matched.
     */
    int storedDelayIn;
    int storedDelayOut;
    /**
     * Every zone row of the device, built in onCreate.
     */
    ArrayList<Zone> zones ;

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zone_delay);
        TextView txt_header = findViewById(R.id.txt_header);
        ImageView img_back = findViewById(R.id.img_back);
        txt_header.setText("زمان تاخیر زونها");
        // The back arrow only closes the screen and saves nothing.
        img_back.setOnClickListener(v -> finish());

        phone = getIntent().getStringExtra("phone");
        password = getIntent().getStringExtra("password");

        SeekBar delayInBar = findViewById(R.id.seekBar);
        SeekBar delayOutBar = findViewById(R.id.seekBar2);
        Button confirm2 = findViewById(R.id.delay_confirm2);
        dbHeler = new DBHeler(this);

        TextView seekBaralue = findViewById(R.id.seekBaralue);
        TextView seekBaralue2 = findViewById(R.id.seekBaralue2);

        //get id from zones for get data tabke zone and show on seekbar
        zoneSlot = getIntent().getIntExtra("id",0);
        // Both ids default to 0 when the extra is missing. zoneSlot picks the row to update, and
        // device_id picks the zones to load and the SIM to send from.
        device_id = getIntent().getIntExtra("device_id",0);

        Log.d("ZONEDELAY", "onCreate: ZoneDelay ==    "+zoneSlot);
        Log.d("device_id", "onCreate: ZoneDelay ==    "+device_id);

        // Rows are read by column position: column 0 is matched against zoneSlot, and columns 12
        // and 13 hold the entry and exit delays.
        Cursor row2 = dbHeler.getAllZones(String.valueOf(device_id));
        zones = new ArrayList<>();

        while (row2.moveToNext()) {
            Log.d("tag", String.valueOf(row2.getInt(0))+ row2.getString(1));
            //building array list for beautiful use in zones
            zones.add(new Zone(row2.getInt(0), row2.getString(1),row2.getInt(2),row2.getInt(3),row2.getInt(4),row2.getInt(5),row2.getInt(6),row2.getInt(7),row2.getInt(8),row2.getInt(9),row2.getInt(10),row2.getInt(11),row2.getInt(12),row2.getInt(13)));
            Log.d("tagGGG", String.valueOf(row2.getInt(0))+"/n" + String.valueOf(row2.getInt(1))+"/n" + String.valueOf(row2.getInt(2))+"/n" + String.valueOf(row2.getInt(3))+"/n" + String.valueOf(row2.getInt(4))+"/n" + String.valueOf(row2.getInt(5))+"/n" + String.valueOf(row2.getInt(6))+"/n" + String.valueOf(row2.getInt(7))+"/n" + String.valueOf(row2.getInt(8))+"/n" + String.valueOf(row2.getInt(9))+"/n" + String.valueOf(row2.getInt(10))+"/n" + String.valueOf(row2.getInt(11))+"/n" + String.valueOf(row2.getInt(12))+"/n" + row2.getString(13));
            // Only the row of the zone being edited (zoneSlot) sets these fields and the seekbars.
            if (row2.getInt(0) != zoneSlot) continue;
            storedDelayIn = row2.getInt(12);
            storedDelayOut = row2.getInt(13);

            Log.d("ZONES", String.valueOf(row2.getInt(0))+"\n.zone.name ++"+ String.valueOf(row2.getInt(1))+ "\n.Device_id++"+String.valueOf(row2.getInt(2) +"\n.status++"+ String.valueOf(row2.getInt(3))+"\n.dingdong++"+ String.valueOf(row2.getInt(4))+"\n.twentyfourhour++"+ String.valueOf(row2.getInt(5))+"\n.clopen++"+ String.valueOf(row2.getInt(6))+"\n.nimstaus++"+ String.valueOf(row2.getInt(7))+"\n.agirnimstatus++"+ String.valueOf(row2.getInt(8))+"\n.delaytime++"+ String.valueOf(row2.getInt(9))+"\n.delay++"+ String.valueOf(row2.getInt(10))+"\n.zone_any++"+ String.valueOf(row2.getInt(11))+"\n.zone_delay_in++"+ String.valueOf(row2.getInt(12))+"\n.getZone_delay_out++"+ String.valueOf(row2.getInt(13))));

            // The listeners are attached only after this loop, so setProgress here never reaches
            // onProgressChanged; that is why delayIn and delayOut are assigned by hand next to
            // each call.
            delayInBar.setProgress(row2.getInt(12));
            delayIn = row2.getInt(12);
            delayOutBar.setProgress(row2.getInt(13));
            delayOut = row2.getInt(13);
        }
        // The cursor is closed once every row has been copied into zones.
        row2.close();

        //set progress in delay seekbar which we have got it from zone table
        delayInBar.setProgress(storedDelayIn);
        delayOutBar.setProgress(storedDelayOut);
        // The labels show the stored values, not the bar progress; setProgress clamps to the bar
        // range, so a stored value above the maximum shows here as it is while the bar sits at its
        // end.
        seekBaralue.setText(storedDelayIn+ "/" + delayInBar.getMax() + " ثانیه ");
        seekBaralue2.setText(storedDelayOut + "/" + delayInBar.getMax() + " ثانیه ");


        delayInBar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

            @SuppressLint("SetTextI18n")
            @Override
            public void onProgressChanged(SeekBar skbar, int progress, boolean isUser) {
                // delayIn follows every change, but the label is only refreshed when the thumb is
                // released.
                delayIn = progress;
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onStopTrackingTouch(SeekBar skbar)
            {
                seekBaralue.setText(delayIn + "/" + skbar.getMax() + " ثانیه ");
            }

            public void onStartTrackingTouch(SeekBar arg0) {
            }
        });


        // Same pattern as the entry bar: delayOut follows each change, and the label is refreshed
        // when the thumb is released.
        delayOutBar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

            @SuppressLint("SetTextI18n")
            @Override
            public void onProgressChanged(SeekBar skbar, int progress, boolean isUser) {
                delayOut = progress;
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onStopTrackingTouch(SeekBar skbar)
            {
                seekBaralue2.setText(delayOut + "/" + skbar.getMax() + " ثانیه ");
            }

            public void onStartTrackingTouch(SeekBar arg0) {
            }
        });

        //sent sms to device for save zone config
        confirm2.setOnClickListener(new View.OnClickListener() {

            @SuppressLint("DefaultLocale")
            @Override
            public void onClick(View v) {
                // Both texts are built before the dialog opens, so they carry the values at the
                // moment of the click; for example, delayIn 5 and delayOut 30 give "05" and "30".
                delayInText = String.format("%02d", delayIn);
                String delayOutText = String.format("%02d", delayOut);

               // Nothing is sent until the positive button is pressed; the negative button only
               // closes the dialog.
               ALERT mAlert = new ALERT(ZoneDelay.this);
                mAlert.setTitle("This is Error Warning");
                mAlert.setIcon(android.R.drawable.ic_dialog_alert);
                mAlert.setMessage("آیا ارسال انجام شود؟");
                mAlert.setPositveButton("بله", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The raw ints are copied so the delivered receiver saves what this
                        // message carried, even if the bars move later. With password "1234" and
                        // the texts above, the command is "*1234*42*8*05*30*".
                        sentDelayIn = delayIn;
                        sentDelayOut = delayOut;
                        sentCheck("*" + password + "*42*8*" + delayInText + "*"+delayOutText+"*");
                        mAlert.dismiss();
                    }
                });
                mAlert.setNegativeButton("خیر", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mAlert.dismiss();
                    }
                });

//show Alert dialog
                mAlert.show();





            }
        });
    }


    //sends the command sms and saves the delays once it is delivered
    public int sentCheck(String sms) {

        // Both PendingIntents use request code 0 and an action with this app's package set, so the
        // sent and delivered broadcasts go only to this app's receivers.
        PendingIntent sentPI,deliveredPI;
        // FLAG_IMMUTABLE exists only from Marshmallow on, which is why the version is checked
        // here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            sentPI= PendingIntent.getBroadcast(this, 0, new Intent("SMS_SENT").setPackage(getPackageName()), PendingIntent.FLAG_IMMUTABLE);
            deliveredPI= PendingIntent.getBroadcast(this, 0, new Intent("SMS_DELIVERED").setPackage(getPackageName()), PendingIntent.FLAG_IMMUTABLE);
// for marshmallow++
        } else {
            sentPI = PendingIntent.getBroadcast(this, 0, new Intent("SMS_SENT").setPackage(getPackageName()), PendingIntent.FLAG_MUTABLE);
            deliveredPI = PendingIntent.getBroadcast(this, 0, new Intent("SMS_DELIVERED").setPackage(getPackageName()), PendingIntent.FLAG_MUTABLE);
//for older than marshmallow
        }

//(---when the SMS has been sent---)
        ApiCompat.unregisterReceivers(this, sentReceiver, deliveredReceiver);
        // From Android 13, registerReceiver takes an export flag, and RECEIVER_NOT_EXPORTED keeps
        // these receivers from getting broadcasts of other apps. The else branch registers the
        // same two receivers without that flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Receivers are registered before the message is sent so that neither result broadcast
            // is missed. Each call registers a new pair in place of the last one.
            registerReceiver(sentReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {

                    // Only the four SmsManager error codes are handled; each shows an error toast
                    // and closes the screen without touching the database. RESULT_OK on the sent
                    // report matches no case, which leaves the save to the delivery report.
                    switch (getResultCode()) {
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
            }, new IntentFilter("SMS_SENT"),Context.RECEIVER_NOT_EXPORTED);

//(---when the SMS has been delivered---)
            registerReceiver(deliveredReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    switch (getResultCode()) {
                        // On success the steps run in order: save the delays, close this screen,
                        // then open Zones for the same device. The success toast shows only when
                        // the update reports exactly one row. If the update throws, finish is
                        // never reached and the screen stays open behind the failure toast.
                        case Activity.RESULT_OK:
                            try {
                                Log.d("ZONEE", "onReceive: pval  =  "+delayIn+"  pva2 = "+delayOut);
                               // The values saved are the ones the send carried, not the seekbars
                               // as they are when the report arrives, and they are stored as ints,
                               // not as the padded strings.
                               int updated =  dbHeler.updateZoneDelayInOut(String.valueOf(device_id),String.valueOf(zoneSlot), sentDelayIn,sentDelayOut);

                                finish();
                                // Zones gets the device id under the key "id", along with phone
                                // and password, so it can reload that device's zones.
                                Intent intent1 = new Intent(ZoneDelay.this, Zones.class).putExtra("id", device_id).putExtra("phone", phone).putExtra("password", password);
                                startActivity(intent1);

                                Log.d("ZONE_DELAY", "onReceive: "+updated);
                                if (updated==1){

                                    Toast.makeText(context, "تنظیمات ذخیره شد", Toast.LENGTH_SHORT).show();

                                }
                            }
                            catch (Exception e) {
                                Toast.makeText(context, "مشکلی در ذخیره تنظیمات پیش امده", Toast.LENGTH_SHORT).show();
                            }
                            break;
                        // A failed delivery only shows a toast; the screen stays open and nothing
                        // is saved, so the user can send again. Any other result code is ignored.
                        case Activity.RESULT_CANCELED:
                            Toast.makeText(getBaseContext(), "SMS not delivered",
                                    Toast.LENGTH_SHORT).show();
                            break;
                    }
                }
            }, new IntentFilter("SMS_DELIVERED"),Context.RECEIVER_NOT_EXPORTED);
        }

        else {

            // Before Android 13 the same two receivers are registered, only without an export
            // flag.
            registerReceiver(sentReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    switch (getResultCode()) {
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
//(---when the SMS has been delivered---)
            registerReceiver(deliveredReceiver = new BroadcastReceiver() {

                @Override
                public void onReceive(Context context, Intent intent) {
                    switch (getResultCode()) {
                        case Activity.RESULT_OK:
                            try {
                                Log.d("ZONEE", "onReceive: pval  =  "+delayIn+"  pva2 = "+delayOut);
                                // Same save as the Android 13 branch, using the delays captured
                                // when the user confirmed.
                                int updated =  dbHeler.updateZoneDelayInOut(String.valueOf(device_id),String.valueOf(zoneSlot), sentDelayIn,sentDelayOut);

                                finish();
                                Intent intent1 = new Intent(ZoneDelay.this, Zones.class).putExtra("id", device_id).putExtra("phone", phone).putExtra("password", password);
                                startActivity(intent1);

                                Log.d("ZONE_DELAY", "onReceive: "+updated);
                                if (updated==1){

                                    Toast.makeText(context, "تنظیمات ذخیره شد", Toast.LENGTH_SHORT).show();

                                }
                            }
                            catch (Exception e) {
                                Toast.makeText(context, "مشکلی در ذخیره تنظیمات پیش امده", Toast.LENGTH_SHORT).show();
                            }
                            break;
                        case Activity.RESULT_CANCELED:
                            Toast.makeText(getBaseContext(), "SMS not delivered",
                                    Toast.LENGTH_SHORT).show();
                            break;

                    }
                }
            }, new IntentFilter("SMS_DELIVERED"));

        }

        //getting simcart id for sending sms
        cursor= dbHeler.getDeviceSimCardNumber(device_id);
         // Column 10 of the device row is parsed as the subscription id. A value that is not a
         // number throws NumberFormatException here, after the receivers are registered and before
         // anything is sent.
         SIMCARD = Integer.parseInt(cursor.getString(10));
        cursor.close();
        Log.d("SIMCARD", "sentCheck: SIMCARD  =  "+SIMCARD);
        // The message goes out from the chosen subscription with both pending intents attached.
        // The results reach the receivers above later, so this method returns 0 whatever happens
        // to the message.
        SmsManager.getSmsManagerForSubscriptionId(SIMCARD).sendTextMessage(phone, null, sms, sentPI, deliveredPI);

        return 0;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the pair from the last send so its receivers do not outlive the activity; if
        // sentCheck never ran, both fields are still null here.
        ApiCompat.unregisterReceivers(this, sentReceiver, deliveredReceiver);
    }
}
