/*
 * Lists the user's clock-in history in pages. initData wires the list and the load-more control
 * and asks for page 1, and loadPage fetches a page through ActivityDataSource and merges it into
 * records. Pull-to-refresh is off, so after the first request the only trigger is load-more, which
 * asks for the page after pageNo. The RecyclerView gets its adapter only on the first successful
 * response, and whether that adapter is set also tells load-more whether page 1 has ever arrived.
 */
package com.valletix.sports.activity;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.valletix.sports.R;
import com.valletix.sports.adapter.HistoryClockInRecyclerViewAdapter;
import com.valletix.sports.base.BaseActivity;
import com.valletix.sports.bean.HistoryClockBean;
import com.valletix.sports.httplib.callback.ResultCallback;
import com.valletix.sports.request.ActivityDataSource;
import com.valletix.sports.utils.PreferenceUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史打卡：按月列出打卡次数（getSignAllMonth 分页），上拉加载下一页
 */
public class HistoryClockInActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.txt_bar_title)
    TextView txt_bar_title;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    /**
     * The adapter holds this same list; pages are added to it in place.
     */
    private final List<HistoryClockBean> records = new ArrayList<>();
    private HistoryClockInRecyclerViewAdapter adapter;
    private String userId;
    /**
     * Last page that came back successfully; it starts at 1 before any response.
     */
    private int pageNo = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_history_clock_in;
    }

    @Override
    protected View getImmersionView() {
        return toolbar;
    }

    @Override
    protected void initData() {
        txt_bar_title.setText(getResources().getString(R.string.screens_history_clock_in));
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Falls back to "-1" when no user id is stored, and the request is still sent with that
        // value.
        userId = PreferenceUtils.getString(this, "userId", "-1");
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new HistoryClockInRecyclerViewAdapter(this, records);
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Until page 1 has arrived the adapter is unset, so load-more retries page 1.
                // After that it asks for pageNo + 1, e.g. page 3 once pages 1 and 2 are in.
                loadPage(recyclerview.getAdapter() == null ? 1 : pageNo + 1);
            }
        });
        loadPage(1);
    }

    /**
     * Page 1 replaces the list, later pages are appended. pageNo moves on only when a page arrived.
     */
    private void loadPage(final int page) {
        ActivityDataSource.getClockHistory(userId, page, new ResultCallback<List<HistoryClockBean>>() {
            @Override
            public void onSuccess(List<HistoryClockBean> data) {
                // A response that arrives after the screen has started finishing is dropped
                // without touching any views.
                if (isFinishing()) {
                    return;
                }
                // Page 1 clears the list first, so a repeated page-1 response replaces the list
                // instead of doubling it.
                if (page == 1) {
                    records.clear();
                }
                if (data != null) {
                    records.addAll(data);
                }
                // Set even when the page came back empty, so the next load-more asks for the page
                // after it.
                pageNo = page;
                // Set once the first page is in, so the empty placeholder shows only for a real
                // empty history.
                if (recyclerview.getAdapter() == null) {
                    recyclerview.setAdapter(adapter);
                } else {
                    adapter.notifyDataSetChanged();
                }
                // Only a load-more needs closing: a page above 1, or page 1 requested by load-more
                // while the adapter was unset. An empty or null page marks the end, so load-more
                // stops offering more.
                if (page > 1 || smartRefreshLayout.getState() == RefreshState.Loading) {
                    if (data == null || data.isEmpty()) {
                        smartRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        smartRefreshLayout.finishLoadMore(true);
                    }
                }
            }

            @Override
            public void onError(Throwable throwable) {
                // A failed initial page-1 load leaves the list as it is, and with the adapter
                // still unset the next load-more tries page 1 again.
                if ((page > 1 || smartRefreshLayout.getState() == RefreshState.Loading) && !isFinishing()) {
                    smartRefreshLayout.finishLoadMore(false);
                }
            }
        });
    }
}
