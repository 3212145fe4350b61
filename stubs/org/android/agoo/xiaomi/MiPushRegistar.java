// Stand-in for MiPushRegistar (Umeng's Xiaomi push channel, org.android.agoo.xiaomi), which can't be had here: the vendor
// push service is not reachable from this machine, so registering with it does nothing.
package org.android.agoo.xiaomi;

import android.content.Context;

public class MiPushRegistar {

    public static void register(Context context, String appId, String appKey) {
    }
}
