/*
 * Drives an SMS remote for one wireless controller: twenty rows, each with an editable name and
 * three command buttons. onCreate reads the phone, password and id extras, loads every row's title
 * through DBHeler, hides all editors and attaches the listeners. Tapping a label opens its editor;
 * the check icon stores the name and restarts the activity, while the cancel icon only closes the
 * editor. A confirmed radio button calls sentCheck, which swaps in new sent and delivered
 * receivers, finds the device's SIM subscription and sends the command text. Only a delivery
 * report with RESULT_OK writes the row state and restarts the screen.
 */
package com.security.newlex2;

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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;
import com.security.newlex2.Classes.ALERT;
import com.security.newlex2.Classes.DBHeler;

/**
 * Screen for one device, chosen by the "id" extra, with twenty numbered outputs. Each output has a
 * label you can rename in place and three radio buttons (active, deactive, moment). Each radio
 * button sends a command after the user confirms. Every output has its own fields and its own
 * listeners, so a change to one output's behaviour has to be copied by hand to the other nineteen.
 * A missed copy shows up on that one row only.
 *
 * Activity state for twenty numbered rows. Every field here starts at Java's default (null or 0),
 * except changeOut, which is set explicitly.
 */
public class control_vasayel_khane_bisim extends Activity {

    /**
     * Read from the same "id" extra as devid, further down in onCreate. sentCheck uses this int
     * for the SIM lookup and inside the delivery receiver, while the row handlers pass devid as
     * text. With id 5 both sides therefore refer to 5, and without the extra both fall back to 0.
     */
    int deviceId;
    /**
     * Holds the cursor returned by getDeviceSimCardNumber in the latest sentCheck. Each send
     * replaces the reference, and only column 10 of it is read.
     */
    private Cursor cursor;
    // The sent and delivered receivers of the last send; the next send and onDestroy unregister them.
    BroadcastReceiver sentReceiver, deliveredReceiver;
    /**
     * Taken from the "password" extra and placed between the first two asterisks of every command
     * text. If the extra is missing the field is null, and Java string concatenation then writes
     * the letters null into the command, giving for example *null*59*011* for row 1 active.
     */
    private String password;
    private String status;
    private String STATUS2;
    private String VISIBILE;
    private int numberSEV_NEW;


    /**
     * Subscription id parsed from column 10 in sentCheck and handed to
     * SmsManager.getSmsManagerForSubscriptionId. Each send assigns it before it is used, so it
     * holds the value of the latest successful parse.
     */
    private int SIMCARD;
    private int ANY_B;


    private LinearLayout
            linervr_1,
            linervr_2,
            linervr_3,
            linervr_4,
            linervr_5,
            linervr_6,
            linervr_7,
            linervr_8,
            linervr_9,
            linervr_10,
            linervr_11,
            linervr_12,
            linervr_13,
            linervr_14,
            linervr_15,
            linervr_16,
            linervr_17,
            linervr_18,
            linervr_19,
            linervr_20;


    /**
     * Save icons, one per row. A tap writes that row's editor text as its title and restarts the
     * activity, so the label is loaded again from the database.
     */
    private ImageView
            imageic_check1,
            imageic_check2,
            imageic_check3,
            imageic_check4,
            imageic_check5,
            imageic_check6,
            imageic_check7,
            imageic_check8,
            imageic_check9,
            imageic_check10,
            imageic_check11,
            imageic_check12,
            imageic_check13,
            imageic_check14,
            imageic_check15,
            imageic_check16,
            imageic_check17,
            imageic_check18,
            imageic_check19,
            imageic_check20;


    /**
     * Row containers that onCreate hides for all twenty rows. A container is made visible only
     * together with its editor while that row is being renamed, and it is hidden again by either
     * the save or the cancel icon of the same row.
     */
    private LinearLayout
            line_1,
            line_2,
            line_3,
            line_4,
            line_5,
            line_6,
            line_7,
            line_8,
            line_9,
            line_10,
            line_11,
            line_12,
            line_13,
            line_14,
            line_15,
            line_16,
            line_17,
            line_18,
            line_19,
            line_20;


    /**
     * Cancel icons, one per row. A tap leaves edit mode for that row and writes nothing, so the
     * stored title and the label keep their earlier text.
     */
    private ImageView
            imageic_cancel1,
            imageic_cancel2,
            imageic_cancel3,
            imageic_cancel4,
            imageic_cancel5,
            imageic_cancel6,
            imageic_cancel7,
            imageic_cancel8,
            imageic_cancel9,
            imageic_cancel10,
            imageic_cancel11,
            imageic_cancel12,
            imageic_cancel13,
            imageic_cancel14,
            imageic_cancel15,
            imageic_cancel16,
            imageic_cancel17,
            imageic_cancel18,
            imageic_cancel19,
            imageic_cancel20;

    /**
     * Name editors, hidden at start. Opening a row fills its editor from the database each time,
     * so text typed and then cancelled is replaced on the next open rather than kept.
     */
    private EditText
            edite_khoroji_1,
            edite_khoroji_2,
            edite_khoroji_3,
            edite_khoroji_4,
            edite_khoroji_5,
            edite_khoroji_6,
            edite_khoroji_7,
            edite_khoroji_8,
            edite_khoroji_9,
            edite_khoroji_10,
            edite_khoroji_11,
            edite_khoroji_12,
            edite_khoroji_13,
            edite_khoroji_14,
            edite_khoroji_15,
            edite_khoroji_16,
            edite_khoroji_17,
            edite_khoroji_18,
            edite_khoroji_19,
            edite_khoroji_20;

    /**
     * Row labels. Each shows the stored title or, when that title is empty, the default text خروجی
     * followed by the row number; tapping a label swaps it for the editor of the same row.
     */
    private TextView
            textViewkhoroji_1,
            textViewkhoroji_2,
            textViewkhoroji_3,
            textViewkhoroji_4,
            textViewkhoroji_5,
            textViewkhoroji_6,
            textViewkhoroji_7,
            textViewkhoroji_8,
            textViewkhoroji_9,
            textViewkhoroji_10,
            textViewkhoroji_11,
            textViewkhoroji_12,
            textViewkhoroji_13,
            textViewkhoroji_14,
            textViewkhoroji_15,
            textViewkhoroji_16,
            textViewkhoroji_17,
            textViewkhoroji_18,
            textViewkhoroji_19,
            textViewkhoroji_20;

    private int changeOut = 0;
    private ProgressDialog progressdialog;
    /**
     * Destination number from the "phone" extra. Every command on this screen goes to this one
     * number, whichever row or button sends it.
     */
    String phone;
    /**
     * onCreate sets Out1 to Out7 to "0"; after that only the three row-1 confirm handlers assign
     * Out1, and Out8 to Out20 keep Java's null default.
     */
    private String Out1,Out2,Out3,Out4,Out5,Out6,Out7,Out8,Out9,Out10,
            Out11,Out12,Out13,Out14,Out15,Out16,Out17,Out18,Out19,Out20;

    /**
     * Created at the start of onCreate, before any query. Every title, state and SIM lookup on
     * this screen, including those made later inside the SMS receivers, goes through this one
     * helper instance.
     */
    DBHeler dbHeler;

    /**
     * Device id from the "id" extra, default 0. The row handlers turn it into text for the
     * database calls and for sentCheck, so id 12 reaches them as "12".
     */
    int devid;
    int pva1,pva2,pva3;

    /**
     * Builds the screen in a fixed order: layout, header, extras, database reads, view lookups,
     * initial visibility, default titles, then listeners. The listeners read fields such as devid,
     * password, phone and the row views only when they run, so all of these must be assigned
     * before the first tap; attaching the listeners last is what makes that hold.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every findViewById below depends on this layout being set first; a lookup before it
        // would return null, and the first setVisibility or setText on that view would throw
        // NullPointerException.
        setContentView(R.layout.activity_vorodi_khorojibiisiim);
        Out1 = "0";
        Out2 = "0";
        Out3 = "0";
        Out4 = "0";
        Out5 = "0";
        Out6 = "0";
        Out7 = "0";
        TextView txt_header=findViewById(R.id.txt_header);
        ImageView img_back=findViewById(R.id.img_back);
        // The header text reads control of wireless electrical appliances; only the text of the
        // header view is changed here, the back icon keeps its layout.
        txt_header.setText("کنترل وسایل برقی بی سیم");
        // The back icon finishes the activity with no save, so a name still open in an editor is
        // dropped, and the receivers of a pending send go with the onDestroy call that follows.
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        VISIBILE= "1" ;

        // Extras are read once per instance. Both restarts, after a saved name and after a
        // delivered command, reuse getIntent, so the new instance gets the same phone, password
        // and id.
        phone = getIntent().getStringExtra("phone");
        password=getIntent().getStringExtra("password");
        // A missing "id" extra yields 0; every title read, state write and command on this screen
        // then works on device 0.
        devid=getIntent().getIntExtra("id",0);


        // One helper for the whole instance; the listeners and receivers created below reach it
        // through the enclosing activity.
        dbHeler = new DBHeler(this);

        Log.d("tagtagggtaggg", String.valueOf(devid));

        // This cursor over all wireless control rows only feeds the logging loop below and is
        // closed right after it; nothing from it reaches the views.
        Cursor Get_data_Device_bisim = dbHeler.getALLDevice_Control_bisim();
        Get_data_Device_bisim.moveToFirst();


        // Stored state per row, keyed by the row number as text from "1" to "20". A delivered
        // command restarts the activity, so these reads run again after every state write.
        String status1active=dbHeler.getControlState1Bisim(String.valueOf(devid),"1");
        String status2active=dbHeler.getControlState1Bisim(String.valueOf(devid),"2");
        String status3active=dbHeler.getControlState1Bisim(String.valueOf(devid),"3");
        String status4active=dbHeler.getControlState1Bisim(String.valueOf(devid),"4");
        String status5active=dbHeler.getControlState1Bisim(String.valueOf(devid),"5");
        String status6active=dbHeler.getControlState1Bisim(String.valueOf(devid),"6");
        String status7active=dbHeler.getControlState1Bisim(String.valueOf(devid),"7");
        String status8active=dbHeler.getControlState1Bisim(String.valueOf(devid),"8");
        String status9active=dbHeler.getControlState1Bisim(String.valueOf(devid),"9");
        String status10active=dbHeler.getControlState1Bisim(String.valueOf(devid),"10");
        String status11active=dbHeler.getControlState1Bisim(String.valueOf(devid),"11");
        String status12active=dbHeler.getControlState1Bisim(String.valueOf(devid),"12");
        String status13active=dbHeler.getControlState1Bisim(String.valueOf(devid),"13");
        String status14active=dbHeler.getControlState1Bisim(String.valueOf(devid),"14");
        String status15active=dbHeler.getControlState1Bisim(String.valueOf(devid),"15");
        String status16active=dbHeler.getControlState1Bisim(String.valueOf(devid),"16");
        String status17active=dbHeler.getControlState1Bisim(String.valueOf(devid),"17");
        String status18active=dbHeler.getControlState1Bisim(String.valueOf(devid),"18");
        String status19active=dbHeler.getControlState1Bisim(String.valueOf(devid),"19");
        String status20active=dbHeler.getControlState1Bisim(String.valueOf(devid),"20");

        Log.d("STATEMEEE", "onCreate: "+status18active);

        // Titles per row, read before any view lookup. An empty string means no custom name and
        // selects the default label further down. The values are captured at this point, so the
        // labels show the database as it was when this instance was created.
        String GET_Control_Title_1 = dbHeler.getControlTitleBisim(String.valueOf(devid),"1");
        String GET_Control_Title_2 = dbHeler.getControlTitleBisim(String.valueOf(devid),"2");
        String GET_Control_Title_3 = dbHeler.getControlTitleBisim(String.valueOf(devid),"3");
        String GET_Control_Title_4 = dbHeler.getControlTitleBisim(String.valueOf(devid),"4");
        String GET_Control_Title_5 = dbHeler.getControlTitleBisim(String.valueOf(devid),"5");
        String GET_Control_Title_6 = dbHeler.getControlTitleBisim(String.valueOf(devid),"6");
        String GET_Control_Title_7 = dbHeler.getControlTitleBisim(String.valueOf(devid),"7");
        String GET_Control_Title_8 = dbHeler.getControlTitleBisim(String.valueOf(devid),"8");
        String GET_Control_Title_9 = dbHeler.getControlTitleBisim(String.valueOf(devid),"9");
        String GET_Control_Title_10 = dbHeler.getControlTitleBisim(String.valueOf(devid),"10");
        String GET_Control_Title_11 = dbHeler.getControlTitleBisim(String.valueOf(devid),"11");
        String GET_Control_Title_12 = dbHeler.getControlTitleBisim(String.valueOf(devid),"12");
        String GET_Control_Title_13 = dbHeler.getControlTitleBisim(String.valueOf(devid),"13");
        String GET_Control_Title_14 = dbHeler.getControlTitleBisim(String.valueOf(devid),"14");
        String GET_Control_Title_15 = dbHeler.getControlTitleBisim(String.valueOf(devid),"15");
        String GET_Control_Title_16 = dbHeler.getControlTitleBisim(String.valueOf(devid),"16");
        String GET_Control_Title_17 = dbHeler.getControlTitleBisim(String.valueOf(devid),"17");
        String GET_Control_Title_18 = dbHeler.getControlTitleBisim(String.valueOf(devid),"18");
        String GET_Control_Title_19 = dbHeler.getControlTitleBisim(String.valueOf(devid),"19");
        String GET_Control_Title_20 = dbHeler.getControlTitleBisim(String.valueOf(devid),"20");



        // Three radio buttons per row, kept in local variables. After onCreate they are reachable
        // only through the listeners attached at the end of this method.
        RadioButton status1active_rb=findViewById(R.id.status1active);
        RadioButton status1deactive_rb=findViewById(R.id.status1deactive);
        RadioButton status1moment_rb=findViewById(R.id.status1moment);
        RadioButton status2active_rb=findViewById(R.id.status2active);
        RadioButton status2deactive_rb=findViewById(R.id.status2deactive);
        RadioButton status2moment_rb=findViewById(R.id.status2moment);
        RadioButton status3active_rb=findViewById(R.id.status3active);
        RadioButton status3deactive_rb=findViewById(R.id.status3deactive);
        RadioButton status3moment_rb=findViewById(R.id.status3moment);
        RadioButton status4active_rb=findViewById(R.id.status4active);
        RadioButton status4deactive_rb=findViewById(R.id.status4deactive);
        RadioButton status4moment_rb=findViewById(R.id.status4moment);
        RadioButton status5active_rb=findViewById(R.id.status5active);
        RadioButton status5deactive_rb=findViewById(R.id.status5deactive);
        RadioButton status5moment_rb=findViewById(R.id.status5moment);
        RadioButton status6active_rb=findViewById(R.id.status6active);
        RadioButton status6deactive_rb=findViewById(R.id.status6deactive);
        RadioButton status6moment_rb=findViewById(R.id.status6moment);
        RadioButton status7active_rb=findViewById(R.id.status7active);
        RadioButton status7deactive_rb=findViewById(R.id.status7deactive);
        RadioButton status7moment_rb=findViewById(R.id.status7moment);
        RadioButton status8active_rb=findViewById(R.id.status8active);
        RadioButton status8deactive_rb=findViewById(R.id.status8deactive);
        RadioButton status8moment_rb=findViewById(R.id.status8moment);
        RadioButton status9active_rb=findViewById(R.id.status9active);
        RadioButton status9deactive_rb=findViewById(R.id.status9deactive);
        RadioButton status9moment_rb=findViewById(R.id.status9moment);
        RadioButton status10active_rb=findViewById(R.id.status10active);
        RadioButton status10deactive_rb=findViewById(R.id.status10deactive);
        RadioButton status10moment_rb=findViewById(R.id.status10moment);
        RadioButton status11active_rb=findViewById(R.id.status11active);
        RadioButton status11deactive_rb=findViewById(R.id.status11deactive);
        RadioButton status11moment_rb=findViewById(R.id.status11moment);
        RadioButton status12active_rb=findViewById(R.id.status12active);
        RadioButton status12deactive_rb=findViewById(R.id.status12deactive);
        RadioButton status12moment_rb=findViewById(R.id.status12moment);
        RadioButton status13active_rb=findViewById(R.id.status13active);
        RadioButton status13deactive_rb=findViewById(R.id.status13deactive);
        RadioButton status13moment_rb=findViewById(R.id.status13moment);
        RadioButton status14active_rb=findViewById(R.id.status14active);
        RadioButton status14deactive_rb=findViewById(R.id.status14deactive);
        RadioButton status14moment_rb=findViewById(R.id.status14moment);
        RadioButton status15active_rb=findViewById(R.id.status15active);
        RadioButton status15deactive_rb=findViewById(R.id.status15deactive);
        RadioButton status15moment_rb=findViewById(R.id.status15moment);
        RadioButton status16active_rb=findViewById(R.id.status16active);
        RadioButton status16deactive_rb=findViewById(R.id.status16deactive);
        RadioButton status16moment_rb=findViewById(R.id.status16moment);
        RadioButton status17active_rb=findViewById(R.id.status17active);
        RadioButton status17deactive_rb=findViewById(R.id.status17deactive);
        RadioButton status17moment_rb=findViewById(R.id.status17moment);
        RadioButton status18active_rb=findViewById(R.id.status18active);
        RadioButton status18deactive_rb=findViewById(R.id.status18deactive);
        RadioButton status18moment_rb=findViewById(R.id.status18moment);
        RadioButton status19active_rb=findViewById(R.id.status19active);
        RadioButton status19deactive_rb=findViewById(R.id.status19deactive);
        RadioButton status19moment_rb=findViewById(R.id.status19moment);
        RadioButton status20active_rb=findViewById(R.id.status20active);
        RadioButton status20deactive_rb=findViewById(R.id.status20deactive);
        RadioButton status20moment_rb=findViewById(R.id.status20moment);







        // All sixty radio buttons start unchecked on every creation, including the restart that
        // follows a saved name or a delivered command.
        status1active_rb.setChecked(false);
        status2active_rb.setChecked(false);
        status3active_rb.setChecked(false);
        status4active_rb.setChecked(false);
        status5active_rb.setChecked(false);
        status6active_rb.setChecked(false);
        status7active_rb.setChecked(false);
        status8active_rb.setChecked(false);
        status9active_rb.setChecked(false);
        status10active_rb.setChecked(false);
        status11active_rb.setChecked(false);
        status12active_rb.setChecked(false);
        status13active_rb.setChecked(false);
        status14active_rb.setChecked(false);
        status15active_rb.setChecked(false);
        status16active_rb.setChecked(false);
        status17active_rb.setChecked(false);
        status18active_rb.setChecked(false);
        status19active_rb.setChecked(false);
        status20active_rb.setChecked(false);


        status1deactive_rb.setChecked(false);
        status2deactive_rb.setChecked(false);
        status3deactive_rb.setChecked(false);
        status4deactive_rb.setChecked(false);
        status5deactive_rb.setChecked(false);
        status6deactive_rb.setChecked(false);
        status7deactive_rb.setChecked(false);
        status8deactive_rb.setChecked(false);
        status9deactive_rb.setChecked(false);
        status10deactive_rb.setChecked(false);
        status11deactive_rb.setChecked(false);
        status12deactive_rb.setChecked(false);
        status13deactive_rb.setChecked(false);
        status14deactive_rb.setChecked(false);
        status15deactive_rb.setChecked(false);
        status16deactive_rb.setChecked(false);
        status17deactive_rb.setChecked(false);
        status18deactive_rb.setChecked(false);
        status19deactive_rb.setChecked(false);
        status20deactive_rb.setChecked(false);

        status1moment_rb.setChecked(false);
        status2moment_rb.setChecked(false);
        status3moment_rb.setChecked(false);
        status4moment_rb.setChecked(false);
        status5moment_rb.setChecked(false);
        status6moment_rb.setChecked(false);
        status7moment_rb.setChecked(false);
        status8moment_rb.setChecked(false);
        status9moment_rb.setChecked(false);
        status10moment_rb.setChecked(false);
        status11moment_rb.setChecked(false);
        status12moment_rb.setChecked(false);
        status13moment_rb.setChecked(false);
        status14moment_rb.setChecked(false);
        status15moment_rb.setChecked(false);
        status16moment_rb.setChecked(false);
        status17moment_rb.setChecked(false);
        status18moment_rb.setChecked(false);
        status19moment_rb.setChecked(false);
        status20moment_rb.setChecked(false);


        line_1 = findViewById(R.id.line_1);
        line_2 = findViewById(R.id.line_2);
        line_3 = findViewById(R.id.line_3);
        line_4 = findViewById(R.id.line_4);
        line_5 = findViewById(R.id.line_5);
        line_6 = findViewById(R.id.line_6);
        line_7 = findViewById(R.id.line_7);
        line_8 = findViewById(R.id.line_8);
        line_9 = findViewById(R.id.line_9);
        line_10 = findViewById(R.id.line_10);
        line_11 = findViewById(R.id.line_11);
        line_12 = findViewById(R.id.line_12);
        line_13 = findViewById(R.id.line_13);
        line_14 = findViewById(R.id.line_14);
        line_15 = findViewById(R.id.line_15);
        line_16 = findViewById(R.id.line_16);
        line_17 = findViewById(R.id.line_17);
        line_18 = findViewById(R.id.line_18);
        line_19 = findViewById(R.id.line_19);
        line_20 = findViewById(R.id.line_20);

        // Every row starts in label mode: container and editor hidden, label visible. A row leaves
        // label mode only through its label's click listener.
        line_1.setVisibility(View.GONE);
        line_2.setVisibility(View.GONE);
        line_3.setVisibility(View.GONE);
        line_4.setVisibility(View.GONE);
        line_5.setVisibility(View.GONE);
        line_6.setVisibility(View.GONE);
        line_7.setVisibility(View.GONE);
        line_8.setVisibility(View.GONE);
        line_9.setVisibility(View.GONE);
        line_10.setVisibility(View.GONE);
        line_11.setVisibility(View.GONE);
        line_12.setVisibility(View.GONE);
        line_13.setVisibility(View.GONE);
        line_14.setVisibility(View.GONE);
        line_15.setVisibility(View.GONE);
        line_16.setVisibility(View.GONE);
        line_17.setVisibility(View.GONE);
        line_18.setVisibility(View.GONE);
        line_19.setVisibility(View.GONE);
        line_20.setVisibility(View.GONE);

        // Labels are looked up here, before the titles are applied to them further down; setText
        // on a label field still unassigned would throw NullPointerException.
        textViewkhoroji_1 = findViewById(R.id.textViewkhoroji_1);
        textViewkhoroji_2 = findViewById(R.id.textViewkhoroji_2);
        textViewkhoroji_3 = findViewById(R.id.textViewkhoroji_3);
        textViewkhoroji_4 = findViewById(R.id.textViewkhoroji_4);
        textViewkhoroji_5 = findViewById(R.id.textViewkhoroji_5);
        textViewkhoroji_6 = findViewById(R.id.textViewkhoroji_6);
        textViewkhoroji_7 = findViewById(R.id.textViewkhoroji_7);
        textViewkhoroji_8 = findViewById(R.id.textViewkhoroji_8);
        textViewkhoroji_9 = findViewById(R.id.textViewkhoroji_9);
        textViewkhoroji_10 = findViewById(R.id.textViewkhoroji_10);
        textViewkhoroji_11 = findViewById(R.id.textViewkhoroji_11);
        textViewkhoroji_12 = findViewById(R.id.textViewkhoroji_12);
        textViewkhoroji_13 = findViewById(R.id.textViewkhoroji_13);
        textViewkhoroji_14 = findViewById(R.id.textViewkhoroji_14);
        textViewkhoroji_15 = findViewById(R.id.textViewkhoroji_15);
        textViewkhoroji_16 = findViewById(R.id.textViewkhoroji_16);
        textViewkhoroji_17 = findViewById(R.id.textViewkhoroji_17);
        textViewkhoroji_18 = findViewById(R.id.textViewkhoroji_18);
        textViewkhoroji_19 = findViewById(R.id.textViewkhoroji_19);
        textViewkhoroji_20 = findViewById(R.id.textViewkhoroji_20);

        edite_khoroji_7 = findViewById(R.id.edite_khoroji_7);
        edite_khoroji_6 = findViewById(R.id.edite_khoroji_6);
        edite_khoroji_5 = findViewById(R.id.edite_khoroji_5);
        edite_khoroji_4 = findViewById(R.id.edite_khoroji_4);
        edite_khoroji_3 = findViewById(R.id.edite_khoroji_3);
        edite_khoroji_2 = findViewById(R.id.edite_khoroji_2);
        edite_khoroji_1 = findViewById(R.id.edite_khoroji_1);
        edite_khoroji_8 = findViewById(R.id.edite_khoroji_8);
        edite_khoroji_9 = findViewById(R.id.edite_khoroji_9);
        edite_khoroji_10 = findViewById(R.id.edite_khoroji_10);
        edite_khoroji_11 = findViewById(R.id.edite_khoroji_11);
        edite_khoroji_12 = findViewById(R.id.edite_khoroji_12);
        edite_khoroji_13 = findViewById(R.id.edite_khoroji_13);
        edite_khoroji_14 = findViewById(R.id.edite_khoroji_14);
        edite_khoroji_15 = findViewById(R.id.edite_khoroji_15);
        edite_khoroji_16 = findViewById(R.id.edite_khoroji_16);
        edite_khoroji_17 = findViewById(R.id.edite_khoroji_17);
        edite_khoroji_18 = findViewById(R.id.edite_khoroji_18);
        edite_khoroji_19 = findViewById(R.id.edite_khoroji_19);
        edite_khoroji_20 = findViewById(R.id.edite_khoroji_20);


        imageic_cancel1 = findViewById(R.id.imageic_cancel1);
        imageic_cancel2= findViewById(R.id.imageic_cancel2);
        imageic_cancel3= findViewById(R.id.imageic_cancel3);
        imageic_cancel4 = findViewById(R.id.imageic_cancel4);
        imageic_cancel5 = findViewById(R.id.imageic_cancel5);
        imageic_cancel6 = findViewById(R.id.imageic_cancel6);
        imageic_cancel7 = findViewById(R.id.imageic_cancel7);
        imageic_cancel8 = findViewById(R.id.imageic_cancel8);
        imageic_cancel9 = findViewById(R.id.imageic_cancel9);
        imageic_cancel10 = findViewById(R.id.imageic_cancel10);
        imageic_cancel11 = findViewById(R.id.imageic_cancel11);
        imageic_cancel12 = findViewById(R.id.imageic_cancel12);
        imageic_cancel13 = findViewById(R.id.imageic_cancel13);
        imageic_cancel14 = findViewById(R.id.imageic_cancel14);
        imageic_cancel15 = findViewById(R.id.imageic_cancel15);
        imageic_cancel16 = findViewById(R.id.imageic_cancel16);
        imageic_cancel17 = findViewById(R.id.imageic_cancel17);
        imageic_cancel18 = findViewById(R.id.imageic_cancel18);
        imageic_cancel19 = findViewById(R.id.imageic_cancel19);
        imageic_cancel20 = findViewById(R.id.imageic_cancel20);


        imageic_check1 = findViewById(R.id.imageic_check1);
        imageic_check2 = findViewById(R.id.imageic_check2);
        imageic_check3 = findViewById(R.id.imageic_check3);
        imageic_check4= findViewById(R.id.imageic_check4);
        imageic_check5= findViewById(R.id.imageic_check5);
        imageic_check6= findViewById(R.id.imageic_check6);
        imageic_check7 = findViewById(R.id.imageic_check7);
        imageic_check8 = findViewById(R.id.imageic_check8);
        imageic_check9 = findViewById(R.id.imageic_check9);
        imageic_check10 = findViewById(R.id.imageic_check10);
        imageic_check11= findViewById(R.id.imageic_check11);
        imageic_check12= findViewById(R.id.imageic_check12);
        imageic_check13 = findViewById(R.id.imageic_check13);
        imageic_check14 = findViewById(R.id.imageic_check14);
        imageic_check15 = findViewById(R.id.imageic_check15);
        imageic_check16 = findViewById(R.id.imageic_check16);
        imageic_check17= findViewById(R.id.imageic_check17);
        imageic_check18= findViewById(R.id.imageic_check18);
        imageic_check19 = findViewById(R.id.imageic_check19);
        imageic_check20 = findViewById(R.id.imageic_check20);


        // Editors start hidden together with their containers, so at start each row shows its
        // label instead of its editor.
        edite_khoroji_1.setVisibility(View.GONE);
        edite_khoroji_2.setVisibility(View.GONE);
        edite_khoroji_3.setVisibility(View.GONE);
        edite_khoroji_4.setVisibility(View.GONE);
        edite_khoroji_5.setVisibility(View.GONE);
        edite_khoroji_6.setVisibility(View.GONE);
        edite_khoroji_7.setVisibility(View.GONE);
        edite_khoroji_8.setVisibility(View.GONE);
        edite_khoroji_9.setVisibility(View.GONE);
        edite_khoroji_10.setVisibility(View.GONE);
        edite_khoroji_11.setVisibility(View.GONE);
        edite_khoroji_12.setVisibility(View.GONE);
        edite_khoroji_13.setVisibility(View.GONE);
        edite_khoroji_14.setVisibility(View.GONE);
        edite_khoroji_15.setVisibility(View.GONE);
        edite_khoroji_16.setVisibility(View.GONE);
        edite_khoroji_17.setVisibility(View.GONE);
        edite_khoroji_18.setVisibility(View.GONE);
        edite_khoroji_19.setVisibility(View.GONE);
        edite_khoroji_20.setVisibility(View.GONE);



        // The loop writes columns 1 to 5 of each row to the log and nothing else; no field or view
        // is changed by it.
        while (Get_data_Device_bisim.moveToNext()) {

            Log.d("GET_Control", "control_ID =   " + Get_data_Device_bisim.getInt(1) + "/n" +
                    "control_DEVICE_ID =   " + Get_data_Device_bisim.getString(2) + "/n" +
                    "control_STATUS =   " + Get_data_Device_bisim.getString(3) + "/n" +
                    "control_STATE =   " + Get_data_Device_bisim.getString(4) + "/n" +
                    "control_DEVICE_name =   " + Get_data_Device_bisim.getString(5));

        }
        // Closed once logging ends; later queries open cursors of their own, so this one is not
        // needed again.
        Get_data_Device_bisim.close();


        // An empty stored title selects the default label, for row 1 the word خروجی, meaning
        // output, followed by 1. equalsIgnoreCase on a null title would throw
        // NullPointerException, so getControlTitleBisim has to return a string for every row.
        if (GET_Control_Title_1.equalsIgnoreCase("")) {
            textViewkhoroji_1.setText("خروجی 1");
        } else {
            textViewkhoroji_1.setText(GET_Control_Title_1);
        }
        // Same rule for row 2: a stored title of "" shows خروجی 2, and anything else, even a
        // single space, is shown exactly as stored.
        if (GET_Control_Title_2.equalsIgnoreCase("")) {
            textViewkhoroji_2.setText("خروجی 2");
        }else {
            textViewkhoroji_2.setText(GET_Control_Title_2);
        }
        if (GET_Control_Title_3.equalsIgnoreCase("")) {
            textViewkhoroji_3.setText("خروجی 3");
        }else {
            textViewkhoroji_3.setText(GET_Control_Title_3);
        }
        if (GET_Control_Title_4.equalsIgnoreCase("")) {
            textViewkhoroji_4.setText("خروجی 4");
        }else {
            textViewkhoroji_4.setText(GET_Control_Title_4);
        }
        if (GET_Control_Title_5.equalsIgnoreCase("")) {
            textViewkhoroji_5.setText("خروجی 5");
        }  else {
            textViewkhoroji_5.setText(GET_Control_Title_5);
        }
        if (GET_Control_Title_6.equalsIgnoreCase("")) {
            textViewkhoroji_6.setText("خروجی 6");
        }  else {
            textViewkhoroji_6.setText(GET_Control_Title_6);
        }
        if (GET_Control_Title_7.equalsIgnoreCase("")) {
            textViewkhoroji_7.setText("خروجی 7");
        }   else {
            textViewkhoroji_7.setText(GET_Control_Title_7);
        }
        if (GET_Control_Title_8.equalsIgnoreCase("")) {
            textViewkhoroji_8.setText("خروجی 8");
        }  else {
            textViewkhoroji_8.setText(GET_Control_Title_8);
        }

        if (GET_Control_Title_9.equalsIgnoreCase("")) {
            textViewkhoroji_9.setText("خروجی 9");
        }  else {
            textViewkhoroji_9.setText(GET_Control_Title_9);
        }

        // Row 10 falls back to خروجی 10; in each of the twenty branches the default ends with that
        // row's own number, written out by hand.
        if (GET_Control_Title_10.equalsIgnoreCase("")) {
            textViewkhoroji_10.setText("خروجی 10");
        }  else {
            textViewkhoroji_10.setText(GET_Control_Title_10);
        }


        if (GET_Control_Title_11.equalsIgnoreCase("")) {
            textViewkhoroji_11.setText("خروجی 11");
        }   else {
            textViewkhoroji_11.setText(GET_Control_Title_11);
        }

        if (GET_Control_Title_12.equalsIgnoreCase("")) {
            textViewkhoroji_12.setText("خروجی 12");
        } else {
            textViewkhoroji_12.setText(GET_Control_Title_12);
        }

        if (GET_Control_Title_13.equalsIgnoreCase("")) {
            textViewkhoroji_13.setText("خروجی 13");
        }  else {
            textViewkhoroji_13.setText(GET_Control_Title_13);
        }



        if (GET_Control_Title_14.equalsIgnoreCase("")) {
            textViewkhoroji_14.setText("خروجی 14");
        }   else {
            textViewkhoroji_14.setText(GET_Control_Title_14);
        }

        if (GET_Control_Title_15.equalsIgnoreCase("")) {
            textViewkhoroji_15.setText("خروجی 15");
        }   else {
            textViewkhoroji_15.setText(GET_Control_Title_15);
        }

        if (GET_Control_Title_16.equalsIgnoreCase("")) {
            textViewkhoroji_16.setText("خروجی 16");
        }  else {
            textViewkhoroji_16.setText(GET_Control_Title_16);
        }



        if (GET_Control_Title_17.equalsIgnoreCase("")) {
            textViewkhoroji_17.setText("خروجی 17");
        }  else {
            textViewkhoroji_17.setText(GET_Control_Title_17);
        }


        if (GET_Control_Title_18.equalsIgnoreCase("")) {
            textViewkhoroji_18.setText("خروجی 18");
        } else {
            textViewkhoroji_18.setText(GET_Control_Title_18);
        }

        if (GET_Control_Title_19.equalsIgnoreCase("")) {
            textViewkhoroji_19.setText("خروجی 19");
        }else {
            textViewkhoroji_19.setText(GET_Control_Title_19);
        }

        // Last of the twenty title checks; a name saved as "" on row 20 brings back خروجی 20 after
        // the restart.
        if (GET_Control_Title_20.equalsIgnoreCase("")) {
            textViewkhoroji_20.setText("خروجی 20");
        }  else {
            textViewkhoroji_20.setText(GET_Control_Title_20);
        }

        // deviceId reads the same "id" extra as devid, with the same default of 0. The handlers below
        // all use devid.
        deviceId =  getIntent().getIntExtra("id", 0);


        // Opening row 7 for editing: label hidden, container and editor shown, editor loaded with
        // the stored text for row "7". Listeners are attached for rows 7 down to 1 and then 8 to
        // 20; the order of attaching does not affect behaviour.
        textViewkhoroji_7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                line_7.setVisibility(View.VISIBLE);
                edite_khoroji_7.setVisibility(View.VISIBLE);
                textViewkhoroji_7.setVisibility(View.GONE);
                // Reloaded from the database on every open, so the editor shows the last saved
                // name and not text left over from a cancelled edit.
                edite_khoroji_7.setText(dbHeler.Get_text_Device_Control_bisim(devid, "7"));

            }
        });

        textViewkhoroji_6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                line_6.setVisibility(View.VISIBLE);
                edite_khoroji_6.setVisibility(View.VISIBLE);
                textViewkhoroji_6.setVisibility(View.GONE);
                edite_khoroji_6.setText(dbHeler.Get_text_Device_Control_bisim(devid, "6"));

            }
        });

        textViewkhoroji_5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                line_5.setVisibility(View.VISIBLE);
                edite_khoroji_5.setVisibility(View.VISIBLE);
                textViewkhoroji_5.setVisibility(View.GONE);
                edite_khoroji_5.setText(dbHeler.Get_text_Device_Control_bisim(devid, "5"));

            }
        });

        textViewkhoroji_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                line_4.setVisibility(View.VISIBLE);
                edite_khoroji_4.setVisibility(View.VISIBLE);
                textViewkhoroji_4.setVisibility(View.GONE);
                edite_khoroji_4.setText (dbHeler.Get_text_Device_Control_bisim(devid, "4"));

            }
        });

        textViewkhoroji_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                line_3.setVisibility(View.VISIBLE);
                edite_khoroji_3.setVisibility(View.VISIBLE);
                textViewkhoroji_3.setVisibility(View.GONE);
                edite_khoroji_3.setText (dbHeler.Get_text_Device_Control_bisim(devid, "3"));

            }
        });
        textViewkhoroji_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                line_2.setVisibility(View.VISIBLE);
                edite_khoroji_2.setVisibility(View.VISIBLE);
                textViewkhoroji_2.setVisibility(View.GONE);
                edite_khoroji_2.setText (dbHeler.Get_text_Device_Control_bisim(devid, "2"));

            }
        });

        textViewkhoroji_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                line_1.setVisibility(View.VISIBLE);
                edite_khoroji_1.setVisibility(View.VISIBLE);
                textViewkhoroji_1.setVisibility(View.GONE);
                // Rows 1 and 8 to 20 call toString on the result, which needs a non-null value
                // from Get_text_Device_Control_bisim; rows 2 to 7 pass the result to setText
                // directly.
                edite_khoroji_1.setText (dbHeler.Get_text_Device_Control_bisim(devid, "1").toString());

            }
        });
        textViewkhoroji_8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                line_8.setVisibility(View.VISIBLE);
                edite_khoroji_8.setVisibility(View.VISIBLE);
                textViewkhoroji_8.setVisibility(View.GONE);
                edite_khoroji_8.setText (dbHeler.Get_text_Device_Control_bisim(devid, "8").toString());

            }
        });
        textViewkhoroji_9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                line_9.setVisibility(View.VISIBLE);
                edite_khoroji_9.setVisibility(View.VISIBLE);
                textViewkhoroji_9.setVisibility(View.GONE);
                edite_khoroji_9.setText (dbHeler.Get_text_Device_Control_bisim(devid, "9").toString());

            }
        });
        textViewkhoroji_10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                line_10.setVisibility(View.VISIBLE);
                edite_khoroji_10.setVisibility(View.VISIBLE);
                textViewkhoroji_10.setVisibility(View.GONE);
                edite_khoroji_10.setText (dbHeler.Get_text_Device_Control_bisim(devid, "10").toString());

            }
        });
        textViewkhoroji_11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                line_11.setVisibility(View.VISIBLE);
                edite_khoroji_11.setVisibility(View.VISIBLE);
                textViewkhoroji_11.setVisibility(View.GONE);
                edite_khoroji_11.setText (dbHeler.Get_text_Device_Control_bisim(devid, "11").toString());

            }
        });
        textViewkhoroji_12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                line_12.setVisibility(View.VISIBLE);
                edite_khoroji_12.setVisibility(View.VISIBLE);
                textViewkhoroji_12.setVisibility(View.GONE);
                edite_khoroji_12.setText (dbHeler.Get_text_Device_Control_bisim(devid, "12").toString());

            }
        });
        textViewkhoroji_13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                line_13.setVisibility(View.VISIBLE);
                edite_khoroji_13.setVisibility(View.VISIBLE);
                textViewkhoroji_13.setVisibility(View.GONE);
                edite_khoroji_13.setText (dbHeler.Get_text_Device_Control_bisim(devid, "13").toString());

            }
        });
        textViewkhoroji_14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                line_14.setVisibility(View.VISIBLE);
                edite_khoroji_14.setVisibility(View.VISIBLE);
                textViewkhoroji_14.setVisibility(View.GONE);
                edite_khoroji_14.setText (dbHeler.Get_text_Device_Control_bisim(devid, "14").toString());

            }
        });
        textViewkhoroji_15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                line_15.setVisibility(View.VISIBLE);
                edite_khoroji_15.setVisibility(View.VISIBLE);
                textViewkhoroji_15.setVisibility(View.GONE);
                edite_khoroji_15.setText (dbHeler.Get_text_Device_Control_bisim(devid, "15").toString());

            }
        });
        textViewkhoroji_16.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                line_16.setVisibility(View.VISIBLE);
                edite_khoroji_16.setVisibility(View.VISIBLE);
                textViewkhoroji_16.setVisibility(View.GONE);
                edite_khoroji_16.setText (dbHeler.Get_text_Device_Control_bisim(devid, "16").toString());

            }
        });
        textViewkhoroji_17.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                line_17.setVisibility(View.VISIBLE);
                edite_khoroji_17.setVisibility(View.VISIBLE);
                textViewkhoroji_17.setVisibility(View.GONE);
                edite_khoroji_17.setText (dbHeler.Get_text_Device_Control_bisim(devid, "17").toString());

            }
        });
        textViewkhoroji_18.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                line_18.setVisibility(View.VISIBLE);
                edite_khoroji_18.setVisibility(View.VISIBLE);
                textViewkhoroji_18.setVisibility(View.GONE);
                edite_khoroji_18.setText (dbHeler.Get_text_Device_Control_bisim(devid, "18").toString());

            }
        });
        textViewkhoroji_19.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                line_19.setVisibility(View.VISIBLE);
                edite_khoroji_19.setVisibility(View.VISIBLE);
                textViewkhoroji_19.setVisibility(View.GONE);
                edite_khoroji_19.setText (dbHeler.Get_text_Device_Control_bisim(devid, "19").toString());

            }
        });
        textViewkhoroji_20.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                line_20.setVisibility(View.VISIBLE);
                edite_khoroji_20.setVisibility(View.VISIBLE);
                textViewkhoroji_20.setVisibility(View.GONE);
                edite_khoroji_20.setText (dbHeler.Get_text_Device_Control_bisim(devid, "20").toString());

            }
        });


        // Cancel only swaps the visibility back; nothing is written, and the label keeps the title
        // it received in onCreate.
        imageic_cancel7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                line_7.setVisibility(View.GONE);
                edite_khoroji_7.setVisibility(View.GONE);
                textViewkhoroji_7.setVisibility(View.VISIBLE);

            }
        });


        imageic_cancel6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                line_6.setVisibility(View.GONE);
                edite_khoroji_6.setVisibility(View.GONE);
                textViewkhoroji_6.setVisibility(View.VISIBLE);

            }
        });


        imageic_cancel5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                line_5.setVisibility(View.GONE);
                edite_khoroji_5.setVisibility(View.GONE);
                textViewkhoroji_5.setVisibility(View.VISIBLE);

            }
        });

        // Row 4 cancel: the editor is hidden with whatever was typed still in it, but that text is
        // never saved and the next open overwrites it.
        imageic_cancel4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                line_4.setVisibility(View.GONE);
                edite_khoroji_4.setVisibility(View.GONE);
                textViewkhoroji_4.setVisibility(View.VISIBLE);

            }
        });
        imageic_cancel3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                line_3.setVisibility(View.GONE);
                edite_khoroji_3.setVisibility(View.GONE);
                textViewkhoroji_3.setVisibility(View.VISIBLE);

            }
        });

        imageic_cancel2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                line_2.setVisibility(View.GONE);
                edite_khoroji_2.setVisibility(View.GONE);
                textViewkhoroji_2.setVisibility(View.VISIBLE);

            }
        });
        // Row 1 cancel, same as the others: no database call, no restart, so the other rows keep
        // any state they have on screen.
        imageic_cancel1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                line_1.setVisibility(View.GONE);
                edite_khoroji_1.setVisibility(View.GONE);
                textViewkhoroji_1.setVisibility(View.VISIBLE);

            }
        });

        imageic_cancel8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                line_8.setVisibility(View.GONE);
                edite_khoroji_8.setVisibility(View.GONE);
                textViewkhoroji_8.setVisibility(View.VISIBLE);

            }
        });

        imageic_cancel9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                line_9.setVisibility(View.GONE);
                edite_khoroji_9.setVisibility(View.GONE);
                textViewkhoroji_9.setVisibility(View.VISIBLE);

            }
        });
        imageic_cancel10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                line_10.setVisibility(View.GONE);
                edite_khoroji_10.setVisibility(View.GONE);
                textViewkhoroji_10.setVisibility(View.VISIBLE);

            }
        });

        imageic_cancel11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                line_11.setVisibility(View.GONE);
                edite_khoroji_11.setVisibility(View.GONE);
                textViewkhoroji_11.setVisibility(View.VISIBLE);

            }
        });

        imageic_cancel12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                line_12.setVisibility(View.GONE);
                edite_khoroji_12.setVisibility(View.GONE);
                textViewkhoroji_12.setVisibility(View.VISIBLE);

            }
        });
        imageic_cancel13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                line_13.setVisibility(View.GONE);
                edite_khoroji_13.setVisibility(View.GONE);
                textViewkhoroji_13.setVisibility(View.VISIBLE);

            }
        });

        imageic_cancel14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                line_14.setVisibility(View.GONE);
                edite_khoroji_14.setVisibility(View.GONE);
                textViewkhoroji_14.setVisibility(View.VISIBLE);

            }
        });

        imageic_cancel15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                line_15.setVisibility(View.GONE);
                edite_khoroji_15.setVisibility(View.GONE);
                textViewkhoroji_15.setVisibility(View.VISIBLE);

            }
        });
        imageic_cancel16.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                line_16.setVisibility(View.GONE);
                edite_khoroji_16.setVisibility(View.GONE);
                textViewkhoroji_16.setVisibility(View.VISIBLE);

            }
        });

        imageic_cancel17.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                line_17.setVisibility(View.GONE);
                edite_khoroji_17.setVisibility(View.GONE);
                textViewkhoroji_17.setVisibility(View.VISIBLE);

            }
        });

        imageic_cancel18.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                line_18.setVisibility(View.GONE);
                edite_khoroji_18.setVisibility(View.GONE);
                textViewkhoroji_18.setVisibility(View.VISIBLE);

            }
        });
        imageic_cancel19.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                line_19.setVisibility(View.GONE);
                edite_khoroji_19.setVisibility(View.GONE);
                textViewkhoroji_19.setVisibility(View.VISIBLE);

            }
        });

        imageic_cancel20.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                line_20.setVisibility(View.GONE);
                edite_khoroji_20.setVisibility(View.GONE);
                textViewkhoroji_20.setVisibility(View.VISIBLE);

            }
        });


        // Saving row 7: the editor text becomes the row's title, a toast confirms, and the
        // activity restarts itself so that onCreate shows the new title.
        imageic_check7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                line_7.setVisibility(View.GONE);
                edite_khoroji_7.setVisibility(View.GONE);
                textViewkhoroji_7.setVisibility(View.VISIBLE);
                // The text is stored exactly as typed with no trimming, so an empty editor stores
                // "" and the restarted screen falls back to خروجی 7.
                dbHeler.updateControl_title_text_bisim(devid, edite_khoroji_7.getText().toString(), "7");
                // The toast text says the remote names were updated; it is shown before finish, so
                // it stays on screen across the restart.
                Toast.makeText(control_vasayel_khane_bisim.this, " نام ریموت ها بروز رسانی شد", Toast.LENGTH_SHORT).show();
                // finish followed by startActivity(getIntent()) replaces this instance with a new
                // one built from the same extras. The visibility changes above apply only to the
                // instance being closed; the new one starts every row in label mode anyway.
                finish();


                // startActivity still works after finish in the same handler, because finish only
                // schedules the close of this activity.
                startActivity(getIntent());

            }
        });

        imageic_check6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                line_6.setVisibility(View.GONE);
                edite_khoroji_6.setVisibility(View.GONE);
                textViewkhoroji_6.setVisibility(View.VISIBLE);
                // For row 6 the name is stored under control "6" of devid; saving Lamp shows Lamp
                // on the sixth label once the restarted screen has read its titles.
                dbHeler.updateControl_title_text_bisim(devid, edite_khoroji_6.getText().toString(), "6");
                Toast.makeText(control_vasayel_khane_bisim.this, " نام ریموت ها بروز رسانی شد", Toast.LENGTH_SHORT).show();
                finish();


                startActivity(getIntent());

            }
        });

        imageic_check5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                line_5.setVisibility(View.GONE);
                edite_khoroji_5.setVisibility(View.GONE);
                textViewkhoroji_5.setVisibility(View.VISIBLE);
                // Row 5 save. The database write happens before finish, so the restarted instance
                // reads the new title in its own onCreate.
                dbHeler.updateControl_title_text_bisim(devid, edite_khoroji_5.getText().toString(), "5");
                Toast.makeText(control_vasayel_khane_bisim.this, " نام ریموت ها بروز رسانی شد", Toast.LENGTH_SHORT).show();
                finish();


                startActivity(getIntent());

            }
        });


        imageic_check4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                line_4.setVisibility(View.GONE);
                edite_khoroji_4.setVisibility(View.GONE);
                textViewkhoroji_4.setVisibility(View.VISIBLE);
                // Row 4 save; a name equal to the stored one is written again and still restarts
                // the screen.
                dbHeler.updateControl_title_text_bisim(devid, edite_khoroji_4.getText().toString(), "4");
                Toast.makeText(control_vasayel_khane_bisim.this, " نام ریموت ها بروز رسانی شد", Toast.LENGTH_SHORT).show();
                finish();


                startActivity(getIntent());

            }
        });


        imageic_check3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                line_3.setVisibility(View.GONE);
                edite_khoroji_3.setVisibility(View.GONE);
                textViewkhoroji_3.setVisibility(View.VISIBLE);
                // Row 3 save: toast, finish and restart follow the write in this order for every
                // row, whatever text was entered.
                dbHeler.updateControl_title_text_bisim(devid, edite_khoroji_3.getText().toString(), "3");
                Toast.makeText(control_vasayel_khane_bisim.this, " نام ریموت ها بروز رسانی شد", Toast.LENGTH_SHORT).show();
                finish();


                startActivity(getIntent());

            }
        });

        imageic_check2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                line_2.setVisibility(View.GONE);
                edite_khoroji_2.setVisibility(View.GONE);
                textViewkhoroji_2.setVisibility(View.VISIBLE);
                // Row 2 save; this handler differs from the row 3 one only in the editor it reads
                // and the row number passed as text.
                dbHeler.updateControl_title_text_bisim(devid, edite_khoroji_2.getText().toString(), "2");
                Toast.makeText(control_vasayel_khane_bisim.this, " نام ریموت ها بروز رسانی شد", Toast.LENGTH_SHORT).show();
                finish();
                startActivity(getIntent());
            }
        });
        imageic_check1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                line_1.setVisibility(View.GONE);
                edite_khoroji_1.setVisibility(View.GONE);
                textViewkhoroji_1.setVisibility(View.VISIBLE);
                // Row 1 logs the typed name before writing it; rows 1 and 8 to 20 log this way,
                // rows 2 to 7 do not.
                Log.d("GET___Baassiim_Title", "statusHOW onCreate:   EditeName   " + edite_khoroji_1.getText().toString());
                dbHeler.updateControl_title_text_bisim(devid, edite_khoroji_1.getText().toString(), "1");
                Toast.makeText(control_vasayel_khane_bisim.this, " نام ریموت ها بروز رسانی شد", Toast.LENGTH_SHORT).show();
                finish();
                startActivity(getIntent());
            }
        });

        imageic_check8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                line_8.setVisibility(View.GONE);
                edite_khoroji_8.setVisibility(View.GONE);
                textViewkhoroji_8.setVisibility(View.VISIBLE);
                Log.d("GET___Baassiim_Title", "statusHOW onCreate:   EditeName   " + edite_khoroji_8.getText().toString());
                // Row 8 save: with the text Fan, the stored title of control "8" becomes Fan and
                // the eighth label shows it after the restart.
                dbHeler.updateControl_title_text_bisim(devid, edite_khoroji_8.getText().toString(), "8");
                Toast.makeText(control_vasayel_khane_bisim.this, " نام ریموت ها بروز رسانی شد", Toast.LENGTH_SHORT).show();
                finish();
                startActivity(getIntent());
            }

        });


        imageic_check9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                line_9.setVisibility(View.GONE);
                edite_khoroji_9.setVisibility(View.GONE);
                textViewkhoroji_9.setVisibility(View.VISIBLE);
                Log.d("GET___Baassiim_Title", "statusHOW onCreate:   EditeName   " + edite_khoroji_9.getText().toString());
                dbHeler.updateControl_title_text_bisim(devid, edite_khoroji_9.getText().toString(), "9");
                Toast.makeText(control_vasayel_khane_bisim.this, " نام ریموت ها بروز رسانی شد", Toast.LENGTH_SHORT).show();
                finish();
                startActivity(getIntent());
            }

        });


        imageic_check10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                line_10.setVisibility(View.GONE);
                edite_khoroji_10.setVisibility(View.GONE);
                textViewkhoroji_10.setVisibility(View.VISIBLE);
                Log.d("GET___Baassiim_Title", "statusHOW onCreate:   EditeName   " + edite_khoroji_10.getText().toString());
                // Row 10 passes "10" as text. Row keys for titles and states are the plain decimal
                // row number, so row 1 is "1", unlike the two-digit segment in the command texts
                // where row 1 appears as 01.
                dbHeler.updateControl_title_text_bisim(devid, edite_khoroji_10.getText().toString(), "10");
                Toast.makeText(control_vasayel_khane_bisim.this, " نام ریموت ها بروز رسانی شد", Toast.LENGTH_SHORT).show();
                finish();
                startActivity(getIntent());
            }

        });


        imageic_check11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                line_11.setVisibility(View.GONE);
                edite_khoroji_11.setVisibility(View.GONE);
                textViewkhoroji_11.setVisibility(View.VISIBLE);
                Log.d("GET___Baassiim_Title", "statusHOW onCreate:   EditeName   " + edite_khoroji_11.getText().toString());
                dbHeler.updateControl_title_text_bisim(devid, edite_khoroji_11.getText().toString(), "11");
                Toast.makeText(control_vasayel_khane_bisim.this, " نام ریموت ها بروز رسانی شد", Toast.LENGTH_SHORT).show();
                finish();
                startActivity(getIntent());
            }

        });


        imageic_check12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                line_12.setVisibility(View.GONE);
                edite_khoroji_12.setVisibility(View.GONE);
                textViewkhoroji_12.setVisibility(View.VISIBLE);
                Log.d("GET___Baassiim_Title", "statusHOW onCreate:   EditeName   " + edite_khoroji_12.getText().toString());
                dbHeler.updateControl_title_text_bisim(devid, edite_khoroji_12.getText().toString(), "12");
                Toast.makeText(control_vasayel_khane_bisim.this, " نام ریموت ها بروز رسانی شد", Toast.LENGTH_SHORT).show();
                finish();
                startActivity(getIntent());
            }

        });


        imageic_check13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                line_13.setVisibility(View.GONE);
                edite_khoroji_13.setVisibility(View.GONE);
                textViewkhoroji_13.setVisibility(View.VISIBLE);
                Log.d("GET___Baassiim_Title", "statusHOW onCreate:   EditeName   " + edite_khoroji_13.getText().toString());
                dbHeler.updateControl_title_text_bisim(devid, edite_khoroji_13.getText().toString(), "13");
                Toast.makeText(control_vasayel_khane_bisim.this, " نام ریموت ها بروز رسانی شد", Toast.LENGTH_SHORT).show();
                finish();
                startActivity(getIntent());
            }

        });


        imageic_check14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                line_14.setVisibility(View.GONE);
                edite_khoroji_14.setVisibility(View.GONE);
                textViewkhoroji_14.setVisibility(View.VISIBLE);
                Log.d("GET___Baassiim_Title", "statusHOW onCreate:   EditeName   " + edite_khoroji_14.getText().toString());
                // Row 14 save, the same sequence as the others: hide editor, write, toast, finish,
                // restart.
                dbHeler.updateControl_title_text_bisim(devid, edite_khoroji_14.getText().toString(), "14");
                Toast.makeText(control_vasayel_khane_bisim.this, " نام ریموت ها بروز رسانی شد", Toast.LENGTH_SHORT).show();
                finish();
                startActivity(getIntent());
            }

        });



        imageic_check15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                line_15.setVisibility(View.GONE);
                edite_khoroji_15.setVisibility(View.GONE);
                textViewkhoroji_15.setVisibility(View.VISIBLE);
                Log.d("GET___Baassiim_Title", "statusHOW onCreate:   EditeName   " + edite_khoroji_15.getText().toString());
                dbHeler.updateControl_title_text_bisim(devid, edite_khoroji_15.getText().toString(), "15");
                Toast.makeText(control_vasayel_khane_bisim.this, " نام ریموت ها بروز رسانی شد", Toast.LENGTH_SHORT).show();
                finish();
                startActivity(getIntent());
            }

        });



        imageic_check16.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                line_16.setVisibility(View.GONE);
                edite_khoroji_16.setVisibility(View.GONE);
                textViewkhoroji_16.setVisibility(View.VISIBLE);
                Log.d("GET___Baassiim_Title", "statusHOW onCreate:   EditeName   " + edite_khoroji_16.getText().toString());
                dbHeler.updateControl_title_text_bisim(devid, edite_khoroji_16.getText().toString(), "16");
                Toast.makeText(control_vasayel_khane_bisim.this, " نام ریموت ها بروز رسانی شد", Toast.LENGTH_SHORT).show();
                finish();
                startActivity(getIntent());
            }

        });



        imageic_check17.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                line_17.setVisibility(View.GONE);
                edite_khoroji_17.setVisibility(View.GONE);
                textViewkhoroji_17.setVisibility(View.VISIBLE);
                Log.d("GET___Baassiim_Title", "statusHOW onCreate:   EditeName   " + edite_khoroji_17.getText().toString());
                dbHeler.updateControl_title_text_bisim(devid, edite_khoroji_17.getText().toString(), "17");
                Toast.makeText(control_vasayel_khane_bisim.this, " نام ریموت ها بروز رسانی شد", Toast.LENGTH_SHORT).show();
                finish();
                startActivity(getIntent());
            }

        });




        imageic_check18.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                line_18.setVisibility(View.GONE);
                edite_khoroji_18.setVisibility(View.GONE);
                textViewkhoroji_18.setVisibility(View.VISIBLE);
                Log.d("GET___Baassiim_Title", "statusHOW onCreate:   EditeName   " + edite_khoroji_18.getText().toString());
                dbHeler.updateControl_title_text_bisim(devid, edite_khoroji_18.getText().toString(), "18");
                Toast.makeText(control_vasayel_khane_bisim.this, " نام ریموت ها بروز رسانی شد", Toast.LENGTH_SHORT).show();
                finish();
                startActivity(getIntent());
            }

        });


        imageic_check19.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                line_19.setVisibility(View.GONE);
                edite_khoroji_19.setVisibility(View.GONE);
                textViewkhoroji_19.setVisibility(View.VISIBLE);
                Log.d("GET___Baassiim_Title", "statusHOW onCreate:   EditeName   " + edite_khoroji_19.getText().toString());
                dbHeler.updateControl_title_text_bisim(devid, edite_khoroji_19.getText().toString(), "19");
                Toast.makeText(control_vasayel_khane_bisim.this, " نام ریموت ها بروز رسانی شد", Toast.LENGTH_SHORT).show();
                finish();
                startActivity(getIntent());
            }

        });



        imageic_check20.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                line_20.setVisibility(View.GONE);
                edite_khoroji_20.setVisibility(View.GONE);
                textViewkhoroji_20.setVisibility(View.VISIBLE);
                Log.d("GET___Baassiim_Title", "statusHOW onCreate:   EditeName   " + edite_khoroji_20.getText().toString());
                // Row 20 save, the last of the twenty handlers that each write one title and
                // restart the screen.
                dbHeler.updateControl_title_text_bisim(devid, edite_khoroji_20.getText().toString(), "20");
                Toast.makeText(control_vasayel_khane_bisim.this, " نام ریموت ها بروز رسانی شد", Toast.LENGTH_SHORT).show();
                finish();
                startActivity(getIntent());
            }

        });

        // Row 1 active. A click opens a new confirmation dialog, and the command is sent only from
        // its positive button, so each confirmed click makes exactly one sentCheck call.
        status1active_rb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ALERT is built with this activity as context; its buttons take
                // View.OnClickListener objects, and each handler here dismisses the dialog itself.
                final ALERT mAlert = new ALERT(control_vasayel_khane_bisim.this);

                // Row 1 titles its dialog with Persian text meaning add device; rows 2 to 20 use
                // an English title instead, with the same behaviour.
                mAlert.setTitle("اضافه کردن دستگاه");

                mAlert.setIcon(android.R.drawable.ic_dialog_alert);

                // The message asks whether the send should be carried out; the positive button is
                // labelled بله, yes, and the negative خیر, no.
                mAlert.setMessage("آیا ارسال انجام شود؟");
                mAlert.setPositveButton("بله", new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Both branches make the same call, so the API level makes no difference
                        // for this button. With password 1234 the text is *1234*59*011*, and state
                        // "1" for control "1" is written only when the delivery report returns
                        // RESULT_OK.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            sentCheck("*" + password + "*59*011*", 2, String.valueOf(devid), "1", "1");
                        }else
                        {
                            sentCheck("*" + password + "*59*011*", 2, String.valueOf(devid), "1", "1");

                        }

                        // Out1 is set right after sentCheck returns, before the SMS has been sent
                        // or delivered, so it follows the confirmed choice and not the device's
                        // reply.
                        Out1 = "1";
                        mAlert.dismiss();
                    }
                });
                // Declining dismisses the dialog with no send, so no receiver is replaced and no
                // state is written; the radio button keeps the mark the click gave it until the
                // screen is rebuilt.
                mAlert.setNegativeButton("خیر", new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        mAlert.dismiss();
                    }
                });

                mAlert.show();
            }
        });



        // Row 1 deactive follows the same confirm-then-send flow as active, with a different
        // command text and state.
        status1deactive_rb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final ALERT mAlert = new ALERT(control_vasayel_khane_bisim.this);

                mAlert.setTitle("اضافه کردن دستگاه");

                mAlert.setIcon(android.R.drawable.ic_dialog_alert);

                mAlert.setMessage("آیا ارسال انجام شود؟");
                mAlert.setPositveButton("بله", new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            // With password 1234 the text is *1234*59*010*; the state passed on is
                            // "0", written for control "1" only after a delivered report.
                            sentCheck("*" + password + "*59*010*", 2, String.valueOf(devid), "0", "1");
                        }else
                        {
                            sentCheck("*" + password + "*59*010*", 2, String.valueOf(devid), "0", "1");

                        }
                        // Set to "0" whichever API branch ran, again before any report has
                        // arrived.
                        Out1 = "0";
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


        // Row 1 moment: confirmation, then a send whose command text ends in 012*.
        status1moment_rb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final ALERT mAlert = new ALERT(control_vasayel_khane_bisim.this);

                mAlert.setTitle("اضافه کردن دستگاه");

                mAlert.setIcon(android.R.drawable.ic_dialog_alert);

                mAlert.setMessage("آیا ارسال انجام شود؟");
                mAlert.setPositveButton("بله", new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            // Moment passes state "0", the same value as deactive, so after a
                            // delivered moment command row 1 is stored exactly as after a deactive
                            // one. Out1 is set inside each branch here, with the same result in
                            // both.
                            sentCheck("*" + password + "*59*012*", 2, String.valueOf(devid), "0", "1");
                            Out1 = "0";

                        }else
                        {
                            sentCheck("*" + password + "*59*012*", 2, String.valueOf(devid), "0", "1");
                            Out1 = "0";
                        }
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

        // Rows 2 to 20 repeat one template: confirmation, then sentCheck with a three-digit
        // segment after *59*, made of the row number in two digits and a last digit of 1 for
        // active, 0 for deactive or 2 for moment. None of these rows assigns an Out field.
        status2active_rb.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                final ALERT mAlert = new ALERT(control_vasayel_khane_bisim.this);
                // The English title differs from row 1's Persian one, but the dialog works the
                // same way.
                mAlert.setTitle("This is Error Warning");
                mAlert.setIcon(android.R.drawable.ic_dialog_alert);
                mAlert.setMessage("آیا ارسال انجام شود؟");

                mAlert.setPositveButton("بله", new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {


                        // Row 2 active: with password 1234 the text is *1234*59*021*; a delivered
                        // report writes state "1" for control "2" of devid.
                        sentCheck("*" + password + "*59*021*", 2, String.valueOf(devid), "1", "2");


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





        status2deactive_rb.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                final ALERT mAlert = new ALERT(control_vasayel_khane_bisim.this);
                mAlert.setTitle("This is Error Warning");
                mAlert.setIcon(android.R.drawable.ic_dialog_alert);
                mAlert.setMessage("آیا ارسال انجام شود؟");

                mAlert.setPositveButton("بله", new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {


                        // Row 2 deactive sends *1234*59*020* for password 1234; control "2" gets
                        // state "0" only once delivery is reported.
                        sentCheck("*" + password + "*59*020*", 2, String.valueOf(devid), "0", "2");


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



        status2moment_rb.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                final ALERT mAlert = new ALERT(control_vasayel_khane_bisim.this);
                mAlert.setTitle("This is Error Warning");
                mAlert.setIcon(android.R.drawable.ic_dialog_alert);
                mAlert.setMessage("آیا ارسال انجام شود؟");

                mAlert.setPositveButton("بله", new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {


                        // Row 2 moment ends in 022*; like deactive it carries state "0" into
                        // sentCheck, so the stored state after delivery is the same for both.
                        sentCheck("*" + password + "*59*022*", 2, String.valueOf(devid), "0", "2");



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






        status3active_rb.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                final ALERT mAlert = new ALERT(control_vasayel_khane_bisim.this);
                mAlert.setTitle("This is Error Warning");
                mAlert.setIcon(android.R.drawable.ic_dialog_alert);
                mAlert.setMessage("آیا ارسال انجام شود؟");

                mAlert.setPositveButton("بله", new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {


                        // Row 3 active, segment 031. If row 2's report is still pending when this
                        // is confirmed, that report is no longer received, because sentCheck swaps
                        // the receivers first, and row 2's state stays as it was.
                        sentCheck("*" + password + "*59*031*", 2, String.valueOf(devid), "1", "3");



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





        status3deactive_rb.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                final ALERT mAlert = new ALERT(control_vasayel_khane_bisim.this);
                mAlert.setTitle("This is Error Warning");
                mAlert.setIcon(android.R.drawable.ic_dialog_alert);
                mAlert.setMessage("آیا ارسال انجام شود؟");

                mAlert.setPositveButton("بله", new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {


                        // Row 3 deactive, segment 030; control id "3" and state "0" travel in the
                        // receiver registered by this call, not in the SMS broadcast.
                        sentCheck("*" + password + "*59*030*", 2, String.valueOf(devid), "0", "3");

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




        status3moment_rb.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                final ALERT mAlert = new ALERT(control_vasayel_khane_bisim.this);
                mAlert.setTitle("This is Error Warning");
                mAlert.setIcon(android.R.drawable.ic_dialog_alert);
                mAlert.setMessage("آیا ارسال انجام شود؟");

                mAlert.setPositveButton("بله", new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {


                        // Row 3 moment, segment 032, state "0"; with password 1234 the whole text
                        // is *1234*59*032*.
                        sentCheck("*" + password + "*59*032*", 2, String.valueOf(devid), "0", "3");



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


        status4active_rb.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                final ALERT mAlert = new ALERT(control_vasayel_khane_bisim.this);
                mAlert.setTitle("This is Error Warning");
                mAlert.setIcon(android.R.drawable.ic_dialog_alert);
                mAlert.setMessage("آیا ارسال انجام شود؟");

                mAlert.setPositveButton("بله", new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {


                        // Row 4 active: *1234*59*041* for password 1234, and state "1" for control
                        // "4" once delivery is reported.
                        sentCheck("*" + password + "*59*041*", 2, String.valueOf(devid), "1", "4");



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


        status4deactive_rb.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                final ALERT mAlert = new ALERT(control_vasayel_khane_bisim.this);
                mAlert.setTitle("This is Error Warning");
                mAlert.setIcon(android.R.drawable.ic_dialog_alert);
                mAlert.setMessage("آیا ارسال انجام شود؟");

                mAlert.setPositveButton("بله", new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {


                        // Row 4 deactive, segment 040. A RESULT_CANCELED delivery report leaves
                        // the stored state of row 4 unchanged and the screen is not restarted.
                        sentCheck("*" + password + "*59*040*", 2, String.valueOf(devid), "0", "4");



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

        status4moment_rb.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                final ALERT mAlert = new ALERT(control_vasayel_khane_bisim.this);
                mAlert.setTitle("This is Error Warning");
                mAlert.setIcon(android.R.drawable.ic_dialog_alert);
                mAlert.setMessage("آیا ارسال انجام شود؟");

                mAlert.setPositveButton("بله", new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {


                        // Row 4 moment, segment 042; the state written on delivery is "0", as for
                        // row 4 deactive.
                        sentCheck("*" + password + "*59*042*", 2, String.valueOf(devid), "0", "4");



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







        //5///////////////
        status5active_rb.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                final ALERT mAlert = new ALERT(control_vasayel_khane_bisim.this);
                mAlert.setTitle("This is Error Warning");
                mAlert.setIcon(android.R.drawable.ic_dialog_alert);
                mAlert.setMessage("آیا ارسال انجام شود؟");

                mAlert.setPositveButton("بله", new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {


                        // Row 5 active sends *1234*59*051* with password 1234. If column 10 of the
                        // device's SIM row is not a number, sentCheck throws NumberFormatException
                        // before sending and no state changes.
                        sentCheck("*" + password + "*59*051*", 2, String.valueOf(devid), "1", "5");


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

        status5deactive_rb.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                final ALERT mAlert = new ALERT(control_vasayel_khane_bisim.this);
                mAlert.setTitle("This is Error Warning");
                mAlert.setIcon(android.R.drawable.ic_dialog_alert);
                mAlert.setMessage("آیا ارسال انجام شود؟");

                mAlert.setPositveButton("بله", new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {


                        // Row 5 deactive, segment 050; state "0" for control "5" after a delivered
                        // report.
                        sentCheck("*" + password + "*59*050*", 2, String.valueOf(devid), "0", "5");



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


        status5moment_rb.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                final ALERT mAlert = new ALERT(control_vasayel_khane_bisim.this);
                mAlert.setTitle("This is Error Warning");
                mAlert.setIcon(android.R.drawable.ic_dialog_alert);
                mAlert.setMessage("آیا ارسال انجام شود؟");

                mAlert.setPositveButton("بله", new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {


                        // Row 5 moment, segment 052; it differs from deactive only in the last
                        // digit of the segment.
                        sentCheck("*" + password + "*59*052*", 2, String.valueOf(devid), "0", "5");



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

        ///////////////////6
        status6active_rb.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                final ALERT mAlert = new ALERT(control_vasayel_khane_bisim.this);
                mAlert.setTitle("This is Error Warning");
                mAlert.setIcon(android.R.drawable.ic_dialog_alert);
                mAlert.setMessage("آیا ارسال انجام شود؟");

                mAlert.setPositveButton("بله", new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {


                        // Row 6 active, segment 061. The destination is the phone extra for every
                        // row; only the segment, state and control id change between buttons.
                        sentCheck("*" + password + "*59*061*", 2, String.valueOf(devid), "1", "6");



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

        status6deactive_rb.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                final ALERT mAlert = new ALERT(control_vasayel_khane_bisim.this);
                mAlert.setTitle("This is Error Warning");
                mAlert.setIcon(android.R.drawable.ic_dialog_alert);
                mAlert.setMessage("آیا ارسال انجام شود؟");

                mAlert.setPositveButton("بله", new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {


                        // Row 6 deactive, segment 060, state "0" for control "6".
                        sentCheck("*" + password + "*59*060*", 2, String.valueOf(devid), "0", "6");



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



        status6moment_rb.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                final ALERT mAlert = new ALERT(control_vasayel_khane_bisim.this);
                mAlert.setTitle("This is Error Warning");
                mAlert.setIcon(android.R.drawable.ic_dialog_alert);
                mAlert.setMessage("آیا ارسال انجام شود؟");

                mAlert.setPositveButton("بله", new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {


                        // Row 6 moment, segment 062; with password 1234 the text is *1234*59*062*.
                        sentCheck("*" + password + "*59*062*", 2, String.valueOf(devid), "0", "6");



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

        ///////// 7

        status7active_rb.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                final ALERT mAlert = new ALERT(control_vasayel_khane_bisim.this);
                mAlert.setTitle("This is Error Warning");
                mAlert.setIcon(android.R.drawable.ic_dialog_alert);
                mAlert.setMessage("آیا ارسال انجام شود؟");

                mAlert.setPositveButton("بله", new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {


                        // Row 7 active, segment 071. Sending needs API 22 or higher; below that
                        // sentCheck returns without sending, so the confirmation has no visible
                        // result.
                        sentCheck("*" + password + "*59*071*", 2, String.valueOf(devid), "1", "7");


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

        status7deactive_rb.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                final ALERT mAlert = new ALERT(control_vasayel_khane_bisim.this);
                mAlert.setTitle("This is Error Warning");
                mAlert.setIcon(android.R.drawable.ic_dialog_alert);
                mAlert.setMessage("آیا ارسال انجام شود؟");

                mAlert.setPositveButton("بله", new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {


                        // Row 7 deactive, segment 070, state "0" for control "7" after delivery.
                        sentCheck("*" + password + "*59*070*", 2, String.valueOf(devid), "0", "7");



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


        status7moment_rb.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                final ALERT mAlert = new ALERT(control_vasayel_khane_bisim.this);
                mAlert.setTitle("This is Error Warning");
                mAlert.setIcon(android.R.drawable.ic_dialog_alert);
                mAlert.setMessage("آیا ارسال انجام شود؟");

                mAlert.setPositveButton("بله", new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {


                        // Row 7 moment, segment 072, state "0".
                        sentCheck("*" + password + "*59*072*", 2, String.valueOf(devid), "0", "7");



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


        //// 8
        status8active_rb.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                final ALERT mAlert = new ALERT(control_vasayel_khane_bisim.this);
                mAlert.setTitle("This is Error Warning");
                mAlert.setIcon(android.R.drawable.ic_dialog_alert);
                mAlert.setMessage("آیا ارسال انجام شود؟");

                mAlert.setPositveButton("بله", new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {


                        // Row 8 active, segment 081. The dialog is dismissed right after the send
                        // starts; the restart happens later, only when the delivery report
                        // arrives.
                        sentCheck("*" + password + "*59*081*", 2, String.valueOf(devid), "1", "8");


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

        status8deactive_rb.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                final ALERT mAlert = new ALERT(control_vasayel_khane_bisim.this);
                mAlert.setTitle("This is Error Warning");
                mAlert.setIcon(android.R.drawable.ic_dialog_alert);
                mAlert.setMessage("آیا ارسال انجام شود؟");

                mAlert.setPositveButton("بله", new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {


                        // Row 8 deactive, segment 080; with password 1234 the text is
                        // *1234*59*080*.
                        sentCheck("*" + password + "*59*080*", 2, String.valueOf(devid), "0", "8");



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


        status8moment_rb.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                final ALERT mAlert = new ALERT(control_vasayel_khane_bisim.this);
                mAlert.setTitle("This is Error Warning");
                mAlert.setIcon(android.R.drawable.ic_dialog_alert);
                mAlert.setMessage("آیا ارسال انجام شود؟");

                mAlert.setPositveButton("بله", new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {


                        // Row 8 moment, segment 082, state "0" for control "8".
                        sentCheck("*" + password + "*59*082*", 2, String.valueOf(devid), "0", "8");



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

//////////////9

        status9active_rb.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                final ALERT mAlert = new ALERT(control_vasayel_khane_bisim.this);
                mAlert.setTitle("This is Error Warning");
                mAlert.setIcon(android.R.drawable.ic_dialog_alert);
                mAlert.setMessage("آیا ارسال انجام شود؟");

                mAlert.setPositveButton("بله", new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {


                        // Row 9 active, segment 091, state "1" for control "9"; the leading 0
                        // keeps the row part two digits wide.
                        sentCheck("*" + password + "*59*091*", 2, String.valueOf(devid), "1", "9");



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


        status9deactive_rb.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                final ALERT mAlert = new ALERT(control_vasayel_khane_bisim.this);
                mAlert.setTitle("This is Error Warning");
                mAlert.setIcon(android.R.drawable.ic_dialog_alert);
                mAlert.setMessage("آیا ارسال انجام شود؟");

                mAlert.setPositveButton("بله", new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {


                        // Row 9 deactive, segment 090, state "0".
                        sentCheck("*" + password + "*59*090*", 2, String.valueOf(devid), "0", "9");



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

        status9moment_rb.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                final ALERT mAlert = new ALERT(control_vasayel_khane_bisim.this);
                mAlert.setTitle("This is Error Warning");
                mAlert.setIcon(android.R.drawable.ic_dialog_alert);
                mAlert.setMessage("آیا ارسال انجام شود؟");

                mAlert.setPositveButton("بله", new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {


                        // Row 9 moment, segment 092; after delivery row 9 is stored as for a
                        // deactive send.
                        sentCheck("*" + password + "*59*092*", 2, String.valueOf(devid), "0", "9");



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

        ///10
        status10active_rb.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                final ALERT mAlert = new ALERT(control_vasayel_khane_bisim.this);
                mAlert.setTitle("This is Error Warning");
                mAlert.setIcon(android.R.drawable.ic_dialog_alert);
                mAlert.setMessage("آیا ارسال انجام شود؟");

                mAlert.setPositveButton("بله", new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {


                        // Row 10 is the first two-digit row, so the segment is 101 with no
                        // padding; the control id passed on is "10".
                        sentCheck("*" + password + "*59*101*", 2, String.valueOf(devid), "1", "10");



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

        status10deactive_rb.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                final ALERT mAlert = new ALERT(control_vasayel_khane_bisim.this);
                mAlert.setTitle("This is Error Warning");
                mAlert.setIcon(android.R.drawable.ic_dialog_alert);
                mAlert.setMessage("آیا ارسال انجام شود؟");

                mAlert.setPositveButton("بله", new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {


                        // Row 10 deactive, segment 100; with password 1234 the text is
                        // *1234*59*100*.
                        sentCheck("*" + password + "*59*100*", 2, String.valueOf(devid), "0", "10");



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


        status10moment_rb.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                final ALERT mAlert = new ALERT(control_vasayel_khane_bisim.this);
                mAlert.setTitle("This is Error Warning");
                mAlert.setIcon(android.R.drawable.ic_dialog_alert);
                mAlert.setMessage("آیا ارسال انجام شود؟");

                mAlert.setPositveButton("بله", new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {


                        // Row 10 moment, segment 102, state "0" for control "10".
                        sentCheck("*" + password + "*59*102*", 2, String.valueOf(devid), "0", "10");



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

///11
        status11active_rb.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                final ALERT mAlert = new ALERT(control_vasayel_khane_bisim.this);
                mAlert.setTitle("This is Error Warning");
                mAlert.setIcon(android.R.drawable.ic_dialog_alert);
                mAlert.setMessage("آیا ارسال انجام شود؟");

                mAlert.setPositveButton("بله", new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {


                        // Row 11 active, segment 111, state "1" for control "11" once delivery is
                        // reported.
                        sentCheck("*" + password + "*59*111*", 2, String.valueOf(devid), "1", "11");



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

        status11deactive_rb.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                final ALERT mAlert = new ALERT(control_vasayel_khane_bisim.this);
                mAlert.setTitle("This is Error Warning");
                mAlert.setIcon(android.R.drawable.ic_dialog_alert);
                mAlert.setMessage("آیا ارسال انجام شود؟");

                mAlert.setPositveButton("بله", new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {


                        // Row 11 deactive, segment 110, state "0".
                        sentCheck("*" + password + "*59*110*", 2, String.valueOf(devid), "0", "11");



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


        status11moment_rb.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                final ALERT mAlert = new ALERT(control_vasayel_khane_bisim.this);
                mAlert.setTitle("This is Error Warning");
                mAlert.setIcon(android.R.drawable.ic_dialog_alert);
                mAlert.setMessage("آیا ارسال انجام شود؟");

                mAlert.setPositveButton("بله", new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {


                        // Row 11 moment, segment 112; a report for it is handled only if no newer
                        // send has replaced the receivers by then.
                        sentCheck("*" + password + "*59*112*", 2, String.valueOf(devid), "0", "11");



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

        ///12
        status12active_rb.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                final ALERT mAlert = new ALERT(control_vasayel_khane_bisim.this);
                mAlert.setTitle("This is Error Warning");
                mAlert.setIcon(android.R.drawable.ic_dialog_alert);
                mAlert.setMessage("آیا ارسال انجام شود؟");

                mAlert.setPositveButton("بله", new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {


                        // Row 12 active: *1234*59*121* for password 1234, state "1" for control
                        // "12".
                        sentCheck("*" + password + "*59*121*", 2, String.valueOf(devid), "1", "12");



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


        status12deactive_rb.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                final ALERT mAlert = new ALERT(control_vasayel_khane_bisim.this);
                mAlert.setTitle("This is Error Warning");
                mAlert.setIcon(android.R.drawable.ic_dialog_alert);
                mAlert.setMessage("آیا ارسال انجام شود؟");

                mAlert.setPositveButton("بله", new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {


                        // Row 12 deactive, segment 120, state "0" after delivery.
                        sentCheck("*" + password + "*59*120*", 2, String.valueOf(devid), "0", "12");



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

        status12moment_rb.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                final ALERT mAlert = new ALERT(control_vasayel_khane_bisim.this);
                mAlert.setTitle("This is Error Warning");
                mAlert.setIcon(android.R.drawable.ic_dialog_alert);
                mAlert.setMessage("آیا ارسال انجام شود؟");

                mAlert.setPositveButton("بله", new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {


                        // Row 12 moment, segment 122, state "0".
                        sentCheck("*" + password + "*59*122*", 2, String.valueOf(devid), "0", "12");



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
        /// 13
        status13active_rb.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                final ALERT mAlert = new ALERT(control_vasayel_khane_bisim.this);
                mAlert.setTitle("This is Error Warning");
                mAlert.setIcon(android.R.drawable.ic_dialog_alert);
                mAlert.setMessage("آیا ارسال انجام شود؟");

                mAlert.setPositveButton("بله", new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {


                        // Row 13 active, segment 131; the SIM used is the one stored for the
                        // device, whatever SIM the phone treats as default.
                        sentCheck("*" + password + "*59*131*", 2, String.valueOf(devid), "1", "13");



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

        status13deactive_rb.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                final ALERT mAlert = new ALERT(control_vasayel_khane_bisim.this);
                mAlert.setTitle("This is Error Warning");
                mAlert.setIcon(android.R.drawable.ic_dialog_alert);
                mAlert.setMessage("آیا ارسال انجام شود؟");

                mAlert.setPositveButton("بله", new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {


                        // Row 13 deactive, segment 130, state "0" for control "13".
                        sentCheck("*" + password + "*59*130*", 2, String.valueOf(devid), "0", "13");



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

        status13moment_rb.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                final ALERT mAlert = new ALERT(control_vasayel_khane_bisim.this);
                mAlert.setTitle("This is Error Warning");
                mAlert.setIcon(android.R.drawable.ic_dialog_alert);
                mAlert.setMessage("آیا ارسال انجام شود؟");

                mAlert.setPositveButton("بله", new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {


                        // Row 13 moment, segment 132; with password 1234 the text is
                        // *1234*59*132*.
                        sentCheck("*" + password + "*59*132*", 2, String.valueOf(devid), "0", "13");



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
        //////////14
        status14active_rb.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                final ALERT mAlert = new ALERT(control_vasayel_khane_bisim.this);
                mAlert.setTitle("This is Error Warning");
                mAlert.setIcon(android.R.drawable.ic_dialog_alert);
                mAlert.setMessage("آیا ارسال انجام شود؟");

                mAlert.setPositveButton("بله", new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {


                        // Row 14 active, segment 141, state "1" for control "14" after a delivered
                        // report.
                        sentCheck("*" + password + "*59*141*", 2, String.valueOf(devid), "1", "14");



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

        status14deactive_rb.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                final ALERT mAlert = new ALERT(control_vasayel_khane_bisim.this);
                mAlert.setTitle("This is Error Warning");
                mAlert.setIcon(android.R.drawable.ic_dialog_alert);
                mAlert.setMessage("آیا ارسال انجام شود؟");

                mAlert.setPositveButton("بله", new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {


                        // Row 14 deactive, segment 140, state "0".
                        sentCheck("*" + password + "*59*140*", 2, String.valueOf(devid), "0", "14");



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


        status14moment_rb.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                final ALERT mAlert = new ALERT(control_vasayel_khane_bisim.this);
                mAlert.setTitle("This is Error Warning");
                mAlert.setIcon(android.R.drawable.ic_dialog_alert);
                mAlert.setMessage("آیا ارسال انجام شود؟");

                mAlert.setPositveButton("بله", new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {


                        // Row 14 moment, segment 142, state "0".
                        sentCheck("*" + password + "*59*142*", 2, String.valueOf(devid), "0", "14");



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
//////////15
        status15active_rb.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                final ALERT mAlert = new ALERT(control_vasayel_khane_bisim.this);
                mAlert.setTitle("This is Error Warning");
                mAlert.setIcon(android.R.drawable.ic_dialog_alert);
                mAlert.setMessage("آیا ارسال انجام شود؟");

                mAlert.setPositveButton("بله", new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {


                        // Row 15 active: *1234*59*151* for password 1234; a successful delivery
                        // writes state "1" and restarts the screen.
                        sentCheck("*" + password + "*59*151*", 2, String.valueOf(devid), "1", "15");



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


        status15deactive_rb.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                final ALERT mAlert = new ALERT(control_vasayel_khane_bisim.this);
                mAlert.setTitle("This is Error Warning");
                mAlert.setIcon(android.R.drawable.ic_dialog_alert);
                mAlert.setMessage("آیا ارسال انجام شود؟");

                mAlert.setPositveButton("بله", new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {


                        // Row 15 deactive, segment 150, state "0" for control "15".
                        sentCheck("*" + password + "*59*150*", 2, String.valueOf(devid), "0", "15");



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


        status15moment_rb.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                final ALERT mAlert = new ALERT(control_vasayel_khane_bisim.this);
                mAlert.setTitle("This is Error Warning");
                mAlert.setIcon(android.R.drawable.ic_dialog_alert);
                mAlert.setMessage("آیا ارسال انجام شود؟");

                mAlert.setPositveButton("بله", new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {


                        // Row 15 moment, segment 152, state "0".
                        sentCheck("*" + password + "*59*152*", 2, String.valueOf(devid), "0", "15");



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

        /////16
        status16active_rb.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                final ALERT mAlert = new ALERT(control_vasayel_khane_bisim.this);
                mAlert.setTitle("This is Error Warning");
                mAlert.setIcon(android.R.drawable.ic_dialog_alert);
                mAlert.setMessage("آیا ارسال انجام شود؟");

                mAlert.setPositveButton("بله", new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {


                        // Row 16 active, segment 161, state "1" for control "16".
                        sentCheck("*" + password + "*59*161*", 2, String.valueOf(devid), "1", "16");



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


        status16deactive_rb.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                final ALERT mAlert = new ALERT(control_vasayel_khane_bisim.this);
                mAlert.setTitle("This is Error Warning");
                mAlert.setIcon(android.R.drawable.ic_dialog_alert);
                mAlert.setMessage("آیا ارسال انجام شود؟");

                mAlert.setPositveButton("بله", new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {


                        // Row 16 deactive, segment 160; with password 1234 the text is
                        // *1234*59*160*.
                        sentCheck("*" + password + "*59*160*", 2, String.valueOf(devid), "0", "16");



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

        status16moment_rb.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                final ALERT mAlert = new ALERT(control_vasayel_khane_bisim.this);
                mAlert.setTitle("This is Error Warning");
                mAlert.setIcon(android.R.drawable.ic_dialog_alert);
                mAlert.setMessage("آیا ارسال انجام شود؟");

                mAlert.setPositveButton("بله", new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {


                        // Row 16 moment, segment 162, state "0" after delivery.
                        sentCheck("*" + password + "*59*162*", 2, String.valueOf(devid), "0", "16");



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


        /////17
        status17active_rb.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                final ALERT mAlert = new ALERT(control_vasayel_khane_bisim.this);
                mAlert.setTitle("This is Error Warning");
                mAlert.setIcon(android.R.drawable.ic_dialog_alert);
                mAlert.setMessage("آیا ارسال انجام شود؟");

                mAlert.setPositveButton("بله", new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {


                        // Row 17 active, segment 171, state "1" for control "17".
                        sentCheck("*" + password + "*59*171*", 2, String.valueOf(devid), "1", "17");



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


        status17deactive_rb.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                final ALERT mAlert = new ALERT(control_vasayel_khane_bisim.this);
                mAlert.setTitle("This is Error Warning");
                mAlert.setIcon(android.R.drawable.ic_dialog_alert);
                mAlert.setMessage("آیا ارسال انجام شود؟");

                mAlert.setPositveButton("بله", new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {


                        // Row 17 deactive, segment 170, state "0".
                        sentCheck("*" + password + "*59*170*", 2, String.valueOf(devid), "0", "17");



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


        status17moment_rb.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                final ALERT mAlert = new ALERT(control_vasayel_khane_bisim.this);
                mAlert.setTitle("This is Error Warning");
                mAlert.setIcon(android.R.drawable.ic_dialog_alert);
                mAlert.setMessage("آیا ارسال انجام شود؟");

                mAlert.setPositveButton("بله", new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {


                        // Row 17 moment, segment 172, state "0" for control "17".
                        sentCheck("*" + password + "*59*172*", 2, String.valueOf(devid), "0", "17");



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
       // 18
        status18active_rb.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                final ALERT mAlert = new ALERT(control_vasayel_khane_bisim.this);
                mAlert.setTitle("This is Error Warning");
                mAlert.setIcon(android.R.drawable.ic_dialog_alert);
                mAlert.setMessage("آیا ارسال انجام شود؟");

                mAlert.setPositveButton("بله", new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {


                        // Row 18 active: *1234*59*181* for password 1234, state "1" for control
                        // "18" on a delivered report.
                        sentCheck("*" + password + "*59*181*", 2, String.valueOf(devid), "1", "18");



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

        status18deactive_rb.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                final ALERT mAlert = new ALERT(control_vasayel_khane_bisim.this);
                mAlert.setTitle("This is Error Warning");
                mAlert.setIcon(android.R.drawable.ic_dialog_alert);
                mAlert.setMessage("آیا ارسال انجام شود؟");

                mAlert.setPositveButton("بله", new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {


                        // Row 18 deactive, segment 180, state "0".
                        sentCheck("*" + password + "*59*180*", 2, String.valueOf(devid), "0", "18");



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


        status18moment_rb.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                final ALERT mAlert = new ALERT(control_vasayel_khane_bisim.this);
                mAlert.setTitle("This is Error Warning");
                mAlert.setIcon(android.R.drawable.ic_dialog_alert);
                mAlert.setMessage("آیا ارسال انجام شود؟");

                mAlert.setPositveButton("بله", new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {


                        // Row 18 moment, segment 182, state "0".
                        sentCheck("*" + password + "*59*182*", 2, String.valueOf(devid), "0", "18");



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


        /////19
        status19active_rb.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                final ALERT mAlert = new ALERT(control_vasayel_khane_bisim.this);
                mAlert.setTitle("This is Error Warning");
                mAlert.setIcon(android.R.drawable.ic_dialog_alert);
                mAlert.setMessage("آیا ارسال انجام شود؟");

                mAlert.setPositveButton("بله", new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {


                        // Row 19 active, segment 191, state "1" for control "19".
                        sentCheck("*" + password + "*59*191*", 2, String.valueOf(devid), "1", "19");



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


        status19deactive_rb.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                final ALERT mAlert = new ALERT(control_vasayel_khane_bisim.this);
                mAlert.setTitle("This is Error Warning");
                mAlert.setIcon(android.R.drawable.ic_dialog_alert);
                mAlert.setMessage("آیا ارسال انجام شود؟");

                mAlert.setPositveButton("بله", new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {


                        // Row 19 deactive, segment 190; with password 1234 the text is
                        // *1234*59*190*.
                        sentCheck("*" + password + "*59*190*", 2, String.valueOf(devid), "0", "19");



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


        status19moment_rb.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                final ALERT mAlert = new ALERT(control_vasayel_khane_bisim.this);
                mAlert.setTitle("This is Error Warning");
                mAlert.setIcon(android.R.drawable.ic_dialog_alert);
                mAlert.setMessage("آیا ارسال انجام شود؟");

                mAlert.setPositveButton("بله", new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {


                        // Row 19 moment, segment 192, state "0" for control "19".
                        sentCheck("*" + password + "*59*192*", 2, String.valueOf(devid), "0", "19");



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
        //20
        status20active_rb.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                final ALERT mAlert = new ALERT(control_vasayel_khane_bisim.this);
                mAlert.setTitle("This is Error Warning");
                mAlert.setIcon(android.R.drawable.ic_dialog_alert);
                mAlert.setMessage("آیا ارسال انجام شود؟");

                mAlert.setPositveButton("بله", new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {


                        // Row 20 active, segment 201, the highest row number; state "1" for
                        // control "20".
                        sentCheck("*" + password + "*59*201*", 2, String.valueOf(devid), "1", "20");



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

        status20deactive_rb.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                final ALERT mAlert = new ALERT(control_vasayel_khane_bisim.this);
                mAlert.setTitle("This is Error Warning");
                mAlert.setIcon(android.R.drawable.ic_dialog_alert);
                mAlert.setMessage("آیا ارسال انجام شود؟");

                mAlert.setPositveButton("بله", new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {


                        // Row 20 deactive, segment 200, state "0" after delivery.
                        sentCheck("*" + password + "*59*200*", 2, String.valueOf(devid), "0", "20");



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


        status20moment_rb.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                final ALERT mAlert = new ALERT(control_vasayel_khane_bisim.this);
                mAlert.setTitle("This is Error Warning");
                mAlert.setIcon(android.R.drawable.ic_dialog_alert);
                mAlert.setMessage("آیا ارسال انجام شود؟");

                mAlert.setPositveButton("بله", new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {


                        // Row 20 moment, segment 202, the last of the sixty command buttons; state
                        // "0" for control "20".
                        sentCheck("*" + password + "*59*202*", 2, String.valueOf(devid), "0", "20");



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




    }

    /**
     * Hands the receivers of the latest send to ApiCompat.unregisterReceivers, the same call
     * sentCheck makes before registering new ones. This also runs for an instance closed by a
     * delivered command or a saved name.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ApiCompat.unregisterReceivers(this, sentReceiver, deliveredReceiver);
    }

    /**
     * Sends message as the SMS text to phone through the SIM stored for device deviceId, registering sent
     * and delivered receivers in place of those of the previous send. Always returns 0, because the
     * outcome only arrives later through the delivery receiver.
     */
    public int sentCheck(String message, int DEV_name, String DEVID, String STATE, String ControlID) {

        Log.d("SIMCARD", "sentCheck: name  =  " + message);


        // Both PendingIntents carry bare actions with request code 0, so repeated calls resolve to
        // the same broadcast tokens; the receivers cannot tell one send from another and rely on
        // only the latest pair being registered.
        PendingIntent sentPI;
        PendingIntent deliveredPI;
        // FLAG_IMMUTABLE exists from API 23, the level this check tests for.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            sentPI = PendingIntent.getBroadcast(this, 0, new Intent("SMS_SENT"), PendingIntent.FLAG_IMMUTABLE);
            deliveredPI = PendingIntent.getBroadcast(this, 0, new Intent("SMS_DELIVERED"), PendingIntent.FLAG_IMMUTABLE);
        } else {
            sentPI = PendingIntent.getBroadcast(this, 0, new Intent("SMS_SENT"), PendingIntent.FLAG_MUTABLE);
            deliveredPI = PendingIntent.getBroadcast(this, 0, new Intent("SMS_DELIVERED"), PendingIntent.FLAG_MUTABLE);
        }
        // The previous pair is released before new ones are created. Without this step each send
        // would add another delivered receiver, and a single delivery broadcast would run every
        // copy, each writing its own DEVID, STATE and ControlID.
        ApiCompat.unregisterReceivers(this, sentReceiver, deliveredReceiver);
        //---when the SMS has been sent---
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            // registerReceiver with a flags argument exists from API 26, so below that level this
            // branch creates no sent receiver at all.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Assigning inside the call keeps the field on the instance actually registered,
                // which the next sentCheck and onDestroy release.
                registerReceiver(sentReceiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context arg0, Intent arg1) {
                        // Each case only breaks, so the sent result, success or any listed error,
                        // changes nothing on screen or in the database; acting on the outcome is
                        // left to the delivery receiver.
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
            //---when the SMS has been delivered--- (without flags, which registerReceiver takes from API 26 only)
            registerReceiver(deliveredReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context arg0, Intent arg1) {
                    // The receiver captures DEVID, STATE and ControlID of this call. A delivered
                    // report for row 4 active writes state "1" for control "4" of that device even
                    // if the user has since opened another row, as long as no newer send has
                    // replaced this receiver.
                    switch (getResultCode()) {
                        case Activity.RESULT_OK:
                            dbHeler.getStatus(deviceId).close();
                            // Written only on RESULT_OK; a canceled report, or none at all, leaves
                            // the stored state as it was before the send.
                            dbHeler.updateControl_State_bisim(DEVID, STATE, ControlID);

                            // The restart rebuilds the screen through onCreate from the same
                            // extras, which rereads titles and states; the new instance registers
                            // no receivers until its own first send.
                            finish();
                            startActivity(getIntent());
                            break;
                        case Activity.RESULT_CANCELED:
                            break;
                    }
                }
            }, new IntentFilter("SMS_DELIVERED"));
        } else {
            // From API 33 both receivers use the flagged form. This O check is always true at that
            // level, so here the sent receiver is registered on every call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                registerReceiver(sentReceiver = new BroadcastReceiver() {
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
            registerReceiver(deliveredReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context arg0, Intent arg1) {
                    // Same handling as the delivered receiver of the lower-API branch: a write and
                    // a restart on RESULT_OK, nothing on RESULT_CANCELED.
                    switch (getResultCode()) {
                        case Activity.RESULT_OK:
                            dbHeler.getStatus(deviceId).close();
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
        // The SIM lookup comes after the receivers are registered. If column 10 is not a number,
        // Integer.parseInt throws NumberFormatException at this point, the SMS is not sent, and
        // the new receivers stay registered until the next send or onDestroy.
        cursor = dbHeler.getDeviceSimCardNumber(deviceId);
        // Column 10 is read as text and parsed, so "2" becomes subscription id 2 for the
        // SmsManager below.
        SIMCARD = Integer.parseInt(cursor.getString(10));
        Log.d("SIMCARD", "sentCheck: SIMCARD  =  " + SIMCARD);
        // getSmsManagerForSubscriptionId exists from API 22; below that level the method registers
        // the receivers and returns 0 with nothing sent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            SmsManager smsMan = SmsManager.getSmsManagerForSubscriptionId(SIMCARD);
            // Sends the whole command as one text to phone. SmsManager rejects a null or empty
            // destination with IllegalArgumentException, so a missing "phone" extra fails here
            // after the receivers are in place.
            smsMan.sendTextMessage(phone, null, message, sentPI, deliveredPI);
        }
        return 0;
    }
}
