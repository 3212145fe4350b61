/*
 * Builds the "mine" tab, which shows the signed-in user's profile, counters, monthly clock-in
 * progress, step count, insurance entry and unread-message badge, and sends each tap to the
 * matching screen. onResume reads userId and phoneNumber from preferences, then asks the server
 * for the login profile, message flag, team membership and clock-in data; each callback writes its
 * results into preferences and updates the views. updateUserInfo draws the header only from those
 * stored values, so every path that changes the profile stores first and then calls it. Step count
 * and insurance config arrive as sticky bus events, and pull-to-refresh repeats the login request.
 */
package com.valletix.sports.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.valletix.sports.InitApplication;
import com.valletix.sports.R;
import com.valletix.sports.activity.AttentionActivity;
import com.valletix.sports.activity.ClockInActivity;
import com.valletix.sports.activity.FansActivity;
import com.valletix.sports.activity.LoginActivity;
import com.valletix.sports.activity.MainActivity;
import com.valletix.sports.activity.MyApplyActivity;
import com.valletix.sports.activity.MyDynamicActivity;
import com.valletix.sports.activity.NewMessageActivity;
import com.valletix.sports.activity.PromotionalActivity;
import com.valletix.sports.activity.SettingActivity;
import com.valletix.sports.activity.UpLoadVideoActivity;
import com.valletix.sports.activity.UserBuyActivity;
import com.valletix.sports.activity.VoteTeamActivity;
import com.valletix.sports.api.ApiService;
import com.valletix.sports.api.ApiUrls;
import com.valletix.sports.base.BaseFragment;
import com.valletix.sports.bean.ClockInBean;
import com.valletix.sports.bean.InsuranceBean;
import com.valletix.sports.bean.IsHasMsgBean;
import com.valletix.sports.bean.LoginResultBean;
import com.valletix.sports.bean.MessageEvent;
import com.valletix.sports.bean.RequestFailBean;
import com.valletix.sports.bean.StepBean;
import com.valletix.sports.bean.TeamMemberBean;
import com.valletix.sports.httplib.callback.ResultCallback;
import com.valletix.sports.request.AccountDataSource;
import com.valletix.sports.request.ActivityDataSource;
import com.valletix.sports.utils.DatabaseUtil;
import com.valletix.sports.utils.DensityUtils;
import com.valletix.sports.utils.LoginGuard;
import com.valletix.sports.utils.PreferenceUtils;
import com.valletix.sports.utils.RetrofitProvider;
import com.valletix.sports.utils.SignUtils;
import com.valletix.sports.utils.StepData;
import com.valletix.sports.utils.ToastUtil;
import com.valletix.sports.utils.UserSession;
import com.valletix.sports.utils.Validator;
import com.valletix.sports.utils.event.EventMessage;
import com.valletix.sports.view.StickHeaderScrollView;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * @ClassName FourFragment
 * @Description 我的
 */
public class FourFragment extends BaseFragment {
    @BindView(R.id.scrollView)
    StickHeaderScrollView scrollView;//双滚动布局－ScrollView
    @BindView(R.id.rl_bg)
    RelativeLayout rl_bg;
    @BindView(R.id.rl_msg)
    RelativeLayout rl_msg;
    @BindView(R.id.msg)
    ImageView msg;//消息
    @BindView(R.id.circle_image)
    CircleImageView circleImage;
    @BindView(R.id.userName) TextView userName;//用户名字即昵称
    @BindView(R.id.time) TextView time;
    @BindView(R.id.iv_gender_flag)
    ImageView iv_gender_flag;
    @BindView(R.id.dynamic_num)
    TextView dynamic_num;//动态
    @BindView(R.id.attention_num)
    TextView attention_num;//关注
    @BindView(R.id.fans_num)
    TextView fans_num;//粉丝
    @BindView(R.id.step_count)
    TextView step_count;
    @BindView(R.id.refresh_step)
    ImageView refresh_step;//刷新步数
    @BindView(R.id.clock_num)
    TextView clock_num;//已打卡次数
    @BindView(R.id.no_clock_num)
    TextView no_clock_num;//未打卡次数
    @BindView(R.id.clock_iv)
    ImageView clock_iv;//已打卡图标
    @BindView(R.id.no_clock_iv)
    ImageView no_clock_iv;//未打卡图标
    @BindView(R.id.progrssbar)
    ProgressBar progrssbar;//进度条
    @BindView(R.id.tv_insurance)
    TextView tv_insurance;//保险文字
    @BindView(R.id.rl_insurance)
    RelativeLayout rl_insurance;
    @BindView(R.id.line3)
    View line3;
    @BindView(R.id.my_clock_month_complete)
    ImageView my_clock_month_complete;

    /**
     * Red badge attached to the message icon; created in setupLayout, so loadMessageCount's
     * callbacks depend on initViews having run first.
     */
    private Badge badgeView;
    /**
     * Both are re-read from preferences on every onResume; userId falls back to "-1" when no one
     * has signed in, and phoneNumber may hold a masked copy after updateUserInfo.
     */
    private String userId,phoneNumber;
    /**
     * Last step text received on event code 1027; stays null until that event arrives and is
     * forwarded as-is to the step-sharing screen.
     */
    String stepCount;
    private String displayName;
    String gender;
    /**
     * Single shared instance handed out by getInstance.
     */
    private static FourFragment instance;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Replaced by each team-member response; only its first element feeds the stored team keys.
     */
    private List<TeamMemberBean.ResultBean> teamMembers = new ArrayList<>();
    private List<StepBean> stepBeans = new ArrayList<>();
    private int signCount;//打卡次数
    private int signTotal;//总次数
    private boolean isRealName = false;
    int momentsNum;//动态数
    int attentionNum;//关注数
    int fansNum;//粉丝数
    /**
     * Set only by a code 1008 event whose data has this type; the insurance row's click handler
     * needs it non-null with a non-empty URL.
     */
    private InsuranceBean.ResultBean.Config1Bean insuranceConfig;

    /**
     * Creates the fragment on the first call and returns that same object on each later call.
     */
    public static FourFragment getInstance() {
        if (instance == null) {
            instance = new FourFragment();
        }
        return instance;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_four;
    }
    @Override
    protected boolean isImmersionEnabled() {
        return false;
    }

    @Override
    protected void initViews(View savedInstanceState) {
        // Dark status-bar text is set here, since isImmersionEnabled returns false for the base
        // class.
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        randomIndex = SignUtils.randomSaltIndex();
        setupLayout();
    }
    /**
     * Salt index picked once per view setup in initViews; both login calls pass it to
     * SignUtils.sign and send it along with the signature.
     */
    private int randomIndex;
    /**
     * Draws the header card's background, the current month label and the cached avatar, creates
     * the message badge and wires pull-to-refresh.
     */
    private void setupLayout() {
        // Both gradient colors are white, so the drawable shows as a plain white fill; it is used
        // only for its corner shape.
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TL_BR, new int[]{0xFFFFFFFF, 0xFFFFFFFF});
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        //四个角 度数
        int radius = DensityUtils.dp2px(activity, 6.0F);
        //上方两个角圆角，下方两个角直角
        gradientDrawable.setCornerRadii(new float[]{radius, radius, radius, radius, 0, 0, 0, 0});
        // View.setBackground exists only from API 16, so older devices use the deprecated setter.
        if (Build.VERSION.SDK_INT < 16) {
            rl_bg.setBackgroundDrawable(gradientDrawable);
        } else {
            rl_bg.setBackground(gradientDrawable);
        }

        // The label shows the year and two-digit month followed by the Chinese year and month
        // characters, in the device's current time.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月");
        String timeStr = sdf.format(System.currentTimeMillis());
        time.setText(timeStr);

        loadAvatar();

        // A QBadgeView is bound to the message container rather than the icon, so the badge sits
        // on rl_msg's bounds.
        badgeView = new QBadgeView(activity)
                .bindTarget(rl_msg)
                .setBadgeTextSize(10f, true)
                .setBadgePadding(3f, true)
                .setBadgeBackgroundColor(Color.parseColor("#EC362C"))
                .setShowShadow(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@android.support.annotation.NonNull final RefreshLayout refreshlayout) {
                // A refresh is treated as signed in when phoneNumber is non-empty; otherwise the
                // spinner is stopped at once with no request.
                if (!TextUtils.isEmpty(phoneNumber)){
                    // Same request as loadUserInfo, but this path also stores realName and cardNo
                    // and reloads the avatar from the new photo path.
                    AccountDataSource.login(userId, SignUtils.sign(userId,randomIndex), randomIndex, new ResultCallback<LoginResultBean.ResultBean>() {
                        @Override
                        public void onSuccess(LoginResultBean.ResultBean bean) {
                            PreferenceUtils.putString(InitApplication.getInstance(),"userId", bean.getUserId() + "");
                            PreferenceUtils.putString(InitApplication.getInstance(),"phoneNumber", bean.getPhone());
                            PreferenceUtils.putString(InitApplication.getInstance(),"user_name", bean.getChName());
                            PreferenceUtils.putString(InitApplication.getInstance(),"photoPath", bean.getPhotoPath());
                            PreferenceUtils.putInt(InitApplication.getInstance(),"isReal", bean.getIsReal());
                            PreferenceUtils.putString(InitApplication.getInstance(),"user_gender", String.valueOf(bean.getSex()));
                            PreferenceUtils.putString(InitApplication.getInstance(),"realName",bean.getRealName());
                            PreferenceUtils.putString(InitApplication.getInstance(),"cardNo",bean.getCardNo());
                            PreferenceUtils.putInt(InitApplication.getInstance(),"momentsNum",bean.getMomentsNum());
                            PreferenceUtils.putInt(InitApplication.getInstance(),"attentionNum",bean.getAttentionNum());
                            PreferenceUtils.putInt(InitApplication.getInstance(),"fansNum",bean.getFansNum());

                            // Only an isReal value of exactly 1 counts as real-name verified.
                            isRealName = bean.getIsReal() == 1;
                            updateUserInfo();
                            // Caching is switched off, so a new photo at the same path is fetched
                            // fresh instead of served from cache.
                            Glide.with(activity)
                                    .load(ApiUrls.imageBaseUrl+bean.getPhotoPath())
                                    .error(R.drawable.head_portrait)
                                    .diskCacheStrategy( DiskCacheStrategy.NONE).skipMemoryCache( true)
                                    .into(circleImage);
                        }
                        @Override
                        public void onError(final Throwable e) {
                            super.onError(e);
                            // On failure the header is redrawn from whatever was stored before,
                            // and verification is treated as absent.
                            isRealName = false;
                            updateUserInfo();
                        }
                        @Override
                        public void onComplete() {
                            // Stops the spinner after either success or error, through the
                            // callback's completion hook.
                            refreshlayout.finishRefresh(true);
                        }
                    });
                }else {
                    refreshlayout.finishRefresh(true);
                }
            }
        });
    }
    //eventbus  接收头像路径
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(MessageEvent event) {
        Glide.with(activity)
                .load(event.path)
                .error(R.drawable.head_portrait)
                .diskCacheStrategy( DiskCacheStrategy.NONE).skipMemoryCache( true)
                .into(circleImage);
    }
    /**
     * Only code 1000 is acted on here; it reloads the profile through the login request.
     */
    @Override
    protected void handleEventBusMessage(EventMessage event) {
        if (event.getCode()==1000){
            loadUserInfo();
        }
    }
    /**
     * Handles the insurance config (1008) and step text (1027) sticky events; any other code is
     * ignored.
     */
    @Override
    public void onStickyEventBusCome(EventMessage event) {
        if (event.getCode()==1008) {
            Object data = event.getData();
            // Data of any other type leaves the current insurance row and config unchanged.
            if (data instanceof InsuranceBean.ResultBean.Config1Bean) {
                insuranceConfig = (InsuranceBean.ResultBean.Config1Bean) data;
                String content = insuranceConfig.getConfigName();
                // An empty config name hides both the insurance row and its divider line3; a
                // non-empty name shows both.
                if (!TextUtils.isEmpty(content)) {
                    rl_insurance.setVisibility(View.VISIBLE);
                    line3.setVisibility(View.VISIBLE);
                    tv_insurance.setText(content);
                } else {
                    rl_insurance.setVisibility(View.GONE);
                    line3.setVisibility(View.GONE);
                }
            }
        }

        if (event.getCode()==1027) {
            // The event data must be a String, or these casts throw; an empty or null value is
            // stored but leaves the displayed count unchanged.
            stepCount = (String) event.getData();
            String count = (String) event.getData();
            if (!TextUtils.isEmpty(count)) {
                SpannableString ss = new SpannableString(count);
                // The span covers the whole text, from 0 to its length, so the full count is drawn
                // in titleColor.
                ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.titleColor)),0,count.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                step_count.setText(ss);
            }
        }
    }

    /**
     * Runs on every return to the tab: re-reads the stored identity, redraws the header and
     * restarts the message, team and clock-in requests, which are sent even when userId is "-1".
     */
    @Override
    public void onResume() {
        super.onResume();
        userId = PreferenceUtils.getString(activity, "userId", "-1");
        phoneNumber = PreferenceUtils.getString(activity, "phoneNumber", "");
        if (!"-1".equals(userId)) {
            loadUserInfo();
        } else {
            //没登录显示的信息
            updateUserInfo();
        }
        // loadMessageCount reads the leader flag and team id stored by an earlier team-member
        // response, because the loadTeamMembers request below has not been sent yet.
        loadMessageCount();
        loadTeamMembers();
        loadClockIn();//加载打卡
    }
    /**
     * Fills the monthly clock-in card from signCnt and total; the three branches cover none done,
     * all done and partly done.
     */
    private void loadClockIn() {
        ActivityDataSource.getClockIn(userId, new ResultCallback<ClockInBean>() {
            @Override
            public void onSuccess(ClockInBean bean) {
                signCount = bean.getSignCnt();
                signTotal = bean.getTotal();
                // The maximum is set before the progress, so the new count is not clamped against
                // the previous maximum.
                progrssbar.setMax(signTotal);
                progrssbar.setProgress(signCount);

                // With no clock-ins, the whole total is shown as remaining; for total 20 this
                // reads "0次" done and "20次" left.
                if (signCount<1){
                    clock_iv.setImageResource(R.drawable.no_clock_in);
                    clock_num.setText("0次");
                    clock_num.setTextColor(getResources().getColor(R.color.subheadColor));
                    no_clock_iv.setImageResource(R.drawable.my_clock_uncomplete);
                    no_clock_iv.setVisibility(View.VISIBLE);
                    no_clock_num.setVisibility(View.VISIBLE);
                    no_clock_num.setText(signTotal+"次");
                    my_clock_month_complete.setVisibility(View.GONE);
                }else if (signCount>=signTotal){
                    clock_iv.setImageResource(R.drawable.my_clock_complete);
                    clock_num.setText(signCount+"次");
                    clock_num.setTextColor(getResources().getColor(R.color.theme_color));
                    no_clock_iv.setVisibility(View.GONE);
                    no_clock_num.setVisibility(View.GONE);
                    my_clock_month_complete.setVisibility(View.VISIBLE);
                }else {
                    // Partly done: for 5 of 20 this shows "5次" done and "15次" left, computed as
                    // total minus count.
                    clock_iv.setImageResource(R.drawable.my_clock_complete);
                    clock_num.setText(signCount+"次");
                    no_clock_iv.setImageResource(R.drawable.my_clock_uncomplete);
                    no_clock_iv.setVisibility(View.VISIBLE);
                    no_clock_num.setVisibility(View.VISIBLE);
                    no_clock_num.setText((signTotal-signCount)+"次");
                    my_clock_month_complete.setVisibility(View.GONE);
                    clock_num.setTextColor(getResources().getColor(R.color.theme_color));
                }

            }
        });
    }
    /**
     * Redraws the header from stored preferences: name or masked phone, gender flag and the three
     * counters when phoneNumber is non-empty, or a placeholder avatar, login prompt and zeros
     * otherwise.
     */
    private void updateUserInfo() {
        if (!TextUtils.isEmpty(phoneNumber)) {
            displayName = UserSession.getUserName();
            if (TextUtils.isEmpty(displayName)) {
                // 没有昵称时显示手机号码
                if (Validator.isPhoneNumber(phoneNumber)) {
                    // Masks the middle four digits for display. For example, 13812345678 becomes
                    // 138****5678. Only the four characters at indices 3 to 6 are replaced.
                    // The field itself now holds the masked text, but
                    // it stays non-empty, so isLoggedIn() still holds until onResume reads the
                    // stored value again.
                    phoneNumber = phoneNumber.substring(0, 3) + "****" + phoneNumber.substring(7);
                }
                userName.setText(phoneNumber);
            } else {
                // A nickname that itself passes the phone check is masked the same way, with
                // characters 3 to 6 replaced by four asterisks.
                if (Validator.isPhoneNumber(displayName)) {
                    displayName = displayName.substring(0, 3) + "****" + displayName.substring(7);
                }
                userName.setText(displayName);
            }
            // The text width is known only after layout, so the flag's left margin is set in a
            // posted runnable: text width plus 8dp, placing the flag just after the name.
            userName.post(new Runnable() {
                @Override
                public void run() {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iv_gender_flag.getLayoutParams();
                    layoutParams.leftMargin = userName.getWidth() + DensityUtils.dp2px(activity, 8.0F);
                    iv_gender_flag.setLayoutParams(layoutParams);
                }
            });

            iv_gender_flag.setVisibility(View.VISIBLE);
            // Missing gender defaults to "1" (male flag); a value other than "1" or "0" shows the
            // flag with whatever image it already had.
            gender = PreferenceUtils.getString("user_gender", "1");
            if ("1".equals(gender)) {
                iv_gender_flag.setImageResource(R.drawable.male_flag);
            } else if ("0".equals(gender)) {
                iv_gender_flag.setImageResource(R.drawable.female_flag);
            }

           momentsNum = PreferenceUtils.getInt(activity,"momentsNum",0);
           attentionNum = PreferenceUtils.getInt(activity,"attentionNum",0);
            fansNum = PreferenceUtils.getInt(activity,"fansNum",0);
            dynamic_num.setText(momentsNum+"");
            attention_num.setText(attentionNum+"");
            fans_num.setText(fansNum+"");


        } else {
            // The logged-out state also swaps the avatar for the bundled default and clears the
            // verification flag.
            Glide.with(activity)
                    .load(R.drawable.head_portrait)
                    .diskCacheStrategy( DiskCacheStrategy.NONE).skipMemoryCache( true)
                    .into(circleImage);
            userName.setText("登录/注册");
            iv_gender_flag.setVisibility(View.GONE);
            dynamic_num.setText("0");
            attention_num.setText("0");
            fans_num.setText("0");
            isRealName = false;
        }
    }
    //加载头像
    private void loadAvatar() {
        String photoPath = PreferenceUtils.getString(activity, "photoPath", "");
        Glide.with(activity)
                .load(ApiUrls.imageBaseUrl+photoPath)
                .error(R.drawable.head_portrait)
                .diskCacheStrategy( DiskCacheStrategy.NONE).skipMemoryCache( true)
                .into(circleImage);
    }
    //加载队员信息
    private void loadTeamMembers() {
        // Request fields are fixed: first page, isLeader "0" and isAllShow 1, keyed by the current
        // userId.
        Map<String,Object> map = new HashMap<>();
        map.put("teamMemberId", userId);
        map.put("isLeader", "0");
        map.put("pageNo", 1);
        map.put("isAllShow", 1);
        ActivityDataSource.getTeamMembers(map, new ResultCallback<List<TeamMemberBean.ResultBean>>() {
            @Override
            public void onSuccess(List<TeamMemberBean.ResultBean> resultBeans) {
                teamMembers = resultBeans;
                // Only the first entry's ids are stored; a null or empty list is handled like an
                // error, with every team key reset to 0 and the stored list set to null.
                if (teamMembers!=null&&teamMembers.size()>0){
                    PreferenceUtils.putInt(activity,"TeamMemberId", teamMembers.get(0).getTeamMemberId());
                    PreferenceUtils.putInt(activity,"TeamIsLeader", teamMembers.get(0).getIsLeader());
                    PreferenceUtils.putInt(activity,"TeamId", teamMembers.get(0).getTeamId());
                    PreferenceUtils.putList(activity,"teamMemberResult",teamMembers);
                }else {
                    PreferenceUtils.putInt(activity,"TeamMemberId",0);
                    PreferenceUtils.putInt(activity,"TeamIsLeader", 0);
                    PreferenceUtils.putInt(activity,"TeamId", 0);
                    PreferenceUtils.putList(activity,"teamMemberResult",null);
                }
            }
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                PreferenceUtils.putInt(activity,"TeamMemberId",0);
                PreferenceUtils.putInt(activity,"TeamIsLeader", 0);
                PreferenceUtils.putInt(activity,"TeamId", 0);
                PreferenceUtils.putList(activity,"teamMemberResult",null);
            }
        });
    }
    /**
     * Fetches the profile for the stored userId with a signed request, stores the returned fields
     * in preferences, then redraws the header through updateUserInfo.
     */
    private void loadUserInfo() {
        AccountDataSource.login(userId, SignUtils.sign(userId,randomIndex), randomIndex, new ResultCallback<LoginResultBean.ResultBean>() {
            @Override
            public void onSuccess(LoginResultBean.ResultBean bean) {
                PreferenceUtils.putString(InitApplication.getInstance(),"userId", bean.getUserId() + "");
                PreferenceUtils.putString(InitApplication.getInstance(),"phoneNumber", bean.getPhone());
                PreferenceUtils.putString(InitApplication.getInstance(),"user_name", bean.getChName());
                PreferenceUtils.putString(InitApplication.getInstance(),"photoPath", bean.getPhotoPath());
                PreferenceUtils.putInt(InitApplication.getInstance(),"isReal", bean.getIsReal());
                PreferenceUtils.putInt(InitApplication.getInstance(),"momentsNum",bean.getMomentsNum());
                PreferenceUtils.putInt(InitApplication.getInstance(),"attentionNum",bean.getAttentionNum());
                PreferenceUtils.putInt(InitApplication.getInstance(),"fansNum",bean.getFansNum());
                PreferenceUtils.putString(InitApplication.getInstance(),"user_gender", String.valueOf(bean.getSex()));

                // This path does not store realName or cardNo and does not reload the avatar,
                // unlike the pull-to-refresh request.
                isRealName = bean.getIsReal() == 1;
                updateUserInfo();
            }
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                isRealName = false;
                updateUserInfo();
            }

            @Override
            public void onComplete() {
                // Also runs when the request was started from onResume or a bus event, not only
                // from a pull, so it always ends with finishRefresh.
                refreshLayout.finishRefresh(true);
            }
        });
    }
    //加载消息新消息数目
    private void loadMessageCount() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        // A teamId is added only when the stored leader flag is above zero.
        if (PreferenceUtils.getInt(activity, "TeamIsLeader", 0)>0) {
            params.put("teamId",PreferenceUtils.getInt(activity, "TeamId",0));
        }
        ActivityDataSource.checkMessages(params, new ResultCallback<IsHasMsgBean.ResultBean>() {
            @Override
            public void onSuccess(IsHasMsgBean.ResultBean result) {
                String count = result.getMessage();
                // The message field must parse as a decimal integer; any value above zero counts
                // as unread.
                if (Integer.valueOf(count)>0){
                    // A negative number, which QBadgeView draws as a plain dot without digits; the
                    // exact count goes only to the launcher icon.
                    badgeView.setBadgeNumber(-1);
                    MainActivity.sharedCount = Integer.valueOf(count);
                    ShortcutBadger.applyCount(activity, MainActivity.sharedCount);
                }else {
                    badgeView.hide(true);//隐藏红点
                    MainActivity.sharedCount = 0;
                    ShortcutBadger.applyCount(activity, MainActivity.sharedCount);
                }

            }
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // On failure the badge is cleared just as for a zero count.
                badgeView.hide(true);//隐藏红点
                MainActivity.sharedCount = 0;
                ShortcutBadger.applyCount(activity, MainActivity.sharedCount);
            }
        });
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }
    private void goLogin() {
        // Passes the fully qualified MainActivity class name as the second argument.
        LoginActivity.start(activity, "com.valletix.sports.activity.MainActivity");
    }
    /**
     * Signed-in state here depends only on phoneNumber being non-empty; userId is not checked, and
     * a masked number still counts.
     */
    private boolean isLoggedIn() {
        if (TextUtils.isEmpty(phoneNumber)) {
            return false;
        } else {
            return true;
        }
    }
    /**
     * Routes every bound view's tap; some entries use the local phone check, others
     * LoginGuard.checkLogin, and settings and insurance have no login gate.
     */
    @OnClick({R.id.circle_image,R.id.userName,R.id.cardView_clockin,R.id.refresh_step,R.id.rl_insurance,
            R.id.ll_dynamic,R.id.ll_attention,R.id.ll_fans,R.id.ll_apply,R.id.ll_step,R.id.ll_praise,
            R.id.ll_order,R.id.ll_about_us,R.id.msg})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.circle_image://头像
                if (isLoggedIn()) {
                    Intent intent = new Intent(activity, MyDynamicActivity.class);
                    intent.putExtra("operUserId", PreferenceUtils.getString("userId", "-1"));
                    intent.putExtra("from", "mine");//从我的页面进入
                    startActivity(intent);
                } else {
                    goLogin();
                }
                break;
            case R.id.userName:
                // A tap on the name does something only when signed out, opening the login screen.
                if (!isLoggedIn()) {
                    goLogin();
                }
                break;
            case R.id.refresh_step:        //刷新步数
                // Uploads locally stored daily step records, up to the seven most recent, one
                // request per record; failures are ignored.
                final ApiService apiService2 = RetrofitProvider.getRetrofit().create(ApiService.class);
                // The step database is opened on demand if nothing has initialised it yet.
                if (DatabaseUtil.getDatabase()==null){
                    DatabaseUtil.init(activity,"SampleStepCount");
                }
                final List<StepData> data = DatabaseUtil.queryAll(StepData.class);
                if (data!=null&& data.size()>0){
                    if (data.size()>7){
                        // With more than seven records the loop walks back from the last index for
                        // seven entries; for 10 records it sends indices 9 down to 3.
                        for (int i = data.size()-1; i >data.size()-8 ; i--) {
                            final int index = i;
                            apiService2.updateUserStep(userId,data.get(i).getToday(),data.get(i).getStep()).enqueue(new Callback<RequestFailBean>() {
                                @Override
                                public void onResponse(Call<RequestFailBean> call, Response<RequestFailBean> response) {
                                    RequestFailBean body = response.body();
                                    if (body!=null){
                                        // The success toast is tied to one request, the oldest of
                                        // the seven (index 3 in that example), not to all of them
                                        // finishing.
                                        if (body.isSuccess()&&index==data.size()-7){
                                            ToastUtil.showToast(activity,"步数同步成功");
                                        }
                                    }
                                }
                                @Override
                                public void onFailure(Call<RequestFailBean> call, Throwable t) {

                                }
                            });
                        }
                    }else {
                        // With seven or fewer records all are sent, and the toast is tied to the
                        // request for the last index.
                        for (int i = 0; i < data.size() ; i++) {
                            final int index = i;
                            apiService2.updateUserStep(userId,data.get(i).getToday(),data.get(i).getStep()).enqueue(new Callback<RequestFailBean>() {
                                @Override
                                public void onResponse(Call<RequestFailBean> call, Response<RequestFailBean> response) {
                                    RequestFailBean body = response.body();
                                    if (body!=null){
                                        if (body.isSuccess()&&index==data.size()-1){
                                            ToastUtil.showToast(activity,"步数同步成功");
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
                break;
            case R.id.cardView_clockin://打卡
                if (LoginGuard.checkLogin(activity, true)) {
                    startActivity(new Intent(activity, ClockInActivity.class));
                }
                break;
            case R.id.ll_dynamic://动态
                if (isLoggedIn()) {
                    Intent intent = new Intent(activity, MyDynamicActivity.class);
                    intent.putExtra("operUserId", PreferenceUtils.getString("userId", "-1"));
                    intent.putExtra("from", "mine");//从我的页面进入
                    startActivity(intent);
                } else {
                    goLogin();
                }
                break;
            case R.id.ll_attention://关注
                if (isLoggedIn()) {
                    Intent intent = new Intent(activity, AttentionActivity.class);
                    intent.putExtra("operUserId", PreferenceUtils.getString("userId", "-1"));
                    startActivity(intent);
                } else {
                    goLogin();
                }
                break;
            case R.id.ll_fans://粉丝
                if (isLoggedIn()) {
                    Intent intent = new Intent(activity, FansActivity.class);
                    intent.putExtra("operUserId", PreferenceUtils.getString("userId", "-1"));
                    startActivity(intent);
                } else {
                    goLogin();
                }
                break;
            case R.id.ll_apply://我的报名
                if (LoginGuard.checkLogin(activity, true)) {
                    startActivity(new Intent(activity, MyApplyActivity.class));
                }
                break;
            case R.id.ll_step:          //步数

                // Passes the step text from the last 1027 event, null if none has arrived, and
                // opens the screen with the activity_open animation.
                if (LoginGuard.checkLogin(activity, true)) {
                    Intent intent = new Intent(activity, UpLoadVideoActivity.class);
                    intent.putExtra("step", stepCount);
                    intent.putExtra("shareStep", true);//从我的步数分享
                    intent.putExtra("from", "home");
                    startActivity(intent);
                    activity.overridePendingTransition(R.anim.activity_open,0);
                }
                break;
            case R.id.ll_praise://投票
                // The early return ends the handler just as break would.
                if (!isLoggedIn()) {
                    goLogin();
                    return;
                }
                startActivity(new Intent(activity, VoteTeamActivity.class));
                break;
            case R.id.ll_order://订单
                if (LoginGuard.checkLogin(activity, true)) {
                    startActivity(new Intent(activity, UserBuyActivity.class));
                }
                break;
            case R.id.ll_about_us://设置
                startActivity(new Intent(activity, SettingActivity.class));
                break;
            case R.id.rl_insurance: {//投保
                // Opens only when a config with a non-empty URL has arrived; otherwise the tap
                // does nothing.
                if (insuranceConfig != null && !TextUtils.isEmpty(insuranceConfig.getConfigUrl())) {
                    Intent intent = new Intent(activity, PromotionalActivity.class);
                    intent.putExtra("url", insuranceConfig.getConfigUrl());
                    startActivity(intent);
                }
            }
            break;
            case R.id.msg://消息
                // Unread messages require a signed-in user; otherwise the login screen opens
                // instead.
                if (!isLoggedIn()) {
                    goLogin();
                    return;
                }
                Intent intent = new Intent(activity, NewMessageActivity.class);
                startActivity(intent);
                break;
            default:
                break;

        }
    }
}
