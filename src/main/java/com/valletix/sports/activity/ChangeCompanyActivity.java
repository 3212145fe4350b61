/*
 * Lets the user edit an introduction text and save it to the server through the user-info update
 * call. initData builds the Retrofit service and reads the cached user id, gender, birthday and
 * name from preferences. It also picks a per-screen index and secret. onClick sends those cached
 * values back unchanged, together with the trimmed input. A successful answer writes the text to
 * the local "company" preference and closes the screen, so other readers of that key see the new
 * value only after the server accepts it. Every failure path shows the same toast and leaves the
 * screen open for another try.
 */
package com.valletix.sports.activity;

import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.valletix.sports.R;
import com.valletix.sports.api.ApiService;
import com.valletix.sports.base.BaseActivity;
import com.valletix.sports.bean.RequestFailBean;
import com.valletix.sports.utils.EncryptUtils;
import com.valletix.sports.utils.PreferenceUtils;
import com.valletix.sports.utils.RetrofitProvider;
import com.valletix.sports.utils.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class ChangeCompanyActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.txt_bar_title)
    TextView txt_bar_title;
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.et_mailbox)
    EditText et_mailbox;
    @BindView(R.id.tv_team_desc_length)
    TextView tv_team_desc_length;
    private Retrofit retrofit;
    private ApiService apiService;
    private String userId;
    private String userName;
    private String inputText;
    private String token;
    private String birthdayText="";
    private String gender;
    String birthday;
    /**
     * Chosen once per screen in initData and sent with every submit from this screen, together
     * with the secret derived from the same table entry, so the two always travel as a pair.
     */
    private int randomIndex;
    private String secret;

    /**
     * Accepts lowercase letters, digits, underscore, dot and hyphen before the @, then a domain,
     * and ends with a dot plus 2 to 6 lowercase letters or dots; any uppercase letter makes the
     * match fail.
     */
    public static final String EMAIL_PATTERN = "^([a-z0-9_\\.-]+)@([\\da-z\\.-]+)\\.([a-z\\.]{2,6})$";
    @Override
    protected void initData() {
        //请求参数
        retrofit = RetrofitProvider.getRetrofit();
        apiService = retrofit.create(ApiService.class);
        userId = PreferenceUtils.getString(this, "userId", "-1");
        // The bound is the table length, so the index falls in 0 to length-1; an empty table would
        // make nextInt throw IllegalArgumentException.
        randomIndex = new Random().nextInt(MainActivity.hashTable.length);
        // With no stored user id the default "-1" is concatenated here, so a secret is still
        // produced and sent.
        secret = EncryptUtils.encrypt(userId + MainActivity.hashTable[randomIndex]);
        txt_bar_title.setText("介绍");
        //获取缓存中的一些用户信息
        gender=PreferenceUtils.getString(this,"user_gender","");
        birthday=PreferenceUtils.getString(this,"user_birthday","");
        if(!TextUtils.isEmpty(birthday)){
            // The preference holds milliseconds since the epoch as text; a non-numeric value makes
            // Long.valueOf throw NumberFormatException, while a missing one leaves birthdayText as
            // the empty string, which is then sent as is.
            birthdayText=formatBirthday(new Date(Long.valueOf(birthday)));
        }
        userName=PreferenceUtils.getString(this,"user_name","");
        // 显示EditText长度
        et_mailbox.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Shows the length of the untrimmed text, so leading and trailing spaces count
                // here even though submit trims them; the label changes only after the first edit.
                tv_team_desc_length.setText(s.length()+"");
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        submit.setVisibility(View.VISIBLE);
        submit.setOnClickListener(this);
        rl_back.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_mailbox;
    }

    @Override
    protected View getImmersionView() {
        return toolbar;
    }

    public String formatBirthday(Date date){
        // Uses the default locale and time zone, so the shown day follows the device's zone;
        // building a new formatter per call avoids sharing a SimpleDateFormat, which is not
        // thread-safe.
        SimpleDateFormat sdf=new SimpleDateFormat("yyyy年MM月dd日");
        return sdf.format(date);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.submit:
                // Trimming makes whitespace-only input count as empty, so it is rejected below
                // without any request being sent.
                final String text = et_mailbox.getText().toString().trim();
                if (TextUtils.isEmpty(text)) {
                    ToastUtil.showToast(this, "请填写介绍", Toast.LENGTH_LONG);
                } else {
                   //修改公司名称接口
                    Call<RequestFailBean> requestFailBeanCall = apiService.updateUserInfo(userId, userName, gender, birthdayText, text,"",randomIndex,secret);
                    // The request reuses the cached name, gender and formatted birthday, so those
                    // fields go back unchanged, with the text in fifth position and an empty
                    // string in sixth. enqueue runs asynchronously, and Retrofit on Android
                    // delivers callbacks on the main thread, so toasting and finishing in them is
                    // allowed.
                    requestFailBeanCall.enqueue(new Callback<RequestFailBean>() {
                        @Override
                        public void onResponse(Call<RequestFailBean> call, Response<RequestFailBean> response) {
                            // body() is null for a non-2xx status or an empty response, and that
                            // case gets the same failure toast as a refused update.
                            RequestFailBean requestFailBean = response.body();
                            if(requestFailBean!=null){
                                if(requestFailBean.isSuccess()){
                                    // Caches the text only after the server confirms, so the
                                    // preference never holds a value the server refused.
                                    PreferenceUtils.putString(ChangeCompanyActivity.this,"company",text);
                                    finish();
                                }else {
                                    ToastUtil.showToast(ChangeCompanyActivity.this,"修改失败",Toast.LENGTH_LONG);
                                }
                            }else {
                                ToastUtil.showToast(ChangeCompanyActivity.this,"修改失败",Toast.LENGTH_LONG);
                            }
                        }
                        @Override
                        public void onFailure(Call<RequestFailBean> call, Throwable t) {
                            // Network and conversion errors end here; there is no retry.
                            ToastUtil.showToast(ChangeCompanyActivity.this,"修改失败",Toast.LENGTH_LONG);
                        }
                    });
                }
                break;
        }
    }
}
