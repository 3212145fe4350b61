/*
 * Shows a vote-ordered ranking of teams that share the match, match item and group of one team
 * passed in the launching Intent, and lets the user vote for that team or for any listed team.
 * initData fills the header from the passed team and loads page 1 through loadTeams, and each
 * load-more gesture appends the next page to the same list. onResume reads the user id and builds
 * the salted signature that both vote paths send. Each vote asks the server for a string, signs
 * the team id with it and then posts the vote. A vote response with ad info opens a full-screen
 * popup, which can open a share popup or a promotional page.
 */
package com.valletix.sports.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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
import com.bumptech.glide.RequestBuilder;
import com.valletix.sports.R;
import com.valletix.sports.adapter.RegionRankingRecyclerViewAdapter;
import com.valletix.sports.api.ApiService;
import com.valletix.sports.api.ApiUrls;
import com.valletix.sports.base.BaseActivity;
import com.valletix.sports.bean.CheckVerificatonBean;
import com.valletix.sports.bean.TeamBean;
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
import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class RegionRankingActivity extends BaseActivity {
    /**
     * View fields below are filled by ButterKnife from the ids in their annotations; ButterKnife
     * also routes the click handler further down.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txt_bar_title)
    TextView txt_bar_title;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.header)
    ClassicsHeader header;
    @BindView(R.id.footer)
    ClassicsFooter footer;
    /**
     * Tapping this image runs the vote flow in click for the team passed in the Intent, not for a
     * list row.
     */
    @BindView(R.id.vote)
    ImageView vote;
    /**
     * This divider and the my-team block below it are hidden in initData unless the screen was
     * opened with from set to myTeam.
     */
    @BindView(R.id.my_team_line)
    View my_team_line;
    @BindView(R.id.rl_my_team)
    RelativeLayout rl_my_team;
    @BindView(R.id.team_logo)
    CircleImageView team_logo;
    @BindView(R.id.team_name)
    TextView team_name;
    @BindView(R.id.tv_ranking)
    TextView tv_ranking;
    @BindView(R.id.vote_num)
    TextView vote_num;
    /**
     * This label and the logo below it show the first row of page 1, set when loadTeams gets a
     * non-empty result.
     */
    @BindView(R.id.first_team)
    TextView first_team;
    @BindView(R.id.first_tam_logo)
    ImageView first_tam_logo;
    /**
     * Root layout that both the vote-result popup and the share popup are anchored to, centred.
     */
    @BindView(R.id.rl_root)
    RelativeLayout rl_root;
    /**
     * Popup created anew for each vote response that carries ad info. Its own buttons close it,
     * and so does every button of the share popup opened from it.
     */
    private PopupWindow voteSuccessPopup;
    private UMWeb shareWeb;
    private Retrofit retrofit;
    private ApiService apiService;
    /**
     * Highest page fetched so far. It starts at 1 because loadTeams fetches page 1. Load-more
     * raises it before each request and lowers it again when the request fails or the body is not
     * a success, so the next gesture asks for the same page.
     */
    private int pageNo = 1;
    /**
     * Team read from the data extra. It supplies the header values and the match, item and group
     * filters, and it is the target of the bar vote button.
     */
    private TeamBean.ResultBean team;
    /**
     * Rows given to the adapter. loadTeams replaces the whole list with page 1 and load-more
     * appends later pages to it, so a row position from an item click indexes into this list.
     */
    private List<TeamBean.ResultBean> teamList = new ArrayList<>();
    /**
     * Replaced by loadMembers with the result of a successful member-list response; a failed or
     * unsuccessful response leaves the previous list.
     */
    private List<TeamMemberBean.ResultBean> memberList = new ArrayList<>();
    /**
     * Read from preferences on every onResume, with -1 when nothing is stored. It is sent with
     * every vote request and written into share links.
     */
    private String userId;
    /**
     * Copied from the passed team in initData. A value of zero or less leaves the matchId key out
     * of every team-list query, and matchItemId below works the same way.
     */
    int matchId;
    int matchItemId;
    /**
     * Hash of userId followed by the salt entry at saltIndex. Requests and share links carry the
     * index beside it, never the salt itself.
     */
    private String sign;
    /**
     * Index into MainActivity.hashTable, chosen afresh on each onResume, from 0 to the table
     * length minus one.
     */
    private int saltIndex;
    /**
     * Stays null until loadTeams receives a non-empty first page. Load-more tests it to decide
     * between retrying page 1 and fetching the next page.
     */
    RegionRankingRecyclerViewAdapter adapter;

    /**
     * Layout resource this screen supplies to BaseActivity.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_region_ranking;
    }

    /**
     * Toolbar returned as the view BaseActivity asks for through getImmersionView.
     */
    @Override
    protected View getImmersionView() {
        return toolbar;
    }

    /**
     * Sets up the API client, reads the Intent, fills the header from the passed team, starts the
     * first page load and then sets up load-more. The client must exist before loadTeams, which
     * uses apiService.
     */
    @Override
    protected void initData() {
        retrofit = RetrofitProvider.getRetrofit();
        apiService = retrofit.create(ApiService.class);
        Intent intent = getIntent();
        team = (TeamBean.ResultBean) intent.getSerializableExtra("data");
        String from = intent.getStringExtra("from");
        // Putting the literal first means a missing from extra (null) simply compares unequal, so
        // the my-team block is hidden rather than an exception being thrown.
        if(!"myTeam".equals(from)){
            my_team_line.setVisibility(View.GONE);
            rl_my_team.setVisibility(View.GONE);
        }


        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        // Separates rows with a 1 dp line in the line colour, converted to pixels for the current
        // screen density.
        recyclerview.addItemDecoration(new DefaultItemDecoration(getResources().getColor(R.color.line),
                0, DensityUtils.dp2px(this, 1.0f)));
        // The header and the first page are loaded only when a team was passed. Without one, the
        // list and header stay empty.
        if (null != team) {
            Glide.with(this).load(ApiUrls.imageBaseUrl + team.getTeamImgurl()).centerCrop().error(R.color.colorGray7).into(team_logo);
            team_name.setText(team.getTeamName());
            // An area ranking of 0 falls back to the match item ranking. For example, area 0 and
            // item 5 shows 第5名, while area 3 shows 第3名.
            if (team.getAreaRanking() == 0) {
                tv_ranking.setText("第" + team.getMatchItemRanking() + "名");
            } else {
                tv_ranking.setText("第" + team.getAreaRanking() + "名");
            }
            matchId = team.getMatchId();
            matchItemId = team.getMatchItemId();

            // Adding an empty string turns the int into text. TextView.setText with a bare int
            // would treat it as a string resource id.
            vote_num.setText(team.getVoteCnt() + "");
            txt_bar_title.setText(team.getRankingName());
            loadTeams();
        }
        // Load-more is wired even when no team was passed.
        initRefresh();
    }

    /**
     * Runs on every return to the screen, so a user id stored while the screen was in the
     * background is used by the next vote. The id, salt index and signature are refreshed
     * together.
     */
    @Override
    protected void onResume() {
        super.onResume();
        userId = PreferenceUtils.getString(this, "userId", "-1");
        // sign the user id with a randomly chosen salt entry
        Random saltRandom = new Random();
        // nextInt(length) yields 0 to length minus 1; for example, a 16-entry table gives 0 to 15.
        // An empty table would make nextInt throw IllegalArgumentException.
        saltIndex = saltRandom.nextInt(MainActivity.hashTable.length);
        sign = EncryptUtils.encrypt(userId + MainActivity.hashTable[saltIndex]);
        // Called after userId is refreshed, so the member request uses the current id.
        loadMembers();
    }

    /**
     * Asks for the member list of userId with fixed remaining arguments. It keeps the result only
     * when the body is non-null and reports success.
     */
    private void loadMembers(){
        apiService.getTeamMemberList("",userId,"0",1,1).enqueue(new Callback<TeamMemberBean>() {
            @Override
            public void onResponse(Call<TeamMemberBean> call, Response<TeamMemberBean> response) {
                TeamMemberBean body = response.body();
                if(null  !=  body && body.isSuccess()){
                    memberList = body.getResult();
                }
            }

            @Override
            public void onFailure(Call<TeamMemberBean> call, Throwable t) {
            }
        });
    }

    /**
     * Disables pull-to-refresh and leaves only the bottom load-more gesture. With a zero finish
     * duration, header and footer hide as soon as finishLoadMore is called.
     */
    private void initRefresh() {
        header.setFinishDuration(0);
        footer.setFinishDuration(0);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(@android.support.annotation.NonNull final RefreshLayout layout) {
                // With no adapter yet, page 1 is either still loading or came back empty. The
                // gesture then retries loadTeams instead of advancing pageNo, and it ends the
                // footer at once without waiting for that response.
                if (null == adapter) {
                    loadTeams();
                    layout.finishLoadMore(true);
                    return;
                }
                // Incremented before the request. From pageNo 1 the request asks for page 2, and
                // on failure the value returns to 1.
                pageNo++;
                // These filters must stay in step with loadTeams; otherwise later pages would come
                // from a different ranking than page 1.
                HashMap<String, Object> params = new HashMap<>();
                if (matchId > 0) {
                    params.put("matchId", matchId);
                }
                params.put("pageNo", pageNo);
                params.put("checkStatus", 1);
                if (team.getGroupId() > 0) {
                    params.put("groupId", team.getGroupId());
                }
                params.put("orderBy", "vote_cnt");
                if (matchItemId > 0) {
                    params.put("matchItemId", matchItemId);
                }
                apiService.getTeamListByParams(params).enqueue(new Callback<TeamBean>() {
                    @Override
                    public void onResponse(Call<TeamBean> call, Response<TeamBean> response) {
                        TeamBean body = response.body();
                        if (null != body && body.isSuccess()) {
                            List<TeamBean.ResultBean> result = body.getResult();
                            // Appends into teamList, the list that loadTeams passed to the
                            // adapter, and then asks the adapter to redraw everything.
                            if (null != teamList && null != result) {
                                teamList.addAll(result);
                            }
                            if (null != adapter) {
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            // A non-success body counts as no page fetched, so the counter steps
                            // back and the next gesture requests the same page.
                            pageNo--;
                        }
                        // The footer is ended on every response and on failure, so the gesture can
                        // be made again.
                        layout.finishLoadMore(true);
                    }

                    @Override
                    public void onFailure(Call<TeamBean> call, Throwable t) {
                        pageNo--;
                        layout.finishLoadMore(true);
                    }
                });
            }
        });
    }

    /**
     * Fetches page 1 with the same filters as load-more, ordered by vote_cnt. On a successful,
     * non-empty result it replaces teamList, shows the top team and builds a new adapter. That
     * adapter's item click runs a two-step signed vote for the tapped row. An empty or failed
     * result leaves adapter null.
     */
    private void loadTeams() {
        HashMap<String, Object> params = new HashMap<>();
        // Ids of zero or less are left out, so the query carries no filter for that key.
        if (matchId > 0) {
            params.put("matchId", matchId);
        }
        params.put("pageNo", 1);
        params.put("checkStatus", 1);
        if (team.getGroupId() > 0) {
            params.put("groupId", team.getGroupId());
        }
        params.put("orderBy", "vote_cnt");
        if (matchItemId > 0) {
            params.put("matchItemId", matchItemId);
        }
        apiService.getTeamListByParams(params).enqueue(new Callback<TeamBean>() {
            @Override
            public void onResponse(Call<TeamBean> call, Response<TeamBean> response) {
                TeamBean body = response.body();
                // isFinishing stops the callback from touching views or starting Glide loads after
                // the activity has begun to close.
                if (null != body && body.isSuccess() && !isFinishing()) {
                    teamList = body.getResult();

                    if (null != teamList && teamList.size() > 0) {
                        // Treats row 0 as the team with most votes, based on the vote_cnt ordering
                        // requested above; the label reads that it ranks first by votes.
                        first_team.setText(teamList.get(0).getTeamName() + "票数排名第一");
                        Glide.with(RegionRankingActivity.this)
                                .load(ApiUrls.imageBaseUrl + teamList.get(0).getTeamImgurl())
                                .error(R.color.colorGray7)
                                .centerCrop().into(first_tam_logo);
                        // A new adapter is built on each successful first load, bound to the list
                        // just received.
                        adapter = new RegionRankingRecyclerViewAdapter(RegionRankingActivity.this, teamList);
                        adapter.setOnItemClickListener(new RegionRankingRecyclerViewAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, final int position) {
                                // Voting goes ahead only when LoginGuard.checkLogin returns true
                                // for this activity.
                                if(LoginGuard.checkLogin(RegionRankingActivity.this, true)) {
                                    // Step one of the vote: sends userId, the value 2, saltIndex
                                    // and sign, and receives a string in the result that goes into
                                    // the vote signature.
                                    apiService.getCommonString(userId, 2, saltIndex, sign )
                                            .enqueue(new Callback<CheckVerificatonBean>() {
                                                @Override
                                                public void onResponse(Call<CheckVerificatonBean> call, Response<CheckVerificatonBean> response) {
                                                    CheckVerificatonBean body = response.body();
                                                    if (null != body && body.isSuccess()) {
                                                        String encryptStr = body.getResult();

                                                        // The vote signature hashes the team id, then the
                                                        // server string, then the same salt entry used for
                                                        // sign. For team id 42 and server string abc, the
                                                        // input is 42abc followed by that salt entry.
                                                        String voteSign = EncryptUtils.encrypt(teamList.get(position).getId() + encryptStr + MainActivity.hashTable[saltIndex]);
                                                        // Step two: posts the vote for the tapped row with
                                                        // an empty second argument, the user id, the salt
                                                        // index and the vote signature.
                                                        apiService.voteForTeamVideo(teamList.get(position).getId(), "", userId, saltIndex, voteSign)
                                                                .enqueue(new Callback<VoteBean>() {
                                                                    @Override
                                                                    public void onResponse(Call<VoteBean> call, Response<VoteBean> response) {
                                                                        VoteBean body = response.body();
                                                                        if (null != body && body.isSuccess()) {
                                                                            // Only a voteSuccess of 1 adds one to the local
                                                                            // count, so the row shows the new total without
                                                                            // reloading the list.
                                                                            if ("1".equals(body.getResult().getVoteSuccess())) {
                                                                                teamList.get(position).setVoteCnt(
                                                                                        teamList.get(position).getVoteCnt() + 1
                                                                                );
                                                                            }
                                                                            if(null != adapter){
                                                                                // Redraws just the tapped row. The adapter is not
                                                                                // rebuilt here.
                                                                                adapter.notifyItemChanged(position);
                                                                            }
                                                                            VoteBean.ResultBean result = body.getResult();
                                                                            // The result popup opens only when the response
                                                                            // carries ad info. Without it, the only visible
                                                                            // effect is the row's count.
                                                                            final VoteBean.ResultBean.AdvInfoBean advInfo = result.getAdvInfo();
                                                                            if (null != advInfo) {
                                                                                View popu_view = getLayoutInflater().inflate(R.layout.popu_view_vote_success, null);
                                                                                CircleImageView circleImageView = popu_view.findViewById(R.id.circleImageView);
                                                                                // Avatar path comes from preferences with an empty
                                                                                // default. If the load fails, Glide shows
                                                                                // head_portrait instead.
                                                                                String photoPath = PreferenceUtils.getString("photoPath", "");
                                                                                Glide.with(RegionRankingActivity.this).load(ApiUrls.imageBaseUrl + photoPath).error(R.drawable.head_portrait).into(circleImageView);
                                                                                ImageView share = popu_view.findViewById(R.id.help_vote);
                                                                                share.setOnClickListener(new View.OnClickListener() {
                                                                                    @Override
                                                                                    public void onClick(View v) {
                                                                                        ShareBoardConfig config = new ShareBoardConfig();
                                                                                        config.setTitleVisibility(false);
                                                                                        config.setIndicatorVisibility(false);
                                                                                        final UMImage image = new UMImage(RegionRankingActivity.this, R.mipmap.ic_launcher);
                                                                                        // The share link carries the user id, the ad info's
                                                                                        // id as teamId, the salt index, the signature and
                                                                                        // acntype 2, all as query parameters.
                                                                                        final UMWeb web = new UMWeb(ApiUrls.apiBaseUrl
                                                                                                + "/invitation/canvassing.html?userId=" + userId
                                                                                                + "&teamId=" + advInfo.getId()
                                                                                                + "&index=" + saltIndex
                                                                                                + "&secret=" + sign
                                                                                                + "&acntype=2");
                                                                                        web.setTitle(CheerMessages.randomVote());//标题
                                                                                        web.setThumb(image);  //缩略图
                                                                                        web.setDescription(CheerMessages.pkSlogan);//描述
                                                                                        View share_view = getLayoutInflater().inflate(R.layout.popu_view_my_share, null);
                                                                                        ImageView weixin_share = share_view.findViewById(R.id.weixin_share);
                                                                                        weixin_share.setOnClickListener(new View.OnClickListener() {
                                                                                            @Override
                                                                                            public void onClick(View v) {
                                                                                                // Tapping a share target closes both popups before
                                                                                                // the share call begins, and shareListener receives
                                                                                                // the outcome.
                                                                                                sharePopup.dismiss();
                                                                                                voteSuccessPopup.dismiss();
                                                                                                new ShareAction(RegionRankingActivity.this).setPlatform(SHARE_MEDIA.WEIXIN)
                                                                                                        .withMedia(web)
                                                                                                        .setCallback(shareListener)
                                                                                                        .share();
                                                                                            }
                                                                                        });
                                                                                        ImageView weixin_circle_share = share_view.findViewById(R.id.weixin_circle_share);
                                                                                        weixin_circle_share.setOnClickListener(new View.OnClickListener() {
                                                                                            @Override
                                                                                            public void onClick(View v) {
                                                                                                sharePopup.dismiss();
                                                                                                voteSuccessPopup.dismiss();
                                                                                                // Same as the button above, but sends to the
                                                                                                // WEIXIN_CIRCLE platform.
                                                                                                new ShareAction(RegionRankingActivity.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                                                                                        .withMedia(web)
                                                                                                        .setCallback(shareListener)
                                                                                                        .share();
                                                                                            }
                                                                                        });

                                                                                        TextView cancel = share_view.findViewById(R.id.cancel);
                                                                                        cancel.setOnClickListener(new View.OnClickListener() {
                                                                                            @Override
                                                                                            public void onClick(View v) {
                                                                                                // Cancel closes the share popup and the vote-result
                                                                                                // popup beneath it.
                                                                                                sharePopup.dismiss();
                                                                                                voteSuccessPopup.dismiss();
                                                                                            }
                                                                                        });
                                                                                        // A new full-screen share popup is built on each
                                                                                        // tap. Its background #66000000 is black at alpha
                                                                                        // 0x66, about 40 percent.
                                                                                        sharePopup = new PopupWindow(share_view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                                                                                        sharePopup.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#66000000")));
                                                                                        // Focusable and outside-touchable with a background
                                                                                        // set let touches outside the content close the
                                                                                        // popup. update applies these settings before it is
                                                                                        // shown.
                                                                                        sharePopup.setFocusable(true);
                                                                                        sharePopup.setOutsideTouchable(true);
                                                                                        sharePopup.update();
                                                                                        sharePopup.showAtLocation(rl_root, Gravity.CENTER, 0, 0);
                                                                                    }
                                                                                });
                                                                                TextView tv_team_name = popu_view.findViewById(R.id.team_name);
                                                                                TextView text1 = popu_view.findViewById(R.id.text1);
                                                                                TextView team_ticket = popu_view.findViewById(R.id.text2);
                                                                                // On a counted vote the popup names the tapped team.
                                                                                // Otherwise the name and second text line are hidden
                                                                                // and text1 shows the server message.
                                                                                if ("1".equals(result.getVoteSuccess())) {
                                                                                    tv_team_name.setText(teamList.get(position).getTeamName());
                                                                                } else {
                                                                                    tv_team_name.setVisibility(View.GONE);
                                                                                    team_ticket.setVisibility(View.GONE);
                                                                                    text1.setText(result.getMessage());
                                                                                }
                                                                                ImageView imageView = popu_view.findViewById(R.id.image_view);
                                                                                // The ad picture is loaded from picturePath. Tapping
                                                                                // it opens PromotionalActivity with the ad url and
                                                                                // closes this popup.
                                                                                Glide.with(RegionRankingActivity.this).load(ApiUrls.imageBaseUrl + advInfo.getPicturePath()).into(imageView);
                                                                                imageView.setOnClickListener(new View.OnClickListener() {
                                                                                    @Override
                                                                                    public void onClick(View v) {
                                                                                        Intent advIntent = new Intent(RegionRankingActivity.this, PromotionalActivity.class);
                                                                                        advIntent.putExtra("url", advInfo.getAdvUrl());
                                                                                        startActivity(advIntent);
                                                                                        voteSuccessPopup.dismiss();
                                                                                    }
                                                                                });
                                                                                ImageView close = popu_view.findViewById(R.id.close);
                                                                                close.setOnClickListener(new View.OnClickListener() {
                                                                                    @Override
                                                                                    public void onClick(View v) {
                                                                                        // The close icon closes only this popup; no share
                                                                                        // popup is open at that point.
                                                                                        voteSuccessPopup.dismiss();
                                                                                    }
                                                                                });
                                                                                // Full screen with the same translucent backdrop and
                                                                                // outside-touch behaviour as the share popup,
                                                                                // centred on rl_root.
                                                                                voteSuccessPopup = new PopupWindow(popu_view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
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
                                                                        // A failed vote request shows a toast asking the
                                                                        // user to retry later; the local count is left
                                                                        // unchanged.
                                                                        ToastUtil.showToast(RegionRankingActivity.this, "网络异常，请稍后重试");
                                                                    }
                                                                });
                                                    }
                                                }

                                                @Override
                                                public void onFailure(Call<CheckVerificatonBean> call, Throwable t) {
                                                    // A failed first step shows the same retry toast,
                                                    // and no vote request is sent.
                                                    ToastUtil.showToast(RegionRankingActivity.this, "网络异常，请稍后重试");
                                                }
                                            });
                                }
                            }
                        });
                        recyclerview.setAdapter(adapter);
                    }
                }
            }

            @Override
            public void onFailure(Call<TeamBean> call, Throwable t) {

            }
        });
    }

    /**
     * Handles the back button, which finishes the screen, and the bar vote button.
     */
    @OnClick({R.id.rl_back, R.id.vote})
    void click(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.vote:
                // Runs the same two-step signed vote as the row click. The target is the team from
                // the Intent, and the header count is updated.
                apiService.getCommonString(userId, 2, saltIndex, sign)
                        .enqueue(new Callback<CheckVerificatonBean>() {
                            @Override
                            public void onResponse(Call<CheckVerificatonBean> call, Response<CheckVerificatonBean> response) {
                                CheckVerificatonBean body = response.body();
                                if (null != body && body.isSuccess()) {
                                    String encryptStr = body.getResult();
                                    // Same signature formula as the row vote: team id, then server
                                    // string, then the salt entry at saltIndex.
                                    String voteSign = EncryptUtils.encrypt(team.getId() + encryptStr + MainActivity.hashTable[saltIndex]);
                                    apiService.voteForTeamVideo(team.getId(), "", userId, saltIndex, voteSign).enqueue(new Callback<VoteBean>() {
                                        @Override
                                        public void onResponse(Call<VoteBean> call, Response<VoteBean> response) {
                                            VoteBean body = response.body();
                                            if (null != body && body.isSuccess()) {
                                                if ("1".equals(body.getResult().getVoteSuccess())) {
                                                    // A counted vote raises the passed team's count by
                                                    // one and rewrites the header number from it.
                                                    team.setVoteCnt(team.getVoteCnt() + 1);
                                                    vote_num.setText(team.getVoteCnt() + "");
                                                }
                                                VoteBean.ResultBean result = body.getResult();
                                                final VoteBean.ResultBean.AdvInfoBean advInfo = result.getAdvInfo();
                                                if (null != advInfo) {
                                                    View popu_view = getLayoutInflater().inflate(R.layout.popu_view_vote_success, null);
                                                    CircleImageView circleImageView = popu_view.findViewById(R.id.circleImageView);
                                                    // From here on, the popup is built just as for a row
                                                    // vote, except that the team name comes from the
                                                    // passed team.
                                                    String photoPath = PreferenceUtils.getString("photoPath", "");
                                                    Glide.with(RegionRankingActivity.this).load(ApiUrls.imageBaseUrl + photoPath).error(R.drawable.head_portrait).into(circleImageView);
                                                    ImageView share = popu_view.findViewById(R.id.help_vote);
                                                    share.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            ShareBoardConfig config = new ShareBoardConfig();
                                                            config.setTitleVisibility(false);
                                                            config.setIndicatorVisibility(false);
                                                            final UMImage image = new UMImage(RegionRankingActivity.this, R.mipmap.ic_launcher);
                                                            // Same share link layout as the row vote: user id,
                                                            // ad info id as teamId, salt index, signature and
                                                            // acntype 2.
                                                            final UMWeb web = new UMWeb(ApiUrls.apiBaseUrl + "/invitation/canvassing.html?userId=" + userId
                                                                    + "&teamId=" + advInfo.getId() + "&index=" + saltIndex + "&secret=" + sign
                                                                    + "&acntype=2");
                                                            web.setTitle(CheerMessages.randomVote());//标题
                                                            web.setThumb(image);  //缩略图
                                                            web.setDescription(CheerMessages.pkSlogan);//描述
                                                            View share_view = getLayoutInflater().inflate(R.layout.popu_view_my_share, null);
                                                            ImageView weixin_share = share_view.findViewById(R.id.weixin_share);
                                                            weixin_share.setOnClickListener(new View.OnClickListener() {
                                                                @Override
                                                                public void onClick(View v) {
                                                                    sharePopup.dismiss();
                                                                    voteSuccessPopup.dismiss();
                                                                    new ShareAction(RegionRankingActivity.this).setPlatform(SHARE_MEDIA.WEIXIN)
                                                                            .withMedia(web)
                                                                            .setCallback(shareListener)
                                                                            .share();
                                                                }
                                                            });
                                                            ImageView weixin_circle_share = share_view.findViewById(R.id.weixin_circle_share);
                                                            weixin_circle_share.setOnClickListener(new View.OnClickListener() {
                                                                @Override
                                                                public void onClick(View v) {
                                                                    sharePopup.dismiss();
                                                                    voteSuccessPopup.dismiss();
                                                                    new ShareAction(RegionRankingActivity.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                                                            .withMedia(web)
                                                                            .setCallback(shareListener)
                                                                            .share();
                                                                }
                                                            });
                                                            TextView cancel = share_view.findViewById(R.id.cancel);
                                                            cancel.setOnClickListener(new View.OnClickListener() {
                                                                @Override
                                                                public void onClick(View v) {
                                                                    sharePopup.dismiss();
                                                                    voteSuccessPopup.dismiss();
                                                                }
                                                            });
                                                            sharePopup = new PopupWindow(share_view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                                                            sharePopup.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#66000000")));
                                                            sharePopup.setFocusable(true);
                                                            sharePopup.setOutsideTouchable(true);
                                                            sharePopup.update();
                                                            sharePopup.showAtLocation(rl_root, Gravity.CENTER, 0, 0);
                                                        }
                                                    });
                                                    TextView tv_team_name = popu_view.findViewById(R.id.team_name);
                                                    TextView text1 = popu_view.findViewById(R.id.text1);
                                                    TextView team_ticket = popu_view.findViewById(R.id.text2);
                                                    if ("1".equals(result.getVoteSuccess())) {
                                                        // Shows the passed team's name when the vote
                                                        // counted; otherwise the server message is shown as
                                                        // in the row vote.
                                                        tv_team_name.setText(team.getTeamName());
                                                    } else {
                                                        tv_team_name.setVisibility(View.GONE);
                                                        team_ticket.setVisibility(View.GONE);
                                                        text1.setText(result.getMessage());
                                                    }
                                                    ImageView imageView = popu_view.findViewById(R.id.image_view);
                                                    Glide.with(RegionRankingActivity.this).load(ApiUrls.imageBaseUrl + advInfo.getPicturePath()).into(imageView);
                                                    imageView.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            Intent advIntent = new Intent(RegionRankingActivity.this, PromotionalActivity.class);
                                                            advIntent.putExtra("url", advInfo.getAdvUrl());
                                                            startActivity(advIntent);
                                                            voteSuccessPopup.dismiss();
                                                        }
                                                    });
                                                    ImageView close = popu_view.findViewById(R.id.close);
                                                    close.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            voteSuccessPopup.dismiss();
                                                        }
                                                    });
                                                    // Replaces any earlier vote-result popup reference
                                                    // before showing the new one over rl_root.
                                                    voteSuccessPopup = new PopupWindow(popu_view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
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
                                            ToastUtil.showToast(RegionRankingActivity.this, "网络异常，请稍后重试");
                                        }
                                    });
                                }
                            }

                            @Override
                            public void onFailure(Call<CheckVerificatonBean> call, Throwable t) {
                                ToastUtil.showToast(RegionRankingActivity.this, "网络异常，请稍后重试");
                            }
                        });
                break;
        }
    }

    /**
     * Passes activity results on to UMShareAPI, which lets the share library finish a share that
     * opened another app and returned here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Receives share outcomes. WEIXIN and WEIXIN_CIRCLE show no toast for success, error or
     * cancel. Every other platform shows a long toast: success, failure or cancelled.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // Empty branches keep WEIXIN and WEIXIN_CIRCLE silent. QQ, QZONE and any other
            // platform get the success toast.
            if (platform == SHARE_MEDIA.WEIXIN) {

            } else if (platform == SHARE_MEDIA.QQ) {
                ToastUtil.showToast(RegionRankingActivity.this, "分享成功", Toast.LENGTH_LONG);
            } else if (platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
            } else if (platform == SHARE_MEDIA.QZONE) {
                ToastUtil.showToast(RegionRankingActivity.this, "分享成功", Toast.LENGTH_LONG);
            } else {
                ToastUtil.showToast(RegionRankingActivity.this, "分享成功", Toast.LENGTH_LONG);
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // Errors from WEIXIN or WEIXIN_CIRCLE are ignored; any other platform shows the
            // failure toast.
            if (platform == SHARE_MEDIA.WEIXIN) {
            } else if (platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
            } else {
                ToastUtil.showToast(RegionRankingActivity.this, "分享失败", Toast.LENGTH_LONG);
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            // Cancels from WEIXIN or WEIXIN_CIRCLE are ignored; any other platform shows the
            // cancelled toast.
            if (platform == SHARE_MEDIA.WEIXIN) {
            } else if (platform == SHARE_MEDIA.WEIXIN_CIRCLE) {

            } else {
                ToastUtil.showToast(RegionRankingActivity.this, "分享取消", Toast.LENGTH_LONG);
            }
        }
    };
    /**
     * Assigned each time the share button in the vote-result popup is tapped. Its own buttons read
     * it, and they can be pressed only after that assignment.
     */
    private PopupWindow sharePopup;
}
