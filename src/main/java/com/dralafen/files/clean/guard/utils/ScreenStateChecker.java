/*
 * Reports whether the device is interactive, which PowerManager treats as screen on and ready.
 */
package com.dralafen.files.clean.guard.utils;

import android.content.Context;
import android.os.PowerManager;

public final class ScreenStateChecker {

    public static boolean isScreenOn(Context context) {
        return ((PowerManager) context.getSystemService(Context.POWER_SERVICE)).isInteractive();
    }
}
