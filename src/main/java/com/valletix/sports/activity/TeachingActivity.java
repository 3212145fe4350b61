/*
 * Shows a paged, pull-to-refresh list of teaching videos and opens TeachingDetailActivity for a
 * tapped item. initData sets the title, wires up the adapter and the refresh layout, then loads
 * page 1. A refresh reloads page 1 and replaces the list, while load-more raises pageNo first and
 * appends the result. loadVideos's callback keeps pageNo in step, rolling it back when a page
 * comes back empty or a load-more fails, and closes the matching refresh or load-more indicator
 * once the request completes.
 */
package com.valletix.sports.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valletix.sports.R;
import com.valletix.sports.adapter.TeachingAdapter;
import com.valletix.sports.base.BaseActivity;
import com.valletix.sports.base.BaseRecyclerAdapter;
import com.valletix.sports.base.BaseViewHolder;
import com.valletix.sports.bean.TeamVideoBean;
import com.valletix.sports.httplib.callback.ResultCallback;
import com.valletix.sports.request.ActivityDataSource;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TeachingActivity extends BaseActivity {
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.txt_bar_title)
    TextView txtBarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * requestParams is created on the first load and reused, with pageNo and parentId overwritten
     * on every call.
     */
    private Map<String, Object> requestParams;
    /**
     * pageNo is the last page requested by load-more; a successful refresh sets it back to 1.
     */
    private int pageNo = 1;
    private TeachingAdapter teachingAdapter;
    private List<TeamVideoBean.ResultBean> videoList = new ArrayList<>();

    @Override
    protected View getImmersionView() {
        return toolbar;
    }

    @Override
    protected void initData() {
        txtBarTitle.setText("教学");
        initRecyclerView();
        initRefreshLayout();
        loadVideos(1, 0);
    }

    private void initRefreshLayout() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                loadVideos(1, 0);
            }
        });
        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // pageNo is raised before the request, so the callback must lower it again if the
                // page comes back empty or the request fails.
                loadVideos(++pageNo, 1);
            }
        });
    }

    private void initRecyclerView() {
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        teachingAdapter = new TeachingAdapter(this, videoList);
        recyclerview.setAdapter(teachingAdapter);
        teachingAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<TeamVideoBean.ResultBean>() {
            @Override
            public void onItemClick(BaseViewHolder<TeamVideoBean.ResultBean> holder, int position, TeamVideoBean.ResultBean data) {
                Intent intent = new Intent(TeachingActivity.this, TeachingDetailActivity.class);
                // The tapped item is passed to the detail screen in the "teachingBean" extra.
                intent.putExtra("teachingBean", data);
                startActivity(intent);
            }
        });
    }

    // loadType: 0 refreshes the list, 1 appends the next page
    private void loadVideos(int page, final int loadType) {
        if (requestParams == null) {
            requestParams = new HashMap<>();
        }
        requestParams.put("pageNo", page);
        requestParams.put("parentId", 0);
        ActivityDataSource.getTeamVideosPage(requestParams, new ResultCallback<List<TeamVideoBean.ResultBean>>() {
            @Override
            public void onSuccess(List<TeamVideoBean.ResultBean> data) {
                // Callbacks that arrive after the screen has started finishing are dropped, so no
                // view is touched.
                if (isFinishing()) {
                    return;
                }
                if (data != null && data.size() > 0) {
                    // A refresh replaces the adapter data; a load-more appends to it and scrolls
                    // to the last item.
                    if (loadType == 0) {
                        teachingAdapter.setData(data);
                        pageNo = 1;
                    } else {
                        teachingAdapter.addData(data);
                        recyclerview.scrollToPosition(teachingAdapter.getItemCount() - 1);
                    }
                    // A page of fewer than 10 items is taken as the last one: 10 items leaves
                    // load-more on, 7 turns it off.
                    if (data.size() < 10) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    // An empty page undoes the increment: a load-more to page 3 that returns
                    // nothing sets pageNo back to 2.
                    if (pageNo > 1) {
                        pageNo--;
                    }
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (isFinishing()) {
                    return;
                }
                // The same rollback happens when a load-more fails, so the failed page can be
                // retried. A failed refresh never raised pageNo, so it leaves it alone.
                if (loadType == 1 && pageNo > 1) {
                    pageNo--;
                }
            }

            @Override
            public void onComplete() {
                if (isFinishing()) {
                    return;
                }
                // refreshLayout is a bound view field and may be null, so it is checked before
                // use.
                if (refreshLayout == null) {
                    return;
                }
                // Closes only the indicator that started this load.
                if (loadType == 0) {
                    refreshLayout.finishRefresh(true);
                } else {
                    refreshLayout.finishLoadMore(true);
                }
            }
        });
    }


    @OnClick(R.id.rl_back)
    public void onClick(View view) {
        // Only rl_back is routed here, and it closes the screen.
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teaching;
    }
}
