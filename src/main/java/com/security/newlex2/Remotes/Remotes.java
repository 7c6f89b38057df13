/*
 * Lets the user manage the remote slots of one device by sending SMS commands and copying each
 * confirmed change into the local database. The device is identified by the phone, password and id
 * extras. onCreate loads the device's remote rows into the list and decodes a row's ANY bitmask
 * into four toggles. It also wires buttons that each build a command string from the password, a
 * two-digit slot and, for the status command, a two-digit sum of the toggle bits. Each send goes
 * through one of three sentCheck methods: these replace the shared sentReceiver and
 * deliveredReceiver pair, read the SMS subscription from the device row, then send. On a
 * successful delivery report the receiver updates the database where needed and restarts the
 * activity with its original intent, so the screen is rebuilt from storage.
 */
package com.security.newlex2.Remotes;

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
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputEditText;
import com.security.newlex2.ApiCompat;
import com.security.newlex2.Adapters.RAdapter;
import com.security.newlex2.Classes.ALERT;
import com.security.newlex2.Classes.DBHeler;
import com.security.newlex2.R;
import com.security.newlex2.models.Remote;

import java.util.ArrayList;

/**
 * Field state lasts for one screen instance only: every confirmed change finishes and restarts the
 * activity, so fields are rebuilt from the database rather than patched in place.
 */
public class Remotes extends AppCompatActivity {

    /**
     * Database helper created in onCreate; every read and write of remote rows and the SIM lookup
     * before each send go through it.
     */
    DBHeler dbHeler;
    /**
     * Device key from the "id" extra, 0 when the extra is absent; it is passed as a string to
     * every remote query and update, and as an int to the SIM lookup.
     */
    int deviceId;
    /**
     * The spinner's selected position is the one source of the target slot: every button reads it,
     * and a list click moves it to the tapped row.
     */
    Spinner spinner;
    ListView listView;
    /**
     * Destination number and device password from the extras; the password is the first field of
     * every command string built below.
     */
    String password, phone;
    /**
     * Reused only for the SIM lookup inside each send method, and closed right after column 10 is
     * read.
     */
    private Cursor cursor;
    /**
     * Subscription id parsed from the device row before each send and handed to
     * SmsManager.getSmsManagerForSubscriptionId.
     */
    private int SIMCARD;
    private ProgressDialog progressdialog;
    private SharedPreferences sh;
    /**
     * Filled once in onCreate; handlers index it with both list and spinner positions, so those
     * positions are expected to line up with its order.
     */
    ArrayList<Remote> remotes;
    private TextInputEditText remoteName;
    private ArrayAdapter arrayAdapter;
    /**
     * ANY holds the bitmask of the remote on screen, ANY_B the single bit isolated in one decode
     * pass, and Out the sum of the four toggle bits, computed when the enable button is tapped and
     * read again when a deletion is delivered.
     */
    private int ANY, ANY_B, Out;
    /**
     * Each field is either 0 or its fixed power of two: lock 1, open 2, mute 4, ring 8. Calling
     * setChecked in code does not fire a toggle's click listener, so every place that checks a
     * toggle in code also sets the matching bit by hand.
     */
    private int ringBit, muteBit, openBit, lockBit;
    private ToggleButton ic_ring, ic_lock, ic_open, ic_mute;
    /**
     * Either "ON" or "OFF". It is set from the stored status and from the checkbox, and the enable
     * button picks the command variant from it.
     */
    String STATUS;
    /**
     * Registered in onResume and unregistered in onPause, so it only listens while the activity is
     * in the foreground.
     */
    private BroadcastReceiver mIntentReceiver;
    // The sent and delivered receivers of the last send; the next send and onDestroy unregister them.
    BroadcastReceiver sentReceiver, deliveredReceiver;

    private Remote remote;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remotes);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The toolbar's navigation icon just closes this screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        spinner = findViewById(R.id.remote_spinner);
        remoteName = findViewById(R.id.remote_name);

        Button deleteBtn = findViewById(R.id.btn_delete_remote);
        Button action_btn = findViewById(R.id.btn_activate_remote);
        Button remote_update_name = findViewById(R.id.btn_remote_update_name);

        CheckBox switchConfirmation_remote_enabler = findViewById(R.id.switchConfirmation_remote_enabler);
        ic_ring = findViewById(R.id.ic_ring);
        ic_lock = findViewById(R.id.ic_lock);
        ic_open = findViewById(R.id.ic_open);
        ic_mute = findViewById(R.id.ic_mute);

        // Starts from an all-off state so the decode further down only ever has to turn bits and
        // toggles on.
        ringBit = 0;
        muteBit = 0;
        openBit = 0;
        lockBit = 0;
        ic_ring.setChecked(false);
        ic_lock.setChecked(false);
        ic_open.setChecked(false);
        ic_mute.setChecked(false);
        // Default that the first row's stored status overrides a few lines below.
        STATUS = "ON";

        Button update_remote_btn = findViewById(R.id.btn_remote_change_name);
        Button btn_remote_enabler = findViewById(R.id.btn_remote_enabler);

        // get the listview
        listView = findViewById(R.id.remotes_list);

        dbHeler = new DBHeler(this);
        remotes = new ArrayList<>();

        Button btn_valume = findViewById(R.id.remote_valume);


        // Get the Intent that started this activity and extract its extras
        Intent intent_remotes = getIntent();
        // getStringExtra returns null for a missing key; these values are only concatenated into
        // commands or passed on in extras.
        phone = intent_remotes.getStringExtra("phone");
        password = intent_remotes.getStringExtra("password");
        deviceId = intent_remotes.getIntExtra("id", 0);

        // Rows for every remote of this device; the cursor is walked once into the list, then
        // rewound to seed the controls, then closed.
        Cursor remoteRows = dbHeler.getAllRemotes(String.valueOf(deviceId));

        // Opens the volume screen with the same three extras; passing zero to
        // overridePendingTransition before and after suppresses the switch animation.
        btn_valume.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                overridePendingTransition(0, 0);
                startActivity(new Intent(Remotes.this, RemoteValume.class)
                        .putExtra("phone", phone)
                        .putExtra("password", password)
                        .putExtra("id", deviceId));
                overridePendingTransition(0, 0);
            }
        });

        // Builds one Remote per row, passing columns 1, 2, 0, 3 and 4 in that order; getStatus,
        // getAny, getId and getName read these back later.
        while (remoteRows.moveToNext()) {
            Remote remote = new Remote((remoteRows.getString(1)), (remoteRows.getInt(2)), (remoteRows.getInt(0)), (remoteRows.getInt(3)), (remoteRows.getInt(4)));

            remotes.add(remote);

            Log.d("REMOTES", "..CursorID.." + remoteRows.getInt(0)+"..NAME.." + remoteRows.getString(1) +"..STATUS.." + remoteRows.getInt(2)+"..VALUME.." + remoteRows.getInt(3)+"..ANY.." + remoteRows.getInt(4)+"..DEVICE_ID.." + remoteRows.getInt(5));
        }

        // The loop leaves the cursor past the last row, so it is rewound to read the first
        // remote's status and mask; this expects the device to have at least one row.
        remoteRows.moveToFirst();

        // checkbox checker
        if (remoteRows.getInt(2) == 1) {
            switchConfirmation_remote_enabler.setChecked(true);
            switchConfirmation_remote_enabler.setText("فعال");
            STATUS = "ON";
            Log.d("ANNNY", "cursor.getInt(  : " + remoteRows.getInt(2));
            ic_ring.setEnabled(true);
            ic_lock.setEnabled(true);
            ic_open.setEnabled(true);
            ic_mute.setEnabled(true);

        } else {
            switchConfirmation_remote_enabler.setChecked(false);
            switchConfirmation_remote_enabler.setText("غیر فعال");
            STATUS = "OFF";
            Log.d("ANNNY", "cursor.getInt(  : " + remoteRows.getInt(2));
            ic_ring.setEnabled(false);
            ic_lock.setEnabled(false);
            ic_open.setEnabled(false);
            ic_mute.setEnabled(false);
        }
        // The initial mask comes from the first row, which matches the spinner's default first
        // position.
        ANY = remoteRows.getInt(4);
        remoteRows.close();

        // Decode the ANY bitmask into the four toggle states
        int mask = 1;

        for (int i = 1; i <= 4; i++) {

            // Tests one bit per pass, as mask runs 1, 2, 4, 8. ANY = 9 sets lock on the first pass
            // and ring on the fourth. Each toggle is matched only against its own power of two, so
            // higher bits never set a toggle.
            ANY_B = ANY & mask;
            mask = 2 * mask;

            if (ANY_B == 8) {
                ic_ring.setChecked(true);
                ringBit = 8;
            }
            if (ANY_B == 4) {
                ic_mute.setChecked(true);
                muteBit = 4;
            }
            if (ANY_B == 2) {
                ic_open.setChecked(true);
                openBit = 2;
            }
            if (ANY_B == 1) {
                ic_lock.setChecked(true);
                lockBit = 1;
            }
        }

        // Each click listener keeps its bit field in step with the toggle's checked state. The
        // fields are only summed when the enable button is tapped, so toggling alone sends
        // nothing.
        ic_ring.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (ic_ring.isChecked()) {
                    ringBit = 8;
                } else {
                    ringBit = 0;
                }
            }
        });
        ic_mute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (ic_mute.isChecked()) {
                    muteBit = 4;
                } else {
                    muteBit = 0;
                }
            }
        });
        ic_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (ic_open.isChecked()) {
                    openBit = 2;
                } else {
                    openBit = 0;
                }
            }
        });
        ic_lock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (ic_lock.isChecked()) {
                    lockBit = 1;
                } else {
                    lockBit = 0;
                }
            }
        });
        // create an adapter for the listview and add the array to the adapter
        RAdapter adapter = new RAdapter(Remotes.this, R.layout.remotelistlayout, remotes);
        // Kept in a field as a plain ArrayAdapter; notifyDataSetChanged right after setAdapter
        // only asks the list to redraw what it already holds.
        arrayAdapter = adapter;
        listView.setAdapter(adapter);
        arrayAdapter.notifyDataSetChanged();

        // Tapping a row makes that remote the current one. The spinner moves so the buttons target
        // it, all toggles and bits are cleared, and status and mask are reapplied from the
        // in-memory Remote, not the database.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Keeps the spinner in step with the list, since every button reads the spinner's
                // position and never the list's.
                spinner.setSelection(position);
                Log.d("fffff", "fffff = = =   " + position);

                ANY = remotes.get(position).getAny();
                // Turning off all check boxes
                ringBit = 0;
                muteBit = 0;
                openBit = 0;
                lockBit = 0;

                ic_ring.setChecked(false);
                ic_lock.setChecked(false);
                ic_open.setChecked(false);
                ic_mute.setChecked(false);

                // Both branches decode the mask the same way; they differ only in STATUS, the
                // checkbox label and whether the toggles accept input.
                if (remotes.get(position).getStatus() == 1) {
                    switchConfirmation_remote_enabler.setChecked(true);
                    switchConfirmation_remote_enabler.setText("فعال");
                    STATUS = "ON";
                    Log.d("ANNNY_", "onItemClick: " + ANY + " |getStatus " + remotes.get(position).getStatus());
                    ic_ring.setEnabled(true);
                    ic_lock.setEnabled(true);
                    ic_open.setEnabled(true);
                    ic_mute.setEnabled(true);

                    int mask = 1;
                    // Eight passes test bits 1 through 128. For ANY = 22 (16 + 4 + 2), pass two
                    // yields 2 and sets open, pass three yields 4 and sets mute, and pass five
                    // yields 16, which matches no toggle.
                    for (int i = 1; i <= 8; i++) {

                        ANY_B = ANY & mask;
                        mask = 2 * mask;
                        Log.d("ANNNY", "for: ANY_B  = " + ANY_B + "/ANY = "+ANY+"Z =  " + mask);

                        if (ANY_B == 8) {
                            ic_ring.setChecked(true);
                            ringBit = 8;
                        }
                        if (ANY_B == 4) {
                            ic_mute.setChecked(true);
                            muteBit = 4;
                        }
                        if (ANY_B == 2) {
                            ic_open.setChecked(true);
                            openBit = 2;
                        }
                        if (ANY_B == 1) {
                            ic_lock.setChecked(true);
                            lockBit = 1;

                        }

                    }
                } else {
                    switchConfirmation_remote_enabler.setChecked(false);
                    switchConfirmation_remote_enabler.setText("غیر فعال");
                    STATUS = "OFF";
                    Log.d("ANNNY_", "onItemClick: " + ANY+ " |getStatus " + remotes.get(position).getStatus());
                    ic_ring.setEnabled(false);
                    ic_lock.setEnabled(false);
                    ic_open.setEnabled(false);
                    ic_mute.setEnabled(false);

                    int mask = 1;
                    // Same decode as the enabled branch, so a disabled remote still shows which
                    // outputs its mask holds, even though the toggles stay locked until the
                    // checkbox is ticked.
                    for (int i = 1; i <= 8; i++) {

                        ANY_B = ANY & mask;
                        mask = 2 * mask;
                        Log.d("ANNNY", "for: ANY_B  = " + ANY_B + "/ANY = "+ANY+"Z =  " + mask);

                        if (ANY_B == 8) {
                            ic_ring.setChecked(true);
                            ringBit = 8;
                        }
                        if (ANY_B == 4) {
                            ic_mute.setChecked(true);
                            muteBit = 4;
                        }
                        if (ANY_B == 2) {
                            ic_open.setChecked(true);
                            openBit = 2;
                        }
                        if (ANY_B == 1) {
                            ic_lock.setChecked(true);
                            lockBit = 1;

                        }

                    }
                }

                // The name is set unconditionally here, so an empty stored name clears the field,
                // unlike the spinner listener below.
                remoteName.setText(remotes.get(position).getName());

            }
        });


//****************************************SPINNER ITEM SELECTOR*********************************************************


        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Only a nonempty name overwrites the field; selecting a blank slot leaves
                // whatever text was already there.
                if (remotes.get(position).getName().length() > 0) {

                    remoteName.setText((remotes.get(position).getName()));
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


/*****************************METHOD TO CREATE BUTTON DELETE ACTION ***********************************************************************/
        deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Slots are 1-based and two digits wide: spinner position 0 gives "01", and
                // position 11 gives "12".
                String slot = String.format("%02d", spinner.getSelectedItemPosition() + 1);

                ALERT mAlert = new ALERT(Remotes.this);
                mAlert.setTitle("This is Error Warning");
                mAlert.setIcon(android.R.drawable.ic_dialog_alert);
                mAlert.setMessage("آیا ارسال انجام شود؟");
                mAlert.setPositveButton("بله", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Delete command *password*31*slot**, sent with mode 1; on delivery the
                        // slot is marked inactive and its name blanked. Choosing the negative
                        // button sends nothing.
                        sentCheck("*" + password + "*31*" + slot + "**", 1, remotes.get(spinner.getSelectedItemPosition()), spinner.getSelectedItemPosition() + 1, remoteName);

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
/*****************************METHOD TO CREATE BUTTON ACTION:  ACTIVATEION **********************************************************/
        btn_remote_enabler.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String slot = String.format("%02d", spinner.getSelectedItemPosition() + 1);
                // Sums the four bits into one mask from 0 to 15. With ring and lock on, Out = 8 +
                // 1 = 9 and outDigits is "09"; with all four on it is 15 and "15".
                Out = ringBit + muteBit + openBit + lockBit;

                String outDigits = String.format("%02d", Out);
                Log.d("OUTTTT", "onClick: Out =  " + Out + " OUTT  = " + outDigits);
                // STATUS decides both the on/off digit in the command and the status stored on
                // delivery; the mask is sent in either case.
                if (STATUS == "ON") {
                    progressdialog = new ProgressDialog(Remotes.this);
                    progressdialog.setMessage("در حال بروز رسانی ...");
                    progressdialog.setCancelable(false);
                    ALERT mAlert = new ALERT(Remotes.this);
                    mAlert.setTitle("This is Error Warning");
                    mAlert.setIcon(android.R.drawable.ic_dialog_alert);
                    mAlert.setMessage("آیا ارسال انجام شود؟");
                    mAlert.setPositveButton("بله", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Enable command *password*43*1*slot*1*mask*; mode 1 stores status 1
                            // with this Out once delivery is confirmed. For slot 3 with mask 9 the
                            // text is *password*43*1*03*1*09*.
                            sentCheck_remote_status("*" + password + "*43*1*" + slot + "*1*" + outDigits + "*", 1, remotes.get(spinner.getSelectedItemPosition()), spinner.getSelectedItemPosition() + 1, Out);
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

                } else if (STATUS == "OFF") {
                    progressdialog = new ProgressDialog(Remotes.this);
                    progressdialog.setMessage("در حال بروز رسانی ...");
                    progressdialog.setCancelable(false);
                    ALERT mAlert = new ALERT(Remotes.this);
                    mAlert.setTitle("This is Error Warning");
                    mAlert.setIcon(android.R.drawable.ic_dialog_alert);
                    mAlert.setMessage("آیا ارسال انجام شود؟");
                    mAlert.setPositveButton("بله", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Disable variant: the digit after the slot is 0, and mode 0 stores
                            // status 0 while still saving the mask that was sent.
                            sentCheck_remote_status("*" + password + "*43*1*" + slot + "*0*" + outDigits + "*", 0, remotes.get(spinner.getSelectedItemPosition()), spinner.getSelectedItemPosition() + 1, Out);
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
/*****************************METHOD TO CREATE BUTTON ACTION: change remote NAME **********************************************************/

        update_remote_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String slot = String.format("%02d", spinner.getSelectedItemPosition() + 1);
                ALERT mAlert = new ALERT(Remotes.this);
                mAlert.setTitle("This is Error Warning");
                mAlert.setIcon(android.R.drawable.ic_dialog_alert);
                mAlert.setMessage("آیا ارسال انجام شود؟");
                mAlert.setPositveButton("بله", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Rename command: *password*43*2*slot* followed by a newline and the
                        // trimmed name. Mode 2 makes sentCheck store that same trimmed name once
                        // delivery is confirmed.
                        sentCheck("*" + password + "*43*2*" + slot + "*" + "\n" + remoteName.getText().toString().trim(), 2, remotes.get(spinner.getSelectedItemPosition()), spinner.getSelectedItemPosition() + 1, remoteName);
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

        /*****************************METHOD TO CREATE BUTTON ACTION: Remotes NAMES Updates **********************************************************/

        remote_update_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Private preferences file opened by name; this activity writes the key below and
                // reads it back nowhere.
                sh = getSharedPreferences("MySharedPref", MODE_PRIVATE);
                SharedPreferences.Editor myEdit = sh.edit();
                // commit writes synchronously, so the device id is stored before the SMS is sent.
                // The fallback here is 500 when the id extra is missing, while deviceId falls back to
                // 0.
                myEdit.putString("deviceid_RemotesUpdates", String.valueOf(getIntent().getIntExtra("id", 500)));
                myEdit.commit();

                progressdialog = new ProgressDialog(Remotes.this);
                progressdialog.setMessage("در حال بروز رسانی ...");
                progressdialog.setCancelable(false);
                String slot = String.format("%02d", spinner.getSelectedItemPosition() + 1);
                ALERT mAlert = new ALERT(Remotes.this);
                mAlert.setTitle("This is Error Warning");
                mAlert.setIcon(android.R.drawable.ic_dialog_alert);
                mAlert.setMessage("آیا ارسال انجام شود؟");
                mAlert.setPositveButton("بله", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Asks the device for all remote names with *password*94*; this command
                        // carries no slot, so the spinner position plays no part.
                        sentCheck__Names_Updates("*" + password + "*" + "94*");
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

        /****************************************    ENABLED STATE   *************************************/
        switchConfirmation_remote_enabler.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ticking the checkbox only changes local state, namely STATUS and whether the
                // toggles accept input; nothing is sent until the enable button is tapped.
                if (switchConfirmation_remote_enabler.isChecked()) {
                    switchConfirmation_remote_enabler.setText("فعال");
                    STATUS = "ON";
                    ic_ring.setEnabled(true);
                    ic_lock.setEnabled(true);
                    ic_open.setEnabled(true);
                    ic_mute.setEnabled(true);

                } else {
                    STATUS = "OFF";
                    switchConfirmation_remote_enabler.setText("غیر فعال");
                    ic_ring.setEnabled(false);
                    ic_lock.setEnabled(false);
                    ic_open.setEnabled(false);
                    ic_mute.setEnabled(false);
                }
            }
        });
    }

    /*****************************************************************FIRST RECIEVER ACTION: for remote DELETION and renaming ********************************************************************/


    public int sentCheck(String msg, int st, Remote remote, int position, EditText rname) {
        // Sends msg and acts on its delivery report according to st: 1 marks the remote's slot
        // empty, 2 stores the new name, and any other value only shows toasts. position appears
        // only in the deletion toast, and the method always returns 0.
        String SENT = "SMS_SENT";


        String DELIVERED = "SMS_DELIVERED";

        PendingIntent sentPI, deliveredPI;
        // Both PendingIntents use request code 0 and actions shared by all three send methods, so
        // every send reuses the same two broadcasts. Which handler reacts depends only on which
        // pair is currently registered. Setting the package keeps the broadcasts inside this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            sentPI = (PendingIntent.getBroadcast(this, 0,
                    new Intent(SENT).setPackage(getPackageName()), PendingIntent.FLAG_IMMUTABLE));
            deliveredPI = PendingIntent.getBroadcast(this, 0,
                    new Intent(DELIVERED).setPackage(getPackageName()), PendingIntent.FLAG_IMMUTABLE);
        } else {
            sentPI = (PendingIntent.getBroadcast(this, 0,
                    new Intent(SENT).setPackage(getPackageName()), PendingIntent.FLAG_MUTABLE));
            deliveredPI = PendingIntent.getBroadcast(this, 0,
                    new Intent(DELIVERED).setPackage(getPackageName()), PendingIntent.FLAG_MUTABLE);
        }
        // The name as sent; a rename stores it on delivery even if the field is edited meanwhile.
        String name = rname.getText().toString().trim();
        // Drops the previous pair before registering a new one; otherwise an older receiver would
        // also handle this send's reports and apply its own st and remote.
        ApiCompat.unregisterReceivers(this, sentReceiver, deliveredReceiver);
        // From API 33 registerReceiver takes the not-exported flag; older releases use the
        // two-argument form, and the handlers in both branches are identical.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            //--- SENDED ACTION
            registerReceiver(sentReceiver = new BroadcastReceiver() {
                @Override

                public void onReceive(Context arg0, Intent arg1) {
                    // Only the four listed SmsManager errors show a toast; RESULT_OK and any other
                    // code do nothing, and a send failure never writes to the database.
                    switch (getResultCode()) {
                        case Activity.RESULT_OK:
                            break;
                        case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
                        case SmsManager.RESULT_ERROR_NO_SERVICE:
                        case SmsManager.RESULT_ERROR_NULL_PDU:
                        case SmsManager.RESULT_ERROR_RADIO_OFF:
                            Toast.makeText(arg0, "خطا در ارسال پیام",
                                    Toast.LENGTH_SHORT).show();
                            break;
                    }
                }
            }, new IntentFilter(SENT), RECEIVER_NOT_EXPORTED);


            //---WHEN THE SMS HAS BEEN DELIVERED---
            registerReceiver(deliveredReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context arg0, Intent arg1) {
                    switch (getResultCode()) {
                        case Activity.RESULT_OK:
                            // Deletion stores status 0 together with the Out field as it stands
                            // when the report arrives, which is whatever the enable button last
                            // set or 0, and blanks the name.
                            if (st == 1) {
                                dbHeler.updateRemote_status(String.valueOf(deviceId), String.valueOf(remote.getId()),0, Out);
                                dbHeler.updateAllRemote_nameByDeviceId(String.valueOf(deviceId), String.valueOf(remote.getId()), "");
                                Toast.makeText(arg0, "ریموت شماره" + position + "حذف شد",
                                        Toast.LENGTH_SHORT).show();
                                // finish followed by startActivity with the same intent rebuilds
                                // the screen from the database with the original extras.
                                finish();
                                startActivity(getIntent());
                            }
                            if (st == 2) {
                                // Stores the name captured before sending, not the field's current
                                // text.
                                dbHeler.updateAllRemote_nameByDeviceId(String.valueOf(deviceId), String.valueOf(remote.getId()), name);

                                Toast.makeText(arg0, "اسم ریموت تغییر پیدا کرد",
                                        Toast.LENGTH_SHORT).show();
                                finish();
                                startActivity(getIntent());
                            }
                            break;
                        // A cancelled delivery only shows a toast and leaves the database
                        // unchanged.
                        case Activity.RESULT_CANCELED:
                            Toast.makeText(getBaseContext(), "SMS not delivered",
                                    Toast.LENGTH_SHORT).show();
                            break;
                    }
                }
            }, new IntentFilter(DELIVERED), RECEIVER_NOT_EXPORTED);
        /********************************************************************************************************/
        } else {

            //--- SENDED ACTION
            registerReceiver(sentReceiver = new BroadcastReceiver() {
                @Override

                public void onReceive(Context arg0, Intent arg1) {
                    switch (getResultCode()) {
                        case Activity.RESULT_OK:
                            break;
                        case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
                        case SmsManager.RESULT_ERROR_NO_SERVICE:
                        case SmsManager.RESULT_ERROR_NULL_PDU:
                        case SmsManager.RESULT_ERROR_RADIO_OFF:
                            Toast.makeText(arg0, "خطا در ارسال پیام",
                                    Toast.LENGTH_SHORT).show();
                            break;
                    }
                }
            }, new IntentFilter(SENT));


            //---WHEN THE SMS HAS BEEN DELIVERED---
            registerReceiver(deliveredReceiver = new BroadcastReceiver() {
                // Same handling as the API 33 branch; only the registration call differs.
                @Override
                public void onReceive(Context arg0, Intent arg1) {
                    switch (getResultCode()) {
                        case Activity.RESULT_OK:
                            if (st == 1) {
                                dbHeler.updateRemote_status(String.valueOf(deviceId), String.valueOf(remote.getId()),0, Out);
                                dbHeler.updateAllRemote_nameByDeviceId(String.valueOf(deviceId), String.valueOf(remote.getId()), "");
                                Toast.makeText(arg0, "ریموت شماره" + position + "حذف شد",
                                        Toast.LENGTH_SHORT).show();
                                finish();
                                startActivity(getIntent());
                            }
                            if (st == 2) {
                                dbHeler.updateAllRemote_nameByDeviceId(String.valueOf(deviceId), String.valueOf(remote.getId()), name);

                                Toast.makeText(arg0, "اسم ریموت تغییر پیدا کرد",
                                        Toast.LENGTH_SHORT).show();
                                finish();
                                startActivity(getIntent());
                            }
                            break;
                        case Activity.RESULT_CANCELED:
                            Toast.makeText(getBaseContext(), "SMS not delivered",
                                    Toast.LENGTH_SHORT).show();
                            break;
                    }
                }
            }, new IntentFilter(DELIVERED));

        }
         // Column 10 of the device row is parsed as the subscription id. A non-numeric value
         // throws NumberFormatException before sending, after the new receivers are already
         // registered.
         cursor = dbHeler.getDeviceSimCardNumber(deviceId);
         SIMCARD = Integer.parseInt(cursor.getString(10));
         cursor.close();
        Log.d("SIMCARD","sentCheck: SIMCARD  =  "+SIMCARD);
        SmsManager smgr = SmsManager.getSmsManagerForSubscriptionId(SIMCARD);
        // A null service-centre address uses the default; the two PendingIntents fire the SENT and
        // DELIVERED broadcasts handled above.
        smgr.sendTextMessage(phone, null, msg, sentPI, deliveredPI);
        return 0;
    }

    //****************************************SECOND RECIEVER ACTION: for REMOTE STATUS********************************************************//
    public int sentCheck_remote_status(String msg, int st, Remote remote, int position, int OUT) {
        // Status variant of sentCheck: st 1 stores status 1 and st 0 stores status 0, each with
        // the OUT mask passed in by the caller rather than the Out field.
        String SENT = "SMS_SENT";
        String DELIVERED = "SMS_DELIVERED";

        PendingIntent sentPI, deliveredPI;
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


        // Same one-pair rule as sentCheck; registration here goes through ApiCompat with the
        // not-exported flag instead of branching on the API level.
        ApiCompat.unregisterReceivers(this, sentReceiver, deliveredReceiver);
        //--- SENDED ACTION
        ApiCompat.registerReceiver(this, sentReceiver = new BroadcastReceiver() {
            @Override

            public void onReceive(Context arg0, Intent arg1) {
                switch (getResultCode()) {
                    case Activity.RESULT_OK:
                        break;
                    case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
                    case SmsManager.RESULT_ERROR_NO_SERVICE:
                    case SmsManager.RESULT_ERROR_NULL_PDU:
                    case SmsManager.RESULT_ERROR_RADIO_OFF:
                        Toast.makeText(arg0, "خطا در ارسال پیام",
                                Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        }, new IntentFilter(SENT), RECEIVER_NOT_EXPORTED);


        //---WHEN THE SMS HAS BEEN DELIVERED---
        ApiCompat.registerReceiver(this, deliveredReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context arg0, Intent arg1) {
                // position is the 1-based slot number, shown in the enabled and disabled toasts.
                switch (getResultCode()) {
                    case Activity.RESULT_OK:
                        if (st == 1) {
                            dbHeler.updateRemote_status(String.valueOf(deviceId), String.valueOf(remote.getId()),1, OUT);
                            Toast.makeText(arg0, "ریموت شماره" + position + "فعال شد",
                                    Toast.LENGTH_SHORT).show();
                            finish();
                            startActivity(getIntent());
                        }
                        if (st == 0) {
                            dbHeler.updateRemote_status(String.valueOf(deviceId), String.valueOf(remote.getId()),0, OUT);
                            Toast.makeText(arg0, "ریموت شماره" + position + "غیرفعال شد",
                                    Toast.LENGTH_SHORT).show();
                            finish();
                            startActivity(getIntent());
                        }
                        break;
                    case Activity.RESULT_CANCELED:
                        Toast.makeText(getBaseContext(), "SMS not delivered",
                                Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        }, new IntentFilter(DELIVERED), RECEIVER_NOT_EXPORTED);


        cursor = dbHeler.getDeviceSimCardNumber(deviceId);
        // Integer.valueOf unboxes into the int field; same column and same parsing failure as in
        // sentCheck.
        SIMCARD = Integer.valueOf(cursor.getString(10));
        cursor.close();
        Log.d("SIMCARD","sentCheck: SIMCARD  =  "+SIMCARD);
        SmsManager smgr = SmsManager.getSmsManagerForSubscriptionId(SIMCARD);

        smgr.sendTextMessage(phone, null, msg, sentPI, deliveredPI);
        return 0;
    }


    //**********************************************Third RECIEVER ACTION: for remote NAMES Update************************************************************//
    public int sentCheck__Names_Updates(String msg) {
        // Sends the names request. Unlike the other two senders, this one closes the activity
        // without restarting it on any of the four send errors, and it writes nothing to the
        // database.
        String SENT = "SMS_SENT";
        String DELIVERED = "SMS_DELIVERED";

        PendingIntent sentPI, deliveredPI;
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

        ApiCompat.unregisterReceivers(this, sentReceiver, deliveredReceiver);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

            //--- SENDED ACTION
            registerReceiver(sentReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context arg0, Intent arg1) {
                    switch (getResultCode()) {
                        case Activity.RESULT_OK:

                            break;
                        // Each listed error shows a toast and closes the screen; RESULT_OK and
                        // unlisted codes leave it open.
                        case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
                            Toast.makeText(arg0, "خطا در ارسال پیام",
                                    Toast.LENGTH_SHORT).show();
                            finish();
                            break;
                        case SmsManager.RESULT_ERROR_NO_SERVICE:
                            Toast.makeText(arg0, "خطا در ارسال پیام",
                                    Toast.LENGTH_SHORT).show();
                            finish();
                            break;
                        case SmsManager.RESULT_ERROR_NULL_PDU:
                            Toast.makeText(arg0, "خطا در ارسال پیام",
                                    Toast.LENGTH_SHORT).show();
                            finish();
                            break;
                        case SmsManager.RESULT_ERROR_RADIO_OFF:
                            Toast.makeText(arg0, "خطا در ارسال پیام",
                                    Toast.LENGTH_SHORT).show();
                            finish();
                            break;
                    }
                }
            }, new IntentFilter(SENT), RECEIVER_NOT_EXPORTED);


            //---WHEN THE SMS HAS BEEN DELIVERED---
            registerReceiver(deliveredReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context arg0, Intent arg1) {
                    switch (getResultCode()) {
                        // A confirmed delivery only restarts the screen so it reloads from the
                        // database.
                        case Activity.RESULT_OK:
                            Toast.makeText(arg0, " نام ریموت ها بروز رسانی شد",
                                    Toast.LENGTH_SHORT).show();
                            finish();
                            startActivity(getIntent());

                            break;
                        case Activity.RESULT_CANCELED:
                            Toast.makeText(getBaseContext(), "SMS not delivered",
                                    Toast.LENGTH_SHORT).show();
                            break;
                    }
                }
            }, new IntentFilter(DELIVERED), RECEIVER_NOT_EXPORTED);
        /********************************************************************************************************/
        } else {

            //--- SENDED ACTION
            registerReceiver(sentReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context arg0, Intent arg1) {
                    switch (getResultCode()) {
                        case Activity.RESULT_OK:

                            break;
                        case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
                            Toast.makeText(arg0, "خطا در ارسال پیام",
                                    Toast.LENGTH_SHORT).show();
                            finish();
                            break;
                        case SmsManager.RESULT_ERROR_NO_SERVICE:
                            Toast.makeText(arg0, "خطا در ارسال پیام",
                                    Toast.LENGTH_SHORT).show();
                            finish();
                            break;
                        case SmsManager.RESULT_ERROR_NULL_PDU:
                            Toast.makeText(arg0, "خطا در ارسال پیام",
                                    Toast.LENGTH_SHORT).show();
                            finish();
                            break;
                        case SmsManager.RESULT_ERROR_RADIO_OFF:
                            Toast.makeText(arg0, "خطا در ارسال پیام",
                                    Toast.LENGTH_SHORT).show();
                            finish();
                            break;
                    }
                }
            }, new IntentFilter(SENT));


            //---WHEN THE SMS HAS BEEN DELIVERED---
            registerReceiver(deliveredReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context arg0, Intent arg1) {
                    switch (getResultCode()) {
                        case Activity.RESULT_OK:
                            Toast.makeText(arg0, " نام ریموت ها بروز رسانی شد",
                                    Toast.LENGTH_SHORT).show();
                            finish();
                            startActivity(getIntent());

                            break;
                        case Activity.RESULT_CANCELED:
                            Toast.makeText(getBaseContext(), "SMS not delivered",
                                    Toast.LENGTH_SHORT).show();
                            break;
                    }
                }
            }, new IntentFilter(DELIVERED));

        }

        // Same SIM lookup and parsing as the other two senders.
        cursor = dbHeler.getDeviceSimCardNumber(deviceId);
        SIMCARD = Integer.parseInt(cursor.getString(10));
        cursor.close();
        Log.d("SIMCARD","sentCheck: SIMCARD  =  "+SIMCARD);
        SmsManager smgr = SmsManager.getSmsManagerForSubscriptionId(SIMCARD);

        smgr.sendTextMessage(phone, null, msg, sentPI, deliveredPI);
        return 0;
    }
/*********************************AUTO UPDATING ACTIVITY REQUEST METHODE******************************************/

    @Override
    protected void onResume() {
        super.onResume();
        // Action this receiver listens for; the extra get_REMOTES tells it whether to reload.
        IntentFilter intentFilter = new IntentFilter("SmsMessage.intent.MAIN");
        mIntentReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context arg0, Intent arg1) {
                // A missing extra yields null, which equalsIgnoreCase on the literal treats as no
                // match, so the broadcast is ignored.
                String get_name = arg1.getStringExtra("get_REMOTES");
                // Only the UpdateREMOTES value triggers a reload.
                if ("UpdateREMOTES".equalsIgnoreCase(get_name)) {
                    Log.d("MSGGG", "onReceive: " + get_name);
                    finish();
                    overridePendingTransition(0, 0);
                    // Restarts with the original intent so the list and toggles are rebuilt from
                    // the database without animation.
                    startActivity(getIntent());
                    overridePendingTransition(0, 0);
                }
            }
        };
        // Not exported: only this app's own broadcasts (IncomingSms') reach it.
        ApiCompat.registerReceiver(this, mIntentReceiver, intentFilter,  Context.RECEIVER_NOT_EXPORTED);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the registration in onResume; unregisterReceiver throws for a receiver that
        // is not registered, so the two calls must stay balanced.
        unregisterReceiver(mIntentReceiver);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hands the last send's receivers to ApiCompat.unregisterReceivers, the same call each
        // sender makes before registering a new pair.
        ApiCompat.unregisterReceivers(this, sentReceiver, deliveredReceiver);
    }
}
