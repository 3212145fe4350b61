package com.valletix.sports.utils;

import java.util.Random;

/**
 * Signature utility for API request authentication.
 */
public class SignUtils {

    // Salts for request signatures
    public static String[] SIGN_SALTS = {
            "SALT_PLACEHOLDER_0",
            "SALT_PLACEHOLDER_1",
            "SALT_PLACEHOLDER_2",
            "SALT_PLACEHOLDER_3",
            "SALT_PLACEHOLDER_4",
            "SALT_PLACEHOLDER_5",
            "SALT_PLACEHOLDER_6",
            "SALT_PLACEHOLDER_7",
            "SALT_PLACEHOLDER_8",
            "SALT_PLACEHOLDER_9"
    };

    // Returns a random salt index for signing.
    public static int randomSaltIndex() {
        // The index ranges from 0 to SIGN_SALTS.length - 1, from a new Random on each call.
        Random random = new Random();
        return random.nextInt(SIGN_SALTS.length);
    }

    // Computes the signature of params combined with the selected salt.
    public static String sign(String params, int saltIndex) {
        // The salt goes after params, e.g. "a=1" with index 3 encrypts "a=1" + SIGN_SALTS[3]. An
        // index out of range throws ArrayIndexOutOfBoundsException.
        return EncryptUtils.encrypt(params + SIGN_SALTS[saltIndex]);
    }
}
