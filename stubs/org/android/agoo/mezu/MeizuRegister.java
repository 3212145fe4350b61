// Stand-in for MeizuRegister (Umeng's Meizu push channel, org.android.agoo.mezu), which can't be had here: the vendor
// push service is not reachable from this machine, so registering with it does nothing.
package org.android.agoo.mezu;

import android.content.Context;

public class MeizuRegister {

    public static void register(Context context, String appId, String appKey) {
    }
}
