// Stand-in for MobclickAgent (Umeng analytics, com.umeng.analytics), which can't be had here: no analytics
// service exists on this machine, so page and event reports are accepted and dropped.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onEvent(Context context, String eventId) {
    }
}
