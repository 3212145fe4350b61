/*
 * Counts today's steps in the background and stores the total in a database table with one row per
 * day. onCreate loads today's count, registers a receiver for screen, shutdown and clock
 * broadcasts, and registers sensors on a worker thread. It uses the step counter or step detector
 * on API 19 and above, and otherwise an accelerometer-based counter. Every sensor update changes
 * stepCount and reports it to the StepListener. StepCountTimer restarts itself after each interval
 * and saves the count, and the minute tick also saves it and switches to a new day's row after
 * midnight. Bound clients reach the instance through LocalBinder.
 */
package com.valletix.sports.service;

import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Binder;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.valletix.sports.step.AccelerometerStepCounter;
import com.valletix.sports.step.StepCountCallback;
import com.valletix.sports.utils.DatabaseUtil;
import com.valletix.sports.utils.StepData;
import com.valletix.sports.utils.StepListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 功能：后台计步
 */
public class StepService extends Service implements SensorEventListener {

    /**
     * Returned from onBind so a client in the same process can call setStepListener and
     * getStepCount on this instance directly.
     */
    public class LocalBinder extends Binder {
        public StepService getService() {
            return StepService.this;
        }
    }

    private LocalBinder binder = new LocalBinder();
    private String TAG = "StepService";
    /**
     * Static, and read only when a StepCountTimer is built, so a change from the screen receiver
     * applies from the next save cycle. It is 60000 after screen off and 30000 after unlock.
     */
    private static int sampleIntervalMs = 30 * 1000; // 采点频率，默认是 30 秒

    private SensorManager sensorManager;
    /**
     * Stays -1 on the accelerometer path, where onSensorChanged is not registered for any sensor.
     */
    private static int sensorType = -1;
    /**
     * The step counter sensor reports a running total. The first reading becomes baseSteps, and
     * lastSensorSteps holds how much of the total above base has already been added to stepCount.
     */
    private int baseSteps = 0;
    private boolean baseInitialized = false;
    private int lastSensorSteps = 0;
    /**
     * Today's total: loaded in initTodayData, written by saveStepData, and the value passed to the
     * listener.
     */
    private int stepCount;
    private BroadcastReceiver screenReceiver;
    /**
     * yyyy-MM-dd key of the row being counted; it changes only when initTodayData runs again.
     */
    private static String today = "";
    private StepCountTimer stepTimer;
    private StepListener stepListener;
    private AccelerometerStepCounter accelerometerCounter;
    private NotificationManager notificationManager;
    private NotificationCompat.Builder notificationBuilder;

    public void setStepListener(StepListener stepListener) {
        this.stepListener = stepListener;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it kills it; onCreate then
        // reloads today's count from the database.
        return START_STICKY;
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "onCreate()");
        // Runs before the sensor thread starts, so stepCount already holds the stored total when
        // registerAccelerometer copies it.
        initTodayData();
        registerScreenReceiver();
        new Thread(new Runnable() {
            @Override
            public void run() {
                initSensor();
            }
        }).start();
        // The first save comes one sampleIntervalMs after creation, 30 seconds by default.
        startStepTimer();
    }

    /**
     * 功能：获取当前日期
     */
    private String currentDate(){
        Date date1 = new Date(System.currentTimeMillis());
        // Uses the device's default time zone, so the day key follows the local calendar.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return simpleDateFormat.format(date1);
    }

    /**
     * 功能：初始化数据
     */
    private void initTodayData(){
        // 获取当前时间
        today = currentDate();

        // 从数据库获取StepData对象
        DatabaseUtil.init(this, "SampleStepCount");
        // Overrides the setDebugged(true) that DatabaseUtil.init applies when it first opens the
        // database.
        DatabaseUtil.getDatabase().setDebugged(false); // 是否将输出数据库日志
        List<StepData> list = DatabaseUtil.queryWhere(StepData.class,"today", new String[]{today}); // 传进去判断那个字段
        // No row for today yet, so the count starts at zero; saveStepData creates the row later.
        if (list.size() == 0 || list.isEmpty()) {
            stepCount = 0;
        } else if (list.size() == 1) { // 已经存在当天记录的话
            // 取出当前的步数
            Log.v(TAG, "StepData="+list.get(0).toString());
            // Steps are stored as text in StepData, so the row's value is parsed back to an int.
            stepCount = Integer.parseInt(list.get(0).getStep());
        } else {
            // With more than one row for today, stepCount keeps whatever value it had before this
            // call.
            Log.v(TAG, "出错了！");
        }

        // 更新累积的统计步数
        if (accelerometerCounter != null) {
            // The accelerometer counter keeps its own total and writes it back through
            // onCountChanged, so it must be reset too, or the previous day's total would come back
            // on the next step.
            accelerometerCounter.setSteps(stepCount);
        }
        notifyStepUpdated();
    }

    /**
     * 功能：注册屏幕广播
     */
    private void registerScreenReceiver(){
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF); // 锁屏
        filter.addAction(Intent.ACTION_SHUTDOWN); // 关机广播
        filter.addAction(Intent.ACTION_SCREEN_ON); // 开屏
        filter.addAction(Intent.ACTION_USER_PRESENT); // 解锁
        filter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS); // 关闭系统窗口
        filter.addAction(Intent.ACTION_DATE_CHANGED); // 日期改变
        filter.addAction(Intent.ACTION_TIME_CHANGED); // 时间被设置
        filter.addAction(Intent.ACTION_TIME_TICK); // 时间进行，每分钟发送一次
        screenReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String strAction = intent.getAction();
                if (Intent.ACTION_SCREEN_ON.equals(strAction)) { // 开屏
                    Log.d(TAG, "screen on");
                } else if (Intent.ACTION_SCREEN_OFF.equals(strAction)) { // 锁屏
                    Log.d(TAG, "screen off");
                    // 改变灭屏计步频率
                    sampleIntervalMs = 60000;
                } else if (Intent.ACTION_USER_PRESENT.equals(strAction)) { // 解锁
                    Log.d(TAG, "screen unlock");
                    // The 30-second interval returns on unlock, not on screen-on.
                    sampleIntervalMs = 30000;
                } else if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())) { // 关闭系统窗口
                    Log.i(TAG, " receive Intent.ACTION_CLOSE_SYSTEM_DIALOGS");
                    saveStepData(); // 保存一次
                } else if (Intent.ACTION_SHUTDOWN.equals(intent.getAction())) { // 关机
                    Log.i(TAG, " receive ACTION_SHUTDOWN");
                    saveStepData(); // 保存一次
                }
                else if (Intent.ACTION_DATE_CHANGED.equals(strAction)) { // 日期被改变
                    // Saving before checkDayChanged stores the old day's total under the old key;
                    // initTodayData then moves today to the new date.
                    saveStepData(); // 保存一次
                    checkDayChanged(); // 检查改变了的日期
                }
                else if (Intent.ACTION_TIME_CHANGED.equals(strAction)) { // 当前时间被设置
                    saveStepData(); // 保存一次
                    checkDayChanged(); // 检查改变了的日期
                }
                else if (Intent.ACTION_TIME_TICK.equals(strAction)) {// 每隔1分钟时间改变
                    // Besides the timer, the count is saved at every minute tick while the
                    // receiver is registered.
                    saveStepData(); // 保存一次
                    checkDayChanged(); // 检查改变了的日期
                }
            }
        };
        registerReceiver(screenReceiver, filter);
    }

    /**
     * 功能：检测日期变化，日期变化后重新初始化当天数据
     */
    private void checkDayChanged(){
        String strDay = new SimpleDateFormat("HH:mm").format(new Date());
        // Example: at the first tick after midnight, currentDate() no longer equals today, so
        // today's row is loaded or the count restarts at zero. A tick at exactly "00:00" reloads
        // even when today was already refreshed.
        if ("00:00".equals(strDay) || !today.equals(currentDate())) { // 如果时间过了今天
            initTodayData(); // 刷新日期，初始化数据
        }
    }

    /**
     * 功能：启动 计步器采集
     */
    private void startStepTimer(){
        if (stepTimer == null) {
            //开放采样计步计时器
            stepTimer = new StepCountTimer(sampleIntervalMs, 1000);
        }
        stepTimer.start();
    }

    /**
     * 功能：计时器
     */
    class StepCountTimer extends CountDownTimer {
        public StepCountTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }
        @Override
        public void onTick(long millisUntilFinished) {
        }
        @Override
        public void onFinish() {
            // Setting stepTimer to null makes startStepTimer build a new timer with the current
            // sampleIntervalMs; restarting the old one would keep its old interval.
            stepTimer.cancel();
            saveStepData(); // 写入SQLite数据库操作
            stepTimer = null;
            startStepTimer(); // 变相实现循环操作
        }
    }

    /**
     * 功能：通知步数变化
     */
    private void notifyStepUpdated(){
        if (stepListener != null) {
            // The listener gets the total, not the change since the last call, and is called on
            // each sensor event even when the count did not change.
            stepListener.onStepChanged(stepCount);
        }

        Log.d(TAG, "updateNotification()");
    }

    /**
     * 功能：初始化传感器
     */
    private void initSensor(){
        if (sensorManager != null) {
            sensorManager = null;
        }
        sensorManager = (SensorManager) this.getSystemService(Context.SENSOR_SERVICE);
        // API 19 及以上优先使用计步传感器，否则使用加速度传感器
        if (Build.VERSION.SDK_INT >= 19) {
            registerStepCounter();
        } else {
            registerAccelerometer();
        }
    }

    /**
     * api 19 开启传感器的步数监听
     */
    private void registerStepCounter(){
        Sensor countSensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        Sensor detectorSensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR);

        // The step counter sensor is preferred over the step detector when both exist.
        if (countSensor != null) {
            sensorType = Sensor.TYPE_STEP_COUNTER;
            Log.v(TAG, "Sensor.TYPE_STEP_COUNTER");
            // 注册传感器，注册监听器
            sensorManager.registerListener(this, countSensor, SensorManager.SENSOR_DELAY_NORMAL);
        } else if (detectorSensor != null) {
            sensorType = Sensor.TYPE_STEP_DETECTOR;
            Log.v(TAG, "Sensor.TYPE_STEP_DETECTOR");
            sensorManager.registerListener(this, detectorSensor, SensorManager.SENSOR_DELAY_NORMAL);
        } else {
            Log.v(TAG, "Count sensor not available!");
            // Devices with neither step sensor fall back to the accelerometer counter.
            registerAccelerometer();
        }
    }

    /**
     * 传感器监听器回调方法
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        if (sensorType == Sensor.TYPE_STEP_COUNTER) { // 计步传感器
            // Example: readings 1000, 1005 and 1012 set baseSteps to 1000, then add 5 and 7,
            // leaving lastSensorSteps at 12. The first reading itself adds nothing.
            int tempStep = (int) event.values[0]; // 获取当前的步数
            if (!baseInitialized) { // 初始化
                baseInitialized = true;
                baseSteps = tempStep;
            } else {
                int thisStepCount = tempStep - baseSteps;
                int thisStep = thisStepCount - lastSensorSteps;
                stepCount += thisStep;
                lastSensorSteps = thisStepCount;
            }
        } else if (sensorType == Sensor.TYPE_STEP_DETECTOR) {
            // The detector sends one event with value 1.0 for each step detected.
            if (event.values[0] == 1.0) {
                stepCount++;
            }
        }
        notifyStepUpdated();
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {
    }

    /**
     * 功能：注册加速传感器
     */
    private void registerAccelerometer(){
        accelerometerCounter = new AccelerometerStepCounter();
        // Seeded with the loaded count so its callback continues from today's total instead of
        // zero.
        accelerometerCounter.setSteps(stepCount);
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // 可以得到传感器实时测量出来的变化值
        final boolean isAvailable = sensorManager.registerListener(accelerometerCounter.getDetector(), sensor, SensorManager.SENSOR_DELAY_UI);

        // 加速传感器回调
        accelerometerCounter.setListener(new StepCountCallback() {
            @Override
            public void onCountChanged(int count) {
                // Replaces stepCount with the counter's own total rather than adding to it.
                stepCount = count;
                notifyStepUpdated();
            }
        });
        if (isAvailable) {
            Log.v(TAG, "加速度传感器可以使用");
        } else {
            Log.v(TAG, "加速度传感器无法使用");
        }
    }

    /**
     * 功能：将计步存入数据库
     */
    private void saveStepData(){
        // Takes the count once so the row gets one consistent value.
        int tempStep = stepCount;

        // 读取当天数据库是否有数据
        List<StepData> list = DatabaseUtil.queryWhere(StepData.class,"today", new String[]{today}); // 传进去判断那个字段
        // The first save of the day inserts a new row keyed by today.
        if (list.size() == 0 || list.isEmpty()) { // 没有当天的数据
            StepData data = new StepData();
            data.setToday(today);
            data.setStep(tempStep + "");
            //第一次就保存
            DatabaseUtil.save(data);
        } else if (list.size() == 1) {
            //取出当天的步数数据，更新步数
            StepData data = list.get(0);
            data.setStep(tempStep + "");
            // The row keeps its id, so inserting it with the Replace conflict rule overwrites that
            // day's row instead of adding another.
            DatabaseUtil.saveOrReplace(data);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //取消前台进程
        stopForeground(true);
        if (stepTimer != null) {
            stepTimer.cancel();
        }
        if (sensorManager != null) {
            // Removes this service as a listener from any step sensor it was registered for; the
            // accelerometer detector is a separate listener and is removed below.
            sensorManager.unregisterListener(this);
            if (accelerometerCounter != null) {
                sensorManager.unregisterListener(accelerometerCounter.getDetector());
            }
        }
        //关闭数据库并注销广播
        DatabaseUtil.closeDatabase();
        // Unregisters the receiver that registerScreenReceiver added in onCreate, so it stops
        // saving after the service is gone.
        unregisterReceiver(screenReceiver);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    /**
     * 功能：获取计步数
     */
    public int getStepCount(){
        // Read by bound clients through LocalBinder; it is the same value that StepListener
        // receives.
        return stepCount;
    }
}
