package com.valletix.sports.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives the clicks and dismissals of the notifications MyNotificationService shows. Extras:
 * "MSG" the raw UMessage JSON, "ACTION" 10 for a click or 11 for a dismissal.
 * A click is counted and handed to the click handler registered with the PushAgent (the app's own
 * handling of push clicks); a dismissal is only counted. Either way the notification is gone, so
 * MyNotificationService no longer has a message on screen.
 */
public class NotificationBroadcast extends BroadcastReceiver {
    public static final int ACTION_CLICK = 10;
    public static final int ACTION_DISMISS = 11;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        String raw = intent.getStringExtra("MSG");
        int action = intent.getIntExtra("ACTION", -1);
        if (raw == null) {
            return;
        }
        UMessage msg;
        try {
            msg = new UMessage(new JSONObject(raw));
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        MyNotificationService.pendingMessage = null;
        if (action == ACTION_CLICK) {
            UTrack.getInstance(context.getApplicationContext()).trackMsgClick(msg);
            UmengNotificationClickHandler clickHandler = PushAgent.getInstance(context).getNotificationClickHandler();
            if (clickHandler != null) {
                clickHandler.handleMessage(context.getApplicationContext(), msg);
            }
        } else if (action == ACTION_DISMISS) {
            UTrack.getInstance(context.getApplicationContext()).trackMsgDismissed(msg);
        }
    }
}
