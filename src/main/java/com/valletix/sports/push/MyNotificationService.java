/*
 * Service that turns a forwarded Umeng message into one system notification. onStartCommand parses
 * the "UmengMsg" JSON extra into a UMessage and reports the previously shown message to UTrack as
 * dismissed. showNotification then clears all of this app's notifications, so only the newest
 * stays visible. Its tap and swipe-away actions are broadcasts to NotificationBroadcast carrying
 * the raw message and an ACTION code. The static pendingMessage holds the last shown message
 * between calls.
 */
package com.valletix.sports.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.valletix.sports.R;
import com.umeng.message.UTrack;
import com.umeng.message.entity.UMessage;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class MyNotificationService extends Service {

    private final static String umengServiceName = UmengNotificationService.class.getName();
    /**
     * Static, so it outlives this service instance. It is written only by showNotification and
     * read on the next start to report the replaced message.
     */
    public static UMessage pendingMessage = null;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // A null intent carries no message, so nothing is shown.
        if(intent == null){
            return super.onStartCommand(intent, flags, startId);
        }

        String msg = intent.getStringExtra("UmengMsg");
        //把消息转换成UMessage对象
        try {
            UMessage message = new UMessage(new JSONObject(msg));
            // The earlier notification is about to be removed by cancelAll, so it is reported as
            // dismissed first.
            if(pendingMessage != null ){
                //友盟统计
                UTrack.getInstance(getApplicationContext()).setClearPrevMessage(true);
                UTrack.getInstance(getApplicationContext()).trackMsgDismissed(pendingMessage);
            }
            showNotification(message);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return super.onStartCommand(intent, flags, startId);
    }


    private void showNotification( UMessage msg) {

        Random rand = new Random(System.nanoTime());
        // A random id per notification; because cancelAll runs just before notify, clashing ids do
        // no harm.
        int notificationId = rand.nextInt();
        pendingMessage = msg;

        NotificationManager manager = (NotificationManager)this.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancelAll();

        Notification.Builder builder = new Notification.Builder(this);
        builder
                .setContentTitle(msg.title)
                .setContentText(msg.text)
                .setTicker(msg.ticker)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.mipmap.ic_launcher)
                .setAutoCancel(true);
        Notification notification = builder.getNotification();
        PendingIntent intent = createOpenIntent(this, msg);
        // deleteIntent fires when the user clears or swipes the notification, which sends
        // ACTION_DISMISS with the same message.
        notification.deleteIntent = createDismissIntent(this, msg);
        notification.contentIntent = intent;
        manager.notify(notificationId, notification);
    }
    /**
     * @param msg
     * @return 点击通知时发给 NotificationBroadcast 的广播
     */
    public PendingIntent createOpenIntent(Context context,UMessage msg){
        Intent intent = new Intent();
        intent.setClass(context, NotificationBroadcast.class);
        intent.putExtra("MSG", msg.getRaw().toString());
        intent.putExtra("ACTION", NotificationBroadcast.ACTION_CLICK);
        // The request code is the current time in milliseconds cast to int. FLAG_CANCEL_CURRENT
        // replaces any earlier PendingIntent that matches it, ignoring extras.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(
                context,
                (int) System.currentTimeMillis(),
                intent,
                PendingIntent.FLAG_CANCEL_CURRENT);
        return pendingIntent;
    }

    /**
     * @param msg
     * @return 删除通知时发给 NotificationBroadcast 的广播
     */
    public PendingIntent createDismissIntent(Context context,UMessage msg){
        Intent intent = new Intent();
        intent.setClass(context, NotificationBroadcast.class);
        intent.putExtra("MSG", msg.getRaw().toString());
        intent.putExtra("ACTION", NotificationBroadcast.ACTION_DISMISS);
        // The +1 separates this intent from the click intent made in the same millisecond: at
        // t=5000 the click uses 5000 and the dismiss uses 5001. Without it, FLAG_CANCEL_CURRENT
        // would cancel the click intent.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(
                context,
                (int) (System.currentTimeMillis() + 1l),
                intent,
                PendingIntent.FLAG_CANCEL_CURRENT);
        return pendingIntent;
    }

}
