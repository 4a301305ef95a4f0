/*
 * Checks whether usage access is supported and granted through AppOpsManager, and opens its
 * settings page.
 */
package com.dralafen.files.clean.guard.permission;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;

/**
 * Usage access, which app sizes and usage figures need.
 */
public final class PermissionUtils {

    private PermissionUtils() {
    }

    /**
     * Supported from Lollipop on, and only if the device provides the usage stats service.
     */
    public static boolean isUsageSupported(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                && context.getSystemService(Context.USAGE_STATS_SERVICE) != null;
    }

    public static boolean isUsageGranted(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            // Below KitKat there is no AppOps check, so access counts as granted.
            return true;
        }
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        // Without the AppOps service, access cannot be confirmed.
        if (appOps == null) {
            return false;
        }
        int mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName());
        // The default mode leaves the decision to the permission itself.
        if (mode == AppOpsManager.MODE_DEFAULT) {
            return context.checkCallingOrSelfPermission("android.permission.PACKAGE_USAGE_STATS") == PackageManager.PERMISSION_GRANTED;
        }
        // Any other mode, such as ignored or errored, means not granted.
        return mode == AppOpsManager.MODE_ALLOWED;
    }

    // Opens the usage access settings.
    public static boolean openUsageSettings(Context context) {
        return PermissionCheckHelper.startSettings(context, new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS));
    }
}
