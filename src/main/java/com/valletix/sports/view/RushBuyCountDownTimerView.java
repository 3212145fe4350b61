package com.valletix.sports.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import java.util.Locale;

/**
 * 倒计时：显示剩余时间 "HH:mm:ss"，每秒刷新，到 00:00:00 停止。
 * {@code setTime(seconds)} sets the remaining time and shows it; {@code start()} runs the count
 * against the clock, so a pause while the view is detached does not make it fall behind.
 */
public class RushBuyCountDownTimerView extends AppCompatTextView {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private long secondsLeft;
    private long deadline;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long millisLeft = deadline - SystemClock.elapsedRealtime();
            secondsLeft = millisLeft <= 0 ? 0 : (millisLeft + 999) / 1000;
            show();
            if (secondsLeft > 0) {
                // Wakes at the next whole second of the remaining time.
                long delay = millisLeft % 1000;
                handler.postDelayed(this, delay == 0 ? 1000 : delay);
            } else {
                running = false;
            }
        }
    };

    public RushBuyCountDownTimerView(Context context) {
        super(context);
        show();
    }

    public RushBuyCountDownTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        show();
    }

    public RushBuyCountDownTimerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        show();
    }

    /**
     * @param seconds remaining time in seconds; negative counts as 0
     */
    public void setTime(long seconds) {
        handler.removeCallbacks(tick);
        running = false;
        secondsLeft = Math.max(0, seconds);
        show();
    }

    /**
     * Starts (or restarts) the count from the time last set.
     */
    public void start() {
        handler.removeCallbacks(tick);
        deadline = SystemClock.elapsedRealtime() + secondsLeft * 1000;
        running = secondsLeft > 0;
        if (running) {
            handler.postDelayed(tick, 1000);
        }
    }

    private void show() {
        long hours = secondsLeft / 3600;
        long minutes = secondsLeft % 3600 / 60;
        long seconds = secondsLeft % 60;
        setText(String.format(Locale.CHINA, "%02d:%02d:%02d", hours, minutes, seconds));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (running) {
            handler.removeCallbacks(tick);
            handler.post(tick);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(tick);
    }
}
