/*
 * Shows one topic's page: a header with title, counts, description and notice, above a list of
 * posts sorted by heat, time or works. initData calls bindTopicDetail, whose response fills the
 * header and picks the first sort, then calls loadVideoList, which fetches page 1 and builds a
 * NewTopicAdapter whose listener handles each row's actions. Refresh, load-more and the sort
 * buttons share worksFilter, orderType and pageNo to build requests, and every callback indexes
 * into the one videoList. EventBus upload messages reset the sort and reload, and onResume and
 * onPause attach and detach the player's accelerometer listener.
 */
package com.valletix.sports.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.valletix.sports.R;
import com.valletix.sports.adapter.NewTopicAdapter;
import com.valletix.sports.adapter.PreviewPagerAdapter2;
import com.valletix.sports.api.ApiService;
import com.valletix.sports.api.ApiUrls;
import com.valletix.sports.base.BaseActivity;
import com.valletix.sports.bean.AttentionResultBean;
import com.valletix.sports.bean.CheckVerificatonBean;
import com.valletix.sports.bean.RequestFailBean;
import com.valletix.sports.bean.TeamMemberBean;
import com.valletix.sports.bean.TeamVideoBean;
import com.valletix.sports.bean.TopicBean1;
import com.valletix.sports.bean.TopicDetailBean;
import com.valletix.sports.bean.UploadVideoBean;
import com.valletix.sports.bean.VoteBean;
import com.valletix.sports.utils.CheerMessages;
import com.valletix.sports.utils.DensityUtils;
import com.valletix.sports.utils.EncryptUtils;
import com.valletix.sports.utils.GlideLoader;
import com.valletix.sports.utils.LoginGuard;
import com.valletix.sports.utils.PreferenceUtils;
import com.valletix.sports.utils.RepeatClickFilter;
import com.valletix.sports.utils.RetrofitProvider;
import com.valletix.sports.utils.ToastUtil;
import com.valletix.sports.utils.event.EventMessage;
import com.valletix.sports.view.CommomDialog;
import com.valletix.sports.view.ShowAllTextView;
import com.valletix.sports.view.ShowAllTextView2;
import com.valletix.sports.view.StickHeaderScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;

import de.hdodenhof.circleimageview.CircleImageView;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Implements the scroll listener so onScrollChanged can fade the compact toolbar in as the header
 * scrolls out of view.
 */
public class TopicDetailActivity extends BaseActivity implements StickHeaderScrollView.OnScrollChangedListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.btn_back)
    ImageView btn_back;
    @BindView(R.id.share)
    ImageView share;
    @BindView(R.id.toolbar_topic_name)
    TextView toolbar_topic_name;
    @BindView(R.id.toolbar_topic_read)
    TextView toolbar_topic_read;
    @BindView(R.id.apply)
    TextView apply;
    @BindView(R.id.toolbar_apply)
    TextView toolbar_apply;
    @BindView(R.id.rl_root)
    RelativeLayout rl_root;
    @BindView(R.id.scrollView)
    StickHeaderScrollView scrollView;
    @BindView(R.id.iv_head_bg)
    ImageView iv_head_bg;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.header)
    ClassicsHeader header;
    @BindView(R.id.footer)
    ClassicsFooter footer;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;
    @BindView(R.id.topic_name)
    TextView topic_name;
    @BindView(R.id.topic_read)
    TextView topic_read;
    @BindView(R.id.tv_initiate_desc)
    ShowAllTextView tv_initiate_desc;
    @BindView(R.id.tv_more)
    TextView tv_more;
    @BindView(R.id.iv_notice)
    ImageView iv_notice;
    @BindView(R.id.rl_toolbar)
    RelativeLayout rl_toolbar;
    @BindView(R.id.rl_notice)
    RelativeLayout rl_notice;
    @BindView(R.id.tv_notice)
    TextView tv_notice;
    @BindView(R.id.sort_iswork)
    TextView sort_iswork;
    @BindView(R.id.sort_iswork_line)
    View sort_iswork_line;
    @BindView(R.id.sort_hot)
    TextView sort_hot;
    @BindView(R.id.sort_time)
    TextView sort_time;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.bottom_ci)
    CircleImageView bottom_ci;

    /**
     * Built in initData; apiService is created from it there and every request in this activity
     * goes through apiService, so initData must run before any loader.
     */
    private Retrofit retrofit;

    private ApiService apiService;

    /**
     * Read once from the intent extra "themeId" and sent with both the detail and the moments
     * requests; getStringExtra gives null when the extra is absent.
     */
    String themeId;

    /**
     * Replaced by every successful response of bindTopicDetail or loadTopicDetail and null until
     * the first one arrives; the apply, share, notice, description and upload click branches read
     * it without a null check, so they depend on a detail response having arrived.
     */
    private TopicBean1.ResultBean topicBean;

    private int worksFilter;    //为1时请求带上 isWorks

    private int orderType;    //排序方式：1 热度，2 时间，3 作品

    /**
     * Holds whichever full-screen popup is current: upload progress, vote result or image preview
     * all store themselves here, and later dismiss calls act on the most recent one.
     */
    private PopupWindow uploadPopup;

    /**
     * Content view of the upload progress popup; event 1026 compares it with uploadPopup's content
     * to tell whether the progress popup is the one showing.
     */
    private View popupView;

    private NewTopicAdapter topicAdapter;

    /**
     * The single backing list for the post list: it is passed to each new adapter, refresh clears
     * and refills it, load-more appends to it, and row callbacks look posts up in it by adapter
     * position.
     */
    private List<TeamVideoBean.ResultBean> videoList = new ArrayList<>();

    /**
     * Used in onResume and onPause to attach and detach orientationListener to the accelerometer.
     */
    private SensorManager sensorManager;
    private JCVideoPlayer.JCAutoFullscreenListener orientationListener;

    /**
     * Number of the last page requested; load-more increments it before the request and steps it
     * back when the request fails, and every sort reset puts it back to 1.
     */
    private int pageNo = 1;

    /**
     * Each open replaces the field with a new popup, so the close buttons dismiss whichever popup
     * of that kind was opened last.
     */
    private PopupWindow descPopup, sharePopup;

    /**
     * userId comes from preferences with "-1" as the default; randomIndex picks an entry of
     * MainActivity.hashTable, and secret is the encrypt digest of userId joined to that entry,
     * sent with requests together with randomIndex.
     */
    private String userId;
    private int randomIndex;
    private String secret;
    /**
     * Holds the update request built by the delete flow, either with or without a video name,
     * before it is enqueued.
     */
    private Call<CheckVerificatonBean> deleteCall;
    /**
     * Replaced wholesale by loadTeamMembers on success; until a response arrives it is empty, so
     * onTeamClick then treats every team as not joined.
     */
    private List<TeamMemberBean.ResultBean> teamMembers = new ArrayList<>();
    /**
     * Scratch flag recomputed on every onTeamClick.
     */
    private boolean isTeamMember;

    private View emptyView, loadingView;

    private int lastIndex = -1;
    private int mode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_topic_detail;
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected View getImmersionView() {
        return toolbar;
    }

    /**
     * Order matters here: apiService must exist before loadTeamMembers and bindTopicDetail use it,
     * and userId, randomIndex and secret must be set before any request that sends them.
     */
    @Override
    protected void initData() {
        retrofit = RetrofitProvider.getRetrofit();
        apiService = retrofit.create(ApiService.class);
        themeId = getIntent().getStringExtra("themeId");

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Divider in the line colour with a 10dp height between rows, converted to pixels for the
        // current density.
        recyclerView.addItemDecoration(new DefaultItemDecoration(getResources().getColor(R.color.line),
                0, DensityUtils.dpToPx(this, 10.0F)));

        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        orientationListener = new JCVideoPlayer.JCAutoFullscreenListener();

        userId = PreferenceUtils.getString(this, "userId", "-1");
        // nextInt(length) yields 0 to length minus 1, so with a table of 8 entries the index is 0
        // to 7, always a valid index for the lookup on the next line.
        randomIndex = new Random().nextInt(MainActivity.hashTable.length);
        secret = EncryptUtils.encrypt(userId + MainActivity.hashTable[randomIndex]);

        loadTeamMembers();

        bindTopicDetail();

        scrollView.setScrollViewListener(this);

        // Zero finish durations make the header and footer collapse as soon as finishRefresh or
        // finishLoadMore is called.
        header.setFinishDuration(0);
        footer.setFinishDuration(0);

        // Pull-to-refresh reloads page 1 with the current sort and filter, keeping the same list
        // object so the existing adapter sees the new rows.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {
                pageNo = 1;
                HashMap<String, Object> map = new HashMap<>();
                map.put("operType", 1);
                map.put("themeId", themeId);
                map.put("userId", PreferenceUtils.getString("userId", "-1"));
                // isWorks is added only when the works filter is on; with worksFilter 0 the key is
                // left out of the request entirely.
                if(worksFilter == 1){
                    map.put("isWorks", worksFilter);
                }
                map.put("orderType", orderType);
                map.put("pageNo", pageNo);
                apiService.getThemeMoments(map).enqueue(new Callback<TeamVideoBean>() {
                    @Override
                    public void onResponse(Call<TeamVideoBean> call, Response<TeamVideoBean> response) {
                        TeamVideoBean teamVideoBean = response.body();
                        if (teamVideoBean != null && teamVideoBean.isSuccess() && !TopicDetailActivity.this.isFinishing()) {
                            List<TeamVideoBean.ResultBean> list = teamVideoBean.getResult();
                            // Clearing and refilling keeps the videoList instance that existing
                            // callbacks index into.
                            if(videoList != null){
                                videoList.clear();
                                videoList.addAll(list);
                            }

                            // An existing adapter just redraws; with no adapter yet and rows
                            // present, loadVideoList is called to build one, which sends a second
                            // page-1 request.
                            if (topicAdapter != null) {
                                topicAdapter.notifyDataSetChanged();
                            } else if (videoList.size() > 0) {
                                loadVideoList();
                            }

                            // Stops any video playing in a row that the new data may have
                            // replaced.
                            JCVideoPlayer.releaseAllVideos();
                        }

                        // Refresh is reported as successful for any response, including one whose
                        // body is missing or unsuccessful.
                        refreshLayout.finishRefresh(true);
                    }

                    @Override
                    public void onFailure(Call<TeamVideoBean> call, Throwable t) {
                        refreshLayout.finishRefresh(false);
                    }
                });
            }
        });

        // Load-more appends the next page with the same sort and filter as the current list.
        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshLayout) {
                // Without an adapter there is no first page yet, so the first page is loaded
                // instead and the footer is closed at once without touching pageNo.
                if (topicAdapter == null) {
                    loadVideoList();
                    refreshLayout.finishLoadMore(true);
                    return;
                }
                // Incremented before the request so the request asks for the next page; the
                // failure paths below undo this.
                pageNo++;
                HashMap<String, Object> map = new HashMap<>();
                map.put("operType", 1);
                map.put("themeId", themeId);
                map.put("userId", PreferenceUtils.getString("userId", "-1"));
                if(worksFilter == 1){
                    map.put("isWorks", worksFilter);
                }
                map.put("orderType", orderType);
                map.put("pageNo", pageNo);
                apiService.getThemeMoments(map).enqueue(new Callback<TeamVideoBean>() {
                    @Override
                    public void onResponse(Call<TeamVideoBean> call, Response<TeamVideoBean> response) {
                        TeamVideoBean teamVideoBean = response.body();
                        if (teamVideoBean != null && teamVideoBean.isSuccess() && !TopicDetailActivity.this.isFinishing()) {
                            List<TeamVideoBean.ResultBean> list = teamVideoBean.getResult();
                            if(videoList != null){
                                // Appends after the rows already shown, keeping earlier pages in
                                // place.
                                videoList.addAll(list);
                            }

                            if (topicAdapter != null) {
                                topicAdapter.notifyDataSetChanged();
                            }

                            JCVideoPlayer.releaseAllVideos();
                        }
                        // Rolls the page back when the body is missing or unsuccessful: with
                        // pageNo 3 the request asks for 4, fails, and pageNo returns to 3 so the
                        // next pull asks for 4 again.
                        if (teamVideoBean == null || !teamVideoBean.isSuccess()) {
                            pageNo--;
                        }

                        refreshLayout.finishLoadMore(true);
                    }

                    @Override
                    public void onFailure(Call<TeamVideoBean> call, Throwable t) {
                        // Same rollback for a network failure, and the footer reports failure.
                        pageNo--;
                        refreshLayout.finishLoadMore(false);
                    }
                });

            }
        });
    }

    /**
     * Recomputes the request secret from the stored userId, reloads team membership and topic
     * detail, then attaches the accelerometer listener that onPause detaches.
     */
    @Override
    protected void onResume() {
        super.onResume();

        userId = PreferenceUtils.getString(this, "userId", "-1");
        // A fresh index and digest are drawn on every resume, so a userId stored while away is
        // picked up before any request.
        randomIndex = new Random().nextInt(MainActivity.hashTable.length);
        secret = EncryptUtils.encrypt(userId + MainActivity.hashTable[randomIndex]);

        loadTeamMembers();

        // loadTopicDetail only refreshes topicBean and the apply buttons; the header and list set
        // by bindTopicDetail stay as they are.
        loadTopicDetail();
        // The accelerometer drives orientationListener, which the video player uses to enter and
        // leave fullscreen on rotation.
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        sensorManager.registerListener(orientationListener, sensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    /**
     * Lighter counterpart of bindTopicDetail: replaces topicBean and shows the apply buttons only
     * for themeType 2, while network failures are ignored and leave the screen unchanged.
     */
    private void loadTopicDetail() {
        apiService.getThemeDetail(themeId, PreferenceUtils.getString("userId", "-1")).enqueue(new Callback<TopicDetailBean>() {
            @Override
            public void onResponse(Call<TopicDetailBean> call, Response<TopicDetailBean> response) {
                TopicDetailBean topicDetailBean = response.body();
                if (topicDetailBean != null && topicDetailBean.isSuccess()) {
                    topicBean = topicDetailBean.getResult();
                    // Views are left alone once the activity is finishing, since the response can
                    // arrive after the user has left.
                    if (topicBean != null && !TopicDetailActivity.this.isFinishing()) {
                        if (topicBean.getThemeType() == 2) {
                            apply.setVisibility(View.VISIBLE);
                            toolbar_apply.setVisibility(View.VISIBLE);
                        } else {
                            apply.setVisibility(View.GONE);
                            toolbar_apply.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<TopicDetailBean> call, Throwable t) {

            }
        });
    }

    /**
     * Runs on the main thread via ThreadMode.MAIN, so views are touched directly; each branch is
     * chosen by the message type.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(EventMessage eventMessage) {
        if (eventMessage != null && eventMessage.getType() == 1013) {
            // Type 1013 closes whatever popup uploadPopup currently holds and clears the field so
            // the next progress message creates a new one.
            if (uploadPopup != null) {
                uploadPopup.dismiss();
                uploadPopup = null;
            }
        } else if (eventMessage != null && eventMessage.getType() == 1029) {
            // Type 1029 resets the screen to time order, the same steps as the sort_time button
            // but without its repeat-click filter, then reloads page 1.
            loadTopicDetail();
            sort_iswork.setTextColor(getResources().getColor(R.color.textColor));
            sort_time.setTextColor(getResources().getColor(R.color.theme_color));
            sort_hot.setTextColor(getResources().getColor(R.color.textColor));
            pageNo = 1;
            worksFilter = 0;
            orderType = 2;
            selectedIndex = 0;
            JCVideoPlayer.releaseAllVideos();
            loadVideoList();
        } else if (eventMessage != null && eventMessage.getType() == 1026) {
            // Type 1026 carries an UploadVideoBean as its data; the cast assumes every message of
            // this type is sent with one.
            UploadVideoBean uploadVideoBean = (UploadVideoBean) eventMessage.getData();
            // A new progress popup is made when none is open or when uploadPopup holds another
            // popup such as a vote result or image preview, so progress always goes into the
            // progress layout.
            if (uploadPopup == null || uploadPopup.getContentView() != popupView) {
                popupView = getLayoutInflater().inflate(R.layout.popu_view_home_upload, null);
                uploadPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                uploadPopup.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#66000000")));
                // Not focusable and not closed by outside touches, so the screen stays usable
                // while the bar sits across the top of rl_root.
                uploadPopup.setFocusable(false);
                uploadPopup.setOutsideTouchable(false);
                uploadPopup.update();
                uploadPopup.showAtLocation(rl_root, Gravity.TOP, 0, 0);
            }

            ProgressBar pb = (ProgressBar) popupView.findViewById(R.id.pb);
            TextView tv_progress = (TextView) popupView.findViewById(R.id.tv_progress);
            pb.setProgress(uploadVideoBean.getProgress());
            // The label shows the bare progress number, for example 42 for a bar at 42.
            tv_progress.setText("" + uploadVideoBean.getProgress());

            // At 100 the progress popup closes and the list is reloaded in time order, so the
            // newly uploaded post can appear in the reloaded list.
            if (uploadVideoBean.getProgress() == 100) {
                uploadPopup.dismiss();
                uploadPopup = null;
                loadTopicDetail();
                sort_iswork.setTextColor(getResources().getColor(R.color.textColor));
                sort_time.setTextColor(getResources().getColor(R.color.theme_color));
                sort_hot.setTextColor(getResources().getColor(R.color.textColor));
                pageNo = 1;
                worksFilter = 0;
                orderType = 2;
                selectedIndex = 0;
                JCVideoPlayer.releaseAllVideos();
                loadVideoList();
            }
        }
    }

    /**
     * First full load of the topic: fills every header view, chooses the starting sort from
     * isVote, and triggers the first list load; it runs once from initData.
     */
    private void bindTopicDetail() {
        apiService.getThemeDetail(themeId, PreferenceUtils.getString("userId", "-1")).enqueue(new Callback<TopicDetailBean>() {
            @Override
            public void onResponse(Call<TopicDetailBean> call, Response<TopicDetailBean> response) {
                TopicDetailBean topicDetailBean = response.body();
                if (topicDetailBean != null && topicDetailBean.isSuccess()) {
                    topicBean = topicDetailBean.getResult();
                    if (topicBean != null && !TopicDetailActivity.this.isFinishing()) {
                        // rl_root is made visible only here, after a successful detail response.
                        rl_root.setVisibility(View.VISIBLE);
                        toolbar_topic_name.setText(topicBean.getThemeTitle());
                        // Counts are shown as reads then posts, for example readCnt 120 and
                        // momentsCnt 8 give "120阅读 · 8动态".
                        toolbar_topic_read.setText(topicBean.getReadCnt() + "阅读 · " + topicBean.getMomentsCnt() + "动态");
                        topic_name.setText(topicBean.getThemeTitle());
                        topic_read.setText(topicBean.getReadCnt() + "阅读 · " + topicBean.getMomentsCnt() + "动态");
                        // Image paths from the server are relative and joined to
                        // ApiUrls.imageBaseUrl before loading.
                        String headBg = ApiUrls.imageBaseUrl + topicBean.getThemeImgurl();
                        GlideLoader.loadRoundedFromString(TopicDetailActivity.this, headBg, iv_head_bg, 0);
                        // The bottom avatar uses the photo path stored in preferences and falls
                        // back to head_portrait when loading fails.
                        Glide.with(TopicDetailActivity.this).load(ApiUrls.imageBaseUrl + PreferenceUtils.getString(TopicDetailActivity.this, "photoPath", "")).error(R.drawable.head_portrait).into(bottom_ci);
                        // The description is clipped to two lines; tapping its expand span opens
                        // the full text in a popup.
                        tv_initiate_desc.setMaxShowLines(2);
                        tv_initiate_desc.setMyText(topicBean.getThemeRemark());
                        tv_initiate_desc.setOnAllSpanClickListener(new ShowAllTextView2.OnAllSpanClickListener() {
                            @Override
                            public void onClick(View view) {
                                View descView = getLayoutInflater().inflate(R.layout.popup_topic, null);
                                TextView tv_desc = (TextView) descView.findViewById(R.id.tv_desc);
                                tv_desc.setText(topicBean.getThemeRemark());
                                TextView tv_title = (TextView) descView.findViewById(R.id.tv_title);
                                tv_title.setText(topicBean.getThemeTitle());
                                descView.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (descPopup != null) {
                                            descPopup.dismiss();
                                        }
                                    }
                                });
                                // The fourth argument makes the popup focusable, so it takes input
                                // until its close button dismisses it.
                                descPopup = new PopupWindow(descView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
                                descPopup.setAnimationStyle(R.style.PopupBottom);
                                descPopup.showAtLocation(getLayoutInflater().inflate(R.layout.activity_personal_info, null), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                            }
                        });

                        // Only themeType 2 shows both apply buttons; every other type hides them.
                        if (topicBean.getThemeType() == 2) {
                            apply.setVisibility(View.VISIBLE);
                            toolbar_apply.setVisibility(View.VISIBLE);
                        } else {
                            apply.setVisibility(View.GONE);
                            toolbar_apply.setVisibility(View.GONE);
                        }

                        // With isVote 1 the works tab is shown and chosen first (isWorks plus
                        // orderType 3); otherwise the tab is hidden and the hot tab is highlighted
                        // with orderType 1. The fields are set before loadVideoList because it
                        // reads them to build the request.
                        if (topicBean.getIsVote() == 1) {
                            sort_iswork.setVisibility(View.VISIBLE);
                            sort_iswork_line.setVisibility(View.VISIBLE);
                            worksFilter = 1;
                            orderType = 3;
                            loadVideoList();
                        } else {
                            sort_iswork.setVisibility(View.GONE);
                            sort_iswork_line.setVisibility(View.GONE);
                            sort_hot.setTextColor(getResources().getColor(R.color.theme_color));
                            worksFilter = 0;
                            orderType = 1;
                            loadVideoList();
                        }

                        // noticeType 1 shows an image notice, 2 shows a text notice, and any other
                        // value hides the notice row.
                        if (topicBean.getNoticeType() == 1) {
                            rl_notice.setVisibility(View.VISIBLE);
                            iv_notice.setVisibility(View.VISIBLE);
                            tv_notice.setVisibility(View.GONE);
                            GlideLoader.loadRoundedWithErrorFromString(TopicDetailActivity.this, ApiUrls.imageBaseUrl + topicBean.getNoticeImage(), iv_notice, 4, R.drawable.bg_place_holder);
                        } else if (topicBean.getNoticeType() == 2) {
                            rl_notice.setVisibility(View.VISIBLE);
                            iv_notice.setVisibility(View.GONE);
                            tv_notice.setVisibility(View.VISIBLE);
                            tv_notice.setText(topicBean.getNoticeText());
                        } else {
                            rl_notice.setVisibility(View.GONE);
                        }



                    }
                }
            }

            // Without topic details the list still loads, falling back to hot order with no works
            // filter; the header views stay unfilled.
            @Override
            public void onFailure(Call<TopicDetailBean> call, Throwable t) {
                worksFilter = 0;
                orderType = 1;
                loadVideoList();
            }
        });
    }

    /**
     * Always requests page 1 and never touches pageNo, so callers reset pageNo themselves when
     * they start a new sort.
     */
    private void loadVideoList() {
        HashMap<String,Object> map = new HashMap<>();
        map.put("operType", 1);
        map.put("themeId", themeId);
        map.put("userId", PreferenceUtils.getString("userId", "-1"));
        if(worksFilter == 1){
            map.put("isWorks", worksFilter);
        }
        map.put("orderType", orderType);
        map.put("pageNo", 1);
        apiService.getThemeMoments(map).enqueue(new Callback<TeamVideoBean>() {
            @Override
            public void onResponse(Call<TeamVideoBean> call, Response<TeamVideoBean> response) {
                TeamVideoBean teamVideoBean = response.body();
                // Responses arriving after the activity starts finishing are ignored.
                if (teamVideoBean != null && teamVideoBean.isSuccess() && !TopicDetailActivity.this.isFinishing()) {
                    List<TeamVideoBean.ResultBean> list = teamVideoBean.getResult();
                    if(videoList != null){
                        videoList.clear();
                        videoList.addAll(list);
                    }

                    // A non-empty result builds a brand-new adapter and listener each time,
                    // replacing the one set on the RecyclerView.
                    if (videoList.size() > 0) {
                        topicAdapter = new NewTopicAdapter(TopicDetailActivity.this, videoList, true);

                        // Every callback receives an adapter position and looks the post up in
                        // videoList, so the list and the adapter's rows must stay in step.
                        topicAdapter.setListener(new NewTopicAdapter.OnTopicActionListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                // Opens the post's detail with its id as a string; "scroll" false
                                // opens it at the top, while onCommentClick passes true.
                                Intent intent = new Intent(TopicDetailActivity.this, DynamicDetailActivity.class);
                                intent.putExtra("id", "" + videoList.get(position).getId());
                                intent.putExtra("scroll", false);
                                startActivity(intent);
                            }

                            @Override
                            public void onItemHolderClick(NewTopicAdapter.Style1Holder holder, int position) {
                                // Records the last touched row; sort changes reset it to 0.
                                selectedIndex = position;
                            }

                            @Override
                            public void onLikeClick(final NewTopicAdapter.Style1Holder holder, final int position) {
                                if (!LoginGuard.checkLogin(TopicDetailActivity.this, true)) {
                                    return;
                                }

                                // Captured at click time so the async callbacks update this post
                                // even if the list is refreshed or reordered meanwhile.
                                final TeamVideoBean.ResultBean videoBean = videoList.get(position);

                                if (videoBean.getCanVote() == 1) {
                                    // Voting is two requests: getCommonString returns a string s,
                                    // then the vote digest is encrypt of teamId, s and the
                                    // hashTable entry at randomIndex, sent with that same
                                    // randomIndex.
                                    apiService.getCommonString(userId, 2, randomIndex, secret).enqueue(new Callback<CheckVerificatonBean>() {
                                        @Override
                                        public void onResponse(Call<CheckVerificatonBean> call, Response<CheckVerificatonBean> response) {
                                            CheckVerificatonBean verificatonBean = response.body();
                                            if (verificatonBean != null && verificatonBean.isSuccess()) {
                                                String s = verificatonBean.getResult();
                                                String secretVote = EncryptUtils.encrypt(videoBean.getTeamId() + s + MainActivity.hashTable[randomIndex]);

                                                apiService.voteForTeamVideo(videoBean.getTeamId(), "" + videoBean.getId(), userId, randomIndex, secretVote).enqueue(new Callback<VoteBean>() {
                                                    @Override
                                                    public void onResponse(Call<VoteBean> call, Response<VoteBean> response) {
                                                        VoteBean voteBean = response.body();
                                                        if (voteBean != null && voteBean.isSuccess()) {
                                                            final VoteBean.ResultBean result = voteBean.getResult();
                                                            // When the result carries advInfo the outcome is
                                                            // shown in a popup with its image; without it the
                                                            // count is updated inline or a message is toasted.
                                                            final VoteBean.ResultBean.AdvInfoBean advInfoBean = result.getAdvInfo();
                                                            if (advInfoBean != null) {
                                                                View popupView = getLayoutInflater().inflate(R.layout.popu_view_vote_success, null);
                                                                CircleImageView circleImageView = (CircleImageView) popupView.findViewById(R.id.circleImageView);

                                                                // The popup's avatar is the stored user photo, with
                                                                // head_portrait when it fails to load.
                                                                Glide.with(TopicDetailActivity.this).load(ApiUrls.imageBaseUrl + PreferenceUtils.getString("photoPath", ""))
                                                                        .error(R.drawable.head_portrait).into(circleImageView);

                                                                ImageView help_vote = (ImageView) popupView.findViewById(R.id.help_vote);
                                                                help_vote.setOnClickListener(new View.OnClickListener() {
                                                                    @Override
                                                                    public void onClick(View v) {
                                                                        ShareBoardConfig mShareBoardConfig = new ShareBoardConfig();
                                                                        mShareBoardConfig.setTitleVisibility(false);
                                                                        mShareBoardConfig.setIndicatorVisibility(false);

                                                                        UMImage image = new UMImage(TopicDetailActivity.this, R.mipmap.ic_launcher);
                                                                        // The share link carries the userId, advInfo's id as
                                                                        // teamId, the current randomIndex and secret, and
                                                                        // acntype 2.
                                                                        UMWeb web = new UMWeb(ApiUrls.apiBaseUrl + "/invitation/canvassing.html?userId=" + userId +"&teamId=" + advInfoBean.getId() + "&index=" + randomIndex + "&secret=" + secret + "&acntype=2");
                                                                        web.setTitle(CheerMessages.randomVote());
                                                                        web.setThumb(image);
                                                                        web.setDescription(CheerMessages.pkSlogan);

                                                                        View sharePopupView = getLayoutInflater().inflate(R.layout.popu_view_my_share, null);
                                                                        ImageView weixin_share = (ImageView) sharePopupView.findViewById(R.id.weixin_share);
                                                                        weixin_share.setOnClickListener(new View.OnClickListener() {
                                                                            @Override
                                                                            public void onClick(View v) {
                                                                                // Both the share chooser and the vote popup, held in
                                                                                // uploadPopup, close before the share starts.
                                                                                sharePopup.dismiss();
                                                                                uploadPopup.dismiss();
                                                                                new ShareAction(TopicDetailActivity.this)
                                                                                        .setPlatform(SHARE_MEDIA.WEIXIN)
                                                                                        .withMedia(web)
                                                                                        .setCallback(shareListener)
                                                                                        .share();
                                                                            }
                                                                        });
                                                                        ImageView weixin_circle_share = (ImageView) sharePopupView.findViewById(R.id.weixin_circle_share);
                                                                        weixin_circle_share.setOnClickListener(new View.OnClickListener() {
                                                                            @Override
                                                                            public void onClick(View v) {
                                                                                sharePopup.dismiss();
                                                                                uploadPopup.dismiss();
                                                                                new ShareAction(TopicDetailActivity.this)
                                                                                        .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                                                                        .withMedia(web)
                                                                                        .setCallback(shareListener)
                                                                                        .share();
                                                                            }
                                                                        });

                                                                        TextView cancel = (TextView) sharePopupView.findViewById(R.id.cancel);
                                                                        cancel.setOnClickListener(new View.OnClickListener() {
                                                                            @Override
                                                                            public void onClick(View v) {
                                                                                sharePopup.dismiss();
                                                                                uploadPopup.dismiss();
                                                                            }
                                                                        });

                                                                        sharePopup = new PopupWindow(sharePopupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                                                                        sharePopup.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#66000000")));
                                                                        sharePopup.setFocusable(true);
                                                                        sharePopup.setOutsideTouchable(true);
                                                                        sharePopup.update();
                                                                        sharePopup.showAtLocation(rl_root, Gravity.CENTER, 0, 0);
                                                                    }
                                                                });

                                                                TextView team_name = (TextView) popupView.findViewById(R.id.team_name);
                                                                TextView text1 = (TextView) popupView.findViewById(R.id.text1);
                                                                TextView text2 = (TextView) popupView.findViewById(R.id.text2);

                                                                // voteSuccess "1" shows the team name and adds one
                                                                // vote; anything else hides the name line and text2
                                                                // and shows the server message in text1.
                                                                if ("1".equals(result.getVoteSuccess())) {
                                                                    team_name.setText(videoBean.getTeamName());

                                                                    videoBean.setVoteCnt(videoBean.getVoteCnt()+1);

                                                                    // The row is redrawn only while the holder still
                                                                    // shows this post: if the post is at index 5 but the
                                                                    // holder has been rebound to index 9, only the bean
                                                                    // changes.
                                                                    if (holder.getAdapterPosition() == videoList.indexOf(videoBean)) {
                                                                        holder.tv_like.setText(videoBean.getVoteCnt() + "");
                                                                    }

                                                                } else {
                                                                    team_name.setVisibility(View.GONE);
                                                                    text2.setVisibility(View.GONE);
                                                                    text1.setText(result.getMessage());
                                                                }

                                                                ImageView imageView = (ImageView) popupView.findViewById(R.id.image_view);
                                                                // The popup's image comes from advInfo's picture
                                                                // path; tapping it opens advInfo's URL in
                                                                // PromotionalActivity and closes the vote popup.
                                                                Glide.with(TopicDetailActivity.this).load(ApiUrls.imageBaseUrl + advInfoBean.getPicturePath()).into(imageView);

                                                                imageView.setOnClickListener(new View.OnClickListener() {
                                                                    @Override
                                                                    public void onClick(View v) {
                                                                        Intent intent = new Intent(TopicDetailActivity.this, PromotionalActivity.class);
                                                                        intent.putExtra("url", advInfoBean.getAdvUrl());
                                                                        startActivity(intent);
                                                                        uploadPopup.dismiss();
                                                                    }
                                                                });

                                                                ImageView close = (ImageView) popupView.findViewById(R.id.close);
                                                                close.setOnClickListener(new View.OnClickListener() {
                                                                    @Override
                                                                    public void onClick(View v) {
                                                                        uploadPopup.dismiss();
                                                                    }
                                                                });

                                                                // The vote popup is stored in uploadPopup, replacing
                                                                // any earlier popup held there, so the close and
                                                                // image handlers dismiss it through that field.
                                                                uploadPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                                                                uploadPopup.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#66000000")));
                                                                uploadPopup.setFocusable(true);
                                                                uploadPopup.setOutsideTouchable(true);
                                                                uploadPopup.update();
                                                                uploadPopup.showAtLocation(rl_root, Gravity.CENTER, 0, 0);
                                                            } else if ("1".equals(result.getVoteSuccess())) {
                                                                videoBean.setVoteCnt(videoBean.getVoteCnt()+1);
                                                                if (holder.getAdapterPosition() == videoList.indexOf(videoBean)) {
                                                                    holder.tv_like.setText(videoBean.getVoteCnt() + "");
                                                                }
                                                            } else if (!TextUtils.isEmpty(result.getMessage())) {
                                                                ToastUtil.showToast(TopicDetailActivity.this, result.getMessage());
                                                            }
                                                        }
                                                    }

                                                    @Override
                                                    public void onFailure(Call<VoteBean> call, Throwable t) {
                                                        // Network failures of either vote request show the
                                                        // same unavailable-network toast.
                                                        ToastUtil.showToast(TopicDetailActivity.this, "当前网络不可用，请检查您的网络设置");
                                                    }
                                                });
                                            }
                                        }

                                        @Override
                                        public void onFailure(Call<CheckVerificatonBean> call, Throwable t) {
                                            ToastUtil.showToast(TopicDetailActivity.this, "当前网络不可用，请检查您的网络设置");
                                        }
                                    });
                                } else {
                                    // isClickGood 0 adds a like, and any other value cancels it.
                                    if (videoBean.getIsClickGood() == 0) {
                                        HashMap<String, Object> map = new HashMap<>();
                                        map.put("momentsId", videoBean.getId());
                                        map.put("userId", userId);
                                        apiService.addClickGood(map).enqueue(new Callback<RequestFailBean>() {
                                            @Override
                                            public void onResponse(Call<RequestFailBean> call, Response<RequestFailBean> response) {
                                                RequestFailBean goodBean = response.body();
                                                if (goodBean != null && goodBean.isSuccess()) {
                                                    // The post captured at click time is updated; its row
                                                    // is redrawn only while the holder still shows it.
                                                    videoBean.setIsClickGood(1);
                                                    // The bean is updated before the holder check, so
                                                    // the change is kept even when the row is no longer
                                                    // visible.
                                                    videoBean.setGoodCnt(videoBean.getGoodCnt() + 1);
                                                    int index = videoList.indexOf(videoBean);
                                                    if (index < 0 || holder.getAdapterPosition() != index) {
                                                        return;
                                                    }
                                                    // Pulses the heart from 1 to 1.5 to 0.8 and back to
                                                    // 1 on both axes over 1000 ms.
                                                    ObjectAnimator scaleX = ObjectAnimator.ofFloat(holder.iv_like, "scaleX", 1f, 1.5f, 0.8f, 1f);
                                                    ObjectAnimator scaleY = ObjectAnimator.ofFloat(holder.iv_like, "scaleY", 1f, 1.5f, 0.8f, 1f);

                                                    AnimatorSet animatorSet = new AnimatorSet();
                                                    animatorSet.play(scaleX).with(scaleY);
                                                    animatorSet.setDuration(1000);
                                                    animatorSet.start();

                                                    // The flag was set to 1 just above, so this leads to
                                                    // the selected heart and theme colour.
                                                    if (videoBean.getIsClickGood() == 1) {
                                                        holder.iv_like.setImageResource(R.drawable.like_icon_selected);
                                                        holder.tv_like.setTextColor(getResources().getColor(R.color.theme_color));

                                                    } else {
                                                        holder.iv_like.setImageResource(R.drawable.like_icon);
                                                        holder.tv_like.setTextColor(getResources().getColor(R.color.subheadColor));
                                                    }

                                                    holder.tv_like.setText(videoBean.getGoodCnt() + "");
                                                }
                                            }

                                            @Override
                                            public void onFailure(Call<RequestFailBean> call, Throwable t) {

                                            }
                                        });
                                    } else {
                                        HashMap<String, Object> map = new HashMap<>();
                                        map.put("momentsId", videoBean.getId());
                                        map.put("userId", userId);
                                        apiService.cancelClickGood(map).enqueue(new Callback<RequestFailBean>() {
                                            @Override
                                            public void onResponse(Call<RequestFailBean> call, Response<RequestFailBean> response) {
                                                RequestFailBean goodBean = response.body();
                                                if (goodBean != null && goodBean.isSuccess()) {
                                                    videoBean.setIsClickGood(0);
                                                    // Cancelling subtracts one from the like count.
                                                    videoBean.setGoodCnt(videoBean.getGoodCnt() - 1);
                                                    int index = videoList.indexOf(videoBean);
                                                    if (index < 0 || holder.getAdapterPosition() != index) {
                                                        return;
                                                    }

                                                    // A positive count shows the number, while zero
                                                    // shows the plain label, so cancelling the only like
                                                    // turns "1" into "赞".
                                                    if (videoBean.getGoodCnt() > 0) {
                                                        holder.tv_like.setText(videoBean.getGoodCnt() + "");
                                                    } else {
                                                        holder.tv_like.setText("赞");
                                                    }

                                                    if (videoBean.getIsClickGood() == 1) {
                                                        holder.iv_like.setImageResource(R.drawable.like_icon_selected);
                                                        holder.tv_like.setTextColor(getResources().getColor(R.color.theme_color));

                                                    } else {
                                                        holder.iv_like.setImageResource(R.drawable.like_icon);
                                                        holder.tv_like.setTextColor(getResources().getColor(R.color.subheadColor));
                                                    }
                                                }
                                            }

                                            @Override
                                            public void onFailure(Call<RequestFailBean> call, Throwable t) {

                                            }
                                        });
                                    }

                                }
                            }

                            @Override
                            public void onCommentClick(View view, int position) {
                                Intent intent = new Intent(TopicDetailActivity.this, DynamicDetailActivity.class);
                                intent.putExtra("id", "" + videoList.get(position).getId());
                                intent.putExtra("scroll", true);
                                startActivity(intent);
                            }

                            @Override
                            public void onShareClick(final NewTopicAdapter.Style1Holder holder, final int position) {
                                ShareBoardConfig mShareBoardConfig = new ShareBoardConfig();
                                mShareBoardConfig.setTitleVisibility(false);
                                mShareBoardConfig.setIndicatorVisibility(false);

                                UMImage image = new UMImage(TopicDetailActivity.this, R.mipmap.ic_launcher);
                                UMWeb web = new UMWeb(ApiUrls.apiBaseUrl + "/invitation/groundShare/comment.html?id=" + videoList.get(position).getId());
                                web.setTitle("嗨，@" + videoList.get(position).getUserChName() + "发了一个超有趣的动态，快来看看！");
                                web.setThumb(image);
                                // An empty videoDisc gets a default line; otherwise the text
                                // currently shown in the holder's disc view is used.
                                if(TextUtils.isEmpty(videoList.get(position).getVideoDisc())){
                                    web.setDescription("更多关于运动的那些新鲜事，快来操场围观！");
                                } else {
                                    web.setDescription(holder.disc.getText().toString());
                                }

                                View sharePopupView = getLayoutInflater().inflate(R.layout.popu_view_my_share, null);
                                ImageView weixin_share = (ImageView) sharePopupView.findViewById(R.id.weixin_share);
                                weixin_share.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        sharePopup.dismiss();

                                        // Each share target first reports the share with
                                        // addNewsReadCount(id, 7); on success the post's shareCnt
                                        // goes up by one and the holder's count is redrawn, using
                                        // the position captured when the button was tapped.
                                        apiService.addNewsReadCount("" + videoList.get(position).getId(), 7)
                                                .enqueue(new Callback<RequestFailBean>() {
                                                    @Override
                                                    public void onResponse(Call<RequestFailBean> call, Response<RequestFailBean> response) {
                                                        RequestFailBean requestFailBean = response.body();
                                                        if (requestFailBean != null && requestFailBean.isSuccess()) {
                                                            videoList.get(position).setShareCnt(videoList.get(position).getShareCnt() + 1);
                                                            holder.share_cnt.setText("" + videoList.get(position).getShareCnt());
                                                        }
                                                    }

                                                    @Override
                                                    public void onFailure(Call<RequestFailBean> call, Throwable t) {

                                                    }
                                                });

                                        // Launched right after the count request is queued,
                                        // without waiting for its response; shareListener reports
                                        // the outcome.
                                        new ShareAction(TopicDetailActivity.this)
                                                .setPlatform(SHARE_MEDIA.WEIXIN)
                                                .withMedia(web)
                                                .setCallback(shareListener)
                                                .share();
                                    }
                                });
                                ImageView weixin_circle_share = (ImageView) sharePopupView.findViewById(R.id.weixin_circle_share);
                                weixin_circle_share.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        sharePopup.dismiss();
                                        apiService.addNewsReadCount("" + videoList.get(position).getId(), 7)
                                                .enqueue(new Callback<RequestFailBean>() {
                                                    @Override
                                                    public void onResponse(Call<RequestFailBean> call, Response<RequestFailBean> response) {
                                                        RequestFailBean requestFailBean = response.body();
                                                        if (requestFailBean != null && requestFailBean.isSuccess()) {
                                                            videoList.get(position).setShareCnt(videoList.get(position).getShareCnt() + 1);
                                                            holder.share_cnt.setText("" + videoList.get(position).getShareCnt());
                                                        }
                                                    }

                                                    @Override
                                                    public void onFailure(Call<RequestFailBean> call, Throwable t) {

                                                    }
                                                });

                                        new ShareAction(TopicDetailActivity.this)
                                                .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                                .withMedia(web)
                                                .setCallback(shareListener)
                                                .share();
                                    }
                                });

                                TextView cancel = (TextView) sharePopupView.findViewById(R.id.cancel);
                                cancel.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        sharePopup.dismiss();
                                    }
                                });

                                // Full-screen chooser over a translucent backdrop; being focusable
                                // and outside-touchable, a tap outside closes it.
                                sharePopup = new PopupWindow(sharePopupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                                sharePopup.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#66000000")));
                                sharePopup.setFocusable(true);
                                sharePopup.setOutsideTouchable(true);
                                sharePopup.update();
                                sharePopup.showAtLocation(rl_root, Gravity.CENTER, 0, 0);
                            }

                            @Override
                            public void onImageClick(final int position, int innerPosition) {
                                View previewPopup = getLayoutInflater().inflate(R.layout.popup_preview, null);
                                ViewPager view_pager = (ViewPager) previewPopup.findViewById(R.id.viewpager);
                                PreviewPagerAdapter2 previewPagerAdapter = new PreviewPagerAdapter2(TopicDetailActivity.this, videoList.get(position).getTeamImageList());
                                view_pager.setAdapter(previewPagerAdapter);
                                view_pager.setCurrentItem(innerPosition);
                                // The click listener is set on the ViewPager itself and dismisses
                                // whatever uploadPopup holds.
                                view_pager.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (uploadPopup != null) {
                                            uploadPopup.dismiss();
                                        }
                                    }
                                });

                                // The preview is stored in uploadPopup on a black backdrop,
                                // replacing any popup held there.
                                uploadPopup = new PopupWindow(previewPopup, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                                uploadPopup.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#000000")));
                                uploadPopup.setFocusable(true);
                                uploadPopup.setOutsideTouchable(true);
                                uploadPopup.update();
                                uploadPopup.showAtLocation(rl_root, Gravity.CENTER, 0, 0);

                                // Reports the view with addNewsReadCount(id, 4); the response is
                                // ignored either way.
                                apiService.addNewsReadCount(videoList.get(position).getId() + "", 4)
                                        .enqueue(new Callback<RequestFailBean>() {
                                            @Override
                                            public void onResponse(Call<RequestFailBean> call, Response<RequestFailBean> response) {
                                            }

                                            @Override
                                            public void onFailure(Call<RequestFailBean> call, Throwable t) {

                                            }
                                        });
                            }

                            @Override
                            public void onUserClick(View view, int position) {
                                // Opens the poster's own post list, passing operUserId as a
                                // string.
                                Intent intent = new Intent(TopicDetailActivity.this, MyDynamicActivity.class);
                                intent.putExtra("operUserId", "" + videoList.get(position).getOperUserId());
                                startActivity(intent);
                            }

                            @Override
                            public void onDeleteClick(View view, final int position) {
                                CommomDialog commomDialog = new CommomDialog(TopicDetailActivity.this, R.style.Dialog,
                                        "确定删除吗？", new CommomDialog.DialogClickListener() {

                                    @Override
                                    public void onClick(Dialog dialog, boolean confirm) {
                                        if (confirm) {
                                            dialog.dismiss();
                                            // The post is captured when the user confirms, so
                                            // later callbacks act on that post.
                                            final TeamVideoBean.ResultBean videoBean = videoList.get(position);
                                            // Same two-step signing as voting, but the digest
                                            // combines the post id, the fetched string and the
                                            // hashTable entry.
                                            apiService.getCommonString(userId, 2, randomIndex, secret).enqueue(new Callback<CheckVerificatonBean>() {
                                                @Override
                                                public void onResponse(Call<CheckVerificatonBean> call, Response<CheckVerificatonBean> response) {
                                                    CheckVerificatonBean verificatonBean = response.body();
                                                    if (verificatonBean != null && verificatonBean.isSuccess()) {
                                                        String s = verificatonBean.getResult();
                                                        String secretDelete = EncryptUtils.encrypt(videoBean.getId() + s + MainActivity.hashTable[randomIndex]);

                                                        // Posts of type 1 are sent with a null video name
                                                        // and all others with their own videoName; both pass
                                                        // 0 in the same argument.
                                                        if(videoBean.getType() == 1){
                                                            deleteCall = apiService.updateTeamVideo(userId, videoBean.getId(), null, 0, randomIndex, secretDelete);

                                                        } else {
                                                            deleteCall = apiService.updateTeamVideo(userId, videoBean.getId(), videoBean.getVideoName(), 0, randomIndex, secretDelete);
                                                        }

                                                        deleteCall.enqueue(new Callback<CheckVerificatonBean>() {
                                                            @Override
                                                            public void onResponse(Call<CheckVerificatonBean> call, Response<CheckVerificatonBean> response) {
                                                                CheckVerificatonBean verificatonBean1 = response.body();
                                                                if (verificatonBean1 != null && verificatonBean1.isSuccess()) {
                                                                    // Removed by id: a refresh meanwhile replaces the
                                                                    // list with new objects and may move the post.
                                                                    for (int i = 0; i < videoList.size(); i++) {
                                                                        if (videoList.get(i).getId() == videoBean.getId()) {
                                                                            videoList.remove(i);
                                                                            break;
                                                                        }
                                                                    }

                                                                    // The adapter redraws after the removal; if no
                                                                    // matching id is found nothing is removed.
                                                                    if (topicAdapter != null) {
                                                                        topicAdapter.notifyDataSetChanged();
                                                                    }
                                                                }
                                                            }

                                                            @Override
                                                            public void onFailure(Call<CheckVerificatonBean> call, Throwable t) {

                                                            }
                                                        });

                                                    }
                                                }

                                                @Override
                                                public void onFailure(Call<CheckVerificatonBean> call, Throwable t) {

                                                }
                                            });
                                        } else {
                                            dialog.dismiss();
                                        }

                                    }
                                }).setNegativeButton("取消").setPositiveButton("确定");
                                commomDialog.show();
                            }

                            @Override
                            public void onTeamClick(View view, int position) {
                                isTeamMember = false;
                                TeamVideoBean.ResultBean videoBean = videoList.get(position);
                                int teamId = videoBean.getTeamId();
                                // The loop has no break, so any matching entry sets the flag;
                                // duplicates change nothing.
                                for(TeamMemberBean.ResultBean teamBean: teamMembers){
                                    if(teamBean.getTeamId() == teamId){
                                        isTeamMember = true;
                                    }
                                }

                                if(!isTeamMember){
                                    // The public screen takes the id as a string, while
                                    // MyTeamActivity below gets it as an int extra.
                                    TeamDetailActivity.start(TopicDetailActivity.this, teamId + "");
                                } else {
                                    Intent intent = new Intent(TopicDetailActivity.this, MyTeamActivity.class);
                                    intent.putExtra("teamId", teamId);
                                    startActivity(intent);
                                }
                            }

                            @Override
                            public void onAttentionClick(final NewTopicAdapter.Style1Holder holder, final int position) {
                                if (!LoginGuard.checkLogin(TopicDetailActivity.this, true)) {
                                    return;
                                }

                                apiService.addOrEditAttention(userId, videoList.get(position).getOperUserId(), 1)
                                        .enqueue(new Callback<AttentionResultBean>() {
                                            @Override
                                            public void onResponse(Call<AttentionResultBean> call, Response<AttentionResultBean> response) {
                                                AttentionResultBean attentionBean = response.body();
                                                if (attentionBean != null && attentionBean.isSuccess()) {
                                                    AttentionResultBean.ResultBean resultBean = attentionBean.getResult();
                                                    if (resultBean != null) {
                                                        String isAttention = resultBean.getIsAttention();
                                                        if (!TextUtils.isEmpty(isAttention)) {
                                                            // "1" and "2" swap in the followed or mutual icon
                                                            // and disable the button; "0" or any other value
                                                            // leaves the button as it was.
                                                            switch (isAttention) {
                                                                case "0":
                                                                    break;
                                                                case "1":
                                                                    holder.attention.setImageResource(R.drawable.find_already_attention);
                                                                    holder.attention.setEnabled(false);
                                                                    break;
                                                                case "2":
                                                                    holder.attention.setImageResource(R.drawable.find_attention_each_other_icon);
                                                                    holder.attention.setEnabled(false);
                                                                    break;
                                                            }
                                                        }
                                                    }
                                                }
                                            }

                                            @Override
                                            public void onFailure(Call<AttentionResultBean> call, Throwable t) {

                                            }
                                        });
                            }
                        });

                        // The new adapter is attached and the empty view hidden.
                        recyclerView.setAdapter(topicAdapter);
                        recyclerView.setVisibility(View.VISIBLE);
                        ll_no_data.setVisibility(View.GONE);
                    } else {
                        // An empty first page hides the list and shows the empty view;
                        // topicAdapter keeps any earlier instance, so later refreshes still notify
                        // it.
                        recyclerView.setVisibility(View.GONE);
                        ll_no_data.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(Call<TeamVideoBean> call, Throwable t) {
                // A failed request hides the list, shows the empty view and toasts the
                // unavailable-network message.
                recyclerView.setVisibility(View.GONE);
                ll_no_data.setVisibility(View.VISIBLE);
                ToastUtil.showToast(TopicDetailActivity.this, "当前网络不可用，请检查您的网络设置");
            }
        });
    }

    /**
     * Fetches the current user's teams with fixed arguments; success replaces teamMembers and
     * failure keeps the previous list.
     */
    private void loadTeamMembers() {
        apiService.getTeamMemberList("", userId, "0", 1, 1).enqueue(new Callback<TeamMemberBean>() {
            @Override
            public void onResponse(Call<TeamMemberBean> call, Response<TeamMemberBean> response) {
                TeamMemberBean teamMemberBean = response.body();
                if (teamMemberBean != null && teamMemberBean.isSuccess()) {
                    teamMembers = teamMemberBean.getResult();
                }
            }

            @Override
            public void onFailure(Call<TeamMemberBean> call, Throwable t) {

            }
        });
    }

    /**
     * Reset to 0 by every sort change and set by onItemHolderClick.
     */
    private int selectedIndex;
    /**
     * Shared by every share action here; it shows toasts for platforms other than WEIXIN and
     * WEIXIN_CIRCLE, and results from those two produce no toast.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            // QQ, QZONE and every other platform outside the two WEIXIN ones reach the same
            // success toast.
            if (platform != SHARE_MEDIA.WEIXIN) {
                if (platform == SHARE_MEDIA.QQ) {
                    ToastUtil.showToast(TopicDetailActivity.this, "分享成功", Toast.LENGTH_LONG);
                } else if (platform != SHARE_MEDIA.WEIXIN_CIRCLE) {
                    if (platform == SHARE_MEDIA.QZONE) {
                        ToastUtil.showToast(TopicDetailActivity.this, "分享成功", Toast.LENGTH_LONG);
                    } else {
                        ToastUtil.showToast(TopicDetailActivity.this, "分享成功", Toast.LENGTH_LONG);
                    }
                }
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // Errors and cancels follow the same rule: a toast only when the platform is neither
            // WEIXIN nor WEIXIN_CIRCLE.
            if (platform != SHARE_MEDIA.WEIXIN && platform != SHARE_MEDIA.WEIXIN_CIRCLE) {
                ToastUtil.showToast(TopicDetailActivity.this, "分享失败", Toast.LENGTH_LONG);
            }

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            if (platform != SHARE_MEDIA.WEIXIN && platform != SHARE_MEDIA.WEIXIN_CIRCLE) {
                ToastUtil.showToast(TopicDetailActivity.this, "分享取消", Toast.LENGTH_LONG);
            }
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {
        }
    };

    /**
     * Single handler for the bound click ids, dispatching on the view id.
     */
    @OnClick({R.id.rl_back, R.id.share, 2131231217, R.id.sort_iswork, R.id.sort_hot, R.id.sort_time, R.id.apply, R.id.toolbar_apply, R.id.rl_notice,R.id.tv_initiate_desc, R.id.tv_more})
    void onClick(View v) {
        switch (v.getId()) {
            // ll_hint and ll_bottom both need login and open UpLoadVideoActivity with the same
            // extras taken from topicBean.
            case R.id.ll_hint:
                if(LoginGuard.checkLogin(this, true)){
                    Intent intent = new Intent(this, UpLoadVideoActivity.class);
                    intent.putExtra("teamId", topicBean.getTeamId());
                    intent.putExtra("themeId", topicBean.getId());
                    intent.putExtra("topic", topicBean.getThemeTitle());
                    intent.putExtra("from", "topic");
                    // showcb is true only when canVote and isSignUp are both 1; hasmoments is true
                    // when hasMoments is 0.
                    intent.putExtra("showcb", topicBean.getCanVote() == 1 && topicBean.getIsSignUp() == 1);
                    intent.putExtra("hasmoments", topicBean.getHasMoments() == 0);
                    startActivity(intent);
                }
                break;
            case R.id.ll_bottom:
                if(LoginGuard.checkLogin(this, true)) {
                    Intent intent2 = new Intent(this, UpLoadVideoActivity.class);
                    intent2.putExtra("teamId", topicBean.getTeamId());
                    intent2.putExtra("themeId", topicBean.getId());
                    intent2.putExtra("topic", topicBean.getThemeTitle());
                    intent2.putExtra("from", "topic");
                    intent2.putExtra("showcb", topicBean.getCanVote() == 1 && topicBean.getIsSignUp() == 1);
                    intent2.putExtra("hasmoments", topicBean.getHasMoments() == 0);
                    startActivity(intent2);
                }
                break;
            case R.id.rl_back:
                finish();
                break;
            case R.id.sort_hot:
                // Each sort button is guarded by RepeatClickFilter on its own id; it highlights
                // itself, resets the page and selection, sets its filter and order, and reloads
                // page 1.
                if (!RepeatClickFilter.isRepeatClick(R.id.sort_hot)) {
                    sort_iswork.setTextColor(getResources().getColor(R.color.textColor));
                    sort_time.setTextColor(getResources().getColor(R.color.textColor));
                    sort_hot.setTextColor(getResources().getColor(R.color.theme_color));
                    pageNo = 1;
                    worksFilter = 0;
                    orderType = 1;
                    selectedIndex = 0;
                    // Stops any playing video before its row is replaced by the reload.
                    JCVideoPlayer.releaseAllVideos();
                    loadVideoList();
                }
                break;
            case R.id.sort_iswork:
                if (!RepeatClickFilter.isRepeatClick(R.id.sort_iswork)) {
                    sort_iswork.setTextColor(getResources().getColor(R.color.theme_color));
                    sort_time.setTextColor(getResources().getColor(R.color.textColor));
                    sort_hot.setTextColor(getResources().getColor(R.color.textColor));
                    pageNo = 1;
                    worksFilter = 1;
                    orderType = 3;
                    selectedIndex = 0;
                    JCVideoPlayer.releaseAllVideos();
                    loadVideoList();
                }
                break;
            case R.id.sort_time:
                if (!RepeatClickFilter.isRepeatClick(R.id.sort_time)) {
                    sort_iswork.setTextColor(getResources().getColor(R.color.textColor));
                    sort_time.setTextColor(getResources().getColor(R.color.theme_color));
                    sort_hot.setTextColor(getResources().getColor(R.color.textColor));
                    pageNo = 1;
                    worksFilter = 0;
                    orderType = 2;
                    selectedIndex = 0;
                    JCVideoPlayer.releaseAllVideos();
                    loadVideoList();
                }
                break;
            case R.id.apply:
            // Both apply buttons open the competition detail for the topic's matchId.
            case R.id.toolbar_apply:
                Intent intent = new Intent(this, CompetitionDetailActivity.class);
                intent.putExtra("matchId", topicBean.getMatchId());
                startActivity(intent);
                break;
            case R.id.tv_initiate_desc:
            // Tapping the description or the more link opens the same full-text popup as the
            // description's expand span.
            case R.id.tv_more:
                View threeDetailView2 = getLayoutInflater().inflate(R.layout.popup_topic, null);
                TextView tv_desc = (TextView) threeDetailView2.findViewById(R.id.tv_desc);
                tv_desc.setText(topicBean.getThemeRemark());
                TextView tv_title = (TextView) threeDetailView2.findViewById(R.id.tv_title);
                tv_title.setText(topicBean.getThemeTitle());
                threeDetailView2.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (descPopup != null) {
                            descPopup.dismiss();
                        }
                    }
                });
                descPopup = new PopupWindow(threeDetailView2, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
                descPopup.setAnimationStyle(R.style.PopupBottom);
                descPopup.showAtLocation(getLayoutInflater().inflate(R.layout.activity_personal_info, null), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.share:
                ShareBoardConfig mShareBoardConfig = new ShareBoardConfig();
                mShareBoardConfig.setTitleVisibility(false);
                mShareBoardConfig.setIndicatorVisibility(false);

                UMImage image = new UMImage(this, R.mipmap.ic_launcher);
                // The topic share links to the topic by id and its description gives the topic's
                // post count, for example 8 becomes "8人正在讨论，快来围观。".
                final UMWeb web = new UMWeb(ApiUrls.apiBaseUrl + "/invitation/groundShare/topic.html?themeId=" + topicBean.getId());
                web.setTitle(topicBean.getThemeTitle());
                web.setThumb(image);
                web.setDescription(topicBean.getMomentsCnt() + "人正在讨论，快来围观。");

                View sharePopupView = getLayoutInflater().inflate(R.layout.popu_view_my_share, null);
                ImageView weixin_share = (ImageView) sharePopupView.findViewById(R.id.weixin_share);
                weixin_share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sharePopup.dismiss();

                        new ShareAction(TopicDetailActivity.this)
                                .setPlatform(SHARE_MEDIA.WEIXIN)
                                .withMedia(web)
                                .setCallback(shareListener)
                                .share();
                    }
                });
                ImageView weixin_circle_share = (ImageView) sharePopupView.findViewById(R.id.weixin_circle_share);
                weixin_circle_share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sharePopup.dismiss();

                        new ShareAction(TopicDetailActivity.this)
                                .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                .withMedia(web)
                                .setCallback(shareListener)
                                .share();
                    }
                });

                TextView cancel = (TextView) sharePopupView.findViewById(R.id.cancel);
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sharePopup.dismiss();
                    }
                });

                sharePopup = new PopupWindow(sharePopupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                sharePopup.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#66000000")));
                sharePopup.setFocusable(true);
                sharePopup.setOutsideTouchable(true);
                sharePopup.update();
                sharePopup.showAtLocation(rl_root, Gravity.CENTER, 0, 0);
                break;
            case R.id.rl_notice:
                // noticeOpenWay 0 opens noticeOpenData as a URL and 19 opens the topic ranking for
                // the match; any other value does nothing.
                if(topicBean.getNoticeOpenWay() == 0){
                    Intent intent3 = new Intent(this, PromotionalActivity.class);
                    intent3.putExtra("url", topicBean.getNoticeOpenData());
                    startActivity(intent3);
                } else if(topicBean.getNoticeOpenWay() == 19){
                    Intent intent3 = new Intent(this, TopicRankingActivity.class);
                    intent3.putExtra("matchId", topicBean.getMatchId());
                    intent3.putExtra("themeTitle", topicBean.getThemeTitle());
                    intent3.putExtra("from", "teamDetail");
                    startActivity(intent3);
                }
                break;
        }
    }

    /**
     * Sets the whole window's alpha: 1 is fully opaque and smaller values dim the activity.
     */
    public void setWindowAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    /**
     * Within the first 78dp of scroll the toolbar background fades in linearly: if 78dp is 234 px
     * and y is 117, percent is 0.5 and alpha 127. At y 0 it is transparent with white icons;
     * beyond the threshold, and for any negative y, it is fully opaque with dark icons.
     */
    @Override
    public void onScrollChanged(ScrollView observableScrollView, int x, int y, int oldx, int oldy) {
        if (y > 0 && y <= DensityUtils.dpToPx(this, 78.0F)) {
            rl_toolbar.setVisibility(View.VISIBLE);
            float percent = (float) y / DensityUtils.dpToPx(this, 78.0F);
            int alphaCount = (int) (percent * 255);
            btn_back.setImageResource(R.drawable.back);
            toolbar.setBackgroundColor(Color.argb(alphaCount, 255, 255, 255));
            share.setImageResource(R.drawable.share_black);

        } else if (y == 0) {
            toolbar.setBackgroundColor(Color.argb(0, 255, 255, 255));
            rl_toolbar.setVisibility(View.INVISIBLE);
            btn_back.setImageResource(R.drawable.back_white);
            share.setImageResource(R.drawable.share_white);

        } else {
            toolbar.setBackgroundColor(Color.argb(255, 255, 255, 255));
            rl_toolbar.setVisibility(View.VISIBLE);
            btn_back.setImageResource(R.drawable.back);
            share.setImageResource(R.drawable.share_black);

        }
    }

    @Override
    public void onBackPressed() {
        // When the video player consumes the back press, for example to leave fullscreen, the
        // activity stays open.
        if (JCVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        sensorManager.unregisterListener(orientationListener);
        JCVideoPlayer.releaseAllVideos();
    }
}
