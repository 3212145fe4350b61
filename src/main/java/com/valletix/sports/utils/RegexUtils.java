package com.valletix.sports.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Regex utility class.
 */
public class RegexUtils {

    /**
     * Check whether the text contains a match for the given pattern.
     * @param pattern the regex pattern
     * @param text the text to search
     * @return true if found, false otherwise
     */
    public static boolean regexFind(String pattern, CharSequence text) {
        // The pattern is compiled on every call. find matches anywhere unless anchored, e.g. "\\d"
        // is found in "a1".
        Pattern compiledPattern = Pattern.compile(pattern);
        Matcher matcher = compiledPattern.matcher(text);
        return matcher.find();
    }

}
