/*
 * Shows two language buttons for one stored device, highlights the one recorded in the database,
 * and, after the user confirms a tap, sends an SMS command to the device's phone number to switch
 * its language. The device id, phone and password arrive as intent extras in onCreate, and the
 * click handlers reuse them. sentCheck builds the pending intents, replaces the sent and delivered
 * receivers, looks up which SIM subscription to send from, and sends the text. Only a delivery
 * report with RESULT_OK writes the new language to the database and restarts the screen. onDestroy
 * unregisters the receivers left by the last send.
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
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.security.newlex2.Classes.ALERT;
import com.security.newlex2.Classes.DBHeler;

public class LanguageActivity extends AppCompatActivity {

    private ProgressDialog progressdialog;
    private SharedPreferences sh;
    /**
     * Shared by onCreate and sentCheck for their database queries; each of them closes it before
     * returning.
     */
    private Cursor cursor;
    // The sent and delivered receivers of the last send; the next send and onDestroy unregister them.
    BroadcastReceiver sentReceiver, deliveredReceiver;
    /**
     * Created in onCreate and used later by the delivery receiver to record the chosen language.
     */
    DBHeler dbHeler;
    /**
     * Subscription id, read from column 10 of the device row just before each send.
     */
    private int SIMCARD;
    /**
     * Language code from column 11 of the device row: "1" highlights the english button, "2" the
     * persian one.
     */
    private String LANG;
    /**
     * Target number and device password from the launching intent; the password is embedded in
     * every command text.
     */
    String phone, password;
    /**
     * Row id of the device, 0 when the extra is absent; it keys both queries and the language
     * update.
     */
    int deviceId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language);
        deviceId = getIntent().getIntExtra("id", 0);
        phone = getIntent().getStringExtra("phone");
        password = getIntent().getStringExtra("password");

        Button persian = findViewById(R.id.persian);
        Button english = findViewById(R.id.english);

        dbHeler = new DBHeler(this);
        // Reads the device row; the code below reads columns 0 through 11, and column 11 holds the
        // language code.
        cursor = this.dbHeler.getDeviceLanguage(deviceId);
        Log.d("LANGUAGE", "onCreate:  LANG =  " + cursor.getString(11) + "   ID =  " + deviceId);

        // The highlighting only runs when a row came back; with no row, neither button is styled.
        if ( (cursor != null ) && (cursor.getCount()> 0)) {
            cursor.moveToFirst();

            LANG = cursor.getString(11);

            Log.d("LANGUAGE", "onCreate:   AAAA " + cursor.getString(0) + " DDD  " + cursor.getString(1) + " DDD  " + cursor.getString(2) + " DDD  " + cursor.getString(3) + " DDD  "
                    + cursor.getString(4) + " DDD  " + cursor.getString(5) + " DDD  " + cursor.getString(6) + " DDD  " + cursor.getString(7) + " DDD  " + cursor.getString(8) + " DDD  "
                    + cursor.getString(9) + " DDD  " + cursor.getString(10) + " DDD  " + LANG);

            // highlight the currently selected language
            if (LANG.equalsIgnoreCase("2")) {
                persian.setBackgroundResource(R.drawable.btn_transparent_border3);
                persian.setTextColor(getResources().getColor(android.R.color.white));
            }
            // The two checks are separate ifs, so a value other than "1" or "2" leaves both
            // buttons in their default style.
            if (LANG.equalsIgnoreCase("1")) {
                english.setBackgroundResource(R.drawable.btn_transparent_border3);
                english.setTextColor(getResources().getColor(android.R.color.white));
            }
        }
        cursor.close();

        TextView title = findViewById(R.id.txt_header);
        ImageView img_back = findViewById(R.id.img_back);
        title.setText("تنظیم زبان");
        // The back arrow only closes this screen and sends nothing.
        img_back.setOnClickListener(v -> finish());
        // Each language button opens a confirmation dialog; only its positive button sends a
        // command, and the negative one just dismisses it.
        persian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final ALERT mAlert = new ALERT(LanguageActivity.this);
                mAlert.setTitle("This is Error Warning");
                mAlert.setIcon(android.R.drawable.ic_dialog_alert);
                mAlert.setMessage("آیا ارسال انجام شود؟");
                mAlert.setPositveButton("بله", new View.OnClickListener() {
                    public void onClick(View v) {
                        // Below API level LOLLIPOP_MR1 nothing is sent and the dialog only closes.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                            // The command is the password, then code 54, then the language value,
                            // each wrapped in asterisks; with password 1234 it reads *1234*54*2*.
                            String smsMsg = "*" + password + "*" + "54" + "*" + "2" + "*";
                            // The language value is passed separately so the delivery receiver
                            // knows what to store.
                            sentCheck(smsMsg, "2");
                        }
                        mAlert.dismiss();

                    }
                });
                mAlert.setNegativeButton("خیر", new View.OnClickListener() {
                    public void onClick(View v) {
                        mAlert.dismiss();
                    }
                });
                mAlert.show();
            }
        });

        english.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final ALERT mAlert = new ALERT(LanguageActivity.this);
                mAlert.setTitle("This is Error Warning");
                mAlert.setIcon(android.R.drawable.ic_dialog_alert);
                mAlert.setMessage("آیا ارسال انجام شود؟");
                mAlert.setPositveButton("بله", new View.OnClickListener() {
                    public void onClick(View v) {
                        // Same layout with language value 1, e.g. *1234*54*1*; this handler has no
                        // API level check.
                        String smsMsg = "*" + password + "*" + "54" + "*" + "1" + "*";
                        sentCheck(smsMsg, "1");
                        mAlert.dismiss();

                    }
                });
                mAlert.setNegativeButton("خیر", new View.OnClickListener() {
                    public void onClick(View v) {
                        mAlert.dismiss();
                    }
                });
                mAlert.show();
            }
        });
    }

    /**
     * Sends smsMsg to phone from the device's SIM subscription and registers receivers for the
     * sent and delivered broadcasts. Language is captured by the delivery receiver and stored only
     * after a successful delivery. Always returns 0, so the caller learns of success or failure
     * only through those receivers.
     */
    public int sentCheck(String smsMsg,final String Language) {

        PendingIntent sentPI, deliveredPI;
        // Both pending intents use request code 0 and differ only by action, which keeps SMS_SENT
        // and SMS_DELIVERED apart; from API M on they are created immutable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            sentPI = PendingIntent.getBroadcast(this, 0, new Intent("SMS_SENT"), PendingIntent.FLAG_IMMUTABLE);
            deliveredPI = PendingIntent.getBroadcast(this, 0, new Intent("SMS_DELIVERED"), PendingIntent.FLAG_IMMUTABLE);
        } else {
            sentPI = PendingIntent.getBroadcast(this, 0, new Intent("SMS_SENT"), PendingIntent.FLAG_MUTABLE);
            deliveredPI = PendingIntent.getBroadcast(this, 0, new Intent("SMS_DELIVERED"), PendingIntent.FLAG_MUTABLE);
        }

        // Removes the receivers of an earlier send before new ones are registered, so a repeated
        // tap does not leave several receivers reacting to the same broadcast.
        ApiCompat.unregisterReceivers(this, sentReceiver, deliveredReceiver);
        // From TIRAMISU on, the receivers are registered with RECEIVER_NOT_EXPORTED; the older
        // branch registers the same two receivers without that flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(sentReceiver = new BroadcastReceiver()
            {
                @Override
                public void onReceive(Context arg0, Intent arg1)
                {
                    // Only the four listed error codes show a toast. RESULT_OK and any other code
                    // are ignored here, because success is handled by the delivery receiver.
                    switch (getResultCode())
                    {
                        case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
                            Toast.makeText(arg0,
                                    "خطا در ارسال پیام", Toast.LENGTH_SHORT).show();
                            break;
                        case SmsManager.RESULT_ERROR_NO_SERVICE:
                            Toast.makeText(arg0,
                                    "خطا در ارسال پیام", Toast.LENGTH_SHORT).show();
                            break;
                        case SmsManager.RESULT_ERROR_NULL_PDU:
                            Toast.makeText(arg0,
                                    "خطا در ارسال پیام", Toast.LENGTH_SHORT).show();
                            break;
                        case SmsManager.RESULT_ERROR_RADIO_OFF:
                            Toast.makeText(arg0,
                                    "خطا در ارسال پیام", Toast.LENGTH_SHORT).show();
                            break;
                    }
                }
            }, new IntentFilter("SMS_SENT"), Context.RECEIVER_NOT_EXPORTED);

//---when the SMS has been delivered---
            registerReceiver(deliveredReceiver = new BroadcastReceiver()
            {
                @Override
                public void onReceive(Context arg0, Intent arg1)
                {
                    // RESULT_OK on the delivery report is the only path that changes the stored
                    // language.
                    switch (getResultCode())
                    {
                        case Activity.RESULT_OK:

                            // Only "1" and "2" are written; any other Language value still
                            // restarts the screen but leaves the row unchanged.
                            if (Language.equalsIgnoreCase("1")) {
                                dbHeler.update_language(String.valueOf(deviceId), "1");
                            } else if (Language.equalsIgnoreCase("2")) {
                                dbHeler.update_language(String.valueOf(deviceId), "2");
                            }

                            // restart this screen so the new language is shown
                            startActivity(getIntent());
                            finish();


                            break;
                        // A cancelled delivery shows a toast and keeps the stored language and the
                        // current screen.
                        case Activity.RESULT_CANCELED:
                            Toast.makeText(getBaseContext(), "SMS not delivered",
                                    Toast.LENGTH_SHORT).show();
                            break;
                    }
                }
            }, new IntentFilter("SMS_DELIVERED"), Context.RECEIVER_NOT_EXPORTED);

        } else {

            // Branch for API levels before TIRAMISU, with the same sent-result handling as above.
            registerReceiver(sentReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context arg0, Intent arg1) {
                    switch (getResultCode()) {
                        case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
                            Toast.makeText(arg0,
                                    "خطا در ارسال پیام", Toast.LENGTH_SHORT).show();
                            break;
                        case SmsManager.RESULT_ERROR_NO_SERVICE:
                            Toast.makeText(arg0,
                                    "خطا در ارسال پیام", Toast.LENGTH_SHORT).show();
                            break;
                        case SmsManager.RESULT_ERROR_NULL_PDU:
                            Toast.makeText(arg0,
                                    "خطا در ارسال پیام", Toast.LENGTH_SHORT).show();
                            break;
                        case SmsManager.RESULT_ERROR_RADIO_OFF:
                            Toast.makeText(arg0,
                                    "خطا در ارسال پیام", Toast.LENGTH_SHORT).show();
                            break;
                    }
                }

            }, new IntentFilter("SMS_SENT"));
//---when the SMS has been delivered---
            registerReceiver(deliveredReceiver = new BroadcastReceiver() {

                @Override
                public void onReceive(Context arg0, Intent arg1) {
                    switch (getResultCode()) {
                        case Activity.RESULT_OK:

                            if (Language.equalsIgnoreCase("1")) {
                                dbHeler.update_language(String.valueOf(deviceId), "1");
                            } else if (Language.equalsIgnoreCase("2")) {
                                dbHeler.update_language(String.valueOf(deviceId), "2");
                            }

                            // restart this screen so the new language is shown
                            startActivity(getIntent());
                            finish();


                            break;
                        case Activity.RESULT_CANCELED:
                            Toast.makeText(getBaseContext(), "SMS not delivered",
                                    Toast.LENGTH_SHORT).show();
                            break;
                    }
                }
            }, new IntentFilter("SMS_DELIVERED"));
        }

        // Reads the device row again, this time for column 10, the subscription id to send
        // through.
        cursor = this.dbHeler.getDeviceSimCardNumber(deviceId);
        // Integer.valueOf throws NumberFormatException if that column is not numeric, and nothing
        // here catches it, so the send never happens.
        SIMCARD = Integer.valueOf(cursor.getString(10));
        cursor.close();
        Log.d("SIMCARD", "sentCheck: SIMCARD  =  "+ SIMCARD);
        // getSmsManagerForSubscriptionId returns the SmsManager bound to that subscription, so the
        // command leaves from the SIM stored for this device.
        SmsManager smsManager = SmsManager.getSmsManagerForSubscriptionId(SIMCARD);
        // A null service center address selects the default; sentPI and deliveredPI trigger the
        // two receivers registered above.
        smsManager.sendTextMessage(phone, null, smsMsg, sentPI, deliveredPI);
        return 0;
    }

    /**
     * Hides the soft keyboard of whichever view currently has focus.
     */
    private void closeKeyboard() {
        // the view which currently has focus
        View view = this.getCurrentFocus();

        // nothing focused means there is no keyboard to hide
        if (view != null) {
            InputMethodManager manager
                    = (InputMethodManager)
                    getSystemService(
                            Context.INPUT_METHOD_SERVICE);
            manager
                    .hideSoftInputFromWindow(
                            view.getWindowToken(), 0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Called after super.onDestroy(), so receivers registered by the last send do not stay
        // registered once the activity is gone.
        ApiCompat.unregisterReceivers(this, sentReceiver, deliveredReceiver);
    }
}
