/*
 * Lists team videos in a two-column grid, with pull-to-refresh and paged loading, and routes taps
 * to a video screen or a team screen. initData builds the API service, reads the stored user and
 * area ids, then starts two independent requests. loadTeamMembers collects the teams the current
 * user belongs to, and loadVideos fetches page one and creates the adapter. setupRefresh adds
 * handlers that reload page one or append the next page; these share the videos list, pageNum and
 * adapter with loadVideos. An event with code 1002 rereads the area id and reloads the list.
 */
package com.valletix.sports.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.valletix.sports.R;
import com.valletix.sports.adapter.TeamVideoRecyclerViewAdapter;
import com.valletix.sports.api.ApiService;
import com.valletix.sports.base.BaseActivity;
import com.valletix.sports.bean.TeamMemberBean;
import com.valletix.sports.bean.TeamVideoBean;
import com.valletix.sports.utils.DensityUtils;
import com.valletix.sports.utils.PreferenceUtils;
import com.valletix.sports.utils.RetrofitProvider;
import com.valletix.sports.utils.event.EventMessage;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class VoteActivity extends BaseActivity {
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.header)
    ClassicsHeader header;

    @BindView(R.id.footer)
    ClassicsFooter footer;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    /**
     * Number of the last page loaded. Refresh resets it to 1 and load-more advances it, stepping
     * back again when that page fails.
     */
    private int pageNum = 1;
    private String userId;

    private Retrofit retrofit;
    private ApiService apiService;
    private TeamVideoRecyclerViewAdapter adapter;
    /**
     * The adapter's click handlers index into this by position, and the refresh handlers change
     * its contents.
     */
    private List<TeamVideoBean.ResultBean> videos = new ArrayList<>();
    /**
     * Starts empty, so until loadTeamMembers succeeds, every child tap treats the team as not the
     * user's own.
     */
    private List<TeamMemberBean.ResultBean> members = new ArrayList<>();

    private String teamKey;
    private String areaId;
    private boolean isMyTeam;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vote;
    }

    @Override
    protected View getImmersionView() {
        return toolbar;
    }

    @Override
    protected void initData() {
        userId = PreferenceUtils.getString(this, "userId", "-1");
        retrofit = RetrofitProvider.getRetrofit();
        apiService = retrofit.create(ApiService.class);
        recyclerview.setLayoutManager(new GridLayoutManager(this, 2));
        // Grid spacing is 12 dp, converted to pixels for the current screen density.
        recyclerview.addItemDecoration(new DefaultItemDecoration(Color.parseColor(""), DensityUtils.dp2px(this, 12), 0));
        areaId = PreferenceUtils.getString(this, "areaId", "");
        // The member and video requests run without waiting for each other, so either may finish
        // first.
        loadTeamMembers();
        loadVideos();
        setupRefresh();
    }

    private void loadTeamMembers() {
        // Only a successful body replaces members; a failed or unsuccessful response keeps the
        // previous list.
        apiService.getTeamMemberList("", userId, "", 1, 1).enqueue(new Callback<TeamMemberBean>() {
            @Override
            public void onResponse(Call<TeamMemberBean> call, Response<TeamMemberBean> response) {
                TeamMemberBean teamMemberBean = response.body();
                if (teamMemberBean != null && teamMemberBean.isSuccess()) {
                    members = teamMemberBean.getResult();
                }
            }

            @Override
            public void onFailure(Call<TeamMemberBean> call, Throwable t) {

            }
        });
    }

    private void setupRefresh() {
        // Zero finish durations make the header and footer close as soon as a request completes.
        header.setFinishDuration(0);
        footer.setFinishDuration(0);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                // Refresh always refetches page 1 and resets the counter, so the next load-more
                // asks for page 2.
                pageNum = 1;
                apiService.getTeamVideoList(1, "","", teamKey, areaId, 0, 1).enqueue(new Callback<TeamVideoBean>() {
                    @Override
                    public void onResponse(Call<TeamVideoBean> call, Response<TeamVideoBean> response) {
                        TeamVideoBean teamVideoBean = response.body();
                        if (teamVideoBean != null && teamVideoBean.isSuccess()) {
                            List<TeamVideoBean.ResultBean> result = teamVideoBean.getResult();
                            // The field keeps the same list object: its contents are swapped and
                            // the adapter is notified. If no adapter exists yet, loadVideos is run
                            // to build one.
                            if (videos != null) {
                                videos.clear();
                                videos.addAll(result);
                                if (adapter != null) adapter.notifyDataSetChanged();
                                else loadVideos();
                            }
                        }
                        // Refresh reports success whenever a response arrives, even with an empty
                        // or unsuccessful body; only onFailure reports false.
                        layout.finishRefresh(true);
                    }

                    @Override
                    public void onFailure(Call<TeamVideoBean> call, Throwable t) {
                        layout.finishRefresh(false);
                    }
                });
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout layout) {
                // Without an adapter there is nothing to append to. The first page is requested
                // through loadVideos instead, and the load-more indicator closes at once rather
                // than when that request returns.
                if (adapter == null) {
                    loadVideos();
                    layout.finishLoadMore(true);
                    return;
                }
                // The counter advances before the request. For example, from page 2 it asks for
                // page 3, and on an unsuccessful body or a failure it goes back to 2, so the next
                // attempt repeats page 3.
                pageNum += 1;
                apiService.getTeamVideoList(1, "","", teamKey, areaId, 0, pageNum).enqueue(new Callback<TeamVideoBean>() {
                    @Override
                    public void onResponse(Call<TeamVideoBean> call, Response<TeamVideoBean> response) {
                        TeamVideoBean teamVideoBean = response.body();
                        if (teamVideoBean != null && teamVideoBean.isSuccess()) {
                            List<TeamVideoBean.ResultBean> result = teamVideoBean.getResult();
                            if (videos != null) {
                                videos.addAll(result);
                                if (adapter != null) adapter.notifyDataSetChanged();
                            }
                        } else {
                            pageNum -= 1;
                        }
                        layout.finishLoadMore(true);
                    }

                    @Override
                    public void onFailure(Call<TeamVideoBean> call, Throwable t) {
                        pageNum -= 1;
                        layout.finishLoadMore(false);
                    }
                });
            }
        });
    }

    private void loadVideos() {
        apiService.getTeamVideoList(1, "","", teamKey, areaId, 0, 1).enqueue(new Callback<TeamVideoBean>() {
            @Override
            public void onResponse(Call<TeamVideoBean> call, Response<TeamVideoBean> response) {
                TeamVideoBean teamVideoBean = response.body();
                if (teamVideoBean != null && teamVideoBean.isSuccess()) {
                    // Skips building an adapter for an activity that is already finishing.
                    if (isFinishing())
                        return;
                    // Each successful call replaces the list with page one and installs a new
                    // adapter with its own click listener.
                    videos = teamVideoBean.getResult();
                    adapter = new TeamVideoRecyclerViewAdapter(VoteActivity.this, videos);
                    adapter.setOnItemClickListener(new TeamVideoRecyclerViewAdapter.TeamVideoClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            Intent intent = new Intent(VoteActivity.this, TeamVoteDetailActivity.class);
                            intent.putExtra("data", videos.get(position));
                            startActivity(intent);
                        }

                        @Override
                        public void onItemChildClick(View view, int position) {
                            // A tap on an item's child view checks whether the item's team id
                            // appears among the user's teams. A match opens MyTeamActivity with
                            // the numeric id; otherwise TeamDetailActivity.start gets the id as a
                            // string. isMyTeam is reset on each tap, and the loop keeps scanning
                            // after a match without changing the outcome.
                            isMyTeam = false;
                            int teamId = videos.get(position).getTeamId();
                            for (TeamMemberBean.ResultBean resultBean : members) {
                                if (resultBean.getTeamId() == teamId) {
                                    isMyTeam = true;
                                }
                            }
                            if (!isMyTeam) {
                                TeamDetailActivity.start(VoteActivity.this, teamId + "");
                            } else {
                                Intent intent = new Intent(VoteActivity.this, MyTeamActivity.class);
                                intent.putExtra("teamId", teamId);
                                startActivity(intent);
                            }
                        }
                    });
                    recyclerview.setAdapter(adapter);
                }
            }

            @Override
            public void onFailure(Call<TeamVideoBean> call, Throwable t) {

            }
        });
    }

    @Override
    protected void handleEventBusMessage(EventMessage message) {
        super.handleEventBusMessage(message);
        if (message != null) {
            switch (message.getCode()) {
                // Code 1002 rereads the stored area id and reloads page one so the list follows
                // the new area; other codes are handled only by the base class call above.
                case 1002:
                    areaId = PreferenceUtils.getString(this, "areaId", "");
                    loadVideos();
                    break;
            }
        }
    }

    @OnClick(R.id.rl_back)
    void back() {
        finish();
    }

    /**
     * Opens the team video search screen; the iv_search view is attached only through this
     * annotation.
     */
    @OnClick(R.id.iv_search)
    void search() {
        startActivity(new Intent(this, SearchTeamVideoActivity.class));
    }

    /**
     * Opts in to event delivery, which handleEventBusMessage above depends on.
     */
    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }
}
