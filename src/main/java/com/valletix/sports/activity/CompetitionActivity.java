/*
 * Shows a paged list of competition news for the stored user and lets the user refresh it, page
 * further, open an item or go to search. initData builds api, then loadCompetitions fetches page 1
 * and creates the adapter over the response list. setupRefresh wires pull-to-refresh and
 * load-more, which both change that list in place and notify the adapter. The two listeners share
 * the page counter: refresh resets it to 1, while load-more advances it before the request and
 * steps it back on failure.
 */
package com.valletix.sports.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valletix.sports.R;
import com.valletix.sports.adapter.CompetitionRecyclerViewAdapter;
import com.valletix.sports.api.ApiService;
import com.valletix.sports.base.BaseActivity;
import com.valletix.sports.bean.CompetitionBean;
import com.valletix.sports.bean.RequestFailBean;
import com.valletix.sports.bean.TeamMemberBean;
import com.valletix.sports.utils.DensityUtils;
import com.valletix.sports.utils.PreferenceUtils;
import com.valletix.sports.utils.RetrofitProvider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * 赛事活动界面
 */

public class CompetitionActivity extends BaseActivity {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.header)
    ClassicsHeader header;
    @BindView(R.id.footer)
    ClassicsFooter footer;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txt_bar_title)
    TextView txt_bar_title;
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.share)
    ImageView share;

    private Retrofit retrofit;
    private ApiService api;
    private CompetitionRecyclerViewAdapter adapter;

    /**
     * After the first successful load this is the response's own list, and refresh and load-more
     * later change that same object.
     */
    private List<CompetitionBean.ResultBean> competitions = new ArrayList<>();
    private int page = 1;
    /**
     * The user id from preferences, or "-1" when none is stored; every list request sends it.
     */
    private String userId;

    private List<TeamMemberBean.ResultBean> teamMembers = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_competition;
    }

    @Override
    protected View getImmersionView() {
        return toolbar;
    }

    @Override
    protected void initData() {
        txt_bar_title.setText("赛事活动");
        share.setVisibility(View.VISIBLE);

        userId = PreferenceUtils.getString(this, "userId", "-1");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Rows are separated by a 1 dp divider in the line color, converted to pixels for the
        // screen density.
        recyclerView.addItemDecoration(new DefaultItemDecoration(getResources().getColor(R.color.line), 0, DensityUtils.dip2px(this, 1.0F)));

        // api must exist before loadCompetitions and setupRefresh run, since both issue requests
        // through it.
        retrofit = RetrofitProvider.getRetrofit();
        api = retrofit.create(ApiService.class);
        loadCompetitions();
        setupRefresh();
    }


    /**
     * Requests page 1 and, on a non-null successful body, replaces competitions with the result
     * and installs a new adapter with its click listener. Nothing is touched if the activity is
     * finishing. If this never succeeds, adapter stays null, which refresh and load-more treat as
     * the cue to run it again.
     */
    private void loadCompetitions() {
        api.getMatchNewsListByUser(userId, "", "", 1).enqueue(new Callback<CompetitionBean>() {
            @Override
            public void onResponse(Call<CompetitionBean> call, Response<CompetitionBean> response) {
                CompetitionBean bean = response.body();
                if (bean != null && bean.isSuccess() && !isFinishing()) {
                    competitions = bean.getResult();
                    adapter = new CompetitionRecyclerViewAdapter(CompetitionActivity.this, competitions);
                    adapter.setListener(new CompetitionRecyclerViewAdapter.OnRecyclerItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            // The listener reads competitions at click time, so a position after a
                            // refresh or load-more indexes the current list; the row goes to the
                            // detail screen under the "data" key and must be Serializable for the
                            // cast.
                            Intent intent = new Intent(CompetitionActivity.this, CompetitionDetailActivity.class);
                            intent.putExtra("data", (Serializable) competitions.get(position));
                            startActivity(intent);
                            //增加阅读数接口
                            api.addNewsReadCount(competitions.get(position).getId() + "", 1)
                                    .enqueue(new Callback<RequestFailBean>() {
                                        @Override
                                        public void onResponse(Call<RequestFailBean> call, Response<RequestFailBean> response) {

                                        }

                                        @Override
                                        public void onFailure(Call<RequestFailBean> call, Throwable t) {

                                        }
                                    });
                        }

                        @Override
                        public void onSecondaryClick(View view, int position) {

                        }
                    });
                    recyclerView.setAdapter(adapter);
                }
            }

            @Override
            public void onFailure(Call<CompetitionBean> call, Throwable t) {

            }
        });
    }

    private void setupRefresh() {
        // A finish duration of 0 closes the header and footer as soon as finishRefresh or
        // finishLoadMore is called, with no pause on their finished state.
        header.setFinishDuration(0);
        footer.setFinishDuration(0);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull final RefreshLayout layout) {
                // Resetting page before the request means the next load-more asks for page 2
                // again, whatever depth was reached before.
                page = 1;
                api.getMatchNewsListByUser(userId, "", "", 1).enqueue(new Callback<CompetitionBean>() {
                    @Override
                    public void onResponse(Call<CompetitionBean> call, Response<CompetitionBean> response) {
                        CompetitionBean bean = response.body();
                        if (bean != null && bean.isSuccess()) {
                            List<CompetitionBean.ResultBean> result = bean.getResult();
                            // The list is cleared and refilled in place so the adapter keeps the
                            // same list. The adapter is null if the first load has not succeeded,
                            // and then the first load is run again to build it.
                            if (competitions != null) {
                                competitions.clear();
                                competitions.addAll(result);
                                if (adapter != null)
                                    adapter.notifyDataSetChanged();
                                else
                                    loadCompetitions();
                            }
                        }
                        // Reached after every response, including a null or unsuccessful body, so
                        // the refresh spinner stops once any response arrives.
                        layout.finishRefresh(true);
                    }

                    @Override
                    public void onFailure(Call<CompetitionBean> call, Throwable t) {
                        layout.finishRefresh(false);
                    }
                });
            }
        });

        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull final RefreshLayout layout) {
                // Without an adapter there is nothing to append to, so the first load is retried
                // and the footer closed at once instead of requesting a later page.
                if (adapter == null) {
                    loadCompetitions();
                    layout.finishLoadMore(true);
                    return;
                }
                // page is advanced before the request and stepped back on failure below: from page
                // 3, a failed request for page 4 returns page to 3, so the next load-more asks for
                // 4 again.
                page++;
                api.getMatchNewsListByUser(userId, "", "", page).enqueue(new Callback<CompetitionBean>() {
                    @Override
                    public void onResponse(Call<CompetitionBean> call, Response<CompetitionBean> response) {
                        CompetitionBean bean = response.body();
                        if (bean != null && bean.isSuccess()) {
                            List<CompetitionBean.ResultBean> result = bean.getResult();
                            if (competitions != null) {
                                // Rows are appended as they arrive, with no check against rows
                                // already shown.
                                competitions.addAll(result);
                                if (adapter != null)
                                    adapter.notifyDataSetChanged();
                            }
                        } else {
                            page--;
                        }
                        // The footer reports success even for an unsuccessful body; only a
                        // transport failure reports false.
                        layout.finishLoadMore(true);
                    }

                    @Override
                    public void onFailure(Call<CompetitionBean> call, Throwable t) {
                        page--;
                        layout.finishLoadMore(false);
                    }
                });

            }
        });


    }

    @OnClick(R.id.rl_back)
    void activity_back() {
        finish();
    }

    @OnClick(R.id.share)
    void search() {
        Intent intent = new Intent(this, CompetitionSearchActivity.class);
        startActivity(intent);
    }

}
