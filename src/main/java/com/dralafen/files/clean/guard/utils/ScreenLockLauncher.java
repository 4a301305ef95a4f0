package com.dralafen.files.clean.guard.utils;

import android.content.Context;
import android.content.Intent;

/**
 * Starts the lock-screen activity from outside an activity (service or receiver context).
 */
public final class ScreenLockLauncher {
    private static final ScreenLockLauncher INSTANCE = new ScreenLockLauncher();

    public static ScreenLockLauncher getInstance() {
        return INSTANCE;
    }

    public void launch(Context context, Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        context.startActivity(intent);
    }
}
