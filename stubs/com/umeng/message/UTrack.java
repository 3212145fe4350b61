// Stand-in for UTrack (Umeng push statistics, com.umeng.message), which can't be had here: message
// click/dismiss statistics have nowhere to go, so they are accepted and dropped.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UTrack {
    private static UTrack instance;

    /** Answer of alias calls on PushAgent. */
    public interface ICallBack {
        void onMessage(boolean isSuccess, String message);
    }

    public static synchronized UTrack getInstance(Context context) {
        if (instance == null) {
            instance = new UTrack();
        }
        return instance;
    }

    public void trackMsgClick(UMessage msg) {
    }

    public void trackMsgDismissed(UMessage msg) {
    }

    public void setClearPrevMessage(boolean clear) {
    }
}
