/*
 * Finishes a third-party login by tying a phone number to the account. initData reads the extras
 * and wires the form, onClick validates the input and starts one of two chained request sequences,
 * and each chain ends in handleLoginResult on success or in bindFailed on any failure. The phone,
 * code and password are copied into fields on submit, and the callbacks read those copies rather
 * than the edit boxes. The bind button stays disabled for the whole chain; only bindFailed turns
 * it back on, while success closes the screen. The code button is handled on its own by
 * SendCodeTimer.
 */
package com.valletix.sports.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.valletix.sports.R;
import com.valletix.sports.api.ApiService;
import com.valletix.sports.api.ApiUrls;
import com.valletix.sports.base.BaseActivity;
import com.valletix.sports.bean.LoginResultBean;
import com.valletix.sports.bean.MessageEvent;
import com.valletix.sports.bean.RequestFailBean;
import com.valletix.sports.bean.ThirdLoginResultBean;
import com.valletix.sports.utils.EncryptUtils;
import com.valletix.sports.utils.ErrorCodeMapper;
import com.valletix.sports.utils.PreferenceUtils;
import com.valletix.sports.utils.RegexUtils;
import com.valletix.sports.utils.RetrofitProvider;
import com.valletix.sports.utils.ToastUtil;
import com.valletix.sports.utils.event.EventBusHelper;
import com.valletix.sports.utils.event.EventMessage;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

import java.util.HashMap;
import java.util.Random;

import de.hdodenhof.circleimageview.CircleImageView;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * 第三方登录后绑定手机号
 * LoginActivity 在 thirdLogin 返回 "0" 时打开本页（startActivityForResult, 请求码 2），传入 otherId、
 * type（1 微信 2 QQ 3 新浪）、otherJson（第三方昵称）、iconurl，第三方账号已有用户时还有 userId。
 * 有 userId：给这个用户绑定第一个手机号（手机号 + 验证码 + 密码，replacePhone），再用 thirdLogin 取用户信息登录。
 * 没有 userId：用手机号 + 验证码登录（新手机号即注册，verificationCodeRegister），再把第三方账号绑定到这个用户
 * （bindThirdAccount）。这时不需要密码，密码一行隐藏。
 * 成功后像 LoginActivity 一样保存登录信息，setResult(1) 让 LoginActivity 一起关闭。
 */
public class ThirdLoginBindPhoneActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.circle_image)
    CircleImageView circle_image;      //第三方头像
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.txt_bar_title)
    TextView activity_title;
    @BindView(R.id.tv_get_verification_code)
    TextView tv_get_verification_code;   //获取验证码   60s后重新发送
    @BindView(R.id.register)
    Button register;                     //绑定
    @BindView(R.id.et_phonenumber)
    EditText et_phonenumber;
    @BindView(R.id.et_verification_code)
    EditText et_verification_code;
    @BindView(R.id.et_password)
    EditText et_password;
    @BindView(R.id.delete_phonenumber)
    ImageView delete_phonenumber;
    @BindView(R.id.delete_verification_code)
    ImageView delete_verification_code;
    @BindView(R.id.close_eye)
    ImageView close_eye;
    @BindView(R.id.name)
    TextView name;                       //第三方昵称
    @BindView(R.id.ll_password)
    LinearLayout ll_password;
    @BindView(R.id.line_password)
    TextView line_password;
    @BindView(R.id.line_phonenumber)
    TextView line_phonenumber;
    @BindView(R.id.line_verification_code)
    TextView line_verification_code;

    private String otherId;      //第三方账号id
    private String type;         //第三方类型：微信为1，qq为2，新浪为3
    private String otherJson;    //第三方昵称
    private String iconurl;      //第三方头像
    private int bindUserId;      //第三方账号已有的用户id，没有为0
    private boolean needPassword;//是否要设置密码（给已有用户绑定第一个手机号）

    /**
     * Snapshots of the form taken on click; the request callbacks use these copies, so edits made
     * while a request runs do not change what is sent or saved.
     */
    private String phone;
    private String password;
    private String verificationCode;
    /**
     * False means the password shows masked; the eye button flips it.
     */
    private boolean isPasswordVisible = false;
    private int randomIndex;//在hashTable中的索引
    /**
     * api is created once from the shared Retrofit and serves every request made on this screen.
     */
    private Retrofit retrofit;
    private ApiService api;
    /**
     * Only one timer runs at a time: a new successful code request cancels the previous timer, and
     * onDestroy cancels the last one.
     */
    private SendCodeTimer countDownTimer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_third_login_bind_phone;
    }

    @Override
    protected View getImmersionView() {
        return toolbar;
    }

    @Override
    protected void initData() {
        otherId = getIntent().getStringExtra("otherId");
        type = getIntent().getStringExtra("type");
        otherJson = getIntent().getStringExtra("otherJson");
        iconurl = getIntent().getStringExtra("iconurl");
        // A missing userId extra reads as 0, which selects the phone-login path without a
        // password.
        bindUserId = getIntent().getIntExtra("userId", 0);
        needPassword = bindUserId != 0;

        // Chosen once per screen: loginByPhoneAndBind sends this index and also appends the
        // hashTable entry at that index before encrypting, so both come from the same value.
        // nextInt needs a positive length and returns a value from 0 to length - 1.
        randomIndex = new Random().nextInt(MainActivity.hashTable.length);
        retrofit = RetrofitProvider.getRetrofit();
        api = retrofit.create(ApiService.class);

        activity_title.setText("绑定手机号");
        register.setText(getResources().getString(R.string.immediate_bind));
        // A null nickname shows as empty text instead of "null".
        name.setText(otherJson == null ? "" : otherJson);
        // Uses the default head image while loading and when the load fails.
        Glide.with(this).load(iconurl)
                .apply(new RequestOptions().placeholder(R.drawable.head_portrait).error(R.drawable.head_portrait))
                .into(circle_image);
        // Without a password the row and its underline are hidden, and updateRegisterButton stops
        // requiring that field.
        if (!needPassword) {
            ll_password.setVisibility(View.GONE);
            line_password.setVisibility(View.GONE);
        }
        // Sets the start state for empty fields before any watcher exists, so the button and icons
        // are right before the first keystroke.
        delete_phonenumber.setVisibility(View.GONE);
        delete_verification_code.setVisibility(View.GONE);
        updateRegisterButton();

        // One watcher is shared by all three edit boxes; any change recomputes the button and both
        // delete icons from the current text.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateRegisterButton();
                delete_phonenumber.setVisibility(TextUtils.isEmpty(et_phonenumber.getText()) ? View.GONE : View.VISIBLE);
                delete_verification_code.setVisibility(TextUtils.isEmpty(et_verification_code.getText()) ? View.GONE : View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        et_phonenumber.addTextChangedListener(watcher);
        et_verification_code.addTextChangedListener(watcher);
        et_password.addTextChangedListener(watcher);
        // Each field gets its own listener, which holds that field's own underline.
        et_phonenumber.setOnFocusChangeListener(new LineFocusListener(line_phonenumber));
        et_verification_code.setOnFocusChangeListener(new LineFocusListener(line_verification_code));
        et_password.setOnFocusChangeListener(new LineFocusListener(line_password));

        rl_back.setOnClickListener(this);
        tv_get_verification_code.setOnClickListener(this);
        delete_phonenumber.setOnClickListener(this);
        delete_verification_code.setOnClickListener(this);
        close_eye.setOnClickListener(this);
        register.setOnClickListener(this);
    }

    /**
     * 手机号、验证码（要密码时还有密码）都填了才能点绑定
     */
    private void updateRegisterButton() {
        // For example, with phone and code typed and the password empty, the button is enabled
        // when needPassword is false and disabled when it is true.
        boolean filled = !TextUtils.isEmpty(et_phonenumber.getText()) && !TextUtils.isEmpty(et_verification_code.getText())
                && (!needPassword || !TextUtils.isEmpty(et_password.getText()));
        register.setEnabled(filled);
        register.setBackgroundResource(filled ? R.drawable.bg_login_enable : R.drawable.bg_login);
    }

    /**
     * 输入框获得焦点时下划线用主题色
     */
    private class LineFocusListener implements View.OnFocusChangeListener {
        /**
         * The underline view that this listener recolors.
         */
        private final TextView line;

        LineFocusListener(TextView line) {
            this.line = line;
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            line.setBackgroundColor(getResources().getColor(hasFocus ? R.color.theme_color : R.color.line));
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.delete_phonenumber:
                // Setting empty text fires the watcher, which hides this icon and disables the
                // bind button.
                et_phonenumber.setText("");
                break;
            case R.id.delete_verification_code:
                et_verification_code.setText("");
                break;
            case R.id.close_eye:
                if (!isPasswordVisible) {
                    et_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    close_eye.setImageResource(R.drawable.icon_open_eye);
                } else {
                    et_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    close_eye.setImageResource(R.drawable.icon_close_eye);
                }
                isPasswordVisible = !isPasswordVisible;
                // Puts the cursor back at the end of the text after the display mode changes.
                et_password.setSelection(et_password.getText().toString().length());
                break;
            case R.id.tv_get_verification_code://获取验证码（类型1：注册、绑定手机号）
                phone = et_phonenumber.getText().toString();
                // Uses the same phone pattern as LoginActivity; an invalid number stops here,
                // before any request is sent.
                if (!RegexUtils.regexFind(LoginActivity.PHONE_REGEX, phone)) {
                    ToastUtil.showToast(this, "请输入正确的手机号", Toast.LENGTH_LONG);
                    return;
                }
                // Disabled while the request runs, so repeated taps do not send more codes.
                // Success keeps it disabled until the timer ends, and failure enables it again.
                tv_get_verification_code.setEnabled(false);
                api.getVerificationCode(phone, 1).enqueue(new Callback<RequestFailBean>() {
                    @Override
                    public void onResponse(Call<RequestFailBean> call, Response<RequestFailBean> response) {
                        // A response that arrives after the screen has started finishing is
                        // ignored.
                        if (isFinishing()) {
                            return;
                        }
                        RequestFailBean bean = response.body();
                        if (bean != null && bean.isSuccess()) {
                            if (countDownTimer != null) {
                                countDownTimer.cancel();
                            }
                            // Runs for 60000 ms with 1000 ms ticks; onFinish restores the button
                            // text and enables the button again.
                            countDownTimer = new SendCodeTimer(60 * 1000, 1000);
                            countDownTimer.start();
                        } else {
                            tv_get_verification_code.setEnabled(true);
                            // A server message goes through ErrorCodeMapper; with no message the
                            // button is only enabled again.
                            if (bean != null && !TextUtils.isEmpty(bean.getMessage())) {
                                ErrorCodeMapper.handleErrorCode(ThirdLoginBindPhoneActivity.this, bean.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<RequestFailBean> call, Throwable t) {
                        tv_get_verification_code.setEnabled(true);
                    }
                });
                break;
            case R.id.register://绑定
                phone = et_phonenumber.getText().toString();
                verificationCode = et_verification_code.getText().toString();
                password = et_password.getText().toString();
                // Checks run in order: phone, then code, then password only when it is needed. The
                // first failure shows a toast and returns, with the button still enabled.
                if (!RegexUtils.regexFind(LoginActivity.PHONE_REGEX, phone)) {
                    ToastUtil.showToast(this, "请输入正确的手机号", Toast.LENGTH_LONG);
                    return;
                }
                if (!RegexUtils.regexFind(LoginActivity.VERIFICATION_CODE_REGEX, verificationCode)) {
                    ToastUtil.showToast(this, "请输入正确的验证码", Toast.LENGTH_LONG);
                    return;
                }
                if (needPassword && !RegexUtils.regexFind(LoginActivity.PASSWORD_REGEX, password)) {
                    ToastUtil.showToast(this, "请输入正确的密码", Toast.LENGTH_LONG);
                    return;
                }
                // Disabled before the request chain, so a second tap cannot start another;
                // bindFailed enables it again, and success finishes the screen.
                register.setEnabled(false);
                if (needPassword) {
                    bindPhoneToUser();
                } else {
                    loginByPhoneAndBind();
                }
                break;
        }
    }

    /**
     * 第三方账号已有用户：给它绑定手机号和密码，再用 thirdLogin 取回用户信息
     */
    private void bindPhoneToUser() {
        HashMap<String, Object> map = new HashMap<>();
        // The user id is sent as a string, e.g. 57 becomes "57", together with the new phone,
        // password and code.
        map.put("userId", String.valueOf(bindUserId));
        map.put("phone", phone);
        map.put("password", password);
        map.put("verificationCode", verificationCode);
        api.replacePhone(map).enqueue(new Callback<RequestFailBean>() {
            @Override
            public void onResponse(Call<RequestFailBean> call, Response<RequestFailBean> response) {
                RequestFailBean bean = response.body();
                if (bean != null && bean.isSuccess()) {
                    // The new password is stored only after the server accepts it, and then the
                    // third-party login is repeated to fetch the user.
                    PreferenceUtils.putString(ThirdLoginBindPhoneActivity.this, "password", password);
                    loginByThirdAccount();
                } else {
                    bindFailed(bean == null ? null : bean.getMessage());
                }
            }

            @Override
            public void onFailure(Call<RequestFailBean> call, Throwable t) {
                bindFailed(null);
            }
        });
    }

    /**
     * 绑定好手机号后再走一次第三方登录，这次返回 "1" 和用户信息
     */
    private void loginByThirdAccount() {
        // An empty or missing type is sent as 0; otherwise the extra is parsed, so "2" becomes 2.
        int thirdType = TextUtils.isEmpty(type) ? 0 : Integer.parseInt(type);
        api.thirdLogin(otherId, thirdType, otherJson).enqueue(new Callback<ThirdLoginResultBean>() {
            @Override
            public void onResponse(Call<ThirdLoginResultBean> call, Response<ThirdLoginResultBean> response) {
                ThirdLoginResultBean bean = response.body();
                // Success needs every level: the response body, its result, a result isSuccess of
                // "1", and user info present. Any gap goes to bindFailed.
                if (bean != null && bean.isSuccess() && bean.getResult() != null
                        && "1".equals(bean.getResult().getIsSuccess()) && bean.getResult().getUserInfo() != null) {
                    handleLoginResult(bean.getResult().getUserInfo());
                } else {
                    String message = bean == null ? null : bean.getMessage();
                    // When the inner result's message is not empty, it is used instead of the
                    // outer one.
                    if (bean != null && bean.getResult() != null && !TextUtils.isEmpty(bean.getResult().getMessage())) {
                        message = bean.getResult().getMessage();
                    }
                    bindFailed(message);
                }
            }

            @Override
            public void onFailure(Call<ThirdLoginResultBean> call, Throwable t) {
                bindFailed(null);
            }
        });
    }

    /**
     * 第三方账号还没有用户：手机号验证码登录（新手机号即注册），再把第三方账号绑定到这个用户
     */
    private void loginByPhoneAndBind() {
        // The stored device id, or empty when none is saved.
        String androidId = PreferenceUtils.getString(this, "androidId", "");
        // The phone is joined with the hashTable entry at randomIndex and passed through
        // EncryptUtils.encrypt; the same randomIndex is sent alongside it.
        String signedPhone = EncryptUtils.encrypt(phone + MainActivity.hashTable[randomIndex]);
        api.verificationCodeRegister(androidId, phone, verificationCode, randomIndex, signedPhone).enqueue(new Callback<LoginResultBean>() {
            @Override
            public void onResponse(Call<LoginResultBean> call, Response<LoginResultBean> response) {
                LoginResultBean bean = response.body();
                // A successful login or registration only moves on to binding; nothing is saved
                // until the bind also succeeds.
                if (bean != null && bean.isSuccess() && bean.getResult() != null) {
                    bindThirdAccount(bean.getResult());
                } else {
                    bindFailed(bean == null ? null : bean.getMessage());
                }
            }

            @Override
            public void onFailure(Call<LoginResultBean> call, Throwable t) {
                bindFailed(null);
            }
        });
    }

    /**
     * 与 AccountSecurityActivity 绑定第三方账号相同的参数
     */
    private void bindThirdAccount(final LoginResultBean.ResultBean user) {
        // Null extras are sent as empty strings, and the userId is the one the phone login just
        // returned.
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", String.valueOf(user.getUserId()));
        map.put("otherId", otherId == null ? "" : otherId);
        map.put("type", type == null ? "" : type);
        map.put("otherJson", otherJson == null ? "" : otherJson);
        api.bindThirdAccount(map).enqueue(new Callback<RequestFailBean>() {
            @Override
            public void onResponse(Call<RequestFailBean> call, Response<RequestFailBean> response) {
                RequestFailBean bean = response.body();
                if (bean != null && bean.isSuccess()) {
                    // Saves the user returned by the phone login, since this response carries no
                    // user data.
                    handleLoginResult(user);
                } else {
                    bindFailed(bean == null ? null : bean.getMessage());
                }
            }

            @Override
            public void onFailure(Call<RequestFailBean> call, Throwable t) {
                bindFailed(null);
            }
        });
    }

    private void bindFailed(String message) {
        // A failure that arrives after the screen has started finishing changes nothing.
        if (isFinishing()) {
            return;
        }
        register.setEnabled(true);
        // A server message is handed to ErrorCodeMapper; a null or empty message falls back to a
        // generic retry toast.
        if (!TextUtils.isEmpty(message)) {
            ErrorCodeMapper.handleErrorCode(this, message);
        } else {
            ToastUtil.showToast(this, "绑定失败，请重试", Toast.LENGTH_LONG);
        }
    }

    /**
     * 与 LoginActivity.handleLoginResult 保存相同的登录信息
     */
    private void handleLoginResult(LoginResultBean.ResultBean resultBean) {
        String userId = String.valueOf(resultBean.getUserId());
        long birthday = resultBean.getBirthday();
        // Posted as sticky, so a subscriber that registers later still receives the avatar URL
        // built from imageBaseUrl and photoPath.
        org.greenrobot.eventbus.EventBus.getDefault().postSticky(new MessageEvent(ApiUrls.imageBaseUrl + resultBean.getPhotoPath()));
        PreferenceUtils.putBoolean(this, "first_enter", false);
        // The server's phone is used first; when it is empty, the number typed here is stored.
        PreferenceUtils.putString(this, "phoneNumber", TextUtils.isEmpty(resultBean.getPhone()) ? phone : resultBean.getPhone());
        PreferenceUtils.putString(this, "userId", userId);
        PreferenceUtils.putBoolean(this, "islogin", true);
        PreferenceUtils.putString(this, "user_name", resultBean.getChName());
        PreferenceUtils.putString(this, "photoPath", resultBean.getPhotoPath()); //保存头像地址
        PreferenceUtils.putString(this, "homeImage", resultBean.getHomeImage());
        PreferenceUtils.putString(this, "province", (resultBean.getProvinceName() + " " + resultBean.getCityName()));
        PreferenceUtils.putString(this, "user_gender", String.valueOf(resultBean.getSex()));
        PreferenceUtils.putString(this, "realName", resultBean.getRealName());
        PreferenceUtils.putString(this, "cardNo", resultBean.getCardNo());
        PreferenceUtils.putString(this, "company", resultBean.getCompany());
        PreferenceUtils.putString(this, "mail", resultBean.getMail());
        PreferenceUtils.putInt(this, "isReal", resultBean.getIsReal());
        // A birthday of 0 is stored as an empty string.
        PreferenceUtils.putString(this, "user_birthday", birthday != 0 ? String.valueOf(birthday) : "");
        //为友盟推送设置用户别名
        PushAgent.getInstance(this).setAlias(userId, "userId", new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean b, String s) {

            }
        });
        if (resultBean.getIsNew() == 1) {//新手机号注册的用户，像验证码登录一样去选择性别
            Intent intent = new Intent(this, SelectGenderActivity.class);
            // Passes on the className extra this screen received, or null if there was none.
            intent.putExtra("className", getIntent().getStringExtra("className"));
            startActivity(intent);
        }
        // Result code 1 is set before finish so that it reaches LoginActivity; the 1013 event is
        // posted afterwards.
        setResult(1);
        finish();
        EventBusHelper.post(new EventMessage(1013));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so no tick writes to the label after the screen is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Counts down on the code button's label and reads the outer activity's view directly.
     */
    public class SendCodeTimer extends CountDownTimer {
        public SendCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Shows whole seconds by integer division, e.g. 42800 ms left shows 42s.
            tv_get_verification_code.setText(millisUntilFinished / 1000 + "s后重新发送");
        }

        @Override
        public void onFinish() {
            tv_get_verification_code.setText(getResources().getString(R.string.send_verification_code));
            // Enables the button again that was disabled when the code was requested.
            tv_get_verification_code.setEnabled(true);
        }
    }
}
