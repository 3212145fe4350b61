/*
 * Shows the upload state of a team's three video slots and opens the upload screen for a chosen
 * slot. initData reads the team id from the launching intent and builds the API service. onResume
 * then fetches the team's video list each time the screen becomes visible, so returning from the
 * upload screen refreshes the labels. The response is sorted into match, team-special and other
 * slots by video type, and each slot's label and clickability follow its check status. Clicking a
 * slot starts UpLoadVideoActivity with that slot's type number and the team id.
 */
package com.valletix.sports.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valletix.sports.R;
import com.valletix.sports.api.ApiService;
import com.valletix.sports.base.BaseActivity;
import com.valletix.sports.bean.TeamVideoBean;
import com.valletix.sports.utils.RetrofitProvider;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * 描述：编辑队伍视频
 */
public class EditTeamVideoActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txt_bar_title)
    TextView txt_bar_title;
    @BindView(R.id.match_video)
    LinearLayout match_video;
    @BindView(R.id.team_spe_video)
    LinearLayout team_spe_video;
    @BindView(R.id.other_video)
    LinearLayout other_video;
    @BindView(R.id.match_video_status)
    TextView match_video_status;
    @BindView(R.id.team_spe_video_status)
    TextView team_spe_video_status;
    @BindView(R.id.other_video_status)
    TextView other_video_status;

    private Retrofit retrofit;
    private ApiService sportsService;
    /**
     * Replaced by each successful response and holds the last fetched list.
     */
    private List<TeamVideoBean.ResultBean> videoList = new ArrayList<>();
    /**
     * One entry per slot, cleared and refilled on each response. Null means the latest list has no
     * video of that type.
     */
    private TeamVideoBean.ResultBean matchVideoBean;
    private TeamVideoBean.ResultBean teamSpeVideoBean;
    private TeamVideoBean.ResultBean otherVideoBean;
    /**
     * Read from the intent in initData, 0 when the extra is absent, and forwarded unchanged to the
     * upload screen.
     */
    int teamId;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_team_video;
    }


    @Override
    protected View getImmersionView() {
        return toolbar;
    }

    @Override
    protected void initData() {
        txt_bar_title.setText("编辑队伍视频");
        retrofit = RetrofitProvider.getRetrofit();
        sportsService = retrofit.create(ApiService.class);
        teamId = getIntent().getIntExtra("teamId",0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so a video sent from the upload screen shows its new state
        // without a manual refresh.
        loadTeamVideos();
    }

    /**
     * 加载当前队伍的视频list
     */
    private void loadTeamVideos(){
        // The team id is sent as a string. Retrofit runs the callback on the main thread, and the
        // response is ignored when the body is null, the call did not succeed or the activity is
        // finishing.
        sportsService.getTeamVideoList(0,teamId+"","",null,"",
                0,1).enqueue(new Callback<TeamVideoBean>() {
            @Override
            public void onResponse(Call<TeamVideoBean> call, Response<TeamVideoBean> response) {
                TeamVideoBean bean = response.body();
                if(bean == null) return;
                if(bean.isSuccess()&&!isFinishing()){
                    videoList = bean.getResult();
                    if(videoList == null){
                        videoList = new ArrayList<>();
                    }
                    // Cleared first so that a video gone from the new list does not keep the slot
                    // it had after a previous load.
                    matchVideoBean = null;
                    teamSpeVideoBean = null;
                    otherVideoBean = null;
                    // Labels and enabled states are rewritten on every successful response. A null
                    // or empty result shows every row as not uploaded.
                    if(videoList!=null){
                        // Any type other than 1 or 2 lands in the other slot. When several entries
                        // share a slot, the last in list order wins: types [1, 3, 1] leave the
                        // second type-1 entry as the match video.
                        for(int i=0;i<videoList.size();i++){
                            if(videoList.get(i).getVideoType() == 1){
                                matchVideoBean = videoList.get(i);
                            }else if(videoList.get(i).getVideoType() == 2){
                                teamSpeVideoBean = videoList.get(i);
                            }else{
                                otherVideoBean = videoList.get(i);
                            }
                        }
                        if(matchVideoBean!=null){
                            // Check status 1 shows the uploaded label and keeps the row clickable,
                            // so it opens the upload screen again. Any other status shows the
                            // review label and disables the row until a later load sees status 1.
                            if(matchVideoBean.getCheckStatus()==1){
                                match_video_status.setText("已上传");
                                match_video.setEnabled(true);
                            }else{
                                match_video_status.setText("审核中");
                                match_video.setEnabled(false);
                            }
                        }else{
                            // No video of this type, so the row is clickable and a first upload
                            // can start.
                            match_video_status.setText("未上传");
                            match_video.setEnabled(true);
                        }
                        if(teamSpeVideoBean!=null){
                            if(teamSpeVideoBean.getCheckStatus()==1){
                                team_spe_video_status.setText("已上传");
                                team_spe_video.setEnabled(true);
                            }else {
                                team_spe_video_status.setText("审核中");
                                team_spe_video.setEnabled(false);
                            }
                        }else{
                            team_spe_video_status.setText("未上传");
                            team_spe_video.setEnabled(true);
                        }
                        if(otherVideoBean!=null){
                            if(otherVideoBean.getCheckStatus()==1){
                                other_video_status.setText("已上传");
                                other_video.setEnabled(true);
                            }else {
                                other_video_status.setText("审核中");
                                other_video.setEnabled(false);
                            }
                        }else{
                            other_video_status.setText("未上传");
                            other_video.setEnabled(true);
                        }
                    }
                }
            }

            // On failure nothing is touched, so the labels keep the text and enabled states they
            // already had.
            @Override
            public void onFailure(Call<TeamVideoBean> call, Throwable t) {

            }
        });
    }


    @OnClick(R.id.rl_back)
    void back() {
        finish();
    }

    @OnClick(R.id.match_video)
    void match_video(){
        // Type 1 matches the match-video slot sorted in loadTeamVideos. The other two handlers
        // pass 2 and 3.
        Intent intent = new Intent(this,UpLoadVideoActivity.class);
        intent.putExtra("videoType",1);
        intent.putExtra("teamId",teamId);
        startActivity(intent);
    }

    @OnClick(R.id.team_spe_video)
    void team_spe_video(){
        Intent intent = new Intent(this,UpLoadVideoActivity.class);
        intent.putExtra("videoType",2);
        intent.putExtra("teamId",teamId);
        startActivity(intent);
    }

    @OnClick(R.id.other_video)
    void other_video(){
        Intent intent = new Intent(this,UpLoadVideoActivity.class);
        // Type 3 is sent for the other slot, while loading accepts every type except 1 and 2 into
        // that slot.
        intent.putExtra("videoType",3);
        intent.putExtra("teamId",teamId);
        startActivity(intent);
    }
}
