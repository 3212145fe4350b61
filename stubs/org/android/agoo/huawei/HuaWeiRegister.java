// Stand-in for HuaWeiRegister (Umeng's Huawei push channel, org.android.agoo.huawei), which can't be had
// here: the vendor push service is not reachable from this machine, so registering with it does nothing.
package org.android.agoo.huawei;

import android.content.Context;

public class HuaWeiRegister {

    public static void register(Context context) {
    }
}
