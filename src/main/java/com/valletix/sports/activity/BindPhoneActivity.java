/*
 * Screen for binding or changing the account's phone number, chosen by the intent's "type" extra:
 * "bind" asks for phone, SMS code and password, while any other value hides the password row. Text
 * watchers on the three inputs enable the submit button only while the required fields are
 * non-empty, and focus listeners recolor each underline. Tapping the code link checks the phone
 * against an 11-digit pattern starting with 1 and calls getVerificationCode; on success it starts
 * a 60-second CodeCountDownTimer that keeps the link disabled. Submit checks all fields again and
 * sends them through replacePhone. On success it stores the new phone, and the password when
 * binding, in preferences before closing.
 */
package com.valletix.sports.activity;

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

import com.valletix.sports.R;
import com.valletix.sports.api.ApiService;
import com.valletix.sports.base.BaseActivity;
import com.valletix.sports.bean.RequestFailBean;
import com.valletix.sports.utils.ErrorCodeMapper;
import com.valletix.sports.utils.PreferenceUtils;
import com.valletix.sports.utils.RegexUtils;
import com.valletix.sports.utils.RetrofitProvider;
import com.valletix.sports.utils.ToastUtil;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class BindPhoneActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rl_back)
    RelativeLayout activity_back;
    @BindView(R.id.txt_bar_title)
    TextView activity_title;
    @BindView(R.id.tv_get_verification_code)
    TextView tv_get_verification_code;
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
    @BindView(R.id.register)
    Button register;
    @BindView(R.id.ll_password)
    LinearLayout ll_password;
    @BindView(R.id.line_password)
    TextView line_password;
    @BindView(R.id.line_phonenumber)
    TextView line_phonenumber;
    @BindView(R.id.line_verification_code)
    TextView line_verification_code;
    /**
     * phoneNumber and password are also read inside the replacePhone callback, where they are
     * written to preferences.
     */
    private String verificationCode;
    private String phoneNumber;
    private String password;
    /**
     * Read from preferences with "-1" as the fallback when nothing is stored, and sent unchanged
     * in the replacePhone request.
     */
    private String userId;
    /**
     * Comes from the launching intent; only the exact string "bind" selects the bind flow, and
     * null or any other value selects the modify flow.
     */
    private String type;

    ApiService api;
    private Retrofit retrofit;
    /**
     * Holds the running resend countdown so a new successful request can cancel the old one and
     * onDestroy can stop it.
     */
    private CodeCountDownTimer countDownTimer;
    /**
     * Set on each submit; in the modify flow it is forced to true because no password is entered.
     */
    private boolean passwordValid;
    /**
     * Starts true; each eye click flips it, and while it is true the next click switches the field
     * to plain text.
     */
    private boolean passwordVisible = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    protected void initData() {
        // api must exist before any click, since every request in onClick goes through it.
        retrofit = RetrofitProvider.getRetrofit();
        api = retrofit.create(ApiService.class);
        userId = PreferenceUtils.getString(this, "userId", "-1");
        type = getIntent().getStringExtra("type");
        if ("bind".equals(type)) {
            activity_title.setText("绑定手机号");
            register.setText(getResources().getString(R.string.immediate_bind));
        } else {
            activity_title.setText("修改手机号");
            register.setText(getResources().getString(R.string.immediate_modity));
            ll_password.setVisibility(View.GONE);
            line_password.setVisibility(View.GONE);
        }

        et_phonenumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The enable rule is repeated in all three watchers so the button reflects
                // whichever field changed last: bind needs phone, password and code non-empty;
                // modify needs phone and code. Example: in bind mode with phone and code typed but
                // password empty, the button stays disabled with the bg_login background.
                if ("bind".equals(type)) {
                    if (TextUtils.isEmpty(et_phonenumber.getText()) || TextUtils.isEmpty(et_password.getText()) || TextUtils.isEmpty(et_verification_code.getText())) {
                        register.setEnabled(false);
                        register.setBackgroundResource(R.drawable.bg_login);
                    } else {
                        register.setEnabled(true);
                        register.setBackgroundResource(R.drawable.bg_login_enable);
                    }
                } else {
                    if (TextUtils.isEmpty(et_phonenumber.getText()) || TextUtils.isEmpty(et_verification_code.getText())) {
                        register.setEnabled(false);
                        register.setBackgroundResource(R.drawable.bg_login);
                    } else {
                        register.setEnabled(true);
                        register.setBackgroundResource(R.drawable.bg_login_enable);
                    }
                }
                // The clear icon follows only this field's own text: hidden when empty, shown
                // otherwise.
                if (TextUtils.isEmpty(s)) {
                    delete_phonenumber.setVisibility(View.GONE);
                } else {
                    delete_phonenumber.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Focus tints the underline with the theme color and losing focus restores the line color;
        // the other two inputs do the same with their own underlines.
        et_phonenumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    line_phonenumber.setBackgroundColor(getResources().getColor(R.color.theme_color));
                } else {
                    line_phonenumber.setBackgroundColor(getResources().getColor(R.color.line));
                }
            }
        });
        et_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Same enable rule as the phone watcher; the password field has no clear icon to
                // toggle.
                if ("bind".equals(type)) {
                    if (TextUtils.isEmpty(et_phonenumber.getText()) || TextUtils.isEmpty(et_password.getText()) || TextUtils.isEmpty(et_verification_code.getText())) {
                        register.setEnabled(false);
                        register.setBackgroundResource(R.drawable.bg_login);
                    } else {
                        register.setEnabled(true);
                        register.setBackgroundResource(R.drawable.bg_login_enable);
                    }
                } else {
                    if (TextUtils.isEmpty(et_phonenumber.getText()) || TextUtils.isEmpty(et_verification_code.getText())) {
                        register.setEnabled(false);
                        register.setBackgroundResource(R.drawable.bg_login);
                    } else {
                        register.setEnabled(true);
                        register.setBackgroundResource(R.drawable.bg_login_enable);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        et_password.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    line_password.setBackgroundColor(getResources().getColor(R.color.theme_color));
                } else {
                    line_password.setBackgroundColor(getResources().getColor(R.color.line));
                }
            }
        });

        et_verification_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if ("bind".equals(type)) {
                    if (TextUtils.isEmpty(et_phonenumber.getText()) || TextUtils.isEmpty(et_verification_code.getText()) || TextUtils.isEmpty(et_password.getText())) {
                        register.setEnabled(false);
                        register.setBackgroundResource(R.drawable.bg_login);
                    } else {
                        register.setEnabled(true);
                        register.setBackgroundResource(R.drawable.bg_login_enable);
                    }
                } else {
                    if (TextUtils.isEmpty(et_phonenumber.getText()) || TextUtils.isEmpty(et_verification_code.getText())) {
                        register.setEnabled(false);
                        register.setBackgroundResource(R.drawable.bg_login);
                    } else {
                        register.setEnabled(true);
                        register.setBackgroundResource(R.drawable.bg_login_enable);
                    }
                }
                // Shows the code clear icon only while the code field has text.
                if (TextUtils.isEmpty(s)) {
                    delete_verification_code.setVisibility(View.GONE);
                } else {
                    delete_verification_code.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        et_verification_code.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    line_verification_code.setBackgroundColor(getResources().getColor(R.color.theme_color));
                } else {
                    line_verification_code.setBackgroundColor(getResources().getColor(R.color.line));
                }
            }
        });

        // Every clickable view routes to onClick, which dispatches on the view id.
        activity_back.setOnClickListener(this);
        tv_get_verification_code.setOnClickListener(this);
        delete_phonenumber.setOnClickListener(this);
        delete_verification_code.setOnClickListener(this);
        close_eye.setOnClickListener(this);
        register.setOnClickListener(this);

    }

    @Override
    protected View getImmersionView() {
        return toolbar;
    }

    @Override
    protected void onDestroy() {
        // Cancelling keeps pending onTick and onFinish calls from touching the views after the
        // activity is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back://返回
                finish();
                break;
            case R.id.close_eye:
                // HideReturnsTransformationMethod shows the characters and
                // PasswordTransformationMethod masks them; the eye icon is swapped to match.
                if (passwordVisible) {
                    et_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    // Changing the transformation method can move the cursor, so it is put back at
                    // the end of the text.
                    et_password.setSelection(et_password.getText().toString().length());
                    close_eye.setImageResource(R.drawable.icon_open_eye);
                    passwordVisible = false;
                } else {
                    et_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    et_password.setSelection(et_password.getText().toString().length());
                    close_eye.setImageResource(R.drawable.icon_close_eye);
                    passwordVisible = true;
                }
                break;

            case R.id.delete_phonenumber://删除输入的手机号
                et_phonenumber.setText("");
                break;

            case R.id.delete_verification_code://删除输入的验证码
                et_verification_code.setText("");
                break;
            case R.id.tv_get_verification_code://发送短信验证码
                phoneNumber = et_phonenumber.getText().toString();
                // Example: "13812345678" matches (1, then "38", then eight digits). A 10- or
                // 12-digit input fails and only shows a toast, and no request is sent.
                boolean phoneValid = RegexUtils.regexFind("^1(3[0-9]|4[57]|5[0-35-9]|6[6]|8[0-9]|7[0-9]|9[89])\\d{8}$", phoneNumber);
                if (!phoneValid) {//校验手机号
                    ToastUtil.showToast(this, "请输入正确的手机号", Toast.LENGTH_LONG);
                    return;
                }
                // The link is disabled before the request so repeated taps cannot send several
                // codes; every failure path below enables it again, and on success the timer's
                // onFinish does.
                tv_get_verification_code.setEnabled(false);
                api.getVerificationCode(String.valueOf(phoneNumber), 1).enqueue(new Callback<RequestFailBean>() {
                    @Override
                    public void onResponse(Call<RequestFailBean> call, Response<RequestFailBean> response) {
                        // A response that arrives while the activity is finishing is ignored, so
                        // no views are updated on a closing screen.
                        if (isFinishing()) {
                            return;
                        }
                        RequestFailBean sendVerificationCodeBean = response.body();
                        if (sendVerificationCodeBean != null) {
                            boolean success = sendVerificationCodeBean.isSuccess();
                            String message = sendVerificationCodeBean.getMessage();
                            if (success) {//成功获取验证码
                                // An earlier timer is cancelled first so two countdowns never
                                // write to the same label.
                                if (countDownTimer != null) {
                                    countDownTimer.cancel();
                                }
                                countDownTimer = new CodeCountDownTimer(60 * 1000, 1000);
                                countDownTimer.start();
                            } else {//失败
                                tv_get_verification_code.setEnabled(true);
                                // A server error message is handed to ErrorCodeMapper only when
                                // non-empty; an empty message just re-enables the link without
                                // feedback.
                                if (!TextUtils.isEmpty(message)) {
                                    ErrorCodeMapper.handleErrorCode(BindPhoneActivity.this, message);
                                }
                            }
                        } else {
                            // A null body, which Retrofit returns for non-2xx responses,
                            // re-enables the link without a message.
                            tv_get_verification_code.setEnabled(true);
                        }
                    }

                    @Override
                    public void onFailure(Call<RequestFailBean> call, Throwable t) {
                        tv_get_verification_code.setEnabled(true);
                    }
                });
                break;
            case R.id.register://绑定
                // All fields are read fresh on submit; the password is read only in bind mode, so
                // in modify mode it keeps its earlier value (null if never set) and is not sent.
                phoneNumber = et_phonenumber.getText().toString();
                if ("bind".equals(type)) {//绑定手机号
                    password = et_password.getText().toString();
                }
                verificationCode = et_verification_code.getText().toString();
                phoneValid = RegexUtils.regexFind("^1(3[0-9]|4[57]|5[0-35-9]|6[6]|8[0-9]|7[0-9]|9[89])\\d{8}$", phoneNumber);
                if ("bind".equals(type)) {//绑定手机号
                    // The password must be 6 to 14 letters, digits or underscores; e.g. "abc_123"
                    // passes, while "abc12" (5 characters) fails.
                    passwordValid = RegexUtils.regexFind("^[a-zA-Z0-9_]{6,14}$", password);
                } else {//修改手机号
                    passwordValid = true;
                }
                // The code must be exactly six digits, e.g. "042917" passes and "42917" fails.
                boolean codeValid = RegexUtils.regexFind("^([0-9]){6}$", verificationCode);
                // Each failed check shows its own toast, so one click can queue several toasts.
                if (!phoneValid) {//校验手机号
                    ToastUtil.showToast(this, "请输入正确的手机号", Toast.LENGTH_LONG);
                }
                if (!codeValid) {//校验验证码
                    ToastUtil.showToast(this, "请输入正确的验证码", Toast.LENGTH_LONG);
                }
                if (!passwordValid) {//校验密码
                    ToastUtil.showToast(this, "请输入正确的密码", Toast.LENGTH_LONG);
                }
                // Bitwise & evaluates all three booleans; the request is sent only when all are
                // true.
                if (phoneValid & passwordValid & codeValid) {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("userId", userId);
                    map.put("phone", String.valueOf(phoneNumber));
                    // The password key is added only in bind mode; modify sends userId, phone and
                    // verificationCode.
                    if ("bind".equals(type)) {
                        map.put("password", password);
                    }
                    map.put("verificationCode", verificationCode);
                    api.replacePhone(map).enqueue(new Callback<RequestFailBean>() {
                        @Override
                        public void onResponse(Call<RequestFailBean> call, Response<RequestFailBean> response) {
                            RequestFailBean replacePaneBean = response.body();
                            // Success needs a non-null body with isSuccess true. A failure with a
                            // message goes to ErrorCodeMapper, and anything else gets a generic
                            // retry toast.
                            if (replacePaneBean != null && replacePaneBean.isSuccess()) {
                                // Preferences are updated only after the server confirms, so a
                                // failed call leaves the stored phone unchanged.
                                PreferenceUtils.putString(BindPhoneActivity.this, "phoneNumber", phoneNumber);//更新保存的手机号
                                if ("bind".equals(type)) {//绑定手机号//更新保存的密码
                                    PreferenceUtils.putString(BindPhoneActivity.this, "password", password);
                                }
                                finish();//替换手机号成功
                            } else if (replacePaneBean != null && !TextUtils.isEmpty(replacePaneBean.getMessage())) {
                                ErrorCodeMapper.handleErrorCode(BindPhoneActivity.this, replacePaneBean.getMessage());
                            } else {
                                ToastUtil.showToast(BindPhoneActivity.this, "操作失败，请重试", Toast.LENGTH_LONG);
                            }
                        }

                        @Override
                        public void onFailure(Call<RequestFailBean> call, Throwable t) {
                            // Transport failures only show a toast; the submit button was never
                            // disabled, so the user can retry at once.
                            ToastUtil.showToast(BindPhoneActivity.this, "网络异常，请重试", Toast.LENGTH_LONG);
                        }
                    });
                }
                break;
        }
    }

    /**
     * Drives the resend label: each tick shows the whole seconds left, and finishing restores the
     * send text and re-enables the link that was disabled when the request was sent.
     */
    public class CodeCountDownTimer extends CountDownTimer {
        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates: 45,500 ms left shows "45s" followed by the resend
            // suffix.
            tv_get_verification_code.setText(millisUntilFinished / 1000 + "s" + "后重新发送");
        }

        @Override
        public void onFinish() {
            tv_get_verification_code.setText(getResources().getString(R.string.send_verification_code));
            tv_get_verification_code.setEnabled(true);
        }
    }

}
