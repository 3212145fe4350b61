/*
 * Displays the current month and the user's check-in progress for it, and starts an exercise or
 * opens the history screen. onResume reads userId and calls loadSignData each time the screen
 * comes forward, so the counts refresh after returning from another screen. loadSignData caches
 * signCount and total, which startExercise later passes along with the fetched video data to
 * TakeExerciseActivity.
 */
package com.valletix.sports.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valletix.sports.R;
import com.valletix.sports.base.BaseActivity;
import com.valletix.sports.bean.ClockInBean;
import com.valletix.sports.bean.ClockInVideoBean;
import com.valletix.sports.httplib.callback.ResultCallback;
import com.valletix.sports.request.ActivityDataSource;
import com.valletix.sports.utils.PreferenceUtils;
import com.valletix.sports.view.RiseNumberTextView;
import com.littlejie.circleprogress.CircleProgress;

import java.text.SimpleDateFormat;

public class ClockInActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.current_time)
    TextView current_time;
    @BindView(R.id.clockin_num)
    RiseNumberTextView clockin_num;
    @BindView(R.id.clockin_total)
    TextView clockin_total;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.circle_progress_bar2)
    CircleProgress circle_progress_bar2;

    /**
     * Cached from the last successful load; both stay 0 until one arrives, and startExercise sends
     * whatever they hold.
     */
    int signCount, total;
    private String userId;

    @Override
    protected void initData() {
        // Header text is the year and month of the current time in the default time zone.
        SimpleDateFormat df = new SimpleDateFormat("yyyy年MM月");
        String timestamptostr = df.format(System.currentTimeMillis());
        current_time.setText(timestamptostr);
    }

    private void loadSignData() {
        ActivityDataSource.getClockIn(userId, new ResultCallback<ClockInBean>() {
            @Override
            public void onSuccess(ClockInBean clockInBean) {
                // The callback can arrive after the activity starts finishing, so views are
                // updated only while it is not.
                if (!isFinishing()) {
                    signCount = clockInBean.getSignCnt();
                    total = clockInBean.getTotal();
                    clockin_total.setText("/" + total);
                    clockin_num.withNumber(signCount).start();
                    circle_progress_bar2.setMaxValue(total);
                    circle_progress_bar2.setValue(signCount);
                    content.setText(clockInBean.getTitle());
                }
            }
        });
    }

    @Override
    protected View getImmersionView() {
        return toolbar;
    }

    @Override
    protected boolean isImmersionEnabled() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_clock_in;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // userId is read again on every resume, falling back to the string "-1" when none is
        // stored, so a change of login is picked up.
        userId = PreferenceUtils.getString(this, "userId", "-1");
        loadSignData();
    }

    @OnClick({R.id.rl_back, R.id.take_exercise, R.id.history})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.take_exercise:
                startExercise();
                break;
            case R.id.history:
                startActivity(new Intent(this, HistoryClockInActivity.class));
                break;
        }
    }

    private void startExercise() {
        // Only a successful fetch opens TakeExerciseActivity; the intent carries the video data
        // plus the cached counts.
        ActivityDataSource.getClockInVideo(1, 1, new ResultCallback<ClockInVideoBean>() {
            @Override
            public void onSuccess(ClockInVideoBean data) {
                Intent intent = new Intent(ClockInActivity.this, TakeExerciseActivity.class);
                intent.putExtra("data", data);
                intent.putExtra("num", ClockInActivity.this.signCount);
                intent.putExtra("total", ClockInActivity.this.total);
                startActivity(intent);
            }
        });
    }
}
