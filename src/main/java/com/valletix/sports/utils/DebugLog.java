package com.valletix.sports.utils;

import android.util.Log;

/**
 * Logger utility that only outputs logs in debug mode.
 * Change the flag to enable or disable logging.
 */
public class DebugLog {
    // Flag: set to true to enable logging, false to disable
    private static boolean debugEnabled;

    /**
     * Output an error-level log.
     * @param tag log tag
     * @param message log message
     */
    public static void logError(String tag, String message) {
        // debugEnabled starts false, so nothing is logged until it is set to true.
        if (debugEnabled) {
            Log.e(tag, message);
        }
    }
}
