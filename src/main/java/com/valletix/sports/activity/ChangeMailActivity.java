/*
 * Lets the user replace their email address. initData builds the API client, reads the stored user
 * id and derives a secret from it. onClick checks the typed address and passes it to
 * submitMailChange, which adds the id, index and secret to the request and sends it
 * asynchronously. The callback either stores the new address locally and closes the screen, or
 * shows a failure toast.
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
import java.util.HashMap;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class ChangeMailActivity extends BaseActivity implements View.OnClickListener {

    private Retrofit retrofit;
    private ApiService mailService;
    /**
     * Random position in MainActivity.hashTable, picked once in initData. It is sent alongside
     * secret, which is built from the entry at this same position.
     */
    private int randomIndex;
    private String secret;
    private String userId;
    private String draftMail;
    private String savedMail;
    private String newMail;

    public static final String EMAIL_PATTERN = "^([a-z0-9_\\.-]+)@([\\da-z\\.-]+)\\.([a-z\\.]{2,6})$";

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

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_mailbox1;
    }

    @Override
    protected void initData() {
        retrofit = RetrofitProvider.getRetrofit();
        mailService = retrofit.create(ApiService.class);
        // "-1" stands in as the id when none is stored.
        userId = PreferenceUtils.getString(this, "userId", "-1");
        // Index falls in 0..length-1, so the lookup below stays in bounds; an empty hashTable
        // would make nextInt throw.
        randomIndex = new Random().nextInt(MainActivity.hashTable.length);
        // Computed once per screen instance, so every submit from this screen reuses the same
        // index and secret.
        secret = EncryptUtils.encrypt(userId + MainActivity.hashTable[randomIndex]);

        txt_bar_title.setText("修改邮箱");
        et_mailbox.setHint("输入邮箱地址");

        submit.setVisibility(View.VISIBLE);
        submit.setOnClickListener(this);
        rl_back.setOnClickListener(this);
    }

    @Override
    protected View getImmersionView() {
        return toolbar;
    }

    public String formatDate(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
        return sdf.format(date);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back: {
                finish();
                break;
            }
            case R.id.submit: {
                // Trimmed, so input made only of spaces counts as empty and gets the empty-address
                // toast.
                newMail = et_mailbox.getText().toString().trim();
                if (TextUtils.isEmpty(newMail)) {
                    ToastUtil.showToast(this, "邮箱不能为空", Toast.LENGTH_LONG);
                } else if (RegexUtils.regexFind(EMAIL_PATTERN, newMail)) {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("tMail", newMail);
                    submitMailChange(map);
                } else {
                    ToastUtil.showToast(this, "邮箱地址不正确", Toast.LENGTH_LONG);
                }
                break;
            }
        }
    }

    /**
     * Adds userId, index and secret to the caller's map next to tMail, then enqueues
     * updateUserBase; the callback runs later on this activity.
     */
    private void submitMailChange(HashMap<String, Object> map) {
        map.put("userId", userId);
        map.put("index", randomIndex);
        map.put("secret", secret);
        mailService.updateUserBase(map).enqueue(new Callback<RequestFailBean>() {
            @Override
            public void onResponse(Call<RequestFailBean> call, Response<RequestFailBean> response) {
                RequestFailBean body = response.body();
                // A missing body counts as failure, the same as isSuccess() returning false.
                if (null != body && body.isSuccess()) {
                    // Reads the newMail field at response time and saves it under the "applyMail"
                    // preference key before the screen closes.
                    PreferenceUtils.putString(ChangeMailActivity.this, "applyMail", newMail);
                    ToastUtil.showToast(ChangeMailActivity.this, "修改成功", Toast.LENGTH_LONG);
                    finish();
                } else {
                    ToastUtil.showToast(ChangeMailActivity.this, "修改失败", Toast.LENGTH_LONG);
                }
            }

            @Override
            public void onFailure(Call<RequestFailBean> call, Throwable throwable) {
                // Transport or conversion errors show the same failure toast and leave the screen
                // open for a retry.
                ToastUtil.showToast(ChangeMailActivity.this, "修改失败", Toast.LENGTH_LONG);
            }
        });
    }
}
