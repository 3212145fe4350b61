/*
 * Shows a paged list of the stored user's messages, requested with type argument 6, in a
 * RecyclerView with load-more but no pull-to-refresh. initData reads the user id, builds the
 * Retrofit API and loads page 1 through loadFirstPage, which replaces the list and builds a fresh
 * adapter. The load-more listener then appends later pages to that list. pageIndex, results and
 * adapter are shared by the network callbacks and the EventBus handler. An event with code 1018,
 * or a successful mark-read after a tap, goes back to page 1.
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
import com.valletix.sports.activity.DynamicDetailActivity;
import com.valletix.sports.activity.MainActivity;
import com.valletix.sports.adapter.MessageCommentAdapter;
import com.valletix.sports.api.ApiService;
import com.valletix.sports.bean.PreferentialRemindBean;
import com.valletix.sports.bean.RequestFailBean;
import com.valletix.sports.bean.TeamVideoBean;
import com.valletix.sports.utils.DensityUtils;
import com.valletix.sports.utils.EncryptUtils;
import com.valletix.sports.utils.JsonUtil;
import com.valletix.sports.utils.PreferenceUtils;
import com.valletix.sports.utils.RetrofitProvider;
import com.valletix.sports.utils.event.EventMessage;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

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
public class CommentFragment extends LazyLoadFragment {

  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;
  @BindView(R.id.smartRefreshLayout)
  SmartRefreshLayout smartRefreshLayout;
  @BindView(R.id.footer)
  ClassicsFooter footer;
  public static final String MESSAGE_TYPE = "messagetype";
  private Activity activity;
  /**
   * Last page asked for by load-more. loadFirstPage always requests page 1 on its own, so callers
   * set this to 1 beside it to keep paging in step.
   */
  private int pageIndex = 1;
  private Retrofit retrofit;
  private ApiService api;
  private String userId;
  /**
   * Starts empty so that appends made before the first page arrives have a list to go into.
   * loadFirstPage replaces it with the server's list, load-more extends it in place, and item
   * clicks index into it by adapter position.
   */
  private List<PreferentialRemindBean.ResultBean> results = new ArrayList<>();
  /**
   * Stays null until a first page loads successfully; load-more treats null as a cue to retry page
   * 1 instead of paging.
   */
  private MessageCommentAdapter adapter;
  private int randomIndex;
  private String sign;
  private String lastKey;
  private String lastValue;

  private static CommentFragment instance = null;

  /**
   * Returns one shared instance, created on the first call; every later call hands back that same
   * fragment, so its pageIndex and results carry over.
   */
  public static CommentFragment lazyLoad() {
    if (instance == null) {
      instance = new CommentFragment();
    }
    return instance;
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    this.activity = activity;
  }

  @Override
  protected int getLayoutId() {
    // Registration happens when the layout id is requested, so onMessageEvent can receive events
    // from then on; onDestroy undoes it.
    EventBus.getDefault().register(this);
    return R.layout.fragment_comment;
  }

  @Override
  protected void initData() {
    //用户id
    userId = PreferenceUtils.getString(activity, "userId", "-1");
    // A missing stored id falls back to "-1", which is then sent as-is in every request. nextInt
    // picks an index from 0 to hashTable.length - 1 and throws if the table is empty.
    randomIndex = new Random().nextInt(MainActivity.hashTable.length);
    // For example, userId "-1" with index 2 stores encrypt("-1" + hashTable[2]).
    sign = EncryptUtils.encrypt(userId + MainActivity.hashTable[randomIndex]);
    //请求数据
    retrofit = RetrofitProvider.getRetrofit();
    api = retrofit.create(ApiService.class);
    // The guard keeps a repeated initData from stacking a second 1dp divider on the same
    // RecyclerView.
    if (recyclerView.getItemDecorationCount() == 0) {
      recyclerView.addItemDecoration(new DefaultItemDecoration(activity.getResources().getColor(R.color.line),
          0, DensityUtils.dp2px(activity, 1.0f)));
    }
    //首页数据
    pageIndex = 1;
    // The request is asynchronous, so the load-more listener below is installed before page 1
    // arrives.
    loadFirstPage();
    // Only load-more at the bottom starts requests; a finish duration of 0 ends the footer
    // animation without delay.
    smartRefreshLayout.setEnableRefresh(false);
    footer.setFinishDuration(0);
    smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
      @Override
      public void onLoadMore(@NonNull final RefreshLayout refreshLayout) {
        // No adapter means page 1 never loaded, so page 1 is retried instead of page 2. The footer
        // is finished at once, without waiting for that retry.
        if (adapter == null) {
          loadFirstPage();
          smartRefreshLayout.finishLoadMore(true);
          return;
        }
        // pageIndex moves forward before the request and is moved back on failure, so the next
        // load asks for the failed page again.
        pageIndex++;
        // Example: after page 1, this load-more raises pageIndex to 2 and requests page 2; a
        // failure returns it to 1, so the next load asks for 2 again.
        api.getMessageListByType(userId, 6, pageIndex).enqueue(new Callback<PreferentialRemindBean>() {
          @Override
          public void onResponse(Call<PreferentialRemindBean> call, Response<PreferentialRemindBean> response) {
            PreferentialRemindBean body = response.body();
            if (body != null) {
              if (body.isSuccess()) {
                // If the activity is finishing, the rows are dropped, but pageIndex stays advanced
                // because the body succeeded.
                if (!activity.isFinishing()) {
                  //列表数据
                  List<PreferentialRemindBean.ResultBean> resultBean = body.getResult();
                  // A null page list on a successful response is ignored and still counts as a
                  // loaded page.
                  if (results != null && resultBean != null) {
                    results.addAll(resultBean);
                    if (adapter != null) {
                      adapter.notifyDataSetChanged();
                    }
                  }
                }
              }
            }
            // A missing body or an unsuccessful flag rolls pageIndex back, just as a network
            // failure does, but the footer is still finished as successful.
            if (body == null || !body.isSuccess()) {
              pageIndex--;
            }
            smartRefreshLayout.finishLoadMore(true);
          }

          @Override
          public void onFailure(Call<PreferentialRemindBean> call, Throwable t) {
            pageIndex--;
            // false shows the load-more as failed in the footer.
            smartRefreshLayout.finishLoadMore(false);
          }
        });
      }
    });
  }

  /**
   * Always requests page 1. On success it discards the old list and adapter, builds new ones, and
   * sets a new layout manager. It never changes pageIndex. On failure, or when recyclerView is
   * null, nothing changes and the previous list stays shown.
   */
  private void loadFirstPage() {
    api.getMessageListByType(userId, 6, 1).enqueue(new Callback<PreferentialRemindBean>() {
      @Override
      public void onResponse(Call<PreferentialRemindBean> call, Response<PreferentialRemindBean> response) {
        PreferentialRemindBean body = response.body();
        if (body != null) {
          if (body.isSuccess() && recyclerView != null) {
            //列表数据
            results = body.getResult();
            // A null result list leaves adapter as it was, so a first failed load keeps it null
            // and the next load-more retries page 1.
            if (results != null) {
              //recycler
              adapter = new MessageCommentAdapter(activity, results);
              adapter.setListener(new MessageCommentAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int pos) {
                  // The tapped row's JSON is parsed into a TeamVideoBean.ResultBean to open its
                  // detail screen; rows with no JSON, or JSON that fails to parse, do nothing on
                  // tap.
                  JsonObject beanJson = results.get(pos).getBeanJson();
                  if (beanJson != null) {
                    TeamVideoBean.ResultBean data = JsonUtil.fromJson(beanJson.toString(), TeamVideoBean.ResultBean.class);
                    if (data != null) {
                      Intent intent = new Intent(activity, DynamicDetailActivity.class);
                      intent.putExtra("data", data);
                      intent.putExtra("id", data.getId() + "");
                      // The detail screen gets scroll set to true here; the web bridge in
                      // DefinedFragment passes false.
                      intent.putExtra("scroll", true);
                      startActivity(intent);
                      //标记已读
                      HashMap<String, Object> params = new HashMap<>();
                      params.put("userId", userId);
                      params.put("messageId", results.get(pos).getMessageId());
                      // Sent after the detail screen starts, and failures are dropped without
                      // notice. Success reloads page 1, which replaces results and adapter while
                      // the detail screen is in front.
                      api.markMessageRead(params).enqueue(new Callback<RequestFailBean>() {
                        @Override
                        public void onResponse(Call<RequestFailBean> call, Response<RequestFailBean> response) {
                          RequestFailBean body1 = response.body();
                          if (body1 != null) {
                            if (body1.isSuccess()) {
                              //成功,刷新页面
                              pageIndex = 1;
                              loadFirstPage();
                            }
                          }
                        }

                        @Override
                        public void onFailure(Call<RequestFailBean> call, Throwable t) {

                        }
                      });
                    }
                  }
                }

              });
              //recycler
              recyclerView.setLayoutManager(new LinearLayoutManager(activity));
              recyclerView.setAdapter(adapter);
            }
          }
        }
      }

      @Override
      public void onFailure(Call<PreferentialRemindBean> call, Throwable t) {

      }
    });
  }

  /**
   * Delivered on the main thread. Only code 1018 acts: it resets paging and reloads page 1; other
   * codes are ignored.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(EventMessage eventMessage) {
    if (eventMessage != null) {
      if (eventMessage.getCode() == 1018) {
        pageIndex = 1;
        loadFirstPage();
      }
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Pairs with the register call in getLayoutId.
    EventBus.getDefault().unregister(this);
  }

}
