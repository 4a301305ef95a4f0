package com.dralafen.files.clean.guard.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;

/**
 * Whether the system leaves the app out of battery optimisation (Doze), and the request for it.
 */
public final class BatteryOptimizationUtil {

    private BatteryOptimizationUtil() {
    }

    public static boolean isAvailable(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context.getSystemService(Context.POWER_SERVICE) != null;
    }

    public static boolean isIgnoringBatteryOptimizations(Context context) {
        if (!isAvailable(context)) {
            return true;
        }
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return pm.isIgnoringBatteryOptimizations(context.getPackageName());
    }

    // Asks the system to leave the app out; falls back to the optimisation list.
    public static boolean requestIgnore(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS,
                Uri.parse("package:" + activity.getPackageName()));
        return PermissionCheckHelper.startSettings(activity, intent)
                || PermissionCheckHelper.startSettings(activity, new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS));
    }
}
