/*
 * Checks and requests the overlay permission, through the Settings API from Android M on.
 */
package com.dralafen.files.clean.guard.permission;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/**
 * Drawing over other apps (float window).
 */
public final class FloatWindowPermissionHelper {

    private FloatWindowPermissionHelper() {
    }

    /**
     * Before M there is no runtime check, so the permission counts as granted.
     */
    public static boolean isGranted(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }

    // Opens the app's overlay permission settings.
    public static boolean openOverlaySettings(Context context) {
        // False below M, where nothing is opened, or when no activity handles the intent.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && PermissionCheckHelper.startSettings(context,
                new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + context.getPackageName())));
    }
}
