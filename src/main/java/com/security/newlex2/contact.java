/*
 * Shows the contact layout and makes its toolbar the action bar, so the screen's title and options
 * appear there; the screen has no other behaviour.
 */
package com.security.newlex2;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

/**
 * The contact screen, opened from the status screen's drawer ("nav_send").
 */
public class contact extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact);
        Toolbar toolbar = findViewById(R.id.contacttoolbar);
        setSupportActionBar(toolbar);
    }
}
