package com.valletix.sports.utils;

import android.content.Context;

/**
 * Same preferences as PreferenceUtils (file "config").
 */
public class PrefUtils {

    public static String getString(Context context, String key, String defValue) {
        return PreferenceUtils.getString(context, key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        PreferenceUtils.putString3(context, key, value);
    }
}
