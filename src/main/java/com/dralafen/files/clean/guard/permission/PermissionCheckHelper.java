package com.dralafen.files.clean.guard.permission;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.dralafen.files.clean.guard.common.CommonCallbacks;

/**
 * Runtime permissions: checks, requests under one request code, the result, and the app's
 * settings page.
 */
public final class PermissionCheckHelper {
    public static final int REQUEST_CODE = 1001;

    private PermissionCheckHelper() {
    }

    public static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestPermissions(Activity activity, String[] permissions) {
        ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE);
    }

    // Storage and phone state, the two the app needs to work.
    public static void requestBasicPermissions(Activity activity) {
        requestPermissions(activity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE"});
    }

    /**
     * Hands callback.onResult whether every permission of this helper's request was granted.
     * Results of other requests are left alone.
     */
    public static void handleResult(Activity activity, int requestCode, String[] permissions, int[] grantResults,
                                    CommonCallbacks.ResultCallback callback) {
        if (requestCode != REQUEST_CODE) {
            return;
        }
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        callback.onResult(granted);
    }

    // Opens this app's details page in the system settings; false when no such page exists.
    public static boolean openAppSettings(Context context) {
        return startSettings(context, new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + context.getPackageName())));
    }

    static boolean startSettings(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            return false;
        }
    }
}
