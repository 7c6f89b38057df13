/*
 * Shows the stored status of one alarm panel, picked by the "id" extra, and sends that panel SMS
 * commands whose delivery updates the stored status. onCreate reads the device's status row from
 * DBHeler and decodes its digit string into lock icons and alert labels. It also wires each button
 * to a confirmation dialog that calls sentCheck with a command code, a mode and the status to
 * save. sentCheck registers a fresh pair of sent and delivered receivers, then sends through the
 * device's SIM subscription. On delivery the receiver writes the status back and restarts the
 * screen, so onCreate redraws it from the database. A separate receiver, live only between
 * onResume and onPause, restarts the screen when a clock status change broadcast arrives.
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
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.telephony.SmsManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.navigation.ui.AppBarConfiguration;

import com.google.android.material.navigation.NavigationView;
import com.security.newlex2.Classes.ALERT;
import com.security.newlex2.Classes.DBHeler;

public class navdrawer extends AppCompatActivity {
    /**
     * Row id of the device shown, taken from the "id" extra, with 0 when the extra is absent;
     * every database read and the click handlers that open other screens use it.
     */
    int deviceId;
    DBHeler dbHeler;
    /**
     * Cursor over the device row that sentCheck reads the SIM subscription column from; it is
     * replaced on every send.
     */
    private Cursor cursor;
    /**
     * Subscription id parsed from the device row in sentCheck, used to pick which SIM sends the
     * command.
     */
    private int SIMCARD;
    /**
     * phone is the destination number for every command, and password is the prefix inside each
     * command text; both come from intent extras.
     */
    String password, phone, Update_Time;
    SmsManager smsManager;
    /**
     * Digit string from column 1 of the device's status row, set in onCreate when a row exists;
     * the lock buttons derive their new status from it, and the other commands pass it unchanged.
     */
    String status;

    private AppBarConfiguration mAppBarConfiguration;
    private TextView btn;
    private ProgressDialog progressdialog;
    private SharedPreferences sh;
    /**
     * Label for the last update time, filled from column 3 of the status row in onCreate.
     */
    private static TextView txtdate_time_update;
    private BroadcastReceiver mIntentReceiver;
    // The sent and delivered receivers of the last send; the next send and onDestroy unregister them.
    BroadcastReceiver sentReceiver, deliveredReceiver;
    private ImageView img5;

    private LinearLayout layout_esteragh_samgh;
    private LinearLayout control_vasayel;
    private LinearLayout control_vasayel_bisim;
    private ScrollView scroll_kh;
    private ImageView imgstatusbattery;
    ImageView imgstatuslock, imgstatussemilock, imgstatusunlock;
LinearLayout layout_lock,layout_semilock,layout_unlock;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navdrawer);
        // These two extras are also re-read below into locals; the anonymous listeners inside
        // onCreate see the local password, which holds the same extra value.
        phone = getIntent().getStringExtra("phone");
        password = getIntent().getStringExtra("password");


        // Asks for SEND_SMS each time the screen is created with request code 1, because sentCheck
        // sends through SmsManager.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.SEND_SMS}, 1);
        // sentCheck declares its own manager for the device's SIM subscription and sends with that
        // one instead of this field.
        smsManager = SmsManager.getDefault();
        dbHeler = new DBHeler(navdrawer.this);
        deviceId = getIntent().getIntExtra("id", 0);
        String phoneNumber = getIntent().getStringExtra("phone");
        String password = getIntent().getStringExtra("password");


        imgstatuslock = findViewById(R.id.imgstatuslock);
        imgstatusunlock = findViewById(R.id.imgstatusunlock);
        imgstatussemilock = findViewById(R.id.imgstatussemilock);
        TextView txtstatusbattery = findViewById(R.id.txtstatusbattery);
        TextView txtstatuspower = findViewById(R.id.txtstatuspower);
        TextView txtstatusphone = findViewById(R.id.txtstatusphone);
        TextView fixwrani = findViewById(R.id.updddd);
        control_vasayel = findViewById(R.id.control_vasayel);
        control_vasayel_bisim = findViewById(R.id.control_vasayel_bisim);
        layout_esteragh_samgh = findViewById(R.id.layout_esteragh_samgh);
        txtdate_time_update = findViewById(R.id.txtdate_time_update);
        TextView updddd=findViewById(R.id.updddd);


        TextView txtstatusaux = findViewById(R.id.txtstatusaux);
        TextView txtstatusantenna = findViewById(R.id.txtstatusantenna);
        TextView txtstatusalarm = findViewById(R.id.txtstatusalarm);
        TextView txtEndCall = findViewById(R.id.txtEndCall);
        TextView txtEndAgir = findViewById(R.id.txtEndAgir);
        TextView txtEndCallagir = findViewById(R.id.txtEndCallagir);
        imgstatusbattery = findViewById(R.id.imgstatusbattery);



        // Opens the next control screen and forwards phone, password and deviceId, so that screen
        // talks to the same device.
        control_vasayel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("NAV_ID", "onClick: navdrawer" + deviceId);

                startActivity(new Intent(navdrawer.this, control_vasayel_khane.class)
                        .putExtra("phone", phone)
                        .putExtra("password", password)
                        .putExtra("id", deviceId)
                );
            }
        });

        control_vasayel_bisim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("NAV_ID", "onClick: navdrawer" + deviceId);

                startActivity(new Intent(navdrawer.this, control_vasayel_khane_bisim.class)
                        .putExtra("phone", phone)
                        .putExtra("password", password)
                        .putExtra("id", deviceId)
                );
            }
        });


        // Every command button follows the same pattern: a two-button confirmation dialog whose
        // positive button calls sentCheck and dismisses, and whose negative button only dismisses.
        layout_esteragh_samgh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ALERT mAlert = new ALERT(navdrawer.this);
                mAlert.setTitle("This is Error Warning");
                mAlert.setIcon(android.R.drawable.ic_dialog_alert);
                mAlert.setMessage("آیا ارسال انجام شود؟");
                mAlert.setPositveButton("بله", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The command text is star-separated, so password 1234 and code 77 give
                        // "*1234*77*". Mode 2 shows the settings-saved toast on delivery, and
                        // passing the current status means the same digits are saved again.
                        sentCheck("*" + password + "*" + "77" + "*", 2, status);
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

        {
            sh = getSharedPreferences("MySharedPref",
                    Context.MODE_APPEND);
            sh.getString("txtdate_time_update", "");
        }


        {
            // Column 1 of this cursor holds the status digits, and column 3 holds the last update
            // time, as the reads below use them.
            Cursor cursor1 = dbHeler.getStatus(deviceId);
            cursor1.moveToFirst();
            if (cursor1 != null && cursor1.getCount() > 0) {
                cursor1.moveToFirst();
                Log.d("LANGUAGE", "onCreate:   AAAA " + cursor1.getString(0) + " DDD  " + cursor1.getString(1) + " DDD  " + cursor1.getString(2) + " DDD  " + cursor1.getString(3));
            }

            // With a count of 0 the or-expression stops before getString(3), so a device without a
            // status row shows "--" without reading a column.
            if (cursor1.getCount() == 0 || "".equals(cursor1.getString(3)))
            {
                txtdate_time_update.setText("--");
            } else
            {
                txtdate_time_update.setText(dbHeler.getStatus(deviceId).getString(3));

            }
        }

        // Column 3 of the status row holds the last update time; no row, a null or an empty value
        // is shown as "--".
        if (dbHeler.getStatus(deviceId).getCount() == 0 || TextUtils.isEmpty(dbHeler.getStatus(deviceId).getString(3))){
            txtdate_time_update.setText("--");
        }else {

            txtdate_time_update.setText(dbHeler.getStatus(deviceId).getString(3));
        }
        Log.d("taaaaag",String.valueOf(deviceId));
        // The status is decoded only when the device has a stored row; without one, status stays
        // null and no icon or label is changed from its layout default.
        if (dbHeler.getStatus(deviceId)!= null && dbHeler.getStatus(deviceId).getCount() > 0) {


             status = dbHeler.getStatus(deviceId).getString(1);
Log.d("statusHOW", "onCreate:   status   "+status);
            // Characters 1 to 3 are read as a three-digit number both in order and reversed, and
            // both results are only logged. For "1123010200", NUMBERONE is "123", giving 123, and
            // RVERSE_THREE is "321", giving 321.
            String NEW_EIGHT = status.substring(1, 2);
            String NEW_SEVEN = status.substring(2, 3);
            String NEW_SIX = status.substring(3, 4);
            String NUMBERONE = status.substring(1, 4);
            String RVERSE_THREE = NEW_SIX + NEW_SEVEN + NEW_EIGHT;
                int numberONE = Integer.parseInt(NUMBERONE);
                int numberSEV_NEW = Integer.parseInt(RVERSE_THREE);
            Log.d("statusHOW", "onCreate:   numberONE   "+numberONE);
            Log.d("statusHOW", "onCreate:   numberSEV_NEW   "+numberSEV_NEW);
            Log.d("statusHOW", "onCreate:   SEVEN_NEW   "+RVERSE_THREE);









            // first digit: 0 = unlocked, 1 = locked, 2 = semi-locked
            int condition1 = Integer.parseInt(Character.toString(status.charAt(0)));

            // Only the icon matching the stored mode is set active, and the other two keep their
            // layout image. A first digit of 1 in "1123010200" lights the lock icon.
            if (condition1 == 1) {
                imgstatuslock.setImageResource(R.drawable.lock_active);
                Log.d("taggg", "lock_active  "+status);

            } else if (condition1 == 0) {
                imgstatusunlock.setImageResource(R.drawable.unlock_active);
                Log.d("taggg", "unlock_active  "+status);
            }
            else if (condition1 == 2) {
                imgstatussemilock.setImageResource(R.drawable.semilock_active);

            }


//===================recive_se SMS ===================================

            int condition5 = Integer.parseInt(Character.toString(status.charAt(4)));
            // Characters 4 to 9 are each a flag, and a 1 swaps the label text and turns it to the
            // alert color. In "1123010200", character 5 is 1, so only the power label changes. Any
            // non-digit at one of these positions makes Integer.parseInt throw, and a string
            // shorter than 10 characters makes charAt throw.
            if (condition5 == 1) {
                txtstatusphone.setText("تلفن قطع");
                txtstatusphone.setTextColor(getResources().getColor(R.color.colorAlert));
            }

            int condition6 = Integer.parseInt(Character.toString(status.charAt(5)));
            if (condition6 == 1) {
                txtstatuspower.setText("برق قطع");
                txtstatuspower.setTextColor(getResources().getColor(R.color.colorAlert));
            }





            // The battery flag alone has a second alert value: 1 and 2 set different texts in the
            // same alert color.
            int condition7 = Integer.parseInt(Character.toString(status.charAt(6)));
            if (condition7 == 1) {
                txtstatusbattery.setText("باطری قطع");
                txtstatusbattery.setTextColor(getResources().getColor(R.color.colorAlert));
            }
            else if (condition7==2)
            {
                txtstatusbattery.setText("بررسی باطری");
                txtstatusbattery.setTextColor(getResources().getColor(R.color.colorAlert));

            }

            int condition8 = Integer.parseInt(Character.toString(status.charAt(7)));
            if (condition8 == 1) {
                txtstatusaux.setText("فیوز قطع");
                txtstatusaux.setTextColor(getResources().getColor(R.color.colorAlert));



                }

            // Characters 8 and 9 follow the same single-flag rule as the ones above.
            int condition9 = Integer.parseInt(Character.toString(status.charAt(8)));
            if (condition9 == 1) {
                txtstatusalarm.setText("آژیر قطع");
                txtstatusalarm.setTextColor(getResources().getColor(R.color.colorAlert));

            }

            int condition10 = Integer.parseInt(Character.toString(status.charAt(9)));
            if (condition10 == 1) {
                txtstatusantenna.setText("هشدار شارژ");
                txtstatusantenna.setTextColor(getResources().getColor(R.color.colorAlert));

            }

        }

//===================End_Call ===================================



        txtEndCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ALERT mAlert = new ALERT(navdrawer.this);
                mAlert.setTitle("This is Error Warning");
                mAlert.setIcon(android.R.drawable.ic_dialog_alert);
                mAlert.setMessage("آیا ارسال انجام شود؟");
                mAlert.setPositveButton("بله", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Code 74 is sent with mode 2 and the unchanged status, so only the toast
                        // differs from a plain send on delivery.
                        sentCheck("*" + password + "*" + "74" + "*", 2, status);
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

        txtEndAgir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ALERT mAlert = new ALERT(navdrawer.this);
                mAlert.setTitle("This is Error Warning");
                mAlert.setIcon(android.R.drawable.ic_dialog_alert);
                mAlert.setMessage("آیا ارسال انجام شود؟");
                mAlert.setPositveButton("بله", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Code 73 follows the same path, with mode 2 and the current status saved
                        // back unchanged.
                        sentCheck("*" + password + "*" + "73" + "*", 2, status);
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

        txtEndCallagir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ALERT mAlert = new ALERT(navdrawer.this);
                mAlert.setTitle("This is Error Warning");
                mAlert.setIcon(android.R.drawable.ic_dialog_alert);
                mAlert.setMessage("آیا ارسال انجام شود؟");
                mAlert.setPositveButton("بله", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Code 75 follows the same path, with mode 2 and the current status saved
                        // back unchanged.
                        sentCheck("*" + password + "*" + "75" + "*", 2, status);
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

        fixwrani.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ALERT mAlert = new ALERT(navdrawer.this);
                mAlert.setTitle("This is Error Warning");
                mAlert.setIcon(android.R.drawable.ic_dialog_alert);
                mAlert.setMessage("آیا ارسال انجام شود؟");
                mAlert.setPositveButton("بله", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Mode 10 matches none of the mode branches in the delivered receiver, so
                        // delivery shows only the common toast before saving and restarting.
                        sentCheck("*" + password + "*" + "76" + "*", 10, status);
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
        }); updddd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ALERT mAlert = new ALERT(navdrawer.this);
                mAlert.setTitle("This is Error Warning");
                mAlert.setIcon(android.R.drawable.ic_dialog_alert);
                mAlert.setMessage("آیا ارسال انجام شود؟");
                mAlert.setPositveButton("بله", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Mode 1 shows the toast that tells the user to wait for the device's
                        // answer, and the common toast after it repeats that text.
                        sentCheck("*" + password + "*" + "76" + "*", 1, status);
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

        layout_lock=findViewById(R.id.layout_lock);
        layout_semilock=findViewById(R.id.layout_semilock);
        layout_unlock=findViewById(R.id.layout_unlock);


        layout_lock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // substring(0, 0) is always empty, so this replaces only the first digit: status
                // "0123010200" becomes "1123010200". It is computed before the dialog opens, from
                // the status as it was when the screen loaded.
                String newStatus =  status.substring(0, 0) + "1" + status.substring(0+1);
                ALERT mAlert = new ALERT(navdrawer.this);
                mAlert.setTitle("This is Error Warning");
                mAlert.setIcon(android.R.drawable.ic_dialog_alert);
                mAlert.setMessage("آیا ارسال انجام شود؟");
                mAlert.setPositveButton("بله", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    // Code 71 goes with mode 3, which marks lock active on delivery. newStatus is
                    // the string saved to the database on delivery.
                    sentCheck("*" + password + "*" + "71" + "*", 3, newStatus);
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
        layout_unlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Sets the first digit to 0, so "1123010200" becomes "0123010200", while flags 1
                // to 9 are kept as stored.
                String newStatus =  status.substring(0, 0) + "0" + status.substring(0+1);
                ALERT mAlert = new ALERT(navdrawer.this);
                mAlert.setTitle("This is Error Warning");
                mAlert.setIcon(android.R.drawable.ic_dialog_alert);
                mAlert.setMessage("آیا ارسال انجام شود؟");
                mAlert.setPositveButton("بله", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Code 70 goes with mode 4, which marks unlock active on delivery and
                        // saves newStatus with a leading 0.
                        sentCheck("*" + password + "*" + "70" + "*", 4, newStatus);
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
        layout_semilock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

               // Sets the first digit to 2, the value onCreate maps to the semi-lock icon.
               String  newStatus =  status.substring(0, 0) + "2" + status.substring(0+1);
                ALERT mAlert = new ALERT(navdrawer.this);
                mAlert.setTitle("This is Error Warning");
                mAlert.setIcon(android.R.drawable.ic_dialog_alert);
                mAlert.setMessage("آیا ارسال انجام شود؟");
                mAlert.setPositveButton("بله", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Code 72 goes with mode 5, which marks semi-lock active on delivery and
                        // saves newStatus with a leading 2.
                        sentCheck("*" + password + "*" + "72" + "*", 5, newStatus);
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

//===================MenuTaskbar===================================

        {
            Toolbar toolbar = findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);

            // The drawer opens from the right edge; the toolbar click below opens it and each menu
            // branch closes it, all with Gravity.RIGHT.
            DrawerLayout drawer = findViewById(R.id.drawer_layout);
            final NavigationView navigationView = findViewById(R.id.nav_view);


            // Adding the toggle as a listener and calling syncState keeps the toolbar indicator in
            // step with the drawer's open or closed state.
            ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, R.string.menuopen, R.string.menuclose);
            toggle.setDrawerIndicatorEnabled(true);
            drawer.addDrawerListener(toggle);
            toggle.syncState();
            // Each branch tests one item id, and a menu item has one id, so at most one branch
            // runs per selection.
            navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
                @Override
                public boolean onNavigationItemSelected(@NonNull MenuItem item) {

                    // Opens the functions screen with the same phone, password and id extras that
                    // this screen received. overridePendingTransition(0, 0) on both sides turns
                    // off the transition animation.
                    if (item.getItemId() == R.id.settings) {
                        drawer.closeDrawer(Gravity.RIGHT);
                        overridePendingTransition(0, 0);
 Intent intent =new Intent(navdrawer.this, Functions.class);
                          startActivity(intent
                                            .putExtra("phone", phoneNumber)
                                            .putExtra("password", password)
                                            .putExtra("id", deviceId)
                                    );

                        overridePendingTransition(0, 0);
                    }



                    // Sends a plain-text share through the system chooser; no extras about the
                    // device are shared.
                    if (item.getItemId() == R.id.nav_share) {
                        drawer.closeDrawer(Gravity.RIGHT);
                        overridePendingTransition(0, 0);
                        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                        sharingIntent.setType("text/plain");
                        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "اپلیکیشن دزدگیر Guardo");
                        sharingIntent.putExtra(Intent.EXTRA_TEXT, "http://guardo.example");
                        startActivity(Intent.createChooser(sharingIntent, "اپلیکیشن دزدگیر Guardo"));
                        overridePendingTransition(0, 0);

                    }
                    if (item.getItemId() == R.id.nav_send) {
                        drawer.closeDrawer(Gravity.RIGHT);
                        overridePendingTransition(0, 0);
                        Intent i = new Intent(navdrawer.this,contact.class);
                        startActivity(i);
                        overridePendingTransition(0, 0);

                    }

                    // Exit closes only this activity after the drawer is closed.
                    if (item.getItemId() == R.id.exit) {
                        drawer.closeDrawer(Gravity.RIGHT);
                      finish();

                    }

                    // Returning true marks the selected item as handled for every item, including
                    // ids no branch matches.
                    return true;
                }



            });

            // The toolbar's navigation icon opens the drawer directly, apart from the toggle
            // registered above.
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    drawer.openDrawer(Gravity.RIGHT);


                }
            });

        }

    }


    /**
     * Sends command as an SMS to phone and reacts to the send and delivery results. mode selects
     * the delivery reaction: 1 and 2 show a toast, while 3, 4 and 5 also mark lock, unlock or
     * semi-lock active. status is the parameter, not the field, and is what gets written to the
     * database once delivery succeeds.
     */
    public int sentCheck(String command, int mode, String status) {
        Log.d("SIMCARD", "sentCheck: name  =  " + command);
        Log.d("SIMCARD", "sentCheck: nummm  =  " + status);

        // These action strings must match between the PendingIntents and the IntentFilters below,
        // or the receivers never see the results.
        String SENT = "SMS_SENT";
        String DELIVERED = "SMS_DELIVERED";

        PendingIntent sentPI, deliveredPI;
        // Both branches build the same two package-restricted intents with request code 0; only
        // the mutability flag depends on the API level. Since the intents are equal on every call,
        // the system returns the same PendingIntent per action each time, and only the receivers
        // change between sends.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            sentPI = PendingIntent.getBroadcast(this, 0,
                    new Intent(SENT).setPackage(getPackageName()), PendingIntent.FLAG_IMMUTABLE);
            deliveredPI = PendingIntent.getBroadcast(this, 0,
                    new Intent(DELIVERED).setPackage(getPackageName()), PendingIntent.FLAG_IMMUTABLE);
        } else {
            sentPI = PendingIntent.getBroadcast(this, 0,
                    new Intent(SENT).setPackage(getPackageName()), PendingIntent.FLAG_MUTABLE);
            deliveredPI = PendingIntent.getBroadcast(this, 0,
                    new Intent(DELIVERED).setPackage(getPackageName()), PendingIntent.FLAG_MUTABLE);

        }

//---when the SMS has been sent---
        ApiCompat.unregisterReceivers(this, sentReceiver, deliveredReceiver);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Calls at Build.VERSION_CODES.TIRAMISU and above take the flag directly. Older
            // versions go through ApiCompat with the same not-exported flag, since only this
            // app's own PendingIntents fire these actions.
            registerReceiver(sentReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context arg0, Intent arg1) {
                    // getResultCode carries the result SmsManager reported for the sent
                    // PendingIntent.
                    switch (getResultCode()) {
                        // A successful send does nothing here; the visible reaction waits for the
                        // delivery report.
                        case Activity.RESULT_OK:

                            break;
                        // Each failure code shows the same error toast and closes the screen, so
                        // nothing is written to the database.
                        case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
                            Toast.makeText(arg0, "خطا در ارسال پیام", Toast.LENGTH_SHORT).show();
                            finish();

                            break;
                        case SmsManager.RESULT_ERROR_RADIO_OFF:
                            Toast.makeText(arg0, "خطا در ارسال پیام", Toast.LENGTH_SHORT).show();
                            finish();

                            break;
                        case SmsManager.RESULT_ERROR_NULL_PDU:
                            Toast.makeText(arg0, "خطا در ارسال پیام", Toast.LENGTH_SHORT).show();
                            finish();

                            break;
                        case SmsManager.RESULT_ERROR_NO_SERVICE:
                            Toast.makeText(arg0, "خطا در ارسال پیام", Toast.LENGTH_SHORT).show();
                            finish();

                            break;
                    }

                }
            }, new IntentFilter(SENT), RECEIVER_NOT_EXPORTED);


//---when the SMS has been delivered---
            registerReceiver(deliveredReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context arg0, Intent arg1) {

                    // On delivery, mode and status are the values captured by this receiver when
                    // sentCheck created it. The next send replaces the receiver, and with it any
                    // reaction still pending for the earlier command.
                    switch (getResultCode()) {
                        case Activity.RESULT_OK:
                            // Any mode not listed, such as 10, skips straight to the common toast
                            // below.
                            if (mode == 2) {
                                Toast.makeText(arg0, "پیام ارسال شد . تنظیمات ذخیره گردید", Toast.LENGTH_SHORT).show();

                            } else if (mode == 1) {
                                Toast.makeText(arg0, "پیام ارسال شد . لطفا تا پاسخ دستگاه منتظر بمانید", Toast.LENGTH_SHORT).show();
                            } else if (mode == 3) {
                                imgstatuslock.setImageResource(R.drawable.lock_active);
                                imgstatusunlock.setImageResource(R.drawable.unlock_deactive);
                                imgstatussemilock.setImageResource(R.drawable.semilock_deactive);


                                Toast.makeText(arg0, "پیام ارسال شد . تنظیمات ذخیره گردید", Toast.LENGTH_SHORT).show();
                            } else if (mode == 4) {
                                imgstatuslock.setImageResource(R.drawable.lock_deactive);
                                imgstatusunlock.setImageResource(R.drawable.unlock_active);
                                imgstatussemilock.setImageResource(R.drawable.semilock_deactive);


                                Toast.makeText(arg0, "پیام ارسال شد . تنظیمات ذخیره گردید", Toast.LENGTH_SHORT).show();
                            } else if (mode == 5) {
                                imgstatuslock.setImageResource(R.drawable.lock_deactive);
                                imgstatusunlock.setImageResource(R.drawable.unlock_deactive);
                                imgstatussemilock.setImageResource(R.drawable.semilock_active);


                                Toast.makeText(arg0, "پیام ارسال شد . تنظیمات ذخیره گردید", Toast.LENGTH_SHORT).show();
                            }
                            // This toast runs for every mode after the mode-specific one, so modes
                            // 1 to 5 show two toasts and mode 10 shows one.
                            Toast.makeText(arg0, "پیام ارسال شد . لطفا تا پاسخ دستگاه منتظر بمانید", Toast.LENGTH_SHORT).show();


                            // The current update time from column 3 is reread and written back
                            // with the new status, so a command does not change the shown time. A
                            // device with no status row yet keeps none until the panel reports.
                            Cursor cursor2 = dbHeler.getStatus(deviceId);
                            cursor2.moveToFirst();
                            if (cursor2.getCount() > 0)
                                dbHeler.insertStatus(status, deviceId, cursor2.getString(3));


                            // Finishing and restarting with the same intent, including its phone,
                            // password and id extras, makes onCreate re-read the row that was just
                            // written.
                            finish();

                            Intent intent = getIntent();
                            startActivity(intent);

                            break;
                        // An undelivered report shows only a toast; the status is not saved, and
                        // the screen stays open.
                        case Activity.RESULT_CANCELED:
                            Toast.makeText(getBaseContext(), "SMS not delivered", Toast.LENGTH_SHORT).show();
                            break;
                    }
                }
            }, new IntentFilter(DELIVERED), RECEIVER_NOT_EXPORTED);
        } else {
            // This branch repeats the Build.VERSION_CODES.TIRAMISU branch above through
            // ApiCompat, and the two must be kept in step.
            ApiCompat.registerReceiver(this, sentReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context arg0, Intent arg1) {
                    // Same handling as the sent receiver above: success is ignored, and each
                    // listed failure shows the error toast and closes the screen.
                    switch (getResultCode()) {
                        case Activity.RESULT_OK:

                            break;
                        case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
                            Toast.makeText(arg0, "خطا در ارسال پیام", Toast.LENGTH_SHORT).show();
                            finish();

                            break;
                        case SmsManager.RESULT_ERROR_RADIO_OFF:
                            Toast.makeText(arg0, "خطا در ارسال پیام", Toast.LENGTH_SHORT).show();
                            finish();

                            break;
                        case SmsManager.RESULT_ERROR_NULL_PDU:
                            Toast.makeText(arg0, "خطا در ارسال پیام", Toast.LENGTH_SHORT).show();
                            finish();

                            break;
                        case SmsManager.RESULT_ERROR_NO_SERVICE:
                            Toast.makeText(arg0, "خطا در ارسال پیام", Toast.LENGTH_SHORT).show();
                            finish();

                            break;
                    }

                }
            }, new IntentFilter(SENT), Context.RECEIVER_NOT_EXPORTED);

            //---when the SMS has been delivered---
            ApiCompat.registerReceiver(this, deliveredReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context arg0, Intent arg1) {
                    switch (getResultCode()) {
                        // Same mode branches, common toast, save and restart as the delivered
                        // receiver in the other branch.
                        case Activity.RESULT_OK:
                            if (mode == 2) {
                                Toast.makeText(arg0, "پیام ارسال شد . تنظیمات ذخیره گردید", Toast.LENGTH_SHORT).show();

                            } else if (mode == 1) {
                                Toast.makeText(arg0, "پیام ارسال شد . لطفا تا پاسخ دستگاه منتظر بمانید", Toast.LENGTH_SHORT).show();
                            } else if (mode == 3) {
                                imgstatuslock.setImageResource(R.drawable.lock_active);
                                imgstatusunlock.setImageResource(R.drawable.unlock_deactive);
                                imgstatussemilock.setImageResource(R.drawable.semilock_deactive);


                                Toast.makeText(arg0, "پیام ارسال شد . تنظیمات ذخیره گردید", Toast.LENGTH_SHORT).show();
                            } else if (mode == 4) {
                                imgstatuslock.setImageResource(R.drawable.lock_deactive);
                                imgstatusunlock.setImageResource(R.drawable.unlock_active);
                                imgstatussemilock.setImageResource(R.drawable.semilock_deactive);


                                Toast.makeText(arg0, "پیام ارسال شد . تنظیمات ذخیره گردید", Toast.LENGTH_SHORT).show();
                            } else if (mode == 5) {
                                imgstatuslock.setImageResource(R.drawable.lock_deactive);
                                imgstatusunlock.setImageResource(R.drawable.unlock_deactive);
                                imgstatussemilock.setImageResource(R.drawable.semilock_active);


                                Toast.makeText(arg0, "پیام ارسال شد . تنظیمات ذخیره گردید", Toast.LENGTH_SHORT).show();
                            }
                            Toast.makeText(arg0, "پیام ارسال شد . لطفا تا پاسخ دستگاه منتظر بمانید", Toast.LENGTH_SHORT).show();


                            // The update time from column 3 is written back unchanged with the new
                            // status, and nothing is written when no status row exists.
                            Cursor cursor2 = dbHeler.getStatus(deviceId);
                            cursor2.moveToFirst();
                            if (cursor2.getCount() > 0)
                                dbHeler.insertStatus(status, deviceId, cursor2.getString(3));


                            finish();

                            Intent intent = getIntent();
                            startActivity(intent);

                            break;
                        case Activity.RESULT_CANCELED:
                            Toast.makeText(getBaseContext(), "SMS not delivered", Toast.LENGTH_SHORT).show();
                            break;
                    }
                }
            }, new IntentFilter(DELIVERED), Context.RECEIVER_NOT_EXPORTED);

        }

        //---send an SMS---



        cursor = dbHeler.getDeviceSimCardNumber(deviceId);
        // Column 10 of the device row holds the subscription id as text; a non-numeric value makes
        // Integer.parseInt throw before any message is sent.
        SIMCARD = Integer.parseInt(cursor.getString(10));
        Log.d("SIMCARD", "sentCheck: SIMCARD  =  " + SIMCARD);
        // Picks the SmsManager bound to that subscription, so the command leaves from the SIM
        // stored for this device rather than the default one.
        SmsManager smsManager = SmsManager.getSmsManagerForSubscriptionId(SIMCARD);
        // Sends the command to the device number as a single text, with both PendingIntents
        // attached so the receivers registered above get the sent and delivered results.
        smsManager.sendTextMessage
                (phone, null, command, sentPI, deliveredPI);


        // The result is always 0, and the callers in this file ignore it.
        return 0;
    }
    @Override
    protected void onResume() {
        Log.d("TAAAAG", "onReceive: aaaaaaaaaaaaaaaaaaaaaaaa");
        // A new receiver is built on every resume and stored in mIntentReceiver, and onPause
        // unregisters it, so registration and unregistration stay paired.
        IntentFilter filter=new IntentFilter("my.package.name.CLOCK_STATUS_CHANGE");
   mIntentReceiver =new BroadcastReceiver() {
            @Override
            public void onReceive(Context arg0, Intent arg1) {
               Log.d("TAAAAG", "onReceive: "+arg1.getStringExtra("clockupdate"));
                // On the broadcast the screen restarts with its own intent so onCreate redraws
                // from the database. overridePendingTransition(0, 0) around startActivity keeps
                // the reload from animating.
                finish();
                overridePendingTransition(0, 0);
                startActivity(getIntent());
                overridePendingTransition(0, 0);



                }

        };
        // Not exported: only this app's own broadcasts (IncomingSms') reach it.
        ApiCompat.registerReceiver(this,mIntentReceiver,filter,Context.RECEIVER_NOT_EXPORTED);
             super.onResume();
       Log.d("navdrawer", "onResume:  OK");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unregisters the receiver registered in the matching onResume; a second unregister of the
        // same receiver without a resume in between would throw IllegalArgumentException.
        unregisterReceiver(mIntentReceiver);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the sent and delivered receivers left from the last send, since they stay
        // registered after delivery until the next send replaces them.
        ApiCompat.unregisterReceivers(this, sentReceiver, deliveredReceiver);
    }

    }
