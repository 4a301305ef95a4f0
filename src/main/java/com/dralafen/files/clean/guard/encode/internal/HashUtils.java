package com.dralafen.files.clean.guard.encode.internal;

import java.security.MessageDigest;

public final class HashUtils {

    /**
     * Digest of bytes as lower-case hex, e.g. hash("abc".getBytes(), "md5"); null for an unknown algorithm.
     */
    public static String hash(byte[] bytes, String algorithm) {
        try {
            byte[] digest = MessageDigest.getInstance(algorithm).digest(bytes);
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            EncryptLog.logError("hash " + algorithm + " failed: " + e);
            return null;
        }
    }
}
