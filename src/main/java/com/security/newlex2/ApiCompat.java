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
     * no overload that takes flags, without them. The public overloads below all forward here.
     */
    private static Intent register(Context context, BroadcastReceiver receiver, IntentFilter filter, int flags) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? context.registerReceiver(receiver, filter, flags)
                : context.registerReceiver(receiver, filter);
    }

    /** Registers a receiver with the given {@code Context.RECEIVER_*} flags. */
    public static Intent registerReceiver(ActiveDeactiveReport report, BroadcastReceiver receiver,
            IntentFilter filter, int flags) {
        return register(report, receiver, filter, flags);
    }

    /**
     * Same forwarding as above. A new activity that registers receivers with flags needs its own
     * overload here, because no public Context-typed version is provided.
     */
    public static Intent registerReceiver(Activitystatus activitystatus, BroadcastReceiver receiver,
            IntentFilter filter, int flags) {
        return register(activitystatus, receiver, filter, flags);
    }

    public static Intent registerReceiver(AddDevice device, BroadcastReceiver receiver,
            IntentFilter filter, int flags) {
        return register(device, receiver, filter, flags);
    }

    public static Intent registerReceiver(Agir agir, BroadcastReceiver receiver,
            IntentFilter filter, int flags) {
        return register(agir, receiver, filter, flags);
    }

    public static Intent registerReceiver(Antenna antenna, BroadcastReceiver receiver,
            IntentFilter filter, int flags) {
        return register(antenna, receiver, filter, flags);
    }

    public static Intent registerReceiver(Functions functions, BroadcastReceiver receiver,
            IntentFilter filter, int flags) {
        return register(functions, receiver, filter, flags);
    }

    public static Intent registerReceiver(LanguageActivity activity, BroadcastReceiver receiver,
            IntentFilter filter, int flags) {
        return register(activity, receiver, filter, flags);
    }

    public static Intent registerReceiver(RemoteValume valume, BroadcastReceiver receiver,
            IntentFilter filter, int flags) {
        return register(valume, receiver, filter, flags);
    }

    public static Intent registerReceiver(Remotes remotes, BroadcastReceiver receiver,
            IntentFilter filter, int flags) {
        return register(remotes, receiver, filter, flags);
    }

    public static Intent registerReceiver(ZoneDelay delay, BroadcastReceiver receiver,
            IntentFilter filter, int flags) {
        return register(delay, receiver, filter, flags);
    }

    public static Intent registerReceiver(ZoneSettings settings, BroadcastReceiver receiver,
            IntentFilter filter, int flags) {
        return register(settings, receiver, filter, flags);
    }

    public static Intent registerReceiver(Zone_Nimstatus nimstatus, BroadcastReceiver receiver,
            IntentFilter filter, int flags) {
        return register(nimstatus, receiver, filter, flags);
    }

    public static Intent registerReceiver(Zones zones, BroadcastReceiver receiver,
            IntentFilter filter, int flags) {
        return register(zones, receiver, filter, flags);
    }

    public static Intent registerReceiver(admins admins1, BroadcastReceiver receiver,
            IntentFilter filter, int flags) {
        return register(admins1, receiver, filter, flags);
    }

    public static Intent registerReceiver(charge charge1, BroadcastReceiver receiver,
            IntentFilter filter, int flags) {
        return register(charge1, receiver, filter, flags);
    }

    public static Intent registerReceiver(control_vasayel_khane control_vasayel_khane1, BroadcastReceiver receiver,
            IntentFilter filter, int flags) {
        return register(control_vasayel_khane1, receiver, filter, flags);
    }

    public static Intent registerReceiver(control_vasayel_khane_bisim control_vasayel_khane_bisim1,
            BroadcastReceiver receiver, IntentFilter filter, int flags) {
        return register(control_vasayel_khane_bisim1, receiver, filter, flags);
    }

    public static Intent registerReceiver(delay_zone delay_zone1, BroadcastReceiver receiver,
            IntentFilter filter, int flags) {
        return register(delay_zone1, receiver, filter, flags);
    }

    public static Intent registerReceiver(navdrawer navdrawer1, BroadcastReceiver receiver,
            IntentFilter filter, int flags) {
        return register(navdrawer1, receiver, filter, flags);
    }

    public static Intent registerReceiver(timers timers1, BroadcastReceiver receiver,
            IntentFilter filter, int flags) {
        return register(timers1, receiver, filter, flags);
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
