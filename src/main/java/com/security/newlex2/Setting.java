/*
 * Settings screen where the user sets an app password and can turn on a confirmation option that
 * needs a question text. On creation it fills the checkbox and question field from the stored
 * settings returned by DBHeler. The checkbox enables or disables the question field. Saving checks
 * the inputs, writes them with insertSetting, and closes the screen.
 */
package com.security.newlex2;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputEditText;
import com.security.newlex2.Classes.DBHeler;

public class Setting extends AppCompatActivity {
    DBHeler dbHeler;
    /**
     * These fields are kept on the activity because onCreate sets them and addSetting reads them
     * later.
     */
    TextInputEditText txtAppPassword, txtPasswordQuestion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        TextView txtHeader = findViewById(R.id.txt_header);
        ImageView imgBack = findViewById(R.id.img_back);
        txtHeader.setText("تنظیمات");
        // Going back this way closes the screen without saving anything.
        imgBack.setOnClickListener(view -> finish());
        dbHeler = new DBHeler(this);
        Button button = findViewById(R.id.btnSaveSetting);
        CheckBox switchConfirmation = findViewById(R.id.switchConfirmation);
        txtAppPassword = findViewById(R.id.txtAppPassword);
        txtPasswordQuestion = findViewById(R.id.txtPasswordQuestion);
        // Each check calls getSetting() again. Column 2 holds the confirmation flag, where 1 means
        // on, and column 3 holds the stored question text.
        if(dbHeler.getSetting().getCount()>0){
            if(dbHeler.getSetting().getInt(2) == 1) {
                switchConfirmation.setChecked(true);
            }
            if(dbHeler.getSetting().getString(3).length()>0) {
                txtPasswordQuestion.setText(dbHeler.getSetting().getString(3));
            }
        }
        // The field is only switched on here. If the box is unchecked, the field keeps the enabled
        // state the layout gives it.
        if (switchConfirmation.isChecked()){
            txtPasswordQuestion.setEnabled(true);
        }
        switchConfirmation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(switchConfirmation.isChecked()){
                    txtPasswordQuestion.setEnabled(true);
                }else {
                    txtPasswordQuestion.setEnabled(false);
                }
            }
        });
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(switchConfirmation.isChecked()){
                    // The text is not trimmed, so an answer of only spaces still passes this
                    // check.
                    if (!txtPasswordQuestion.getText().toString().equals("")) {
                        addSetting(1);
                    } else {
                        Toast.makeText(Setting.this, "جواب سوال نمی تواند خالی باشد !", Toast.LENGTH_LONG).show();
                        return;
                    }
                }else{
                    addSetting(0);
                }
            }
        });
    }

    /**
     * status is 1 when confirmation is on and 0 when it is off. The question is only saved while
     * its field is enabled, so unchecking the box stores an empty question.
     */
    public void addSetting(int status) {
        String question = "";
        if (txtPasswordQuestion.isEnabled()) {
            question = txtPasswordQuestion.getText().toString();
        }
        // The password is trimmed before the length check. For example, " abc " becomes "abc",
        // which has length 3 and is rejected. "abcd" passes.
        if (txtAppPassword.getText().toString().trim().length() > 3) {
            if (dbHeler.insertSetting( txtAppPassword.getText().toString().trim(), status,question)) {
                Toast.makeText(this, "تنظیمات ذخیره شد", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(this, "مشکلی پیش امده", Toast.LENGTH_LONG).show();
            }
            // The screen closes whether or not the insert succeeded. A password that is too short
            // keeps the screen open.
            finish();
        } else {
            Toast.makeText(this, "رمز حداقل باید 4 حرف باشد", Toast.LENGTH_LONG).show();
        }
    }

    private void closeKeyboard() {
        // this will give us the view
        // which is currently focus
        // in this layout
        View view = this.getCurrentFocus();

        // if nothing is currently
        // focus then this will protect
        // the app from crash
        if (view != null) {
            // now assign the system
            // service to InputMethodManager
            InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
            // The flag 0 means no extra hide options are requested.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
