/*
 * Shows the attention list of the user given by the "operUserId" extra. The first page loads at
 * start and later pages come through SmartRefreshLayout's load-more, with pull-to-refresh turned
 * off. initData builds the Retrofit service, chooses the title by comparing operUserId with the
 * stored login id, and requests page 1. Only a successful first response creates the adapter. The
 * adapter's onAttentionClick opens MyDynamicActivity for that row's user. onAttentionItemClick
 * first passes the login check, then sends addOrEditAttention and updates the row's icon from the
 * returned state. page, attentionList and adapter are shared between the callbacks, so load-more
 * results appear only after the first page has created the adapter.
 */
package com.valletix.sports.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.valletix.sports.R;
import com.valletix.sports.adapter.AttentionAdapter;
import com.valletix.sports.api.ApiService;
import com.valletix.sports.base.BaseActivity;
import com.valletix.sports.bean.AttentionBean;
import com.valletix.sports.bean.AttentionResultBean;
import com.valletix.sports.utils.DensityUtils;
import com.valletix.sports.utils.LoginGuard;
import com.valletix.sports.utils.PreferenceUtils;
import com.valletix.sports.utils.RetrofitProvider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * 我的关注
 */
public class AttentionActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.txt_bar_title)
    TextView txt_bar_title;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.footer)
    ClassicsFooter footer;
    /**
     * The first successful load replaces this list with the server's list, followed by any items
     * already appended. The adapter is built on
     * that same instance, so later addAll calls show up after notifyDataSetChanged.
     */
    private List<AttentionBean.ResultBean> attentionList = new ArrayList<>();
    /**
     * Stays null until the first page succeeds, which is why load-more checks it before notifying.
     */
    AttentionAdapter adapter;
    /**
     * Number of the last page requested. initData asks for page 1 with a literal 1, so the first
     * load-more asks for page 2.
     */
    private int page = 1;
    /**
     * Whose list is shown. It is compared with loginUserId to choose the title.
     */
    String operUserId;
    /**
     * The stored user id, or "-1" when none is saved. It is read again after the login check so
     * the follow request uses the id current at that moment.
     */
    private String loginUserId;
    private Retrofit retrofit;
    private ApiService api;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_attention;
    }

    @Override
    protected void initData() {
        retrofit = RetrofitProvider.getRetrofit();
        api = retrofit.create(ApiService.class);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DefaultItemDecoration(getResources().getColor(R.color.line), 0, DensityUtils.dp2px(this, 1.0F)));
        operUserId = getIntent().getStringExtra("operUserId");
        loginUserId = PreferenceUtils.getString(this, "userId", "-1");
        // operUserId must be present in the intent, because equals is called on it directly.
        if (operUserId.equals(loginUserId)) {
            txt_bar_title.setText("我的关注");
        } else {
            txt_bar_title.setText("Ta的关注");
        }
        api.getUserAttentionList(operUserId, loginUserId, 1).enqueue(new Callback<AttentionBean>() {
            @Override
            public void onResponse(Call<AttentionBean> call, Response<AttentionBean> response) {
                AttentionBean bean = response.body();
                // A null body, which Retrofit returns for non-2xx responses, or an unsuccessful
                // flag leaves no adapter and shows no message, unlike onFailure.
                if (bean != null && bean.isSuccess()) {
                    List<AttentionBean.ResultBean> firstPage = bean.getResult();
                    if (firstPage != null) {
                        firstPage.addAll(attentionList);
                    }
                    attentionList = firstPage;
                    // If getResult returned null, attentionList is now null, and load-more then
                    // never adds items.
                    if (attentionList != null) {
                        adapter = new AttentionAdapter(AttentionActivity.this, attentionList);
                        adapter.setOnAttentionClickListener(new AttentionAdapter.OnAttentionClickListener() {
                            @Override
                            public void onAttentionClick(View view, int position) {
                                Intent intent = new Intent(AttentionActivity.this, MyDynamicActivity.class);
                                // Concatenating with "" turns the id into a String extra, the same
                                // type this screen reads operUserId as.
                                intent.putExtra("operUserId", attentionList.get(position).getAttentionUserId() + "");
                                startActivity(intent);
                            }

                            @Override
                            public void onAttentionItemClick(AttentionAdapter.ItemViewHolder viewHolder, int position) {
                                if (LoginGuard.checkLogin(AttentionActivity.this, true)) {
                                    loginUserId = PreferenceUtils.getString(AttentionActivity.this, "userId", "-1");
                                    // The last argument is sent as-is. The new icon is decided by
                                    // the response's isAttention, not by this value.
                                    api.addOrEditAttention(loginUserId, attentionList.get(position).getAttentionUserId(), 1).enqueue(new Callback<AttentionResultBean>() {
                                        @Override
                                        public void onResponse(Call<AttentionResultBean> call, Response<AttentionResultBean> response) {
                                            AttentionResultBean resultBean = response.body();
                                            if (resultBean != null && resultBean.isSuccess()) {
                                                AttentionResultBean.ResultBean result = resultBean.getResult();
                                                if (result != null) {
                                                    String isAttention = result.getIsAttention();
                                                    if (!TextUtils.isEmpty(isAttention)) {
                                                        // "1" and "2" each set a different icon and disable
                                                        // the button. An empty or any other value leaves the
                                                        // row unchanged.
                                                        switch (isAttention) {
                                                            case "1":
                                                                viewHolder.attention.setImageResource(R.drawable.find_already_attention);
                                                                viewHolder.attention.setEnabled(false);
                                                                break;

                                                            case "2":
                                                                viewHolder.attention.setImageResource(R.drawable.find_attention_each_other_icon);
                                                                viewHolder.attention.setEnabled(false);
                                                                break;
                                                        }
                                                    }
                                                }
                                            }
                                        }

                                        // A failed request is ignored: the icon keeps its state
                                        // and no message appears.
                                        @Override
                                        public void onFailure(Call<AttentionResultBean> call, Throwable t) {

                                        }
                                    });
                                }
                            }
                        });
                        recyclerView.setAdapter(adapter);
                    }
                }
            }

            @Override
            public void onFailure(Call<AttentionBean> call, Throwable t) {
                Toast.makeText(AttentionActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
                // After a failed first load, load-more is turned off, and nothing in this class
                // turns it back on.
                refreshLayout.setEnableLoadMore(false);

            }
        });
        // Only load-more is used. With pull-down refresh disabled, the list is never reloaded from
        // page 1 while the screen is open.
        refreshLayout.setEnableRefresh(false);
        // The footer closes as soon as finishLoadMore is called.
        footer.setFinishDuration(0);
        //触发加载更多事件
        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page advances before the request is sent and is stepped back if the
                // request fails.
                page++;
                api.getUserAttentionList(operUserId, loginUserId, page).enqueue(new Callback<AttentionBean>() {
                    @Override
                    public void onResponse(Call<AttentionBean> call, Response<AttentionBean> response) {
                        AttentionBean bean = response.body();
                        if (bean != null && bean.isSuccess()) {
                            List<AttentionBean.ResultBean> result = bean.getResult();
                            // Results are appended without comparing them to the existing items,
                            // so a page the server returns twice appears twice.
                            if (attentionList != null && result != null) {
                                attentionList.addAll(result);
                                if (attentionList.size() > 0 && adapter != null) {
                                    // Also called for an empty page. That still counts as success,
                                    // and page stays advanced.
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        } else {
                            // Example: page 3 is requested and the body reports failure, so page
                            // drops back to 2 and the next pull asks for 3 again.
                            page--;
                        }
                        // Reached on both branches, so the footer always closes. Only onFailure
                        // reports false.
                        refreshLayout.finishLoadMore(true);//传入false表示加载失败
                    }

                    @Override
                    public void onFailure(Call<AttentionBean> call, Throwable t) {
                        page--;
                        refreshLayout.finishLoadMore(false);//传入false表示加载失败
                    }
                });
            }
        });
    }

    @Override
    protected View getImmersionView() {
        return toolbar;
    }

    /**
     * The back row is the only clickable view handled here.
     */
    @OnClick({R.id.rl_back})
    void click(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
        }
    }
}
