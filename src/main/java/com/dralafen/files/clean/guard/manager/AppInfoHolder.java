package com.dralafen.files.clean.guard.manager;

import android.content.Context;

/**
 * Holds the application context, set by CleanApp at start.
 */
public final class AppInfoHolder {
    private static final AppInfoHolder instance = new AppInfoHolder();
    public Context context;

    public static AppInfoHolder getInstance() {
        return instance;
    }
}
