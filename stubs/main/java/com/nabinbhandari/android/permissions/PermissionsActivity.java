package com.nabinbhandari.android.permissions;

import android.app.Activity;

/**
 * Stand-in for the permissions library's activity, which no registry here serves. The app only
 * calls Activity methods on it (ApiCompat).
 */
public class PermissionsActivity extends Activity {
}
