package com.valletix.sports.utils;

import java.text.SimpleDateFormat;

public class DateUtil {
    public static String format(long timeMillis, String pattern){
        // A new formatter for each call, because SimpleDateFormat is not thread-safe; it uses the
        // default time zone and locale.
        return new SimpleDateFormat(pattern).format(timeMillis);
    }

    /** A length in seconds as minutes:seconds, e.g. 95 gives "01:35" and 3725 gives "62:05", in any time zone. */
    public static String formatDuration(long seconds) {
        return String.format("%02d:%02d", seconds / 60, seconds % 60);
    }
}
