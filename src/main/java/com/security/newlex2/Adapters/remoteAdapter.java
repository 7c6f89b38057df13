/*
 * Shows the stored remotes as editable rows and sends SMS commands to the device's phone number to
 * delete or rename one. Each row's delete and rename buttons build a command from the password and
 * the row's one-based number and pass it to sentCheck with an action code. sentCheck keeps a
 * single receiver for the SMS_SENT report and sends through the SIM subscription stored for the
 * constructor's device. Only when the report is RESULT_OK does the receiver write the change
 * through DBHeler and restart the host activity.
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
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.security.newlex2.Classes.DBHeler;
import com.security.newlex2.R;
import com.security.newlex2.models.Remote;

import java.util.ArrayList;

/**
 * Per-adapter state shared by all rows: target phone, password, device, database helper and the
 * receiver of the last send.
 */
public class remoteAdapter extends ArrayAdapter<Remote> {
    private int resourceLayout;
    private Context mContext;
    private ProgressDialog progressdialog;
    Activity activity;
    SmsManager smsManager;

    ArrayList<Remote> remotes;
    String phone;
    DBHeler dbHeler;
    String password;
    int deviceId;
    Cursor cursor;
    // The sent receiver of the last send; the next send unregisters it.
    BroadcastReceiver sentReceiver;


    /**
     * items is kept as remotes and read by index in getView and the click handlers; Password is
     * the code placed at the start of every command.
     */
    public remoteAdapter(Context context, int resource, ArrayList<Remote> items, Activity activity, String phone, int deviceId, String Password) {
        super(context, resource, items);
        this.resourceLayout = resource;
        this.mContext = context;
        this.activity = activity;
        this.phone = phone;
        this.smsManager = SmsManager.getDefault();
        this.dbHeler = new DBHeler(mContext);
        this.remotes = items;
        this.deviceId = deviceId;
        this.password = Password;

    }

    /**
     * Rows are read from remotes by index rather than getItem; remote, i and remotename are
     * captured per call, so each button acts on the row it was bound with.
     */
    public View getView(int i, View convertView, ViewGroup parent) {
        View v = convertView;

        if (convertView == null) {

            LayoutInflater vi;
            vi = LayoutInflater.from(mContext);
            v = vi.inflate(resourceLayout, null);


        }
        Remote remote = remotes.get(i);
        if (remote != null) {
            EditText remotename = v.findViewById(R.id.remotename);
            Button deleteRemote = v.findViewById(R.id.deleteremote);
            Button renameRemote = v.findViewById(R.id.namechangeremote);
            TextView number = v.findViewById(R.id.number);
            if (number != null) {
                // The label shows i + 1, the same one-based slot number the commands carry.
                number.setText(String.valueOf(i + 1));
            }

            if (remotename != null) {
                remotename.setText(remote.getName());
                remotename.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
            }
            if (deleteRemote != null) {
                deleteRemote.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Delete sends only for a remote whose status is 1; any other status makes
                        // the tap do nothing. Example: password P and row index 0 give
                        // "*P*31*1**".
                        if (remotes.get(i).status == 1) {
                            try {

                                String text = "*" + password + "*31*" + String.valueOf(i + 1) + "**";
                                // Action 1 tells the receiver to mark the remote deleted once the
                                // send succeeds.
                                sentCheck(text, 1, remote, i + 1, remotename);
                            } catch (Exception ex) {
                                Toast.makeText(mContext, "خطا در حذف ریموت", Toast.LENGTH_SHORT).show();
                            }
                        }

                    }
                });
            }
            if (renameRemote != null) {
                renameRemote.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            Log.d("tag", remotename.getText().toString());
                            // The trimmed name follows a newline; row index 2, name " Gate " and
                            // password P give "*P*31*3*\nGate".
                            String text = "*" + password + "*31*" + String.valueOf(i + 1) + "*\n" + remotename.getText().toString().trim();
                            // Action 2 makes the receiver store the name read from this EditText
                            // when sentCheck runs.
                            sentCheck(text, 2, remote, i + 1, remotename);

                        } catch (Exception ex) {
                            Toast.makeText(mContext, "خطا در تغییر اسم", Toast.LENGTH_SHORT).show();
                        }

                    }
                });
            }
        }
        return v;
    }

    /**
     * Ends and restarts the activity with its launch intent; the receiver calls it after the
     * database write, so the screen is rebuilt afterwards.
     */
    public void finish(Activity activity) {
        activity.finish();
        activity.startActivity(activity.getIntent());
    }

    /**
     * Subscription id read from the device row on each send.
     */
    private int SIMCARD;

    // action 1 deletes the remote, action 2 renames it; the database is updated only after a successful send.
    public int sentCheck(String text, int action, Remote remote, int remote_num, EditText remotename) {


        // Request code 0 and fixed actions make every send reuse the same PendingIntent pair, so
        // one receiver filtered on SENT catches each report.
        String SENT = "SMS_SENT";
        String DELIVERED = "SMS_DELIVERED";
        PendingIntent sentPI;
        PendingIntent deliveredPI;

        // The mutability flag is chosen by SDK level, with FLAG_IMMUTABLE from Android M upward.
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


        // The name as sent; a rename stores it even if the field is edited before the report.
        String name = remotename.getText().toString().trim();
        // Without this, each earlier send would leave a receiver on the same action, and one
        // report would repeat the database write and restart once per leftover receiver.
        if (sentReceiver != null) {
            mContext.unregisterReceiver(sentReceiver);
        }
        // From Android 13 registration takes an export flag; RECEIVER_NOT_EXPORTED still receives
        // sentPI because it is sent as this app.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            mContext.registerReceiver(sentReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context arg0, Intent arg1) {

                    // On RESULT_OK, action 1 sets status 0 and a fixed name text and action 2
                    // stores the captured name; both toast and restart the activity. Any other
                    // action changes nothing, and the four listed error codes only toast.
                    switch (getResultCode()) {
                        case Activity.RESULT_OK:
                            if (action == 1) {

                                dbHeler.updateRemote_status_adapter(String.valueOf(remote.id), 0);
                                dbHeler.updateRemote_name(String.valueOf(remote.id), "حذف شده");
                                Toast.makeText(mContext, "ریموت شماره" + remote_num + "حذف شد", Toast.LENGTH_SHORT).show();
                                finish(activity);
                            }
                            ;
                            if (action == 2) {

                                dbHeler.updateRemote_name(String.valueOf(remote.id), name);
                                Toast.makeText(mContext, "اسم ریموت تغییر پیدا کرد", Toast.LENGTH_SHORT).show();
                                finish(activity);
                            }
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
            // Before Android 13 the same receiver is registered without the export flag.
            mContext.registerReceiver(sentReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context arg0, Intent arg1) {

                    switch (getResultCode()) {
                        case Activity.RESULT_OK:
                            if (action == 1) {

                                dbHeler.updateRemote_status_adapter(String.valueOf(remote.id), 0);
                                dbHeler.updateRemote_name(String.valueOf(remote.id), "حذف شده");
                                Toast.makeText(mContext, "ریموت شماره" + remote_num + "حذف شد", Toast.LENGTH_SHORT).show();
                                finish(activity);
                            }
                            ;
                            if (action == 2) {

                                dbHeler.updateRemote_name(String.valueOf(remote.id), name);
                                Toast.makeText(mContext, "اسم ریموت تغییر پیدا کرد", Toast.LENGTH_SHORT).show();
                                finish(activity);
                            }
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


        // deviceId comes from the constructor, so every row sends through the SIM of the same device.
        // A non-numeric column 10 throws here, and the caller's catch shows its error toast.
        cursor = dbHeler.getDeviceSimCardNumber(deviceId);
        // The parsed value is used as a subscription id, for example "1" picks the SmsManager of
        // subscription 1.
        SIMCARD = Integer.valueOf(cursor.getString(10));
        cursor.close();
        Log.d("SIMCARD", "sentCheck: SIMCARD  =  " + SIMCARD);
        SmsManager smsManager = SmsManager.getSmsManagerForSubscriptionId(SIMCARD);


        // Sent after the receiver is registered so the report is not missed; a null service-centre
        // address leaves the platform default.
        smsManager.sendTextMessage(phone, null, text, sentPI, deliveredPI);

        // Always 0; database changes happen only in the receiver.
        return 0;
    }

}
