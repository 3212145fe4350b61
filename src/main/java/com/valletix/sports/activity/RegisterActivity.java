/*
 * Registration screen: the user enters a phone number, an SMS verification code and a password,
 * can request the code, and then submits registration through Retrofit calls on ApiService. Text
 * watchers on the three fields keep the register button enabled only while all of them are
 * non-empty. onClick handles every tap and checks input with regular expressions before any
 * request. A successful registration stores the returned user data in preferences and opens
 * SelectGenderActivity with the incoming className extra. A successful code request starts a
 * 60-second countdown on the request button, and onDestroy cancels it.
 */
package com.valletix.sports.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.valletix.sports.R;
import com.valletix.sports.api.ApiService;
import com.valletix.sports.base.BaseActivity;
import com.valletix.sports.bean.LoginResultBean;
import com.valletix.sports.bean.RequestFailBean;
import com.valletix.sports.utils.DebugLog;
import com.valletix.sports.utils.EncryptUtils;
import com.valletix.sports.utils.ErrorCodeMapper;
import com.valletix.sports.utils.PreferenceUtils;
import com.valletix.sports.utils.RegexUtils;
import com.valletix.sports.utils.RetrofitProvider;
import com.valletix.sports.utils.ToastUtil;

import java.io.ByteArrayOutputStream;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class RegisterActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_get_verification_code)
    TextView tv_get_verification_code;//发送验证码
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.register)
    Button register;
    @BindView(R.id.txt_bar_title)
    TextView txt_bar_title;
    @BindView(R.id.close_eye)
    ImageView close_eye;
    @BindView(R.id.et_phonenumber)
    EditText et_phonenumber ;//手机号
    @BindView(R.id.et_verification_code)
    EditText et_verification_code;//验证码
    @BindView(R.id.et_password)
    EditText et_password;//密码
    /**
     * Raw input copied from the fields when register or the code button is tapped; phoneNumber is
     * shared by both paths and is the value saved to preferences after registration.
     */
    private String password;
    private String verificationCode;
    private String phoneNumber;
    @BindView(R.id.delete_phonenumber)
    ImageView delete_phonenumber;//清除手机号
    @BindView(R.id.delete_verification_code)
    ImageView delete_verification_code;//清除验证码
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    /**
     * At most one timer is live, because a new successful code request cancels the previous one
     * before replacing it.
     */
    private VerificationCountDownTimer countDownTimer;
    @BindView(R.id.protocol)
    TextView protocol;
    private Retrofit retrofit;
    /**
     * Extra from the launching intent, passed through unchanged to SelectGenderActivity after
     * registration.
     */
    String className;
    /**
     * Starts as the stored "userId" preference, or "-1" when there is none, and is replaced by the
     * server's id on successful registration.
     */
    private String userId;
    private boolean passwordHidden = true;//密码是否隐藏
    private int retryCount;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initData() {
        userId = PreferenceUtils.getString(RegisterActivity.this, "userId", "-1");
        txt_bar_title.setText(getResources().getString(R.string.register));
        retrofit = RetrofitProvider.getRetrofit();
        className = getIntent().getStringExtra("className");
        register.setOnClickListener(this);
        rl_back.setOnClickListener(this);
        tv_get_verification_code.setOnClickListener(this);
        delete_phonenumber.setOnClickListener(this);
        delete_verification_code.setOnClickListener(this);
        protocol.setOnClickListener(this);
        close_eye.setOnClickListener(this);
        // Besides the shared enabling rule, the phone watcher shows its clear icon only while the
        // field has text.
        et_phonenumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


                // Enabling rule: register is enabled, with the enabled background, only when
                // phone, password and code are all non-empty. The same check sits in all three
                // watchers, so typing in any field re-evaluates it. Emptying one field, including
                // through a clear icon since setText fires the watcher, disables the button again.
                if (!TextUtils.isEmpty(et_phonenumber.getText()) && !TextUtils.isEmpty(et_password.getText()) && !TextUtils.isEmpty(et_verification_code.getText())) {
                    register.setEnabled(true);
                    register.setBackgroundResource(R.drawable.bg_login_enable);
                } else {
                    register.setEnabled(false);
                    register.setBackgroundResource(R.drawable.bg_login);
                }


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

        // The password watcher repeats only the enabling rule; the password field has no clear
        // icon here.
        et_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


                if (!TextUtils.isEmpty(et_phonenumber.getText()) && !TextUtils.isEmpty(et_password.getText()) && !TextUtils.isEmpty(et_verification_code.getText())) {
                    register.setEnabled(true);
                    register.setBackgroundResource(R.drawable.bg_login_enable);
                } else {
                    register.setEnabled(false);
                    register.setBackgroundResource(R.drawable.bg_login);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        et_verification_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


                if (!TextUtils.isEmpty(et_phonenumber.getText()) && !TextUtils.isEmpty(et_verification_code.getText()) && !TextUtils.isEmpty(et_password.getText())) {
                    register.setEnabled(true);
                    register.setBackgroundResource(R.drawable.bg_login_enable);
                } else {
                    register.setEnabled(false);
                    register.setBackgroundResource(R.drawable.bg_login);
                }


                // Same show/hide rule as the phone clear icon, applied to the code field.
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
    }

    @Override
    protected View getImmersionView() {
        return toolbar;
    }

    /**
     * Values from the registration result, staged here only to be copied into preferences in
     * onResponse.
     */
    private String encryptedPassword;//加密后密码
    private String photoPath;//头像图片地址
    private String token;
    private String chName;//姓名
    private String gender;//性别
    private String mail;//邮箱
    private long birthday;//生日
    private int sex;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.delete_phonenumber:
                et_phonenumber.setText("");
                break;
            case R.id.delete_verification_code:
                et_verification_code.setText("");
                break;
            case R.id.close_eye:
                // While the password is hidden, a tap shows plain text with the open-eye icon;
                // otherwise it masks the text again with the closed-eye icon.
                if (passwordHidden){
                    et_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    // Changing the transformation method can move the caret, so it is placed back
                    // after the last character.
                    et_password.setSelection(et_password.getText().toString().length());
                    close_eye.setImageResource(R.drawable.icon_open_eye);
                    passwordHidden = false;
                }else {
                    et_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    et_password.setSelection(et_password.getText().toString().length());
                    close_eye.setImageResource(R.drawable.icon_close_eye);
                    passwordHidden = true;
                }
                break;
            case R.id.protocol:
                startActivity(new Intent(this, RewatdProtocolActivity.class));
                break;
            case R.id.register://注册
                phoneNumber = et_phonenumber.getText().toString();
                password = et_password.getText().toString();
                verificationCode = et_verification_code.getText().toString();
                // Phone rule: 11 digits starting with 1, with the second digit from the listed
                // sets. For example "13812345678" passes, while "12812345678" fails because 2 is
                // not an allowed second digit.
                boolean isPhone = RegexUtils.regexFind("^1(3[0-9]|4[57]|5[0-35-9]|6[6]|8[0-9]|7[0-9]|9[89])\\d{8}$", phoneNumber);
                // Password: 6 to 14 letters, digits or underscores, so "abc12" (5 characters)
                // fails and "abc_123" passes; the code must be exactly six digits.
                boolean isPassword = RegexUtils.regexFind("^[a-zA-Z0-9_]{6,14}$", password);
                boolean isVerificationCode = RegexUtils.regexFind("^([0-9]){6}$", verificationCode);
                // The three checks are independent, so several error toasts can appear for one
                // tap; no request is sent unless all three pass.
                if (!isPhone) {
                    ToastUtil.showToast(this, "请输入正确的手机号", Toast.LENGTH_SHORT);
                }
                if (!isVerificationCode) {
                    ToastUtil.showToast(this, "请输入正确的验证码", Toast.LENGTH_SHORT);
                }
                if (!isPassword) {
                    ToastUtil.showToast(this, "请输入正确的密码", Toast.LENGTH_SHORT);
                }

                if ((isPhone & isPassword & isVerificationCode)) {
                    // Only the encrypted password is sent; the stored "androidId" preference,
                    // empty when absent, goes along as the first argument.
                    encryptedPassword = EncryptUtils.encrypt(password);
                    String androidID = PreferenceUtils.getString(RegisterActivity.this, "androidId", "");
                    retrofit.create(ApiService.class).register(androidID,String.valueOf(phoneNumber), verificationCode, encryptedPassword).enqueue(new Callback<LoginResultBean>() {
                        @Override
                        public void onResponse(Call<LoginResultBean> call, Response<LoginResultBean> response) {
                            LoginResultBean loginResultBean = response.body();
                            // Logs the server message, or "null" when the body is missing; a null
                            // body, as Retrofit gives for a non-2xx response, leaves the screen
                            // unchanged with no message.
                            DebugLog.logError("register", loginResultBean == null ? "null" : loginResultBean.getMessage());
                            if (loginResultBean != null) {
                                if (loginResultBean.isSuccess()) {
                                    LoginResultBean.ResultBean result = loginResultBean.getResult();
                                    // On success without a result object, nothing is stored and no
                                    // navigation happens.
                                    if (result != null){
                                        userId = String.valueOf(result.getUserId());
                                        token = result.getToken();
                                        chName = result.getChName();
                                        photoPath = result.getPhotoPath();
                                        sex = result.getSex();
                                        // Maps sex 1 and 0 to the two gender labels; any other
                                        // value leaves gender as it was (null unless set earlier),
                                        // and that value is what gets stored.
                                        if (sex == 1){
                                            gender = "男";
                                        }else if (sex == 0) {
                                            gender = "女";
                                        }
                                        mail = result.getMail();
                                        birthday = result.getBirthday();
                                        // Saves the session before the next screen opens, so that
                                        // screen can read it: logged-in flag, phone, id, token,
                                        // name, photo, gender, company and isReal.
                                        PreferenceUtils.putBoolean(RegisterActivity.this, "first_enter", false);
                                        PreferenceUtils.putString(RegisterActivity.this, "phoneNumber", phoneNumber);
                                        PreferenceUtils.putString(RegisterActivity.this, "userId", userId);
                                        PreferenceUtils.putString(RegisterActivity.this, "token", token);
                                        PreferenceUtils.putBoolean(RegisterActivity.this, "islogin", true);
                                        PreferenceUtils.putString(RegisterActivity.this, "user_name", chName);
                                        PreferenceUtils.putString(RegisterActivity.this, "photoPath", photoPath);
                                        PreferenceUtils.putString(RegisterActivity.this, "user_gender", gender);
                                        PreferenceUtils.putString(RegisterActivity.this, "company", result.getCompany());
                                        PreferenceUtils.putInt(RegisterActivity.this, "isReal", result.getIsReal());
                                        // A birthday of 0 is stored as an empty string rather than
                                        // "0".
                                        if (birthday != 0){
                                            PreferenceUtils.putString(RegisterActivity.this, "user_birthday", String.valueOf(birthday));
                                        }else {
                                            PreferenceUtils.putString(RegisterActivity.this, "user_birthday", "");
                                        }
                                        // This activity is not finished here, so it stays in the
                                        // back stack under the next screen.
                                        Intent intent = new Intent(RegisterActivity.this, SelectGenderActivity.class);
                                        intent.putExtra("className",className);
                                        startActivity(intent);
                                    }

                                }else {
                                    // An unsuccessful result passes the server message to
                                    // ErrorCodeMapper.
                                    ErrorCodeMapper.handleErrorCode(RegisterActivity.this,loginResultBean.getMessage());
                                }
                            }
                        }
                        @Override
                        public void onFailure(Call<LoginResultBean> call, Throwable t) {
                            // Network failures are only logged; the user sees no message and can
                            // tap register again.
                            DebugLog.logError("onFailure", t.toString());
                        }
                    });
                }
                break;
            case R.id.tv_get_verification_code://发送验证码
                phoneNumber = et_phonenumber.getText().toString();
                // Same phone rule as for registration; an invalid number shows a long toast and
                // returns before the button is touched.
                boolean isPhoneNumber = RegexUtils.regexFind("^1(3[0-9]|4[57]|5[0-35-9]|6[6]|8[0-9]|7[0-9]|9[89])\\d{8}$", phoneNumber);
                if (!isPhoneNumber) {
                    ToastUtil.showToast(this, "请输入正确的手机号", Toast.LENGTH_LONG);
                    return;
                }
                // The button is disabled before the request so it cannot be sent twice. Every path
                // below re-enables it except success, where the countdown keeps it disabled until
                // onFinish.
                tv_get_verification_code.setEnabled(false);
                retrofit.create(ApiService.class).getVerificationCode(String.valueOf(phoneNumber), 1).enqueue(new Callback<RequestFailBean>() {
                    @Override
                    public void onResponse(Call<RequestFailBean> call, Response<RequestFailBean> response) {
                        RequestFailBean requestFailBean =  response.body();
                        if (requestFailBean != null) {
                            boolean success = requestFailBean.isSuccess();
                            String message = requestFailBean.getMessage();
                            if (success) {
                                if (countDownTimer != null) {
                                    countDownTimer.cancel();
                                }
                                // 60000 ms in total with 1000 ms ticks gives about sixty label
                                // updates before onFinish restores the text and enables the
                                // button.
                                countDownTimer = new VerificationCountDownTimer(60000, 1000);
                                countDownTimer.start();
                            }else {
                                tv_get_verification_code.setEnabled(true);
                                // An empty server message shows nothing, but the button is still
                                // re-enabled.
                                if (!TextUtils.isEmpty(message)){
                                    ErrorCodeMapper.handleErrorCode(RegisterActivity.this,message);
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
                break;
            default:
                break;
        }

    }

    /**
     * Writes the remaining seconds into the code button on each tick, then restores its label and
     * re-enables it when time runs out.
     */
    public class VerificationCountDownTimer extends CountDownTimer {
        public VerificationCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so with 59,400 ms left the label reads "59s后重新发送"
            // (resend after 59s).
            tv_get_verification_code.setText(millisUntilFinished / 1000 + "s后重新发送");

        }

        @Override
        public void onFinish() {
            tv_get_verification_code.setText(getResources().getString(R.string.send_verification_code));
            tv_get_verification_code.setEnabled(true);
        }
    }

    /**
     * Draws the drawable at its intrinsic size onto a new bitmap and returns it as PNG bytes, or
     * null for a null drawable. Opaque drawables use RGB_565; all others use ARGB_8888 to keep
     * alpha.
     */
    public byte[] drawableToBytes(Drawable d) {
        if (d != null) {
            Bitmap bitmap = Bitmap.createBitmap(d.getIntrinsicWidth(), d.getIntrinsicHeight(), d.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bitmap);
            d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            d.draw(canvas);
            // width*height*4 is only the stream's initial capacity, e.g. 100x100 gives 40,000
            // bytes; the stream grows if the PNG needs more.
            int size = bitmap.getWidth() * bitmap.getHeight() * 4;
            ByteArrayOutputStream out = new ByteArrayOutputStream(size);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return out.toByteArray();
        }
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops ticks from writing to the button after the activity is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

}
