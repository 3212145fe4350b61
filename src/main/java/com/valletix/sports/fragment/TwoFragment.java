/*
 * Shows team videos in a two-column grid with pull-to-refresh and load-more paging. onViewCreated
 * calls initViews, which creates the API service, sets up the grid, reads the stored area id, runs
 * the first load and then attaches the refresh listeners. loadVideos fetches page 1 and replaces
 * both videoList and the adapter. Refresh refills the existing list with page 1, and load-more
 * appends the next page. pageNum, videoList, adapter and areaId are shared by all these callbacks,
 * and event 1002 re-reads the area id and reloads from page 1.
 */
package com.valletix.sports.fragment;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.valletix.sports.R;
import com.valletix.sports.api.ApiService;
import com.valletix.sports.activity.SearchTeamVideoActivity;
import com.valletix.sports.activity.TeamVoteDetailActivity;
import com.valletix.sports.adapter.TeamVideoRecyclerViewAdapter;
import com.valletix.sports.base.BaseFragment;
import com.valletix.sports.bean.TeamVideoBean;
import com.valletix.sports.utils.DensityUtils;
import com.valletix.sports.utils.PreferenceUtils;
import com.valletix.sports.utils.RetrofitProvider;
import com.valletix.sports.utils.event.Event;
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

public class TwoFragment extends BaseFragment {


    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.header)
    ClassicsHeader header;
    @BindView(R.id.footer)
    ClassicsFooter footer;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private Retrofit retrofit;
    private ApiService apiService;
    private int pageNum = 1;
    private TeamVideoRecyclerViewAdapter adapter;
    private List<TeamVideoBean.ResultBean> videoList = new ArrayList<>();
    private String teamId;
    private String areaId;
    /**
     * Kept static so that getInstance hands back the same fragment object on every call after the
     * first.
     */
    private static TwoFragment instance;

    public static TwoFragment getInstance() {
        if (instance == null) {
            instance = new TwoFragment();
        }
        return instance;
    }

    @Override
    protected boolean isEventRegistered() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_two;
    }

    @Override
    protected void onViewCreated(View view) {
        initViews();
    }

    @Override
    protected View getToolbar() {
        return toolbar;
    }

    private void initViews() {
        //创建Retrofit实例
        retrofit = RetrofitProvider.getRetrofit();
        //创建请求和响应管理实例
        apiService = retrofit.create(ApiService.class);
        recyclerview.setLayoutManager(new GridLayoutManager(context, 2));
        // Adds a white decoration between cells whose size is 5 dp, converted to pixels for the
        // device density.
        recyclerview.addItemDecoration(new DefaultItemDecoration(getResources().getColor(R.color.white), DensityUtils.dpToPx(context, 5.0F), 0));
        areaId = PreferenceUtils.getString(context, "areaId", "");
        // The first request is sent before the refresh listeners are attached; its callback
        // arrives later, so the listeners are ready by then.
        loadVideos();
        setupRefresh();
    }

    private void setupRefresh() {
        // A finish duration of 0 closes the header and footer as soon as a request completes, with
        // no lingering result state.
        header.setFinishDuration(0);
        footer.setFinishDuration(0);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull final RefreshLayout refreshLayout) {
                // A refresh always restarts from page 1, however far load-more had advanced.
                pageNum = 1;
                apiService.getTeamVideos(1, "", "", teamId, areaId, 0, 1).enqueue(new Callback<TeamVideoBean>() {
                    @Override
                    public void onResponse(Call<TeamVideoBean> call, Response<TeamVideoBean> response) {
                        TeamVideoBean bean = response.body();
                        if (null != bean) {
                            if (bean.isSuccess()) {
                                List<TeamVideoBean.ResultBean> result = bean.getResult();
                                if (null != videoList) {
                                    videoList.clear();
                                    // This refills the list object the adapter already holds, so
                                    // notifyDataSetChanged is enough when an adapter exists.
                                    videoList.addAll(result);
                                    if (null != adapter) {
                                        adapter.notifyDataSetChanged();
                                    } else {
                                        // A null adapter means no earlier load succeeded, so a
                                        // full load is run to create one; that fetches page 1 a
                                        // second time.
                                        loadVideos();
                                    }
                                }
                            }
                        }
                        // The refresh is reported as finished successfully even when the body is
                        // null or unsuccessful; only onFailure reports false.
                        refreshLayout.finishRefresh(true);
                    }

                    @Override
                    public void onFailure(Call<TeamVideoBean> call, Throwable t) {
                        refreshLayout.finishRefresh(false);
                    }
                });
            }
        });
        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull final RefreshLayout refreshLayout) {
                // Without an adapter there is no first page to extend, so this falls back to a
                // page-1 load and ends the gesture at once.
                if (adapter == null) {
                    loadVideos();
                    refreshLayout.finishLoadMore(true);
                    return;
                }
                // pageNum advances before the call and steps back if the call does not succeed.
                // For example, after a refresh and two successful load-mores it is 3.
                pageNum += 1;
                apiService.getTeamVideos(1, "", "", teamId, areaId, 0, pageNum).enqueue(new Callback<TeamVideoBean>() {
                    @Override
                    public void onResponse(Call<TeamVideoBean> call, Response<TeamVideoBean> response) {
                        TeamVideoBean bean = response.body();
                        if (null != bean) {
                            if (bean.isSuccess()) {
                                List<TeamVideoBean.ResultBean> result = bean.getResult();
                                if (null != videoList && null != result) {
                                    videoList.addAll(result);
                                    if (null != adapter) {
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                            }
                        }
                        // Undoes the early increment for a missing or unsuccessful body, e.g.
                        // pageNum 2 goes to 3 for the request and back to 2 here.
                        if (null == bean || !bean.isSuccess()) {
                            pageNum -= 1;
                        }
                        // A successful reply with an empty page adds nothing and leaves pageNum
                        // advanced, so the next load-more asks for the page after it.
                        refreshLayout.finishLoadMore(true);
                    }

                    @Override
                    public void onFailure(Call<TeamVideoBean> call, Throwable t) {
                        pageNum -= 1;
                        refreshLayout.finishLoadMore(false);
                    }
                });
            }
        });
    }

    private void loadVideos() {
        // Uses the same arguments as a refresh, always asking for page 1.
        apiService.getTeamVideos(1, "", "", teamId, areaId, 0, 1).enqueue(new Callback<TeamVideoBean>() {
            @Override
            public void onResponse(Call<TeamVideoBean> call, Response<TeamVideoBean> response) {
                TeamVideoBean bean = response.body();
                if (null != bean) {
                    if (bean.isSuccess()) {
                        // This replaces the list object, so a later refresh or load-more works on
                        // this new list, and paging restarts after page 1.
                        videoList = bean.getResult();
                        pageNum = 1;
                        // A new adapter is built on each successful load, sharing the very list
                        // that refresh and load-more later mutate.
                        adapter = new TeamVideoRecyclerViewAdapter(context, videoList);
                        adapter.setOnItemClickListener(new TeamVideoRecyclerViewAdapter.TeamVideoClickListener(){
                            @Override
                            public void onItemClick(View view, int position) {
                                Intent intent = new Intent(context, TeamVoteDetailActivity.class);
                                // The position indexes the current videoList, which is the same
                                // list the adapter displays; the element is cast to Serializable
                                // to pass it as the "data" extra.
                                intent.putExtra("data", (Serializable) videoList.get(position));
                                startActivity(intent);
                            }

                            // This tab reacts to whole-card taps only; a tap on the team area does nothing here.
                            @Override
                            public void onItemChildClick(View view, int position) {
                            }
                        });
                        recyclerview.setAdapter(adapter);
                    }
                }
            }

            // A failed load leaves the current list and adapter unchanged and shows nothing to the
            // user.
            @Override
            public void onFailure(Call<TeamVideoBean> call, Throwable t) {

            }
        });
    }

    @Override
    protected void onEvent(Event event) {
        super.onEvent(event);
        if (event != null) {
            switch (event.getCode()) {
                case 1002:// reload the list for the stored area id
                    // The area id is re-read before reloading, so both this load and later paging
                    // requests use the stored value.
                    areaId = PreferenceUtils.getString(context, "areaId", "");
                    loadVideos();
                    break;
            }
        }
    }

    @OnClick(R.id.search)
    void search(){
        // Bound to the search view by the generated binder, which calls this through a debouncing
        // listener.
        startActivity(new Intent(context, SearchTeamVideoActivity.class));
    }
}
