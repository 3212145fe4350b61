/*
 * Shows one post in detail and handles everything a viewer can do with it. The post comes from the
 * "data" extra or, when that is absent, from getThemeMoments using the "id" extra. bindDetail then
 * fills the header, the topic-linked text, the images or video and the counters, and calls
 * loadComments. loadComments rebuilds the comment adapter from page 1, and the load-more listener
 * appends later pages. The click handlers for commenting, replying, deleting, reporting, liking,
 * voting, following and sharing all read dynamicData and update the counters in place. Vote and
 * delete first fetch a server string using the randomIndex/secret pair, then send a sign built
 * from it.
 */
package com.valletix.sports.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.valletix.sports.R;
import com.valletix.sports.adapter.DynamicCommentAdapter;
import com.valletix.sports.adapter.PreviewPagerAdapter2;
import com.valletix.sports.adapter.TeamImageAdapter;
import com.valletix.sports.api.ApiService;
import com.valletix.sports.api.ApiUrls;
import com.valletix.sports.bean.AttentionResultBean;
import com.valletix.sports.bean.CheckVerificatonBean;
import com.valletix.sports.bean.CommentBean;
import com.valletix.sports.bean.RequestFailBean;
import com.valletix.sports.bean.TeamMemberBean;
import com.valletix.sports.bean.TeamVideoBean;
import com.valletix.sports.bean.TopicBean;
import com.valletix.sports.bean.VoteBean;
import com.valletix.sports.utils.CheerMessages;
import com.valletix.sports.utils.DensityUtils;
import com.valletix.sports.utils.EncryptUtils;
import com.valletix.sports.utils.GlideLoader;
import com.valletix.sports.utils.LoginGuard;
import com.valletix.sports.utils.PreferenceUtils;
import com.valletix.sports.utils.RetrofitProvider;
import com.valletix.sports.utils.ToastUtil;
import com.valletix.sports.view.StickHeaderScrollView;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.tencent.liteav.demo.play.SuperPlayerModel;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;

import de.hdodenhof.circleimageview.CircleImageView;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * The activity registers itself with ActivityCollector in onCreate and removes itself in
 * onDestroy. The accelerometer listener for automatic video fullscreen is registered in onResume
 * and unregistered in onPause. onPause also calls JCVideoPlayer.releaseAllVideos, so leaving the
 * screen stops playback.
 */
public class DynamicDetailActivity extends AppCompatActivity {

    @BindView(R.id.rl_root)
    RelativeLayout rl_root;
    @BindView(R.id.txt_bar_title)
    TextView txt_bar_title;
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ll_toolbar)
    LinearLayout ll_toolbar;
    @BindView(R.id.rl_head)
    RelativeLayout rl_head;
    @BindView(R.id.cImageView)
    CircleImageView cImageView;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.ll_team)
    LinearLayout ll_team;
    @BindView(R.id.team_name)
    TextView team_name;
    @BindView(R.id.attention)
    ImageView attention;
    @BindView(R.id.disc)
    TextView disc;
    @BindView(R.id.rv_pic)
    RecyclerView rv_pic;
    @BindView(R.id.only_one_pic)
    ImageView only_one_pic;
    @BindView(R.id.cardView)
    RelativeLayout cardView;
    @BindView(R.id.videoplayer)
    JCVideoPlayerStandard jcVideoPlayer;
    @BindView(R.id.iv_like)
    ImageView iv_like;
    @BindView(R.id.tv_like)
    TextView tv_like;
    @BindView(R.id.give_star_num)
    TextView give_star_num;
    @BindView(R.id.tv_comment)
    TextView tv_comment;
    @BindView(R.id.tv_share)
    TextView tv_share;
    @BindView(R.id.head_cImageView)
    CircleImageView head_cImageView;
    @BindView(R.id.head_name)
    TextView head_name;
    @BindView(R.id.comment_num)
    TextView comment_num;
    @BindView(R.id.rv_comment)
    RecyclerView rv_comment;
    @BindView(R.id.rl_function)
    RelativeLayout rl_function;
    @BindView(R.id.user_cImageView)
    CircleImageView user_cImageView;
    @BindView(R.id.tv_vote)
    TextView tv_vote;
    @BindView(R.id.footer)
    ClassicsFooter footer;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    @BindView(R.id.scrollView)
    StickHeaderScrollView scrollView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.ll_location)
    LinearLayout ll_location;
    @BindView(R.id.tv_location)
    TextView tv_location;

    @BindView(R.id.ll_step)
    LinearLayout ll_step;
    @BindView(R.id.tv_step)
    TextView tv_step;

    @BindView(R.id.ll_top)
    LinearLayout ll_top;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;

    /**
     * Built once in initData from RetrofitProvider. Its only use is to create api, through which
     * every request on this screen is sent.
     */
    private Retrofit retrofit;
    private ApiService api;
    /**
     * Holds the most recently opened full-screen popup of this kind: the image preview, the
     * comment or reply input, or the vote-success panel. Each one that opens overwrites the field,
     * so every dismiss call through it acts on whichever of these was created last.
     */
    private PopupWindow popupWindow;
    /**
     * Holds the bottom action menu, either the per-comment menu built in onCommentClick or the
     * post menu built for R.id.share. The callbacks of both dismiss it through this field.
     */
    private PopupWindow menuPopup;
    /**
     * Holds the share-target picker. It is opened from the share row and from the "help vote"
     * button of the vote-success popup. The picker's buttons dismiss it before starting a share.
     */
    private PopupWindow sharePopup;

    /**
     * Fetched again each time an input popup opens, inside the posted Runnable that toggles the
     * soft keyboard.
     */
    private InputMethodManager inputMethodManager;

    /**
     * Rebuilt by bindDetail. It holds one entry for each topic marker that was replaced in the
     * description, and each entry carries the character range that receives a colour span and a
     * TopicSpan.
     */
    private List<TopicBean> topics = new ArrayList<>();

    /**
     * Starts empty and is replaced by the post's image list in bindDetail for image and video
     * posts. The image adapter and the single-image sizing both read it.
     */
    private List<TeamVideoBean.ResultBean.TeamImageBean> teamImages = new ArrayList<>();
    /**
     * The comment list shown by commentAdapter. loadComments replaces the whole list with page 1,
     * and load-more appends to it. Click positions from the adapter index into this list.
     */
    private List<TeamVideoBean.ResultBean.ReplyBean> replies = new ArrayList<>();
    private List<TeamVideoBean.ResultBean> dynamicList = new ArrayList<>();

    private SuperPlayerModel superPlayerModel;

    /**
     * The post being shown. It is null until the intent extra or the fetch callback sets it, and
     * bindDetail does nothing while it is null. The like, vote and share handlers change its
     * counters and flags in place.
     */
    TeamVideoBean.ResultBean dynamicData;
    DynamicCommentAdapter commentAdapter;
    /**
     * The listener is registered for the accelerometer in onResume and unregistered in onPause.
     * The two calls must stay paired so the sensor is not kept on while the screen is in the
     * background.
     */
    private SensorManager sensorManager;
    private JCVideoPlayer.JCAutoFullscreenListener orientationListener;

    /**
     * Read from preferences with "-1" as the default when no id is stored. onResume reads it
     * again, so a login finished on another screen is picked up when the user comes back.
     */
    private String userId;

    private Unbinder unbinder;

    private ImmersionBar immersionBar;
    String dynamicId;
    /**
     * The number of the last comment page added to replies. loadComments resets it to 1. Load-more
     * increments it before requesting and decrements it when the request fails or is unsuccessful,
     * so the same page is asked for again next time.
     */
    private int pageNo = 1;
    /**
     * Recomputed from teamMembers on each team-row click. It decides which team screen opens.
     */
    private boolean isTeamMember;
    /**
     * Replaced by loadTeamMembers on each onResume. Until that response arrives the list is empty,
     * so a team click made first opens TeamDetailActivity.
     */
    private List<TeamMemberBean.ResultBean> teamMembers = new ArrayList<>();
    /**
     * Taken from the "scroll" extra. When true, bindDetail scrolls down to the comment section
     * once the content is bound.
     */
    boolean scrollToComment;

    /**
     * Paired with randomIndex. initData and onResume redraw both together, and they are passed
     * together to getCommonString and to the vote invitation link.
     */
    private String secret;
    /**
     * A random index into MainActivity.hashTable. The same index is used when computing secret and
     * when building the vote and delete signs, until onResume draws a new one.
     */
    private int randomIndex;
    /**
     * Holds the delete request sent from the post menu once its sign has been computed.
     */
    private Call<CheckVerificatonBean> pendingCall;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks up every @BindView
        // id in the inflated content.
        setContentView(R.layout.activity_dynamic_detail);

        // Registration with ActivityCollector is undone in onDestroy.
        ActivityCollector.getInstance().addActivity(this);
        unbinder = ButterKnife.bind(this);
        // titleBar(toolbar) makes ImmersionBar pad the toolbar below the status bar. The status
        // bar is white with dark icons. init() has to be called for these settings to take effect.
        immersionBar = ImmersionBar.with(this).titleBar(toolbar).statusBarColor(R.color.white).statusBarDarkFont(true, 0.2f);
        immersionBar.init();
        initData();
    }

    /**
     * Runs once from onCreate, after binding. It sets up networking and the sensor listener, reads
     * the intent extras, then either binds the passed post or fetches it. It also installs the
     * scroll listener that swaps the headers and the load-more listener that pages comments.
     */
    private void initData() {
        retrofit = RetrofitProvider.getRetrofit();
        api = retrofit.create(ApiService.class);

        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        orientationListener = new JCVideoPlayer.JCAutoFullscreenListener();
        rv_comment.setLayoutManager(new LinearLayoutManager(this));

        // A post passed in as a serialized "data" extra is shown at once, with no request for the
        // post itself.
        dynamicData = (TeamVideoBean.ResultBean) getIntent().getSerializableExtra("data");

        scrollToComment = getIntent().getBooleanExtra("scroll", false);

        userId = PreferenceUtils.getString(this, "userId", "-1");

        // nextInt(length) returns an index from 0 to length - 1, so hashTable must hold at least
        // one entry. nextInt(0) throws IllegalArgumentException.
        randomIndex = new Random().nextInt(MainActivity.hashTable.length);
        // secret is EncryptUtils.encrypt applied to userId followed by the chosen table entry.
        // Because it is sent together with randomIndex, both must come from the same draw.
        // onResume runs right after onCreate and redraws both, so clicks use the values from
        // there.
        secret = EncryptUtils.encrypt(userId + MainActivity.hashTable[randomIndex]);
        //query data
        if (dynamicData != null) {
            bindDetail();
        } else {
            // Fallback when no post was passed. The post is requested by id together with the
            // current userId.
            dynamicId = getIntent().getStringExtra("id");
            HashMap<String, Object> params = new HashMap<>();
            params.put("id", dynamicId);
            params.put("userId", userId);
            // Retrofit delivers enqueue callbacks on the Android main thread, so this and the
            // other callbacks below can update views directly.
            api.getThemeMoments(params).enqueue(new Callback<TeamVideoBean>() {
                @Override
                public void onResponse(Call<TeamVideoBean> call, Response<TeamVideoBean> response) {
                    TeamVideoBean bean = response.body();
                    // Only the first result is used. A failed request, an unsuccessful response or
                    // an empty list leaves the page unbound, and no comments are loaded.
                    if (bean != null && bean.isSuccess()) {
                        List<TeamVideoBean.ResultBean> list = bean.getResult();
                        if (list != null && list.size() > 0) {
                            dynamicData = list.get(0);
                            bindDetail();
                        }
                    }
                }

                @Override
                public void onFailure(Call<TeamVideoBean> call, Throwable t) {

                }
            });
        }

        /**
         * 设置滚动监听
         */
        scrollView.setScrollViewListener(new StickHeaderScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(ScrollView scrollView, int x, int y, int oldx, int oldy) {
                // The compact toolbar replaces the title once the scroll offset passes the header
                // height plus 12dp. Example: rl_head is 300px high at density 3, so 12dp is about
                // 36px and the threshold is about 336. At y = 336 ll_toolbar appears, and
                // scrolling back to 335 restores the title.
                if (y >= rl_head.getHeight() + DensityUtils.dp2px(DynamicDetailActivity.this, 12.0f)) {
                    txt_bar_title.setVisibility(View.GONE);
                    ll_toolbar.setVisibility(View.VISIBLE);
                } else {
                    txt_bar_title.setVisibility(View.VISIBLE);
                    ll_toolbar.setVisibility(View.GONE);
                }
            }
        });

        //refreshLayout
        footer.setFinishDuration(0);
        // Pull-to-refresh is off; the layout is used only for its load-more gesture.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // No adapter means page 1 has not arrived yet. In that case page 1 is requested
                // again instead of advancing pageNo, and the gesture is finished as a success at
                // once.
                if (commentAdapter == null) {
                    loadComments();
                    refreshLayout.finishLoadMore(true);
                    return;
                }
                // pageNo is advanced before the request, so page 2 is the first one fetched by
                // load-more. Example: after page 1, a failed request for page 2 sets pageNo back
                // to 1, and the next gesture asks for 2 again.
                pageNo = pageNo + 1;
                api.getReplyPage(dynamicData.getId(), 1, pageNo).enqueue(new Callback<CommentBean>() {
                    @Override
                    public void onResponse(Call<CommentBean> call, Response<CommentBean> response) {
                        CommentBean bean = response.body();
                        if (bean != null && bean.isSuccess()) {
                            List<TeamVideoBean.ResultBean.ReplyBean> childrenBeans = bean.getResult();
                            // The new page is appended to the existing list, and
                            // notifyDataSetChanged redraws it. A successful empty page adds
                            // nothing, but pageNo stays advanced.
                            if (replies != null && childrenBeans != null) {
                                replies.addAll(childrenBeans);
                                if (commentAdapter != null) {
                                    commentAdapter.notifyDataSetChanged();
                                }
                            }
                        } else {
                            pageNo--;
                        }
                        refreshLayout.finishLoadMore(true);
                    }

                    @Override
                    public void onFailure(Call<CommentBean> call, Throwable t) {
                        // finishLoadMore(false) ends the footer animation in its failed state.
                        pageNo--;
                        refreshLayout.finishLoadMore(false);
                    }
                });
            }
        });
    }

    /**
     * Fetches the user's team list and keeps the previous list on any failure. Only the team-row
     * click reads the result, to decide whether the user belongs to the post's team.
     */
    private void loadTeamMembers() {
        api.getTeamMemberList("", userId, "0", 1, 1)
                .enqueue(new Callback<TeamMemberBean>() {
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

    @Override
    protected void onResume() {
        super.onResume();
        // Uses the default accelerometer at SENSOR_DELAY_NORMAL. JCAutoFullscreenListener reacts
        // to device tilt, and onPause unregisters it.
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        sensorManager.registerListener(orientationListener, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        // Reloaded on every resume, so the signs and requests below use the current account.
        userId = PreferenceUtils.getString(this, "userId", "-1");

        // A new randomIndex and secret are drawn from the fresh userId. Any later vote, delete or
        // invitation link uses this pair.
        randomIndex = new Random().nextInt(MainActivity.hashTable.length);
        secret = EncryptUtils.encrypt(userId + MainActivity.hashTable[randomIndex]);

        // Team membership is refreshed on every resume, so it reflects teams joined on other
        // screens.
        loadTeamMembers();
    }

    /**
     * Fills every view from dynamicData and starts the comment load. It is called directly from
     * initData when the post was passed in, or from the fetch callback. The isFinishing check
     * keeps a late callback from binding views or starting Glide loads on an activity that is
     * closing.
     */
    private void bindDetail() {
        if (dynamicData != null && !isFinishing()) {
            // Comments are requested first, so their network call runs while the rest of the page
            // is bound.
            loadComments();
            // The same author avatar goes into both the header and the compact toolbar, which the
            // scroll listener swaps between.
            Glide.with(this).load(ApiUrls.imageBaseUrl + dynamicData.getUserPhotoPath()).into(cImageView);
            Glide.with(this).load(ApiUrls.imageBaseUrl + dynamicData.getUserPhotoPath()).into(head_cImageView);
            if (!TextUtils.isEmpty(dynamicData.getUserChName())) {
                name.setText(dynamicData.getUserChName());
                head_name.setText(dynamicData.getUserChName());
            }
            // Both values are milliseconds since the epoch, so their difference is the age of the
            // post in milliseconds.
            long publish = dynamicData.getInserttime();
            long current = System.currentTimeMillis();
            long dis = current - publish;
            // Elapsed time is in milliseconds, using integer division. Examples: 150000 gives
            // "2分钟前" and 7200000 gives "2小时前". A negative value, where the publish time is ahead
            // of the device clock, also shows "刚刚". Anything 24 h or older shows month-day, with
            // the day taken in the device's time zone.
            if (dis < 1 * 60 * 1000) {
                //1分钟内
                time.setText("刚刚");
            } else if (dis < 60 * 60 * 1000) {
                //1分钟到1小时
                time.setText(dis / (60 * 1000) + "分钟前");
            } else if (dis < 60 * 60 * 1000 * 24) {
                //1小时到24小时
                time.setText(dis / (60 * 60 * 1000) + "小时前");
            } else {
                //超过1天
                SimpleDateFormat formatter1 = new SimpleDateFormat("MM-dd");
                time.setText(formatter1.format(publish));
            }

            // The team row appears only when there is a team name and teamType is 1. Every other
            // combination hides it.
            if (TextUtils.isEmpty(dynamicData.getTeamName())) {
                ll_team.setVisibility(View.GONE);
            } else {
                //如果发的是球队
                if (dynamicData.getTeamType() == 1) {
                    ll_team.setVisibility(View.VISIBLE);
                    team_name.setText(dynamicData.getTeamName());
                } else {
                    //如果不是球队不显示球队名字
                    ll_team.setVisibility(View.GONE);
                }
            }

            //自己不能关注自己
            if (String.valueOf(dynamicData.getOperUserId()).equals(PreferenceUtils.getString("userId", "-1"))) {
                // The follow button is hidden on the user's own post. This is decided by comparing
                // operUserId, as text, with the stored userId.
                attention.setVisibility(View.GONE);
            } else {
                // Cases 0 and 3 fall through to an enabled follow button, and cases 1 and 2 hide
                // it. Any other value shows the button but disables it, so it cannot be tapped.
                switch (dynamicData.getIsAttention()) {
                    case 0:
                        //未关注
                    case 3:
                        attention.setVisibility(View.VISIBLE);
                        attention.setImageResource(R.drawable.find_attention_icon);
                        attention.setEnabled(true);
                        break;
                    case 1:
                        //已关注
                        attention.setVisibility(View.GONE);
                        break;
                    case 2:
                        //互相关注
                        attention.setVisibility(View.GONE);
                        break;
                    default:
                        attention.setVisibility(View.VISIBLE);
                        attention.setImageResource(R.drawable.find_attention_icon);
                        attention.setEnabled(false);
                        break;
                }
            }

            // The step row is shown only when showInfo has text.
            if (TextUtils.isEmpty(dynamicData.getShowInfo())) {
                ll_step.setVisibility(View.GONE);
            } else {
                ll_step.setVisibility(View.VISIBLE);
                SpannableString spannableString = new SpannableString(dynamicData.getShowInfo());
                // Colours the text from index 6 up to, but not including, the last character.
                // Example: a 10-character string gets indices 6 to 8 coloured. The string needs at
                // least 7 characters, because setSpan throws when the end comes before the start.
                spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.step_color)), 6, dynamicData.getShowInfo().length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_step.setText(spannableString);
            }

            // The location row is shown only when releaseName has text.
            if (TextUtils.isEmpty(dynamicData.getReleaseName())) {
                ll_location.setVisibility(View.GONE);
            } else {
                ll_location.setVisibility(View.VISIBLE);
                tv_location.setText(dynamicData.getReleaseName());
            }

            // comment_num holds a plain integer string. The comment-add and delete handlers parse
            // it back with Integer.valueOf, so it must keep that form.
            comment_num.setText(dynamicData.getReplyCnt() + "");

            // The viewer's own avatar, from the stored photoPath, is shown beside the comment bar.
            // head_portrait is shown when the load fails.
            String photoPath = PreferenceUtils.getString(this, "photoPath", "");
            Glide.with(this).load(ApiUrls.imageBaseUrl + photoPath)
                    .error(R.drawable.head_portrait).into(user_cImageView);

            // Topic markers of the form "#ID=<id>END#" in the description are replaced by the
            // topic title and recorded with their range. Example: "Go #ID=5END# now" with topic 5
            // titled "Run" becomes "Go Run now", with the range 3 to 6. Markers missing from the
            // text, or whose topic has an empty title, are left as they are.
            String videoDisc = dynamicData.getVideoDisc();
            if (!TextUtils.isEmpty(videoDisc)) {
                List<TeamVideoBean.ResultBean.ThemeBean> themeBean = dynamicData.getThemeList();
                //如果有话题
                if (themeBean != null && themeBean.size() > 0) {
                    topics.clear();
                    for (int i = 0; i < themeBean.size(); i++) {
                        //只替换正文中出现且有标题的话题标记
                        String match = "#ID=" + themeBean.get(i).getId() + "END#";
                        if (videoDisc.contains(match) && !TextUtils.isEmpty(themeBean.get(i).getThemeTitle())) {
                            videoDisc = videoDisc.replace("#ID=" + themeBean.get(i).getId() + "END#", themeBean.get(i).getThemeTitle());
                            // The range is found with indexOf on the text as it stands after the
                            // replacement. It therefore points at the first place the title
                            // appears.
                            topics.add(new TopicBean(videoDisc.indexOf(themeBean.get(i).getThemeTitle()),
                                    videoDisc.indexOf(themeBean.get(i).getThemeTitle()) + themeBean.get(i).getThemeTitle().length(), themeBean.get(i).getId(),
                                    dynamicData.getThemeTitle()));
                        }
                    }
                    // Each recorded range gets a colour span and a TopicSpan that opens the topic.
                    // LinkMovementMethod is needed for a ClickableSpan to receive taps in a
                    // TextView. When no marker matched, no movement method is set.
                    SpannableString spannableString = new SpannableString(videoDisc);
                    for (TopicBean bean : topics) {
                        DynamicDetailActivity.TopicSpan span = new DynamicDetailActivity.TopicSpan("" + bean.getId());
                        spannableString.setSpan(new ForegroundColorSpan(
                                getResources().getColor(R.color.theme_color)), bean.getStartIndex(), bean.getEndIndex(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableString.setSpan(span, bean.getStartIndex(), bean.getEndIndex(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        disc.setMovementMethod(LinkMovementMethod.getInstance());
                    }
                    disc.setText(spannableString);
                } else {
                    disc.setText(videoDisc);
                }
            } else {
                // With no description the text view is hidden. The share title, which reads disc's
                // text, then picks up whatever text the view still holds.
                disc.setVisibility(View.GONE);
            }
            // Type 1 shows images and type 2 shows the video player. Any other type hides both the
            // image grid and the video card.
            if (dynamicData.getType() == 1) {
                //1为图文
                teamImages = dynamicData.getTeamImageList();
                // A single image is shown alone, 234dp wide, with its height taken from the
                // image's aspect ratio and capped at 312dp. Example at density 3: a 1080x1920
                // image gives 702 / 1080 * 1920 = 1248px, capped to 936px. A 1080x720 image keeps
                // 468px.
                if (teamImages.size() == 1) {
                    rv_pic.setVisibility(View.GONE);
                    cardView.setVisibility(View.GONE);
                    only_one_pic.setVisibility(View.VISIBLE);

                    // When the server gives no width or height, the existing layout params are
                    // kept and only the image is loaded.
                    if (teamImages.get(0).getImageHeight() > 0 && teamImages.get(0).getImageWidth() > 0) {
                        //图片宽度
                        int screenWidth = DensityUtils.dp2px(DynamicDetailActivity.this, 234.0f);
                        int itemHeight = (int) ((float) screenWidth / teamImages.get(0).getImageWidth() * teamImages.get(0).getImageHeight());
                        int maxHeight = DensityUtils.dp2px(DynamicDetailActivity.this, 312.0f);
                        if (itemHeight > maxHeight) {
                            itemHeight = maxHeight;
                        }
                        LinearLayout.LayoutParams layoutparams = (LinearLayout.LayoutParams) only_one_pic.getLayoutParams();
                        layoutparams.width = screenWidth;
                        layoutparams.height = itemHeight;
                        only_one_pic.setLayoutParams(layoutparams);
                        GlideLoader.loadRoundedFromString(this, teamImages.get(0).getThumbnailUrl(), only_one_pic, 4);
                    } else {
                        GlideLoader.loadRoundedFromString(this, teamImages.get(0).getThumbnailUrl(), only_one_pic, 4);
                    }

                    // Tapping the single image opens a full-screen black preview pager at item 0.
                    // It also reports a read count for the post with the value 4, ignoring the
                    // result.
                    only_one_pic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            View contentView = getLayoutInflater().inflate(
                                    R.layout.popup_preview, null);
                            ViewPager container = contentView.findViewById(R.id.viewpager);
                            container.setAdapter(new PreviewPagerAdapter2(DynamicDetailActivity.this, dynamicData.getTeamImageList()));
                            container.setCurrentItem(0);
                            // A tap on the pager dismisses the preview through the popupWindow
                            // field, which holds this popup at that point.
                            container.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (popupWindow != null) {
                                        popupWindow.dismiss();
                                    }
                                }
                            });
                            // Setting a background drawable lets the focusable, outside-touchable
                            // popup close on outside touches and the back key.
                            popupWindow = new PopupWindow(contentView,
                                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#000000")));
                            popupWindow.setFocusable(true);
                            popupWindow.setOutsideTouchable(true);
                            popupWindow.update();
                            popupWindow.showAtLocation(rl_root,
                                    Gravity.CENTER, 0, 0);

                            api.addNewsReadCount(dynamicData.getId() + "", 4)
                                    .enqueue(new Callback<RequestFailBean>() {
                                        @Override
                                        public void onResponse(Call<RequestFailBean> call, Response<RequestFailBean> response) {

                                        }

                                        @Override
                                        public void onFailure(Call<RequestFailBean> call, Throwable t) {

                                        }
                                    });
                        }
                    });
                } else {
                    // Two or more images go into a three-column grid with 6dp white spacing.
                    // Tapping an item opens the same preview pager, starting at the tapped index,
                    // and reports the read count like the single-image path.
                    TeamImageAdapter imageAdapter = new TeamImageAdapter(this, teamImages);
                    imageAdapter.setOnItemClickListener(new TeamImageAdapter.ImageClickListener() {
                        @Override
                        public void onItemClick(int index) {
                            //显示popup
                            View contentView = getLayoutInflater().inflate(
                                    R.layout.popup_preview, null);
                            ViewPager container = contentView.findViewById(R.id.viewpager);
                            container.setAdapter(new PreviewPagerAdapter2(DynamicDetailActivity.this, dynamicData.getTeamImageList()));
                            container.setCurrentItem(index);
                            container.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (popupWindow != null) {
                                        popupWindow.dismiss();
                                    }
                                }
                            });
                            popupWindow = new PopupWindow(contentView,
                                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#000000")));
                            popupWindow.setFocusable(true);
                            popupWindow.setOutsideTouchable(true);
                            popupWindow.update();
                            popupWindow.showAtLocation(rl_root,
                                    Gravity.CENTER, 0, 0);

                            api.addNewsReadCount(dynamicData.getId() + "", 4)
                                    .enqueue(new Callback<RequestFailBean>() {
                                        @Override
                                        public void onResponse(Call<RequestFailBean> call, Response<RequestFailBean> response) {

                                        }

                                        @Override
                                        public void onFailure(Call<RequestFailBean> call, Throwable t) {

                                        }
                                    });
                        }
                    });
                    rv_pic.setVisibility(View.VISIBLE);
                    cardView.setVisibility(View.GONE);
                    only_one_pic.setVisibility(View.GONE);
                    GridLayoutManager manager = new GridLayoutManager(this, 3);
                    rv_pic.setLayoutManager(manager);
                    // Each call adds one more decoration to rv_pic. bindDetail runs once per
                    // activity in the flows shown here.
                    rv_pic.addItemDecoration(new DefaultItemDecoration(getResources().getColor(R.color.white), DensityUtils.dp2px(this, 6.0f), DensityUtils.dp2px(this, 6.0f)));
                    rv_pic.setAdapter(imageAdapter);
                }
            } else if (dynamicData.getType() == 2) {
                //2为视频
                rv_pic.setVisibility(View.GONE);
                // The video card replaces the images. The cover goes into the player's thumbnail
                // with a placeholder on error, and the player is set up with the post's video URL
                // and an empty title.
                cardView.setVisibility(View.VISIBLE);
                only_one_pic.setVisibility(View.GONE);
                teamImages = dynamicData.getTeamImageList();
                GlideLoader.loadRoundedWithErrorFromString(this, dynamicData.getCoverUrl(), jcVideoPlayer.thumbImageView, 4, R.drawable.bg_place_holder);
                jcVideoPlayer.setUp(dynamicData.getVideoUrl()
                        , 1
                        , "");
            } else {
                rv_pic.setVisibility(View.GONE);
                cardView.setVisibility(View.GONE);
            }

            // canVote 1 switches the action row to voting: a vote icon, the vote count in tv_like
            // only when it is above zero, the count always in give_star_num, and the label "票".
            // Otherwise the like icon and colour follow isClickGood, with goodCnt as the count and
            // the label "赞".
            if (dynamicData.getCanVote() == 1) {
                //如果可以投票 显示的是投票图标和数目
                iv_like.setImageResource(R.drawable.vote_icon);
                if (dynamicData.getVoteCnt() > 0) {
                    tv_like.setText(dynamicData.getVoteCnt() + "");
                    tv_like.setVisibility(View.VISIBLE);
                } else {
                    tv_like.setVisibility(View.GONE);
                }
                tv_like.setTextColor(getResources().getColor(R.color.subheadColor));
                tv_vote.setText("票");
                give_star_num.setText(dynamicData.getVoteCnt() + "");
            } else {
                //如果不可以投票 显示点赞图标和数目
                if (dynamicData.getIsClickGood() == 1) {
                    iv_like.setImageResource(R.drawable.like_icon_selected);
                    tv_like.setTextColor(getResources().getColor(R.color.theme_color));
                } else {
                    iv_like.setImageResource(R.drawable.like_icon);
                    tv_like.setTextColor(getResources().getColor(R.color.subheadColor));
                }

                if (dynamicData.getGoodCnt() > 0) {
                    tv_like.setText(dynamicData.getGoodCnt() + "");
                    tv_like.setVisibility(View.VISIBLE);
                } else {
                    tv_like.setVisibility(View.GONE);
                }
                give_star_num.setText(dynamicData.getGoodCnt() + "");
                tv_vote.setText("赞");
            }
            // The share count is hidden when it is zero.
            if (dynamicData.getShareCnt() > 0) {
                tv_share.setText(dynamicData.getShareCnt() + "");
            } else {
                tv_share.setVisibility(View.GONE);
            }
            // tv_comment keeps the text "0" even when hidden. The comment and delete handlers
            // parse it with Integer.valueOf and add or subtract one, so it must never be empty.
            if (dynamicData.getReplyCnt() > 0) {
                tv_comment.setText(dynamicData.getReplyCnt() + "");
            } else {
                tv_comment.setText("0");
                tv_comment.setVisibility(View.GONE);
            }

            // The scroll to the comments is delayed by one second so that ll_content and ll_team
            // have been laid out and return real heights. Before layout, getHeight returns 0. The
            // target is the content height plus 36dp plus the team-row height.
            if (scrollToComment) {
                scrollView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.smoothScrollTo(0, ll_content.getHeight() + DensityUtils.dp2px(DynamicDetailActivity.this, 36.0f) + ll_team.getHeight());
                    }
                }, 1000);
            }
        }
    }

    /**
     * Requests comment page 1 for the post. On success it replaces replies, resets pageNo, builds
     * a new adapter with the comment menu listener and installs it. Failures change nothing. It is
     * called from bindDetail, from load-more when no adapter exists yet, and after a comment,
     * reply or deletion succeeds.
     */
    private void loadComments() {
        api.getReplyPage(dynamicData.getId(), 1, 1).enqueue(new Callback<CommentBean>() {
            @Override
            public void onResponse(Call<CommentBean> call, Response<CommentBean> response) {
                CommentBean bean = response.body();
                if (bean != null && bean.isSuccess()) {
                    // This replaces the list rather than appending to it, and a new adapter is
                    // built from it on every call, so paging restarts after page 1.
                    replies = bean.getResult();
                    pageNo = 1;
                    // The list and page counter are already updated, but no adapter or views are
                    // created once the activity is finishing.
                    if (isFinishing()) {
                        return;
                    }
                    // The adapter also receives the post author's id, operUserId.
                    commentAdapter = new DynamicCommentAdapter(DynamicDetailActivity.this, replies, dynamicData.getOperUserId());
                    commentAdapter.setListener(new DynamicCommentAdapter.OnCommentActionListener() {
                        // Opens the commenter's MyDynamicActivity. Here the id is passed as a
                        // String extra.
                        @Override
                        public void onHeadClick(View view, int position) {
                            //跳转MyDynamicActivity
                            Intent intent = new Intent(DynamicDetailActivity.this, MyDynamicActivity.class);
                            intent.putExtra("operUserId", replies.get(position).getOperUserId() + "");
                            startActivity(intent);
                        }

                        @Override
                        public void onChildClick(View view, int position) {
                            //跳转ChildCommentActivity
                            Intent intent = new Intent(DynamicDetailActivity.this, ChildCommentActivity.class);
                            // The tapped comment is passed whole as a Serializable, together with
                            // the post author's id. That id is put as its raw value, unlike the
                            // String used by onHeadClick, so the receiver must read it with the
                            // matching type.
                            intent.putExtra("data", (Serializable) replies.get(position));
                            intent.putExtra("operUserId", dynamicData.getOperUserId());
                            startActivity(intent);
                        }

                        // Opens a bottom menu for the tapped comment that shows its author and
                        // text. It offers reply, plus delete for the viewer's own comment or
                        // report for anyone else's.
                        @Override
                        public void onCommentClick(View view, int position) {
                            //回复点击
                            View contentView = getLayoutInflater().inflate(
                                    R.layout.popup_content, null);
                            RelativeLayout rootView = contentView.findViewById(R.id.rl_root);
                            // A tap on the dimmed area outside the menu content closes the menu.
                            rootView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    menuPopup.dismiss();
                                }
                            });
                            ((TextView) contentView.findViewById(R.id.tv_replier)).setText(replies.get(position).getOperUserChName() + ":" + replies.get(position).getReplyContent());
                            // The menu closes first, and then the login check runs. When the check
                            // passes, a reply input opens, pre-hinted with the commenter's name.
                            contentView.findViewById(R.id.reply).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    menuPopup.dismiss();
                                    //回复
                                    if (LoginGuard.checkLogin(DynamicDetailActivity.this, true)) {
                                        // The comment is captured when reply is tapped, so the
                                        // later submit targets this comment even if loadComments
                                        // has replaced replies in the meantime.
                                        final TeamVideoBean.ResultBean.ReplyBean replyBean = replies.get(position);
                                        View contentView = getLayoutInflater().inflate(
                                                R.layout.popup_comment, null);

                                        final EditText editText = contentView.findViewById(R.id.et);
                                        TextView submit = contentView.findViewById(R.id.submit);
                                        editText.setHint("回复" + replyBean.getOperUserChName());
                                        submit.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                // Text that is blank after trimming is refused with
                                                // a toast. The untrimmed text is what gets sent.
                                                if (TextUtils.isEmpty(editText.getText().toString().trim())) {
                                                    ToastUtil.showToast(DynamicDetailActivity.this, "说点什么吧...");
                                                } else {
                                                    HashMap<String, Object> params = new HashMap<>();
                                                    params.put("momentsId", dynamicData.getId());
                                                    // A non-zero replyId holds the parent comment's id
                                                    // and makes the request a reply. The top-level
                                                    // comment path sends 0.
                                                    params.put("replyId", replyBean.getId());
                                                    params.put("userId", PreferenceUtils.getString("userId", "-1"));
                                                    params.put("replyContent", editText.getText().toString());
                                                    api.addReply(params).enqueue(new Callback<RequestFailBean>() {
                                                        @Override
                                                        public void onResponse(Call<RequestFailBean> call, Response<RequestFailBean> response) {
                                                            RequestFailBean bean = response.body();
                                                            // On success the comment list reloads from page 1
                                                            // and the input closes. Unlike a top-level comment,
                                                            // the counters are not changed here.
                                                            if (bean != null && bean.isSuccess()) {
                                                                ToastUtil.showToast(DynamicDetailActivity.this, "评论成功");
                                                                loadComments();
                                                                popupWindow.dismiss();
                                                            }
                                                        }

                                                        @Override
                                                        public void onFailure(Call<RequestFailBean> call, Throwable t) {

                                                        }
                                                    });
                                                }
                                            }
                                        });
                                        // Posting with zero delay runs the toggle after the
                                        // current message, once the popup below has been shown, so
                                        // the keyboard opens together with the input.
                                        contentView.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                                                inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                                            }
                                        }, 0);

                                        popupWindow = new PopupWindow(contentView,
                                                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                                        // A background drawable is set so the popup can close on
                                        // outside touches. SOFT_INPUT_ADJUST_RESIZE keeps the
                                        // input above the keyboard.
                                        popupWindow.setBackgroundDrawable(new BitmapDrawable());
                                        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                                        popupWindow.setFocusable(true);
                                        popupWindow.setOutsideTouchable(true);
                                        popupWindow.update();
                                        popupWindow.showAtLocation(rl_root,
                                                Gravity.CENTER, 0, 0);
                                        // The back key on the input is consumed and closes the
                                        // popup, so it does not reach the activity.
                                        editText.setOnKeyListener(new View.OnKeyListener() {

                                            @Override
                                            public boolean onKey(View arg0, int keyCode, KeyEvent event) {
                                                if (keyCode == KeyEvent.KEYCODE_BACK) {
                                                    popupWindow.dismiss();
                                                    return true;
                                                }
                                                return false;
                                            }
                                        });
                                    }
                                }
                            });

                            //判断是否是自己的评论
                            if (String.valueOf(replies.get(position).getOperUserId()).equals(PreferenceUtils.getString("userId", ""))) {
                                // The viewer's own comment gets a delete action. This is decided
                                // by comparing the commenter id as text with the stored userId,
                                // which defaults to "".
                                TextView delete = contentView.findViewById(R.id.delete);
                                delete.setVisibility(View.VISIBLE);
                                contentView.findViewById(R.id.delete_line).setVisibility(View.VISIBLE);
                                delete.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        //删除
                                        HashMap<String, Object> params = new HashMap<>();
                                        // Deletes by comment id. On success both counters are
                                        // parsed and lowered by one, and the list reloads.
                                        // Example: "3" becomes "2". "1" becomes "0", and
                                        // tv_comment is then hidden and reset to "0".
                                        params.put("id", replies.get(position).getId());
                                        params.put("userId", PreferenceUtils.getString("userId", ""));
                                        api.deleteReply(params).enqueue(new Callback<RequestFailBean>() {
                                            @Override
                                            public void onResponse(Call<RequestFailBean> call, Response<RequestFailBean> response) {
                                                RequestFailBean bean = response.body();
                                                if (bean != null && bean.isSuccess()) {
                                                    comment_num.setText((Integer.valueOf(comment_num.getText().toString()).intValue() - 1) + "");
                                                    tv_comment.setText((Integer.valueOf(tv_comment.getText().toString()).intValue() - 1) + "");
                                                    if (Integer.valueOf(tv_comment.getText().toString()).intValue() > 0) {
                                                        tv_comment.setVisibility(View.VISIBLE);
                                                    } else {
                                                        tv_comment.setText("0");
                                                        tv_comment.setVisibility(View.GONE);
                                                    }
                                                    loadComments();
                                                    if (menuPopup != null) {
                                                        menuPopup.dismiss();
                                                    }
                                                }
                                            }

                                            @Override
                                            public void onFailure(Call<RequestFailBean> call, Throwable t) {

                                            }
                                        });
                                    }
                                });
                            } else {
                                //显示举报
                                TextView report = contentView.findViewById(R.id.report);
                                report.setVisibility(View.VISIBLE);
                                contentView.findViewById(R.id.report_line).setVisibility(View.VISIBLE);
                                report.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // The report sends operType 2 with the comment text as its
                                        // content. On success it shows a confirmation toast, and
                                        // the menu stays open.
                                        HashMap<String, Object> params = new HashMap<>();
                                        params.put("operType", 2);
                                        params.put("userId", PreferenceUtils.getString("userId", ""));
                                        params.put("content", replies.get(position).getReplyContent());
                                        api.addAccusation(params).enqueue(new Callback<RequestFailBean>() {
                                            @Override
                                            public void onResponse(Call<RequestFailBean> call, Response<RequestFailBean> response) {
                                                RequestFailBean bean = response.body();
                                                if (bean != null && bean.isSuccess()) {
                                                    ToastUtil.showToast(DynamicDetailActivity.this, "我们已收到你对该用户的举报，核实后将对其进行处罚");
                                                }
                                            }

                                            @Override
                                            public void onFailure(Call<RequestFailBean> call, Throwable t) {

                                            }
                                        });
                                    }
                                });
                            }
                            // The menu sits at the bottom over a semi-transparent black scrim that
                            // fills the screen.
                            menuPopup = new PopupWindow(contentView,
                                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                            menuPopup.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#59000000")));
                            menuPopup.setFocusable(true);
                            menuPopup.setOutsideTouchable(true);
                            menuPopup.update();
                            menuPopup.showAtLocation(rl_root,
                                    Gravity.BOTTOM, 0, 0);
                        }
                    });
                    // A new adapter replaces the previous one on every successful load. This also
                    // resets the list's scroll position inside the adapter.
                    rv_comment.setAdapter(commentAdapter);
                }
            }

            @Override
            public void onFailure(Call<CommentBean> call, Throwable t) {

            }
        });
    }

    /**
     * ButterKnife routes taps on all the listed ids to this single method, which branches on the
     * view id.
     */
    @OnClick({R.id.bottom_tv_comment, R.id.rl_back, R.id.rl_head, R.id.ll_comment, R.id.share, R.id.ll_give_star, R.id.ll_comment_detail, R.id.ll_share, R.id.attention, R.id.ll_team})
    void onClick(View view) {
        switch (view.getId()) {
            // Both the bottom comment bar and the comment button in the action row open the same
            // top-level comment input, after a login check.
            case R.id.bottom_tv_comment:
            case R.id.ll_comment:
                if (LoginGuard.checkLogin(this, true)) {
                    //评论
                    View contentView = getLayoutInflater().inflate(
                            R.layout.popup_comment, null);
                    final EditText editText = contentView.findViewById(R.id.et);
                    TextView submit = contentView.findViewById(R.id.submit);
                    // A tap on the input popup's root outside the edit area closes it.
                    contentView.findViewById(R.id.rl_root).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (popupWindow != null) {
                                popupWindow.dismiss();
                            }
                        }
                    });
                    editText.setHint("说点什么吧...");
                    submit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (TextUtils.isEmpty(editText.getText().toString().trim())) {
                                ToastUtil.showToast(DynamicDetailActivity.this, "说点什么吧...");
                            } else {
                                HashMap<String, Object> params = new HashMap<>();
                                params.put("momentsId", dynamicData.getId());
                                // replyId 0 marks the comment as a top-level comment on the post.
                                params.put("replyId", 0);
                                params.put("userId", PreferenceUtils.getString("userId", "-1"));
                                params.put("replyContent", editText.getText().toString());
                                api.addReply(params).enqueue(new Callback<RequestFailBean>() {
                                    @Override
                                    public void onResponse(Call<RequestFailBean> call, Response<RequestFailBean> response) {
                                        RequestFailBean bean = response.body();
                                        if (bean != null && bean.isSuccess()) {
                                            ToastUtil.showToast(DynamicDetailActivity.this, "评论成功");
                                            // On success both counters are parsed and raised by
                                            // one before the list reloads. Example: "0" becomes
                                            // "1", and tv_comment becomes visible.
                                            comment_num.setText((Integer.valueOf(comment_num.getText().toString()).intValue() + 1) + "");
                                            tv_comment.setText((Integer.valueOf(tv_comment.getText().toString()).intValue() + 1) + "");
                                            if (Integer.valueOf(tv_comment.getText().toString()).intValue() > 0) {
                                                tv_comment.setVisibility(View.VISIBLE);
                                            } else {
                                                tv_comment.setText("0");
                                                tv_comment.setVisibility(View.GONE);
                                            }
                                            loadComments();
                                            popupWindow.dismiss();
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<RequestFailBean> call, Throwable t) {
                                        // This is the only request on this screen whose failure is
                                        // reported to the user.
                                        ToastUtil.showToast(DynamicDetailActivity.this, "评论失败");
                                    }
                                });
                            }
                        }
                    });
                    contentView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                            inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                        }
                    }, 0);

                    popupWindow = new PopupWindow(contentView,
                            RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                    popupWindow.setBackgroundDrawable(new BitmapDrawable());
                    popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                    popupWindow.setFocusable(true);
                    popupWindow.setOutsideTouchable(true);
                    popupWindow.update();
                    popupWindow.showAtLocation(rl_root,
                            Gravity.CENTER, 0, 0);
                    editText.setOnKeyListener(new View.OnKeyListener() {

                        @Override
                        public boolean onKey(View arg0, int keyCode, KeyEvent event) {
                            if (keyCode == KeyEvent.KEYCODE_BACK) {
                                popupWindow.dismiss();
                                return true;
                            }
                            return false;
                        }
                    });
                    popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {

                        }
                    });
                }
                break;
            // The back row closes this screen.
            case R.id.rl_back:
                finish();
                break;
            // Opens the post author's MyDynamicActivity, passing the id as a String.
            case R.id.rl_head:
                //跳转MyDynamicActivity
                Intent intent = new Intent(this, MyDynamicActivity.class);
                intent.putExtra("operUserId", dynamicData.getOperUserId() + "");
                startActivity(intent);
                break;
            // A login is required. Posts that can be voted on take a two-step vote. Other posts
            // toggle the like according to isClickGood.
            case R.id.ll_give_star:
                if (LoginGuard.checkLogin(this, true)) {
                    //如果可以投票 投票 不可以投票 点赞
                    final TeamVideoBean.ResultBean dynamic = dynamicData;
                    if (dynamicData.getCanVote() == 1) {
                        // Step one fetches a server string using userId, randomIndex and secret.
                        // Step two sends voteForTeamVideo with a sign computed by encrypt over
                        // teamId, that string and hashTable[randomIndex]. A failure at either step
                        // does nothing.
                        api.getCommonString(userId, 2, randomIndex, secret).enqueue(new Callback<CheckVerificatonBean>() {
                            @Override
                            public void onResponse(Call<CheckVerificatonBean> call, Response<CheckVerificatonBean> response) {
                                CheckVerificatonBean bean = response.body();
                                if (bean != null && bean.isSuccess()) {
                                    String data = bean.getResult();
                                    String sign = EncryptUtils.encrypt(dynamic.getTeamId() + data + MainActivity.hashTable[randomIndex]);
                                    api.voteForTeamVideo(dynamic.getTeamId(), dynamic.getId() + "", userId, randomIndex, sign)
                                            .enqueue(new Callback<VoteBean>() {
                                                @Override
                                                public void onResponse(Call<VoteBean> call, Response<VoteBean> response) {
                                                    VoteBean bean = response.body();
                                                    if (bean != null && bean.isSuccess()) {
                                                        // A successful vote raises the local vote count and
                                                        // shows it in both tv_like and give_star_num,
                                                        // without reloading the post.
                                                        dynamicData.setVoteCnt(dynamicData.getVoteCnt() + 1);
                                                        tv_like.setText(dynamicData.getVoteCnt() + "");
                                                        tv_like.setVisibility(View.VISIBLE);
                                                        give_star_num.setText(dynamicData.getVoteCnt() + "");

                                                        final VoteBean.ResultBean result = bean.getResult();
                                                        final VoteBean.ResultBean.AdvInfoBean advInfo = result.getAdvInfo();
                                                        // The success popup appears only when the response
                                                        // carries an adv info block. Otherwise the vote only
                                                        // updates the counters.
                                                        if (advInfo != null) {
                                                            View contentView = getLayoutInflater().inflate(
                                                                    R.layout.popu_view_vote_success, null);
                                                            CircleImageView head = contentView.findViewById(R.id.circleImageView);
                                                            Glide.with(DynamicDetailActivity.this).load(ApiUrls.imageBaseUrl + PreferenceUtils.getString("photoPath", "")).error(R.drawable.head_portrait).into(head);
                                                            // "Help vote" builds an invitation page link from
                                                            // apiBaseUrl. The link carries userId, the adv info
                                                            // id as the teamId, randomIndex, secret and acntype
                                                            // 2, and it is shared through the same picker layout
                                                            // used by the share row.
                                                            contentView.findViewById(R.id.help_vote).setOnClickListener(new View.OnClickListener() {
                                                                @Override
                                                                public void onClick(View view) {
                                                                    //一起帮球队投票
                                                                    ShareBoardConfig config = new ShareBoardConfig();
                                                                    config.setTitleVisibility(false);
                                                                    config.setIndicatorVisibility(false);
                                                                    UMImage image = new UMImage(DynamicDetailActivity.this, R.mipmap.ic_launcher);//资源文件
                                                                    UMWeb web = new UMWeb(ApiUrls.apiBaseUrl + "/invitation/canvassing.html?userId=" + userId + "&teamId=" + advInfo.getId() + "&index=" + randomIndex + "&secret=" + secret + "&acntype=2");
                                                                    web.setTitle(CheerMessages.randomVote());
                                                                    web.setThumb(image);  //缩略图
                                                                    web.setDescription(CheerMessages.pkSlogan);//描述
                                                                    View menuView = getLayoutInflater().inflate(
                                                                            R.layout.popu_view_my_share, null);

                                                                    //微信
                                                                    menuView.findViewById(R.id.weixin_share).setOnClickListener(new View.OnClickListener() {
                                                                        @Override
                                                                        public void onClick(View view) {
                                                                            // Both share targets close the picker and the vote
                                                                            // popup before sharing, and shareListener reports
                                                                            // the result.
                                                                            sharePopup.dismiss();
                                                                            popupWindow.dismiss();
                                                                            new ShareAction(DynamicDetailActivity.this).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(web)
                                                                                    .setCallback(shareListener).share();
                                                                        }
                                                                    });

                                                                    //朋友圈
                                                                    menuView.findViewById(R.id.weixin_circle_share).setOnClickListener(new View.OnClickListener() {
                                                                        @Override
                                                                        public void onClick(View view) {
                                                                            sharePopup.dismiss();
                                                                            popupWindow.dismiss();
                                                                            new ShareAction(DynamicDetailActivity.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(web)
                                                                                    .setCallback(shareListener).share();
                                                                        }
                                                                    });
                                                                    menuView.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                                                                        @Override
                                                                        public void onClick(View view) {
                                                                            sharePopup.dismiss();
                                                                            popupWindow.dismiss();
                                                                        }
                                                                    });
                                                                    sharePopup = new PopupWindow(menuView,
                                                                            RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                                                                    sharePopup.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#66000000")));
                                                                    sharePopup.setFocusable(true);
                                                                    sharePopup.setOutsideTouchable(true);
                                                                    sharePopup.update();
                                                                    sharePopup.showAtLocation(rl_root,
                                                                            Gravity.CENTER, 0, 0);
                                                                }
                                                            });

                                                            TextView teamName = contentView.findViewById(R.id.team_name);
                                                            TextView newContent1 = contentView.findViewById(R.id.text1);
                                                            TextView newContent2 = contentView.findViewById(R.id.text2);
                                                            // When voteSuccess is "1", the popup names the team.
                                                            // Otherwise it hides the team name and the second
                                                            // line and shows the server's message in the first.
                                                            if ("1".equals(result.getVoteSuccess())) {
                                                                //投票成功
                                                                teamName.setText(dynamic.getTeamName());
                                                            } else {
                                                                teamName.setVisibility(View.GONE);
                                                                newContent2.setVisibility(View.GONE);
                                                                newContent1.setText(result.getMessage());
                                                            }
                                                            ImageView imageView = contentView.findViewById(R.id.image_view);
                                                            Glide.with(DynamicDetailActivity.this).load(ApiUrls.imageBaseUrl + advInfo.getPicturePath()).into(imageView);
                                                            // Tapping the advert image opens PromotionalActivity
                                                            // with the advert URL and closes the vote popup.
                                                            imageView.setOnClickListener(new View.OnClickListener() {
                                                                @Override
                                                                public void onClick(View view) {
                                                                    Intent intent = new Intent(DynamicDetailActivity.this, PromotionalActivity.class);
                                                                    intent.putExtra("url", advInfo.getAdvUrl());
                                                                    startActivity(intent);
                                                                    popupWindow.dismiss();
                                                                }
                                                            });
                                                            contentView.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
                                                                @Override
                                                                public void onClick(View view) {
                                                                    popupWindow.dismiss();
                                                                }
                                                            });
                                                            // The vote popup is stored in popupWindow, which the
                                                            // advert, close and share buttons dismiss through
                                                            // that field.
                                                            popupWindow = new PopupWindow(contentView,
                                                                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                                                            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#66000000")));
                                                            popupWindow.setFocusable(true);
                                                            popupWindow.setOutsideTouchable(true);
                                                            popupWindow.update();
                                                            popupWindow.showAtLocation(rl_root,
                                                                    Gravity.CENTER, 0, 0);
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
                        // isClickGood 0 sends a like. Any other value sends a cancel. Counters
                        // change only after the server reports success.
                        if (dynamic.getIsClickGood() == 0) {
                            //点赞
                            HashMap<String, Object> params = new HashMap<>();
                            params.put("momentsId", dynamic.getId());
                            params.put("userId", PreferenceUtils.getString("userId", "-1"));
                            api.addClickGood(params).enqueue(new Callback<RequestFailBean>() {
                                @Override
                                public void onResponse(Call<RequestFailBean> call, Response<RequestFailBean> response) {
                                    RequestFailBean bean = response.body();
                                    if (bean != null && bean.isSuccess()) {
                                        //点赞按钮动画
                                        ObjectAnimator objectAnimatorScaleX = ObjectAnimator.ofFloat(iv_like, "scaleX", 1.0f, 1.5f, 0.8f, 1.0f);
                                        // Both axes scale from 1.0 up to 1.5, down to 0.8 and back
                                        // to 1.0, together over 1000 ms, as feedback for a
                                        // successful like.
                                        ObjectAnimator objectAnimatorScaleY = ObjectAnimator.ofFloat(iv_like, "scaleY", 1.0f, 1.5f, 0.8f, 1.0f);
                                        AnimatorSet animatorSet = new AnimatorSet();
                                        animatorSet.play(objectAnimatorScaleX).with(objectAnimatorScaleY);
                                        animatorSet.setDuration(1000);
                                        animatorSet.start();
                                        dynamicData.setIsClickGood(1);
                                        dynamicData.setGoodCnt(dynamicData.getGoodCnt() + 1);
                                        // isClickGood was just set to 1, so this branch shows the
                                        // selected icon and the theme colour.
                                        if (dynamicData.getIsClickGood() == 1) {
                                            iv_like.setImageResource(R.drawable.like_icon_selected);
                                            tv_like.setTextColor(getResources().getColor(R.color.theme_color));
                                        } else {
                                            iv_like.setImageResource(R.drawable.like_icon);
                                            tv_like.setTextColor(getResources().getColor(R.color.subheadColor));
                                        }

                                        tv_like.setText(dynamicData.getGoodCnt() + "");
                                        tv_like.setVisibility(View.VISIBLE);
                                        give_star_num.setText(dynamicData.getGoodCnt() + "");
                                    }
                                }

                                @Override
                                public void onFailure(Call<RequestFailBean> call, Throwable t) {

                                }
                            });
                        } else {
                            //取消点赞
                            HashMap<String, Object> params = new HashMap<>();
                            params.put("momentsId", dynamic.getId());
                            params.put("userId", PreferenceUtils.getString("userId", "-1"));
                            api.cancelClickGood(params).enqueue(new Callback<RequestFailBean>() {
                                @Override
                                public void onResponse(Call<RequestFailBean> call, Response<RequestFailBean> response) {
                                    RequestFailBean bean = response.body();
                                    if (bean != null && bean.isSuccess()) {
                                        dynamicData.setIsClickGood(0);
                                        dynamicData.setGoodCnt(dynamicData.getGoodCnt() - 1);
                                        // After an unlike the count is hidden once it reaches
                                        // zero, matching how bindDetail shows a zero count.
                                        if (dynamicData.getGoodCnt() > 0) {
                                            tv_like.setText(dynamicData.getGoodCnt() + "");
                                            tv_like.setVisibility(View.VISIBLE);
                                        } else {
                                            tv_like.setVisibility(View.GONE);
                                        }
                                        if (dynamicData.getIsClickGood() == 1) {
                                            iv_like.setImageResource(R.drawable.like_icon_selected);
                                            tv_like.setTextColor(getResources().getColor(R.color.theme_color));
                                        } else {
                                            iv_like.setImageResource(R.drawable.like_icon);
                                            tv_like.setTextColor(getResources().getColor(R.color.subheadColor));
                                        }
                                        give_star_num.setText(dynamicData.getGoodCnt() + "");
                                    }
                                }

                                @Override
                                public void onFailure(Call<RequestFailBean> call, Throwable t) {

                                }
                            });
                        }
                    }
                }
                break;
            case R.id.ll_comment_detail:
                // Scrolls to the comment section using the same target as the "scroll" extra. It
                // posts without a delay, because the layout is already measured when a user taps.
                scrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.smoothScrollTo(0, ll_content.getHeight() + DensityUtils.dp2px(DynamicDetailActivity.this, 36.0f) + ll_team.getHeight());
                    }
                });
                break;

            // Opens a share picker for the post. The shared web page is built from apiBaseUrl and
            // the post id. Its title quotes disc's current text, which has the topic markers
            // already replaced. The description falls back to a fixed line when the post has no
            // description.
            case R.id.ll_share:
                //分享
                ShareBoardConfig config = new ShareBoardConfig();
                config.setTitleVisibility(false);
                config.setIndicatorVisibility(false);

                // The app launcher icon is used as the share thumbnail.
                UMImage image = new UMImage(this, R.mipmap.ic_launcher);//资源文件
                UMWeb web = new UMWeb(ApiUrls.apiBaseUrl + "/invitation/groundShare/comment.html?id=" + dynamicData.getId());
                web.setTitle("嗨，@" + disc.getText().toString() + "发了一个超有趣的动态，快来看看！");
                web.setThumb(image);
                if (TextUtils.isEmpty(dynamicData.getVideoDisc())) {
                    web.setDescription("更多关于运动的那些新鲜事，快来操场围观！");
                } else {
                    web.setDescription(dynamicData.getVideoDisc());
                }

                View menuView = getLayoutInflater().inflate(
                        R.layout.popu_view_my_share, null);

                //微信
                menuView.findViewById(R.id.weixin_share).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        sharePopup.dismiss();
                        // The share counter rises only if addNewsReadCount succeeds. The share
                        // itself starts right away, whatever that request returns.
                        api.addNewsReadCount(dynamicData.getId() + "", 7)
                                .enqueue(new Callback<RequestFailBean>() {
                                    @Override
                                    public void onResponse(Call<RequestFailBean> call, Response<RequestFailBean> response) {
                                        RequestFailBean bean = response.body();
                                        if (bean != null && bean.isSuccess()) {
                                            dynamicData.setShareCnt(dynamicData.getShareCnt() + 1);
                                            tv_share.setText(dynamicData.getShareCnt() + "");
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<RequestFailBean> call, Throwable t) {

                                    }
                                });
                        // The share starts without waiting for the read-count request above. Its
                        // result arrives in shareListener.
                        new ShareAction(DynamicDetailActivity.this).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(web)
                                .setCallback(shareListener).share();
                    }
                });

                //朋友圈
                menuView.findViewById(R.id.weixin_circle_share).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Same as the WEIXIN target, except that the platform is WEIXIN_CIRCLE.
                        // The read-count call also uses 7.
                        sharePopup.dismiss();
                        api.addNewsReadCount(dynamicData.getId() + "", 7)
                                .enqueue(new Callback<RequestFailBean>() {
                                    @Override
                                    public void onResponse(Call<RequestFailBean> call, Response<RequestFailBean> response) {
                                        RequestFailBean bean = response.body();
                                        if (bean != null && bean.isSuccess()) {
                                            dynamicData.setShareCnt(dynamicData.getShareCnt() + 1);
                                            tv_share.setText(dynamicData.getShareCnt() + "");
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<RequestFailBean> call, Throwable t) {

                                    }
                                });
                        new ShareAction(DynamicDetailActivity.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(web)
                                .setCallback(shareListener).share();
                    }
                });
                menuView.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        sharePopup.dismiss();
                    }
                });
                // The picker covers the screen with a semi-transparent black background and is
                // centred on the activity root.
                sharePopup = new PopupWindow(menuView,
                        RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                sharePopup.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#66000000")));
                sharePopup.setFocusable(true);
                sharePopup.setOutsideTouchable(true);
                sharePopup.update();
                sharePopup.showAtLocation(rl_root,
                        Gravity.CENTER, 0, 0);
                break;

            case R.id.attention:
                // Sends a follow request for the post author. The returned isAttention of "1" or
                // "2" switches the button to the followed or mutual icon and disables it. Any
                // other value, an empty value or a failure leaves the button as it was.
                api.addOrEditAttention(userId, dynamicData.getOperUserId(), 1).enqueue(new Callback<AttentionResultBean>() {
                    @Override
                    public void onResponse(Call<AttentionResultBean> call, Response<AttentionResultBean> response) {
                        AttentionResultBean bean = response.body();
                        if (bean != null && bean.isSuccess()) {
                            AttentionResultBean.ResultBean resultBean = bean.getResult();
                            if (resultBean != null) {
                                String attentionValue = resultBean.getIsAttention();
                                if (!TextUtils.isEmpty(attentionValue)) {
                                    switch (attentionValue) {
                                        case "1":
                                            //关注
                                            attention.setImageResource(R.drawable.find_already_attention);
                                            attention.setEnabled(false);
                                            break;
                                        case "2":
                                            //互相关注
                                            attention.setImageResource(R.drawable.find_attention_each_other_icon);
                                            attention.setEnabled(false);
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
                break;
            case R.id.ll_team:
                //判断是否是队内
                isTeamMember = false;
                // Scans teamMembers for the post's team id. Members open MyTeamActivity with an
                // int teamId, and everyone else opens TeamDetailActivity with the id as a String.
                int teamId = dynamicData.getTeamId();
                for (TeamMemberBean.ResultBean bean : teamMembers) {
                    if (bean.getTeamId() == teamId) {
                        isTeamMember = true;
                    }
                }
                if (!isTeamMember) {
                    TeamDetailActivity.start(this, teamId + "");
                } else {
                    Intent inte = new Intent(this, MyTeamActivity.class);
                    inte.putExtra("teamId", teamId);
                    startActivity(inte);
                }
                break;
            case R.id.share:
                // Builds the post menu. The author sees delete, and everyone else sees report.
                View contentView = getLayoutInflater().inflate(
                        R.layout.popup_function, null);
                // Inside this case this local rl_root shadows the field. showAtLocation below
                // therefore names the field as this.rl_root, the activity root.
                RelativeLayout rl_root = contentView.findViewById(R.id.rl_root);
                rl_root.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        menuPopup.dismiss();
                    }
                });

                // Ownership is decided by comparing operUserId as text with the stored userId,
                // which defaults to "".
                if (String.valueOf(dynamicData.getOperUserId()).equals(PreferenceUtils.getString("userId", ""))) {
                    TextView delete = contentView.findViewById(R.id.delete);
                    delete.setVisibility(View.VISIBLE);
                    delete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Deleting uses the same two-step flow as voting. The sign is computed
                            // over the post id instead of the team id, together with the fetched
                            // string and hashTable[randomIndex].
                            api.getCommonString(userId, 2, randomIndex, secret).enqueue(new Callback<CheckVerificatonBean>() {
                                @Override
                                public void onResponse(Call<CheckVerificatonBean> call, Response<CheckVerificatonBean> response) {
                                    CheckVerificatonBean bean = response.body();
                                    if (bean != null && bean.isSuccess()) {
                                        String data = bean.getResult();
                                        String sign = EncryptUtils.encrypt(dynamicData.getId() + data + MainActivity.hashTable[randomIndex]);
                                        // The request is kept in pendingCall before being
                                        // enqueued. On success the menu closes and the activity
                                        // finishes.
                                        pendingCall = api.updateTeamVideo(userId, dynamicData.getId(), null, 0, randomIndex, sign);
                                        pendingCall.enqueue(new Callback<CheckVerificatonBean>() {
                                            @Override
                                            public void onResponse(Call<CheckVerificatonBean> call, Response<CheckVerificatonBean> response) {
                                                CheckVerificatonBean bean = response.body();
                                                if (bean != null && bean.isSuccess()) {
                                                    if (menuPopup != null) {
                                                        menuPopup.dismiss();
                                                    }
                                                    finish();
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

                        }
                    });
                } else {
                    //显示举报
                    TextView report = contentView.findViewById(R.id.report);
                    report.setVisibility(View.VISIBLE);
                    report.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            HashMap<String, Object> params = new HashMap<>();
                            params.put("operType", 2);
                            params.put("userId", PreferenceUtils.getString("userId", ""));
                            // The report sends operType 2 like the comment report, with the post
                            // description as its content. The menu closes only on success.
                            params.put("content", dynamicData.getVideoDisc());
                            api.addAccusation(params).enqueue(new Callback<RequestFailBean>() {
                                @Override
                                public void onResponse(Call<RequestFailBean> call, Response<RequestFailBean> response) {
                                    RequestFailBean bean = response.body();
                                    if (bean != null && bean.isSuccess()) {
                                        ToastUtil.showToast(DynamicDetailActivity.this, "我们已收到你对该用户的举报，核实后将对其进行处罚");
                                        menuPopup.dismiss();
                                    }
                                }

                                @Override
                                public void onFailure(Call<RequestFailBean> call, Throwable t) {

                                }
                            });
                        }
                    });
                }
                // The menu is shown at the bottom, anchored on the activity root held in the
                // field.
                menuPopup = new PopupWindow(contentView,
                        RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                menuPopup.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#59000000")));
                menuPopup.setFocusable(true);
                menuPopup.setOutsideTouchable(true);
                menuPopup.update();
                menuPopup.showAtLocation(this.rl_root,
                        Gravity.BOTTOM, 0, 0);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removal from ActivityCollector matches the registration in onCreate.
        ActivityCollector.getInstance().removeActivity(this);
    }

    @Override
    public void onBackPressed() {
        // JCVideoPlayer.backPress returns true when the player handled the key itself, for example
        // by leaving fullscreen. In that case the activity stays open.
        if (JCVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unregistering here pairs with the registration in onResume.
        sensorManager.unregisterListener(orientationListener);
        // Releasing every player stops video playback whenever the screen leaves the foreground.
        JCVideoPlayer.releaseAllVideos();
    }

    /**
     * Receives the result of every ShareAction started here. For WEIXIN and WEIXIN_CIRCLE it shows
     * nothing on success, error or cancel. Every other platform gets a success, failure or cancel
     * toast.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            if (platform == SHARE_MEDIA.WEIXIN) {
                //微信分享
            } else if (platform == SHARE_MEDIA.QQ) {
                //QQ分享
                ToastUtil.showToast(DynamicDetailActivity.this, "分享成功", Toast.LENGTH_LONG);
            } else if (platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
            } else if (platform == SHARE_MEDIA.QZONE) {
                ToastUtil.showToast(DynamicDetailActivity.this, "分享成功", Toast.LENGTH_LONG);
            } else {
                ToastUtil.showToast(DynamicDetailActivity.this, "分享成功", Toast.LENGTH_LONG);
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            if (platform == SHARE_MEDIA.WEIXIN || platform == SHARE_MEDIA.WEIXIN_CIRCLE) {

            } else {
                ToastUtil.showToast(DynamicDetailActivity.this, "分享失败", Toast.LENGTH_LONG);
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            if (platform == SHARE_MEDIA.WEIXIN || platform == SHARE_MEDIA.WEIXIN_CIRCLE) {

            } else {
                ToastUtil.showToast(DynamicDetailActivity.this, "分享取消", Toast.LENGTH_LONG);
            }
        }
    };

    /**
     * The clickable part of a topic in the description. The topic's colour comes from the
     * ForegroundColorSpan set over the same range.
     */
    class TopicSpan extends ClickableSpan {
        private String id;

        public TopicSpan(String id) {
            this.id = id;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // super is not called, so ClickableSpan's default link colour and underline are not
            // applied. Only the underline is switched off here, and the text keeps the colour from
            // the separate colour span.
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View view) {
            //跳转到话题详情页
            Intent intent = new Intent(DynamicDetailActivity.this, TopicDetailActivity.class);
            // The topic id is passed as a String under "themeId".
            intent.putExtra("themeId", id);
            startActivity(intent);
        }
    }
}
