// Stand-in for MeizuPushReceiver (Umeng's Meizu push channel, org.android.agoo.mezu), which can't be had
// here: the Meizu push service never broadcasts on this machine, so the receiver ignores what it gets.
package org.android.agoo.mezu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MeizuPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
