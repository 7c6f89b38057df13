package com.security.newlex2;

import android.app.Activity;
import android.app.ProgressDialog;
import android.database.Cursor;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.security.newlex2.Classes.DBHeler;

/**
 * Activity state for twenty numbered rows. Every field here starts at Java's default (null or 0),
 * except changeOut, which is set explicitly.
 */
public class control_vasayel_khane_bisim extends Activity {

    int id_2;
    /**
     * A Cursor holds database resources until it is closed, so whatever assigns a new cursor here
     * should close the previous one first.
     */
    private Cursor cursor;
    private String password;
    private String status;
    private String STATUS2;
    private String VISIBILE;
    private int numberSEV_NEW;


    private int SIMCARD;
    private int ANY_B;


    /**
     * The layouts, icons, edit fields, labels and Out strings below are all numbered 1 to 20.
     * Adding or removing a row means changing every group so the numbers still line up.
     */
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

    /**
     * This is set to 0 explicitly. The other int fields rely on the Java default, which is also 0.
     */
    private int changeOut = 0;
    private ProgressDialog progressdialog;
    String phone;
    /**
     * These strings stay null until assigned, so calling methods on them or comparing their
     * contents needs a null check first.
     */
    private String Out1,Out2,Out3,Out4,Out5,Out6,Out7,Out8,Out9,Out10,
            Out11,Out12,Out13,Out14,Out15,Out16,Out17,Out18,Out19,Out20;

    DBHeler dbHeler;

    int devid;
    int pva1,pva2,pva3;
}
