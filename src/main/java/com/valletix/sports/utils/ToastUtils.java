package com.valletix.sports.utils;

import android.content.Context;

/**
 * Shows the app's toast through ToastUtil.
 */
public class ToastUtils {

    public static void show(Context context, String text, int duration) {
        ToastUtil.showToast(context, text, duration);
    }
}
