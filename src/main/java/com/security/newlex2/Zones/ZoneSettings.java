/*
 * Edits one zone of a device, its enabled flag, a zone type from 0 to 8, a dingdong flag and a
 * name, and sends the change to the device as an SMS command. onCreate fills the check boxes from
 * the launching intent's extras, then attaches click handlers that keep exactly one type box
 * checked and change listeners that keep enabledFlag, zoneType and dingdong in step with the
 * boxes. Each confirm button asks through an ALERT dialog and then calls sentCheck, which
 * registers the sent and delivery receivers, looks up the device's SIM subscription in the
 * database and sends. When a delivery report comes back with RESULT_OK, the receiver writes the
 * last-sent values to the database through updateZoneANY. While the screen is resumed, a further
 * receiver restarts it when an update broadcast arrives.
 */
package com.security.newlex2.Zones;

import android.app.Activity;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.telephony.SmsManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.security.newlex2.ApiCompat;
import com.security.newlex2.Classes.ALERT;
import com.security.newlex2.Classes.DBHeler;
import com.security.newlex2.R;

public class ZoneSettings extends AppCompatActivity {

    /**
     * Created in onCreate. sentCheck uses it for the SIM lookup, and both delivery receivers use
     * it for the zone update.
     */
    DBHeler dbHeler;
    /**
     * Holds only the SIM lookup result inside sentCheck, which closes it right after reading one
     * column.
     */
    private Cursor cursor;
    /**
     * Set to the default manager in onCreate. sentCheck sends through its own local manager,
     * chosen by the device's subscription id.
     */
    SmsManager smsManager;
    private ProgressDialog progressdialog;
    String name = null;
    /**
     * hiche and eight of these boxes form a single-choice group for zone types 0 to 8, kept that
     * way by their click handlers. ding_dang carries the dingdong flag and enable_ the enabled
     * flag. delay is grouped with twentyfourhour and the dingdong box instead.
     */
    CheckBox stay,takhir,delay,biroon,dastkari,harigh,hoshdar_ezterari,hoshdare_biseeda,ding_dang,keepad,enable_;
    CheckBox hiche;
    CheckBox status;


    /**
     * 0/1 copies of the box states. The type click handlers refresh them through
     * syncCheckboxFlags, and the enable_ click sets ienable_. The SMS is built from enabledFlag,
     * zoneType and dingdong instead.
     */
    int ibiroon, istay, itakhir, idastkari, iharigh, ihoshdar_ezterari, ihoshdare_biseeda, iding_dang, ikeepad, ienable_, ihiche;
    /**
     * zoneSlot is the "id" extra, used as the zone's key in the database update. dev_id is the
     * device row used for the SIM lookup and the update.
     */
    int zoneSlot , dev_id;
    /**
     * 1 or 0. It is set by hand in onCreate and afterwards by enable_'s change listener.
     */
    private int enabledFlag;

    private int slotA;
    private int slotAa1;
    private int slotAa2;
    private int slotAa3;
    private int slotB;
    private int slotC;
    private int slotD;
    private int slotE;
    private int slotF;
    private int slotG;
    private int slotH;
    private int slotI;
    private int zoneNumber;
    /**
     * A value from 0 to 8, the number of the checked type box. Its change listeners write only on
     * a check, so it keeps the number of the box checked last.
     */
    private int zoneType;
    /**
     * 1 or 0, following ding_dang through its change listener once onCreate has set it by hand.
     */
    private int dingdong;
    /**
     * A new one is created on each onResume and unregistered in onPause.
     */
    private BroadcastReceiver mIntentReceiver;
    // The sent and delivered receivers of the last send; the next send and onDestroy unregister them.
    BroadcastReceiver sentReceiver, deliveredReceiver;
    // The enabled flag, type and dingdong last sent to the device, at first the zone's as the screen
    // opened. The delivery report stores these, also after a name-only send.
    private int sentEnabled, sentType, sentDingdong;
    int position;

    /**
     * phone is the number the SMS goes to, and password is placed at the head of each command. The
     * sent receiver passes both back when it returns to Zones.
     */
    String phone;
    String password;

    EditText zone_name;

    int num1, num2, num3, num4, num5, num6;

    /**
     * num_Halate_Zoone is set to the clicked type's number and only logged, and num_Ding_Dong is
     * set by the ding_dang click. The command does not read either of them.
     */
    int num_Halate_Zoone, num_Ding_Dong;

/**
 * Subscription id, read from the database again on every send.
 */
private int SIMCARD;
int ZONE_ANY;
int ZONE_DELAY_IN;
int ZONE_DELAY_OUT;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zone_settings);


        smsManager = SmsManager.getDefault();

        // A missing "id" extra defaults to 0. That maps to zone 1 in the SMS and to slot 0 in the
        // database.
        zoneSlot = getIntent().getIntExtra("id", 0);
        dev_id = getIntent().getIntExtra("dev_id", 0);

        delay = findViewById(R.id.delay);
        final Button confirm = findViewById(R.id.confirm);
        final Button confirm_name = findViewById(R.id.confirm_name);

        enable_= findViewById(R.id.enable_);

        biroon = findViewById(R.id.biroon);
        stay = findViewById(R.id.stay);
        takhir = findViewById(R.id.takhir);
        dastkari = findViewById(R.id.dastkari);
        harigh = findViewById(R.id.harigh);
        hoshdar_ezterari = findViewById(R.id.hoshdar_ezterari);
        hoshdare_biseeda = findViewById(R.id.hoshdare_biseeda);
        keepad = findViewById(R.id.keepad);
        ding_dang = findViewById(R.id.ding_dang);
        hiche = findViewById(R.id.hiche);

        dbHeler = new DBHeler(this);

        final Button cancel = findViewById(R.id.cancel);
        position = getIntent().getIntExtra("position", 0);
        Log.d("TAAG", String.valueOf(position));
        phone = getIntent().getStringExtra("phone");
        password = getIntent().getStringExtra("password");

        // NAME GIVING TO ZONES
        zone_name = findViewById(R.id.zone_name);

        RadioGroup mradio = findViewById(R.id.radiogroup2);



        // A supplied name fills the field, which both confirm buttons append to the command.
        // Without one, the field starts empty and only shows the hint.
        if (getIntent().getStringExtra("name") != null) {
            zone_name.setText(getIntent().getStringExtra("name"));
        } else {
            zone_name.setHint("\u0646\u0627\u0645 \u0632\u0648\u0646");
        }


        final CheckBox rdingdong = findViewById(R.id.dingdong);


        final CheckBox twentyfourhour = findViewById(R.id.twentyfourhour);

        final RadioButton closeRadio = findViewById(R.id.close);
        final RadioButton openRadio = findViewById(R.id.open);

        Log.d("TAAGgggg", String.valueOf(getIntent().getIntExtra("dingdong", 0)==1)+String.valueOf(getIntent().getIntExtra("clopen", 0)==1)+String.valueOf(getIntent().getIntExtra("24h", 0)==1));

        // The zone number sent to the device is one above the id extra, so id 0 goes out as zone
        // 1. The database update uses zoneSlot itself.
        zoneNumber = zoneSlot + 1;

        // rdingdong starts from the same dingdong extra as ding_dang below. They are separate
        // views, and only ding_dang feeds the command through dingdong.
        if (getIntent().getIntExtra("dingdong", 0) == 1) {
            rdingdong.setChecked(true);
        }


        //dingDong



        if (getIntent().getIntExtra("dingdong", 0) == 1) {
            // A stored dingdong of 1 stays checked here even for types 4 to 8, where the box is
            // then disabled. dingdong stays 1 until a click on hiche or on a type 4 to 8 box
            // unchecks ding_dang and its change listener runs.
            ding_dang.setChecked(true);
            dingdong = 1;
        } else {
            ding_dang.setChecked(false);
            dingdong = 0;
        }



        Log.d("ZoneDATA", "onCreate: " + "dev_id  "+getIntent().getIntExtra("dev_id", 0) +" \n id   "+
                getIntent().getIntExtra("id",0)+" \n name  "+getIntent().getStringExtra("name")+" \n phone  "
                +getIntent().getStringExtra("phone")
                +" \n position  "+getIntent().getIntExtra("position",0)+" \n delay  "+getIntent().getIntExtra("delay",0)+
                " \n 24h   "+getIntent().getIntExtra("24h",0)+" \n dingdong  "+getIntent().getIntExtra("dingdong",0)+
                " \n clopen "+getIntent().getIntExtra("clopen",0)+" \n status  "+getIntent().getIntExtra("status",0)+" \n zone_any  "+
                getIntent().getIntExtra("zone_any",0)+" \n zone_delay_in  "+getIntent().getIntExtra("zone_delay_in",0)+" \n getZone_delay_out  "
                +getIntent().getIntExtra("getZone_delay_out",0));


        //ENABLE
        if (getIntent().getIntExtra("status", 0) == 1) {
            enable_.setChecked(true);
        }
        else
        {
            // These five controls are disabled only here. The enable_ click handler never touches
            // them, so for a zone opened as disabled they stay off for the life of the screen.
            delay.setEnabled(false);
            rdingdong.setEnabled(false);

            openRadio.setEnabled(false);
            closeRadio.setEnabled(false);

            twentyfourhour.setEnabled(false);
        }


        //biroon
        if (getIntent().getIntExtra("zone_any", 0) == 1) {

            // zone_any selects one type box: 1 biroon, 2 stay, 3 takhir, 4 dastkari, 5 harigh, 6
            // hoshdar_ezterari, 7 hoshdare_biseeda, 8 keepad and 0 hiche. A value outside 0 to 8
            // checks none of them and leaves zoneType at its default 0.
            biroon.setChecked(true);
            ding_dang.setEnabled(true);
            zoneType = 1;
        }
        else
            biroon.setChecked(false);

        //stay
        if (getIntent().getIntExtra("zone_any", 0) == 2) {

            stay.setChecked(true);
            ding_dang.setEnabled(true);
            zoneType = 2;
        }
        else
            stay.setChecked(false);

        //takhir
        if (getIntent().getIntExtra("zone_any", 0) == 3) {

            takhir.setChecked(true);
            ding_dang.setEnabled(true);
            zoneType = 3;
        }
        else
            takhir.setChecked(false);

        //dastkari
        if (getIntent().getIntExtra("zone_any", 0) == 4) {

            dastkari.setChecked(true);
            ding_dang.setEnabled(false);
            zoneType = 4;
        }
        else
            dastkari.setChecked(false);

        //harigh
        if (getIntent().getIntExtra("zone_any", 0) == 5) {

            harigh.setChecked(true);
            ding_dang.setEnabled(false);
            zoneType = 5;
        }
        else
            harigh.setChecked(false);

        //hoshdar_ezterari
        if (getIntent().getIntExtra("zone_any", 0) == 6) {

            hoshdar_ezterari.setChecked(true);
            ding_dang.setEnabled(false);
            zoneType = 6;
        }
        else
            hoshdar_ezterari.setChecked(false);

        //hoshdare_biseeda
        if (getIntent().getIntExtra("zone_any", 0) == 7) {

            hoshdare_biseeda.setChecked(true);
            ding_dang.setEnabled(false);
            zoneType = 7;
        }
        else
            hoshdare_biseeda.setChecked(false);

        //keepad
        if (getIntent().getIntExtra("zone_any", 0) == 8) {

            keepad.setChecked(true);
            ding_dang.setEnabled(false);
            zoneType = 8;
        }
        else
            keepad.setChecked(false);


        //hiche
        if (getIntent().getIntExtra("zone_any", 0) == 0) {

            hiche.setChecked(true);
            ding_dang.setEnabled(false);
            zoneType = 0;
        }
        else
            hiche.setChecked(false);




        ZONE_ANY = getIntent().getIntExtra("zone_any",0);
        ZONE_DELAY_IN = getIntent().getIntExtra("zone_delay_in",0);
        ZONE_DELAY_OUT=getIntent().getIntExtra("getZone_delay_out",0);



        // These setChecked calls, like the ones above, run before any listener is attached, so
        // zoneType, dingdong and enabledFlag are assigned by hand here. Moving the listener setup
        // above them would change that. This block also runs after the zone_any blocks, so a
        // disabled zone disables ding_dang whatever its type, and an enabled one enables it only for
        // types 1 to 3.
        if (getIntent().getIntExtra("status", 0) == 1) {
            enable_.setChecked(true);
            enable_.setText("\u0641\u0639\u0627\u0644");
            enabledFlag = 1;
            //
            biroon.setEnabled(true);
            stay.setEnabled(true);
            takhir.setEnabled(true);
            dastkari.setEnabled(true);

            harigh.setEnabled(true);
            hoshdar_ezterari.setEnabled(true);
            hoshdare_biseeda.setEnabled(true);
            keepad.setEnabled(true);
            ding_dang.setEnabled(zoneType >= 1 && zoneType <= 3);
            hiche.setEnabled(true);

        }
        else {
            enable_.setChecked(false);
            enable_.setText("\u063a\u06cc\u0631 \u0641\u0639\u0627\u0644");
            enabledFlag = 0;
            //
            biroon.setEnabled(false);
            stay.setEnabled(false);
            takhir.setEnabled(false);
            dastkari.setEnabled(false);

            harigh.setEnabled(false);
            hoshdar_ezterari.setEnabled(false);
            hoshdare_biseeda.setEnabled(false);
            keepad.setEnabled(false);
            ding_dang.setEnabled(false);
            hiche.setEnabled(false);

        }
        sentEnabled = enabledFlag;
        sentType = zoneType;
        sentDingdong = dingdong;


        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Leaves without sending or saving. Calling the zero transition after finish
                // removes the exit animation.
                finish();
                overridePendingTransition(0, 0);
            }
        });


        // A view holds one click listener, so the listener set on rdingdong further down takes the
        // place of this toggle handler.
        rdingdong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if (rdingdong.isChecked())
                    rdingdong.setChecked(false);
                else
                    rdingdong.setChecked(true);
            }
        });
        // delay, twentyfourhour and rdingdong clear each other on click. The clicked box has
        // already toggled when onClick runs, so clicking the one that is checked leaves all three
        // clear.
        twentyfourhour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                rdingdong.setChecked(false);
                delay.setChecked(false);
            }
        });
        rdingdong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                twentyfourhour.setChecked(false);
                delay.setChecked(false);
            }
        });
        delay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                twentyfourhour.setChecked(false);
                rdingdong.setChecked(false);
            }
        });

        // A CompoundButton toggles, and so runs the change listener further down that sets
        // enabledFlag, before it calls this onClick. By the time this code runs, the flag already
        // matches the box.
        enable_.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
if(((CompoundButton) view).isChecked())
{
    ienable_ = 1;

    keepad.setEnabled(true);
    hoshdare_biseeda.setEnabled(true);
    hoshdar_ezterari.setEnabled(true);
    harigh.setEnabled(true);
    dastkari.setEnabled(true);
    takhir.setEnabled(true);
    stay.setEnabled(true);
    biroon.setEnabled(true);
    hiche.setEnabled(true);
    ding_dang.setEnabled(zoneType >= 1 && zoneType <= 3);
    enable_.setText("\u0641\u0639\u0627\u0644");

    Log.d("TAAG", "onClick: " + num_Halate_Zoone);
}

else{
    // Unchecking keeps the type boxes and ding_dang checked and only disables them. zoneType and
    // dingdong therefore keep their values and are sent with enabledFlag 0.
    ienable_ = 0;

    keepad.setEnabled(false);
    hoshdare_biseeda.setEnabled(false);
    hoshdar_ezterari.setEnabled(false);
    harigh.setEnabled(false);
    dastkari.setEnabled(false);
    takhir.setEnabled(false);
    stay.setEnabled(false);
    biroon.setEnabled(false);
    hiche.setEnabled(false);
    ding_dang.setEnabled(false);
    enable_.setText("\u063a\u06cc\u0631 \u0641\u0639\u0627\u0644");

}
          }
       });



        hiche.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Whether the click toggled hiche on or off, the setChecked(true) below ends with
                // hiche checked, and one of the two checks runs its change listener, so zoneType
                // becomes 0. Unchecking ding_dang likewise sets dingdong to 0.
                ihiche = 1;

                keepad.setChecked(false);
                hoshdare_biseeda.setChecked(false);
                hoshdar_ezterari.setChecked(false);
                harigh.setChecked(false);
                dastkari.setChecked(false);
                takhir.setChecked(false);
                stay.setChecked(false);
                biroon.setChecked(false);
                hiche.setChecked(true);
                ding_dang.setChecked(false);
                ding_dang.setEnabled(false);
                syncCheckboxFlags();
                Log.d("TAAG", "onClick: " + num_Halate_Zoone);
            }
        });


        biroon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Each type click forces its own box checked, even when the user's click had just
                // toggled it off, and clears the others. The setChecked(true) runs the change
                // listener that sets zoneType, 1 here. ding_dang is enabled but keeps its state,
                // so dingdong is unchanged.
                num_Halate_Zoone = 1;
                ibiroon = 1;

                keepad.setChecked(false);
                hoshdare_biseeda.setChecked(false);
                hoshdar_ezterari.setChecked(false);
                harigh.setChecked(false);
                dastkari.setChecked(false);
                takhir.setChecked(false);
                stay.setChecked(false);
                biroon.setChecked(true);
                hiche.setChecked(false);
                ding_dang.setEnabled(true);
                syncCheckboxFlags();
                Log.d("TAAG", "onClick: " + num_Halate_Zoone);

            }


        });



        stay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {




                num_Halate_Zoone = 2;
                istay = 1;

                keepad.setChecked(false);
                hoshdare_biseeda.setChecked(false);
                hoshdar_ezterari.setChecked(false);
                harigh.setChecked(false);
                dastkari.setChecked(false);
                takhir.setChecked(false);
                stay.setChecked(true);
                biroon.setChecked(false);
                hiche.setChecked(false);
                ding_dang.setEnabled(true);
                syncCheckboxFlags();
                Log.d("TAAG", "onClick: " + num_Halate_Zoone);



            }
        });

        takhir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {



                num_Halate_Zoone = 3;
                itakhir = 1;

                keepad.setChecked(false);
                hoshdare_biseeda.setChecked(false);
                hoshdar_ezterari.setChecked(false);
                harigh.setChecked(false);
                dastkari.setChecked(false);
                takhir.setChecked(true);
                stay.setChecked(false);
                biroon.setChecked(false);
                hiche.setChecked(false);
                ding_dang.setEnabled(true);
                syncCheckboxFlags();
                Log.d("TAAG", "onClick: " + num_Halate_Zoone);


            }
        });

        dastkari.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                num_Halate_Zoone = 4;
                idastkari = 1;

                keepad.setChecked(false);
                hoshdare_biseeda.setChecked(false);
                hoshdar_ezterari.setChecked(false);
                harigh.setChecked(false);
                dastkari.setChecked(true);
                takhir.setChecked(false);
                stay.setChecked(false);
                biroon.setChecked(false);
                hiche.setChecked(false);
                // Types 4 to 8 uncheck and disable ding_dang. The uncheck runs ding_dang's change
                // listener and sets dingdong to 0, so choosing one of these types sends dingdong
                // 0.
                ding_dang.setChecked(false);
                ding_dang.setEnabled(false);
                syncCheckboxFlags();
                Log.d("TAAG", "onClick: " + num_Halate_Zoone);


            }

        });

        harigh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                num_Halate_Zoone = 5;
                iharigh = 1;

                keepad.setChecked(false);
                hoshdare_biseeda.setChecked(false);
                hoshdar_ezterari.setChecked(false);
                harigh.setChecked(true);
                dastkari.setChecked(false);
                takhir.setChecked(false);
                stay.setChecked(false);
                biroon.setChecked(false);
                hiche.setChecked(false);
                ding_dang.setChecked(false);
                ding_dang.setEnabled(false);
                syncCheckboxFlags();
                Log.d("TAAG", "onClick: " + num_Halate_Zoone);


            }

        });

        hoshdar_ezterari.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                num_Halate_Zoone = 6;
                ihoshdar_ezterari = 1;

                keepad.setChecked(false);
                hoshdare_biseeda.setChecked(false);
                hoshdar_ezterari.setChecked(true);
                harigh.setChecked(false);
                dastkari.setChecked(false);
                takhir.setChecked(false);
                stay.setChecked(false);
                biroon.setChecked(false);
                hiche.setChecked(false);
                ding_dang.setChecked(false);
                ding_dang.setEnabled(false);
                syncCheckboxFlags();
                Log.d("TAAG", "onClick: " + num_Halate_Zoone);


            }

        });

        hoshdare_biseeda.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                num_Halate_Zoone = 7;
                ihoshdare_biseeda = 1;

                keepad.setChecked(false);
                hoshdare_biseeda.setChecked(true);
                hoshdar_ezterari.setChecked(false);
                harigh.setChecked(false);
                dastkari.setChecked(false);
                takhir.setChecked(false);
                stay.setChecked(false);
                biroon.setChecked(false);
                hiche.setChecked(false);
                ding_dang.setChecked(false);
                ding_dang.setEnabled(false);
                syncCheckboxFlags();
                Log.d("TAAG", "onClick: " + num_Halate_Zoone);


            }

        });

        keepad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                num_Halate_Zoone = 8;
                ikeepad = 1;

                keepad.setChecked(true);
                hoshdare_biseeda.setChecked(false);
                hoshdar_ezterari.setChecked(false);
                harigh.setChecked(false);
                dastkari.setChecked(false);
                takhir.setChecked(false);
                stay.setChecked(false);
                biroon.setChecked(false);
                hiche.setChecked(false);
                ding_dang.setChecked(false);
                ding_dang.setEnabled(false);
                syncCheckboxFlags();
                Log.d("TAAG", "onClick: " + num_Halate_Zoone);


            }

        });

        ding_dang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
// Checking already ran the change listener that makes dingdong 1. The type 4 to 8 boxes and hiche
// are cleared here, while biroon, stay and takhir keep their state.
if(((CompoundButton) v).isChecked())
{
    num_Ding_Dong = 1;
    iding_dang=1;

    keepad.setChecked(false);
    hoshdare_biseeda.setChecked(false);
    hoshdar_ezterari.setChecked(false);
    harigh.setChecked(false);
    dastkari.setChecked(false);
    hiche.setChecked(false);


    Log.d("TAAG", "onClick: " + num_Halate_Zoone);
}
else
{
    num_Ding_Dong = 0;

    // no zone mode left selected: fall back to "hiche"
    if (!keepad.isChecked() && !hoshdare_biseeda.isChecked() && !hoshdar_ezterari.isChecked()
            && !harigh.isChecked() && !dastkari.isChecked() && !takhir.isChecked()
            && !stay.isChecked() && !biroon.isChecked())
    {
        hiche.setChecked(true);
    }
}

            }


        });





        // After onCreate, this is the only place where enabledFlag follows the box.
        enable_.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean buttonIsCheck) {

                if (buttonIsCheck) {
                    enabledFlag = 1;
                } else {
                    enabledFlag = 0;
                }

            }
        });


        // Every type listener acts only on a check. Unchecking a box leaves zoneType alone, and
        // the next box checked overwrites it. For example, with takhir checked (3), a keepad click
        // unchecks takhir, which changes nothing, then checks keepad, so zoneType becomes 8.
        hiche.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked)
                    zoneType = 0;

            }
        });


        biroon.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked)
                    zoneType = 1;

            }
        });


        stay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked)
                    zoneType = 2;

            }
        });


        takhir.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked)
                    zoneType = 3;

            }
        });


        dastkari.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked)
                    zoneType = 4;

            }
        });


        harigh.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked)
                    zoneType = 5;

            }
        });


        hoshdar_ezterari.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked)
                    zoneType = 6;

            }
        });


        hoshdare_biseeda.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked)
                    zoneType = 7;

            }
        });


        keepad.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked)
                    zoneType = 8;

            }
        });

        // This also fires from the setChecked(false) calls in the hiche and type 4 to 8 click
        // handlers, which is how those clicks reset dingdong.
        ding_dang.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {
                    dingdong = 1;
                } else {
                    dingdong = 0;
                }

            }
        });




        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("rt_Zone_settings", "onClick: " + enabledFlag+"  //   "+zoneType);
                progressdialog = new ProgressDialog(ZoneSettings.this);
                progressdialog.setMessage("\u062f\u0631 \u062d\u0627\u0644 \u0628\u0631\u0648\u0632 \u0631\u0633\u0627\u0646\u06cc ...");
                progressdialog.setCancelable(false);

                // Nothing is sent until the positive button of this dialog is pressed. The
                // negative button only closes it.
                final ALERT mAlert = new ALERT(ZoneSettings.this);
                mAlert.setTitle("This is Error Warning");
                mAlert.setIcon(android.R.drawable.ic_dialog_alert);
                mAlert.setMessage("\u0622\u06cc\u0627 \u0627\u0631\u0633\u0627\u0644 \u0627\u0646\u062c\u0627\u0645 \u0634\u0648\u062f\u061f");
                mAlert.setPositveButton("\u0628\u0644\u0647", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // These values are copied before sending, so the delivery report stores
                        // what went out even if the boxes change while the SMS is in flight.
                        sentEnabled = enabledFlag;
                        sentType = zoneType;
                        sentDingdong = dingdong;
                        // Order: password, 42, field 2, zone number, enabled, type, dingdong, then
                        // a newline and the name. With password 1234, id extra 0, enabled, takhir
                        // (3), dingdong 1 and the name Door, the message is
                        // "*1234*42*2*1*1*3*1*\nDoor".
                        sentCheck("*"+ password+"*"+"42"+"*"+"2"+"*"+
                                zoneNumber+"*"+ enabledFlag+"*"+
                                zoneType+"*"+ dingdong+
                                "*"+ "\n"+zone_name.getText());
                        mAlert.dismiss();
                    }
                });
                mAlert.setNegativeButton("\u062e\u06cc\u0631", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mAlert.dismiss();
                    }
                });


                mAlert.show();

            }
        });


        confirm_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("rt_Zone_settings", "onClick: " + enabledFlag+"  //   "+zoneType);
                final ALERT mAlert = new ALERT(ZoneSettings.this);
                mAlert.setTitle("This is Error Warning");
                mAlert.setIcon(android.R.drawable.ic_dialog_alert);
                mAlert.setMessage("\u0622\u06cc\u0627 \u0627\u0631\u0633\u0627\u0644 \u0627\u0646\u062c\u0627\u0645 \u0634\u0648\u062f\u061f");
                mAlert.setPositveButton("\u0628\u0644\u0647", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Name-only command: field 9 instead of 2 and no flags. With the same
                        // values it gives "*1234*42*9*1*\nDoor". The leading empty string adds
                        // nothing. The delivery stores the name with the flags last sent.
                        sentCheck(""+"*"+
                                password+"*"+"42"+"*"+"9"+"*"+
                                zoneNumber+"*"+ "\n"+zone_name.getText());

                        mAlert.dismiss();
                    }
                });
                mAlert.setNegativeButton("\u062e\u06cc\u0631", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mAlert.dismiss();
                    }
                });


                mAlert.show();

            }
        });

    }

    /**
     * Copies each box's checked state into its 0/1 int. Every type click handler calls it last,
     * after all its setChecked calls, so the flags match the final state: after a takhir click,
     * itakhir is 1 and the other eight type flags are 0.
     */
    private void syncCheckboxFlags() {
        if (keepad.isChecked()) ikeepad = 1; else ikeepad = 0;
        if (hoshdare_biseeda.isChecked()) ihoshdare_biseeda = 1; else ihoshdare_biseeda = 0;
        if (hoshdar_ezterari.isChecked()) ihoshdar_ezterari = 1; else ihoshdar_ezterari = 0;
        if (harigh.isChecked()) iharigh = 1; else iharigh = 0;
        if (dastkari.isChecked()) idastkari = 1; else idastkari = 0;
        if (takhir.isChecked()) itakhir = 1; else itakhir = 0;
        if (stay.isChecked()) istay = 1; else istay = 0;
        if (biroon.isChecked()) ibiroon = 1; else ibiroon = 0;
        if (hiche.isChecked()) ihiche = 1; else ihiche = 0;
        if (ding_dang.isChecked()) iding_dang = 1; else iding_dang = 0;
    }

    // sends the command to the device through the SIM card stored for it
    public int sentCheck(final String message) {

        // Each call builds the sent and delivery PendingIntents, replaces the receivers that
        // handle them, looks up the device's subscription id and sends message to phone as one
        // text SMS. The outcome arrives later through the receivers, and the method returns 0
        // whenever it returns.
        Log.d("TAAG", "sentCheck");
        String SENT = "SMS_SENT";
        String DELIVERED = "SMS_DELIVERED";


        PendingIntent sentPI;
        PendingIntent deliveredPI;



        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Request code 0 and an equal intent on each call, so repeated sends get the same
            // PendingIntent. setPackage keeps the broadcast within this app.
            sentPI = PendingIntent.getBroadcast(this, 0, new Intent(SENT).setPackage(getPackageName()), PendingIntent.FLAG_IMMUTABLE);
            deliveredPI = PendingIntent.getBroadcast(this, 0, new Intent(DELIVERED).setPackage(getPackageName()), PendingIntent.FLAG_IMMUTABLE);
        }
        else {
            sentPI = PendingIntent.getBroadcast(this, 0, new Intent(SENT).setPackage(getPackageName()), PendingIntent.FLAG_MUTABLE);
            deliveredPI = PendingIntent.getBroadcast(this, 0, new Intent(DELIVERED).setPackage(getPackageName()), PendingIntent.FLAG_MUTABLE);
        }

        // Unregistering happens before the new pair is registered, so a report for an earlier send
        // that arrives after this point reaches the new receivers. Those receivers read the sent
        // values and the name field when the report arrives.
        ApiCompat.unregisterReceivers(this, sentReceiver, deliveredReceiver);
        // From API 33 registerReceiver takes the export flag directly. Below that, ApiCompat
        // applies the same not-exported rule.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(sentReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context arg0, Intent arg1) {
                    // Only the four listed codes are handled. A successful send, RESULT_OK, and
                    // any other code do nothing here.
                    int resultCode = getResultCode();
                    switch (resultCode) {
                        case SmsManager.RESULT_ERROR_GENERIC_FAILURE:

                            Toast.makeText(arg0, "\u062e\u0637\u0627 \u062f\u0631 \u0627\u0631\u0633\u0627\u0644 \u067e\u06cc\u0627\u0645", Toast.LENGTH_SHORT).show();
                            overridePendingTransition(0, 0);
                            // Returns to the Zones screen, passing the device id under "id"
                            // together with phone and password, and closes this screen. Only a
                            // generic failure leaves the screen.
                            startActivity(new Intent(ZoneSettings.this, Zones.class).putExtra("id", dev_id).putExtra("phone", phone).putExtra("password", password));
                            finish();
                            overridePendingTransition(0, 0);
                            break;
                        case SmsManager.RESULT_ERROR_RADIO_OFF:
                        case SmsManager.RESULT_ERROR_NULL_PDU:
                        case SmsManager.RESULT_ERROR_NO_SERVICE:
                            Toast.makeText(arg0, "\u062e\u0637\u0627 \u062f\u0631 \u0627\u0631\u0633\u0627\u0644 \u067e\u06cc\u0627\u0645", Toast.LENGTH_SHORT).show();
                            break;
                    }
                }
            }, new IntentFilter(SENT), Context.RECEIVER_NOT_EXPORTED);


            registerReceiver(deliveredReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context arg0, Intent arg1) {
                    int resultCode = getResultCode();
                    switch (resultCode) {
                        // updateZoneANY takes dingdong before type, which is not the order the SMS
                        // uses for enabled, type and dingdong.
                        case Activity.RESULT_OK:

                            // The zone is written to the database only after the delivery report
                            // arrives with RESULT_OK, so the stored settings follow what reached
                            // the device: the flags of the last settings send, not the boxes as
                            // they are now. A positive return counts as saved. The name is trimmed
                            // here but goes out untrimmed in the SMS.
                            if (dbHeler.updateZoneANY(String.valueOf(zoneSlot),
                                    String.valueOf(dev_id),
                                    zone_name.getText().toString().trim(),
                                    sentEnabled,
                                    sentDingdong,
                                    sentType) > 0) {

                                Log.d("TAAG", String.valueOf(num1) + String.valueOf(num2) + String.valueOf(num3) + String.valueOf(num4) + String.valueOf(num5));

                                Toast.makeText(ZoneSettings.this, "\u062a\u0646\u0638\u06cc\u0645\u0627\u062a \u0632\u0648\u0646 \u0630\u062e\u06cc\u0631\u0647 \u0634\u062f", Toast.LENGTH_SHORT).show();

                            } else
                                Toast.makeText(ZoneSettings.this, "\u062e\u0637\u0627 \u062f\u0631 \u0630\u062e\u06cc\u0631\u0647 \u062a\u0646\u0638\u06cc\u0645\u0627\u062a", Toast.LENGTH_SHORT).show();

                            break;
                        // A canceled delivery only shows a message and leaves the database
                        // unchanged. Other codes are ignored.
                        case Activity.RESULT_CANCELED:
                            Toast.makeText(getBaseContext(), "SMS not delivered", Toast.LENGTH_SHORT).show();
                            break;
                    }
                }
            }, new IntentFilter(DELIVERED), Context.RECEIVER_NOT_EXPORTED);
        }

        else {

            // The same two receivers as in the API 33 branch, registered through ApiCompat. A
            // change to a receiver body in one branch has to be copied to its twin in the other.
            ApiCompat.registerReceiver(this, sentReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context arg0, Intent arg1) {
                    int resultCode = getResultCode();
                    switch (resultCode) {
                        case SmsManager.RESULT_ERROR_GENERIC_FAILURE:

                            Toast.makeText(arg0, "\u062e\u0637\u0627 \u062f\u0631 \u0627\u0631\u0633\u0627\u0644 \u067e\u06cc\u0627\u0645", Toast.LENGTH_SHORT).show();
                            overridePendingTransition(0, 0);
                            startActivity(new Intent(ZoneSettings.this, Zones.class).putExtra("id", dev_id).putExtra("phone", phone).putExtra("password", password));
                            finish();
                            overridePendingTransition(0, 0);
                            break;
                        case SmsManager.RESULT_ERROR_RADIO_OFF:
                        case SmsManager.RESULT_ERROR_NULL_PDU:
                        case SmsManager.RESULT_ERROR_NO_SERVICE:
                            Toast.makeText(arg0, "\u062e\u0637\u0627 \u062f\u0631 \u0627\u0631\u0633\u0627\u0644 \u067e\u06cc\u0627\u0645", Toast.LENGTH_SHORT).show();
                            break;
                    }
                }
            }, new IntentFilter(SENT), Context.RECEIVER_NOT_EXPORTED);


            ApiCompat.registerReceiver(this, deliveredReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context arg0, Intent arg1) {
                    int resultCode = getResultCode();
                    switch (resultCode) {
                        case Activity.RESULT_OK:

                            // zone_name is read when the report arrives, so an edit made to the
                            // field after sending is the name that gets stored.
                            if (dbHeler.updateZoneANY(String.valueOf(zoneSlot),
                                    String.valueOf(dev_id),
                                    zone_name.getText().toString().trim(),
                                    sentEnabled,
                                    sentDingdong,
                                    sentType) > 0) {

                                Log.d("TAAG", String.valueOf(num1) + String.valueOf(num2) + String.valueOf(num3) + String.valueOf(num4) + String.valueOf(num5));

                                Toast.makeText(ZoneSettings.this, "\u062a\u0646\u0638\u06cc\u0645\u0627\u062a \u0632\u0648\u0646 \u0630\u062e\u06cc\u0631\u0647 \u0634\u062f", Toast.LENGTH_SHORT).show();

                            } else
                                Toast.makeText(ZoneSettings.this, "\u062e\u0637\u0627 \u062f\u0631 \u0630\u062e\u06cc\u0631\u0647 \u062a\u0646\u0638\u06cc\u0645\u0627\u062a", Toast.LENGTH_SHORT).show();

                            break;
                        case Activity.RESULT_CANCELED:
                            Toast.makeText(getBaseContext(), "SMS not delivered", Toast.LENGTH_SHORT).show();
                            break;
                    }
                }
            }, new IntentFilter(DELIVERED), Context.RECEIVER_NOT_EXPORTED);

        }
        // This local variable shadows the field, so the send always uses the subscription-specific
        // manager.
        SmsManager smsManager;

        // Column 10 of the device row is parsed as the subscription id. A null or non-numeric
        // value throws NumberFormatException, and then no SMS is sent.
        cursor = dbHeler.getDeviceSimCardNumber(dev_id);
        SIMCARD = Integer.parseInt(cursor.getString(10));
        cursor.close();
        Log.d("SIMCARD", "sentCheck: SIMCARD  =  " + SIMCARD);
        smsManager = SmsManager.getSmsManagerForSubscriptionId(SIMCARD);
        // A null service center address makes the platform use its default. sentPI and deliveredPI
        // fire the SMS_SENT and SMS_DELIVERED broadcasts handled above.
        smsManager.sendTextMessage(phone, null, message, sentPI, deliveredPI);


        return 0;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered on every resume and unregistered in onPause, so update broadcasts are acted
        // on only while the screen is in front.
        final IntentFilter mIntentFilter = new IntentFilter("SmsMessage.intent.MAIN");
        mIntentReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {

                // Calling equalsIgnoreCase on the literal makes a missing extra compare false
                // instead of throwing.
                String get_ZONES = intent.getStringExtra("get_ZONES");


                if ("UpdateZONES".equalsIgnoreCase(get_ZONES)) {

                    Log.d("MSGGG", "onReceive: " + get_ZONES);

                    // reload this screen with the updated zone data
                    finish();
                    overridePendingTransition(0, 0);
                    // startActivity(getIntent()) starts a fresh copy with the extras this screen
                    // was opened with, and its onCreate reads them again.
                    startActivity(getIntent());
                    overridePendingTransition(0, 0);
                }


            }
        };
        // Not exported: only this app's own broadcasts (IncomingSms') reach it.
        ApiCompat.registerReceiver(this, mIntentReceiver, mIntentFilter, Context.RECEIVER_NOT_EXPORTED);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Balances the registration in onResume. The sent and delivery receivers stay registered
        // across a pause.
        unregisterReceiver(mIntentReceiver);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The sent and delivery receivers live until here or until the next send. A report that
        // arrives while the screen is paused can still write to the database.
        ApiCompat.unregisterReceivers(this, sentReceiver, deliveredReceiver);
    }

}
