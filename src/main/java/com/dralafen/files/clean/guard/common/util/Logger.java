package com.dralafen.files.clean.guard.common.util;

import android.util.Log;

/**
 * A log writer tagged with the simple name of the class that owns it.
 */
public final class Logger {
    private final String tag;

    private Logger(Class<?> cls) {
        this.tag = cls.getSimpleName();
    }

    public static Logger getLogger(Class<?> cls) {
        return new Logger(cls);
    }

    public void d(String message) {
        Log.d(tag, message);
    }
}
