/*
 * Shows a paged list of user posts fetched with getTeamVideoListForUser and handles every row
 * action: opening details, likes or votes, sharing, image preview, following, deleting and team
 * navigation. initData builds the Retrofit api, signs the current user with a random hashTable
 * entry, requests team memberships and page 1, and wires load-more to append further pages.
 * videoList is the one list the adapter reads, so load-more, deletes and the EventBus type 1013
 * reload all change it in place rather than replacing it. randomIndex and secret are shared by
 * every signed request and are re-drawn in onResume. popupWindow and sharePopup always point at
 * the most recently shown popup, and dismiss calls act on that one.
 */
package com.valletix.sports.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.valletix.sports.R;
import com.valletix.sports.activity.DynamicDetailActivity;
import com.valletix.sports.activity.MainActivity;
import com.valletix.sports.activity.MyDynamicActivity;
import com.valletix.sports.activity.MyTeamActivity;
import com.valletix.sports.activity.PromotionalActivity;
import com.valletix.sports.activity.TeamDetailActivity;
import com.valletix.sports.adapter.NewTopicAdapter;
import com.valletix.sports.adapter.PreviewPagerAdapter2;
import com.valletix.sports.api.ApiService;
import com.valletix.sports.api.ApiUrls;
import com.valletix.sports.bean.AttentionResultBean;
import com.valletix.sports.bean.CheckVerificatonBean;
import com.valletix.sports.bean.RequestFailBean;
import com.valletix.sports.bean.TeamMemberBean;
import com.valletix.sports.bean.TeamVideoBean;
import com.valletix.sports.bean.VoteBean;
import com.valletix.sports.utils.CheerMessages;
import com.valletix.sports.utils.DensityUtils;
import com.valletix.sports.utils.EncryptUtils;
import com.valletix.sports.utils.LoginGuard;
import com.valletix.sports.utils.PreferenceUtils;
import com.valletix.sports.utils.RetrofitProvider;
import com.valletix.sports.utils.ToastUtil;
import com.valletix.sports.utils.event.EventMessage;
import com.valletix.sports.view.CommomDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.tencent.liteav.demo.play.SuperPlayerGlobalConfig;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Overrides the getLayoutId and initData hooks of LazyLoadFragment, so the layout and data loading
 * run when the base class calls them; ButterKnife binds the fields below against that layout.
 */
public class FindFragmentTopic extends LazyLoadFragment {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    /**
     * Anchor view for every popup in this fragment; each one is shown centered over it.
     */
    @BindView(R.id.rl_root)
    LinearLayout rl_root;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Load-more footer; initData sets its finish duration to zero.
     */
    @BindView(R.id.footer)
    ClassicsFooter footer;

    /**
     * Last page number requested. It starts at 1 because loadVideoList always fetches page 1,
     * load-more pre-increments it, and the 1013 event resets it to 1.
     */
    private int page = 1;
    /**
     * Both are set in initData; every request in this class goes through api, so nothing here may
     * run before initData.
     */
    private Retrofit retrofit;
    private ApiService api;

    /**
     * The adapter is constructed on the list object that loadVideoList stores here. From then on
     * it is only changed in place (addAll, clear, remove), so the adapter keeps reading the same
     * object. Reassigning the field after the adapter exists would leave the adapter showing the
     * old list.
     */
    private List<TeamVideoBean.ResultBean> videoList = new ArrayList<>();
    private String locationCode, androidId;
    private NewTopicAdapter adapter;
    /**
     * popupWindow holds the latest vote-result or image-preview popup, and sharePopup holds the
     * latest share sheet. Each new popup overwrites its field, and the click handlers read the
     * field when clicked, not when the popup was made.
     */
    private PopupWindow popupWindow, sharePopup;
    private int lastIndex = -1;
    private int itemCount;
    private int currentIndex;
    private View contentView, emptyView;

    /**
     * secret is EncryptUtils.encrypt(userId + hashTable[randomIndex]). It and randomIndex are
     * always replaced together, so the index sent to the server matches the entry used to build
     * the secret.
     */
    private String userId, secret;
    /**
     * Index into MainActivity.hashTable, drawn with Random.nextInt(length), so it lies in 0 to
     * length - 1.
     */
    private int randomIndex;
    /**
     * Holds the most recent delete (updateTeamVideo) call built in onDeleteClick.
     */
    private Call<CheckVerificatonBean> deleteCall;
    private boolean firstLoad = true;
    /**
     * Team memberships of the current user. The list stays empty until loadTeamMembers succeeds,
     * so a team tap before then always counts as not a member.
     */
    private List<TeamMemberBean.ResultBean> teamMembers = new ArrayList<>();
    /**
     * Written by onTeamClick on each tap; true when any membership has the tapped post's team id.
     */
    private boolean isTeamMember;
    /**
     * Host activity captured in onAttach and used as the Context in callbacks, intents, Glide and
     * toasts.
     */
    private Activity activity;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    protected int getLayoutId() {
        // Registers for EventBus messages such as the 1013 reload; onDestroy unregisters, so the
        // two must stay paired.
        EventBus.getDefault().register(this);
        return R.layout.activity_find_topic;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (firstLoad) {
            firstLoad = false;
        }
    }

    @Override
    protected void initData() {
        retrofit = RetrofitProvider.getRetrofit();
        api = retrofit.create(ApiService.class);
        locationCode = PreferenceUtils.getString("locationCode", "");
        androidId = PreferenceUtils.getString("androidId", "");
        // Falls back to "-1" when no user id is stored. That value is also signed into secret, so
        // signed calls still get a well-formed secret when logged out.
        userId = PreferenceUtils.getString(activity, "userId", "-1");
        Random random = new Random();
        // Example: with 8 entries in hashTable, randomIndex is one of 0..7; for userId "42" and
        // index 3, secret = encrypt("42" + hashTable[3]).
        randomIndex = random.nextInt(MainActivity.hashTable.length);
        secret = EncryptUtils.encrypt(userId + MainActivity.hashTable[randomIndex]);
        loadTeamMembers();
        loadVideoList();
        // A zero finish duration makes the footer close as soon as finishLoadMore is called.
        footer.setFinishDuration(0);
        // Pull-to-refresh is off; the list only grows by load-more or is reloaded by the 1013
        // event.
        refreshLayout.setEnableRefresh(false);

        // Load-more has two modes: a retry of page 1 while no adapter exists, otherwise a request
        // for the next page that is appended to videoList.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout layout) {
                // adapter is only created by a successful page-1 response. Until then, scrolling
                // to the end retries page 1 instead of asking for page 2. It finishes the footer
                // at once with success and does not wait for that response.
                if (adapter == null) {
                    // loadVideoList runs only on an empty list; a 1013 reload may have filled it.
                    videoList.clear();
                    loadVideoList();
                    layout.finishLoadMore(true);
                    return;
                }
                // Incremented before the request is sent, and rolled back when the request fails
                // to reach the server.
                page++;
                // Reads "userId" from preferences at request time, so a login since initData is
                // reflected in the paging request.
                api.getTeamVideoListForUser(PreferenceUtils.getString("userId", "-1"), 1, page).enqueue(new Callback<TeamVideoBean>() {
                    @Override
                    public void onResponse(Call<TeamVideoBean> call, Response<TeamVideoBean> response) {
                        // Example: page was 1 and becomes 2; on success, page 2's rows are
                        // appended after page 1's rows and the whole list is redrawn.
                        TeamVideoBean bean = response.body();
                        if (bean != null && bean.isSuccess()) {
                            List<TeamVideoBean.ResultBean> result = bean.getResult();
                            if (videoList != null) {
                                videoList.addAll(result);
                            }
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            // An unsuccessful body also rolls the counter back, so the next scroll
                            // asks for the same page again: a failed page 3 leaves page at 2, and
                            // the next load-more requests 3 once more.
                            page--;
                        }
                        // The footer is finished with success whenever a response arrives, even an
                        // unsuccessful one; only a transport failure finishes it with false.
                        layout.finishLoadMore(true);
                    }

                    @Override
                    public void onFailure(Call<TeamVideoBean> call, Throwable t) {
                        page--;
                        layout.finishLoadMore(false);
                    }
                });
            }
        });
        configurePlayer();
    }

    @Override
    public void onResume() {
        super.onResume();
        userId = PreferenceUtils.getString(activity, "userId", "-1");
        Random random = new Random();
        randomIndex = random.nextInt(MainActivity.hashTable.length);
        secret = EncryptUtils.encrypt(userId + MainActivity.hashTable[randomIndex]);
    }

    /**
     * Sets process-wide SuperPlayer settings through the singleton, so they apply to every player
     * created after this call, not only to players in this fragment.
     */
    private void configurePlayer() {
        SuperPlayerGlobalConfig prefers = SuperPlayerGlobalConfig.getInstance();
        // 关闭悬浮窗播放
        prefers.enableFloatWindow = false;
        // 设置悬浮窗的初始位置和宽高
        SuperPlayerGlobalConfig.TXRect rect = new SuperPlayerGlobalConfig.TXRect();
        // The float window rectangle is still filled in, although float window playback is turned
        // off just above.
        rect.x = 0;
        rect.y = 0;
        rect.width = 810;
        rect.height = 540;
        prefers.floatViewRect = rect;

        // Keeps at most one item in the player's cache.
        prefers.maxCacheItem = 1;

        // 开启硬件加速
        prefers.enableHWAcceleration = true;
        prefers.renderMode = 1;

        prefers.playShiftDomain = "vcloudtimeshift.qcloud.com";
    }

    private void loadTeamMembers() {
        // Memberships replace teamMembers only on a successful body. On failure or an unsuccessful
        // body the previous list, initially empty, stays in place.
        api.getTeamMemberList("", userId, "0", 1, 1).enqueue(new Callback<TeamMemberBean>() {
            @Override
            public void onResponse(Call<TeamMemberBean> call, Response<TeamMemberBean> response) {
                TeamMemberBean bean = response.body();
                if (bean != null && bean.isSuccess()) {
                    teamMembers = bean.getResult();
                }
            }

            @Override
            public void onFailure(Call<TeamMemberBean> call, Throwable t) {

            }
        });
    }

    /**
     * Runs only while videoList is empty. The layout manager and item decoration are added here,
     * the decoration only once, since it is called again while the list is empty.
     */
    private void loadVideoList() {
        if (videoList.size() == 0) {
            // The layout manager is replaced on every call while the list is empty.
            recyclerView.setLayoutManager(new LinearLayoutManager(activity));
            if (recyclerView.getItemDecorationCount() == 0) {
                recyclerView.addItemDecoration(new DefaultItemDecoration(getResources().getColor(R.color.line), 0, DensityUtils.dp2px(activity, 10)));
            }

            // Always requests page 1; load-more and the 1013 event handle the other pages.
            api.getTeamVideoListForUser(PreferenceUtils.getString("userId", "-1"), 1, 1).enqueue(new Callback<TeamVideoBean>() {
                @Override
                public void onResponse(Call<TeamVideoBean> call, Response<TeamVideoBean> response) {
                    TeamVideoBean bean = response.body();
                    if (bean != null && bean.isSuccess()) {
                        // The server's list object becomes videoList and is handed to the new
                        // adapter, so the fragment and adapter share it from here on.
                        videoList = bean.getResult();
                        adapter = new NewTopicAdapter(activity, videoList);
                        // Every row callback gets a position and indexes videoList directly, so
                        // the list must not be replaced while the adapter is attached.
                        adapter.setListener(new NewTopicAdapter.OnTopicActionListener() {

                            @Override
                            public void onItemClick(View view, int position) {
                                Intent intent = new Intent(activity, DynamicDetailActivity.class);
                                intent.putExtra("id", "" + videoList.get(position).getId());
                                intent.putExtra("scroll", false);
                                startActivity(intent);
                            }

                            @Override
                            public void onItemHolderClick(NewTopicAdapter.Style1Holder holder, int position) {
                                api.addNewsReadCount(videoList.get(position).getId() + "", 4).enqueue(new Callback<RequestFailBean>() {
                                    @Override
                                    public void onResponse(Call<RequestFailBean> call, Response<RequestFailBean> response) {
                                    }

                                    @Override
                                    public void onFailure(Call<RequestFailBean> call, Throwable t) {

                                    }
                                });
                            }

                            @Override
                            public void onLikeClick(NewTopicAdapter.Style1Holder holder, int position) {
                                if (LoginGuard.checkLogin(activity, true)) {
                                    // The item is captured at tap time, so the later callbacks
                                    // update this object even if rows move or the list is reloaded
                                    // meanwhile.
                                    TeamVideoBean.ResultBean item = videoList.get(position);
                                    if (item.getCanVote() == 1) {
                                        // Step one fetches a one-time token, signed with the
                                        // fragment's userId, randomIndex and secret.
                                        api.getCommonString(userId, 2, randomIndex, secret).enqueue(new Callback<CheckVerificatonBean>() {
                                            @Override
                                            public void onResponse(Call<CheckVerificatonBean> call, Response<CheckVerificatonBean> response) {
                                                CheckVerificatonBean bean = response.body();
                                                if (bean != null && bean.isSuccess()) {
                                                    String token = bean.getResult();
                                                    // Example: team 7, token "abc", index 2 gives
                                                    // encrypt("7abc" + hashTable[2]). The same
                                                    // randomIndex goes with the vote, so both steps
                                                    // refer to the same hashTable entry.
                                                    String voteSecret = EncryptUtils.encrypt(item.getTeamId() + token + MainActivity.hashTable[randomIndex]);
                                                    api.voteForTeamVideo(item.getTeamId(), "" + item.getId(), userId, randomIndex, voteSecret).enqueue(new Callback<VoteBean>() {
                                                        @Override
                                                        public void onResponse(Call<VoteBean> call, Response<VoteBean> response) {
                                                            VoteBean bean = response.body();
                                                            if (bean != null && bean.isSuccess()) {
                                                                VoteBean.ResultBean result = bean.getResult();
                                                                VoteBean.ResultBean.AdvInfoBean advInfo = result.getAdvInfo();
                                                                // Everything shown after a vote, including the
                                                                // incremented vote count, happens only when the
                                                                // response carries advInfo.
                                                                if (advInfo != null) {
                                                                    View view = getLayoutInflater().inflate(R.layout.popu_view_vote_success, null);

                                                                    CircleImageView circleImageView = view.findViewById(R.id.circleImageView);
                                                                    // The avatar is the stored photoPath appended to the
                                                                    // image base URL; head_portrait is shown if it fails
                                                                    // to load.
                                                                    Glide.with(activity).load(ApiUrls.imageBaseUrl + PreferenceUtils.getString("photoPath", "")).error(R.drawable.head_portrait).into(circleImageView);

                                                                    ImageView helpVote = view.findViewById(R.id.help_vote);
                                                                    // Opens a share sheet for a canvassing page. Its URL
                                                                    // carries the user id, advInfo's id as teamId, and
                                                                    // the current randomIndex and secret.
                                                                    helpVote.setOnClickListener(new View.OnClickListener() {
                                                                        @Override
                                                                        public void onClick(View v) {
                                                                            final ShareBoardConfig config = new ShareBoardConfig();
                                                                            config.setTitleVisibility(false);
                                                                            config.setIndicatorVisibility(false);

                                                                            final UMImage image = new UMImage(activity, R.mipmap.ic_launcher);

                                                                            // The URL is built when helpVote is tapped, so it
                                                                            // uses the secret and randomIndex in place at that
                                                                            // moment.
                                                                            final UMWeb web = new UMWeb(ApiUrls.apiBaseUrl + "/invitation/canvassing.html?userId=" + userId + "&teamId=" + advInfo.getId() + "&index=" + randomIndex + "&secret=" + secret + "&acntype=2");
                                                                            web.setTitle(CheerMessages.randomVote());//标题
                                                                            web.setThumb(image);  //缩略图
                                                                            web.setDescription(CheerMessages.pkSlogan);//描述

                                                                            View view = getLayoutInflater().inflate(R.layout.popu_view_my_share, null);

                                                                            ImageView weixinShare = view.findViewById(R.id.weixin_share);
                                                                            weixinShare.setOnClickListener(new View.OnClickListener() {
                                                                                @Override
                                                                                public void onClick(View v) {
                                                                                    // Dismisses both the share sheet and the vote popup
                                                                                    // under it before starting the share.
                                                                                    sharePopup.dismiss();
                                                                                    popupWindow.dismiss();
                                                                                    new ShareAction(activity)
                                                                                            .setPlatform(SHARE_MEDIA.WEIXIN)
                                                                                            .withMedia(web)
                                                                                            .setCallback(shareListener)
                                                                                            .share();
                                                                                }
                                                                            });

                                                                            ImageView weixinCircleShare = view.findViewById(R.id.weixin_circle_share);
                                                                            weixinCircleShare.setOnClickListener(new View.OnClickListener() {
                                                                                @Override
                                                                                public void onClick(View v) {
                                                                                    sharePopup.dismiss();
                                                                                    popupWindow.dismiss();
                                                                                    new ShareAction(activity)
                                                                                            .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                                                                            .withMedia(web)
                                                                                            .setCallback(shareListener)
                                                                                            .share();
                                                                                }
                                                                            });

                                                                            TextView cancel = view.findViewById(R.id.cancel);
                                                                            cancel.setOnClickListener(new View.OnClickListener() {
                                                                                @Override
                                                                                public void onClick(View v) {
                                                                                    sharePopup.dismiss();
                                                                                    popupWindow.dismiss();
                                                                                }
                                                                            });

                                                                            // The sheet is stored only after its click handlers
                                                                            // are set; those handlers read sharePopup when
                                                                            // clicked, so they dismiss this sheet as long as no
                                                                            // newer one replaced it.
                                                                            sharePopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                                                                            sharePopup.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#66000000")));
                                                                            sharePopup.setFocusable(true);
                                                                            sharePopup.setOutsideTouchable(true);
                                                                            sharePopup.update();
                                                                            sharePopup.showAtLocation(rl_root, Gravity.CENTER, 0, 0);

                                                                        }
                                                                    });

                                                                    TextView teamName = view.findViewById(R.id.team_name);
                                                                    TextView voteText = view.findViewById(R.id.text1);
                                                                    TextView text2 = view.findViewById(R.id.text2);
                                                                    // voteSuccess "1" shows the team name and adds one
                                                                    // to the vote count. Any other value hides the name
                                                                    // and second line and shows the server's message in
                                                                    // text1.
                                                                    if ("1".equals(result.getVoteSuccess())) {
                                                                        teamName.setText(item.getTeamName());
                                                                        item.setVoteCnt(item.getVoteCnt() + 1);
                                                                        // Updates the row only if the holder still shows
                                                                        // this item. Example: the item is at index 5 but the
                                                                        // holder has been recycled to position 12, so the
                                                                        // text is left alone while the model's count is
                                                                        // still raised.
                                                                        if (holder.getAdapterPosition() == videoList.indexOf(item)) {
                                                                            holder.tv_like.setText(item.getVoteCnt() + "");
                                                                        }
                                                                    } else {
                                                                        teamName.setVisibility(View.GONE);
                                                                        text2.setVisibility(View.GONE);
                                                                        voteText.setText(result.getMessage());
                                                                    }
                                                                    ImageView imageView = view.findViewById(R.id.image_view);
                                                                    // The ad picture opens PromotionalActivity with
                                                                    // advUrl and closes the vote popup.
                                                                    Glide.with(activity).load(ApiUrls.imageBaseUrl + advInfo.getPicturePath()).into(imageView);
                                                                    imageView.setOnClickListener(new View.OnClickListener() {
                                                                        @Override
                                                                        public void onClick(View v) {
                                                                            Intent intent = new Intent(activity, PromotionalActivity.class);
                                                                            intent.putExtra("url", advInfo.getAdvUrl());
                                                                            startActivity(intent);
                                                                            popupWindow.dismiss();
                                                                        }
                                                                    });
                                                                    ImageView close = view.findViewById(R.id.close);
                                                                    close.setOnClickListener(new View.OnClickListener() {
                                                                        @Override
                                                                        public void onClick(View v) {
                                                                            popupWindow.dismiss();
                                                                        }
                                                                    });
                                                                    // The vote popup replaces popupWindow, so a later
                                                                    // image preview or vote overwrites it again.
                                                                    popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                                                                    popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#66000000")));
                                                                    popupWindow.setFocusable(true);
                                                                    popupWindow.setOutsideTouchable(true);
                                                                    popupWindow.update();
                                                                    popupWindow.showAtLocation(rl_root, Gravity.CENTER, 0, 0);
                                                                }
                                                            }
                                                        }

                                                        @Override
                                                        public void onFailure(Call<VoteBean> call, Throwable t) {

                                                        }
                                                    });
                                                }
                                            }

                                            @Override
                                            public void onFailure(Call<CheckVerificatonBean> call, Throwable t) {

                                            }
                                        });
                                    } else {
                                        // isClickGood 0 means not yet liked, so tapping adds a
                                        // like; any other value cancels it.
                                        if (0 == item.getIsClickGood()) {
                                            HashMap<String, Object> map = new HashMap<>();
                                            map.put("momentsId", item.getId());
                                            map.put("userId", userId);
                                            api.addClickGood(map).enqueue(new Callback<RequestFailBean>() {
                                                @Override
                                                public void onResponse(Call<RequestFailBean> call, Response<RequestFailBean> response) {
                                                    RequestFailBean bean = response.body();
                                                    if (bean != null && bean.isSuccess()) {

                                                        // Scales the heart 1 → 1.5 → 0.8 → 1 on both axes
                                                        // together over 1000 ms. It starts before the
                                                        // position check, so it plays on this holder even if
                                                        // the row has moved.
                                                        ObjectAnimator scaleX = ObjectAnimator.ofFloat(holder.iv_like, "scaleX", 1f, 1.5f, 0.8f, 1f);
                                                        ObjectAnimator scaleY = ObjectAnimator.ofFloat(holder.iv_like, "scaleY", 1f, 1.5f, 0.8f, 1f);
                                                        AnimatorSet animatorSet = new AnimatorSet();
                                                        animatorSet.play(scaleX).with(scaleY);//两个动画同时开始
                                                        animatorSet.setDuration(1000);
                                                        animatorSet.start();
                                                        item.setIsClickGood(1);
                                                        item.setGoodCnt(item.getGoodCnt() + 1);
                                                        // indexOf is -1 when the item is gone, for example
                                                        // after a 1013 reload cleared the list. The row is
                                                        // also skipped when the holder is bound to another
                                                        // position. In both cases the model is already
                                                        // updated.
                                                        int index = videoList.indexOf(item);
                                                        if (index < 0 || holder.getAdapterPosition() != index) {
                                                            return;
                                                        }
                                                        // isClickGood was just set to 1, so the selected
                                                        // icon and theme color are the branch taken here.
                                                        if (item.getIsClickGood() == 1) {
                                                            holder.iv_like.setImageResource(R.drawable.like_icon_selected);
                                                            holder.tv_like.setTextColor(activity.getResources().getColor(R.color.theme_color));
                                                        } else {
                                                            holder.iv_like.setImageResource(R.drawable.like_icon);
                                                            holder.tv_like.setTextColor(activity.getResources().getColor(R.color.subheadColor));
                                                        }
                                                        holder.tv_like.setText(item.getGoodCnt() + "");

                                                    }
                                                }

                                                @Override
                                                public void onFailure(Call<RequestFailBean> call, Throwable t) {

                                                }
                                            });
                                        } else {
                                            HashMap<String, Object> map = new HashMap<>();
                                            map.put("momentsId", item.getId());
                                            map.put("userId", userId);
                                            api.cancelClickGood(map).enqueue(new Callback<RequestFailBean>() {
                                                @Override
                                                public void onResponse(Call<RequestFailBean> call, Response<RequestFailBean> response) {
                                                    RequestFailBean bean = response.body();
                                                    if (bean != null && bean.isSuccess()) {
                                                        // Example: goodCnt 1 becomes 0 and the label shows
                                                        // "赞" instead of a number; at 3 it becomes 2 and
                                                        // shows "2".
                                                        item.setIsClickGood(0);
                                                        item.setGoodCnt(item.getGoodCnt() - 1);
                                                        int index = videoList.indexOf(item);
                                                        if (index < 0 || holder.getAdapterPosition() != index) {
                                                            return;
                                                        }
                                                        if (item.getGoodCnt() > 0) {
                                                            holder.tv_like.setText(item.getGoodCnt() + "");
                                                        } else {
                                                            holder.tv_like.setText("赞");
                                                        }
                                                        // isClickGood was just set to 0, so the unselected
                                                        // icon and subhead color are the branch taken here.
                                                        if (item.getIsClickGood() == 1) {
                                                            holder.iv_like.setImageResource(R.drawable.like_icon_selected);
                                                            holder.tv_like.setTextColor(activity.getResources().getColor(R.color.theme_color));
                                                        } else {
                                                            holder.iv_like.setImageResource(R.drawable.like_icon);
                                                            holder.tv_like.setTextColor(activity.getResources().getColor(R.color.subheadColor));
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
                            }

                            @Override
                            public void onCommentClick(View view, int position) {
                                Intent intent = new Intent(activity, DynamicDetailActivity.class);
                                intent.putExtra("id", "" + videoList.get(position).getId());
                                intent.putExtra("scroll", true);
                                startActivity(intent);
                            }

                            @Override
                            public void onShareClick(NewTopicAdapter.Style1Holder holder, int position) {
                                final ShareBoardConfig config = new ShareBoardConfig();
                                config.setTitleVisibility(false);
                                config.setIndicatorVisibility(false);

                                final UMImage image = new UMImage(activity, R.mipmap.ic_launcher);

                                final UMWeb web = new UMWeb(ApiUrls.apiBaseUrl + "/invitation/groundShare/comment.html?id=" + videoList.get(position).getId());
                                web.setTitle("嗨，@" + videoList.get(position).getUserChName() + "发了一个超有趣的动态，快来看看！");//标题
                                web.setThumb(image);  //缩略图
                                if (TextUtils.isEmpty(videoList.get(position).getVideoDisc())) {
                                    web.setDescription("更多关于运动的那些新鲜事，快来操场围观！");
                                } else {
                                    web.setDescription(holder.disc.getText().toString());//描述
                                }

                                View view = getLayoutInflater().inflate(R.layout.popu_view_my_share, null);

                                ImageView weixinShare = view.findViewById(R.id.weixin_share);
                                weixinShare.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Dismisses the sheet, reports a share with type 7, then
                                        // starts the share. The report is sent before the share
                                        // and no matter how it ends.
                                        sharePopup.dismiss();
                                        api.addNewsReadCount(videoList.get(position).getId() + "", 7).enqueue(new Callback<RequestFailBean>() {
                                            @Override
                                            public void onResponse(Call<RequestFailBean> call, Response<RequestFailBean> response) {
                                                RequestFailBean bean = response.body();
                                                if (bean != null && bean.isSuccess()) {
                                                    // On success it raises the shareCnt of the row at
                                                    // the position captured when the sheet opened, and
                                                    // writes it to that holder.
                                                    videoList.get(position).setShareCnt(videoList.get(position).getShareCnt() + 1);
                                                    holder.share_cnt.setText(videoList.get(position).getShareCnt() + "");
                                                }
                                            }

                                            @Override
                                            public void onFailure(Call<RequestFailBean> call, Throwable t) {

                                            }
                                        });
                                        new ShareAction(activity)
                                                .setPlatform(SHARE_MEDIA.WEIXIN)
                                                .withMedia(web)
                                                .setCallback(shareListener)
                                                .share();
                                    }
                                });

                                ImageView weixinCircleShare = view.findViewById(R.id.weixin_circle_share);
                                weixinCircleShare.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Same as the WEIXIN button, but shares to
                                        // SHARE_MEDIA.WEIXIN_CIRCLE.
                                        sharePopup.dismiss();
                                        api.addNewsReadCount(videoList.get(position).getId() + "", 7).enqueue(new Callback<RequestFailBean>() {
                                            @Override
                                            public void onResponse(Call<RequestFailBean> call, Response<RequestFailBean> response) {
                                                RequestFailBean bean = response.body();
                                                if (bean != null && bean.isSuccess()) {
                                                    videoList.get(position).setShareCnt(videoList.get(position).getShareCnt() + 1);
                                                    holder.share_cnt.setText(videoList.get(position).getShareCnt() + "");
                                                }
                                            }

                                            @Override
                                            public void onFailure(Call<RequestFailBean> call, Throwable t) {

                                            }
                                        });
                                        new ShareAction(activity)
                                                .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                                .withMedia(web)
                                                .setCallback(shareListener)
                                                .share();
                                    }
                                });

                                TextView cancel = view.findViewById(R.id.cancel);
                                cancel.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Cancel only closes the sheet; nothing is reported.
                                        sharePopup.dismiss();
                                    }
                                });

                                sharePopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                                sharePopup.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#66000000")));
                                sharePopup.setFocusable(true);
                                sharePopup.setOutsideTouchable(true);
                                sharePopup.update();
                                sharePopup.showAtLocation(rl_root, Gravity.CENTER, 0, 0);
                            }

                            @Override
                            public void onImageClick(int position, int index) {
                                View view = getLayoutInflater().inflate(R.layout.popup_preview, null);
                                ViewPager pager = view.findViewById(R.id.viewpager);
                                pager.setAdapter(new PreviewPagerAdapter2(activity, videoList.get(position).getTeamImageList()));
                                pager.setCurrentItem(index);
                                pager.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Dismisses whatever popupWindow holds when clicked,
                                        // normally this preview.
                                        if (popupWindow != null) {
                                            popupWindow.dismiss();
                                        }
                                    }
                                });
                                popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                                popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#000000")));
                                popupWindow.setFocusable(true);
                                popupWindow.setOutsideTouchable(true);
                                popupWindow.update();
                                popupWindow.showAtLocation(rl_root, Gravity.CENTER, 0, 0);
                                api.addNewsReadCount(videoList.get(position).getId() + "", 4).enqueue(new Callback<RequestFailBean>() {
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
                                Intent intent = new Intent(activity, MyDynamicActivity.class);
                                intent.putExtra("operUserId", "" + videoList.get(position).getOperUserId());
                                startActivity(intent);
                            }

                            @Override
                            public void onDeleteClick(View view, int position) {
                                new CommomDialog(activity, R.style.Dialog, "确定删除吗？", new CommomDialog.DialogClickListener() {
                                    @Override
                                    public void onClick(Dialog dialog, boolean confirm) {
                                        if (confirm) {
                                            dialog.dismiss();
                                            // The item is captured before the requests, so the
                                            // removal below targets this post even if the list
                                            // changes while they run.
                                            final TeamVideoBean.ResultBean item = videoList.get(position);
                                            api.getCommonString(userId, 2, randomIndex, secret).enqueue(new Callback<CheckVerificatonBean>() {
                                                @Override
                                                public void onResponse(Call<CheckVerificatonBean> call, Response<CheckVerificatonBean> response) {
                                                    CheckVerificatonBean bean = response.body();
                                                    if (bean != null && bean.isSuccess()) {
                                                        String token = bean.getResult();
                                                        String secret = EncryptUtils.encrypt(item.getId() + token + MainActivity.hashTable[randomIndex]);
                                                        // Posts of type 1 send a null video name; any other
                                                        // type sends its current videoName. Both send 0 as
                                                        // the fourth argument.
                                                        if (item.getType() == 1) {
                                                            deleteCall = api.updateTeamVideo(userId, item.getId(), null, 0, randomIndex, secret);
                                                        } else {
                                                            deleteCall = api.updateTeamVideo(userId, item.getId(), item.getVideoName(), 0, randomIndex, secret);
                                                        }
                                                        deleteCall.enqueue(new Callback<CheckVerificatonBean>() {
                                                            @Override
                                                            public void onResponse(Call<CheckVerificatonBean> call, Response<CheckVerificatonBean> response) {
                                                                CheckVerificatonBean bean = response.body();
                                                                if (bean != null && bean.isSuccess()) {
                                                                    // Removes the post captured at click time, by id
                                                                    // since a refresh replaces the list's objects,
                                                                    // then redraws the whole list.
                                                                    for (int i = 0; i < videoList.size(); i++) {
                                                                        // Ids are compared, not object identity, and only
                                                                        // the first match is removed.
                                                                        if (videoList.get(i).getId() == item.getId()) {
                                                                            videoList.remove(i);
                                                                            break;
                                                                        }
                                                                    }
                                                                    if (adapter != null) {
                                                                        adapter.notifyDataSetChanged();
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
                                        } else {//取消
                                            dialog.dismiss();
                                        }
                                    }
                                }).setNegativeButton("取消").setPositiveButton("确定").show();
                            }

                            @Override
                            public void onTeamClick(View view, int position) {
                                isTeamMember = false;
                                int teamId = videoList.get(position).getTeamId();
                                for (TeamMemberBean.ResultBean bean : teamMembers) {
                                    if (bean.getTeamId() == teamId) {
                                        isTeamMember = true;
                                    }
                                }
                                if (!isTeamMember) {
                                    TeamDetailActivity.start(activity, teamId + "");
                                } else {
                                    Intent intent = new Intent(activity, MyTeamActivity.class);
                                    intent.putExtra("teamId", teamId);
                                    startActivity(intent);
                                }
                            }

                            @Override
                            public void onAttentionClick(NewTopicAdapter.Style1Holder holder, int position) {
                                if (LoginGuard.checkLogin(activity, true)) {
                                    api.addOrEditAttention(userId, videoList.get(position).getOperUserId(), 1).enqueue(new Callback<AttentionResultBean>() {
                                        @Override
                                        public void onResponse(Call<AttentionResultBean> call, Response<AttentionResultBean> response) {
                                            AttentionResultBean bean = response.body();
                                            if (bean != null && bean.isSuccess()) {
                                                AttentionResultBean.ResultBean result = bean.getResult();
                                                if (result != null) {
                                                    String attention = result.getIsAttention();
                                                    if (!TextUtils.isEmpty(attention)) {
                                                        switch (attention) {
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
                            }
                        });
                        // The adapter is attached only after page 1 succeeds. Until then the
                        // RecyclerView has a layout manager but no adapter, and load-more keeps
                        // retrying page 1.
                        recyclerView.setAdapter(adapter);
                    }
                }

                @Override
                public void onFailure(Call<TeamVideoBean> call, Throwable t) {
                }
            });
        }
    }

    /**
     * One listener shared by every ShareAction in this fragment, including the vote-popup shares.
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
            // WEIXIN and WEIXIN_CIRCLE succeed silently; every other platform, QQ and QZONE
            // included, shows the same success toast.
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

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // Errors on the two WEIXIN platforms show no toast; other platforms show a failure
            // toast.
            if (platform != SHARE_MEDIA.WEIXIN && platform != SHARE_MEDIA.WEIXIN_CIRCLE) {
                ToastUtil.showToast(activity, "分享失败", Toast.LENGTH_LONG);
            }
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            // Follows the same rule as onError: no toast for WEIXIN or WEIXIN_CIRCLE.
            if (platform != SHARE_MEDIA.WEIXIN && platform != SHARE_MEDIA.WEIXIN_CIRCLE) {
                ToastUtil.showToast(activity, "分享取消", Toast.LENGTH_LONG);
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in getLayoutId, so the fragment stops receiving events once
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessage event) {
        if (event != null) {
            if (event.getType() == 1013) {
                // page is reset before the request is sent. Example: after three pages (page 3),
                // the next load-more asks for page 2 again.
                page = 1;
                api.getTeamVideoListForUser(PreferenceUtils.getString("userId", "-1"), 1, 1).enqueue(new Callback<TeamVideoBean>() {
                    @Override
                    public void onResponse(Call<TeamVideoBean> call, Response<TeamVideoBean> response) {
                        TeamVideoBean bean = response.body();
                        if (bean != null && bean.isSuccess()) {
                            List<TeamVideoBean.ResultBean> result = bean.getResult();
                            if (videoList != null) {
                                // Clearing and refilling in place keeps the adapter bound to this
                                // list. If no adapter exists yet, the list is filled without one,
                                // which the load-more retry above clears before loading page 1
                                // again.
                                videoList.clear();
                                videoList.addAll(result);
                                // The adapter is only notified while the host activity is not
                                // finishing and an adapter exists.
                                if (!activity.isFinishing() && adapter != null) {
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<TeamVideoBean> call, Throwable t) {

                    }
                });
            }
        }
    }
}
