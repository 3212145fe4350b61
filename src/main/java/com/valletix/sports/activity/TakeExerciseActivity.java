/*
 * Plays one exercise video passed in by Intent and, when the video ends, records a clock-in with a
 * chosen mood through the API. initData reads the video and this month's done and total counts,
 * sets the player's global settings, starts playback and prepares userId, nonce and sign. The
 * player reports back through PlayerViewCallback: onEnd opens the mood popup, whose rows call
 * clockIn, and onIPause opens the pause popup. A successful clock-in replaces the mood popup with
 * a success popup whose confirm button closes the screen. The lifecycle methods pass pause, resume
 * and release on to the player view.
 */
package com.valletix.sports.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valletix.sports.R;
import com.valletix.sports.api.ApiService;
import com.valletix.sports.bean.ClockInVideoBean;
import com.valletix.sports.bean.RequestFailBean;
import com.valletix.sports.utils.PreferenceUtils;
import com.valletix.sports.utils.RetrofitProvider;
import com.valletix.sports.utils.SignUtils;
import com.valletix.sports.view.CommomDialog;
import com.tencent.liteav.demo.play.SuperPlayerGlobalConfig;
import com.tencent.liteav.demo.play.SuperPlayerModel;
import com.tencent.liteav.demo.play.SuperPlayerView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class TakeExerciseActivity extends Activity implements SuperPlayerView.PlayerViewCallback {
    @BindView(R.id.superVodPlayerView)
    SuperPlayerView mSuperPlayerView;
    @BindView(R.id.ll_root)
    LinearLayout ll_root;
    /**
     * Each popup field holds the latest popup of its kind so that the click listeners built in the
     * same method can dismiss it. The field is assigned just before the popup is shown, so the
     * listeners only ever run after assignment.
     */
    private PopupWindow moodPopup;
    private PopupWindow successPopup;
    private PopupWindow pausePopup;
    private ClockInVideoBean clockInVideo;
    private SuperPlayerModel playerModel;
    private String userId;
    /**
     * nonce and sign are made once in initData and reused by every clockIn request this screen
     * sends.
     */
    private int nonce;
    private String sign;
    private Retrofit retrofit;
    private ApiService api;
    /**
     * totalCount and completedCount come from the "total" and "num" extras, defaulting to 0, and
     * only feed the texts of the success and pause popups.
     */
    int totalCount;//总打卡次数
    private int completedCount;//已完成次数

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_take_exercise);
        // Keeps the screen on while the exercise video plays.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Binding must happen before initData, which uses mSuperPlayerView straight away.
        ButterKnife.bind(this);
        retrofit = RetrofitProvider.getRetrofit();
        // api is used only by clockIn.
        api = retrofit.create(ApiService.class);
        initData();
    }

    private void initData() {
        Intent intent = getIntent();
        // Without a "data" extra no model is built, nothing plays, and the mood rows send no
        // clock-in.
        clockInVideo = intent.getParcelableExtra("data");
        completedCount = intent.getIntExtra("num", 0);
        totalCount = intent.getIntExtra("total", 0);
        // The callback is set before playback starts so that onEnd and onIPause reach this screen.
        mSuperPlayerView.setPlayerViewCallback(this);
        // configurePlayer runs before playWithMode so the settings are in place for this playback.
        configurePlayer();
        if (clockInVideo != null) {
            playerModel = new SuperPlayerModel();
            playerModel.videoURL = clockInVideo.getTeachingUrl();
            playerModel.title = clockInVideo.getTeachingName();
            mSuperPlayerView.playWithMode(playerModel);
            mSuperPlayerView.setListenerType(1);//打卡视频播放为1
            // requestPlayMode(2) is deferred through the view's queue, so it runs after the
            // current setup work instead of inside onCreate.
            mSuperPlayerView.post(new Runnable() {
                @Override
                public void run() {
                    mSuperPlayerView.requestPlayMode(2);
                }
            });
        }
        // A missing "userId" preference falls back to "-1", which is then signed like any other
        // id.
        userId = PreferenceUtils.getString(this, "userId", "-1");
        nonce = SignUtils.randomSaltIndex();
        // The sign is computed from userId and nonce, and both values travel with the request, so
        // they must be created together.
        sign = SignUtils.sign(userId, nonce);
    }

    private void configurePlayer() {
        // The settings below are written into the config instance returned by getInstance, not
        // into this screen's player view.
        SuperPlayerGlobalConfig prefs = SuperPlayerGlobalConfig.getInstance();
        //关闭悬浮窗播放
        prefs.enableFloatWindow = false;
        //设置悬浮窗的初始位置和宽高
        SuperPlayerGlobalConfig.TXRect rect = new SuperPlayerGlobalConfig.TXRect();
        rect.x = 0;
        rect.y = 0;
        rect.width = 810;
        rect.height = 540;
        prefs.floatViewRect = rect;
        //设置播放器缓存策略
        prefs.maxCacheItem = 1;//缓存值为1
        //开启硬解
        prefs.enableHWAcceleration = true;
        //设置图像平铺模式
        prefs.renderMode = 1;

        //设置 cdn 域名
        prefs.playShiftDomain = "vcloudtimeshift.qcloud.com";
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Only a play state of 1 resumes the player; any other state leaves it as it is.
        int playState = mSuperPlayerView.getPlayState();
        if (playState == 1) {
            mSuperPlayerView.onResume();
            // After resuming, play mode 3 is switched to mode 1.
            if (mSuperPlayerView.getPlayMode() == 3) {
                mSuperPlayerView.requestPlayMode(1);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Play mode 3 is left untouched on pause; every other mode pauses the player.
        if (mSuperPlayerView.getPlayMode() != 3) {
            mSuperPlayerView.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // release always runs, while resetPlayer is skipped in play mode 3.
        mSuperPlayerView.release();
        if (mSuperPlayerView.getPlayMode() != 3) {
            mSuperPlayerView.resetPlayer();
        }
    }

    /**
     * hideViews and showViews are required by PlayerViewCallback and do nothing here.
     */
    @Override
    public void hideViews() {

    }

    @Override
    public void showViews() {

    }

    @Override
    public void onQuit(int playMode) {
        // Only quitting from play mode 2 pauses playback; other modes are ignored.
        if (playMode == 2) {
            // 暂停
            mSuperPlayerView.getVodController().pause();
        }
    }

    @Override
    public void onEnd() {
        // The mood popup is built anew on each call and stored in moodPopup, which clockIn
        // dismisses on success.
        View view = getLayoutInflater().inflate(R.layout.popupwindow_clockin_mood, null);
        LinearLayout llVeryHappy = (LinearLayout) view.findViewById(R.id.ll_very_happy);
        LinearLayout llHappy = (LinearLayout) view.findViewById(R.id.ll_happy);
        LinearLayout llNormalMood = (LinearLayout) view.findViewById(R.id.ll_normal_mood);
        ImageView veryHappyIv = (ImageView) view.findViewById(R.id.very_happy_iv);
        TextView veryHappyTv = (TextView) view.findViewById(R.id.very_happy_tv);
        ImageView happyIv = (ImageView) view.findViewById(R.id.happy_iv);
        TextView happyTv = (TextView) view.findViewById(R.id.happy_tv);
        ImageView normalIv = (ImageView) view.findViewById(R.id.normal_iv);
        TextView normalTv = (TextView) view.findViewById(R.id.normal_tv);
        // Each of the three rows marks its own icon and text as selected, resets the other two,
        // and sends its mood code: 1 for this row, 2 for llHappy, 3 for llNormalMood. Every tap
        // sends a new request with the same nonce and sign.
        llVeryHappy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                veryHappyIv.setImageResource(R.drawable.very_happy_selected);
                veryHappyTv.setTextColor(getResources().getColor(R.color.F4c71e));
                happyIv.setImageResource(R.drawable.happy);
                happyTv.setTextColor(getResources().getColor(R.color.titleColor));
                normalIv.setImageResource(R.drawable.normal_mood);
                normalTv.setTextColor(getResources().getColor(R.color.titleColor));
                if (clockInVideo != null) {
                    clockIn(1);
                }
            }
        });
        llHappy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                veryHappyIv.setImageResource(R.drawable.very_happy);
                veryHappyTv.setTextColor(getResources().getColor(R.color.titleColor));
                happyIv.setImageResource(R.drawable.happy_selected);
                happyTv.setTextColor(getResources().getColor(R.color.F4c71e));
                normalIv.setImageResource(R.drawable.normal_mood);
                normalTv.setTextColor(getResources().getColor(R.color.titleColor));
                if (clockInVideo != null) {
                    clockIn(2);
                }
            }
        });
        llNormalMood.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                veryHappyIv.setImageResource(R.drawable.very_happy);
                veryHappyTv.setTextColor(getResources().getColor(R.color.titleColor));
                happyIv.setImageResource(R.drawable.happy);
                happyTv.setTextColor(getResources().getColor(R.color.titleColor));
                normalIv.setImageResource(R.drawable.normal_mood_slected);
                normalTv.setTextColor(getResources().getColor(R.color.F4c71e));
                if (clockInVideo != null) {
                    clockIn(3);
                }
            }
        });
        moodPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The half-transparent black background drawable is what lets setOutsideTouchable dismiss
        // the popup on a touch outside its content.
        moodPopup.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#80000000")));
        moodPopup.setFocusable(true);
        moodPopup.setOutsideTouchable(true);
        moodPopup.update();
        moodPopup.showAtLocation(ll_root, Gravity.CENTER, 0, 0);

    }

    private void clockIn(int mood) {
        // The request carries the nonce and sign prepared in initData, plus the mood 1, 2 or 3
        // from the tapped row.
        api.addSign(userId, clockInVideo.getId(), mood, nonce, sign).enqueue(new Callback<RequestFailBean>() {
            @Override
            public void onResponse(Call<RequestFailBean> call, Response<RequestFailBean> response) {
                // A null body, which Retrofit gives for a non-2xx response, or an unsuccessful
                // result leaves the mood popup open so another row can be tapped.
                RequestFailBean requestFailBean = response.body();
                // A screen left before the answer shows no popup.
                if (requestFailBean != null && requestFailBean.isSuccess() && !isFinishing()) {
                    //提示中要加上本月第x次打卡
                    moodPopup.dismiss();
                    View view = getLayoutInflater().inflate(R.layout.popupwindow_clockin_success, null);
                    ImageView confirmButton = (ImageView) view.findViewById(R.id.confirm);
                    TextView clockinNumView = (TextView) view.findViewById(R.id.clockin_num);
                    TextView clockinCompleteView = (TextView) view.findViewById(R.id.clockin_complete);
                    // The counts exclude the clock-in just made, hence the -1 and +1. With total 8
                    // and completed 7, 7 >= 7 shows the all-done text; with completed 3 it reports
                    // the 4th clock-in and 8 - 3 - 1 = 4 left. If both extras are missing, 0 >= -1
                    // also shows all-done.
                    if (completedCount >= totalCount - 1) {
                        clockinCompleteView.setVisibility(View.INVISIBLE);
                        clockinNumView.setText("恭喜你已完成了本月所有做操打卡任务");
                    } else {
                        //本月还需打卡的次数
                        clockinCompleteView.setText("本月还需打卡" + (totalCount - completedCount - 1) + "次。要继续加油哦~");
                        clockinNumView.setText("恭喜你已完成了本月第" + (completedCount + 1) + "次做操打卡");
                    }
                    confirmButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Confirm closes the success popup and then the whole screen.
                            successPopup.dismiss();
                            finish();
                        }
                    });
                    successPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    successPopup.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#80000000")));
                    successPopup.setFocusable(true);
                    successPopup.setOutsideTouchable(true);
                    successPopup.update();
                    successPopup.showAtLocation(ll_root, Gravity.CENTER, 0, 0);
                }
            }

            @Override
            public void onFailure(Call<RequestFailBean> call, Throwable t) {

            }
        });
    }

    @Override
    public void onIPause() {
        // Called by the player; the pause popup offers either ending or continuing the exercise.
        showPausePopup();
    }

    private void showPausePopup() {
        // Built anew each time and kept in pausePopup so its row listeners can dismiss it.
        View view = getLayoutInflater().inflate(R.layout.popupwindow_clockin_pause, null);
        LinearLayout llEnd = (LinearLayout) view.findViewById(R.id.ll_end);
        LinearLayout llPlay = (LinearLayout) view.findViewById(R.id.ll_play);
        llEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pausePopup.dismiss();
                // The message quotes completedCount, which does not include the current unsaved
                // session.
                CommomDialog dialog = new CommomDialog(TakeExerciseActivity.this, R.style.Dialog, "结束当前做操任务将无法保存此次打卡记录。本月已打卡" + completedCount + "次，确定要结束吗？", new CommomDialog.DialogClickListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        // Confirm is "结束做操" (end) and cancel is "继续做操" (go on).
                        if (!confirm) {
                            dialog.dismiss();
                            return;
                        }
                        // Leaving here sends no clock-in, because only the mood popup opened by
                        // onEnd sends one.
                        finish();
                        dialog.dismiss();
                    }
                });
                dialog.setConfirmText("结束做操").setCancelText("继续做操").show();
            }
        });
        llPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pausePopup.dismiss();
                // Playback resumes through the VOD controller, the same controller onQuit pauses.
                mSuperPlayerView.getVodController().resume();
            }
        });
        pausePopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pausePopup.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#80000000")));
        pausePopup.setFocusable(true);
        pausePopup.setOutsideTouchable(true);
        pausePopup.update();
        pausePopup.showAtLocation(ll_root, Gravity.CENTER, 0, 0);
    }
}
