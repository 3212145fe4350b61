/*
 * Lets the user rename a team after checking the new name's format, then returns the renamed team
 * to the caller. initData builds the ApiService, picks one random index into
 * MainActivity.hashTable, signs the stored user id with that entry and fills the field with the
 * current name from the "data" extra. Submitting validates the trimmed text, then chains
 * getCommonString and updateTeam, signing the second call with the team id, the returned result
 * and the same table entry. On success it sets result code 1, posts EventMessage(1004) through
 * EventBusHelper and finishes; request failures show a toast.
 */
package com.valletix.sports.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.valletix.sports.R;
import com.valletix.sports.api.ApiService;
import com.valletix.sports.base.BaseActivity;
import com.valletix.sports.bean.CheckVerificatonBean;
import com.valletix.sports.bean.RequestFailBean;
import com.valletix.sports.bean.TeamBean;
import com.valletix.sports.utils.EncryptUtils;
import com.valletix.sports.utils.PreferenceUtils;
import com.valletix.sports.utils.RegexUtils;
import com.valletix.sports.utils.RetrofitProvider;
import com.valletix.sports.utils.ToastUtil;
import com.valletix.sports.utils.event.EventBusHelper;
import com.valletix.sports.utils.event.EventMessage;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class ChangeTeamNameActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.txt_bar_title)
    TextView txt_bar_title;
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.et_username)
    EditText et_username;

    private String userId;
    private Retrofit retrofit;
    private ApiService teamService;

    TeamBean.ResultBean team;
    /**
     * Fixed for the life of the screen, so the verification call and the update call refer to the
     * same table entry.
     */
    private int randomIndex;
    private String sign;
    /**
     * Kept as a field so the nested callbacks send and store the exact value that passed
     * validation.
     */
    private String newName;
    /**
     * Because of the ^ and $ anchors the whole trimmed name must be 1 to 15 letters, digits,
     * underscores or CJK characters; "Team_A" passes, while "a b" or a 16-character name fails.
     */
    private String namePattern = "^[a-zA-Z0-9_\\u4e00-\\u9fa5]{1,15}$";//不超过15位

    @Override
    protected View getImmersionView() {
        return toolbar;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_teamname;
    }

    @Override
    protected void initData() {

        retrofit = RetrofitProvider.getRetrofit();
        teamService=retrofit.create(ApiService.class);

        userId = PreferenceUtils.getString(this, "userId", "-1");

        // nextInt throws IllegalArgumentException if hashTable is empty.
        randomIndex= new Random().nextInt(MainActivity.hashTable.length);
        sign= EncryptUtils.encrypt(userId+MainActivity.hashTable[randomIndex]);

        txt_bar_title.setText("编辑队伍名称");
        et_username.setHint("请输入队伍名称");
        submit.setVisibility(View.VISIBLE);
        submit.setText(getResources().getString(R.string.confirm));

        // A missing "data" extra leaves team null and the next line throws NullPointerException.
        team=(TeamBean.ResultBean) getIntent().getSerializableExtra("data");
        et_username.setText(team.getTeamName());

        submit.setOnClickListener(this);
        rl_back.setOnClickListener(this);
    }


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

                // 先请求校验，成功后再提交新的队伍名称

                newName=et_username.getText().toString().trim();
                // Input is trimmed before the check, so leading or trailing spaces are dropped
                // rather than rejected; an empty field fails with the format toast.
                if(! RegexUtils.regexFind(namePattern,newName)){
                    ToastUtil.showToast(this,"队伍名称格式错误",Toast.LENGTH_LONG);
                    return;
                }


                teamService.getCommonString(userId,2,randomIndex,sign).enqueue(new Callback<CheckVerificatonBean>() {
                    @Override
                    public void onResponse(Call<CheckVerificatonBean> call, Response<CheckVerificatonBean> response) {
                        CheckVerificatonBean bean = response.body();
                        // A null body or an unsuccessful check stops here with no toast, and no
                        // update is sent.
                        if(bean==null||!bean.isSuccess()){
                            return;
                        }
                        String result=bean.getResult();
                        // Built only after the check returns, because the server's result value is
                        // part of the signed text; with id 15 and result "abc" the input is
                        // "15abc" plus the table entry.
                        String newsign2= EncryptUtils.encrypt(team.getId()+result+MainActivity.hashTable[randomIndex]);

                        // The existing description is resent unchanged so the update alters only
                        // the name.
                        teamService.updateTeam(userId,team.getId(),newName,team.getTeamDisc(),randomIndex,newsign2).enqueue(new Callback<RequestFailBean>() {
                            @Override
                            public void onResponse(Call<RequestFailBean> call, Response<RequestFailBean> response) {
                                RequestFailBean bean=response.body();
                                if(bean==null){
                                    return;
                                }

                                if(bean.isSuccess()){
                                    Intent intent= new Intent();
                                    team.setTeamName(newName);
                                    intent.putExtra("data",team);
                                    // Result code 1 sets this apart from the description screen,
                                    // which returns 2 with the same "data" extra.
                                    setResult(1,intent);
                                    EventBusHelper.post(new EventMessage(1004));
                                    ChangeTeamNameActivity.this.finish();
                                }else{
                                    ToastUtil.showToast(ChangeTeamNameActivity.this,"修改失败",Toast.LENGTH_LONG);
                                }
                            }

                            @Override
                            public void onFailure(Call<RequestFailBean> call, Throwable t) {
                                ToastUtil.showToast(ChangeTeamNameActivity.this,"修改失败",Toast.LENGTH_LONG);
                            }
                        });
                    }

                    @Override
                    public void onFailure(Call<CheckVerificatonBean> call, Throwable t) {
                        ToastUtil.showToast(ChangeTeamNameActivity.this,"修改失败",Toast.LENGTH_LONG);
                    }
                });
                break;
            default:
                break;
        }
    }
}
