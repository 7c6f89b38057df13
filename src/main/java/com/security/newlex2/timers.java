/*
 * Edits the timer slots of one remote device over SMS. onCreate loads the device's timer rows from
 * DBHeler into the timers list. The slot spinner then fills the day checkboxes, the action
 * spinners and the time label from the chosen row. The add and delete buttons build a
 * star-separated command and, after a confirmation dialog, pass it to sentCheck. sentCheck sends
 * it from the device's SIM subscription and registers receivers for the send and delivery reports.
 * Only a successful delivery report writes the slot back to the database and restarts the
 * activity, which reloads the list from the stored rows.
 */
package com.security.newlex2;

import android.app.Activity;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.telephony.SmsManager;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.security.newlex2.Classes.ALERT;
import com.security.newlex2.Classes.DBHeler;
import com.security.newlex2.models.timer;

import java.util.ArrayList;
import java.util.Calendar;

public class timers extends AppCompatActivity {
    Spinner spinner;
    String password;
    TextView timeShow;
    String ftime;
    Button btn_add_timer,btn_time_select,btn_delete_timer;
    /**
     * Each day flag is 0 or 1. They are appended into a seven-digit mask in the order sat, sun,
     * mon, thu, wed, tue, fri. thu holds the thu checkbox and wed holds the wen checkbox.
     */
    int sat=0,sun=0,mon=0,thu=0,wed=0,tue=0,fri=0,deviceId;
    /**
     * Selected time as four digits, hours then minutes, for example 0705. It is empty until a
     * stored row or the time picker sets it, and the add button refuses to send while it is blank.
     */
    String date = "";
    /**
     * Action code sent as the last command field and stored with the row. The add button sets it
     * from spinner2. For options 27 and 28, the confirm handler sets it to 100 plus twice the
     * spinner4 position, adding 1 for option 27.
     */
    int status=0;
    String phone;
    DBHeler dbHeler;
    /**
     * Rows of this device in cursor order. The slot spinner's position is used as an index into
     * this list.
     */
    ArrayList<timer> timers;
    private Cursor cursor;
    private ProgressDialog progressdialog;
    Context context=this;

    /**
     * Subscription ID passed to SmsManager, read from column 10 of the device row.
     */
    private int SIMCARD;
    private Spinner spinner2;
    private Spinner spinner4;
    private TextView time444;
    /**
     * Last spinner4 position. It is null until that spinner's listener first fires.
     */
    private Integer SpN4_value;
    // The sent and delivered receivers of the last send; the next send and onDestroy unregister them.
    BroadcastReceiver sentReceiver, deliveredReceiver;




    /**
     * Reads the password, phone and device id from the launching intent; a missing id falls back
     * to 0. Every command and send uses the password and phone. The rows and the subscription ID
     * are loaded before the listeners are wired, because the listeners index into timers.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_timers);
        password=getIntent().getStringExtra("password");
        spinner2=findViewById(R.id.timers_spinner2);
        spinner4=findViewById(R.id.timers_spinner4);
        spinner = findViewById(R.id.timers_spinner);
        timeShow = findViewById(R.id.time);
        btn_add_timer = findViewById(R.id.btn_set_timer);
        btn_time_select = findViewById(R.id.btn_time_select);
        btn_delete_timer = findViewById(R.id.btn_delete_timer);
        time444=findViewById(R.id.time444);
        TextView header = findViewById(R.id.txt_header);
        ImageView img_backform_timers = findViewById(R.id.img_back);
        header.setText("تنظیمات تایمر");

        img_backform_timers.setOnClickListener(v -> finish());


        CheckBox satCheck=findViewById(R.id.sat);
        CheckBox sunCheck=findViewById(R.id.sun);
        CheckBox monCheck=findViewById(R.id.mon);
        CheckBox thuCheck=findViewById(R.id.thu);
        CheckBox wenCheck=findViewById(R.id.wen);
        CheckBox tueCheck=findViewById(R.id.tue);
        CheckBox friCheck=findViewById(R.id.fri);
        deviceId=getIntent().getIntExtra("id", 0);
        timers = new ArrayList<timer>();
        phone = getIntent().getStringExtra("phone");

        dbHeler=new DBHeler(this);
        // getAllTimers takes the device id as a string. Each row becomes one timer, with columns 0
        // to 7 and 9 read as ints and column 8 read as the time string.
        cursor = dbHeler.getAllTimers(String.valueOf(deviceId));


        while (cursor.moveToNext()) {
            timers.add(new timer(cursor.getInt(0),cursor.getInt(1),cursor.getInt(2),cursor.getInt(3),cursor.getInt(4),cursor.getInt(5),cursor.getInt(6),cursor.getInt(7),cursor.getString(8),cursor.getInt(9)));
            Log.d("tag",cursor.getInt(0)+ "||   "+cursor.getInt(1)+ "||   "+cursor.getInt(2)+ "||   "+cursor.getInt(3) + "||   "+cursor.getInt(4)+ "||   "+cursor.getInt(5) + "||   "+cursor.getInt(6) + "||   "+cursor.getInt(7) + "||   "+cursor.getInt(8)+ "||   "+cursor.getInt(9) + "||   ");

        }
        // Closed before the field is reused for the SIM lookup.
        cursor.close();
        cursor = dbHeler.getDeviceSimCardNumber(deviceId);
        // Reads column 10 without moving the cursor, so getDeviceSimCardNumber must return it
        // already on the device row. A non-numeric value throws NumberFormatException here.
        SIMCARD = Integer.valueOf(cursor.getString(10));
        cursor.close();
        Log.d("SIMCARD", "sentCheck: SIMCARD  =  " + SIMCARD);





        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // position indexes timers directly, so the spinner must list exactly the loaded
                // rows in the same order. A position past the end of the list throws.
                Log.d("FFFF", "onItemSelected: "+timers.get(position).status+position+"  "+deviceId);
                satCheck.setChecked(timers.get(position).sat == 1);
                sunCheck.setChecked(timers.get(position).sun == 1);
                monCheck.setChecked(timers.get(position).mon == 1);
                thuCheck.setChecked(timers.get(position).thu == 1);
                wenCheck.setChecked(timers.get(position).wed == 1);
                tueCheck.setChecked(timers.get(position).tue == 1);
                friCheck.setChecked(timers.get(position).fri == 1);
                date=timers.get(position).date;
                // Maps a stored status code to a spinner2 position, the inverse of the table in
                // the add button. Codes 10–12, 20–22, 30–32, 40–42, 50–52 and 60–62 fill positions
                // 0 to 17. Then 80–82 take 18 to 20, and 70–75 take 21 to 26.
                if(timers.get(position).status==10){
                    spinner2.setSelection(0);
                }else if(timers.get(position).status==11){
                    spinner2.setSelection(1);
                }else if(timers.get(position).status==12){
                    spinner2.setSelection(2);
                }else if(timers.get(position).status==20){
                    spinner2.setSelection(3);
                }else if(timers.get(position).status==21){
                    spinner2.setSelection(4);
                }else if(timers.get(position).status==22){
                    spinner2.setSelection(5);
                }else if(timers.get(position).status==30){
                    spinner2.setSelection(6);
                }else if(timers.get(position).status==31){
                    spinner2.setSelection(7);
                }else if(timers.get(position).status==32){
                    spinner2.setSelection(8);
                }else if(timers.get(position).status==40){
                    spinner2.setSelection(9);
                }else if(timers.get(position).status==41){
                    spinner2.setSelection(10);
                }else if(timers.get(position).status==42){
                    spinner2.setSelection(11);
                }else if(timers.get(position).status==50){
                    spinner2.setSelection(12);
                }else if(timers.get(position).status==51){
                    spinner2.setSelection(13);
                }else if(timers.get(position).status==52){
                    spinner2.setSelection(14);
                }else if(timers.get(position).status==60){
                    spinner2.setSelection(15);
                }else if(timers.get(position).status==61){
                    spinner2.setSelection(16);
                }else if(timers.get(position).status==62){
                    spinner2.setSelection(17);
                }else if(timers.get(position).status==80){
                    spinner2.setSelection(18);
                }else if(timers.get(position).status==81){
                    spinner2.setSelection(19);
                }else if(timers.get(position).status==82){
                    spinner2.setSelection(20);
                }else if(timers.get(position).status==70){
                    spinner2.setSelection(21);
                }else if(timers.get(position).status==71){
                    spinner2.setSelection(22);
                }else if(timers.get(position).status==72){
                    spinner2.setSelection(23);
                }else if(timers.get(position).status==73){
                    spinner2.setSelection(24);
                }else if(timers.get(position).status==74){
                    spinner2.setSelection(25);
                }
                else if(timers.get(position).status==75){
                    spinner2.setSelection(26);
                }
                else if(timers.get(position).status>=100) {
                    if(timers.get(position).status % 2 >0) {
                        spinner2.setSelection(27);
                    }else{
                        spinner2.setSelection(28);
                    }
                    int k= (timers.get(position).status - 100)/2;
                    // When the position changes, spinner4's listener copies the new value into
                    // SpN4_value.
                    spinner4.setSelection(k);
                    }


                else{
                    // Any other code under 100 falls back to the first option.
                    spinner2.setSelection(0);
                };

                // Stored times are four digits, so a non-empty date must have at least four
                // characters; 0705 shows as 07 : 05.
                if (timers.get(position).date.equals("")) {
                    timeShow.setText("");
                } else {
                    timeShow.setText(timers.get(position).date.substring(0,2) + " : " + timers.get(position).date.substring(2,4));
                }
                date=timers.get(position).date;

                Log.d("tagg",timers.get(position).date);

            }
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });






        btn_time_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {



                // The picker starts at the current hour and minute, in 24-hour mode when the
                // system setting asks for it.
                TimePickerDialog mTimePicker = new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                        // The label shows the unpadded numbers, so 7:05 reads 7 : 5 until the row
                        // is reloaded. date gets the zero-padded form.
                        timeShow.setText( selectedHour + " : " + selectedMinute);

                        String sHour=String.valueOf(selectedHour);
                        String sMin=String.valueOf(selectedMinute);
                        String sFull=sHour.concat(sMin);
                        // Zero-padding always gives four digits: hour 7 and minute 5 become 07 and
                        // 05, so ftime and date are 0705. This is the form that onItemSelected
                        // slices and the command carries.
                        sHour=String.format("%02d", selectedHour);
                        sMin=String.format("%02d", selectedMinute);
                        sFull=sHour.concat(sMin);
                        ftime=sFull;
                        date = sFull;
                    }
                }, Calendar.getInstance().get(Calendar.HOUR_OF_DAY), Calendar.getInstance().get(Calendar.MINUTE), DateFormat.is24HourFormat(context));
                mTimePicker.show();
            }
        });



        // Reads the form into the shared fields, checks that a time was chosen and asks for
        // confirmation. The command is built only when the positive button is pressed, from the
        // fields as they are at that moment.
        btn_add_timer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flags are cleared first, so a day unticked since an earlier press is sent as
                // 0.
                sat = sun = mon = thu = wed = tue = fri = 0;
                if (satCheck.isChecked()) {
                    sat = 1;
                }
                if (sunCheck.isChecked()) {
                    sun = 1;
                }
                if (monCheck.isChecked()) {
                    mon = 1;
                }
                if (thuCheck.isChecked()) {
                    thu = 1;
                }
                if (wenCheck.isChecked()) {
                    wed = 1;
                }
                if (tueCheck.isChecked()) {
                    tue = 1;
                }
                if (friCheck.isChecked()) {
                    fri = 1;
                };
                // Positions 0 to 26 map to fixed codes, the inverse of onItemSelected's table. For
                // 27 and 28 no branch matches, so status keeps its earlier value here and the
                // confirm handler computes it.
                if(spinner2.getSelectedItemPosition()==0){
                    status=10;
                    Log.d("FFFF", "onItemSelected: "+spinner2.getSelectedItemPosition());
                }else if(spinner2.getSelectedItemPosition()==1){
                    status=11;
                    Log.d("FFFF", "onItemSelected: "+spinner2.getSelectedItemPosition());
                }else if(spinner2.getSelectedItemPosition()==2){
                    status=12;
                }else if(spinner2.getSelectedItemPosition()==3){
                    status=20;
                }else if(spinner2.getSelectedItemPosition()==4){
                    status=21;
                }else if(spinner2.getSelectedItemPosition()==5){
                    status=22;
                }else if(spinner2.getSelectedItemPosition()==6){
                    status=30;
                }else if(spinner2.getSelectedItemPosition()==7){
                    status=31;
                }else if(spinner2.getSelectedItemPosition()==8){
                    status=32;
                }else if(spinner2.getSelectedItemPosition()==9){
                    status=40;
                }else if(spinner2.getSelectedItemPosition()==10){
                    status=41;
                }else if(spinner2.getSelectedItemPosition()==11){
                    status=42;
                }else if(spinner2.getSelectedItemPosition()==12){
                    status=50;
                }else if(spinner2.getSelectedItemPosition()==13){
                    status=51;
                }else if(spinner2.getSelectedItemPosition()==14){
                    status=52;
                }else if(spinner2.getSelectedItemPosition()==15){
                    status=60;
                }else if(spinner2.getSelectedItemPosition()==16){
                    status=61;
                }else if(spinner2.getSelectedItemPosition()==17){
                    status=62;
                }else if(spinner2.getSelectedItemPosition()==18){
                    status=80;
                }else if(spinner2.getSelectedItemPosition()==19){
                    status=81;
                }else if(spinner2.getSelectedItemPosition()==20){
                    status=82;
                }else if(spinner2.getSelectedItemPosition()==21){
                    status=70;
                }else if(spinner2.getSelectedItemPosition()==22){
                    status=71;
                }else if(spinner2.getSelectedItemPosition()==23){
                    status=72;
                }else if(spinner2.getSelectedItemPosition()==24){
                    status=73;
                }else if(spinner2.getSelectedItemPosition()==25){
                    status=74;
                    Log.d("FFFF", "onItemSelected: "+spinner2.getSelectedItemPosition());
                }else if(spinner2.getSelectedItemPosition()==26){
                    status=75;
                    Log.d("FFFF", "onItemSelected: "+spinner2.getSelectedItemPosition());
                };

                // A blank time stops with a toast, and nothing is confirmed, sent or stored.
                if (date == null || date.trim().isEmpty()) {
                    Toast.makeText(timers.this, "زمان تایمر انتخاب نشده", Toast.LENGTH_SHORT).show();
                } else {

                    ALERT mAlert = new ALERT(timers.this);
                    mAlert.setTitle("This is Error Warning");
                    mAlert.setIcon(android.R.drawable.ic_dialog_alert);
                    mAlert.setMessage("آیا ارسال انجام شود؟");
                    mAlert.setPositveButton("بله", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Options 27 and 28 fold spinner4's position into the code. Position 2
                            // gives 2 * 2 + 101 = 105 for option 27 and 104 for option 28, which
                            // onItemSelected decodes back. SpN4_value is unboxed here, so
                            // spinner4's listener must already have set it.
                            if(spinner2.getSelectedItemPosition()==27){
                                status =(( SpN4_value *2)+101);

                            }else if(spinner2.getSelectedItemPosition()==28){
                                status =(( SpN4_value *2)+100);
                            }

                            // The command fields are password, 81, slot position, seven day
                            // digits, the four-digit time and status. The left operand is already
                            // a String, so the day ints are appended as digits rather than summed.
                            // With password P, slot 2, Saturday and Monday ticked, time 0705 and
                            // status 10, it reads *P*81*2*1010000*0705*10*. st 1 tells sentCheck
                            // to store the edit on delivery.
                            sentCheck("*"+password+"*81*"+spinner.getSelectedItemPosition()+"*"+ sat + sun +mon + thu + wed + tue + fri+"*"+date+"*"+status+"*", 1);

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
            }
        });
        btn_delete_timer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ALERT mAlert = new ALERT(timers.this);
                mAlert.setTitle("This is Error Warning");
                mAlert.setIcon(android.R.drawable.ic_dialog_alert);
                mAlert.setMessage("آیا ارسال انجام شود؟");
                mAlert.setPositveButton("بله", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sends the slot with zeroed day, time and status fields. st 2 makes the
                        // delivery receiver clear the stored row.
                        sentCheck("*"+password+"*81*" + spinner.getSelectedItemPosition() + "*0000000*0000*00*", 2);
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

        // spinner4 is only shown for options 27 and 28
        spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Reads the position from spinner2 itself, which here matches the callback's
                // position argument.
                Log.d("SPN4444", "spinner4    onItemSelected: "+spinner4.getSelectedItemPosition());
                if(spinner2.getSelectedItemPosition()==27){
                    spinner4.setVisibility(View.VISIBLE);
                    time444.setVisibility(View.VISIBLE);
                }else if(spinner2.getSelectedItemPosition()==28){
                    spinner4.setVisibility(View.VISIBLE);
                    time444.setVisibility(View.VISIBLE);
                } else{spinner4.setVisibility(View.GONE);}
            }
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Keeps SpN4_value in step with spinner4, whether the user picks a position or
        // onItemSelected sets it.
        spinner4.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                SpN4_value=spinner4.getSelectedItemPosition();
            }
            public void onNothingSelected(AdapterView<?> parent) {

            }

        });


    }





    /**
     * st selects what happens on a successful delivery report: 1 stores the edited timer and 2
     * clears it. Both store the row at the index of the spinner's position when sent. The database
     * changes only on the delivery report, never on the send report alone. The return value is
     * always 0.
     */
    public int sentCheck(String msg, final int st) {
        // These two actions are the ones the receivers' IntentFilters below match.
        String SENT = "SMS_SENT";
        String DELIVERED = "SMS_DELIVERED";

        PendingIntent sentPI;
        PendingIntent deliveredPI;
        // Both PendingIntents use request code 0 and differ only by action, so every send gets the
        // same two. setPackage keeps the broadcasts inside this app. From Android 6 on they are
        // created immutable; older releases pass the other flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            sentPI = PendingIntent.getBroadcast(this, 0, new Intent(SENT).setPackage(getPackageName()), PendingIntent.FLAG_IMMUTABLE);
            deliveredPI = PendingIntent.getBroadcast(this, 0, new Intent(DELIVERED).setPackage(getPackageName()), PendingIntent.FLAG_IMMUTABLE);
        } else {
            sentPI = PendingIntent.getBroadcast(this, 0, new Intent(SENT).setPackage(getPackageName()), PendingIntent.FLAG_MUTABLE);
            deliveredPI = PendingIntent.getBroadcast(this, 0, new Intent(DELIVERED).setPackage(getPackageName()), PendingIntent.FLAG_MUTABLE);
        }

        // The slot and time as sent; the delivery receiver stores them even if another slot is
        // picked while waiting for the report.
        int position = spinner.getSelectedItemPosition();
        String sentDate = date;
        //---when the SMS has been sent---
        ApiCompat.unregisterReceivers(this, sentReceiver, deliveredReceiver);
        // From Android 13 the receivers are registered with RECEIVER_NOT_EXPORTED, so only this
        // app's broadcasts reach them. The else branch registers the same two receivers without
        // the flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

            this.registerReceiver(sentReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context arg0, Intent arg1) {
                    // RESULT_OK does nothing, because storing waits for the delivery report. The
                    // four listed failures show an error toast and close the activity. Any other
                    // result code is ignored.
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
            }, new IntentFilter(SENT),RECEIVER_NOT_EXPORTED);

            //---when the SMS has been delivered---
            this.registerReceiver(deliveredReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context arg0, Intent arg1) {
                    switch (getResultCode()) {
                        case Activity.RESULT_OK:
                            // The day flags and status are read from the fields when the report
                            // arrives. The slot and time come from the values captured at send
                            // time.
                            if(st==1){
                                Log.d("TIMERSS", "onReceive: id device  "+deviceId+" "+sat+" "+sun+" "+mon+" "+thu+" "+wed+" "+tue+" "+fri+" "+date+" "+status);
                                try {
                                    // The row id comes from the timer at the captured position,
                                    // not from the position itself. On success the activity
                                    // finishes and restarts with the same intent, which reloads
                                    // the rows from the database. If the update throws, an error
                                    // toast is shown and the activity stays open.
                                    dbHeler.updateTimer(String.valueOf(deviceId), String.valueOf(timers.get(position).id), sat, sun , mon, thu , wed, tue , fri, sentDate,status);
                                    Toast.makeText(arg0, "تنظیمات با موفقیت ذخیره گردید", Toast.LENGTH_SHORT).show();
                                    finish();
                                    startActivity(getIntent());
                                } catch (Exception e) {
                                    Toast.makeText(arg0, "خطا در ذخیره اطلاعات", Toast.LENGTH_SHORT).show();

                                }
                            }else if(st==2){
                                try {
                                    // Clearing writes zero days and an empty time, and the empty
                                    // time makes onItemSelected blank the label after the reload.
                                    // status is whatever the field holds when the report arrives.
                                    dbHeler.updateTimer(String.valueOf(deviceId), String.valueOf(timers.get(position).id), 0, 0 , 0, 0 , 0, 0 , 0, "",status);
                                    Toast.makeText(arg0, "تایمر حذف شد", Toast.LENGTH_SHORT).show();
                                    finish();
                                    startActivity(getIntent());
                                } catch (Exception e) {
                                    Toast.makeText(arg0, "خطا در ذخیره اطلاعات", Toast.LENGTH_SHORT).show();

                                }
                            }

                            break;

                        // A canceled delivery only shows a toast, and the database is left
                        // unchanged.
                        case Activity.RESULT_CANCELED:
                            Toast.makeText(getBaseContext(), "SMS not delivered",
                                    Toast.LENGTH_SHORT).show();
                            break;
                    }
                }
            }, new IntentFilter(DELIVERED),RECEIVER_NOT_EXPORTED);

        }else {
        // Same sent receiver as above, for releases before Android 13.
        this.registerReceiver(sentReceiver = new BroadcastReceiver() {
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
        }, new IntentFilter(SENT));

        //---when the SMS has been delivered---
        this.registerReceiver(deliveredReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context arg0, Intent arg1) {
                switch (getResultCode()) {
                    case Activity.RESULT_OK:
                        // Same storing rules as the Android 13 branch: st 1 writes the edited
                        // flags and captured time, st 2 writes zeros and an empty time.
                        if(st==1){
                            Log.d("TIMERSS", "onReceive: id device  "+deviceId+" "+sat+" "+sun+" "+mon+" "+thu+" "+wed+" "+tue+" "+fri+" "+date+" "+status);
                            try {
                                dbHeler.updateTimer(String.valueOf(deviceId), String.valueOf(timers.get(position).id), sat, sun , mon, thu , wed, tue , fri, sentDate,status);
                                Toast.makeText(arg0, "تنظیمات با موفقیت ذخیره گردید", Toast.LENGTH_SHORT).show();
                                finish();
                                startActivity(getIntent());
                            } catch (Exception e) {
                                Toast.makeText(arg0, "خطا در ذخیره اطلاعات", Toast.LENGTH_SHORT).show();

                            }
                        }else if(st==2){
                            try {
                                dbHeler.updateTimer(String.valueOf(deviceId), String.valueOf(timers.get(position).id), 0, 0 , 0, 0 , 0, 0 , 0, "",status);
                                Toast.makeText(arg0, "تایمر حذف شد", Toast.LENGTH_SHORT).show();
                                finish();
                                startActivity(getIntent());
                            } catch (Exception e) {
                                Toast.makeText(arg0, "خطا در ذخیره اطلاعات", Toast.LENGTH_SHORT).show();

                            }
                        }

                        break;

                    // As above, a canceled delivery leaves the stored row untouched.
                    case Activity.RESULT_CANCELED:
                        Toast.makeText(getBaseContext(), "SMS not delivered",
                                Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        }, new IntentFilter(DELIVERED));
    }
       // The subscription ID is read again on every send, with the same column 10 lookup and
       // precondition as in onCreate.
       cursor = dbHeler.getDeviceSimCardNumber(deviceId);
        SIMCARD = Integer.valueOf(cursor.getString(10));
        cursor.close();
        Log.d("SIMCARD", "sentCheck: SIMCARD  =  " + SIMCARD);
        //---send the SMS---
        SmsManager smsManager = SmsManager.getSmsManagerForSubscriptionId(SIMCARD);
        smsManager.sendTextMessage(phone, null, msg, sentPI, deliveredPI);

        return 0;

    }

    /**
     * Also runs after a receiver calls finish(), so the pair registered by the last send is
     * released together with the activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ApiCompat.unregisterReceivers(this, sentReceiver, deliveredReceiver);
    }

}
