/*
 * Displays one competition. It fills the header, the date timeline and the status badge from a
 * CompetitionBean, then builds the topic, video, sub-item and registered-team sections from two
 * further requests. A separate request caches the user's team membership in preferences. initData
 * picks the data source: a serialized bean in the "data" extra is shown at once, while a bare
 * "matchId" extra means the bean is fetched first. loadMatchDetail then starts loadMatchItems and
 * loadTeams, and it copies the registration values that the sub-item click handlers later put into
 * a CreateTeamBean. The share popup, the scroll-driven join bar and the accelerometer-driven video
 * fullscreen are wired through bindListeners, onClick, onResume and onPause.
 */
package com.valletix.sports.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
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

import com.bumptech.glide.Glide;
import com.valletix.sports.R;
import com.valletix.sports.adapter.CompetitionTeamAdapter;
import com.valletix.sports.adapter.CompetitionTopicAdapter;
import com.valletix.sports.adapter.CompetitonDetailViedeoAdapter;
import com.valletix.sports.adapter.MatchItemAdapter;
import com.valletix.sports.api.ApiService;
import com.valletix.sports.api.ApiUrls;
import com.valletix.sports.base.BaseActivity;
import com.valletix.sports.bean.CompetitionBean;
import com.valletix.sports.bean.CompetitionTeamBean;
import com.valletix.sports.bean.CreateTeamBean;
import com.valletix.sports.bean.MatchItemBean;
import com.valletix.sports.bean.TeamBean;
import com.valletix.sports.bean.TeamMemberBean;
import com.valletix.sports.bean.TopicBean1;
import com.valletix.sports.utils.DensityUtils;
import com.valletix.sports.utils.LoginGuard;
import com.valletix.sports.utils.PreferenceUtils;
import com.valletix.sports.utils.RetrofitProvider;
import com.valletix.sports.utils.ToastUtil;
import com.valletix.sports.utils.event.EventMessage;
import com.valletix.sports.view.HtmlImageGetter;
import com.valletix.sports.view.StickHeaderScrollView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Screen controller for a single competition. It is also the click listener for the back button,
 * the join_team shortcut and the share icon, and onClick dispatches between them by view id.
 */
public class CompetitionDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * ButterKnife-bound views from activity_competition_detail. Mind the near-identical names:
     * recyclerview is the horizontal registered-team list, recyclerView the vertical video list,
     * and rv_topic the horizontal topic list.
     */
    @BindView(R.id.txt_bar_title)
    TextView txt_bar_title;
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.advertising_map)
    ImageView advertising_map;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.time1)
    TextView time1;
    @BindView(R.id.time2)
    TextView time2;
    @BindView(R.id.time3)
    TextView time3;
    @BindView(R.id.text1)
    TextView text1;
    @BindView(R.id.text2)
    TextView text2;
    @BindView(R.id.text3)
    TextView text3;
    @BindView(R.id.progress1)
    ImageView progress1;
    @BindView(R.id.progress2)
    ImageView progress2;
    @BindView(R.id.progress3)
    ImageView progress3;
    @BindView(R.id.progress4)
    ImageView progress4;
    @BindView(R.id.progress5)
    ImageView progress5;
    @BindView(R.id.place)
    TextView place;
    @BindView(R.id.match_time)
    TextView match_time;
    @BindView(R.id.scrollView)
    StickHeaderScrollView scrollView;
    @BindView(R.id.iv_already_apply)
    ImageView iv_already_apply;
    @BindView(R.id.ll_team)
    LinearLayout ll_team;
    @BindView(R.id.share)
    ImageView share;
    @BindView(R.id.competition_introduction)
    TextView competition_introduction;
    @BindView(R.id.rl_competition_progress)
    RelativeLayout rl_competition_progress;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.join_team)
    TextView join_team;
    @BindView(R.id.apply_team_num)
    TextView apply_team_num;
    @BindView(R.id.rl_root)
    RelativeLayout rl_root;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ll_recyclerview)
    LinearLayout ll_recyclerview;
    @BindView(R.id.read_num)
    TextView read_num;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rl_recyclerview)
    RelativeLayout rl_recyclerview;
    @BindView(R.id.ll_competition_item)
    RelativeLayout ll_competition_item;
    @BindView(R.id.apply_time)
    TextView apply_time;
    @BindView(R.id.ll_match_item)
    LinearLayout ll_match_item;
    @BindView(R.id.ll_read_cnt)
    LinearLayout ll_read_cnt;
    @BindView(R.id.ll_tag)
    LinearLayout ll_tag;
    @BindView(R.id.rv_topic)
    RecyclerView rv_topic;
    @BindView(R.id.rl_topic)
    RelativeLayout rl_topic;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;

    /**
     * Created in initData from the shared Retrofit instance. Every request on this screen goes
     * through it, so initData must run before any load method.
     */
    private ApiService apiService;
    private Retrofit retrofit;
    /**
     * Replaced by loadTeamMember with the server list. Only its first entry is copied into
     * individual preference keys.
     */
    private List<TeamMemberBean.ResultBean> teamMemberList = new ArrayList<>();//团队成员
    /**
     * Replaced on each loadTeams response, and the team adapter is built over whichever list that
     * response holds.
     */
    private List<TeamBean.ResultBean> teamList = new ArrayList<>();//报名团队列表
    CompetitionTeamAdapter teamAdapter;
    private int selectedIndex = -1;
    private int selectedIndexValue;
    String userId;
    private boolean isFirstLoad = true;
    String matchName;

    //赛事动态
    private CompetitonDetailViedeoAdapter videoAdapter;
    /**
     * videoList, matchItemList and topicList start empty. loadMatchItems swaps them for the
     * server's lists whenever the result object is non-null, so its size checks see the new lists.
     */
    List<MatchItemBean.ResultBean.MatchVideoListBean> videoList = new ArrayList<>();
    //子项目列表
    List<MatchItemBean.ResultBean.MatchItemListBean> matchItemList = new ArrayList<>();
    /**
     * Only used by loadMatchById, which shows the first entry of this list.
     */
    private List<CompetitionBean.ResultBean> competitionList = new ArrayList<>();
    /**
     * The competition being shown, set either from the "data" extra or by loadMatchById.
     * loadMatchDetail, loadTeams, the scroll listener, the share action and the sub-item adapters
     * all read it.
     */
    CompetitionBean.ResultBean competition;
    List<TopicBean1.ResultBean> topicList = new ArrayList<>();
    private CompetitionTopicAdapter topicAdapter;



    String matchTitle;
    String matchImgurl;//赛事海报
    long matchEndTimeMillis;//报名截止时间
    int isCharge;//是否收费
    int userLimit;//每人限制
    double unitPrice;//单价
    String chargeNotice;//缴费说明
    String signupNotice;//报名说明
    int chargeType;
    /**
     * Set in initData before any request is made, and set again from competition.getId() in
     * loadMatchDetail. loadMatchItems, the team click handler and every CreateTeamBean read it.
     */
    int matchId;//赛事Id
    //报名时间开始 结束
    long competitionBeginDate;//比赛开始时间
    long matchEndTime;//报名结束时间
    long matchTime;//报名开始时间
    long competitionEndDate;//比赛结束时间
    /**
     * These four texts come from the epoch-millisecond date fields, formatted as yyyy.MM.dd in
     * loadMatchDetail.
     */
    String competitionBeginDateText;
    String matchEndTimeText;
    String matchTimeText;
    private String competitionEndDateText;

    //视频播放的传感器监听
    private SensorManager sensorManager;
    /**
     * Registered for accelerometer events in onResume and removed in onPause. It is the video
     * player library's listener for automatic fullscreen.
     */
    private JCVideoPlayer.JCAutoFullscreenListener sensorListener;

    //微信或者朋友圈分享弹窗
    private PopupWindow sharePopup;

    /**
     * Supplies the layout that must contain every view id bound above.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_competition_detail;
    }

    /**
     * Runs startup in order: API setup, sensor setup and reading userId first, then the requests,
     * the layout managers and the listeners.
     */
    @Override
    protected void initData() {
        retrofit = RetrofitProvider.getRetrofit();
        apiService = retrofit.create(ApiService.class);
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        sensorListener = new JCVideoPlayer.JCAutoFullscreenListener();
        // A missing userId falls back to "-1", and that value is still sent as-is in the requests
        // below.
        userId = PreferenceUtils.getString(this, "userId", "-1");

        // The membership lookup does not depend on matchId, so it starts before the competition
        // source is chosen.
        loadTeamMember();
        Intent intent = getIntent();
        // A full bean in the "data" extra lets the page render immediately. Otherwise only an id
        // is passed and the bean must be fetched. If neither extra is present, matchId becomes 0
        // and loadMatchById asks for id "0".
        competition = (CompetitionBean.ResultBean) intent.getSerializableExtra("data");
        if (competition != null) {
            matchId = competition.getId();
            loadMatchDetail();
        } else {
            matchId = intent.getIntExtra("matchId", 0);
            loadMatchById();
        }
        // Layout managers are attached after the requests are enqueued. This method runs on the
        // main thread, and Retrofit delivers callbacks there too, so the managers are in place
        // before any response calls setAdapter.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerview.setLayoutManager(layoutManager);

        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this);
        layoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_topic.setLayoutManager(layoutManager2);

        bindListeners();
    }

    /**
     * Fills every header view from competition and copies the values the apply flow needs. It also
     * starts loadMatchItems and loadTeams, so every call repeats both requests. It does nothing
     * while competition is null.
     */
    private void loadMatchDetail() {
        if (competition != null) {
            loadMatchItems();
            loadTeams();
            txt_bar_title.setText(competition.getMatchTitle());
            Glide.with(this).load(ApiUrls.imageBaseUrl + competition.getMatchImgurl())
                    .error(R.color.colorGray7).centerCrop()
                    .into(advertising_map);
            // The worker thread only posts straight back to the UI thread, so Html.fromHtml and
            // the HtmlImageGetter both run on the UI thread. The getter receives the target
            // TextView and this activity.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            competition_introduction.setText(Html.fromHtml(competition.getMatchContent(), new HtmlImageGetter(competition_introduction, CompetitionDetailActivity.this), null));
                        }
                    });
                }
            }).start();
            matchTitle = competition.getMatchTitle();
            name.setText(matchTitle);
            // A read count of zero or less hides the whole read-count row rather than showing 0.
            if (competition.getReadCnt() > 0) {
                ll_read_cnt.setVisibility(View.VISIBLE);
                read_num.setText("" + competition.getReadCnt());
            } else {
                ll_read_cnt.setVisibility(View.GONE);
            }
            // The city tag row is hidden when the city is null or empty.
            if (TextUtils.isEmpty(competition.getMatchCity())) {
                ll_tag.setVisibility(View.GONE);
            } else {
                ll_tag.setVisibility(View.VISIBLE);
                place.setText(competition.getMatchCity());
            }
            //获取当前时间
            long currentTime = System.currentTimeMillis();
            competitionBeginDate = competition.getDateBegin();//比赛开始时间
            matchEndTime = competition.getMatchEndtime();//报名结束时间
            matchTime = competition.getMatchTime();//报名开始时间
            competitionEndDate = competition.getDateEnd();//比赛结束时间
            // DateFormat.format accepts the long millisecond values directly and renders them in
            // the device's default time zone, giving year.month.day with zero-padded month and
            // day.
            SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");
            competitionBeginDateText = format.format(competitionBeginDate);
            matchEndTimeText = format.format(matchEndTime);
            matchTimeText = format.format(matchTime);
            competitionEndDateText = format.format(competitionEndDate);
            match_time.setText(competitionBeginDateText + " - " + competitionEndDateText);
            apply_time.setText(matchTimeText + " - " + matchEndTimeText);
            time1.setText(matchTimeText);
            time2.setText(matchEndTimeText);
            time3.setText(competitionBeginDateText);
            //报名开始截至时间 比赛开始时间 未到时间显示灰色进度
            if (currentTime > matchTime) {
                progress1.setImageResource(R.drawable.start_apply_icon);
                text1.setTextColor(getResources().getColor(R.color.titleColor));
            }
            // Passing the signup deadline recolours both the connecting line progress2 and the
            // end-of-signup icon progress3. Passing the competition start does the same for
            // progress4 and progress5.
            if (currentTime > matchEndTime) {
                progress2.setImageResource(R.drawable.competition_line);
                progress3.setImageResource(R.drawable.end_apply_icon);
                text2.setTextColor(getResources().getColor(R.color.titleColor));
            }
            //比赛 开始 未到显示灰色
            if (currentTime > competitionBeginDate) {
                progress4.setImageResource(R.drawable.competition_line);
                progress5.setImageResource(R.drawable.start_competition_icon);
                text3.setTextColor(getResources().getColor(R.color.titleColor));
            }
            // The badge comes from the server's matchStatus, independent of the timeline computed
            // from the device clock above. Statuses 3 and 4 share one image, and a value outside 1
            // to 5 leaves the layout's image.
            switch (competition.getMatchStatus()) {
                case 1://报名未开始
                    iv_already_apply.setImageResource(R.drawable.detail_apply_start);
                    break;
                case 2://报名进行中
                    iv_already_apply.setImageResource(R.drawable.apply_ing);
                    break;
                case 3://报名结束
                    iv_already_apply.setImageResource(R.drawable.detail_apply_end);
                    break;
                case 4://比赛已开始
                    iv_already_apply.setImageResource(R.drawable.detail_apply_end);
                    break;
                case 5://比赛结束
                    iv_already_apply.setImageResource(R.drawable.detail_match_end);
                    break;
            }
            //相关数据，报名需要
            matchId = competition.getId();
            isCharge = competition.getIsCharge();
            userLimit = competition.getUserLimit();
            unitPrice = competition.getUnitPrice();
            chargeNotice = competition.getChargeNotice();
            signupNotice = competition.getSignupNotice();
            chargeType = competition.getChargeType();
            matchImgurl = competition.getMatchImgurl();
            matchEndTimeMillis = competition.getMatchEndtime();
        }
    }

    /**
     * Registers the accelerometer listener each time the screen comes back to the foreground.
     * onPause removes it, so the two calls stay paired.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //获取默认Sensor
        Sensor defaultSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        //注册传感器监听
        sensorManager.registerListener(sensorListener, defaultSensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    /**
     * Fetches the competition by id when no bean was passed. The id is sent as a string, with an
     * empty third argument and 1 as the fourth, and only the first entry of the returned list is
     * shown. An empty list leaves the page unfilled, and a network failure shows a toast unless
     * the activity is finishing.
     */
    private void loadMatchById() {
        apiService.getMatchNewsListByUser(userId, matchId + "", "", 1)
                .enqueue(new retrofit2.Callback<CompetitionBean>() {
                    @Override
                    public void onResponse(Call<CompetitionBean> call, Response<CompetitionBean> response) {
                        CompetitionBean competitionBean = response.body();
                        if (competitionBean != null && competitionBean.isSuccess()) {
                            // Stops view updates once the activity has begun finishing.
                            if (isFinishing()) return;
                            competitionList = competitionBean.getResult();
                            if (competitionList.size() > 0) {
                                competition = competitionList.get(0);
                                loadMatchDetail();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<CompetitionBean> call, Throwable t) {
                        if (isFinishing()) return;
                        ToastUtil.showToast(CompetitionDetailActivity.this, "加载失败", Toast.LENGTH_LONG);
                    }
                });
    }

    /**
     * Creates a fresh vertical adapter over the current videoList. loadMatchItems calls this after
     * replacing that list, so the adapter always shows the latest response.
     */
    private void initVideoList() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        videoAdapter = new CompetitonDetailViedeoAdapter(this, videoList);
        recyclerView.setAdapter(videoAdapter);
    }

    /**
     * Event code 1009 rebuilds the sub-item section. The old per-item RecyclerViews must be
     * removed first because loadMatchItems appends new ones to ll_match_item instead of replacing
     * them; without the removal every item would appear twice.
     */
    @Override
    public void onEventBusCome(EventMessage event) {
        super.onEventBusCome(event);
        if (event != null) {
            if (event.getCode() == 1009) {
                ll_match_item.removeAllViews();
                loadMatchItems();
            }
        }
    }

    /**
     * Loads topics, videos and sub-items in one request and builds each section only when its list
     * is non-empty. A failed request is ignored, leaving the sections as they were.
     */
    private void loadMatchItems() {
        apiService.getMatchInfoDetail(userId, matchId).enqueue(new retrofit2.Callback<MatchItemBean>() {
            @Override
            public void onResponse(Call<MatchItemBean> call, Response<MatchItemBean> response) {
                MatchItemBean matchItemBean = response.body();
                if (matchItemBean != null && matchItemBean.isSuccess()) {
                    MatchItemBean.ResultBean result = matchItemBean.getResult();
                    if (result != null) {
                        // The lists are replaced only when the result is non-null. Otherwise the
                        // previous lists, which start empty, are used by the checks below.
                        videoList = result.getMatchVideoList();
                        matchItemList = result.getMatchItemList();
                        topicList = result.getThemeInfo();
                    }

                    //赛事话题
                    if (topicList.size() > 0) {
                        // The topic section is only made visible here. With an empty list it keeps
                        // the visibility set in the layout.
                        rl_topic.setVisibility(View.VISIBLE);
                        topicAdapter = new CompetitionTopicAdapter(CompetitionDetailActivity.this, topicList);
                        // The click handler reads topicList at click time, so it uses the list
                        // from the latest response. It passes the topic id as a string extra.
                        topicAdapter.setListener(new CompetitionTopicAdapter.OnTopicClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                Intent intent1 = new Intent(CompetitionDetailActivity.this, TopicDetailActivity.class);
                                intent1.putExtra("themeId", "" + topicList.get(position).getId());
                                startActivity(intent1);
                            }
                        });
                        rv_topic.setAdapter(topicAdapter);
                    }

                    //赛事动态
                    if (videoList.size() > 0) {
                        initVideoList();
                    }

                    //赛事项目
                    if (matchItemList.size() > 0) {
                        ll_competition_item.setVisibility(View.VISIBLE);
                        for (int i = 0; i < matchItemList.size(); i++) {
                            RecyclerView recyclerView = new RecyclerView(CompetitionDetailActivity.this);
                            recyclerView.setLayoutManager(new LinearLayoutManager(CompetitionDetailActivity.this));
                            final MatchItemBean.ResultBean.MatchItemListBean item = matchItemList.get(i);
                            if (item != null) {
                                final List<MatchItemBean.ResultBean.MatchItemListBean.MatchItemChildrenBean> children = item.getMatchItemChildren();
                                if (children != null) {
                                    MatchItemAdapter matchItemAdapter = new MatchItemAdapter(CompetitionDetailActivity.this, item.getName(), children, competition.getMatchStatus());
                                    matchItemAdapter.setListener(new MatchItemAdapter.OnItemChildClickListener() {
                                        @Override
                                        public void onApplyClick(View view, int position) {
                                            // Adapter positions run one ahead of the children
                                            // list, so position 1 maps to children index 0.
                                            // onFireClick applies the same offset.
                                            final MatchItemBean.ResultBean.MatchItemListBean.MatchItemChildrenBean child = children.get(position - 1);
                                            // teamStatus picks the action. 1 and 4 do nothing, 2
                                            // starts the signup flow after login and certification
                                            // checks, and 3 opens the purchase screen. Any other
                                            // value is ignored.
                                            switch (child.getTeamStatus()) {
                                                case 1:
                                                    break;
                                                case 2:
                                                    // checkLogin is called with true. Certification is
                                                    // checked only when it returns true, and
                                                    // ApplicationNotesActivity opens only when both
                                                    // checks pass.
                                                    boolean isLogged = LoginGuard.checkLogin(CompetitionDetailActivity.this, true);
                                                    if (isLogged) {
                                                        //跳转创建团队报名界面
                                                        if (LoginGuard.checkCertification(CompetitionDetailActivity.this)){
                                                            Intent intent1 = new Intent(CompetitionDetailActivity.this, ApplicationNotesActivity.class);
                                                            // The bean mixes match-level values copied in
                                                            // loadMatchDetail (matchId, title, userLimit,
                                                            // poster, signup deadline) with the child's own
                                                            // charge, notice, team-or-person and member-count
                                                            // values. itemName joins the two names with a slash,
                                                            // so item "Running" and child "5 km" give "Running/5
                                                            // km".
                                                            CreateTeamBean createTeamBean = new CreateTeamBean();
                                                            createTeamBean.setMatchId(matchId);
                                                            createTeamBean.setItemId(child.getId());
                                                            createTeamBean.setMatchTitle(matchTitle);
                                                            createTeamBean.setIsCharge(child.getIsCharge());
                                                            createTeamBean.setChargeType(child.getChargeType());
                                                            createTeamBean.setUserLimit(userLimit);
                                                            createTeamBean.setUnitPrice(child.getUnitPrice());
                                                            createTeamBean.setChargeNotice(child.getChargeNotice());
                                                            createTeamBean.setSignupNotice(child.getSignupNotice());
                                                            createTeamBean.setMatchImgurl(matchImgurl);
                                                            createTeamBean.setMatchEndtime(matchEndTimeMillis);
                                                            createTeamBean.setTeamOrPerson(child.getTeamOrPerson());
                                                            createTeamBean.setItemName(item.getName() + "/" + child.getName());
                                                            createTeamBean.setSignupNoticeStatus(child.getSignupNoticeStatus());
                                                            //创建团队或者个人时候，需要个人最大或者最小人数
                                                            createTeamBean.setMaxUser(child.getMaxUser());
                                                            createTeamBean.setMinUser(child.getMinUser());
                                                            intent1.putExtra("data", createTeamBean);
                                                            startActivity(intent1);
                                                        }
                                                    }
                                                    break;
                                                case 3:
                                                    //跳转购买界面
                                                    Intent intent2 = new Intent(CompetitionDetailActivity.this, UserBuyActivity.class);
                                                    // The purchase screen is opened with "from" set to
                                                    // "0" and no match data.
                                                    intent2.putExtra("from", "0");
                                                    startActivity(intent2);
                                                    break;
                                                case 4:
                                                    break;
                                            }
                                        }

                                        @Override
                                        public void onFireClick(View view, int position) {
                                            final MatchItemBean.ResultBean.MatchItemListBean.MatchItemChildrenBean child = children.get(position - 1);
                                            // Nothing happens while the child has no registered
                                            // teams. With teams, teamOrPerson 1 opens the team
                                            // list and 2 opens the individual list; any other
                                            // value does nothing.
                                            if (child.getTeamCnt() > 0) {
                                                //有团队
                                                if (child.getTeamOrPerson() == 1) {
                                                    //团队
                                                    Intent intent1 = new Intent(CompetitionDetailActivity.this, TeamActivity.class);
                                                    intent1.putExtra("from", "competiton");//赛事界面
                                                    intent1.putExtra("itemName", item.getName() + "/" + child.getName());
                                                    CreateTeamBean createTeamBean = new CreateTeamBean();
                                                    createTeamBean.setMatchId(matchId);
                                                    createTeamBean.setItemId(child.getId());
                                                    // Only matchId and itemId are set on this bean, and
                                                    // its other fields keep their defaults.
                                                    intent1.putExtra("data", createTeamBean);
                                                    startActivity(intent1);
                                                } else if (child.getTeamOrPerson() == 2) {
                                                    //个人
                                                    Intent intent1 = new Intent(CompetitionDetailActivity.this, CompetitionPersonActivity.class);
                                                    intent1.putExtra("matchItemId", child.getId());
                                                    // The match id comes from competition rather than
                                                    // the matchId field. Both hold the same value once
                                                    // loadMatchDetail has run.
                                                    intent1.putExtra("matchId", competition.getId());
                                                    intent1.putExtra("itemName", item.getName() + "/" + child.getName());
                                                    startActivity(intent1);
                                                }
                                            }
                                        }
                                    });
                                    recyclerView.setAdapter(matchItemAdapter);
                                    // Nested scrolling is turned off so the inner list does not
                                    // scroll by itself and the outer scroll view moves the whole
                                    // page.
                                    recyclerView.setNestedScrollingEnabled(false);
                                    ll_match_item.addView(recyclerView);
                                }
                            }
                        }
                    }

                }
            }

            @Override
            public void onFailure(Call<MatchItemBean> call, Throwable t) {

            }
        });
    }

    /**
     * Requests this competition's registered teams, with "1" as the second argument. A positive
     * teamCnt shows the section with the count text, so 12 gives "12支队伍成功报名了这场比赛"; zero or less
     * hides it. The rows are attached only when the list is non-empty, so a positive count with an
     * empty list shows the text and no rows.
     */
    private void loadTeams() {
        apiService.getTeamListInMatch(competition.getId(), "1").enqueue(new retrofit2.Callback<CompetitionTeamBean>() {
            @Override
            public void onResponse(Call<CompetitionTeamBean> call, Response<CompetitionTeamBean> response) {
                CompetitionTeamBean competitionTeamBean = response.body();
                if (competitionTeamBean != null && competitionTeamBean.isSuccess()) {
                    if (isFinishing()) return;
                    CompetitionTeamBean.ResultBean result = competitionTeamBean.getResult();
                    int teamCnt = result.getTeamCnt();
                    teamList = result.getTeamList();
                    if (teamCnt > 0) {
                        rl_competition_progress.setVisibility(View.VISIBLE);
                        apply_team_num.setText(teamCnt + "支队伍成功报名了这场比赛");
                        if (teamList.size() > 0) {
                            teamAdapter = new CompetitionTeamAdapter(CompetitionDetailActivity.this, teamList);
                            recyclerview.setAdapter(teamAdapter);
                            // Every row opens the same TeamActivity view. The clicked position is
                            // not read, and the bean carries only matchId.
                            teamAdapter.setListener(new CompetitionTeamAdapter.OnTeamClickListener() {
                                @Override
                                public void onItemClick(View view, int position) {
                                    Intent intent1 = new Intent(CompetitionDetailActivity.this, TeamActivity.class);
                                    intent1.putExtra("from", "competiton");
                                    CreateTeamBean createTeamBean = new CreateTeamBean();
                                    createTeamBean.setMatchId(matchId);
                                    intent1.putExtra("data", createTeamBean);
                                    startActivity(intent1);
                                }
                            });
                        }
                    } else {
                        rl_competition_progress.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(Call<CompetitionTeamBean> call, Throwable t) {

            }
        });
    }

    @Override
    protected View getImmersionView() {
        return toolbar;
    }

    //获取用户的团队成员信息
    private void loadTeamMember() {
        // The arguments are an empty string, the user id, "0", 1 and 1. matchId is not part of
        // this request, which is why it can run before the competition is known.
        apiService.getTeamMemberList("", userId, "0", 1, 1).enqueue(new retrofit2.Callback<TeamMemberBean>() {
            @Override
            public void onResponse(Call<TeamMemberBean> call, Response<TeamMemberBean> response) {
                TeamMemberBean teamMemberBean = response.body();
                if (teamMemberBean != null) {
                    if (teamMemberBean.isSuccess()) {
                        teamMemberList = teamMemberBean.getResult();
                        if (teamMemberList != null && teamMemberList.size() > 0) {
                            // matchName and the three ids come only from index 0, while the whole
                            // list is stored.
                            matchName = teamMemberList.get(0).getMatchName();
                            PreferenceUtils.putInt(CompetitionDetailActivity.this, "TeamMemberId", teamMemberList.get(0).getTeamMemberId());
                            PreferenceUtils.putInt(CompetitionDetailActivity.this, "TeamIsLeader", teamMemberList.get(0).getIsLeader());
                            PreferenceUtils.putInt(CompetitionDetailActivity.this, "TeamId", teamMemberList.get(0).getTeamId());
                            PreferenceUtils.putList(CompetitionDetailActivity.this, "teamMemberResult", teamMemberList);
                        } else {
                            PreferenceUtils.putInt(CompetitionDetailActivity.this, "TeamMemberId", 0);
                            PreferenceUtils.putInt(CompetitionDetailActivity.this, "TeamIsLeader", 0);
                            PreferenceUtils.putInt(CompetitionDetailActivity.this, "TeamId", 0);
                            PreferenceUtils.putList(CompetitionDetailActivity.this, "teamMemberResult", null);
                        }
                    } else {
                        PreferenceUtils.putInt(CompetitionDetailActivity.this, "TeamMemberId", 0);
                        PreferenceUtils.putInt(CompetitionDetailActivity.this, "TeamIsLeader", 0);
                        PreferenceUtils.putInt(CompetitionDetailActivity.this, "TeamId", 0);
                        PreferenceUtils.putList(CompetitionDetailActivity.this, "teamMemberResult", null);
                    }
                } else {
                    PreferenceUtils.putInt(CompetitionDetailActivity.this, "TeamMemberId", 0);
                    PreferenceUtils.putInt(CompetitionDetailActivity.this, "TeamIsLeader", 0);
                    PreferenceUtils.putInt(CompetitionDetailActivity.this, "TeamId", 0);
                    PreferenceUtils.putList(CompetitionDetailActivity.this, "teamMemberResult", null);
                }
            }

            @Override
            public void onFailure(Call<TeamMemberBean> call, Throwable t) {

            }
        });
    }

    /**
     * Wires the three click targets to onClick and shows the floating join bar only while the page
     * is scrolled past the sub-item section.
     */
    private void bindListeners() {
        rl_back.setOnClickListener(this);
        join_team.setOnClickListener(this);
        share.setOnClickListener(this);
        scrollView.setScrollViewListener(new StickHeaderScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(ScrollView scrollView, int x, int y, int oldx, int oldy) {
                // The threshold is the poster height plus the header block rl plus the sub-item
                // section plus 31 dp, all read at scroll time. Heights of 600, 400 and 800 px,
                // with 31 dp converting to 93 px, give 1893 px. Below the threshold the bar is
                // hidden. Above it the bar is shown only when matchStatus is 2 and is otherwise
                // left unchanged.
                if (y > advertising_map.getHeight() + rl.getHeight() + ll_competition_item.getHeight() + DensityUtils.dp2px(CompetitionDetailActivity.this, 31.0F)) {
                    if (competition.getMatchStatus() == 2) {
                        ll_team.setVisibility(View.VISIBLE);
                    }
                } else {
                    ll_team.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.join_team:
                //scrollView滑动到recyclerView
                scrollView.smoothScrollTo(0, advertising_map.getHeight() + rl.getHeight() + DensityUtils.dp2px(this, 37.0F));
                break;
            case R.id.share:
                //分享
                if (competition == null) {
                    break;
                }
                ShareBoardConfig shareBoardConfig = new ShareBoardConfig();
                shareBoardConfig.setTitleVisibility(false);
                shareBoardConfig.setIndicatorVisibility(false);
                UMImage image = new UMImage(CompetitionDetailActivity.this, R.mipmap.ic_launcher);
                // The link is the API base URL plus the game page path, with this competition's id
                // as the matchId query parameter; id 42 gives
                // .../invitation/groundShare/game.html?matchId=42. The title comes from the
                // competition, and the thumbnail is the launcher icon.
                UMWeb web = new UMWeb(ApiUrls.apiBaseUrl + "/invitation/groundShare/game.html?matchId=" + competition.getId());
                web.setTitle(competition.getMatchTitle());//标题
                web.setThumb(image);  //缩略图
                web.setDescription("活动火爆，速来参与！");//描述

                View view = getLayoutInflater().inflate(R.layout.popu_view_my_share, null);
                ImageView weixin_share = (ImageView) view.findViewById(R.id.weixin_share);
                // Both share buttons dismiss the popup first, then send the same web object to
                // their platform, with shareListener reporting the outcome. The listeners capture
                // web, so it must stay effectively final.
                weixin_share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        sharePopup.dismiss();
                        new ShareAction(CompetitionDetailActivity.this).setPlatform(SHARE_MEDIA.WEIXIN)
                                .withMedia(web)
                                .setCallback(shareListener).share();
                    }
                });
                ImageView weixin_circle_share = (ImageView) view.findViewById(R.id.weixin_circle_share);
                weixin_circle_share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        sharePopup.dismiss();
                        new ShareAction(CompetitionDetailActivity.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                .withMedia(web)
                                .setCallback(shareListener).share();
                    }
                });
                TextView cancel = (TextView) view.findViewById(R.id.cancel);
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sharePopup.dismiss();
                    }
                });

                // Every press builds a new full-screen popup and stores it in sharePopup, which
                // the three button handlers dismiss. Being focusable and outside-touchable, with a
                // translucent background drawable, lets back and outside taps close it.
                sharePopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                sharePopup.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#66000000")));
                sharePopup.setFocusable(true);
                sharePopup.setOutsideTouchable(true);
                sharePopup.update();
                sharePopup.showAtLocation(rl_root, Gravity.CENTER, 0, 0);
                break;
        }
    }

    /**
     * onStart does nothing. The other three callbacks stay silent for WEIXIN and WEIXIN_CIRCLE and
     * toast for every other platform.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // QQ, QZONE and the final else all show the same success toast, so only the two WEIXIN
            // platforms produce no message.
            if (platform == SHARE_MEDIA.WEIXIN) {
            } else if (platform == SHARE_MEDIA.QQ) {
                ToastUtil.showToast(CompetitionDetailActivity.this, "分享成功", Toast.LENGTH_LONG);
            } else if (platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
            } else if (platform == SHARE_MEDIA.QZONE) {
                ToastUtil.showToast(CompetitionDetailActivity.this, "分享成功", Toast.LENGTH_LONG);
            } else {
                ToastUtil.showToast(CompetitionDetailActivity.this, "分享成功", Toast.LENGTH_LONG);
            }

        }

        // Every platform except WEIXIN and WEIXIN_CIRCLE gets a failure toast.
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            if (platform == SHARE_MEDIA.WEIXIN) {
            } else if (platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
            } else {
                ToastUtil.showToast(CompetitionDetailActivity.this, "分享失败", Toast.LENGTH_LONG);
            }

        }

        // Every platform except WEIXIN and WEIXIN_CIRCLE gets a cancel toast.
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            if (platform == SHARE_MEDIA.WEIXIN) {
            } else if (platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
            } else {
                ToastUtil.showToast(CompetitionDetailActivity.this, "分享取消", Toast.LENGTH_LONG);
            }

        }
    };

    /**
     * When the video player reports that it handled the back press, the activity stays open.
     * Otherwise the normal back behaviour runs.
     */
    @Override
    public void onBackPressed() {
        if (JCVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Stops sensor input and releases every video player when the screen leaves the foreground.
     * onResume registers the sensor again on return.
     */
    @Override
    protected void onPause() {
        super.onPause();
        sensorManager.unregisterListener(sensorListener);
        JCVideoPlayer.releaseAllVideos();
    }

    /**
     * Returns true, since onEventBusCome above depends on events reaching this screen to rebuild
     * the sub-items on code 1009.
     */
    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }
}
