/*
 * Shows one team's detail page and the team's feed of moments. initData fetches the team record by
 * the "teamId" extra, fills the header views from the first result, and then starts
 * loadTeamVideos, which needs that record's id. Page 1 of the feed replaces videoList and gets a
 * fresh NewTopicAdapter whose listener handles voting, liking, sharing, following and navigation.
 * Pulling up appends later pages, and the sort tabs reload page 1. Vote requests use the userId,
 * randomIndex and secret that onResume recomputes, so they depend on onResume having run. The two
 * popup fields always hold the most recently shown popups.
 */
package com.valletix.sports.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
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
import com.valletix.sports.api.ApiService;
import com.valletix.sports.api.ApiUrls;
import com.valletix.sports.base.BaseActivity;
import com.valletix.sports.bean.AttentionResultBean;
import com.valletix.sports.bean.CheckVerificatonBean;
import com.valletix.sports.bean.CreateTeamBean;
import com.valletix.sports.bean.RequestBean;
import com.valletix.sports.bean.RequestFailBean;
import com.valletix.sports.bean.TeamBean;
import com.valletix.sports.bean.TeamMemberBean;
import com.valletix.sports.bean.TeamVideoBean;
import com.valletix.sports.bean.VoteBean;
import com.valletix.sports.utils.CheerMessages;
import com.valletix.sports.utils.DensityUtils;
import com.valletix.sports.utils.EncryptUtils;
import com.valletix.sports.utils.ErrorCodeMapper;
import com.valletix.sports.utils.GlideLoader;
import com.valletix.sports.utils.LoginGuard;
import com.valletix.sports.utils.PreferenceUtils;
import com.valletix.sports.utils.RepeatClickFilter;
import com.valletix.sports.utils.RetrofitProvider;
import com.valletix.sports.utils.ToastUtil;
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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * 战队详情
 */
public class TeamDetailActivity extends BaseActivity implements StickHeaderScrollView.OnScrollChangedListener{
    /**
     * Only load-more is active on this layout; setupRefreshLayout turns pull-to-refresh off.
     */
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.header)
    ClassicsHeader header;
    @BindView(R.id.footer)
    ClassicsFooter footer;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * updateVoteVisibility shows this ranking block when team.getIsVote() is 1 and hides it
     * otherwise, together with line5.
     */
    @BindView(R.id.ranking)
    RelativeLayout ranking;
    /**
     * Empty-state view; it replaces recyclerview when the first page comes back empty or the feed
     * request fails.
     */
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;
    @BindView(R.id.team_name)
    TextView team_name;//战队名
    @BindView(R.id.team_number)
    TextView team_number;//战队编号
    @BindView(R.id.member_num)
    TextView member_num;//担当队员
    @BindView(R.id.competition_name)
    TextView competition_name;//赛事名称
    @BindView(R.id.ranking_region)
    TextView ranking_region;
    /**
     * Besides showing the ranking, its text is read back by ll_region: the literal "暂无" written by
     * loadTeamDetail blocks navigation to the ranking screen.
     */
    @BindView(R.id.region_num)
    TextView region_num;//排名
    @BindView(R.id.trade_num)
    TextView trade_num;//交易额
    @BindView(R.id.team_desc)
    TextView team_desc;//战队宣言
    @BindView(R.id.votes)
    TextView votes;//得票数
    @BindView(R.id.line5)
    View line5;//得票数上面分割线
    /**
     * loadTeamDetail makes this button visible and enabled only when the team still has room
     * (maxUser greater than memberCnt); otherwise it keeps whatever state the layout gives it.
     */
    @BindView(R.id.join_team)
    TextView join_team;//申请加入
    @BindView(R.id.image_view)
    ImageView image_view;//图片
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.btn_back)
    ImageView btn_back;
    @BindView(R.id.submit)
    TextView submit;
    /**
     * Team-level vote button; updateVoteVisibility shows it only when team.getCanVote() is 1.
     */
    @BindView(R.id.ll_vote)
    LinearLayout ll_vote;
    @BindView(R.id.rl_root)
    RelativeLayout rl_root;
    /**
     * Divider paired with sort_iswork; the two are always shown or hidden together.
     */
    @BindView(R.id.sort_iswork_line)
    View sort_iswork_line;
    /**
     * Reports its scroll offset to onScrollChanged, which switches the toolbar between its
     * transparent and opaque looks.
     */
    @BindView(R.id.scrollView)
    StickHeaderScrollView scrollView;
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    /**
     * Compact header with the team avatar and name; onScrollChanged shows it once the page has
     * scrolled past 20dp.
     */
    @BindView(R.id.ll_head)
    LinearLayout ll_head;
    @BindView(R.id.point_text)
    TextView point_text;
    @BindView(R.id.head_cImageView)
    CircleImageView head_cImageView;
    @BindView(R.id.head_team_name)
    TextView head_team_name;
    @BindView(R.id.sort_iswork)
    TextView sort_iswork;//作品排序
    @BindView(R.id.sort_time)
    TextView sort_time;//时间排序
    @BindView(R.id.sort_hot)
    TextView sort_hot;//按热度排序
    private View contentView;
    /**
     * Most recent full-screen popup, either the image preview or the vote-result popup. Each new
     * popup overwrites the field, and every close or share handler dismisses whatever it holds
     * when the click happens.
     */
    private PopupWindow mainPopup;
    /**
     * Obtained in initData. onResume registers the accelerometer listener with it and onPause
     * unregisters it, so the two calls stay paired.
     */
    private SensorManager sensorManager;
    /**
     * Video player listener that receives accelerometer events for auto fullscreen; it is only
     * registered while the activity is resumed.
     */
    private JCVideoPlayer.JCAutoFullscreenListener orientationListener;
    /**
     * Most recent share sheet; each share action creates a new one and stores it here before
     * showing it.
     */
    private PopupWindow sharePopup;
    private ApiService apiService;
    private Retrofit retrofit;
    /**
     * Local vote total for the team. It starts from team.getVoteCnt() and goes up by one after
     * each successful team vote; it is never re-read from the server afterwards.
     */
    int voteCount;
    /**
     * First entry of the detail response; it stays null until that response arrives.
     * loadTeamVideos, load-more, join_team, ll_vote and ll_region all dereference it.
     */
    private TeamBean.ResultBean team;
    private TeamDetailMemberAdapter memberAdapter;
    private MyTeamVideoViewAdapter videoAdapter;

    private List<TeamBean.ResultBean> teamList = new ArrayList<>();
    private List<TeamMemberBean.ResultBean> memberList = new ArrayList<>();
    /**
     * Backing list for topicAdapter. The first page clears and refills it, and load-more appends
     * to it. Every listener callback indexes into it by adapter position, so positions must match
     * this list.
     */
    private List<TeamVideoBean.ResultBean> videoList = new ArrayList<>();
    private List<TeamVideoBean.ResultBean> cachedVideos = new ArrayList<>();
    /**
     * Page number last asked for by load-more. A failed page decrements it again, and each sort
     * tab resets it to 1. loadTeamVideos itself always requests page 1.
     */
    private int pageNo = 1;
    /**
     * Read in onResume with "-1" as the default. Vote, like, follow and join requests use this
     * field, while the feed requests read the preference directly.
     */
    private String userId;
    private int pageSize;
    /**
     * Taken from the intent extra written by start(). ll_desc parses it as an Integer, so it must
     * hold digits.
     */
    String teamId;
    private String areaId;
    /**
     * Stays null until a non-empty first page arrives; load-more treats null as "first page not
     * shown yet".
     */
    private NewTopicAdapter topicAdapter;
    private View placeholderView;
    private int selectedIndex = -1;
    /**
     * Sent as the isWorks parameter only when it is 1; with 0 the parameter is left out.
     */
    private int worksFilter;//是否作品 0表示全部，1表示作品
    /**
     * Sort code for the feed: sort_iswork sets 3, sort_time sets 2 and sort_hot sets 1.
     * loadTeamDetail picks 3 or 1 depending on team.getIsVote().
     */
    private int orderType;
    /**
     * Random index into MainActivity.hashTable, re-chosen on every onResume. It is sent together
     * with secret and with each vote sign, all of which are built from the entry at this same
     * index.
     */
    private int randomIndex;
    /**
     * EncryptUtils.encrypt of userId followed by MainActivity.hashTable[randomIndex]; it is
     * recomputed with randomIndex on every onResume and sent in verification requests and
     * canvassing links.
     */
    private String secret;
    private int scrollPosition;



    /**
     * Shared callback for every ShareAction on this screen. It only shows toasts and changes no
     * state.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            // SHARE_MEDIA.WEIXIN and WEIXIN_CIRCLE successes are silent. QQ, QZONE and every other
            // platform get the same success toast.
            if (share_media == SHARE_MEDIA.WEIXIN) {
            } else if (share_media == SHARE_MEDIA.QQ) {
                ToastUtil.showToast(TeamDetailActivity.this, "分享成功", Toast.LENGTH_LONG);

            } else if (share_media == SHARE_MEDIA.WEIXIN_CIRCLE) {

            } else if (share_media == SHARE_MEDIA.QZONE) {
                ToastUtil.showToast(TeamDetailActivity.this, "分享成功", Toast.LENGTH_LONG);

            } else {
                ToastUtil.showToast(TeamDetailActivity.this, "分享成功", Toast.LENGTH_LONG);
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            // Error and cancel toasts are likewise skipped for the two WEIXIN platforms.
            if (share_media != SHARE_MEDIA.WEIXIN && share_media != SHARE_MEDIA.WEIXIN_CIRCLE) {
                ToastUtil.showToast(TeamDetailActivity.this, "分享失败", Toast.LENGTH_LONG);
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            if (share_media != SHARE_MEDIA.WEIXIN && share_media != SHARE_MEDIA.WEIXIN_CIRCLE) {
                ToastUtil.showToast(TeamDetailActivity.this, "分享取消", Toast.LENGTH_LONG);
            }
        }
    };

    /**
     * Launch helper; initData reads the id back under the same "teamId" key.
     */
    public static void start(Context context, String teamId) {
        Intent intent = new Intent(context, TeamDetailActivity.class);
        intent.putExtra("teamId", teamId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_team_detail;
    }

    @Override
    protected View getImmersionView() {
        return toolbar;
    }

    /**
     * Runs the setup in order: services first, because loadTeamDetail uses apiService right away.
     * The RecyclerView setup comes after the enqueue, but the Retrofit callbacks are delivered
     * later on the main thread, so the layout manager is in place before any adapter is attached.
     */
    @Override
    protected void initData() {
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);

        orientationListener = new JCVideoPlayer.JCAutoFullscreenListener();

        retrofit = RetrofitProvider.getRetrofit();
        apiService = retrofit.create(ApiService.class);
        areaId = PreferenceUtils.getString(this, "areaId", "");


        teamId = getIntent().getStringExtra("teamId");
        loadTeamDetail();

        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        // Divider in R.color.line between feed items, with a 10dp value converted to pixels by
        // DensityUtils.
        recyclerview.addItemDecoration(new DefaultItemDecoration(getResources().getColor(R.color.line), 0, DensityUtils.dip2px(this, 10.0F)));

        scrollView.setScrollViewListener(this);

        // Only load-more is wired; see setupRefreshLayout.
        setupRefreshLayout();
    }

    /**
     * Fetches the team record and fills the header. It also decides the default feed filter and
     * sort and starts the first feed load, because that request needs team.getId(). A failed
     * request, an unsuccessful body or an empty result leaves the screen as laid out and team
     * stays null.
     */
    private void loadTeamDetail() {
        // Only the team id is a non-empty filter; the remaining arguments are fixed. A null teamId
        // would be sent as the text "null" through String.valueOf(Object).
        apiService.getTeamList(String.valueOf(teamId), "", "", "", "", "", 1, "1").enqueue(new Callback<TeamBean>() {
            @Override
            public void onResponse(Call<TeamBean> call, Response<TeamBean> response) {
                TeamBean bean = response.body();
                if (bean != null && bean.isSuccess()) {
                    // Skips all view updates once the activity is finishing, because the response
                    // can arrive after the user has left.
                    if (isFinishing()) {
                        return;
                    }
                    List<TeamBean.ResultBean> teams = bean.getResult();
                    if (teams != null && teams.size() > 0) {
                        team = teams.get(0);

                        // Vote-enabled teams get the works tab with works filtering and sort code
                        // 3. Other teams hide that tab, highlight the hot tab and use sort code 1
                        // with no filter. Either way the feed is loaded only after team is set.
                        if (team.getIsVote() == 1) {
                            sort_iswork.setVisibility(View.VISIBLE);
                            sort_iswork_line.setVisibility(View.VISIBLE);
                            worksFilter = 1;
                            orderType = 3;
                            loadTeamVideos();
                        }else {
                            sort_iswork.setVisibility(View.GONE);
                            sort_iswork_line.setVisibility(View.GONE);
                            sort_hot.setTextColor(getResources().getColor(R.color.theme_color));
                            worksFilter = 0;
                            orderType = 1;
                            loadTeamVideos();
                        }

                        // The same team image feeds two views: the rounded banner (gray on error)
                        // and the circular avatar in the compact toolbar header.
                        GlideLoader.loadRoundedWithErrorFromString(TeamDetailActivity.this, ApiUrls.imageBaseUrl + team.getTeamImgurl(), image_view, 6, R.color.colorGray7);


                        Glide.with(TeamDetailActivity.this)
                                .load(ApiUrls.imageBaseUrl + team.getTeamImgurl())
                                .into(head_cImageView);



                        team_name.setText(team.getTeamName());
                        head_team_name.setText(team.getTeamName());
                        team_number.setText("参赛编号：" + team.getTeamNo());
                        member_num.setText(team.getMemberCnt() + "人");
                        competition_name.setText(team.getMatchName());
                        if (TextUtils.isEmpty(team.getRankingName())) {
                            ranking_region.setText("排名");
                        } else {
                            ranking_region.setText("排名");
                        }

                        // Area ranking wins when it is non-zero, then the match-item ranking, else
                        // "暂无". Example: area 0 and item 5 give "No.5"; area 3 gives "No.3"
                        // whatever the item ranking is.
                        if (team.getAreaRanking() == 0) {
                            if (team.getMatchItemRanking() == 0) {
                                region_num.setText("暂无");
                            } else {
                                region_num.setText("No." + team.getMatchItemRanking());
                            }
                        } else {
                            region_num.setText("No." + team.getAreaRanking());
                        }

                        // A score of zero or less shows "暂无" and hides point_text; this method
                        // never makes point_text visible again.
                        if (team.getScore() <= 0) {
                            trade_num.setText("暂无");
                            point_text.setVisibility(View.GONE);
                        } else {
                            trade_num.setText(team.getScore() + "");
                        }

                        // An empty team declaration hides its row instead of showing a blank line.
                        if (TextUtils.isEmpty(team.getTeamDisc())) {
                            team_desc.setVisibility(View.GONE);
                        } else {
                            team_desc.setVisibility(View.VISIBLE);
                            team_desc.setText(team.getTeamDisc());
                        }

                        votes.setText(team.getVoteCnt() + "");
                        // Seeds the local counter that later team votes increment.
                        voteCount = team.getVoteCnt();
                        // Example: maxUser 5 with memberCnt 4 shows the join button; with
                        // memberCnt 5 the button is left untouched.
                        if (team.getMaxUser() > team.getMemberCnt()) {
                            join_team.setVisibility(View.VISIBLE);
                            join_team.setText("申请加入");
                            join_team.setEnabled(true);
                            join_team.setBackgroundResource(R.drawable.bg_create_team);
                        }

                        // Needed here because the onResume call ran before team existed and did
                        // nothing.
                        updateVoteVisibility();
                    }
                }
            }

            @Override
            public void onFailure(Call<TeamBean> call, Throwable t) {
            }
        });
    }

    /**
     * Registers the accelerometer at UI rate for auto fullscreen video. It re-applies vote
     * visibility and refreshes userId, randomIndex and secret, so a login in another screen is
     * picked up on return. Random.nextInt requires MainActivity.hashTable to be non-empty; a zero
     * length throws IllegalArgumentException.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        sensorManager.registerListener(orientationListener, sensor, SensorManager.SENSOR_DELAY_UI);
        updateVoteVisibility();
        userId = PreferenceUtils.getString(this, "userId", "-1");
        Random random = new Random();
        // Ranges over 0 to length minus 1. Example: with 8 entries the result is 0 to 7, and
        // secret below uses that same entry.
        randomIndex = random.nextInt(MainActivity.hashTable.length);
        secret = EncryptUtils.encrypt(userId + MainActivity.hashTable[randomIndex]);
    }



    /**
     * Applies team's isVote and canVote flags to the ranking block and the vote button. It does
     * nothing while team is null, so it is safe to call from onResume before the data has loaded.
     */
    private void updateVoteVisibility() {
        if (team != null) {
            if (team.getIsVote() == 1) {
                ranking.setVisibility(View.VISIBLE);
                line5.setVisibility(View.VISIBLE);
            } else {
                ranking.setVisibility(View.GONE);
                line5.setVisibility(View.GONE);
            }
            if (team.getCanVote() == 1) {
                ll_vote.setVisibility(View.VISIBLE);
            } else {
                ll_vote.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Loads page 1 of the team's feed with the current worksFilter and orderType. Each successful
     * non-empty load replaces videoList and builds a new adapter and listener, which discards any
     * appended pages. team must be non-null because its id is read first.
     */
    private void loadTeamVideos() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("operType", 1);
        // Reads userId straight from preferences instead of the field, with the same "-1" default.
        params.put("userId", PreferenceUtils.getString("userId", "-1"));//用户id
        params.put("teamId", team.getId());
        if (worksFilter == 1) {
            params.put("isWorks", worksFilter);
        }
        params.put("orderType", orderType);
        params.put("pageNo", 1);//页码
        apiService.getThemeMoments(params).enqueue(new Callback<TeamVideoBean>() {
            @Override
            public void onResponse(Call<TeamVideoBean> call, Response<TeamVideoBean> response) {
                TeamVideoBean bean = response.body();
                if (bean != null && bean.isSuccess()) {
                    if (isFinishing()) {
                        return;
                    }
                    List<TeamVideoBean.ResultBean> results = bean.getResult();
                    // Clearing before adding makes this load a full replacement, which the sort
                    // tabs rely on.
                    videoList.clear();
                    videoList.addAll(results);
                    // An empty first page leaves topicAdapter as it was and shows the empty-state
                    // view.
                    if (videoList.size() > 0) {
                        topicAdapter = new NewTopicAdapter(TeamDetailActivity.this, videoList);
                        topicAdapter.setListener(new NewTopicAdapter.OnTopicActionListener() {
                            @Override
                            public void onUserClick(View view, int position) {
                                Intent intent = new Intent(TeamDetailActivity.this, MyDynamicActivity.class);
                                intent.putExtra("operUserId", "" + videoList.get(position).getOperUserId());
                                startActivity(intent);
                            }

                            // Shows a full-screen black popup with a pager over the moment's
                            // images, starting at the tapped index. It also reports a read of that
                            // moment with type code 4, and the response to that report is ignored.
                            @Override
                            public void onImageClick(int position, int imageIndex) {
                                //图片点击事件
                                View contentView = getLayoutInflater().inflate(R.layout.popup_preview, null);
                                ViewPager viewPager = (ViewPager) contentView.findViewById(R.id.viewpager);
                                PreviewPagerAdapter2 previewPagerAdapter = new PreviewPagerAdapter2(TeamDetailActivity.this, videoList.get(position).getTeamImageList());
                                viewPager.setAdapter(previewPagerAdapter);
                                viewPager.setCurrentItem(imageIndex);
                                // The handler reads mainPopup when the click happens, so it
                                // dismisses whichever popup is stored there by then.
                                viewPager.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (mainPopup != null) {
                                            mainPopup.dismiss();
                                        }
                                    }
                                });
                                // Stored in mainPopup so the pager's click handler can close it.
                                mainPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                                mainPopup.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#000000")));
                                mainPopup.setFocusable(true);
                                mainPopup.setOutsideTouchable(true);
                                // Focusable and outside-touchable settings are applied through
                                // update() before showing; with setOutsideTouchable, taps outside
                                // or back also close it.
                                mainPopup.update();
                                mainPopup.showAtLocation(rl_root, Gravity.CENTER, 0, 0);

                                apiService.addNewsReadCount(""+videoList.get(position).getId(),4).enqueue(new Callback<RequestFailBean>() {
                                    @Override
                                    public void onResponse(Call<RequestFailBean> call, Response<RequestFailBean> response) {

                                    }

                                    @Override
                                    public void onFailure(Call<RequestFailBean> call, Throwable t) {

                                    }
                                });

                            }

                            // Opens the moment detail with scroll=true, the same extras
                            // onItemClick sends.
                            @Override
                            public void onCommentClick(View view, final int position) {//评论事件
                                Intent intent = new Intent(TeamDetailActivity.this, DynamicDetailActivity.class);
                                intent.putExtra("id", "" + videoList.get(position).getId());
                                intent.putExtra("scroll", true);
                                startActivity(intent);
                            }

                            // Requires login first. Items with canVote 1 go through the two-step
                            // vote. Other items toggle a like: isClickGood 0 calls addClickGood
                            // and anything else calls cancelClickGood. All counts are changed
                            // locally only after a successful response.
                            @Override
                            public void onLikeClick(final NewTopicAdapter.Style1Holder holder, final int position) {//点赞事件
                                if (LoginGuard.checkLogin(TeamDetailActivity.this, true)) {
                                    final TeamVideoBean.ResultBean passionAll = videoList.get(position);

                                    if(passionAll.getCanVote()==1){
                                        // Step one of the vote fetches a server string using the
                                        // userId, randomIndex and secret computed in onResume.
                                        apiService.getCommonString(userId,2,randomIndex,secret).enqueue(new Callback<CheckVerificatonBean>() {
                                            @Override
                                            public void onResponse(Call<CheckVerificatonBean> call, Response<CheckVerificatonBean> response) {
                                                CheckVerificatonBean bean=response.body();
                                                if (bean!=null&&bean.isSuccess()){
                                                    String datasource=bean.getResult();
                                                    // The sign joins the item's teamId, the fetched
                                                    // string and the hashTable entry at randomIndex, so
                                                    // the index sent with the vote must be the same one
                                                    // used here.
                                                    final String sign = EncryptUtils.encrypt(passionAll.getTeamId()+datasource+ MainActivity.hashTable[randomIndex]);

                                                    // Votes for the moment's team, with the moment id as
                                                    // a string.
                                                    apiService.voteForTeamVideo(passionAll.getTeamId(), passionAll.getId() + "", userId, randomIndex,sign).enqueue(new Callback<VoteBean>() {
                                                        @Override
                                                        public void onResponse(Call<VoteBean> call, Response<VoteBean> response) {
                                                            VoteBean voteBean = response.body();
                                                            if (voteBean != null && voteBean.isSuccess()) {
                                                                VoteBean.ResultBean result = voteBean.getResult();
                                                                VoteBean.ResultBean.AdvInfoBean advInfo = result.getAdvInfo();
                                                                // Without ad info no popup is shown: the like text
                                                                // goes up by one only when voteSuccess is "1", and
                                                                // then the method returns.
                                                                if (advInfo == null) {
                                                                    if ("1".equals(result.getVoteSuccess())) {
                                                                        videoList.get(position).setVoteCnt(videoList.get(position).getVoteCnt() + 1);
                                                                        holder.tv_like.setText(videoList.get(position).getVoteCnt() + "");
                                                                    }
                                                                    return;
                                                                }

                                                                // With ad info, a result popup shows the user's
                                                                // avatar, the outcome, the ad image and a canvassing
                                                                // share button.
                                                                View contentView = getLayoutInflater().inflate(R.layout.popu_view_vote_success, null);

                                                                CircleImageView circleImageView = (CircleImageView) contentView.findViewById(R.id.circleImageView);
                                                                // The avatar comes from the stored photoPath and
                                                                // falls back to head_portrait on error.
                                                                Glide.with(TeamDetailActivity.this)
                                                                        .load(ApiUrls.imageBaseUrl + PreferenceUtils.getString("photoPath", ""))
                                                                        .error(R.drawable.head_portrait)
                                                                        .into(circleImageView);

                                                                ImageView help_vote = (ImageView) contentView.findViewById(R.id.help_vote);

                                                                // Opens a share sheet over the result popup for a
                                                                // canvassing link. The link carries userId,
                                                                // advInfo's id as teamId, randomIndex, secret and
                                                                // acntype=2.
                                                                help_vote.setOnClickListener(new View.OnClickListener() {
                                                                    @Override
                                                                    public void onClick(View v) {
                                                                        ShareBoardConfig config = new ShareBoardConfig();
                                                                        config.setTitleVisibility(false);
                                                                        config.setIndicatorVisibility(false);

                                                                        UMImage umImage = new UMImage(TeamDetailActivity.this, R.mipmap.ic_launcher);

                                                                        UMWeb web = new UMWeb(ApiUrls.apiBaseUrl + "/invitation/canvassing.html?userId=" + userId + "&teamId=" +advInfo.getId()+ "&index=" + randomIndex + "&secret=" + secret+"&acntype=2");
                                                                        web.setTitle(CheerMessages.randomVote());//标题
                                                                        web.setThumb(umImage);  //缩略图
                                                                        web.setDescription(CheerMessages.pkSlogan);//描述
                                                                        View sharePopuView = getLayoutInflater().inflate(R.layout.popu_view_my_share, null);

                                                                        ImageView pengyouquan = (ImageView) sharePopuView.findViewById(R.id.weixin_share);
                                                                        pengyouquan.setOnClickListener(new View.OnClickListener() {
                                                                            @Override
                                                                            public void onClick(View v) {
                                                                                // Both popups are dismissed before the share starts,
                                                                                // so neither stays on screen behind the share flow.
                                                                                sharePopup.dismiss();
                                                                                mainPopup.dismiss();
                                                                                new ShareAction(TeamDetailActivity.this).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(web).setCallback(shareListener).share();
                                                                            }
                                                                        });


                                                                        ImageView weixin_circle_share = (ImageView) sharePopuView.findViewById(R.id.weixin_circle_share);
                                                                        weixin_circle_share.setOnClickListener(new View.OnClickListener() {
                                                                            @Override
                                                                            public void onClick(View v) {
                                                                                sharePopup.dismiss();
                                                                                mainPopup.dismiss();
                                                                                new ShareAction(TeamDetailActivity.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(web).setCallback(shareListener).share();
                                                                            }
                                                                        });
                                                                        TextView cancel = (TextView) sharePopuView.findViewById(R.id.cancel);
                                                                        cancel.setOnClickListener(new View.OnClickListener() {
                                                                            @Override
                                                                            public void onClick(View v) {
                                                                                sharePopup.dismiss();
                                                                                mainPopup.dismiss();

                                                                            }
                                                                        });


                                                                        // The new sheet replaces sharePopup; the sheet
                                                                        // buttons above dismiss it through this field.
                                                                        sharePopup = new PopupWindow(sharePopuView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                                                                        sharePopup.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#66000000")));
                                                                        sharePopup.setFocusable(true);
                                                                        sharePopup.setOutsideTouchable(true);
                                                                        sharePopup.update();
                                                                        sharePopup.showAtLocation(rl_root, Gravity.CENTER, 0, 0);
                                                                    }
                                                                });

                                                                TextView teamNameTV = (TextView) contentView.findViewById(R.id.team_name);
                                                                TextView tv1 = (TextView) contentView.findViewById(R.id.text1);
                                                                TextView tv2 = (TextView) contentView.findViewById(R.id.text2);

                                                                // On success the popup names the team and the item's
                                                                // vote count rises by one. Otherwise team name and
                                                                // text2 are hidden, and text1 shows the server
                                                                // message.
                                                                if ("1".equals(result.getVoteSuccess())) {
                                                                    teamNameTV.setText(passionAll.getTeamName());
                                                                    videoList.get(position).setVoteCnt(videoList.get(position).getVoteCnt() + 1);
                                                                    holder.tv_like.setText(videoList.get(position).getVoteCnt() + "");
                                                                } else {
                                                                    teamNameTV.setVisibility(View.GONE);
                                                                    tv2.setVisibility(View.GONE);
                                                                    tv1.setText(result.getMessage());
                                                                }

                                                                ImageView image_view = (ImageView) contentView.findViewById(R.id.image_view);
                                                                Glide.with(TeamDetailActivity.this)
                                                                        .load(ApiUrls.imageBaseUrl + advInfo.getPicturePath())
                                                                        .into(image_view);

                                                                // Tapping the ad opens PromotionalActivity with the
                                                                // ad URL, then closes the result popup.
                                                                image_view.setOnClickListener(new View.OnClickListener() {
                                                                    @Override
                                                                    public void onClick(View v) {
                                                                        Intent intent = new Intent(TeamDetailActivity.this, PromotionalActivity.class);
                                                                        intent.putExtra("url", advInfo.getAdvUrl());
                                                                        startActivity(intent);
                                                                        mainPopup.dismiss();
                                                                    }
                                                                });

                                                                ImageView close = (ImageView) contentView.findViewById(R.id.close);
                                                                close.setOnClickListener(new View.OnClickListener() {
                                                                    @Override
                                                                    public void onClick(View v) {
                                                                        mainPopup.dismiss();
                                                                    }
                                                                });

                                                                // The popup is assigned to mainPopup after its click
                                                                // handlers are built; those handlers read the field
                                                                // when clicked, so they close this popup.
                                                                mainPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

                                                                mainPopup.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#66000000")));
                                                                mainPopup.setFocusable(true);
                                                                mainPopup.setOutsideTouchable(true);
                                                                mainPopup.update();
                                                                mainPopup.showAtLocation(rl_root, Gravity.CENTER, 0, 0);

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
                                    }else {
                                        // The like branch chooses add or cancel from the item's
                                        // current isClickGood flag.
                                        if (passionAll.getIsClickGood() == 0) {
                                            HashMap<String, Object> params = new HashMap<>();
                                            params.put("momentsId", passionAll.getId());
                                            params.put("userId", userId);
                                            apiService.addClickGood(params).enqueue(new Callback<RequestFailBean>() {
                                                @Override
                                                public void onResponse(Call<RequestFailBean> call, Response<RequestFailBean> response) {
                                                    RequestFailBean requestFailBean = response.body();
                                                    if (requestFailBean != null && requestFailBean.isSuccess()) {

                                                        // Pulse animation: the icon scales 1 to 1.5 to 0.8
                                                        // and back to 1 on both axes together over 1000ms.
                                                        ObjectAnimator animator = ObjectAnimator.ofFloat(holder.iv_like, "scaleX", 1f, 1.5f, 0.8f, 1f);
                                                        ObjectAnimator animator1 = ObjectAnimator.ofFloat(holder.iv_like, "scaleY", 1f, 1.5f, 0.8f, 1f);
                                                        AnimatorSet animatorSet = new AnimatorSet();
                                                        animatorSet.play(animator).with(animator1);
                                                        animatorSet.setDuration(1000);
                                                        animatorSet.start();

                                                        // Marks the item liked and adds one to goodCnt, then
                                                        // restyles the icon and count from that state.
                                                        videoList.get(position).setIsClickGood(1);
                                                        videoList.get(position).setGoodCnt(videoList.get(position).getGoodCnt()+1);
                                                        if (videoList.get(position).getIsClickGood() == 1) {
                                                            holder.iv_like.setImageResource(R.drawable.like_icon_selected);
                                                            holder.tv_like.setTextColor(getResources().getColor(R.color.theme_color));
                                                        } else {
                                                            holder.iv_like.setImageResource(R.drawable.like_icon);
                                                            holder.tv_like.setTextColor(getResources().getColor(R.color.subheadColor));
                                                        }
                                                        holder.tv_like.setText(videoList.get(position).getGoodCnt() + "");
                                                    }
                                                }

                                                @Override
                                                public void onFailure(Call<RequestFailBean> call, Throwable t) {

                                                }
                                            });
                                        } else {
                                            HashMap<String, Object> params = new HashMap<>();
                                            params.put("momentsId", passionAll.getId());
                                            params.put("userId", userId);
                                            apiService.cancelClickGood(params).enqueue(new Callback<RequestFailBean>() {
                                                @Override
                                                public void onResponse(Call<RequestFailBean> call, Response<RequestFailBean> response) {
                                                    RequestFailBean requestFailBean = response.body();
                                                    if (requestFailBean != null && requestFailBean.isSuccess()) {
                                                        videoList.get(position).setIsClickGood(0);
                                                        // Example: goodCnt 1 becomes 0, so the label falls
                                                        // back to the text "赞" instead of showing 0.
                                                        videoList.get(position).setGoodCnt(videoList.get(position).getGoodCnt()-1);
                                                        if (videoList.get(position).getGoodCnt() > 0) {
                                                            holder.tv_like.setText(videoList.get(position).getGoodCnt() + "");
                                                        } else {
                                                            holder.tv_like.setText("赞");
                                                        }
                                                        if (videoList.get(position).getIsClickGood() == 1) {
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

                            // Builds a share sheet for the moment's web link. The title names the
                            // author. The description is a fixed line when videoDisc is empty,
                            // otherwise the text shown in the holder's disc view.
                            @Override
                            public void onShareClick(final NewTopicAdapter.Style1Holder holder, final int position) {//分享事件
                                ShareBoardConfig config = new ShareBoardConfig();
                                config.setTitleVisibility(false);
                                config.setIndicatorVisibility(false);

                                UMImage umImage = new UMImage(TeamDetailActivity.this, R.mipmap.ic_launcher);

                                UMWeb web = new UMWeb(ApiUrls.apiBaseUrl + "/invitation/groundShare/comment.html?id=" + videoList.get(position).getId());
                                web.setTitle("嗨，@" + videoList.get(position).getUserChName() + "发了一个超有趣的动态，快来看看！");//标题
                                web.setThumb(umImage);  //缩略图
                                if (TextUtils.isEmpty(videoList.get(position).getVideoDisc())) {
                                    web.setDescription("更多关于运动的那些新鲜事，快来操场围观！");//描述
                                } else {
                                    web.setDescription(holder.disc.getText().toString());//描述
                                }

                                View sharePopuView = getLayoutInflater().inflate(R.layout.popu_view_my_share, null);

                                ImageView pengyouquan = (ImageView) sharePopuView.findViewById(R.id.weixin_share);
                                pengyouquan.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        sharePopup.dismiss();
                                        // Sharing reports the share with type code 7 and starts
                                        // the share at once without waiting. share_cnt goes up by
                                        // one only if that report succeeds.
                                        apiService.addNewsReadCount(videoList.get(position).getId() + "", 7).enqueue(new Callback<RequestFailBean>() {
                                            @Override
                                            public void onResponse(Call<RequestFailBean> call, Response<RequestFailBean> response) {
                                                RequestFailBean requestFailBean = response.body();
                                                if (requestFailBean != null && requestFailBean.isSuccess()) {
                                                    videoList.get(position).setShareCnt(videoList.get(position).getShareCnt() + 1);
                                                    holder.share_cnt.setText(videoList.get(position).getShareCnt() + "");
                                                }
                                            }

                                            @Override
                                            public void onFailure(Call<RequestFailBean> call, Throwable t) {

                                            }
                                        });
                                        new ShareAction(TeamDetailActivity.this).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(web).setCallback(shareListener).share();
                                    }
                                });


                                ImageView weixin_circle_share = (ImageView) sharePopuView.findViewById(R.id.weixin_circle_share);
                                weixin_circle_share.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        sharePopup.dismiss();
                                        apiService.addNewsReadCount(videoList.get(position).getId() + "", 7).enqueue(new Callback<RequestFailBean>() {
                                            @Override
                                            public void onResponse(Call<RequestFailBean> call, Response<RequestFailBean> response) {
                                                RequestFailBean requestFailBean = response.body();
                                                if (requestFailBean != null && requestFailBean.isSuccess()) {
                                                    videoList.get(position).setShareCnt(videoList.get(position).getShareCnt() + 1);
                                                    holder.share_cnt.setText(videoList.get(position).getShareCnt() + "");
                                                }
                                            }

                                            @Override
                                            public void onFailure(Call<RequestFailBean> call, Throwable t) {

                                            }
                                        });
                                        new ShareAction(TeamDetailActivity.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(web).setCallback(shareListener).share();
                                    }
                                });
                                TextView cancel = (TextView) sharePopuView.findViewById(R.id.cancel);
                                cancel.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Here only the share sheet closes, because no result
                                        // popup is open in this flow.
                                        sharePopup.dismiss();

                                    }
                                });

                                sharePopup = new PopupWindow(sharePopuView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                                sharePopup.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#66000000")));
                                sharePopup.setFocusable(true);
                                sharePopup.setOutsideTouchable(true);
                                sharePopup.update();
                                sharePopup.showAtLocation(rl_root, Gravity.CENTER, 0, 0);
                            }

                            // Requires login, then sends a follow request with type 1 for the
                            // moment's author. A result of "1" shows the already-following icon
                            // and "2" the mutual icon; both disable the button, and any other
                            // value leaves it unchanged.
                            @Override
                            public void onAttentionClick(final NewTopicAdapter.Style1Holder holder, final int position) {//关注事件
                                if (LoginGuard.checkLogin(TeamDetailActivity.this, true)) {
                                    apiService.addOrEditAttention(userId, videoList.get(position).getOperUserId(), 1).enqueue(new Callback<AttentionResultBean>() {
                                        @Override
                                        public void onResponse(Call<AttentionResultBean> call, Response<AttentionResultBean> response) {
                                            AttentionResultBean attentionResultBean = response.body();
                                            if (attentionResultBean != null && attentionResultBean.isSuccess()) {
                                                AttentionResultBean.ResultBean resultBean = attentionResultBean.getResult();
                                                if (resultBean != null) {
                                                    String isAttention = resultBean.getIsAttention();
                                                    if (!TextUtils.isEmpty(isAttention)) {
                                                        switch (isAttention) {
                                                            case "1"://已关注
                                                                holder.attention.setImageResource(R.drawable.find_already_attention);
                                                                holder.attention.setEnabled(false);
                                                                break;
                                                            case "2":
                                                                holder.attention.setImageResource(R.drawable.find_attention_each_other_icon);
                                                                holder.attention.setEnabled(false);
                                                                break;
                                                            default:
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

                            // These three taps have no action on this screen.
                            @Override
                            public void onItemHolderClick(NewTopicAdapter.Style1Holder holder, int position) {
                            }

                            @Override
                            public void onDeleteClick(View view, int position) {
                            }

                            @Override
                            public void onTeamClick(View view, int position) {
                            }

                            // A tap on the item itself opens the same detail screen as a comment
                            // tap.
                            @Override
                            public void onItemClick(View view, int position) {
                                Intent intent = new Intent(TeamDetailActivity.this, DynamicDetailActivity.class);
                                intent.putExtra("id", "" + videoList.get(position).getId());
                                intent.putExtra("scroll", true);
                                startActivity(intent);
                            }

                        });
                        // The list becomes visible only once the new adapter is attached.
                        recyclerview.setAdapter(topicAdapter);
                        recyclerview.setVisibility(View.VISIBLE);
                        ll_no_data.setVisibility(View.GONE);
                    } else {
                        recyclerview.setVisibility(View.GONE);
                        ll_no_data.setVisibility(View.VISIBLE);
                    }

                }
            }

            // A failed first load shows the empty-state view in place of the list.
            @Override
            public void onFailure(Call<TeamVideoBean> call, Throwable t) {
                recyclerview.setVisibility(View.GONE);
                ll_no_data.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Sets both indicators to finish with no delay and disables pull-to-refresh. Pulling up either
     * retries the first page or fetches the next page and appends it.
     */
    private void setupRefreshLayout() {
        header.setFinishDuration(0);
        footer.setFinishDuration(0);

        refreshLayout.setEnableRefresh(false);

        //加载更多
        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(@android.support.annotation.NonNull final com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
                // With no adapter yet there is nothing to append to, so it retries page 1 when
                // team is known. The indicator is closed immediately while the retry runs on its
                // own.
                if (topicAdapter == null) {
                    if (team != null) {
                        loadTeamVideos();
                    }
                    refreshlayout.finishLoadMore(true);
                    return;
                }
                // Increments before requesting and decrements on failure. Example: pageNo 1
                // becomes 2 and page 2 is requested; if it fails, pageNo returns to 1, so the next
                // pull asks for page 2 again.
                pageNo++;

                HashMap<String, Object> params = new HashMap<>();
                params.put("operType", 1);
                params.put("userId", PreferenceUtils.getString("userId", "-1"));//用户id
                // team is non-null here because topicAdapter only exists after loadTeamVideos,
                // which needs team.
                params.put("teamId", team.getId());
                if (worksFilter == 1) {
                    params.put("isWorks", worksFilter);
                }
                params.put("orderType", orderType);
                params.put("pageNo", pageNo);//页码
                apiService.getThemeMoments(params).enqueue(new Callback<TeamVideoBean>() {
                    @Override
                    public void onResponse(Call<TeamVideoBean> call, Response<TeamVideoBean> response) {
                        TeamVideoBean bean=response.body();
                        if (bean!=null&&bean.isSuccess()){
                            List<TeamVideoBean.ResultBean> resultBeen=bean.getResult();
                            if (videoList!=null) {
                                // New items go to the end of the same list the adapter uses, and
                                // then the whole adapter is notified.
                                videoList.addAll(resultBeen);
                                if (topicAdapter!=null){
                                        topicAdapter.notifyDataSetChanged();
                                }
                            }
                        } else {
                            // An unsuccessful body also rolls the page back, but the indicator
                            // still finishes as successful.
                            pageNo--;
                        }
                        refreshlayout.finishLoadMore(true);//是否成功刷新
                    }

                    @Override
                    public void onFailure(Call<TeamVideoBean> call, Throwable t) {
                        pageNo--;
                        refreshlayout.finishLoadMore(false);//是否成功刷新
                    }
                });

            }
        });
    }

    /**
     * After login and certification checks, the server's checkAddTeam decides whether the user may
     * apply. On success, a CreateTeamBean built from team's id, match and item opens
     * EditApplyInfoActivity with from=teamDetail. On failure the server message goes to
     * ErrorCodeMapper.
     */
    @OnClick(R.id.join_team)
    void join_team() {
        if (LoginGuard.checkLogin(this, true)) {
            if (LoginGuard.checkCertification(this)) {
                apiService.checkAddTeam(team.getId(), userId, team.getMatchId(), team.getMatchItemId()).enqueue(new Callback<RequestBean>() {
                    @Override
                    public void onResponse(Call<RequestBean> call, Response<RequestBean> response) {
                        RequestBean bean = response.body();
                        if (bean != null) {
                            if (bean.isSuccess()) {
                                Intent intent = new Intent(TeamDetailActivity.this, EditApplyInfoActivity.class);
                                intent.putExtra("from", "teamDetail");
                                CreateTeamBean createTeamBean = new CreateTeamBean();
                                createTeamBean.setTeamId(team.getId() + "");
                                createTeamBean.setMatchId(team.getMatchId());
                                createTeamBean.setMatchTitle(team.getMatchName());
                                createTeamBean.setItemId(team.getMatchItemId());
                                intent.putExtra("data", createTeamBean);
                                startActivity(intent);
                            } else {
                                ErrorCodeMapper.handleErrorCode(TeamDetailActivity.this, bean.getMessage());
                            }

                        }
                    }

                    @Override
                    public void onFailure(Call<RequestBean> call, Throwable t) {
                    }
                });

            }
        }

    }

    @OnClick(R.id.rl_back)
    void activity_back() {
        finish();
    }

    /**
     * Team-level vote, using the same two-step handshake as an item vote but with team.getId() and
     * an empty moment id. If the login check fails, it opens LoginActivity and passes this
     * activity's full class name.
     */
    @OnClick(R.id.ll_vote)
    void ll_vote() {
        if (LoginGuard.checkLogin(this, false)) {
            apiService.getCommonString(userId,2,randomIndex,secret).enqueue(new Callback<CheckVerificatonBean>() {
                @Override
                public void onResponse(Call<CheckVerificatonBean> call, Response<CheckVerificatonBean> response) {
                    CheckVerificatonBean bean=response.body();
                    if (bean!=null&&bean.isSuccess()){
                        String datasource=bean.getResult();
                        // Signed with team's id, the fetched string and the hashTable entry at
                        // randomIndex.
                        final String sign = EncryptUtils.encrypt(team.getId() + datasource + MainActivity.hashTable[randomIndex]);
                        apiService.voteForTeamVideo(team.getId(), "", userId, randomIndex,sign).enqueue(new Callback<VoteBean>() {
                            @Override
                            public void onResponse(Call<VoteBean> call, Response<VoteBean> response) {
                                VoteBean bean = response.body();
                                if (bean != null && bean.isSuccess()) {
                                    VoteBean.ResultBean result = bean.getResult();
                                    VoteBean.ResultBean.AdvInfoBean advInfo = result.getAdvInfo();
                                    // Without ad info the vote only updates the local counter, on
                                    // voteSuccess "1".
                                    if (advInfo == null) {
                                        if ("1".equals(result.getVoteSuccess())) {
                                            voteCount = voteCount + 1;
                                            votes.setText(voteCount + "");
                                        }
                                        return;
                                    }

                                    View contentView = getLayoutInflater().inflate(R.layout.popu_view_vote_success, null);

                                    CircleImageView circleImageView = (CircleImageView) contentView.findViewById(R.id.circleImageView);
                                    Glide.with(TeamDetailActivity.this)
                                            .load(ApiUrls.imageBaseUrl + PreferenceUtils.getString("photoPath", ""))
                                            .error(R.drawable.head_portrait)
                                            .into(circleImageView);

                                    ImageView help_vote = (ImageView) contentView.findViewById(R.id.help_vote);

                                    // Same canvassing share flow as the item vote, closing both
                                    // popups before sharing.
                                    help_vote.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ShareBoardConfig config = new ShareBoardConfig();
                                            config.setTitleVisibility(false);
                                            config.setIndicatorVisibility(false);

                                            UMImage umImage = new UMImage(TeamDetailActivity.this, R.mipmap.ic_launcher);

                                            UMWeb web = new UMWeb(ApiUrls.apiBaseUrl + "/invitation/canvassing.html?userId=" + userId + "&teamId=" + advInfo.getId() + "&index=" + randomIndex + "&secret=" + secret +"&acntype=2");
                                            web.setTitle(CheerMessages.randomVote());//标题
                                            web.setThumb(umImage);  //缩略图
                                            web.setDescription(CheerMessages.pkSlogan);//描述
                                            View sharePopuView = getLayoutInflater().inflate(R.layout.popu_view_my_share, null);

                                            ImageView pengyouquan = (ImageView) sharePopuView.findViewById(R.id.weixin_share);
                                            pengyouquan.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    sharePopup.dismiss();
                                                    mainPopup.dismiss();
                                                    new ShareAction(TeamDetailActivity.this).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(web).setCallback(shareListener).share();
                                                }
                                            });


                                            ImageView weixin_circle_share = (ImageView) sharePopuView.findViewById(R.id.weixin_circle_share);
                                            weixin_circle_share.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    sharePopup.dismiss();
                                                    mainPopup.dismiss();
                                                    new ShareAction(TeamDetailActivity.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(web).setCallback(shareListener).share();
                                                }
                                            });

                                            TextView cancel = (TextView) sharePopuView.findViewById(R.id.cancel);
                                            cancel.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    sharePopup.dismiss();
                                                    mainPopup.dismiss();

                                                }
                                            });


                                            sharePopup = new PopupWindow(sharePopuView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                                            sharePopup.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#66000000")));
                                            sharePopup.setFocusable(true);
                                            sharePopup.setOutsideTouchable(true);
                                            sharePopup.update();
                                            sharePopup.showAtLocation(rl_root, Gravity.CENTER, 0, 0);
                                        }
                                    });

                                    TextView teamName = (TextView) contentView.findViewById(R.id.team_name);
                                    TextView tv1 = (TextView) contentView.findViewById(R.id.text1);
                                    TextView tv2 = (TextView) contentView.findViewById(R.id.text2);

                                    // Success names the team; otherwise the server message
                                    // replaces the usual text.
                                    if ("1".equals(result.getVoteSuccess())) {
                                        teamName.setText(team.getTeamName());
                                    } else {
                                        teamName.setVisibility(View.GONE);
                                        tv2.setVisibility(View.GONE);
                                        tv1.setText(result.getMessage());
                                    }

                                    ImageView image_view = (ImageView) contentView.findViewById(R.id.image_view);
                                    Glide.with(TeamDetailActivity.this)
                                            .load(ApiUrls.imageBaseUrl + advInfo.getPicturePath())
                                            .into(image_view);

                                    image_view.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent(TeamDetailActivity.this, PromotionalActivity.class);
                                            intent.putExtra("url", advInfo.getAdvUrl());
                                            startActivity(intent);
                                            mainPopup.dismiss();
                                        }
                                    });

                                    ImageView close = (ImageView) contentView.findViewById(R.id.close);
                                    close.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            mainPopup.dismiss();
                                        }
                                    });

                                    // Stored in mainPopup, which its close, ad and share handlers
                                    // dismiss.
                                    mainPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

                                    mainPopup.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#66000000")));
                                    mainPopup.setFocusable(true);
                                    mainPopup.setOutsideTouchable(true);
                                    mainPopup.update();
                                    mainPopup.showAtLocation(rl_root, Gravity.CENTER, 0, 0);

                                    // With the ad popup the counter is bumped after the popup is
                                    // shown, so both the ad and no-ad paths add exactly one on
                                    // success.
                                    if ("1".equals(result.getVoteSuccess())) {
                                        voteCount = voteCount + 1;
                                        votes.setText(voteCount + "");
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
            LoginActivity.start(this, getPackageName() + "." + getLocalClassName());
        }
    }


    /**
     * Opens the ranking screen only when loadTeamDetail found a non-zero area or item ranking,
     * which it shows as "No.n" instead of "暂无".
     */
    @OnClick(R.id.ll_region)
    void ll_region() {
        if (!"暂无".equals(region_num.getText().toString())){

            Intent intent = new Intent(this, TopicRankingActivity.class);
            intent.putExtra("matchId", team.getMatchId());
            intent.putExtra("themeTitle",team.getThemeTitle());
            intent.putExtra("from","teamDetail");
            startActivity(intent);
        }
    }

    /**
     * Integer.valueOf throws NumberFormatException if teamId is not numeric. The extra is sent as
     * an Integer, not a String.
     */
    @OnClick(R.id.ll_desc)
    void ll_desc() {
        Intent intent = new Intent(this, TeamDescActivity.class);
        intent.putExtra("teamId", Integer.valueOf(teamId));
        startActivity(intent);
    }

    /**
     * The repeat-click filter keyed on the view id ignores quick repeat taps. Each tab highlights
     * itself, resets pageNo to 1, sets its filter and sort code, stops any playing video before
     * the list is replaced, and reloads page 1.
     */
    @OnClick(R.id.sort_iswork)
    void sort_iswork() {
        if (!RepeatClickFilter.isRepeatClick(R.id.sort_iswork)) {
            sort_iswork.setTextColor(getResources().getColor(R.color.theme_color));
            sort_time.setTextColor(getResources().getColor(R.color.textColor));
            sort_hot.setTextColor(getResources().getColor(R.color.textColor));
            pageNo=1;
            worksFilter = 1;
            orderType = 3;
            JCVideoPlayer.releaseAllVideos();
            loadTeamVideos();
        }
    }

    /**
     * Time sort: no works filter, sort code 2.
     */
    @OnClick(R.id.sort_time)
    void sort_time() {
        if (!RepeatClickFilter.isRepeatClick(R.id.sort_time)) {
            sort_iswork.setTextColor(getResources().getColor(R.color.textColor));
            sort_time.setTextColor(getResources().getColor(R.color.theme_color));
            sort_hot.setTextColor(getResources().getColor(R.color.textColor));
            pageNo=1;
            worksFilter = 0;
            orderType = 2;
            JCVideoPlayer.releaseAllVideos();
            loadTeamVideos();
        }
    }

    /**
     * Hot sort: no works filter, sort code 1, which is also the default for teams without voting.
     */
    @OnClick(R.id.sort_hot)
    void sort_hot() {
        if (!RepeatClickFilter.isRepeatClick(R.id.sort_hot)) {
            sort_iswork.setTextColor(getResources().getColor(R.color.textColor));
            sort_time.setTextColor(getResources().getColor(R.color.textColor));
            sort_hot.setTextColor(getResources().getColor(R.color.theme_color));
            pageNo=1;
            worksFilter = 0;
            orderType = 1;
            JCVideoPlayer.releaseAllVideos();
            loadTeamVideos();
        }
    }

    /**
     * Forwards the result to UMShareAPI so the share SDK can finish flows that return through an
     * activity result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        /**友盟分享，回调**/
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Threshold is 20dp converted to pixels. At or below it the toolbar is transparent with white
     * back icon and text, and the compact header is hidden. Above it the toolbar turns opaque
     * white with dark icons and shows the compact header.
     */
    @Override
    public void onScrollChanged(ScrollView scrollView, int l, int t, int oldl, int oldt) {

        if (t <= DensityUtils.dip2px(this, 20.0F)) {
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

    /**
     * When the video player handles back itself, the activity stays open.
     */
    @Override
    public void onBackPressed() {
        if (JCVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Undoes the onResume registration and stops video playback while the screen is not in front.
     */
    @Override
    protected void onPause() {
        super.onPause();
        sensorManager.unregisterListener(orientationListener);
        JCVideoPlayer.releaseAllVideos();
    }
}
