/*
 * Drives the page for the user's own team. Each onResume fetches the team record; the page then
 * either hands off to UserBuyActivity or TeamCheckingActivity and finishes, or reveals itself,
 * fills the header, loads the members and loads the first page of moments. The teamBean field, the
 * videoBeans list shared with NewTopicAdapter, and the isWorksFilter, orderType and refreshPage
 * query state link the first-page load, load-more and the sort tabs. Votes and moment deletion
 * each take two requests: getCommonString returns a string, which is hashed with a
 * MainActivity.hashTable entry picked by secretIndex before the real request is sent. Handlers
 * that read teamBean expect loadTeamInfo to have succeeded first.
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
import com.valletix.sports.adapter.MyTeamVideoViewAdapter;
import com.valletix.sports.adapter.NewTopicAdapter;
import com.valletix.sports.adapter.PreviewPagerAdapter2;
import com.valletix.sports.adapter.TeamDetailMemberAdapter;
import com.valletix.sports.adapter.TeamMemberRecyclerViewAdapter;
import com.valletix.sports.adapter.TeamRecyclerViewAdapter;
import com.valletix.sports.api.ApiService;
import com.valletix.sports.api.ApiUrls;
import com.valletix.sports.base.BaseActivity;
import com.valletix.sports.bean.AttentionResultBean;
import com.valletix.sports.bean.CheckVerificatonBean;
import com.valletix.sports.bean.RequestFailBean;
import com.valletix.sports.bean.TeamBean;
import com.valletix.sports.bean.TeamMemberBean;
import com.valletix.sports.bean.TeamVideoBean;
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
import com.valletix.sports.view.StickHeaderScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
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
 * 我的战队
 */
public class MyTeamActivity extends BaseActivity implements StickHeaderScrollView.OnScrollChangedListener {

    /**
     * Whole-page container. initData hides it, and only loadTeamInfo shows it again, once it finds
     * a team that needs no redirect. Every popup in this class is shown anchored to this view.
     */
    @BindView(R.id.rl_root)
    RelativeLayout rl_root;
    /**
     * Toolbar returned as the immersion view; onScrollChanged switches it between a transparent
     * and an opaque white background.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    /**
     * Back arrow whose icon onScrollChanged swaps between a white and a dark drawable, so it stays
     * visible on either toolbar background.
     */
    @BindView(R.id.btn_back)
    ImageView btn_back;
    /**
     * Edit button, made visible only when the first member row has isLeader 1 and the team has
     * teamType 1; tapping it runs submit(), which opens EditTeamInfoActivity.
     */
    @BindView(R.id.submit)
    TextView submit;
    /**
     * Empty-state panel shown in place of recyclerview when the first page of moments is empty or
     * its request fails.
     */
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;
    /**
     * Moments list. Every successful, non-empty first-page load gives it a new NewTopicAdapter.
     */
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.image_view)
    ImageView image_view;
    @BindView(R.id.team_name)
    TextView team_name;
    @BindView(R.id.team_desc)
    TextView team_desc;
    @BindView(R.id.member_num)
    TextView member_num;
    @BindView(R.id.competition_name)
    TextView competition_name;
    @BindView(R.id.ranking_region)
    TextView ranking_region;
    /**
     * Ranking number. loadTeamInfo leaves it blank when neither ranking is set, and ll_region()
     * reads that blank text to decide whether to open the ranking page.
     */
    @BindView(R.id.region_num)
    TextView region_num;
    @BindView(R.id.trade_num)
    TextView trade_num;
    /**
     * Team vote total, first set from getVoteCnt, then raised on screen by ll_vote() through the
     * voteCount field.
     */
    @BindView(R.id.votes)
    TextView votes;
    @BindView(R.id.header)
    ClassicsHeader header;
    @BindView(R.id.footer)
    ClassicsFooter footer;
    /**
     * Used for load-more only. initRefreshLayout turns pull-to-refresh off, so a full reload
     * happens only through onResume, the sort tabs or event code 1001.
     */
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Sends its scroll offsets to this activity through setScrollViewListener; they feed
     * onScrollChanged.
     */
    @BindView(R.id.scrollView)
    StickHeaderScrollView scrollView;
    /**
     * Compact header holding the team avatar, name and number, shown only after the page has
     * scrolled past the threshold in onScrollChanged.
     */
    @BindView(R.id.ll_head)
    LinearLayout ll_head;
    @BindView(R.id.iv_upload_video)
    ImageView iv_upload_video;
    /**
     * Works-filter tab, visible only when the team's isVote is 1; selecting it sets isWorksFilter
     * to 1 and orderType to 3.
     */
    @BindView(R.id.sort_iswork)
    TextView sort_iswork;
    @BindView(R.id.sort_time)
    TextView sort_time;
    @BindView(R.id.sort_hot)
    TextView sort_hot;
    @BindView(R.id.sort_iswork_line)
    View sort_iswork_line;
    /**
     * Ranking row, shown or hidden together with line5 by updateVoteViews according to isVote.
     */
    @BindView(R.id.ranking)
    RelativeLayout ranking;
    /**
     * Its enabled state and background are set by updateVoteViews; its click handler Join_team
     * does something only when voteStatus is 1.
     */
    @BindView(R.id.join_team)
    TextView join_team;
    @BindView(R.id.line5)
    View line5;
    /**
     * Team vote entry, visible only when canVote is 1; tapping it runs ll_vote().
     */
    @BindView(R.id.ll_vote)
    LinearLayout ll_vote;
    @BindView(R.id.head_cImageView)
    CircleImageView head_cImageView;
    @BindView(R.id.head_team_name)
    TextView head_team_name;
    @BindView(R.id.team_number)
    TextView team_number;
    /**
     * Label next to trade_num, hidden when the score is zero or negative.
     */
    @BindView(R.id.point_text)
    TextView point_text;
    private SensorManager sensorManager; // 管理传感器管理对象
    /**
     * Accelerometer listener from the video library. onResume registers it and onPause unregisters
     * it, so playback follows device orientation only while the page is in front.
     */
    private JCVideoPlayer.JCAutoFullscreenListener orientationListener;

    /**
     * Adapter over videoBeans. It stays null until the first non-empty first page arrives, and
     * initRefreshLayout checks for that null before paging.
     */
    private NewTopicAdapter topicAdapter;
    private MyTeamVideoViewAdapter videoAdapter;
    private TeamDetailMemberAdapter memberDetailAdapter;
    private TeamRecyclerViewAdapter teamAdapter;
    private TeamMemberRecyclerViewAdapter memberAdapter;
    private List unusedList = new ArrayList<>();
    private List<TeamVideoBean.ResultBean> videoList = new ArrayList<>();
    private List<TeamMemberBean.ResultBean> memberList = new ArrayList<>();
    private List<TeamBean.ResultBean> teamList = new ArrayList<>();
    private Retrofit retrofit;
    private ApiService apiService;
    private int teamId, isLeader, teamType;
    /**
     * refreshPage is the page number used by load-more. It is reset to 1 after each first-page
     * load, raised before each extra request, and lowered again when that request fails.
     */
    private int teamPageNo, refreshPage = 1;
    private View emptyView; // 暂定没有用
    private View loadingView; // 暂定没有用
    /**
     * userId is read again in every onResume, with default "-1", and is sent in the member, vote,
     * like, delete and follow requests. areaId is read once, in initData.
     */
    private String userId, areaId;
    /**
     * Index into MainActivity.hashTable, drawn again at random in each onResume and sent with
     * every secret, so the receiving side can use the same entry.
     */
    private int secretIndex;
    /**
     * Encrypted form of userId joined with the chosen hashTable entry, rebuilt together with
     * secretIndex in onResume. It is sent to getCommonString and placed in the canvassing share
     * links.
     */
    private String secretKey;
    /**
     * Holds the update request built by the delete flow, so whichever variant the moment type
     * selects can be enqueued after the branch.
     */
    private Call<CheckVerificatonBean> pendingCall;
    /**
     * Backing list for topicAdapter. Adapter positions passed to the listener callbacks index
     * straight into it, so every removal or append here is followed by notifyDataSetChanged.
     */
    private List<TeamVideoBean.ResultBean> videoBeans = new ArrayList<>();
    /**
     * pageNo is set back to 1 by each sort tab; currentPosition starts at -1.
     */
    private int pageNo = 1, currentPosition = -1;
    /**
     * Local copy of the team vote total, seeded from the server in loadTeamInfo and raised by one
     * each time ll_vote() shows a vote result.
     */
    private int voteCount;
    /**
     * Current team record, null until loadTeamInfo succeeds. The upload, description, region,
     * join, edit and paging handlers all read it.
     */
    private TeamBean.ResultBean teamBean;
    /**
     * popupWindow holds whichever full-screen popup was created last (vote result, image preview,
     * join share board or upload progress), so a dismiss call reaches only that popup.
     * sharePopupWindow is the share board shown on top of a vote result or opened from a moment
     * card.
     */
    private PopupWindow popupWindow, sharePopupWindow;
    private View uploadPopupView;
    /**
     * A value of 1 adds isWorks=1 to the moments query; 0 leaves the key out of the query
     * entirely.
     */
    private int isWorksFilter;
    /**
     * Sort code sent as orderType: the tabs use 3 together with the works filter, 2 for time and 1
     * for hot.
     */
    private int orderType;

    /**
     * Uses the same layout as the team detail page.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_team_detail;
    }

    /**
     * Runs once before the first onResume, so the sensor manager, the API service and teamId are
     * ready by the time onResume starts loading.
     */
    @Override
    protected void initData() {
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        orientationListener = new JCVideoPlayer.JCAutoFullscreenListener();
        // Routes scroll positions to onScrollChanged, which fades the toolbar.
        scrollView.setScrollViewListener(this);
        iv_upload_video.setVisibility(View.VISIBLE);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        // Draws dividers in the line colour, with a 10dp gap between moment cards.
        recyclerview.addItemDecoration(new DefaultItemDecoration(getResources().getColor(R.color.line), 0, DensityUtils.dp2px(this, 10.0F)));
        retrofit = RetrofitProvider.getRetrofit();
        // One ApiService instance, built from the shared Retrofit, serves every request on this
        // page.
        apiService = retrofit.create(ApiService.class);
        // Team id from the launching Intent, 0 when absent. It drives getTeamList and is passed on
        // by the upload and description handlers and the join share link.
        teamId = getIntent().getIntExtra("teamId", 0);
        areaId = PreferenceUtils.getString(this, "areaId", "");
        // Keeps the page hidden, so a team that must be redirected is never drawn.
        rl_root.setVisibility(View.GONE);
        // Hidden here; updateVoteViews later changes only its text, enabled state and background.
        join_team.setVisibility(View.GONE);
        // 初始化刷新控件属性
        initRefreshLayout();
    }

    @Override
    protected View getImmersionView() {
        // Returns the toolbar to BaseActivity as the view used for immersive layout.
        return toolbar;
    }

    @Override
    protected boolean isEventBusEnabled() {
        // Opts in to EventBus, so onEventBusCome can receive the upload-progress, popup and reload
        // messages.
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers the accelerometer listener each time the page returns to the front; onPause
        // unregisters it.
        Sensor aSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        sensorManager.registerListener(orientationListener, aSensor, SensorManager.SENSOR_DELAY_NORMAL);
        // Reloads the team on every resume, so edits and uploads made in other screens appear. Its
        // callbacks run later on the main thread, and by then userId below has been assigned.
        loadTeamInfo();
        userId = PreferenceUtils.getString(this, "userId", "-1");
        // Draws an index from 0 to length - 1; with a table of 8 entries it is one of 0 to 7.
        secretIndex = new Random().nextInt(MainActivity.hashTable.length);
        // Builds the session key from userId and the chosen entry, so it changes whenever the
        // index or the stored userId changes.
        secretKey = EncryptUtils.encrypt(userId + MainActivity.hashTable[secretIndex]);
    }

    // 更新点赞相关页面元素
    private void updateVoteViews() {
        // Does nothing until teamBean is set. It is called after the team loads and again after
        // the member list loads.
        if (teamBean != null) {
            // isVote 1 shows the ranking row and its divider and enables join_team on the
            // create-team background. Any other value hides both and greys the button out.
            if (teamBean.getIsVote() == 1) {
                ranking.setVisibility(View.VISIBLE);
                line5.setVisibility(View.VISIBLE);
                join_team.setText("");
                join_team.setEnabled(true);
                join_team.setBackgroundResource(R.drawable.bg_create_team);
            } else {
                ranking.setVisibility(View.GONE);
                line5.setVisibility(View.GONE);
                join_team.setText("");
                join_team.setEnabled(false);
                join_team.setBackgroundResource(R.drawable.bg_corner_gray);
            }
            // Shows the team vote entry only when canVote is 1.
            if (teamBean.getCanVote() == 1) {
                ll_vote.setVisibility(View.VISIBLE);
            } else {
                ll_vote.setVisibility(View.GONE);
            }
        }
    }

    // 加载战队基本信息
    private void loadTeamInfo() {
        // Queries by teamId alone with page 1; the first row of the result is treated as this
        // team.
        Call<TeamBean> teamBeanCall = apiService.getTeamList(String.valueOf(teamId),
                "", "", "", "",
                "", 1, null);
        teamBeanCall.enqueue(new Callback<TeamBean>() {
            @Override
            public void onResponse(Call<TeamBean> call, Response<TeamBean> response) {
                // This local shadows the teamBean field; the field is assigned below from the
                // result list.
                TeamBean teamBean = response.body();
                // Does nothing when the body is missing or unsuccessful, or the activity is
                // finishing, and rl_root then stays hidden.
                if (teamBean != null && teamBean.isSuccess() && !isFinishing()) {
                    List<TeamBean.ResultBean> teamResult = teamBean.getResult();
                    if (teamResult != null && teamResult.size() > 0) {
                        // Stored on the field rather than the local of the same name, so later
                        // handlers and the member callback can read it.
                        MyTeamActivity.this.teamBean = teamResult.get(0);
                        if (!isFinishing()) {
                            // Member loading starts before the redirect checks, so the request is
                            // sent even for a team that is about to leave this screen.
                            loadTeamMembers(MyTeamActivity.this.teamBean.getId());
                            // Status 3 sends the user to UserBuyActivity with from "0";
                            // checkStatus 0 sends them to TeamCheckingActivity; both then finish
                            // this page. Only the remaining case reveals rl_root. The view binding
                            // below runs in all three cases.
                            if (MyTeamActivity.this.teamBean.getStatus() == 3) {
                                Intent intent = new Intent(MyTeamActivity.this, UserBuyActivity.class);
                                intent.putExtra("from", "0");
                                startActivity(intent);
                                finish();
                            } else if (MyTeamActivity.this.teamBean.getCheckStatus() == 0) {
                                startActivity(new Intent(MyTeamActivity.this, TeamCheckingActivity.class));
                                finish();
                            } else {
                                rl_root.setVisibility(View.VISIBLE);
                            }
                            // Prefixes the stored image path with the image base URL and loads it
                            // rounded by 6, with a grey fallback on error.
                            GlideLoader.loadRoundedWithErrorFromString(MyTeamActivity.this, ApiUrls.imageBaseUrl + MyTeamActivity.this.teamBean.getTeamImgurl(), image_view, 6, R.color.colorGray7);
                            // The same team image, shown in the compact scrolled header.
                            Glide.with(MyTeamActivity.this).load(ApiUrls.imageBaseUrl + MyTeamActivity.this.teamBean.getTeamImgurl()).into(head_cImageView);
                            team_name.setText(MyTeamActivity.this.teamBean.getTeamName());
                            head_team_name.setText(MyTeamActivity.this.teamBean.getTeamName());
                            // Team number and member count are turned into text by concatenating
                            // them with a string.
                            team_number.setText("" + MyTeamActivity.this.teamBean.getTeamNo());
                            member_num.setText(MyTeamActivity.this.teamBean.getMemberCnt() + "");
                            competition_name.setText(MyTeamActivity.this.teamBean.getMatchName());
                            if (TextUtils.isEmpty(MyTeamActivity.this.teamBean.getRankingName())) {
                                ranking_region.setText("");
                            } else {
                                ranking_region.setText("");
                            }
                            // A nonzero area ranking wins; failing that, a nonzero match-item
                            // ranking; failing both, the field is blank. For example, areaRanking
                            // 0 with matchItemRanking 12 shows 12, and both 0 shows nothing.
                            if (MyTeamActivity.this.teamBean.getAreaRanking() == 0) {
                                if (MyTeamActivity.this.teamBean.getMatchItemRanking() == 0) {
                                    region_num.setText("");
                                } else {
                                    region_num.setText("" + MyTeamActivity.this.teamBean.getMatchItemRanking());
                                }

                            } else {
                                region_num.setText("" + MyTeamActivity.this.teamBean.getAreaRanking());
                            }
                            // A score of 0 or less blanks the value and hides its label; a
                            // positive score such as 35 is shown as 35.
                            if (MyTeamActivity.this.teamBean.getScore() <= 0) {
                                trade_num.setText("");
                                point_text.setVisibility(View.GONE);
                            } else {
                                trade_num.setText("" + MyTeamActivity.this.teamBean.getScore());
                            }
                            // Hides the description row when the server sends no text.
                            if (TextUtils.isEmpty(MyTeamActivity.this.teamBean.getTeamDisc())) {
                                team_desc.setVisibility(View.GONE);
                            } else {
                                team_desc.setVisibility(View.VISIBLE);
                                team_desc.setText(MyTeamActivity.this.teamBean.getTeamDisc());
                            }
                            votes.setText(MyTeamActivity.this.teamBean.getVoteCnt() + "");
                            // Seeds the local counter that ll_vote() raises.
                            voteCount = MyTeamActivity.this.teamBean.getVoteCnt();
                            updateVoteViews(); // 更新点赞相关页面元素
                            // Picks the default tab. A voting team starts on the works filter with
                            // orderType 3; any other team starts on hot with orderType 1 and the
                            // hot tab highlighted. Either way the first page is then loaded.
                            if (MyTeamActivity.this.teamBean.getIsVote() == 1) {
                                sort_iswork.setVisibility(View.VISIBLE);
                                sort_iswork_line.setVisibility(View.VISIBLE);
                                isWorksFilter = 1;
                                orderType = 3;
                                loadTeamVideos();
                            } else {
                                sort_iswork.setVisibility(View.GONE);
                                sort_iswork_line.setVisibility(View.GONE);
                                sort_hot.setTextColor(getResources().getColor(R.color.theme_color));
                                isWorksFilter = 0;
                                orderType = 1;
                                loadTeamVideos();
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<TeamBean> call, Throwable t) {
                // On failure nothing is shown on screen; the query defaults are just set back to
                // the hot order.
                isWorksFilter = 0;
                orderType = 1;
            }
        });
    }

    // 加载战队成员信息
    private void loadTeamMembers(int targetTeamId) {
        // Requests the member list for the loaded team with userId and fixed arguments 1 and 1. It
        // runs only after teamBean has been assigned, which the teamType check below relies on.
        Call<TeamMemberBean> call = apiService.getTeamMemberList(targetTeamId + "", userId, "", 1, 1);
        call.enqueue(new Callback<TeamMemberBean>() {
            @Override
            public void onResponse(Call<TeamMemberBean> call, Response<TeamMemberBean> response) {
                TeamMemberBean teamMemberBean = response.body();
                if (teamMemberBean != null && teamMemberBean.isSuccess()) {
                    // Replaces the list field with the server's list, which may be null.
                    memberList = teamMemberBean.getResult();
                    if (!isFinishing() && memberList != null && memberList.size() > 0) {
                        // The isLeader value of the first returned row is taken as this user's
                        // leader flag, and ll_desc() later passes it to TeamDescActivity.
                        isLeader = memberList.get(0).getIsLeader();
                        // Both conditions are needed: a leader of a team with any teamType other
                        // than 1 does not get the edit button.
                        if (isLeader == 1 && teamBean.getTeamType() == 1) { // 队长本人是可以修改战队信息
                            submit.setVisibility(View.VISIBLE);
                            submit.setText("");
                        }
                        // Runs again here so the vote controls reflect teamBean, even though
                        // loadTeamInfo already called it.
                        updateVoteViews(); // 更新点票相关页面元素
                    }
                }
            }

            @Override
            public void onFailure(Call<TeamMemberBean> call, Throwable t) {

            }
        });
    }

    // 加载战队瞬间动态
    private void loadTeamVideos() {
        // Builds the first-page moments query from teamBean's id and the current filter and order.
        // It requires teamBean to be non-null and always asks for pageNo 1.
        HashMap<String, Object> map = new HashMap<>();
        map.put("operType", 1);
        // Reads userId directly from preferences instead of the field, with the same default "-1".
        map.put("userId", PreferenceUtils.getString("userId", "-1"));
        map.put("teamId", teamBean.getId());
        if (isWorksFilter == 1) {
            // The isWorks key is sent only while the filter is on.
            map.put("isWorks", isWorksFilter);
        }
        map.put("orderType", orderType);
        map.put("pageNo", 1);
        Call<TeamVideoBean> teamVideoBeanCall = apiService.getThemeMoments(map);
        teamVideoBeanCall.enqueue(new Callback<TeamVideoBean>() {
            @Override
            public void onResponse(Call<TeamVideoBean> call, Response<TeamVideoBean> response) {
                TeamVideoBean teamVideoBean = response.body();
                if (teamVideoBean != null && teamVideoBean.isSuccess() && !isFinishing()) {
                    List<TeamVideoBean.ResultBean> result = teamVideoBean.getResult();
                    // Clears the old items and resets refreshPage before appending, so a reload
                    // after paging starts again from page 1.
                    videoBeans.clear();
                    refreshPage = 1;
                    videoBeans.addAll(result);
                    // An empty page hides the list and shows the empty panel; any items make a new
                    // adapter and listener.
                    if (videoBeans != null && videoBeans.size() > 0) {
                        // The listener callbacks below read videoBeans by position at the moment
                        // of each tap, not a copy taken now.
                        topicAdapter = new NewTopicAdapter(MyTeamActivity.this, videoBeans);
                        topicAdapter.setListener(new NewTopicAdapter.OnTopicActionListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                // Opens the moment detail with the moment id and scroll set to
                                // true.
                                Intent intent = new Intent(MyTeamActivity.this, DynamicDetailActivity.class);
                                intent.putExtra("", videoBeans.get(position).getId() + "");
                                intent.putExtra("scroll", true);
                                startActivity(intent);
                            }

                            @Override
                            public void onTeamClick(View view, int position) {

                            }

                            @Override
                            public void onLikeClick(NewTopicAdapter.Style1Holder holder, final int position) {
                                // Requires login. A moment with canVote 1 turns its like button
                                // into a vote for its team; otherwise the button likes or unlikes
                                // according to isClickGood.
                                if (LoginGuard.checkLogin(MyTeamActivity.this, true)) { // 需要登录
                                    // Captured as final so the nested callbacks can use the same
                                    // item, even after the list changes.
                                    final TeamVideoBean.ResultBean video = videoBeans.get(position);
                                    if (video.getCanVote() == 1) { // 点赞按钮是点票按钮
                                        // First step of the vote: fetches a one-time string,
                                        // sending the session key and index set in onResume.
                                        Call<CheckVerificatonBean> callOfGetString = apiService.getCommonString(userId, 2, secretIndex, secretKey);
                                        callOfGetString.enqueue(new Callback<CheckVerificatonBean>() {
                                            @Override
                                            public void onResponse(Call<CheckVerificatonBean> call, Response<CheckVerificatonBean> response) {
                                                CheckVerificatonBean verificatonBean = response.body();
                                                if (verificatonBean != null && verificatonBean.isSuccess()) {
                                                    String str = verificatonBean.getResult();
                                                    // Second step: hashes the moment's team id, the
                                                    // fetched string and the same hashTable entry, so
                                                    // the index sent with the vote matches the one used
                                                    // here.
                                                    String secret = EncryptUtils.encrypt(video.getTeamId() + str + MainActivity.hashTable[secretIndex]);
                                                    // Sends the vote with the team id, the moment id as
                                                    // text, userId, the index and the fresh secret.
                                                    Call<VoteBean> call2 = apiService.voteForTeamVideo(video.getTeamId(), video.getId() + "", userId, secretIndex, secret);
                                                    call2.enqueue(new Callback<VoteBean>() {
                                                        @Override
                                                        public void onResponse(Call<VoteBean> call, Response<VoteBean> response) {
                                                            VoteBean voteBean = response.body();
                                                            if (voteBean != null && voteBean.isSuccess()) {
                                                                VoteBean.ResultBean voteResult = voteBean.getResult();
                                                                final VoteBean.ResultBean.AdvInfoBean advInfo = voteResult.getAdvInfo();
                                                                // The result popup, and the vote-count change made
                                                                // inside it, happen only when the result carries ad
                                                                // info.
                                                                if (advInfo != null) {
                                                                    View popupView = getLayoutInflater().inflate(R.layout.popu_view_vote_success, null);
                                                                    CircleImageView circleImageView = popupView.findViewById(R.id.circleImageView);
                                                                    // Shows the current user's avatar from the stored
                                                                    // photoPath, falling back to head_portrait.
                                                                    Glide.with(MyTeamActivity.this)
                                                                            .load(ApiUrls.imageBaseUrl + PreferenceUtils.getString("photoPath", ""))
                                                                            .error(R.drawable.head_portrait)
                                                                            .into(circleImageView);
                                                                    ImageView help_vote = popupView.findViewById(R.id.help_vote);
                                                                    // Opens a share board for a canvassing page. The
                                                                    // link carries userId, advInfo's id as teamId, the
                                                                    // index, secretKey and acntype 2.
                                                                    help_vote.setOnClickListener(new View.OnClickListener() {
                                                                        @Override
                                                                        public void onClick(View v) {
                                                                            // 分享到微信、朋友圈
                                                                            final ShareBoardConfig config = new ShareBoardConfig();
                                                                            config.setTitleVisibility(false);
                                                                            config.setIndicatorVisibility(false);
                                                                            UMImage image = new UMImage(MyTeamActivity.this, R.mipmap.ic_launcher);
                                                                            UMWeb web = new UMWeb(ApiUrls.apiBaseUrl + "/invitation/canvassing.html?userId=" + userId + "&teamId=" + advInfo.getId() + "&index=" + secretIndex + "&secret=" + secretKey + "&acntype=2");
                                                                            web.setTitle(CheerMessages.randomVote());//标题
                                                                            web.setThumb(image);  //缩略图
                                                                            web.setDescription(CheerMessages.pkSlogan);//描述
                                                                            View sharePopview = getLayoutInflater().inflate(R.layout.popu_view_my_share, null);
                                                                            ImageView weixin_share = sharePopview.findViewById(R.id.weixin_share); // 微信好友
                                                                            weixin_share.setOnClickListener(new View.OnClickListener() {
                                                                                @Override
                                                                                public void onClick(View v) {
                                                                                    // Closes both the share board and the vote popup
                                                                                    // under it before handing off to the share SDK.
                                                                                    sharePopupWindow.dismiss();
                                                                                    popupWindow.dismiss();
                                                                                    new ShareAction(MyTeamActivity.this)
                                                                                            .setPlatform(SHARE_MEDIA.WEIXIN)
                                                                                            .withMedia(web)
                                                                                            .setCallback(shareListener)
                                                                                            .share();
                                                                                }
                                                                            });
                                                                            ImageView weixin_circle_share = sharePopview.findViewById(R.id.weixin_circle_share); // 朋友圈
                                                                            weixin_circle_share.setOnClickListener(new View.OnClickListener() {
                                                                                @Override
                                                                                public void onClick(View v) {
                                                                                    sharePopupWindow.dismiss();
                                                                                    popupWindow.dismiss();
                                                                                    new ShareAction(MyTeamActivity.this)
                                                                                            .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                                                                            .withMedia(web)
                                                                                            .setCallback(shareListener)
                                                                                            .share();
                                                                                }
                                                                            });
                                                                            TextView cancel = sharePopview.findViewById(R.id.cancel);
                                                                            cancel.setOnClickListener(new View.OnClickListener() {
                                                                                @Override
                                                                                public void onClick(View v) {
                                                                                    sharePopupWindow.dismiss();
                                                                                    popupWindow.dismiss();
                                                                                }
                                                                            });
                                                                            // Full-screen board with a translucent backdrop,
                                                                            // stacked on the vote popup; being focusable and
                                                                            // outside-touchable lets a tap outside close it.
                                                                            sharePopupWindow = new PopupWindow(sharePopview,
                                                                                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                                                                            sharePopupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#66000000")));
                                                                            sharePopupWindow.setFocusable(true);
                                                                            sharePopupWindow.setOutsideTouchable(true);
                                                                            sharePopupWindow.update();
                                                                            sharePopupWindow.showAtLocation(rl_root, Gravity.CENTER, 0, 0);
                                                                        }
                                                                    });
                                                                    TextView team_name = popupView.findViewById(R.id.team_name);
                                                                    TextView text1 = popupView.findViewById(R.id.text1);
                                                                    TextView text2 = popupView.findViewById(R.id.text2);
                                                                    // voteSuccess "1" shows the team name and adds one
                                                                    // to the moment's vote count on the tapped card, so
                                                                    // 41 becomes 42. Any other value hides the name and
                                                                    // the second line and shows the server's message
                                                                    // instead.
                                                                    if ("1".equals(voteResult.getVoteSuccess())) {
                                                                        team_name.setText(video.getTeamName());
                                                                        videoBeans.get(position).setVoteCnt(videoBeans.get(position).getVoteCnt() + 1);
                                                                        holder.tv_like.setText(videoBeans.get(position).getVoteCnt() + "");
                                                                    } else {
                                                                        team_name.setVisibility(View.GONE);
                                                                        text2.setVisibility(View.GONE);
                                                                        text1.setText(voteResult.getMessage());
                                                                    }
                                                                    ImageView image_view = popupView.findViewById(R.id.image_view);
                                                                    // Ad image from advInfo's picture path; tapping it
                                                                    // opens PromotionalActivity with advUrl and closes
                                                                    // the popup.
                                                                    Glide.with(MyTeamActivity.this).load(ApiUrls.imageBaseUrl + advInfo.getPicturePath()).into(image_view);
                                                                    image_view.setOnClickListener(new View.OnClickListener() {
                                                                        @Override
                                                                        public void onClick(View v) {
                                                                            Intent intent = new Intent(MyTeamActivity.this, PromotionalActivity.class);
                                                                            intent.putExtra("url", advInfo.getAdvUrl());
                                                                            startActivity(intent);
                                                                            popupWindow.dismiss();
                                                                        }
                                                                    });
                                                                    ImageView close = popupView.findViewById(R.id.close);
                                                                    close.setOnClickListener(new View.OnClickListener() {
                                                                        @Override
                                                                        public void onClick(View v) {
                                                                            popupWindow.dismiss();
                                                                        }
                                                                    });
                                                                    // Replaces the popupWindow reference, so an earlier
                                                                    // popup stored there can no longer be dismissed
                                                                    // through this field.
                                                                    popupWindow = new PopupWindow(popupView,
                                                                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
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
                                    } else { // 点赞按钮是点赞按钮
                                        // isClickGood 0 sends addClickGood and 1 sends
                                        // cancelClickGood. Both change the item and the holder
                                        // only after a successful response.
                                        if (video.getIsClickGood() == 0) { // 点赞
                                            HashMap<String, Object> map = new HashMap<>();
                                            map.put("momentsId", video.getId());
                                            map.put("userId", userId);
                                            Call<RequestFailBean> callOfGood = apiService.addClickGood(map);
                                            callOfGood.enqueue(new Callback<RequestFailBean>() {
                                                @Override
                                                public void onResponse(Call<RequestFailBean> call, Response<RequestFailBean> response) {
                                                    RequestFailBean addClickBean = response.body();
                                                    if (addClickBean != null && addClickBean.isSuccess()) {

                                                        // 一次动画+弹跳动画
                                                        ObjectAnimator scaleX = ObjectAnimator.ofFloat(holder.iv_like, "scaleX", 1f, 1.5f, 0.8f, 1.0f);
                                                        // Scales the like icon from 1 to 1.5 to 0.8 and back
                                                        // to 1 on both axes over 1000 ms.
                                                        ObjectAnimator scaleY = ObjectAnimator.ofFloat(holder.iv_like, "scaleY", 1f, 1.5f, 0.8f, 1.0f);
                                                        AnimatorSet animSet = new AnimatorSet();
                                                        animSet.play(scaleX).with(scaleY);
                                                        animSet.setDuration(1000);
                                                        animSet.start();

                                                        // Marks the item liked and adds one, so goodCnt 9
                                                        // becomes 10. The icon, colour and count are then
                                                        // redrawn from the updated item.
                                                        videoBeans.get(position).setIsClickGood(1);
                                                        videoBeans.get(position).setGoodCnt(videoBeans.get(position).getGoodCnt() + 1);
                                                        // The flag was just set to 1, so this picks the
                                                        // selected icon and the theme colour.
                                                        if (videoBeans.get(position).getIsClickGood() == 1) {
                                                            holder.iv_like.setImageResource(R.drawable.like_icon_selected);
                                                            holder.tv_like.setTextColor(getResources().getColor(R.color.theme_color));
                                                        } else {
                                                            holder.iv_like.setImageResource(R.drawable.like_icon);
                                                            holder.tv_like.setTextColor(getResources().getColor(R.color.subheadColor));
                                                        }
                                                        holder.tv_like.setText(videoBeans.get(position).getGoodCnt() + "");
                                                    }
                                                }

                                                @Override
                                                public void onFailure(Call<RequestFailBean> call, Throwable t) {

                                                }
                                            });
                                        } else { // (IsClickGood == 1) 取消赞
                                            // Unlike request, sent with the same moment id and
                                            // userId as the like request.
                                            HashMap<String, Object> map = new HashMap<>();
                                            map.put("momentsId", video.getId());
                                            map.put("userId", userId);
                                            Call<RequestFailBean> callOfGood = apiService.cancelClickGood(map);
                                            callOfGood.enqueue(new Callback<RequestFailBean>() {
                                                @Override
                                                public void onResponse(Call<RequestFailBean> call, Response<RequestFailBean> response) {
                                                    RequestFailBean cancelClickBean = response.body();
                                                    if (cancelClickBean != null && cancelClickBean.isSuccess()) {
                                                        videoBeans.get(position).setIsClickGood(0);
                                                        // Subtracts one. A result of 0, as when 1 becomes 0,
                                                        // blanks the count instead of showing 0.
                                                        videoBeans.get(position).setGoodCnt(videoBeans.get(position).getGoodCnt() - 1);
                                                        if (videoBeans.get(position).getGoodCnt() > 0) {
                                                            holder.tv_like.setText(videoBeans.get(position).getGoodCnt() + "");
                                                        } else {
                                                            holder.tv_like.setText("");
                                                        }
                                                        // The flag is now 0, so this picks the plain icon
                                                        // and the subhead colour.
                                                        if (videoBeans.get(position).getIsClickGood() == 1) {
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
                            }

                            @Override
                            public void onCommentClick(View view, int position) {
                                // Comment taps open the same detail page as item taps.
                                Intent intent = new Intent(MyTeamActivity.this, DynamicDetailActivity.class);
                                intent.putExtra("", videoBeans.get(position).getId() + "");
                                intent.putExtra("scroll", true);
                                startActivity(intent);
                            }

                            @Override
                            public void onShareClick(NewTopicAdapter.Style1Holder holder, final int position) {
                                // 分享到微信、朋友圈
                                final ShareBoardConfig config = new ShareBoardConfig();
                                config.setTitleVisibility(false);
                                config.setIndicatorVisibility(false);
                                UMImage image = new UMImage(MyTeamActivity.this, R.mipmap.ic_launcher);
                                UMWeb web = new UMWeb(ApiUrls.apiBaseUrl + "/invitation/groundShare/comment.html?id=" + videoBeans.get(position).getId());
                                web.setTitle("" + videoBeans.get(position).getUserChName() + "发了一个超有趣的动态，快来看看！");//标题
                                web.setThumb(image);  //缩略图
                                if (TextUtils.isEmpty(videoBeans.get(position).getVideoDisc())) {
                                    web.setDescription("更多关于运动的那些新鲜事，快来操场围观！");//描述
                                } else {
                                    web.setDescription(holder.disc.getText().toString());//描述
                                }
                                View sharePopview = getLayoutInflater().inflate(R.layout.popu_view_my_share, null);
                                ImageView weixin_share = sharePopview.findViewById(R.id.weixin_share); // 微信好友
                                weixin_share.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Each platform tap closes the board, reports the share
                                        // with addNewsReadCount type 7, and on success adds one to
                                        // the card's share count.
                                        sharePopupWindow.dismiss();
                                        apiService.addNewsReadCount(videoBeans.get(position).getId() + "", 7).enqueue(new Callback<RequestFailBean>() {
                                            @Override
                                            public void onResponse(Call<RequestFailBean> call, Response<RequestFailBean> response) {
                                                RequestFailBean addReadBean = response.body();
                                                if (addReadBean != null && addReadBean.isSuccess()) {
                                                    videoBeans.get(position).setShareCnt(videoBeans.get(position).getShareCnt() + 1);
                                                    // Writes to the holder captured at tap time, which
                                                    // may by then be bound to a different row if the
                                                    // list has scrolled.
                                                    holder.share_cnt.setText(videoBeans.get(position).getShareCnt() + "");
                                                }
                                            }

                                            @Override
                                            public void onFailure(Call<RequestFailBean> call, Throwable t) {

                                            }
                                        });
                                        // 分享回调
                                        new ShareAction(MyTeamActivity.this).setPlatform(SHARE_MEDIA.WEIXIN)
                                                .withMedia(web)
                                                .setCallback(shareListener)
                                                .share();
                                    }
                                });
                                ImageView weixin_circle_share = sharePopview.findViewById(R.id.weixin_circle_share); // 朋友圈
                                weixin_circle_share.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        sharePopupWindow.dismiss();
                                        apiService.addNewsReadCount(videoBeans.get(position).getId() + "", 7).enqueue(new Callback<RequestFailBean>() {
                                            @Override
                                            public void onResponse(Call<RequestFailBean> call, Response<RequestFailBean> response) {
                                                RequestFailBean addReadBean = response.body();
                                                if (addReadBean != null && addReadBean.isSuccess()) {
                                                    videoBeans.get(position).setShareCnt(videoBeans.get(position).getShareCnt() + 1);
                                                    holder.share_cnt.setText(videoBeans.get(position).getShareCnt() + "");
                                                }
                                            }

                                            @Override
                                            public void onFailure(Call<RequestFailBean> call, Throwable t) {

                                            }
                                        });
                                        // Same flow as the friend share, but with the
                                        // WEIXIN_CIRCLE platform.
                                        new ShareAction(MyTeamActivity.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                                .withMedia(web)
                                                .setCallback(shareListener)
                                                .share();
                                    }
                                });
                                TextView cancel = sharePopview.findViewById(R.id.cancel);
                                cancel.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        sharePopupWindow.dismiss();
                                    }
                                });
                                // Shows the share board full screen over rl_root with a
                                // translucent backdrop.
                                sharePopupWindow = new PopupWindow(sharePopview,
                                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                                sharePopupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#66000000")));
                                sharePopupWindow.setFocusable(true);
                                sharePopupWindow.setOutsideTouchable(true);
                                sharePopupWindow.update();
                                sharePopupWindow.showAtLocation(rl_root, Gravity.CENTER, 0, 0);
                            }

                            @Override
                            public void onItemHolderClick(NewTopicAdapter.Style1Holder holder, int position) {

                            }

                            @Override
                            public void onImageClick(int position, int currentImagePosition) {
                                // Full-screen pager over the moment's image list, opened at the
                                // tapped image; a click on the pager closes it.
                                View popupPreview = getLayoutInflater().inflate(R.layout.popup_preview, null);
                                final ViewPager viewPager = popupPreview.findViewById(R.id.viewpager);
                                viewPager.setAdapter(new PreviewPagerAdapter2(MyTeamActivity.this, videoBeans.get(position).getTeamImageList()));
                                viewPager.setCurrentItem(currentImagePosition);
                                viewPager.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (popupWindow != null) popupWindow.dismiss();
                                    }
                                });
                                popupWindow = new PopupWindow(popupPreview,
                                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                                popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#66000000")));
                                popupWindow.setFocusable(true);
                                popupWindow.setOutsideTouchable(true);
                                popupWindow.update();
                                popupWindow.showAtLocation(rl_root, Gravity.CENTER, 0, 0);
                                // 上报埋点
                                apiService.addNewsReadCount(videoBeans.get(position).getId() + "", 4).enqueue(new Callback<RequestFailBean>() {
                                    // Reports the image view with type 4; the response is ignored.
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
                                // Opens the poster's moments page, keyed by operUserId as text.
                                Intent intent = new Intent(MyTeamActivity.this, MyDynamicActivity.class);
                                intent.putExtra("operUserId", videoBeans.get(position).getOperUserId() + "");
                                startActivity(intent);
                            }

                            @Override
                            public void onDeleteClick(View view, final int position) {
                                // Asks for confirmation first; the cancel path only closes the
                                // dialog.
                                new CommomDialog(MyTeamActivity.this, R.style.Dialog, "", new CommomDialog.DialogClickListener() {
                                    @Override
                                    public void onClick(Dialog dialog, boolean confirm) {
                                        if (confirm) {
                                            dialog.dismiss();
                                            // Reads the item at the dialog's position when confirm
                                            // is pressed, before any network call.
                                            TeamVideoBean.ResultBean videoBean = videoBeans.get(position);
                                            // Deleting uses the same two-step secret exchange, but
                                            // hashes the moment id instead of the team id.
                                            apiService.getCommonString(userId, 2, secretIndex, secretKey).enqueue(new Callback<CheckVerificatonBean>() {
                                                @Override
                                                public void onResponse(Call<CheckVerificatonBean> call, Response<CheckVerificatonBean> response) {
                                                    CheckVerificatonBean bean = response.body();
                                                    if (bean != null && bean.isSuccess()) {
                                                        String str = bean.getResult();
                                                        String secret = EncryptUtils.encrypt(videoBean.getId() + str + MainActivity.hashTable[secretIndex]);
                                                        // A type 1 moment is updated with a null name and
                                                        // any other type with its video name. Both send 0,
                                                        // and the call is kept in pendingCall.
                                                        if (videoBean.getType() == 1) {
                                                            pendingCall = apiService.updateTeamVideo(userId, videoBean.getId(), null, 0, secretIndex, secret);
                                                        } else {
                                                            pendingCall = apiService.updateTeamVideo(userId, videoBean.getId(), videoBean.getVideoName(), 0, secretIndex, secret);
                                                        }
                                                        pendingCall.enqueue(new Callback<CheckVerificatonBean>() {
                                                            @Override
                                                            public void onResponse(Call<CheckVerificatonBean> call, Response<CheckVerificatonBean> response) {
                                                                CheckVerificatonBean bean = response.body();
                                                                if (bean != null && bean.isSuccess()) {
                                                                    // Removes the item at the position captured when the
                                                                    // dialog opened, then redraws the whole list.
                                                                    videoBeans.remove(position);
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
                                }).setTitleText("").setPositiveButton("").show();
                            }

                            @Override
                            public void onAttentionClick(NewTopicAdapter.Style1Holder holder, final int position) {
                                if (LoginGuard.checkLogin(MyTeamActivity.this, true)) {
                                    // After the login check, sends a follow request for the
                                    // poster, with 1 as the third argument.
                                    apiService.addOrEditAttention(userId, videoBeans.get(position).getOperUserId(), 1).enqueue(new Callback<AttentionResultBean>() {
                                        @Override
                                        public void onResponse(Call<AttentionResultBean> call, Response<AttentionResultBean> response) {
                                            AttentionResultBean attentionResultBean = response.body();
                                            if (attentionResultBean != null && attentionResultBean.isSuccess()) {
                                                AttentionResultBean.ResultBean resultBean = attentionResultBean.getResult();
                                                if (resultBean != null) {
                                                    String isAttention = resultBean.getIsAttention();
                                                    if (!TextUtils.isEmpty(isAttention)) {
                                                        // "1" shows the followed icon and "2" the mutual
                                                        // icon, and both disable the button. Any other value
                                                        // leaves the button as it was.
                                                        switch (isAttention) {
                                                            case "1": // 1: 我单方面关注了
                                                                holder.attention.setImageResource(R.drawable.find_already_attention);
                                                                holder.attention.setEnabled(false);
                                                                break;
                                                            case "2": // 2: 互相关注了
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
                        // Attaches the newly built adapter and hides the empty panel.
                        recyclerview.setVisibility(View.VISIBLE);
                        recyclerview.setAdapter(topicAdapter);
                        ll_no_data.setVisibility(View.GONE);
                    } else {
                        recyclerview.setVisibility(View.GONE);
                        ll_no_data.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(Call<TeamVideoBean> call, Throwable t) {
                // On failure the list is hidden and the empty panel shown, even if earlier items
                // had been loaded.
                recyclerview.setVisibility(View.GONE);
                ll_no_data.setVisibility(View.VISIBLE);
            }
        });
    }

    // 上拉加载
    private void initRefreshLayout() {
        // Finish durations of 0 close the header and footer at once. Pull-to-refresh is off, and
        // only load-more has a listener.
        header.setFinishDuration(0);
        footer.setFinishDuration(0);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(@android.support.annotation.NonNull final com.scwang.smartrefresh.layout.api.RefreshLayout refresh) {
                // Before any adapter exists, a pull retries the first page if teamBean is known,
                // then ends the load-more at once.
                if (topicAdapter == null) {
                    if (teamBean != null) {
                        loadTeamVideos();
                    }
                    refresh.finishLoadMore(true);
                    return;
                }
                // Raises the page before the request, for example from 1 to 2. A failure or an
                // unsuccessful body lowers it again, so the next pull asks for the same page.
                refreshPage++;
                HashMap<String, Object> map = new HashMap<>();
                map.put("operType", 1);
                map.put("userId", PreferenceUtils.getString("userId", "-1"));
                // Uses the same team, filter and order as the current first page, so appended
                // items follow the selected tab.
                map.put("teamId", teamBean.getId());
                if (isWorksFilter == 1) {
                    map.put("isWorks", isWorksFilter);
                }
                map.put("orderType", orderType);
                map.put("pageNo", refreshPage);
                apiService.getThemeMoments(map).enqueue(new Callback<TeamVideoBean>() {
                    @Override
                    public void onResponse(Call<TeamVideoBean> call, Response<TeamVideoBean> response) {
                        TeamVideoBean videoBean = response.body();
                        if (videoBean != null && videoBean.isSuccess()) {
                            List<TeamVideoBean.ResultBean> result = videoBean.getResult();
                            // Appends the new page to the shared list and redraws. A null result
                            // appends nothing, and the raised page number is kept.
                            if (videoBeans != null && result != null) {
                                videoBeans.addAll(result);
                                if (topicAdapter != null) {
                                    topicAdapter.notifyDataSetChanged();
                                }
                            }
                        } else {
                            refreshPage--;
                        }
                        // Ends the footer as a success whenever a response arrives, including an
                        // unsuccessful body.
                        refresh.finishLoadMore(true);
                    }

                    @Override
                    public void onFailure(Call<TeamVideoBean> call, Throwable t) {
                        refreshPage--;
                        // A network failure ends the footer as failed.
                        refresh.finishLoadMore(false);
                    }
                });
            }
        });
    }

    @OnClick(R.id.rl_back)
    void activity_back() {
        finish();
    }


    @OnClick(R.id.submit)
    void submit() {
        // Passes teamBean as the data extra with request code 1; onActivityResult reads the edited
        // copy back when the result code is 1.
        Intent intent = new Intent(MyTeamActivity.this, EditTeamInfoActivity.class);
        intent.putExtra("data", teamBean);
        startActivityForResult(intent, 1);
    }

    /**
     * Team-level vote, which requires login. When not logged in, it opens LoginActivity with this
     * activity's package-qualified class name.
     */
    @OnClick(R.id.ll_vote)
    void ll_vote() {
        if (LoginGuard.checkLogin(this, false)) {
            // Same two-step exchange as the per-moment vote.
            Call<CheckVerificatonBean> callOfGetString1 = apiService.getCommonString(userId, 2, secretIndex, secretKey);
            callOfGetString1.enqueue(new Callback<CheckVerificatonBean>() {
                @Override
                public void onResponse(Call<CheckVerificatonBean> call, Response<CheckVerificatonBean> response) {
                    CheckVerificatonBean verificatonBean = response.body();
                    if (verificatonBean != null && verificatonBean.isSuccess()) {
                        String str = verificatonBean.getResult();
                        // Hashes the team id, sends it with an empty video id, and sends the same
                        // index.
                        String secret = EncryptUtils.encrypt(teamBean.getId() + str + MainActivity.hashTable[secretIndex]);
                        Call<VoteBean> call2 = apiService.voteForTeamVideo(teamBean.getId(), "", userId, secretIndex, secret);
                        call2.enqueue(new Callback<VoteBean>() {
                            @Override
                            public void onResponse(Call<VoteBean> call, Response<VoteBean> response) {
                                VoteBean voteBean = response.body();
                                if (voteBean != null && voteBean.isSuccess()) {
                                    VoteBean.ResultBean voteResult = voteBean.getResult();
                                    final VoteBean.ResultBean.AdvInfoBean advInfo = voteResult.getAdvInfo();
                                    if (advInfo != null) {
                                        // Result popup built the same way as in the per-moment
                                        // vote, but showing teamBean's name.
                                        View popupView = getLayoutInflater().inflate(R.layout.popu_view_vote_success, null);
                                        CircleImageView circleImageView = popupView.findViewById(R.id.circleImageView);
                                        Glide.with(MyTeamActivity.this)
                                                .load(ApiUrls.imageBaseUrl + PreferenceUtils.getString("photoPath", ""))
                                                .error(R.drawable.head_portrait)
                                                .into(circleImageView);
                                        ImageView help_vote = popupView.findViewById(R.id.help_vote);
                                        help_vote.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // 分享到微信、朋友圈
                                                final ShareBoardConfig config = new ShareBoardConfig();
                                                config.setTitleVisibility(false);
                                                config.setIndicatorVisibility(false);
                                                UMImage image = new UMImage(MyTeamActivity.this, R.mipmap.ic_launcher);
                                                // Canvassing link as in the per-moment vote, with
                                                // advInfo's id as teamId and acntype 2.
                                                UMWeb web = new UMWeb(ApiUrls.apiBaseUrl + "/invitation/canvassing.html?userId=" + userId + "&teamId=" + advInfo.getId() + "&index=" + secretIndex + "&secret=" + secretKey + "&acntype=2");
                                                web.setTitle(CheerMessages.randomVote());//标题
                                                web.setThumb(image);  //缩略图
                                                web.setDescription(CheerMessages.pkSlogan);//描述
                                                View sharePopview = getLayoutInflater().inflate(R.layout.popu_view_my_share, null);
                                                ImageView weixin_share = sharePopview.findViewById(R.id.weixin_share); // 微信好友
                                                weixin_share.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        sharePopupWindow.dismiss();
                                                        popupWindow.dismiss();
                                                        new ShareAction(MyTeamActivity.this)
                                                                .setPlatform(SHARE_MEDIA.WEIXIN)
                                                                .withMedia(web)
                                                                .setCallback(shareListener)
                                                                .share();
                                                    }
                                                });
                                                ImageView weixin_circle_share = sharePopview.findViewById(R.id.weixin_circle_share); // 朋友圈
                                                weixin_circle_share.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        sharePopupWindow.dismiss();
                                                        popupWindow.dismiss();
                                                        new ShareAction(MyTeamActivity.this)
                                                                .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                                                .withMedia(web)
                                                                .setCallback(shareListener)
                                                                .share();
                                                    }
                                                });
                                                TextView cancel = sharePopview.findViewById(R.id.cancel);
                                                cancel.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        sharePopupWindow.dismiss();
                                                        popupWindow.dismiss();
                                                    }
                                                });
                                                sharePopupWindow = new PopupWindow(sharePopview,
                                                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                                                sharePopupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#66000000")));
                                                sharePopupWindow.setFocusable(true);
                                                sharePopupWindow.setOutsideTouchable(true);
                                                sharePopupWindow.update();
                                                sharePopupWindow.showAtLocation(rl_root, Gravity.CENTER, 0, 0);
                                            }
                                        });
                                        TextView team_name = popupView.findViewById(R.id.team_name);
                                        TextView text1 = popupView.findViewById(R.id.text1);
                                        TextView text2 = popupView.findViewById(R.id.text2);
                                        if ("1".equals(voteResult.getVoteSuccess())) {
                                            team_name.setText(teamBean.getTeamName());
                                        } else {
                                            team_name.setVisibility(View.GONE);
                                            text2.setVisibility(View.GONE);
                                            text1.setText(voteResult.getMessage());
                                        }
                                        ImageView image_view = popupView.findViewById(R.id.image_view);
                                        Glide.with(MyTeamActivity.this).load(ApiUrls.imageBaseUrl + advInfo.getPicturePath()).into(image_view);
                                        image_view.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                Intent intent = new Intent(MyTeamActivity.this, PromotionalActivity.class);
                                                intent.putExtra("url", advInfo.getAdvUrl());
                                                startActivity(intent);
                                                // Opening the ad also closes the result popup.
                                                popupWindow.dismiss();
                                            }
                                        });
                                        ImageView close = popupView.findViewById(R.id.close);
                                        close.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                popupWindow.dismiss();
                                            }
                                        });
                                        popupWindow = new PopupWindow(popupView,
                                                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                                        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#66000000")));
                                        popupWindow.setFocusable(true);
                                        popupWindow.setOutsideTouchable(true);
                                        popupWindow.update();
                                        popupWindow.showAtLocation(rl_root, Gravity.CENTER, 0, 0);
                                        // Raised by one on screen without reloading, for example
                                        // from 120 to 121. It runs whenever advInfo is present.
                                        voteCount += 1;// 只管在页面上++即可
                                        votes.setText("" + voteCount);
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
            LoginActivity.start(this, "" + getPackageName() + "." + getLocalClassName());
        }
    }

    @OnClick(R.id.join_team)
    void Join_team() {
        // Acts only when voteStatus is 1. The board is held in popupWindow, and the link carries
        // the Intent's teamId with acntype 1 and a random support title.
        if (teamBean.getVoteStatus() == 1) {
            final ShareBoardConfig config = new ShareBoardConfig();
            config.setTitleVisibility(false);
            config.setIndicatorVisibility(false);
            UMImage image = new UMImage(MyTeamActivity.this, R.mipmap.ic_launcher);
            UMWeb web = new UMWeb(ApiUrls.apiBaseUrl + "/invitation/canvassing.html?userId=" + userId + "&teamId=" + teamId + "&index=" + secretIndex + "&secret=" + secretKey + "&acntype=1");
            web.setTitle(CheerMessages.randomSupport());//标题
            web.setThumb(image);  //缩略图
            web.setDescription(CheerMessages.pkSlogan);//描述
            View popupView = getLayoutInflater().inflate(R.layout.popu_view_my_share, null);
            ImageView weixin_share = popupView.findViewById(R.id.weixin_share); // 微信好友
            weixin_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closes the board before handing off to the share SDK.
                    popupWindow.dismiss();
                    new ShareAction(MyTeamActivity.this)
                            .setPlatform(SHARE_MEDIA.WEIXIN)
                            .withMedia(web)
                            .setCallback(shareListener)
                            .share();
                }
            });
            ImageView weixin_circle_share = popupView.findViewById(R.id.weixin_circle_share); // 朋友圈
            weixin_circle_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    new ShareAction(MyTeamActivity.this)
                            .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                            .withMedia(web)
                            .setCallback(shareListener)
                            .share();
                }
            });
            TextView cancel = popupView.findViewById(R.id.cancel);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });
            popupWindow = new PopupWindow(popupView,
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#66000000")));
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.update();
            popupWindow.showAtLocation(rl_root, Gravity.CENTER, 0, 0);
        }
    }

    @OnClick(R.id.ll_region)
    void ll_region() {
        // Blank ranking text, set by loadTeamInfo when both rankings are 0, blocks navigation.
        if (!"".equals(region_num.getText().toString())) {
            // 点击区域排名进入排名详情界面
            Intent intent = new Intent(this, TopicRankingActivity.class);
            // Passes the match id, the theme title and from "teamDetail".
            intent.putExtra("matchId", teamBean.getMatchId());
            intent.putExtra("themeTitle", teamBean.getThemeTitle());
            intent.putExtra("from", "teamDetail");
            startActivity(intent);
        }
    }

    @OnClick(R.id.iv_upload_video)
    void iv_upload_video() {
        // Passes teamId, from "myteam", the theme title and id, the team's canVote flag, and
        // whether the list is empty right now.
        boolean canVote = teamBean.getCanVote() == 1;
        Intent intent = new Intent(this, UpLoadVideoActivity.class);
        intent.putExtra("teamId", teamId);
        intent.putExtra("from", "myteam");
        intent.putExtra("topic", teamBean.getThemeTitle());
        intent.putExtra("themeId", teamBean.getThemeId());
        intent.putExtra("", canVote);
        // True when videoBeans holds no items, for example after an empty first page.
        intent.putExtra("hasmoments", videoBeans.size() == 0);
        startActivity(intent);
    }

    @OnClick(R.id.ll_desc)
    void ll_desc() {
        // Passes teamId, the leader flag set by loadTeamMembers and the team's isFull value.
        Intent intent = new Intent(this, TeamDescActivity.class);
        intent.putExtra("teamId", teamId);
        intent.putExtra("isLeader", isLeader);
        intent.putExtra("from", "");
        intent.putExtra("isfull", teamBean.getIsFull());
        startActivity(intent);
    }

    @OnClick(R.id.sort_iswork)
    void sort_iswork() {
        // RepeatClickFilter, keyed on the view id, drops repeated taps. Otherwise the tab is
        // highlighted, the query state is reset, and playing videos are released before the list
        // reloads.
        if (!RepeatClickFilter.isRepeatClick(R.id.sort_iswork)) {
            sort_iswork.setTextColor(getResources().getColor(R.color.theme_color));
            sort_time.setTextColor(getResources().getColor(R.color.textColor));
            sort_hot.setTextColor(getResources().getColor(R.color.textColor));
            pageNo = 1;
            isWorksFilter = 1;
            orderType = 3;
            // Stops any playing video before its card is replaced by the reload.
            JCVideoPlayer.releaseAllVideos();
            loadTeamVideos();
        }
    }

    @OnClick(R.id.sort_time)
    void sort_time() {
        // Time order: filter off, orderType 2.
        if (!RepeatClickFilter.isRepeatClick(R.id.sort_time)) {
            sort_iswork.setTextColor(getResources().getColor(R.color.textColor));
            sort_time.setTextColor(getResources().getColor(R.color.theme_color));
            sort_hot.setTextColor(getResources().getColor(R.color.textColor));
            pageNo = 1;
            isWorksFilter = 0;
            orderType = 2;
            JCVideoPlayer.releaseAllVideos();
            loadTeamVideos();
        }
    }

    @OnClick(R.id.sort_hot)
    void sort_hot() {
        // Hot order: filter off, orderType 1, the same defaults a non-voting team starts with.
        if (!RepeatClickFilter.isRepeatClick(R.id.sort_hot)) {
            sort_iswork.setTextColor(getResources().getColor(R.color.textColor));
            sort_time.setTextColor(getResources().getColor(R.color.textColor));
            sort_hot.setTextColor(getResources().getColor(R.color.theme_color));
            pageNo = 1;
            isWorksFilter = 0;
            orderType = 1;
            JCVideoPlayer.releaseAllVideos();
            loadTeamVideos();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEventBusCome(EventMessage eventMessage) {
        // Code 1001 reloads the first page of moments, 1013 closes and clears popupWindow, and
        // 1011 carries upload progress.
        if (eventMessage != null && eventMessage.getCode() == 1001) {
            loadTeamVideos();
        } else if (eventMessage != null && eventMessage.getCode() == 1013) {
            if (popupWindow != null) {
                popupWindow.dismiss();
                popupWindow = null;
            }
        } else if (eventMessage != null && eventMessage.getCode() == 1011) {
            UploadVideoBean bean = (UploadVideoBean) eventMessage.getData();
            // Progress events for other teams are ignored.
            if (teamId == bean.getTeamId()) {
                // A non-focusable progress strip is created at the top only when no popup is held;
                // later events reuse it.
                if (popupWindow == null) {
                    uploadPopupView = getLayoutInflater().inflate(R.layout.popu_view_home_upload, null);
                    popupWindow = new PopupWindow(uploadPopupView,
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#66000000")));
                    popupWindow.setFocusable(false);
                    popupWindow.setOutsideTouchable(false);
                    popupWindow.update();
                    popupWindow.showAtLocation(rl_root, Gravity.TOP, 0, 0);
                }
                ProgressBar pb = uploadPopupView.findViewById(R.id.pb);
                TextView tv_progress = uploadPopupView.findViewById(R.id.tv_progress);
                // The bar and the text follow the reported value. At 100 the strip is dismissed
                // and the reference cleared, so the next upload builds a new one.
                pb.setProgress(bean.getProgress());
                tv_progress.setText("" + bean.getProgress());
                if (bean.getProgress() == 100) {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every result to the share SDK before handling the edit result.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // Request code 1 with result code 1 is the edit screen's return. The local copy updates
        // only the image, name and description; the teamBean field is replaced when onResume
        // reloads the team.
        if (requestCode == 1 && resultCode == 1) {
            TeamBean.ResultBean teamBean = (TeamBean.ResultBean) data.getSerializableExtra("data");
            GlideLoader.loadRoundedWithErrorFromString(this, teamBean.getTeamImgurl(), image_view, 6, R.color.colorGray7);
            team_name.setText(teamBean.getTeamName());
            team_desc.setText(teamBean.getTeamDisc());
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onScrollChanged(ScrollView scrollView, int x, int y, int oldx, int oldy) {
        // Within 20dp of scroll, the toolbar is transparent with white text, a white back icon and
        // no compact header. Past that, it turns opaque white with dark text and the header
        // appears. If 20dp converts to 60 px, y 60 stays transparent and y 61 turns white.
        if (y <= DensityUtils.dp2px(this, 20.0F)) {//y为你滑动的距离
            toolbar.setBackgroundColor(Color.parseColor("#00ffffff"));
            submit.setTextColor(getResources().getColor(R.color.white));
            btn_back.setImageResource(R.drawable.back_white);
            ll_head.setVisibility(View.GONE);
        } else {
            toolbar.setBackgroundColor(Color.parseColor("#ffffffff"));
            submit.setTextColor(getResources().getColor(R.color.titleColor));
            btn_back.setImageResource(R.drawable.back);
            ll_head.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onBackPressed() {
        // Lets the video player handle back first, so leaving full screen does not close the page.
        if (JCVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops orientation tracking and releases every player while the page is paused.
        sensorManager.unregisterListener(orientationListener);
        JCVideoPlayer.releaseAllVideos();
    }

    // 分享回调
    private UMShareListener shareListener = new UMShareListener() {
        // Outcome handler shared by every share action here. Results, errors and cancels on WEIXIN
        // and WEIXIN_CIRCLE show nothing, while any other platform gets a long toast.
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            if (platform == SHARE_MEDIA.WEIXIN) {
            } else if (platform == SHARE_MEDIA.QQ) {
                ToastUtil.showToast(MyTeamActivity.this, "", Toast.LENGTH_LONG);
            } else if (platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
            } else if (platform == SHARE_MEDIA.QZONE) {
                ToastUtil.showToast(MyTeamActivity.this, "", Toast.LENGTH_LONG);
            } else {
                ToastUtil.showToast(MyTeamActivity.this, "", Toast.LENGTH_LONG);
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            if (platform == SHARE_MEDIA.WEIXIN || platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
            } else {
                ToastUtil.showToast(MyTeamActivity.this, "", Toast.LENGTH_LONG);
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            if (platform == SHARE_MEDIA.WEIXIN) {
            } else if (platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
            } else {
                ToastUtil.showToast(MyTeamActivity.this, "", Toast.LENGTH_LONG);
            }
        }
    };
}
