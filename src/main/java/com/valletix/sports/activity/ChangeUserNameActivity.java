/*
 * Lets the user change their nickname, validated by a pattern, and saves it both on the server and
 * in local preferences. initData builds the ApiService, signs the stored user id with one random
 * hashTable entry, and reads gender, birthday and company from preferences so the update request
 * can resend them unchanged. Submitting validates the trimmed nickname and makes a single
 * updateUserInfo call with that signature. On success the nickname is written to "user_name" and
 * the screen closes; an unsuccessful reply shows a toast.
 */
package com.valletix.sports.activity;

import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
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
import com.valletix.sports.utils.RegexUtils;
import com.valletix.sports.utils.RetrofitProvider;
import com.valletix.sports.utils.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class ChangeUserNameActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.txt_bar_title)
    TextView txt_bar_title;
    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.et_username)
    EditText et_username;

    private String userId,token;
    private Retrofit retrofit;
    private ApiService userService;

    /**
     * birthdayText starts empty, so when no birthday is stored the request sends "" in its place.
     */
    private String birthdayMillis,gender,birthdayText="";

    private String userName;
    private String nickname;
    private String unusedText ;
    private String company ;

    private int randomIndex;
    private String sign;

    /**
     * Whole-string match of 1 to 12 letters, digits, underscores or CJK characters; "abc_12"
     * passes, while a 13-character or space-containing nickname fails.
     */
    private String namePattern = "^[a-zA-Z0-9_\\u4e00-\\u9fa5]{1,12}$";//不超过12位

    @Override
    protected View getImmersionView() {
        return toolbar;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_username;
    }

    @Override
    protected void initData() {

        retrofit = RetrofitProvider.getRetrofit();
        userService=retrofit.create(ApiService.class);

        userId = PreferenceUtils.getString(this, "userId", "-1");
        token = PreferenceUtils.getString(this, "token", "");

        // One index per screen; nextInt throws IllegalArgumentException if hashTable is empty.
        randomIndex= new Random().nextInt(MainActivity.hashTable.length);
        sign= EncryptUtils.encrypt(userId+MainActivity.hashTable[randomIndex]);

        gender=PreferenceUtils.getString(this,"user_gender","");
        birthdayMillis=PreferenceUtils.getString(this,"user_birthday","");
        if(!TextUtils.isEmpty(birthdayMillis)){
            // The preference holds epoch milliseconds as text; Long.valueOf throws
            // NumberFormatException if the stored value is not a number.
            birthdayText=formatDate(new Date(Long.valueOf(birthdayMillis)));
        }
        company=PreferenceUtils.getString(this,"company","");

        userName=PreferenceUtils.getString(this,"user_name","");
        // The field keeps its layout default when no nickname has been saved yet.
        if (!TextUtils.isEmpty(userName)) {
            et_username.setText(userName);
        }

        txt_bar_title.setText(getResources().getString(R.string.change_username));
        et_username.setHint("请输入昵称");
        submit.setVisibility(View.VISIBLE);
        submit.setText(getResources().getString(R.string.confirm));

        submit.setOnClickListener(this);

        rl_back.setOnClickListener(this);
    }

    /**
     * Produces the year-month-day text with Chinese unit characters that is sent as the birthday,
     * using the default locale and time zone.
     */
    public String formatDate(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
        return sdf.format(date);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                this.finish();
                break;
            case R.id.submit:
                nickname=et_username.getText().toString().trim().trim();
                // An empty or whitespace-only nickname fails the pattern and shows the format
                // toast.
                if(! RegexUtils.regexFind(namePattern,nickname)){
                    ToastUtil.showToast(this,"昵称格式错误",Toast.LENGTH_LONG);
                    return;
                }

                // The request carries the whole profile, so gender, the formatted birthday and
                // company from preferences are sent alongside the new nickname; the signature
                // covers only userId and the table entry.
                userService.updateUserInfo(userId,nickname,gender,birthdayText,company,"",randomIndex,sign).enqueue(new Callback<RequestFailBean>() {
                    @Override
                    public void onResponse(Call<RequestFailBean> call, Response<RequestFailBean> response) {
                        RequestFailBean bean = response.body();
                        if(bean==null){
                            return;
                        }
                        if(bean.isSuccess()){
                            // Stored locally so that this screen's prefill and any other reader of
                            // "user_name" see the new nickname.
                            PreferenceUtils.putString(ChangeUserNameActivity.this, "user_name", nickname);

                            ChangeUserNameActivity.this.finish();
                        }else{
                            ToastUtil.showToast(ChangeUserNameActivity.this,"修改失败",Toast.LENGTH_LONG);
                        }
                    }

                    @Override
                    public void onFailure(Call<RequestFailBean> call, Throwable t) {

                    }
                });
                break;
            default:
                break;
        }
    }
}
