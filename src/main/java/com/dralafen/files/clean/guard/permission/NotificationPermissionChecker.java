package com.dralafen.files.clean.guard.permission;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;

/**
 * Notification access (the app's notification listener, which the notification cleaner needs)
 * and the app's own notification settings.
 */
public final class NotificationPermissionChecker {

    private NotificationPermissionChecker() {
    }

    public static boolean isEnabled(Context context) {
        return NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.getPackageName());
    }

    // Opens the notification access settings.
    public static boolean openListenerSettings(Context context) {
        return PermissionCheckHelper.startSettings(context, new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"));
    }

    // Opens the settings page where the app's notifications are allowed.
    public static boolean request(Context context, String packageName, int uid) {
        Intent intent = new Intent("android.settings.APP_NOTIFICATION_SETTINGS");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, packageName);
        } else {
            intent.putExtra("app_package", packageName);
            intent.putExtra("app_uid", uid);
        }
        return PermissionCheckHelper.startSettings(context, intent);
    }
}
