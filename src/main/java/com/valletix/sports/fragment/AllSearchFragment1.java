/*
 * Shows the results of a keyword search for one channel in a single RecyclerView, and connects the
 * clicks on each row to network calls, popups and other screens. onCreateView reads the channel
 * number and keyword from the arguments. init then builds the Retrofit service, reads the user id
 * and the signing pair from preferences, starts the team-membership and first-page requests, and
 * sets up load-more paging. loadSearchResults picks an adapter from channelType (0 composite, 1
 * moments, 2 teams, 3 themes, 4 matches, 5 teaching videos, 6 users), or a no-data adapter when
 * the list is empty. The result lists are fields shared by the adapters, the click handlers and
 * the paging callback.
 */
package com.valletix.sports.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.valletix.sports.R;
import com.valletix.sports.activity.CompetitionDetailActivity;
import com.valletix.sports.activity.DynamicDetailActivity;
import com.valletix.sports.activity.EditApplyInfoActivity;
import com.valletix.sports.activity.MainActivity;
import com.valletix.sports.activity.MyDynamicActivity;
import com.valletix.sports.activity.MyTeamActivity;
import com.valletix.sports.activity.PromotionalActivity;
import com.valletix.sports.activity.TeachingDetailActivity;
import com.valletix.sports.activity.TeamDetailActivity;
import com.valletix.sports.activity.TopicDetailActivity;
import com.valletix.sports.adapter.AllSearchNoDataAdapter;
import com.valletix.sports.adapter.CompetitionRecyclerViewAdapter;
import com.valletix.sports.adapter.FindTeachingAdapter;
import com.valletix.sports.adapter.NewAllSearchAdapter;
import com.valletix.sports.adapter.NewTopicAdapter;
import com.valletix.sports.adapter.TeamRecyclerViewAdapter;
import com.valletix.sports.adapter.TopicFragmentAdapter;
import com.valletix.sports.adapter.UserAdapter;
import com.valletix.sports.adapter.PreviewPagerAdapter2;
import com.valletix.sports.api.ApiUrls;
import com.valletix.sports.api.ApiService;
import com.valletix.sports.bean.AllSearchBean;
import com.valletix.sports.bean.AttentionResultBean;
import com.valletix.sports.bean.CheckVerificatonBean;
import com.valletix.sports.bean.CompetitionBean;
import com.valletix.sports.bean.CreateTeamBean;
import com.valletix.sports.bean.LoginResultBean;
import com.valletix.sports.bean.RequestBean;
import com.valletix.sports.bean.RequestFailBean;
import com.valletix.sports.bean.TeamBean;
import com.valletix.sports.bean.TeamMemberBean;
import com.valletix.sports.bean.TeamVideoBean;
import com.valletix.sports.bean.TopicBean1;
import com.valletix.sports.bean.VoteBean;
import com.valletix.sports.utils.ToastUtil;
import com.valletix.sports.utils.LoginGuard;
import com.valletix.sports.utils.EncryptUtils;
import com.valletix.sports.utils.RetrofitProvider;
import com.valletix.sports.utils.PreferenceUtils;
import com.valletix.sports.utils.SignUtils;
import com.valletix.sports.utils.CheerMessages;
import com.valletix.sports.utils.ErrorCodeMapper;
import com.valletix.sports.view.CommomDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.tencent.liteav.demo.play.SuperPlayerModel;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;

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
 * 综合搜索页
 */

public class AllSearchFragment1 extends Fragment {
    /**
     * Argument key for the channel number. onCreateView reads it with getInt, so a missing key
     * gives 0 and the composite layout. The other values select the branches in loadSearchResults
     * and setupRefreshLayout: 1 moments, 2 teams, 3 themes, 4 matches, 5 teaching videos and 6
     * users.
     */
    public static final String CHANNEL_KEY = "channel";
    /**
     * Channel 0 is the composite page. It mixes moments, teams, matches, themes, teaching videos
     * and users in one NewAllSearchAdapter, and load-more is switched off for it in
     * setupRefreshLayout.
     */
    private static final int TYPE_ALL = 0;
    /**
     * Base for the single-category channels. The branches write them as offsets from this value:
     * +1 teams, +2 themes, +3 matches, +4 teaching videos, +5 users. For example, channelType 4
     * equals TYPE_MOMENTS + 3 and therefore shows matches.
     */
    private static final int TYPE_MOMENTS = 1;
    private static final int PAGE_SIZE = 10;
    /**
     * Argument key for the search keyword. onCreateView reads it with getString under this
     * constant, so a caller must put the keyword under this same constant for it to arrive.
     */
    public static final String KEYWORD_KEY = "";
    /**
     * Handle returned by ButterKnife.bind in onCreateView. onDestroyView releases it so the bound
     * view fields no longer point at the destroyed layout.
     */
    private Unbinder unbinder;
    /**
     * Shared Retrofit instance from RetrofitProvider, taken in init. apiService is created from it
     * before any request is sent.
     */
    private Retrofit retrofit;
    /**
     * Service proxy used by every request in this class: the search pages, team membership,
     * follow, like, vote, delete and counters. It is created in init, so no request can run before
     * onCreateView.
     */
    private ApiService apiService;
    /**
     * Adapter for the teams channel (2). It is kept as a field so the load-more callback can
     * notify it after appending to teams.
     */
    private TeamRecyclerViewAdapter teamAdapter;
    private List<TeamVideoBean.ResultBean> videoBeans = new ArrayList<>();
    private int pageNo = 1;
    /**
     * Holds the popup shown most recently, either the vote-result popup or the image preview. The
     * share sheet opened from the vote popup dismisses this one as well, so it must point at the
     * vote popup while that sheet is open.
     */
    private PopupWindow popupWindow;
    private int lastPosition = -1;
    /**
     * Holds the share sheet currently shown. It is replaced on each share click, and its own
     * buttons dismiss it before starting a share.
     */
    private PopupWindow sharePopup;
    private View rootView;
    private View placeholderView;
    /**
     * Search keyword from the arguments. It is sent with the first-page request and each load-more
     * request, and passed to the no-data adapters. It stays null when no arguments were given.
     */
    private String keyword;
    /**
     * Page number of the last page requested by load-more. loadSearchResults asks for page 1
     * directly. Each load-more pull increments this first, so the first pull asks for page 2, and
     * a failed pull decrements it so the same page is asked for again.
     */
    private int pageIndex = 1;
    /**
     * Teaching video results. They are shared by the composite adapter and the teaching channel.
     * onVideoClick and the like handler index into this list by adapter position, and load-more
     * appends to it.
     */
    List<TeamVideoBean.ResultBean> teachingVideos = new ArrayList<>();
    /**
     * Team results. The reference is replaced with the server list on the first page, passed to
     * the adapter, indexed by team clicks, and appended to on load-more for channel 2.
     */
    List<TeamBean.ResultBean> teams = new ArrayList<>();
    /**
     * Teams the current user belongs to, filled by loadTeamMembers. Team clicks scan it to choose
     * between MyTeamActivity and TeamDetailActivity. Until that request succeeds it is empty, so
     * every team is treated as not joined.
     */
    private List<TeamMemberBean.ResultBean> teamMembers = new ArrayList<>();
    /**
     * Moment results used by the composite and moments channels. Like, vote, share, delete and
     * navigation handlers all index it with the clicked position, and load-more and delete change
     * it in place.
     */
    List<TeamVideoBean.ResultBean> momentList = new ArrayList<>();
    /**
     * Match results. They are opened in CompetitionDetailActivity by position, and appended to on
     * load-more for channel 4.
     */
    List<CompetitionBean.ResultBean> matches = new ArrayList<>();
    /**
     * Theme results. They are opened in TopicDetailActivity by position, and appended to on
     * load-more for channel 3.
     */
    List<TopicBean1.ResultBean> themes = new ArrayList<>();
    /**
     * User results. They drive the follow button and the profile screen, and are appended to on
     * load-more for channel 6.
     */
    List<LoginResultBean.ResultBean> users = new ArrayList<>();
    /**
     * Related themes shown on the composite page. The composite empty-result check leaves this
     * list out, so it alone cannot keep the no-data view from showing.
     */
    List<TopicBean1.ResultBean> momentsThemes = new ArrayList<>();
    /**
     * Host activity stored in onAttach. It is the Context for adapters, intents, toasts,
     * preferences, Glide and share actions, and it is checked with isFinishing before the first
     * page is shown.
     */
    private Activity activity;
    /**
     * Current user id from preferences, "-1" when none is stored. It is read again in onResume, so
     * a login made on another screen is used by later requests from this fragment.
     */
    private String userId;
    /**
     * Result of the membership scan for a moment's team. It is reset to false and recomputed on
     * each click before it is read.
     */
    private boolean isJoinedTeam;
    /**
     * Membership flag for team rows on the composite page, recomputed on each onTeamClick there.
     */
    private boolean isJoinedTeamForDetail;
    /**
     * Membership flag for rows in the teams channel, recomputed on each item click.
     */
    private boolean isJoinedTeamForTeam;
    /**
     * Adapter for the moments channel. The delete and load-more callbacks notify it when it is
     * non-null.
     */
    private NewTopicAdapter topicAdapter;
    /**
     * Adapter for the matches channel, notified after load-more appends to matches.
     */
    private CompetitionRecyclerViewAdapter competitionAdapter;
    /**
     * Adapter for the themes channel, notified after load-more appends to themes.
     */
    private TopicFragmentAdapter topicFragmentAdapter;
    /**
     * Channel selected from the arguments. It stays fixed for the life of the view and picks both
     * the first-page layout and the load-more branch.
     */
    int channelType;
    /**
     * The most recent delete request, built by a delete confirmation after a token arrives. The
     * video name passed to it depends on the moment type.
     */
    private Call<CheckVerificatonBean> deleteCall;
    /**
     * Random index into MainActivity.hashTable, in the range 0 to length minus 1. It is sent
     * beside secret and folded into the vote and delete hashes, so it must match the entry used
     * when those hashes were built.
     */
    private int randomIndex;
    private int unusedIndex;
    private int selectedIndex;
    private float touchOffset = 0.0F;
    /**
     * EncryptUtils.encrypt of userId joined with hashTable[randomIndex]. init and onResume set it
     * together with randomIndex so the two stay matched. It is sent to getCommonString and put
     * into the vote-share link.
     */
    private String secret;
    /**
     * Adapter for the teaching video channel. The like callbacks and load-more notify it.
     */
    private FindTeachingAdapter teachingAdapter;
    private SuperPlayerModel superPlayerModel;
    /**
     * Share result handler used by every ShareAction here. WeChat and WeChat Moments produce no
     * toast for any outcome. QQ, QZone and other platforms get a success toast, and the non-WeChat
     * platforms also get failure and cancel toasts.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        // A success toast is shown for QQ, QZone and any platform not listed. The two WeChat
        // branches are left empty, so no message appears for them.
        @Override
        public void onResult(SHARE_MEDIA platform) {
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

        // A failure toast is shown for every platform except WeChat and WeChat Moments, whose
        // branches do nothing.
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            //分享失败的回调
            if (platform == SHARE_MEDIA.WEIXIN) {

            } else if (platform == SHARE_MEDIA.WEIXIN_CIRCLE) {

            } else {
                ToastUtil.showToast(activity, "分享失败", Toast.LENGTH_LONG);
            }
        }

        // A cancel toast is shown for platforms other than WeChat and WeChat Moments.
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            if (platform == SHARE_MEDIA.WEIXIN) {

            } else if (platform == SHARE_MEDIA.WEIXIN_CIRCLE) {

            } else {
                ToastUtil.showToast(activity, "分享取消", Toast.LENGTH_LONG);
            }
        }
    };
    /**
     * Web share content built when the help-vote button is pressed. It is a field so the WeChat
     * and Moments buttons, created later, share the object built by the latest press.
     */
    private UMWeb webMedia;
    /**
     * Declared beside the share state; nothing in this class assigns it.
     */
    private String extraValue;
    /**
     * System sensor service obtained in init. onResume registers the accelerometer listener with
     * it and onPause removes that listener.
     */
    private SensorManager sensorManager;
    /**
     * JCVideoPlayer's auto-fullscreen listener, fed accelerometer events while the fragment is
     * resumed.
     */
    private JCVideoPlayer.JCAutoFullscreenListener orientationListener;
    /**
     * Host callback set through setOnPositionClickListener. The composite page's "more" buttons
     * forward their section position to it, and the click is dropped when none is set.
     */
    private OnPositionClickListener positionClickListener;

    /**
     * Clears isFirstLoad on the first start. Later starts find it already false and do nothing
     * here.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (isFirstLoad) {
            isFirstLoad = false;
        }
    }

    /**
     * Starts true and is cleared by the first onStart.
     */
    private boolean isFirstLoad = true;

    /**
     * Stores the activity before onCreateView runs. init and every callback use this field as
     * their Context.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    /**
     * Inflates the layout and binds the views before reading the arguments and calling init,
     * because init uses recyclerview, header, footer and refreshLayout. Without arguments,
     * channelType stays 0 (composite) and keyword stays null.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_all_search, container, false);
        // Binding must come before init. Otherwise recyclerview and the refresh views would still
        // be null when init configures them.
        unbinder = ButterKnife.bind(this, view);
        // Arguments may be absent. In that case channelType keeps its default of 0 and keyword
        // remains null.
        Bundle arguments = getArguments();
        if (arguments != null) {
            channelType = arguments.getInt(CHANNEL_KEY);
            keyword = arguments.getString(KEYWORD_KEY);
        }
        init();
        return view;
    }

    /**
     * Root layout of the fragment. Every popup here is shown centred on it through showAtLocation.
     */
    @BindView(R.id.ll_root)
    LinearLayout ll_root;
    /**
     * Adapter for the users channel, notified after load-more appends to users.
     */
    UserAdapter userAdapter;
    /**
     * Adapter for the composite page. The delete callback notifies it after a moment is removed.
     */
    NewAllSearchAdapter allSearchAdapter;
    /**
     * Random salt index from SignUtils, set once in init.
     */
    private int saltIndex;

    /**
     * Sets up the fragment in a fixed order. The sensor and video listener come first, then the
     * Retrofit service, which both loads need. The layout manager is set before any adapter
     * arrives, and userId with the signing pair is read before the first requests. Both loads are
     * asynchronous and may finish in either order. setupRefreshLayout is called last so the
     * load-more handler exists once the first page shows.
     */
    private void init() {
        // Gets the sensor service here so that onResume, which runs after onCreateView, can
        // register the accelerometer.
        sensorManager = (SensorManager) activity.getSystemService(Activity.SENSOR_SERVICE);
        orientationListener = new JCVideoPlayer.JCAutoFullscreenListener();
        // Takes the shared Retrofit instance and creates the ApiService used by all requests
        // below.
        retrofit = RetrofitProvider.getRetrofit();
        apiService = retrofit.create(ApiService.class);
        // A vertical LinearLayoutManager is needed before setAdapter can lay out any rows.
        recyclerview.setLayoutManager(new LinearLayoutManager(activity));
        // Reads the stored location code and Android id into fields, with an empty string when
        // nothing is stored.
        locationCode = PreferenceUtils.getString("locationCode", "");
        androidId = PreferenceUtils.getString("androidId", "");
        saltIndex = SignUtils.randomSaltIndex();
        // Falls back to "-1" when no user id is stored. That value is then sent as the user id in
        // the requests.
        userId = PreferenceUtils.getString(activity, "userId", "-1");
        // Picks an index from 0 to hashTable.length minus 1. For a table of 10 entries the index
        // is between 0 and 9.
        randomIndex = new Random().nextInt(MainActivity.hashTable.length);
        // Builds secret from the user id and the chosen table entry. It must be recomputed
        // whenever userId or randomIndex changes.
        secret = EncryptUtils.encrypt(userId + MainActivity.hashTable[randomIndex]);
        // Membership is fetched alongside the search. Team clicks made before it answers see an
        // empty list.
        loadTeamMembers();
        // Requests page 1 of the current channel and shows it.
        loadSearchResults();
        // Configures paging after the loads start. The load-more handler checks for a missing
        // adapter and, if none is set, reloads the first page instead of paging.
        setupRefreshLayout();
    }

    /**
     * Registers the accelerometer for video auto-fullscreen and refreshes userId and the signing
     * pair, so the follow, like, vote and delete requests made after the user returns use the
     * current login. The search results themselves are not reloaded here.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Accelerometer events go to the JCVideoPlayer listener at normal delay. onPause
        // unregisters it to stop the events while the fragment is hidden.
        Sensor rotationSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        sensorManager.registerListener(orientationListener, rotationSensor, SensorManager.SENSOR_DELAY_NORMAL);
        // Re-reads the user id, which may have changed while another screen was in front.
        userId = PreferenceUtils.getString(activity, "userId", "-1");
        // A new index and a new secret are drawn together, so the pair sent with later requests
        // stays consistent.
        randomIndex = new Random().nextInt(MainActivity.hashTable.length);
        secret = EncryptUtils.encrypt(userId + MainActivity.hashTable[randomIndex]);
    }

    /**
     * Fetches the user's team memberships. A successful response replaces teamMembers with the
     * server list. A failed or unsuccessful response leaves the current list, at first empty, so
     * team clicks then open TeamDetailActivity.
     */
    private void loadTeamMembers() {
        apiService.getTeamMemberList("", userId, "0", 1, 1).enqueue(new Callback<TeamMemberBean>() {
            @Override
            public void onResponse(Call<TeamMemberBean> call, Response<TeamMemberBean> response) {
                TeamMemberBean body = response.body();
                // A null body or an unsuccessful flag keeps the old list.
                if (body != null && body.isSuccess()) {
                    teamMembers = body.getResult();
                }
            }

            @Override
            public void onFailure(Call<TeamMemberBean> call, Throwable t) {

            }
        });
    }

    /**
     * Requests page 1 of the current channel and installs an adapter for it. The response is
     * dropped when the activity is finishing or the views are unbound, which is why recyclerview
     * is checked. Within each branch an empty list gets AllSearchNoDataAdapter with the keyword
     * and channel, and a non-empty list gets the channel's own adapter with its click listeners.
     */
    private void loadSearchResults() {
        apiService.getQueryPageData(userId, channelType, keyword, 1).enqueue(new Callback<AllSearchBean>() {
            @Override
            public void onResponse(Call<AllSearchBean> call, Response<AllSearchBean> response) {
                AllSearchBean body = response.body();
                // Guards against using views after the screen goes away: recyclerview is null
                // after onDestroyView unbinds, and a finishing activity should not get new
                // adapters.
                if (body != null && body.isSuccess() && !activity.isFinishing() && recyclerview != null) {
                    AllSearchBean.ResultBean result = body.getResult();
                    if (result != null) {
                        // Composite branch. All seven lists are taken from the result, and one
                        // NewAllSearchAdapter shows them in sections.
                        if (channelType == TYPE_ALL) {
                            momentList = result.getMomentsList();
                            teams = result.getTeamList();
                            matches = result.getMatchList();
                            themes = result.getThemeList();
                            teachingVideos = result.getTeachingVideoList();
                            users = result.getUserList();
                            momentsThemes = result.getMomentsThemeList();
                            // The no-data view appears only when all six main lists are empty.
                            // momentsThemes is not counted, so related themes alone still lead to
                            // the no-data view.
                            if (momentList.size() == 0 && teams.size() == 0 && matches.size() == 0 && themes.size() == 0 && teachingVideos.size() == 0 && users.size() == 0) {
                                // The no-data adapter receives the keyword and channel 0.
                                AllSearchNoDataAdapter allSearchNoDataAdapter = new AllSearchNoDataAdapter(activity, keyword, TYPE_ALL);
                                recyclerview.setAdapter(allSearchNoDataAdapter);
                            } else {
                                // The adapter receives the current list references, including
                                // teamMembers as it stands at this moment.
                                allSearchAdapter = new NewAllSearchAdapter(activity, teamMembers, momentsThemes, momentList, teams, themes, matches, teachingVideos, users);
                                allSearchAdapter.setListener(new NewAllSearchAdapter.OnSearchItemListener() {
                                    // Left empty. Votes and likes on composite moment rows are
                                    // handled in onDynamicItemHolderClick.
                                    @Override
                                    public void onDynamicLikeClick(NewTopicAdapter.Style1Holder holder, int position) {

                                    }

                                    // Follows the author of a moment after the login check. A
                                    // response with isAttention "1" shows the following icon and
                                    // "2" the mutual icon, and in both cases the button is
                                    // disabled so it cannot be tapped again. Other values,
                                    // failures and unsuccessful replies leave the button
                                    // unchanged.
                                    @Override
                                    public void onDynamicAttentionClick(NewTopicAdapter.Style1Holder holder, int position) {
                                        if (LoginGuard.checkLogin(activity, true)) {
                                            // The target is the moment's operator user id, and the
                                            // last argument is the constant 1 used by every follow
                                            // call here.
                                            apiService.addOrEditAttention(userId, momentList.get(position).getOperUserId(), 1).enqueue(new Callback<AttentionResultBean>() {
                                                @Override
                                                public void onResponse(Call<AttentionResultBean> call, Response<AttentionResultBean> response) {
                                                    AttentionResultBean body1 = response.body();
                                                    if (body1 != null && body1.isSuccess()) {
                                                        AttentionResultBean.ResultBean result1 = body1.getResult();
                                                        if (result1 != null) {
                                                            String isAttention = result1.getIsAttention();
                                                            // An empty or null isAttention skips the switch,
                                                            // since switching on a null String would throw.
                                                            if (!TextUtils.isEmpty(isAttention)) {
                                                                switch (isAttention) {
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

                                    // Same follow flow as for moment authors, aimed at the user
                                    // row at this position. The holder's button is updated from
                                    // the isAttention value in the response.
                                    @Override
                                    public void onUserAttentionClick(UserAdapter.ItemViewHolder holder, int position) {
                                        if (LoginGuard.checkLogin(activity, true)) {
                                            apiService.addOrEditAttention(userId, users.get(position).getUserId(), 1).enqueue(new Callback<AttentionResultBean>() {
                                                @Override
                                                public void onResponse(Call<AttentionResultBean> call, Response<AttentionResultBean> response) {
                                                    AttentionResultBean body1 = response.body();
                                                    if (body1 != null && body1.isSuccess()) {
                                                        AttentionResultBean.ResultBean result1 = body1.getResult();
                                                        if (result1 != null) {
                                                            String isAttention = result1.getIsAttention();
                                                            if (!TextUtils.isEmpty(isAttention)) {
                                                                switch (isAttention) {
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

                                    // Handles the like area of a composite moment row after the
                                    // login check. Moments with canVote 1 go through the two-step
                                    // vote request and its result popup. Other moments toggle a
                                    // like: addClickGood when isClickGood is 0, cancelClickGood
                                    // otherwise, and each changes the list item and the holder
                                    // only after a successful reply.
                                    @Override
                                    public void onDynamicItemHolderClick(NewTopicAdapter.Style1Holder holder, int position) {
                                        if (LoginGuard.checkLogin(activity, true)) {
                                            TeamVideoBean.ResultBean teamVideoBean = momentList.get(position);
                                            // canVote 1 selects the vote flow. Any other value
                                            // uses the like toggle below.
                                            if (teamVideoBean.getCanVote() == 1) {
                                                // The first step gets a token, sent with randomIndex
                                                // and secret. The vote request is built only after
                                                // this token arrives.
                                                apiService.getCommonString(userId, 2, randomIndex, secret).enqueue(new Callback<CheckVerificatonBean>() {
                                                    @Override
                                                    public void onResponse(Call<CheckVerificatonBean> call, Response<CheckVerificatonBean> response) {
                                                        CheckVerificatonBean body1 = response.body();
                                                        if (body1 != null && body1.isSuccess()) {
                                                            String token = body1.getResult();
                                                            // Hashes the team id, the token and the same table
                                                            // entry chosen by randomIndex. The vote request
                                                            // sends that same randomIndex, so the hash and index
                                                            // belong together.
                                                            String voteSecret = EncryptUtils.encrypt(teamVideoBean.getTeamId() + token + MainActivity.hashTable[randomIndex]);
                                                            // The moment id is sent as a String, beside the user
                                                            // id and the signing pair.
                                                            apiService.voteForTeamVideo(teamVideoBean.getTeamId(), teamVideoBean.getId() + "", userId, randomIndex, voteSecret).enqueue(new Callback<VoteBean>() {
                                                                @Override
                                                                public void onResponse(Call<VoteBean> call, Response<VoteBean> response) {
                                                                    VoteBean body2 = response.body();
                                                                    if (body2 != null && body2.isSuccess()) {
                                                                        VoteBean.ResultBean result2 = body2.getResult();
                                                                        // The popup and the local vote count update sit
                                                                        // inside the advInfo check. A successful vote whose
                                                                        // result carries no advInfo shows nothing and leaves
                                                                        // the count as it was.
                                                                        final VoteBean.ResultBean.AdvInfoBean advInfo = result2.getAdvInfo();
                                                                        if (advInfo != null) {
                                                                            View inflate = getLayoutInflater().inflate(R.layout.popu_view_vote_success, null);
                                                                            CircleImageView circleImageView = (CircleImageView) inflate.findViewById(R.id.circleImageView);
                                                                            // Loads the user's avatar from the stored photo path
                                                                            // under the image base URL, and shows head_portrait
                                                                            // if loading fails.
                                                                            Glide.with(activity).load(ApiUrls.imageBaseUrl + PreferenceUtils.getString("photoPath", "")).error(R.drawable.head_portrait).into(circleImageView);
                                                                            ImageView helpVote = (ImageView) inflate.findViewById(R.id.help_vote);
                                                                            // The help-vote button opens a share sheet over the
                                                                            // vote popup. It builds a canvassing link and lets
                                                                            // the user send it to WeChat or WeChat Moments.
                                                                            helpVote.setOnClickListener(new View.OnClickListener() {
                                                                                @Override
                                                                                public void onClick(View v) {
                                                                                    //分享
                                                                                    ShareBoardConfig shareBoardConfig = new ShareBoardConfig();
                                                                                    shareBoardConfig.setTitleVisibility(false);
                                                                                    shareBoardConfig.setIndicatorVisibility(false);
                                                                                    UMImage thumb = new UMImage(activity, R.mipmap.ic_launcher);
                                                                                    // The link carries userId, advInfo's id as teamId,
                                                                                    // randomIndex, secret and acntype=2, so it uses the
                                                                                    // signing pair current at the time of the tap.
                                                                                    webMedia = new UMWeb(ApiUrls.apiBaseUrl + "/invitation/canvassing.html?userId=" + userId + "&teamId=" + advInfo.getId() + "&index=" + randomIndex + "&secret=" + secret + "&acntype=2");
                                                                                    webMedia.setTitle(CheerMessages.randomVote());//标题
                                                                                    webMedia.setThumb(thumb);  //缩略图
                                                                                    webMedia.setDescription(CheerMessages.pkSlogan);//描述
                                                                                    // Inflates a new share sheet on each tap and stores
                                                                                    // it in sharePopup, replacing the previous one.
                                                                                    View inflate = getLayoutInflater().inflate(R.layout.popu_view_my_share, null);
                                                                                    ImageView weixinShare = inflate.findViewById(R.id.weixin_share);
                                                                                    weixinShare.setOnClickListener(new View.OnClickListener() {
                                                                                        @Override
                                                                                        public void onClick(View v) {
                                                                                            // Both the share sheet and the vote popup are closed
                                                                                            // before the WeChat share starts, so neither remains
                                                                                            // over the screen afterwards.
                                                                                            sharePopup.dismiss();
                                                                                            popupWindow.dismiss();
                                                                                            new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(webMedia).setCallback(shareListener).share();
                                                                                        }
                                                                                    });
                                                                                    ImageView weixinCircleShare = inflate.findViewById(R.id.weixin_circle_share);
                                                                                    weixinCircleShare.setOnClickListener(new View.OnClickListener() {
                                                                                        @Override
                                                                                        public void onClick(View v) {
                                                                                            sharePopup.dismiss();
                                                                                            popupWindow.dismiss();
                                                                                            new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(webMedia).setCallback(shareListener).share();
                                                                                        }
                                                                                    });
                                                                                    // Cancel closes the share sheet and the vote popup
                                                                                    // underneath it.
                                                                                    TextView cancel = inflate.findViewById(R.id.cancel);
                                                                                    cancel.setOnClickListener(new View.OnClickListener() {
                                                                                        @Override
                                                                                        public void onClick(View v) {
                                                                                            sharePopup.dismiss();
                                                                                            popupWindow.dismiss();
                                                                                        }
                                                                                    });
                                                                                    // A full-screen, focusable popup with a translucent
                                                                                    // dark background. Focus together with
                                                                                    // outside-touchable lets a tap outside or the back
                                                                                    // key close it.
                                                                                    sharePopup = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                                                                                    sharePopup.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#66000000")));
                                                                                    sharePopup.setFocusable(true);
                                                                                    sharePopup.setOutsideTouchable(true);
                                                                                    sharePopup.update();
                                                                                    // Centred on the root layout, above the vote popup
                                                                                    // that is already showing.
                                                                                    sharePopup.showAtLocation(ll_root, Gravity.CENTER, 0, 0);
                                                                                }
                                                                            });
                                                                            TextView teamName = (TextView) inflate.findViewById(R.id.team_name);
                                                                            TextView text1 = (TextView) inflate.findViewById(R.id.text1);
                                                                            TextView textView2 = (TextView) inflate.findViewById(R.id.text2);
                                                                            // voteSuccess "1" shows the team name and adds one
                                                                            // to the vote count locally. For example, a count of
                                                                            // 12 becomes 13 and is written into tv_like. Any
                                                                            // other value hides the team name and second line
                                                                            // and shows the server message instead.
                                                                            if ("1".equals(result2.getVoteSuccess())) {
                                                                                teamName.setText(teamVideoBean.getTeamName());
                                                                                teamVideoBean.setVoteCnt(teamVideoBean.getVoteCnt() + 1);
                                                                                holder.tv_like.setText(teamVideoBean.getVoteCnt() + "");
                                                                            } else {
                                                                                teamName.setVisibility(View.GONE);
                                                                                textView2.setVisibility(View.GONE);
                                                                                text1.setText(result2.getMessage());
                                                                            }
                                                                            // Loads the advertisement picture. Tapping it opens
                                                                            // PromotionalActivity with the ad URL and closes the
                                                                            // popup.
                                                                            ImageView imageView = (ImageView) inflate.findViewById(R.id.image_view);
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
                                                                            // The close button dismisses the vote popup only.
                                                                            ImageView closeImageView = (ImageView) inflate.findViewById(R.id.close);
                                                                            closeImageView.setOnClickListener(new View.OnClickListener() {
                                                                                @Override
                                                                                public void onClick(View v) {
                                                                                    popupWindow.dismiss();
                                                                                }
                                                                            });
                                                                            // The vote popup is stored in popupWindow so the
                                                                            // share sheet and ad click above can dismiss it
                                                                            // later.
                                                                            popupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                                                                            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#66000000")));
                                                                            popupWindow.setFocusable(true);
                                                                            popupWindow.setOutsideTouchable(true);
                                                                            popupWindow.update();
                                                                            popupWindow.showAtLocation(ll_root, Gravity.CENTER, 0, 0);
                                                                        }
                                                                    }
                                                                }

                                                                @Override
                                                                public void onFailure(Call<VoteBean> call, Throwable t) {
                                                                    // A failed vote request shows a network error toast,
                                                                    // and the count is left as it was.
                                                                    ToastUtil.showToast(activity, "网络异常，请稍后重试");
                                                                }
                                                            });
                                                        }
                                                    }

                                                    @Override
                                                    public void onFailure(Call<CheckVerificatonBean> call, Throwable t) {
                                                        // Failing to get the token ends the flow with the
                                                        // same toast, and no vote is sent.
                                                        ToastUtil.showToast(activity, "网络异常，请稍后重试");
                                                    }
                                                });
                                            } else {
                                                // isClickGood 0 means not yet liked, so a like is
                                                // added. Any other value cancels the like.
                                                if (teamVideoBean.getIsClickGood() == 0) {
                                                    // The like request body holds the moment id and user
                                                    // id under momentsId and userId.
                                                    HashMap<String, Object> map = new HashMap<>();
                                                    map.put("momentsId", teamVideoBean.getId());
                                                    map.put("userId", userId);
                                                    apiService.addClickGood(map).enqueue(new Callback<RequestFailBean>() {
                                                        @Override
                                                        public void onResponse(Call<RequestFailBean> call, Response<RequestFailBean> response) {
                                                            RequestFailBean body1 = response.body();
                                                            if (body1 != null && body1.isSuccess()) {
                                                                // Scales the heart 1.0 to 1.5 to 0.8 to 1.0 on both
                                                                // axes together over 1000 ms.
                                                                ObjectAnimator scaleX = ObjectAnimator.ofFloat(holder.iv_like, "scaleX", 1.0f, 1.5f, 0.8f, 1.0f);
                                                                ObjectAnimator scaleY = ObjectAnimator.ofFloat(holder.iv_like, "scaleY", 1.0f, 1.5f, 0.8f, 1.0f);
                                                                AnimatorSet animSet = new AnimatorSet();
                                                                animSet.play(scaleX).with(scaleY);//两个动画同时开始
                                                                animSet.setDuration(1000);
                                                                animSet.start();

                                                                // Marks the moment liked and adds one. For example,
                                                                // goodCnt 4 becomes 5 and the label shows "5".
                                                                momentList.get(position).setIsClickGood(1);
                                                                momentList.get(position).setGoodCnt(momentList.get(position).getGoodCnt() + 1);
                                                                // The flag was set to 1 just above, so this check
                                                                // selects the highlighted icon and theme colour.
                                                                if (momentList.get(position).getIsClickGood() == 1) {
                                                                    holder.iv_like.setImageResource(R.drawable.like_icon_selected);
                                                                    holder.tv_like.setTextColor(activity.getResources().getColor(R.color.theme_color));
                                                                } else {
                                                                    holder.iv_like.setImageResource(R.drawable.like_icon);
                                                                    holder.tv_like.setTextColor(activity.getResources().getColor(R.color.subheadColor));
                                                                }
                                                                holder.tv_like.setText(momentList.get(position).getGoodCnt() + "");
                                                            }
                                                        }

                                                        @Override
                                                        public void onFailure(Call<RequestFailBean> call, Throwable t) {

                                                        }
                                                    });
                                                } else {
                                                    HashMap<String, Object> map = new HashMap<>();
                                                    map.put("momentsId", teamVideoBean.getId());
                                                    map.put("userId", userId);
                                                    apiService.cancelClickGood(map).enqueue(new Callback<RequestFailBean>() {
                                                        @Override
                                                        public void onResponse(Call<RequestFailBean> call, Response<RequestFailBean> response) {
                                                            RequestFailBean body1 = response.body();
                                                            if (body1 != null && body1.isSuccess()) {
                                                                // Clears the flag and subtracts one from the count.
                                                                // A result of 0 or less shows the word "赞" in place
                                                                // of a number; for example, 1 becomes 0 and the
                                                                // label reads "赞".
                                                                momentList.get(position).setIsClickGood(0);
                                                                momentList.get(position).setGoodCnt(momentList.get(position).getGoodCnt() - 1);
                                                                if (momentList.get(position).getGoodCnt() > 0) {
                                                                    holder.tv_like.setText(momentList.get(position).getGoodCnt() + "");
                                                                } else {
                                                                    holder.tv_like.setText("赞");
                                                                }
                                                                // The flag is now 0, so the plain icon and subhead
                                                                // colour are applied.
                                                                if (momentList.get(position).getIsClickGood() == 1) {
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

                                    // Opens a share sheet for a moment. The link points at the
                                    // moment's comment page by id, and the title names the author.
                                    // The description is a fixed line when the moment has no
                                    // videoDisc, and otherwise the text currently shown in the
                                    // holder's disc view.
                                    @Override
                                    public void onDynamicShareClick(NewTopicAdapter.Style1Holder holder, int position) {
                                        ShareBoardConfig shareBoardConfig = new ShareBoardConfig();
                                        shareBoardConfig.setTitleVisibility(false);
                                        shareBoardConfig.setIndicatorVisibility(false);
                                        UMImage thumb = new UMImage(activity, R.mipmap.ic_launcher);
                                        UMWeb umWeb = new UMWeb(ApiUrls.apiBaseUrl + "/invitation/groundShare/comment.html?id=" + momentList.get(position).getId());
                                        umWeb.setTitle("嗨，@" + momentList.get(position).getUserChName() + "发了一个超有趣的动态，快来看看！");//标题
                                        umWeb.setThumb(thumb);  //缩略图
                                        // Checks the bean's videoDisc, but the non-empty case
                                        // copies the holder's displayed text rather than the bean
                                        // field.
                                        if (TextUtils.isEmpty(momentList.get(position).getVideoDisc())) {
                                            umWeb.setDescription("更多关于运动的那些新鲜事，快来操场围观！");//描述
                                        } else {
                                            umWeb.setDescription(holder.disc.getText().toString());
                                        }
                                        View inflate = getLayoutInflater().inflate(R.layout.popu_view_my_share, null);
                                        ImageView weixinShare = inflate.findViewById(R.id.weixin_share);
                                        // The WeChat button closes the sheet and reports the share
                                        // through addNewsReadCount with type 7. The share itself
                                        // starts without waiting for that reply. A successful
                                        // report adds one to shareCnt and updates the holder, e.g.
                                        // 3 becomes 4.
                                        weixinShare.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                sharePopup.dismiss();
                                                apiService.addNewsReadCount(momentList.get(position).getId() + "", 7).enqueue(new Callback<RequestFailBean>() {
                                                    @Override
                                                    public void onResponse(Call<RequestFailBean> call, Response<RequestFailBean> response) {
                                                        RequestFailBean body = response.body();
                                                        if (body != null && body.isSuccess()) {
                                                            momentList.get(position).setShareCnt(momentList.get(position).getShareCnt() + 1);
                                                            holder.share_cnt.setText("" + momentList.get(position).getShareCnt());
                                                        }
                                                    }

                                                    @Override
                                                    public void onFailure(Call<RequestFailBean> call, Throwable t) {

                                                    }
                                                });
                                                new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(umWeb).setCallback(shareListener).share();
                                            }
                                        });
                                        ImageView weixinCircleShare = inflate.findViewById(R.id.weixin_circle_share);
                                        // Same as the WeChat button, but for WeChat Moments:
                                        // report with type 7, then share the same link.
                                        weixinCircleShare.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                sharePopup.dismiss();
                                                apiService.addNewsReadCount(momentList.get(position).getId() + "", 7).enqueue(new Callback<RequestFailBean>() {
                                                    @Override
                                                    public void onResponse(Call<RequestFailBean> call, Response<RequestFailBean> response) {
                                                        RequestFailBean body = response.body();
                                                        if (body != null && body.isSuccess()) {
                                                            momentList.get(position).setShareCnt(momentList.get(position).getShareCnt() + 1);
                                                            holder.share_cnt.setText("" + momentList.get(position).getShareCnt());
                                                        }
                                                    }

                                                    @Override
                                                    public void onFailure(Call<RequestFailBean> call, Throwable t) {

                                                    }
                                                });
                                                new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(umWeb).setCallback(shareListener).share();
                                            }
                                        });
                                        TextView cancel = inflate.findViewById(R.id.cancel);
                                        cancel.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                sharePopup.dismiss();
                                            }
                                        });
                                        // The sheet is shown full screen over the list, and the
                                        // cancel button or an outside tap closes it.
                                        sharePopup = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                                        sharePopup.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#66000000")));
                                        sharePopup.setFocusable(true);
                                        sharePopup.setOutsideTouchable(true);
                                        sharePopup.update();
                                        sharePopup.showAtLocation(ll_root, Gravity.CENTER, 0, 0);
                                    }

                                    // Opens the theme detail screen, passing the theme id as a
                                    // String extra named themeId.
                                    @Override
                                    public void onTopicClick(View view, int position) {
                                        Intent intent = new Intent(activity, TopicDetailActivity.class);
                                        intent.putExtra("themeId", themes.get(position).getId() + "");
                                        startActivity(intent);
                                    }

                                    // Opens a team from the composite page. If any entry in
                                    // teamMembers has this team id, the user is a member and
                                    // MyTeamActivity receives the id as an int extra. Otherwise
                                    // TeamDetailActivity.start receives it as a String. With an
                                    // empty membership list every team opens in
                                    // TeamDetailActivity.
                                    @Override
                                    public void onTeamClick(View view, int position) {
                                        isJoinedTeamForDetail = false;
                                        int teamId = teams.get(position).getId();
                                        for (TeamMemberBean.ResultBean bean : teamMembers) {
                                            if (bean.getTeamId() == teamId) {
                                                isJoinedTeamForDetail = true;
                                            }
                                        }
                                        if (!isJoinedTeamForDetail) {
                                            TeamDetailActivity.start(activity, teams.get(position).getId() + "");
                                        } else {
                                            Intent intent1 = new Intent(activity, MyTeamActivity.class);
                                            intent1.putExtra("teamId", teams.get(position).getId());
                                            startActivity(intent1);
                                        }
                                    }

                                    // Passes the section position to the host, which can switch to
                                    // that channel. Nothing happens if no listener was set.
                                    @Override
                                    public void onMoreClick(View view, int position) {
                                        if (positionClickListener != null) {
                                            positionClickListener.onPositionClick(position);
                                        }
                                    }

                                    // Shows the moment's images full screen in a ViewPager,
                                    // starting at the tapped image index posIndex. The popup has a
                                    // black background, and tapping the pager closes it.
                                    @Override
                                    public void onDynamicImageClick(int position, int posIndex) {
                                        View inflate = getLayoutInflater().inflate(R.layout.popup_preview, null);
                                        ViewPager viewpager = (ViewPager) inflate.findViewById(R.id.viewpager);
                                        viewpager.setAdapter(new PreviewPagerAdapter2(activity, momentList.get(position).getTeamImageList()));
                                        viewpager.setCurrentItem(posIndex);
                                        viewpager.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // popupWindow is assigned right after this listener
                                                // is set, so the null check only matters if a tap
                                                // arrives before that.
                                                if (popupWindow != null)
                                                    popupWindow.dismiss();
                                            }
                                        });
                                        popupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                                        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#000000")));
                                        popupWindow.setFocusable(true);
                                        popupWindow.setOutsideTouchable(true);
                                        popupWindow.update();
                                        popupWindow.showAtLocation(ll_root, Gravity.CENTER, 0, 0);
                                    }

                                    // Opens the moment detail with scroll true. The item click
                                    // below passes false.
                                    @Override
                                    public void onDynamicCommentClick(View view, int position) {
                                        Intent intent = new Intent(activity, DynamicDetailActivity.class);
                                        intent.putExtra("id", momentList.get(position).getId() + "");
                                        intent.putExtra("scroll", true);
                                        startActivity(intent);
                                    }

                                    // Opens the moment detail with scroll false.
                                    @Override
                                    public void onDynamicItemClick(View view, int position) {
                                        Intent intent = new Intent(activity, DynamicDetailActivity.class);
                                        intent.putExtra("id", momentList.get(position).getId() + "");
                                        intent.putExtra("scroll", false);
                                        startActivity(intent);
                                    }

                                    // Opens the author's moments screen, passing operUserId as a
                                    // String.
                                    @Override
                                    public void onDynamicUserClick(View view, int position) {
                                        Intent intent = new Intent(activity, MyDynamicActivity.class);
                                        intent.putExtra("operUserId", momentList.get(position).getOperUserId() + "");
                                        startActivity(intent);
                                    }

                                    // Deletes a moment after confirmation. Confirming first
                                    // fetches a token and then sends updateTeamVideo with state 0
                                    // and a hash of the moment id, the token and the table entry.
                                    // On success it removes the item at the clicked position and
                                    // notifies whichever adapters exist. Cancelling only closes
                                    // the dialog.
                                    @Override
                                    public void onDynamicDeleteClick(View view, int position) {
                                        new CommomDialog(activity, R.style.Dialog, "确定删除吗？", new CommomDialog.DialogClickListener() {
                                            @Override
                                            public void onClick(Dialog dialog, boolean confirm) {
                                                if (confirm) {
                                                    dialog.dismiss();
                                                    // The bean is captured when the user confirms, so
                                                    // the hash and request use this moment even if the
                                                    // list changes while the token request is pending.
                                                    TeamVideoBean.ResultBean teamVideoBean = momentList.get(position);
                                                    apiService.getCommonString(userId, 2, randomIndex, secret).enqueue(new Callback<CheckVerificatonBean>() {
                                                        @Override
                                                        public void onResponse(Call<CheckVerificatonBean> call, Response<CheckVerificatonBean> response) {
                                                            CheckVerificatonBean body = response.body();
                                                            if (body != null && body.isSuccess()) {
                                                                String token = body.getResult();
                                                                // The hash starts from the moment id, where the vote
                                                                // flow starts from the team id. randomIndex is sent
                                                                // with it so the entry used can be matched.
                                                                String deleteSecret = EncryptUtils.encrypt(teamVideoBean.getId() + token + MainActivity.hashTable[randomIndex]);
                                                                // Type 1 moments send a null video name; other types
                                                                // send their videoName.
                                                                if (teamVideoBean.getType() == 1) {
                                                                    deleteCall = apiService.updateTeamVideo(userId, teamVideoBean.getId(), null, 0, randomIndex, deleteSecret);
                                                                } else {
                                                                    deleteCall = apiService.updateTeamVideo(userId, teamVideoBean.getId(), teamVideoBean.getVideoName(), 0, randomIndex, deleteSecret);
                                                                }
                                                                deleteCall.enqueue(new Callback<CheckVerificatonBean>() {
                                                                    @Override
                                                                    public void onResponse(Call<CheckVerificatonBean> call, Response<CheckVerificatonBean> response) {
                                                                        CheckVerificatonBean body1 = response.body();
                                                                        if (body1 != null && body1.isSuccess()) {
                                                                            // Removes by the position captured at click time,
                                                                            // then notifies both adapters so the removal shows.
                                                                            momentList.remove(position);
                                                                            if (topicAdapter != null) {
                                                                                topicAdapter.notifyDataSetChanged();
                                                                            }
                                                                            if (allSearchAdapter != null) {
                                                                                allSearchAdapter.notifyDataSetChanged();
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
                                        }).setNegativeButton("取消").setPositiveButton("确定").show();
                                    }

                                    // Opens the team a moment belongs to. The moment's teamId is
                                    // scanned against teamMembers to choose MyTeamActivity (int
                                    // extra) or TeamDetailActivity (String id).
                                    @Override
                                    public void onDynamicTeamClick(View view, int position) {
                                        isJoinedTeam = false;
                                        int teamId = momentList.get(position).getTeamId();
                                        for (TeamMemberBean.ResultBean bean : teamMembers) {
                                            if (bean.getTeamId() == teamId) {
                                                isJoinedTeam = true;
                                            }
                                        }
                                        if (!isJoinedTeam) {
                                            TeamDetailActivity.start(activity, teamId + "");
                                        } else {
                                            Intent intent1 = new Intent(activity, MyTeamActivity.class);
                                            intent1.putExtra("teamId", teamId);
                                            startActivity(intent1);
                                        }
                                    }

                                    // Opens the teaching video detail screen with the whole bean
                                    // as the teachingBean extra.
                                    @Override
                                    public void onVideoClick(View view, int position) {
                                        Intent intent1 = new Intent(activity, TeachingDetailActivity.class);
                                        intent1.putExtra("teachingBean", teachingVideos.get(position));
                                        startActivity(intent1);
                                    }

                                    // Opens the tapped user's moments screen with their user id as
                                    // a String.
                                    @Override
                                    public void onUserClick(View view, int position) {
                                        Intent intent = new Intent(activity, MyDynamicActivity.class);
                                        intent.putExtra("operUserId", "" + users.get(position).getUserId());
                                        startActivity(intent);
                                    }

                                    // Opens a related theme from momentsThemes, indexed separately
                                    // from themes.
                                    @Override
                                    public void onRelatedTopicClick(View view, int position) {
                                        Intent intent = new Intent(activity, TopicDetailActivity.class);
                                        intent.putExtra("themeId", momentsThemes.get(position).getId() + "");
                                        startActivity(intent);
                                    }

                                    // Opens the match detail screen with the match bean as the
                                    // data extra.
                                    @Override
                                    public void onCompetitionClick(View view, int position) {
                                        Intent intent = new Intent(activity, CompetitionDetailActivity.class);
                                        intent.putExtra("data", matches.get(position));
                                        startActivity(intent);
                                    }
                                });

                                // allSearchAdapter was assigned just above, so this installs the
                                // composite page.
                                if (allSearchAdapter != null) {
                                    recyclerview.setAdapter(allSearchAdapter);
                                }
                            }

                        } else if (channelType == TYPE_MOMENTS) {
                            // Moments channel. An empty or null list shows the no-data view;
                            // otherwise NewTopicAdapter is installed with its own handlers.
                            momentList = result.getMomentsList();
                            if (momentList == null || momentList.size() <= 0) {
                                AllSearchNoDataAdapter allSearchNoDataAdapter = new AllSearchNoDataAdapter(activity, keyword, TYPE_MOMENTS);
                                recyclerview.setAdapter(allSearchNoDataAdapter);
                            } else {
                                topicAdapter = new NewTopicAdapter(activity, momentList);
                                topicAdapter.setListener(new NewTopicAdapter.OnTopicActionListener() {
                                    // Left empty. Likes and votes in this channel go through
                                    // onLikeClick.
                                    @Override
                                    public void onItemHolderClick(NewTopicAdapter.Style1Holder holder, int position) {

                                    }

                                    // A row tap opens the detail with scroll true, while a row tap
                                    // on the composite page passes false.
                                    @Override
                                    public void onItemClick(View view, int position) {
                                        Intent intent = new Intent(activity, DynamicDetailActivity.class);
                                        intent.putExtra("id", momentList.get(position).getId() + "");
                                        intent.putExtra("scroll", true);
                                        startActivity(intent);
                                    }

                                    // Same vote and like logic as the composite handler. canVote 1
                                    // runs token, then vote, then the result popup; otherwise the
                                    // like is toggled on isClickGood. Each change to the bean and
                                    // holder waits for a successful reply.
                                    @Override
                                    public void onLikeClick(NewTopicAdapter.Style1Holder holder, int position) {
                                        if (LoginGuard.checkLogin(activity, true)) {
                                            TeamVideoBean.ResultBean teamVideoBean = momentList.get(position);
                                            if (teamVideoBean.getCanVote() == 1) {
                                                // Gets the token with the current randomIndex and
                                                // secret before building the vote hash.
                                                apiService.getCommonString(userId, 2, randomIndex, secret).enqueue(new Callback<CheckVerificatonBean>() {
                                                    @Override
                                                    public void onResponse(Call<CheckVerificatonBean> call, Response<CheckVerificatonBean> response) {
                                                        CheckVerificatonBean body1 = response.body();
                                                        if (body1 != null && body1.isSuccess()) {
                                                            String token = body1.getResult();
                                                            // Vote hash from team id, token and the table entry
                                                            // at randomIndex. The same index is sent with the
                                                            // vote.
                                                            String voteSecret = EncryptUtils.encrypt(teamVideoBean.getTeamId() + token + MainActivity.hashTable[randomIndex]);
                                                            apiService.voteForTeamVideo(teamVideoBean.getTeamId(), teamVideoBean.getId() + "", userId, randomIndex, voteSecret).enqueue(new Callback<VoteBean>() {
                                                                @Override
                                                                public void onResponse(Call<VoteBean> call, Response<VoteBean> response) {
                                                                    VoteBean body2 = response.body();
                                                                    if (body2 != null && body2.isSuccess()) {
                                                                        VoteBean.ResultBean result2 = body2.getResult();
                                                                        // The popup and local count update run only when the
                                                                        // result carries advInfo.
                                                                        final VoteBean.ResultBean.AdvInfoBean advInfo = result2.getAdvInfo();
                                                                        if (advInfo != null) {
                                                                            View inflate = getLayoutInflater().inflate(R.layout.popu_view_vote_success, null);
                                                                            CircleImageView circleImageView = (CircleImageView) inflate.findViewById(R.id.circleImageView);
                                                                            Glide.with(activity).load(ApiUrls.imageBaseUrl + PreferenceUtils.getString("photoPath", "")).error(R.drawable.head_portrait).into(circleImageView);
                                                                            ImageView helpVote = (ImageView) inflate.findViewById(R.id.help_vote);
                                                                            helpVote.setOnClickListener(new View.OnClickListener() {
                                                                                @Override
                                                                                public void onClick(View v) {
                                                                                    //分享
                                                                                    ShareBoardConfig shareBoardConfig = new ShareBoardConfig();
                                                                                    shareBoardConfig.setTitleVisibility(false);
                                                                                    shareBoardConfig.setIndicatorVisibility(false);
                                                                                    UMImage thumb = new UMImage(activity, R.mipmap.ic_launcher);
                                                                                    // The canvassing link embeds userId, the
                                                                                    // advertisement id as teamId, and the current
                                                                                    // randomIndex and secret.
                                                                                    webMedia = new UMWeb(ApiUrls.apiBaseUrl + "/invitation/canvassing.html?userId=" + userId + "&teamId=" + advInfo.getId() + "&index=" + randomIndex + "&secret=" + secret + "&acntype=2");
                                                                                    webMedia.setTitle(CheerMessages.randomVote());//标题
                                                                                    webMedia.setThumb(thumb);  //缩略图
                                                                                    webMedia.setDescription(CheerMessages.pkSlogan);//描述
                                                                                    View inflate = getLayoutInflater().inflate(R.layout.popu_view_my_share, null);
                                                                                    ImageView weixinShare = inflate.findViewById(R.id.weixin_share);
                                                                                    weixinShare.setOnClickListener(new View.OnClickListener() {
                                                                                        @Override
                                                                                        public void onClick(View v) {
                                                                                            // Both popups close before the WeChat share starts.
                                                                                            sharePopup.dismiss();
                                                                                            popupWindow.dismiss();
                                                                                            new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(webMedia).setCallback(shareListener).share();
                                                                                        }
                                                                                    });
                                                                                    ImageView weixinCircleShare = inflate.findViewById(R.id.weixin_circle_share);
                                                                                    weixinCircleShare.setOnClickListener(new View.OnClickListener() {
                                                                                        @Override
                                                                                        public void onClick(View v) {
                                                                                            sharePopup.dismiss();
                                                                                            popupWindow.dismiss();
                                                                                            new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(webMedia).setCallback(shareListener).share();
                                                                                        }
                                                                                    });
                                                                                    TextView cancel = inflate.findViewById(R.id.cancel);
                                                                                    cancel.setOnClickListener(new View.OnClickListener() {
                                                                                        @Override
                                                                                        public void onClick(View v) {
                                                                                            sharePopup.dismiss();
                                                                                            popupWindow.dismiss();
                                                                                        }
                                                                                    });
                                                                                    sharePopup = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                                                                                    sharePopup.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#66000000")));
                                                                                    sharePopup.setFocusable(true);
                                                                                    sharePopup.setOutsideTouchable(true);
                                                                                    sharePopup.update();
                                                                                    sharePopup.showAtLocation(ll_root, Gravity.CENTER, 0, 0);
                                                                                }
                                                                            });
                                                                            TextView teamName = (TextView) inflate.findViewById(R.id.team_name);
                                                                            TextView text1 = (TextView) inflate.findViewById(R.id.text1);
                                                                            TextView textView2 = (TextView) inflate.findViewById(R.id.text2);
                                                                            // "1" adds one to the local vote count and shows it.
                                                                            // For example, 7 becomes 8. Otherwise the server
                                                                            // message replaces the team name and second line.
                                                                            if ("1".equals(result2.getVoteSuccess())) {
                                                                                teamName.setText(teamVideoBean.getTeamName());
                                                                                teamVideoBean.setVoteCnt(teamVideoBean.getVoteCnt() + 1);
                                                                                holder.tv_like.setText(teamVideoBean.getVoteCnt() + "");
                                                                            } else {
                                                                                teamName.setVisibility(View.GONE);
                                                                                textView2.setVisibility(View.GONE);
                                                                                text1.setText(result2.getMessage());
                                                                            }
                                                                            ImageView imageView = (ImageView) inflate.findViewById(R.id.image_view);
                                                                            Glide.with(activity).load(ApiUrls.imageBaseUrl + advInfo.getPicturePath()).into(imageView);
                                                                            imageView.setOnClickListener(new View.OnClickListener() {
                                                                                @Override
                                                                                public void onClick(View v) {
                                                                                    Intent intent = new Intent(activity, PromotionalActivity.class);
                                                                                    intent.putExtra("url", advInfo.getAdvUrl());
                                                                                    startActivity(intent);
                                                                                    // Opening the advertisement closes the vote popup
                                                                                    // behind it.
                                                                                    popupWindow.dismiss();
                                                                                }
                                                                            });
                                                                            ImageView closeImageView = (ImageView) inflate.findViewById(R.id.close);
                                                                            closeImageView.setOnClickListener(new View.OnClickListener() {
                                                                                @Override
                                                                                public void onClick(View v) {
                                                                                    popupWindow.dismiss();
                                                                                }
                                                                            });
                                                                            // Stored so the share sheet and the ad click can
                                                                            // close it.
                                                                            popupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                                                                            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#66000000")));
                                                                            popupWindow.setFocusable(true);
                                                                            popupWindow.setOutsideTouchable(true);
                                                                            popupWindow.update();
                                                                            popupWindow.showAtLocation(ll_root, Gravity.CENTER, 0, 0);
                                                                        }
                                                                    }
                                                                }

                                                                @Override
                                                                public void onFailure(Call<VoteBean> call, Throwable t) {
                                                                    ToastUtil.showToast(activity, "网络异常，请稍后重试");
                                                                }
                                                            });
                                                        }
                                                    }

                                                    @Override
                                                    public void onFailure(Call<CheckVerificatonBean> call, Throwable t) {
                                                        ToastUtil.showToast(activity, "网络异常，请稍后重试");
                                                    }
                                                });
                                            } else {
                                                // Not liked (0) adds a like; any other value cancels
                                                // it.
                                                if (teamVideoBean.getIsClickGood() == 0) {
                                                    HashMap<String, Object> map = new HashMap<>();
                                                    map.put("momentsId", teamVideoBean.getId());
                                                    map.put("userId", userId);
                                                    apiService.addClickGood(map).enqueue(new Callback<RequestFailBean>() {
                                                        @Override
                                                        public void onResponse(Call<RequestFailBean> call, Response<RequestFailBean> response) {
                                                            RequestFailBean body1 = response.body();
                                                            if (body1 != null && body1.isSuccess()) {
                                                                // Scales the heart through 1.0, 1.5, 0.8 and back to
                                                                // 1.0 on both axes at once over one second.
                                                                ObjectAnimator scaleX = ObjectAnimator.ofFloat(holder.iv_like, "scaleX", 1.0f, 1.5f, 0.8f, 1.0f);
                                                                ObjectAnimator scaleY = ObjectAnimator.ofFloat(holder.iv_like, "scaleY", 1.0f, 1.5f, 0.8f, 1.0f);
                                                                AnimatorSet animSet = new AnimatorSet();
                                                                animSet.play(scaleX).with(scaleY);//两个动画同时开始
                                                                animSet.setDuration(1000);
                                                                animSet.start();

                                                                // Marks liked and adds one, e.g. 9 becomes 10, so
                                                                // the highlighted branch below is taken.
                                                                momentList.get(position).setIsClickGood(1);
                                                                momentList.get(position).setGoodCnt(momentList.get(position).getGoodCnt() + 1);
                                                                if (momentList.get(position).getIsClickGood() == 1) {
                                                                    holder.iv_like.setImageResource(R.drawable.like_icon_selected);
                                                                    holder.tv_like.setTextColor(activity.getResources().getColor(R.color.theme_color));
                                                                } else {
                                                                    holder.iv_like.setImageResource(R.drawable.like_icon);
                                                                    holder.tv_like.setTextColor(activity.getResources().getColor(R.color.subheadColor));
                                                                }
                                                                holder.tv_like.setText(momentList.get(position).getGoodCnt() + "");
                                                            }
                                                        }

                                                        @Override
                                                        public void onFailure(Call<RequestFailBean> call, Throwable t) {

                                                        }
                                                    });
                                                } else {
                                                    HashMap<String, Object> map = new HashMap<>();
                                                    map.put("momentsId", teamVideoBean.getId());
                                                    map.put("userId", userId);
                                                    apiService.cancelClickGood(map).enqueue(new Callback<RequestFailBean>() {
                                                        @Override
                                                        public void onResponse(Call<RequestFailBean> call, Response<RequestFailBean> response) {
                                                            RequestFailBean body1 = response.body();
                                                            if (body1 != null && body1.isSuccess()) {
                                                                // Clears the like and subtracts one. A count of 0 or
                                                                // less shows "赞" in place of a number.
                                                                momentList.get(position).setIsClickGood(0);
                                                                momentList.get(position).setGoodCnt(momentList.get(position).getGoodCnt() - 1);
                                                                if (momentList.get(position).getGoodCnt() > 0) {
                                                                    holder.tv_like.setText(momentList.get(position).getGoodCnt() + "");
                                                                } else {
                                                                    holder.tv_like.setText("赞");
                                                                }
                                                                if (momentList.get(position).getIsClickGood() == 1) {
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

                                    // Follows the moment's author after the login check.
                                    // isAttention "1" or "2" switches the icon and disables the
                                    // button, and other values leave it unchanged.
                                    @Override
                                    public void onAttentionClick(NewTopicAdapter.Style1Holder holder, int position) {
                                        if (LoginGuard.checkLogin(activity, true)) {
                                            apiService.addOrEditAttention(userId, momentList.get(position).getOperUserId(), 1).enqueue(new Callback<AttentionResultBean>() {
                                                @Override
                                                public void onResponse(Call<AttentionResultBean> call, Response<AttentionResultBean> response) {
                                                    AttentionResultBean body1 = response.body();
                                                    if (body1 != null && body1.isSuccess()) {
                                                        AttentionResultBean.ResultBean result1 = body1.getResult();
                                                        if (result1 != null) {
                                                            String isAttention = result1.getIsAttention();
                                                            if (!TextUtils.isEmpty(isAttention)) {
                                                                switch (isAttention) {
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

                                    // Opens the moment detail scrolled to comments (scroll true).
                                    @Override
                                    public void onCommentClick(View view, int position) {
                                        Intent intent = new Intent(activity, DynamicDetailActivity.class);
                                        intent.putExtra("id", momentList.get(position).getId() + "");
                                        intent.putExtra("scroll", true);
                                        startActivity(intent);
                                    }

                                    // Builds the same moment share as the composite page: the
                                    // comment-page link, the author title, and a description from
                                    // the holder text or a fixed line when videoDisc is empty.
                                    @Override
                                    public void onShareClick(NewTopicAdapter.Style1Holder holder, int position) {
                                        ShareBoardConfig shareBoardConfig = new ShareBoardConfig();
                                        shareBoardConfig.setTitleVisibility(false);
                                        shareBoardConfig.setIndicatorVisibility(false);
                                        UMImage thumb = new UMImage(activity, R.mipmap.ic_launcher);
                                        UMWeb umWeb = new UMWeb(ApiUrls.apiBaseUrl + "/invitation/groundShare/comment.html?id=" + momentList.get(position).getId());
                                        umWeb.setTitle("嗨，@" + momentList.get(position).getUserChName() + "发了一个超有趣的动态，快来看看！");//标题
                                        umWeb.setThumb(thumb);  //缩略图
                                        if (TextUtils.isEmpty(momentList.get(position).getVideoDisc())) {
                                            umWeb.setDescription("更多关于运动的那些新鲜事，快来操场围观！");//描述
                                        } else {
                                            umWeb.setDescription(holder.disc.getText().toString());
                                        }
                                        View inflate = getLayoutInflater().inflate(R.layout.popu_view_my_share, null);
                                        ImageView weixinShare = inflate.findViewById(R.id.weixin_share);
                                        weixinShare.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // Closes the sheet, reports the share with type 7,
                                                // and starts the WeChat share at once. A successful
                                                // report adds one to shareCnt on the bean and the
                                                // holder.
                                                sharePopup.dismiss();
                                                apiService.addNewsReadCount(momentList.get(position).getId() + "", 7).enqueue(new Callback<RequestFailBean>() {
                                                    @Override
                                                    public void onResponse(Call<RequestFailBean> call, Response<RequestFailBean> response) {
                                                        RequestFailBean body = response.body();
                                                        if (body != null && body.isSuccess()) {
                                                            momentList.get(position).setShareCnt(momentList.get(position).getShareCnt() + 1);
                                                            holder.share_cnt.setText("" + momentList.get(position).getShareCnt());
                                                        }
                                                    }

                                                    @Override
                                                    public void onFailure(Call<RequestFailBean> call, Throwable t) {

                                                    }
                                                });
                                                new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(umWeb).setCallback(shareListener).share();
                                            }
                                        });
                                        ImageView weixinCircleShare = inflate.findViewById(R.id.weixin_circle_share);
                                        weixinCircleShare.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // Same as the WeChat button, for WeChat Moments.
                                                sharePopup.dismiss();
                                                apiService.addNewsReadCount(momentList.get(position).getId() + "", 7).enqueue(new Callback<RequestFailBean>() {
                                                    @Override
                                                    public void onResponse(Call<RequestFailBean> call, Response<RequestFailBean> response) {
                                                        RequestFailBean body = response.body();
                                                        if (body != null && body.isSuccess()) {
                                                            momentList.get(position).setShareCnt(momentList.get(position).getShareCnt() + 1);
                                                            holder.share_cnt.setText("" + momentList.get(position).getShareCnt());
                                                        }
                                                    }

                                                    @Override
                                                    public void onFailure(Call<RequestFailBean> call, Throwable t) {

                                                    }
                                                });
                                                new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(umWeb).setCallback(shareListener).share();
                                            }
                                        });
                                        TextView cancel = inflate.findViewById(R.id.cancel);
                                        cancel.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                sharePopup.dismiss();
                                            }
                                        });
                                        sharePopup = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                                        sharePopup.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#66000000")));
                                        sharePopup.setFocusable(true);
                                        sharePopup.setOutsideTouchable(true);
                                        sharePopup.update();
                                        sharePopup.showAtLocation(ll_root, Gravity.CENTER, 0, 0);
                                    }

                                    // Confirmed delete: get a token, hash the moment id with it
                                    // and the table entry, and send updateTeamVideo with state 0.
                                    // Type 1 moments send a null name. On success the item at the
                                    // clicked position is removed and topicAdapter is notified.
                                    @Override
                                    public void onDeleteClick(View view, int position) {
                                        new CommomDialog(activity, R.style.Dialog, "确定删除吗？", new CommomDialog.DialogClickListener() {
                                            @Override
                                            public void onClick(Dialog dialog, boolean confirm) {
                                                if (confirm) {
                                                    dialog.dismiss();
                                                    TeamVideoBean.ResultBean teamVideoBean = momentList.get(position);
                                                    apiService.getCommonString(userId, 2, randomIndex, secret).enqueue(new Callback<CheckVerificatonBean>() {
                                                        @Override
                                                        public void onResponse(Call<CheckVerificatonBean> call, Response<CheckVerificatonBean> response) {
                                                            CheckVerificatonBean body = response.body();
                                                            if (body != null && body.isSuccess()) {
                                                                String token = body.getResult();
                                                                // The moment id starts the hash, and randomIndex is
                                                                // sent with it.
                                                                String deleteSecret = EncryptUtils.encrypt(teamVideoBean.getId() + token + MainActivity.hashTable[randomIndex]);
                                                                if (teamVideoBean.getType() == 1) {
                                                                    deleteCall = apiService.updateTeamVideo(userId, teamVideoBean.getId(), null, 0, randomIndex, deleteSecret);
                                                                } else {
                                                                    deleteCall = apiService.updateTeamVideo(userId, teamVideoBean.getId(), teamVideoBean.getVideoName(), 0, randomIndex, deleteSecret);
                                                                }
                                                                deleteCall.enqueue(new Callback<CheckVerificatonBean>() {
                                                                    @Override
                                                                    public void onResponse(Call<CheckVerificatonBean> call, Response<CheckVerificatonBean> response) {
                                                                        CheckVerificatonBean body1 = response.body();
                                                                        if (body1 != null && body1.isSuccess()) {
                                                                            // Only topicAdapter is notified here, since this
                                                                            // channel shows no composite adapter.
                                                                            momentList.remove(position);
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
                                        }).setNegativeButton("取消").setPositiveButton("确定").show();
                                    }

                                    // Chooses MyTeamActivity when teamMembers holds the moment's
                                    // teamId, otherwise TeamDetailActivity. The flag is reset
                                    // first so an earlier match does not carry over.
                                    @Override
                                    public void onTeamClick(View view, int position) {
                                        isJoinedTeam = false;
                                        int teamId = momentList.get(position).getTeamId();
                                        for (TeamMemberBean.ResultBean bean : teamMembers) {
                                            if (bean.getTeamId() == teamId) {
                                                isJoinedTeam = true;
                                            }
                                        }
                                        if (!isJoinedTeam) {
                                            TeamDetailActivity.start(activity, teamId + "");
                                        } else {
                                            Intent intent1 = new Intent(activity, MyTeamActivity.class);
                                            intent1.putExtra("teamId", teamId);
                                            startActivity(intent1);
                                        }
                                    }

                                    // Opens the author's moments screen with operUserId as a
                                    // String.
                                    @Override
                                    public void onUserClick(View view, int position) {
                                        Intent intent = new Intent(activity, MyDynamicActivity.class);
                                        intent.putExtra("operUserId", momentList.get(position).getOperUserId() + "");
                                        startActivity(intent);
                                    }

                                    // Opens the full-screen image preview at the tapped index. It
                                    // also reports the view through addNewsReadCount with type 4,
                                    // and the reply to that report is ignored.
                                    @Override
                                    public void onImageClick(final int position, int posIndex) {
                                        //点击查看大图
                                        View inflate = getLayoutInflater().inflate(R.layout.popup_preview, null);
                                        ViewPager viewpager = (ViewPager) inflate.findViewById(R.id.viewpager);
                                        viewpager.setAdapter(new PreviewPagerAdapter2(activity, momentList.get(position).getTeamImageList()));
                                        viewpager.setCurrentItem(posIndex);
                                        viewpager.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                if (popupWindow != null)
                                                    popupWindow.dismiss();
                                            }
                                        });
                                        popupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                                        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#000000")));
                                        popupWindow.setFocusable(true);
                                        popupWindow.setOutsideTouchable(true);
                                        popupWindow.update();
                                        popupWindow.showAtLocation(ll_root, Gravity.CENTER, 0, 0);

                                        // The counter call runs alongside the preview, and its
                                        // outcome does not affect the screen.
                                        apiService.addNewsReadCount(momentList.get(position).getId() + "", 4).enqueue(new Callback<RequestFailBean>() {
                                            @Override
                                            public void onResponse(Call<RequestFailBean> call, Response<RequestFailBean> response) {

                                            }

                                            @Override
                                            public void onFailure(Call<RequestFailBean> call, Throwable t) {

                                            }
                                        });
                                    }
                                });
                                // Installed once the listener is attached, so the first clicks
                                // already reach these handlers.
                                recyclerview.setAdapter(topicAdapter);
                            }

                        } else if (channelType == TYPE_MOMENTS + 1) {
                            // Teams channel (2). An empty or null list shows the no-data view;
                            // otherwise TeamRecyclerViewAdapter is installed.
                            teams = result.getTeamList();
                            if (teams == null || teams.size() <= 0) {
                                AllSearchNoDataAdapter allSearchNoDataAdapter = new AllSearchNoDataAdapter(activity, keyword, TYPE_MOMENTS + 1);
                                recyclerview.setAdapter(allSearchNoDataAdapter);
                            } else {
                                teamAdapter = new TeamRecyclerViewAdapter(activity, teams);
                                teamAdapter.setOnItemClickListener(new TeamRecyclerViewAdapter.TeamClickListener() {
                                    // Chooses MyTeamActivity or TeamDetailActivity by scanning
                                    // teamMembers for the team id, like the other team clicks.
                                    @Override
                                    public void onItemClick(View view, int position) {
                                        isJoinedTeamForTeam = false;
                                        int teamId = teams.get(position).getId();
                                        for (TeamMemberBean.ResultBean bean : teamMembers) {
                                            if (bean.getTeamId() == teamId) {
                                                isJoinedTeamForTeam = true;
                                            }
                                        }
                                        if (!isJoinedTeamForTeam) {
                                            TeamDetailActivity.start(activity, teamId + "");
                                        } else {
                                            Intent intent1 = new Intent(activity, MyTeamActivity.class);
                                            intent1.putExtra("teamId", teamId);
                                            startActivity(intent1);
                                        }
                                    }

                                    // Join button. It requires login and certification, then asks
                                    // checkAddTeam with the team, user, match and match item ids.
                                    // Success opens EditApplyInfoActivity with a CreateTeamBean
                                    // built from the row. A refusal passes the server message to
                                    // ErrorCodeMapper, and a null body or failure does nothing.
                                    @Override
                                    public void onItemChildClick(View view, int position) {
                                        if (LoginGuard.checkLogin(activity, true) && LoginGuard.checkCertification(activity)) {
                                            TeamBean.ResultBean teamBean = teams.get(position);
                                            apiService.checkAddTeam(teamBean.getId(), userId, teamBean.getMatchId(), teamBean.getMatchItemId()).enqueue(new Callback<RequestBean>() {
                                                @Override
                                                public void onResponse(Call<RequestBean> call, Response<RequestBean> response) {
                                                    RequestBean body1 = response.body();
                                                    if (body1 != null) {
                                                        if (body1.isSuccess()) {
                                                            Intent intent = new Intent(activity, EditApplyInfoActivity.class);
                                                            // The from extra teamDetail tells
                                                            // EditApplyInfoActivity which screen opened it.
                                                            intent.putExtra("from", "teamDetail");
                                                            // The bean carries the team id as a String and the
                                                            // match id, match title and match item id copied
                                                            // from the row.
                                                            CreateTeamBean createTeamBean = new CreateTeamBean();
                                                            createTeamBean.setTeamId("" + teamBean.getId());
                                                            createTeamBean.setMatchId(teamBean.getMatchId());
                                                            createTeamBean.setMatchTitle(teamBean.getMatchName());
                                                            createTeamBean.setItemId(teamBean.getMatchItemId());
                                                            intent.putExtra("data", createTeamBean);
                                                            startActivity(intent);
                                                        } else {
                                                            // The server message is handed to ErrorCodeMapper to
                                                            // turn into a reaction for the user.
                                                            ErrorCodeMapper.handleErrorCode(activity, body1.getMessage());
                                                        }
                                                    }
                                                }

                                                @Override
                                                public void onFailure(Call<RequestBean> call, Throwable t) {

                                                }
                                            });
                                        }
                                    }
                                });
                                recyclerview.setAdapter(teamAdapter);
                            }

                        } else if (channelType == TYPE_MOMENTS + 3) {
                            // Matches channel (TYPE_MOMENTS + 3 = 4). An empty list shows the
                            // no-data view; otherwise CompetitionRecyclerViewAdapter is installed.
                            matches = result.getMatchList();
                            if (matches == null || matches.size() <= 0) {
                                AllSearchNoDataAdapter allSearchNoDataAdapter = new AllSearchNoDataAdapter(activity, keyword, TYPE_MOMENTS + 3);
                                recyclerview.setAdapter(allSearchNoDataAdapter);
                            } else {
                                competitionAdapter = new CompetitionRecyclerViewAdapter(activity, matches);
                                competitionAdapter.setListener(new CompetitionRecyclerViewAdapter.OnRecyclerItemClickListener() {
                                    @Override
                                    public void onItemClick(View view, int position) {
                                        // Opens the match detail first, then reports the view
                                        // through addNewsReadCount with type 1. The reply is
                                        // ignored.
                                        Intent intent = new Intent(activity, CompetitionDetailActivity.class);
                                        intent.putExtra("data", matches.get(position));
                                        startActivity(intent);
                                        apiService.addNewsReadCount(matches.get(position).getId() + "", 1).enqueue(new Callback<RequestFailBean>() {
                                            @Override
                                            public void onResponse(Call<RequestFailBean> call, Response<RequestFailBean> response) {

                                            }

                                            @Override
                                            public void onFailure(Call<RequestFailBean> call, Throwable t) {

                                            }
                                        });
                                    }

                                    // Left empty, so secondary taps on match rows do nothing.
                                    @Override
                                    public void onSecondaryClick(View view, int position) {
                                    }
                                });
                                recyclerview.setAdapter(competitionAdapter);
                            }

                        } else if (channelType == TYPE_MOMENTS + 2) {
                            // Themes channel (TYPE_MOMENTS + 2 = 3). Theme rows open
                            // TopicDetailActivity with the id as a String.
                            themes = result.getThemeList();
                            if (themes == null || themes.size() <= 0) {
                                AllSearchNoDataAdapter allSearchNoDataAdapter = new AllSearchNoDataAdapter(activity, keyword, TYPE_MOMENTS + 2);
                                recyclerview.setAdapter(allSearchNoDataAdapter);
                            } else {
                                topicFragmentAdapter = new TopicFragmentAdapter(activity, themes);
                                topicFragmentAdapter.setOnItemClickListener(new TopicFragmentAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(View view, int position) {
                                        Intent intent = new Intent(activity, TopicDetailActivity.class);
                                        intent.putExtra("themeId", themes.get(position).getId()+"");
                                        startActivity(intent);
                                    }
                                });
                                recyclerview.setAdapter(topicFragmentAdapter);
                            }

                        } else if (channelType == TYPE_MOMENTS + 4) {
                            // Teaching video channel (5). Rows open TeachingDetailActivity, and
                            // the like area toggles likes.
                            teachingVideos = result.getTeachingVideoList();
                            if (teachingVideos == null || teachingVideos.size() <= 0) {
                                AllSearchNoDataAdapter allSearchNoDataAdapter = new AllSearchNoDataAdapter(activity, keyword, TYPE_MOMENTS + 4);
                                recyclerview.setAdapter(allSearchNoDataAdapter);
                            } else {
                                teachingAdapter = new FindTeachingAdapter(activity, teachingVideos);
                                teachingAdapter.setListener(new FindTeachingAdapter.FindTeachingItemActionListener() {
                                    @Override
                                    public void onItemClick(View view, int position) {
                                        Intent intent = new Intent(activity, TeachingDetailActivity.class);
                                        intent.putExtra("teachingBean", teachingVideos.get(position));
                                        startActivity(intent);
                                    }

                                    // Toggles a teaching video like on isClickGood: 0 adds,
                                    // otherwise cancels. The list item changes and the adapter is
                                    // notified only after a successful reply, so the row redraws
                                    // from the bean rather than from the holder.
                                    @Override
                                    public void onHolderClick(FindTeachingAdapter.FindTeachingHolder holder, int position) {
                                        final TeamVideoBean.ResultBean teamVideoBean = teachingVideos.get(position);
                                        if (teamVideoBean.getIsClickGood() == 0) {
                                            HashMap<String, Object> map = new HashMap<>();
                                            map.put("momentsId", teamVideoBean.getId());
                                            map.put("userId", userId);
                                            apiService.addClickGood(map).enqueue(new Callback<RequestFailBean>() {
                                                @Override
                                                public void onResponse(Call<RequestFailBean> call, Response<RequestFailBean> response) {
                                                    RequestFailBean body = response.body();
                                                    if (body != null && body.isSuccess()) {
                                                        // Marks liked and adds one (e.g. 2 becomes 3) before
                                                        // redrawing. The animation then runs on the tapped
                                                        // holder's heart.
                                                        teachingVideos.get(position).setIsClickGood(1);
                                                        teachingVideos.get(position).setGoodCnt(teachingVideos.get(position).getGoodCnt() + 1);
                                                        if (teachingAdapter != null) {
                                                            teachingAdapter.notifyDataSetChanged();
                                                        }
                                                        // Smaller bounce than the moment rows: 1.0 to 1.2 to
                                                        // 0.8 to 1.0 over 1000 ms.
                                                        ObjectAnimator scaleX = ObjectAnimator.ofFloat(holder.iv_like, "scaleX", 1.0f, 1.2f, 0.8f, 1.0f);
                                                        ObjectAnimator scaleY = ObjectAnimator.ofFloat(holder.iv_like, "scaleY", 1.0f, 1.2f, 0.8f, 1.0f);
                                                        AnimatorSet animSet = new AnimatorSet();
                                                        animSet.play(scaleX).with(scaleY);//两个动画同时开始
                                                        animSet.setDuration(1000);
                                                        animSet.start();
                                                    }
                                                }

                                                @Override
                                                public void onFailure(Call<RequestFailBean> call, Throwable t) {

                                                }
                                            });
                                        } else {
                                            HashMap<String, Object> map = new HashMap<>();
                                            map.put("momentsId", teamVideoBean.getId());
                                            map.put("userId", userId);
                                            apiService.cancelClickGood(map).enqueue(new Callback<RequestFailBean>() {
                                                @Override
                                                public void onResponse(Call<RequestFailBean> call, Response<RequestFailBean> response) {
                                                    RequestFailBean body1 = response.body();
                                                    if (body1 != null && body1.isSuccess()) {
                                                        // Clears the like and subtracts one, e.g. 3 becomes
                                                        // 2, then redraws through the adapter.
                                                        teachingVideos.get(position).setIsClickGood(0);
                                                        teachingVideos.get(position).setGoodCnt(teachingVideos.get(position).getGoodCnt() - 1);
                                                        if (teachingAdapter != null) {
                                                            teachingAdapter.notifyDataSetChanged();
                                                        }
                                                    }
                                                }

                                                @Override
                                                public void onFailure(Call<RequestFailBean> call, Throwable t) {
                                                }
                                            });
                                        }
                                    }
                                });
                                recyclerview.setAdapter(teachingAdapter);
                            }
                        } else if (channelType == TYPE_MOMENTS + 5) {
                            // Users channel (6). Rows open the user's moments screen, and the
                            // follow button uses addOrEditAttention.
                            users = result.getUserList();
                            if (users == null || users.size() <= 0) {
                                AllSearchNoDataAdapter allSearchNoDataAdapter = new AllSearchNoDataAdapter(activity, keyword, TYPE_MOMENTS + 5);
                                recyclerview.setAdapter(allSearchNoDataAdapter);
                            } else {
                                userAdapter = new UserAdapter(activity, users);
                                userAdapter.setListener(new UserAdapter.UserActionListener() {
                                    @Override
                                    public void onItemClick(View view, int position) {
                                        Intent intent = new Intent(activity, MyDynamicActivity.class);
                                        intent.putExtra("operUserId", "" + users.get(position).getUserId());
                                        startActivity(intent);
                                    }

                                    // Follows the user in this row after the login check.
                                    // isAttention "1" or "2" switches the icon and disables the
                                    // button.
                                    @Override
                                    public void onAttentionClick(UserAdapter.ItemViewHolder holder, int position) {
                                        if (LoginGuard.checkLogin(activity, true)) {
                                            apiService.addOrEditAttention(userId, users.get(position).getUserId(), 1).enqueue(new Callback<AttentionResultBean>() {
                                                @Override
                                                public void onResponse(Call<AttentionResultBean> call, Response<AttentionResultBean> response) {
                                                    AttentionResultBean body1 = response.body();
                                                    if (body1 != null && body1.isSuccess()) {
                                                        AttentionResultBean.ResultBean result1 = body1.getResult();
                                                        if (result1 != null) {
                                                            String isAttention = result1.getIsAttention();
                                                            if (!TextUtils.isEmpty(isAttention)) {
                                                                switch (isAttention) {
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
                                recyclerview.setAdapter(userAdapter);
                            }
                        }
                    }
                }
            }

            // A failed first-page request leaves the list without an adapter. The next load-more
            // pull sees that and retries the first page.
            @Override
            public void onFailure(Call<AllSearchBean> call, Throwable t) {

            }
        });
    }

    /**
     * Bound result list. It is null after onDestroyView, which the first-page callback checks.
     */
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * Stored location code from preferences, empty when none is stored.
     */
    String locationCode;
    /**
     * Stored Android id from preferences, empty when none is stored.
     */
    String androidId;

    /**
     * Pull-to-refresh is disabled and load-more is allowed for every channel except the composite
     * one. Finish durations of 0 make the footer and header close immediately. The load-more
     * handler reloads the first page when no adapter is set yet; otherwise it asks for the next
     * page and appends it to the current channel's list.
     */
    private void setupRefreshLayout() {
        // A zero finish duration hides the header and footer as soon as loading ends, with no
        // lingering completed state.
        header.setFinishDuration(0);
        footer.setFinishDuration(0);
        // Only the composite page has load-more off, because it shows several fixed sections
        // instead of one list.
        if (channelType == TYPE_ALL) {
            refreshLayout.setEnableLoadMore(false);
        } else {
            refreshLayout.setEnableLoadMore(true);
        }
        refreshLayout.setEnableRefresh(false);
        // loads the next page of the current channel and appends it
        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull final com.scwang.smartrefresh.layout.api.RefreshLayout refLayout) {
                // No adapter means the first page never arrived. The first page is requested again
                // and the footer finished at once, with pageIndex left unchanged.
                if (recyclerview.getAdapter() == null) {
                    loadSearchResults();
                    refLayout.finishLoadMore(true);
                    return;
                }
                // Increments before the request. For example, pageIndex 1 asks for page 2, and the
                // next pull asks for page 3 if this one succeeds.
                pageIndex++;
                apiService.getQueryPageData(userId, channelType, keyword, pageIndex).enqueue(new Callback<AllSearchBean>() {
                    @Override
                    public void onResponse(Call<AllSearchBean> call, Response<AllSearchBean> response) {
                        AllSearchBean body = response.body();
                        // The footer is finished as successful before the items are appended.
                        if (body != null && body.isSuccess()) {
                            refLayout.finishLoadMore(true);
                            AllSearchBean.ResultBean result = body.getResult();
                            if (result != null) {
                                // Appends the new page to the list the adapter already shows and
                                // then notifies it. The composite channel has no branch because
                                // its load-more is disabled above.
                                if (channelType == TYPE_MOMENTS) {
                                    // The new page is kept in newMoments and appended to
                                    // momentList when both lists are non-null.
                                    newMoments = result.getMomentsList();
                                    if (momentList != null && newMoments != null) {
                                        momentList.addAll(newMoments);
                                    }
                                    if (topicAdapter != null) {
                                        topicAdapter.notifyDataSetChanged();
                                    }
                                } else if (channelType == TYPE_MOMENTS + 1) {
                                    // Appends the new team page and notifies teamAdapter.
                                    newTeams = result.getTeamList();
                                    if (teams != null && newTeams != null) {
                                        teams.addAll(newTeams);
                                    }
                                    if (teamAdapter != null) {
                                        teamAdapter.notifyDataSetChanged();
                                    }
                                } else if (channelType == TYPE_MOMENTS + 3) {
                                    // Appends the new match page and notifies competitionAdapter.
                                    newMatches = result.getMatchList();
                                    if (matches != null && newMatches != null) {
                                        matches.addAll(newMatches);
                                    }
                                    if (competitionAdapter != null) {
                                        competitionAdapter.notifyDataSetChanged();
                                    }
                                } else if (channelType == TYPE_MOMENTS + 2) {
                                    // Appends the new theme page and notifies
                                    // topicFragmentAdapter.
                                    newThemes = result.getThemeList();
                                    if (themes != null && newThemes != null) {
                                        themes.addAll(newThemes);
                                    }
                                    if (topicFragmentAdapter != null) {
                                        topicFragmentAdapter.notifyDataSetChanged();
                                    }
                                } else if (channelType == TYPE_MOMENTS + 4) {
                                    // Appends the new teaching video page and notifies
                                    // teachingAdapter.
                                    newTeachingVideos = result.getTeachingVideoList();
                                    if (teachingVideos != null && newTeachingVideos != null) {
                                        teachingVideos.addAll(newTeachingVideos);
                                    }
                                    if (teachingAdapter != null) {
                                        teachingAdapter.notifyDataSetChanged();
                                    }
                                } else if (channelType == TYPE_MOMENTS + 5) {
                                    // Appends the new user page and notifies userAdapter.
                                    newUsers = result.getUserList();
                                    if (users != null && newUsers != null) {
                                        users.addAll(newUsers);
                                    }
                                    if (userAdapter != null) {
                                        userAdapter.notifyDataSetChanged();
                                    }
                                }
                            }
                        } else {
                            // An unsuccessful reply rolls the page back so the next pull asks for
                            // the same page. For example, a failed request for page 3 returns
                            // pageIndex to 2, and the footer finishes as failed.
                            pageIndex--;
                            refLayout.finishLoadMore(false);
                        }
                    }

                    @Override
                    public void onFailure(Call<AllSearchBean> call, Throwable t) {
                        // A network failure also rolls pageIndex back by one. Here the footer is
                        // finished with true.
                        pageIndex--;
                        refLayout.finishLoadMore(true);
                    }
                });
            }
        });
    }

    /**
     * Bound refresh container configured in setupRefreshLayout.
     */
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Holds the page most recently appended to momentList.
     */
    private List<TeamVideoBean.ResultBean> newMoments = new ArrayList<>();
    /**
     * Holds the team page most recently appended.
     */
    private List<TeamBean.ResultBean> newTeams = new ArrayList<>();
    /**
     * Holds the match page most recently appended.
     */
    private List<CompetitionBean.ResultBean> newMatches = new ArrayList<>();
    /**
     * Holds the theme page most recently appended.
     */
    private List<TopicBean1.ResultBean> newThemes = new ArrayList<>();
    /**
     * Holds the teaching video page most recently appended.
     */
    private List<TeamVideoBean.ResultBean> newTeachingVideos = new ArrayList<>();
    /**
     * Holds the user page most recently appended.
     */
    private List<LoginResultBean.ResultBean> newUsers = new ArrayList<>();

    /**
     * Forwards activity results to UMShareAPI, so the share SDK receives the reply from the
     * platform screen opened by a ShareAction.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(activity).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Stops accelerometer updates and releases every JCVideoPlayer video while the fragment is not
     * in front. onResume registers the listener again.
     */
    @Override
    public void onPause() {
        super.onPause();
        sensorManager.unregisterListener(orientationListener);
        JCVideoPlayer.releaseAllVideos();
    }

    /**
     * Unbinds ButterKnife views when the view hierarchy is destroyed. After this recyclerview is
     * null, which the first-page callback checks before touching it.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Host callback for the composite page's "more" buttons. It receives the position of the
     * section tapped.
     */
    public interface OnPositionClickListener {
        void onPositionClick(int position);
    }

    /**
     * Sets or replaces the host callback. Passing null makes the "more" clicks do nothing.
     */
    public void setOnPositionClickListener(OnPositionClickListener listener) {
        positionClickListener = listener;
    }

    /**
     * Bound refresh header. Its finish duration is set to 0, although pull-to-refresh is disabled.
     */
    @BindView(R.id.header)
    ClassicsHeader header;
    /**
     * Bound load-more footer. Its finish duration of 0 hides it as soon as a page finishes
     * loading.
     */
    @BindView(R.id.footer)
    ClassicsFooter footer;
}
