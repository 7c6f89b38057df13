/*
 * Binds a list of Zone rows to a layout and turns a tap on a row's button into an SMS command sent
 * to the phone number given to the constructor. getView fills the row labels and hooks the button
 * to sentCheck, choosing one of two command texts from the row's nimstaus value. sentCheck keeps a
 * single receiver for the SMS_SENT report, looks up the SIM subscription of the zone's device in
 * DBHeler, and sends through that subscription. When the report says the send succeeded, the
 * receiver restarts the host activity through finish so the screen is rebuilt.
 */
package com.security.newlex2.Adapters;

import android.app.Activity;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Build;
import android.telephony.SmsManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.security.newlex2.Classes.DBHeler;
import com.security.newlex2.R;
import com.security.newlex2.models.Zone;

import java.util.ArrayList;

/**
 * Holds state shared by every row: the target phone, the host activity used for the reload, the
 * database helper and the receiver left from the last send.
 */
public class ZoneAdapter extends ArrayAdapter<Zone> {
    private int resourceLayout;
    private Context mContext;
    private Zone zone;
    private ProgressDialog progressdialog;
    Cursor cursor;
    int nimstatus;
    SmsManager smsManager;
    Activity activity;
    String phone;
    DBHeler dbHeler;
    ArrayList<Zone> zones;
    String password;
    // The sent receiver of the last send; the next send unregisters it from mContext.
    BroadcastReceiver sentReceiver;

    /**
     * items is also kept as zones, which getView and the click handler index by position to read
     * nimstaus; phone is the number every command goes to.
     */
    public ZoneAdapter(Context context, int resource, ArrayList<Zone> items, Activity activity, String phone, String password) {
        super(context, resource, items);
        this.resourceLayout = resource;
        this.mContext = context;
        this.activity = activity;
        this.phone = phone;
        this.smsManager = SmsManager.getDefault();
        this.dbHeler = new DBHeler(mContext);
        this.zones = items;
        this.password = password;
    }

    /**
     * A recycled convertView is reused and resourceLayout is inflated only when none is given;
     * each label is null-checked, so a layout without one still binds.
     */
    public View getView(int position, View convertView, ViewGroup parent) {

        View v = convertView;

        if (v == null) {

            LayoutInflater vi;
            vi = LayoutInflater.from(mContext);
            v = vi.inflate(resourceLayout, null);

        }

        zone = getItem(position);

        if (zone != null) {
            TextView zonename = v.findViewById(R.id.zone_name);
            TextView zone_number = v.findViewById(R.id.zone_name2);
            TextView rowNumber = v.findViewById(R.id.textView9);
            Button nimesh = v.findViewById(R.id.nimstatus_zone);
            int status = zones.get(position).nimstaus;
            // Only a nimstaus of 1 changes the button text; other values leave whatever text the
            // row view already has.
            if (zones.get(position).nimstaus == 1){
                  nimesh.setText("فعال کردن");
            }
            if (zonename != null) {
                zonename.setText(zone.getName());
            }
            if (zone_number != null) {
                // Both labels show position plus one, so position 0 appears as 1.
                zone_number.setText("زون شماره " + String.valueOf(position + 1));
            }
            if (rowNumber != null) {
                rowNumber.setText(String.valueOf(position + 1));
            }
            if (nimesh != null) {
                nimesh.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The choice is read from zones when the button is tapped, not when the
                        // row was bound: 0 sends the first text, any other value the second.
                        if (zones.get(position).nimstaus == 0) {
                            try {
                                progressdialog = new ProgressDialog(mContext);
                                progressdialog.setMessage("در حال بروز رسانی ...");
                                progressdialog.setCancelable(false);
                                String text = "نیمه فعال";
                                // sentCheck throws if the device id or SIM value does not parse;
                                // the catch turns that into a toast instead of crashing the click.
                                sentCheck(text, String.valueOf(zone.getDevice_id()));
                            } catch (Exception ex) {
                                Toast.makeText(mContext, "خطا در نیمه فعال شدن زون", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            try {
                                progressdialog = new ProgressDialog(mContext);
                                progressdialog.setMessage("در حال بروز رسانی ...");
                                progressdialog.setCancelable(false);
                                String text = "فعال";
                                sentCheck(text, String.valueOf(zone.getDevice_id()));
                            } catch (Exception ex) {
                                Toast.makeText(mContext, "خطا در  فعال شدن زون", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
            }

        }

        return v;
    }

    /**
     * Ends the activity and starts it again with the intent it was launched with; the sent
     * receiver calls it only on RESULT_OK.
     */
    public void finish(Activity activity) {
        activity.finish();
        activity.startActivity(activity.getIntent());
    }

    /**
     * Subscription id read from the device row in sentCheck and overwritten on each send.
     */
    private int SIMCARD;


    // Sends the SMS through the device's SIM card; on a successful send the activity is reloaded.
    public int sentCheck(String text, String DeviceId) {

        // Both PendingIntents use request code 0 and fixed actions, so every send resolves to the
        // same pair and one receiver filtered on SENT catches the report.
        String SENT = "SMS_SENT";
        String DELIVERED = "SMS_DELIVERED";
        PendingIntent sentPI;
        PendingIntent deliveredPI;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            sentPI = PendingIntent.getBroadcast(mContext, 0, new Intent(SENT),
                    PendingIntent.FLAG_IMMUTABLE);

            deliveredPI = PendingIntent.getBroadcast(mContext, 0, new Intent(
                    DELIVERED), PendingIntent.FLAG_IMMUTABLE);
        } else {
            sentPI = PendingIntent.getBroadcast(mContext, 0, new Intent(SENT),
                    PendingIntent.FLAG_MUTABLE);

            deliveredPI = PendingIntent.getBroadcast(mContext, 0, new Intent(
                    DELIVERED), PendingIntent.FLAG_MUTABLE);
        }

        // Without this, each earlier send would leave a receiver on the same SENT action, and one
        // report would toast and restart the activity once per leftover receiver.
        if (sentReceiver != null) {
            mContext.unregisterReceiver(sentReceiver);
        }
        // From Android 13 registration takes an export flag; RECEIVER_NOT_EXPORTED still receives
        // sentPI because it is sent as this app.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            mContext.registerReceiver(sentReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context arg0, Intent arg1) {
                    // The SMS service sets the outcome as the result code of sentPI; RESULT_OK
                    // toasts and reloads, the four listed errors only toast, and any other code
                    // does nothing.
                    switch (getResultCode()) {
                        case Activity.RESULT_OK:
                            Toast.makeText(arg0, "پیام با موفقیت ارسال شد وتنظیمات ذخیره شد",
                                    Toast.LENGTH_SHORT).show();
                            finish(activity);
                            break;
                        case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
                            Toast.makeText(arg0, "خطا در ارسال پیام", Toast.LENGTH_SHORT)
                                    .show();
                            break;
                        case SmsManager.RESULT_ERROR_NO_SERVICE:
                            Toast.makeText(arg0, "خطا در ارسال پیام", Toast.LENGTH_SHORT)
                                    .show();
                            break;
                        case SmsManager.RESULT_ERROR_NULL_PDU:
                            Toast.makeText(arg0, "خطا در ارسال پیام", Toast.LENGTH_SHORT)
                                    .show();
                            break;
                        case SmsManager.RESULT_ERROR_RADIO_OFF:
                            Toast.makeText(arg0, "خطا در ارسال پیام", Toast.LENGTH_SHORT)
                                    .show();
                            break;
                    }
                }
            }, new IntentFilter(SENT), Context.RECEIVER_NOT_EXPORTED);
        } else {
            mContext.registerReceiver(sentReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context arg0, Intent arg1) {
                    switch (getResultCode()) {
                        case Activity.RESULT_OK:
                            Toast.makeText(arg0, "پیام با موفقیت ارسال شد وتنظیمات ذخیره شد",
                                    Toast.LENGTH_SHORT).show();
                            finish(activity);
                            break;
                        case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
                            Toast.makeText(arg0, "خطا در ارسال پیام", Toast.LENGTH_SHORT)
                                    .show();
                            break;
                        case SmsManager.RESULT_ERROR_NO_SERVICE:
                            Toast.makeText(arg0, "خطا در ارسال پیام", Toast.LENGTH_SHORT)
                                    .show();
                            break;
                        case SmsManager.RESULT_ERROR_NULL_PDU:
                            Toast.makeText(arg0, "خطا در ارسال پیام", Toast.LENGTH_SHORT)
                                    .show();
                            break;
                        case SmsManager.RESULT_ERROR_RADIO_OFF:
                            Toast.makeText(arg0, "خطا در ارسال پیام", Toast.LENGTH_SHORT)
                                    .show();
                            break;
                    }
                }
            }, new IntentFilter(SENT));
        }


        // DeviceId arrives as a string and is parsed back to an int, so a non-numeric id throws
        // NumberFormatException to the caller.
        cursor = dbHeler.getDeviceSimCardNumber(Integer.valueOf(DeviceId));
        try {
            // Column 10 must hold an integer, for example "2" picks the SmsManager of subscription
            // 2; the finally closes the cursor even when the parse throws.
            SIMCARD = Integer.parseInt(cursor.getString(10));
        } finally {
            cursor.close();
        }
        Log.d("SIMCARD", "sentCheck: SIMCARD  =  " + SIMCARD);
        SmsManager smsManager = SmsManager.getSmsManagerForSubscriptionId(SIMCARD);

        // The receiver is registered before this call so the report is not missed; a null
        // service-centre address leaves the platform default.
        smsManager.sendTextMessage(phone, null, text, sentPI, deliveredPI);

        // Always 0; the outcome reaches the user only through the receiver.
        return 0;
    }


}
