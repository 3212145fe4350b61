/*
 * Shows one category of the news feed in a pull-to-refresh list and reports ad rows as they are
 * seen and tapped. After attach, initData reads the category and lazyLoad builds the API client,
 * the list and its scroll listener, reads the stored location code and device id, then calls
 * loadNews and setupRefresh. loadNews fetches the first page and replaces newsList and the
 * adapter; the load-more listener appends later pages to that same list and tracks pageNumber. The
 * scroll listener and click handlers share newsList and exposedIds to send exposure (1) and click
 * (2) reports and to ping each ad's tracking URLs on a background thread.
 */
package com.valletix.sports.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import butterknife.Unbinder;

import com.valletix.sports.R;
import com.valletix.sports.activity.PromotionalActivity;
import com.valletix.sports.adapter.NewsInfomationRecyclerViewAdapter;
import com.valletix.sports.api.ApiService;
import com.valletix.sports.bean.NewsBean1;
import com.valletix.sports.bean.RequestFailBean;
import com.valletix.sports.utils.DensityUtils;
import com.valletix.sports.utils.NetworkUtils;
import com.valletix.sports.utils.PreferenceUtils;
import com.valletix.sports.utils.RetrofitProvider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class NewsFragment extends LazyLoadFragment {
    ClassicsHeader header;
    ClassicsFooter footer;
    RecyclerView recyclerView;
    private Unbinder unbinder;
    public static final String EXTRA_TEXT = "extra_text";
    /**
     * Feed category id sent with every list request; stays 0 when no arguments bundle was set.
     */
    int category;
    /**
     * Context captured in onAttach and used for the layout manager, network checks, adapter and
     * intents, so lazyLoad has to run after attach.
     */
    private Activity activity;
    private Retrofit retrofit;
    private ApiService newsApi;
    SmartRefreshLayout refreshLayout;
    private NewsInfomationRecyclerViewAdapter adapter;
    /**
     * Rows currently shown; loadNews replaces the reference, load-more appends to it, and the
     * scroll and click code index it by adapter position.
     */
    private List<NewsBean1.ResultBean> newsList = new ArrayList<>();
    String locationCode;
    /**
     * Ids of ad rows already reported as exposed while on screen; an id is removed once its row
     * scrolls out, so the row can be reported again later.
     */
    private List<String> exposedIds = new ArrayList<>();
    private List<Integer> pendingIds = new ArrayList<>();
    /**
     * Last page asked for by load-more; a refresh sets it back to 1.
     */
    private int pageNumber = 1;
    String androidId;
    private int networkType = 1;
    LinearLayoutManager layoutManager;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    protected void initData() {
        // With no arguments, category keeps its previous value.
        Bundle bundle = getArguments();
        if (bundle != null) {
            category = bundle.getInt(EXTRA_TEXT);
        }
        lazyLoad();
    }

    /**
     * Each call creates a new API client and layout manager, registers a scroll listener and
     * reloads page one; only the divider is guarded against being added twice.
     */
    private void lazyLoad() {
        retrofit = RetrofitProvider.getRetrofit();
        newsApi = retrofit.create(ApiService.class);
        refreshLayout = (SmartRefreshLayout) findView(R.id.refreshLayout);
        header = (ClassicsHeader) findView(R.id.header);
        footer = (ClassicsFooter) findView(R.id.footer);
        recyclerView = (RecyclerView) findView(R.id.recyclerview);
        layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);

        // Adds a 1dp divider in the line colour between rows, once: initData runs on every switch
        // to this page.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new DefaultItemDecoration(getResources().getColor(R.color.line), 0, DensityUtils.dp2px(activity, 1f)));
        }
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    // The first and last visible positions bound the window that counts as on
                    // screen.
                    int lastVisibleItemPosition = ((LinearLayoutManager) layoutManager)
                            .findLastVisibleItemPosition();
                    int firstVisibleItemPosition = ((LinearLayoutManager) layoutManager)
                            .findFirstVisibleItemPosition();
                    if (newsList != null && newsList.size() > 0) {
                        for (int i = newsList.size() - 1; i >= 0; i--) {
                            if (newsList.get(i).getItem_type() == 8) {
                                final String id = newsList.get(i).getId();

                                if (!exposedIds.contains(id)) {
                                    if (i >= firstVisibleItemPosition && i <= lastVisibleItemPosition) {
                                        View childView = ((LinearLayoutManager) layoutManager).findViewByPosition(i);
                                        // Example: with a 1000px list, a 200px row and its top at
                                        // 850, 1000 - 100 = 900 > 850, so the upper half is in
                                        // view; the bottom test asks whether more than 100px of
                                        // the row lies below the list's top edge.
                                        int itemHeight = childView.getMeasuredHeight();
                                        int recyclerViewHeight = recyclerView.getMeasuredHeight();
                                        float itemTop = childView.getTop();
                                        boolean isTopHalfVisible = recyclerViewHeight - (itemHeight / 2) > itemTop;
                                        boolean isBottomHalfVisible = childView.getBottom() > (itemHeight / 2);
                                        // 条目露出超过一半时记为一次曝光
                                        if ((isTopHalfVisible && dy >= 0) || (isBottomHalfVisible && dy < 0 && i < lastVisibleItemPosition)) {
                                            // Recorded before sending, so later scroll events do
                                            // not report this row again while it stays on screen.
                                            exposedIds.add(id);

                                            // Exposure report (type 1); the reply and any failure
                                            // are ignored.
                                            newsApi.recordNewsAdShowOrClick(androidId, id, 1).enqueue(new Callback<RequestFailBean>() {
                                                @Override
                                                public void onResponse(Call<RequestFailBean> call, Response<RequestFailBean> response) {
                                                }

                                                @Override
                                                public void onFailure(Call<RequestFailBean> call, Throwable t) {

                                                }
                                            });

                                            // The impression URL goes first, then the ad's show
                                            // URLs; they run on a new thread because pingUrls does
                                            // blocking network I/O, which Android does not allow
                                            // on the main thread.
                                            List<String> urls = new ArrayList<>();
                                            String impression_url= newsList.get(i).getShow_impression_url();
                                            List<String> show_ad_url_array = newsList.get(i).getShow_ad_url_array();
                                            urls.add(impression_url);
                                            urls.addAll(show_ad_url_array);
                                            new Thread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    pingUrls(urls);
                                                }
                                            }).start();
                                        }
                                    }
                                } else {
                                    // 移出屏幕后允许再次曝光
                                    if ((i < firstVisibleItemPosition || i > lastVisibleItemPosition)) {
                                        // Walks backwards so removing an entry does not skip the
                                        // next one; every copy of the id is removed.
                                        for (int j = exposedIds.size() - 1; j >= 0; j--) {
                                            if (TextUtils.equals(exposedIds.get(j), newsList.get(i).getId())) {
                                                exposedIds.remove(j);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        });

        locationCode = PreferenceUtils.getString("locationCode", "");
        androidId = PreferenceUtils.getString("androidId", "");
        pageNumber = 1;
        loadNews();
        setupRefresh();
    }

    // 逐个请求广告上报地址
    private void pingUrls(List<String> urls) {
        // Each URL gets its own connection with 5-second connect and read timeouts; an exception
        // for one URL is printed and the loop moves on to the next. Only the status code is read,
        // and a 200 is just logged.
        for (String url : urls) {
            try {
                URL urlObj = new URL(url);
                HttpURLConnection connection = (HttpURLConnection) urlObj.openConnection();
                try {
                    connection.setRequestMethod("GET");
                    connection.setReadTimeout(5000);
                    connection.setConnectTimeout(5000);
                    if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        Log.e("adshow", "okkk");
                    }
                } finally {
                    // In finally so the connection is released even when getResponseCode throws.
                    connection.disconnect();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Always asks for page 1 (the literal third argument, not pageNumber); on success it replaces
     * newsList and builds a new adapter over it, otherwise the current list stays. Mobile is
     * checked after Wi-Fi, so if both report connected networkType is 1; if neither does, the
     * previous value is kept.
     */
    private void loadNews() {
        if (NetworkUtils.isWifiConnected(activity)) {
            networkType = 2;
        }
        if (NetworkUtils.isMobileConnected(activity)) {
            networkType = 1;
        }
        newsApi.getArticleList(category, locationCode, 1, 2, networkType, androidId, FindFragment.clientIp).enqueue(new Callback<NewsBean1>() {
            @Override
            public void onResponse(Call<NewsBean1> call, Response<NewsBean1> response) {
                NewsBean1 bean = response.body();
                if (bean != null && bean.isSuccess()) {
                    newsList = bean.getResult();
                    // Plain ad rows are removed before the adapter is created over this list.
                    dropPlainAds(newsList);
                    adapter = new NewsInfomationRecyclerViewAdapter(activity, newsList);
                    // Handlers read newsList at click time, so positions refer to the current
                    // list, including appended pages.
                    adapter.setListener(new NewsInfomationRecyclerViewAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            //网页

                            Intent intent = new Intent(activity, PromotionalActivity.class);
                            intent.putExtra("url", newsList.get(position).getUrl());
                            startActivity(intent);

                            //参数:1 曝光 2，点击
                            if (newsList.get(position).getItem_type() == 8) {
                                // Click report (type 2) for ad rows, followed by the click
                                // tracking URLs pinged off the main thread; the reply is ignored.
                                newsApi.recordNewsAdShowOrClick(androidId, newsList.get(position).getId(), 2).enqueue(new Callback<RequestFailBean>() {
                                    @Override
                                    public void onResponse(Call<RequestFailBean> call, Response<RequestFailBean> response) {
                                    }

                                    @Override
                                    public void onFailure(Call<RequestFailBean> call, Throwable t) {

                                    }
                                });
                                List<String> urls = new ArrayList<>();
                                List<String> clickAdUrlArray = newsList.get(position).getClick_ad_url_array();
                                urls.addAll(clickAdUrlArray);
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        pingUrls(urls);
                                    }
                                }).start();
                            }

                        }

                        @Override
                        public void onItemDelete(View view, int position) {
                            //app下载
                            Intent intent = new Intent(activity, PromotionalActivity.class);
                            // Opens the same screen, but with the row's app download URL instead
                            // of its page URL.
                            intent.putExtra("url", newsList.get(position).getApp_download_url());
                            startActivity(intent);

                        }
                    });
                    recyclerView.setAdapter(adapter);
                }
            }

            @Override
            public void onFailure(Call<NewsBean1> call, Throwable t) {
            }
        });
    }

    private void setupRefresh() {
        // A zero finish duration closes the header and footer without their finishing delay.
        header.setFinishDuration(0);
        footer.setFinishDuration(0);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@android.support.annotation.NonNull RefreshLayout refreshlayout) {
                pageNumber = 1;
                loadNews();
                // The header is finished at once, not when loadNews gets its reply; that reply
                // later swaps in a new adapter.
                refreshlayout.finishRefresh(true);
            }
        });

        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(@android.support.annotation.NonNull RefreshLayout layout) {
                // Before any first page has loaded there is no adapter to append to, so load-more
                // retries the first page instead.
                if (adapter == null) {
                    loadNews();
                    layout.finishLoadMore(true);
                    return;
                }
                // Incremented before the request and rolled back if that page fails to load.
                pageNumber++;
                // Lets a late reply tell whether pageNumber has moved since: asking for page 3 and
                // failing returns it to 2, but if a refresh set it to 1 in the meantime it is left
                // alone.
                final int requestedPage = pageNumber;
                newsApi.getArticleList(category, locationCode, pageNumber, 2, networkType, androidId, FindFragment.clientIp).enqueue(new Callback<NewsBean1>() {
                    @Override
                    public void onResponse(Call<NewsBean1> call, Response<NewsBean1> response) {
                        NewsBean1 bean = response.body();
                        if (bean != null && bean.isSuccess()) {
                            List<NewsBean1.ResultBean> result = bean.getResult();
                            // Appends into the list the adapter was built over, after dropping
                            // plain ads, and then notifies the adapter.
                            if (newsList != null && result != null) {
                                dropPlainAds(result);
                                newsList.addAll(result);
                            }
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                        } else if (pageNumber == requestedPage) {
                            pageNumber--;
                        }
                        // The footer is finished on every outcome so load-more can fire again.
                        layout.finishLoadMore(true);
                    }

                    @Override
                    public void onFailure(Call<NewsBean1> call, Throwable t) {
                        if (pageNumber == requestedPage) {
                            pageNumber--;
                        }
                        layout.finishLoadMore(true);
                    }
                });
            }
        });
    }

    @Override
    protected void onUserInvisible() {
        super.onUserInvisible();
    }

    @Override
    protected int getLayoutId() {
        // Layout whose views lazyLoad looks up by id.
        return R.layout.fragment_news;
    }

    /**
     * Ad rows (item_type 8) of style 0 leave the list before the adapter sees it: the adapter has
     * no layout for them, and its list must not shrink while it lays out.
     */
    private static void dropPlainAds(List<NewsBean1.ResultBean> items) {
        // Walks backwards so a removal does not shift rows not yet visited; a null list gives a
        // start index of -1 and no iterations.
        for (int i = items == null ? -1 : items.size() - 1; i >= 0; i--) {
            if (Integer.valueOf(0).equals(items.get(i).getStyle_type()) && Integer.valueOf(8).equals(items.get(i).getItem_type())) {
                items.remove(i);
            }
        }
    }

}
