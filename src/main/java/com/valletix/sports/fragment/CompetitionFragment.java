/*
 * Lists the CompetitionBean results that getMatchNewsListByUser returns for the stored user, paged
 * by load-more, with pull-to-refresh turned off. initData creates the Retrofit API. lazyLoad then
 * fetches page 1 only while the list is empty, and setupRefresh installs the listener that appends
 * later pages. An EventBus event with code 1015 fetches page 1 again and refills the existing list
 * in place, keeping the current adapter. Tapping a row opens its detail screen and reports the
 * visit through addNewsReadCount.
 */
package com.valletix.sports.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.valletix.sports.R;
import com.valletix.sports.activity.CompetitionDetailActivity;
import com.valletix.sports.adapter.CompetitionRecyclerViewAdapter;
import com.valletix.sports.api.ApiService;
import com.valletix.sports.bean.CompetitionBean;
import com.valletix.sports.bean.RequestFailBean;
import com.valletix.sports.bean.TeamMemberBean;
import com.valletix.sports.utils.DensityUtils;
import com.valletix.sports.utils.PreferenceUtils;
import com.valletix.sports.utils.RetrofitProvider;
import com.valletix.sports.utils.event.EventMessage;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * A simple {@link Fragment} subclass.
 */
public class CompetitionFragment extends LazyLoadFragment {
  @BindView(R.id.refreshLayout)
  SmartRefreshLayout refreshLayout;
  @BindView(R.id.footer)
  ClassicsFooter footer;
  @BindView(R.id.recyclerview)
  RecyclerView recyclerView;
  private String userId;
  private Retrofit retrofit;
  private ApiService api;
  private Activity activity;
  /**
   * Starts empty. lazyLoad swaps in the server's list, while load-more and the 1015 reload change
   * the list in place; its size decides whether lazyLoad does anything.
   */
  private List<CompetitionBean.ResultBean> results = new ArrayList<CompetitionBean.ResultBean>();
  /**
   * Null until page 1 has loaded; load-more then retries page 1 instead of paging.
   */
  private CompetitionRecyclerViewAdapter adapter;
  /**
   * Highest page asked for by load-more; the 1015 reload sets it back to 1.
   */
  private int pageIndex = 1;
  private List<TeamMemberBean.ResultBean> teamMembers = new ArrayList<TeamMemberBean.ResultBean>();

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    this.activity = activity;
  }

  @Override
  protected int getLayoutId() {
    // Registration happens when the layout id is requested; onDestroy unregisters.
    EventBus.getDefault().register(this);
    return R.layout.fragment_competition;
  }

  @Override
  protected void initData() {
    userId = PreferenceUtils.getString(activity, "userId", "-1");
    //请求数据
    retrofit = RetrofitProvider.getRetrofit();
    api = retrofit.create(ApiService.class);
    //首页数据
    lazyLoad();
    //刷新
    setupRefresh();
  }

  /**
   * Does nothing once results holds rows, not even setting the layout manager. On success it
   * replaces results with the server's list and builds a new adapter. On failure, or while the
   * activity is finishing, adapter stays as it was, so a first failed load leaves it null.
   */
  private void lazyLoad() {
    if (results.size() == 0) {
      recyclerView.setLayoutManager(new LinearLayoutManager(activity));
      // Keeps a repeated lazyLoad from adding a second 1dp divider to the same view.
      if (recyclerView.getItemDecorationCount() == 0) {
        recyclerView.addItemDecoration(new DefaultItemDecoration(getResources().getColor(R.color.line), 0, DensityUtils.dp2px(activity, 1.0f)));
      }
      // The two middle arguments are empty strings and the page is fixed at 1; pageIndex is not
      // changed here.
      api.getMatchNewsListByUser(userId,"","",1).enqueue(new Callback<CompetitionBean>() {
        @Override
        public void onResponse(Call<CompetitionBean> call, Response<CompetitionBean> response) {
          //赛事数据
          CompetitionBean body = response.body();
          if (body != null) {
            if (body.isSuccess()) {
              if (!activity.isFinishing()) {
                results = body.getResult();
                adapter = new CompetitionRecyclerViewAdapter(activity, results);
                adapter.setListener(new CompetitionRecyclerViewAdapter.OnRecyclerItemClickListener() {
                  @Override
                  public void onItemClick(View view, int pos) {
                    Intent intent = new Intent(activity, CompetitionDetailActivity.class);
                    // The row is cast to Serializable and passed whole. Its id then goes to
                    // addNewsReadCount, and that call's outcome is ignored either way.
                    intent.putExtra("data", (Serializable) results.get(pos));
                    startActivity(intent);
                    //添加赛事访问量
                    api.addNewsReadCount(results.get(pos).getId()+"",1).enqueue(new Callback<RequestFailBean>() {
                      @Override
                      public void onResponse(Call<RequestFailBean> call, Response<RequestFailBean> response) {

                      }

                      @Override
                      public void onFailure(Call<RequestFailBean> call, Throwable t) {

                      }
                    });
                  }

                  // Secondary clicks are accepted and do nothing.
                  @Override
                  public void onSecondaryClick(View view, int pos) {
                  }
                });
                recyclerView.setAdapter(adapter);
              }
            }
          }
        }

        @Override
        public void onFailure(Call<CompetitionBean> call, Throwable t) {

        }
      });
    }
  }

  private void setupRefresh() {
    // A finish duration of 0 drops the footer's closing delay. With refresh off, only load-more
    // starts requests.
    footer.setFinishDuration(0);
    refreshLayout.setEnableRefresh(false);
    refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
      @Override
      public void onLoadMore(@NonNull final RefreshLayout refreshLayout) {
        if (adapter == null) {
          // lazyLoad runs only on an empty list; a 1015 reload may have filled it.
          results.clear();
          // lazyLoad now sees an empty list and requests page 1; the footer is finished at once,
          // without waiting for it.
          lazyLoad();
          refreshLayout.finishLoadMore(true);
          return;
        }
        // pageIndex moves forward before the request and is moved back on failure. The next
        // load asks for the following page.
        pageIndex++;
        // Example: with page 1 shown, pageIndex becomes 2. If the body is null or unsuccessful it
        // drops back to 1, so the next load-more asks for page 2 again.
        api.getMatchNewsListByUser(userId, "", "", pageIndex).enqueue(new Callback<CompetitionBean>() {
          @Override
          public void onResponse(Call<CompetitionBean> call, Response<CompetitionBean> response) {
            CompetitionBean body = response.body();
            if (body != null) {
              if (body.isSuccess()) {
                List<CompetitionBean.ResultBean> resultBean = body.getResult();
                // Rows are appended without checking whether the activity is finishing.
                if (results != null) {
                  results.addAll(resultBean);
                  if (adapter != null) {
                    adapter.notifyDataSetChanged();
                  }
                }
              }
            }
            // Any response without a successful body rolls the page back, yet the footer is
            // finished as successful; only onFailure reports false.
            if (body == null || !body.isSuccess()) {
              pageIndex--;
            }
            refreshLayout.finishLoadMore(true);
          }

          @Override
          public void onFailure(Call<CompetitionBean> call, Throwable t) {
            pageIndex--;
            refreshLayout.finishLoadMore(false);
          }
        });
      }
    });

  }

  /**
   * Unlike lazyLoad, code 1015 clears and refills results in place and only notifies an existing
   * adapter. If no adapter exists yet, the rows are stored but not shown until load-more clears
   * them and calls lazyLoad. Other codes are ignored.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(EventMessage eventMessage) {
    if (eventMessage != null) {
      if (eventMessage.getCode() == 1015) {
        pageIndex = 1;
        api.getMatchNewsListByUser(userId,"","",1).enqueue(new Callback<CompetitionBean>() {
          @Override
          public void onResponse(Call<CompetitionBean> call, Response<CompetitionBean> response) {
            //赛事数据
            CompetitionBean body = response.body();
            if (body != null) {
              if (body.isSuccess()) {
                if (!activity.isFinishing()) {
                  List<CompetitionBean.ResultBean> resultBean = body.getResult();
                  if (results != null) {
                    results.clear();
                    results.addAll(resultBean);
                    if (adapter != null) {
                      adapter.notifyDataSetChanged();
                    }
                  }

                }
              }
            }

          }

          @Override
          public void onFailure(Call<CompetitionBean> call, Throwable t) {

          }
        });
      }
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Pairs with the registration in getLayoutId.
    EventBus.getDefault().unregister(this);
  }

}
