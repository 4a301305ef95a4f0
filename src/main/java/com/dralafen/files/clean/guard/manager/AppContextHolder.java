package com.dralafen.files.clean.guard.manager;

import android.content.Context;

/**
 * Holds the application context, set by CleanApp at start.
 */
public final class AppContextHolder {
    private static final AppContextHolder instance = new AppContextHolder();
    public Context context;

    public static AppContextHolder getInstance() {
        return instance;
    }
}
