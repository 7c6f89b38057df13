/*
 * Shows remotes in a list, one row each with a position-based number, the remote's name, and an
 * active or inactive label taken from its status.
 */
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

        // Rows are inflated only when no recycled view is offered; otherwise all three TextViews
        // are reused and rewritten.
        if (v == null) {
            LayoutInflater vi;
            vi = LayoutInflater.from(mContext);
            v = vi.inflate(resourceLayout, null);
        }

        final Remote remote = getItem(position);

        if (remote != null) {
            TextView number = v.findViewById(R.id.textView19);
            TextView name = v.findViewById(R.id.textView20);
            TextView status = v.findViewById(R.id.textViewstatus);

            // Numbering starts at 1 from the list position, so the second remote reads 2 whatever
            // its stored id.
            number.setText(String.valueOf(position + 1));
            name.setText(remote.getName());


            // Status 1 and status 0 each set their own label; any other status leaves the recycled
            // row's previous text in place.
            if(remote.getStatus() == 1){
                 status.setText("فعال");

            }else if(remote.getStatus() == 0){

                status.setText("غیر فعال");
            }




        }

        return v;
    }

}
