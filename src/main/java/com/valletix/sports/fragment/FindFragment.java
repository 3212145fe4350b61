/*
 * Drives the home discovery screen. When the device is online, loadContent starts several
 * independent asynchronous loads: header banners, hot search words, insurance config and the
 * server-defined tab list. It also resolves the city from GPS on a worker thread. Each Retrofit
 * callback fills its own views, writes PreferenceUtils keys such as areaId and the Team* ids, or
 * posts EventBus messages to other screens and child pages. onResume and pull-to-refresh repeat
 * the per-user calls, or register the device when userId is "-1". A first-run guide popup defers
 * the startup notice and version check; an accepted update downloads an APK on a worker thread and
 * hands it to the system installer.
 */
package com.valletix.sports.fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.valletix.sports.R;
import com.valletix.sports.activity.AllSearchActivity;
import com.valletix.sports.activity.ClockInActivity;
import com.valletix.sports.activity.CompetitionDetailActivity;
import com.valletix.sports.activity.DynamicDetailActivity;
import com.valletix.sports.activity.LocationCityActivity;
import com.valletix.sports.activity.MainActivity;
import com.valletix.sports.activity.MessageActivity;
import com.valletix.sports.activity.PromotionalActivity;
import com.valletix.sports.activity.TeamDetailActivity;
import com.valletix.sports.activity.TopicDetailActivity;
import com.valletix.sports.adapter.FindFragmentHeaderAdapter;
import com.valletix.sports.adapter.NewsRecyclerViewAdapter;
import com.valletix.sports.adapter.OnePageCompetitionRecyclerViewAdapter;
import com.valletix.sports.api.ApiService;
import com.valletix.sports.api.ApiUrls;
import com.valletix.sports.base.BaseFragment;
import com.valletix.sports.bean.CheckVersionBean;
import com.valletix.sports.bean.CompetitionBean;
import com.valletix.sports.bean.HotSearchBean;
import com.valletix.sports.bean.ILocationBean;
import com.valletix.sports.bean.InsuranceBean;
import com.valletix.sports.bean.IsHasMsgBean;
import com.valletix.sports.bean.NewsBean;
import com.valletix.sports.bean.RequestBean;
import com.valletix.sports.bean.RequestFailBean;
import com.valletix.sports.bean.SaveMoneyBannerBean;
import com.valletix.sports.bean.StartupBean;
import com.valletix.sports.bean.TeamMemberBean;
import com.valletix.sports.httplib.callback.ResultCallback;
import com.valletix.sports.request.ActivityDataSource;
import com.valletix.sports.utils.BannerActionHandler;
import com.valletix.sports.utils.ChannelUtils;
import com.valletix.sports.utils.DebugLog;
import com.valletix.sports.utils.EncryptUtils;
import com.valletix.sports.utils.LoginGuard;
import com.valletix.sports.utils.NetworkUtils;
import com.valletix.sports.utils.PermissionUtils;
import com.valletix.sports.utils.PreferenceUtils;
import com.valletix.sports.utils.RepeatClickFilter;
import com.valletix.sports.utils.RetrofitProvider;
import com.valletix.sports.utils.ToastUtil;
import com.valletix.sports.utils.event.EventBusHelper;
import com.valletix.sports.utils.event.EventMessage;
import com.valletix.sports.view.CommomDialog;
import com.valletix.sports.view.UpdateDialog;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

import org.json.JSONObject;

import q.rorbin.badgeview.QBadgeView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Acts as the single click listener for the top-bar views attached in setListeners, dispatching by
 * view id in onClick. Most state lives in instance fields shared between the main thread, Retrofit
 * callbacks and the worker threads started for location, IP lookup and APK download.
 */
public class FindFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Request code passed with the location-settings intent; onActivityResult retries locating
     * when the user comes back from that screen.
     */
    private static final int REQUEST_LOCATION_SETTINGS = 1315;
    /**
     * Request code passed with the unknown-app-sources settings intent; onActivityResult starts
     * the APK install when the user returns.
     */
    private static final int REQUEST_UNKNOWN_SOURCES = 1316;

    /**
     * Backing field for getInstance. Because it is static, one fragment object is reused for the
     * life of the process, together with its lists and flags.
     */
    private static FindFragment instance;
    private View rootView;
    private Unbinder unbinder;

    @BindView(R.id.rl_root)
    RelativeLayout rl_root;

    @BindView(R.id.rl_top)
    RelativeLayout rl_top;

    @BindView(R.id.rl_msg)
    RelativeLayout rl_msg;

    @BindView(R.id.ll_location)
    LinearLayout ll_location;

    @BindView(R.id.location)
    TextView location;

    @BindView(R.id.msg)
    ImageView msg;

    @BindView(R.id.ll_search)
    LinearLayout ll_search;

    @BindView(R.id.search_content)
    TextView search_content;

    /**
     * Handler message code sent by downloadTask after every read chunk, so the progress bar is
     * updated on the Handler's thread.
     */
    private static final int LOADING_REFRESH1 = 273;
    /**
     * Handler message code whose case hides the progress bar and calls installApk.
     */
    private static final int OPEN_FILE = 546;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.header)
    ClassicsHeader header;

    @BindView(R.id.ll_no_net)
    LinearLayout ll_no_net;
    @BindView(R.id.again_refresh)
    TextView again_refresh;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private NewsRecyclerViewAdapter newsAdapter;
    private OnePageCompetitionRecyclerViewAdapter competitionAdapter;

    private PopupWindow guidePopup;
    private PopupWindow teamCertPopup;
    private PopupWindow noticePopup;

    /**
     * Filled by loadInsurance and forwarded as the payload of a sticky event.
     */
    private InsuranceBean.ResultBean.Config1Bean insuranceConfig;

    /**
     * Re-read from preferences each time uploadPushToken runs, so the value stored there at that
     * moment is the one sent.
     */
    private String deviceToken;//令牌
    private String versionName;
    private String signature;
    /**
     * androidId is set by initAndroidId before any call that sends it. userId is re-read in
     * onResume with "-1" as the default, and "-1" selects the registerDevice path. channelName is
     * read just before checkVersion and selects the APK file name pattern.
     */
    private String androidId, userId, channelName;

    /**
     * Server-reported latest version; getApkFile uses it as the downloaded file's base name, so it
     * must be set by checkVersion before any download or install.
     */
    private String lastVersion;//最近版本
    private String versionInfo;
    /**
     * Full download address built in checkVersion from the channel and lastVersion.
     */
    private String apkUrl;
    private Uri apkUri;
    /**
     * Assigned only when showDownloadDialog inflates the progress layout; the Handler's progress
     * and open-file cases dereference it.
     */
    ProgressBar updateProgress;
    /**
     * Index of the last tab whose title was tapped. Pull-to-refresh reads it to choose which
     * page-refresh event to post. In this class it is assigned only from the title click listener.
     */
    private int selectedTab;

    boolean showHomeGuide;
    private boolean hasUpdate;
    /**
     * A value of 1 makes the update dialog forced and makes a failed download offer the update
     * again.
     */
    private int isMustUpdate;
    /**
     * Random index into MainActivity.hashTable, drawn again on every onResume. It is sent
     * alongside the signature in showCertificationPopup and registerDevice, and the entry at that
     * index is appended to the id before encrypting.
     */
    private int randomIndex;
    /**
     * Percentage written by the download thread and read by the Handler when it updates the
     * progress bar.
     */
    private int downloadProgress;
    /**
     * Checked as the download loop's continue condition; when true, the loop stops after writing
     * the current chunk.
     */
    private boolean cancelDownload;
    private AlertDialog downloadDialog;

    private q.rorbin.badgeview.Badge badgeView;
    private Retrofit retrofit;
    private com.valletix.sports.api.ApiService apiService;

    private ArrayList cachedList = new ArrayList();

    private List<NewsBean.ResultBean> newsList = new ArrayList<>();
    private int pageNo = 1;
    /**
     * Static so other classes can read the last client IP; fetchClientIp writes it from a worker
     * thread.
     */
    public static String clientIp;
    /**
     * Static copy of the hot search word currently shown in the search bar, drawn at random from
     * hotSearchList.
     */
    public static String hotSearchWord;
    private NetBroadcastReceiver netReceiver;

    private List<TeamMemberBean.ResultBean> teamMembers = new ArrayList<>();
    private List<CompetitionBean.ResultBean> competitions = new ArrayList<>();
    private List<String> hotSearchList = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Replaced wholesale by the tab-list response. It supplies both the pager titles and the
     * indicator count, so its order must match fragments. While it is empty, pull-to-refresh calls
     * loadTopTabs again instead of posting page events.
     */
    private List<SaveMoneyBannerBean.ResultBean> bannerList = new ArrayList<>();
    private SaveMoneyBannerBean.ResultBean currentBanner;

    private SaveMoneyBannerBean.ResultBean bannerFirst, bannerSecond, bannerThird;

    /**
     * Created without a Looper argument, so it binds to the Looper of the thread that constructs
     * the fragment. Worker threads send messages here so that view updates run on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case LOADING_REFRESH1:
                    // Relies on showDownloadDialog having set updateProgress before the download
                    // thread starts sending messages.
                    updateProgress.setProgress(downloadProgress);
                    break;
                case OPEN_FILE:
                    updateProgress.setVisibility(View.INVISIBLE);
                    installApk();
                    break;
            }
        }
    };

    /**
     * Lazy creation with no synchronization, so it is meant to be called from one thread. Every
     * later call returns the same object.
     */
    public static FindFragment getInstance() {
        if (instance == null) {
            instance = new FindFragment();
        }
        return instance;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_find;
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected void initViews(View view) {
        // Everything that needs the bound views starts here, so the @BindView fields must already
        // be bound when initViews runs.
        initData();
    }

    @Override
    protected View getImmersionView() {
        return toolbar;
    }

    private void initData() {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        // apiService is created once here and shared by most requests; loadInsurance builds its
        // own instance instead.
        retrofit = RetrofitProvider.getRetrofit();
        apiService = retrofit.create(ApiService.class);
        // Badge drawn on the message icon. loadMessageBadge later calls setBadgeNumber(-1), which
        // QBadgeView renders as a plain dot without a number.
        badgeView = new QBadgeView(activity)
                .bindTarget(msg)
                .setBadgeTextSize(10, true)
                .setBadgePadding(4, true)
                .setBadgeBackgroundColor(Color.parseColor("#EC362C"))
                .setShowShadow(false);
        // The header banner list scrolls horizontally; loadHeaderBanners sets its adapter once
        // data arrives.
        LinearLayoutManager linearLayout = new LinearLayoutManager(activity);
        linearLayout.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayout);

        loadContent();

        setListeners();

        //add an intentfilter
        IntentFilter itFilter = new IntentFilter();
        itFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        itFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        itFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        netReceiver = new NetBroadcastReceiver();
        activity.registerReceiver(netReceiver, itFilter);
    }

    /**
     * Runs at startup and again from the retry button. Offline, it only swaps the refresh layout
     * for the no-network panel and starts no requests, so the retry button is the way back.
     */
    private void loadContent() {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            refreshLayout.setVisibility(View.VISIBLE);
            ll_no_net.setVisibility(View.GONE);

            loadHeaderBanners();

            // Location lookup goes to a worker thread because locateByGps reads the last known
            // location and calls the blocking Geocoder before sending the city name to the server.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    checkLocationService();
                }
            }).start();

            fetchClientIp();
            loadHotSearch();
            loadInsurance();
            loadTopTabs();

            // Defaults to true, so the guide shows until its last step writes false.
            showHomeGuide = PreferenceUtils.getBoolean(activity, "show_home_guide", true);
            if (showHomeGuide) {
                // Posted to rl_root so the popup is shown only once the root view is attached;
                // PopupWindow.showAtLocation needs the anchor's window token.
                rl_root.post(new Runnable() {
                    @Override
                    public void run() {
                        View popView = getLayoutInflater().inflate(R.layout.popu_home_guide, null);
                        LinearLayout ll_guide_upload = popView.findViewById(R.id.ll_guide_upload);
                        LinearLayout ll_hot_activity = popView.findViewById(R.id.ll_hot_activity);
                        LinearLayout ll_topic = popView.findViewById(R.id.ll_topic);

                        ImageView ikonw_1 = popView.findViewById(R.id.ikonw_1);
                        ImageView ikonw_2 = popView.findViewById(R.id.ikonw_2);
                        ImageView ikonw_3 = popView.findViewById(R.id.ikonw_3);

                        // Three-step guide: the first step starts visible, and each button hides
                        // its own step and reveals the next, in the order upload, topic, hot
                        // activity. Only the third button persists the flag and closes the popup.
                        ll_guide_upload.setVisibility(View.VISIBLE);
                        ikonw_1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ll_guide_upload.setVisibility(View.GONE);
                                ll_topic.setVisibility(View.VISIBLE);
                            }
                        });


                        ikonw_2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ll_topic.setVisibility(View.GONE);
                                ll_hot_activity.setVisibility(View.VISIBLE);
                            }
                        });


                        ikonw_3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ll_hot_activity.setVisibility(View.GONE);
                                PreferenceUtils.putBoolean(activity, "show_home_guide", false);
                                guidePopup.dismiss();
                            }
                        });

                        guidePopup = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        guidePopup.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#B8000000")));
                        // Neither focusable nor outside-touchable, so tapping outside or pressing
                        // back does not close it; the final step's button is the only way out.
                        guidePopup.setFocusable(false);
                        guidePopup.setOutsideTouchable(false);
                        guidePopup.update();
                        guidePopup.showAtLocation(rl_root, Gravity.CENTER, 0, 0);
                    }
                });
            } else {
                // Reached only when the guide was already completed on an earlier run. On the
                // first run, the startup notice and version check are skipped until loadContent
                // runs again with the flag off.
                showStartupNotice();
                channelName = ChannelUtils.getChannel(activity);
                checkVersion();
            }
        } else {
            refreshLayout.setVisibility(View.GONE);
            ll_no_net.setVisibility(View.VISIBLE);
        }
    }

    private void showStartupNotice() {
        // Requests startup pictures with type 2 and uses only the first result. Nothing is shown
        // unless it has a non-empty picture URL, and a failure is ignored.
        apiService.getStartupPicture(2).enqueue(new Callback<StartupBean>() {
            @Override
            public void onResponse(Call<StartupBean> call, Response<StartupBean> response) {
                StartupBean bean = response.body();
                if (null != bean && bean.isSuccess()) {
                    List<StartupBean.ResultBean> listStart = bean.getResult();
                    if (null != listStart && listStart.size() > 0) {
                        StartupBean.ResultBean startupItem = listStart.get(0);
                        if (null != startupItem) {
                            String resourceUrl = startupItem.getPictureUrl();
                            if (!TextUtils.isEmpty(resourceUrl)) {
                                rl_root.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        View popView = getActivity().getLayoutInflater().inflate(R.layout.popu_find_notice, null);
                                        ImageView iv_qrcode = popView.findViewById(R.id.iv_qrcode);
                                        LinearLayout popu_ll_root = popView.findViewById(R.id.popu_ll_root);
                                        View close = popView.findViewById(R.id.close);
                                        close.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                noticePopup.dismiss();
                                            }
                                        });

                                        // The picture path from the server is relative and is
                                        // appended to ApiUrls.imageBaseUrl.
                                        Glide.with(activity).load(ApiUrls.imageBaseUrl + resourceUrl).into(iv_qrcode);
                                        iv_qrcode.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                // RepeatClickFilter debounces taps by view id, so a
                                                // quick double tap opens at most one screen.
                                                if (RepeatClickFilter.isRepeatClick(R.id.iv_qrcode)) {
                                                    return;
                                                }

                                                if (null != startupItem) {
                                                    // openWay chooses the target: 0 opens a web page
                                                    // with visitUrl, 1 a competition, 14 a topic, 18 a
                                                    // moment. For any other value nothing happens and
                                                    // the popup stays open. Case 1 parses matchId with
                                                    // Integer.valueOf, which throws
                                                    // NumberFormatException for a non-numeric id.
                                                    int openWay = startupItem.getOpenWay();
                                                    switch (openWay) {
                                                        case 0:
                                                            Intent intent = new Intent(activity, PromotionalActivity.class);
                                                            intent.putExtra("url", startupItem.getVisitUrl());
                                                            startActivity(intent);
                                                            noticePopup.dismiss();
                                                            break;
                                                        case 1:
                                                            Intent intentCompetition = new Intent(activity, CompetitionDetailActivity.class);
                                                            intentCompetition.putExtra("matchId", Integer.valueOf(startupItem.getResultjson().getMatchId()));
                                                            startActivity(intentCompetition);
                                                            noticePopup.dismiss();
                                                            break;
                                                        case 14:
                                                            Intent intent2 = new Intent(activity, TopicDetailActivity.class);
                                                            intent2.putExtra("themeId", startupItem.getResultjson().getThemeId());
                                                            startActivity(intent2);
                                                            noticePopup.dismiss();
                                                            break;
                                                        case 18:
                                                            Intent intent3 = new Intent(activity, DynamicDetailActivity.class);
                                                            intent3.putExtra("id", startupItem.getResultjson().getMomentId());
                                                            startActivity(intent3);
                                                            noticePopup.dismiss();
                                                            break;
                                                    }
                                                }
                                            }
                                        });

                                        popu_ll_root.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                noticePopup.dismiss();
                                            }
                                        });

                                        // Unlike the guide, this popup is focusable and
                                        // outside-touchable, so back, an outside tap, the close
                                        // view or a tap on its root all dismiss it.
                                        noticePopup = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                                        noticePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                            @Override
                                            public void onDismiss() {

                                            }
                                        });
                                        noticePopup.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#66000000")));
                                        noticePopup.setFocusable(true);
                                        noticePopup.setOutsideTouchable(true);
                                        noticePopup.update();
                                        noticePopup.showAtLocation(rl_root, Gravity.CENTER, 0, 0);
                                    }
                                });
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<StartupBean> call, Throwable t) {
            }
        });
    }

    /**
     * Sends the stored push device token with userId, androidId and terminal type "1". The result
     * is ignored. onResume calls initAndroidId first, so androidId is filled.
     */
    private void uploadPushToken() {
        deviceToken = PreferenceUtils.getString(activity, "UmengPushDeviceToken", "");
        Map<String, Object> paramsSub = new HashMap<>();
        paramsSub.put("userId", userId);
        paramsSub.put("appId", androidId);
        paramsSub.put("deviceId", deviceToken);
        paramsSub.put("terminalType", "1");
        apiService.addDevicePushId(paramsSub).enqueue(new Callback<RequestFailBean>() {
            @Override
            public void onResponse(Call<RequestFailBean> call, Response<RequestFailBean> response) {

            }

            @Override
            public void onFailure(Call<RequestFailBean> call, Throwable t) {

            }
        });
    }

    private void loadHeaderBanners() {
        // Fetches header banners with type 3 for the stored areaId, or an empty areaId when none
        // is stored. An empty or failed response leaves the previous adapter in place.
        apiService.getCyclePlayers(3, PreferenceUtils.getString(activity, "areaId", "")).enqueue(new Callback<SaveMoneyBannerBean>() {
            @Override
            public void onResponse(Call<SaveMoneyBannerBean> call, Response<SaveMoneyBannerBean> response) {
                SaveMoneyBannerBean bean = response.body();
                if (null != bean && bean.isSuccess()) {
                    final List<SaveMoneyBannerBean.ResultBean> banners = bean.getResult();
                    if (null != banners && banners.size() > 0) {
                        FindFragmentHeaderAdapter headerAdapter = new FindFragmentHeaderAdapter(activity, banners);
                        headerAdapter.setOnItemClickListener(new FindFragmentHeaderAdapter.OnHeaderItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                // Clicks go to BannerActionHandler with the item from the list
                                // captured for this adapter, so a later reload cannot shift the
                                // position.
                                BannerActionHandler.dispatchBanner(banners.get(position));
                            }
                        });
                        recyclerView.setAdapter(headerAdapter);
                    }
                }
            }

            @Override
            public void onFailure(Call<SaveMoneyBannerBean> call, Throwable t) {
            }
        });
    }

    private void loadTopTabs() {
        // Fetches the tab list with type 4. Each item becomes one page, in order: showIndex 1 to 4
        // map to fixed page classes, and any other value becomes a DefinedFragment carrying the
        // item's referenceUrl. For example, showIndex values [1, 3, 7] give the pages Topic,
        // Competition and Defined.
        apiService.getCyclePlayers(4, PreferenceUtils.getString(activity, "areaId", "")).enqueue(new Callback<SaveMoneyBannerBean>() {
            @Override
            public void onResponse(Call<SaveMoneyBannerBean> call, Response<SaveMoneyBannerBean> response) {
                SaveMoneyBannerBean bean = response.body();
                if (null != bean && bean.isSuccess()) {
                    bannerList = bean.getResult();
                    if (null != bannerList && bannerList.size() > 0) {
                        // Cleared first so a second successful load replaces the pages instead of
                        // appending them after the old ones.
                        fragments.clear();
                        for (SaveMoneyBannerBean.ResultBean resultBean : bannerList) {
                            if (resultBean.getShowIndex() == 1) {
                                FindFragmentTopic findFragmentTopic = new FindFragmentTopic();
                                fragments.add(findFragmentTopic);
                            } else if (resultBean.getShowIndex() == 2) {
                                TeachingFragment teachingFragment = new TeachingFragment();
                                fragments.add(teachingFragment);
                            } else if (resultBean.getShowIndex() == 3) {
                                CompetitionFragment competitionFragment = new CompetitionFragment();
                                fragments.add(competitionFragment);
                            } else if (resultBean.getShowIndex() == 4) {
                                TopicFragment topicFragment = new TopicFragment();
                                fragments.add(topicFragment);
                            } else {
                                DefinedFragment definedFragment = new DefinedFragment();
                                Bundle b = new Bundle();
                                // DefinedFragment receives the item's reference URL under the
                                // "extra_text" argument key.
                                b.putString("extra_text", resultBean.getReferenceUrl());
                                definedFragment.setArguments(b);
                                fragments.add(definedFragment);
                            }
                        }

                        // The offscreen limit equals the page count, so every page is kept alive
                        // once created and the pager does not recreate pages when swiping far.
                        mViewPager.setOffscreenPageLimit(fragments.size());
                        mViewPager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {

                            @Override
                            public Fragment getItem(int position) {
                                // Returns the prebuilt instances from fragments, so the adapter
                                // never creates pages on its own.
                                return fragments.get(position);
                            }

                            @Override
                            public int getCount() {
                                return fragments.size();
                            }

                            @Override
                            public void destroyItem(ViewGroup container, int position, Object object) {
                                super.destroyItem(container, position, object);
                            }

                            @Override
                            @Nullable
                            public CharSequence getPageTitle(int position) {
                                // Indexing bannerList by pager position works because fragments
                                // was built one-for-one from bannerList in the same order.
                                return bannerList.get(position).getName();
                            }
                        });

                        magicIndicator.setBackgroundColor(0xFFFFFFFF);
                        CommonNavigator commonNavigator = new CommonNavigator(activity);
                        // Title count and labels also come from bannerList, which keeps the
                        // indicator aligned with the pager pages.
                        commonNavigator.setAdapter(new net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter() {
                            @Override
                            public int getCount() {
                                return bannerList.size();
                            }

                            @Override
                            public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator getIndicator(Context context) {
                                LinePagerIndicator indicator = new LinePagerIndicator(context);
                                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                                indicator.setColors(getResources().getColor(R.color.theme_color));
                                indicator.setRoundRadius(6);
                                return indicator;
                            }

                            @Override
                            public IPagerTitleView getTitleView(Context context, final int position) {
                                SimplePagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                                titleView.setNormalColor(getResources().getColor(R.color.subheadColor));
                                titleView.setSelectedColor(getResources().getColor(R.color.titleColor));
                                titleView.setText(bannerList.get(position).getName());
                                titleView.setTextSize(18.0f);
                                titleView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        mViewPager.setCurrentItem(position);
                                        // Records the tapped tab for the refresh handler. A page
                                        // reached by swiping does not update selectedTab.
                                        selectedTab = position;
                                    }
                                });
                                return titleView;
                            }
                        });

                        magicIndicator.setNavigator(commonNavigator);
                        // ViewPagerHelper.bind lets swipes move the indicator; title taps move the
                        // pager through the click listener.
                        ViewPagerHelper.bind(magicIndicator, mViewPager);
                    }
                }
            }

            @Override
            public void onFailure(Call<SaveMoneyBannerBean> call, Throwable t) {
            }
        });
    }

    private void loadInsurance() {
        // Fetches insurance config with type 1 through a separately created service instance; only
        // the config1 part of the result is used.
        com.valletix.sports.api.ApiService postService = RetrofitProvider.getRetrofit().create(com.valletix.sports.api.ApiService.class);
        postService.getInsuranceConfig(1).enqueue(new Callback<InsuranceBean>() {
            @Override
            public void onResponse(Call<InsuranceBean> call, Response<InsuranceBean> response) {
                InsuranceBean bean = response.body();
                if (null != bean && bean.isSuccess()) {
                    InsuranceBean.ResultBean result = bean.getResult();
                    if (null != result) {
                        insuranceConfig = result.getConfig1();
                        if (null != insuranceConfig) {
                            // Posted sticky, so a subscriber that registers after the response
                            // arrives still receives the config.
                            EventBusHelper.postSticky(new EventMessage(1008, insuranceConfig));
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<InsuranceBean> call, Throwable t) {

            }
        });
    }

    private void loadHotSearch() {
        // Fetches hot search words with type 1 for the stored areaId, using the PreferenceUtils
        // overload without a context.
        apiService.getHotSearches(1, PreferenceUtils.getString("areaId", "")).enqueue(new Callback<HotSearchBean>() {
            @Override
            public void onResponse(Call<HotSearchBean> call, Response<HotSearchBean> response) {
                HotSearchBean bean = response.body();
                if (null != bean && bean.isSuccess()) {
                    hotSearchList = bean.getResult();
                    if (hotSearchList.size() > 0) {
                        // nextInt(size) gives an index from 0 to size − 1; with 5 words one of
                        // indices 0 to 4 is shown. The word is stored in the static hotSearchWord
                        // as well as displayed.
                        int ranIdx = new Random().nextInt(hotSearchList.size());
                        hotSearchWord = hotSearchList.get(ranIdx);
                        // Skips the view update when the activity is already finishing by the time
                        // the response arrives.
                        if (!activity.isFinishing()) {
                            search_content.setText(hotSearchWord);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<HotSearchBean> call, Throwable t) {

            }
        });
    }

    /**
     * Checks for unread messages. teamId is added only when the stored TeamIsLeader flag, which
     * loadTeamMember writes, is greater than 0.
     */
    private void loadMessageBadge() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        if (PreferenceUtils.getInt(activity, "TeamIsLeader", 0) > 0) {
            params.put("teamId", PreferenceUtils.getInt(activity, "TeamId", 0));
        }

        ActivityDataSource.checkMessages(params, new ResultCallback<IsHasMsgBean.ResultBean>() {

            @Override
            public void onSuccess(IsHasMsgBean.ResultBean bean) {
                String count = bean.getMessage();
                // The count arrives as a string and is parsed with Integer.valueOf, which throws
                // NumberFormatException for a non-numeric value. A positive count shows a dot
                // badge and sets the launcher icon count. Zero or less hides the badge and clears
                // the launcher count.
                if (Integer.valueOf(count) > 0) {
                    badgeView.setBadgeNumber(-1);
                    MainActivity.sharedCount = Integer.valueOf(count);
                    me.leolin.shortcutbadger.ShortcutBadger.applyCount(activity, MainActivity.sharedCount);
                } else {
                    badgeView.hide(true);
                    MainActivity.sharedCount = 0;
                    me.leolin.shortcutbadger.ShortcutBadger.applyCount(activity, MainActivity.sharedCount);
                }
                // Posted for both positive and zero counts. The error path below does not post it.
                EventBusHelper.post(new EventMessage(1006, Integer.valueOf(count)));
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                // On error the badge, MainActivity.sharedCount and the launcher count are all
                // reset to zero.
                badgeView.hide(true);
                MainActivity.sharedCount = 0;
                me.leolin.shortcutbadger.ShortcutBadger.applyCount(activity, MainActivity.sharedCount);
            }
        });
    }

    private void fetchClientIp() {
        // Runs on its own thread because HttpURLConnection must not be used on the main thread. A
        // non-200 response leaves clientIp unchanged.
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection ipConnection = null;
                BufferedReader reader = null;
                try {
                    URL url = new URL("http://pv.sohu.com/cityjson?ie=utf-8");
                    ipConnection = (HttpURLConnection) url.openConnection();
                    int code = ipConnection.getResponseCode();
                    if (code == 200) {
                        InputStream input = ipConnection.getInputStream();
                        reader = new BufferedReader(new InputStreamReader(input, "UTF-8"));
                        StringBuilder builder = new StringBuilder();
                        String line = null;
                        while ((line = reader.readLine()) != null) {
                            builder.append(line);
                        }
                        reader.close();
                        ipConnection.disconnect();

                        // The body wraps JSON in other text, so the slice runs from the first '{'
                        // to the first '}', inclusive. For a body of the form
                        // prefix{"cip":"…"}suffix, only {"cip":"…"} is parsed. If there is no '{',
                        // the substring call throws and the exception is caught and logged.
                        int start = builder.indexOf("{");
                        int end = builder.indexOf("}");
                        String json = builder.substring(start, end + 1);
                        JSONObject jsonObject = new JSONObject(json);
                        clientIp = jsonObject.getString("cip");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Runs after the early close on success as well; closeQuietly tolerates a null
                    // reader and ignores IOException.
                    closeQuietly(reader);
                    if (ipConnection != null) {
                        ipConnection.disconnect();
                    }
                }
            }
        }).start();
    }

    /**
     * Request code 1 comes from the location permission requests and code 2 from the storage
     * request in showDownloadDialog. Only the first result entry is checked.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1 && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                locateByGps();
            }
        }
        if (requestCode == 2 && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startDownload();
            }
        }
    }

    /**
     * Attaches the four top-bar click targets to onClick and configures pull-to-refresh.
     */
    private void setListeners() {
        rl_msg.setOnClickListener(this);
        ll_location.setOnClickListener(this);
        ll_search.setOnClickListener(this);
        again_refresh.setOnClickListener(this);

        // A finish duration of 0 closes the refresh header as soon as finishRefresh is called.
        header.setFinishDuration(0);
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {

            // Reloads banners and hot search. If no tab list has loaded yet, it requests one;
            // otherwise it asks the selected page to reload: tab 0 posts 1013, 1 posts 1014, 2
            // posts 1016, 3 posts 1015, and a higher index posts nothing. It then repeats the
            // device or user calls.
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadHeaderBanners();
                loadHotSearch();
                if (bannerList.size() == 0) {
                    loadTopTabs();
                } else {
                    if (selectedTab == 0) {
                        EventBusHelper.post(new EventMessage(1013));
                    } else if (selectedTab == 1) {
                        EventBusHelper.post(new EventMessage(1014));
                    } else if (selectedTab == 2) {
                        EventBusHelper.post(new EventMessage(1016));
                    } else if (selectedTab == 3) {
                        EventBusHelper.post(new EventMessage(1015));
                    }
                }
                initAndroidId();
                if ("-1".equals(userId)) {
                    registerDevice();
                } else {
                    loadMessageBadge();
                    showCertificationPopup();
                }
                // Called right away, without waiting for the asynchronous loads started above, so
                // the spinner closes before their data arrives.
                refreshLayout.finishRefresh(true);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read on every resume so that a login or logout on another screen takes effect when the
        // user returns.
        userId = PreferenceUtils.getString(activity, "userId", "-1");
        // A new random index on each resume means each signed request after a resume uses a
        // different table entry.
        randomIndex = new Random().nextInt(MainActivity.hashTable.length);
        if (hotSearchList.size() > 0) {
            int ranIdx = new Random().nextInt(hotSearchList.size());
            hotSearchWord = hotSearchList.get(ranIdx);
            search_content.setText(hotSearchWord);
        }
        // Must run before registerDevice and uploadPushToken below, because both send androidId.
        initAndroidId();
        if ("-1".equals(userId)) {
            registerDevice();
        } else {
            loadMessageBadge();
            showCertificationPopup();
            // The resume path also refreshes team membership and uploads the push token, which
            // pull-to-refresh does not.
            loadTeamMember();
            uploadPushToken();
        }
    }

    /**
     * Looks up the user's team records (page 1, isLeader "0", isAllShow 1). Only the first
     * record's ids are stored. An empty list or an error writes zeros and a null list, so later
     * reads of TeamIsLeader in loadMessageBadge see 0.
     */
    private void loadTeamMember() {
        Map<String, Object> paramsSub = new HashMap<>();
        paramsSub.put("teamMemberId", userId);
        paramsSub.put("isLeader", "0");
        paramsSub.put("pageNo", 1);
        paramsSub.put("isAllShow", 1);
        ActivityDataSource.getTeamMembers(paramsSub, new ResultCallback<List<TeamMemberBean.ResultBean>>() {

            @Override
            public void onSuccess(List<TeamMemberBean.ResultBean> listRequestBean) {
                teamMembers = listRequestBean;
                if (null != teamMembers && teamMembers.size() > 0) {
                    PreferenceUtils.putInt(activity, "TeamMemberId", teamMembers.get(0).getTeamMemberId());
                    PreferenceUtils.putInt(activity, "TeamIsLeader", teamMembers.get(0).getIsLeader());
                    PreferenceUtils.putInt(activity, "TeamId", teamMembers.get(0).getTeamId());
                    PreferenceUtils.putList(activity, "teamMemberResult", teamMembers);
                } else {
                    PreferenceUtils.putInt(activity, "TeamMemberId", 0);
                    PreferenceUtils.putInt(activity, "TeamIsLeader", 0);
                    PreferenceUtils.putInt(activity, "TeamId", 0);
                    PreferenceUtils.putList(activity, "teamMemberResult", null);
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                PreferenceUtils.putInt(activity, "TeamMemberId", 0);
                PreferenceUtils.putInt(activity, "TeamIsLeader", 0);
                PreferenceUtils.putInt(activity, "TeamId", 0);
                PreferenceUtils.putList(activity, "teamMemberResult", null);
            }
        });
    }

    private void showCertificationPopup() {
        // The signature is EncryptUtils.encrypt applied to userId joined with the hashTable entry
        // at randomIndex. The index itself is sent with it.
        signature = EncryptUtils.encrypt(userId + MainActivity.hashTable[randomIndex]);
        apiService.getInvitationCount(userId, randomIndex, signature).enqueue(new Callback<RequestBean>() {
            @Override
            public void onResponse(Call<RequestBean> call, Response<RequestBean> response) {
                RequestBean bean = response.body();
                if (null != bean && bean.isSuccess()) {
                    RequestBean.ResultBean requestBean = bean.getResult();
                    if (null != requestBean) {
                        // Shown only when the server returns a non-null result; the text is the
                        // team name and the second name separated by a space.
                        View popView = getLayoutInflater().inflate(R.layout.popu_view_go_certification, null);
                        TextView tv3 = popView.findViewById(R.id.tv3);
                        tv3.setText(requestBean.getTeamName() + " " + requestBean.getChName());
                        TextView go = popView.findViewById(R.id.go);
                        go.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Dismisses the popup, opens the team detail page, then notifies
                                // the server through updateInvitation, ignoring that call's
                                // outcome.
                                teamCertPopup.dismiss();
                                TeamDetailActivity.start(activity, "" + requestBean.getTeamid());
                                apiService.updateInvitation(userId).enqueue(new Callback<RequestFailBean>() {
                                    @Override
                                    public void onResponse(Call<RequestFailBean> call, Response<RequestFailBean> response) {

                                    }

                                    @Override
                                    public void onFailure(Call<RequestFailBean> call, Throwable t) {

                                    }
                                });
                            }
                        });

                        // Any popup still showing from an earlier resume or refresh is dismissed
                        // first, so at most one is on screen.
                        if (teamCertPopup != null && teamCertPopup.isShowing()) {
                            teamCertPopup.dismiss();
                        }
                        teamCertPopup = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        teamCertPopup.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#66000000")));
                        // Not focusable or outside-touchable, so only the go button closes this
                        // popup.
                        teamCertPopup.setFocusable(false);
                        teamCertPopup.setOutsideTouchable(false);
                        teamCertPopup.update();
                        teamCertPopup.showAtLocation(rl_root, Gravity.CENTER, 0, 0);
                    }
                }
            }

            @Override
            public void onFailure(Call<RequestBean> call, Throwable t) {
            }
        });
    }

    /**
     * Each code is tested independently, so a single message runs only the branch matching its
     * code.
     */
    @Override
    protected void handleEventBusMessage(EventMessage eventMessage) {
        if (eventMessage.getCode() == 1003) {
            // Code 1003 carries the city name as a String; a payload of another type throws
            // ClassCastException here.
            location.setText((String) eventMessage.getData());
        }

        if (eventMessage.getCode() == 1007) {
            // Code 1007 draws a new random hot word when words are loaded, and does nothing
            // otherwise.
            if (hotSearchList.size() > 0) {
                int ranIdx = new Random().nextInt(hotSearchList.size());
                hotSearchWord = hotSearchList.get(ranIdx);
                search_content.setText(hotSearchWord);
            }
        }

        if (eventMessage.getCode() == 1020) {
            // Code 1020 carries a Boolean that shows or hides the tab indicator and toolbar
            // together.
            magicIndicator.setVisibility((Boolean) eventMessage.getData() ? View.VISIBLE : View.GONE);
            toolbar.setVisibility((Boolean) eventMessage.getData() ? View.VISIBLE : View.GONE);
        }

        if (eventMessage.getCode() == 1022) {
            // Codes 1022 to 1025 select pages 0 to 3. ViewPager ignores the call when it has no
            // adapter or no pages, and clamps an index past the last page.
            mViewPager.setCurrentItem(0);
        }

        if (eventMessage.getCode() == 1023) {
            mViewPager.setCurrentItem(1);
        }

        if (eventMessage.getCode() == 1024) {
            mViewPager.setCurrentItem(2);
        }

        if (eventMessage.getCode() == 1025) {
            mViewPager.setCurrentItem(3);
        }
    }

    /**
     * Registers the device for a user who is not logged in, signing androidId the same way
     * showCertificationPopup signs userId. The response is ignored.
     */
    private void registerDevice() {
        signature = EncryptUtils.encrypt(androidId + MainActivity.hashTable[randomIndex]);
        apiService.updateMobileUser(androidId, randomIndex, signature).enqueue(new Callback<RequestFailBean>() {
            @Override
            public void onResponse(Call<RequestFailBean> call, Response<RequestFailBean> response) {
            }

            @Override
            public void onFailure(Call<RequestFailBean> call, Throwable t) {
            }
        });
    }

    /**
     * An inner class so it can call the enclosing fragment's fetchClientIp. On each connectivity
     * change, the client IP is refetched on a new thread.
     */
    public class NetBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                fetchClientIp();
            }
        }
    }

    /**
     * On API 23 and above without READ_PHONE_STATE, the id comes from the ANDROID_ID setting.
     * Otherwise readDeviceId is tried first. In both cases the value is persisted under
     * "androidId".
     */
    private void initAndroidId() {
        if (android.os.Build.VERSION.SDK_INT >= 23) {
            if (PermissionUtils.hasPermission(activity, Manifest.permission.READ_PHONE_STATE)) {
                readDeviceId();
            } else {
                androidId = Settings.System.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
                PreferenceUtils.putString(activity, "androidId", androidId);
            }
        } else {
            readDeviceId();
        }
    }

    private void readDeviceId() {
        final TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        // Uses the telephony device id unless it is empty or "000000", and falls back to the
        // ANDROID_ID setting in those cases.
        String deviceId = tm.getDeviceId();
        //获取设备信息的唯一标识：deviceId
        if (!TextUtils.isEmpty(deviceId) && !deviceId.equals("000000")) {
            androidId = deviceId;
        } else {
            androidId = Settings.System.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        PreferenceUtils.putString(activity, "androidId", androidId);
    }


    /**
     * Unregisters before the view goes away and nulls the field, so a second call does not
     * unregister again; unregisterReceiver throws IllegalArgumentException for a receiver that is
     * not registered.
     */
    @Override
    public void onDestroyView() {
        if (netReceiver != null) {
            activity.unregisterReceiver(netReceiver);
            netReceiver = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops queued progress messages so the Handler does not touch the progress bar after the
        // fragment is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Set by checkLocationService to test whether the GPS provider is on; locateByGps uses its own
     * local manager instead.
     */
    private LocationManager locationManager;
    /**
     * Resolves the city for location updates. It posts to the UI thread because updates may arrive
     * off the main thread, and it skips the update when the name is empty. onProviderDisabled
     * passes null, so getCityName reuses the last stored coordinates.
     */
    private LocationListener locationListener = new LocationListener() {

        // Holds the most recent resolved name, read by the Runnable posted to the UI thread.
        String address;

        @Override
        public void onLocationChanged(Location location) {
            address = getCityName(location);
            if (address != null && address.length() != 0) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        FindFragment.this.location.setText(address);
                    }
                });
            }
        }

        @Override
        public void onStatusChanged(String s, int i, Bundle bundle) {
            // Provider的状态在可用、暂时不可用和无服务三个状态直接切换时触发此函数
        }

        @Override
        // Provider被enable时触发此函数，比如GPS被打开
        public void onProviderEnabled(String provider) {
        }

        @Override
        // Provider被disable时触发此函数，比如GPS被关闭
        public void onProviderDisabled(String provider) {
            address = getCityName(null);
            if (address != null && address.length() != 0) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        FindFragment.this.location.setText(address);
                    }
                });
            }
        }
    };

    /**
     * Destinations marked with LoginGuard open only when checkLogin passes. Location, search and
     * retry do not require a login.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_clock_in: //打卡
                if (LoginGuard.checkLogin(activity, true)) {
                    startActivity(new Intent(activity, ClockInActivity.class));
                }
                break;
            case R.id.rl_msg: //消息
                if (LoginGuard.checkLogin(activity, true)) {
                    startActivity(new Intent(activity, MessageActivity.class));
                }
                break;
            case R.id.ll_location:  //切换地区
                startActivity(new Intent(activity, LocationCityActivity.class));
                break;
            case R.id.ll_search:  //全局搜索
                startActivity(new Intent(activity, AllSearchActivity.class));
                break;
            case R.id.again_refresh:
                // The retry button reruns the whole startup load, including the guide or notice
                // logic.
                loadContent();
                break;
        }
    }

    /**
     * Runs on the worker thread started by loadContent. With the GPS provider on, it locates
     * directly or requests fine-location permission with request code 1; both request branches ask
     * for the same thing. With the provider off, it shows a dialog on the UI thread whose confirm
     * button opens location settings.
     */
    private void checkLocationService() {
        locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER)) {
            if (android.os.Build.VERSION.SDK_INT >= 23) {
                if (PermissionUtils.hasPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)) {
                    locateByGps();
                } else {
                    if (android.support.v4.app.ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.ACCESS_FINE_LOCATION)) {
                        android.support.v4.app.ActivityCompat.requestPermissions(activity, new String[]{
                                Manifest.permission.ACCESS_FINE_LOCATION
                        }, 1);
                    } else {
                        //请求用户授权
                        android.support.v4.app.ActivityCompat.requestPermissions(activity, new String[]{
                                Manifest.permission.ACCESS_FINE_LOCATION
                        }, 1);
                    }
                }
            } else {
                locateByGps();
            }
        } else {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    new CommomDialog(activity, R.style.Dialog, "请检查是否开启定位服务", new CommomDialog.DialogClickListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            if (confirm) {
                                dialog.dismiss();
                                Intent intent = new Intent();
                                intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                // Opened for a result so onActivityResult can retry locating once
                                // the user returns from settings.
                                startActivityForResult(intent, REQUEST_LOCATION_SETTINGS);
                            } else {
                                dialog.dismiss();
                            }
                        }
                    }).setNegativeButton("取消").setPositiveButton("去开启").show();
                }
            });

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_LOCATION_SETTINGS:
                // Retries on a new thread for the same reason loadContent does. This request asks
                // for coarse location, fine location and phone-state permissions together, still
                // under request code 1.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        if (android.os.Build.VERSION.SDK_INT >= 23) {
                            if (PermissionUtils.hasPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)) {
                                locateByGps();
                            } else {
                                if (android.support.v4.app.ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.ACCESS_FINE_LOCATION)) {
                                    android.support.v4.app.ActivityCompat.requestPermissions(activity, new String[]{
                                            Manifest.permission.ACCESS_COARSE_LOCATION,
                                            Manifest.permission.ACCESS_FINE_LOCATION,
                                            Manifest.permission.READ_PHONE_STATE
                                    }, 1);
                                } else {
                                    //请求用户授权
                                    android.support.v4.app.ActivityCompat.requestPermissions(activity, new String[]{
                                            Manifest.permission.ACCESS_COARSE_LOCATION,
                                            Manifest.permission.ACCESS_FINE_LOCATION,
                                            Manifest.permission.READ_PHONE_STATE
                                    }, 1);
                                }
                            }
                        } else {
                            locateByGps();
                        }
                    }
                }).start();
                break;
            case REQUEST_UNKNOWN_SOURCES:
                // Returning from the unknown-sources screen installs straight away through
                // FileProvider. getApkFile returning null aborts without installing.
                File installFile = getApkFile();
                if (installFile == null) {
                    break;
                }

                if (!installFile.exists()) {
                    installFile.mkdirs();
                }
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                apkUri = FileProvider.getUriForFile(activity, "com.valletix.sports.fileProvider", installFile);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
                startActivity(intent);
                android.os.Process.killProcess(android.os.Process.myPid());    //获取当前进程的ID并且将其杀死以达到完成程序的目的
                break;
            default:
                break;
        }
    }

    /**
     * Builds criteria for fine accuracy, low power and no cost, then reads the last known fix of
     * the best enabled provider; that fix may be null. The resolved city name is sent to the
     * server. Success stores the area name, areaId and code; error stores the fallback label and
     * empty ids. An empty city name skips the server call.
     */
    private void locateByGps() throws SecurityException {
        LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        Criteria criteria = new Criteria();

        criteria.setAccuracy(Criteria.ACCURACY_FINE);
        criteria.setAltitudeRequired(false);
        criteria.setBearingRequired(false);
        criteria.setCostAllowed(false);
        criteria.setPowerRequirement(Criteria.POWER_LOW);

        Location location = locationManager.getLastKnownLocation(locationManager
                .getBestProvider(criteria, true));

        String queryedName = getCityName(location);
        if (null != queryedName && queryedName.length() != 0) {
            // Logs the resolved name through DebugLog before the server lookup.
            DebugLog.logError("queryed_name", queryedName);
            ActivityDataSource.getLocation(queryedName, new ResultCallback<ILocationBean>() {

                @Override
                public void onSuccess(ILocationBean data) {
                    if (null != data) {
                        FindFragment.this.location.setText(data.getAreaName());
                        PreferenceUtils.putString(activity, "gpsLocation", data.getAreaName());
                        PreferenceUtils.putString(activity, "selectedCity", data.getAreaName());
                        PreferenceUtils.putString(activity, "areaId", String.valueOf(data.getAreaId()));
                        PreferenceUtils.putString(activity, "locationCode", data.getCode());
                    }
                }

                @Override
                public void onError(Throwable e) {
                    FindFragment.this.location.setText("全国");
                    PreferenceUtils.putString(activity, "selectedCity", "全国");
                    PreferenceUtils.putString(activity, "gpsLocation", "全国");
                    PreferenceUtils.putString(activity, "areaId", "");
                    PreferenceUtils.putString(activity, "locationCode", "");
                }
            });
        }
    }

    private Geocoder geocoder;
    /**
     * Static and updated only from a non-null fix, so a null location reuses the previous
     * coordinates, which are 0.0 and 0.0 before any fix.
     */
    public static double latitude, longitude;

    /**
     * Calls the blocking Geocoder for at most one result and joins the localities, then trims one
     * trailing character; for example a locality of "Hangzhouq" would come back as "Hangzhou".
     * When the Geocoder fails or finds nothing, the empty string is returned and callers skip
     * their updates.
     */
    private String getCityName(Location location) {
        String name = "";
        geocoder = new Geocoder(activity);
        List<Address> list;
        if (location != null) {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
            DebugLog.logError("location", latitude + "weidu" + longitude);
        } else {
            System.out.println("无法获取地理信息");
        }

        list = null;
        try {
            // A failure such as no geocoder backend or no network throws IOException, which is
            // logged; list stays null and the method returns "".
            list = geocoder.getFromLocation(latitude, longitude, 1);
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                Address add = list.get(i);
                name += add.getLocality();
            }
        }
        // drop the trailing character of the locality name
        if (name.length() != 0) {
            return name.substring(0, name.length() - 1);
        } else {
            return name;
        }
    }

    /**
     * Sends the installed versionName with type 2. A successful response with a result is treated
     * as "update available": it stores the update fields, builds the APK URL and shows the dialog.
     * A missing package name is only logged.
     */
    private void checkVersion() {
        try {
            versionName = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
            Call call = apiService.checkVersion(2, versionName);
            call.enqueue(new Callback<CheckVersionBean>() {
                @Override
                public void onResponse(Call<CheckVersionBean> call, Response<CheckVersionBean> response) {
                    CheckVersionBean bean = response.body();
                    if (null != bean) {
                        hasUpdate = bean.isSuccess();
                        if (bean.isSuccess()) {
                            CheckVersionBean.ResultBean resultBean = bean.getResult();
                            if (null != resultBean) {
                                isMustUpdate = resultBean.getIsMustUpdate();
                                versionInfo = resultBean.getVersionInfo();
                                lastVersion = resultBean.getLastVersion();
                                if (TextUtils.isEmpty(channelName)) {
                                    // With no channel the file name repeats "sport". With channel
                                    // "abc" and lastVersion "2.1.0", the URL ends in
                                    // "/apk/sport_abc_2.1.0.apk".
                                    apkUrl = ApiUrls.apiBaseUrl + "/apk/sport_sport_" + resultBean.getLastVersion() + ".apk";
                                } else {
                                    apkUrl = ApiUrls.apiBaseUrl + "/apk/sport_" + channelName + "_" + resultBean.getLastVersion() + ".apk";
                                }
                                showUpdateDialog();
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<CheckVersionBean> call, Throwable t) {
                }
            });
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void showUpdateDialog() {
        UpdateDialog upDataDialog = new UpdateDialog(activity, R.style.Dialog, versionInfo, new UpdateDialog.UpdateDialogListener() {
            @Override
            public void onConfirm(Dialog dialog) {
                showDownloadDialog();
                dialog.dismiss();
            }
        });
        // A forced update when isMustUpdate is 1. Confirming opens the download dialog before
        // dismissing this one.
        upDataDialog.setForceUpdate(isMustUpdate == 1).show();
    }

    /**
     * The progress dialog cannot be cancelled, so it stays on screen until the download fails or
     * the process ends for the install. Without storage permission on API 23 and above, the
     * download starts from onRequestPermissionsResult with code 2 instead.
     */
    private void showDownloadDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("版本更新");
        builder.setCancelable(false);
        LayoutInflater inflater = LayoutInflater.from(activity);
        View v = inflater.inflate(R.layout.activity_update_prgress, null);
        updateProgress = v.findViewById(R.id.pb_update_progress);
        builder.setView(v);
        android.support.v7.app.AlertDialog alertDialog = builder.create();
        downloadDialog = alertDialog;
        alertDialog.show();
        if (android.os.Build.VERSION.SDK_INT >= 23) {
            if (PermissionUtils.hasPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                startDownload();
            } else {
                if (android.support.v4.app.ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    android.support.v4.app.ActivityCompat.requestPermissions(activity, new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                    }, 2);
                } else {
                    //请求用户授权
                    android.support.v4.app.ActivityCompat.requestPermissions(activity, new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                    }, 2);
                }
            }
        } else {
            startDownload();
        }
    }

    private void startDownload() {
        new Thread(downloadTask).start();
    }

    private Runnable downloadTask = new Runnable() {
        @Override
        public void run() {
            // The download needs mounted external storage; otherwise it only shows a toast and
            // returns.
            String storageState = Environment.getExternalStorageState();
            if (!storageState.equals(Environment.MEDIA_MOUNTED)) {
                ToastUtil.showToast(activity, "内存不足", Toast.LENGTH_SHORT);
            } else {
                int count = 0;
                HttpURLConnection connection = null;
                InputStream is = null;
                FileOutputStream fos = null;
                try {
                    File ApkFile = getApkFile();
                    // A null file, which means lastVersion did not resolve inside the update
                    // folder, ends the task without downloading.
                    if (ApkFile == null) {
                        return;
                    }
                    URL url = new URL(apkUrl);
                    connection = (HttpURLConnection) url.openConnection();
                    // Asking for identity encoding keeps the server from compressing the body, so
                    // getContentLength matches the number of bytes read and the percentage is
                    // meaningful.
                    connection.setRequestProperty("Accept-Encoding", "identity");
                    connection.connect();
                    int length = connection.getContentLength();
                    is = connection.getInputStream();
                    // Creates the same "updateapkfile" folder that getApkFile points into, so
                    // FileOutputStream can create the file.
                    File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/updateapkfile/");
                    if (!file.exists()) {
                        //判断文件目录是否存在
                        file.mkdir();
                    }

                    fos = new FileOutputStream(ApkFile);
                    byte buf[] = new byte[1024];
                    do {
                        int numread = is.read(buf);
                        count += numread;
                        // Float division avoids integer truncation: 1,024,000 bytes read of
                        // 2,048,000 gives 50. When the server sends no length, getContentLength
                        // returns -1 and the value comes out negative.
                        downloadProgress = (int) (((float) count / length) * 100);
                        //更新进度
                        Message msg = new Message();
                        msg.what = LOADING_REFRESH1;
                        handler.sendMessage(msg);

                        // A read result of 0 or less is taken as the end of the stream and starts
                        // the install before the loop ends.
                        if (numread <= 0) {
                            //下载完成通知安装
                            installApk();
                            break;
                        }
                        fos.write(buf, 0, numread);
                    } while (!cancelDownload);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Posted to the Handler because the dialog and the toast must be handled on
                    // its thread, not on this worker thread.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (downloadDialog != null) {
                                downloadDialog.dismiss();
                            }
                            ToastUtil.showToast(activity, "下载失败", Toast.LENGTH_SHORT);
                            // A mandatory update is offered again, so the app is not used without it.
                            if (isMustUpdate == 1 && isAdded()) {
                                showUpdateDialog();
                            }
                        }
                    });
                } finally {
                    // Runs on every exit path, including the early return, closing the output, the
                    // input and the connection in that order.
                    closeQuietly(fos);
                    closeQuietly(is);
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        }
    };

    /**
     * Accepts null and swallows IOException on close, so cleanup in finally blocks cannot throw.
     */
    static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Resolves external storage/updateapkfile/<lastVersion>.apk. It returns the file only when its
     * canonical path stays inside that folder, so a lastVersion such as "../x" yields null. An
     * IOException while resolving paths also yields null.
     */
    private File getApkFile() {
        File dir = new File(Environment.getExternalStorageDirectory(), "updateapkfile");
        File apk = new File(dir, lastVersion + ".apk");
        try {
            if (apk.getCanonicalPath().startsWith(dir.getCanonicalPath() + File.separator)) {
                return apk;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * On Android 8.0 and above, it installs only when the app may request package installs;
     * otherwise it opens this package's unknown-sources settings, and onActivityResult installs on
     * return. Below 8.0 it installs directly. Each install path ends the process after starting
     * the installer.
     */
    private void installApk() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { //判读版本是否在8.0以上
            boolean hasInstallPermission = activity.getPackageManager().canRequestPackageInstalls();
            if (hasInstallPermission) {
                File installFile = getApkFile();
                if (installFile == null) {
                    return;
                }

                if (!installFile.exists()) {
                    installFile.mkdirs();
                }
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The authority must match a FileProvider declared in the app manifest;
                // getUriForFile throws IllegalArgumentException otherwise.
                apkUri = FileProvider.getUriForFile(activity, "com.valletix.sports.fileProvider", installFile);
                // The grant flags let the installer open the content URI, which it could not read
                // without them.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
                startActivity(intent);
                android.os.Process.killProcess(android.os.Process.myPid());    //获取当前进程的ID并且将其杀死以达到完成程序的目的
            } else {
                //注意这个是8.0新API
                Uri packageURI = Uri.parse("package:com.valletix.sports");
                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
                startActivityForResult(intent, REQUEST_UNKNOWN_SOURCES);
            }
        } else {
            File installFile = getApkFile();
            if (installFile == null) {
                return;
            }

            if (!installFile.exists()) {
                installFile.mkdirs();
            }
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (Build.VERSION.SDK_INT >= 24) {
                apkUri = FileProvider.getUriForFile(activity, "com.valletix.sports.fileProvider", installFile);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            } else {
                apkUri = Uri.fromFile(installFile);
            }
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            startActivity(intent);
            android.os.Process.killProcess(android.os.Process.myPid());    //获取当前进程的ID并且将其杀死以达到完成程序的目的
        }
    }
}
