/*
 * Shows a paged ranking of teams for one match and lets a logged-in user vote for a team, then
 * share a canvassing link. initData reads matchId and themeTitle from the launching Intent, loads
 * page 1 into the RecyclerView and turns on pull-up loading, which appends later pages to the same
 * rankingList. onResume recomputes userId, a random voteIndex and a secret derived from
 * MainActivity.hashTable; a click on a row uses those three values to fetch a verification string,
 * sign the vote and send it. When the vote reply carries advInfo, a full-screen popup shows the
 * outcome and an ad image, and its help button opens a second popup that shares through
 * ShareAction, with results reported to shareListener.
 */
package com.valletix.sports.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.valletix.sports.R;
import com.valletix.sports.adapter.TopicRankingRecyclerViewAdapter;
import com.valletix.sports.api.ApiService;
import com.valletix.sports.api.ApiUrls;
import com.valletix.sports.base.BaseActivity;
import com.valletix.sports.bean.CheckVerificatonBean;
import com.valletix.sports.bean.RankingBean;
import com.valletix.sports.bean.TeamMemberBean;
import com.valletix.sports.bean.VoteBean;
import com.valletix.sports.utils.CheerMessages;
import com.valletix.sports.utils.DensityUtils;
import com.valletix.sports.utils.EncryptUtils;
import com.valletix.sports.utils.LoginGuard;
import com.valletix.sports.utils.PreferenceUtils;
import com.valletix.sports.utils.RetrofitProvider;
import com.valletix.sports.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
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
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * 话题排行榜页面，可为队伍投票并分享拉票
 */
public class TopicRankingActivity extends BaseActivity {


    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.footer)
    ClassicsFooter footer;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Page number of the last ranking page requested; page 1 comes from loadRankingList, and each
     * pull-up increments it before the request and rolls it back if the request fails.
     */
    private int pageNo = 1;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txt_bar_title)
    TextView txt_bar_title;
    @BindView(R.id.rl_root)
    RelativeLayout rl_root;
    /**
     * Title passed in by the launching Intent; shown in the toolbar and passed on to the search
     * screen.
     */
    private String themeTitle;
    /**
     * Share sheet opened from the vote popup; it is only created once the help button is tapped,
     * and its buttons also close voteSuccessPopup.
     */
    private PopupWindow sharePopup;

    @BindView(R.id.tv_hint)
    TextView tv_hint;

    private Retrofit retrofit;
    private ApiService apiService;
    /**
     * Rows shown by the adapter; loadRankingList replaces the reference with the page 1 result
     * (which may be null), and later pages are appended with addAll. Vote clicks index into it by
     * adapter position.
     */
    private List<RankingBean.ResultBean> rankingList = new ArrayList<>();
    /**
     * Filled by requestTeamMembers on each onResume when the server reports success; left
     * unchanged otherwise.
     */
    private List<TeamMemberBean.ResultBean> teamMembers = new ArrayList<>();
    int totalCount;
    /**
     * Match whose ranking is listed; 0 when the Intent has no "matchId" extra. It is sent with
     * every ranking request and forwarded to the search screen.
     */
    int matchId;
    /**
     * Stays null until page 1 returns a non-empty list; the load-more listener treats null as
     * "first page not loaded yet" and retries page 1.
     */
    TopicRankingRecyclerViewAdapter adapter;
    /**
     * 投票成功的弹框
     */
    private PopupWindow voteSuccessPopup;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_topic_ranking;
    }

    @Override
    protected void initData() {
        // The ApiService proxy must exist before loadRankingList runs below, since that method
        // calls it immediately.
        retrofit = RetrofitProvider.getRetrofit();
        apiService = retrofit.create(ApiService.class);
        Intent intent = getIntent();
        matchId = intent.getIntExtra("matchId", 0);
        themeTitle = intent.getStringExtra("themeTitle");
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        // Divider between rows: the line colour, 0 horizontal inset and a height of 1dp converted
        // to pixels for the device density.
        recyclerview.addItemDecoration(new DefaultItemDecoration(getResources().getColor(R.color.line), 0, DensityUtils.dp2px(this, 1.0F)));
        txt_bar_title.setText(themeTitle);

        // The page 1 request is asynchronous; initRefresh can be set up after it because the
        // load-more listener checks for a missing adapter itself.
        loadRankingList();

        initRefresh();
    }

    @Override
    protected View getImmersionView() {
        return toolbar;
    }

    /**
     * Identity used for votes and share links; refreshed in onResume, defaulting to "-1" when no
     * "userId" preference is stored.
     */
    private String userId;
    /**
     * Random index into MainActivity.hashTable, chosen anew on each onResume; it is sent with the
     * verification and vote requests so the server can pick the same table entry. With a table of
     * 5 entries it ranges over 0 to 4.
     */
    private int voteIndex;
    /**
     * Hash of userId joined with the table entry at voteIndex; sent with the verification request
     * and embedded in the share URL.
     */
    private String secret;

    @Override
    protected void onResume() {
        super.onResume();
        userId = PreferenceUtils.getString(this, "userId", "-1");
        Random random = new Random();
        // nextInt(length) yields a value from 0 to length - 1, so the array access on the next
        // line stays in range as long as hashTable is not empty.
        voteIndex = random.nextInt(MainActivity.hashTable.length);
        // Recomputed together with voteIndex so the index and the secret always refer to the same
        // table entry.
        secret = EncryptUtils.encrypt(userId + MainActivity.hashTable[voteIndex]);
        requestTeamMembers();
    }

    /**
     * Fetches the team member list for the current user and keeps the result in teamMembers. A
     * null body, a failed result or a network error leaves the previous list in place.
     */
    private void requestTeamMembers() {
        apiService.getTeamMemberList("", userId, "0", 1, 1).enqueue(new Callback<TeamMemberBean>() {
            @Override
            public void onResponse(Call<TeamMemberBean> call, Response<TeamMemberBean> response) {
                TeamMemberBean body = response.body();
                if (body != null) {
                    if (body.isSuccess()) {
                        teamMembers = body.getResult();
                    }
                }
            }

            @Override
            public void onFailure(Call<TeamMemberBean> call, Throwable t) {

            }
        });
    }


    private void initRefresh() {
        // A finish duration of 0 makes the footer disappear as soon as finishLoadMore is called.
        footer.setFinishDuration(0);
        // Pull-down refresh is disabled; only pull-up loading is used on this screen.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refresh) {
                // If page 1 has not produced an adapter yet (empty or failed first load), the
                // pull-up retries page 1 instead of moving to page 2, and the footer is closed at
                // once without waiting for the reply.
                if (adapter == null) {
                    loadRankingList();
                    refresh.finishLoadMore(true);
                    return;
                }
                // Incremented before the request so the map carries the next page; for example
                // after page 1 the request asks for pageNo 2.
                pageNo++;
                HashMap<String, Object> map = new HashMap<>();
                map.put("matchId", matchId);
                map.put("pageNo", pageNo);
                apiService.getTeamRanking(map).enqueue(new Callback<RankingBean>() {
                    @Override
                    public void onResponse(Call<RankingBean> call, Response<RankingBean> response) {
                        RankingBean body = response.body();
                        if (body != null) {
                            if (body.isSuccess()) {
                                List<RankingBean.ResultBean> result = body.getResult();
                                // rankingList can be null when page 1 had no result, and a null
                                // result is skipped so addAll does not receive null.
                                if (rankingList != null && result != null) {
                                    rankingList.addAll(result);
                                }
                                if (adapter != null) {
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        }
                        // An unsuccessful reply rolls pageNo back so the next pull-up asks for the
                        // same page again; for example a failed request for page 3 leaves pageNo
                        // at 2.
                        if (body == null || !body.isSuccess()) {
                            pageNo--;
                        }
                        // Called on every outcome so the footer never stays in its loading state.
                        refresh.finishLoadMore(true);
                    }

                    @Override
                    public void onFailure(Call<RankingBean> call, Throwable t) {
                        pageNo--;
                        refresh.finishLoadMore(true);
                    }
                });
            }
        });
    }


    /**
     * 加载排行榜数据
     */
    private void loadRankingList() {
        // Always requests page 1 for matchId, independent of pageNo, so a retry from the load-more
        // listener does not skip pages.
        HashMap<String, Object> map = new HashMap<>();
        map.put("matchId", matchId);
        map.put("pageNo", 1);
        apiService.getTeamRanking(map).enqueue(new Callback<RankingBean>() {
            @Override
            public void onResponse(Call<RankingBean> call, Response<RankingBean> response) {
                RankingBean body = response.body();
                if (body != null) {
                    if (body.isSuccess()) {
                        // The reply can arrive after the user has left; if the activity is
                        // finishing, no views are touched and no adapter is created.
                        if (!isFinishing()) {
                            // The server message is shown above the list as a hint.
                            tv_hint.setText(body.getMessage());
                            // The reference is replaced rather than cleared, so rankingList holds
                            // whatever getResult returns, including null.
                            rankingList = body.getResult();
                            // With a null or empty result no adapter is created, which leaves the
                            // list blank and lets the next pull-up retry page 1.
                            if (rankingList != null && rankingList.size() > 0) {
                                if (!isFinishing()) {
                                    adapter = new TopicRankingRecyclerViewAdapter(TopicRankingActivity.this, rankingList);
                                    adapter.setOnItemClickListener(new TopicRankingRecyclerViewAdapter.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(View view, int position) {
                                            // The vote chain only starts for a logged-in user;
                                            // checkLogin is passed true as its second argument.
                                            if (LoginGuard.checkLogin(TopicRankingActivity.this, true)) {
                                                //请求校验码
                                                apiService.getCommonString(userId, 2, voteIndex, secret).enqueue(new Callback<CheckVerificatonBean>() {
                                                    @Override
                                                    public void onResponse(Call<CheckVerificatonBean> call, Response<CheckVerificatonBean> response) {
                                                        CheckVerificatonBean checkVerificatonBean = response.body();
                                                        if (checkVerificatonBean != null) {
                                                            if (checkVerificatonBean.isSuccess()) {
                                                                // Verification string issued by the server; it is
                                                                // only used to build the vote signature below.
                                                                String result = checkVerificatonBean.getResult();
                                                                // The signature hashes the team id, the verification
                                                                // string and the same hashTable entry as secret, so
                                                                // a different voteIndex would give a different
                                                                // signature.
                                                                String sign = EncryptUtils.encrypt(rankingList.get(position).getId() + result + MainActivity.hashTable[voteIndex]);
                                                                //投票
                                                                apiService.voteForTeamVideo(rankingList.get(position).getId(),
                                                                        "", userId, voteIndex, sign).enqueue(new Callback<VoteBean>() {
                                                                    @Override
                                                                    public void onResponse(Call<VoteBean> call, Response<VoteBean> response) {
                                                                        VoteBean voteBean = response.body();
                                                                        if (voteBean != null) {
                                                                            if (voteBean.isSuccess()) {
                                                                                // The local vote count rises by one only when
                                                                                // voteSuccess is "1"; other results leave the row
                                                                                // unchanged, and only that row is redrawn.
                                                                                if (voteBean.getResult() != null && "1".equals(voteBean.getResult().getVoteSuccess())) {
                                                                                    rankingList.get(position).setVoteCnt(rankingList.get(position).getVoteCnt() + 1);
                                                                                    if (adapter != null) {
                                                                                        adapter.notifyItemChanged(position);
                                                                                    }
                                                                                }
                                                                                final VoteBean.ResultBean voteResult = voteBean.getResult();
                                                                                final VoteBean.ResultBean.AdvInfoBean advInfo = voteResult.getAdvInfo();
                                                                                // The result popup appears only when the reply
                                                                                // includes advInfo; without it the vote finishes
                                                                                // silently apart from the count update above.
                                                                                if (advInfo != null) {
                                                                                    //投票成功
                                                                                    View inflate1 = getLayoutInflater().inflate(R.layout.popu_view_vote_success, null);
                                                                                    CircleImageView circleImage = inflate1.findViewById(R.id.circleImageView);
                                                                                    // Loads the user's photo from the stored "photoPath"
                                                                                    // preference and falls back to the default head
                                                                                    // portrait if loading fails.
                                                                                    Glide.with(TopicRankingActivity.this).load(ApiUrls.imageBaseUrl + PreferenceUtils.getString("photoPath", "")).error(R.drawable.head_portrait).into(circleImage);
                                                                                    ImageView help_vote = inflate1.findViewById(R.id.help_vote);
                                                                                    // The help button builds the canvassing link and
                                                                                    // opens the share sheet on top of the vote popup.
                                                                                    help_vote.setOnClickListener(new View.OnClickListener() {
                                                                                        @Override
                                                                                        public void onClick(View view) {
                                                                                            ShareBoardConfig config = new ShareBoardConfig();
                                                                                            config.setTitleVisibility(false);
                                                                                            config.setIndicatorVisibility(false);
                                                                                            UMImage image = new UMImage(TopicRankingActivity.this, R.mipmap.ic_launcher);
                                                                                            // The link carries userId, the team id from advInfo,
                                                                                            // voteIndex, secret and acntype=2; it is kept in
                                                                                            // webMedia so the share buttons below can send it.
                                                                                            webMedia = new UMWeb(ApiUrls.apiBaseUrl + "/invitation/canvassing.html?userId=" + userId + "&teamId=" + advInfo.getId()
                                                                                                    + "&index=" + voteIndex + "&secret=" + secret + "&acntype=2");
                                                                                            // The title is a randomly chosen cheer message, so
                                                                                            // repeated shares can carry different titles.
                                                                                            webMedia.setTitle(CheerMessages.randomVote());//标题
                                                                                            webMedia.setThumb(image);  //缩略图
                                                                                            webMedia.setDescription(CheerMessages.pkSlogan);//描述
                                                                                            View inflate = getLayoutInflater().inflate(R.layout.popu_view_my_share, null);
                                                                                            ImageView weixin_share = inflate.findViewById(R.id.weixin_share);
                                                                                            weixin_share.setOnClickListener(new View.OnClickListener() {
                                                                                                @Override
                                                                                                public void onClick(View view) {
                                                                                                    // Both popups are closed before sharing so neither
                                                                                                    // remains visible when the app returns from the
                                                                                                    // sharing app.
                                                                                                    sharePopup.dismiss();
                                                                                                    voteSuccessPopup.dismiss();
                                                                                                    new ShareAction(TopicRankingActivity.this).setPlatform(SHARE_MEDIA.WEIXIN)
                                                                                                            .withMedia(webMedia)
                                                                                                            .setCallback(shareListener)
                                                                                                            .share();
                                                                                                }
                                                                                            });
                                                                                            ImageView weixin_circle_share = inflate.findViewById(R.id.weixin_circle_share);
                                                                                            weixin_circle_share.setOnClickListener(new View.OnClickListener() {
                                                                                                @Override
                                                                                                public void onClick(View view) {
                                                                                                    sharePopup.dismiss();
                                                                                                    voteSuccessPopup.dismiss();
                                                                                                    new ShareAction(TopicRankingActivity.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                                                                                            .withMedia(webMedia)
                                                                                                            .setCallback(shareListener)
                                                                                                            .share();
                                                                                                }
                                                                                            });
                                                                                            TextView tv_cancel = inflate.findViewById(R.id.cancel);
                                                                                            tv_cancel.setOnClickListener(new View.OnClickListener() {
                                                                                                @Override
                                                                                                public void onClick(View view) {
                                                                                                    sharePopup.dismiss();
                                                                                                    voteSuccessPopup.dismiss();
                                                                                                }
                                                                                            });

                                                                                            // Built like the vote popup: full screen with a
                                                                                            // translucent black background, focusable and
                                                                                            // closing on an outside touch, centred on rl_root.
                                                                                            sharePopup = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                                                                                            sharePopup.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#66000000")));
                                                                                            sharePopup.setFocusable(true);
                                                                                            sharePopup.setOutsideTouchable(true);
                                                                                            sharePopup.update();
                                                                                            sharePopup.showAtLocation(rl_root, Gravity.CENTER, 0, 0);
                                                                                        }
                                                                                    });
                                                                                    TextView tv_teamName = inflate1.findViewById(R.id.team_name);
                                                                                    TextView tv1 = inflate1.findViewById(R.id.text1);
                                                                                    TextView tv2 = inflate1.findViewById(R.id.text2);

                                                                                    // A successful vote shows the team name; otherwise
                                                                                    // the team name and second text are hidden and the
                                                                                    // first text shows the server's message instead.
                                                                                    if ("1".equals(voteResult.getVoteSuccess())) {
                                                                                        tv_teamName.setText(rankingList.get(position).getTeamName());
                                                                                    } else {
                                                                                        tv_teamName.setVisibility(View.GONE);
                                                                                        tv2.setVisibility(View.GONE);
                                                                                        tv1.setText(voteResult.getMessage());
                                                                                    }
                                                                                    ImageView imageView = inflate1.findViewById(R.id.image_view);
                                                                                    // The ad image is loaded from the image base URL
                                                                                    // plus the picture path; tapping it opens
                                                                                    // PromotionalActivity with the ad's URL and closes
                                                                                    // the popup.
                                                                                    Glide.with(TopicRankingActivity.this).load(ApiUrls.imageBaseUrl + advInfo.getPicturePath()).into(imageView);
                                                                                    imageView.setOnClickListener(new View.OnClickListener() {
                                                                                        @Override
                                                                                        public void onClick(View view) {
                                                                                            Intent intent = new Intent(TopicRankingActivity.this, PromotionalActivity.class);
                                                                                            intent.putExtra("url", advInfo.getAdvUrl());
                                                                                            startActivity(intent);
                                                                                            voteSuccessPopup.dismiss();
                                                                                        }
                                                                                    });
                                                                                    ImageView iv_close = inflate1.findViewById(R.id.close);
                                                                                    iv_close.setOnClickListener(new View.OnClickListener() {
                                                                                        @Override
                                                                                        public void onClick(View view) {
                                                                                            voteSuccessPopup.dismiss();
                                                                                        }
                                                                                    });
                                                                                    // Full-screen popup with a 40% opaque black
                                                                                    // background (alpha 0x66); being focusable and
                                                                                    // outside-touchable lets a touch outside its content
                                                                                    // or the back key close it.
                                                                                    voteSuccessPopup = new PopupWindow(inflate1, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                                                                                    voteSuccessPopup.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#66000000")));
                                                                                    voteSuccessPopup.setFocusable(true);
                                                                                    voteSuccessPopup.setOutsideTouchable(true);
                                                                                    voteSuccessPopup.update();
                                                                                    // rl_root is the anchor; the popup is centred over
                                                                                    // the whole screen because it is MATCH_PARENT in
                                                                                    // both directions.
                                                                                    voteSuccessPopup.showAtLocation(rl_root, Gravity.CENTER, 0, 0);
                                                                                }
                                                                            }
                                                                        }
                                                                    }

                                                                    @Override
                                                                    public void onFailure(Call<VoteBean> call, Throwable t) {
                                                                        // Reached on a network failure of the vote request;
                                                                        // an unsuccessful vote reply does not show this
                                                                        // toast.
                                                                        ToastUtil.showToast(TopicRankingActivity.this, "投票失败，请检查网络", Toast.LENGTH_LONG);
                                                                    }
                                                                });
                                                            }
                                                        }
                                                    }

                                                    @Override
                                                    public void onFailure(Call<CheckVerificatonBean> call, Throwable t) {
                                                        // Network failure while fetching the verification
                                                        // string; a reply without success stops the chain
                                                        // with no message.
                                                        ToastUtil.showToast(TopicRankingActivity.this, "投票失败，请检查网络", Toast.LENGTH_LONG);
                                                    }
                                                });
                                            }
                                        }
                                    });
                                    // The adapter is attached only here, after the click listener
                                    // is set, so every row click goes through the vote chain.
                                    recyclerview.setAdapter(adapter);
                                }
                            }

                        }
                    }

                }
            }

            // A failed page 1 request leaves adapter null, so the next pull-up retries page 1.
            @Override
            public void onFailure(Call<RankingBean> call, Throwable t) {

            }
        });


    }

    /**
     * Handles the back and search views bound by TopicRankingActivity_ViewBinding.
     */
    @OnClick({R.id.rl_back, R.id.ll_search})
    void click(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.ll_search:
                // The search screen receives the same matchId and themeTitle so it searches within
                // this ranking.
                Intent intent = new Intent(this, SearchTopicRankingActivity.class);
                intent.putExtra("matchId", matchId);
                intent.putExtra("themeTitle", themeTitle);
                startActivity(intent);
                break;
            default:
        }
    }


    /**
     * Set by the help button before the share sheet opens and read by the share buttons, so it
     * always holds the most recently built link.
     */
    private UMWeb webMedia;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the share SDK so it can complete the share and call
        // shareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Shows toasts for share results: no toast for WEIXIN or WEIXIN_CIRCLE, and "分享成功" for every
     * other platform on success, whichever branch is taken.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            if (platform != SHARE_MEDIA.WEIXIN) {
                if (platform == SHARE_MEDIA.QQ) {
                    ToastUtil.showToast(TopicRankingActivity.this, "分享成功", Toast.LENGTH_LONG);
                } else if (platform != SHARE_MEDIA.WEIXIN_CIRCLE) {

                    if (platform == SHARE_MEDIA.QZONE) {

                        ToastUtil.showToast(TopicRankingActivity.this, "分享成功", Toast.LENGTH_LONG);
                    } else {

                        ToastUtil.showToast(TopicRankingActivity.this, "分享成功", Toast.LENGTH_LONG);
                    }
                }
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // Errors from WEIXIN and WEIXIN_CIRCLE produce no toast; any other platform shows
            // "分享失败".
            if (platform != SHARE_MEDIA.WEIXIN && platform != SHARE_MEDIA.WEIXIN_CIRCLE) {
                ToastUtil.showToast(TopicRankingActivity.this, "分享失败", Toast.LENGTH_LONG);
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            // Cancels from WEIXIN and WEIXIN_CIRCLE produce no toast; any other platform shows
            // "分享取消".
            if (platform != SHARE_MEDIA.WEIXIN && platform != SHARE_MEDIA.WEIXIN_CIRCLE) {

                ToastUtil.showToast(TopicRankingActivity.this, "分享取消", Toast.LENGTH_LONG);
            }
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {
        }
    };
}
