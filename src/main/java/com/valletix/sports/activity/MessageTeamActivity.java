/*
 * Shows a paged list of team notifications fetched from the API with message type 2, and opens a
 * target screen when an item is tapped. initData reads the stored user id, derives a secret from
 * it and a randomly chosen hashTable entry, builds the service and calls loadFirstPage.
 * loadFirstPage creates the adapter over the first page's list. Pulling up then appends later
 * pages into that same list, so an adapter must exist before any page can be appended. Taps are
 * routed by each item's openWay, and openWay 13 needs two chained requests before its screen can
 * open.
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

import com.valletix.sports.R;
import com.valletix.sports.adapter.MessageTeamAdapter;
import com.valletix.sports.api.ApiService;
import com.valletix.sports.base.BaseActivity;
import com.valletix.sports.bean.CheckVerificatonBean;
import com.valletix.sports.bean.CompetitionBean;
import com.valletix.sports.bean.PreferentialRemindBean;
import com.valletix.sports.bean.StringBean;
import com.valletix.sports.bean.UserSellBean;
import com.valletix.sports.utils.EncryptUtils;
import com.valletix.sports.utils.JsonUtil;
import com.valletix.sports.utils.PreferenceUtils;
import com.valletix.sports.utils.RetrofitProvider;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Also serves as the click listener for the back button, which initData registers.
 */
public class MessageTeamActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txt_bar_title)
    TextView txt_bar_title;
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.footer)
    ClassicsFooter footer;
    /**
     * Null until loadFirstPage gets a successful, non-null first page; onLoadMore treats null as
     * the signal to retry page one instead of appending.
     */
    private MessageTeamAdapter adapter;
    /**
     * Starts empty, then is replaced by the list from the first page. The adapter wraps that same
     * list object, so pages added later with addAll appear after notifyDataSetChanged.
     */
    private List<PreferentialRemindBean.ResultBean> resultList;
    private Retrofit retrofit;
    private ApiService apiService;
    private String userId;
    /**
     * Last page number requested for load-more. It stays at 1 after the first page, is raised
     * before each further request and lowered again when that request fails, so a failed page is
     * requested again on the next pull.
     */
    private int pageNo = 1;
    /**
     * Chosen once per screen in initData and sent to the server as the index, so secret and the
     * later signature are built from the same hashTable entry.
     */
    private int randomIndex;
    private String secret;
    /**
     * signature and checkResult are rewritten on each openWay 13 tap from the string that
     * getCommonString returns.
     */
    private String signature;
    private String checkResult;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_team;
    }

    @Override
    protected void initData() {
        txt_bar_title.setText("队伍通知");
        resultList = new ArrayList<>();
        // Falls back to "-1" when no user id is stored, and that value is still sent in every
        // request.
        userId = PreferenceUtils.getString(MessageTeamActivity.this, "userId", "-1");

        // nextInt over the table length gives an index from 0 to length-1; an empty hashTable
        // would make nextInt throw.
        randomIndex = new Random().nextInt(MainActivity.hashTable.length);
        secret = EncryptUtils.encrypt(userId + MainActivity.hashTable[randomIndex]);

        //定义请求接口
        retrofit = RetrofitProvider.getRetrofit();
        apiService = retrofit.create(ApiService.class);

        // The first page is requested before the load-more listener is set. The request is
        // asynchronous, so the listener may fire before it answers, which is why onLoadMore checks
        // the adapter.
        loadFirstPage();

        rl_back.setOnClickListener(this);


        // Pull-down refresh is off, so pull-up is the only way to load. The zero finish duration
        // ends the footer animation without delay.
        smartRefreshLayout.setEnableRefresh(false);
        footer.setFinishDuration(0);
        //上拉加载更多
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // No adapter means page one never arrived or came back with a null list. In that
                // case page one is retried, the footer stops at once and pageNo is left unchanged.
                if (adapter == null) {
                    loadFirstPage();
                    smartRefreshLayout.finishLoadMore();
                    return;
                }
                // Example: after page 1 the counter goes to 2 and page 2 is requested. If that
                // answer is missing or unsuccessful, it drops back to 1 and the next pull asks for
                // page 2 again.
                pageNo += 1;

                apiService.getMessageListByType(userId, 2, pageNo).enqueue(new Callback<PreferentialRemindBean>() {
                    @Override
                    public void onResponse(Call<PreferentialRemindBean> call, Response<PreferentialRemindBean> response) {
                        // The footer is stopped first, so it ends whatever the body holds.
                        smartRefreshLayout.finishLoadMore();
                        PreferentialRemindBean bean = response.body();
                        // A page that arrives while the screen is finishing is discarded.
                        if (bean != null && bean.isSuccess() && !MessageTeamActivity.this.isFinishing()) {
                            List<PreferentialRemindBean.ResultBean> result = bean.getResult();
                            if (resultList != null && result != null) {
                                resultList.addAll(result);
                                if (adapter != null) {
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        }
                        // Only an absent or unsuccessful body rolls the page back; a successful
                        // answer keeps the new page number even if it carried no items.
                        if (bean == null || !bean.isSuccess()) {
                            pageNo -= 1;
                        }
                    }

                    // On failure the page number is stepped back and the list keeps what it
                    // already shows.
                    @Override
                    public void onFailure(Call<PreferentialRemindBean> call, Throwable t) {
                        pageNo -= 1;
                        smartRefreshLayout.finishLoadMore();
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
     * Requests page 1 of type 2 messages. On success with a non-null list it replaces resultList,
     * builds a new adapter over it and attaches it with a vertical LinearLayoutManager. A failure
     * or an empty body leaves adapter null, so the next pull-up calls this again. Each successful
     * call builds a fresh adapter, and pageNo is not reset here.
     */
    private void loadFirstPage() {
        apiService.getMessageListByType(userId, 2, 1).enqueue(new Callback<PreferentialRemindBean>() {
            @Override
            public void onResponse(Call<PreferentialRemindBean> call, Response<PreferentialRemindBean> response) {
                PreferentialRemindBean body = response.body();
                if (body != null && body.isSuccess()) {
                    if (!MessageTeamActivity.this.isFinishing()) {
                        resultList = body.getResult();
                        // A null list leaves the adapter unset, which makes onLoadMore retry this
                        // page.
                        if(resultList == null) return;
                        if(!MessageTeamActivity.this.isFinishing()) {
                            adapter = new MessageTeamAdapter(MessageTeamActivity.this, resultList);
                            adapter.setOnItemClickListener(new MessageTeamAdapter.OnTeamItemClickListener() {
                                @Override
                                public void onTeamItemClick(View view, int position) {
                                    // The position is used directly as an index into resultList,
                                    // the list the adapter shows.
                                    PreferentialRemindBean.ResultBean bean = resultList.get(position);
                                    // A null openWay, or any value other than 0, 1 or 13, makes
                                    // the tap do nothing.
                                    if (bean.getOpenWay() != null) {
                                        // openWay 0 opens PromotionalActivity with the item's
                                        // referentUrl passed as "url".
                                        if (bean.getOpenWay() == 0) {
                                            Intent intent = new Intent(MessageTeamActivity.this, PromotionalActivity.class);
                                            intent.putExtra("url", bean.getReferentUrl());
                                            startActivity(intent);
                                        } else if (bean.getOpenWay() == 1) {
                                            JsonObject beanJson = bean.getBeanJson();
                                            if (beanJson != null) {
                                                // openWay 1 carries a competition record in
                                                // beanJson. It is re-parsed from its JSON text into
                                                // CompetitionBean.ResultBean and passed as "data" to
                                                // CompetitionDetailActivity; nothing opens when
                                                // parsing yields null.
                                                CompetitionBean.ResultBean detail_data = JsonUtil.fromJson(beanJson.toString(), CompetitionBean.ResultBean.class);
                                                if (detail_data != null) {
                                                    Intent intent = new Intent(MessageTeamActivity.this, CompetitionDetailActivity.class);
                                                    intent.putExtra("data", detail_data);
                                                    startActivity(intent);
                                                }
                                            }
                                        } else if (bean.getOpenWay() == 13) {
                                            JsonObject beanJson = bean.getBeanJson();
                                            if (beanJson != null) {
                                                // openWay 13 reads only the order id from beanJson,
                                                // then fetches a server string before the order
                                                // itself can be requested.
                                                StringBean orderBean = JsonUtil.fromJson(beanJson.toString(), StringBean.class);
                                                if (orderBean != null) {
                                                    int orderId = orderBean.getOrderId();
                                                    // First step: getCommonString is sent the user id,
                                                    // type 1, the index and the secret from initData,
                                                    // and its result is needed for the signature below.
                                                    apiService.getCommonString(userId, 1, randomIndex, secret).enqueue(new Callback<CheckVerificatonBean>() {
                                                        @Override
                                                        public void onResponse(Call<CheckVerificatonBean> call, Response<CheckVerificatonBean> response) {
                                                            CheckVerificatonBean data = response.body();
                                                            if (data != null && data.isSuccess()) {
                                                                checkResult = data.getResult();
                                                                // The signature joins the user id, the returned
                                                                // string and the same hashTable entry used for
                                                                // secret, in that order, before
                                                                // EncryptUtils.encrypt; the index sent with it
                                                                // identifies which entry was used.
                                                                signature = EncryptUtils.encrypt(userId + checkResult + MainActivity.hashTable[randomIndex]);
                                                                Map<String, Object> map = new HashMap<>();
                                                                map.put("userId", userId);
                                                                map.put("index", String.valueOf(randomIndex));
                                                                map.put("secret", signature);
                                                                // Only page 1 filtered by this order id is
                                                                // requested, and only the first returned order is
                                                                // shown.
                                                                map.put("pageNo", 1);
                                                                map.put("id", orderId);
                                                                apiService.getTeamOrders(map).enqueue(new Callback<UserSellBean>() {
                                                                    @Override
                                                                    public void onResponse(Call<UserSellBean> call, Response<UserSellBean> mresponse) {
                                                                        UserSellBean mdata = mresponse.body();
                                                                        // The detail screen opens only if this screen is
                                                                        // still alive and at least one order came back.
                                                                        if (!MessageTeamActivity.this.isFinishing() && mdata != null && mdata.isSuccess()) {
                                                                            List<UserSellBean.ResultBean> mresult = mdata.getResult();
                                                                            if (mresult != null && mresult.size() > 0) {
                                                                                Intent intent = new Intent(MessageTeamActivity.this, UserBuyDetailActivity.class);
                                                                                UserSellBean.ResultBean resultBean = mresult.get(0);
                                                                                intent.putExtra("data", resultBean);
                                                                                startActivity(intent);
                                                                            }
                                                                        }
                                                                    }

                                                                    // Failures of either chained request are ignored, so
                                                                    // the tap simply has no effect.
                                                                    @Override
                                                                    public void onFailure(Call<UserSellBean> call, Throwable t) {

                                                                    }
                                                                });
                                                            }
                                                        }

                                                        @Override
                                                        public void onFailure(Call<CheckVerificatonBean> call, Throwable t) {

                                                        }
                                                    });
                                                }
                                            }
                                        }
                                    }
                                }
                            });
                            // The layout manager is set together with the adapter, so the list
                            // shows nothing until page one succeeds.
                            recyclerview.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                            recyclerview.setAdapter(adapter);
                        }
                    }
                }
            }

            // A failed first page leaves the list empty with no message; pulling up retries it
            // through onLoadMore.
            @Override
            public void onFailure(Call<PreferentialRemindBean> call, Throwable t) {
            }
        });
    }

    /**
     * Registered only on rl_back, whose click closes the screen.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_back) {
            finish();
        }
    }

}
