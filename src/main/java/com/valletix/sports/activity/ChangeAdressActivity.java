/*
 * Screen for editing the user's living address. It fills a text field from the stored "adress"
 * preference. On confirm it sends the trimmed text to updateUserBase together with userId, index
 * and secret. initData sets up the API client, the stored user id and the signature values before
 * any click can be handled. onClick either closes the screen or checks the input and passes it to
 * submitChange. Only a response whose body reports success writes the new value back to
 * preferences and closes the screen. Every other outcome shows a failure toast and leaves the
 * screen open for another try.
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

import java.util.HashMap;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class ChangeAdressActivity extends BaseActivity implements View.OnClickListener {

  private String userId;
  private String token;
  private ApiService apiService;
  private Retrofit retrofit;
  private String placeholderC;
  private String placeholderD;
  private String placeholderE;
  private String placeholderF;
  private String savedValue;
  /**
   * Position in MainActivity.hashTable that was used to build secret. It is sent as "index" next
   * to secret.
   */
  private int randomIndex;
  private String secret;
  private String defaultValue = "";

  @BindView(R.id.toolbar)
  Toolbar toolbar;

  @BindView(R.id.txt_bar_title)
  TextView txt_bar_title;

  @BindView(R.id.rl_back)
  RelativeLayout rl_back;

  @BindView(R.id.submit)
  TextView submit;

  @BindView(R.id.et_username)
  EditText et_username;
  private String inputValue;

  @Override
  protected void initData() {

    retrofit = RetrofitProvider.getRetrofit();
    apiService = retrofit.create(ApiService.class);
    // If no user id is stored, the value falls back to "-1", and that value then goes into both
    // secret and the request.
    userId = PreferenceUtils.getString(this, "userId", "-1");
    token = PreferenceUtils.getString(this, "token", "");

    Random random = new Random();
    // Chosen once per activity instance, so every submit from this screen reuses the same index
    // and secret. An empty hashTable makes nextInt(0) throw IllegalArgumentException.
    randomIndex = random.nextInt(MainActivity.hashTable.length);

    // secret is encrypt(userId + hashTable[randomIndex]). For example, with userId "42" and index
    // 3 the input is "42" directly followed by entry 3.
    String md5 = EncryptUtils.encrypt(userId + MainActivity.hashTable[randomIndex]);
    secret = md5;


    savedValue = PreferenceUtils.getString(this, "adress", "");
    // An empty or missing saved value leaves the field blank, so the hint set below is shown.
    if (!TextUtils.isEmpty(savedValue)) {
      et_username.setText(savedValue);
    }

    txt_bar_title.setText("修改居住地");
    et_username.setHint("请输入居住地");
    submit.setVisibility(View.VISIBLE);
    submit.setText(getResources().getString(R.string.confirm));
    submit.setOnClickListener(this);
    rl_back.setOnClickListener(this);

  }

  @Override
  protected View getImmersionView() {
    return toolbar;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_change_contact_phone;
  }

  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.rl_back:
        finish();
        break;

      case R.id.submit:
        // Input made only of whitespace trims to empty and is rejected below without sending a
        // request.
        inputValue = et_username.getText().toString().trim().trim();
        if (TextUtils.isEmpty(inputValue)) {
          ToastUtil.showToast(this, "请填写居住地", Toast.LENGTH_LONG);
        } else {
          HashMap<String, Object> map = new HashMap<String, Object>();
          map.put("tAddress", inputValue);
          submitChange(map);
        }
        break;
    }

  }

  /**
   * Adds the shared identity fields to the caller's map, which already holds the edited value
   * under "tAddress", then sends the request asynchronously.
   */
  private void submitChange(HashMap<String, Object> map) {
    map.put("userId", userId);
    map.put("index", randomIndex);
    map.put("secret", secret);
    apiService.updateUserBase(map).enqueue(new Callback<RequestFailBean>() {
      @Override
      public void onResponse(Call<RequestFailBean> call, Response<RequestFailBean> response) {

        // Retrofit returns a null body for non-2xx HTTP responses, so those responses also end up
        // in the failure branch.
        RequestFailBean body = response.body();
        if (body != null && body.isSuccess()) {
          // inputValue is read when the response arrives, not when the request was sent. The
          // preference is written only after the server reports success.
          PreferenceUtils.putString(ChangeAdressActivity.this, "adress", inputValue);
          ToastUtil.showToast(ChangeAdressActivity.this, "修改成功", Toast.LENGTH_LONG);
          finish();
        } else {
          ToastUtil.showToast(ChangeAdressActivity.this, "修改失败", Toast.LENGTH_LONG);
        }
      }

      @Override
      public void onFailure(Call<RequestFailBean> call, Throwable t) {
        // Network errors and responses that cannot be converted arrive here. Nothing is stored and
        // the screen stays open.
        ToastUtil.showToast(ChangeAdressActivity.this, "修改失败", Toast.LENGTH_LONG);
      }
    });
  }
}
