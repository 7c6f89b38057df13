/*
 * Home screen that requests phone-state and SMS permissions, lists all stored devices, and links
 * to the settings and add-device screens. deviceList turns each database row into a Device and
 * hands the list to a DevicesAdapter, which also receives this activity. Permission results are
 * forwarded to the PermissionHelperJava instance created in onCreate. The remaining methods
 * assemble an update request from a version-check strategy, a download strategy and a pre-install
 * confirmation strategy, and updater() executes it.
 */
package com.security.newlex2;

import android.Manifest;
import android.app.Notification;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.master.permissionhelper.PermissionHelperJava;
import com.security.newlex2.Adapters.DevicesAdapter;
import com.security.newlex2.Classes.AppConfig;
import com.security.newlex2.Classes.DBHeler;
import com.security.newlex2.models.Device;

import commonsware.cwac.updater.ConfirmationStrategy;
import commonsware.cwac.updater.DownloadStrategy;
import commonsware.cwac.updater.InternalHttpDownloadStrategy;
import commonsware.cwac.updater.NotificationConfirmationStrategy;
import commonsware.cwac.updater.SimpleHttpVersionCheckStrategy;
import commonsware.cwac.updater.UpdateRequest;
import commonsware.cwac.updater.VersionCheckStrategy;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

public class MainActivity extends AppCompatActivity {


    private static final int PERMISSIONS_REQUEST_READ_PHONE_STATE = 10;
    private static final int PERMISSIONS_REQUEST_READ_PRIVILEGED_PHONE_STATE = 11;
    private static final int PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE = 12;
    private static final int PERMISSIONS_REQUEST_RECEIVE_SMS = 0;
    private static final int PERMISSIONS_REQUEST_RRECEIVE_SMS = 13;
    private static final int PERMISSIONS_REQUEST_SEND_SMS = 1;
    DBHeler dbHeler;
    /**
     * Content length of the update URL, written by the background thread in
     * buildVersionCheckStrategy; getContentLength gives -1 when the response carries no length.
     */
    int totalSize = 0;
    /**
     * Backing list for the adapter; deviceList clears and refills it.
     */
    ArrayList<Device> devices;
    /**
     * Kept as a field so onRequestPermissionsResult can hand the results back to it.
     */
    PermissionHelperJava permissionHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Asks for three permissions together under request code 100. The granted and denied
        // callbacks do nothing; only onPermissionDeniedBySystem reacts, by opening the app details
        // screen.
        permissionHelper = new PermissionHelperJava(this, new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.RECEIVE_SMS, Manifest.permission.SEND_SMS}, 100);
        permissionHelper.request(new PermissionHelperJava.PermissionCallback() {
            @Override
            public void onPermissionGranted() {


            }

            @Override
            public void onIndividualPermissionGranted(String[] grantedPermission) {
            }

            @Override
            public void onPermissionDenied() {

            }

            @Override
            public void onPermissionDeniedBySystem() {
                permissionHelper.openAppDetailsActivity();
            }
        });
        Button btAddSystem = findViewById(R.id.btnAddSystem);
        devices = new ArrayList<>();
        Button btnSetting = findViewById(R.id.btnSetting);
        dbHeler = new DBHeler(this);
        deviceList();
        btnSetting.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Both navigation buttons finish this screen before starting the next one, so Back
                // from there does not return here.
                MainActivity.this.finish();
                Intent i = new Intent(MainActivity.this, Setting.class);
                startActivity(i);
            }
        });
        btAddSystem.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                MainActivity.this.finish();
                Intent i = new Intent(MainActivity.this, AddDevice.class);
                startActivity(i);
            }
        });
    }

    /**
     * Reads every device row, maps columns 0 to 4 to a Device with column 0 as the int id, and
     * binds a new DevicesAdapter to the list view. Calling it again rebuilds the list from the
     * database.
     */
    public void deviceList() {
        Cursor res = dbHeler.getAllDevices();
        // Cleared first so a repeated call does not duplicate entries.
        devices.clear();

        while (res.moveToNext()) {
            devices.add(new Device(res.getInt(0), res.getString(1),
                    res.getString(2), res.getString(3),
                    res.getString(4)));

            // The log reads columns up to 11, so each device row must have at least twelve columns
            // or getString fails.
            Log.d("SIMCARD", "onCreate:   " +
                    "DEV_ID " + res.getString(0) + " DDD  " + res.getString(1)
                    + " DDD  " + res.getString(2) + " DDD  " + res.getString(3) +
                    " DDD  " + res.getString(4) + " DDD  " + res.getString(5) + " DDD  " + res.getString(6)
                    + " DDD  " + res.getString(7) + " DDD  " + res.getString(8) + res.getString(9) + " SIM  " +
                    res.getString(10) + " LANG " + res.getString(11));

        }
        res.close();

        ListView listView = findViewById(R.id.systemsListView);
        // A new adapter is created on each call instead of notifying the previous one.
        DevicesAdapter adapter = new DevicesAdapter(this, R.layout.listview, devices, this);
        listView.setAdapter(adapter);
    }

    /**
     * Does nothing when the permission is already granted; otherwise it either shows the toast or
     * sends the request, never both.
     */
    private void requestPermissions(String permission, int requestCode) {

        if (ContextCompat.checkSelfPermission(this, permission)
                != PackageManager.PERMISSION_GRANTED) {

            // the user denied before: explain instead of asking again
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    permission)) {

                Toast.makeText(MainActivity.this,"Granting permission is necessary!",Toast.LENGTH_LONG).show();

            } else {

                ActivityCompat.requestPermissions(this,
                        new String[]{permission},
                        requestCode);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);


    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {

        // Passed on after super so the helper receives the result of the request it made with code
        // 100.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissionHelper != null) {
            permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * The package lookup only logs its exceptions, so the update request below is built and
     * executed either way.
     */
    private void updater() {
        try {

            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            int curVersionCode = packageInfo.versionCode;

        } catch (Exception e) {
            Log.e("UpdaterDemoActivity", "An impossible exception", e);
        }


        // The update request uses the strategies built below; only the pre-install confirmation is
        // set, so no confirmation is configured before the download.
        new UpdateRequest.Builder(MainActivity.this)
                .setVersionCheckStrategy(buildVersionCheckStrategy())
                .setDownloadStrategy(buildDownloadStrategy())
                .setPreInstallConfirmationStrategy(buildPreInstallConfirmationStrategy())
                .execute();

    }

    /**
     * Sets a permit-all StrictMode policy on the calling thread, then starts a background thread
     * that connects to the update URL only to store its content length in totalSize. The strategy
     * is returned at once without waiting for that thread, so totalSize may still be 0 when it is
     * read.
     */
    VersionCheckStrategy buildVersionCheckStrategy() {
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {

                    URL url = new URL(AppConfig.URL_UPDATE_APP);
                    HttpURLConnection urlC = (HttpURLConnection) url.openConnection();
                    urlC.connect();
                    totalSize = urlC.getContentLength();
                    Bundle extras = new Bundle();
                    extras.putInt("paramName", totalSize);

                } catch (MalformedURLException e1) {
                    e1.printStackTrace();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }).start();
        return (new SimpleHttpVersionCheckStrategy(AppConfig.URL_UPDATE_APP));
    }

    /**
     * Confirmation shown before a download, built from a notification with the launcher icon and
     * the current time.
     */
    ConfirmationStrategy buildPreDownloadConfirmationStrategy() {
        Notification notification = new Notification(R.drawable.ic_launcher,
                "نسخه جدید بین بان!",
                System.currentTimeMillis());
        return (new NotificationConfirmationStrategy(notification));
    }

    DownloadStrategy buildDownloadStrategy() {
        return (new InternalHttpDownloadStrategy(getApplicationContext()));
    }

    /**
     * Confirmation shown before installing. Its notification has FLAG_NO_CLEAR and uses the
     * default lights, vibration and sound, each OR-ed in so that values already set are kept.
     */
    ConfirmationStrategy buildPreInstallConfirmationStrategy() {
        Notification notification = new Notification(R.drawable.ic_launcher,
                "نسخه جدید  بین بان   دانلود شد.",
                System.currentTimeMillis());

        notification.flags |= Notification.FLAG_NO_CLEAR;
        notification.defaults |= Notification.DEFAULT_LIGHTS;
        notification.defaults |= Notification.DEFAULT_VIBRATE;
        notification.defaults |= Notification.DEFAULT_SOUND;
        return (new NotificationConfirmationStrategy(notification));
    }

}
