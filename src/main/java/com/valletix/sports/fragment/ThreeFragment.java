/*
 * Shows a paged, pull-to-refresh list of team videos with inline playback in each row, a separate
 * full-screen player, and a voting flow with result and share popups. loadVideos fills the
 * adapter, and playVideo marks one row as playing and starts that row's player. The row's
 * full-screen callback hides the list and continues the same video in mSuperPlayerView at the
 * row's position; exitFullScreen, onEnd and onBackPressed hand playback back to the list. Voting
 * is two requests in order: requestVoteSecret obtains a string, then voteForVideo signs with it.
 * Shared state is playIndex, the play flag on each adapter item, and the share values refreshed in
 * onResume.
 */
package com.valletix.sports.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.valletix.sports.R;
import com.valletix.sports.activity.LoginActivity;
import com.valletix.sports.activity.MainActivity;
import com.valletix.sports.activity.PromotionalActivity;
import com.valletix.sports.adapter.SelectedRecyclerViewAdapter;
import com.valletix.sports.api.ApiService;
import com.valletix.sports.api.ApiUrls;
import com.valletix.sports.base.BaseFragment;
import com.valletix.sports.bean.BottomShowEvent;
import com.valletix.sports.bean.TeamMemberBean;
import com.valletix.sports.bean.TeamVideoBean;
import com.valletix.sports.bean.VoteSuccessBean;
import com.valletix.sports.request.AccountDataSource;
import com.valletix.sports.request.ActivityDataSource;
import com.valletix.sports.httplib.callback.ResultCallback;
import com.valletix.sports.utils.listener.BackPressListener;
import com.valletix.sports.utils.CheerMessages;
import com.valletix.sports.utils.EncryptUtils;
import com.valletix.sports.utils.NetworkUtils;
import com.valletix.sports.utils.PreferenceUtils;
import com.valletix.sports.utils.RetrofitProvider;
import com.valletix.sports.utils.SignUtils;
import com.valletix.sports.utils.ToastUtil;
import com.valletix.sports.utils.UserSession;
import com.valletix.sports.view.CommomDialog;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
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

/**
 * Implements BackPressListener so a back press can leave full screen first, and PlayerViewCallback
 * so mSuperPlayerView's quit and end events reach onQuit and onEnd below.
 */
public class ThreeFragment extends BaseFragment implements BackPressListener, SuperPlayerView.PlayerViewCallback {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.superPlayerView)
    SuperPlayerView mSuperPlayerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.header)
    ClassicsHeader header;
    @BindView(R.id.footer)
    ClassicsFooter footer;
    @BindView(R.id.ll_root)
    LinearLayout ll_root;
    @BindView(R.id.rl_playerview)
    RelativeLayout rl_playerview;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private static final int MODE_REFRESH = 0;
    private static final int MODE_LOAD_MORE = 1;
    /**
     * Adapter position of the row last passed to playVideo; getPlayingHolder, stopItemView and
     * exitFullScreen use it to find the playing row and its item.
     */
    private int playIndex;
    private static final int PAGE_SIZE = 10;
    /**
     * Only handed to the adapter at construction; after that, rows are always read through
     * getVideoList(), i.e. the adapter's own data.
     */
    private List<TeamVideoBean.ResultBean> list = new ArrayList<>();
    private SelectedRecyclerViewAdapter adapter;
    /**
     * Pages are 1-based; load more raises this before the request and onSuccess or onError lowers
     * it again when that page brings nothing. A refresh sets it back to 1.
     */
    private int currentPage = 1;
    /**
     * Last visible position seen by the scroll listener; paired with previousFirstVisible to tell
     * which way the list moved.
     */
    private int previousLastVisible;
    private float scrollOffset = 0;
    /**
     * Chosen once in initData and sent as "index" next to every signature that SignUtils.sign
     * makes in this fragment.
     */
    private int randomIndex;
    private PopupWindow sharePopup;
    private PopupWindow voteSuccessPopup;
    private UMWeb shareWeb;
    /**
     * Stays true until the first onStart. While it is true, onHiddenChanged does not pause and
     * stopItemView does nothing.
     */
    private boolean isFirstShow = true;
    /**
     * Starts at -1, so the first scroll event, with a first visible position of 0 or more, always
     * takes the "moved down" branch and saves the current edge views.
     */
    private int previousFirstVisible = -1;
    /**
     * Row views at the list edges as of the last handled scroll event; one of them is stopped on
     * the next event that moves past it.
     */
    private View lastVisibleView, firstVisibleView;

    /**
     * Read in onResume with "-1" as the default and used in the share link and the team-member
     * request.
     */
    private String userId;
    /**
     * Index into MainActivity.hashTable drawn in each onResume; it goes into the share link next
     * to shareSecret, which is built from the same entry.
     */
    private int shareIndex;
    private String shareSecret;
    /**
     * Holds the single fragment that getInstance creates on its first call and returns on every
     * call after that.
     */
    private static ThreeFragment instance;
    private List<TeamMemberBean.ResultBean> teamMembers = new ArrayList<>();//拉票用到的队伍
    /**
     * Recomputed on each tap of the help-vote button; it picks which share link and title are
     * built.
     */
    private boolean isInTeam;
    private String lastTitle;

    /**
     * Lazily creates the fragment on first call; later calls return that same object.
     */
    public static ThreeFragment getInstance() {
        if (null == instance) {
            instance = new ThreeFragment();
        }
        return instance;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_three;
    }

    @Override
    protected void initViews(View view) {
        initData();
    }

    @Override
    protected View getImmersionView() {
        return toolbar;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Skips pausing until onStart has run once.
        if (!isFirstShow) {
            pauseVideo(hidden);
        }
        if (!hidden) {
            // Each time the fragment is shown again, page 1 replaces the list and currentPage goes
            // back to 1.
            loadVideos(1, MODE_REFRESH);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (isFirstShow) {
            isFirstShow = false;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pauses the row player at playIndex when the fragment stops, if that row is still laid
        // out.
        pauseVideo(true);
    }

    private void pauseVideo(boolean hidden) {
        // getPlayingHolder is null when the row at playIndex is not laid out, e.g. scrolled away
        // or the list is empty; then nothing is paused. A false argument also does nothing.
        if (getPlayingHolder() == null || getPlayingHolder().superPlayerView == null) return;
        if (hidden) {
            getPlayingHolder().superPlayerView.getVodController().pause();
        }
    }

    private void initRefreshLayout() {
        // A pull-down refresh always reloads page 1 and replaces the rows.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                loadVideos(1, MODE_REFRESH);
            }
        });
        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Raises currentPage before the request, e.g. from 1 to 2; loadVideos lowers it
                // again if that page fails or is empty.
                loadVideos(++currentPage, MODE_LOAD_MORE);
            }
        });
    }

    /**
     * Order matters: the adapter created in initRecyclerView must exist before loadVideos'
     * callback calls adapter.setData.
     */
    private void initData() {
        randomIndex = SignUtils.randomSaltIndex();
        initRecyclerView();
        initPlayerConfig();
        initRefreshLayout();
        loadVideos(1, MODE_REFRESH);
    }

    @Override
    public void onResume() {
        super.onResume();
        userId = PreferenceUtils.getString(activity, "userId", "-1");
        // nextInt draws uniformly from 0 to length - 1; hashTable must be non-empty, as nextInt(0)
        // throws IllegalArgumentException.
        shareIndex = new Random().nextInt(MainActivity.hashTable.length);
        // shareSecret is EncryptUtils.encrypt of userId followed by the hashTable entry at
        // shareIndex.
        shareSecret = EncryptUtils.encrypt(userId + MainActivity.hashTable[shareIndex]);
        loadTeamMembers();
    }

    /**
     * Asynchronous. A failed call, or a response whose body is null or not successful, leaves the
     * previous teamMembers list in place, so isInTeam reflects the last good response.
     */
    private void loadTeamMembers() {
        RetrofitProvider.getRetrofit().create(ApiService.class).getTeamMemberList("", userId, "0", 1, 1)
                .enqueue(new Callback<TeamMemberBean>() {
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

    private List<TeamVideoBean.ResultBean> getVideoList() {
        return adapter.getData();
    }

    /**
     * Resets the player in the given row only when its getPlayState() returns 1. It then clears
     * the play flag of the item at playIndex and redraws that row.
     */
    private void stopItemView(View view) {
        if (isFirstShow || view == null) {
            return;
        }
        // The cast requires every child of the RecyclerView to be a
        // SelectedRecyclerViewAdapter.ItemViewHolder.
        SelectedRecyclerViewAdapter.ItemViewHolder holder =
                (SelectedRecyclerViewAdapter.ItemViewHolder) recyclerview.getChildViewHolder(view);
        if (holder.superPlayerView.getPlayState() != 1) {
            return;
        }
        holder.superPlayerView.resetPlayer();
        getVideoList().get(playIndex).setPlay(false);
        adapter.notifyItemChanged(playIndex);
    }

    private void initRecyclerView() {
        recyclerview.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new SelectedRecyclerViewAdapter(activity, list);
        adapter.setListener(new SelectedRecyclerViewAdapter.OnVideoActionListener() {
            @Override
            public void onPlayClick(final SelectedRecyclerViewAdapter.ItemViewHolder holder, final int position) {
                // Plays at once on Wi-Fi, or on mobile data once allowMobilePlay is set. Otherwise
                // on mobile data a confirm dialog is shown first; with no connection, a toast is
                // shown.
                if (NetworkUtils.isConnected(activity)) {
                    if (NetworkUtils.isWifi(activity)) {
                        playVideo(holder, position);
                    } else if (NetworkUtils.isMobile(activity)) {
                        if (NetworkUtils.allowMobilePlay) {
                            playVideo(holder, position);
                        } else {
                            new CommomDialog(activity, R.style.Dialog, "当前为2G/3G/4G网络，播放视频会耗费流量。",
                                    new CommomDialog.DialogClickListener() {
                                        @Override
                                        public void onClick(Dialog dialog, boolean isConfirm) {
                                            if (isConfirm) {
                                                dialog.dismiss();
                                                // Setting the static flag makes later mobile-data
                                                // plays skip the dialog.
                                                NetworkUtils.allowMobilePlay = true;
                                                playVideo(holder, position);
                                            } else {
                                                dialog.dismiss();
                                            }
                                        }
                                    }).setNegativeButton("取消").setPositiveButton("继续播放").show();
                        }
                    }
                } else {
                    ToastUtil.showToast(activity, "网络未连接，请检查网络设置");
                }
            }

            @Override
            public void onVoteClick(SelectedRecyclerViewAdapter.ItemViewHolder holder, int position) {
                // With no stored phone number, the user is sent to login and no vote request is
                // made.
                if (TextUtils.isEmpty(UserSession.getPhoneNumber())) {
                    LoginActivity.start(activity, "com.valletix.sports.activity.MainActivity");
                    return;
                }
                // The vote always starts with the secret request; voteForVideo runs only from its
                // success callback.
                requestVoteSecret(getVideoList().get(position));
            }
        });
        recyclerview.setAdapter(adapter);

        // 滑动时停止移出屏幕的视频
        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                if (manager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearManager = (LinearLayoutManager) manager;
                    int lastVisiblePosition = linearManager.findLastVisibleItemPosition();
                    int firstVisiblePosition = linearManager.findFirstVisibleItemPosition();
                    int childCount = linearManager.getChildCount();
                    // previousFirstVisible holds firstVisiblePosition from the last handled event.
                    // When it grows, the list moved down and the view saved as first is stopped;
                    // when lastVisiblePosition drops, it moved up and the saved last view is
                    // stopped.
                    if (previousFirstVisible < firstVisiblePosition) {
                        previousFirstVisible = firstVisiblePosition;
                        previousLastVisible = lastVisiblePosition;
                        // Stops the view saved at the previous event (the one now leaving the
                        // top), then saves the current first and last children for the next event.
                        stopItemView(firstVisibleView);
                        firstVisibleView = recyclerView.getChildAt(0);
                        lastVisibleView = recyclerView.getChildAt(childCount - 1);
                    } else if (previousLastVisible > lastVisiblePosition) {
                        previousFirstVisible = firstVisiblePosition;
                        previousLastVisible = lastVisiblePosition;
                        // Same as above for the bottom edge, when the last visible position
                        // shrinks.
                        stopItemView(lastVisibleView);
                        firstVisibleView = recyclerView.getChildAt(0);
                        lastVisibleView = recyclerView.getChildAt(childCount - 1);
                    }
                }
            }
        });
        mSuperPlayerView.setListenerType(1);
        // The back control of the full-screen player returns to the list, but only when the
        // callback reports full screen.
        mSuperPlayerView.setFullScreenCallback(new SuperPlayerView.LoadFullScreenCallback() {
            @Override
            public void onBack(boolean isFullScreen) {
                if (isFullScreen) exitFullScreen();
            }
        });
        mSuperPlayerView.setPlayerViewCallback(this);
    }

    /**
     * Signs teamId followed by the server string, e.g. teamId 12 and secret "abc" sign "12abc"
     * with randomIndex. Only onSuccess is handled here, so a failed vote shows no popup.
     */
    private void voteForVideo(
            final TeamVideoBean.ResultBean video, final String secret) {
        Map<String, Object> param = new HashMap<>();
        param.put("teamId", video.getTeamId());
        param.put("videoId", video.getId());
        param.put("voteUserid", UserSession.getUserId());
        param.put("index", randomIndex);
        param.put("secret", SignUtils.sign(video.getTeamId() + secret, randomIndex));
        ActivityDataSource.submitVote(param, new ResultCallback<VoteSuccessBean.ResultBean>() {
            @Override
            public void onSuccess(final VoteSuccessBean.ResultBean result) {
                View popuVoteSuccess = getLayoutInflater().inflate(R.layout.popu_view_vote_success, null);
                CircleImageView civ = (CircleImageView) popuVoteSuccess.findViewById(R.id.circleImageView);
                // Loads the stored avatar path from the image base URL; head_portrait is shown if
                // loading fails.
                Glide.with(activity).load(ApiUrls.imageBaseUrl + PreferenceUtils.getString("photoPath", "")).error(R.drawable.head_portrait).into(civ);
                ImageView helpVote = (ImageView) popuVoteSuccess.findViewById(R.id.help_vote);
                helpVote.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShareBoardConfig config = new ShareBoardConfig();
                        config.setTitleVisibility(false);
                        config.setIndicatorVisibility(false);
                        UMImage thumb = new UMImage(activity, R.mipmap.ic_launcher);
                        // 判断用户是否属于该视频的队伍
                        isInTeam = false;
                        int teamId = video.getTeamId();
                        for (TeamMemberBean.ResultBean teamMember : teamMembers) {
                            if (teamMember.getTeamId() == teamId) {
                                isInTeam = true;
                            }
                        }
                        // The two links differ only in acntype, and the titles come from
                        // randomSupport or randomVote.
                        if (isInTeam) {
                            shareWeb = new UMWeb(ApiUrls.apiBaseUrl + "/invitation/canvassing.html?userId=" + userId
                                    + "&teamId=" + video.getTeamId() + "&index=" + shareIndex + "&secret=" + shareSecret + "&acntype=1");
                            shareWeb.setTitle(CheerMessages.randomSupport());//标题
                            shareWeb.setThumb(thumb);  //缩略图
                            shareWeb.setDescription(CheerMessages.pkSlogan);//描述
                        } else {
                            shareWeb = new UMWeb(ApiUrls.apiBaseUrl + "/invitation/canvassing.html?userId=" + userId
                                    + "&teamId=" + video.getTeamId() + "&index=" + shareIndex + "&secret=" + shareSecret + "&acntype=2");
                            shareWeb.setTitle(CheerMessages.randomVote());//标题
                            shareWeb.setThumb(thumb);  //缩略图
                            shareWeb.setDescription(CheerMessages.pkSlogan);//描述
                        }
                        View popu = getLayoutInflater().inflate(R.layout.popu_view_my_share, null);
                        ImageView wxShare = (ImageView) popu.findViewById(R.id.weixin_share);
                        wxShare.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Each share target and cancel dismiss both popups, so the share
                                // choice closes the vote result too.
                                sharePopup.dismiss();
                                voteSuccessPopup.dismiss();
                                new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(shareWeb)
                                        .setCallback(shareListener).share();
                            }
                        });
                        ImageView wxFriendCircleShare = (ImageView) popu.findViewById(R.id.weixin_circle_share);
                        wxFriendCircleShare.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                sharePopup.dismiss();
                                voteSuccessPopup.dismiss();
                                new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                        .withMedia(shareWeb).setCallback(shareListener).share();
                            }
                        });
                        TextView cancel = (TextView) popu.findViewById(R.id.cancel);
                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                sharePopup.dismiss();
                                voteSuccessPopup.dismiss();
                            }
                        });
                        // A new share popup is built on every tap and replaces the field, so later
                        // dismiss calls reach the latest one.
                        sharePopup = new PopupWindow(popu, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        sharePopup.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#66000000")));
                        sharePopup.setFocusable(true);//设置可获得集点
                        sharePopup.setOutsideTouchable(true);//PopupWindow消失
                        sharePopup.update();
                        sharePopup.showAtLocation(ll_root, Gravity.CENTER, 0, 0);//居中显示
                    }
                });
                TextView teamName = (TextView) popuVoteSuccess.findViewById(R.id.team_name);
                teamName.setText(video.getTeamName());
                ImageView imageView = (ImageView) popuVoteSuccess.findViewById(R.id.image_view);
                // The picture and advUrl come from the vote response; tapping the picture opens
                // PromotionalActivity with that URL.
                Glide.with(activity).load(ApiUrls.imageBaseUrl + result.getPicturePath()).into(imageView);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(activity, PromotionalActivity.class);
                        intent.putExtra("url", result.getAdvUrl());
                        startActivity(intent);
                        voteSuccessPopup.dismiss();
                    }
                });
                ImageView close = (ImageView) popuVoteSuccess.findViewById(R.id.close);
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        voteSuccessPopup.dismiss();
                    }
                });
                // Built after all listeners are attached; those listeners call dismiss through
                // this field, which holds the new popup by the time any tap arrives.
                voteSuccessPopup = new PopupWindow(popuVoteSuccess, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                voteSuccessPopup.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#66000000")));
                voteSuccessPopup.setFocusable(true);//设置可获得集点
                voteSuccessPopup.setOutsideTouchable(true);//PopupWindow消失
                voteSuccessPopup.update();
                voteSuccessPopup.showAtLocation(ll_root, Gravity.CENTER, 0, 0);//居中显示
            }
        });

    }

    /**
     * The first step of voting: sends the user id signed with randomIndex and type 2. The string
     * that comes back becomes the secret passed to voteForVideo. Failure stops the flow silently.
     */
    private void requestVoteSecret(final TeamVideoBean.ResultBean video) {
        Map<String, Object> param = new HashMap<>();
        param.put("userId", UserSession.getUserId());
        param.put("type", 2);
        param.put("index", randomIndex);
        param.put("secret", SignUtils.sign(UserSession.getUserId(), randomIndex));
        AccountDataSource.submitSettings(param, new ResultCallback<String>() {
            @Override
            public void onSuccess(final String s) {
                voteForVideo(video, s);
            }
        });
    }

    /**
     * The list layout is restored first. The time is read before resetPlayer and release, so it
     * comes from the still-loaded full-screen player. The row player is then only seeked (null
     * model) and resumed.
     */
    private void exitFullScreen() {
        setPlayerLayoutMode(true);
        float currentTime = mSuperPlayerView.getCurrentPlaybackTime();
        mSuperPlayerView.resetPlayer();
        mSuperPlayerView.release();
        if (getPlayingHolder() != null) {
            restorePlayback(getPlayingHolder().superPlayerView, currentTime, null);
            getPlayingHolder().superPlayerView.onResume();
        }
    }

    /**
     * findViewByPosition returns null for positions that are not laid out, so callers must check
     * for null.
     */
    private SelectedRecyclerViewAdapter.ItemViewHolder getPlayingHolder() {
        View view = recyclerview.getLayoutManager().findViewByPosition(playIndex);
        if (view == null) {
            return null;
        }
        return (SelectedRecyclerViewAdapter.ItemViewHolder) recyclerview.getChildViewHolder(view);
    }

    /**
     * true shows toolbar and list and hides the full-screen container; false does the reverse. The
     * sticky BottomShowEvent lets EventBus subscribers that register later still get the latest
     * state.
     */
    private void setPlayerLayoutMode(boolean isList) {
        toolbar.setVisibility(isList ? View.VISIBLE : View.GONE);
        refreshLayout.setVisibility(isList ? View.VISIBLE : View.GONE);
        rl_playerview.setVisibility(isList ? View.GONE : View.VISIBLE);
        mSuperPlayerView.setVisibility(isList ? View.GONE : View.VISIBLE);
        BottomShowEvent bottomShowEvent = new BottomShowEvent(isList);
        org.greenrobot.eventbus.EventBus.getDefault().postSticky(bottomShowEvent);
    }

    /**
     * Sets the time and seeks, truncating to whole units, e.g. 12.7 becomes 12; a non-null model
     * also starts that source in playerView.
     */
    private void restorePlayback(SuperPlayerView playerView, float currentTime, SuperPlayerModel superPlayerModel) {
        if (playerView == null) return;
        playerView.setPlayTime(currentTime);
        playerView.seekTo((int) currentTime);
        if (superPlayerModel != null) {
            playerView.playWithMode(superPlayerModel);
        }
    }

    /**
     * playIndex is updated even when the tapped row is already playing; that case then returns
     * without restarting it.
     */
    private void playVideo(final SelectedRecyclerViewAdapter.ItemViewHolder holder, int position) {
        playIndex = position;
        if (getVideoList().get(position).isPlay()) {
            return;
        }
        // Clears every flag so only the tapped item is marked as playing.
        for (int i = 0; i < getVideoList().size(); i++) {
            getVideoList().get(i).setPlay(false);
        }
        getVideoList().get(position).setPlay(true);
        final SuperPlayerModel model = new SuperPlayerModel();
        model.videoURL = getVideoList().get(position).getVideoUrl();
        model.title = getVideoList().get(position).getVideoName();
        restorePlayback(holder.superPlayerView, 0, model);
        if (getVideoList().get(position).isPlay()) {
            // On entering full screen, the row pauses, the layout switches, and mSuperPlayerView
            // starts the same model in mode 2 at the row's current time.
            holder.superPlayerView.setFullScreenCallback(new SuperPlayerView.LoadFullScreenCallback() {
                @Override
                public void onFullScreen(boolean isFullScreen) {
                    if (isFullScreen) {
                        holder.superPlayerView.onPause();
                        setPlayerLayoutMode(false);
                        mSuperPlayerView.requestPlayMode(2);
                        restorePlayback(mSuperPlayerView, holder.superPlayerView.getCurrentPlaybackTime(), model);
                    }
                }
            });
            // The row player's own callback: quitting mode 2 puts the main player back to mode 1,
            // and reaching the end clears all flags and resets this row.
            holder.superPlayerView.setPlayerViewCallback(new SuperPlayerView.PlayerViewCallback() {
                @Override
                public void onQuit(int playMode) {
                    if (playMode == 2) {
                        mSuperPlayerView.requestPlayMode(1);
                    }
                }

                @Override
                public void onEnd() {
                    stopAllPlayers(holder);
                }

                @Override
                public void hideViews() {

                }

                @Override
                public void onIPause() {

                }

                @Override
                public void showViews() {

                }
            });
            // Redraws every row so their views match the new play flags.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Clears all play flags. holder may be null (it comes from getPlayingHolder), and then only
     * the flags and views are updated.
     */
    private void stopAllPlayers(SelectedRecyclerViewAdapter.ItemViewHolder holder) {
        for (int i = 0; i < getVideoList().size(); i++) {
            getVideoList().get(i).setPlay(false);
        }
        if (holder != null) holder.superPlayerView.resetPlayer();
        adapter.notifyDataSetChanged();
    }

    /**
     * Sends fixed filter values plus pageNo; mode decides whether results replace or extend the
     * rows and which indicator onComplete ends.
     */
    private void loadVideos(int pageNo, final int mode) {
        Map<String, Object> params = new HashMap<>();
        params.put("isSelected", 1);
        params.put("teamAreaId", "");
        params.put("isShowAdv", 1);
        params.put("isChecked", 1);

        params.put("pageNo", pageNo);
        ActivityDataSource.getTeamVideos(params, new ResultCallback<List<TeamVideoBean.ResultBean>>() {
            @Override
            public void onSuccess(final List<TeamVideoBean.ResultBean> result) {
                // An empty or null page clears the rows on a refresh, and undoes the load-more
                // increment, e.g. page 3 coming back empty sets currentPage to 2, so the next pull
                // asks for 3 again.
                if (result == null || result.size() <= 0) {
                    if (mode == MODE_REFRESH) {
                        adapter.setData(new ArrayList<TeamVideoBean.ResultBean>());
                        currentPage = 1;
                    } else if (currentPage > 1) {
                        currentPage--;
                    }
                    // Also runs after an empty refresh, so load more stays off until the list is
                    // refreshed.
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    return;
                }
                if (mode == MODE_REFRESH) {
                    adapter.setData(result);
                    currentPage = 1;
                } else {
                    adapter.addData(result);
                    // After appending, jumps to the last row.
                    recyclerview.scrollToPosition(adapter.getItemCount() - 1);
                }
                // A short page, e.g. 7 rows when PAGE_SIZE is 10, ends load more; a full page of
                // 10 keeps it on.
                if (result.size() < PAGE_SIZE) {
                    refreshLayout.finishLoadMoreWithNoMoreData();//没有更多数据了
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failed load-more undoes the increment, e.g. a failed page 3 sets currentPage
                // back to 2.
                if (mode == MODE_LOAD_MORE && currentPage > 1) {
                    currentPage--;
                }
            }

            @Override
            public void onComplete() {
                if (mode == MODE_REFRESH) {
                    refreshLayout.finishRefresh(true);
                } else {
                    refreshLayout.finishLoadMore(true);
                }
            }
        });
    }

    private void initPlayerConfig() {
        // Settings go on the player's shared global config object rather than on one view. The
        // float-window rectangle is set although float playback is turned off.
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
        prefs.enableHWAcceleration = true;
        prefs.renderMode = 1;
        prefs.playShiftDomain = "vcloudtimeshift.qcloud.com";
    }

    @Override
    public void onQuit(int playMode) {
        if (playMode == 2) {
            if (playMode == 2) {
                mSuperPlayerView.requestPlayMode(1);
            }
            ImmersionBar.with(this)
                    .titleBar(getImmersionView())
                    .init();
        }
    }

    /**
     * Acts only when playback ends while the main player is in mode 2. It goes back to the list,
     * then clears flags and resets the row player if that row is laid out.
     */
    @Override
    public void onEnd() {
        if (mSuperPlayerView != null && mSuperPlayerView.getPlayMode() == 2) {
            setPlayerLayoutMode(true);
            mSuperPlayerView.requestPlayMode(1);
            stopAllPlayers(getPlayingHolder());
        }
    }

    @Override
    public void showViews() {

    }

    @Override
    public void hideViews() {

    }

    @Override
    public void onIPause() {

    }

    /**
     * Returns true to consume the back press while the main player is in mode 2; false lets the
     * host handle it.
     */
    @Override
    public boolean onBackPressed() {
        if (mSuperPlayerView != null && mSuperPlayerView.getPlayMode() == 2) {
            exitFullScreen();
            mSuperPlayerView.requestPlayMode(1);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to UMShareAPI so the share SDK gets the results of the screens it
        // opened.
        UMShareAPI.get(activity).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Shows toasts for share results. The WEIXIN and WEIXIN_CIRCLE platforms get none for failure
     * or cancel either; all other platforms get a toast.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // 微信好友和朋友圈分享成功时不提示
            if (platform == SHARE_MEDIA.WEIXIN) {
            } else if (platform == SHARE_MEDIA.QQ) {
                ToastUtil.showToast(activity, "分享成功", Toast.LENGTH_LONG);
            } else if (platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
            } else if (platform == SHARE_MEDIA.QZONE) {
                ToastUtil.showToast(activity, "分享成功", Toast.LENGTH_LONG);
            } else {
                ToastUtil.showToast(activity, "分享成功", Toast.LENGTH_LONG);

            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            if (platform != SHARE_MEDIA.WEIXIN && platform != SHARE_MEDIA.WEIXIN_CIRCLE) {
                ToastUtil.showToast(activity, "分享失败", Toast.LENGTH_LONG);
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            if (platform != SHARE_MEDIA.WEIXIN && platform != SHARE_MEDIA.WEIXIN_CIRCLE) {
                ToastUtil.showToast(activity, "分享取消", Toast.LENGTH_LONG);
            }
        }
    };
}
