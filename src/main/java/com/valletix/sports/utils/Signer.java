package com.valletix.sports.utils;

/**
 * Request signature; the same digest as EncryptUtils.encrypt.
 */
public class Signer {

    public static String sign(String text) {
        return EncryptUtils.encrypt(text);
    }
}
