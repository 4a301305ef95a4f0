/*
 * Checks CryptUtils against the JDK's own ciphers. The hybrid payload is split at its dot, then
 * its RSA half is decrypted with the test's private key and its AES half with the same key and IV.
 * Long RSA text is decrypted block by block, and MD5 is compared with a known digest. Each test
 * makes a fresh 1024-bit key pair.
 */
package com.dralafen.files.clean.guard.bg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.util.Base64;

import com.dralafen.files.clean.guard.encode.CryptUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.security.KeyPair;
import java.security.KeyPairGenerator;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

@RunWith(RobolectricTestRunner.class)
public class CryptUtilsTest {

    private static KeyPair rsaKeys() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        return generator.generateKeyPair();
    }

    private static byte[] rsaDecrypt(KeyPair keys, byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, keys.getPrivate());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A 1024-bit key gives 128-byte cipher blocks, so 256 bytes of input are read as two
        // blocks; a length that is not a multiple of 128 makes doFinal throw.
        for (int i = 0; i < data.length; i += 128) {
            out.write(cipher.doFinal(data, i, 128));
        }
        return out.toByteArray();
    }

    @Test
    public void aesPayloadSplitsAndDecryptsWithSameKeyAndIvAndPrivateKey() throws Exception {
        KeyPair keys = rsaKeys();
        String publicKey = Base64.encodeToString(keys.getPublic().getEncoded(), Base64.DEFAULT);
        String json = "{\"device\":\"phone\",\"junk\":123456}";
        // Sixteen characters each: an AES-128 key and an IV the size of one AES block.
        String key = "0123456789abcdef";
        String iv = "fedcba9876543210";

        String payload = CryptUtils.encryptAesString(json, key, iv, key + iv, publicKey);

        // Base64 output contains no dot, so the first dot separates the RSA part from the AES
        // part.
        int dot = payload.indexOf('.');
        byte[] keyOrIv = rsaDecrypt(keys, Base64.decode(payload.substring(0, dot), Base64.DEFAULT));
        assertEquals(key + iv, new String(keyOrIv));
        Cipher aes = Cipher.getInstance("AES/CBC/PKCS5Padding");
        aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(), "AES"), new IvParameterSpec(iv.getBytes()));
        assertEquals(json, new String(aes.doFinal(Base64.decode(payload.substring(dot + 1), Base64.DEFAULT))));
    }

    @Test
    public void rsaSplitsLongTextIntoBlocksAndFailsSoftOnBadKey() throws Exception {
        KeyPair keys = rsaKeys();
        StringBuilder text = new StringBuilder();
        // Thirty copies of a 26-character phrase make 780 bytes, more than the 117 bytes that one
        // PKCS#1 block can carry under a 1024-bit key.
        for (int i = 0; i < 30; i++) {
            text.append("longer than one RSA block ");
        }
        String encrypted = CryptUtils.encryptRSAString(text.toString(),
                Base64.encodeToString(keys.getPublic().getEncoded(), Base64.DEFAULT));

        assertEquals(text.toString(), new String(rsaDecrypt(keys, Base64.decode(encrypted, Base64.DEFAULT))));
        // An unusable key gives an empty string instead of an exception.
        assertEquals("", CryptUtils.encryptRSAString("x", "bm90IGEga2V5"));
    }

    @Test
    public void md5() {
        // The standard MD5 test vector for "abc", in lowercase hex; empty input gives null rather
        // than a digest.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", CryptUtils.getStringMd5("abc"));
        assertNull(CryptUtils.getStringMd5(""));
    }
}
