package com.valletix.sports.httplib.util;

import java.util.regex.Pattern;

/**
 * Regex checks for the http layer.
 */
public class RegexUtils {

    /**
     * True when the whole input matches the regex; false for null input.
     */
    public static boolean isMatch(String regex, CharSequence input) {
        return input != null && input.length() > 0 && Pattern.matches(regex, input);
    }
}
