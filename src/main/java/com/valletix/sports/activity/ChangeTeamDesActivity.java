/*
 * Lets the user edit a team's description and returns the edited team to the caller. initData
 * builds the ApiService, picks one random index into MainActivity.hashTable, signs the stored user
 * id with that entry and fills the text field from the team passed in the "data" extra. Submitting
 * makes two chained requests: getCommonString returns a value that is folded into a second
 * signature, and only then does updateTeam send the new description together with the team's
 * existing name. On success the updated team goes back with result code 2 and the screen closes.
 */
package com.valletix.sports.activity;

import android.content.Intent;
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
import com.valletix.sports.bean.CheckVerificatonBean;
import com.valletix.sports.bean.RequestFailBean;
import com.valletix.sports.bean.TeamBean;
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

public class ChangeTeamDesActivity extends BaseActivity implements View.OnClickListener{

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
     * Chosen once per screen, so both requests use the same hashTable entry; the index itself is
     * sent with each request next to the signature.
     */
    private int randomIndex;
    private String sign;
    private String text;
    private String usernamePattern = "^[a-zA-Z0-9_\\u4e00-\\u9fa5]{1,16}$";

    @Override
    protected View getImmersionView() {
        return toolbar;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_team_desc;
    }

    @Override
    protected void initData() {

        retrofit = RetrofitProvider.getRetrofit();
        teamService=retrofit.create(ApiService.class);

        // Falls back to "-1" when no user id has been stored, and that value is then signed and
        // sent.
        userId = PreferenceUtils.getString(this, "userId", "-1");

        // nextInt needs a positive bound, so hashTable must not be empty; with 8 entries the index
        // is 0 to 7.
        randomIndex= new Random().nextInt(MainActivity.hashTable.length);
        sign= EncryptUtils.encrypt(userId+MainActivity.hashTable[randomIndex]);

        txt_bar_title.setText("编辑队伍简介");
        submit.setVisibility(View.VISIBLE);
        submit.setText(getResources().getString(R.string.confirm));

        // Callers must put a TeamBean.ResultBean under "data"; without it team is null and the
        // next line throws NullPointerException.
        team=(TeamBean.ResultBean) getIntent().getSerializableExtra("data");
        et_username.setText(team.getTeamDisc());

        submit.setOnClickListener(this);
        rl_back.setOnClickListener(this);
    }


    /**
     * Formats as year, month and day joined by Chinese unit characters, using the default locale
     * and time zone.
     */
    public String formatDate(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
        return sdf.format(date);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.submit:
                text=et_username.getText().toString().trim();
                // Blank or whitespace-only input returns here with no request and no message.
                if(TextUtils.isEmpty(text)){
                    return;
                }

                teamService.getCommonString(userId,2,randomIndex,sign).enqueue(new Callback<CheckVerificatonBean>() {
                    @Override
                    public void onResponse(Call<CheckVerificatonBean> call, Response<CheckVerificatonBean> response) {
                        CheckVerificatonBean bean = response.body();
                        // A missing body or an unsuccessful check ends the flow silently, so
                        // updateTeam is never sent.
                        if(bean==null||!bean.isSuccess()){
                            return;
                        }
                        String result=bean.getResult();
                        // Second signature is encrypt(team id + returned result + the same table
                        // entry); with id 15 and result "abc", the input is "15abc" followed by
                        // that entry.
                        String newsign2= EncryptUtils.encrypt(team.getId()+result+MainActivity.hashTable[randomIndex]);

                        // The current team name is passed back unchanged, so only the description
                        // differs from the stored team.
                        teamService.updateTeam(userId,team.getId(),team.getTeamName(),text,randomIndex,newsign2).enqueue(new Callback<RequestFailBean>() {
                            @Override
                            public void onResponse(Call<RequestFailBean> call, Response<RequestFailBean> response) {
                                RequestFailBean bean=response.body();
                                if(bean==null){
                                    return;
                                }

                                // The local team copy is updated before being put in the intent,
                                // so the caller receives the new description without reloading.
                                if(bean.isSuccess()){
                                    Intent intent= new Intent();
                                    team.setTeamDisc(text);
                                    intent.putExtra("data",team);
                                    setResult(2,intent);
                                    ChangeTeamDesActivity.this.finish();
                                }else{
                                    ToastUtil.showToast(ChangeTeamDesActivity.this,"修改失败",Toast.LENGTH_LONG);
                                }
                            }

                            @Override
                            public void onFailure(Call<RequestFailBean> call, Throwable t) {
                                ToastUtil.showToast(ChangeTeamDesActivity.this,"修改失败",Toast.LENGTH_LONG);
                            }
                        });
                    }

                    @Override
                    public void onFailure(Call<CheckVerificatonBean> call, Throwable t) {
                        ToastUtil.showToast(ChangeTeamDesActivity.this,"修改失败",Toast.LENGTH_LONG);
                    }
                });
                break;
            default:
                break;
        }
    }
}
