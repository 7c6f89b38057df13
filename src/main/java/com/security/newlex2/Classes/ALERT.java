/*
 * Wraps a Dialog around R.layout.dialog and keeps its five views in fields, so each setter only
 * writes text, an image or a click listener into a view it already holds. The constructor has to
 * finish setting the content view before the lookups, or findViewById would return null.
 */
package com.security.newlex2.Classes;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.security.newlex2.R;

/**
 * The confirmation dialog that every command goes through: a title, an icon, a message and a
 * yes / no pair of buttons, on R.layout.dialog.
 */
public class ALERT extends Dialog {
    private final TextView title;
    private final ImageView icon;
    private final TextView message;
    private final Button positive;
    private final Button negative;

    public ALERT(Context context) {
        super(context);
        // Must run before setContentView, because Android refuses window features once content has
        // been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog);
        title = findViewById(R.id.tv);
        icon = findViewById(R.id.imageView);
        message = findViewById(R.id.aleartMessage);
        positive = findViewById(R.id.liner_deletee_yes);
        negative = findViewById(R.id.liner_delete_no);
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void setIcon(int resId) {
        icon.setImageResource(resId);
    }

    public void setMessage(String text) {
        message.setText(text);
    }

    /**
     * The listener replaces any earlier one. Nothing here closes the dialog on a click, so the
     * listener itself has to call dismiss() when the dialog should go away.
     */
    public void setPositveButton(String text, View.OnClickListener listener) {
        positive.setText(text);
        positive.setOnClickListener(listener);
    }

    public void setNegativeButton(String text, View.OnClickListener listener) {
        negative.setText(text);
        negative.setOnClickListener(listener);
    }
}
