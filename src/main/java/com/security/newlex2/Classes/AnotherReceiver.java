/*
 * Handles incoming SMS broadcasts from known devices. It joins the message parts into one body,
 * puts the sender number into local form and checks it against the device table, column 4. For
 * each matching row, markers in the body pick the action. "$$" stores a status with a Jalali
 * timestamp and records the update time. "@$" and "@#" forward the text before the marker under
 * different extras. A new database helper and cursor are opened on each call and closed once the
 * loop ends.
 */
package com.security.newlex2.Classes;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.telephony.SmsManager;
import android.telephony.SmsMessage;
import android.util.Log;
import android.widget.Toast;

import com.security.newlex2.JalaliCalendar;

import java.util.ArrayList;
import java.util.Date;

public class AnotherReceiver extends BroadcastReceiver {
    final SmsManager sms = SmsManager.getDefault();
    DBHeler dbHeler;
    public String Subject_number;

    private SharedPreferences sh;
    private String aa,aa2,aa3,aa4,aa5,aa6,aa7,aa8,aa9,aa10,aa11,aa12,aa13,aa14,aa15,aa16,aa17,aa18,aa19,aa20,aa21,aa22,aa23,aa24,aa25,aa26,aa27,aa28;
    public SharedPreferences shared;

    ArrayList<String> numbers;

    public SharedPreferences.Editor editor;

    public AnotherReceiver()
    {

    }
    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        sh = context.getSharedPreferences("MySharedPref", Context.MODE_APPEND );
        String phoneNumber = "";
        String joinedBody = "";
        String id_Zone=sh.getString("id_Zone", "");

        sh = context.getSharedPreferences("MySharedPref", Context.MODE_APPEND );
        String number=sh.getString("id_Admin_phones", "");

        sh = context.getSharedPreferences("MySharedPref", Context.MODE_APPEND );
        String SharePrefId_Remote=sh.getString("id_Remote", "");

        if (bundle != null) {
            try {
                // Each PDU is one part of a possibly multi-part SMS, and the parts are joined in
                // order. If the "pdus" extra is missing, the null array throws here, and the outer
                // catch logs it.
                Object[] pdus = (Object[]) bundle.get("pdus");
                SmsMessage[] messages = new SmsMessage[pdus.length];

                for (int i=0; i<messages.length; i++){
                    messages[i] = SmsMessage.createFromPdu((byte[]) pdus[i]);
                    // The sender is taken from the last part. Every "+98" is replaced by "0", so
                    // "+989121234567" becomes "09121234567" and can match numbers stored in local
                    // form.
                    phoneNumber = messages[i].getOriginatingAddress().replace("+98", "0");
                    joinedBody += messages[i].getMessageBody();
                }


                // The list stays empty, so the "get_msg" extra below takes the form "[]:" followed
                // by the body.
                numbers = new ArrayList<String>();


                dbHeler = new DBHeler(context);


                Cursor cursor = dbHeler.getAllDevices();
                // Each row whose stored number equals the sender is handled, so duplicate rows
                // with that number each trigger the actions.
                while (cursor.moveToNext()) {
                    if (phoneNumber.equals(cursor.getString(4))) {
                        if (joinedBody.contains("$$")) {
                            // The last "$$" is used, so only the text after the final marker is
                            // stored as the status; a trailing "$$" stores an empty string.
                            int markerIndex = joinedBody.lastIndexOf("$$");
                            // For example, "A$$B$$on" gives markerIndex 4 and status "on".
                            String status = joinedBody.substring(markerIndex + 2);
                            Log.d("cursor.getInt(0)", "onReceive: cursor.getInt(0)" + status);

                            try
                            {
                                JalaliCalendar calendar = new JalaliCalendar();
                                String time_shamsi=calendar.getJalaliDate(new Date());

                                sh = context.getSharedPreferences("MySharedPref", Context.MODE_PRIVATE); // Creating an Editor object to edit(write to the file)
                                SharedPreferences.Editor myEdit2 = sh.edit();
                                // Keeps the time of the most recent status update for other
                                // screens to read.
                                myEdit2.putString("txtdate_time_update", time_shamsi);
                                myEdit2.apply();

                                Log.d("cursor.getInt(0)", "onReceive: cursor.getInt(0)" + String.valueOf(cursor.getInt(0)));
                                // Column 0 is parsed as an int. A non-numeric value throws
                                // NumberFormatException, which the inner catch shows as a toast.
                                boolean insertOK = dbHeler.insertStatus(status, Integer.valueOf(cursor.getString(0)),
                                        time_shamsi);
                                if (insertOK) {

                                    Toast.makeText(context, "تنظیمات برای دستگاه " + cursor.getString(1) + " ذخیره شد", Toast.LENGTH_LONG).show();
                                    Log.d("DDDDDDDDD", "onReceive: " + cursor.getString(1));
                                    // Setting the package limits delivery of this broadcast to
                                    // this app's own receivers.
                                    context.sendBroadcast(new Intent("SmsMessage.intent.MAIN").setPackage(context.getPackageName()).putExtra("get_msg", numbers + ":" + joinedBody));
                                    // The device's update time changes only when the status insert
                                    // succeeds.
                                    dbHeler.updateDevice_Time(cursor.getString(0), time_shamsi);
                                } else {
                                    // Insert Failed
                                    Log.d("DDDDDDDDD", "onReceive:  ++++++++++++++++++++++");
                                }
                            } catch (Exception e) {

                                Toast.makeText(context, e.toString(), Toast.LENGTH_LONG).show();
                            }
                        }
                        // These checks are independent of the "$$" branch, so one message can
                        // trigger several actions. For example, "12000@$" forwards "12000".
                        if (phoneNumber.equals(cursor.getString(4)) && joinedBody.contains("@$")) {
                            String forwardedText = joinedBody.substring(0, joinedBody.indexOf("@$"));
                            context.sendBroadcast(new Intent("SmsMessage.intent.MAIN").setPackage(context.getPackageName()).putExtra("get_charge", forwardedText));
                            Toast.makeText(context, forwardedText, Toast.LENGTH_LONG).show();
                        }
                        if (phoneNumber.equals(cursor.getString(4)) && joinedBody.contains("@#")) {
                            // Only the text before the first "@#" is sent, and a leading marker
                            // sends an empty string.
                            String forwardedText = joinedBody.substring(0, joinedBody.indexOf("@#"));
                            context.sendBroadcast(new Intent("SmsMessage.intent.MAIN").setPackage(context.getPackageName()).putExtra("get_STATUS_data", forwardedText));
                            Toast.makeText(context, forwardedText, Toast.LENGTH_LONG).show();

                        }
                    }


                }
                cursor.close();
                dbHeler.close();


            }catch (Exception e) {
                // Any failure while parsing or querying is only logged, so the broadcast finishes
                // without crashing the app.
                Log.e("SmsReceiver", "Exception smsReceiver" +e);

            }
        }
    }

}
