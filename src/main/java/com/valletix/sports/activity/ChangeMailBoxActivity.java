/*
 * Lets the user submit new text from a single input field, which is sent to the server as the
 * company value of a full user-info update. initData runs before any click can arrive: it reads
 * the stored user id, gender, birthday and name from preferences and computes a signature, so that
 * onClick can resend the unchanged profile fields with the new text. A successful reply stores the
 * text under "company" and closes the screen. Any other outcome shows a failure toast, and the
 * back area closes the screen without sending anything.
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
import com.valletix.sports.utils.RetrofitProvider;
import com.valletix.sports.utils.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class ChangeMailBoxActivity extends BaseActivity implements View.OnClickListener {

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

    String birthday;
    private String userId;
    private String gender;
    private String signature;
    private Retrofit retrofit;
    private ApiService apiService;
    /**
     * Chosen only once in initData, so every submit from one opening of the screen reuses the same
     * key index and signature.
     */
    private int randomIndex;
    private String userName;
    /**
     * Stays empty when no birthday is stored, and the update then sends an empty birthday string.
     */
    private String birthdayText = "";

    public static final String EMAIL_REGEX = "^([a-z0-9_\\.-]+)@([\\da-z\\.-]+)\\.([a-z\\.]{2,6})$";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_mailbox;
    }

    @Override
    protected void initData() {
        // The service must exist before the listeners are attached further down, because onClick
        // calls it directly.
        retrofit = RetrofitProvider.getRetrofit();
        apiService = retrofit.create(ApiService.class);

        // With no stored user the id defaults to "-1", and both the request and the signature are
        // built from that value.
        userId = PreferenceUtils.getString(this, "userId", "-1");
        // the request is signed with a randomly chosen key; its index is sent along
        randomIndex = new Random().nextInt(MainActivity.SIGN_KEYS.length);
        String key = MainActivity.SIGN_KEYS[randomIndex];
        // The signature covers only the user id and key, so it is the same whatever text is later
        // submitted.
        signature = EncryptUtils.encrypt(userId + key);
        txt_bar_title.setText("修改公司名称");

        gender = PreferenceUtils.getString(this, "user_gender", "");
        birthday = PreferenceUtils.getString(this, "user_birthday", "");

        if (!TextUtils.isEmpty(birthday)) {
            // The stored birthday is read as a millisecond timestamp; a non-numeric value makes
            // Long.valueOf throw NumberFormatException here.
            birthdayText = formatDate(new Date(Long.valueOf(birthday)));
        }
        userName = PreferenceUtils.getString(this, "user_name", "");

        submit.setVisibility(View.VISIBLE);
        // Both the submit view and the back area route to this activity's single onClick, which
        // switches on the view id.
        submit.setOnClickListener(this);

        rl_back.setOnClickListener(this);
    }

    @Override
    protected View getToolbar() {
        return toolbar;
    }

    public String formatDate(Date date) {
        // A new formatter is built on each call; it uses the default locale and time zone, so the
        // same timestamp can give a different day on another device.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
        return sdf.format(date);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl_back:
                finish();
                break;
            case R.id.submit:
                // Trimming makes whitespace-only input count as empty, so it is rejected before
                // any request is made.
                final String companyName = (et_mailbox.getText().toString().trim());
                if (TextUtils.isEmpty(companyName)) {
                    ToastUtil.showToast(this, "公司名称不能为空", Toast.LENGTH_LONG);
                } else {
                // The name, gender and birthday read in initData are sent unchanged alongside the
                // new text, with an empty string as the sixth argument.
                apiService.updateUserInfo(userId, userName, gender, birthdayText, companyName, "", randomIndex, signature).enqueue(new Callback<RequestFailBean>() {
                    @Override
                    public void onResponse(Call<RequestFailBean> call, Response<RequestFailBean> response) {
                        RequestFailBean bean = response.body();
                        // A null body shows the failure toast and the screen stays open.
                        if (bean != null) {
                            if (bean.isSuccess()) {
                                // The value is stored locally only after the server reports
                                // success, so a failed update leaves the stored value as it was.
                                PreferenceUtils.putString(ChangeMailBoxActivity.this,"company", companyName);
                                finish();
                            } else {
                                ToastUtil.showToast(ChangeMailBoxActivity.this, "修改失败", Toast.LENGTH_LONG);
                            }
                        } else {
                            ToastUtil.showToast(ChangeMailBoxActivity.this, "修改失败", Toast.LENGTH_LONG);
                        }

                    }

                    @Override
                    public void onFailure(Call<RequestFailBean> call, Throwable t) {
                        // A network or conversion error keeps the screen open with the typed text,
                        // so the user can submit again.
                        ToastUtil.showToast(ChangeMailBoxActivity.this, "修改失败", Toast.LENGTH_LONG);
                    }
                });
            }
                break;
        }
    }
}
