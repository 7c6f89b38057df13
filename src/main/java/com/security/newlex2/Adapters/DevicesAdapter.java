/*
 * Binds each Device to a list row that opens the device's main screen on tap, with edit and delete
 * icons beside it. getView wires the listeners for the row's Device. The delete icon goes through
 * dialog, which asks for confirmation and then removes the device and its related rows through
 * DBHeler. Both the edit path and a successful delete call finish, which closes the hosting
 * activity and starts it again from its own intent, so the list is rebuilt from the database.
 */
package com.security.newlex2.Adapters;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.security.newlex2.AddDevice;
import com.security.newlex2.Classes.DBHeler;
import com.security.newlex2.R;
import com.security.newlex2.models.Device;
import com.security.newlex2.navdrawer;

import java.util.List;

/**
 * The Activity is kept apart from the Context because finish must close and restart that exact
 * screen.
 */
public class DevicesAdapter extends ArrayAdapter<Device> {
    private int resourceLayout;
    private Context mContext;
    Activity activity;
    DBHeler dbHeler;
    public DevicesAdapter(Context context, int resource, List<Device> items, Activity activity) {
        super(context, resource, items);
        this.resourceLayout = resource;
        this.mContext = context;
        this.activity = activity;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new DBHeler is made on each getView call, and dialog uses whichever one was made last;
        // one exists by the time dialog runs, since the delete listener is only attached further
        // down in getView.
        dbHeler = new DBHeler(mContext);
        View v = convertView;
        if (convertView == null) {
            LayoutInflater vi;
            vi = LayoutInflater.from(mContext);
            // A row is inflated only when no recycled view is offered; otherwise the existing row
            // is reused and its text and listeners are overwritten below.
            v = vi.inflate(resourceLayout, null);
        }

        final Device p = getItem(position);

        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The id is passed here without conversion, while the edit path sends it as a
                // String, so each target screen must read the extra with the matching type.
                mContext.startActivity(new Intent(mContext ,navdrawer.class).putExtra("id",p.id).putExtra("phone",p.phone).putExtra("password",p.password));
            }
        });

        if (p != null) {
            TextView nameText = v.findViewById(R.id.textView);
            ImageView deleteIcon = v.findViewById(R.id.imageView2);
            ImageView editIcon = v.findViewById(R.id.imageView3);
            if (nameText != null) {
                nameText.setText(p.getName());
            }
            if (deleteIcon != null){
                deleteIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog(p);
                    }
                });
            }
            if(editIcon != null){
                editIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The current screen is finished and relaunched first, then AddDevice
                        // starts on top, so coming back from the edit lands on a freshly loaded
                        // list.
                        finish(activity);
                        mContext.startActivity(new Intent(mContext, AddDevice.class).putExtra("id",String.valueOf(p.id)).putExtra("password",p.password).putExtra("name",p.name).putExtra("phone",p.phone));

                    }
                });
            }
        }
        return v;
    }
    /**
     * Relaunching with getIntent keeps the same extras, so the new instance reloads its data with
     * the same arguments.
     */
    public void finish(Activity activity){
        activity.finish();
        activity.startActivity(activity.getIntent());
    }

    public void dialog(Device p){
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage("آیا از حذف دستگاه اطمینان دارید ؟");

        builder.setPositiveButton("بله", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Every delete is keyed by the device id as a String; the remotes, zones, admins,
                // timers and status rows are cleared even when the device row itself was not
                // found.
                int result1   = dbHeler.deleteDevice(String.valueOf(p.id));
                int result2   = dbHeler.deleteRemotes(String.valueOf(p.id));
                int result3   = dbHeler.deleteZones(String.valueOf(p.id));
                int result4   = dbHeler.deleteAdmins(String.valueOf(p.id));
                int result5   = dbHeler.deleteTimers(String.valueOf(p.id));
                dbHeler.deleteStatus(String.valueOf(p.id));
                // Success is the device row being removed; a device may have no remotes, zones,
                // admins or timers to remove.
                if(result1 > 0){
                    Toast.makeText(mContext, "دستگاه حذف شد", Toast.LENGTH_SHORT).show();
                    // The adapter's own list still holds the deleted item, so the restart through
                    // finish is what drops it from the screen.
                    notifyDataSetChanged();
                    finish(activity);
                }else
                    {
                        Toast.makeText(mContext, "دستگاه حذف نشد", Toast.LENGTH_SHORT).show();
                    }
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
