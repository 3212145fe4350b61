// Stand-in for OppoRegister (Umeng's Oppo push channel, org.android.agoo.oppo), which can't be had here: the vendor
// push service is not reachable from this machine, so registering with it does nothing.
package org.android.agoo.oppo;

import android.content.Context;

public class OppoRegister {

    public static void register(Context context, String appId, String appKey) {
    }
}
