/*
 * Shows one match's vote page: the banner, title and remark from the "data" intent extra, above a
 * two-column grid of entered teams that pull-to-refresh reloads and load-more extends. onResume
 * renews the user id, a random key index and a request secret, and reloads the user's teams, which
 * decide whether tapping a team opens MyTeamActivity or TeamDetailActivity. A vote runs two
 * chained requests. The first fetches a verification string and the second casts the vote with a
 * secret built from it. Afterwards the page may show an advert popup with share options and adds
 * one to the team's local count. applyList, pageNo and adapter are shared by the first-page load,
 * load-more and the vote callbacks.
 */
package com.valletix.sports.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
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
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.valletix.sports.R;
import com.valletix.sports.adapter.VoteCompetitionDetailAdapter;
import com.valletix.sports.api.ApiService;
import com.valletix.sports.api.ApiUrls;
import com.valletix.sports.base.BaseActivity;
import com.valletix.sports.bean.CheckVerificatonBean;
import com.valletix.sports.bean.CompetitionBean;
import com.valletix.sports.bean.PersonApplyBean;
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
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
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
import java.util.Map;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * 比赛投票详情
 */

public class VoteCompetitionDetailActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.rl_back)
    RelativeLayout rl_back;


    @BindView(R.id.share)
    ImageView share;


    @BindView(R.id.ll_root)
    LinearLayout ll_root;


    @BindView(R.id.txt_bar_title)
    TextView txt_bar_title;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.name)
    TextView name;

    @BindView(R.id.competition_introduction)
    TextView competition_introduction;

    @BindView(R.id.advertising_map)
    ImageView advertising_map;

    /**
     * Popup shown after a vote whose reply carries advert info. The share popup's buttons also
     * dismiss it.
     */
    private PopupWindow successPopup;

    /**
     * Popup of share targets, opened from the success popup's help_vote image and shown on top of
     * it.
     */
    private PopupWindow sharePopup;
    /**
     * Match passed in as the "data" extra. When it is null, initData sets no header text and loads
     * no teams.
     */
    CompetitionBean.ResultBean match;

    /**
     * Created only when a first-page load returns at least one team. Load-more treats null as
     * meaning nothing has loaded yet.
     */
    VoteCompetitionDetailAdapter adapter;


    /**
     * Index into MainActivity.hashTable. It is picked again in each onResume and sent with both
     * vote requests, next to the secrets built from that entry.
     */
    private int voteIndex;
    /**
     * encrypt(userId + hashTable[voteIndex]) from the latest onResume. The verification request
     * uses it, and so do the share links.
     */
    private String secret;

    /**
     * Read in each onResume. It is "-1" when no id is stored.
     */
    private String userId;
    /**
     * Set on each team tap. It is true when any of the user's teams has the tapped team's id.
     */
    private boolean isTeamMember;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.header)
    ClassicsHeader header;
    @BindView(R.id.footer)
    ClassicsFooter footer;

    /**
     * Teams on screen. loadApplyList replaces this list, load-more appends to it, and vote
     * callbacks index into it by adapter position.
     */
    private List<PersonApplyBean.ResultBean> applyList = new ArrayList<>();
    /**
     * Starts empty and is replaced only by a successful team-member reply. Until then, every team
     * tap is treated as a team the user is not in.
     */
    private List<TeamMemberBean.ResultBean> teamMembers = new ArrayList<>();

    /**
     * Last page requested. Load-more increases it before asking and lowers it again when the
     * request fails or the reply is not successful.
     */
    private int pageNo = 1;

    private Retrofit retrofit;
    private ApiService api;
    private int pageCount;

    @Override
    protected View getImmersionView() {
        return toolbar;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vote_competition_detail;
    }

    @Override
    protected void initData() {

        // Makes the top-bar share icon visible. click() sends its taps to SearchVoteTeamActivity.
        share.setVisibility(View.VISIBLE);

        // Two team cards per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));

        // Spacing between cards is drawn in #F8F8F8, with 12 dp and 0 as the decoration's two size
        // arguments.
        recyclerView.addItemDecoration(new DefaultItemDecoration(Color.parseColor("#F8F8F8"), DensityUtils.dp2px(this,
                12),0));


        // api must exist before loadApplyList below uses it.
        retrofit = RetrofitProvider.getRetrofit();
        api = retrofit.create(ApiService.class);

        // Null when the extra is missing. In that case no banner, title, remark or team list is
        // loaded.
        match = (CompetitionBean.ResultBean) getIntent().getSerializableExtra("data");

        if (match != null) {

            txt_bar_title.setText(match.getMatchTitle());
            // The banner path is appended to ApiUrls.imageBaseUrl. If the load fails, colorGray7
            // is shown instead.
            Glide.with(this)
                    .load(ApiUrls.imageBaseUrl + match.getMatchImgurl())
                    .error(R.color.colorGray7)
                    .centerCrop()
                    .into(advertising_map);


            name.setText(match.getMatchTitle());

            // An empty or null remark hides the introduction view instead of leaving a blank
            // block.
            if (TextUtils.isEmpty(match.getMatchRemark())) {
                competition_introduction.setVisibility(View.GONE);
            } else {
                competition_introduction.setVisibility(View.VISIBLE);
                competition_introduction.setText(match.getMatchRemark());
            }
            loadApplyList();
        }

        // Refresh listeners are attached whether or not a match was passed.
        initRefresh();

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every return to the screen, so a login made elsewhere is picked up before the
        // next vote.
        userId = PreferenceUtils.getString(this, "userId", "-1");

        // pick a random key index and derive the request secret from it
        voteIndex = new Random().nextInt(MainActivity.hashTable.length);
        // Example: if hashTable has 8 entries, voteIndex falls in 0 to 7, and for userId "42" the
        // text encrypted is "42" followed by that entry. Index and secret are replaced together,
        // so every request pairs them consistently.
        secret = EncryptUtils.encrypt(userId + MainActivity.hashTable[voteIndex]);

        // Reloaded here so team taps reflect teams joined or left while the screen was away.
        loadTeamMembers();

    }

    /**
     * Fetches the user's teams with fixed arguments and keeps the result for onItemClick. A failed
     * or unsuccessful reply keeps the previous list.
     */
    private void loadTeamMembers() {
        Call<TeamMemberBean> call = api.getTeamMemberList("", userId, "0", 1, 1);
        call.enqueue(new Callback<TeamMemberBean>() {
            @Override
            public void onResponse(Call<TeamMemberBean> call, Response<TeamMemberBean> response) {
                TeamMemberBean mTeamMemberBean = response.body();
                if (mTeamMemberBean != null && mTeamMemberBean.isSuccess()) {

                    teamMembers = mTeamMemberBean.getResult();
                }
            }

            @Override
            public void onFailure(Call<TeamMemberBean> call, Throwable t) {

            }
        });
    }

    /**
     * Always asks for page 1 of the match's teams with queryType 2. On success it replaces
     * applyList and builds a new adapter with fresh listeners. It does not touch pageNo, so
     * callers reset it. An empty result skips the adapter step, and the grid keeps whatever
     * adapter it had.
     */
    private void loadApplyList() {
        Map<String, Object> map = new HashMap<>();
        map.put("matchId", match.getId());
        map.put("queryType", 2);
        map.put("pageNo", 1);

        Call<PersonApplyBean> call = api.getTeamListByTypeForm(map);
        call.enqueue(new Callback<PersonApplyBean>() {
            @Override
            public void onResponse(Call<PersonApplyBean> call, Response<PersonApplyBean> response) {
                PersonApplyBean mPersonApplyBean = response.body();
                if (mPersonApplyBean != null && mPersonApplyBean.isSuccess()) {
                    applyList = mPersonApplyBean.getResult();

                    if (applyList.size() > 0) {
                        adapter = new VoteCompetitionDetailAdapter(VoteCompetitionDetailActivity.this, applyList);

                        adapter.setItemListener(new VoteCompetitionDetailAdapter.VoteItemListener() {
                            @Override
                            public void onItemClick(View view, int position) {

                                // Reset before the scan so the result of an earlier tap does not
                                // carry over.
                                isTeamMember = false;
                                int teamId = applyList.get(position).getId();
                                // Linear scan over the user's teams. Any matching entry marks
                                // membership, and duplicate entries change nothing.
                                for (TeamMemberBean.ResultBean resultBean : teamMembers) {
                                    if (resultBean.getTeamId() == teamId) {
                                        isTeamMember = true;
                                    }
                                }
                                // A team the user is not in opens TeamDetailActivity with the id
                                // passed as a string. A team the user is in opens MyTeamActivity
                                // with the id as an int extra.
                                if (!isTeamMember) {
                                    TeamDetailActivity.start(VoteCompetitionDetailActivity.this, applyList.get(position).getId() + "");
                                } else {

                                    Intent intent = new Intent(VoteCompetitionDetailActivity.this, MyTeamActivity.class);
                                    intent.putExtra("teamId", applyList.get(position).getId());
                                    startActivity(intent);
                                }

                            }

                            @Override
                            public void onVoteClick(View view, int position) {

                                // The vote stops here when LoginGuard.checkLogin returns false.
                                if (!LoginGuard.checkLogin(VoteCompetitionDetailActivity.this, true)) {
                                    return;
                                }

                                // Kept as finals for the nested callbacks. position is the adapter
                                // position at the moment of the tap.
                                final PersonApplyBean.ResultBean teamInfo = applyList.get(position);
                                final int teamId = teamInfo.getId();

                                // Step one of two asks for a verification string, using the
                                // userId, voteIndex and secret set in onResume.
                                Call<CheckVerificatonBean> call = api.getCommonString(userId, 2, voteIndex, secret);
                                call.enqueue(new Callback<CheckVerificatonBean>() {
                                    @Override
                                    public void onResponse(Call<CheckVerificatonBean> call, Response<CheckVerificatonBean> response) {
                                        CheckVerificatonBean mCheckVerificatonBean = response.body();
                                        if (mCheckVerificatonBean != null && mCheckVerificatonBean.isSuccess()) {
                                            String verifiCation = mCheckVerificatonBean.getResult();
                                            // Step two's secret joins teamId, the verification
                                            // string and the same hashTable entry, then encrypts
                                            // the result. Example: teamId 15 and verification "v"
                                            // give "15v" followed by the entry.
                                            final String secret2 = EncryptUtils.encrypt(teamId + verifiCation + MainActivity.hashTable[voteIndex]);

                                            // Casts the vote with the same voteIndex, so the entry
                                            // behind secret2 is the same one used for the first
                                            // request's secret.
                                            Call<VoteBean> call2 = api.voteForTeamVideo(teamId, "", userId, voteIndex, secret2);
                                            call2.enqueue(new Callback<VoteBean>() {
                                                @Override
                                                public void onResponse(Call<VoteBean> call, Response<VoteBean> response) {
                                                    VoteBean mVoteBean = response.body();
                                                    if (mVoteBean != null && mVoteBean.isSuccess()) {
                                                        VoteBean.ResultBean resultBean = mVoteBean.getResult();
                                                        final VoteBean.ResultBean.AdvInfoBean advInfo = resultBean.getAdvInfo();

                                                        // The popup appears only when the reply carries
                                                        // advert info. Without it, only the count update and
                                                        // redraw below run.
                                                        if (advInfo != null) {

                                                            View successView = getLayoutInflater().inflate(R.layout.popu_view_vote_success, null);

                                                            CircleImageView headImageView = successView.findViewById(R.id.circleImageView);
                                                            // Shows the stored photoPath as the user's avatar,
                                                            // or head_portrait when that load fails.
                                                            Glide.with(VoteCompetitionDetailActivity.this)
                                                                    .load(ApiUrls.imageBaseUrl + PreferenceUtils.getString("photoPath", ""))
                                                                    .error(R.drawable.head_portrait)
                                                                    .into(headImageView);

                                                            ImageView help_vote = successView.findViewById(R.id.help_vote);
                                                            // help_vote builds a share link and opens the share
                                                            // popup over the success popup.
                                                            help_vote.setOnClickListener(new View.OnClickListener() {
                                                                @Override
                                                                public void onClick(View view) {

                                                                    ShareBoardConfig config = new ShareBoardConfig();
                                                                    config.setTitleVisibility(false);
                                                                    config.setIndicatorVisibility(false);


                                                                    UMImage image = new UMImage(VoteCompetitionDetailActivity.this, R.mipmap.ic_launcher);

                                                                    // The link carries userId, the advert info id as
                                                                    // teamId, voteIndex and the onResume secret, with
                                                                    // acntype fixed at 2.
                                                                    final UMWeb web = new UMWeb(ApiUrls.apiBaseUrl + "/invitation/canvassing.html?userId="
                                                                            + userId + "&teamId=" + advInfo.getId() + "&index=" + voteIndex
                                                                            + "&secret=" + secret + "&acntype=2");
                                                                    web.setTitle(CheerMessages.randomVote());//标题
                                                                    web.setThumb(image);  //缩略图
                                                                    web.setDescription(CheerMessages.pkSlogan);//描述


                                                                    View sharePopuView = getLayoutInflater().inflate(R.layout.popu_view_my_share, null);

                                                                    ImageView weixinShare = sharePopuView.findViewById(R.id.weixin_share);
                                                                    // Each share target closes both popups before
                                                                    // passing the link to ShareAction. The outcome
                                                                    // reaches shareListener.
                                                                    weixinShare.setOnClickListener(new View.OnClickListener() {
                                                                        @Override
                                                                        public void onClick(View view) {

                                                                            sharePopup.dismiss();
                                                                            successPopup.dismiss();

                                                                            new ShareAction(VoteCompetitionDetailActivity.this)
                                                                                    .setPlatform(SHARE_MEDIA.WEIXIN)
                                                                                    .withMedia(web)
                                                                                    .setCallback(shareListener).share();

                                                                        }
                                                                    });

                                                                    ImageView weixinCircleShare = sharePopuView.findViewById(R.id.weixin_circle_share);
                                                                    weixinCircleShare.setOnClickListener(new View.OnClickListener() {
                                                                        @Override
                                                                        public void onClick(View view) {
                                                                            sharePopup.dismiss();
                                                                            successPopup.dismiss();

                                                                            new ShareAction(VoteCompetitionDetailActivity.this)
                                                                                    .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                                                                    .withMedia(web)
                                                                                    .setCallback(shareListener).share();

                                                                        }
                                                                    });

                                                                    // Cancel closes both popups and returns straight to
                                                                    // the list.
                                                                    TextView cancelTv = sharePopuView.findViewById(R.id.cancel);
                                                                    cancelTv.setOnClickListener(new View.OnClickListener() {
                                                                        @Override
                                                                        public void onClick(View view) {

                                                                            sharePopup.dismiss();
                                                                            successPopup.dismiss();

                                                                        }
                                                                    });

                                                                    sharePopup = new PopupWindow(sharePopuView,
                                                                            ViewGroup.LayoutParams.MATCH_PARENT,
                                                                            ViewGroup.LayoutParams.MATCH_PARENT);

                                                                    // A background drawable plus focusable and
                                                                    // outside-touchable let a tap outside or the back
                                                                    // key close the popup. #66000000 is a translucent
                                                                    // black scrim.
                                                                    sharePopup.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#66000000")));
                                                                    sharePopup.setFocusable(true);
                                                                    sharePopup.setOutsideTouchable(true);
                                                                    sharePopup.update();
                                                                    // MATCH_PARENT fills the window, and the popup is
                                                                    // placed at the centre of ll_root.
                                                                    sharePopup.showAtLocation(ll_root, Gravity.CENTER, 0, 0);
                                                                }
                                                            });
                                                            TextView teamName = successView.findViewById(R.id.team_name);
                                                            TextView text1 = successView.findViewById(R.id.text1);
                                                            TextView text2 = successView.findViewById(R.id.text2);
                                                            // A voteSuccess of "1" shows the voted team's name.
                                                            // Any other value hides the name and text2 and shows
                                                            // the reply's message in text1.
                                                            if ("1".equals(resultBean.getVoteSuccess())) {
                                                                teamName.setText(teamInfo.getTeamName());
                                                            } else {
                                                                teamName.setVisibility(View.GONE);
                                                                text2.setVisibility(View.GONE);
                                                                text1.setText(resultBean.getMessage());
                                                            }

                                                            ImageView imageView = successView.findViewById(R.id.image_view);
                                                            Glide.with(VoteCompetitionDetailActivity.this)
                                                                    .load(ApiUrls.imageBaseUrl + advInfo.getPicturePath())

                                                                    .into(imageView);

                                                            // Tapping the advert opens PromotionalActivity with
                                                            // its advUrl and closes the success popup.
                                                            imageView.setOnClickListener(new View.OnClickListener() {
                                                                @Override
                                                                public void onClick(View view) {
                                                                    Intent intent = new Intent(VoteCompetitionDetailActivity.this, PromotionalActivity.class);
                                                                    intent.putExtra("url", advInfo.getAdvUrl());
                                                                    startActivity(intent);

                                                                    successPopup.dismiss();
                                                                }
                                                            });

                                                            ImageView close = successView.findViewById(R.id.close);
                                                            close.setOnClickListener(new View.OnClickListener() {
                                                                @Override
                                                                public void onClick(View view) {
                                                                    successPopup.dismiss();
                                                                }
                                                            });


                                                            // Overwrites any earlier popup reference, so later
                                                            // dismiss calls act on the newest popup.
                                                            successPopup = new PopupWindow(successView,
                                                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                                                    ViewGroup.LayoutParams.MATCH_PARENT);

                                                            successPopup.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#66000000")));
                                                            successPopup.setFocusable(true);
                                                            successPopup.setOutsideTouchable(true);
                                                            successPopup.update();
                                                            successPopup.showAtLocation(ll_root, Gravity.CENTER, 0, 0);

                                                        }

                                                        // Only a voteSuccess of "1" adds one to the local
                                                        // count, for example 9 becomes 10, without fetching
                                                        // the page again.
                                                        if ("1".equals(resultBean.getVoteSuccess())) {
                                                            applyList.get(position).setVoteCnt(applyList.get(position).getVoteCnt() + 1);
                                                        }

                                                        // Redraws the whole grid so the new count shows.
                                                        if (adapter != null) {
                                                            adapter.notifyDataSetChanged();
                                                        }

                                                    }
                                                }

                                                @Override
                                                public void onFailure(Call<VoteBean> call, Throwable t) {
                                                    ToastUtil.showToast(VoteCompetitionDetailActivity.this, "投票失败", Toast.LENGTH_LONG);
                                                }
                                            });
                                        } else {
                                            // A network failure in either step and an unsuccessful
                                            // verification reply all show this same toast. An
                                            // unsuccessful vote reply shows nothing.
                                            ToastUtil.showToast(VoteCompetitionDetailActivity.this, "投票失败", Toast.LENGTH_LONG);
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<CheckVerificatonBean> call, Throwable t) {
                                        ToastUtil.showToast(VoteCompetitionDetailActivity.this, "投票失败", Toast.LENGTH_LONG);
                                    }
                                });


                            }
                        });
                        // The new adapter replaces any earlier one on the grid.
                        recyclerView.setAdapter(adapter);
                    }
                }
            }

            // A failed first-page load leaves the list and adapter as they were.
            @Override
            public void onFailure(Call<PersonApplyBean> call, Throwable t) {

            }
        });
    }

    /**
     * Connects pull-to-refresh to a reload of page 1, and load-more to fetching the next page into
     * the same list.
     */
    private void initRefresh() {
        // A finish duration of zero hides the header and footer as soon as finish is called.
        header.setFinishDuration(0);
        footer.setFinishDuration(0);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

                // Resets paging before the reload so the next load-more asks for page 2.
                pageNo = 1;
                loadApplyList();
                // Ends the refresh animation at once, without waiting for the reply.
                refreshLayout.finishRefresh(true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull final RefreshLayout layout) {
                // With no adapter yet, load-more fetches the first page again instead of paging,
                // and ends the spinner straight away.
                if (adapter == null) {
                    if (match != null) {
                        loadApplyList();
                    }
                    layout.finishLoadMore(true);
                    return;
                }

                // Increased before the request. Example: after page 1 this asks for page 2, and a
                // failure sets it back to 1, so the next pull asks for page 2 again.
                pageNo++;

                Map<String, Object> map = new HashMap<>();
                map.put("matchId", match.getId());
                map.put("queryType", 2);
                map.put("pageNo", pageNo);

                Call<PersonApplyBean> call = api.getTeamListByTypeForm(map);
                call.enqueue(new Callback<PersonApplyBean>() {
                    @Override
                    public void onResponse(Call<PersonApplyBean> call, Response<PersonApplyBean> response) {
                        PersonApplyBean mPersonApplyBean = response.body();
                        if (mPersonApplyBean != null && mPersonApplyBean.isSuccess()) {
                            List<PersonApplyBean.ResultBean> list = mPersonApplyBean.getResult();
                            if (list != null) {
                                // Appends to applyList, the list the adapter was built from. A
                                // null page adds nothing but still ends as a successful load.
                                applyList.addAll(list);
                            }
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            // On an unsuccessful reply, pageNo steps back so the same page is
                            // requested next time.
                            pageNo--;
                        }
                        layout.finishLoadMore(true);
                    }

                    @Override
                    public void onFailure(Call<PersonApplyBean> call, Throwable t) {
                        pageNo--;
                        // Passing false ends the load-more as failed.
                        layout.finishLoadMore(false);
                    }
                });
            }
        });
    }

    /**
     * Share outcomes for WEIXIN and WEIXIN_CIRCLE show no toast for success, error or cancel.
     * Every other platform gets a toast for each outcome.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {

            if (platform == SHARE_MEDIA.WEIXIN) {

            } else if (platform == SHARE_MEDIA.QQ) {
                ToastUtil.showToast(VoteCompetitionDetailActivity.this, "分享成功", Toast.LENGTH_LONG);
            } else if (platform == SHARE_MEDIA.WEIXIN_CIRCLE) {

            } else if (platform == SHARE_MEDIA.QZONE) {
                ToastUtil.showToast(VoteCompetitionDetailActivity.this, "分享成功", Toast.LENGTH_LONG);
            } else {
                ToastUtil.showToast(VoteCompetitionDetailActivity.this, "分享成功", Toast.LENGTH_LONG);
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            if (platform == SHARE_MEDIA.WEIXIN) {

            } else if (platform == SHARE_MEDIA.WEIXIN_CIRCLE) {

            } else {
                ToastUtil.showToast(VoteCompetitionDetailActivity.this, "分享失败", Toast.LENGTH_LONG);
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            if (platform == SHARE_MEDIA.WEIXIN) {

            } else if (platform == SHARE_MEDIA.WEIXIN_CIRCLE) {

            } else {
                ToastUtil.showToast(VoteCompetitionDetailActivity.this, "分享取消", Toast.LENGTH_LONG);
            }
        }
    };


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result on to UMShareAPI so the share library can complete after the platform
        // app returns.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * Tapping share opens SearchVoteTeamActivity with the match id, and does nothing when there is
     * no match. Tapping rl_back closes the screen.
     */
    @OnClick({R.id.rl_back, R.id.share})
    void click(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.share:

                if (match != null) {

                    Intent intent = new Intent(this, SearchVoteTeamActivity.class);
                    intent.putExtra("matchId", match.getId());
                    startActivity(intent);
                }
                break;
        }
    }
}
