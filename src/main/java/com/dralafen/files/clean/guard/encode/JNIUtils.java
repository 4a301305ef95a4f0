package com.dralafen.files.clean.guard.encode;

import android.util.Base64;

/**
 * Joins the encrypted parts into the string that is sent (Java in place of the original native code).
 * Format: {@code <RSA-encrypted key, Base64> "." <AES bytes, Base64 without line breaks>}. Base64 never
 * contains '.', so a receiver splits at the first '.', decrypts the key with its RSA private key and
 * then the data with that key.
 */
public final class JNIUtils {

    public static String getFinalData(byte[] data, String rsaBase64, int len) {
        return rsaBase64 + "." + Base64.encodeToString(data, 0, len, Base64.NO_WRAP);
    }
}
