/*
 * Fetches a team list filtered by the messagetype argument and shows the first team's image, name,
 * leader, number, creation time, area and description. initData builds the ApiService from the
 * shared Retrofit and reads the argument, then lazyLoad sends the one request, and the views are
 * filled only in its callback.
 */
package com.valletix.sports.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.valletix.sports.R;
import com.valletix.sports.api.ApiService;
import com.valletix.sports.api.ApiUrls;
import com.valletix.sports.bean.TeamBean;
import com.valletix.sports.utils.GlideLoader;
import com.valletix.sports.utils.RetrofitProvider;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class TeamDescFragment extends LazyLoadFragment {

    @BindView(R.id.image_view)
    ImageView image_view;
    @BindView(R.id.team_name)
    TextView team_name;
    @BindView(R.id.team_leader)
    TextView team_leader;
    @BindView(R.id.team_no)
    TextView team_no;
    @BindView(R.id.create_time)
    TextView create_time;
    @BindView(R.id.region)
    TextView region;
    @BindView(R.id.team_desc)
    TextView team_desc;

    private TeamBean.ResultBean team;
    private Activity activity;
    private ApiService api;
    private Retrofit retrofit;
    /**
     * Stays 0 when no arguments are set or the key is absent, since Bundle.getInt defaults to 0.
     */
    private int messageType;

    /**
     * The same key string as TeamMemberFragment.messageTypeKey, so one argument Bundle can serve
     * both fragments.
     */
    public static final String messageTypeKey = "messagetype";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_team_desc;
    }

    @Override
    protected void initData() {
        retrofit = RetrofitProvider.getRetrofit();
        api = retrofit.create(ApiService.class);

        Bundle bundle = getArguments();
        if (bundle != null) {
            messageType = bundle.getInt(messageTypeKey);
        }

        // Must run after api is created and messageType is read, because the request is built from
        // both.
        lazyLoad();

    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    private void lazyLoad() {
        // Only messageType narrows the query; the other filters are empty strings, and only the
        // first entry of the answer is shown.
        api.getTeamList(String.valueOf(messageType), "", "", "", "", "", 1, null).enqueue(new Callback<TeamBean>() {
            @Override
            public void onResponse(Call<TeamBean> call, Response<TeamBean> response) {
                TeamBean teamBean = response.body();
                if (teamBean != null && teamBean.isSuccess()) {
                    // Drops the answer if the activity is closing, so views are not touched after
                    // the screen goes away.
                    if (!activity.isFinishing()) {
                        List<TeamBean.ResultBean> resultList = teamBean.getResult();
                        // A null or empty result leaves the views as inflated from the layout.
                        if (resultList != null && resultList.size() > 0) {
                            team = resultList.get(0);
                            // The image URL is the shared image base URL with the team's stored
                            // image path appended.
                            GlideLoader.loadRoundedWithErrorFromString(activity, ApiUrls.imageBaseUrl + team.getTeamImgurl(), image_view, 6, R.color.colorGray7);
                            team_name.setText(team.getTeamName());
                            team_leader.setText(team.getTeamLeaderChName());
                            team_no.setText(team.getTeamNo());
                            create_time.setText(team.getInserttime());
                            region.setText(team.getTeamAreaName());
                            team_desc.setText(team.getTeamDisc());
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<TeamBean> call, Throwable t) {

            }
        });
    }
}
