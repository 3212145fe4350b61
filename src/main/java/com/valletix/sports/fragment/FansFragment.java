/*
 * Shows a paged list from getMessageListByType (user id, type 9) and lets the user open a sender's
 * page or tap a per-row attention button. LazyLoadFragment calls getLayoutId, which also registers
 * this with EventBus, and then calls initData whenever the view exists and is visible. initData
 * sets up the user id, the Retrofit service and the divider, then loads page 1. Load-more appends
 * later pages to resultList. An EventBus message with code 1019 reloads page 1. The fields page,
 * resultList and adapter are shared by these paths and all change on the main thread.
 */
package com.valletix.sports.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.valletix.sports.R;
import com.valletix.sports.activity.MainActivity;
import com.valletix.sports.activity.MyDynamicActivity;
import com.valletix.sports.adapter.MessageFansAdapter;
import com.valletix.sports.api.ApiService;
import com.valletix.sports.bean.AttentionResultBean;
import com.valletix.sports.bean.PreferentialRemindBean;
import com.valletix.sports.utils.DensityUtils;
import com.valletix.sports.utils.EncryptUtils;
import com.valletix.sports.utils.LoginGuard;
import com.valletix.sports.utils.PreferenceUtils;
import com.valletix.sports.utils.RetrofitProvider;
import com.valletix.sports.utils.event.EventMessage;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * 粉丝
 */
public class FansFragment extends LazyLoadFragment {
    private Retrofit retrofit;
    /**
     * ApiService proxy made from the shared Retrofit in initData; every request in this class goes
     * through it, so nothing may call it before initData has run.
     */
    private ApiService fansApi;
    /**
     * Read from preferences in initData with "-1" as the fallback, and sent as the first argument
     * of every request.
     */
    private String userId;
    /**
     * Number of the last page requested. Page 1 comes from loadFirstPage, and each load-more adds
     * one before its request (and takes it back if the page does not come), so after three
     * load-mores this is 4.
     */
    private int page = 1;
    /**
     * Replaced by the list object returned for page 1 on each successful loadFirstPage, and grown
     * in place by load-more; click handlers index it by adapter position.
     */
    private List<PreferentialRemindBean.ResultBean> resultList = new ArrayList<>();
    /**
     * Null until a first page arrives with a non-null result; load-more uses null here to fall
     * back to loadFirstPage.
     */
    private MessageFansAdapter adapter;
    /**
     * Saved in onAttach, which comes before onCreateView and so before initData; it serves as the
     * Context for preferences, resources, the adapter and intents.
     */
    private Activity activity;
    /**
     * Position in MainActivity.hashTable picked afresh on each initData; nextInt(length) gives 0
     * to length-1, e.g. 0 to 4 for a table of 5.
     */
    private int randomIndex;
    /**
     * EncryptUtils.encrypt of userId followed directly by the hashTable entry at randomIndex; it
     * is recomputed with every initData.
     */
    private String token;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.footer)
    ClassicsFooter footer;
    private String pendingKey;
    private String pendingValue;

    /**
     * One fragment object shared across callers of the static lazyLoad below.
     */
    private static FansFragment instance;

    /**
     * Creates the fragment on the first call and returns that same object afterwards; it is
     * static, so it does not clash with the private lazyLoad in LazyLoadFragment.
     */
    public static FansFragment lazyLoad() {
        if (instance == null) {
            instance = new FansFragment();
        }
        return instance;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    /**
     * Base onCreateView calls this each time it inflates the view, so registration happens here;
     * the matching unregister is in onDestroy.
     */
    @Override
    protected int getLayoutId() {
        EventBus.getDefault().register(this);
        return R.layout.fragment_comment;
    }

    @Override
    protected void initData() {
        userId = PreferenceUtils.getString(activity, "userId", "-1");
        randomIndex = new Random().nextInt(MainActivity.hashTable.length);
        token = EncryptUtils.encrypt(userId + MainActivity.hashTable[randomIndex]);
        retrofit = RetrofitProvider.getRetrofit();
        fansApi = retrofit.create(ApiService.class);

        // initData can run many times on one RecyclerView; without this check each run would stack
        // another divider.
        if (recyclerView.getItemDecorationCount() == 0) {
            // Divider in R.color.line, with a height of 1dp converted to pixels for the screen
            // density.
            recyclerView.addItemDecoration(new DefaultItemDecoration(activity.getResources().getColor(R.color.line), 0, DensityUtils.dp2px(activity, 1F)));
        }
        // Resets paging before the reload so the next load-more asks for page 2.
        page = 1;
        loadFirstPage();

        // Only load-more gestures are enabled; page 1 is reloaded from initData or the EventBus
        // event instead.
        smartRefreshLayout.setEnableRefresh(false);
        footer.setFinishDuration(0);
        smartRefreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // If page 1 has not arrived yet, the gesture retries page 1 and stops the footer
                // right away; page is left unchanged.
                if (adapter == null) {
                    loadFirstPage();
                    smartRefreshLayout.finishLoadMore(true);
                    return;
                }
                // Bumped before the call so the request asks for the next page; the callbacks undo
                // it when the page does not come.
                page += 1;
                fansApi.getMessageListByType(userId, 9, page)
                        .enqueue(new Callback<PreferentialRemindBean>() {
                            @Override
                            public void onResponse(Call<PreferentialRemindBean> call, Response<PreferentialRemindBean> response) {
                                PreferentialRemindBean preferentialRemindBean = response.body();
                                if (preferentialRemindBean != null) {
                                    if (preferentialRemindBean.isSuccess()) {
                                        // Skips touching the list once the activity is finishing,
                                        // but page is still kept or rolled back below.
                                        if (!activity.isFinishing()) {
                                            List<PreferentialRemindBean.ResultBean> result = preferentialRemindBean.getResult();
                                            // Nothing is appended when the response carried a
                                            // null result.
                                            if (resultList != null && result != null) {
                                                resultList.addAll(result);
                                                if (adapter != null) {
                                                    adapter.notifyDataSetChanged();
                                                }
                                            }
                                        }
                                    }
                                }
                                // Undoes the bump when the body is null or not successful, so the
                                // next gesture asks for the same page: page 3 failing goes back to
                                // 2, and the next try asks for 3 again. A success with a null
                                // result keeps the bump.
                                if (preferentialRemindBean == null || !preferentialRemindBean.isSuccess()) {
                                    page -= 1;
                                }
                                // Ends the footer animation as a success even when the page was
                                // rolled back.
                                smartRefreshLayout.finishLoadMore(true);
                            }

                            @Override
                            public void onFailure(Call<PreferentialRemindBean> call, Throwable t) {
                                // On a network error the page is rolled back and the footer ends
                                // in its failed state.
                                page -= 1;
                                smartRefreshLayout.finishLoadMore(false);
                            }
                        });
            }
        });

    }

    /**
     * Always requests page 1. On success with a non-null result it swaps in that list, builds a
     * new adapter with click handlers and attaches it. Failures, null bodies and null results
     * leave the current list and adapter as they were. It does not reset page itself; callers do.
     */
    private void loadFirstPage() {
        fansApi.getMessageListByType(userId, 9, 1)
                .enqueue(new Callback<PreferentialRemindBean>() {
                    @Override
                    public void onResponse(Call<PreferentialRemindBean> call, Response<PreferentialRemindBean> response) {
                        PreferentialRemindBean preferentialRemindBean = response.body();
                        if (preferentialRemindBean != null) {
                            // recyclerView is set to null by the view binding's unbind, so a
                            // response that arrives after the view is destroyed is dropped here.
                            if (preferentialRemindBean.isSuccess() && recyclerView != null) {
                                List<PreferentialRemindBean.ResultBean> firstPage = preferentialRemindBean.getResult();
                                if (firstPage != null) {
                                    resultList = firstPage;
                                    adapter = new MessageFansAdapter(activity, resultList);
                                    adapter.setOnItemClickListener(new MessageFansAdapter.OnFansItemClickListener() {
                                        @Override
                                        public void onItemClick(View v, int position) {
                                            Intent intent = new Intent(activity, MyDynamicActivity.class);
                                            // Passes the sender's id as a String via concatenation
                                            // with an empty string.
                                            intent.putExtra("operUserId", "" + resultList.get(position).getSendUserid());
                                            startActivity(intent);
                                        }

                                        @Override
                                        public void onAttentionClick(final MessageFansAdapter.ItemViewHolder holder, final int position) {
                                            // Login is checked first; the request below is sent
                                            // only when checkLogin returns true.
                                            boolean isLogin = LoginGuard.checkLogin(activity, true);
                                            if (isLogin) {
                                                // Sends the current user, the row's sender and the
                                                // value 1; the button's look changes only when the
                                                // reply arrives.
                                                fansApi.addOrEditAttention(userId, resultList.get(position).getSendUserid(), 1)
                                                        .enqueue(new Callback<AttentionResultBean>() {
                                                            @Override
                                                            public void onResponse(Call<AttentionResultBean> call, Response<AttentionResultBean> response) {
                                                                AttentionResultBean attentionResultBean = response.body();
                                                                if (attentionResultBean != null) {
                                                                    if (attentionResultBean.isSuccess()) {
                                                                        AttentionResultBean.ResultBean result = attentionResultBean.getResult();
                                                                        if (result != null) {
                                                                            String isAttention = result.getIsAttention();
                                                                            if (!TextUtils.isEmpty(isAttention)) {
                                                                                // "1" and "2" each show their own drawable and
                                                                                // disable the button so it cannot be tapped again;
                                                                                // any other value leaves the button unchanged.
                                                                                switch (isAttention) {
                                                                                    case "1":
                                                                                        holder.attention.setImageResource(R.drawable.find_already_attention);
                                                                                        holder.attention.setEnabled(false);
                                                                                        break;
                                                                                    case "2":
                                                                                        holder.attention.setImageResource(R.drawable.find_attention_each_other_icon);
                                                                                        holder.attention.setEnabled(false);
                                                                                        break;
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }

                                                            @Override
                                                            public void onFailure(Call<AttentionResultBean> call, Throwable t) {

                                                            }
                                                        });
                                            }
                                        }
                                    });
                                    // A new LinearLayoutManager is attached on every successful
                                    // page-1 load, along with the new adapter.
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

    //收到粉丝列表刷新事件时重新加载第一页
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessage message) {
        // Messages that are null, or that carry any code other than 1019, are ignored.
        if (message != null) {
            int what = message.getCode();
            if (what == 1019) {
                // Paging is reset before the reload so later load-more requests restart from page
                // 2.
                page = 1;
                loadFirstPage();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the register done in getLayoutId; until this runs, events keep arriving even
        // while the view is gone.
        EventBus.getDefault().unregister(this);
    }
}
