/*
 * Shows the signed-in user's "like" messages as a paged list and opens a detail screen when one is
 * tapped. initData reads the user id, builds the API service and loads page 1 through loadLikes,
 * which replaces the list and builds a fresh adapter. Pull-up load-more appends later pages to
 * that same list, with pageIndex holding the last page loaded. Tapping an item marks its message
 * read and then reloads from page 1, as does an EventBus event of type 1019. The EventBus
 * registration made in getLayoutId is undone in onDestroy.
 */
package com.valletix.sports.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.valletix.sports.R;
import com.valletix.sports.activity.DynamicDetailActivity;
import com.valletix.sports.activity.MainActivity;
import com.valletix.sports.adapter.MessageLikeAdapter;
import com.valletix.sports.api.ApiService;
import com.valletix.sports.bean.PreferentialRemindBean;
import com.valletix.sports.bean.RequestFailBean;
import com.valletix.sports.bean.TeamVideoBean;
import com.valletix.sports.utils.DensityUtils;
import com.valletix.sports.utils.EncryptUtils;
import com.valletix.sports.utils.JsonUtil;
import com.valletix.sports.utils.PreferenceUtils;
import com.valletix.sports.utils.RetrofitProvider;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class LikeFragment extends LazyLoadFragment {
    /**
     * Single shared fragment handed out by getInstance, so the field state below survives between
     * uses of the same instance.
     */
    private static LikeFragment instance;
    private Activity activity;
    private Retrofit retrofit;
    private ApiService apiService;
    private String userId;
    private String tempValue;
    private String sign;
    private int randomIndex;
    private String secretKey;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.footer)
    ClassicsFooter footer;

    private MessageLikeAdapter adapter;
    /**
     * Last page appended by load-more; every full reload sets it back to 1 so the next load-more
     * asks for page 2.
     */
    private int pageIndex = 1;

    /**
     * The adapter is constructed with this list, and load-more appends to it and then calls
     * notifyDataSetChanged; loadLikes swaps in a new list and adapter.
     */
    private List<PreferentialRemindBean.ResultBean> likeList = new ArrayList<>();


    /**
     * Creates the fragment on the first call and returns that same object on every later call.
     */
    public static LikeFragment getInstance() {
        if(instance == null) {
            instance = new LikeFragment();
        }
        return instance;
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept as the Context for preferences, resources, the adapter and intents, including
        // inside network callbacks.
        this.activity = activity;
    }

    @Override
    protected int getLayoutId() {
        // Registers with EventBus the first time the layout id is requested. onDestroy unregisters, so
        // the two must stay paired.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return R.layout.fragment_comment;
    }

    @Override
    protected void initData() {

        // Falls back to "-1" when no user id has been stored.
        userId = PreferenceUtils.getString(activity, "userId", "-1");
        // Picks a random entry of MainActivity.hashTable; the entry is appended to the user id and
        // passed through EncryptUtils.encrypt to give sign.
        randomIndex = new Random().nextInt(MainActivity.hashTable.length);
        sign = EncryptUtils.encrypt(userId + MainActivity.hashTable[randomIndex]);
        retrofit = RetrofitProvider.getRetrofit();
        apiService = retrofit.create(ApiService.class);

        // initData can run more than once, so the 1 dp divider is added only when none exists,
        // which keeps dividers from stacking.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new DefaultItemDecoration(activity.getResources().getColor(R.color.line), 0, DensityUtils.dpToPx(activity, 1.0F)));
        }
        pageIndex = 1;
        loadLikes();
        // Pull-down refresh is off; only pull-up load-more is enabled.
        smartRefreshLayout.setEnableRefresh(false);
        footer.setFinishDuration(0);
        smartRefreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(@android.support.annotation.NonNull RefreshLayout refreshLayout) {
                // No adapter means page 1 never loaded (failed call or empty result), so load-more
                // retries page 1 instead of moving on to page 2.
                if (adapter == null) {
                    loadLikes();
                    smartRefreshLayout.finishLoadMore(true);
                    return;
                }
                // The page number advances before the request and is decremented if the
                // request fails.
                pageIndex++;
                // Asks for message type 7 at the page just advanced to.
                apiService.getMessageListByType(userId, 7, pageIndex).enqueue(new Callback<PreferentialRemindBean>() {
                    @Override
                    public void onResponse(Call<PreferentialRemindBean> call, Response<PreferentialRemindBean> response) {
                        PreferentialRemindBean bean = response.body();
                        // Skips the update once the host activity is finishing.
                        if(bean != null && bean.isSuccess() && !activity.isFinishing()) {
                            List<PreferentialRemindBean.ResultBean> result = bean.getResult();
                            if(likeList != null && result != null) {
                                likeList.addAll(result);
                                if(adapter != null) {
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        }
                        // A missing body or an unsuccessful result undoes the increment. For
                        // example, pageIndex 2 goes to 3, the server rejects it, pageIndex returns
                        // to 2, and the next pull asks for page 3 again.
                        if(bean == null || !bean.isSuccess()) {
                            pageIndex--;
                        }
                        // Reports success to the footer even when the response was rejected; only
                        // a transport failure reports false.
                        smartRefreshLayout.finishLoadMore(true);//传入false表示加载失败

                    }

                    @Override
                    public void onFailure(Call<PreferentialRemindBean> call, Throwable t) {
                        pageIndex--;
                        smartRefreshLayout.finishLoadMore(false);//传入false表示加载失败
                    }
                });
            }
        });

    }


    /**
     * Always requests page 1 and rebuilds the list, adapter and layout manager from the result,
     * discarding any pages loaded before.
     */
    private void loadLikes() {

        apiService.getMessageListByType(userId, 7, 1).enqueue(new Callback<PreferentialRemindBean>() {
            @Override
            public void onResponse(Call<PreferentialRemindBean> call, Response<PreferentialRemindBean> response) {
                PreferentialRemindBean bean = response.body();
                // recyclerView is null once the views are unbound, so a response that arrives late
                // is dropped.
                if(bean != null && bean.isSuccess() && recyclerView != null) {
                    likeList = bean.getResult();
                    if(likeList != null) {
                        adapter = new MessageLikeAdapter(activity, likeList, true);
                        adapter.setOnItemClickListener(new MessageLikeAdapter.OnLikeItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                // The item's JSON is parsed as a video result, and its id opens
                                // DynamicDetailActivity with scrolling requested.
                                JsonObject beanJson = likeList.get(position).getBeanJson();
                                if (beanJson != null) {
                                    TeamVideoBean.ResultBean videoBean = JsonUtil.fromJson(beanJson.toString(), TeamVideoBean.ResultBean.class);
                                    if (videoBean != null) {
                                        Intent intent = new Intent(activity, DynamicDetailActivity.class);
                                        intent.putExtra("id", "" + videoBean.getId());
                                        intent.putExtra("scroll", true);
                                        startActivity(intent);
                                        HashMap<String, Object> map = new HashMap<>();
                                        map.put("userId", userId);
                                        map.put("messageId", likeList.get(position).getMessageId());
                                        // After opening the detail screen, marks this message
                                        // read; only a successful reply triggers the reload below.
                                        apiService.markMessageRead(map).enqueue(new Callback<RequestFailBean>() {
                                            @Override
                                            public void onResponse(Call<RequestFailBean> call, Response<RequestFailBean> response) {
                                                RequestFailBean bean = response.body();
                                                if (bean != null && bean.isSuccess()) {
                                                    // Reset before reloading so load-more resumes from
                                                    // page 2 of the refreshed list.
                                                    pageIndex = 1;
                                                    loadLikes();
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


                        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                        recyclerView.setAdapter(adapter);
                    }
                }
            }

            // Failures are ignored; the previous list stays shown, and if no adapter exists yet,
            // load-more retries page 1.
            @Override
            public void onFailure(Call<PreferentialRemindBean> call, Throwable t) {

            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(com.valletix.sports.utils.event.EventMessage eventMessage) {
        // Only events of type 1019 trigger a reload from page 1.
        if(eventMessage != null && eventMessage.getType() == 1019) {
            pageIndex = 1;
            loadLikes();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the one-time registration in getLayoutId.
        EventBus.getDefault().unregister(this);
    }
}
