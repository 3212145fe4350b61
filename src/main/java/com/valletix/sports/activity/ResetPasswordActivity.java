/*
 * Lets a user set a new password: initData reads the user id from the launching Intent, picks one
 * random entry of MainActivity.hashTable and computes a signature from it, and wires the field
 * listeners. The submit button stays enabled only while both password fields hold text. On submit,
 * onClick checks the format and that both entries match, then sends the encrypted password with
 * the random index and signature through Retrofit. A successful reply stores the password, hides
 * the keyboard and closes the screen, while back reopens ForgetPasswordActivity.
 */
package com.valletix.sports.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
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
import com.valletix.sports.utils.ErrorCodeMapper;
import com.valletix.sports.utils.EncryptUtils;
import com.valletix.sports.utils.PreferenceUtils;
import com.valletix.sports.utils.RegexUtils;
import com.valletix.sports.utils.RetrofitProvider;
import com.valletix.sports.utils.ToastUtil;

import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class ResetPasswordActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.reset_password_submit)
    Button reset_password_submit;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txt_bar_title)
    TextView txt_bar_title;
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.et_password)
    EditText et_password;
    @BindView(R.id.et_confirm_password)
    EditText et_confirm_password;
    @BindView(R.id.delete_password)
    ImageView delete_password;
    @BindView(R.id.delete_confirm_password)
    ImageView delete_confirm_password;
    @BindView(R.id.ll_root)
    LinearLayout ll_root;
    @BindView(R.id.line_password)
    TextView line_password;
    @BindView(R.id.line_confirm_password)
    TextView line_confirm_password;
    /**
     * Read from the "userID" extra and used both in the signature and as the request's user
     * argument.
     */
    private String userId;
    private String phoneNumber;
    private Retrofit retrofit;
    /**
     * Chosen once in initData, so every submit from this screen instance sends the same index and
     * signature pair.
     */
    private int randomIndex;
    private String sign;

    private String password;
    private String confirmPassword;
    private InputMethodManager inputMethodManager;

    /**
     * Holds only the encrypted form that is sent to the server; the raw text stays in password.
     */
    private String encryptedPassword;


    @Override
    protected void initData() {
        retrofit = RetrofitProvider.getRetrofit();
        Intent intent = getIntent();
        userId = intent.getStringExtra("userID");
        phoneNumber = intent.getStringExtra("phoneNumber");
        // nextInt(length) yields 0 to length-1, so the index always points inside the table; an
        // empty table would make nextInt throw.
        randomIndex = new Random().nextInt(MainActivity.hashTable.length);
        // The signature binds the user id to the chosen table entry, and the server receives the
        // index so both sides can refer to the same entry.
        sign= EncryptUtils.encrypt(userId + MainActivity.hashTable[randomIndex]);
        txt_bar_title.setText(getResources().getString(R.string.reset_password));
        rl_back.setOnClickListener(this);
        reset_password_submit.setOnClickListener(this);
        delete_password.setOnClickListener(this);
        delete_confirm_password.setOnClickListener(this);
        // Kept so the success path can hide the soft keyboard before finishing.
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        //注册输入监听事件，动态改变提交按钮
        et_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Checks both fields, not just the one that changed, so submit is enabled only
                // when neither is empty; for example "a" with an empty confirm field leaves it
                // disabled.
                if (!TextUtils.isEmpty(et_password.getText()) && !TextUtils.isEmpty(et_confirm_password.getText())) {
                    reset_password_submit.setEnabled(true);
                    reset_password_submit.setBackgroundResource(R.drawable.bg_login_enable);

                } else {
                    reset_password_submit.setEnabled(false);
                    reset_password_submit.setBackgroundResource(R.drawable.bg_login);
                }

                // The clear icon follows only this field's own text.
                if (TextUtils.isEmpty(s)) {
                    delete_password.setVisibility(View.GONE);
                } else {
                    delete_password.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        //密码聚焦事件
        et_password.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    line_password.setBackgroundColor(getResources().getColor(R.color.theme_color));
                }else {
                    line_password.setBackgroundColor(getResources().getColor(R.color.line));
                }
            }
        });
        //注册输入监听事件，动态改变提交按钮
        et_confirm_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same rule as the first watcher, so editing either field re-evaluates the button
                // identically.
                if (!TextUtils.isEmpty(et_password.getText()) && !TextUtils.isEmpty(et_confirm_password.getText())) {
                    reset_password_submit.setEnabled(true);
                    reset_password_submit.setBackgroundResource(R.drawable.bg_login_enable);

                } else {
                    reset_password_submit.setEnabled(false);
                    reset_password_submit.setBackgroundResource(R.drawable.bg_login);
                }

                if (TextUtils.isEmpty(s)) {
                    delete_confirm_password.setVisibility(View.GONE);
                } else {
                    delete_confirm_password.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        //确认密码聚焦事件
        et_confirm_password.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    line_confirm_password.setBackgroundColor(getResources().getColor(R.color.theme_color));
                }else {
                    line_confirm_password.setBackgroundColor(getResources().getColor(R.color.line));
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_resetpassword;
    }


    @Override
    protected View getImmersionView() {
        return toolbar;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.reset_password_submit:
                password = et_password.getText().toString();
                confirmPassword = et_confirm_password.getText().toString();
                //判断密码格式
                boolean regexFind = RegexUtils.regexFind("^[a-zA-Z0-9_]{6,14}$",password);
                // Neither check returns early, so a badly formatted and mismatched entry shows
                // both toasts.
                if (!regexFind){
                    ToastUtil.showToast(this, "请输入正确的密码", Toast.LENGTH_SHORT);
                }
                if (!password.equals(confirmPassword)){
                    ToastUtil.showToast(this, "密码不一致", Toast.LENGTH_SHORT);
                }
                // Non-short-circuit & evaluates both booleans; the request is sent only when the
                // format matches and both entries are equal.
                if (regexFind&password.equals(confirmPassword)){

                    encryptedPassword = EncryptUtils.encrypt(password);
                    ApiService apiService = retrofit.create(ApiService.class);
                    // Sends the randomIndex and sign fixed in initData along with the encrypted
                    // password.
                    Call<CheckVerificatonBean> call = apiService.fixPassWord(userId,encryptedPassword,randomIndex,sign);
                    call.enqueue(new Callback<CheckVerificatonBean>() {

                        @Override
                        public void onResponse(Call<CheckVerificatonBean> call, Response<CheckVerificatonBean> response) {
                            // Retrofit gives a null body for non-2xx responses; in that case
                            // nothing is shown and the screen stays open.
                            CheckVerificatonBean body = response.body();
                            if (body != null) {
                                if (body.isSuccess()){
                                    ToastUtil.showToast(ResetPasswordActivity.this,"修改成功",Toast.LENGTH_SHORT);
                                    // Stores the entered text, not the encrypted one, under the
                                    // "password" key.
                                    PreferenceUtils.putString(ResetPasswordActivity.this,"password",password);
                                    // Uses the root layout's window token to close the keyboard
                                    // before the activity finishes.
                                    inputMethodManager.hideSoftInputFromWindow(ll_root.getWindowToken(), 0);
                                    finish();
                                }else {
                                    // Any unsuccessful reply hands the server's message to
                                    // ErrorCodeMapper to decide what the user sees.
                                    ErrorCodeMapper.handleErrorCode(ResetPasswordActivity.this, body.getMessage());
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<CheckVerificatonBean> call, Throwable t) {
                            // Reached on transport errors such as no connection, not on
                            // server-side rejections.
                            ToastUtil.showToast(ResetPasswordActivity.this, "网络连接失败，请稍后重试", Toast.LENGTH_SHORT);
                        }
                    });
                }

                break;
            case R.id.rl_back:
                // Opens ForgetPasswordActivity again and finishes this one instead of only popping
                // back.
                startActivity(new Intent(ResetPasswordActivity.this, ForgetPasswordActivity.class));
                finish();
                break;
            case R.id.delete_password:
                // Clearing the text fires the watcher, which hides this icon and disables submit.
                et_password.setText("");
                break;
            case R.id.delete_confirm_password:
                et_confirm_password.setText("");
                break;
            default:
                break;
        }
    }

}
