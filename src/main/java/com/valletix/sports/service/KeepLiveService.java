/*
 * Keeps the app running as a foreground service and logs "service" every 5 seconds while it lives.
 * Below API 18 it goes foreground with an empty Notification. From API 18 it posts a notification
 * with ID NOTIFICATION_ID and starts InnerService. InnerService goes foreground under that same ID
 * and, 100 ms later, stops its foreground state, cancels that ID and stops itself. The Timer is
 * created in onCreate, gets a repeating task on each onStartCommand, and is cancelled in
 * onDestroy.
 */
package com.valletix.sports.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;

import com.valletix.sports.R;
import com.valletix.sports.utils.DebugLog;

import java.util.Timer;
import java.util.TimerTask;

public class KeepLiveService extends Service {

    private Timer timer;

    // 以相同的通知ID启动前台，100毫秒后取消前台显示和通知并停止自身
    public static class InnerService extends Service{
        @Override
        public IBinder onBind(Intent intent) {
            return null;
        }

        @Override
        public void onCreate() {
            super.onCreate();
            Notification.Builder builder=new Notification.Builder(this);
            builder.setSmallIcon(R.mipmap.ic_launcher);
            startForeground(NOTIFICATION_ID,builder.build());
            // 取消掉innerservice前台显示
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The Handler was created in onCreate, which runs on the main thread, so this
                    // runnable runs there too; stopSelf comes last, after the ID has been
                    // cancelled.
                    stopForeground(true);
                    NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                    manager.cancel(NOTIFICATION_ID);
                    stopSelf();
                }
            }, 100);
        }
    }

    public static final int NOTIFICATION_ID=0x11;
    @Override
    public IBinder onBind(Intent intent) {
        // bindService cannot be used here; the service only works when started.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // api版本小于18，使用空通知启动前台
        if (Build.VERSION.SDK_INT<18){
            // An empty Notification is enough to enter the foreground state on these older API
            // levels.
            startForeground(NOTIFICATION_ID,new Notification());
        }else {
            // api版本18及以上，启动前台后再启动使用相同ID的InnerService来取消通知
            Notification.Builder builder=new Notification.Builder(this);
            builder.setSmallIcon(R.mipmap.ic_launcher);
            startForeground(NOTIFICATION_ID,builder.build());
            startService(new Intent(this,InnerService.class));
        }
        // Built here, before any onStartCommand, so the scheduling thread always finds a timer.
        timer = new Timer();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        DebugLog.logError("service", "service");
        new Thread(new Runnable(){

            @Override
            public void run() {
                // Each start command adds one more task with no delay and a 5000 ms period, so
                // three starts give three logs every 5 seconds; timer.cancel() in onDestroy stops
                // them all.
                timer.schedule(new TimerTask() {
                    public void run() {
                        DebugLog.logError("service", "service");
                    }
                }, 0, 5000);
            }
        }).start();

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        timer.cancel();
        super.onDestroy();
    }
}
