/*
 * Lets a signed-in user set a new login password, confirmed by an SMS code sent to the phone
 * number saved in preferences. initData wires click listeners for all three input fields. Each
 * field also gets a text watcher, which toggles the submit button and the field's clear icon, and
 * a focus listener, which recolors its underline. onClick either requests a code, which starts
 * VerificationCodeTimer to lock the send button for 60 seconds, or validates the new password and
 * submits it through resetPassWord. countdownTimer is replaced whenever a new code is sent and
 * cancelled in onDestroy.
 */
package com.valletix.sports.activity;

import android.os.CountDownTimer;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.valletix.sports.R;
import com.valletix.sports.api.ApiService;
import com.valletix.sports.base.BaseActivity;
import com.valletix.sports.bean.RequestFailBean;
import com.valletix.sports.utils.EncryptUtils;
import com.valletix.sports.utils.ErrorCodeMapper;
import com.valletix.sports.utils.PreferenceUtils;
import com.valletix.sports.utils.RegexUtils;
import com.valletix.sports.utils.RetrofitProvider;
import com.valletix.sports.utils.ToastUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class ChangePasswordActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Holds the encrypted new password, set just before the reset request.
     */
    private String secret;
    private String phoneNumber;
    /**
     * At most one live timer: the previous one is cancelled before a new one is assigned.
     */
    private VerificationCodeTimer countdownTimer;
    private Retrofit retrofit;
    private ApiService passwordService;
    private String userId;
    private String token;
    private String password;
    private String confirmPassword;
    private String verificationCode;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rl_back)
    RelativeLayout activity_back;
    @BindView(R.id.txt_bar_title)
    TextView activity_title;
    @BindView(R.id.tv_get_verification_code)
    TextView tv_get_verification_code;
    @BindView(R.id.et_verification_code)
    EditText et_verification_code;
    @BindView(R.id.delete_verification_code)
    ImageView delete_verification_code;
    @BindView(R.id.et_password)
    EditText et_password;
    @BindView(R.id.et_confirm_password)
    EditText et_confirm_password;
    @BindView(R.id.delete_password)
    ImageView delete_password;
    @BindView(R.id.delete_confirm_password)
    ImageView delete_confirm_password;
    @BindView(R.id.reset_password_submit)
    TextView reset_password_submit;
    @BindView(R.id.line_verification_code)
    TextView line_verification_code;
    @BindView(R.id.line_password)
    TextView line_password;
    @BindView(R.id.line_confirm_password)
    TextView line_confirm_password;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_password;
    }

    @Override
    protected void initData() {
        retrofit = RetrofitProvider.getRetrofit();
        passwordService = retrofit.create(ApiService.class);
        // Empty when no number is stored; that fails the phone pattern, so tapping send only shows
        // a toast.
        phoneNumber = PreferenceUtils.getString(this, "phoneNumber", "");
        // "-1" stands in as the id when none is stored.
        userId = PreferenceUtils.getString(this, "userId", "-1");
        token = PreferenceUtils.getString(this, "token", "");

        activity_title.setText("修改登录密码");
        activity_back.setOnClickListener(this);
        tv_get_verification_code.setOnClickListener(this);
        reset_password_submit.setOnClickListener(this);
        delete_password.setOnClickListener(this);
        delete_confirm_password.setOnClickListener(this);
        delete_verification_code.setOnClickListener(this);
        et_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Submit is enabled only when the password matches 6–14 letters, digits or '_' and
                // all three fields are non-empty; otherwise it is disabled and gets the inactive
                // background. Example: "abc_12" with any confirmation and code enables it, while
                // "abc12" (5 characters) keeps it off.
                if (RegexUtils.regexFind("^[a-zA-Z0-9_]{6,14}$", et_password.getText()) && !TextUtils.isEmpty(et_password.getText()) && !TextUtils.isEmpty(et_confirm_password.getText()) && !TextUtils.isEmpty(et_verification_code.getText())) {
                    reset_password_submit.setEnabled(true);
                    reset_password_submit.setBackgroundResource(R.drawable.bg_login_enable);
                } else {
                    reset_password_submit.setEnabled(false);
                    reset_password_submit.setBackgroundResource(R.drawable.bg_login);
                }

                // Clear icon is shown only while this field has text.
                if(TextUtils.isEmpty(charSequence)) {
                    delete_password.setVisibility(View.GONE);
                } else {
                    delete_password.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Underline takes the theme color while this field has focus and the plain line color
        // otherwise.
        et_password.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if(b) {
                    line_password.setBackgroundColor(getResources().getColor(R.color.theme_color));
                } else {
                    line_password.setBackgroundColor(getResources().getColor(R.color.line));
                }
            }
        });

        et_confirm_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Same rule as the password watcher, rechecked here so that typing the
                // confirmation last can enable submit.
                if (RegexUtils.regexFind("^[a-zA-Z0-9_]{6,14}$", et_password.getText()) && !TextUtils.isEmpty(et_password.getText()) && !TextUtils.isEmpty(et_confirm_password.getText()) && !TextUtils.isEmpty(et_verification_code.getText())) {
                    reset_password_submit.setEnabled(true);
                    reset_password_submit.setBackgroundResource(R.drawable.bg_login_enable);
                } else {
                    reset_password_submit.setEnabled(false);
                    reset_password_submit.setBackgroundResource(R.drawable.bg_login);
                }

                if(TextUtils.isEmpty(charSequence)) {
                    delete_confirm_password.setVisibility(View.GONE);
                } else {
                    delete_confirm_password.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        et_confirm_password.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if(b) {
                    line_confirm_password.setBackgroundColor(getResources().getColor(R.color.theme_color));
                } else {
                    line_confirm_password.setBackgroundColor(getResources().getColor(R.color.line));
                }
            }
        });

        et_verification_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Requires only that all three fields be non-empty; the password pattern is
                // checked in the other two watchers and again on submit.
                if (!TextUtils.isEmpty(et_password.getText()) && !TextUtils.isEmpty(et_confirm_password.getText()) && !TextUtils.isEmpty(et_verification_code.getText())) {
                    reset_password_submit.setEnabled(true);
                    reset_password_submit.setBackgroundResource(R.drawable.bg_login_enable);
                } else {
                    reset_password_submit.setEnabled(false);
                    reset_password_submit.setBackgroundResource(R.drawable.bg_login);
                }

                if(TextUtils.isEmpty(charSequence)) {
                    delete_verification_code.setVisibility(View.GONE);
                } else {
                    delete_verification_code.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        et_verification_code.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if(b) {
                    line_verification_code.setBackgroundColor(getResources().getColor(R.color.theme_color));
                } else {
                    line_verification_code.setBackgroundColor(getResources().getColor(R.color.line));
                }
            }
        });
    }

    @Override
    protected View getImmersionView() {
        return toolbar;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_get_verification_code:
                // Pattern accepts 11 digits: a leading 1, an allowed two-digit pair, then eight
                // digits. "13812345678" passes through "38"; "12012345678" fails because 2 may not
                // follow the leading 1.
                if (RegexUtils.regexFind("^1(3[0-9]|4[57]|5[0-35-9]|6[6]|8[0-9]|7[0-9]|9[89])\\d{8}$", phoneNumber)) {
                    // Disabled before the request so repeated taps do not send several. Each
                    // non-success branch below turns it back on, while success leaves that to the
                    // timer.
                    tv_get_verification_code.setEnabled(false);
                    // Sends the stored number with the fixed second argument 3.
                    passwordService.getVerificationCode(String.valueOf(phoneNumber), 3).enqueue(new Callback<RequestFailBean>() {
                        @Override
                        public void onResponse(Call<RequestFailBean> call, Response<RequestFailBean> response) {
                            // Skips view updates when the screen is already closing.
                            if (isFinishing()) {
                                return;
                            }
                            RequestFailBean body = response.body();
                            if (null != body) {
                                boolean success = body.isSuccess();
                                String message = body.getMessage();
                                if (success) {
                                    // Cancelling first stops an older timer from still writing its
                                    // countdown into the button.
                                    if (countdownTimer != null) {
                                        countdownTimer.cancel();
                                    }
                                    // 60 000 ms in total, ticking every 1 000 ms.
                                    countdownTimer = new VerificationCodeTimer(60 * 1000, 1000);
                                    countdownTimer.start();
                                } else {
                                    tv_get_verification_code.setEnabled(true);
                                    if (!TextUtils.isEmpty(message)) {
                                        // The server message goes to ErrorCodeMapper; an empty
                                        // message only re-enables the button, with no notice.
                                        ErrorCodeMapper.handleErrorCode(ChangePasswordActivity.this, message);
                                    }
                                }
                            } else {
                                tv_get_verification_code.setEnabled(true);
                            }
                        }

                        @Override
                        public void onFailure(Call<RequestFailBean> call, Throwable throwable) {
                            tv_get_verification_code.setEnabled(true);
                        }
                    });
                } else {
                    ToastUtil.showToast(this, "请输入正确的手机号", Toast.LENGTH_LONG);
                }
                break;
            case R.id.reset_password_submit:
                // Values are not trimmed, so a space makes the password fail the pattern.
                verificationCode = et_verification_code.getText().toString();
                password = et_password.getText().toString();
                confirmPassword = et_confirm_password.getText().toString();
                boolean regex = RegexUtils.regexFind("^[a-zA-Z0-9_]{6,14}$", password);
                // The two checks are independent, so a short, mismatched password shows both
                // toasts.
                if (!regex) {
                    ToastUtil.showToast(this, "请输入正确的密码", Toast.LENGTH_LONG);
                }
                if (!password.equals(confirmPassword)) {
                    ToastUtil.showToast(this, "密码不一致", Toast.LENGTH_LONG);
                }
                // The request goes out only when the pattern matches and both entries are equal.
                if (regex & password.equals(confirmPassword)) {
                    // The typed password itself is not sent, only the output of
                    // EncryptUtils.encrypt; the code goes as typed.
                    secret = EncryptUtils.encrypt(password);
                    passwordService.resetPassWord(userId, secret, verificationCode).enqueue(new Callback<RequestFailBean>() {
                        @Override
                        public void onResponse(Call<RequestFailBean> call, Response<RequestFailBean> response) {
                            RequestFailBean body = response.body();
                            // A missing body shows nothing and leaves the screen open.
                            if (null != body) {
                                boolean success = body.isSuccess();
                                String message = body.getMessage();
                                if (success) {
                                    ToastUtil.showToast(ChangePasswordActivity.this, "修改密码成功");
                                    // Finishing also leads to onDestroy, which cancels any running
                                    // timer.
                                    finish();
                                } else {
                                    if (!TextUtils.isEmpty(message)) {
                                        ErrorCodeMapper.handleErrorCode(ChangePasswordActivity.this, message);
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<RequestFailBean> call, Throwable throwable) {
                            // The typed values stay in place so the user can retry.
                            ToastUtil.showToast(ChangePasswordActivity.this, "网络异常，请稍后重试");
                        }
                    });
                }

                break;
            // Setting empty text fires the field's watcher, which then hides this icon and
            // re-evaluates submit.
            case R.id.delete_password:
                et_password.setText("");
                break;
            case R.id.delete_confirm_password:
                et_confirm_password.setText("");
                break;
            case R.id.delete_verification_code:
                et_verification_code.setText("");
                break;
            default:
                break;
        }
    }

    /**
     * Cancelling stops further onTick and onFinish calls that would touch this screen's views
     * after destruction.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
    }

    /**
     * Inner, non-static class, so its callbacks write straight to the activity's send button.
     */
    public class VerificationCodeTimer extends CountDownTimer {

        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public VerificationCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long l) {
            // Shows whole seconds left, truncated: 59 400 ms remaining reads as 59 followed by the
            // resend text.
            tv_get_verification_code.setText(l / 1000 + "s后重新发送");
        }

        @Override
        public void onFinish() {
            // Restores the default label and re-enables sending once the countdown ends.
            tv_get_verification_code.setText(getResources().getString(R.string.send_verification_code));
            tv_get_verification_code.setEnabled(true);
        }
    }
}
