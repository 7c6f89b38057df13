/*
 * Lets the user switch the seven outputs of one stored device by SMS and rename those outputs.
 * onCreate reads the device id, SMS number and password from the launching intent, loads each
 * output's stored title and state through DBHeler, and wires every label, cancel icon, check icon
 * and radio button. Confirming a radio button's dialog calls sentCheck with a command string, the
 * target state and the output index. sentCheck sends the text through the SIM subscription stored
 * for the device, and only a delivery report with RESULT_OK writes the new state. Both a saved
 * title and a delivered command finish the activity and start it again with its own intent, so
 * onCreate rebuilds the whole screen from the database.
 */
package com.security.newlex2;

import android.annotation.SuppressLint;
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
import android.widget.RadioGroup;
import android.widget.TextView;

import com.security.newlex2.Classes.ALERT;
import com.security.newlex2.Classes.DBHeler;

/**
 * The database is where the screen comes from: nothing typed or clicked here is kept across the
 * restarts the class triggers unless it was written through dbHeler first.
 */
public class control_vasayel_khane extends Activity {
    /**
     * Destination number of every command SMS, read from the "phone" extra in onCreate and passed
     * unchanged to sendTextMessage in sentCheck.
     */
    String phone;
    /**
     * Device password from the "password" extra. Every command is built as "*" + password + "*58*"
     * plus a two-digit code and a closing "*". A missing extra leaves this null, and Java string
     * concatenation then puts the text "null" into the message.
     */
    private String password;
    /**
     * Device id from the "id" extra, 0 when the extra is absent. It keys every title and state
     * query and update, and String.valueOf(devid) is the DEVID that sentCheck hands to its
     * delivery receiver.
     */
    int devid;
    /**
     * One label per output showing its title. Tapping a label hides it and shows that output's
     * edit field and edit row in its place.
     */
    private TextView textViewkhoroji_1,textViewkhoroji_2,textViewkhoroji_3,textViewkhoroji_4,
            textViewkhoroji_5,textViewkhoroji_6,textViewkhoroji_7;
    private LinearLayout line_1,line_2,line_3,line_4,line_5,line_6,line_7,
            linervr_1,linervr_2,linervr_3,linervr_4,linervr_5,linervr_6,linervr_7 ;
    /**
     * Edit rows holding each output's cancel and check icons. They start hidden and are shown only
     * while the matching title is being edited.
     */
    private LinearLayout line_one,line_two,line_three,line_four,line_five,line_six,line_seven;
    /**
     * Per-output state as "0" or "1", set from the stored state in onCreate; of the send handlers,
     * only those for output 1 change their field.
     */
    private String Out7,Out6,Out5,Out4,Out3,Out2,Out1;
    /**
     * Title edit fields, hidden until their label is tapped and filled from the database at that
     * moment, not in onCreate.
     */
    private EditText edite_khoroji_1,edite_khoroji_2,edite_khoroji_3,edite_khoroji_4,edite_khoroji_5,edite_khoroji_6,edite_khoroji_7;
    /**
     * Cancel icons: each closes its output's edit row without writing anything.
     */
    private ImageView imageic_canceltwo,imageic_cancelthree,imageic_cancelfour,imageic_cancelfive,imageic_cancelsix,imageic_cancelseven,imageic_cancelone;
    /**
     * Check icons: each writes its field's text as the output title and then rebuilds the
     * activity.
     */
    private ImageView imageic_checkone,imageic_checktwo,imageic_checkthree,imageic_checkfour,imageic_checkfive,imageic_checksix,imageic_checkseven;
    private ProgressDialog progressdialog;

    private String status ;
    private String STATUS2;
    private int ANY_B,SIMCARD,numberSEV_NEW;

    /**
     * deviceId is the device key sentCheck uses to find the SIM subscription for sending.
     */
    int deviceId,pva1,pva2,pva3;

    /**
     * Created in onCreate before any query. All title and state reads and writes go through it,
     * including those made later from the delivery receivers in sentCheck.
     */
    DBHeler dbHeler;
    /**
     * Cursor from getDeviceSimCardNumber in sentCheck. Its column 10 is parsed as the subscription
     * id used to pick the SIM.
     */
    private Cursor cursor;
    // The sent and delivered receivers of the last send; the next send and onDestroy unregister them.
    BroadcastReceiver sentReceiver, deliveredReceiver;

    private int changeOut=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before the findViewById calls below, because each lookup
        // searches this content view.
        setContentView(R.layout.activity_vorodi_khoroji_baasiiim);

        // Defaults for the state fields. The stored-state checks further down overwrite all seven
        // before any handler can run.
        Out1="0";Out2="0";Out3="0";Out4="0";Out5="0";Out6="0";Out7="0";

        TextView header = findViewById(R.id.txt_header);
        ImageView bac = findViewById(R.id.img_back);
        header.setText("کنترل وسایل برقی");
        // The back icon only finishes. No title or state is written on this path.
        bac.setOnClickListener(v -> finish());

        // Restarts reuse getIntent(), so these three extras carry over unchanged into every
        // rebuilt instance of this screen.
        phone=getIntent().getStringExtra("phone");
        password=getIntent().getStringExtra("password");
        devid=getIntent().getIntExtra("id",0);
        dbHeler =new DBHeler(control_vasayel_khane.this);
        Log.d("tagtagggtaggg",String.valueOf(devid));

        // Cursor over all control rows. It feeds only the debug log loop below and is closed right
        // after it.
        Cursor res = dbHeler.getALLDevice_Control();
        res.moveToFirst();

        // Stored state for output indexes "1" to "7" of this device. Later, a value equal to "0"
        // ignoring case selects the deactive button, and any other value selects the active one.
        String controlD_1State=dbHeler.getControlState1(String.valueOf(devid),"1");
        String controlD_2State=dbHeler.getControlState1(String.valueOf(devid),"2");
        String controlD_3State=dbHeler.getControlState1(String.valueOf(devid),"3");
        String controlD_4State=dbHeler.getControlState1(String.valueOf(devid),"4");
        String controlD_5State=dbHeler.getControlState1(String.valueOf(devid),"5");
        String controlD_6State=dbHeler.getControlState1(String.valueOf(devid),"6");
        String controlD_7State=dbHeler.getControlState1(String.valueOf(devid),"7");

        // Stored titles per output. An empty string makes the label show its default text instead.
        String controlD_1Title=dbHeler.getControlTitle(String.valueOf(devid),"1");
        String controlD_2Title=dbHeler.getControlTitle(String.valueOf(devid),"2");
        String controlD_3Title=dbHeler.getControlTitle(String.valueOf(devid),"3");
        String controlD_4Title=dbHeler.getControlTitle(String.valueOf(devid),"4");
        String controlD_5Title=dbHeler.getControlTitle(String.valueOf(devid),"5");
        String controlD_6Title=dbHeler.getControlTitle(String.valueOf(devid),"6");
        String controlD_7Title=dbHeler.getControlTitle(String.valueOf(devid),"7");

        // Each output has three buttons: active, deactive and moment. Stored state only ever
        // checks active or deactive, so moment is never preselected when the screen opens.
        RadioButton radioButton_status1active= findViewById(R.id.status1active);
        RadioButton radioButton_status1deactive=findViewById(R.id.status1deactive);
        RadioButton radioButton_status1moment=findViewById(R.id.status1moment);

        RadioButton status2Active= findViewById(R.id.status2active);
        RadioButton status2deActive=findViewById(R.id.status2deactive);
        RadioButton status2Moment=findViewById(R.id.status2moment);

        RadioButton status3Active= findViewById(R.id.status3active);
        RadioButton status3deActive=findViewById(R.id.status3deactive);
        RadioButton status3Moment=findViewById(R.id.status3moment);

        RadioButton status4Active= findViewById(R.id.status4active);
        RadioButton status4deActive=findViewById(R.id.status4deactive);
        RadioButton status4Moment=findViewById(R.id.status4moment);

        RadioButton status5Active= findViewById(R.id.status5active);
        RadioButton status5deActive=findViewById(R.id.status5deactive);
        RadioButton status5Moment=findViewById(R.id.status5moment);

        RadioButton status6Active= findViewById(R.id.status6active);
        RadioButton status6deActive=findViewById(R.id.status6deactive);
        RadioButton status6Moment=findViewById(R.id.status6moment);

        RadioButton status7Active= findViewById(R.id.status7active);
        RadioButton status7deActive=findViewById(R.id.status7deactive);
        RadioButton status7Moment=findViewById(R.id.status7moment);

        RadioGroup radioGroup1= findViewById(R.id.status1group);
        RadioGroup radioGroup2= findViewById(R.id.status2group);
        RadioGroup radioGroup3= findViewById(R.id.status3group);
        RadioGroup radioGroup4= findViewById(R.id.status4group);
        RadioGroup radioGroup5= findViewById(R.id.status5group);
        RadioGroup radioGroup6= findViewById(R.id.status6group);
        RadioGroup radioGroup7= findViewById(R.id.status7group);

        linervr_1=findViewById(R.id.linee_1);
        linervr_2=findViewById(R.id.linee_2);
        linervr_3=findViewById(R.id.linee_3);
        linervr_4=findViewById(R.id.linee_4);
        linervr_5=findViewById(R.id.linee_5);
        linervr_6=findViewById(R.id.linee_6);
        linervr_7=findViewById(R.id.linee_7);

        // Title edit rows per output. Each one holds the cancel and check icons wired below.
        line_one=findViewById(R.id.line_one);
        line_two=findViewById(R.id.line_two);
        line_three=findViewById(R.id.line_three);
        line_four=findViewById(R.id.line_four);
        line_five=findViewById(R.id.line_five);
        line_six=findViewById(R.id.line_six);
        line_seven=findViewById(R.id.line_seven);

        // Every edit row starts hidden. The label click listeners are the only code here that
        // shows them again.
        line_one.setVisibility(View.GONE);
        line_two.setVisibility(View.GONE);
        line_three.setVisibility(View.GONE);
        line_four.setVisibility(View.GONE);
        line_five.setVisibility(View.GONE);
        line_six.setVisibility(View.GONE);
        line_seven.setVisibility(View.GONE);

        textViewkhoroji_1=findViewById(R.id.textViewkhoroji_1);
        textViewkhoroji_2=findViewById(R.id.textViewkhoroji_2);
        textViewkhoroji_3=findViewById(R.id.textViewkhoroji_3);
        textViewkhoroji_4=findViewById(R.id.textViewkhoroji_4);
        textViewkhoroji_5=findViewById(R.id.textViewkhoroji_5);
        textViewkhoroji_6=findViewById(R.id.textViewkhoroji_6);
        textViewkhoroji_7=findViewById(R.id.textViewkhoroji_7);

        edite_khoroji_7 = findViewById(R.id.edite_khoroji_7);
        edite_khoroji_6 = findViewById(R.id.edite_khoroji_6);
        edite_khoroji_5 = findViewById(R.id.edite_khoroji_5);
        edite_khoroji_4 = findViewById(R.id.edite_khoroji_4);
        edite_khoroji_3 = findViewById(R.id.edite_khoroji_3);
        edite_khoroji_2 = findViewById(R.id.edite_khoroji_2);
        edite_khoroji_1 = findViewById(R.id.edite_khoroji_1);

        imageic_cancelone = findViewById(R.id.imageic_cancelone);
        imageic_canceltwo = findViewById(R.id.imageic_canceltwo);
        // The third output's cancel and check icons use ids with the image_ prefix, while the
        // other six use imageic_. Renaming layout ids must keep these lookups in step.
        imageic_cancelthree = findViewById(R.id.image_cancelthree);
        imageic_cancelfour = findViewById(R.id.imageic_cancelfour);
        imageic_cancelfive = findViewById(R.id.imageic_cancelfive);
        imageic_cancelsix = findViewById(R.id.imageic_cancelsix);
        imageic_cancelseven = findViewById(R.id.imageic_cancelseven);

        imageic_checkone = findViewById(R.id.imageic_checkone);
        imageic_checktwo = findViewById(R.id.imageic_checktwo);
        imageic_checkthree = findViewById(R.id.image_checkthree);
        imageic_checkfour = findViewById(R.id.imageic_checkfour);
        imageic_checkfive = findViewById(R.id.imageic_checkfive);
        imageic_checksix = findViewById(R.id.imageic_checksix);
        imageic_checkseven = findViewById(R.id.imageic_checkseven);

        // The edit fields also start hidden, so each output first shows only its label and radio
        // buttons.
        edite_khoroji_1.setVisibility(View.GONE);
        edite_khoroji_2.setVisibility(View.GONE);
        edite_khoroji_3.setVisibility(View.GONE);
        edite_khoroji_4.setVisibility(View.GONE);
        edite_khoroji_5.setVisibility(View.GONE);
        edite_khoroji_6.setVisibility(View.GONE);
        edite_khoroji_7.setVisibility(View.GONE);

        // Debug only: logs each row's id, device id, status, state and name columns. Nothing on
        // screen depends on this loop.
        while (res.moveToNext()) {
            Log.d("GET_Control", "control_ID =   "+ res.getInt(1)+
                    "/n" + "control_DEVICE_ID =   " + res.getString(2) +
                    "/n" + "control_STATUS =   " + res.getString(3) +
                    "/n" + "control_STATE =   " + res.getString(4) +
                    "/n" + "control_DEVICE_name =   " + res.getString(5) );
        }
        // The cursor is closed before the screen is filled. The state and title strings were
        // already read through separate helper calls.
        res.close();

        // Example: a stored title of "" for output 1 shows the default label ending in 1. Any
        // other title, such as "Lamp", is shown exactly as stored.
        if(controlD_1Title.equalsIgnoreCase("")){
            textViewkhoroji_1.setText("خروجی 1");
        }else{
            textViewkhoroji_1.setText(controlD_1Title);
        }

        if(controlD_2Title.equalsIgnoreCase("")){
            textViewkhoroji_2.setText("خروجی 2");
        }else{
            textViewkhoroji_2.setText(controlD_2Title);
        }

        if(controlD_3Title.equalsIgnoreCase("")){
            textViewkhoroji_3.setText("خروجی 3");
        }else{
            textViewkhoroji_3.setText(controlD_3Title);
        }

        if(controlD_4Title.equalsIgnoreCase("")){
            textViewkhoroji_4.setText("خروجی 4");
        }else{
            textViewkhoroji_4.setText(controlD_4Title);
        }

        if(controlD_5Title.equalsIgnoreCase("")){
            textViewkhoroji_5.setText("خروجی 5");
        }else{
            textViewkhoroji_5.setText(controlD_5Title);
        }

        if(controlD_6Title.equalsIgnoreCase("")){
            textViewkhoroji_6.setText("خروجی 6");
        }else{
            textViewkhoroji_6.setText(controlD_6Title);
        }

        if(controlD_7Title.equalsIgnoreCase("")){
            textViewkhoroji_7.setText("خروجی 7");
        }else{
            textViewkhoroji_7.setText(controlD_7Title);
        }

        // Stored "0" checks deactive and sets Out1 to "0". Any other value, such as "1", checks
        // active and sets Out1 to "1".
        if(controlD_1State.equalsIgnoreCase("0")){
            radioButton_status1deactive.setChecked(true);
            Out1="0";
        }else{
            radioButton_status1active.setChecked(true);
            Out1="1";
        }

        if(controlD_2State.equalsIgnoreCase("0")){
            status2deActive.setChecked(true);
            Out2="0";
        }else{
            status2Active.setChecked(true);
            Out2="1";
        }

        // A moment command is stored with state "0", so after its delivery report the restarted
        // screen shows that output's deactive button checked.
        if(controlD_3State.equalsIgnoreCase("0")){
            status3deActive.setChecked(true);
            Out3="0";
        }else{
            status3Active.setChecked(true);
            Out3="1";
        }

        if(controlD_4State.equalsIgnoreCase("0")){
            status4deActive.setChecked(true);
            Out4="0";
        }else{
            status4Active.setChecked(true);
            Out4="1";
        }

        if(controlD_5State.equalsIgnoreCase("0")){
            status5deActive.setChecked(true);
            Out5="0";
        }else{
            status5Active.setChecked(true);
            Out5="1";
        }

        if(controlD_6State.equalsIgnoreCase("0")){
            status6deActive.setChecked(true);
            Out6="0";
        }else{
            status6Active.setChecked(true);
            Out6="1";
        }

        // Output 7 uses the same rule, which ends the state setup. The listeners below are
        // attached only after every button already reflects the stored state.
        if(controlD_7State.equalsIgnoreCase("0")){
            status7deActive.setChecked(true);
            Out7="0";
        }else{
            status7Active.setChecked(true);
            Out7="1";
        }

        // Read from the same "id" extra as devid, so deviceId and devid always hold the same number.
        deviceId=getIntent().getIntExtra("id", 0);

        // Edit mode for output 7 shows the row and field, hides the label, and fills the field
        // from Get_text_Device_Control. That helper takes devid as an int, while the titles above
        // were read with String.valueOf(devid).
        textViewkhoroji_7.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                line_seven.setVisibility(View.VISIBLE);
                edite_khoroji_7.setVisibility(View.VISIBLE);
                textViewkhoroji_7.setVisibility(View.GONE);
                // The lint suppression has no runtime effect. The title is read again at each tap,
                // so the field always starts from the stored text.
                @SuppressLint("Recycle") String storedTitle=dbHeler.Get_text_Device_Control(devid,"7");
                edite_khoroji_7.setText(storedTitle);
            }
        });

        textViewkhoroji_6.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                line_six.setVisibility(View.VISIBLE);
                edite_khoroji_6.setVisibility(View.VISIBLE);
                textViewkhoroji_6.setVisibility(View.GONE);
                @SuppressLint("Recycle") String storedTitle=dbHeler.Get_text_Device_Control(devid,"6");
                edite_khoroji_6.setText(storedTitle);
            }
        });

        // Outputs 5 and below repeat the same swap. Only the index string passed to
        // Get_text_Device_Control and the views change.
        textViewkhoroji_5.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                line_five.setVisibility(View.VISIBLE);
                edite_khoroji_5.setVisibility(View.VISIBLE);
                textViewkhoroji_5.setVisibility(View.GONE);
                @SuppressLint("Recycle") String storedTitle=dbHeler.Get_text_Device_Control(devid,"5");
                edite_khoroji_5.setText(storedTitle);
            }
        });

        textViewkhoroji_4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                line_four.setVisibility(View.VISIBLE);
                edite_khoroji_4.setVisibility(View.VISIBLE);
                textViewkhoroji_4.setVisibility(View.GONE);
                @SuppressLint("Recycle") String storedTitle=dbHeler.Get_text_Device_Control(devid,"4");
                edite_khoroji_4.setText(storedTitle);
            }
        });

        textViewkhoroji_3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                line_three.setVisibility(View.VISIBLE);
                edite_khoroji_3.setVisibility(View.VISIBLE);
                textViewkhoroji_3.setVisibility(View.GONE);
                @SuppressLint("Recycle") String storedTitle=dbHeler.Get_text_Device_Control(devid,"3");
                edite_khoroji_3.setText(storedTitle);
            }
        });

        // For output 2, the stored title replaces whatever the field held from an earlier
        // cancelled edit.
        textViewkhoroji_2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                line_two.setVisibility(View.VISIBLE);
                edite_khoroji_2.setVisibility(View.VISIBLE);
                textViewkhoroji_2.setVisibility(View.GONE);

                @SuppressLint("Recycle") String storedTitle=dbHeler.Get_text_Device_Control(devid,"2");
                edite_khoroji_2.setText(storedTitle);

            }
        });

        // Output 1 follows the same pattern. The toString call on the already-String title yields
        // the same text.
        textViewkhoroji_1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                line_one.setVisibility(View.VISIBLE);
                edite_khoroji_1.setVisibility(View.VISIBLE);
                textViewkhoroji_1.setVisibility(View.GONE);

                @SuppressLint("Recycle") String storedTitle=dbHeler.Get_text_Device_Control(devid,"1");
                edite_khoroji_1.setText(storedTitle.toString());
            }
        });

        // Cancel reverses the label tap without saving. Typed text stays in the hidden field until
        // the next label tap overwrites it from the database.
        imageic_cancelseven.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                line_seven.setVisibility(View.GONE);
                edite_khoroji_7.setVisibility(View.GONE);
                textViewkhoroji_7.setVisibility(View.VISIBLE);
            }
        });

        imageic_cancelsix.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                line_six.setVisibility(View.GONE);
                edite_khoroji_6.setVisibility(View.GONE);
                textViewkhoroji_6.setVisibility(View.VISIBLE);
            }
        });

        // Output 5's cancel only switches visibility. No restart happens, so the radio buttons and
        // the other outputs keep their current look.
        imageic_cancelfive.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                line_five.setVisibility(View.GONE);
                edite_khoroji_5.setVisibility(View.GONE);
                textViewkhoroji_5.setVisibility(View.VISIBLE);
            }
        });

        imageic_cancelfour.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                line_four.setVisibility(View.GONE);
                edite_khoroji_4.setVisibility(View.GONE);
                textViewkhoroji_4.setVisibility(View.VISIBLE);
            }
        });

        imageic_cancelthree.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                line_three.setVisibility(View.GONE);
                edite_khoroji_3.setVisibility(View.GONE);
                textViewkhoroji_3.setVisibility(View.VISIBLE);
            }
        });

        imageic_canceltwo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                line_two.setVisibility(View.GONE);
                edite_khoroji_2.setVisibility(View.GONE);
                textViewkhoroji_2.setVisibility(View.VISIBLE);
            }
        });

        // Output 1's cancel matches the others. Nothing here touches dbHeler.
        imageic_cancelone.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                line_one.setVisibility(View.GONE);
                edite_khoroji_1.setVisibility(View.GONE);
                textViewkhoroji_1.setVisibility(View.VISIBLE);
            }
        });

        // Saving output 7's title writes the field's text for devid and index "7", even when the
        // text is empty. The activity is then rebuilt so onCreate shows the saved text, or the
        // default label if it was empty.
        imageic_checkseven.setOnClickListener(new View.OnClickListener() {
            // The Range suppression has no effect at runtime.
            @SuppressLint("Range")
            public void onClick(View v) {
                line_seven.setVisibility(View.GONE);
                edite_khoroji_7.setVisibility(View.GONE);
                textViewkhoroji_7.setVisibility(View.VISIBLE);
                dbHeler.updateControl_title_text(devid ,edite_khoroji_7.getText().toString(),"7");
                // finish comes before startActivity, so this instance closes and a fresh one is
                // built from the same intent and extras.
                finish();
                startActivity(getIntent());
            }
        });

        imageic_checksix.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("Range")
            public void onClick(View v) {
                line_six.setVisibility(View.GONE);
                edite_khoroji_6.setVisibility(View.GONE);
                textViewkhoroji_6.setVisibility(View.VISIBLE);
                dbHeler.updateControl_title_text(devid ,edite_khoroji_6.getText().toString(),"6");
                finish();
                startActivity(getIntent());
            }
        });

        // Output 5's save also stores an empty field as an empty title, which on rebuild shows the
        // default label text.
        imageic_checkfive.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("Range")
            public void onClick(View v) {
                line_five.setVisibility(View.GONE);
                edite_khoroji_5.setVisibility(View.GONE);
                textViewkhoroji_5.setVisibility(View.VISIBLE);
                dbHeler.updateControl_title_text(devid ,edite_khoroji_5.getText().toString(),"5");
                finish();
                startActivity(getIntent());
            }
        });

        imageic_checkfour.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("Range")
            public void onClick(View v) {
                line_four.setVisibility(View.GONE);
                edite_khoroji_4.setVisibility(View.GONE);
                textViewkhoroji_4.setVisibility(View.VISIBLE);

                dbHeler.updateControl_title_text(devid ,edite_khoroji_4.getText().toString(),"4");

                finish();
                startActivity(getIntent());
            }
        });

        // Output 3's save reads from edite_khoroji_3, while its check icon comes from the
        // image_checkthree id noted above.
        imageic_checkthree.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("Range")
            public void onClick(View v) {
                line_three.setVisibility(View.GONE);
                edite_khoroji_3.setVisibility(View.GONE);
                textViewkhoroji_3.setVisibility(View.VISIBLE);
                dbHeler.updateControl_title_text(devid ,edite_khoroji_3.getText().toString(),"3");
                finish();
                startActivity(getIntent());
            }
        });

        imageic_checktwo.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("Range")
            public void onClick(View v) {
                line_two.setVisibility(View.GONE);
                edite_khoroji_2.setVisibility(View.GONE);
                textViewkhoroji_2.setVisibility(View.VISIBLE);
                dbHeler.updateControl_title_text(devid ,edite_khoroji_2.getText().toString(),"2");
                finish();
                startActivity(getIntent());
            }
        });

        imageic_checkone.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("Range")
            public void onClick(View v) {
                line_one.setVisibility(View.GONE);
                edite_khoroji_1.setVisibility(View.GONE);
                textViewkhoroji_1.setVisibility(View.VISIBLE);

                // Logs the title about to be saved for output 1. Its text is not part of any SMS.
                Log.d("GET___Baassiim_Title", "statusHOW onCreate:   EditeName   "+edite_khoroji_1.getText().toString());

                // The title is written before the restart, so the new onCreate reads it back
                // through getControlTitle.
                dbHeler.updateControl_title_text(devid ,edite_khoroji_1.getText().toString(),"1");
                finish();
                startActivity(getIntent());

            }
        });

        // Output 1 active: confirming sends "*<password>*58*11*" with state "1" and control id
        // "1". In every handler below, the two-digit code is the output number followed by 1 for
        // active, 0 for deactive and 2 for moment.
        radioButton_status1active.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // A new dialog is built on each click. The negative button only dismisses it; the
                // radio button's checked look is not reset, and the stored state changes only
                // after a delivery report.
                final ALERT mAlert = new ALERT(control_vasayel_khane.this);
                mAlert.setTitle("اضافه کردن دستگاه");
                mAlert.setIcon(android.R.drawable.ic_dialog_alert);
                mAlert.setMessage("آیا ارسال انجام شود؟");
                mAlert.setPositveButton("بله", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        // Both branches make the same sentCheck call and set Out1 the same way, so
                        // the SDK level does not change what is sent.
                        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.TIRAMISU){
                            sentCheck("*"+password+"*58*11*",2,String.valueOf(devid),"1","1");
                            // Out1 changes as soon as sentCheck returns, before any delivery
                            // report. The database still waits for RESULT_OK.
                            Out1="1";
                            mAlert.dismiss();

                        }else{
                            sentCheck("*"+password+"*58*11*",2,String.valueOf(devid),"1","1");
                            Out1="1";
                            mAlert.dismiss();
                        }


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

        // Output 1 deactive sends code 10 with state "0". On delivery, the rebuilt screen checks
        // deactive for output 1.
        radioButton_status1deactive.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                final ALERT mAlert = new ALERT(control_vasayel_khane.this);
                mAlert.setTitle("اضافه کردن دستگاه");
                mAlert.setIcon(android.R.drawable.ic_dialog_alert);
                mAlert.setMessage("آیا ارسال انجام شود؟");
                mAlert.setPositveButton("بله", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.TIRAMISU){
                            sentCheck("*"+password+"*58*10*",2,String.valueOf(devid),"0","1");
                            Out1="0";

                            mAlert.dismiss();

                        }else{
                            sentCheck("*"+password+"*58*10*",2,String.valueOf(devid),"0","1");
                            Out1="0";
                            mAlert.dismiss();
                        }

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
        // Output 1 moment sends code 12 but passes state "0". So a delivered moment command stores
        // the same state as deactive.
        radioButton_status1moment.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                final ALERT mAlert = new ALERT(control_vasayel_khane.this);
                mAlert.setTitle("اضافه کردن دستگاه");
                mAlert.setIcon(android.R.drawable.ic_dialog_alert);
                mAlert.setMessage("آیا ارسال انجام شود؟");
                mAlert.setPositveButton("بله", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.TIRAMISU){
                            sentCheck("*"+password+"*58*12*",2,String.valueOf(devid),"0","1");

                            Out1="0";

                        }else{
                            sentCheck("*"+password+"*58*12*",2,String.valueOf(devid),"0","1");
                            Out1="0";
                        }


                        // Unlike the two handlers above, this dismiss runs once after the version
                        // branches rather than inside each one.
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

        // Outputs 2 to 7 use the same confirm-then-send flow but leave their Out fields as
        // onCreate set them. Only sentCheck and the later delivery report act on their state.
        status2Active.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                final ALERT mAlert = new ALERT(control_vasayel_khane.this);
                mAlert.setTitle("This is Error Warning");
                mAlert.setIcon(android.R.drawable.ic_dialog_alert);
                mAlert.setMessage("آیا ارسال انجام شود؟");
                mAlert.setPositveButton("بله", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Output 2 on: sends code 21. On delivery, it stores "1" for control id
                        // "2".
                        sentCheck("*"+password+"*58*21*",2,String.valueOf(devid),"1","2");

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

        // Output 2 off: sends code 20 and stores "0" for control id "2" once delivered.
        status2deActive.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                final ALERT mAlert = new ALERT(control_vasayel_khane.this);
                mAlert.setTitle("This is Error Warning");
                mAlert.setIcon(android.R.drawable.ic_dialog_alert);
                mAlert.setMessage("آیا ارسال انجام شود؟");
                mAlert.setPositveButton("بله", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        sentCheck("*"+password+"*58*20*",2,String.valueOf(devid),"0","2");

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
        // Output 2 moment: sends code 22 and stores "0", so after delivery it looks the same as
        // off.
        status2Moment.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                final ALERT mAlert = new ALERT(control_vasayel_khane.this);
                mAlert.setTitle("This is Error Warning");
                mAlert.setIcon(android.R.drawable.ic_dialog_alert);
                mAlert.setMessage("آیا ارسال انجام شود؟");
                mAlert.setPositveButton("بله", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        sentCheck("*"+password+"*58*22*",2,String.valueOf(devid),"0","2");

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

        // Output 3 on: sends "*<password>*58*31*". Delivery stores "1" for control id "3".
        status3Active.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                final ALERT mAlert = new ALERT(control_vasayel_khane.this);
                mAlert.setTitle("This is Error Warning");
                mAlert.setIcon(android.R.drawable.ic_dialog_alert);
                mAlert.setMessage("آیا ارسال انجام شود؟");
                mAlert.setPositveButton("بله", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        sentCheck("*"+password+"*58*31*",2,String.valueOf(devid),"1","3");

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

        // Output 3 off: sends code 30, and the state argument is "0".
        status3deActive.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                final ALERT mAlert = new ALERT(control_vasayel_khane.this);
                mAlert.setTitle("This is Error Warning");
                mAlert.setIcon(android.R.drawable.ic_dialog_alert);
                mAlert.setMessage("آیا ارسال انجام شود؟");
                mAlert.setPositveButton("بله", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sentCheck("*"+password+"*58*30*",2,String.valueOf(devid),"0","3");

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


        // Output 3 moment: sends code 32 with state "0".
        status3Moment.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                final ALERT mAlert = new ALERT(control_vasayel_khane.this);
                mAlert.setTitle("This is Error Warning");
                mAlert.setIcon(android.R.drawable.ic_dialog_alert);
                mAlert.setMessage("آیا ارسال انجام شود؟");
                mAlert.setPositveButton("بله", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        sentCheck("*"+password+"*58*32*",2,String.valueOf(devid),"0","3");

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


        // Output 4 on: sends code 41. Delivery writes "1" for control id "4".
        status4Active.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                final ALERT mAlert = new ALERT(control_vasayel_khane.this);
                mAlert.setTitle("This is Error Warning");
                mAlert.setIcon(android.R.drawable.ic_dialog_alert);
                mAlert.setMessage("آیا ارسال انجام شود؟");
                mAlert.setPositveButton("بله", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        sentCheck("*"+password+"*58*41*",2,String.valueOf(devid),"1","4");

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

        // Output 4 off: sends code 40 with state "0".
        status4deActive.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                final ALERT mAlert = new ALERT(control_vasayel_khane.this);
                mAlert.setTitle("This is Error Warning");
                mAlert.setIcon(android.R.drawable.ic_dialog_alert);
                mAlert.setMessage("آیا ارسال انجام شود؟");
                mAlert.setPositveButton("بله", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        sentCheck("*"+password+"*58*40*",2,String.valueOf(devid),"0","4");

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

        // Output 4 moment: sends code 42 and stores "0" on delivery.
        status4Moment.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                final ALERT mAlert = new ALERT(control_vasayel_khane.this);
                mAlert.setTitle("This is Error Warning");
                mAlert.setIcon(android.R.drawable.ic_dialog_alert);
                mAlert.setMessage("آیا ارسال انجام شود؟");
                mAlert.setPositveButton("بله", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        sentCheck("*"+password+"*58*42*",2,String.valueOf(devid),"0","4");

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

        // Output 5 on: sends code 51 with state "1" and control id "5".
        status5Active.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                final ALERT mAlert = new ALERT(control_vasayel_khane.this);
                mAlert.setTitle("This is Error Warning");
                mAlert.setIcon(android.R.drawable.ic_dialog_alert);
                mAlert.setMessage("آیا ارسال انجام شود؟");
                mAlert.setPositveButton("بله", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        sentCheck("*"+password+"*58*51*",2,String.valueOf(devid),"1","5");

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

        // Output 5 off: sends code 50 with state "0".
        status5deActive.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                final ALERT mAlert = new ALERT(control_vasayel_khane.this);
                mAlert.setTitle("This is Error Warning");
                mAlert.setIcon(android.R.drawable.ic_dialog_alert);
                mAlert.setMessage("آیا ارسال انجام شود؟");
                mAlert.setPositveButton("بله", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        sentCheck("*"+password+"*58*50*",2,String.valueOf(devid),"0","5");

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

        // Output 5 moment: sends code 52 with state "0".
        status5Moment.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                final ALERT mAlert = new ALERT(control_vasayel_khane.this);
                mAlert.setTitle("This is Error Warning");
                mAlert.setIcon(android.R.drawable.ic_dialog_alert);
                mAlert.setMessage("آیا ارسال انجام شود؟");
                mAlert.setPositveButton("بله", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        sentCheck("*"+password+"*58*52*",2,String.valueOf(devid),"0","5");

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
        // Output 6 on: sends code 61 with state "1" and control id "6".
        status6Active.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                final ALERT mAlert = new ALERT(control_vasayel_khane.this);
                mAlert.setTitle("This is Error Warning");
                mAlert.setIcon(android.R.drawable.ic_dialog_alert);
                mAlert.setMessage("آیا ارسال انجام شود؟");
                mAlert.setPositveButton("بله", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        sentCheck("*"+password+"*58*61*",2,String.valueOf(devid),"1","6");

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

        // Output 6 off: sends code 60 with state "0".
        status6deActive.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                final ALERT mAlert = new ALERT(control_vasayel_khane.this);
                mAlert.setTitle("This is Error Warning");
                mAlert.setIcon(android.R.drawable.ic_dialog_alert);
                mAlert.setMessage("آیا ارسال انجام شود؟");
                mAlert.setPositveButton("بله", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        sentCheck("*"+password+"*58*60*",2,String.valueOf(devid),"0","6");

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
        // Output 6 moment: sends code 62 with state "0".
        status6Moment.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                final ALERT mAlert = new ALERT(control_vasayel_khane.this);
                mAlert.setTitle("This is Error Warning");
                mAlert.setIcon(android.R.drawable.ic_dialog_alert);
                mAlert.setMessage("آیا ارسال انجام شود؟");
                mAlert.setPositveButton("بله", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        sentCheck("*"+password+"*58*62*",2,String.valueOf(devid),"0","6");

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

        // Output 7 on: sends code 71. Delivery stores "1" for control id "7" and rebuilds the
        // screen.
        status7Active.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                final ALERT mAlert = new ALERT(control_vasayel_khane.this);
                mAlert.setTitle("This is Error Warning");
                mAlert.setIcon(android.R.drawable.ic_dialog_alert);
                mAlert.setMessage("آیا ارسال انجام شود؟");
                mAlert.setPositveButton("بله", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        sentCheck("*"+password+"*58*71*",2,String.valueOf(devid),"1","7");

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

        // Output 7 off: sends code 70 with state "0".
        status7deActive.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                final ALERT mAlert = new ALERT(control_vasayel_khane.this);
                mAlert.setTitle("This is Error Warning");
                mAlert.setIcon(android.R.drawable.ic_dialog_alert);
                mAlert.setMessage("آیا ارسال انجام شود؟");
                mAlert.setPositveButton("بله", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        sentCheck("*"+password+"*58*70*",2,String.valueOf(devid),"0","7");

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

        // Output 7 moment: sends code 72 with state "0". Like every moment handler, it is stored
        // as off once delivered.
        status7Moment.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                final ALERT mAlert = new ALERT(control_vasayel_khane.this);
                mAlert.setTitle("This is Error Warning");
                mAlert.setIcon(android.R.drawable.ic_dialog_alert);
                mAlert.setMessage("آیا ارسال انجام شود؟");
                mAlert.setPositveButton("بله", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sentCheck("*"+password+"*58*72*",2,String.valueOf(devid),"0","7");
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
     * Unregistering here means a delivery report that arrives after this instance is gone is not
     * handled, so its state is not written to the database.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both fields hold whatever the last sentCheck call stored, or null if no command was sent
        // from this instance.
        ApiCompat.unregisterReceivers(this, sentReceiver, deliveredReceiver);
    }

    /**
     * Sends the command text by SMS to phone, using the SIM whose subscription id is stored for
     * device deviceId. It also registers receivers for the send and delivery reports, in place of those
     * of the previous send. Stored output state changes only when a delivery report arrives with
     * RESULT_OK, never when the message merely leaves the phone. DEVID, STATE and ControlID are
     * captured by the receivers and passed unchanged to updateControl_State. ss is not read. The
     * method returns 0 on every path that does not throw.
     */
    public int sentCheck(final String command, final int ss,final String DEVID,final String STATE,final String ControlID) {
        // The command text carries the device password, so it is not logged
        Log.d("SIMCARD", "sentCheck");

        // These action names link the PendingIntents to the IntentFilters below. A report reaches
        // a receiver only through these exact strings.
        String SENT="SMS_SENT";
        String DELIVERED="SMS_DELIVERED";
        PendingIntent sentPI;
        PendingIntent deliveredPI;

        // From API 23 the PendingIntents are created immutable. Because request code 0 and an
        // equal Intent are used each time, every call gets back the same PendingIntent as the
        // previous send rather than a new one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            sentPI = PendingIntent.getBroadcast(this, 0,
                    new Intent(SENT), PendingIntent.FLAG_IMMUTABLE);

            deliveredPI = PendingIntent.getBroadcast(this, 0,
                    new Intent(DELIVERED), PendingIntent.FLAG_IMMUTABLE);
        }else{
            sentPI = PendingIntent.getBroadcast(this, 0,
                    new Intent(SENT), PendingIntent.FLAG_MUTABLE);

            deliveredPI = PendingIntent.getBroadcast(this, 0,
                    new Intent(DELIVERED), PendingIntent.FLAG_MUTABLE);
        }


        // The old receivers are removed before new ones are registered. After repeated sends, only
        // one pair reacts, and no report updates state twice.
        ApiCompat.unregisterReceivers(this, sentReceiver, deliveredReceiver);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // For Android 13 and above
            registerReceiver(sentReceiver = new BroadcastReceiver(){
                public void onReceive(Context context, Intent intent) {
                    // Every send result code only breaks. Whether the SMS left the phone has no
                    // visible effect; only the delivery receiver acts.
                    switch (getResultCode())
                    {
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
            }, new IntentFilter(SENT), Context.RECEIVER_NOT_EXPORTED);

            registerReceiver(deliveredReceiver = new BroadcastReceiver(){
                public void onReceive(Context context, Intent intent) {
                    switch (getResultCode())
                    {
                        case Activity.RESULT_OK:
                            // The cursor from getStatus is closed right away without its rows
                            // being read.
                            dbHeler.getStatus(deviceId).close();

                            // Writes STATE for DEVID and ControlID, for example "0" and "7" after
                            // output 7's moment command. finish and startActivity then reload
                            // every radio button from the stored values.
                            dbHeler.updateControl_State(DEVID,STATE,ControlID);
                            finish();
                            startActivity(getIntent());
                            break;
                        // A cancelled delivery leaves the stored state and the screen as they
                        // were. The radio button may still look checked from the user's click.
                        case Activity.RESULT_CANCELED:
                            break;
                    }
                }
            }, new IntentFilter(DELIVERED), Context.RECEIVER_NOT_EXPORTED);

        } else {
            // From API 26 to 32, the sent receiver is registered through the flags overload. Below
            // API 26, no sent receiver is registered on this call, so sentReceiver keeps its
            // earlier value.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                registerReceiver(sentReceiver = new BroadcastReceiver(){
                    public void onReceive(Context context, Intent intent) {
                        switch (getResultCode())
                        {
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
                }, new IntentFilter(SENT),RECEIVER_NOT_EXPORTED);
            }

            // Same delivery handling as the API 33 branch, registered without flags so that it is in
            // place below API 26 too. On RESULT_OK the state for DEVID and ControlID is stored, then
            // the screen is rebuilt.
            registerReceiver(deliveredReceiver = new BroadcastReceiver(){
                public void onReceive(Context context, Intent intent) {
                    switch (getResultCode()) {
                        case Activity.RESULT_OK:
                            dbHeler.getStatus(deviceId).close();
                            dbHeler.updateControl_State(DEVID, STATE, ControlID);
                            finish();
                            startActivity(getIntent());
                            break;
                        case Activity.RESULT_CANCELED:
                            break;
                    }
                }
            }, new IntentFilter(DELIVERED));
        }

        // Looks up the device's row by deviceId. Column 10 must parse as an integer subscription
        // id; otherwise parseInt throws NumberFormatException after the receivers above are
        // already registered, and no SMS goes out.
        cursor = dbHeler.getDeviceSimCardNumber(deviceId);
        SIMCARD= Integer.parseInt(cursor.getString(10));
        Log.d("SIMCARD", "sentCheck: SIMCARD  =  "+SIMCARD);
        // getSmsManagerForSubscriptionId exists from API 22. On older versions the receivers are
        // registered, but nothing is sent and 0 is still returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {

            // A null service centre address makes SmsManager use the default one. The two
            // PendingIntents fire the SENT and DELIVERED broadcasts handled above.
            SmsManager.getSmsManagerForSubscriptionId(SIMCARD).sendTextMessage(phone, null, command, sentPI, deliveredPI);

        }

        // The caller gets 0 whether or not a message was actually handed to SmsManager. The real
        // outcome arrives later through the receivers.
        return 0;
    }
}
