package com.security.newlex2.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.security.newlex2.R;
import com.security.newlex2.models.Remote;

import java.util.ArrayList;

/**
 * Lists a device's remotes with row number, name and active status.
 */
public class RAdapter extends ArrayAdapter<Remote> {
    private int resourceLayout;
    private Context mContext;

    ArrayList<Remote> remotes;
    public RAdapter(Context context, int resource, ArrayList<Remote> items) {
        super(context, resource, items);
        this.resourceLayout = resource;
        this.mContext = context;
        remotes = items;

    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View v = convertView;

        if (v == null) {
            LayoutInflater vi;
            vi = LayoutInflater.from(mContext);
            v = vi.inflate(resourceLayout, null);
        }

        final Remote p = getItem(position);

        if (p != null) {
            TextView tt1 = v.findViewById(R.id.textView19);
            TextView tt2 = v.findViewById(R.id.textView20);
            TextView tt3 = v.findViewById(R.id.textViewstatus);

            // The row number is the position plus one, not an id stored in Remote.
            tt1.setText(String.valueOf(position + 1));
            tt2.setText(p.getName());


            // Status 1 shows active and 0 shows inactive. Any other value leaves the text from the
            // recycled row unchanged.
            if(p.getStatus() == 1){
                 tt3.setText("فعال");

            }else if(p.getStatus() == 0){

                tt3.setText("غیر فعال");
            }




        }

        return v;
    }

}
