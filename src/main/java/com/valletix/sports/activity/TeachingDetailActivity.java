/*
 * Shows one teaching video: it plays the video in a SuperPlayerView, fills in its title, first
 * theme, author and like state, and lists the videos that share its relationId underneath.
 * onCreate binds the views and calls init, which sets up the player and list and then either uses
 * the bean passed in the intent or fetches it by parent id before loading the siblings.
 * currentBean is the shared state: the header, the sibling request, the playing mark in the list
 * and the like button all read it, and the like callbacks change it. Player calls follow the
 * activity's resume, pause, destroy and back-key events.
 */
package com.valletix.sports.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.valletix.sports.R;
import com.valletix.sports.adapter.TeachingDetailAdapter;
import com.valletix.sports.api.ApiService;
import com.valletix.sports.api.ApiUrls;
import com.valletix.sports.base.BaseRecyclerAdapter;
import com.valletix.sports.base.BaseViewHolder;
import com.valletix.sports.bean.RequestFailBean;
import com.valletix.sports.bean.TeamVideoBean;
import com.valletix.sports.httplib.callback.ResultCallback;
import com.valletix.sports.request.ActivityDataSource;
import com.valletix.sports.utils.GlideLoader;
import com.valletix.sports.utils.LoginGuard;
import com.valletix.sports.utils.NetworkUtils;
import com.valletix.sports.utils.PreferenceUtils;
import com.valletix.sports.utils.RetrofitProvider;
import com.valletix.sports.utils.ToastUtil;
import com.valletix.sports.utils.event.EventBusHelper;
import com.valletix.sports.utils.event.EventMessage;
import com.valletix.sports.view.CommomDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.liteav.demo.play.SuperPlayerGlobalConfig;
import com.tencent.liteav.demo.play.SuperPlayerModel;
import com.tencent.liteav.demo.play.SuperPlayerView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Also the player's callback target, registered in init through setPlayerViewCallback(this); only
 * onQuit does anything, and showViews, hideViews, onEnd and onIPause are empty.
 */
public class TeachingDetailActivity extends Activity implements SuperPlayerView.PlayerViewCallback {
    private Unbinder unbinder;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.superPlayerView)
    SuperPlayerView mSuperPlayerView;// 视频播放
    @BindView(R.id.rl_playerView)
    RelativeLayout rlPlayerView;
    @BindView(R.id.txt_teach_name)
    TextView txtTeachName;
    @BindView(R.id.txt_label)
    TextView txtLabel;
    @BindView(R.id.userName)
    TextView userName;
    @BindView(R.id.status_bar)
    TextView status_bar;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Replaced in initRecyclerView, and later lists reach the adapter through setData, so
     * onItemSelected reads adapter.getData() rather than this field.
     */
    private List<TeamVideoBean.ResultBean> items = new ArrayList<>();
    private TeachingDetailAdapter adapter;
    @BindView(R.id.ll_label)
    LinearLayout ll_label;
    @BindView(R.id.cImageView)
    CircleImageView cImageView;
    /**
     * Created lazily and shared by loadParentVideo and loadSiblingVideos; both write the
     * "parentId" key, so each call overwrites the previous value.
     */
    private Map<String, Object> requestParams;
    @BindView(R.id.iv_like)
    public ImageView iv_like;
    @BindView(R.id.tv_like)
    public TextView tv_like;//点赞的数量
    private Retrofit retrofit;
    private ApiService apiService;
    @BindView(R.id.ll_give_star)
    LinearLayout ll_give_star;

    /**
     * Null until it comes from the "teachingBean" extra or from the first item of the parent
     * request; the header, sibling list and like button depend on it.
     */
    private TeamVideoBean.ResultBean currentBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teaching_detail);
        // Binding must come before init, because init and everything it calls use the bound views;
        // the unbinder is released in onDestroy.
        unbinder = ButterKnife.bind(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        init();
    }

    protected void init() {
        retrofit = RetrofitProvider.getRetrofit();
        apiService = retrofit.create(ApiService.class);
        // 设置播放器view的回调
        mSuperPlayerView.setPlayerViewCallback(this);
        // The global player config is written here, before any playWithMode call.
        configurePlayer();
        mSuperPlayerView.getVodController().pause();
        // Pull-to-refresh reloads only the sibling list; the header and the player are left as
        // they are.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                loadSiblingVideos();
            }
        });

        // The adapter must exist before either request returns, because the sibling callback calls
        // adapter.setData.
        initRecyclerView();

        // The bean arrives serialized, so like changes made here touch only this screen's copy;
        // other screens learn of them through the posted event.
        currentBean = (TeamVideoBean.ResultBean) getIntent().getSerializableExtra("teachingBean");
        if (currentBean != null) {
            showTeachingInfo(currentBean);
            //获取当前视频的同级视频列表
            loadSiblingVideos();
        } else {
            //请求小视频的父级id，获取父级视频详情
            String parentId = getIntent().getStringExtra("id");
            // If the "id" extra is missing, null is sent as parentId.
            loadParentVideo(parentId);
        }
    }

    /**
     * Takes the first video returned for this parentId as currentBean, then continues as in the
     * intent case. A null or empty result leaves currentBean null, so the header stays blank and a
     * later pull-to-refresh only stops the indicator.
     */
    private void loadParentVideo(String id) {
        if (requestParams == null) {
            requestParams = new HashMap<>();
        }
        requestParams.put("parentId", id);
        ActivityDataSource.getTeamVideosPage(requestParams, new ResultCallback<List<TeamVideoBean.ResultBean>>() {
            @Override
            public void onSuccess(List<TeamVideoBean.ResultBean> result) {
                // Skipped once the activity is finishing, since the views may already be unbound.
                if (!isFinishing() && result != null && result.size() > 0) {
                    currentBean = result.get(0);
                    if (currentBean != null) {
                        showTeachingInfo(currentBean);
                        loadSiblingVideos();
                    }
                }
            }

            @Override
            public void onComplete() {
                // Ending the refresh in onComplete rather than onSuccess also covers an empty
                // result, where onSuccess does nothing.
                if (!isFinishing()) {
                    refreshLayout.finishRefresh(true);
                }
            }
        });
    }

    /**
     * Fills the header from the bean and then starts playback only if the network allows it. Like
     * state: getIsClickGood() of 1 gives the filled star and theme color, any other value the
     * plain star and subhead color.
     */
    private void showTeachingInfo(TeamVideoBean.ResultBean teamVideoBean) {
        txtTeachName.setText(teamVideoBean.getVideoName());
        List<TeamVideoBean.ResultBean.ThemeBean> themeList = teamVideoBean.getThemeList();
        // Only the first theme is shown; a null or empty theme list hides the whole label row.
        if (themeList != null && themeList.size() > 0) {
            txtLabel.setText(themeList.get(0).getThemeTitle());
            ll_label.setVisibility(View.VISIBLE);
        } else {
            ll_label.setVisibility(View.GONE);
        }
        // The photo path is appended to imageBaseUrl; head_portrait is shown when the load fails.
        GlideLoader.loadRoundedWithErrorFromString(this, ApiUrls.imageBaseUrl + teamVideoBean.getUserPhotoPath(), cImageView, 0, R.drawable.head_portrait);
        userName.setText(teamVideoBean.getUserChName());
        //点赞的部分
        if (teamVideoBean.getIsClickGood() == 1) {//点过赞了
            iv_like.setImageResource(R.drawable.give_star_enable);
            tv_like.setTextColor(getResources().getColor(R.color.theme_color));
        } else {
            iv_like.setImageResource(R.drawable.give_star);
            tv_like.setTextColor(getResources().getColor(R.color.subheadColor));
        }
        // Appending "" passes a String, since setText with an int would look the number up as a
        // string resource id.
        tv_like.setText(teamVideoBean.getGoodCnt() + "");

        // Wi-Fi plays at once. Mobile data plays at once only if mobileDataConfirmed is already
        // true, otherwise it asks first. With no connection a toast is shown and the header stays
        // filled but nothing plays. A connection that is neither Wi-Fi nor mobile also plays
        // nothing.
        if (NetworkUtils.isNetworkConnected(this)) {
            if (NetworkUtils.isWifi(this)) {
                playVideo(teamVideoBean);
            } else if (NetworkUtils.isMobile(this)) {
                if (NetworkUtils.mobileDataConfirmed) {
                    playVideo(teamVideoBean);
                } else {
                    CommomDialog commonDialog = new CommomDialog(TeachingDetailActivity.this, R.style.Dialog, "当前为2G/3G/4G网络，播放视频会耗费流量。", new CommomDialog.DialogClickListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            // Confirming sets the static mobileDataConfirmed flag, so later videos
                            // on mobile data play without asking; cancelling only closes the
                            // dialog and leaves the player idle.
                            if (confirm) {
                                dialog.dismiss();
                                NetworkUtils.mobileDataConfirmed = true;
                                playVideo(teamVideoBean);
                            } else {
                                dialog.dismiss();
                            }
                        }
                    }).setNegativeText("取消").setPositiveText("继续播放");
                    commonDialog.show();
                }
            }
        } else {
            ToastUtil.showToast(TeachingDetailActivity.this, "网络未连接，请检查网络设置");
        }
    }

    /**
     * Plays getVideoUrl, the header video's address; list items are played from getTeachingUrl in
     * onItemSelected.
     */
    private void playVideo(TeamVideoBean.ResultBean item) {
        SuperPlayerModel model = new SuperPlayerModel();
        model.title = item.getVideoName();
        model.videoURL = item.getVideoUrl();
        mSuperPlayerView.playWithMode(model);
    }

    private void initRecyclerView() {
        items = new ArrayList<>();
        adapter = new TeachingDetailAdapter(this, items);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<TeamVideoBean.ResultBean>() {
            @Override
            public void onItemClick(BaseViewHolder<TeamVideoBean.ResultBean> viewHolder, int position, TeamVideoBean.ResultBean item) {
                onItemSelected(item, position);
            }
        });
    }

    /**
     * Clears the play flag on every listed item, sets it on the clicked position and redraws the
     * whole list, then plays that item's teaching URL. currentBean is not changed, so the like
     * button still refers to the header video. No network check is made on this path.
     */
    private void onItemSelected(TeamVideoBean.ResultBean item, int position) {
        for (int i = 0; i < adapter.getData().size(); i++) {
            adapter.getData().get(i).setPlay(false);
        }
        adapter.getData().get(position).setPlay(true);
        adapter.notifyDataSetChanged();
        txtTeachName.setText(item.getTeachingName());

        SuperPlayerModel model = new SuperPlayerModel();
        model.title = item.getVideoName();
        model.videoURL = item.getTeachingUrl();
        mSuperPlayerView.playWithMode(model);
    }

    /**
     * Needs a non-null currentBean, because its relationId is the parentId of the sibling list.
     * Pull-to-refresh also calls this method; without a currentBean it only ends the refresh.
     */
    private void loadSiblingVideos() {
        if (currentBean == null) {
            refreshLayout.finishRefresh(true);
            return;
        }
        if (requestParams == null) {
            requestParams = new HashMap<>();
        }
        // The relationId of the current video becomes the parentId key, replacing any value left
        // by loadParentVideo.
        requestParams.put("parentId", currentBean.getRelationId());
        ActivityDataSource.getTeamVideosPage(requestParams, new ResultCallback<List<TeamVideoBean.ResultBean>>() {
            @Override
            public void onSuccess(List<TeamVideoBean.ResultBean> result) {
                if (!isFinishing()) {
                    List<TeamVideoBean.ResultBean> dataList;
                    // A non-empty list is marked first; a null or empty result goes to setData
                    // unchanged.
                    dataList = (result != null && result.size() > 0) ? markCurrentPlaying(result) : result;
                    adapter.setData(dataList);
                }
            }

            @Override
            public void onComplete() {
                if (!isFinishing()) {
                    refreshLayout.finishRefresh(true);
                }
            }
        });
    }

    /**
     * Sets the play flag on the first item whose id equals currentBean's and stops there; if
     * nothing matches, no flag is set. The list is changed in place and the same list is returned.
     */
    private List<TeamVideoBean.ResultBean> markCurrentPlaying(List<TeamVideoBean.ResultBean> result) {
        for (int i = 0; i < result.size(); i++) {
            if (currentBean.getId() == result.get(i).getId()) {
                result.get(i).setPlay(true);
                break;
            }
        }
        return result;
    }


    @Override
    public void onQuit(int playMode) {
        // Modes 3 and 1 reset the player and close the screen; mode 2 only switches the player to
        // mode 1, and the screen stays open.
        if (playMode == 3) {
            mSuperPlayerView.resetPlayer();
            finish();
        } else if (playMode == 1) {
            mSuperPlayerView.resetPlayer();
            finish();
        } else if (playMode == 2) {
            mSuperPlayerView.requestPlayMode(1);
        }
    }


    @Override
    public void showViews() {

    }

    @Override
    public void hideViews() {

    }

    @Override
    public void onEnd() {

    }


    @Override
    public void onIPause() {

    }

    /**
     * Writes the process-wide SuperPlayerGlobalConfig instance, so these settings apply to every
     * SuperPlayerView, not only this screen's.
     */
    private void configurePlayer() {
        SuperPlayerGlobalConfig prefs = SuperPlayerGlobalConfig.getInstance();
        // 关闭悬浮窗播放
        prefs.enableFloatWindow = false;
        // 设置悬浮窗的初始位置和宽高
        SuperPlayerGlobalConfig.TXRect rect = new SuperPlayerGlobalConfig.TXRect();
        rect.x = 0;
        rect.y = 0;
        rect.width = 810;
        rect.height = 540;
        prefs.floatViewRect = rect;
        // 设置播放器缓存策略
        prefs.maxCacheItem = 1;
        // 设置播放器渲染模式
        prefs.enableHWAcceleration = true;
        prefs.renderMode = 1;

        // 设置时移域名
        prefs.playShiftDomain = "vcloudtimeshift.qcloud.com";
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The player is resumed only when its play state is 1, and in that case mode 3 is switched
        // back to mode 1.
        if (mSuperPlayerView.getPlayState() == 1) {
            mSuperPlayerView.onResume();
            if (mSuperPlayerView.getPlayMode() == 3) {
                mSuperPlayerView.requestPlayMode(1);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // In mode 3 the player is not paused, so playback continues while the activity is paused.
        if (mSuperPlayerView.getPlayMode() != 3) {
            mSuperPlayerView.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is released first and then reset unless it is in mode 3. Unbinding comes
        // last; after it the bound fields are null, which is why the request callbacks check
        // isFinishing.
        mSuperPlayerView.release();
        if (mSuperPlayerView.getPlayMode() != 3) {
            mSuperPlayerView.resetPlayer();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onBackPressed() {
        // In mode 2 the back key switches the player to mode 1 instead of leaving the screen.
        if (mSuperPlayerView.getPlayMode() == 2) {
            mSuperPlayerView.requestPlayMode(1);
        } else {
            super.onBackPressed();
        }
    }


    /**
     * Reached through the binding class's debouncing listener on ll_give_star.
     */
    @OnClick({R.id.ll_give_star})
    void click(View view) {
        switch (view.getId()) {
            case R.id.ll_give_star://点击点赞
                // Like and unlike requests are sent only when a video is shown and
                // checkLogin(this, true) passes.
                if (currentBean != null && LoginGuard.checkLogin(this, true)) {
                    // An isClickGood value of 0 sends a like; any other value sends an unlike.
                    if (currentBean.getIsClickGood() == 0) {
                        //点赞接口
                        Map<String, Object> params = new HashMap<>();
                        params.put("momentsId", currentBean.getId());
                        // The userId comes from preferences and is an empty string when none is
                        // stored.
                        params.put("userId", PreferenceUtils.getString("userId", ""));
                        apiService.addClickGood(params).enqueue(new Callback<RequestFailBean>() {
                            @Override
                            public void onResponse(Call<RequestFailBean> call, Response<RequestFailBean> response) {
                                RequestFailBean item = response.body();
                                // Only a successful body changes state, for example goodCnt 5
                                // becomes 6. A failed body or a network error (onFailure is empty)
                                // leaves the bean and the UI unchanged.
                                if (item != null && item.isSuccess()) {
                                    currentBean.setIsClickGood(1);
                                    currentBean.setGoodCnt(currentBean.getGoodCnt() + 1);
                                    // The event is posted before the finishing check, so listeners
                                    // hear of the change even after this screen has begun closing.
                                    EventBusHelper.post(new EventMessage(1014));
                                    // Once the screen is finishing its views are unbound, so only
                                    // the event is posted.
                                    if (isFinishing()) {
                                        return;
                                    }
                                    // Just after setIsClickGood(1) this test is true, so the
                                    // filled-star branch is the one that runs.
                                    if (currentBean.getIsClickGood() == 1) {
                                        iv_like.setImageResource(R.drawable.give_star_enable);
                                        tv_like.setTextColor(getResources().getColor(R.color.theme_color));
                                    } else {
                                        iv_like.setImageResource(R.drawable.give_star);
                                        tv_like.setTextColor(getResources().getColor(R.color.subheadColor));
                                    }
                                    tv_like.setText(currentBean.getGoodCnt() + "");
                                    // Both axes scale together through 1, 1.2, 0.8 and back to 1
                                    // over 1000 ms, so the star pulses once; only a like plays
                                    // this animation.
                                    ObjectAnimator animatorX = ObjectAnimator.ofFloat(iv_like, "scaleX", 1f, 1.2f, 0.8f, 1.0f);
                                    ObjectAnimator animatorY = ObjectAnimator.ofFloat(iv_like, "scaleY", 1f, 1.2f, 0.8f, 1.0f);
                                    AnimatorSet animSet = new AnimatorSet();
                                    animSet.play(animatorX).with(animatorY);
                                    animSet.setDuration(1000);
                                    animSet.start();
                                }
                            }

                            @Override
                            public void onFailure(Call<RequestFailBean> call, Throwable t) {

                            }
                        });
                    } else {
                        //取消点赞接口
                        Map<String, Object> params = new HashMap<>();
                        params.put("momentsId", currentBean.getId());
                        params.put("userId", PreferenceUtils.getString("userId", ""));
                        apiService.cancelClickGood(params).enqueue(new Callback<RequestFailBean>() {
                            @Override
                            public void onResponse(Call<RequestFailBean> call, Response<RequestFailBean> response) {
                                RequestFailBean item = response.body();
                                if (item != null && item.isSuccess()) {
                                    currentBean.setIsClickGood(0);
                                    // Example: a goodCnt of 6 becomes 5.
                                    currentBean.setGoodCnt(currentBean.getGoodCnt() - 1);
                                    EventBusHelper.post(new EventMessage(1014));
                                    if (isFinishing()) {
                                        return;
                                    }
                                    // Just after setIsClickGood(0) this test is false, so the
                                    // plain-star branch runs.
                                    if (currentBean.getIsClickGood() == 1) {
                                        iv_like.setImageResource(R.drawable.give_star_enable);
                                        tv_like.setTextColor(getResources().getColor(R.color.theme_color));
                                    } else {
                                        iv_like.setImageResource(R.drawable.give_star);
                                        tv_like.setTextColor(getResources().getColor(R.color.subheadColor));
                                    }
                                    tv_like.setText(currentBean.getGoodCnt() + "");
                                }
                            }

                            @Override
                            public void onFailure(Call<RequestFailBean> call, Throwable t) {

                            }
                        });
                    }
                }
                break;
        }
    }
}
