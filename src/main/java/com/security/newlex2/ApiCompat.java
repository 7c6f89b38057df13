package com.security.newlex2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.nabinbhandari.android.permissions.PermissionsActivity;
import com.security.newlex2.Remotes.RemoteValume;
import com.security.newlex2.Remotes.Remotes;
import com.security.newlex2.Zones.ZoneDelay;
import com.security.newlex2.Zones.ZoneSettings;
import com.security.newlex2.Zones.Zone_Nimstatus;
import com.security.newlex2.Zones.Zones;

/**
 * Static helpers that call newer platform APIs on the app's activities.
 */
public final class ApiCompat {

    /** Checks a single runtime permission via the activity's checkSelfPermission. */
    public static int checkPermission(PermissionsActivity activity, String permission) {
        // Context.checkSelfPermission exists from API 23 and returns
        // PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED.
        return activity.checkSelfPermission(permission);
    }

    /**
     * Registers a receiver with the given {@code Context.RECEIVER_*} flags; below API 26, which has
     * no overload that takes flags, without them.
     */
    public static Intent registerReceiver(ActiveDeactiveReport report, BroadcastReceiver receiver,
            IntentFilter filter, int flags) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? report.registerReceiver(receiver, filter, flags)
                : report.registerReceiver(receiver, filter);
    }

    /**
     * Same forwarding as above. A new activity that registers receivers with flags needs its own
     * overload here, because no Context-typed version is provided.
     */
    public static Intent registerReceiver(Activitystatus activitystatus, BroadcastReceiver receiver,
            IntentFilter filter, int flags) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? activitystatus.registerReceiver(receiver, filter, flags)
                : activitystatus.registerReceiver(receiver, filter);
    }

    public static Intent registerReceiver(AddDevice device, BroadcastReceiver receiver,
            IntentFilter filter, int flags) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? device.registerReceiver(receiver, filter, flags)
                : device.registerReceiver(receiver, filter);
    }

    public static Intent registerReceiver(Agir agir, BroadcastReceiver receiver,
            IntentFilter filter, int flags) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? agir.registerReceiver(receiver, filter, flags)
                : agir.registerReceiver(receiver, filter);
    }

    public static Intent registerReceiver(Antenna antenna, BroadcastReceiver receiver,
            IntentFilter filter, int flags) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? antenna.registerReceiver(receiver, filter, flags)
                : antenna.registerReceiver(receiver, filter);
    }

    public static Intent registerReceiver(Functions functions, BroadcastReceiver receiver,
            IntentFilter filter, int flags) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? functions.registerReceiver(receiver, filter, flags)
                : functions.registerReceiver(receiver, filter);
    }

    public static Intent registerReceiver(LanguageActivity activity, BroadcastReceiver receiver,
            IntentFilter filter, int flags) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? activity.registerReceiver(receiver, filter, flags)
                : activity.registerReceiver(receiver, filter);
    }

    public static Intent registerReceiver(RemoteValume valume, BroadcastReceiver receiver,
            IntentFilter filter, int flags) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? valume.registerReceiver(receiver, filter, flags)
                : valume.registerReceiver(receiver, filter);
    }

    public static Intent registerReceiver(Remotes remotes, BroadcastReceiver receiver,
            IntentFilter filter, int flags) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? remotes.registerReceiver(receiver, filter, flags)
                : remotes.registerReceiver(receiver, filter);
    }

    public static Intent registerReceiver(ZoneDelay delay, BroadcastReceiver receiver,
            IntentFilter filter, int flags) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? delay.registerReceiver(receiver, filter, flags)
                : delay.registerReceiver(receiver, filter);
    }

    public static Intent registerReceiver(ZoneSettings settings, BroadcastReceiver receiver,
            IntentFilter filter, int flags) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? settings.registerReceiver(receiver, filter, flags)
                : settings.registerReceiver(receiver, filter);
    }

    public static Intent registerReceiver(Zone_Nimstatus nimstatus, BroadcastReceiver receiver,
            IntentFilter filter, int flags) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? nimstatus.registerReceiver(receiver, filter, flags)
                : nimstatus.registerReceiver(receiver, filter);
    }

    public static Intent registerReceiver(Zones zones, BroadcastReceiver receiver,
            IntentFilter filter, int flags) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? zones.registerReceiver(receiver, filter, flags)
                : zones.registerReceiver(receiver, filter);
    }

    public static Intent registerReceiver(admins admins1, BroadcastReceiver receiver,
            IntentFilter filter, int flags) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? admins1.registerReceiver(receiver, filter, flags)
                : admins1.registerReceiver(receiver, filter);
    }

    public static Intent registerReceiver(charge charge1, BroadcastReceiver receiver,
            IntentFilter filter, int flags) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? charge1.registerReceiver(receiver, filter, flags)
                : charge1.registerReceiver(receiver, filter);
    }

    public static Intent registerReceiver(control_vasayel_khane control_vasayel_khane1, BroadcastReceiver receiver,
            IntentFilter filter, int flags) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? control_vasayel_khane1.registerReceiver(receiver, filter, flags)
                : control_vasayel_khane1.registerReceiver(receiver, filter);
    }

    public static Intent registerReceiver(control_vasayel_khane_bisim control_vasayel_khane_bisim1,
            BroadcastReceiver receiver, IntentFilter filter, int flags) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? control_vasayel_khane_bisim1.registerReceiver(receiver, filter, flags)
                : control_vasayel_khane_bisim1.registerReceiver(receiver, filter);
    }

    public static Intent registerReceiver(delay_zone delay_zone1, BroadcastReceiver receiver,
            IntentFilter filter, int flags) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? delay_zone1.registerReceiver(receiver, filter, flags)
                : delay_zone1.registerReceiver(receiver, filter);
    }

    public static Intent registerReceiver(navdrawer navdrawer1, BroadcastReceiver receiver,
            IntentFilter filter, int flags) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? navdrawer1.registerReceiver(receiver, filter, flags)
                : navdrawer1.registerReceiver(receiver, filter);
    }

    public static Intent registerReceiver(timers timers1, BroadcastReceiver receiver,
            IntentFilter filter, int flags) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? timers1.registerReceiver(receiver, filter, flags)
                : timers1.registerReceiver(receiver, filter);
    }

    /**
     * Unregisters the sent and delivered receivers that a screen registered for its last send, each
     * that it registered; a screen calls it before registering the pair for a new send and in
     * onDestroy.
     */
    public static void unregisterReceivers(Context context, BroadcastReceiver sent, BroadcastReceiver delivered) {
        if (sent != null)
            context.unregisterReceiver(sent);
        if (delivered != null)
            context.unregisterReceiver(delivered);
    }

    /** Requests runtime permissions via the activity's requestPermissions. */
    public static void requestPermissions(PermissionsActivity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }

    /** Asks whether a rationale should be shown for the given permission. */
    public static boolean shouldShowRationale(PermissionsActivity activity, String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }
}
