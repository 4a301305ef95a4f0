/*
 * Encrypts data in a hybrid scheme. The plaintext is AES-encrypted with caller-supplied key and IV
 * strings, a separate key string is RSA-encrypted with a Base64 public key, and a native routine
 * combines both into the final string. The class also offers the RSA step alone and an MD5 helper.
 * All debug output goes through EncryptLog, which stays silent unless enabled.
 */
package com.dralafen.files.clean.guard.encode;

import android.support.annotation.Keep;
import android.text.TextUtils;
import android.util.Base64;

import com.dralafen.files.clean.guard.encode.internal.AesUtils;
import com.dralafen.files.clean.guard.encode.internal.EncryptLog;
import com.dralafen.files.clean.guard.encode.internal.HashUtils;
import com.dralafen.files.clean.guard.encode.internal.RSAUtils;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

@Keep
public class CryptUtils {

    /**
     *  @param json      明文
     *  @param key       对称加密的key
     *  @param iv        对称加密的iv
     *  @param keyOrIv   对称加密的key和iv，rsa加密字符串
     *  @param publicKey RSA的公钥
     * 使用AES将json加密，用RSA加密keyOrIv，再通过JNI合成最终数据
     */
    public static String encryptAesString(String json, String key, String iv, String keyOrIv, String publicKey) {
        // String.getBytes() uses the platform default charset, so the byte counts depend on the
        // characters; AES accepts only 16, 24 or 32 key bytes.
        byte[] keyBytes = key.getBytes();
        byte[] ivBytes = iv.getBytes();
        EncryptLog.logDebug("CryptUtils encryptAesString mykey.length = " + keyBytes.length + " myiv.length = " + ivBytes.length);
        byte[] data = AesUtils.encryptAes(json, keyBytes, ivBytes);
        // The RSA result is Base64 text with newlines removed, or an empty string if RSA
        // encryption failed.
        String base64Key = encryptRSAString(keyOrIv, publicKey);
        EncryptLog.logDebug("encryptAesString aes bytes len = " + data.length + " base64 = " + Base64.encodeToString(data, Base64.DEFAULT));
        // The native call receives the raw AES bytes, their length and the encrypted key text.
        String finalString = JNIUtils.getFinalData(data, base64Key, data.length);
        EncryptLog.logDebug("encryptAesString finalData = " + finalString + " rsaStr = " + base64Key);
        return finalString;
    }


    public static String encryptRSAString(String json, String publicKey) {
        EncryptLog.logDebug("RSAUtils encryptString publicKey = " + publicKey);

        byte[] encrypt = null;
        try {
            // The public key arrives as Base64 and is decoded to raw bytes first. Any exception is
            // printed and leaves encrypt null, which returns an empty string below.
            encrypt = RSAUtils.encryptByPublicKeyForSpilt(json.getBytes(), Base64.decode(publicKey, Base64.DEFAULT));
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        if (encrypt == null) {
            return "";
        }

        //encryptBase64容易出现换/n，需要替换掉
        String encryptBase64 = Base64.encodeToString(encrypt, Base64.DEFAULT).replace("\n", "");
        EncryptLog.logDebug("RSAUtils encryptString encryptBase64 = " + encryptBase64);
        return encryptBase64;
    }

    /**
     * Returns null for null or empty input. Otherwise it hashes the default-charset bytes through
     * HashUtils with the algorithm name "md5".
     */
    public static String getStringMd5(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }

        byte[] strBytes = str.getBytes();
        return HashUtils.hash(strBytes, "md5");

    }
}
