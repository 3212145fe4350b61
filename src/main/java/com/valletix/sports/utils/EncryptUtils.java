package com.valletix.sports.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Request signatures and password hashing: the lower-case hex MD5 digest of the UTF-8 text.
 */
public class EncryptUtils {

    private static final char[] HEX = "0123456789abcdef".toCharArray();

    /**
     * For example "abc" gives "900150983cd24fb0d6963f7d28e17f72". null is treated as "".
     */
    public static String encrypt(String text) {
        if (text == null) {
            text = "";
        }
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] digest = md5.digest(text.getBytes(StandardCharsets.UTF_8));
            char[] out = new char[digest.length * 2];
            for (int i = 0; i < digest.length; i++) {
                out[i * 2] = HEX[(digest[i] >> 4) & 0x0f];
                out[i * 2 + 1] = HEX[digest[i] & 0x0f];
            }
            return new String(out);
        } catch (NoSuchAlgorithmException e) {
            // Every Java runtime is required to provide MD5.
            throw new IllegalStateException(e);
        }
    }
}
