/*
 * Shows a list of messages from the server, one page at a time, and lets the user act on each row.
 * initData reads the launch extras, computes the request sign, builds the API client and then
 * calls loadMessages. loadMessages fetches page 1, creates the adapter over the returned list and
 * wires its two item callbacks; the load-more listener then appends later pages into that same
 * list. The fields pageNo, messageList, adapter, randomIndex and sign are shared by all these
 * callbacks, and each network result comes back asynchronously through Retrofit's enqueue.
 */
package com.valletix.sports.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.valletix.sports.R;
import com.valletix.sports.adapter.PreferentialRemindAdapter;
import com.valletix.sports.api.ApiService;
import com.valletix.sports.base.BaseActivity;
import com.valletix.sports.bean.CheckVerificatonBean;
import com.valletix.sports.bean.CompetitionBean;
import com.valletix.sports.bean.PreferentialRemindBean;
import com.valletix.sports.bean.RequestFailBean;
import com.valletix.sports.bean.StringBean;
import com.valletix.sports.bean.UserSellBean;
import com.valletix.sports.utils.EncryptUtils;
import com.valletix.sports.utils.JsonUtil;
import com.valletix.sports.utils.RetrofitProvider;
import com.valletix.sports.utils.PreferenceUtils;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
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
 * Lists the user's messages of the type the caller names ("messagetype"; 8, offers, by default),
 * either not yet received (receiveState 0) or already received
 * (1). It supports paged loading and a per-item action.
 */
public class PreferentialRemindActivity extends BaseActivity implements View.OnClickListener {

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

  @BindView(R.id.ll_already_read)
  LinearLayout ll_already_read;

  /**
   * Number of the last page appended. Page 1 comes from loadMessages; load-more advances this
   * value before its request and steps it back if the request fails.
   */
  private int pageNo=1;
  private String userId;
  private PreferentialRemindAdapter adapter;
  private List<PreferentialRemindBean.ResultBean> messageList = new ArrayList<>();
  /**
   * Sent as isReceiveFinish. It is 0 when the screen is launched with from 0 or with no extra, and
   * 1 otherwise.
   */
  private int receiveState;
  private Retrofit retrofit;
  private ApiService api;
  /**
   * Index into MainActivity.hashTable, picked once per activity. It is sent next to sign and
   * secret and must be the same index used to compute them.
   */
  private int randomIndex;
  private String sign;
  /**
   * Token returned by getCommonString. Together with userId and the hashTable entry it produces
   * secret for the getTeamOrders request.
   */
  private String verifyToken;
  private String secret;
  /**
   * Launch mode, taken from the "from" extra. Only 0 shows the button that opens the list of
   * received messages.
   */
  int from;
  private int messageType;
  @Override
  protected int getLayoutId() {
    return R.layout.activity_preferential_remind;
  }

  @Override
  protected View getImmersionView() {
    return toolbar;
  }

  @Override
  protected void initData() {
    // When an extra is missing, from falls back to 0 and messageType to 8.
    from = getIntent().getIntExtra("from",0);
    messageType = getIntent().getIntExtra("messagetype",8);
    // Any nonzero from, such as the 1 sent by onClick, selects received messages and hides
    // ll_already_read. As a result, the received list cannot open yet another copy of itself.
    if(from==0){
      receiveState = 0;
      ll_already_read.setVisibility(View.VISIBLE);
    }else{
      receiveState = 1;
      ll_already_read.setVisibility(View.GONE);
    }
    // With no stored id, every request carries "-1".
    userId = PreferenceUtils.getString(this, "userId","-1");
    // nextInt(length) returns a value from 0 to length-1, so the index always falls inside
    // hashTable.
    randomIndex = new Random().nextInt(MainActivity.hashTable.length);
    sign = EncryptUtils.encrypt(userId+ MainActivity.hashTable[randomIndex]);
    // The API object must exist before loadMessages below, which uses it immediately.
    retrofit = RetrofitProvider.getRetrofit();
    api = retrofit.create(ApiService.class);
    txt_bar_title.setText("活动通知");
    loadMessages();
    rl_back.setOnClickListener(this);
    ll_already_read.setOnClickListener(this);
    // Pull-to-refresh is off, so scrolling to load more is the only way to fetch further pages.
    // The footer finishes without delay.
    smartRefreshLayout.setEnableRefresh(false);
    footer.setFinishDuration(0);
    // loads the next page and appends it to the list
    smartRefreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
      @Override
      public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // If the first load has not yet produced an adapter (it failed, returned no list, or is
        // still pending), this retries page 1 instead of advancing pageNo.
        if(adapter==null){
          loadMessages();
          smartRefreshLayout.finishLoadMore();
          return;
        }
        // Example: after page 1, pageNo becomes 2 for this request. If the request fails or
        // returns an unsuccessful body, pageNo goes back to 1, so the next scroll asks for page 2
        // again.
        pageNo = pageNo+1;
        Map<String,Object> map = new HashMap<>();
        map.put("userId",userId);
        map.put("messageType",messageType);
        map.put("isReceiveFinish",receiveState);
        map.put("pageNo",pageNo);
        api.getMessageListByTypeForm(map).enqueue(new Callback<PreferentialRemindBean>() {
          @Override
          public void onResponse(Call<PreferentialRemindBean> call, Response<PreferentialRemindBean> response) {
            PreferentialRemindBean result = response.body();
            // The footer is released before the body is checked, so it stops spinning on both
            // success and rejection.
            smartRefreshLayout.finishLoadMore();

            if(result!=null && result.isSuccess()){
              // Results that arrive after the activity has started finishing are dropped, but
              // pageNo keeps its advanced value.
              if(!isFinishing()){
                List<PreferentialRemindBean.ResultBean> list = result.getResult();
                if(messageList!=null && list!=null){
                  // messageList is the list object that was passed to the adapter in loadMessages.
                  // New rows are appended into it, and the adapter is then told to redraw.
                  messageList.addAll(list);
                  if(adapter!=null){
                    adapter.notifyDataSetChanged();
                  }
                }
              }
            }else{
              pageNo = pageNo-1;
            }
          }

          @Override
          public void onFailure(Call<PreferentialRemindBean> call, Throwable t) {
            // A network failure undoes the page advance, so the same page is requested next time.
            pageNo = pageNo-1;
            smartRefreshLayout.finishLoadMore();
          }
        });
      }
    });
  }

  /**
   * Fetches page 1 for the current type and receive state. On a successful non-null list it
   * replaces messageList and builds a new adapter on it. Failures and unsuccessful bodies leave
   * the screen empty and show no message.
   */
  private void loadMessages(){
    Map<String,Object> map = new HashMap<>();
    map.put("userId",userId);
    map.put("messageType",messageType);
    map.put("isReceiveFinish",receiveState);
    map.put("pageNo",1);
    api.getMessageListByTypeForm(map).enqueue(new Callback<PreferentialRemindBean>() {
      @Override
      public void onResponse(Call<PreferentialRemindBean> call, Response<PreferentialRemindBean> response) {
        PreferentialRemindBean result = response.body();
        if(result!=null && result.isSuccess()){
          if(!isFinishing()){
            // The previous list object is discarded rather than merged, so running this again
            // shows only page 1's contents.
            messageList = result.getResult();
            if(messageList!=null){
              adapter = new PreferentialRemindAdapter(PreferentialRemindActivity.this,messageList);
              adapter.setOnItemActionListener(new PreferentialRemindAdapter.OnItemActionListener() {
                @Override
                public void onItemClick(View v, int position) {
                  // Chooses the destination by openWay: 0 opens the referent URL in
                  // PromotionalActivity, 1 opens a competition detail, and 13 looks up an order. A
                  // null openWay, or any other value, does nothing.
                  PreferentialRemindBean.ResultBean resultBean = messageList.get(position);
                  if(resultBean.getOpenWay()!=null){
                    if(resultBean.getOpenWay()==0){
                      Intent intent = new Intent(PreferentialRemindActivity.this, PromotionalActivity.class);
                      intent.putExtra("url",resultBean.getReferentUrl());
                      startActivity(intent);
                    }else if(resultBean.getOpenWay()==1){
                      // beanJson is turned back into its JSON text and parsed as a
                      // CompetitionBean.ResultBean. A null object or a null parse result opens
                      // nothing.
                      JsonObject jsonObject = resultBean.getBeanJson();
                      if(jsonObject!=null){
                        CompetitionBean.ResultBean bean = JsonUtil.fromJson(jsonObject.toString(),CompetitionBean.ResultBean.class);
                        if(bean!=null){
                          Intent intent = new Intent(PreferentialRemindActivity.this, CompetitionDetailActivity.class);
                          intent.putExtra("data",bean);
                          startActivity(intent);
                        }
                      }
                    }else if(resultBean.getOpenWay()==13){
                      JsonObject jsonObject = resultBean.getBeanJson();
                      if(jsonObject!=null){
                        StringBean bean = JsonUtil.fromJson(jsonObject.toString(),StringBean.class);
                        if(bean!=null){
                          // The order id is captured before two chained requests: first a
                          // verification token is fetched, then the team orders for that id.
                          final int orderId = bean.getOrderId();
                          // The request passes userId, 1, the index and the sign computed in
                          // initData.
                          api.getCommonString(userId,1,randomIndex, sign).enqueue(new Callback<CheckVerificatonBean>() {
                            @Override
                            public void onResponse(Call<CheckVerificatonBean> call, Response<CheckVerificatonBean> response) {
                              CheckVerificatonBean result = response.body();
                              if (result != null && result.isSuccess()) {
                                verifyToken = result.getResult();
                                // secret combines the fresh token with the user and with the
                                // hashTable entry chosen by randomIndex. That index is sent
                                // alongside it as a string.
                                secret = EncryptUtils.encrypt(userId + verifyToken +  MainActivity.hashTable[randomIndex]);
                                Map<String, Object> map = new HashMap<>();
                                map.put("userId", userId);
                                map.put("index", String.valueOf(randomIndex));
                                map.put("secret", secret);
                                map.put("pageNo", 1);
                                map.put("id", orderId);
                                api.getTeamOrders(map).enqueue(new Callback<UserSellBean>() {
                                  @Override
                                  public void onResponse(Call<UserSellBean> call, Response<UserSellBean> response) {
                                    UserSellBean bean = response.body();
                                    // Only the first returned order is opened. An empty list opens
                                    // nothing, and failures at either step are ignored without
                                    // notice.
                                    if (!isFinishing() && bean != null && bean.isSuccess()) {
                                      List<UserSellBean.ResultBean> list = bean.getResult();
                                      if (list.size() > 0) {
                                        Intent intent = new Intent(PreferentialRemindActivity.this, UserBuyDetailActivity.class);
                                        intent.putExtra("data", list.get(0));
                                        PreferentialRemindActivity.this.startActivity(intent);
                                      }
                                    }
                                  }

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

                @Override
                public void onKnowClick(View v, final int position) {
                  // Marks one message as received on the server. Only after success is the local
                  // row's flag set to 1 and the list redrawn, so a failed call leaves the row
                  // unchanged.
                  api.updateMessageReceive(messageList.get(position).getMessageId()).enqueue(new Callback<RequestFailBean>() {
                    @Override
                    public void onResponse(Call<RequestFailBean> call, Response<RequestFailBean> response) {
                      RequestFailBean result = response.body();
                      if(result!=null && result.isSuccess()){
                        messageList.get(position).setIsReceiveFinish(1);
                        if(adapter!=null){
                          adapter.notifyDataSetChanged();
                        }
                      }
                    }
                    @Override
                    public void onFailure(Call<RequestFailBean> call, Throwable t) {}
                  });
                }
              });
              // The layout manager and adapter are set again each time a page-1 load succeeds.
              recyclerview.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
              recyclerview.setAdapter(adapter);
            }
          }
        }
      }

      @Override
      public void onFailure(Call<PreferentialRemindBean> call, Throwable t) {

      }
    });
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()){
      case R.id.rl_back:
        finish();
        break;
      // Opens another copy of this screen with from 1, which lists received messages. No
      // messagetype is passed, so that copy uses the default type 8.
      case R.id.ll_already_read:
        Intent intent = new Intent(this,PreferentialRemindActivity.class);
        intent.putExtra("from",1);
        startActivity(intent);
        break;
    }
  }
}
