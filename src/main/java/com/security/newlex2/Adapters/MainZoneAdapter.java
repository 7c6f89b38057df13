/*
 * Renders each Zone as a card showing a position-based number, the zone name, and icons for its
 * status, its dingdong flag and whether its zone_any is 3, plus a text label chosen from zone_any.
 * Tapping a card opens ZoneSettings with the device id, phone and password given to the
 * constructor and every zone setting as extras, so that screen can edit the zone without loading
 * it again. If starting that screen throws, the error is caught, shown in a toast and logged.
 */
package com.security.newlex2.Adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.telephony.SmsManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.security.newlex2.Classes.DBHeler;
import com.security.newlex2.R;
import com.security.newlex2.Zones.ZoneSettings;
import com.security.newlex2.models.Zone;

import java.util.ArrayList;

/**
 * The device's phone, password and DV_Id are stored once for all rows, because every card click
 * passes them on.
 */
public class MainZoneAdapter extends ArrayAdapter<Zone> {
    private int resourceLayout;
    private Context mContext;
    Activity activity;
    SmsManager smsManager;
    DBHeler dbHeler;
    ArrayList<Zone> zones;
    Cursor cursor;
    String phone,password;
    int DV_Id;
    private int SIMCARD;
    int nimstatus;
    public MainZoneAdapter(Context context, int resource, ArrayList<Zone> items,Activity activity , String phone ,String password , int dv_id) {
        super(context, resource, items);
        this.resourceLayout = resource;
        this.mContext = context;
        this.activity = activity;
        this.phone = phone;
        this.password = password;
        this.DV_Id = dv_id;
        smsManager = SmsManager.getDefault();
        dbHeler = new DBHeler(mContext);
        zones = items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        if (v == null) {
            LayoutInflater vi;
            vi = LayoutInflater.from(mContext);
            v = vi.inflate(resourceLayout, null);
        }


        final Zone p = getItem(position);
        if (p != null) {
            TextView zoneName = v.findViewById(R.id.zone_name);
            TextView num = v.findViewById(R.id.zone_num);
            // The number shown is the list position plus one, so the first row reads 1 whatever
            // the zone's database id is.
            num.setText(String.valueOf(position + 1));
            TextView model = v.findViewById(R.id.model);
            ImageView dingdongIcon = v.findViewById(R.id.dingdong);
            ImageView statusIcon = v.findViewById(R.id.status);
            ImageView halatIcon = v.findViewById(R.id.halat);
            CardView cardView = v.findViewById(R.id.zone);

            zoneName.setText(p.name);

            // A status of 0 shows the cancel icon; any other value shows the check icon.
            if(p.status == 0){
                statusIcon.setImageResource(R.drawable.ic_cancel_black_24dp);
            }else {
                statusIcon.setImageResource(R.drawable.ic_check_circle_black_24dp);
            }
            // For dingdong only exactly 1 shows the check icon; 0 or any other value shows the
            // cancel icon.
            if(p.dingdong == 1){
                dingdongIcon.setImageResource(R.drawable.ic_check_circle_black_24dp);
            }else {
                dingdongIcon.setImageResource(R.drawable.ic_cancel_black_24dp);
            }
            // halatIcon is checked only when zone_any is 3, the same value that selects the third
            // label below.
            if(p.zone_any == 3)
            {
                halatIcon.setImageResource(R.drawable.ic_check_circle_black_24dp);
            }else {
                halatIcon.setImageResource(R.drawable.ic_cancel_black_24dp);
            }
            // Each zone_any value from 0 to 8 sets one label. Any other value leaves the TextView
            // unchanged, so a recycled row keeps the previous zone's label.
            if(p.zone_any == 1)
            {
                model.setText("بیرون");
            }
            if(p.zone_any == 2)
            {
                model.setText("ماندن");
            }
            if(p.zone_any == 3)
            {
                model.setText("تاخیری");
            }
            if(p.zone_any == 4)
            {
                model.setText("دستکاری");
            }
            if(p.zone_any == 5)
            {
                model.setText("حریق");
            }
            if(p.zone_any == 6)
            {
                model.setText("اضطرار");
            }
            if(p.zone_any == 7)
            {
                model.setText("بیصدا");
            }
            if(p.zone_any == 8)
            {
                model.setText("کیپد");
            }
            if(p.zone_any == 0)
            {
                model.setText("هیچ");
            }

            cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // The extra keys are the names ZoneSettings has to read back. The
                        // delay-out value travels under getZone_delay_out and the 24-hour flag
                        // under 24h. The position sent is the adapter position, not the zone id.
                        activity.startActivity(new Intent(mContext, ZoneSettings.class)
                                .putExtra("dev_id", DV_Id)
                                .putExtra("id", p.id)
                                .putExtra("name", p.name)
                                .putExtra("phone", phone)
                                .putExtra("password", password)
                                .putExtra("position", position)
                                .putExtra("delay", p.delay)
                                .putExtra("24h", p.twentyfourhour)
                                .putExtra("dingdong", p.dingdong)
                                .putExtra("clopen", p.clopen)
                                .putExtra("status", p.status)
                                .putExtra("zone_any", p.zone_any)
                                .putExtra("zone_delay_in", p.zone_delay_in)
                                .putExtra("getZone_delay_out", p.zone_delay_out));
                        Log.d("MainZ_Adapter", "onClick: DeviceID = " + DV_Id + "/  zone.id " +" "+ p.id+" / zone.name" + p.name + "\n / dingdong"+p.dingdong+"\n / status" + p.status );
                    }catch (Exception e){
                        // Any exception from building or starting the intent is shown as a generic
                        // error toast and logged, so the list does not crash.
                        Toast.makeText(mContext, "خطا", Toast.LENGTH_SHORT).show();
                        Log.d("tag", e.toString());
                    }


                }
            });
        }

        return v;
    }

    /**
     * Closes the given activity and starts it again with its original intent, so its extras
     * survive the reload.
     */
    public void finish(Activity activity){
        activity.finish();
        activity. startActivity(activity.getIntent());

    }

}
