/*
 * Shows one team's vote video with its team header, vote count and view count, plays it in the
 * embedded player, lists the team's other videos in a two-column grid, and lets the user vote or
 * share. onCreate reads the video passed in the intent, sets up the player and starts loading the
 * other videos. onResume refreshes the user id and vote tokens before any vote. Tapping a grid
 * item plays it and swaps its fields with currentVideo, so later votes, shares and the grid all
 * read the swapped data. Voting chains two requests and may open a result popup, which can open a
 * share popup on top of it.
 */
package com.valletix.sports.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.valletix.sports.R;
import com.valletix.sports.adapter.VoteVideoViewAdapter;
import com.valletix.sports.api.ApiService;
import com.valletix.sports.api.ApiUrls;
import com.valletix.sports.bean.CheckVerificatonBean;
import com.valletix.sports.bean.TeamMemberBean;
import com.valletix.sports.bean.TeamVideoBean;
import com.valletix.sports.bean.VoteBean;
import com.valletix.sports.utils.CheerMessages;
import com.valletix.sports.utils.DensityUtils;
import com.valletix.sports.utils.EncryptUtils;
import com.valletix.sports.utils.LoginGuard;
import com.valletix.sports.utils.NetworkUtils;
import com.valletix.sports.utils.PreferenceUtils;
import com.valletix.sports.utils.RetrofitProvider;
import com.valletix.sports.utils.ToastUtil;
import com.valletix.sports.view.CommomDialog;
import com.tencent.liteav.demo.play.SuperPlayerGlobalConfig;
import com.tencent.liteav.demo.play.SuperPlayerModel;
import com.tencent.liteav.demo.play.SuperPlayerView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * 战队投票详情页
 */
public class TeamVoteDetailActivity extends Activity implements SuperPlayerView.PlayerViewCallback {

    /**
     * Views are bound by ButterKnife.bind in onCreate, so none of these fields may be touched
     * before that call.
     */
    @BindView(R.id.superVodPlayerView)
    SuperPlayerView mSuperPlayerView;
    @BindView(R.id.read_num)
    TextView read_num;
    @BindView(R.id.vote)
    TextView vote;
    @BindView(R.id.vote_num)
    TextView vote_num;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.ll_read_cnt)
    LinearLayout ll_read_cnt;
    @BindView(R.id.image_view)
    ImageView image_view;
    @BindView(R.id.team_name)
    TextView team_name;
    @BindView(R.id.team_number)
    TextView team_number;
    @BindView(R.id.ll_vote)
    LinearLayout ll_vote;
    @BindView(R.id.ll_cannot_vote)
    LinearLayout ll_cannot_vote;
    @BindView(R.id.rl_other_video)
    RelativeLayout rl_other_video;
    @BindView(R.id.team_line)
    View team_line;
    @BindView(R.id.rl_root)
    RelativeLayout rl_root;

    private SuperPlayerModel playerModel;
    private boolean isPlayerReady;

    /**
     * Local copy of the vote count. It starts from the intent's voteCnt and is raised by one after
     * each successful vote, so the label updates without reloading the video.
     */
    private int voteCount;

    private String searchKey;
    private PopupWindow sharePopup;
    private PopupWindow voteSharePopup;
    private PopupWindow voteSuccessPopup;

    /**
     * Reloaded from preferences in every onResume, so a user who just came back from LoginActivity
     * is picked up before the next vote.
     */
    private String userId;
    /**
     * Replaced in onCreate by the video from the intent. swapWithCurrent then changes its video
     * fields in place, while its team fields stay as they came in.
     */
    TeamVideoBean.ResultBean currentVideo = new TeamVideoBean.ResultBean();
    /**
     * Scratch holder that swapWithCurrent uses to keep the tapped video's fields while they are
     * overwritten.
     */
    TeamVideoBean.ResultBean tempVideo = new TeamVideoBean.ResultBean();
    /**
     * Filled by loadOtherVideos, with the current video removed when more than one video comes
     * back; grid positions index into this list.
     */
    private List<TeamVideoBean.ResultBean> otherVideos = new ArrayList<>();
    /**
     * The grid entry tapped last. It is the same object held in otherVideos at that position.
     */
    TeamVideoBean.ResultBean selectedVideo = new TeamVideoBean.ResultBean();

    private List<TeamMemberBean.ResultBean> teamMembers = new ArrayList<>();

    /**
     * Random index into MainActivity.hashTable, chosen again in each onResume. The vote request,
     * the encrypted vote id and the canvassing share link all use the same value.
     */
    private int saltIndex;
    /**
     * Encrypted from userId plus the hashTable entry at saltIndex. It is recomputed together with
     * saltIndex, so the two always match.
     */
    private String voteSecret;
    private VoteVideoViewAdapter videoAdapter;
    private ApiService apiService;
    private Retrofit retrofit;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, or the bound views would be null.
        setContentView(R.layout.activity_team_vote_detail);
        ActivityCollector.getInstance().addActivity(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        ButterKnife.bind(this);
        // Both network helpers are created here, before loadOtherVideos below enqueues its first
        // request.
        retrofit = RetrofitProvider.getRetrofit();
        apiService = retrofit.create(ApiService.class);

        // The caller must pass a TeamVideoBean.ResultBean under "data". A missing extra leaves
        // currentVideo null, and the next lines would throw.
        currentVideo = (TeamVideoBean.ResultBean) getIntent().getSerializableExtra("data");
        Glide.with(this).load(ApiUrls.imageBaseUrl + currentVideo.getTeamImgurl())
            .error(R.color.colorGray7).into(image_view);

        team_name.setText(currentVideo.getTeamName());
        // The team description line is hidden when the text is null or empty, so it leaves no
        // blank row.
        if (TextUtils.isEmpty(currentVideo.getTeamDisc())) {
            team_number.setVisibility(View.GONE);
        } else {
            team_number.setVisibility(View.VISIBLE);
            team_number.setText(currentVideo.getTeamDisc());
        }
        vote_num.setText("" + currentVideo.getVoteCnt());
        voteCount = currentVideo.getVoteCnt();
        // A read count of zero or below is shown as "0".
        if (currentVideo.getReadCnt() > 0) {
            read_num.setText(currentVideo.getReadCnt() + "");
        } else {
            read_num.setText("0");
        }
        //设置事件回调
        mSuperPlayerView.setPlayerViewCallback(this);
        //设置超级播放器的配置
        configPlayer();
        // The controller is paused before setupPlayer runs, so nothing plays until setupPlayer has
        // checked the network.
        mSuperPlayerView.getVodController().pause();

        // configPlayer has already written the global player settings at this point, so every
        // playWithMode call made after this sees them.
        setupPlayer();
        recyclerview.setFocusableInTouchMode(false);
        recyclerview.setLayoutManager(new GridLayoutManager(this, 2));
        // A white 4dp divider in both directions, converted to pixels for the screen density.
        recyclerview.addItemDecoration(new DefaultItemDecoration(getResources().getColor(R.color.white),
            DensityUtils.dpToPx(this, 4.0F), DensityUtils.dpToPx(this, 4.0F)));
        loadOtherVideos();
    }

    /**
     * Plays currentVideo straight away on Wi-Fi, or on mobile data once
     * NetworkUtils.mobileDataAllowed is set. Otherwise it asks first. With no connection it only
     * shows a toast. If the connection is neither Wi-Fi nor mobile, nothing happens.
     */
    private void setupPlayer() {
        if (NetworkUtils.isNetworkConnected(this)) {
            if (NetworkUtils.isWifi(this)) {
                playerModel = new SuperPlayerModel();
                playerModel.videoURL = currentVideo.getVideoUrl();
                playerModel.title = currentVideo.getVideoName();
                mSuperPlayerView.playWithMode(playerModel);
            } else if (NetworkUtils.isMobile(this)) {
                // mobileDataAllowed is a static field on NetworkUtils, so one confirmation covers
                // every later play in the process and the dialog is skipped from then on.
                if (NetworkUtils.mobileDataAllowed) {
                    //允许使用移动数据
                    playerModel = new SuperPlayerModel();
                    playerModel.videoURL = currentVideo.getVideoUrl();
                    playerModel.title = currentVideo.getVideoName();
                    mSuperPlayerView.playWithMode(playerModel);
                } else {
                    //询问是否使用移动数据
                    new CommomDialog(this, R.style.Dialog, "当前为2G/3G/4G网络，播放视频会耗费流量。",
                        new CommomDialog.DialogClickListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirm) {
                                if (confirm) {
                                    dialog.dismiss();
                                    // The flag is set before playing, so tapping other videos from
                                    // the grid won't ask again.
                                    NetworkUtils.mobileDataAllowed = true;
                                    playerModel = new SuperPlayerModel();
                                    playerModel.videoURL = currentVideo.getVideoUrl();
                                    playerModel.title = currentVideo.getVideoName();
                                    mSuperPlayerView.playWithMode(playerModel);
                                } else {
                                    // Cancelling only closes the dialog, and the player stays
                                    // paused.
                                    dialog.dismiss();
                                }
                            }
                        }).setCancelText("取消").setConfirmText("继续播放").show();
                }
            }
        } else {
            ToastUtil.showToast(this, "网络未连接，请检查网络设置");
        }
    }

    /**
     * Fetches the team's videos filtered by currentVideo's team id and fills the grid. A failed
     * request, or a body that is null or not successful, leaves the section as the layout defines
     * it.
     */
    private void loadOtherVideos() {
        //加载其他视频
        apiService.getTeamVideoList(1, "" + currentVideo.getTeamId(), "", searchKey, "", 0, 1)
                .enqueue(new Callback<TeamVideoBean>() {
            @Override
            public void onResponse(Call<TeamVideoBean> call, Response<TeamVideoBean> response) {
                TeamVideoBean bean = response.body();
                if (bean != null && bean.isSuccess()) {
                    // The activity may have finished while the request was running, and its views
                    // must not be updated after that.
                    if (isFinishing()) return;
                    otherVideos = bean.getResult();
                    if (otherVideos != null && otherVideos.size() > 0) {
                        // With a single video there is nothing else to show, so the header and the
                        // divider are hidden and no adapter is attached.
                        if (otherVideos.size() == 1) {
                            //如果只用一个视频，那么隐藏“其他视频”和分割线
                            rl_other_video.setVisibility(View.GONE);
                            team_line.setVisibility(View.GONE);
                        } else {
                            //倒序遍历，防止删除 List 元素时索引发生变化
                            for (int i = otherVideos.size() - 1; i > -1; i--) {
                                if (otherVideos.get(i).getId() == currentVideo.getId()) {
                                    //将当前播放的视频在 otherVideos 中删除
                                    otherVideos.remove(i);
                                }
                            }
                            videoAdapter = new VoteVideoViewAdapter(TeamVoteDetailActivity.this, otherVideos);
                            videoAdapter.setItemListener(new VoteVideoViewAdapter.VideoItemClickListener() {
                                @Override
                                public void onItemClick(View v, final int pos) {
                                    // Saved in a field so the dialog callback below, which runs
                                    // later, can still reach the tapped entry.
                                    selectedVideo = otherVideos.get(pos);

                                    if (NetworkUtils.isNetworkConnected(TeamVoteDetailActivity.this)) {
                                        if (NetworkUtils.isWifi(TeamVoteDetailActivity.this)) {
                                            //点击播放播放器
                                            SuperPlayerModel model = new SuperPlayerModel();
                                            model.videoURL = selectedVideo.getVideoUrl();
                                            model.title = selectedVideo.getVideoName();
                                            // The new video starts playing first, and
                                            // swapWithCurrent then updates the data so that grid
                                            // cell shows the video that was playing before.
                                            mSuperPlayerView.playWithMode(model);
                                            swapWithCurrent(pos);
                                        } else if (NetworkUtils.isMobile(TeamVoteDetailActivity.this)) {
                                            if (NetworkUtils.mobileDataAllowed) {
                                                //允许使用移动数据
                                                SuperPlayerModel model = new SuperPlayerModel();
                                                model.videoURL = selectedVideo.getVideoUrl();
                                                model.title = selectedVideo.getVideoName();
                                                mSuperPlayerView.playWithMode(model);
                                                swapWithCurrent(pos);
                                            } else {
                                                //询问是否使用移动数据
                                                new CommomDialog(TeamVoteDetailActivity.this, R.style.Dialog, "当前为2G/3G/4G网络，播放视频会耗费流量。",
                                                    new CommomDialog.DialogClickListener() {
                                                        @Override
                                                        public void onClick(Dialog dialog, boolean confirm) {
                                                            if (confirm) {
                                                                dialog.dismiss();
                                                                NetworkUtils.mobileDataAllowed = true;
                                                                SuperPlayerModel model = new SuperPlayerModel();
                                                                model.videoURL = selectedVideo.getVideoUrl();
                                                                model.title = selectedVideo.getVideoName();
                                                                mSuperPlayerView.playWithMode(model);
                                                                // Swapping only after the user confirms leaves the
                                                                // grid and currentVideo as they were when the user
                                                                // declines.
                                                                swapWithCurrent(pos);
                                                            } else {
                                                                dialog.dismiss();
                                                            }
                                                        }
                                                    }).setCancelText("取消").setConfirmText("继续播放").show();
                                            }
                                        }
                                    } else {
                                        ToastUtil.showToast(TeamVoteDetailActivity.this, "网络未连接，请检查网络设置");
                                    }
                                }
                            });
                            recyclerview.setAdapter(videoAdapter);
                            // The section is shown only after the adapter is attached, so it never
                            // appears empty on screen.
                            rl_other_video.setVisibility(View.VISIBLE);
                            team_line.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<TeamVideoBean> call, Throwable t) { }
        });
    }

    /**
     * 将视频交换到主视频
     * @param pos 当前点击的 otherVideos 的索引位置
     */
    private void swapWithCurrent(int pos) {
        //交换数据源再刷新该项
        tempVideo.setVideoUrl(selectedVideo.getVideoUrl());
        tempVideo.setCoverUrl(selectedVideo.getCoverUrl());
        tempVideo.setVideoName(selectedVideo.getVideoName());
        tempVideo.setVideotime(selectedVideo.getVideotime());
        tempVideo.setId(selectedVideo.getId());

        selectedVideo.setCoverUrl(currentVideo.getCoverUrl());
        selectedVideo.setVideoUrl(currentVideo.getVideoUrl());
        selectedVideo.setVideoName(currentVideo.getVideoName());
        selectedVideo.setVideotime(currentVideo.getVideotime());
        selectedVideo.setId(currentVideo.getId());
        // selectedVideo is already the object at pos, so this set keeps the list consistent
        // without changing its size.
        otherVideos.set(pos, selectedVideo);

        currentVideo.setCoverUrl(tempVideo.getCoverUrl());
        currentVideo.setVideoUrl(tempVideo.getVideoUrl());
        currentVideo.setVideoName(tempVideo.getVideoName());
        currentVideo.setVideotime(tempVideo.getVideotime());
        currentVideo.setId(tempVideo.getId());
        // Only the changed cell is redrawn. videoAdapter is null when the grid was never built.
        if (videoAdapter != null) {
            videoAdapter.notifyItemChanged(pos);
        }
    }

    private void configPlayer() {
        // The settings go into a shared singleton, so they reach every SuperPlayerView that starts
        // playing after this call, not only this screen's.
        SuperPlayerGlobalConfig mPlayerConfig = SuperPlayerGlobalConfig.getInstance();
        // 关闭悬浮窗播放
        mPlayerConfig.enableFloatWindow = false;
        // 设置悬浮窗的初始位置和宽高
        SuperPlayerGlobalConfig.TXRect rect = new SuperPlayerGlobalConfig.TXRect();
        rect.x = 0;
        rect.y = 0;
        // The floating-window rectangle is given in raw numbers (810 by 540 at 0,0), even though
        // the floating window is turned off just above.
        rect.width = 810;
        rect.height = 540;
        mPlayerConfig.floatViewRect = rect;

        // 设置缓存配置
        mPlayerConfig.maxCacheItem = 1;

        // 设置播放器渲染方式
        mPlayerConfig.enableHWAcceleration = true;
        mPlayerConfig.renderMode = 1;

        // 设置时移域名
        mPlayerConfig.playShiftDomain = "vcloudtimeshift.qcloud.com";
    }

    @OnClick(R.id.vote)
    void vote() {
        // A logged-in user gets the two-step vote below. Anyone else is sent to LoginActivity,
        // with this activity's class name passed along.
        if (LoginGuard.checkLogin(this, false)) {
            // First request: sends userId, the constant 2, saltIndex and voteSecret, and gets back
            // the secret used to build the encrypted vote id.
            apiService.getCommonString(userId, 2, saltIndex, voteSecret).enqueue(new Callback<CheckVerificatonBean>() {
                @Override
                public void onResponse(Call<CheckVerificatonBean> call, Response<CheckVerificatonBean> response) {
                    CheckVerificatonBean bean = response.body();
                    // If the body is null or not successful, this step silently does nothing, so
                    // no vote request is sent.
                    if (bean != null && bean.isSuccess()) {
                        String secret = bean.getResult();
                        // String concatenation of team id, server secret and the hashTable entry
                        // at saltIndex, then encrypted. saltIndex must not change between this
                        // line and the request below, which sends it along.
                        String enVoteItemId = EncryptUtils.encrypt(currentVideo.getTeamId() + secret + MainActivity.hashTable[saltIndex]);
                        apiService.voteForTeamVideo(currentVideo.getTeamId(), "", userId, saltIndex, enVoteItemId)
                                .enqueue(new Callback<VoteBean>() {
                            @Override
                            public void onResponse(Call<VoteBean> call, Response<VoteBean> response) {
                                VoteBean bean = response.body();
                                if (bean != null && bean.isSuccess()) {
                                    // The popup attaches to rl_root, so the callback stops if the
                                    // activity is finishing.
                                    if (isFinishing()) return;
                                    VoteBean.ResultBean result = bean.getResult();
                                    // Only a voteSuccess of "1" adds to the local count. Any other
                                    // value leaves the count as it was but may still show the
                                    // popup with the server's message.
                                    if ("1".equals(result.getVoteSuccess())) {
                                        //手动加一票
                                        voteCount += 1;
                                        vote_num.setText("" + voteCount);
                                    }
                                    final VoteBean.ResultBean.AdvInfoBean advInfo = result.getAdvInfo();
                                    // The result popup appears only when the response includes ad
                                    // info. Without it, the count label is the only feedback.
                                    if (advInfo != null) {
                                        //投票成功弹窗
                                        View contentView = getLayoutInflater().inflate(R.layout.popu_view_vote_success, null);
                                        CircleImageView circleImageView = contentView.findViewById(R.id.circleImageView);
                                        // Reads the stored photo path. When it is empty or fails
                                        // to load, the default head portrait is shown.
                                        String borderImageUrl = PreferenceUtils.getString("photoPath", "");
                                        Glide.with(TeamVoteDetailActivity.this)
                                            .load(ApiUrls.imageBaseUrl + borderImageUrl)
                                            .error(R.drawable.head_portrait)
                                            .into(circleImageView);
                                        ImageView helpVote = contentView.findViewById(R.id.help_vote);
                                        helpVote.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                ShareBoardConfig config = new ShareBoardConfig();
                                                config.setTitleVisibility(false);
                                                config.setIndicatorVisibility(false);
                                                UMImage image = new UMImage(TeamVoteDetailActivity.this, R.mipmap.ic_launcher);
                                                // The share link is built under apiBaseUrl and
                                                // carries userId, the ad info id as teamId,
                                                // saltIndex, voteSecret and the account type 2, so
                                                // it uses the tokens from the latest onResume.
                                                UMWeb web =
                                                    new UMWeb(ApiUrls.apiBaseUrl + "/invitation/canvassing.html" +
                                                        "?userId=" + userId + "&teamId=" + advInfo.getId() +
                                                        "&index=" + saltIndex + "&secret=" + voteSecret + "&acntype=2");
                                                web.setTitle(CheerMessages.randomVote());
                                                web.setThumb(image);
                                                // web is captured by the share buttons below, which
                                                // is why it stays effectively final.
                                                web.setDescription(CheerMessages.pkSlogan);

                                                View contentView = getLayoutInflater().inflate(R.layout.popu_view_my_share, null);
                                                ImageView wxShare = contentView.findViewById(R.id.weixin_share);
                                                wxShare.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        // Both popups are dismissed before sharing, so
                                                        // neither stays on screen behind the share app.
                                                        voteSharePopup.dismiss();
                                                        voteSuccessPopup.dismiss();
                                                        new ShareAction(TeamVoteDetailActivity.this).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(web)
                                                                .setCallback(shareListener).share();
                                                    }
                                                });
                                                ImageView wxCircleShare = contentView.findViewById(R.id.weixin_circle_share);
                                                wxCircleShare.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        voteSharePopup.dismiss();
                                                        voteSuccessPopup.dismiss();
                                                        new ShareAction(TeamVoteDetailActivity.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(web)
                                                                .setCallback(shareListener).share();
                                                    }
                                                });
                                                TextView cancel = contentView.findViewById(R.id.cancel);
                                                cancel.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        voteSharePopup.dismiss();
                                                        voteSuccessPopup.dismiss();
                                                    }
                                                });
                                                // Full-screen, focusable and outside-touchable, so a
                                                // tap outside the content or the back key closes it.
                                                // It is shown over the vote result popup.
                                                voteSharePopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                                                        ViewGroup.LayoutParams.MATCH_PARENT);
                                                voteSharePopup.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#66000000")));
                                                voteSharePopup.setFocusable(true);
                                                voteSharePopup.setOutsideTouchable(true);
                                                voteSharePopup.update();
                                                voteSharePopup.showAtLocation(rl_root, Gravity.CENTER, 0, 0);
                                            }
                                        });
                                        TextView rocket_team_name = contentView.findViewById(R.id.team_name);
                                        TextView text1 = contentView.findViewById(R.id.text1);
                                        TextView text2 = contentView.findViewById(R.id.text2);
                                        // On success the popup names the team. On failure the team
                                        // name and the second text are hidden, and the first text
                                        // shows the server's message.
                                        if ("1".equals(result.getVoteSuccess())) {
                                            //投票成功
                                            rocket_team_name.setText(currentVideo.getTeamName());
                                        } else {
                                            //投票失败
                                            rocket_team_name.setVisibility(View.GONE);
                                            text2.setVisibility(View.GONE);
                                            text1.setText(result.getMessage());
                                        }
                                        ImageView imageView = contentView.findViewById(R.id.image_view);
                                        Glide.with(TeamVoteDetailActivity.this)
                                        .load(ApiUrls.imageBaseUrl + advInfo.getPicturePath())
                                        .into(imageView);
                                        imageView.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // Opens the ad's link in PromotionalActivity, then
                                                // closes the result popup.
                                                Intent intent = new Intent(TeamVoteDetailActivity.this, PromotionalActivity.class);
                                                intent.putExtra("url", advInfo.getAdvUrl());
                                                startActivity(intent);
                                                voteSuccessPopup.dismiss();
                                            }
                                        });
                                        ImageView close = contentView.findViewById(R.id.close);
                                        close.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                voteSuccessPopup.dismiss();
                                            }
                                        });
                                        // Built after all child listeners are set. The listeners
                                        // read voteSuccessPopup only when tapped, so by then the
                                        // field is assigned.
                                        voteSuccessPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                                                ViewGroup.LayoutParams.MATCH_PARENT);
                                        voteSuccessPopup.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#66000000")));
                                        voteSuccessPopup.setFocusable(true);
                                        voteSuccessPopup.setOutsideTouchable(true);
                                        voteSuccessPopup.update();
                                        voteSuccessPopup.showAtLocation(rl_root, Gravity.CENTER, 0, 0);
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Call<VoteBean> call, Throwable t) {
                                ToastUtil.showToast(TeamVoteDetailActivity.this, "网络异常，请稍后重试");
                            }
                        });
                    }
                }

                @Override
                public void onFailure(Call<CheckVerificatonBean> call, Throwable t) {
                    ToastUtil.showToast(TeamVoteDetailActivity.this, "网络异常，请稍后重试");
                }
            });
        } else {
            // getLocalClassName gives the name relative to the package. Joining it with
            // getPackageName and a dot produces the name passed to LoginActivity.start.
            String myClassName = getLocalClassName();
            String myPackageName = getPackageName();
            LoginActivity.start(this, myPackageName + "." + myClassName);
        }
    }

    /**
     * Kept in a field so the share buttons read the link built by the latest share() call.
     */
    private UMWeb shareWeb;

    @OnClick(R.id.share)
    void share() {
        ShareBoardConfig config = new ShareBoardConfig();
        config.setTitleVisibility(false);
        config.setIndicatorVisibility(false);
        UMImage image = new UMImage(this, R.mipmap.ic_launcher);
        // Uses currentVideo's id at the time of the tap, so after a grid swap it shares the video
        // that is playing now.
        shareWeb = new UMWeb(ApiUrls.apiBaseUrl + "/invitation/sharevideo.html?videoId=" + currentVideo.getId());
        // An empty or null video name falls back to a fixed title, and both branches use the same
        // description.
        if (TextUtils.isEmpty(currentVideo.getVideoName())) {
            shareWeb.setTitle("我正在操场观看精彩视频，等你来哟~");
            shareWeb.setDescription("更多精彩视频，快来操场围观！");
        } else {
            shareWeb.setTitle(currentVideo.getVideoName());
            shareWeb.setDescription("更多精彩视频，快来操场围观！");
        }
        shareWeb.setThumb(image);

        View contentView = getLayoutInflater().inflate(R.layout.popu_view_my_share, null);
        ImageView wxShare = contentView.findViewById(R.id.weixin_share);
        wxShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharePopup.dismiss();
                new ShareAction(TeamVoteDetailActivity.this).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(shareWeb)
                        .setCallback(shareListener).share();
            }
        });
        ImageView wxCircleShare = contentView.findViewById(R.id.weixin_circle_share);
        wxCircleShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharePopup.dismiss();
                new ShareAction(TeamVoteDetailActivity.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(shareWeb)
                        .setCallback(shareListener).share();
            }
        });
        TextView cancel = contentView.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharePopup.dismiss();
            }
        });

        // The same full-screen, translucent, outside-touchable setup as the vote popups. Each
        // share() call builds a new PopupWindow and replaces the field.
        sharePopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        sharePopup.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#66000000")));
        sharePopup.setFocusable(true);
        sharePopup.setOutsideTouchable(true);
        sharePopup.update();
        sharePopup.showAtLocation(rl_root, Gravity.CENTER, 0, 0);
    }

    //友盟分享
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA media) { }

        @Override
        public void onResult(SHARE_MEDIA media) {
            if (media == SHARE_MEDIA.WEIXIN) {
            } else if (media == SHARE_MEDIA.QQ) {
                ToastUtil.showToast(TeamVoteDetailActivity.this, "分享成功", Toast.LENGTH_LONG);
            } else if (media == SHARE_MEDIA.WEIXIN_CIRCLE){
            } else if (media == SHARE_MEDIA.QZONE) {
                ToastUtil.showToast(TeamVoteDetailActivity.this, "分享成功", Toast.LENGTH_LONG);
            } else {
                ToastUtil.showToast(TeamVoteDetailActivity.this, "分享成功", Toast.LENGTH_LONG);
            }
        }

        @Override
        public void onError(SHARE_MEDIA media, Throwable t) {
            if (media == SHARE_MEDIA.WEIXIN || media == SHARE_MEDIA.WEIXIN_CIRCLE) {
            } else {
                ToastUtil.showToast(TeamVoteDetailActivity.this, "分享失败", Toast.LENGTH_LONG);
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA media) {
            if (media == SHARE_MEDIA.WEIXIN || media == SHARE_MEDIA.WEIXIN_CIRCLE) {
            } else {
                ToastUtil.showToast(TeamVoteDetailActivity.this, "分享取消", Toast.LENGTH_LONG);
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes only when the play state is 1, and moves from mode 3 back to mode 1 when needed.
        // Other states are left as they are.
        if (mSuperPlayerView.getPlayState() == 1) {
            mSuperPlayerView.onResume();
            if (mSuperPlayerView.getPlayMode() == 3) {
                mSuperPlayerView.requestPlayMode(1);
            }
        }
        userId = PreferenceUtils.getString(this, "userId", "");
        // A new random index is drawn on each resume. Example: a table of 10 entries gives an
        // index from 0 to 9, and voteSecret is rebuilt from that same entry so the two stay
        // paired.
        Random random = new Random();
        saltIndex = random.nextInt(MainActivity.hashTable.length);
        voteSecret = EncryptUtils.encrypt(userId + MainActivity.hashTable[saltIndex]);

        // Runs on every resume, so the button follows the login state after returning from
        // LoginActivity.
        updateVoteButton();
        loadTeamMembers();
    }

    private void loadTeamMembers() {
        // Stores the user's team member list in teamMembers when the response succeeds. Failures
        // are ignored.
        apiService.getTeamMemberList("", userId, "0", 1, 1).enqueue(new Callback<TeamMemberBean>() {
            @Override
            public void onResponse(Call<TeamMemberBean> call, Response<TeamMemberBean> response) {
                TeamMemberBean bean = response.body();
                if (bean != null && bean.isSuccess()) {
                    teamMembers = bean.getResult();
                }
            }

            @Override
            public void onFailure(Call<TeamMemberBean> call, Throwable t) { }
        });
    }

    /**
     * Three states from currentVideo. isVote 1 with voteStatus 1 allows voting, shown differently
     * for logged-in and logged-out users. isVote 1 with another status shows a disabled "voting
     * opens soon". Any other isVote shows a disabled "voting closed".
     */
    private void updateVoteButton() {
        if (currentVideo != null) {
            if (currentVideo.getIsVote() == 1) {
                if (currentVideo.getVoteStatus() == 1) {
                    // A logged-out user sees the cannot-vote panel in place of the vote text, but
                    // ll_vote stays enabled.
                    if (!LoginGuard.checkLogin(this, false)) {
                        ll_vote.setBackgroundResource(R.drawable.bg_corner_gray);
                        ll_vote.setEnabled(true);
                        ll_cannot_vote.setVisibility(View.VISIBLE);
                        vote.setVisibility(View.GONE);
                    } else {
                        ll_vote.setBackgroundResource(R.drawable.bg_login_enable);
                        ll_vote.setEnabled(true);
                        vote.setText("给TA投票");
                        ll_cannot_vote.setVisibility(View.GONE);
                        vote.setVisibility(View.VISIBLE);
                    }
                } else {
                    ll_vote.setBackgroundResource(R.drawable.bg_login);
                    ll_vote.setEnabled(false);
                    vote.setText("投票即将开启");
                    ll_cannot_vote.setVisibility(View.GONE);
                    vote.setVisibility(View.VISIBLE);
                }
            } else {
                ll_vote.setBackgroundResource(R.drawable.bg_corner_gray);
                ll_vote.setEnabled(false);
                vote.setText("投票已关闭");
                ll_cannot_vote.setVisibility(View.GONE);
                vote.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        //暂停
        if (mSuperPlayerView.getPlayMode() != 3) {
            mSuperPlayerView.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Mode 3 skips resetPlayer, as in onPause.
        mSuperPlayerView.release();
        if (mSuperPlayerView.getPlayMode() != 3) {
            mSuperPlayerView.resetPlayer();
        }
        // Removing the activity here keeps ActivityCollector from holding it after destruction.
        ActivityCollector.getInstance().removeActivity(this);
    }

    @Override
    public void onQuit(int playMode) {
        if (playMode == 3) {
            mSuperPlayerView.resetPlayer();
            this.finish();
        } else if (playMode == 1) {
            mSuperPlayerView.resetPlayer();
            this.finish();
        } else if (playMode == 2) {
            mSuperPlayerView.requestPlayMode(1);
        }
    }

    @Override
    public void onBackPressed() {
        // In mode 2, back returns the player to mode 1 and keeps the activity. In any other mode,
        // back works as usual.
        int playMode = mSuperPlayerView.getPlayMode();
        if (playMode == 2) {
            mSuperPlayerView.requestPlayMode(1);
        }else{
            super.onBackPressed();
        }
    }

    /**
     * These PlayerViewCallback methods, like onIPause and onEnd below, are left empty, so those
     * events have no effect on this screen.
     */
    @Override
    public void hideViews() { }

    @Override
    public void showViews() { }

    @Override
    public Resources getResources(){
        Resources res = super.getResources();
        Configuration config = res.getConfiguration();
        if (config.fontScale != 1) {
            config.fontScale = 1;
            res.updateConfiguration(config ,res.getDisplayMetrics());
        }
        return res;
    }

    @Override
    public void onIPause() { }

    @Override
    public void onEnd() { }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results from other activities on to the Umeng share SDK so it can complete share
        // callbacks into shareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
