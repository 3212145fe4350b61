/*
 * Edits a user-defined text value and returns it to the calling screen instead of sending it to a
 * server. The caller passes a label in the "data" extra, which fills the title and hint, and the
 * field starts with the cached user name. On submit, a non-empty trimmed value is returned in the
 * "content" extra and the screen closes; empty input does nothing and shows no message. Back
 * finishes without setting a result, so the caller receives RESULT_CANCELED.
 */
package com.valletix.sports.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.valletix.sports.R;
import com.valletix.sports.api.ApiService;
import com.valletix.sports.base.BaseActivity;
import com.valletix.sports.utils.EncryptUtils;
import com.valletix.sports.utils.PreferenceUtils;
import com.valletix.sports.utils.RetrofitProvider;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

import retrofit2.Retrofit;

public class ChangeDefinedNameActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.txt_bar_title)
    TextView txt_bar_title;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.et_username)
    EditText et_username;
    private String inputText;
    /**
     * Accepts 1 to 12 ASCII letters, digits, underscores or CJK characters from U+4E00 to U+9FA5;
     * spaces and punctuation fail.
     */
    private String namePattern = "^[a-zA-Z0-9_\u4e00-\u9fa5]{1,12}$";
    private String unusedText;
    private String userId;
    private String token;
    private String userName;
    private int randomIndex;
    private String secret;
    private String gender;
    private String birthdayText="";
    private String birthday;
    private String company;
    private Retrofit retrofit;
    private ApiService apiService;
    String title;

    @Override
    protected void initData() {
        //请求参数
        retrofit = RetrofitProvider.getRetrofit();
        apiService = retrofit.create(ApiService.class);
        // A missing extra leaves title null, and the concatenations below then show the literal
        // text "null".
        title = getIntent().getStringExtra("data");
        userId = PreferenceUtils.getString(this, "userId", "-1");
        token = PreferenceUtils.getString(this, "token", "");
        randomIndex = new Random().nextInt(MainActivity.hashTable.length);
        secret = EncryptUtils.encrypt(userId+ MainActivity.hashTable[randomIndex]);
        //获取缓存中的用户信息
        gender=PreferenceUtils.getString(this,"user_gender","");
        birthday=PreferenceUtils.getString(this,"user_birthday","");
        if(!TextUtils.isEmpty(birthday)){
            // The value is stored as millisecond text; a non-numeric value throws
            // NumberFormatException here, before the rest of the screen is set up.
            birthdayText=formatBirthday(new Date(Long.valueOf(birthday)));
        }
        company = PreferenceUtils.getString(this, "company", "");
        userName = PreferenceUtils.getString(this, "user_name", "");
        if(!TextUtils.isEmpty(userName)){
            // Pre-fills only when a name is cached, otherwise the hint built from the title shows.
            et_username.setText(userName);
        }
        txt_bar_title.setText("修改"+title);
        et_username.setHint("请输入"+title);
        submit.setVisibility(View.VISIBLE);
        submit.setText(getResources().getString(R.string.confirm));
        submit.setOnClickListener(this);
        rl_back.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_defined_username;
    }

    @Override
    protected View getImmersionView() {
        return toolbar;
    }

    public String formatBirthday(Date date){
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
                inputText = et_username.getText().toString().trim().trim();
                // Whitespace-only input trims to empty and is ignored silently.
                if (!TextUtils.isEmpty(inputText)) {
                    Intent intent = new Intent();
                    intent.putExtra("content",inputText);
                    // Result code 1 equals Activity.RESULT_FIRST_USER, not RESULT_OK (-1), so the
                    // caller must test for 1 to read "content".
                    ChangeDefinedNameActivity.this.setResult(1,intent);
                    ChangeDefinedNameActivity.this.finish();
                }
                break;
            default:
                break;
        }
    }
}
