package com.valletix.sports.utils;

/**
 * Date formatting through DateUtil.
 */
public class TimeUtils {

    /**
     * For example 95000 with "mm:ss" gives "01:35".
     */
    public static String formatTime(long timeMillis, String pattern) {
        return DateUtil.format2(timeMillis, pattern);
    }
}
