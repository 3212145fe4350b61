/*
 * First step of a password reset: the user enters a phone number, requests an SMS code, then
 * submits the number and the code. The server checks the pair, and on success returns a user id
 * that is passed with the phone number to ResetPasswordActivity. BaseActivity supplies the layout,
 * initData and immersion-view hooks that this class overrides. The send-code label stays disabled
 * from the request until a failure path re-enables it or the 60-second VerificationCountdown
 * finishes.
 */
package com.valletix.sports.activity;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.inputmethod.InputMethodManager;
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
import com.valletix.sports.bean.CheckVerificatonBean;
import com.valletix.sports.bean.RequestFailBean;
import com.valletix.sports.utils.RegexUtils;
import com.valletix.sports.utils.RetrofitProvider;
import com.valletix.sports.utils.ErrorCodeMapper;
import com.valletix.sports.utils.ToastUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class ForgetPasswordActivity extends BaseActivity implements OnClickListener{

    @BindView(R.id.rl_back)
    RelativeLayout rl_back;

    @BindView(R.id.txt_bar_title)
    TextView txt_bar_title;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.et_phonenumber)
    EditText et_phonenumber;

    @BindView(R.id.et_verification_code)
    EditText et_verification_code;

    @BindView(R.id.next_step)
    Button next_step;

    @BindView(R.id.line_phonenumber)
    TextView phonenumber_line;

    @BindView(R.id.line_verification_code)
    TextView password_line;

    @BindView(R.id.tv_get_verification_code)
    TextView tv_get_verification_code;

    @BindView(R.id.delete_phonenumber)
    ImageView delete_phonenumber;

    @BindView(R.id.delete_verification_code)
    ImageView delete_verification_code;

    @BindView(R.id.ll_root)
    LinearLayout ll_root;

    private Retrofit retrofit;

    private String phoneNumber;
    private String verificationCode;

    /**
     * Created on each successful code request and cancelled in onDestroy so that its ticks stop
     * with the screen.
     */
    VerificationCountdown countdownTimer;

    private InputMethodManager inputMethodManager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forgetpassword;
    }

    @Override
    protected void initData() {
        // The ApiService is created from this Retrofit instance on each click rather than once
        // here.
        retrofit = RetrofitProvider.getRetrofit();
        txt_bar_title.setText(getResources().getString(R.string.forget_password));
        next_step.setOnClickListener(this);
        rl_back.setOnClickListener(this);
        tv_get_verification_code.setOnClickListener(this);
        delete_phonenumber.setOnClickListener(this);
        delete_verification_code.setOnClickListener(this);

        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        et_phonenumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Next is enabled only when both fields are non-empty. The same check sits in both
                // watchers because each watcher fires only for its own field.
                if (!TextUtils.isEmpty(et_phonenumber.getText()) && !TextUtils.isEmpty(et_verification_code.getText())) {
                    next_step.setEnabled(true);
                    next_step.setBackgroundResource(R.drawable.bg_login_enable);
                } else {
                    next_step.setEnabled(false);
                    next_step.setBackgroundResource(R.drawable.bg_login);
                }
                // The clear icon shows only while the phone field has text.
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

        et_phonenumber.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // The underline takes the theme colour while the field has focus and returns
                    // to the plain line colour when it loses focus.
                    phonenumber_line.setBackgroundColor(getResources().getColor(R.color.theme_color));
                } else {
                    phonenumber_line.setBackgroundColor(getResources().getColor(R.color.line));
                }
            }
        });

        et_verification_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(et_phonenumber.getText()) && !TextUtils.isEmpty(et_verification_code.getText())) {
                    next_step.setEnabled(true);
                    next_step.setBackgroundResource(R.drawable.bg_login_enable);
                } else {
                    next_step.setEnabled(false);
                    next_step.setBackgroundResource(R.drawable.bg_login);
                }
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

        et_verification_code.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    password_line.setBackgroundColor(getResources().getColor(R.color.theme_color));
                } else {
                    password_line.setBackgroundColor(getResources().getColor(R.color.line));
                }
            }
        });
    }

    @Override
    protected View getImmersionView() {
        return toolbar ;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;

            case R.id.next_step:
                verificationCode = et_verification_code.getText().toString();
                phoneNumber = et_phonenumber.getText().toString();

                // Accepts 11 digits that start with 1 and have one of the listed second-digit
                // groups: "13812345678" passes, and "12012345678" fails on the 2. The code must be
                // exactly six digits: "123456" passes, and "12345" fails.
                boolean phoneNumberValid  = RegexUtils.regexFind("^1(3[0-9]|4[57]|5[0-35-9]|6[6]|8[0-9]|7[0-9]|9[89])\\d{8}$", phoneNumber);
                boolean verificationCodeValid = RegexUtils.regexFind("^([0-9]){6}$", verificationCode);

                // Both toasts can appear one after the other when both inputs are invalid.
                if (!phoneNumberValid) ToastUtil.showToast(this, "请输入正确的手机号",Toast.LENGTH_LONG);
                if (!verificationCodeValid) ToastUtil.showToast(this, "请输入正确的验证码",Toast.LENGTH_LONG);

                // Both flags are already computed, so the non-short-circuit & gives the same
                // result as &&.
                if (phoneNumberValid & verificationCodeValid) {
                    ApiService apiService = retrofit.create(ApiService.class);

                    apiService.checkVerificationCode(String.valueOf(phoneNumber), verificationCode).enqueue(new Callback<CheckVerificatonBean>() {
                        @Override
                        public void onResponse(Call<CheckVerificatonBean> call, Response<CheckVerificatonBean> response) {
                            CheckVerificatonBean checkVerificatonBean = response.body();

                            // A null body ends the call silently, with no toast and no navigation.
                            if (checkVerificatonBean != null) {
                                boolean success = checkVerificatonBean.isSuccess();
                                if (success) {
                                    // The keyboard is hidden before leaving. Finishing this screen
                                    // means that going back from the reset screen does not return
                                    // to it.
                                    inputMethodManager.hideSoftInputFromWindow(ll_root.getWindowToken(), 0); //强制隐藏键盘

                                    // The result field of a successful check is the user id passed
                                    // on to ResetPasswordActivity.
                                    String userID = checkVerificatonBean.getResult();

                                    Intent intent = new Intent(ForgetPasswordActivity.this, ResetPasswordActivity.class);
                                    intent.putExtra("userID", userID);
                                    intent.putExtra("phoneNumber", phoneNumber);
                                    ForgetPasswordActivity.this.startActivity(intent);
                                    ForgetPasswordActivity.this.finish();
                                } else {
                                    String errorMessage = checkVerificatonBean.getMessage();
                                    // A failed check hands the server's message to ErrorCodeMapper
                                    // instead of showing it directly.
                                    ErrorCodeMapper.handleErrorCode(ForgetPasswordActivity.this, errorMessage);
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<CheckVerificatonBean> call, Throwable t) {
                            ToastUtil.showToast(ForgetPasswordActivity.this, "网络连接失败，请稍后重试", Toast.LENGTH_LONG);
                        }
                    });
                }
                break;

            case R.id.delete_phonenumber:
                et_phonenumber.setText("");
                break;

            case R.id.delete_verification_code:
                et_verification_code.setText("");
                break;

            case R.id.tv_get_verification_code:
                // Only the phone number is validated here; the code field plays no part in
                // requesting a code.
                phoneNumber = et_phonenumber.getText().toString();

                boolean phoneNumberValid1  = RegexUtils.regexFind("^1(3[0-9]|4[57]|5[0-35-9]|6[6]|8[0-9]|7[0-9]|9[89])\\d{8}$", phoneNumber);

                if (!phoneNumberValid1) ToastUtil.showToast(this, "请输入正确的手机号",Toast.LENGTH_LONG);

                if (phoneNumberValid1) {
                    // Disabled before the request so that repeated taps cannot send more codes.
                    // Every path other than success turns it back on.
                    tv_get_verification_code.setEnabled(false);
                    ApiService apiService = retrofit.create(ApiService.class);

                    apiService.getVerificationCode(String.valueOf(phoneNumber), 3).enqueue(new Callback<RequestFailBean>() {
                        @Override
                        public void onResponse(Call<RequestFailBean> call, Response<RequestFailBean> response) {
                            // Once the activity is finishing, the response is ignored, so no
                            // countdown starts and no views change.
                            if (isFinishing()) {
                                return;
                            }
                            RequestFailBean resetBean = response.body();

                            if (resetBean != null) {
                                boolean success = resetBean.isSuccess();
                                String msg = resetBean.getMessage();

                                if (success) {
                                    // Runs for 60,000 ms and ticks every 1,000 ms, updating the
                                    // label each second.
                                    countdownTimer = new VerificationCountdown(60 * 1000, 1000);
                                    countdownTimer.start();
                                } else {
                                    tv_get_verification_code.setEnabled(true);
                                    if (!TextUtils.isEmpty(msg)) {
                                        ErrorCodeMapper.handleErrorCode(ForgetPasswordActivity.this, msg);
                                    }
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
                }
                break;
        }
    }

    /**
     * An inner class, so its callbacks can reach the activity's send-code label and resources
     * directly.
     */
    public class VerificationCountdown extends CountDownTimer {
        public VerificationCountdown(long millisInfuture, long countDownInterval) {
            super(millisInfuture, countDownInterval);
        }

        /**
         * 定时过程
         */
        @Override
        public void onTick(long millisUntilFinished){
            // Integer division rounds down: 59,500 ms left shows as 59 seconds in the label.
            tv_get_verification_code.setText((millisUntilFinished / 1000) + "s后重新发送");
        }

        /**
         * 定时完成
         */
        @Override
        public void onFinish(){
            // Restores the original label and re-enables it, so the user can request another code.
            tv_get_verification_code.setText(getResources().getString(R.string.send_verification_code));
            tv_get_verification_code.setEnabled(true);
        }
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The timer exists only after a successful send, hence the null check.
        if (countdownTimer != null) countdownTimer.cancel();
    }

}
