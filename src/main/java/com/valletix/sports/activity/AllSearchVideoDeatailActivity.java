/*
 * Plays a chosen video in an embedded player, lists recommended videos below it, and offers a vote
 * button for the video's team. The first video comes from the "teachingBean" intent extra. Tapping
 * a list item makes that video current, replays it, refreshes the vote state and reloads the
 * recommendations, which then flag the current item as playing. Each onResume builds a signature
 * from the user id and a randomly chosen hashTable entry. vote() reuses that index and signature
 * to fetch a common code, signs the vote with it, and on success shows a popup whose share button
 * opens a second sharing popup. Activity lifecycle events and the back key are passed on to the
 * SuperPlayerView.
 */
package com.valletix.sports.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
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
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.valletix.sports.R;
import com.valletix.sports.adapter.AllSearchVideoDetailAdapter;
import com.valletix.sports.api.ApiService;
import com.valletix.sports.api.ApiUrls;
import com.valletix.sports.base.BaseRecyclerAdapter;
import com.valletix.sports.base.BaseViewHolder;
import com.valletix.sports.bean.CheckVerificatonBean;
import com.valletix.sports.bean.RequestFailBean;
import com.valletix.sports.bean.TeamMemberBean;
import com.valletix.sports.bean.TeamVideoBean;
import com.valletix.sports.bean.VoteBean;
import com.valletix.sports.utils.CheerMessages;
import com.valletix.sports.utils.EncryptUtils;
import com.valletix.sports.utils.LoginGuard;
import com.valletix.sports.utils.NetworkUtils;
import com.valletix.sports.utils.PreferenceUtils;
import com.valletix.sports.utils.RetrofitProvider;
import com.valletix.sports.utils.ToastUtil;
import com.valletix.sports.view.CommomDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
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

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class AllSearchVideoDeatailActivity extends Activity implements SuperPlayerView.PlayerViewCallback {
    /**
     * Video shown in the player, taken from the intent and then replaced on every list tap. The
     * vote button state, the recommendation request, the playing flag and the vote request all
     * read it.
     */
    private TeamVideoBean.ResultBean currentVideo;
    /**
     * Value sent with the read-count request: 5 when the tapped video's type is 4 or 5, otherwise
     * 4.
     */
    private int playType;
    private boolean playConfirmed;

    @BindView(R.id.rl_playerView)
    RelativeLayout rlPlayerView;
    @BindView(R.id.txt_teach_name)
    TextView txtTeachName;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.superPlayerView)
    SuperPlayerView mSuperPlayerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.vote)
    TextView vote;
    @BindView(R.id.rl_root)
    RelativeLayout rl_root;
    @BindView(R.id.status_bar)
    TextView status_bar;
    @BindView(R.id.ll_read_cnt)
    LinearLayout ll_read_cnt;
    @BindView(R.id.read_num)
    TextView read_num;
    @BindView(R.id.ll_vote)
    LinearLayout ll_vote;
    @BindView(R.id.ll_cannot_vote)
    LinearLayout ll_cannot_vote;

    /**
     * Backing list handed to the adapter; each recommendation response clears and refills this
     * same instance.
     */
    private List<TeamVideoBean.ResultBean> videoList;
    private AllSearchVideoDetailAdapter adapter;
    private Unbinder unbinder;

    private PopupWindow sharePopup;
    private String userId;
    /**
     * Signature over userId plus hashTable[saltIndex], rebuilt in each onResume; vote() sends it
     * together with the matching saltIndex.
     */
    private String sign;
    /**
     * Index into MainActivity.hashTable, picked at random in each onResume; it must stay paired
     * with sign, and vote() uses it again to sign the vote request.
     */
    private int saltIndex;
    private Retrofit retrofit;
    private ApiService apiService;
    /**
     * Starts empty so it is never null before the first response; a successful team-member
     * response replaces it.
     */
    private List<TeamMemberBean.ResultBean> teamMembers = new ArrayList<>();
    private PopupWindow menuPopup;
    private PopupWindow voteSuccessPopup;
    private Map<String, Object> requestParams;
    /**
     * Share payload built when the help-vote image is tapped and read later by the WeChat share
     * click handlers.
     */
    private UMWeb shareWeb;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_search_video_detail);
        // Binding must follow setContentView and come before initData, because initData and
        // showVideo use the bound views.
        unbinder = ButterKnife.bind(this);
        // Keeps the screen on for as long as this window is shown, so it does not sleep during
        // playback.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        initData();
    }

    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            // showVideo below reads this bean directly, so the caller is expected to supply the
            // "teachingBean" extra.
            currentVideo = ((TeamVideoBean.ResultBean) bundle.getSerializable("teachingBean"));
        }
        // Registers this activity for player callbacks such as onQuit before any playback starts.
        mSuperPlayerView.setPlayerViewCallback(this);
        configurePlayer();

        //暂停播放
        mSuperPlayerView.getVodController().pause();
        showVideo(currentVideo);
        // Pull-to-refresh reloads the recommendations; finishRefresh is called straight away, so
        // the indicator stops before the response arrives.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                loadRelatedVideos();
                refreshlayout.finishRefresh(true);
            }
        });
        initRecyclerView();
        // apiService is created here, and the loadRelatedVideos call below depends on it, so that
        // call must stay after this step.
        retrofit = RetrofitProvider.getRetrofit();
        apiService = retrofit.create(ApiService.class);
        loadRelatedVideos();
    }

    private void showVideo(TeamVideoBean.ResultBean videoBean) {
        txtTeachName.setText(videoBean.getVideoName());
        // The read-count row appears only for a positive count; a count of zero or less hides it.
        if (videoBean.getReadCnt() > 0) {
            ll_read_cnt.setVisibility(View.VISIBLE);
            read_num.setText("" + videoBean.getReadCnt());
        } else {
            ll_read_cnt.setVisibility(View.GONE);
        }
        // No connection gives a toast and no playback. Wi-Fi plays at once. Mobile data plays if
        // the static allowMobileData flag is set, otherwise it asks first. A connection that is
        // neither Wi-Fi nor mobile does nothing.
        if (NetworkUtils.isNetworkConnected(this)) {
            if (NetworkUtils.isWifi(this)) {
                playVideo(videoBean);
            } else if (NetworkUtils.isMobile(this)) {
                if (NetworkUtils.allowMobileData) {
                    playVideo(videoBean);
                } else {
                    CommomDialog dialog = new CommomDialog(this, R.style.Dialog, "当前为2G/3G/4G网络，播放视频会耗费流量。", new CommomDialog.DialogClickListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            if (confirm) {
                                dialog.dismiss();
                                // Setting the shared static flag means later videos in this
                                // process play on mobile data without asking again.
                                NetworkUtils.allowMobileData = true;
                                playVideo(videoBean);
                            } else {
                                dialog.dismiss();
                            }
                        }
                    }).setNegativeButton("取消").setPositiveButton("继续播放");
                    dialog.show();
                }
            }
        } else {
            ToastUtil.showToast(this, "网络未连接，请检查网络设置");
        }
    }

    private void playVideo(TeamVideoBean.ResultBean videoBean) {
        // Builds a fresh model on each call with only the title and URL; playWithMode then starts
        // that video in the player view.
        SuperPlayerModel playerModel = new SuperPlayerModel();
        playerModel.title = videoBean.getVideoName();
        playerModel.videoURL = videoBean.getVideoUrl();
        mSuperPlayerView.playWithMode(playerModel);
    }

    private void initRecyclerView() {
        videoList = new ArrayList<>();
        // The adapter receives the same list object that loadRelatedVideos later clears and
        // refills.
        adapter = new AllSearchVideoDetailAdapter(this, videoList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<TeamVideoBean.ResultBean>() {
            @Override
            public void onItemClick(BaseViewHolder<TeamVideoBean.ResultBean> holder, int position, TeamVideoBean.ResultBean data) {
                selectVideo(data, position);
                // Example: a tapped video of type 4 sends playType 5, and a video of type 1 sends
                // playType 4.
                if (data.getVideoType() == 4 || data.getVideoType() == 5) {
                    playType = 5;
                } else {
                    playType = 4;
                }
                // The read count is reported without waiting; both success and failure are
                // ignored, so playback does not depend on it.
                apiService.addNewsReadCount(data.getId() + "", playType).enqueue(new Callback<RequestFailBean>() {
                    @Override
                    public void onResponse(Call<RequestFailBean> call, Response<RequestFailBean> response) {

                    }

                    @Override
                    public void onFailure(Call<RequestFailBean> call, Throwable t) {

                    }
                });
            }
        });
    }

    private void selectVideo(TeamVideoBean.ResultBean videoBean, int position) {
        // currentVideo must be set first, because showVideo, updateVoteButton and
        // loadRelatedVideos (through withoutId and markCurrentPlaying) all read it.
        currentVideo = videoBean;
        showVideo(currentVideo);
        updateVoteButton();
        loadRelatedVideos();
    }

    private void loadRelatedVideos() {
        HashMap<String, Object> params = new HashMap<>();
        // Excludes the current video from the recommendations only when its isSelected is 1. For
        // example, a selected video with id 42 sends {withoutId: 42}; any other case sends an
        // empty map.
        if (currentVideo != null && currentVideo.getIsSelected() == 1) {
            params.put("withoutId", currentVideo.getId());
        }
        Call<TeamVideoBean> call = apiService.getRecommendVideos(params);
        call.enqueue(new Callback<TeamVideoBean>() {
            @Override
            public void onResponse(Call<TeamVideoBean> call, Response<TeamVideoBean> response) {
                TeamVideoBean data = response.body();
                // Ignores empty or unsuccessful bodies and any response that arrives while the
                // activity is finishing; network failures are ignored as well.
                if (data != null && data.isSuccess() && !isFinishing()) {
                    List<TeamVideoBean.ResultBean> videoList = data.getResult();
                    // The list is cleared and refilled in place, so the adapter's reference and
                    // this field keep pointing to the same list.
                    AllSearchVideoDeatailActivity.this.videoList.clear();
                    AllSearchVideoDeatailActivity.this.videoList.addAll(videoList);
                    if (AllSearchVideoDeatailActivity.this.videoList != null && AllSearchVideoDeatailActivity.this.videoList.size() > 0) {
                        // markCurrentPlaying returns the list it was given, so this assignment
                        // keeps the same instance.
                        AllSearchVideoDeatailActivity.this.videoList = markCurrentPlaying(AllSearchVideoDeatailActivity.this.videoList);
                    }
                    AllSearchVideoDeatailActivity.this.adapter.setData(AllSearchVideoDeatailActivity.this.videoList);
                }
            }

            @Override
            public void onFailure(Call<TeamVideoBean> call, Throwable t) {

            }
        });
    }

    /**
     * Scans in order and sets the play flag on the first item whose id equals the current video's
     * id, then stops. If the current video is not in the list, no item is flagged. Flags already
     * set on other items are not cleared here.
     */
    private List<TeamVideoBean.ResultBean> markCurrentPlaying(List<TeamVideoBean.ResultBean> videoList) {
        for (int i = 0; i < videoList.size(); i++) {
            if (currentVideo.getId() == videoList.get(i).getId()) {
                videoList.get(i).setPlay(true);
                break;
            }
        }
        return videoList;
    }

    /**
     * 播放器退出回调：模式 3 或 1 时重置播放器并关闭页面，模式 2 时切回模式 1
     */
    @Override
    public void onQuit(int type) {
        // Modes 3 and 1 are handled the same way: the player is reset, then the page closes.
        if (type == 3) {
            mSuperPlayerView.resetPlayer();
            finish();
        } else if (type == 1) {
            mSuperPlayerView.resetPlayer();
            finish();
        } else if (type == 2) {
            mSuperPlayerView.requestPlayMode(1);
        }
    }

    /**
     * 配置点播器
     */
    private void configurePlayer() {
        // The config is a process-wide singleton, so these settings apply to every SuperPlayerView
        // that reads it.
        SuperPlayerGlobalConfig prefs = SuperPlayerGlobalConfig.getInstance();
        //关闭悬浮窗播放
        prefs.enableFloatWindow = false;
        //设置悬浮窗的初始位置和宽高
        SuperPlayerGlobalConfig.TXRect rect = new SuperPlayerGlobalConfig.TXRect();
        rect.x = 0;
        rect.y = 0;
        // Example: the width works out to 45*2*9 = 810 and the height to 30*2*9 = 540, a 3:2
        // rectangle anchored at 0,0.
        rect.width = 45 * 2 * 9;
        rect.height = 30 * 2 * 9;
        prefs.floatViewRect = rect;
        //设置播放器缓存策略
        prefs.maxCacheItem = 1;
        //开启硬件解码加速
        prefs.enableHWAcceleration = true;

        prefs.renderMode = 1;
        prefs.playShiftDomain = "vcloudtimeshift.qcloud.com";
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The player is resumed only when its play state is 1; if it is also in play mode 3, it is
        // switched to mode 1.
        if (mSuperPlayerView.getPlayState() == 1) {
            mSuperPlayerView.onResume();
            if (mSuperPlayerView.getPlayMode() == 3) {
                mSuperPlayerView.requestPlayMode(1);
            }
        }
        // Falls back to an empty string when no user id is stored; the signature and the requests
        // below still use that value.
        userId = PreferenceUtils.getString(this, "userId", ""); //用户ID
        Random random = new Random();
        // nextInt(length) returns an index from 0 to length-1, so hashTable must not be empty, or
        // nextInt throws IllegalArgumentException.
        saltIndex = random.nextInt(MainActivity.hashTable.length);   //生成一个随当机数值。不能超过hash表的容量
        // The user id and the chosen table entry are joined before encryption. For example, with
        // saltIndex 3 the input is userId followed by hashTable[3].
        sign = EncryptUtils.encrypt(userId + MainActivity.hashTable[saltIndex]);  //数字签名
        // Both steps run on every resume, so returning from LoginActivity updates the team list
        // and the vote button for the new login state.
        loadTeamMembers();
        updateVoteButton();
    }

    private void loadTeamMembers() {
        // 获取队员列表
        Call<TeamMemberBean> call = apiService.getTeamMemberList("", userId, "0", 1, 1);
        call.enqueue(new Callback<TeamMemberBean>() {
            @Override
            public void onResponse(Call<TeamMemberBean> call, Response<TeamMemberBean> response) {
                TeamMemberBean data = response.body();
                if (data != null && data.isSuccess()) {
                    teamMembers = data.getResult();
                }
            }

            @Override
            public void onFailure(Call<TeamMemberBean> call, Throwable t) {
            }
        });
    }

    private void updateVoteButton() {
        // Does nothing when no video is set. canVote other than 1 hides the button. isVote other
        // than 1 shows a grey, disabled "投票已关闭". voteStatus other than 1 shows a grey, disabled
        // "投票即将开启". Open voting shows the grey "cannot vote" panel when logged out, or a
        // theme-coloured "给TA投票" when logged in.
        if (currentVideo != null) {
            if (currentVideo.getCanVote() == 1) {
                ll_vote.setVisibility(View.VISIBLE);
                if (currentVideo.getIsVote() == 1) {
                    if (currentVideo.getVoteStatus() == 1) {
                        // When logged out the button stays enabled but shows ll_cannot_vote
                        // instead of the vote text.
                        if (!LoginGuard.checkLogin(this, false)) {
                            ll_vote.setBackgroundColor(getResources().getColor(R.color.colorC3));
                            ll_vote.setEnabled(true);
                            ll_cannot_vote.setVisibility(View.VISIBLE);
                            // Every branch below sets the visibility of both ll_cannot_vote and
                            // vote, so switching videos does not leave state from the previous
                            // video.
                            vote.setVisibility(View.GONE);
                        } else {
                            ll_vote.setBackgroundColor(getResources().getColor(R.color.theme_color));
                            ll_vote.setEnabled(true);
                            vote.setText("给TA投票");
                            ll_cannot_vote.setVisibility(View.GONE);
                            vote.setVisibility(View.VISIBLE);
                        }
                    } else {
                        ll_vote.setBackgroundColor(getResources().getColor(R.color.colorC3));
                        ll_vote.setEnabled(false);
                        vote.setText("投票即将开启");
                        ll_cannot_vote.setVisibility(View.GONE);
                        vote.setVisibility(View.VISIBLE);
                    }
                } else {
                    ll_vote.setBackgroundColor(getResources().getColor(R.color.colorC3));
                    ll_vote.setEnabled(false);
                    vote.setText("投票已关闭");
                    ll_cannot_vote.setVisibility(View.GONE);
                    vote.setVisibility(View.VISIBLE);
                }
            } else {
                ll_vote.setVisibility(View.GONE);
            }
        }

    }

    @OnClick(R.id.vote)
    void vote() {
        // A logged-in user gets two chained requests: getCommonString first returns a code, and
        // voteForTeamVideo is sent only after it succeeds. A logged-out user is sent to
        // LoginActivity.
        if (LoginGuard.checkLogin(this, false)) {
            // Uses the saltIndex and sign from the last onResume, so the server can match the
            // index to the signed table entry.
            Call<CheckVerificatonBean> checkVerificatonBeanCall = apiService.getCommonString(userId, 2, saltIndex, sign);
            checkVerificatonBeanCall.enqueue(new Callback<CheckVerificatonBean>() {
                @Override
                public void onResponse(Call<CheckVerificatonBean> call, Response<CheckVerificatonBean> response) {
                    CheckVerificatonBean checkVerificatonBean = response.body();
                    if (checkVerificatonBean != null && checkVerificatonBean.isSuccess()) {

                        String commonCode = checkVerificatonBean.getResult();
                        // Example: for team id T, common code C and table entry E, the vote
                        // signature is encrypt of the joined string TCE.
                        String encodeStr = EncryptUtils.encrypt(currentVideo.getTeamId() + commonCode + MainActivity.hashTable[saltIndex]);
                        Call<VoteBean> call2 = apiService.voteForTeamVideo(currentVideo.getTeamId(), currentVideo.getId() + "", userId, saltIndex, encodeStr);
                        call2.enqueue(new Callback<VoteBean>() {
                            @Override
                            public void onResponse(Call<VoteBean> call, Response<VoteBean> response) {
                                VoteBean voteBean = response.body();
                                // The popup appears only when the vote succeeded and the result
                                // carries advInfo; any other outcome shows nothing.
                                if (voteBean != null && voteBean.isSuccess()) {
                                    VoteBean.ResultBean result = voteBean.getResult();
                                    final VoteBean.ResultBean.AdvInfoBean advInfo = result.getAdvInfo();
                                    if (advInfo != null) {
                                        // Content is inflated without a parent; the PopupWindow
                                        // created below supplies the full-screen size.
                                        View contentView = getLayoutInflater().inflate(R.layout.popu_view_vote_success, null, false);
                                        CircleImageView headImage = contentView.findViewById(R.id.circleImageView);
                                        // The avatar comes from the saved photoPath under
                                        // imageBaseUrl and falls back to head_portrait if loading
                                        // fails.
                                        Glide.with(AllSearchVideoDeatailActivity.this)
                                                .load(ApiUrls.imageBaseUrl + PreferenceUtils.getString("photoPath", ""))
                                                .error(R.drawable.head_portrait)
                                                .into(headImage);
                                        ImageView helpVote = contentView.findViewById(R.id.help_vote);

                                        // The share link and share popup are built only when this
                                        // image is tapped, so shareWeb and sharePopup are set
                                        // before any share button can fire.
                                        helpVote.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                ShareBoardConfig config = new ShareBoardConfig();
                                                config.setTitleVisibility(false);
                                                config.setIndicatorVisibility(false);

                                                UMImage image = new UMImage(AllSearchVideoDeatailActivity.this, R.mipmap.ic_launcher);
                                                // The link carries the user id, advInfo's id as
                                                // teamId, and the same saltIndex and sign used for
                                                // voting.
                                                shareWeb = new UMWeb(ApiUrls.apiBaseUrl + "/invitation/canvassing.html?userId=" + userId + "&teamId=" + advInfo.getId() + "&index=" + saltIndex + "&secret=" + sign + "&acntype=2");
                                                shareWeb.setTitle(CheerMessages.randomVote());//标题
                                                shareWeb.setThumb(image);  //缩略图
                                                shareWeb.setDescription(CheerMessages.pkSlogan);//描述
                                                View sharePopupView = getLayoutInflater().inflate(R.layout.popu_view_my_share, null, false);
                                                ImageView weixinShareImage = sharePopupView.findViewById(R.id.weixin_share);
                                                weixinShareImage.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        // Both popups are closed before the share call hands
                                                        // control to WeChat.
                                                        sharePopup.dismiss();
                                                        voteSuccessPopup.dismiss();
                                                        new ShareAction(AllSearchVideoDeatailActivity.this)
                                                                .setPlatform(SHARE_MEDIA.WEIXIN)
                                                                .withMedia(shareWeb).setCallback(shareListener).share();
                                                    }
                                                });
                                                ImageView weixinCircleShareImage = sharePopupView.findViewById(R.id.weixin_circle_share);
                                                weixinCircleShareImage.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        sharePopup.dismiss();
                                                        voteSuccessPopup.dismiss();
                                                        new ShareAction(AllSearchVideoDeatailActivity.this)
                                                                .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                                                .withMedia(shareWeb).setCallback(shareListener).share();
                                                    }
                                                });
                                                TextView cancel = sharePopupView.findViewById(R.id.cancel);
                                                cancel.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        sharePopup.dismiss();
                                                        voteSuccessPopup.dismiss();
                                                    }
                                                });
                                                // A full-screen popup with a translucent backdrop;
                                                // being focusable and outside-touchable lets a tap
                                                // outside close it.
                                                sharePopup = new PopupWindow(sharePopupView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.FILL_PARENT);
                                                sharePopup.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#66000000")));
                                                sharePopup.setFocusable(true);
                                                sharePopup.setOutsideTouchable(true);
                                                sharePopup.update();
                                                // Shown centred over rl_root, on top of the
                                                // vote-success popup that is still open.
                                                sharePopup.showAtLocation(rl_root, Gravity.CENTER, 0, 0);
                                            }
                                        });

                                        TextView teamName = contentView.findViewById(R.id.team_name);
                                        TextView text1 = contentView.findViewById(R.id.text1);
                                        TextView text2 = contentView.findViewById(R.id.text2);
                                        String voteSuccess = result.getVoteSuccess();
                                        // A voteSuccess of "1" shows the team name. Any other
                                        // value hides the team name and text2 and puts the
                                        // server's message into text1.
                                        if ("1".equals(voteSuccess)) {
                                            teamName.setText(currentVideo.getTeamName());
                                        } else {
                                            teamName.setVisibility(View.GONE);
                                            text2.setVisibility(View.GONE);
                                            text1.setText(result.getMessage());
                                        }
                                        ImageView ivSrc = contentView.findViewById(R.id.image_view);
                                        Glide.with(AllSearchVideoDeatailActivity.this).load(ApiUrls.imageBaseUrl + advInfo.getPicturePath()).into(ivSrc);
                                        // Tapping the ad opens PromotionalActivity with the ad URL
                                        // and closes the vote popup.
                                        ivSrc.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                Intent intent = new Intent(AllSearchVideoDeatailActivity.this, PromotionalActivity.class);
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

                                        // The click handlers above read voteSuccessPopup only when
                                        // clicked, so assigning it here, after they are created,
                                        // is enough.
                                        voteSuccessPopup = new PopupWindow(contentView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.FILL_PARENT);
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
                                // A failed vote request gives the same network-error toast as a
                                // failed code request.
                                ToastUtil.showToast(AllSearchVideoDeatailActivity.this, "网络异常，请稍后重试");
                            }
                        });
                    }
                }

                @Override
                public void onFailure(Call<CheckVerificatonBean> call, Throwable t) {
                    ToastUtil.showToast(AllSearchVideoDeatailActivity.this, "网络异常，请稍后重试");
                }
            });
        } else {
            // Passes this screen's full class name to the login page, for example the package name
            // + "." + "activity.AllSearchVideoDeatailActivity".
            String className = getPackageName() + "." + getLocalClassName();
            LoginActivity.start(this, className);
        }

    }


    /**
     * WeChat and WeChat Moments give no toast on success, error or cancel; every other platform
     * gets a long toast for each outcome.
     */
    private UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            if(platform == SHARE_MEDIA.WEIXIN){
            }else if(platform == SHARE_MEDIA.QQ){
                ToastUtil.showToast(AllSearchVideoDeatailActivity.this,"分享成功", Toast.LENGTH_LONG);
            }else if(platform == SHARE_MEDIA.WEIXIN_CIRCLE){
            }else if(platform == SHARE_MEDIA.QZONE){
                ToastUtil.showToast(AllSearchVideoDeatailActivity.this,"分享成功", Toast.LENGTH_LONG);
            }else{
                ToastUtil.showToast(AllSearchVideoDeatailActivity.this,"分享成功", Toast.LENGTH_LONG);
            }
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            if(platform == SHARE_MEDIA.WEIXIN || platform == SHARE_MEDIA.WEIXIN_CIRCLE){
            }else{
                ToastUtil.showToast(AllSearchVideoDeatailActivity.this,"分享失败", Toast.LENGTH_LONG);
            }
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            if(platform == SHARE_MEDIA.WEIXIN || platform == SHARE_MEDIA.WEIXIN_CIRCLE){
            }else{
                ToastUtil.showToast(AllSearchVideoDeatailActivity.this,"分享取消", Toast.LENGTH_LONG);
            }
        }
    };
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results on to the share SDK so it can deliver the outcome of the share
        // app to shareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Leaves the player running in play mode 3; every other mode is paused with the activity.
        if (mSuperPlayerView.getPlayMode() != 3) {
            mSuperPlayerView.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //释放播放器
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
        // In play mode 2, back returns the player to mode 1 instead of leaving the page.
        if (mSuperPlayerView.getPlayMode() == 2) {
            mSuperPlayerView.requestPlayMode(1);
            return;
        }
        super.onBackPressed();
    }

    /**
     * These four callbacks are required by PlayerViewCallback and do nothing on this screen.
     */
    @Override
    public void onIPause() {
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
}
