/*
 * Registers a remote device that is controlled by SMS, or edits one already saved, by texting it a
 * command built from the entered password and phone number. The device is written to the local
 * database only after the carrier reports the text as delivered. onCreate fills the fields from
 * intent extras and builds simCardList from the active subscriptions, and the SIM radio buttons
 * set SIMCARD. addDevice and updateDevice check the input and show a confirmation dialog whose yes
 * button calls sentCheck with mode 1 (insert) or mode 2 (update). sentCheck swaps in fresh sent
 * and delivered receivers for each send, and onDestroy unregisters whatever pair is current.
 */
package com.security.newlex2;

import android.Manifest;
import android.app.Activity;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.SmsManager;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputEditText;
import com.security.newlex2.Classes.ALERT;
import com.security.newlex2.Classes.AppController;
import com.security.newlex2.Classes.DBHeler;
import com.security.newlex2.Classes.TelephonyInfo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

public class AddDevice extends AppCompatActivity {
    Button btnSaveDevice;
    TextInputEditText deviceName, devicePhoneNumber, devicePassword;
    /**
     * All device reads and writes go through this helper: the stored SIM slot in onCreate, the
     * slot updates from the radio buttons, and the inserts or updates in the delivery receivers.
     */
    DBHeler dbHeler;
    /**
     * Holds the "id" extra as text; it is null when the screen was opened to add a new device.
     */
    String deviceId;
    private Cursor cursor;
    private Cursor cursor2;
    /**
     * Subscription id of the SIM to send from. When editing it comes from column 10 of the stored
     * row, and it is overwritten whenever a radio button with a SIM behind it is checked. It
     * defaults to 0 until one of those sets it. sentCheck uses it to choose the SmsManager, and a
     * new device row stores it.
     */
    private int SIMCARD;
    private String SENT = "SMS_SENT";
    private String DELIVERED = "SMS_DELIVERED";
    /**
     * Receiver created and registered anew in every onResume.
     */
    private BroadcastReceiver mIntentReceiver;
    private int smsToSendFrom;
    private PendingIntent sentPI;
    private PendingIntent deliveredPI;
    /**
     * On any one API level only one of the two receiver pairs is ever assigned. The TIR pair is
     * used on API 33 and above, the other pair below that.
     */
    private BroadcastReceiver mSENTBroadcastReceiver;
    private BroadcastReceiver TIRmSENTBroadcastReceiver;
    private BroadcastReceiver mDELIVEREDBroadcastReceiver;
    private BroadcastReceiver TIRmDELIVEREDBroadcastReceiver;
    /**
     * After the loop in onCreate this holds the id of the last subscription listed.
     */
    private int subscriptionId;
    private SubscriptionManager subscriptionManager;
    /**
     * Subscription ids of the active SIMs, in the order getActiveSubscriptionInfoList returns
     * them. Index 0 backs simcardone and index 1 backs simcardtwo, so the list has at most two
     * useful entries.
     */
    private ArrayList<Integer> simCardList;
    private ProgressDialog progressdialog;
    private RadioButton simcardone, simcardtwo;
    private RadioGroup toggle_sims;
    private TelephonyInfo telephonyInfo;
    /**
     * Set to true only when a radio button that has a SIM behind it is checked. addDevice requires
     * it when isDualSIM is true.
     */
    private boolean simselected = false;
    /**
     * Result of the last insertData in a delivery receiver. It starts false, and only an insert
     * sets it.
     */
    private boolean inserted = false;
    boolean isDualSIM = false;

    /**
     * Returns true only on API 22 and above, with READ_PHONE_STATE granted and more than one
     * active subscription. A phone without that permission therefore counts as single-SIM, and
     * addDevice then skips its SIM-choice check.
     */
    public static boolean checkPhoneIsDualSim(Context context) {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            SubscriptionManager subscriptionManager = SubscriptionManager.from(context);

            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                if (subscriptionManager.getActiveSubscriptionInfoCount() > 1) {

                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Only SIM_STATE_ABSENT gives false. Other states, such as locked or unknown, count as a SIM
     * being present.
     */
    public static boolean isSimSupport(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return !(telephonyManager.getSimState() == TelephonyManager.SIM_STATE_ABSENT);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_device);
        setContentView(R.layout.activity_add_device);


        // mapping with xml comps
        btnSaveDevice = findViewById(R.id.btnSaveDevice);
        deviceName = findViewById(R.id.deviceName);
        devicePhoneNumber = findViewById(R.id.devicePhoneNumber);
        devicePassword = findViewById(R.id.devicePassword);
        toggle_sims = findViewById(R.id.toggle_sims);
        simcardone = findViewById(R.id.simcardone);
        simcardtwo = findViewById(R.id.simcardtwo);
        dbHeler = new DBHeler(this);


        // Prefills the form when editing. When an extra is missing, getStringExtra returns null
        // and the field is left empty.
        deviceName.setText(getIntent().getStringExtra("name"));
        devicePhoneNumber.setText(getIntent().getStringExtra("phone"));
        devicePassword.setText(getIntent().getStringExtra("password"));
        deviceId = getIntent().getStringExtra("id");

        // Rebuilds the list of subscription ids on each creation, so a SIM added or removed since
        // the last visit changes which ids the buttons map to.
        simCardList = new ArrayList<>();
        subscriptionManager = SubscriptionManager.from(this);
        final List<SubscriptionInfo> subscriptionInfoList = subscriptionManager.getActiveSubscriptionInfoList();
        // The list is null on a phone with no active SIM.
        for (SubscriptionInfo subscriptionInfo : subscriptionInfoList == null ? new ArrayList<SubscriptionInfo>() : subscriptionInfoList) {
            subscriptionId = subscriptionInfo.getSubscriptionId();
            final String phoneNumber = subscriptionInfo.getNumber();
            simCardList.add(subscriptionId);
            Log.d("subscriptionId", "onCreate: " + smsToSendFrom + "NNN " + phoneNumber);
        }

        Log.d("subscriptionId", "onCreate:    id   " + deviceId);
        // Only a phone with more than one active SIM makes the user choose one before adding.
        isDualSIM = checkPhoneIsDualSim(this);
        if (deviceId != null) {
            // Integer.valueOf throws NumberFormatException if the "id" extra is not numeric text.
            cursor = dbHeler.getDeviceSimCardNumber(Integer.valueOf(deviceId));

            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();

                // Column 10 holds the device's saved subscription id as text. Restoring it into
                // SIMCARD makes an edit send from the same SIM the device was added with. For
                // example, a stored "2" with simCardList [1, 2] matches index 1, so the second
                // button is highlighted.
                SIMCARD = Integer.valueOf(cursor.getString(10));
                Log.d("SSSSS", "idSIM.equalsIgn: 0000   " + SIMCARD);

                // Only the highlight changes here; neither button is checked, so simselected stays
                // false.
                if (simCardList.size() > 0 && Integer.valueOf(SIMCARD).equals(simCardList.get(0))) {

                    simcardone.setBackgroundResource(R.drawable.btn_transparent_border3);
                    simcardtwo.setBackgroundResource(R.drawable.btn_transparent_border);
                    Log.d("SSSSS", "idSIM.equalsIgn: 0000   " + SIMCARD);
                    cursor.close();

                }
                // The size checks keep a phone with fewer SIMs from reading an entry that does not
                // exist.
                if (simCardList.size() > 1 && Integer.valueOf(SIMCARD).equals(simCardList.get(1))) {
                    simcardone.setBackgroundResource(R.drawable.btn_transparent_border);
                    simcardtwo.setBackgroundResource(R.drawable.btn_transparent_border3);
                    Log.d("SSSSS", "idSIM.equalsIgn: 1111 " + SIMCARD);
                    cursor.close();

                }

            }


        }
        // set header titlebar
        TextView txt_header;
        ImageView img_back;
        txt_header = findViewById(R.id.txt_header);
        img_back = findViewById(R.id.img_back);
        txt_header.setText("اضافه کردن دستگاه");
        img_back.setOnClickListener(view -> finish());
        isSimAvailable(this);


        SharedPreferences spre = getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE);
        int idName = spre.getInt("idName", 0);

        simselected = false;
        btnSaveDevice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The choice depends on whether the "id" extra is present, not on the value of
                // deviceId.
                if (getIntent().hasExtra("id")) {
                    updateDevice(deviceId);
                } else {

                    addDevice();
                }

            }
        });

        // Checking the first button sets SIMCARD to the first subscription and saves it at once
        // through updateData_SimCardSlot with deviceId. For a new device deviceId is null here,
        // and the choice reaches the new row through SIMCARD when the insert runs.
        simcardone.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // A button with no active SIM behind it chooses nothing.
                if (isChecked && simCardList.size() > 0) {
                    simcardone.setBackgroundResource(R.drawable.btn_transparent_border3);
                    simcardtwo.setBackgroundResource(R.drawable.btn_transparent_border);
                    smsToSendFrom = simCardList.get(0);
                    Log.d("WWWWW", "onCheckedChanged: " + smsToSendFrom);
                    simselected = true;

                    Log.d("subscriptionId", "onCreate:    id   " + deviceId);

                    SIMCARD = simCardList.get(0);

                    dbHeler.updateData_SimCardSlot(deviceId, String.valueOf(SIMCARD));

                }
            }
        });

        // Mirrors the first button for index 1. It needs at least two active SIMs.
        simcardtwo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked && simCardList.size() > 1) {
                    simcardone.setBackgroundResource(R.drawable.btn_transparent_border);
                    simcardtwo.setBackgroundResource(R.drawable.btn_transparent_border3);
                    smsToSendFrom = simCardList.get(1);
                    Log.d("WWWWW", "onCheckedChanged: " + smsToSendFrom);
                    simselected = true;
                    Log.d("subscriptionId", "onCreate:    id   " + deviceId);

                    SIMCARD = simCardList.get(1);

                    dbHeler.updateData_SimCardSlot(deviceId, String.valueOf(SIMCARD));

                }
            }
        });
        // A new device on a phone with one active SIM is sent from and saved with that SIM.
        if (deviceId == null && simCardList.size() == 1) {
            simcardone.setChecked(true);
        }
    }

    /**
     * Requires a trimmed password longer than 3 characters and a trimmed name longer than 2. For
     * example, password "abc" is refused and "abcd" is accepted. The phone number is not checked
     * here. Names containing "@" or "$" are refused before any dialog is shown.
     */
    public void addDevice() {

        if (devicePassword.getText().toString().trim().length() > 3 && deviceName.getText().toString().trim().length() > 2) {

            if (deviceName.getText().toString().contains("@") || deviceName.getText().toString().contains("$")) {

                Toast.makeText(AddDevice.this, "نمیتوان از کارکترهای @ و $ در نام گزاری استفاده کرد", Toast.LENGTH_SHORT).show();

            } else {
                Log.d("simselected", "addDevice: " + simselected);

                // With two or more active SIMs a button must have been checked first. Otherwise
                // SIMCARD could still be 0 or a leftover value when sending.
                if (isDualSIM) {


                    if (simselected != true) {
                        Toast.makeText(AddDevice.this, " لطفا سیمکارت را انتخاب کنید !", Toast.LENGTH_SHORT).show();

                    } else {

                        ALERT mAlert = new ALERT(AddDevice.this);
                        mAlert.setTitle("اضافه کردن دستگاه");
                        mAlert.setIcon(android.R.drawable.ic_dialog_alert);
                        mAlert.setMessage("آیا دستگاه جدید اضافه شود؟");
                        mAlert.setPositveButton("بله", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // The command is "*" + trimmed password + "*80*" + number without
                                // spaces + "*". For example, password "1234" and number "0912 345
                                // 6789" give "*1234*80*09123456789*".
                                String s1 = devicePhoneNumber.getText().toString().replace(" ", "");
                                sentCheck("*" + devicePassword.getText().toString().trim() + "*80*" + s1.replace(" ", "") + "*", 1);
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

                } else {


                    // On a single-SIM phone no choice is demanded. SIMCARD then holds whatever
                    // onCreate's automatic check of simcardone set, or 0 when no SIM is active.
                    ALERT mAlert = new ALERT(AddDevice.this);
                    mAlert.setTitle("This is Error Warning");
                    mAlert.setIcon(android.R.drawable.ic_dialog_alert);
                    mAlert.setMessage("آیا دستگاه جدید اضافه شود؟");
                    mAlert.setPositveButton("بله", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            String s1 = devicePhoneNumber.getText().toString().replace(" ", "");
                            sentCheck("*" + devicePassword.getText().toString().trim() + "*80*" + s1.replace(" ", "") + "*", 1);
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

        } else {
            Toast.makeText(AddDevice.this, "رمز حداقل باید 6 کارکتر باشد\n" +
                    "اسم دستگاه حداقل باید 4 حرف باش\n" +
                    "شماره سیم کارت باید 11 کارکتر باشد", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Follows the same checks and confirmation as addDevice but sends with mode 2, so a delivered
     * message updates row id instead of inserting a new one.
     */
    public void updateDevice(String id) {

        if (devicePassword.getText().toString().trim().length() > 3 && deviceName.getText().toString().trim().length() > 2) {

            if (deviceName.getText().toString().contains("@") || deviceName.getText().toString().contains("$")) {

                Toast.makeText(AddDevice.this, "نمیتوان از کارکترهای @ و $ در نام گزاری استفاده کرد", Toast.LENGTH_SHORT).show();

            } else {

                ALERT mAlert = new ALERT(AddDevice.this);
                mAlert.setTitle("This is Error Warning");
                mAlert.setIcon(android.R.drawable.ic_dialog_alert);
                mAlert.setMessage("آیا دستگاه جدید اضافه شود؟");
                mAlert.setPositveButton("بله", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        String s1 = devicePhoneNumber.getText().toString().replace(" ", "");
                        // Unlike addDevice, the password goes into the command untrimmed. The
                        // delivery handler still stores the trimmed password.
                        sentCheck("*" + devicePassword.getText().toString() + "*80*" + s1.replace(" ", "") + "*", 2);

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

        } else {
            Toast.makeText(AddDevice.this, "رمز حداقل باید 4 کارکتر باشد\n" +
                    "اسم دستگاه حداقل باید 4 حرف باش\n" +
                    "شماره سیم کارت باید 11 کارکتر باشد", Toast.LENGTH_LONG).show();
        }


    }

    /**
     * On API 22 and above it looks up the active subscription in slots 0 and 1 and returns true if
     * either is present. The numbers and card ids it reads are only logged. Below API 22 it
     * returns true when the SIM serial number, read through AppController's context rather than
     * the argument, is not null. In every other case it returns false.
     */
    public boolean isSimAvailable(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            SubscriptionManager localSubscriptionManager = (SubscriptionManager) context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);
            SubscriptionInfo infoSim1 = localSubscriptionManager.getActiveSubscriptionInfoForSimSlotIndex(0);
            SubscriptionInfo infoSim2 = localSubscriptionManager.getActiveSubscriptionInfoForSimSlotIndex(1);
            if (infoSim1 != null && infoSim2 != null) {
                String numberSIM1 = infoSim1.getNumber();
                String numberSIM2 = infoSim2.getNumber();
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

                    int cardidSIM1 = infoSim1.getCardId();
                    int cardidSIM2 = infoSim2.getCardId();
                    Log.d("IMMEEE", "  infoSim1.getCardId(); : " + infoSim1.getCardId() + "  infoSim2.getCardId(); : " + infoSim2.getCardId());
                }
                return true;
            } else {
                if (infoSim1 != null) {
                    String numberSIM1 = infoSim1.getNumber();
                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        int cardidSIM1 = infoSim1.getCardId();
                        Log.d("IMMEEE", "  infoSim1.getNumber(); : " + infoSim1.getNumber() + "  infoSim2.getCardId(); : " + infoSim1.getCardId());
                    }
                    Log.d("IMMEEE", "  infoSim1.getCardId(); : ");
                    return true;
                } else if (infoSim2 != null) {
                    String numberSIM2 = infoSim2.getNumber();
                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

                        int cardidSIM2 = infoSim2.getCardId();
                        Log.d("IMMEEE", "  infoSim1.getNumber(); : " + infoSim2.getNumber() + "  infoSim2.getCardId(); : " + infoSim2.getCardId());
                    }
                    Log.d("IMMEEE", "  infoSim1.getCardId(); : ");
                    return true;
                }
            }
        } else {
            TelephonyManager telephonyManager = (TelephonyManager) AppController.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager.getSimSerialNumber() != null)
                return true;
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        // Both pairs are passed on. On a given API level one pair is always null, and both are
        // null if nothing was ever sent.
        super.onDestroy();
        ApiCompat.unregisterReceivers(this, TIRmSENTBroadcastReceiver, TIRmDELIVEREDBroadcastReceiver);
        ApiCompat.unregisterReceivers(this, mSENTBroadcastReceiver, mDELIVEREDBroadcastReceiver);
    }

    /**
     * Finishes and starts MainActivity instead of returning to whatever screen lies below in the
     * back stack.
     */
    @Override
    public void onBackPressed() {
        finish();
        startActivity(new Intent(AddDevice.this, MainActivity.class));
    }

    /**
     * Sends Command as an SMS to the device number from the SIM whose subscription id is in
     * SIMCARD. mode selects what happens on a successful delivery report: 1 inserts a new device,
     * 2 updates the device whose id is deviceId. The return value is always 0.
     */
    public int sentCheck(String Command, int mode) {

        PendingIntent sentPI;
        PendingIntent deliveredPI;

        // Both branches build the same intents. Because the action, package and request code 0
        // match on every call, getBroadcast returns the same PendingIntent for each send.
        // setPackage limits the broadcasts to this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            sentPI = PendingIntent.getBroadcast(this, 0, new Intent("SMS_SENT").setPackage(getPackageName()), PendingIntent.FLAG_IMMUTABLE);
            deliveredPI = PendingIntent.getBroadcast(this, 0, new Intent("SMS_DELIVERED").setPackage(getPackageName()), PendingIntent.FLAG_IMMUTABLE);
        } else {
            sentPI = PendingIntent.getBroadcast(this, 0, new Intent("SMS_SENT").setPackage(getPackageName()), PendingIntent.FLAG_IMMUTABLE);
            deliveredPI = PendingIntent.getBroadcast(this, 0, new Intent("SMS_DELIVERED").setPackage(getPackageName()), PendingIntent.FLAG_IMMUTABLE);
        }

        // The last send's receivers are in the fields of the branch this API level takes; the
        // other pair stays null.
        ApiCompat.unregisterReceivers(this, TIRmSENTBroadcastReceiver, TIRmDELIVEREDBroadcastReceiver);
        ApiCompat.unregisterReceivers(this, mSENTBroadcastReceiver, mDELIVEREDBroadcastReceiver);
        // On API 33 and above, registerReceiver is called directly with RECEIVER_NOT_EXPORTED.
        // Older levels go through ApiCompat.registerReceiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {//API 33

            // Only the four listed send errors produce a message. A successful send stays silent,
            // because success is decided by the delivery report.
            TIRmSENTBroadcastReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    switch (getResultCode()) {
                        case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
                        case SmsManager.RESULT_ERROR_NO_SERVICE:
                        case SmsManager.RESULT_ERROR_NULL_PDU:
                        case SmsManager.RESULT_ERROR_RADIO_OFF:
                            Toast.makeText(context, "خطا در ارسال پیام", Toast.LENGTH_SHORT).show();
                            break;
                    }
                }
            };
            registerReceiver(TIRmSENTBroadcastReceiver, new IntentFilter("SMS_SENT"), RECEIVER_NOT_EXPORTED);

            //---when the SMS has been delivered---
            TIRmDELIVEREDBroadcastReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {

                    switch (getResultCode()) {
                        case Activity.RESULT_OK:

                            if (mode == 1) {
                                Log.d("AAAA", "ok" + devicePhoneNumber.getText().toString().trim());
                                // Which button is checked only changes the highlight. Both
                                // branches insert name, password, the current time as Date text,
                                // the number, "1" and SIMCARD.
                                if (simcardone.isChecked()) {

                                    simcardone.setBackgroundResource(R.drawable.btn_transparent_border3);
                                    simcardtwo.setBackgroundResource(R.drawable.btn_transparent_border);
                                    String s1 = devicePhoneNumber.getText().toString().replace(" ", "");
                                    inserted = dbHeler.insertData(deviceName.getText().toString().trim(), devicePassword.getText().toString().trim(), Calendar.getInstance().getTime().toString()
                                            , s1.trim(), "1", SIMCARD);
                                } else if (simcardtwo.isChecked()) {
                                    simcardone.setBackgroundResource(R.drawable.btn_transparent_border);
                                    simcardtwo.setBackgroundResource(R.drawable.btn_transparent_border3);
                                    String s1 = devicePhoneNumber.getText().toString().replace(" ", "");

                                    inserted = dbHeler.insertData(deviceName.getText().toString().trim(), devicePassword.getText().toString().trim(), Calendar.getInstance().getTime().toString()
                                            , s1.trim(), "1", SIMCARD);
                                }

                                // inserted stays false if neither SIM button is checked, so in that
                                // case only the error toast is shown.
                                if (inserted == true) {

                                    try {
                                        new JalaliCalendar().getJalaliDate(new java.util.Date());


                                        // Each default row is keyed by a fresh
                                        // dbHeler.getDeviceid() call. The report row gets 0 for
                                        // its last two arguments.
                                        Integer idid_device = 0;

                                        dbHeler.insertRemotes(dbHeler.getDeviceid());
                                        dbHeler.insertZones(dbHeler.getDeviceid());
                                        dbHeler.insertAdmins(dbHeler.getDeviceid());
                                        dbHeler.insertTimers(dbHeler.getDeviceid());
                                        dbHeler.insertReport(dbHeler.getDeviceid(), idid_device, idid_device);
                                        dbHeler.insertStatus("00030000000", dbHeler.getDeviceid(), " --  ");
                                        // The second argument is "0" in this API 33 branch and "1"
                                        // in the pre-33 branch.
                                        dbHeler.insertControl_first("00030000000", "0", dbHeler.getDeviceid());
                                        dbHeler.insertControl_bisim_first(dbHeler.getDeviceid());
                                        Toast.makeText(context, "پیام با موفقیت ارسال شد و دستگاه ذخیره شد", Toast.LENGTH_SHORT).show();

                                    } catch (Exception ex) {
                                        Log.d("tag", ex.toString());
                                        Toast.makeText(context, "مشکلی پیش امده", Toast.LENGTH_SHORT).show();
                                    }

                                } else {
                                    Toast.makeText(context, "مشکلی پیش امده", Toast.LENGTH_LONG).show();
                                }
                            }

                            // Rewrites name, password and space-free number of row deviceId. The
                            // stored SIM slot is left to the radio-button listeners.
                            if (mode == 2) {
                                String s1 = devicePhoneNumber.getText().toString().replace(" ", "");
                                int row = dbHeler.updateData(deviceId, deviceName.getText().toString().trim(), devicePassword.getText().toString().trim(), s1.toString().trim());

                                // A row count of 0 means no device row matched deviceId.
                                if (row > 0) {
                                    Toast.makeText(context, "تنظیمات دستگاه بروزرسانی شد", Toast.LENGTH_LONG).show();

                                } else {
                                    Toast.makeText(context, "مشکلی پیش امده", Toast.LENGTH_LONG).show();
                                }

                            }
                            // After a delivered report, both modes close the screen and open
                            // MainActivity, whether or not the database write succeeded.
                            finish();
                            startActivity(new Intent(AddDevice.this, MainActivity.class));

                            break;
                        // The carrier reported the text as not delivered. Nothing is saved and the
                        // screen stays open, so the user can try again.
                        case Activity.RESULT_CANCELED:
                            Toast.makeText(getBaseContext(), "پیام توسط دستگاه دریافت نشد", Toast.LENGTH_SHORT).show();
                            break;
                    }

                }
            };

            registerReceiver(TIRmDELIVEREDBroadcastReceiver, new IntentFilter("SMS_DELIVERED"), RECEIVER_NOT_EXPORTED);

        } else {
            //---when the SMS has been sent---
            mSENTBroadcastReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    switch (getResultCode()) {
                        case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
                        case SmsManager.RESULT_ERROR_NO_SERVICE:
                        case SmsManager.RESULT_ERROR_NULL_PDU:
                        case SmsManager.RESULT_ERROR_RADIO_OFF:
                            Toast.makeText(context, "خطا در ارسال پیام", Toast.LENGTH_SHORT).show();
                            break;
                    }
                }
            };

            // ApiCompat chooses how to register for the running API level; the flag asks that the
            // receiver not be exported.
            ApiCompat.registerReceiver(this, mSENTBroadcastReceiver, new IntentFilter("SMS_SENT"), Context.RECEIVER_NOT_EXPORTED);

            //---when the SMS has been delivered---
            mDELIVEREDBroadcastReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {

                    switch (getResultCode()) {
                        case Activity.RESULT_OK:

                            if (mode == 1) {
                                Log.d("AAAA", "ok" + devicePhoneNumber.getText().toString().trim());
                                if (simcardone.isChecked()) {

                                    simcardone.setBackgroundResource(R.drawable.btn_transparent_border3);
                                    simcardtwo.setBackgroundResource(R.drawable.btn_transparent_border);
                                    String s1 = devicePhoneNumber.getText().toString().replace(" ", "");
                                    inserted = dbHeler.insertData(deviceName.getText().toString().trim(), devicePassword.getText().toString().trim(), Calendar.getInstance().getTime().toString()
                                            , s1.trim(), "1", SIMCARD);
                                } else if (simcardtwo.isChecked()) {
                                    simcardone.setBackgroundResource(R.drawable.btn_transparent_border);
                                    simcardtwo.setBackgroundResource(R.drawable.btn_transparent_border3);
                                    String s1 = devicePhoneNumber.getText().toString().replace(" ", "");

                                    inserted = dbHeler.insertData(deviceName.getText().toString().trim(), devicePassword.getText().toString().trim(), Calendar.getInstance().getTime().toString()
                                            , s1.trim(), "1", SIMCARD);
                                }

                                if (inserted == true) {

                                    try {

                                        new JalaliCalendar().getJalaliDate(new java.util.Date());


                                        Integer idid_device = 0;

                                        dbHeler.insertRemotes(dbHeler.getDeviceid());
                                        dbHeler.insertZones(dbHeler.getDeviceid());
                                        dbHeler.insertAdmins(dbHeler.getDeviceid());
                                        dbHeler.insertTimers(dbHeler.getDeviceid());
                                        dbHeler.insertReport(dbHeler.getDeviceid(), idid_device, idid_device);
                                        dbHeler.insertStatus("00030000000", dbHeler.getDeviceid(), " --  ");
                                        dbHeler.insertControl_first("00030000000", "1", dbHeler.getDeviceid());
                                        dbHeler.insertControl_bisim_first(dbHeler.getDeviceid());
                                        Toast.makeText(context, "پیام با موفقیت ارسال شد و دستگاه ذخیره شد", Toast.LENGTH_SHORT).show();

                                    } catch (Exception ex) {
                                        Log.d("tag", ex.toString());
                                        Toast.makeText(context, "مشکلی پیش امده", Toast.LENGTH_SHORT).show();
                                    }

                                } else {
                                    Toast.makeText(context, "مشکلی پیش امده", Toast.LENGTH_LONG).show();
                                }
                            }

                            if (mode == 2) {
                                String s1 = devicePhoneNumber.getText().toString().replace(" ", "");
                                int row = dbHeler.updateData(deviceId, deviceName.getText().toString().trim(), devicePassword.getText().toString().trim(), s1.trim());

                                if (row > 0) {
                                    Toast.makeText(context, "تنظیمات دستگاه بروزرسانی شد", Toast.LENGTH_LONG).show();

                                } else {
                                    Toast.makeText(context, "مشکلی پیش امده", Toast.LENGTH_LONG).show();
                                }

                            }
                            finish();
                            startActivity(new Intent(AddDevice.this, MainActivity.class));

                            break;
                        case Activity.RESULT_CANCELED:
                            Toast.makeText(getBaseContext(), "پیام توسط دستگاه دریافت نشد", Toast.LENGTH_SHORT).show();
                            break;
                    }

                }
            };

            ApiCompat.registerReceiver(this, mDELIVEREDBroadcastReceiver, new IntentFilter("SMS_DELIVERED"), Context.RECEIVER_NOT_EXPORTED);
        }
        Log.d("tag", "ok");

        Log.d("tag", "ok"+"  SIMCARD"+SIMCARD);
        // The send happens after both receivers are registered, so an immediate sent or delivered
        // broadcast is not missed.
        try {

            String s1 = devicePhoneNumber.getText().toString().replace(" ", "");
            // SIMCARD picks the SIM, so the device sees the message coming from that SIM's number.
            SmsManager smsManager = SmsManager.getSmsManagerForSubscriptionId(SIMCARD);
            // sendTextMessage throws IllegalArgumentException for an empty destination. The catch
            // turns that and any other send failure into a message, while the receivers stay
            // registered for the next try.
            smsManager.sendTextMessage(Objects.requireNonNull(s1).toString().trim(), null, Command, sentPI, deliveredPI);

        } catch (Exception ex) {
            Log.d("tag", ex.toString());
            Toast.makeText(this, "مشکلی پیش امده", Toast.LENGTH_SHORT).show();
        }

        // Callers get 0 whatever happens. Results arrive only through the receivers.
        return 0;
    }

    /**
     * From API 29 it returns ANDROID_ID. Below that it returns the TelephonyManager device id,
     * which needs READ_PHONE_STATE, and falls back to ANDROID_ID when that id is null.
     */
    public static String getDeviceId(Context context) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } else {
            final TelephonyManager mTelephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (mTelephony.getDeviceId() != null) {
                return mTelephony.getDeviceId();
            } else {
                return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The filter action must match the action of the broadcast the SMS handling sends.
        IntentFilter filter = new IntentFilter("SmsMessage.intent.MAIN");

        mIntentReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The handler only reads the status extra into a local; it does not change the
                // screen.
                String s1 = intent.getStringExtra("get_STATUS_data");


            }
        };

        // Not exported: only this app's own broadcasts (IncomingSms') reach it.
        ApiCompat.registerReceiver(this, mIntentReceiver, filter, Context.RECEIVER_NOT_EXPORTED);


    }
}
