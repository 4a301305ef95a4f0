/*
 * Wraps a CipherHelper encryption of a string under an AES SecretKeySpec built from raw key bytes
 * and an IV. Any exception is logged through EncryptLog and gives null instead of ciphertext.
 */
package com.dralafen.files.clean.guard.encode.internal;

import com.crypto.aes.CipherHelper;

import javax.crypto.spec.SecretKeySpec;

public final class AesUtils {
    public static byte[] encryptAes(String json, byte[] keyBytes, byte[] ivBytes) {
        EncryptLog.logDebug("AesUtils encrypt");
        byte[] bytes = null;
        SecretKeySpec key = new SecretKeySpec(keyBytes, "AES");
        try {
            bytes = CipherHelper.encrypt(key, ivBytes, json.getBytes());
        } catch (Exception e) {
            EncryptLog.logError("Exception e = " + e.getLocalizedMessage());
        }

        return bytes;
    }
}
