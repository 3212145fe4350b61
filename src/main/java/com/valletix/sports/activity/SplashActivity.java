/*
 * Shows the launch screen, optionally with an ad and skip countdown, then moves to the guide or
 * main screen. onCreate starts a config fetch, picks a random image host, reads the guide flag,
 * and after one second asks for the startup picture. Every failed or empty answer, and the guide
 * case, go straight to goNext; otherwise the ad is sized and loaded, and a four-second SkipTimer
 * starts. A view intent with a known path opens a detail screen directly. Skip, timer end and ad
 * tap all finish the activity, and isFinishing stops later calls from opening a second screen.
 */
package com.valletix.sports.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.valletix.sports.R;
import com.valletix.sports.api.ApiService;
import com.valletix.sports.api.ApiUrls;
import com.valletix.sports.bean.StartupBean;
import com.valletix.sports.httplib.callback.ResultCallback;
import com.valletix.sports.request.ActivityDataSource;
import com.valletix.sports.utils.DensityUtils;
import com.valletix.sports.utils.PreferenceUtils;
import com.valletix.sports.utils.RepeatClickFilter;
import com.valletix.sports.utils.RetrofitProvider;
import com.umeng.analytics.MobclickAgent;

import java.util.List;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Registered with ActivityCollector from onCreate to onDestroy; getResources pins the font scale
 * to 1.0.
 */
public class SplashActivity extends AppCompatActivity {
    /**
     * Filled by ButterKnife.bind through SplashActivity_ViewBinding, which writes these
     * package-private fields directly.
     */
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.iv_ad)
    ImageView iv_ad;
    @BindView(R.id.btn_click_skip)
    TextView btn_click_skip;

    //候选服务器地址，随机选一个
    private String[] serverUrls = {"https://s1.app.example", "https://s2.app.example", "https://s3.app.example"};

    private Retrofit retrofit;
    private ApiService apiService;
    /**
     * First item of the startup picture result. It stays null until the request returns a usable
     * item, and the ad click handler relies on that.
     */
    private StartupBean.ResultBean adInfo;
    /**
     * Read once from preferences, defaulting to true. When true, the ad is never shown and goNext
     * opens the guide.
     */
    private boolean showGuide;
    /**
     * Main-thread handler for the delayed request; onDestroy removes its pending callbacks, so the
     * runnable is dropped if it has not run yet.
     */
    private Handler handler = new Handler();

    //跳过倒计时计时器对象
    private SkipTimer skipTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ActivityCollector.getInstance().addActivity(this);
        ButterKnife.bind(this);

        // Must come before the delayed request, which reads apiService.
        retrofit = RetrofitProvider.getRetrofit();
        apiService = retrofit.create(ApiService.class);

        // Runs asynchronously and only sets ApiUrls.apiBaseUrl on success; nothing here waits for
        // it.
        fetchServerConfig();

        // nextInt(3) yields 0, 1 or 2, so each of the three hosts is equally likely on each
        // launch. The ad image URL is this host followed by the picture's relative URL.
        ApiUrls.imageBaseUrl = serverUrls[(new Random()).nextInt(serverUrls.length)];

        //获取是否显示新版新手引导页
        showGuide = PreferenceUtils.getBoolean(this, "show_new_guide_page", true);

        iv.setBackgroundResource(R.drawable.splash);
        //延迟1秒，再获取后台数据
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Retrofit on Android delivers these callbacks on the main thread, so the views
                // below are changed directly.
                apiService.getStartupPicture(1).enqueue(new Callback<StartupBean>() {
                    @Override
                    public void onResponse(Call<StartupBean> call, Response<StartupBean> response) {
                        StartupBean startupBean = response.body();
                        // response.body() is also null for non-2xx responses, so those fall back
                        // to goNext here like every other empty case below.
                        if (startupBean == null || !startupBean.isSuccess()) {
                            goNext();
                            return;
                        }
                        List<StartupBean.ResultBean> ads = startupBean.getResult();
                        if (ads == null || ads.size() <= 0) {
                            goNext();
                            return;
                        }
                        adInfo = ads.get(0);
                        if (adInfo == null) {
                            goNext();
                            return;
                        }
                        // The guide flag wins over the ad, but only once the request has returned.
                        // A launch headed for the guide still waits one second plus the request
                        // time.
                        if (showGuide) {
                            goNext();
                            return;
                        }
                        // The activity may already be finishing, for example after a deep link
                        // opened another screen, because the posted request is not removed until
                        // onDestroy.
                        if (!isFinishing()) {
                            String url = adInfo.getPictureUrl();

                            iv_ad.setVisibility(View.VISIBLE);

                            WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                            DisplayMetrics dm = new DisplayMetrics();
                            wm.getDefaultDisplay().getMetrics(dm);
                            int height = dm.heightPixels;
                            ViewGroup.LayoutParams layoutParams = iv_ad.getLayoutParams();
                            // The ad takes the screen height minus 160 dp in pixels. If dp2px
                            // gives 480 for 160 dp, a 1920-pixel screen yields an ad 1440 pixels
                            // tall.
                            layoutParams.height = height - DensityUtils.dp2px(SplashActivity.this, 160.0F);
                            iv_ad.setLayoutParams(layoutParams);

                            // Glide is tied to this activity, so the load stops with it.
                            Glide.with(SplashActivity.this)
                                    .load(ApiUrls.imageBaseUrl + url)
                                    .centerCrop()
                                    .into(iv_ad);

                            //显示跳过按钮
                            btn_click_skip.setVisibility(View.VISIBLE);

                            //启动跳过计时，总时长4s，每次减一秒
                            skipTimer = new SkipTimer(4 * 1000,
                                    1 * 1000);
                            //开始计时。
                            skipTimer.start();
                        }
                    }

                    @Override
                    public void onFailure(Call<StartupBean> call, Throwable t) {
                        // Network and conversion errors land here and move on without an ad.
                        goNext();
                    }
                });
            }
        }, 1000);

        //点击跳过按钮的事件监听
        btn_click_skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button only appears with the ad. If the timer ends at the same moment,
                // goNext's isFinishing check prevents a second screen from opening.
                goNext();
            }
        });
        //点击图片跳转事件
        iv_ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores rapid repeat taps tracked under this view id, so a double tap cannot
                // open two promotion screens.
                if (RepeatClickFilter.isRepeatClick(R.id.iv_ad))
                    return;

                // Taps before a usable ad arrives do nothing, and an empty visit URL leaves the
                // splash running.
                if (adInfo != null) {
                    String url = adInfo.getVisitUrl();
                    if (!TextUtils.isEmpty(url)) {
                        // Cancelled so no further tick or onFinish runs while the activity closes.
                        if (skipTimer != null)
                            skipTimer.cancel();
                        Intent intent = new Intent(SplashActivity.this, PromotionalActivity.class);
                        intent.putExtra("url", url);
                        intent.putExtra("from", "splash");
                        startActivity(intent);
                        finish();
                    }
                }
            }
        });

        Intent intent = getIntent();
        String action = intent.getAction();
        // Only ACTION_VIEW with data is handled. The path picks the detail screen, and modelId is
        // passed through as is, which is null when the query lacks it.
        if (Intent.ACTION_VIEW.equals(action)) {
            Uri uri = intent.getData();
            if (uri != null) {
                String modelId = uri.getQueryParameter("modelId");
                String path = uri.getPath();
                // A path matching no case leaves the normal splash flow running.
                switch (path) {
                    case "/teachingVideo":
                        Intent intent1 = new Intent(this, TeachingDetailActivity.class);
                        intent1.putExtra("id", modelId);
                        startActivity(intent1);
                        finish();
                        break;
                    case "/matchDetail":
                        Intent intent2 = new Intent(this, CompetitionDetailActivity.class);
                        // matchId is passed as an Integer, while the other ids are passed as
                        // Strings. A missing or non-numeric modelId falls through to the splash flow.
                        Integer matchId;
                        try {
                            matchId = Integer.valueOf(modelId);
                        } catch (NumberFormatException e) {
                            break;
                        }
                        intent2.putExtra("matchId", matchId);
                        startActivity(intent2);
                        finish();
                        break;
                    case "/momentsDetail":
                        Intent intent3 = new Intent(this, DynamicDetailActivity.class);
                        intent3.putExtra("id", modelId);
                        intent3.putExtra("scroll", false);
                        startActivity(intent3);
                        finish();
                        break;
                    case "/themeDetail":
                        Intent intent4 = new Intent(this, TopicDetailActivity.class);
                        intent4.putExtra("themeId", modelId);
                        startActivity(intent4);
                        finish();
                        break;
                }
                if (skipTimer != null) {
                    skipTimer.cancel();
                }
            }
        }
    }

    /**
     * Only onSuccess is overridden, so on any other outcome ApiUrls.apiBaseUrl keeps its current
     * value.
     */
    private void fetchServerConfig() {
        ActivityDataSource.getServerTime(new ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                ApiUrls.apiBaseUrl = response;
            }
        });
    }

    /**
     * Stops the timer and any still-posted delayed request, so neither can call goNext after
     * destruction.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.getInstance().removeActivity(this);
        if (skipTimer != null) {
            skipTimer.cancel();
        }

        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Reached from the skip button, the timer's end, and each early exit of the ad request.
     * Does nothing once the splash is finishing. showGuide is read once in onCreate.
     */
    public void goNext() {
        if (isFinishing()) {
            return;
        }
        if (showGuide) {
            startActivity(new Intent(SplashActivity.this, GuideActivity.class));
        } else {
            startActivity(new Intent(SplashActivity.this, MainActivity.class));
        }
        finish();
    }

    /**
     * onResume and onPause are paired so the analytics SDK can measure time spent on this screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Forces font scale back to 1.0 on every call, so the splash ignores the system font size. A
     * user scale of 1.3 is overwritten in the configuration and reapplied with the current display
     * metrics.
     */
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        if (configuration.fontScale != 1.0f) {
            configuration.fontScale = 1.0f;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

    //定义计时器类
    public class SkipTimer extends CountDownTimer {
        //第一个参数是总的毫秒数，第二个是表示触发间隔
        public SkipTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * Runs once after the full 4 s unless cancel came first.
         */
        @Override
        public void onFinish() {
            goNext();
        }

        /**
         * @param millisUntilFinished 还剩多少毫秒
         */
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the fraction, so 3999 ms left shows as 3s.
            btn_click_skip.setText("跳过(" + millisUntilFinished / 1000 + "s)");
        }
    }
}
