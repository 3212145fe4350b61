package com.valletix.sports.utils;

import java.text.SimpleDateFormat;

public class DateUtil {
    public static String format2(long timeMillis, String pattern){
        // A new formatter for each call, because SimpleDateFormat is not thread-safe; it uses the
        // default time zone and locale.
        return new SimpleDateFormat(pattern).format(timeMillis);
    }
}
