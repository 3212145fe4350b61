/*
 * Builds the account and security screen, where the user sees and changes the phone binding,
 * password, real-name status, links to three social platforms, and logs out. initData fills the
 * fields, loads the linked third-party accounts and wires clicks; onResume refreshes the phone row
 * each time the screen returns. A bind runs onClick → UMShareAPI deleteOauth → getPlatformInfo →
 * authListener → bindThirdAccount; an unbind runs through showUnbindDialog → deleteThirdAccount.
 * The bound flags and openId fields tie these flows together, and userId, randomIndex and sign
 * from initData are reused for logout and for the re-login on event 1000.
 */
package com.valletix.sports.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.valletix.sports.InitApplication;
import com.valletix.sports.R;
import com.valletix.sports.api.ApiService;
import com.valletix.sports.base.BaseActivity;
import com.valletix.sports.bean.LoginResultBean;
import com.valletix.sports.bean.RequestFailBean;
import com.valletix.sports.bean.ThirdAccountBean;
import com.valletix.sports.httplib.callback.ResultCallback;
import com.valletix.sports.request.AccountDataSource;
import com.valletix.sports.utils.EncryptUtils;
import com.valletix.sports.utils.ErrorCodeMapper;
import com.valletix.sports.utils.PreferenceUtils;
import com.valletix.sports.utils.RepeatClickFilter;
import com.valletix.sports.utils.RetrofitProvider;
import com.valletix.sports.utils.SignUtils;
import com.valletix.sports.utils.ToastUtil;
import com.valletix.sports.utils.UserSession;
import com.valletix.sports.utils.event.EventBusHelper;
import com.valletix.sports.utils.event.EventMessage;
import com.valletix.sports.view.CommomDialog;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * A single click listener serves every row; platform codes are 1 for SHARE_MEDIA.WEIXIN, 2 for QQ
 * and 3 for SINA across the list, bind and unbind calls.
 */
public class AccountSecurityActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.rl_back)
    RelativeLayout activity_back;
    @BindView(R.id.txt_bar_title)
    TextView activity_title;
    @BindView(R.id.phone_number_modify)
    TextView phone_number_modify;
    @BindView(R.id.phone_number)
    TextView phone_number;
    @BindView(R.id.rl_change_password)
    RelativeLayout rl_change_password;
    @BindView(R.id.bind_wx)
    TextView bind_wx;
    @BindView(R.id.wx_name)
    TextView wx_name;
    @BindView(R.id.bind_QQ)
    TextView bind_QQ;
    @BindView(R.id.qq_name)
    TextView qq_name;
    @BindView(R.id.bind_sina)
    TextView bind_sina;
    @BindView(R.id.sina_name)
    TextView sina_name;
    @BindView(R.id.exit)
    TextView exit;
    //认证
    @BindView(R.id.authentication)
    TextView authentication;
    @BindView(R.id.rl_real_name)
    RelativeLayout rl_real_name;
    /**
     * Rebuilt on each exit click and set to null when the content view is touched, so it only
     * refers to the most recent exit sheet.
     */
    private PopupWindow popupWindow;
    /**
     * Holds the stored number after onResume masks it; onClick only tests it for emptiness, so the
     * masking does not change which branch runs.
     */
    private String phoneNumber;
    JSONObject jsonData;
    private Retrofit retrofit;
    /**
     * Read once in initData with a default of "-1"; other calls in this class read the preference
     * again rather than using this field.
     */
    private String userId;
    /**
     * Index into MainActivity.hashTable picked in initData; it is sent with sign on logout and
     * re-login so both requests carry the same index that built the sign.
     */
    private int randomIndex;
    private String sign;
    /**
     * Decide whether a platform button starts a bind or opens the unbind dialog; set true by
     * loadThirdAccounts or a successful bind, false only by a successful unbind.
     */
    private boolean qqBound = false, wxBound = false, sinaBound = false;
    /**
     * Platform user ids from the server list or the bind response; showUnbindDialog sends the
     * matching one as otherId, so it is null if that platform was never loaded or bound here.
     */
    private String qqOpenId, wxOpenId, sinaOpenId;
    private ApiService accountApi;
    /**
     * Mirrors the stored "isReal" int, where 1 means certified; it is recomputed after each
     * re-login on event 1000.
     */
    private boolean isRealName;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.line)
    TextView line;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_security;
    }

    /**
     * Returns true so this screen takes part in the base class's event bus handling;
     * handleEventBusMessage below reacts to code 1000.
     */
    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    /**
     * Order matters: accountApi must exist before loadThirdAccounts enqueues its request, and the
     * sign must be built before any click can trigger logout.
     */
    @Override
    protected void initData() {
        retrofit = RetrofitProvider.getRetrofit();
        accountApi = retrofit.create(ApiService.class);

        activity_title.setText("账户与安全");
        // "-1" stands for no stored user; it flows into the sign and every request unchanged.
        userId = PreferenceUtils.getString(AccountSecurityActivity.this, "userId", "-1");

        // The sign is EncryptUtils.encrypt applied to userId joined with the hashTable entry at a
        // random index, built once per screen instance. With userId "42" and index 3, the input is
        // "42" followed by hashTable[3].
        Random random = new Random();
        randomIndex = random.nextInt(MainActivity.hashTable.length);
        sign = EncryptUtils.encrypt(userId + MainActivity.hashTable[randomIndex]);

        // Runs asynchronously; the platform rows stay in their layout defaults until the response
        // arrives.
        loadThirdAccounts();

        // Only the value 1 counts as certified; 0, the default, and any other value show the
        // prompt to certify in the theme color.
        isRealName = PreferenceUtils.getInt(InitApplication.getInstance(), "isReal", 0) == 1;
        if (isRealName) {
            authentication.setText("已认证");
            authentication.setTextColor(this.getResources().getColor(R.color.subheadColor));
        } else {
            authentication.setText("去认证");
            authentication.setTextColor(this.getResources().getColor(R.color.theme_color));
        }

        // Every clickable row routes to onClick below; the switch there keys on the view id.
        activity_back.setOnClickListener(this);
        rl_change_password.setOnClickListener(this);
        bind_wx.setOnClickListener(this);
        bind_QQ.setOnClickListener(this);
        bind_sina.setOnClickListener(this);
        phone_number_modify.setOnClickListener(this);
        rl_real_name.setOnClickListener(this);
        exit.setOnClickListener(this);
    }

    /**
     * Hands the toolbar to the base class, which receives it through this hook.
     */
    @Override
    protected View getImmersionView() {
        return toolbar;
    }

    /**
     * Branches on the clicked view id; ids not listed fall through with no action.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            // An empty stored phone opens BindPhoneActivity with type "bind"; any stored number
            // opens it with type "unbind".
            case R.id.phone_number_modify:
                if (TextUtils.isEmpty(phoneNumber)) {
                    Intent intent = new Intent(this, BindPhoneActivity.class);
                    intent.putExtra("type", "bind");
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(this, BindPhoneActivity.class);
                    intent.putExtra("type", "unbind");
                    startActivity(intent);
                }
                break;
            case R.id.rl_change_password:
                Intent intent = new Intent(this, ChangePasswordActivity.class);
                startActivity(intent);
                break;
            //实名认证
            case R.id.rl_real_name:
                startActivity(new Intent(this, CertificationActivity.class));
                break;
            case R.id.bind_wx:
                // Clicks that RepeatClickFilter reports as repeats for this id are dropped, which
                // keeps a quick double tap from starting two authorizations or dialogs.
                if (!RepeatClickFilter.isRepeatClick(R.id.bind_wx)) {
                    if (wxBound) {
                        showUnbindDialog(1);
                    } else {
                        // Authorization for the platform is deleted first, and only on completion
                        // is the platform asked for user info, whose result arrives in
                        // authListener. If the delete errors or is cancelled, the empty callbacks
                        // below end the bind with no feedback.
                        UMShareAPI.get(AccountSecurityActivity.this).deleteOauth(AccountSecurityActivity.this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
                            @Override
                            public void onStart(SHARE_MEDIA share_media) {

                            }

                            @Override
                            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                                /**
                                 * 传入SHARE_MEDIA.WEIXIN  参数跳转到微信平台获取用户信息并回调*/
                                UMShareAPI.get(AccountSecurityActivity.this).getPlatformInfo(AccountSecurityActivity.this, SHARE_MEDIA.WEIXIN, authListener);
                            }

                            @Override
                            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

                            }

                            @Override
                            public void onCancel(SHARE_MEDIA share_media, int i) {

                            }
                        });
                    }
                }
                break;
            case R.id.bind_QQ:
                // Same flow as the WEIXIN branch, with unbind type 2 and SHARE_MEDIA.QQ.
                if (!RepeatClickFilter.isRepeatClick(R.id.bind_QQ)) {
                    if (qqBound) {
                        showUnbindDialog(2);
                    } else {
                        UMShareAPI.get(AccountSecurityActivity.this).deleteOauth(AccountSecurityActivity.this, SHARE_MEDIA.QQ, new UMAuthListener() {
                            @Override
                            public void onStart(SHARE_MEDIA share_media) {

                            }

                            @Override
                            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                                /**
                                 * 传入SHARE_MEDIA.QQ  参数跳转到qq平台获取用户信息并回调*/
                                UMShareAPI.get(AccountSecurityActivity.this).getPlatformInfo(AccountSecurityActivity.this, SHARE_MEDIA.QQ, authListener);
                            }

                            @Override
                            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

                            }

                            @Override
                            public void onCancel(SHARE_MEDIA share_media, int i) {

                            }
                        });
                    }
                }
                break;
            case R.id.bind_sina:
                // Same flow as the WEIXIN branch, with unbind type 3 and SHARE_MEDIA.SINA.
                if (!RepeatClickFilter.isRepeatClick(R.id.bind_sina)) {
                    if (sinaBound) {
                        showUnbindDialog(3);
                    } else {
                        UMShareAPI.get(AccountSecurityActivity.this).deleteOauth(AccountSecurityActivity.this, SHARE_MEDIA.SINA, new UMAuthListener() {
                            @Override
                            public void onStart(SHARE_MEDIA share_media) {

                            }

                            @Override
                            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                                /**
                                 * 传入SHARE_MEDIA.SINA  参数跳转到新浪平台获取用户信息并回调*/
                                UMShareAPI.get(AccountSecurityActivity.this).getPlatformInfo(AccountSecurityActivity.this, SHARE_MEDIA.SINA, authListener);
                            }

                            @Override
                            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

                            }

                            @Override
                            public void onCancel(SHARE_MEDIA share_media, int i) {

                            }
                        });
                    }
                }
                break;
            case R.id.exit:
                // Logout is refused while UpLoadService reports an upload in progress; the else
                // branch only shows a toast.
                if (!UpLoadService.uploading) {
                    View contentView = getLayoutInflater().inflate(R.layout.exit_popupwindow, null);
                    TextView exit = (TextView) contentView.findViewById(R.id.exit);
                    TextView cancel = (TextView) contentView.findViewById(R.id.cancel);
                    exit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The local session is cleared only after the server accepts the
                            // quit-time update; a null body does nothing at all.
                            accountApi.updateUserQuitTime(userId, randomIndex, sign)
                                    .enqueue(new Callback<RequestFailBean>() {
                                        @Override
                                        public void onResponse(Call<RequestFailBean> call, Response<RequestFailBean> response) {
                                            RequestFailBean bean = response.body();
                                            if (null != bean) {
                                                if (bean.isSuccess()) {
                                                    // After the user data is cleared, the team binding
                                                    // keys are reset to 0 and the stored team member
                                                    // list is cleared, so the next user starts with no
                                                    // team.
                                                    UserSession.clearUserData();

                                                    //设备绑定 队伍对应---- 清除（TeamMemberId,TeamIsLeader,TeamId）
                                                    PreferenceUtils.putInt(AccountSecurityActivity.this, "TeamMemberId", 0);
                                                    PreferenceUtils.putInt(AccountSecurityActivity.this, "TeamIsLeader", 0);
                                                    PreferenceUtils.putInt(AccountSecurityActivity.this, "TeamId", 0);
                                                    //清空绑定的队伍信息
                                                    PreferenceUtils.putList(AccountSecurityActivity.this, "teamMemberResult", null);

                                                    // Posts code 1006 with payload 0 so other listeners
                                                    // can react to the logout before this screen closes.
                                                    EventBusHelper.post(new EventMessage<Integer>(1006, 0));
                                                    //友盟
                                                    PushAgent mPushAgent = PushAgent.getInstance(AccountSecurityActivity.this);
                                                    // Removes the push alias of type "userId"; the
                                                    // result callback is ignored, so a failed removal
                                                    // does not block the logout.
                                                    mPushAgent.deleteAlias(PreferenceUtils.getString("userId", "-1"), "userId", new UTrack.ICallBack() {
                                                        @Override
                                                        public void onMessage(boolean isSuccess, String message) {
                                                        }
                                                    });
                                                    // MainActivity is started before finish, and event
                                                    // 1013 is posted last, after this screen has been
                                                    // asked to close.
                                                    startActivity(new Intent(AccountSecurityActivity.this, MainActivity.class));
                                                    finish();
                                                    EventBusHelper.post(new EventMessage(1013));
                                                } else {
                                                    // A failed response with an empty message is dropped
                                                    // silently; otherwise the message goes to
                                                    // ErrorCodeMapper for handling.
                                                    if (!TextUtils.isEmpty(bean.getMessage())) {
                                                        ErrorCodeMapper.handleErrorCode(AccountSecurityActivity.this, bean.getMessage());
                                                    }
                                                }
                                            }
                                        }

                                        @Override
                                        public void onFailure(Call<RequestFailBean> call, Throwable t) {
                                            // Only transport failures reach here; server-side
                                            // refusals are handled in onResponse.
                                            ToastUtil.showToast(AccountSecurityActivity.this, "网络异常，请稍后重试");
                                        }
                                    });
                            // The sheet closes as soon as the request is queued, not when it
                            // returns, so the user gets no progress indicator.
                            popupWindow.dismiss();

                        }
                    });
                    cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            popupWindow.dismiss();
                        }
                    });

                    // The final true makes the window focusable, so it takes input while it is
                    // shown.
                    popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT, true);
                    popupWindow.setAnimationStyle(R.style.AnimationBottomFade);
                    // 实例化一个ColorDrawable颜色为透明
                    ColorDrawable dw = new ColorDrawable(0x00000000);
                    // A transparent background drawable is set, so only the content layout is
                    // visible at the bottom.
                    popupWindow.setBackgroundDrawable(dw);
                    View rootview = getLayoutInflater().inflate(R.layout.activity_setting, null);
                    popupWindow.showAtLocation(rootview, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    // Dims the activity to 60% opacity while the sheet shows; the dismiss listener
                    // restores it to 1.
                    setWindowAlpha(0.6f);
                    // 监听PopupWindow弹出后屏幕状态的变化
                    popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            // Runs on every dismissal path, whether exit, cancel or touch, so the
                            // window never stays dimmed.
                            setWindowAlpha(1f);
                        }
                    });
                    /** 触摸弹窗视图时关闭弹窗*/
                    contentView.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View view, MotionEvent motionEvent) {
                            // Any touch on the sheet's content dismisses it and drops the
                            // reference; the null check covers a touch after the sheet is already
                            // gone.
                            if (popupWindow != null && popupWindow.isShowing()) {
                                popupWindow.dismiss();
                                popupWindow = null;
                            }

                            // Returns false so the touch is not reported as consumed by this
                            // listener.
                            return false;
                        }
                    });
                } else {
                    ToastUtil.showToast(this, "您有视频正在上传，请稍后...");
                }
                break;
        }
    }

    /**
     * Changes the whole activity window's alpha through its LayoutParams; 1f is fully opaque.
     */
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.alpha = alpha;
        getWindow().setAttributes(layoutParams);
    }

    /**
     * Reloaded on every resume so that coming back from BindPhoneActivity shows the new phone
     * state without restarting the screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        phoneNumber = PreferenceUtils.getString(AccountSecurityActivity.this, "phoneNumber", "");
        // With no phone bound, the change-password row and its divider line are hidden.
        if (TextUtils.isEmpty(phoneNumber)) {
            phone_number_modify.setText("去绑定");
            phone_number_modify.setTextColor(this.getResources().getColor(R.color.theme_color));
            rl_change_password.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        } else {
            phone_number_modify.setText("更换绑定");
            phone_number_modify.setTextColor(this.getResources().getColor(R.color.subheadColor));
            // Masks digits 4 to 7: "13812345678" becomes "138****5678". A 7-character value ends
            // after the mask, and anything shorter than 7 is shown as stored.
            phoneNumber = phoneNumber.length() >= 7 ? phoneNumber.substring(0, 3) + "****" + phoneNumber.substring(7) : phoneNumber;
            phone_number.setText(phoneNumber);
            rl_change_password.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 获取第三方绑定的用户昵称 & openId
     */
    private void loadThirdAccounts() {
        // Only successful, non-null results change state; failures and errors leave every platform
        // shown as unbound.
        accountApi.getThirdAccountList(PreferenceUtils.getString(AccountSecurityActivity.this, "userId", "-1"))
                .enqueue(new Callback<ThirdAccountBean>() {
                    @Override
                    public void onResponse(Call<ThirdAccountBean> call, Response<ThirdAccountBean> response) {
                        ThirdAccountBean bean = response.body();
                        if (null != bean && bean.isSuccess()) {
                            List<ThirdAccountBean.ResultBean> data = bean.getResult();
                            // Skipped once the activity is finishing, so a late response does not
                            // touch views of a closing screen.
                            if (data != null && !isFinishing()) {
                                // 设置微信、qq、新浪的绑定状态
                                for (ThirdAccountBean.ResultBean third : data) {
                                    // otherType picks the row: 1 fills the WEIXIN row, 2 the QQ
                                    // row and 3 the SINA row. otherJson is shown as the nickname,
                                    // and a repeated type overwrites the earlier entry.
                                    switch (third.getOtherType()) {
                                        case 1: //微信
                                            wxOpenId = third.getOtherId();
                                            wxBound = true;
                                            bind_wx.setText("解除绑定");
                                            bind_wx.setTextColor(getResources().getColor(R.color.subheadColor));
                                            wx_name.setText("（" + third.getOtherJson() + "）");
                                            break;
                                        case 2: //qq
                                            qqOpenId = third.getOtherId();
                                            qqBound = true;
                                            bind_QQ.setText("解除绑定");
                                            bind_QQ.setTextColor(getResources().getColor(R.color.subheadColor));
                                            qq_name.setText("（" + third.getOtherJson() + "）");
                                            break;
                                        case 3: //新浪
                                            sinaOpenId = third.getOtherId();
                                            sinaBound = true;
                                            bind_sina.setText("解除绑定");
                                            bind_sina.setTextColor(getResources().getColor(R.color.subheadColor));
                                            sina_name.setText("（" + third.getOtherJson() + "）");
                                            break;
                                        // Unknown platform codes are ignored.
                                        default:
                                            break;
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ThirdAccountBean> call, Throwable t) {

                    }
                });
    }

    /**
     * 授权监听
     */
    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        // Builds the bind request from the platform user info: "uid" becomes otherId and "name"
        // becomes otherJson. The type is 1 for WEIXIN, 3 for SINA, and 2 for anything else, which
        // covers QQ.
        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            // Kept final so the response callback can read uid and name after this method returns.
            final Map<String, String> info = map;
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("userId", PreferenceUtils.getString(AccountSecurityActivity.this, "userId", "-1"));
            hashMap.put("otherId", map.get("uid"));
            if (share_media.equals(SHARE_MEDIA.WEIXIN)) {
                hashMap.put("type", String.valueOf(1));
            } else if (share_media.equals(SHARE_MEDIA.SINA)) {
                hashMap.put("type", String.valueOf(3));
            } else {
                hashMap.put("type", String.valueOf(2));
            }
            hashMap.put("otherJson", map.get("name"));

            // State changes only after the server confirms the bind, which sets the flag, openId,
            // button text and nickname for that platform.
            accountApi.bindThirdAccount(hashMap)
                    .enqueue(new Callback<RequestFailBean>() {
                        @Override
                        public void onResponse(Call<RequestFailBean> call, Response<RequestFailBean> response) {
                            RequestFailBean bean = response.body();
                            // The same three-way platform test as the request, so the row that
                            // updates matches the type that was sent.
                            if (null != bean && bean.isSuccess()) {
                                if (share_media.equals(SHARE_MEDIA.WEIXIN)) {
                                    wxOpenId = info.get("uid");
                                    wxBound = true;
                                    bind_wx.setText("解除绑定");
                                    bind_wx.setTextColor(getResources().getColor(R.color.subheadColor));
                                    wx_name.setText("（" + info.get("name") + "）");
                                } else if (share_media.equals(SHARE_MEDIA.SINA)) {
                                    sinaOpenId = info.get("uid");
                                    sinaBound = true;
                                    bind_sina.setText("解除绑定");
                                    bind_sina.setTextColor(getResources().getColor(R.color.subheadColor));
                                    sina_name.setText("（" + info.get("name") + "）");
                                } else {
                                    qqOpenId = info.get("uid");
                                    qqBound = true;
                                    bind_QQ.setText("解除绑定");
                                    bind_QQ.setTextColor(getResources().getColor(R.color.subheadColor));
                                    qq_name.setText("（" + info.get("name") + "）");
                                }

                            } else {
                                // Failed binds with a message go to ErrorCodeMapper; a null body
                                // or a transport failure shows nothing.
                                if (null != bean && !TextUtils.isEmpty(bean.getMessage())) {
                                    ErrorCodeMapper.handleErrorCode(AccountSecurityActivity.this, bean.getMessage());
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<RequestFailBean> call, Throwable t) {

                        }
                    });
        }

        // Errors and cancels from the platform lookup show a long toast; bind requests that fail
        // later on the server do not reach these callbacks.
        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            ToastUtil.showToast(AccountSecurityActivity.this, "失败了", Toast.LENGTH_LONG);
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            ToastUtil.showToast(AccountSecurityActivity.this, "取消了", Toast.LENGTH_LONG);
        }
    };

    /**
     * 解除绑定确认
     */
    private void showUnbindDialog(final int bindType) {
        // On confirm, sends the stored openId for the platform given by bindType: 1 uses wxOpenId,
        // 3 uses sinaOpenId, and any other value uses qqOpenId. bindType itself goes out as the
        // type string.
        new CommomDialog(AccountSecurityActivity.this, R.style.Dialog, "确定解除绑定？", new CommomDialog.DialogClickListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    dialog.dismiss();
                    HashMap<String, Object> hashMap = new HashMap<>();
                    hashMap.put("userId", PreferenceUtils.getString(AccountSecurityActivity.this, "userId", "-1"));
                    if (bindType == 1) {
                        hashMap.put("otherId", wxOpenId);
                    } else if (bindType == 3) {
                        hashMap.put("otherId", sinaOpenId);
                    } else {
                        hashMap.put("otherId", qqOpenId);
                    }
                    hashMap.put("type", String.valueOf(bindType));
                    accountApi.deleteThirdAccount(hashMap)
                            .enqueue(new Callback<RequestFailBean>() {
                                @Override
                                public void onResponse(Call<RequestFailBean> call, Response<RequestFailBean> response) {
                                    RequestFailBean bean = response.body();
                                    // On success only the flag and the row's text and color are
                                    // reset; the stored openId is kept until a later bind
                                    // overwrites it.
                                    if (null != bean && bean.isSuccess()) {
                                        if (bindType == 1) { //解绑微信
                                            wxBound = false;
                                            bind_wx.setText("去绑定");
                                            bind_wx.setTextColor(getResources().getColor(R.color.theme_color));
                                            wx_name.setText("");
                                        } else if (bindType == 3) {
                                            sinaBound = false;
                                            bind_sina.setText("去绑定");
                                            bind_sina.setTextColor(getResources().getColor(R.color.theme_color));
                                            sina_name.setText("");
                                        } else {
                                            qqBound = false;
                                            bind_QQ.setText("去绑定");
                                            bind_QQ.setTextColor(getResources().getColor(R.color.theme_color));
                                            qq_name.setText("");
                                        }

                                    } else {
                                        // Same error path as binding: messages are passed on,
                                        // while a null body and network failures are silent.
                                        if (null != bean && !TextUtils.isEmpty(bean.getMessage())) {
                                            ErrorCodeMapper.handleErrorCode(AccountSecurityActivity.this, bean.getMessage());
                                        }
                                    }
                                }

                                @Override
                                public void onFailure(Call<RequestFailBean> call, Throwable t) {

                                }
                            });
                } else {
                    // Cancelling only closes the dialog and sends no request.
                    dialog.dismiss();
                }
            }
        }).show();
    }

    /**
     * Passes activity results on to UMShareAPI so a platform authorization started in onClick can
     * finish and reach authListener.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void handleEventBusMessage(EventMessage eventMessage) {
        switch (eventMessage.getCode()) {
            // Code 1000 triggers a fresh login with the userId, sign and randomIndex built in
            // initData, then updates the stored profile and the certification label.
            case 1000:
                // 重新登录以刷新用户信息与认证状态
                AccountDataSource.login(userId, sign, randomIndex
                        , new ResultCallback<LoginResultBean.ResultBean>() {
                            @Override
                            public void onSuccess(LoginResultBean.ResultBean data) {

                                // Overwrites the cached profile keys, including phoneNumber; the
                                // phone row itself changes only on the next onResume.
                                PreferenceUtils.putString(InitApplication.getInstance(), "userId", "" + data.getUserId());
                                PreferenceUtils.putString(InitApplication.getInstance(), "phoneNumber", data.getPhone());
                                PreferenceUtils.putString(InitApplication.getInstance(), "user_name", data.getChName());
                                PreferenceUtils.putString(InitApplication.getInstance(), "photoPath", data.getPhotoPath());
                                PreferenceUtils.putInt(InitApplication.getInstance(), "isReal", data.getIsReal());
                                PreferenceUtils.putString(InitApplication.getInstance(), "user_gender", String.valueOf(data.getSex()));
                                // Certification again counts only when isReal is 1, matching the
                                // check in initData.
                                isRealName = data.getIsReal() == 1;
                                if (isRealName) {
                                    authentication.setText("已认证");
                                    authentication.setTextColor(getResources().getColor(R.color.subheadColor));
                                } else {
                                    authentication.setText("去认证");
                                    authentication.setTextColor(getResources().getColor(R.color.theme_color));
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                            }
                        });
                break;
        }
    }
}
