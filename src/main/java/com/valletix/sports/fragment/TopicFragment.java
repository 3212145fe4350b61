/*
 * Shows a paged list of topics fetched through ApiService and opens a detail screen when an item
 * is tapped. initData builds the API client, finds the views, requests page 1 once, and wires the
 * footer's load-more gesture to fetch further pages into the same topics list. An EventBus message
 * with code 1016 reloads page 1 in place. The subscription starts when the layout id is requested
 * and ends in onDestroy. The first load, load-more and the event reload all share the topics list,
 * the adapter and the page counter.
 */
package com.valletix.sports.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.valletix.sports.R;
import com.valletix.sports.activity.TopicDetailActivity;
import com.valletix.sports.adapter.TopicFragmentAdapter;
import com.valletix.sports.api.ApiService;
import com.valletix.sports.bean.TopicBean1;
import com.valletix.sports.utils.DensityUtils;
import com.valletix.sports.utils.RetrofitProvider;
import com.valletix.sports.utils.event.EventMessage;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class TopicFragment extends LazyLoadFragment {
    /**
     * These view fields are not bound by annotation; lazyLoad fills them with findView before any
     * request is made.
     */
    SmartRefreshLayout refreshLayout;
    ClassicsFooter footer;
    RecyclerView recyclerView;
    LinearLayoutManager layoutManager;

    private Retrofit retrofit;
    private ApiService api;
    private TopicFragmentAdapter adapter;
    /**
     * Starts empty so loadFirstPage runs its setup; the first successful load replaces this list
     * with the server's result, and later loads add to or clear that list in place.
     */
    private List<TopicBean1.ResultBean> topics = new ArrayList<>();
    /**
     * Last page requested; load-more increments it before asking and takes it back if the request
     * fails, and a reload resets it to 1 so the next load-more asks for page 2.
     */
    private int page = 1;
    /**
     * Kept from onAttach and used as the Context for resources, the layout manager, the adapter
     * and the detail Intent.
     */
    private Activity activity;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    protected int getLayoutId() {
        // Registering here ties the EventBus subscription to layout creation; onDestroy holds the
        // matching unregister.
        EventBus.getDefault().register(this);
        return R.layout.fragment_topic;
    }

    @Override
    protected void initData() {
        lazyLoad();
    }

    /**
     * Order matters: api and the views must exist before loadFirstPage uses recyclerView and api,
     * and before initRefreshLayout attaches to footer and refreshLayout.
     */
    private void lazyLoad() {
        retrofit = RetrofitProvider.getRetrofit();
        api = retrofit.create(ApiService.class);
        refreshLayout = (SmartRefreshLayout) findView(R.id.refreshLayout);
        footer = (ClassicsFooter) findView(R.id.footer);
        recyclerView = (RecyclerView) findView(R.id.recyclerview);
        loadFirstPage();
        initRefreshLayout();
    }

    private void loadFirstPage() {
        // Runs the list setup and first request only while no topics are held, so the decoration
        // and layout manager are not added again once data is present.
        if (topics.size() == 0) {
            recyclerView.addItemDecoration(new DefaultItemDecoration(this.activity.getResources().getColor(R.color.white), 0, DensityUtils.dip2px(this.activity, 5.0F)));
            layoutManager = new LinearLayoutManager(this.activity);
            recyclerView.setLayoutManager(layoutManager);
            // Every getThemeList call here passes 1 as the first argument and the page number as
            // the second; this one asks for page 1.
            api.getThemeList(1, 1).enqueue(new Callback<TopicBean1>() {
                @Override
                public void onResponse(Call<TopicBean1> call, final Response<TopicBean1> response) {
                    TopicBean1 bean = response.body();
                    if (bean != null && bean.isSuccess()) {
                        // Replaces the empty starting list with the returned one and builds an
                        // adapter over it; a reply without success leaves the list empty and sets
                        // no adapter.
                        topics = bean.getResult();
                        showTopics();
                    }
                }

                @Override
                public void onFailure(Call<TopicBean1> call, Throwable throwable) {
                    // Shows the empty list and lets the next load-more ask for page 1.
                    page = 0;
                    showTopics();
                }
            });

        }
    }

    /**
     * Creates a new adapter around the current topics and sets it on the RecyclerView; the click
     * listener reads topics at click time, so it also sees items appended later.
     */
    private void showTopics() {
        adapter = new TopicFragmentAdapter(activity, topics);
        adapter.setOnItemClickListener(
                new TopicFragmentAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        Intent intent = new Intent(activity, TopicDetailActivity.class);
                        // The topic id is passed as a String under the key themeId.
                        intent.putExtra("themeId", topics.get(position).getId() + "");
                        startActivity(intent);
                    }
                });
        recyclerView.setAdapter(adapter);
    }

    private void initRefreshLayout() {
        footer.setFinishDuration(0);
        // Pull-to-refresh is turned off; new data arrives only through load-more or the 1016
        // event.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull final RefreshLayout layout) {
                // Incremented before the request so it carries the next page: after the first load
                // page is 1 and this asks for 2; an unsuccessful or failed reply rolls it back to
                // 1 so the same page is asked for again.
                page++;
                api.getThemeList(1, page).enqueue(new Callback<TopicBean1>() {
                    @Override
                    public void onResponse(Call<TopicBean1> call, Response<TopicBean1> response) {
                        TopicBean1 bean = response.body();
                        if (bean != null && bean.isSuccess()) {
                            List<TopicBean1.ResultBean> result = bean.getResult();
                            // Appends to the shared list and redraws through the existing adapter
                            // instead of building a new one.
                            if (topics != null && result != null) {
                                topics.addAll(result);
                            }
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            page--;
                        }
                        // Called for successful and unsuccessful replies alike, as in onFailure,
                        // so the footer leaves its loading state whatever the outcome.
                        layout.finishLoadMore(true);
                    }

                    @Override
                    public void onFailure(Call<TopicBean1> call, Throwable throwable) {
                        page--;
                        layout.finishLoadMore(true);
                    }
                });
            }
        });
    }

    // Reloads the first page when an event with code 1016 is posted
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessage message) {
        if (message != null && message.getCode() == 1016) {
            // Resetting to 1 means the next load-more asks for page 2, matching the page about to
            // be shown.
            page = 1;
            api.getThemeList(1, 1).enqueue(new Callback<TopicBean1>() {
                @Override
                public void onResponse(Call<TopicBean1> call, Response<TopicBean1> response) {
                    TopicBean1 bean = response.body();
                    if (bean != null && bean.isSuccess()) {
                        List<TopicBean1.ResultBean> result = bean.getResult();
                        if (topics != null) {
                            // Clears and refills in place, then notifies the adapter, so the list
                            // the adapter was built with stays the one in use.
                            topics.clear();
                            topics.addAll(result);
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                }

                // A failed reload leaves the current list as it is, though page has already been
                // reset to 1.
                @Override
                public void onFailure(Call<TopicBean1> call, Throwable throwable) {

                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in getLayoutId so no events reach this fragment after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }
}
