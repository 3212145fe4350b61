/*
 * Runs the sign-in screen, which offers three ways in: phone plus 6-digit code, phone plus
 * password, or a third-party account through the Umeng share SDK. initData restores the saved
 * phone, picks a random hashTable index and attaches listeners that keep the login button enabled
 * only while the fields the current mode needs are non-empty. onClick validates input against the
 * regexes and enqueues the matching Retrofit call. Code logins, password logins and already-bound
 * third-party logins all funnel into handleLoginResult, which stores the profile in preferences,
 * posts events and finishes the screen. The isPasswordLogin flag is shared by the watchers,
 * onClick and handleLoginResult, so each mode switch must set it before the next check runs.
 */
package com.valletix.sports.activity;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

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
import com.valletix.sports.utils.RepeatClickFilter;
import com.valletix.sports.utils.RetrofitProvider;
import com.valletix.sports.utils.ToastUtil;
import com.valletix.sports.utils.event.EventBusHelper;
import com.valletix.sports.utils.event.EventMessage;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * 登录有三种方法
 * 第一种  手机号 验证码
 * 第二种  手机号 登录密码
 * 第三种 第三方登录（微信、QQ、新浪）
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Eleven digits in all: a leading 1, one of the listed two-digit groups, then exactly eight
     * more digits; the ^ and $ anchors reject anything before or after the number.
     */
    public static final String PHONE_REGEX = "^1(3[0-9]|4[57]|5[0-35-9]|6[6]|8[0-9]|7[0-9]|9[89])\\d{8}$";//手机号
    /**
     * Exactly six digits, so "12345" or "1234567" fail and onClick shows a toast instead of
     * calling the server.
     */
    public static final String VERIFICATION_CODE_REGEX = "^([0-9]){6}$";//6位数字验证码
    /**
     * Six to fourteen characters drawn from letters, digits and underscore; checked only on the
     * password path, before the value is passed to EncryptUtils.encrypt.
     */
    public static final String PASSWORD_REGEX = "^[a-zA-Z0-9_]{6,14}$";//密码

    @BindView(R.id.rl_back)
    RelativeLayout rl_back;//返回
    /**
     * Tapping it switches to password mode, and it is hidden while that mode is active.
     */
    @BindView(R.id.login_password)
    TextView login_password;//密码登录
    @BindView(R.id.login_text)
    TextView login_text;
    @BindView(R.id.forget_password)
    TextView forget_password;//忘记密码
    @BindView(R.id.ll_root)
    RelativeLayout ll_root;
    @BindView(R.id.rl_password)
    RelativeLayout rl_password;
    @BindView(R.id.rl_verification_code)
    RelativeLayout rl_verification_code;
    @BindView(R.id.et_phonenumber)
    EditText et_phonenumber;        //手机号
    @BindView(R.id.et_password)
    EditText et_password;           //登录密码
    @BindView(R.id.et_verification_code)
    EditText et_verification_code;   //验证码
    /**
     * Tapping it switches back to code mode; onClick hides its container while code mode is shown.
     */
    @BindView(R.id.login_verification_code)
    TextView login_verification_code;   //验证码登录
    /**
     * Shown only in password mode and hidden in code mode by the two mode-switch branches of
     * onClick.
     */
    @BindView(R.id.ll_login_password)
    LinearLayout ll_login_password;   //验证码登录可以切换到密码登录
    /**
     * Disabled while a code request is in flight and during the SendCodeTimer countdown;
     * re-enabled on any failed request or when the timer finishes.
     */
    @BindView(R.id.tv_get_verification_code)
    TextView tv_get_verification_code;    //获取验证码   60s后重新发送

    @BindView(R.id.login_text_line)
    TextView login_text_line;
    @BindView(R.id.login)
    Button login;                    //登录
    @BindView(R.id.txt_bar_title)
    TextView txtBarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ll_register)
    LinearLayout ll_register;
    @BindView(R.id.ll_border)
    LinearLayout ll_border;
    @BindView(R.id.weixin_login)
    ImageView weixin_login;
    @BindView(R.id.qq_login)
    ImageView qq_login;
    @BindView(R.id.sina_login)
    ImageView sina_login;
    @BindView(R.id.delete_phonenumber)
    ImageView delete_phonenumber;  //删除手机号
    @BindView(R.id.delete_verification_code)
    ImageView delete_verification_code;   //删除验证码
    @BindView(R.id.close_eye)
    ImageView close_eye;     //显示密码
    /**
     * Shown once a platform returns user info and hidden again when the thirdLogin call answers or
     * fails.
     */
    @BindView(R.id.progrssbar)
    ProgressBar progrssbar;       //第三方登陆进度
    @BindView(R.id.phonenumber_line)
    TextView phonenumber_line;
    /**
     * Underline recoloured on focus by both the password field and the code field listeners.
     */
    @BindView(R.id.password_line)
    TextView password_line;

    /**
     * Read once in initData to prefill the phone field when non-empty.
     */
    private String savedPhoneNumber;//保存的手机号
    private String savedPassword;//保存的密码

    private String phone;//用户输入的手机号
    private String password;//用户输入的密码
    private String verificationCode;//用户输入的验证码
    private String pendingPhone;
    /**
     * Selects which field, besides the phone, the watchers and the login click check; it starts
     * false, so the screen opens in code mode, and handleLoginResult reads it for the new-user
     * redirect.
     */
    private boolean isPasswordLogin = false;//是密码登录还是验证码登录
    /**
     * True while the password field uses PasswordTransformationMethod; flipped by each tap on the
     * eye icon.
     */
    private boolean isPasswordHidden = true;//密码是否隐藏
    /**
     * Kept so a later successful code request can cancel the running countdown and onDestroy can
     * stop it.
     */
    private SendCodeTimer countDownTimer;
    private InputMethodManager inputMethodManager;

    private String token;
    private String userId;
    long birthday;
    int sex;
    String mail;
    String gender;
    /**
     * Set in authListener.onComplete and also passed as the "type" extra to the bind-phone screen.
     */
    private int thirdPartyType;//传到后台的类型：微信为1，qq为2，新浪为3
    private Retrofit retrofit;
    String chName;
    String photoPath;
    private String signedPhone;
    private String encryptedPassword;
    private int retryCount;
    /**
     * Chosen once in initData, from 0 to hashTable.length - 1, and reused for every code login
     * sent from this screen.
     */
    private int randomIndex;//在hashTable中的索引
    /**
     * Comes from the launching intent and is forwarded to RegisterActivity, SelectGenderActivity
     * and ThirdLoginBindPhoneActivity.
     */
    String className;

    /**
     * Launches the screen with the caller's className in the "className" extra that initData reads
     * back.
     */
    public static void start(Context context, String className) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("className", className);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected View getImmersionView() {
        return toolbar;
    }

    @Override
    protected void initData() {
        // 获取上一个页面传递的参数
        className = getIntent().getStringExtra("className");
        // 获取本地保存的手机号和密码
        savedPhoneNumber = PreferenceUtils.getString(this, "phoneNumber", "");
        savedPassword = PreferenceUtils.getString(this, "password", "");
        // Defaults to "-1" when no user was ever stored; handleLoginResult overwrites it after a
        // login.
        userId = PreferenceUtils.getString(this, "userId", "-1");

        // 随机获取hashTable的索引
        randomIndex = new Random().nextInt(MainActivity.hashTable.length);
        // 如果保存的手机号不为空，则显示手机号，并显示删除按钮
        if (!TextUtils.isEmpty(savedPhoneNumber)) {
            et_phonenumber.setText(savedPhoneNumber);
            // Set by hand because the phone text watcher is attached further down and does not see
            // this setText; the login button also keeps its layout state here.
            delete_phonenumber.setVisibility(View.VISIBLE);
        }

        // 获取上一个页面的来源参数
        String from = getIntent().getStringExtra("from");
        // Used only when the "from" extra equals "thirdLogin".
        String fromPhone = getIntent().getStringExtra("phoneNumber");
        // 如果来源是第三方登录，则设置手机号
        if ("thirdLogin".equals(from)) {
            // Runs after the saved number was filled in, so an incoming number replaces it.
            et_phonenumber.setText(fromPhone);
        }

        // 初始化Retrofit对象
        retrofit = RetrofitProvider.getRetrofit();


        // Used only to hide the keyboard when the user switches between password and code mode.
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Every clickable view shares this activity as listener, and onClick dispatches on the
        // view id.
        login_password.setOnClickListener(this);
        login.setOnClickListener(this);
        forget_password.setOnClickListener(this);
        login_verification_code.setOnClickListener(this);
        weixin_login.setOnClickListener(this);
        qq_login.setOnClickListener(this);
        sina_login.setOnClickListener(this);
        tv_get_verification_code.setOnClickListener(this);
        delete_phonenumber.setOnClickListener(this);
        delete_verification_code.setOnClickListener(this);
        close_eye.setOnClickListener(this);
        rl_back.setOnClickListener(this);
        ll_register.setOnClickListener(this);
        // 为手机号输入框添加文本变化监听器
        et_phonenumber.addTextChangedListener(new TextWatcher() {
            // 在文本发生变化前执行
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // 在文本发生变化时执行
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 如果当前是密码登录模式
                if (isPasswordLogin) {
                    // 如果手机号或密码输入为空，则禁用登录按钮
                    if (TextUtils.isEmpty(et_phonenumber.getText()) || TextUtils.isEmpty(et_password.getText())) {
                        // The phone watcher recomputes the button for both modes because the phone
                        // is required in each; in password mode an empty password keeps login
                        // disabled even with a phone present.
                        login.setEnabled(false);
                        login.setBackgroundResource(R.drawable.bg_login);
                    } else {
                        // 否则启用登录按钮
                        login.setEnabled(true);
                        login.setBackgroundResource(R.drawable.bg_login_enable);
                    }
                } else {
                    // 如果手机号或验证码输入为空，则禁用登录按钮
                    if (TextUtils.isEmpty(et_phonenumber.getText()) || TextUtils.isEmpty(et_verification_code.getText())) {
                        login.setEnabled(false);
                        login.setBackgroundResource(R.drawable.bg_login);
                    } else {
                        // 否则启用登录按钮
                        login.setEnabled(true);
                        login.setBackgroundResource(R.drawable.bg_login_enable);
                    }
                }
                // 如果手机号输入为空，则隐藏删除按钮
                if (TextUtils.isEmpty(s)) {
                    // Only the phone field's own text decides the delete icon, whatever the mode.
                    delete_phonenumber.setVisibility(View.GONE);
                } else {
                    // 否则显示删除按钮
                    delete_phonenumber.setVisibility(View.VISIBLE);
                }
            }

            // 在文本发生变化后执行
            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // 为手机号输入框添加焦点变化监听器
        et_phonenumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // 如果手机号输入框获取到了焦点，则设置它的下划线颜色为主题色
                if (hasFocus) {
                    phonenumber_line.setBackgroundColor(getResources().getColor(R.color.theme_color));
                } else {
                    // 否则设置它的下划线颜色为普通颜色
                    phonenumber_line.setBackgroundColor(getResources().getColor(R.color.line));
                }
            }
        });
        // 为密码输入框添加文本变化监听器
        et_password.addTextChangedListener(new TextWatcher() {
            // 在文本发生变化前执行
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // 在文本发生变化时执行
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 如果当前是密码登录模式
                if (isPasswordLogin) {
                    // 如果手机号或密码输入为空，则禁用登录按钮
                    if (TextUtils.isEmpty(et_phonenumber.getText()) || TextUtils.isEmpty(et_password.getText())) {
                        // Acts only in password mode; typing a password while code mode is shown
                        // leaves the button untouched.
                        login.setEnabled(false);
                        login.setBackgroundResource(R.drawable.bg_login);
                    } else {
                        // 否则启用登录按钮
                        login.setEnabled(true);
                        login.setBackgroundResource(R.drawable.bg_login_enable);
                    }
                }
            }

            // 在文本发生变化后执行
            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // 为密码输入框添加焦点变化监听器
        et_password.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // 如果密码输入框获取到了焦点，则设置它的下划线颜色为主题色
                if (hasFocus) {
                    password_line.setBackgroundColor(getResources().getColor(R.color.theme_color));
                } else {
                    // 否则设置它的下划线颜色为普通颜色
                    password_line.setBackgroundColor(getResources().getColor(R.color.line));
                }
            }
        });
        // 为验证码输入框添加文本变化监听器
        et_verification_code.addTextChangedListener(new TextWatcher() {
            // 在文本发生变化前执行
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // 在文本发生变化时执行
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 如果当前不是密码登录模式
                if (!isPasswordLogin) {
                    // 如果手机号或验证码输入为空，则禁用登录按钮
                    if (TextUtils.isEmpty(et_phonenumber.getText()) || TextUtils.isEmpty(et_verification_code.getText())) {
                        // Acts only in code mode, and the code field's delete icon is updated only
                        // here, so it keeps its last state while password mode is shown.
                        login.setEnabled(false);
                        login.setBackgroundResource(R.drawable.bg_login);
                    } else {
                        // 否则启用登录按钮
                        login.setEnabled(true);
                        login.setBackgroundResource(R.drawable.bg_login_enable);
                    }
                    // 如果验证码输入框为空，则隐藏删除按钮
                    if (TextUtils.isEmpty(s)) {
                        delete_verification_code.setVisibility(View.GONE);
                    } else {
                        // 否则显示删除按钮
                        delete_verification_code.setVisibility(View.VISIBLE);
                    }
                }
            }

            // 在文本发生变化后执行
            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // 为验证码输入框添加焦点变化监听器
        et_verification_code.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // 如果验证码输入框获取到了焦点，则设置它的下划线颜色为主题色
                if (hasFocus) {
                    // Shares password_line with the password field, since only one of the two rows
                    // is visible at a time.
                    password_line.setBackgroundColor(getResources().getColor(R.color.theme_color));
                } else {
                    // 否则设置它的下划线颜色为普通颜色
                    password_line.setBackgroundColor(getResources().getColor(R.color.line));
                }
            }
        });

    }

    /**
     * Dispatches each tap by view id; the validation branches return early, so a failed check
     * leaves all state unchanged.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.delete_phonenumber:
                // Clearing through setText fires the phone watcher, which hides this icon and
                // disables login.
                et_phonenumber.setText("");
                break;
            case R.id.delete_verification_code:
                // Also fires the code watcher; in code mode that hides this icon and disables
                // login.
                et_verification_code.setText("");
                break;
            case R.id.close_eye:
                if (isPasswordHidden) {
                    // Shows the password in plain text; setSelection then keeps the cursor at the
                    // end of the text after the switch.
                    et_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    et_password.setSelection(et_password.getText().toString().length());
                    close_eye.setImageResource(R.drawable.icon_open_eye);
                    isPasswordHidden = false;
                } else {
                    // Masks the password again and moves the cursor to the end, mirroring the
                    // branch above.
                    et_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    et_password.setSelection(et_password.getText().toString().length());
                    close_eye.setImageResource(R.drawable.icon_close_eye);
                    isPasswordHidden = true;
                }
                break;
            case R.id.rl_back:
                finish();
                break;
            case R.id.login_password://切换为密码登录
                // No watcher fires on a mode change, so after hiding the keyboard and swapping the
                // rows the button state is recomputed here; a filled phone with an empty password
                // leaves login disabled.
                inputMethodManager.hideSoftInputFromWindow(ll_root.getWindowToken(), 0);
                login_text.setText(getResources().getString(R.string.login_password));
                login_text_line.setVisibility(View.GONE);
                rl_password.setVisibility(View.VISIBLE);
                rl_verification_code.setVisibility(View.GONE);
                ll_login_password.setVisibility(View.VISIBLE);
                login_password.setVisibility(View.GONE);
                isPasswordLogin = true;

                if (TextUtils.isEmpty(et_phonenumber.getText()) || TextUtils.isEmpty(et_password.getText())) {
                    login.setEnabled(false);
                    login.setBackgroundResource(R.drawable.bg_login);
                } else {
                    login.setEnabled(true);
                    login.setBackgroundResource(R.drawable.bg_login_enable);
                }
                break;
            case R.id.login_verification_code://切换为验证码登录
                // Same as the password switch in reverse: the code row returns and the button is
                // rechecked against the phone and code fields.
                inputMethodManager.hideSoftInputFromWindow(ll_root.getWindowToken(), 0);
                login_text.setText(getResources().getString(R.string.login_verification_code));
                login_text_line.setVisibility(View.VISIBLE);
                rl_password.setVisibility(View.GONE);
                rl_verification_code.setVisibility(View.VISIBLE);
                ll_login_password.setVisibility(View.GONE);
                login_password.setVisibility(View.VISIBLE);
                isPasswordLogin = false;

                if (TextUtils.isEmpty(et_phonenumber.getText()) || TextUtils.isEmpty(et_verification_code.getText())) {
                    login.setEnabled(false);
                    login.setBackgroundResource(R.drawable.bg_login);
                } else {
                    login.setEnabled(true);
                    login.setBackgroundResource(R.drawable.bg_login_enable);
                }
                break;
            case R.id.login://登录
                // All three fields are read whatever the mode; only the ones the current mode
                // needs are validated below.
                phone = et_phonenumber.getText().toString();//手机号
                password = et_password.getText().toString();//密码
                verificationCode = et_verification_code.getText().toString();//验证码
                // Checked first for both modes, so a malformed number never reaches the network.
                if (!RegexUtils.regexFind(PHONE_REGEX, phone)) {
                    ToastUtil.showToast(LoginActivity.this, "请输入正确的手机号", Toast.LENGTH_LONG);
                    return;
                }
                if (isPasswordLogin) {//密码登录
                    if (!RegexUtils.regexFind(PASSWORD_REGEX, password)) {
                        ToastUtil.showToast(LoginActivity.this, "请输入正确的密码", Toast.LENGTH_LONG);
                        return;
                    }
                    // Only the EncryptUtils.encrypt output is sent to passWordLogin, never the raw
                    // password.
                    encryptedPassword = EncryptUtils.encrypt(password);
                    //向服务器校验密码
                    retrofit.create(ApiService.class).passWordLogin(String.valueOf(phone), encryptedPassword).enqueue(new Callback<LoginResultBean>() {
                        @Override
                        public void onResponse(Call<LoginResultBean> call, Response<LoginResultBean> response) {
                            // Retrofit returns a null body for non-2xx or unparsed responses,
                            // which falls to the generic retry toast.
                            LoginResultBean loginResultBean = response.body();
                            if (loginResultBean != null) {
                                boolean success = loginResultBean.isSuccess();
                                if (success) {
                                    LoginResultBean.ResultBean passwordLoginResultBean = loginResultBean.getResult();
                                    // A success flag with a null result does nothing: no toast,
                                    // and the screen stays open.
                                    if (passwordLoginResultBean != null) {
                                        handleLoginResult(passwordLoginResultBean);
                                    }
                                } else {
                                    // On a server-side failure the message is handed to
                                    // ErrorCodeMapper rather than shown as-is.
                                    String message = loginResultBean.getMessage();
                                    ErrorCodeMapper.handleErrorCode(LoginActivity.this, message);
                                }
                            } else {
                                ToastUtil.showToast(LoginActivity.this, "登录失败，请重试", Toast.LENGTH_LONG);
                            }
                        }

                        @Override
                        public void onFailure(Call<LoginResultBean> call, Throwable t) {
                            ToastUtil.showToast(LoginActivity.this, "登录失败，请重试", Toast.LENGTH_LONG);
                        }
                    });
                } else {//验证码登录
                    if (!RegexUtils.regexFind(VERIFICATION_CODE_REGEX, verificationCode)) {
                        ToastUtil.showToast(LoginActivity.this, "请输入正确的验证码", Toast.LENGTH_LONG);
                        return;
                    }

                    // Falls back to an empty string when no androidId was ever stored.
                    String androidId = PreferenceUtils.getString(this, "androidId", "");
                    // Encrypts the phone concatenated with the hashTable entry at randomIndex; the
                    // index itself travels in the same request beside the result.
                    signedPhone = EncryptUtils.encrypt(phone + MainActivity.hashTable[randomIndex]);
                    // Handles responses like the password call with the branches inverted: failure
                    // goes to ErrorCodeMapper, and a non-null result goes to handleLoginResult.
                    retrofit.create(ApiService.class).verificationCodeRegister(androidId, String.valueOf(phone), verificationCode, randomIndex, signedPhone).enqueue(new Callback<LoginResultBean>() {
                        @Override
                        public void onResponse(Call<LoginResultBean> call, Response<LoginResultBean> response) {
                            LoginResultBean loginResultBean = response.body();
                            if (loginResultBean != null) {
                                boolean success = loginResultBean.isSuccess();
                                if (!success) {
                                    String message = loginResultBean.getMessage();
                                    ErrorCodeMapper.handleErrorCode(LoginActivity.this, message);
                                } else {
                                    LoginResultBean.ResultBean verificationCodeRegisterResultBean = loginResultBean.getResult();
                                    if (verificationCodeRegisterResultBean != null) {
                                        handleLoginResult(verificationCodeRegisterResultBean);
                                    }
                                }
                            } else {
                                ToastUtil.showToast(LoginActivity.this, "登录失败，请重试", Toast.LENGTH_LONG);
                            }
                        }

                        @Override
                        public void onFailure(Call<LoginResultBean> call, Throwable t) {
                            ToastUtil.showToast(LoginActivity.this, "登录失败，请重试", Toast.LENGTH_LONG);
                        }
                    });
                }
                break;
            case R.id.ll_register://注册
                Intent registerIntent = new Intent(LoginActivity.this, RegisterActivity.class);
                registerIntent.putExtra("className", className);
                startActivity(registerIntent);
                break;
            case R.id.forget_password://忘记密码
                startActivity(new Intent(LoginActivity.this, ForgetPasswordActivity.class));
                break;
            case R.id.tv_get_verification_code: //获取验证码

                // Only the phone is validated here; the literal 2 is passed unchanged as the
                // second argument of getVerificationCode.
                phone = et_phonenumber.getText().toString();
                if (!RegexUtils.regexFind(PHONE_REGEX, phone)) {
                    ToastUtil.showToast(LoginActivity.this, "请输入正确的手机号", Toast.LENGTH_LONG);
                    return;
                }
                // Disabled before enqueueing so repeated taps cannot send a second request while
                // this one is pending; each failure branch below re-enables it.
                tv_get_verification_code.setEnabled(false);
                retrofit.create(ApiService.class).getVerificationCode(String.valueOf(phone), 2).enqueue(new Callback<RequestFailBean>() {
                    @Override
                    public void onResponse(Call<RequestFailBean> call, Response<RequestFailBean> response) {
                        // Returns early once the activity is finishing, so no timer is started on
                        // a closing screen.
                        if (isFinishing()) {
                            return;
                        }
                        RequestFailBean loginResultBean = response.body();
                        if (loginResultBean != null) {
                            boolean success = loginResultBean.isSuccess();
                            String message = loginResultBean.getMessage();
                            if (!success) {
                                // A rejected request re-enables the button at once, so the user
                                // can retry without waiting for a countdown.
                                tv_get_verification_code.setEnabled(true);
                                if (!TextUtils.isEmpty(message)) {
                                    ErrorCodeMapper.handleErrorCode(LoginActivity.this, message);//处理返回的错误信息
                                }
                            } else {
                                // Cancels any earlier countdown so two timers never write to the
                                // same label.
                                if (countDownTimer != null) {
                                    countDownTimer.cancel();
                                }
                                // Runs for 60 000 ms with a tick every 1 000 ms, so the label
                                // counts down in whole seconds.
                                countDownTimer = new SendCodeTimer(60 * 1000, 1000);
                                countDownTimer.start();
                            }
                        } else {
                            tv_get_verification_code.setEnabled(true);
                        }
                    }

                    @Override
                    public void onFailure(Call<RequestFailBean> call, Throwable t) {
                        tv_get_verification_code.setEnabled(true);
                    }
                });
                break;
            case R.id.weixin_login://微信登录
                // RepeatClickFilter keyed by this view id drops rapid repeat taps, so only one
                // authorization flow starts.
                if (!RepeatClickFilter.isRepeatClick(R.id.weixin_login)) {
                    MobclickAgent.onEvent(LoginActivity.this,"loginPage_thirdLoginWXClick");
                    // Clears any stored authorization for the platform first; only its onComplete
                    // continues to getPlatformInfo, so an error or cancel here ends the flow with
                    // no message.
                    UMShareAPI.get(this).deleteOauth(LoginActivity.this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
                        @Override
                        public void onStart(SHARE_MEDIA share_media) {

                        }

                        @Override
                        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                            UMShareAPI.get(LoginActivity.this).getPlatformInfo(LoginActivity.this, SHARE_MEDIA.WEIXIN, authListener);
                        }

                        @Override
                        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

                        }

                        @Override
                        public void onCancel(SHARE_MEDIA share_media, int i) {

                        }
                    });


                }
                break;
            case R.id.qq_login://QQ登录
                // Same flow as the WEIXIN branch, with its own repeat-click key, analytics event
                // and SHARE_MEDIA.QQ.
                if (!RepeatClickFilter.isRepeatClick(R.id.qq_login)) {
                    MobclickAgent.onEvent(LoginActivity.this,"loginPage_thirdLoginQQClick");
                    UMShareAPI.get(this).deleteOauth(LoginActivity.this, SHARE_MEDIA.QQ, new UMAuthListener() {
                        @Override
                        public void onStart(SHARE_MEDIA share_media) {

                        }

                        @Override
                        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                            UMShareAPI.get(LoginActivity.this).getPlatformInfo(LoginActivity.this, SHARE_MEDIA.QQ, authListener);
                        }

                        @Override
                        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

                        }

                        @Override
                        public void onCancel(SHARE_MEDIA share_media, int i) {

                        }
                    });
                }
                break;
            case R.id.sina_login://新浪登录
                // Same flow again for SHARE_MEDIA.SINA, ending in the shared authListener.
                if (!RepeatClickFilter.isRepeatClick(R.id.sina_login)) {
                    MobclickAgent.onEvent(LoginActivity.this,"loginPage_thirdLoginSINAClick");
                    UMShareAPI.get(this).deleteOauth(LoginActivity.this, SHARE_MEDIA.SINA, new UMAuthListener() {
                        @Override
                        public void onStart(SHARE_MEDIA share_media) {

                        }

                        @Override
                        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                            UMShareAPI.get(LoginActivity.this).getPlatformInfo(LoginActivity.this, SHARE_MEDIA.SINA, authListener);
                        }

                        @Override
                        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

                        }

                        @Override
                        public void onCancel(SHARE_MEDIA share_media, int i) {

                        }
                    });
                }
                break;

        }
    }

    /**
     * 处理登录结果
     *
     * @param resultBean 登录返回的用户信息
     */
    private void handleLoginResult(LoginResultBean.ResultBean resultBean) {
        // Stores the numeric id as a string so it matches the "userId" preference read elsewhere
        // in this screen.
        userId = String.valueOf(resultBean.getUserId()); //用户id
        token = resultBean.getToken();
        chName = resultBean.getChName();                //用户名
        photoPath = resultBean.getPhotoPath();           //头像地址
        sex = resultBean.getSex();                      //性别
        // Only 1 and 0 map to a gender label; any other value leaves gender unchanged, while
        // "user_gender" below still stores the raw number.
        if (sex == 1) {
            gender = "男";
        } else if (sex == 0) {
            gender = "女";
        }
        mail = resultBean.getMail();                    //邮箱
        birthday = resultBean.getBirthday();
        // The server's phone overwrites the typed one and is what gets saved as "phoneNumber", so
        // the next visit prefills it.
        phone = resultBean.getPhone();
        //发送消息
        org.greenrobot.eventbus.EventBus.getDefault().postSticky(new MessageEvent(ApiUrls.imageBaseUrl + photoPath));
        PreferenceUtils.putBoolean(this, "first_enter", false);
        PreferenceUtils.putString(this, "phoneNumber", phone);
        PreferenceUtils.putString(this, "userId", userId);
        PreferenceUtils.putBoolean(this, "islogin", true);
        PreferenceUtils.putString(this, "user_name", chName);
        PreferenceUtils.putString(this, "photoPath", photoPath); //保存头像地址
        PreferenceUtils.putString(this, "homeImage", resultBean.getHomeImage());
        // Province and city names are joined with one space between them.
        PreferenceUtils.putString(this, "province", (resultBean.getProvinceName() + " " + resultBean.getCityName()));
        PreferenceUtils.putString(this, "user_gender", String.valueOf(sex));
        PreferenceUtils.putString(this, "realName", resultBean.getRealName());
        PreferenceUtils.putString(this, "cardNo", resultBean.getCardNo());
        PreferenceUtils.putString(this, "company", resultBean.getCompany());
        PreferenceUtils.putString(this, "mail", resultBean.getMail());
        PreferenceUtils.putInt(this, "isReal", resultBean.getIsReal());

        // A birthday of 0 counts as unset and is stored as an empty string rather than "0".
        if (birthday != 0) {
            PreferenceUtils.putString(this, "user_birthday", String.valueOf(birthday));
        } else {
            PreferenceUtils.putString(this, "user_birthday", "");
        }
        //为友盟推送设置用户别名
        PushAgent.getInstance(LoginActivity.this).setAlias(PreferenceUtils.getString("userId", "-1"),
                "userId", new UTrack.ICallBack() {
                    @Override
                    public void onMessage(boolean b, String s) {

                    }
                });

        //验证码登陆成功后跳转
        if (!isPasswordLogin) {//如果验证码登录，并且是新用户跳转到用户性别选择界面。
            // Only a code login can take this branch; a new user opens SelectGenderActivity with
            // className forwarded, and the login screen still finishes either way.
            if (resultBean.getIsNew() == 1) {
                Intent intent = new Intent(LoginActivity.this, SelectGenderActivity.class);
                intent.putExtra("className", className);
                startActivity(intent);
            }
        }
        // Finishes in every path through this method, then posts an EventMessage with code 1013
        // through EventBusHelper.
        finish();
        EventBusHelper.post(new EventMessage(1013));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so onTick and onFinish no longer update the label after the screen
        // is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to UMShareAPI for the platform authorization; request code 2
        // matches the bind-phone launch, and a result code of 1 from it closes this screen too.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2 && resultCode == 1) {
            finish();
        }
    }

    /**
     * Non-static inner class so it can reach tv_get_verification_code; for example, 45 300 ms
     * remaining gives 45300 / 1000 = 45 and the label reads "45s后重新发送".
     */
    public class SendCodeTimer extends CountDownTimer {
        public SendCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            tv_get_verification_code.setText(millisUntilFinished / 1000 + "s后重新发送");
        }

        @Override
        public void onFinish() {
            // Restores the original label and re-enables the button, the only place that happens
            // after a successful send.
            tv_get_verification_code.setText(getResources().getString(R.string.send_verification_code));
            tv_get_verification_code.setEnabled(true);
        }
    }

    /**
     * Shared by the three platforms' getPlatformInfo calls; onComplete receives the platform's
     * user data map and forwards it to thirdLogin.
     */
    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            progrssbar.setVisibility(View.VISIBLE);
            // Any platform other than WEIXIN and SINA falls through to 2, which here can only be
            // QQ.
            if (platform.equals(SHARE_MEDIA.WEIXIN)) {//表示微信
                thirdPartyType = 1;
            } else if (platform.equals(SHARE_MEDIA.SINA)) {
                thirdPartyType = 3;
            } else {//表示QQ
                thirdPartyType = 2;
            }
            //将用户信息传到自己的服务器中
            retrofit.create(ApiService.class).thirdLogin(data.get("uid"), thirdPartyType, data.get("name")).enqueue(new Callback<ThirdLoginResultBean>() {
                @Override
                public void onResponse(Call<ThirdLoginResultBean> call, Response<ThirdLoginResultBean> response) {
                    // Hidden on every response, whatever its outcome.
                    progrssbar.setVisibility(View.GONE);
                    ThirdLoginResultBean loginResultBean = response.body();
                    if (loginResultBean != null) {
                        boolean success = loginResultBean.isSuccess();
                        if (success) {
                            ThirdLoginResultBean.ResultBean result = loginResultBean.getResult();
                            if (result != null) {
                                String isSuccess = result.getIsSuccess();
                                // "0" opens the bind-phone screen with the platform data, started
                                // for result with request code 2 so onActivityResult can close
                                // this screen; userId is added only when non-zero.
                                if (isSuccess.equals("0")) {//跳转到绑定手机号页面
                                    progrssbar.setVisibility(View.GONE);
                                    Intent intent = new Intent(LoginActivity.this, ThirdLoginBindPhoneActivity.class);
                                    intent.putExtra("otherId", data.get("uid"));
                                    intent.putExtra("type", String.valueOf(thirdPartyType));
                                    intent.putExtra("otherJson", data.get("name"));
                                    intent.putExtra("iconurl", data.get("iconurl"));
                                    intent.putExtra("className", className);
                                    if(result.getUserId()!=0){
                                        intent.putExtra("userId", result.getUserId());
                                    }
                                    startActivityForResult(intent, 2);
                                } else if (isSuccess.equals("1")) {//直接使用返回的用户信息登录
                                    LoginResultBean.ResultBean userInfoBean = result.getUserInfo();

                                    handleLoginResult(userInfoBean);

                                } else {
                                    // Any other value shows the server's message, and nothing at
                                    // all when it is empty.
                                    if (!TextUtils.isEmpty(result.getMessage())) {
                                        ToastUtil.showToast(LoginActivity.this, result.getMessage(), Toast.LENGTH_LONG);
                                    }
                                }
                            }

                        } else {
                            // A false success flag shows a toast, while a null body only hides the
                            // progress bar.
                            ToastUtil.showToast(LoginActivity.this, "授权失败", Toast.LENGTH_LONG);
                        }

                    }
                }

                @Override
                public void onFailure(Call<ThirdLoginResultBean> call, Throwable t) {
                    progrssbar.setVisibility(View.GONE);
                    ToastUtil.showToast(LoginActivity.this, "第三方登录授权失败，请重试", Toast.LENGTH_LONG);
                }
            });
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            // Errors and cancellations during platform info retrieval both show the same retry
            // toast.
            ToastUtil.showToast(LoginActivity.this, "第三方登录授权失败，请重试", Toast.LENGTH_LONG);
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            ToastUtil.showToast(LoginActivity.this, "第三方登录授权失败，请重试", Toast.LENGTH_LONG);
        }
    };
}
