package com.valletix.sports.utils;

import java.util.regex.Pattern;

/**
 * Input validation utilities.
 */
public class Validator {

    /**
     * Pattern.matches needs the whole input to match, so there are no anchors. A null input throws
     * NullPointerException.
     */
    private static final String ID_CARD_PATTERN = "\\d{17}[xX0-9]";
    /**
     * Exactly 11 digits starting with 1 with an allowed second and third digit, e.g.
     * "13812345678".
     */
    private static final String PHONE_PATTERN = "^1(3[0-9]|4[57]|5[0-35-9]|6[6]|8[0-9]|7[0-9]|9[89])\\d{8}$";
    private static final String NICKNAME_PATTERN = "^[a-zA-Z0-9_\u4e00-\u9fa5]{1,16}$";

    /**
     * Validate Chinese ID card number (18 digits).
     */
    public static boolean isIdCard(String input) {
        return Pattern.matches(ID_CARD_PATTERN, input);
    }

    /**
     * Validate mobile phone number.
     */
    public static boolean isPhoneNumber(String input) {
        return Pattern.matches(PHONE_PATTERN, input);
    }

    /**
     * Validate nickname (letters, digits, underscores, Chinese characters; max 16 chars).
     */
    public static boolean isNickname(String input) {
        return Pattern.matches(NICKNAME_PATTERN, input);
    }
}
