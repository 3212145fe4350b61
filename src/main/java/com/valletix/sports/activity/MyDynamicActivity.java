/*
 * Builds a profile page for the user whose id arrives in the "operUserId" extra. The page has a
 * header with avatar, name, follow and fan counts and a region line, and below it a paged list of
 * that user's posts with likes or votes, sharing, image preview, team links and deletion. initData
 * creates the Retrofit service, derives a per-launch randomIndex and secret, then starts the team,
 * profile and first-page requests and wires scrolling, pull-to-refresh and load-more. Handlers
 * share videoList, pageNo, attentionState and the two popup fields. The accelerometer listener is
 * registered in onResume and removed in onPause, where all JCVideoPlayer videos are also released.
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
import android.support.annotation.RequiresApi;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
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
import com.valletix.sports.adapter.NewTopicAdapter;
import com.valletix.sports.adapter.PreviewPagerAdapter2;
import com.valletix.sports.api.ApiService;
import com.valletix.sports.api.ApiUrls;
import com.valletix.sports.base.BaseActivity;
import com.valletix.sports.bean.AttentionResultBean;
import com.valletix.sports.bean.CheckVerificatonBean;
import com.valletix.sports.bean.RequestFailBean;
import com.valletix.sports.bean.TeamMemberBean;
import com.valletix.sports.bean.TeamVideoBean;
import com.valletix.sports.bean.UserBean;
import com.valletix.sports.bean.VoteBean;
import com.valletix.sports.utils.CheerMessages;
import com.valletix.sports.utils.DensityUtils;
import com.valletix.sports.utils.EncryptUtils;
import com.valletix.sports.utils.GlideLoader;
import com.valletix.sports.utils.LoginGuard;
import com.valletix.sports.utils.PreferenceUtils;
import com.valletix.sports.utils.RetrofitProvider;
import com.valletix.sports.utils.ToastUtil;
import com.valletix.sports.utils.event.EventMessage;
import com.valletix.sports.view.CommomDialog;
import com.valletix.sports.view.StickHeaderScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.tencent.liteav.demo.play.SuperPlayerView;
import com.umeng.socialize.ShareAction;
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

public class MyDynamicActivity extends BaseActivity {

    /**
     * Set once in initData and only used there to create apiService, so every request on this page
     * goes through the shared RetrofitProvider instance.
     */
    private Retrofit retrofit;
    /**
     * Every network call on the page goes through this service, and each enqueue delivers its
     * callback asynchronously. This means any result can arrive after the user has refreshed,
     * scrolled or left the screen.
     */
    private ApiService apiService;

    @BindView(R.id.rl_root)
    RelativeLayout rl_root;
    @BindView(R.id.rl_no_data)
    RelativeLayout rl_no_data;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rl_head)
    RelativeLayout rl_head;
    @BindView(R.id.cImageView)
    CircleImageView cImageView;
    @BindView(R.id.head_cImageView)
    CircleImageView head_cImageView;
    @BindView(R.id.user_name)
    TextView user_name;
    @BindView(R.id.head_name)
    TextView head_name;
    @BindView(R.id.attention_num)
    TextView attention_num;
    @BindView(R.id.fans_num)
    TextView fans_num;
    @BindView(R.id.topic_read)
    TextView topic_read;
    @BindView(R.id.user_disc)
    TextView user_disc;
    @BindView(R.id.attention)
    ImageView attention;
    @BindView(R.id.head_attention)
    ImageView head_attention;
    @BindView(R.id.ll_attention)
    LinearLayout ll_attention;
    @BindView(R.id.ll_fans)
    LinearLayout ll_fans;
    @BindView(R.id.ll_toolbar)
    LinearLayout ll_toolbar;
    @BindView(R.id.scrollView)
    StickHeaderScrollView scrollView;
    @BindView(R.id.iv_head_bg)
    ImageView iv_head_bg;
    @BindView(R.id.shadow)
    ImageView shadow;
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.btn_back)
    ImageView btn_back;
    @BindView(R.id.footer)
    ClassicsFooter footer;
    @BindView(R.id.header)
    ClassicsHeader header;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.apply)
    ImageView apply;
    @BindView(R.id.iv_upload_video)
    ImageView iv_upload_video;
    @BindView(R.id.rl_playerview)
    RelativeLayout rl_playerview;
    @BindView(R.id.superPlayerView)
    SuperPlayerView mSuperPlayerView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.upload)
    TextView upload;

    private View headerView;
    private View emptyView;
    /**
     * Holds the posts shown in the list. loadVideoList replaces the whole reference with the first
     * page, load-more appends pages to it, and a confirmed delete removes one entry. Each change
     * is followed by notifyDataSetChanged when an adapter exists.
     */
    private List<TeamVideoBean.ResultBean> videoList = new ArrayList<>();
    /**
     * Id of the logged-in user, read from preferences with "-1" as the fallback when none is
     * stored. Comparing it with targetUserId decides whether this page shows the viewer's own
     * profile.
     */
    private String currentUserId;
    private NewTopicAdapter topicAdapter;
    /**
     * Follow state of the viewed user as reported by the server. Values 0 and 3 count as not
     * followed, 1 and 2 as followed, and anything else disables the follow buttons in
     * updateAttentionButton.
     */
    private int attentionState;
    private int lastIndex = -1;
    /**
     * Shared by the vote-success popup and the image preview popup, so the later of the two
     * replaces the earlier reference. The vote share popup's buttons also dismiss whatever this
     * field holds.
     */
    private PopupWindow popupWindow;
    /**
     * Id of the profile being viewed, taken from the launch intent. It is compared with
     * currentUserId in several places, so the extra must be present.
     */
    private String targetUserId;
    /**
     * Replaced each time a share sheet is built. Its own buttons dismiss it through this field, so
     * they always act on the most recently built sheet.
     */
    private PopupWindow sharePopup;
    /**
     * Link shared from the vote-success popup. It is kept in a field because the share-button
     * click listeners read it after the builder method has returned.
     */
    private UMWeb webShareMedia;
    /**
     * Page index of the last page appended to videoList. Refresh resets it to 1, and load-more
     * increments it before its request and decrements it again if that request fails.
     */
    private int pageNo = 1;
    /**
     * Teams the current user belongs to, filled asynchronously by loadTeamMembers. onTeamClick
     * reads it to choose between the member screen and the public team screen.
     */
    private List<TeamMemberBean.ResultBean> teamMembers = new ArrayList<>();
    /**
     * Scratch flag recomputed on every team click. It has no meaning between clicks.
     */
    private boolean isTeamMember;
    private String fromSource;
    /**
     * Index into MainActivity.hashTable, chosen once in initData. It is sent with every signed
     * request, alongside the secrets derived from the same entry.
     */
    private int randomIndex;
    /**
     * Digest of currentUserId joined with the table entry at randomIndex. It is passed to
     * getCommonString and embedded in the vote share link. Vote and delete build their own local
     * digests rather than changing this field.
     */
    private String secret;
    /**
     * Holds the most recent delete request once it has been created from the server string.
     */
    private Call<CheckVerificatonBean> deleteCall;
    private int position;
    private int selectedIndex;
    /**
     * Obtained in initData. onResume and onPause depend on it, so initData must run before the
     * first onResume.
     */
    private SensorManager sensorManager;
    /**
     * Receives accelerometer events while the activity is resumed. The JCVideoPlayer library uses
     * them to enter or leave fullscreen automatically.
     */
    private JCVideoPlayer.JCAutoFullscreenListener sensorListener;

    @Override
    protected int getLayoutId() {
        // Layout that ButterKnife binds the @BindView fields against, presumably inside the base
        // class before initData runs.
        return R.layout.activity_my_dynamic;
    }

    @Override
    protected View getImmersionView() {
        // The toolbar is the view handed to the base class for the immersive status-bar treatment.
        // Its background alpha is also driven by the scroll listener below.
        return toolbar;
    }

    @Override
    protected boolean isEventBusEnabled() {
        // Returning true opts this activity into event delivery, which is how onEventBusCome
        // receives the background-image update.
        return true;
    }

    @Override
    public void onEventBusCome(EventMessage message) {
        // Only code 1028 is handled, and every other code is ignored. Its data must be a String
        // image address, because it is cast directly and loaded into the header background with a
        // corner radius of 0.
        switch (message.getCode()) {
            case 1028://更新背景图
                GlideLoader.loadRoundedFromString(MyDynamicActivity.this, (String) message.getData(), iv_head_bg, 0);
                break;
        }
    }

    @Override
    protected void initData() {
        // Must come first: every load method called below uses apiService.
        retrofit = RetrofitProvider.getRetrofit();
        apiService = retrofit.create(ApiService.class);

        // Posts are stacked vertically, with a divider in the line color sized from 0 and 10dp
        // between items.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DefaultItemDecoration(getResources().getColor(R.color.line), 0, DensityUtils.dpToPx(this, 10.0F)));
        // With no stored id this becomes "-1". A visitor who is not logged in therefore never
        // matches a real targetUserId, and sees someone else's profile controls.
        currentUserId = PreferenceUtils.getString(this, "userId", "-1");
        //加密代码
        Random random = new Random();
        // nextInt(length) yields 0 to length-1, so the table must hold at least one entry or
        // nextInt throws IllegalArgumentException. The chosen index stays fixed for the life of
        // this activity.
        randomIndex = random.nextInt(MainActivity.hashTable.length);
        // Computed once per activity launch. If the stored user id changes while the page is open,
        // this digest still reflects the old id.
        secret = EncryptUtils.encrypt(currentUserId + MainActivity.hashTable[randomIndex]);

        // Started before the profile and post requests. Until its response lands, teamMembers is
        // empty and every team click opens the public TeamDetailActivity.
        loadTeamMembers();

        // The extra must be present: equals is called on it directly here and in the scroll
        // listener, so a missing extra throws NullPointerException.
        targetUserId = getIntent().getStringExtra("operUserId");
        fromSource = getIntent().getStringExtra("from");
        // Only on the viewer's own page do the edit-profile and upload shortcuts appear.
        if (targetUserId.equals(currentUserId)) {
            apply.setVisibility(View.VISIBLE);
            iv_upload_video.setVisibility(View.VISIBLE);
        } else {
            apply.setVisibility(View.GONE);
            iv_upload_video.setVisibility(View.GONE);
        }
        // The profile and first-page requests run in parallel with no ordering between them. Each
        // one updates its own views when it returns.
        loadUserInfo();
        loadVideoList();

        // Fades the toolbar in as the header scrolls away and swaps the back arrow tint, so it
        // stays visible against the header image or the white bar.
        scrollView.setScrollViewListener(new StickHeaderScrollView.OnScrollChangedListener() {
            @RequiresApi(api = 26)
            @Override
            public void onScrollChanged(ScrollView scrollView, int x, int y, int oldX, int oldY) {
                // Three bands of scroll offset: 1 to 78dp fades in, exactly 0 is fully
                // transparent, and anything beyond 78dp is fully opaque.
                if (y > 0 && y <= DensityUtils.dpToPx(MyDynamicActivity.this, 78.0F)) {
                    ll_toolbar.setVisibility(View.VISIBLE);
                    btn_back.setColorFilter(getResources().getColor(R.color.black));
                    // Linear opacity over the first 78dp. For example, if 78dp is 234px, then y =
                    // 117 gives 117 / 234 × 255 = 127.5, which truncates to 127, or roughly half
                    // opaque.
                    int alpha = (int) (((float) y) / DensityUtils.dpToPx(MyDynamicActivity.this, 78.0F) * 255);
                    toolbar.setBackgroundColor(Color.argb(alpha, 255, 255, 255));
                    // The small toolbar follow button stays hidden while the large header button
                    // is still partly on screen.
                    head_attention.setVisibility(View.GONE);
                } else if (y == 0) {
                    // At the top the toolbar becomes transparent and the white arrow shows over
                    // the header image.
                    toolbar.setBackgroundColor(Color.argb(0, 255, 255, 255));
                    ll_toolbar.setVisibility(View.GONE);
                    btn_back.setColorFilter(getResources().getColor(R.color.white));
                    head_attention.setVisibility(View.GONE);
                } else {
                    // Past 78dp the header is scrolled out, so the toolbar is solid white and
                    // carries the name row.
                    toolbar.setBackgroundColor(Color.argb(255, 255, 255, 255));
                    ll_toolbar.setVisibility(View.VISIBLE);
                    btn_back.setColorFilter(getResources().getColor(R.color.black));
                    // The follow button in the toolbar appears only on another user's page. Its
                    // enabled state and icon come from updateAttentionButton.
                    if (!targetUserId.equals(currentUserId)) {
                        head_attention.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        // Zero finish duration makes the header and footer collapse immediately when finish is
        // called.
        footer.setFinishDuration(0);
        header.setFinishDuration(0);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@android.support.annotation.NonNull final RefreshLayout layout) {
                // Resets paging so the next load-more asks for page 2 after the fresh first page.
                pageNo = 1;
                loadUserInfo();
                loadVideoList();
                // The spinner is closed straight away, not when the two requests return. The list
                // and header update later in their callbacks.
                layout.finishRefresh(true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@android.support.annotation.NonNull final RefreshLayout layout) {
                // With no adapter, page 1 never produced items. Load-more then retries page 1
                // instead of advancing pageNo.
                if (topicAdapter == null) {
                    loadVideoList();
                    layout.finishLoadMore(true);
                    return;
                }
                // Incremented before the request so the map carries the new page. Each failure
                // path below undoes the increment, so pageNo only moves past pages that actually
                // arrived.
                pageNo++;
                // Same parameters as loadVideoList except pageNo, so each appended page continues
                // the same listing.
                HashMap<String, Object> map = new HashMap<String, Object>();
                map.put("operType", 1);
                // Reads the same "userId" preference as currentUserId through the context-free
                // overload, and falls back to the same "-1" when it is unset.
                map.put("userId", PreferenceUtils.getString("userId", "-1"));
                map.put("operUserId", targetUserId);
                map.put("orderType", 2);
                map.put("pageNo", pageNo);
                apiService.getThemeMoments(map).enqueue(new Callback<TeamVideoBean>() {
                    @Override
                    public void onResponse(Call<TeamVideoBean> call, Response<TeamVideoBean> response) {
                        TeamVideoBean bean = response.body();
                        if (bean != null && bean.isSuccess()) {
                            List<TeamVideoBean.ResultBean> result = bean.getResult();
                            // An empty or null page adds nothing but keeps the advanced pageNo. A
                            // later load-more therefore asks for the page after it.
                            if (videoList != null && result != null) {
                                videoList.addAll(result);
                                if (topicAdapter != null) {
                                    topicAdapter.notifyDataSetChanged();
                                }
                            }
                        } else {
                            // A response that is not successful rolls the counter back. For
                            // example, page 3 is requested, the server refuses, and pageNo returns
                            // to 2, so the next attempt asks for 3 again.
                            pageNo--;
                        }
                        layout.finishLoadMore(true);
                    }

                    @Override
                    public void onFailure(Call<TeamVideoBean> call, Throwable t) {
                        pageNo--;
                        // A network failure also rolls back pageNo, and the footer is closed with
                        // a failure flag.
                        layout.finishLoadMore(false);
                    }
                });
            }
        });

        //重力感应
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        //重力感应监听者
        sensorListener = new JCVideoPlayer.JCAutoFullscreenListener();
    }

    @Override
    protected void onResume() {
        // Re-registers on every resume because onPause unregisters. Normal delay is enough for
        // detecting orientation.
        super.onResume();
        //屏幕旋转
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        sensorManager.registerListener(sensorListener, sensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    /**
     * Fetches the viewed user's public profile from the viewer's perspective. Both ids are sent so
     * the response can include the follow relation in getIsAttention.
     */
    private void loadUserInfo() {
        apiService.getUserForShow(targetUserId, currentUserId).enqueue(new Callback<UserBean>() {
            @Override
            public void onResponse(Call<UserBean> call, Response<UserBean> response) {
                UserBean bean = response.body();
                if (bean != null && bean.isSuccess()) {
                    final UserBean.ResultBean user = bean.getResult();
                    // Skips all view work when the activity is already finishing, because Glide
                    // cannot start a load for a finishing activity.
                    if (!isFinishing()) {
                        // The same photo path feeds both the large header avatar and the small
                        // toolbar avatar.
                        Glide.with(MyDynamicActivity.this).load(ApiUrls.imageBaseUrl + user.getPhotoPath()).into(cImageView);
                        Glide.with(MyDynamicActivity.this).load(ApiUrls.imageBaseUrl + user.getPhotoPath()).into(head_cImageView);
                        user_name.setText(user.getChName());
                        head_name.setText(user.getChName());
                        // Counts are numbers, so concatenating an empty string turns them into
                        // text for setText.
                        attention_num.setText(user.getAttentionNum() + "");
                        fans_num.setText(user.getFansNum() + "");
                        // When both region fields are empty, the line falls back to the
                        // unknown-region text. Otherwise each missing part becomes an empty
                        // string, so a city-only user gets the sex label, a bar, a blank and the
                        // city.
                        if (TextUtils.isEmpty(user.getProvinceName()) && TextUtils.isEmpty(user.getCityName())) {
                            // A sex value of 1 chooses the first label, and any other value,
                            // including 0, chooses the second.
                            topic_read.setText((user.getSex() == 1 ? "男" : "女") + " | 未知地区");
                        } else {
                            topic_read.setText((user.getSex() == 1 ? "男" : "女") + " | " + (TextUtils.isEmpty(user.getProvinceName()) ? "" : user.getProvinceName()) + " " + (TextUtils.isEmpty(user.getCityName()) ? "" : user.getCityName()));
                        }
                        // An empty company leaves whatever text the layout or an earlier load
                        // already put there. It is not cleared.
                        if (!TextUtils.isEmpty(user.getCompany())) {
                            user_disc.setText(user.getCompany());
                        }

                        // Stores the server's follow state before redrawing, because the click
                        // handler reads attentionState to pick follow or unfollow.
                        attentionState = user.getIsAttention();
                        updateAttentionButton();

                        // Posted so it runs after the header has been laid out. Before layout,
                        // getHeight would return 0 and collapse the background and shadow.
                        rl_head.post(new Runnable() {
                            @Override
                            public void run() {
                                // 背景图和阴影的高度与头部一致
                                RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) iv_head_bg.getLayoutParams();
                                int height = rl_head.getHeight();
                                rl.height = height;
                                iv_head_bg.setLayoutParams(rl);

                                // The background image loads only after its height is fixed, with
                                // a corner radius of 4.
                                GlideLoader.loadRoundedFromString(MyDynamicActivity.this, ApiUrls.imageBaseUrl + user.getHomeImage(), iv_head_bg, 4);

                                // The shadow overlay gets the same height as the header, so it
                                // covers the background image exactly.
                                RelativeLayout.LayoutParams rl1 = (RelativeLayout.LayoutParams) shadow.getLayoutParams();
                                int height1 = rl_head.getHeight();
                                rl1.height = height1;
                                shadow.setLayoutParams(rl1);
                            }
                        });
                    }
                }
            }

            @Override
            public void onFailure(Call<UserBean> call, Throwable t) {
                // Network failures surface only as a toast, and the header keeps its previous
                // contents.
                ToastUtil.showToast(MyDynamicActivity.this, "当前网络不可用，请检查您的网络设置");
            }
        });
    }

    /**
     * Keeps the two follow buttons, header and toolbar, in step with attentionState. The toolbar
     * button's visibility is left to the scroll listener, except on the viewer's own page where
     * both are hidden.
     */
    private void updateAttentionButton() {
        if (targetUserId.equals(currentUserId)) {
            attention.setVisibility(View.GONE);
            head_attention.setVisibility(View.GONE);
        } else {
            switch (attentionState) {
                // States 0 and 3 both mean not followed, so the follow icon is shown and clicks
                // are allowed.
                case 0:
                case 3:
                    attention.setVisibility(View.VISIBLE);
                    attention.setImageResource(R.drawable.dynamic_attention);
                    attention.setEnabled(true);
                    head_attention.setImageResource(R.drawable.head_dynamic_attention);
                    head_attention.setEnabled(true);
                    break;
                // States 1 and 2 both mean followed, so the already-followed icon is shown. A
                // click opens the unfollow confirmation.
                case 1:
                case 2:
                    attention.setVisibility(View.VISIBLE);
                    attention.setImageResource(R.drawable.dynamic_already_attention);
                    attention.setEnabled(true);
                    head_attention.setImageResource(R.drawable.head_dynamic_already_attention);
                    head_attention.setEnabled(true);
                    break;
                // Any other state shows the follow icon but disables both buttons, so Click is
                // never reached with an unknown state.
                default:
                    attention.setVisibility(View.VISIBLE);
                    attention.setImageResource(R.drawable.dynamic_attention);
                    attention.setEnabled(false);
                    head_attention.setImageResource(R.drawable.head_dynamic_attention);
                    head_attention.setEnabled(false);
                    break;
            }
        }
    }

    /**
     * Always requests page 1 and replaces videoList with the result. pageNo is left for the caller
     * to reset, which refresh does before calling this.
     */
    private void loadVideoList() {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("operType", 1);
        map.put("userId", PreferenceUtils.getString("userId", "-1"));
        map.put("operUserId", targetUserId);
        map.put("orderType", 2);
        map.put("pageNo", 1);
        //获取动态
        apiService.getThemeMoments(map).enqueue(new Callback<TeamVideoBean>() {
            @Override
            public void onResponse(Call<TeamVideoBean> call, Response<TeamVideoBean> response) {
                TeamVideoBean bean = response.body();
                if (bean != null && bean.isSuccess()) {
                    // The response list becomes the new backing list, which is why the later
                    // listeners read videoList through the field. A successful response with a
                    // null result would throw on size().
                    videoList = bean.getResult();
                    if (videoList.size() > 0) {
                        if (!isFinishing()) {
                            // A fresh adapter is built each time page 1 returns items, in display
                            // mode 1. All post interactions are handled by the listener attached
                            // below.
                            topicAdapter = new NewTopicAdapter(MyDynamicActivity.this, videoList, 1);
                            topicAdapter.setListener(new NewTopicAdapter.OnTopicActionListener() {
                                @Override
                                public void onItemClick(View view, int position) {
                                    // Opens the post's detail screen with scroll set to true, the
                                    // same target the comment button uses.
                                    Intent intent = new Intent(MyDynamicActivity.this, DynamicDetailActivity.class);
                                    intent.putExtra("id", videoList.get(position).getId() + "");
                                    intent.putExtra("scroll", true);
                                    startActivity(intent);
                                }

                                @Override
                                public void onItemHolderClick(NewTopicAdapter.Style1Holder holder, int position) {
                                }

                                @Override
                                public void onUserClick(View view, int position) {

                                }

                                @Override
                                public void onLikeClick(final NewTopicAdapter.Style1Holder holder, final int position) {
                                    // Likes and votes require login. checkLogin returns false when
                                    // the user is not logged in, and its second argument is passed
                                    // as true.
                                    if (!LoginGuard.checkLogin(MyDynamicActivity.this, true)) {
                                        return;
                                    }
                                    final TeamVideoBean.ResultBean video = videoList.get(position);
                                    // Posts with canVote equal to 1 take the two-step vote path.
                                    // All others toggle a like depending on isClickGood.
                                    if (video.getCanVote() == 1) {
                                        // First request of a vote: the server returns a string
                                        // that must be folded into the vote's signature. Both the
                                        // fixed randomIndex and the field secret are sent.
                                        apiService.getCommonString(currentUserId, 2, randomIndex, secret).enqueue(new Callback<CheckVerificatonBean>() {
                                            @Override
                                            public void onResponse(Call<CheckVerificatonBean> call, Response<CheckVerificatonBean> response) {
                                                CheckVerificatonBean bean = response.body();
                                                if (bean != null && bean.isSuccess()) {
                                                    final String result = bean.getResult();
                                                    // Signs this vote from the team id, the server
                                                    // string and the table entry at randomIndex. This
                                                    // local value shadows the field secret for this call
                                                    // only.
                                                    final String secret = EncryptUtils.encrypt(video.getTeamId() + result + MainActivity.hashTable[randomIndex]);
                                                    apiService.voteForTeamVideo(video.getTeamId(), video.getId() + "", currentUserId, randomIndex, secret).enqueue(new Callback<VoteBean>() {
                                                        @Override
                                                        public void onResponse(Call<VoteBean> call, Response<VoteBean> response) {
                                                            VoteBean bean = response.body();
                                                            if (bean != null && bean.isSuccess()) {
                                                                VoteBean.ResultBean result = bean.getResult();
                                                                // Without ad info the method returns before building
                                                                // the popup. On this path neither the popup nor the
                                                                // on-screen vote count is updated, even when the
                                                                // vote was accepted.
                                                                final VoteBean.ResultBean.AdvInfoBean advInfo = result.getAdvInfo();
                                                                if (advInfo == null) {
                                                                    return;
                                                                }
                                                                View popupView = getLayoutInflater().inflate(R.layout.popu_view_vote_success, null);
                                                                //投票成功
                                                                final CircleImageView circleImageView = (CircleImageView) popupView.findViewById(R.id.circleImageView);
                                                                // Shows the viewer's own avatar from the stored
                                                                // photo path. The fallback image is used if loading
                                                                // fails.
                                                                Glide.with(MyDynamicActivity.this).load(ApiUrls.imageBaseUrl + PreferenceUtils.getString("photoPath", ""))
                                                                        .error(R.drawable.head_portrait)
                                                                        .into(circleImageView);
                                                                ImageView help_vote = (ImageView) popupView.findViewById(R.id.help_vote);
                                                                // Opens a share sheet that invites others to vote.
                                                                // It sits above the vote popup, so both are
                                                                // dismissed when a share option or cancel is picked.
                                                                help_vote.setOnClickListener(new View.OnClickListener() {
                                                                    @Override
                                                                    public void onClick(View view) {
                                                                        ShareBoardConfig config = new ShareBoardConfig();
                                                                        config.setTitleVisibility(false);
                                                                        config.setIndicatorVisibility(false);
                                                                        UMImage image = new UMImage(MyDynamicActivity.this, R.mipmap.ic_launcher);

                                                                        // The link carries the viewer id, the ad's id as
                                                                        // teamId, randomIndex and the field-level secret,
                                                                        // not the per-vote one. The acntype value is fixed
                                                                        // at 2.
                                                                        webShareMedia = new UMWeb(ApiUrls.apiBaseUrl + "/invitation/canvassing.html" + "?userId=" + currentUserId + "&teamId=" + advInfo.getId() + "&index=" + randomIndex + "&secret=" + MyDynamicActivity.this.secret + "&acntype=" + 2);
                                                                        webShareMedia.setTitle(CheerMessages.randomVote());
                                                                        webShareMedia.setThumb(image);
                                                                        webShareMedia.setDescription(CheerMessages.pkSlogan);
                                                                        //分享裸UI
                                                                        View contentView = getLayoutInflater().inflate(R.layout.popu_view_my_share, null);
                                                                        ImageView weixin_share = (ImageView) contentView.findViewById(R.id.weixin_share);
                                                                        weixin_share.setOnClickListener(new View.OnClickListener() {
                                                                            @Override
                                                                            public void onClick(View view) {
                                                                                // Both popups close before the share starts, so the
                                                                                // vote popup does not remain behind the share
                                                                                // screen.
                                                                                sharePopup.dismiss();
                                                                                popupWindow.dismiss();
                                                                                new ShareAction(MyDynamicActivity.this).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(webShareMedia).setCallback(shareListener).share();
                                                                            }
                                                                        });
                                                                        ImageView weixin_circle_share = (ImageView) contentView.findViewById(R.id.weixin_circle_share);
                                                                        weixin_circle_share.setOnClickListener(new View.OnClickListener() {
                                                                            @Override
                                                                            public void onClick(View view) {
                                                                                sharePopup.dismiss();
                                                                                popupWindow.dismiss();
                                                                                new ShareAction(MyDynamicActivity.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(webShareMedia).setCallback(shareListener).share();
                                                                            }
                                                                        });
                                                                        TextView cancel = (TextView) contentView.findViewById(R.id.cancel);
                                                                        cancel.setOnClickListener(new View.OnClickListener() {
                                                                            @Override
                                                                            public void onClick(View view) {
                                                                                sharePopup.dismiss();
                                                                                popupWindow.dismiss();
                                                                            }
                                                                        });
                                                                        // Full-screen popup with a translucent dark
                                                                        // background. Because it is focusable and touchable
                                                                        // outside, back or a tap outside closes it.
                                                                        sharePopup = new PopupWindow(contentView, WindowManager.LayoutParams.MATCH_PARENT,
                                                                                WindowManager.LayoutParams.MATCH_PARENT);
                                                                        sharePopup.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#66000000")));
                                                                        sharePopup.setFocusable(true);
                                                                        sharePopup.setOutsideTouchable(true);
                                                                        sharePopup.update();
                                                                        sharePopup.showAtLocation(rl_root, Gravity.CENTER, 0, 0);
                                                                    }
                                                                });

                                                                TextView team_name = (TextView) popupView.findViewById(R.id.team_name);
                                                                TextView text1 = (TextView) popupView.findViewById(R.id.text1);
                                                                TextView text2 = (TextView) popupView.findViewById(R.id.text2);
                                                                // voteSuccess is compared as the string "1". Any
                                                                // other value hides the team name and second line
                                                                // and shows the server's message instead.
                                                                if ("1".equals(result.getVoteSuccess())) {
                                                                    team_name.setText(video.getTeamName());
                                                                    // The count goes up by one only locally. It matches
                                                                    // the server's count only until the next reload.
                                                                    videoList.get(position).setVoteCnt(videoList.get(position).getVoteCnt() + 1);
                                                                    holder.tv_like.setText(videoList.get(position).getVoteCnt() + "");
                                                                } else {
                                                                    team_name.setVisibility(View.GONE);
                                                                    text2.setVisibility(View.GONE);
                                                                    text1.setText(result.getMessage());
                                                                }
                                                                ImageView imageView = (ImageView) popupView.findViewById(R.id.image_view);
                                                                Glide.with(MyDynamicActivity.this).load(ApiUrls.imageBaseUrl + advInfo.getPicturePath()).into(imageView);
                                                                imageView.setOnClickListener(new View.OnClickListener() {
                                                                    @Override
                                                                    public void onClick(View v) {
                                                                        // The ad image opens its link in PromotionalActivity
                                                                        // and closes the vote popup.
                                                                        Intent intent = new Intent(MyDynamicActivity.this, PromotionalActivity.class);
                                                                        intent.putExtra("url", advInfo.getAdvUrl());
                                                                        startActivity(intent);
                                                                        popupWindow.dismiss();
                                                                    }
                                                                });
                                                                ImageView close = (ImageView) popupView.findViewById(R.id.close);
                                                                close.setOnClickListener(new View.OnClickListener() {
                                                                    @Override
                                                                    public void onClick(View view) {
                                                                        popupWindow.dismiss();
                                                                    }
                                                                });
                                                                // Assigned to the shared popupWindow field,
                                                                // replacing any earlier preview or vote popup
                                                                // reference before it is shown.
                                                                popupWindow = new PopupWindow(popupView, WindowManager.LayoutParams.MATCH_PARENT,
                                                                        WindowManager.LayoutParams.MATCH_PARENT);
                                                                popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#66000000")));
                                                                popupWindow.setFocusable(true);
                                                                popupWindow.setOutsideTouchable(true);
                                                                popupWindow.update();
                                                                popupWindow.showAtLocation(rl_root, Gravity.CENTER, 0, 0);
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
                                        //点赞或取消赞
                                        if (video.getIsClickGood() == 0) {//没赞就点赞
                                            // The like request sends the post id and viewer id. UI
                                            // changes wait for a successful response, so a failed
                                            // request leaves the icon and count as they were.
                                            HashMap<String, Object> arg = new HashMap<String, Object>();
                                            arg.put("momentsId", video.getId());
                                            arg.put("userId", currentUserId);
                                            apiService.addClickGood(arg).enqueue(new Callback<RequestFailBean>() {
                                                @Override
                                                public void onResponse(Call<RequestFailBean> call, Response<RequestFailBean> response) {
                                                    RequestFailBean bean = response.body();
                                                    if (bean != null && bean.isSuccess()) {
                                                        // Both axes pulse together from 1 to 1.5, then 0.8,
                                                        // then back to 1 over 1000 ms, giving a bounce on
                                                        // the like icon.
                                                        ObjectAnimator oa1 = ObjectAnimator.ofFloat(holder.iv_like, "scaleX", 1f, 1.5f, 0.8f, 1f);
                                                        ObjectAnimator oa2 = ObjectAnimator.ofFloat(holder.iv_like, "scaleY", 1f, 1.5f, 0.8f, 1f);
                                                        AnimatorSet animSet = new AnimatorSet();
                                                        animSet.play(oa1).with(oa2);
                                                        animSet.setDuration(1000);
                                                        animSet.start();
                                                        // Local state is updated to match the server, so a
                                                        // second tap on the same item takes the cancel
                                                        // branch.
                                                        videoList.get(position).setIsClickGood(1);
                                                        videoList.get(position).setGoodCnt(videoList.get(position).getGoodCnt() + 1);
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
                                        } else {//已经赞了就取消
                                            // Unlike mirrors the like call with cancelClickGood.
                                            // Again, nothing changes locally unless the server
                                            // confirms.
                                            HashMap<String, Object> arg = new HashMap<String, Object>();
                                            arg.put("momentsId", video.getId());
                                            arg.put("userId", currentUserId);
                                            apiService.cancelClickGood(arg).enqueue(new Callback<RequestFailBean>() {
                                                @Override
                                                public void onResponse(Call<RequestFailBean> call, Response<RequestFailBean> response) {
                                                    RequestFailBean bean = response.body();
                                                    if (bean != null && bean.isSuccess()) {
                                                        videoList.get(position).setIsClickGood(0);
                                                        // The count drops by one. When it reaches zero the
                                                        // label text replaces the number, for example 1 like
                                                        // cancelled gives 0, which shows the label instead
                                                        // of "0".
                                                        videoList.get(position).setGoodCnt(videoList.get(position).getGoodCnt() - 1);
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

                                @Override
                                public void onCommentClick(View view, int position) {
                                    // Comments are read on the detail screen, so this opens it
                                    // exactly as an item click does.
                                    Intent intent = new Intent(MyDynamicActivity.this, DynamicDetailActivity.class);
                                    intent.putExtra("id", videoList.get(position).getId() + "");
                                    intent.putExtra("scroll", true);
                                    startActivity(intent);
                                }

                                @Override
                                public void onShareClick(final NewTopicAdapter.Style1Holder holder, final int position) {
                                    ShareBoardConfig config = new ShareBoardConfig();
                                    config.setTitleVisibility(false);
                                    config.setIndicatorVisibility(false);
                                    UMImage image = new UMImage(MyDynamicActivity.this, R.mipmap.ic_launcher);

                                    // Share link built from the post id. The title embeds the
                                    // author's display name.
                                    final UMWeb web = new UMWeb(ApiUrls.apiBaseUrl + "/invitation/groundShare/comment.html?id=" + videoList.get(position).getId());
                                    web.setTitle("嗨，@" + videoList.get(position).getUserChName() + "发了一个超有趣的动态，快来看看！");
                                    web.setThumb(image);
                                    // With no description on the post, a fixed promotional line is
                                    // used. Otherwise the text currently shown in the holder is
                                    // shared.
                                    if (TextUtils.isEmpty(videoList.get(position).getVideoDisc())) {
                                        web.setDescription("更多关于运动的那些新鲜事，快来操场围观！");
                                    } else {
                                        web.setDescription(holder.disc.getText().toString());
                                    }
                                    //分享裸UI
                                    View contentView = getLayoutInflater().inflate(R.layout.popu_view_my_share, null);
                                    ImageView weixin_share = (ImageView) contentView.findViewById(R.id.weixin_share);
                                    weixin_share.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // The sheet closes first. The share-count request and
                                            // the share itself then start independently, so the
                                            // share happens even if counting fails.
                                            sharePopup.dismiss();
                                            // Type 7 reports a share for this post. The visible
                                            // counter rises by one only when the server accepts
                                            // it.
                                            apiService.addNewsReadCount(videoList.get(position).getId() + "", 7).enqueue(new Callback<RequestFailBean>() {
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
                                            // Uses the shared shareListener, which stays silent
                                            // for this platform's results.
                                            new ShareAction(MyDynamicActivity.this).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(web).setCallback(shareListener).share();
                                        }
                                    });
                                    ImageView weixin_circle_share = (ImageView) contentView.findViewById(R.id.weixin_circle_share);
                                    weixin_circle_share.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            sharePopup.dismiss();
                                            // Same share-count reporting as the first share
                                            // button, for the second platform.
                                            apiService.addNewsReadCount(videoList.get(position).getId() + "", 7).enqueue(new Callback<RequestFailBean>() {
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
                                            new ShareAction(MyDynamicActivity.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(web).setCallback(shareListener).share();
                                        }
                                    });
                                    TextView cancel = (TextView) contentView.findViewById(R.id.cancel);
                                    cancel.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // Cancel only closes this sheet. No count is sent.
                                            sharePopup.dismiss();
                                        }
                                    });
                                    sharePopup = new PopupWindow(contentView, WindowManager.LayoutParams.MATCH_PARENT,
                                            WindowManager.LayoutParams.MATCH_PARENT);
                                    sharePopup.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#66000000")));
                                    sharePopup.setFocusable(true);
                                    sharePopup.setOutsideTouchable(true);
                                    sharePopup.update();
                                    sharePopup.showAtLocation(rl_root, Gravity.CENTER, 0, 0);
                                }

                                @Override
                                public void onImageClick(int position, int imageIndex) {
                                    // Full-screen pager over the post's images, opened at the
                                    // tapped image index.
                                    View popupView = getLayoutInflater().inflate(R.layout.popup_preview, null);
                                    ViewPager viewPager = (ViewPager) popupView.findViewById(R.id.viewpager);
                                    viewPager.setAdapter(new PreviewPagerAdapter2(MyDynamicActivity.this, videoList.get(position).getTeamImageList()));
                                    viewPager.setCurrentItem(imageIndex);
                                    // A tap on the pager closes whatever popupWindow currently
                                    // holds, which is this preview.
                                    viewPager.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (popupWindow != null) {
                                                popupWindow.dismiss();
                                            }
                                        }
                                    });
                                    popupWindow = new PopupWindow(popupView, WindowManager.LayoutParams.MATCH_PARENT,
                                            WindowManager.LayoutParams.MATCH_PARENT);
                                    // Solid black background for viewing images, unlike the
                                    // translucent background of the other popups.
                                    popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#000000")));
                                    popupWindow.setFocusable(true);
                                    popupWindow.setOutsideTouchable(true);
                                    popupWindow.update();
                                    popupWindow.showAtLocation(rl_root, Gravity.CENTER, 0, 0);
                                    // Type 4 reports an image view. The response is ignored, so
                                    // the preview does not depend on it.
                                    apiService.addNewsReadCount(videoList.get(position).getId() + "", 4).enqueue(new Callback<RequestFailBean>() {
                                        @Override
                                        public void onResponse(Call<RequestFailBean> call, Response<RequestFailBean> response) {
                                        }

                                        @Override
                                        public void onFailure(Call<RequestFailBean> call, Throwable t) {
                                        }
                                    });
                                }

                                @Override
                                public void onDeleteClick(View view, final int position) {
                                    // Deletion asks for confirmation first. Both buttons dismiss
                                    // the dialog, and only confirm continues.
                                    new CommomDialog(MyDynamicActivity.this, R.style.Dialog, "确定删除吗？", new CommomDialog.DialogClickListener() {
                                        @Override
                                        public void onClick(Dialog dialog, boolean confirm) {
                                            if (confirm) {
                                                dialog.dismiss();
                                                // The post is captured at confirm time. The later
                                                // remove still uses the position from the click, so
                                                // both assume the list has not shifted meanwhile.
                                                final TeamVideoBean.ResultBean videoInfo = videoList.get(position);
                                                //加密代码
                                                apiService.getCommonString(currentUserId, 2, randomIndex, secret).enqueue(new Callback<CheckVerificatonBean>() {
                                                    @Override
                                                    public void onResponse(Call<CheckVerificatonBean> call, Response<CheckVerificatonBean> response) {
                                                        CheckVerificatonBean bean = response.body();
                                                        if (bean != null && bean.isSuccess()) {
                                                            String result = bean.getResult();
                                                            // The delete is signed over the post id, the server
                                                            // string and the same table entry, shadowing the
                                                            // field secret locally.
                                                            String secret = EncryptUtils.encrypt(videoInfo.getId() + result + MainActivity.hashTable[randomIndex]);

                                                            // Type 1 posts send a null video name, and other
                                                            // types send their stored name. Both send 0 as the
                                                            // fourth argument, the same call used for editing.
                                                            if (videoInfo.getType() == 1) {
                                                                deleteCall = apiService.updateTeamVideo(currentUserId, videoInfo.getId(), null, 0, randomIndex, secret);
                                                            } else {
                                                                deleteCall = apiService.updateTeamVideo(currentUserId, videoInfo.getId(), videoInfo.getVideoName(), 0, randomIndex, secret);
                                                            }
                                                            deleteCall.enqueue(new Callback<CheckVerificatonBean>() {
                                                                @Override
                                                                public void onResponse(Call<CheckVerificatonBean> call, Response<CheckVerificatonBean> response) {
                                                                    CheckVerificatonBean bean = response.body();
                                                                    if (bean != null && bean.isSuccess()) {
                                                                        // Removes the entry and redraws the whole list once
                                                                        // the server confirms the delete.
                                                                        videoList.remove(position);
                                                                        if (topicAdapter != null) {
                                                                            topicAdapter.notifyDataSetChanged();
                                                                        }
                                                                        // Deleting the last post switches to the empty view.
                                                                        // This path is only reachable on the viewer's own
                                                                        // posts.
                                                                        if (videoList.size() == 0) {
                                                                            rl_no_data.setVisibility(View.VISIBLE);
                                                                            recyclerView.setVisibility(View.GONE);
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

                                @Override
                                public void onTeamClick(View view, int position) {
                                    // Reset before scanning. The loop has no break, so it checks
                                    // every membership and the flag ends true if any team id
                                    // matches.
                                    isTeamMember = false;
                                    int teamId = videoList.get(position).getTeamId();
                                    for (TeamMemberBean.ResultBean member : teamMembers) {
                                        if (member.getTeamId() == teamId) {
                                            isTeamMember = true;
                                        }
                                    }
                                    if (!isTeamMember) {
                                        // Non-members open the public team page, with the id
                                        // passed as a string.
                                        TeamDetailActivity.start(MyDynamicActivity.this, teamId + "");
                                    } else {
                                        // Members open their own team screen, with the id passed
                                        // as an int extra.
                                        Intent intent = new Intent(MyDynamicActivity.this, MyTeamActivity.class);
                                        intent.putExtra("teamId", teamId);
                                        startActivity(intent);
                                    }
                                }

                                @Override
                                public void onAttentionClick(final NewTopicAdapter.Style1Holder holder, int position) {
                                    // Following a post's author requires login, the same as likes.
                                    if (!LoginGuard.checkLogin(MyDynamicActivity.this, true)) {
                                        return;
                                    }
                                    // Always sends 1, meaning follow. This list button cannot
                                    // unfollow.
                                    apiService.addOrEditAttention(currentUserId, videoList.get(position).getOperUserId(), 1).enqueue(new Callback<AttentionResultBean>() {
                                        @Override
                                        public void onResponse(Call<AttentionResultBean> call, Response<AttentionResultBean> response) {
                                            AttentionResultBean bean = response.body();
                                            if (bean != null && bean.isSuccess()) {
                                                AttentionResultBean.ResultBean result = bean.getResult();
                                                if (result != null) {
                                                    String isAttention = result.getIsAttention();
                                                    if (!TextUtils.isEmpty(isAttention)) {
                                                        // Result "1" shows followed and "2" shows the
                                                        // mutual-follow icon, and both disable the button.
                                                        // Any other value leaves the button unchanged.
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
                            });
                            recyclerView.setAdapter(topicAdapter);
                            rl_no_data.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (targetUserId.equals(currentUserId)) {
                            rl_no_data.setVisibility(View.VISIBLE);
                        } else {
                            rl_no_data.setVisibility(View.GONE);
                        }
                        recyclerView.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(Call<TeamVideoBean> call, Throwable t) {
                ToastUtil.showToast(MyDynamicActivity.this, "当前网络不可用，请检查您的网络设置");
            }
        });
    }

    private void loadTeamMembers() {
        apiService.getTeamMemberList("", currentUserId, "0", 1, 1).enqueue(new Callback<TeamMemberBean>() {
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
     * One ButterKnife handler for all header buttons. It dispatches on the clicked view's id.
     */
    @OnClick({R.id.rl_back, R.id.upload, R.id.attention, R.id.head_attention, R.id.ll_fans, R.id.ll_attention, R.id.apply, R.id.iv_upload_video})
    void Click(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.attention:
            case R.id.head_attention:
                // Chooses follow or unfollow from the last known state. Unknown states fall
                // through and do nothing, but their buttons are already disabled.
                switch (attentionState) {
                    case 0:
                    case 3://未关注
                        // targetUserId must be a numeric string here, otherwise Integer.valueOf
                        // throws NumberFormatException. The third argument 1 requests a follow.
                        apiService.addOrEditAttention(currentUserId, Integer.valueOf(targetUserId), 1).enqueue(new Callback<AttentionResultBean>() {
                            @Override
                            public void onResponse(Call<AttentionResultBean> call, Response<AttentionResultBean> response) {
                                AttentionResultBean bean = response.body();
                                if (bean != null && bean.isSuccess()) {
                                    AttentionResultBean.ResultBean result = bean.getResult();
                                    if (result != null) {
                                        // The new state comes from the server and must be numeric
                                        // text. The redraw then shows the already-followed icon
                                        // for 1 or 2.
                                        attentionState = Integer.valueOf(result.getIsAttention());
                                        updateAttentionButton();
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Call<AttentionResultBean> call, Throwable t) {
                            }
                        });
                        break;
                    case 1:
                    case 2://已关注
                        // Unfollowing asks for confirmation. Follow does not.
                        new CommomDialog(MyDynamicActivity.this, R.style.Dialog, "确定不再关注Ta了吗？", new CommomDialog.DialogClickListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirm) {
                                if (confirm) {
                                    dialog.dismiss();
                                    // A third argument of 0 requests an unfollow. The returned
                                    // state, typically 0 or 3, switches the buttons back to
                                    // follow.
                                    apiService.addOrEditAttention(currentUserId, Integer.valueOf(targetUserId), 0).enqueue(new Callback<AttentionResultBean>() {
                                        @Override
                                        public void onResponse(Call<AttentionResultBean> call, Response<AttentionResultBean> response) {
                                            AttentionResultBean bean = response.body();
                                            if (bean != null && bean.isSuccess()) {
                                                AttentionResultBean.ResultBean result = bean.getResult();
                                                if (result != null) {
                                                    attentionState = Integer.valueOf(result.getIsAttention());
                                                    updateAttentionButton();
                                                }
                                            }
                                        }

                                        @Override
                                        public void onFailure(Call<AttentionResultBean> call, Throwable t) {
                                        }
                                    });
                                } else {
                                    dialog.dismiss();
                                }
                            }
                        }).setNegativeButton("取消").setPositiveButton("确定").show();
                        break;
                }
                break;
            case R.id.ll_attention:
                // Both list screens receive the viewed user's id, not the viewer's, so they show
                // that user's follows or fans.
                Intent intent = new Intent(MyDynamicActivity.this, AttentionActivity.class);
                intent.putExtra("operUserId", targetUserId);
                startActivity(intent);
                break;
            case R.id.ll_fans:
                Intent intent1 = new Intent(MyDynamicActivity.this, FansActivity.class);
                intent1.putExtra("operUserId", targetUserId);
                startActivity(intent1);
                break;
            case R.id.apply:
                // Profile editing opens with no extras, since the button is only visible on the
                // viewer's own page.
                startActivity(new Intent(MyDynamicActivity.this, PersonalInfoActivity.class));
                break;
            case R.id.upload:
            case R.id.iv_upload_video:
                // Both upload controls open the upload screen with "home" as its origin.
                Intent intent2 = new Intent(MyDynamicActivity.this, UpLoadVideoActivity.class);
                intent2.putExtra("from", "home");
                startActivity(intent2);
                break;
        }
    }

    /**
     * Toasts a result only for platforms other than WEIXIN and WEIXIN_CIRCLE. Those two branches
     * are empty, so shares to them finish with no toast.
     */
    private UMShareListener shareListener = new UMShareListener() {//分享监听
        @Override
        public void onResult(SHARE_MEDIA platform) {
            if (platform == SHARE_MEDIA.WEIXIN) {

            } else if (platform == SHARE_MEDIA.QQ) {
                ToastUtil.showToast(MyDynamicActivity.this, "分享成功", Toast.LENGTH_LONG);
            } else if (platform == SHARE_MEDIA.WEIXIN_CIRCLE) {

            } else if (platform == SHARE_MEDIA.QZONE) {
                ToastUtil.showToast(MyDynamicActivity.this, "分享成功", Toast.LENGTH_LONG);
            } else {
                ToastUtil.showToast(MyDynamicActivity.this, "分享成功", Toast.LENGTH_LONG);
            }

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            if (platform == SHARE_MEDIA.WEIXIN) {

            } else if (platform == SHARE_MEDIA.WEIXIN_CIRCLE) {

            } else {
                ToastUtil.showToast(MyDynamicActivity.this, "分享失败", Toast.LENGTH_LONG);
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            if (platform == SHARE_MEDIA.WEIXIN) {
            } else if (platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
            } else {
                ToastUtil.showToast(MyDynamicActivity.this, "分享取消", Toast.LENGTH_LONG);
            }
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {

        }
    };

    /**
     * When JCVideoPlayer.backPress() returns true, the back press is consumed and the activity stays open.
     */
    @Override
    public void onBackPressed() {
        if (JCVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        // Unregistering stops fullscreen switching while the page is hidden. Releasing all videos
        // stops playback so nothing keeps playing in the background.
        super.onPause();
        //取消重力感应
        sensorManager.unregisterListener(sensorListener);
        //释放jc
        JCVideoPlayer.releaseAllVideos();
    }
}
