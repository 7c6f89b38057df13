/*
 * Binds each Admin to a row that shows its one-based position and its phone field, reusing a
 * recycled convertView and inflating the layout only when none is given.
 */
package com.security.newlex2.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.security.newlex2.R;
import com.security.newlex2.models.Admin;

import java.util.ArrayList;

public class adminAdapter extends ArrayAdapter<Admin> {

    private int resourceLayout;
    private Context mContext;
    ArrayList<Admin> admns;

    public adminAdapter(Context context, int resource, ArrayList<Admin> items) {
        super(context, resource, items);
        this.resourceLayout = resource;
        this.mContext = context;
        this.admns = items;

    }

    public View getView(int i, View convertView, ViewGroup parent) {
        View v = convertView;

        if (convertView == null) {

            LayoutInflater vi;
            vi = LayoutInflater.from(mContext);
            v = vi.inflate(resourceLayout, null);

        }

        Admin admin = getItem(i);

        if (admin != null) {
            TextView Admin_number = v.findViewById(R.id.textView19);
            TextView admin_phone = v.findViewById(R.id.textView20);

            // Neither TextView is null-checked, so the layout must contain textView19 and
            // textView20 or binding throws; index 0 shows as 1.
            Admin_number.setText(String.valueOf(i + 1));
            admin_phone.setText(admin.phone);
        }

        return v;
    }
}
