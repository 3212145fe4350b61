// Stand-in for UMConfigure (Umeng common SDK, com.umeng.commonsdk), which can't be had here: it only
// remembers the app key it was initialised with; there is no Umeng service to talk to.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    private static String appKey;

    public static void init(Context context, int deviceType, String key) {
        appKey = key;
    }
}
