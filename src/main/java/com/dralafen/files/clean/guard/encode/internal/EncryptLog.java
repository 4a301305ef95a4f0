/*
 * Sends encryption log messages to Android's Log under the tag "Encryption", but only while the
 * static enabled flag is true; it starts false.
 */
package com.dralafen.files.clean.guard.encode.internal;

import android.util.Log;

public final class EncryptLog {

    public static boolean enabled = false;

    public static void logError(String s) {
        if (enabled) {
            Log.e("Encryption", s);
        }
    }

    public static void logDebug(String s) {
        if (enabled) {
            Log.d("Encryption", s);
        }
    }
}
