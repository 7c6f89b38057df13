package com.security.newlex2;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Build;
import android.telephony.SmsManager;
import android.util.Log;
import com.security.newlex2.Classes.DBHeler;

/*
 * Activity that sends a control text message through the device's SIM card,
 * registering sent and delivered receivers that update the stored control state.
 */
public class control_vasayel_khane_bisim extends Activity {

    int id_2;
    private int SIMCARD;
    DBHeler dbHeler;
    private Cursor cursor;
    String phone;

    /**
     * Sends name as the SMS text to phone through the SIM stored for device id_2. Always returns
     * 0, because the outcome only arrives later through the delivery receiver.
     */
    public int sentCheck(String name, int DEV_name, String DEVID, String STATE, String ControlID) {

        Log.d("SIMCARD", "sentCheck: name  =  " + name);


        PendingIntent sentPI;
        PendingIntent deliveredPI;
        if (Build.VERSION.SDK_INT >= 23) {
            // Request code 0 with a fixed action means every call reuses the same PendingIntent
            // pair instead of creating a new one.
            sentPI = PendingIntent.getBroadcast(this, 0, new Intent("SMS_SENT"), PendingIntent.FLAG_IMMUTABLE);
            deliveredPI = PendingIntent.getBroadcast(this, 0, new Intent("SMS_DELIVERED"), PendingIntent.FLAG_IMMUTABLE);
        } else {
            sentPI = PendingIntent.getBroadcast(this, 0, new Intent("SMS_SENT"), PendingIntent.FLAG_MUTABLE);
            deliveredPI = PendingIntent.getBroadcast(this, 0, new Intent("SMS_DELIVERED"), PendingIntent.FLAG_MUTABLE);
        }
        //---when the SMS has been sent---
        if (Build.VERSION.SDK_INT < 33) {
            if (Build.VERSION.SDK_INT >= 26) {
                // Sent results are read but change nothing; stored state moves only on a delivery
                // report.
                registerReceiver(new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context arg0, Intent arg1) {
                        switch (getResultCode()) {
                            case Activity.RESULT_OK:
                                break;
                            case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
                                break;
                            case SmsManager.RESULT_ERROR_NO_SERVICE:
                                break;
                            case SmsManager.RESULT_ERROR_NULL_PDU:
                                break;
                            case SmsManager.RESULT_ERROR_RADIO_OFF:
                                break;
                        }
                    }
                }, new IntentFilter("SMS_SENT"), Context.RECEIVER_NOT_EXPORTED);
            }
            //---when the SMS has been delivered---
            registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context arg0, Intent arg1) {
                    switch (getResultCode()) {
                        case Activity.RESULT_OK:
                            // STATE is saved only when the recipient's delivery report is
                            // RESULT_OK, so a message that is sent but never delivered leaves the
                            // old state.
                            dbHeler.getStatus(id_2).moveToFirst();
                            dbHeler.updateControl_State_bisim(DEVID, STATE, ControlID);

                            // Finishing and restarting with the same intent reloads the screen so
                            // it shows the updated state.
                            finish();
                            startActivity(getIntent());
                            break;
                        case Activity.RESULT_CANCELED:
                            break;
                    }
                }
            }, new IntentFilter("SMS_DELIVERED"), Context.RECEIVER_NOT_EXPORTED);
        } else {
            if (Build.VERSION.SDK_INT >= 26) {
                registerReceiver(new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context arg0, Intent arg1) {
                        switch (getResultCode()) {
                            case Activity.RESULT_OK:
                                break;
                            case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
                                break;
                            case SmsManager.RESULT_ERROR_NO_SERVICE:
                                break;
                            case SmsManager.RESULT_ERROR_NULL_PDU:
                                break;
                            case SmsManager.RESULT_ERROR_RADIO_OFF:
                                break;
                        }
                    }
                }, new IntentFilter("SMS_SENT"), Context.RECEIVER_NOT_EXPORTED);
            }
            //---when the SMS has been delivered---
            registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context arg0, Intent arg1) {
                    switch (getResultCode()) {
                        case Activity.RESULT_OK:
                            dbHeler.getStatus(id_2).moveToFirst();
                            dbHeler.updateControl_State_bisim(DEVID, STATE, ControlID);

                            finish();
                            startActivity(getIntent());

                            break;
                        case Activity.RESULT_CANCELED:
                            break;
                    }
                }
            }, new IntentFilter("SMS_DELIVERED"), Context.RECEIVER_NOT_EXPORTED);
        }
        cursor = dbHeler.getDeviceSimCardNumber(id_2);
        // Column 10 holds the subscription id as text; a non-numeric value throws
        // NumberFormatException before anything is sent.
        SIMCARD = Integer.parseInt(cursor.getString(10));
        Log.d("SIMCARD", "sentCheck: SIMCARD  =  " + SIMCARD);
        if (Build.VERSION.SDK_INT >= 22) {
            // The subscription id picks which SIM sends. This call needs API 22, so on older
            // devices nothing is sent.
            SmsManager smsMan = SmsManager.getSmsManagerForSubscriptionId(SIMCARD);
            // phone must be set before this call; an empty destination or text makes SmsManager
            // throw IllegalArgumentException.
            smsMan.sendTextMessage(phone, null, name, sentPI, deliveredPI);
        }
        return 0;
    }
}
