/*
 * Lets the user view and edit the phone slots stored for one device and pushes each change to that
 * device as an SMS command. onCreate loads the device's Admin rows from DBHeler into a list that
 * drives the list view, and the spinner selection fills the checkboxes and the number field from
 * that list. Save, delete and update each ask for confirmation and then call sentCheck or
 * sentCheck_updateNumbers. Those methods register sent and delivery receivers, look up the SIM
 * subscription for the device and send the text to the phone number taken from the intent. Only a
 * delivery report with RESULT_OK writes a save or delete to the database, and it then restarts the
 * activity so onCreate reloads the rows.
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.security.newlex2.Adapters.adminAdapter;
import com.security.newlex2.Classes.ALERT;
import com.security.newlex2.Classes.DBHeler;
import com.security.newlex2.models.Admin;

import java.util.ArrayList;

public class admins extends AppCompatActivity {

    /**
     * Both come from the starting intent: password is embedded at the front of every command, and
     * phone is the SMS destination for all sends.
     */
    String password,phone;
    EditText editText;
    Spinner spinner;
    /**
     * Read from the intent extra "id" with default 0; it keys both the admin rows and the SIM
     * lookup in DBHeler.
     */
    int deviceId;
    DBHeler dbHeler;
    /**
     * Filled once per onCreate. Spinner positions and list positions index it directly, so both
     * must keep the same order as these rows.
     */
    ArrayList<Admin> admins;
    /**
     * These are fields, set on each save click and read only when the delivery report arrives, so
     * a second save before that report changes what gets stored.
     */
    int callnum=0,smsnum=0,reportnum=0,masternum=0;
    /**
     * A new receiver is registered in each onResume and unregistered in onPause, so registrations
     * stay paired.
     */
    private BroadcastReceiver mIntentReceiver;
    // The sent and delivered receivers of the last send; the next send and onDestroy unregister them.
    BroadcastReceiver sentReceiver, deliveredReceiver;
    private Cursor cursor;
    /**
     * Holds column 10 of the device row parsed as an int, and is used as the subscription id
     * passed to SmsManager.
     */
    private int SIMCARD;
    private ProgressDialog progressdialog;
    private SharedPreferences sh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admins);
        password =getIntent().getStringExtra("password");
        editText=findViewById(R.id.editText2);
        spinner=findViewById(R.id.admins_spinner);
        CheckBox call=findViewById(R.id.call);
        CheckBox sms=findViewById(R.id.sms);
        CheckBox report=findViewById(R.id.report);
        CheckBox master=findViewById(R.id.master);
        ListView lst=findViewById(R.id.adminslistview);
        Button update = findViewById(R.id.update_numbers);
        TextView txt_header = findViewById(R.id.txt_header);
        ImageView img_back = findViewById(R.id.img_back);
        txt_header.setText("تنظیمات شماره ها");
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        deviceId = getIntent().getIntExtra("id", 0);
        sh = getSharedPreferences("MySharedPref", Context.MODE_APPEND);

        sh.getString("id_Admin_phones", "");

        Log.d("takh", String.valueOf(deviceId));
        admins=new ArrayList<>();
        phone=getIntent().getStringExtra("phone");
        dbHeler=new DBHeler(this);

        // Only rows for this device are returned; columns 0 to 5 feed the Admin constructor in
        // order, and column 6 appears only in the log.
        Cursor adminRows = dbHeler.getAllAdmins(String.valueOf(deviceId));



        while (adminRows.moveToNext()) {
            admins.add(new Admin(adminRows.getInt(0),adminRows.getString(1),adminRows.getInt(2),adminRows.getInt(3),adminRows.getInt(4),adminRows.getInt(5)));
            Log.d("tag", "Device_id =   "+deviceId +"   ///    "+String.valueOf(adminRows.getInt(0)) + "   ///    " + adminRows.getString(1) + "   ///    " + adminRows.getString(2) + "   ///    "
                    + adminRows.getString(3) + "   ///    " + adminRows.getString(4) + "   ///    " + adminRows.getString(5) + "   ///    " + adminRows.getString(6));        }
        adminRows.close();
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // With an empty list this shows an error toast; otherwise i indexes admins
                // directly, which assumes spinner entry i is row i.
                if (admins!=null && admins.size()!=0) {
                    // Each flag is an int, and only the value 1 checks its box; any other value
                    // clears it.
                    if(admins.get(i).call==1){
                        call.setChecked(true);
                    }else{
                        call.setChecked(false);
                    }
                    if(admins.get(i).sms==1){
                        sms.setChecked(true);
                    }else{
                        sms.setChecked(false);
                    }
                    if(admins.get(i).report==1){
                        report.setChecked(true);
                    }else{
                        report.setChecked(false);
                    }
                    if(admins.get(i).master==1){
                        master.setChecked(true);
                    }else{
                        master.setChecked(false);
                    }
                    editText.setText(admins.get(i).phone);
                }else{
                    Toast.makeText(admins.this,"خطا در نمایش اطلاعات..",Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        Button saveButton =findViewById(R.id.button);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The four checkboxes become 0 or 1 flags, which are later concatenated as four
                // digits in the command.
                if(call.isChecked()){
                    callnum=1;
                }else{
                    callnum=0;
                }
                if(sms.isChecked()){
                    smsnum=1;
                }else{
                    smsnum=0;
                }
                if(report.isChecked()){
                    reportnum=1;
                }else{
                    reportnum=0;
                }
                if(master.isChecked()){
                    masternum=1;
                }else{
                    masternum=0;
                }
                // Slot numbers are one-based and zero-padded to two digits: position 0 gives "01",
                // position 9 gives "10".
                String pos= String.format("%02d", (spinner.getSelectedItemPosition()+1));
                ALERT mAlert =new ALERT(admins.this);
                mAlert.setTitle("This is Error Warning");
                mAlert.setIcon(android.R.drawable.ic_dialog_alert);
                mAlert.setMessage("آیا ارسال انجام شود؟");

                mAlert.setPositveButton("بله", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // With password 1234, slot "03", call and report checked and sms and
                        // master unchecked, this sends "*1234*03*NUMBER*1010*", where NUMBER is
                        // the field text; action 1 marks it as a save for the delivery receiver.
                        sentCheck("*"+password+"*"+pos+"*"+editText.getText().toString()+"*"+String.valueOf(callnum)+String.valueOf(smsnum)+String.valueOf(reportnum)+String.valueOf(masternum)+"*",1);
                        mAlert.dismiss();
                    }
                });

                mAlert.setNegativeButton("خیر", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mAlert.dismiss();
                    }
                });

                mAlert.show();
            }
        });

        Button deleteButton =findViewById(R.id.button2);
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Position 0 (slot "01") cannot be cleared; the else branch only shows a toast and
                // sends nothing.
                if(spinner.getSelectedItemPosition()!=0) {
                    String pos = String.format("%02d", (spinner.getSelectedItemPosition() + 1));
                    ALERT mAlert = new ALERT(admins.this);
                    mAlert.setTitle("This is Error Warning");
                    mAlert.setIcon(android.R.drawable.ic_dialog_alert);
                    mAlert.setMessage("آیا ارسال انجام شود؟");
                    mAlert.setPositveButton("بله", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // A delete sends an empty number field, for example "*1234*03**", and
                            // action 2 makes the delivery receiver blank that row in the database.
                            sentCheck("*" + password + "*" + pos + "**",2);
                            mAlert.dismiss();
                        }
                    });
                    mAlert.setNegativeButton("خیر", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mAlert.dismiss();
                        }
                    });
                    mAlert.show();
                }else{
                    Toast.makeText(admins.this,"حافظه شماره 1 قابل ویرایش نمیباشد. لطفا حافظه های دیگر را ویرایش کنید",Toast.LENGTH_SHORT).show();

                }

            }
        });

        // The adapter is built on the same admins list, so list row i shows the same Admin as
        // spinner position i.
        ArrayAdapter<Admin> adapter = new adminAdapter(
                this,
                R.layout.adminlist,
                admins
        );

        lst.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    lst.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            // Tapping a list row selects the same index in the spinner, which fires onItemSelected
            // and fills the form.
            spinner.setSelection(i);
        }
    });

        update.setOnClickListener(view -> {
            sh = getSharedPreferences("MySharedPref", MODE_PRIVATE);

            SharedPreferences.Editor myEdit = sh.edit();

            // Records which device's numbers are being refreshed under "id_Admin_phones", falling
            // back to 500 when the intent has no "id" extra; apply() writes in the background.
            myEdit.putString("id_Admin_phones", String.valueOf(getIntent().getIntExtra("id", 500)));
            myEdit.apply();

             progressdialog = new ProgressDialog(admins.this);
             progressdialog.setMessage("در حال بروز رسانی ...");
            progressdialog.setCancelable(false);

            // This toast appears as soon as update is tapped, before the user confirms in the
            // dialog.
            Toast.makeText(admins.this,
                    "درحال ارسال پیام ... ",
                    Toast.LENGTH_SHORT).show();

            ALERT mAlert =new ALERT(admins.this);
            mAlert.setTitle("This is Error Warning");
            mAlert.setIcon(android.R.drawable.ic_dialog_alert);
            mAlert.setMessage("آیا ارسال انجام شود؟");
            mAlert.setPositveButton("بله", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The refresh command carries only the password and the fixed code 93, for
                    // example "*1234*93*"; there is no slot or number, and nothing is written to
                    // the database on this path.
                    sentCheck_updateNumbers("*"+password+"*93"+"*");
                    mAlert.dismiss();
                }});
            mAlert.setNegativeButton("خیر", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                   mAlert.dismiss();
                }
            });


            mAlert.show();

        });



    }


    /**
     * Sends the refresh command and returns 0 in every case; the outcome is reported only through
     * the two receivers registered here.
     */
    public int sentCheck_updateNumbers(String text) {
        PendingIntent sentPI = null;
        PendingIntent deliveredPI = null;
        // The two PendingIntents broadcast the actions "SMS_SENT" and "SMS_DELIVERED", which the
        // receivers below filter on; request code 0 with the same intent means repeated calls get
        // matching PendingIntents.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            sentPI = PendingIntent.getBroadcast(this, 0,
                    new Intent("SMS_SENT"), PendingIntent.FLAG_IMMUTABLE);
            deliveredPI = PendingIntent.getBroadcast(this, 0,
                    new Intent("SMS_DELIVERED"), PendingIntent.FLAG_IMMUTABLE);
        }else{
            sentPI = PendingIntent.getBroadcast(this, 0,
                    new Intent("SMS_SENT"), PendingIntent.FLAG_MUTABLE);
            deliveredPI = PendingIntent.getBroadcast(this, 0,
                    new Intent("SMS_DELIVERED"), PendingIntent.FLAG_MUTABLE);
        }


        // Dropping the previous pair first keeps one sent and one delivered receiver alive at a
        // time, so receivers from an earlier send do not also react to these broadcasts.
        ApiCompat.unregisterReceivers(this, sentReceiver, deliveredReceiver);
        ApiCompat.registerReceiver(admins.this, sentReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context arg0, Intent arg1) {

                // Only failures show a toast here; RESULT_OK does nothing and the screen stays
                // open to wait for the delivery report.
                switch (getResultCode()) {

                    case Activity.RESULT_OK:

                        break;

                    case SmsManager.RESULT_ERROR_GENERIC_FAILURE:

                        Toast.makeText(arg0, "خطا در ارسال پیام", Toast.LENGTH_SHORT).show();
                        break;

                    case SmsManager.RESULT_ERROR_NO_SERVICE:

                        Toast.makeText(arg0, "خطا در ارسال پیام", Toast.LENGTH_SHORT).show();
                        break;

                    case SmsManager.RESULT_ERROR_NULL_PDU:

                        Toast.makeText(arg0, "خطا در ارسال پیام", Toast.LENGTH_SHORT).show();
                        break;

                    case SmsManager.RESULT_ERROR_RADIO_OFF:


                        Toast.makeText(arg0, "خطا در ارسال پیام", Toast.LENGTH_SHORT).show();
                        break;

                }

            }

        },new IntentFilter("SMS_SENT"),Context.RECEIVER_NOT_EXPORTED);
        ApiCompat.registerReceiver(admins.this, deliveredReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context arg0, Intent arg1) {


                switch (getResultCode())
                {
                    // Success restarts the activity with the same intent so onCreate reloads the
                    // rows; the failure cases close the screen without restarting it.
                    case Activity.RESULT_OK:
                        Toast.makeText(arg0, "شماره ها بروز رسانی شد", Toast.LENGTH_SHORT).show();
                        finish();
                        startActivity(getIntent());
                        break;
                    case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
                    case SmsManager.RESULT_ERROR_RADIO_OFF:
                    case SmsManager.RESULT_ERROR_NULL_PDU:
                    case SmsManager.RESULT_ERROR_NO_SERVICE:
                        Toast.makeText(arg0, "خطا در ارسال پیام", Toast.LENGTH_SHORT).show();
                        finish();
                        break;
                }
            }

        },new IntentFilter("SMS_DELIVERED"),Context.RECEIVER_NOT_EXPORTED);


        // Column 10 of the device row is read as the subscription id; parseInt throws
        // NumberFormatException on a non-numeric value, before any SMS is sent.
        cursor=dbHeler.getDeviceSimCardNumber(deviceId);
        SIMCARD = Integer.parseInt(cursor.getString(10));
        cursor.close();

        Log.d("SIMCARD", "sentCheck: SIMCARD  =  "+SIMCARD);
        SmsManager manager = SmsManager.getSmsManagerForSubscriptionId(SIMCARD);
        // sentPI fires when the radio reports the send result, and deliveredPI fires when the
        // delivery report for this message arrives.
        manager.sendTextMessage(phone,null,text, sentPI,deliveredPI);

        return 0;

    }



    /**
     * Sends a save (action 1) or a delete (action 2) and always returns 0; the database is changed
     * only later, in the delivery receiver, and only on RESULT_OK.
     */
    public int sentCheck(String text,int action) {

        PendingIntent sentPI = null;
        PendingIntent deliveredPI = null ;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            sentPI = PendingIntent.getBroadcast(this, 0,
                    new Intent("SMS_SENT"), PendingIntent.FLAG_IMMUTABLE);
            deliveredPI = PendingIntent.getBroadcast(this, 0,
                    new Intent("SMS_DELIVERED"), PendingIntent.FLAG_IMMUTABLE);
        }
        else {

            sentPI = PendingIntent.getBroadcast(this, 0,
                    new Intent("SMS_SENT"), PendingIntent.FLAG_MUTABLE);

            deliveredPI = PendingIntent.getBroadcast(this, 0,
                    new Intent("SMS_DELIVERED"), PendingIntent.FLAG_MUTABLE);

        }

        // The slot and number as sent; the delivery receiver stores them even if another row is
        // picked or the number is edited while waiting for the report.
        int position = spinner.getSelectedItemPosition();
        String number = editText.getText().toString();
        // On API 33 and later the platform registerReceiver takes the export flag directly. Older
        // levels go through ApiCompat in the else branch.
        ApiCompat.unregisterReceivers(this, sentReceiver, deliveredReceiver);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(sentReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context arg0, Intent arg1) {

                    // Any of these send failures shows a toast and closes the screen; a successful
                    // send changes nothing until delivery is reported.
                    switch (getResultCode()) {

                        case Activity.RESULT_OK:

                            break;

                        case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
                            Toast.makeText(arg0, "خطا در ارسال پیام", Toast.LENGTH_SHORT).show();
                            finish();
                            break;

                        case SmsManager.RESULT_ERROR_NO_SERVICE:
                            Toast.makeText(arg0, "خطا در ارسال پیام", Toast.LENGTH_SHORT).show();
                            finish();
                            break;

                        case SmsManager.RESULT_ERROR_NULL_PDU:
                            Toast.makeText(arg0, "خطا در ارسال پیام", Toast.LENGTH_SHORT).show();
                            finish();
                            break;

                        case SmsManager.RESULT_ERROR_RADIO_OFF:
                            Toast.makeText(arg0, "خطا در ارسال پیام", Toast.LENGTH_SHORT).show();
                            finish();
                            break;

                    }

                }

            },new IntentFilter("SMS_SENT"),Context.RECEIVER_NOT_EXPORTED);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(deliveredReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context arg0, Intent arg1) {


                    switch (getResultCode())
                    {
                        case Activity.RESULT_OK:
                            if(action==1) {
                                try {
                                    // Stores the captured slot and number with the current flag
                                    // fields, using the row id of admins at the captured position;
                                    // if the lookup or updateAdmin throws, the toast reports it
                                    // and the screen stays open.
                                    dbHeler.updateAdmin(String.valueOf(deviceId), String.valueOf(admins.get(position).id), number, callnum, smsnum, reportnum,masternum);
                                    Toast.makeText(arg0, "شماره با موفقیت ثبت شد", Toast.LENGTH_SHORT).show();
                                    finish();
                                    // Calling finish and then startActivity with the same intent
                                    // recreates the screen, so the spinner and list show the
                                    // stored values.
                                    startActivity(getIntent());
                                } catch (Exception e) {
                                    Toast.makeText(arg0, "اشکال در ذخیره اطلاعات", Toast.LENGTH_SHORT).show();
                                }
                            }
                            if(action==2) {
                                try {
                                    dbHeler.updateAdmin(String.valueOf(deviceId), String.valueOf(admins.get(position).id), "", 0, 0, 0,0);
                                    Toast.makeText(arg0, "شماره مورد نظر حذف شد", Toast.LENGTH_SHORT).show();
                                    finish();
                                    startActivity(getIntent());
                                } catch (Exception e) {
                                    Toast.makeText(arg0, "اشکال در ذخیره اطلاعات", Toast.LENGTH_SHORT).show();
                                }
                            }
                            break;
                        // Null PDU and radio off are ignored at delivery, and RESULT_CANCELED only
                        // shows a toast; generic failure and no service have no case, so they fall
                        // through silently.
                        case SmsManager.RESULT_ERROR_NULL_PDU:
                            break;
                        case SmsManager.RESULT_ERROR_RADIO_OFF:
                            break;
                        case Activity.RESULT_CANCELED:
                            Toast.makeText(getBaseContext(), "SMS not delivered", Toast.LENGTH_SHORT).show();
                            break;
                    }
                }

            },new IntentFilter("SMS_DELIVERED"),Context.RECEIVER_NOT_EXPORTED);
        }

        else{
        // Sent handling matches the API 33 branch: every listed failure shows a toast and closes
        // the screen.
        ApiCompat.registerReceiver(admins.this, sentReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context arg0, Intent arg1) {

                switch (getResultCode()) {

                    case Activity.RESULT_OK:

                        break;

                    case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
                        Toast.makeText(arg0, "خطا در ارسال پیام", Toast.LENGTH_SHORT).show();
                        finish();
                        break;

                    case SmsManager.RESULT_ERROR_NO_SERVICE:
                        Toast.makeText(arg0, "خطا در ارسال پیام", Toast.LENGTH_SHORT).show();
                        finish();
                        break;

                    case SmsManager.RESULT_ERROR_NULL_PDU:
                        Toast.makeText(arg0, "خطا در ارسال پیام", Toast.LENGTH_SHORT).show();
                        finish();
                        break;

                    case SmsManager.RESULT_ERROR_RADIO_OFF:

                        Toast.makeText(arg0, "خطا در ارسال پیام", Toast.LENGTH_SHORT).show();
                        finish();
                        break;

                }

            }

        }, new IntentFilter("SMS_SENT"), Context.RECEIVER_NOT_EXPORTED);

        ApiCompat.registerReceiver(admins.this, deliveredReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context arg0, Intent arg1) {

                switch (getResultCode())
                {
                    case Activity.RESULT_OK:
                        // This is the same delivery handling as the API 33 branch, registered
                        // through ApiCompat for older levels.
                        if(action==1) {
                            try {
                                dbHeler.updateAdmin(String.valueOf(deviceId), String.valueOf(admins.get(position).id), number, callnum, smsnum, reportnum,masternum);
                                Toast.makeText(arg0, "شماره با موفقیت ثبت شد", Toast.LENGTH_SHORT).show();
                                finish();
                                startActivity(getIntent());
                            } catch (Exception e) {
                                Toast.makeText(arg0, "اشکال در ذخیره اطلاعات", Toast.LENGTH_SHORT).show();
                            }
                        }
                        if(action==2) {
                            try {
                                dbHeler.updateAdmin(String.valueOf(deviceId), String.valueOf(admins.get(position).id), "", 0, 0, 0,0);
                                Toast.makeText(arg0, "شماره مورد نظر حذف شد", Toast.LENGTH_SHORT).show();
                                finish();
                                startActivity(getIntent());
                            } catch (Exception e) {
                                Toast.makeText(arg0, "اشکال در ذخیره اطلاعات", Toast.LENGTH_SHORT).show();
                            }
                        }
                        break;
                    case SmsManager.RESULT_ERROR_NULL_PDU:
                        break;
                    case SmsManager.RESULT_ERROR_RADIO_OFF:
                        break;
                    case Activity.RESULT_CANCELED:
                        Toast.makeText(getBaseContext(), "SMS not delivered", Toast.LENGTH_SHORT).show();
                        break;
                }


            }

        }, new IntentFilter("SMS_DELIVERED"), Context.RECEIVER_NOT_EXPORTED);
        }
        //set sim card id
        cursor=dbHeler.getDeviceSimCardNumber(deviceId);
        // Integer.valueOf parses the same column as in sentCheck_updateNumbers, so a non-numeric
        // value throws before the message is sent.
        SIMCARD = Integer.valueOf(cursor.getString(10));
        cursor.close();

        Log.d("SIMCARD", "sentCheck: SIMCARD  =  "+SIMCARD);
        SmsManager manager = SmsManager.getSmsManagerForSubscriptionId(SIMCARD);
        manager.sendTextMessage(phone, null, text, sentPI, deliveredPI);

        return 0;

    }

    //Region Broadcast receiver for update numbers
    @Override
    protected void onResume() {
        super.onResume();
        // Only broadcasts with this action whose "get_NUMBERS" extra equals "UpdateNUMBERS",
        // ignoring case, cause a reload; any other value is ignored.
        IntentFilter filter = new IntentFilter("SmsMessage.intent.MAIN");
        mIntentReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String msg = intent.getStringExtra("get_NUMBERS");
                //proccess the msg
                if ("UpdateNUMBERS".equalsIgnoreCase(msg)) {
                    Log.d("MSGGG", "onReceive: " + msg);
                    finish();
                    // Passing zero animations on both sides makes the finish and restart look like
                    // an in-place refresh.
                    overridePendingTransition(0, 0);
                    startActivity(getIntent());
                    overridePendingTransition(0, 0);
                }
            }
        };

        // Not exported: only this app's own broadcasts (IncomingSms') reach it.
        ApiCompat.registerReceiver(this,mIntentReceiver, filter, Context.RECEIVER_NOT_EXPORTED);

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unregistering here pairs with the registration in onResume, so refresh broadcasts that
        // arrive while the screen is paused are not received.
        unregisterReceiver(mIntentReceiver);
    }

    @Override
    protected void onDestroy() {
        // Unlike mIntentReceiver, the sent and delivered receivers stay registered across pause,
        // so a delivery report that arrives while paused still updates the database.
        super.onDestroy();
        ApiCompat.unregisterReceivers(this, sentReceiver, deliveredReceiver);
    }

    //EndRegion
}
