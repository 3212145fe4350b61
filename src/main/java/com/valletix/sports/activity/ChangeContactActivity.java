/*
 * Edits the emergency contact name. initData prepares the Retrofit service, user id, index and
 * secret, and pre-fills the field from the cached contact name. It also sets the title and hint in
 * code, so a shared layout can serve this screen. onClick checks the trimmed input against
 * namePattern and builds a map holding only the changed field. submitUpdate adds the identity keys
 * and posts the map through updateUserBase. On success the name is cached under "contact_name" and
 * the screen closes; otherwise a failure toast shows and the screen stays open.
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

public class ChangeContactActivity extends BaseActivity implements View.OnClickListener{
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
    private String userId;
    private String token;
    private String inputText;
    private String unusedText;
    private String contactName;
    private int randomIndex;
    private String secret;
    private Retrofit retrofit;
    private ApiService apiService;
    private String gender;
    private String birthday;
    private String birthdayText="";
    private String company;
    // 文字相关
    // 用户真实姓名
    private String namePattern = "^[\u4e00-\u9fa5]{1,12}$";

    @Override
    protected void initData() {
        //请求参数
        retrofit = RetrofitProvider.getRetrofit();
        apiService = retrofit.create(ApiService.class);
        userId = PreferenceUtils.getString(this,"userId","-1");
        token = PreferenceUtils.getString(this,"token","");
        // The index lies in 0 to length-1 and stays fixed for the life of this screen; the secret
        // below comes from the same entry, so both go together in every request.
        randomIndex = new Random().nextInt(MainActivity.hashTable.length);
        secret = EncryptUtils.encrypt(userId + MainActivity.hashTable[randomIndex]);
        //获取缓存中的用户信息
        gender=PreferenceUtils.getString(this,"user_gender","");
        birthday=PreferenceUtils.getString(this,"user_birthday","");
        if(!TextUtils.isEmpty(birthday)){
            // The value is stored as millisecond text: a non-numeric value throws
            // NumberFormatException, and an empty one leaves birthdayText empty.
            birthdayText=formatBirthday(new Date(Long.valueOf(birthday)));
        }
        company = PreferenceUtils.getString(this, "company", "");
        contactName= PreferenceUtils.getString(this,"contact_name","");
        // Pre-fills only when something is cached, leaving the hint visible otherwise.
        if(!TextUtils.isEmpty(contactName)){
            et_username.setText(contactName);
        }
        txt_bar_title.setText("修改联系人姓名");
        et_username.setHint("请输入联系人姓名");
        submit.setVisibility(View.VISIBLE);
        submit.setText(getResources().getString(R.string.confirm));
        submit.setOnClickListener(this);
        rl_back.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_username;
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
                // Kept in a field rather than a local because the response callback reads it later
                // to update the cache.
                inputText = et_username.getText().toString().trim().trim();
                if (!RegexUtils.regexFind(namePattern, inputText)) {
                    ToastUtil.showToast(this, "姓名格式错误", Toast.LENGTH_LONG);
                } else {
                    // The map carries only the field being changed; submitUpdate fills in the
                    // identifying keys.
                    HashMap<String,Object> map=new HashMap<>();
                    map.put("tEmergencycontact",inputText);
                    submitUpdate(map);
                }
                break;
        }
    }

    /**
     * Adds userId, index and secret to whatever fields the caller put in the map; a caller key
     * with one of those names would be overwritten. The callback reads inputText when the answer
     * arrives, so the cached name is the most recently submitted text.
     */
    private void submitUpdate(HashMap<String, Object> map) {
        map.put("userId",userId);
        map.put("index",randomIndex);
        map.put("secret",secret);
        Call<RequestFailBean> call=apiService.updateUserBase(map);
        call.enqueue(new Callback<RequestFailBean>() {
            @Override
            public void onResponse(Call<RequestFailBean> call, Response<RequestFailBean> response) {
                RequestFailBean requestFailBean=response.body();
                // A null body (non-2xx status or empty response) and a false success flag both
                // count as failure.
                if(requestFailBean!=null && requestFailBean.isSuccess()){
                    PreferenceUtils.putString(ChangeContactActivity.this,"contact_name",inputText);
                    ToastUtil.showToast(ChangeContactActivity.this,"修改成功",Toast.LENGTH_LONG);
                    finish();
                }else {
                    ToastUtil.showToast(ChangeContactActivity.this,"修改失败",Toast.LENGTH_LONG);
                }
            }
            @Override
            public void onFailure(Call<RequestFailBean> call, Throwable t) {
                // Reached on network or conversion errors; the screen stays open and nothing is
                // cached.
                ToastUtil.showToast(ChangeContactActivity.this,"修改失败",Toast.LENGTH_LONG);
            }
        });
    }
}
