/*
 * Entry screen that forces the English locale and then either goes straight to MainActivity or
 * asks for the stored password. The settings row decides which: when its column 2 equals 1 the
 * login form stays, otherwise (or when no settings row exists) the activity finishes and opens
 * MainActivity. The form checks the typed password against column 1 of the settings row and a
 * security answer against column 3; a correct answer reveals the stored password.
 */
package com.security.newlex2;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import com.google.android.material.textfield.TextInputLayout;
import com.security.newlex2.Classes.DBHeler;

import java.util.Locale;

public class Login extends Activity {
    private Cursor cursor;
    DBHeler dbHeler;
    String phone;
    PendingIntent deliveredPI = null;

    private int SIMCARD;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {

        // Sets the default locale and this context's configuration to English before the layout is
        // inflated, then applies the same through LocaleHelper.
        Locale locale = new Locale("en");
        Locale.setDefault(locale);
        Configuration configuration = new Configuration();
        configuration.locale = locale;
        getBaseContext().getResources().updateConfiguration(configuration, getBaseContext().getResources().getDisplayMetrics());
        dbHeler = new DBHeler(this);


        LocaleHelper.setLocale(Login.this, "en");


        dbHeler = new DBHeler(this);
        // skip the login screen unless the login setting is enabled
        if (this.dbHeler.getSetting().getCount() > 0) {
            // getSetting() is queried again for each read; column 2 equal to 1 is the only value
            // that keeps this screen.
            if (this.dbHeler.getSetting().getInt(2) == 1) {

            } else {
                // finish() only schedules the close, so onCreate keeps running and still inflates
                // the layout below.
                finish();
                Intent i = new Intent(Login.this, MainActivity.class);
                startActivity(i);
            }
        } else {
            finish();
            Intent i = new Intent(Login.this, MainActivity.class);
            startActivity(i);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        Button btnLog = findViewById(R.id.button3);
        Button btnforgot = findViewById(R.id.button4);
        final EditText pass = findViewById(R.id.editText3);
        final EditText forgotpass = findViewById(R.id.forgetpassword);
        final TextInputLayout inputlayoutforgot = findViewById(R.id.inputlayoutforget);
        final CheckBox checkBox = findViewById(R.id.checkBoxforgot);
        checkBox.setChecked(false);
        // Ticking the box shows the security-answer field; unticking hides it with INVISIBLE, so
        // the field keeps its space in the layout.
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (((CheckBox) v).isChecked()) {
                    inputlayoutforgot.setVisibility(View.VISIBLE);
                    forgotpass.setVisibility(View.VISIBLE);
                } else {
                    inputlayoutforgot.setVisibility(View.INVISIBLE);
                    forgotpass.setVisibility(View.INVISIBLE);
                }
            }
        });
        btnforgot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The typed answer is compared exactly, without trimming, to column 3; on a match
                // the field turns green and shows the stored password from column 1.
                if (forgotpass.getText().toString().equals(dbHeler.getSetting().getString(3))) {

                    forgotpass.setTextColor(getResources().getColor(R.color.green));
                    forgotpass.setText("رمز عبور شما : " + dbHeler.getSetting().getString(1));

                }
            }
        });
        btnLog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The password is trimmed before comparison with column 1. Even with a match,
                // entry also needs the security-answer field to be non-empty; otherwise a prompt
                // is written into that field.
                if (pass.getText().toString().trim().equals(dbHeler.getSetting().getString(1))) {
                    if (!forgotpass.getText().toString().equalsIgnoreCase(""))
                    {
                        // This screen is not finished here, so Back from MainActivity returns to
                        // the login form.
                        Intent i = new Intent(Login.this,MainActivity.class);
                        startActivity(i);
                    } else {
                        forgotpass.setText("یک سوال امنیتی برای یاد آوری رمز ضروری است !!");

                    }
                } else {
                    Toast.makeText(Login.this, "رمز ورود صحیح نمی باشد", Toast.LENGTH_SHORT).show();

                }
            }
        });
    }

}
