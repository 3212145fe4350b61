/*
 * Shows the signed-in user's orders in a paged list with four status tabs: all, income ("1"),
 * awaiting payment ("0") and after-sale ("2"). Each request first fetches a verification token
 * with getCommonString, then builds a secret from userId, that token and hashTable[saltIndex], and
 * sends it with the order query or cancel call. loadOrders fetches page one and replaces both the
 * list and the adapter. The load-more listener appends later pages to that same list, so it
 * depends on loadOrders having succeeded first. The selected tab lives in orderStatus, and pageNo
 * tracks the last page loaded; tab clicks, refresh, resume and cancellation all reset pageNo and
 * reload.
 */
package com.valletix.sports.activity;

import android.app.Dialog;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.valletix.sports.R;
import com.valletix.sports.adapter.UserBuyRecyclerViewAdapter;
import com.valletix.sports.api.ApiService;
import com.valletix.sports.base.BaseActivity;
import com.valletix.sports.bean.CheckVerificatonBean;
import com.valletix.sports.bean.RequestFailBean;
import com.valletix.sports.bean.UserSellBean;
import com.valletix.sports.pay.SelectPayActivity;
import com.valletix.sports.utils.EncryptUtils;
import com.valletix.sports.utils.PreferenceUtils;
import com.valletix.sports.utils.RetrofitProvider;
import com.valletix.sports.utils.ToastUtil;
import com.valletix.sports.view.CommomDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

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
 * Also serves as the click listener for the back button and the four tab containers; onClick tells
 * them apart by view id.
 */
public class UserBuyActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.txt_bar_title)
    TextView activity_title;
    @BindView(R.id.rl_back)
    RelativeLayout activity_back;
    @BindView(R.id.all)
    TextView all;
    @BindView(R.id.income)
    TextView income;
    @BindView(R.id.paying)
    TextView paying;
    @BindView(R.id.after_sale)
    TextView after_sale;
    @BindView(R.id.all_line)
    View all_line;
    @BindView(R.id.income_line)
    View income_line;
    @BindView(R.id.paying_line)
    View paying_line;
    @BindView(R.id.after_sale_line)
    View after_sale_line;
    @BindView(R.id.rl_all)
    RelativeLayout rl_all;
    @BindView(R.id.rl_income)
    RelativeLayout rl_income;
    @BindView(R.id.rl_paying)
    RelativeLayout rl_paying;
    @BindView(R.id.rl_after_sale)
    RelativeLayout rl_after_sale;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.header)
    ClassicsHeader header;
    @BindView(R.id.footer)
    ClassicsFooter footer;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.ll_root)
    LinearLayout ll_root;

    /**
     * Taken from the "from" extra: "1" opens on the income tab, "0" on the awaiting-payment tab,
     * and any other value, including a missing extra, on the all tab.
     */
    private String sourceFrom;

    /**
     * Paints of the four tab labels; setting fake bold on them bolds the selected tab's text.
     */
    private TextPaint allPaint;
    private TextPaint incomePaint;
    TextPaint payingPaint;
    TextPaint afterSalePaint;

    /**
     * Status filter for the order query: "" (all) leaves the orderStatus key out of the request,
     * otherwise it is "1", "0" or "2", matching the tab shown.
     */
    private String orderStatus;

    /**
     * Last page successfully loaded. Page one is loaded by loadOrders, and load more asks for
     * pageNo + 1.
     */
    private int pageNo = 1;
    private String userId;

    private Retrofit retrofit;
    private ApiService orderService;

    /**
     * Backing list for the adapter. A successful first-page load replaces it with the server's
     * list, load more appends to it, and it is cleared when a first-page load returns no usable
     * data.
     */
    List<UserSellBean.ResultBean> orders = new ArrayList<>();

    private PopupWindow popupWindow;

    private UserSellBean.ResultBean currentOrder;

    /**
     * Random index into MainActivity.hashTable, chosen once per activity instance in [0, length).
     * It is sent as "index" and also mixed into every secret, so server and client pick the same
     * table entry.
     */
    private int saltIndex;

    //初始加密串
    private String initialSecret;

    //校验码
    private String verificationToken;

    //最终需要传的secret
    private String secret = "";

    /**
     * Taken from the "type" extra. When it is "pay", leaving this screen returns to MainActivity
     * instead of simply closing.
     */
    private String sourceType;

    /**
     * Null until the first successful page-one load that returns a non-null list. The load-more
     * listener uses this null check to know whether a first page exists.
     */
    private UserBuyRecyclerViewAdapter orderAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_buy;
    }

    @Override
    protected void initData() {
        //获取网络访问 Retrofit 对象
        retrofit = RetrofitProvider.getRetrofit();

        // 从接口方法创建一个实现 ApiService 接口的对象
        orderService = retrofit.create(ApiService.class);

        // Falls back to "-1" when no user id has been stored. Requests are still sent with that
        // value.
        userId = PreferenceUtils.getString(this, "userId", "-1");
        activity_title.setText("我的订单");

        /*Random的nextInt方法来随机选取hashTable的一个下标*/
        saltIndex = new Random().nextInt(MainActivity.hashTable.length);

        /***
         * 获取建权串，userId+hashTable[saltIndex](hashTable的一个元素)
         */
        initialSecret = EncryptUtils.encrypt(userId + MainActivity.hashTable[saltIndex]);


        // Vertical list. The adapter is attached later, in loadOrders, once data arrives.
        recyclerview.setLayoutManager(new LinearLayoutManager(this));

        // Read before the tab styling below, because the branch on it picks the initial tab and
        // orderStatus.
        sourceFrom = getIntent().getStringExtra("from");

        sourceType = getIntent().getStringExtra("type");


        // TextView.getPaint returns the view's own paint, so changes to these objects affect how
        // the labels are drawn.
        allPaint = all.getPaint();
        incomePaint = income.getPaint();
        payingPaint = paying.getPaint();
        afterSalePaint = after_sale.getPaint();


        // Each branch styles one tab as selected (title colour, bold, underline visible) and the
        // other three as unselected. It then sets the matching orderStatus for the first load.
        if ("1".equals(sourceFrom)) {
            //收入
            all.setTextColor(getResources().getColor(R.color.subheadColor));
            income.setTextColor(getResources().getColor(R.color.titleColor));
            paying.setTextColor(getResources().getColor(R.color.subheadColor));
            after_sale.setTextColor(getResources().getColor(R.color.subheadColor));
            allPaint.setFakeBoldText(false);
            incomePaint.setFakeBoldText(true);
            payingPaint.setFakeBoldText(false);
            afterSalePaint.setFakeBoldText(false);
            all_line.setVisibility(View.INVISIBLE);
            income_line.setVisibility(View.VISIBLE);
            paying_line.setVisibility(View.INVISIBLE);
            after_sale_line.setVisibility(View.INVISIBLE);

            orderStatus = "1";

        } else if ("0".equals(sourceFrom)) {
            //待付款
            all.setTextColor(getResources().getColor(R.color.subheadColor));
            income.setTextColor(getResources().getColor(R.color.subheadColor));
            paying.setTextColor(getResources().getColor(R.color.titleColor));
            after_sale.setTextColor(getResources().getColor(R.color.subheadColor));
            allPaint.setFakeBoldText(false);
            incomePaint.setFakeBoldText(false);
            payingPaint.setFakeBoldText(true);
            afterSalePaint.setFakeBoldText(false);
            all_line.setVisibility(View.INVISIBLE);
            income_line.setVisibility(View.INVISIBLE);
            paying_line.setVisibility(View.VISIBLE);
            after_sale_line.setVisibility(View.INVISIBLE);

            orderStatus = "0";

        } else {
            //全部
            all.setTextColor(getResources().getColor(R.color.titleColor));
            income.setTextColor(getResources().getColor(R.color.subheadColor));
            paying.setTextColor(getResources().getColor(R.color.subheadColor));
            after_sale.setTextColor(getResources().getColor(R.color.subheadColor));
            allPaint.setFakeBoldText(true);
            incomePaint.setFakeBoldText(false);
            payingPaint.setFakeBoldText(false);
            afterSalePaint.setFakeBoldText(false);
            all_line.setVisibility(View.VISIBLE);
            income_line.setVisibility(View.INVISIBLE);
            paying_line.setVisibility(View.INVISIBLE);
            after_sale_line.setVisibility(View.INVISIBLE);


            // Empty means no status filter; the orderStatus key is left out of the request map.
            orderStatus = "";
        }


        // No data is requested here; the first page is fetched by onResume.
        initRefreshLayout();


        // All five views share this activity's onClick.
        activity_back.setOnClickListener(this);

        rl_all.setOnClickListener(this);
        rl_income.setOnClickListener(this);
        rl_paying.setOnClickListener(this);
        rl_after_sale.setOnClickListener(this);

    }

    @Override
    protected View getImmersionView() {
        return toolbar;
    }

    private void initRefreshLayout() {
        // A zero finish duration makes the header and footer close at once when finishRefresh or
        // finishLoadMore is called.
        header.setFinishDuration(0);
        footer.setFinishDuration(0);
        // Appends the next page in two requests: a verification token first, then the order query
        // for pageNo + 1 with the freshly built secret.
        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {

            @Override
            public void onLoadMore(@NonNull final RefreshLayout refresh) {
                // With no adapter there is no first page yet, so page one is reloaded instead. The
                // footer is finished right away, without waiting for that async load.
                if (orderAdapter == null) {
                    loadOrders();
                    refresh.finishLoadMore(true);
                    return;
                }
                // pageNo is raised only once the next page arrives, so a failed attempt asks for
                // the same page again.
                final int nextPage = pageNo + 1;

                // Verification type 1 is used for list requests. If this call fails or returns no
                // success, the footer is finished as failed.
                orderService.getCommonString(userId, 1, saltIndex, initialSecret).enqueue(new Callback<CheckVerificatonBean>() {
                    @Override
                    public void onResponse(Call<CheckVerificatonBean> call, Response<CheckVerificatonBean> response) {
                        // Retrofit returns a null body for non-2xx responses, which is treated the
                        // same as an unsuccessful result.
                        CheckVerificatonBean bean = response.body();

                        if (bean != null && bean.isSuccess()) {

                            verificationToken = bean.getResult();

                            // Each list request gets a new secret from the token just returned.
                            // The token and secret are also stored in the fields.
                            secret = EncryptUtils.encrypt(userId + verificationToken + MainActivity.hashTable[saltIndex]);

                            Map<String, Object> map = new HashMap<>();
                            map.put("userId", userId);
                            map.put("index", String.valueOf(saltIndex));
                            map.put("secret", secret);
                            // pageNo is sent as an Integer, while index is sent as a String.
                            map.put("pageNo", nextPage);
                            if (!TextUtils.isEmpty(orderStatus)) {
                                map.put("orderStatus", orderStatus);
                            }
                            orderService.getTeamOrders(map).enqueue(new Callback<UserSellBean>() {
                                @Override
                                public void onResponse(Call<UserSellBean> call, Response<UserSellBean> response) {
                                    UserSellBean bean = response.body();

                                    // Skips UI updates once the activity is finishing, since the
                                    // response can arrive after the user has left.
                                    if (!isFinishing()) {
                                        if (bean != null && bean.isSuccess()) {
                                            // Example: with pageNo 2, page 3 is requested; only
                                            // this success sets pageNo to 3, so a failure retries
                                            // page 3 next time.
                                            pageNo = nextPage;
                                            // This local shadows the field, which is why the field
                                            // is reached through UserBuyActivity.this below.
                                            List<UserSellBean.ResultBean> orders = bean.getResult();

                                            // New items are appended to the list the adapter
                                            // already holds, so notifyDataSetChanged is enough and
                                            // no new adapter is needed. An empty page adds nothing
                                            // but still advances pageNo.
                                            if (UserBuyActivity.this.orders != null && orders != null)
                                                UserBuyActivity.this.orders.addAll(orders);
                                            if (orderAdapter != null)
                                                orderAdapter.notifyDataSetChanged();
                                        }

                                        // Finished as a success even when the body is null or not
                                        // successful, because the footer only reports transport
                                        // outcome here.
                                        refresh.finishLoadMore(true);
                                    }
                                }

                                @Override
                                public void onFailure(Call<UserSellBean> call, Throwable t) {
                                    // A network failure marks the load as failed and leaves pageNo
                                    // unchanged.
                                    refresh.finishLoadMore(false);
                                }
                            });
                        } else {
                            refresh.finishLoadMore(false);
                        }
                    }

                    @Override
                    public void onFailure(Call<CheckVerificatonBean> call, Throwable t) {
                        refresh.finishLoadMore(false);
                    }
                });

            }
        });
        // Pull-to-refresh reloads from page one.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                pageNo = 1;

                loadOrders();

                // Finished immediately, while loadOrders is still running in the background.
                refreshlayout.finishRefresh(true);

            }


        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        pageNo = 1;
        loadOrders();
    }


    /**
     * Loads page one for the current orderStatus. It gets a type-1 verification token, builds the
     * secret, then queries orders. On success it replaces the list and creates a new adapter with
     * click handling; otherwise it empties the existing list. Network failures at either step
     * leave the list as it was.
     */
    private void loadOrders() {

        // Uses the initialSecret built in initData from userId and the chosen hashTable entry.
        orderService.getCommonString(userId, 1, saltIndex, initialSecret).enqueue(new Callback<CheckVerificatonBean>() {
            @Override
            public void onResponse(Call<CheckVerificatonBean> call, Response<CheckVerificatonBean> response) {
                CheckVerificatonBean bean = response.body();

                if (bean != null && bean.isSuccess()) {

                    verificationToken = bean.getResult();

                    secret = EncryptUtils.encrypt(userId + verificationToken + MainActivity.hashTable[saltIndex]);

                    Map<String, Object> map = new HashMap<>();
                    map.put("userId", userId);
                    map.put("index", String.valueOf(saltIndex));
                    map.put("secret", secret);
                    // Always page one; callers reset pageNo to 1 before calling, so that load more
                    // continues from page two.
                    map.put("pageNo", 1);
                    if (!TextUtils.isEmpty(orderStatus)) {
                        map.put("orderStatus", orderStatus);
                    }
                    orderService.getTeamOrders(map).enqueue(new Callback<UserSellBean>() {
                        @Override
                        public void onResponse(Call<UserSellBean> call, Response<UserSellBean> response) {
                            UserSellBean bean = response.body();

                            if (!isFinishing()) {
                                if (bean != null && bean.isSuccess()) {
                                    List<UserSellBean.ResultBean> result = bean.getResult();

                                    // A null result list counts as empty and falls through to
                                    // clearing the existing list.
                                    if (result != null) {
                                        // The field now holds the server's list. The handlers
                                        // below read the field at click time, so they always index
                                        // the list currently shown.
                                        orders = result;
                                        // A fresh adapter is built for each first-page load and
                                        // set on the RecyclerView below.
                                        orderAdapter = new UserBuyRecyclerViewAdapter(UserBuyActivity.this, orders);
                                        orderAdapter.setListener(new UserBuyRecyclerViewAdapter.OrderActionListener() {
                                            @Override
                                            public void onCommodityClick(View v, int position) {
                                                // An unpaid order (status 0) whose warningTime, in
                                                // epoch milliseconds, has been reached counts as
                                                // closed. Example: with warningTime 1000 and a
                                                // current time of 1000, the toast is shown and no
                                                // detail screen opens.
                                                if(orders.get(position).getOrderStatus()==0 && System.currentTimeMillis() >= orders.get(position).getWarningTime()){
                                                    ToastUtil.showToast(UserBuyActivity.this, "订单已关闭，请重新下单");
                                                }else{
                                                    Intent intent = new Intent(UserBuyActivity.this, UserBuyDetailActivity.class);
                                                    intent.putExtra("data", orders.get(position));
                                                    startActivity(intent);
                                                }
                                            }

                                            @Override
                                            public void onPayClick(View v, int position) {

                                                // Pay is acted on only for status-0 orders that have
                                                // not reached warningTime. Other statuses do
                                                // nothing.
                                                if (orders.get(position).getOrderStatus() == 0) {
                                                    if(System.currentTimeMillis() >= orders.get(position).getWarningTime()){
                                                        ToastUtil.showToast(UserBuyActivity.this, "订单已关闭，请重新下单");
                                                    }else{
                                                        Intent mIntent = new Intent(UserBuyActivity.this, SelectPayActivity.class);
                                                        // The payment screen gets the deadline, the order id
                                                        // as a string, the total and the match title.
                                                        mIntent.putExtra("time", orders.get(position).getWarningTime());
                                                        mIntent.putExtra("orderNo", orders.get(position).getId() + "");
                                                        mIntent.putExtra("paymoney", orders.get(position).getTotalPrice());
                                                        mIntent.putExtra("matchtitle", orders.get(position).getMatchTitle());
                                                        startActivity(mIntent);
                                                    }
                                                }
                                            }

                                            @Override
                                            public void onCancelPayClick(View v, int position) {
                                                // Cancelling follows the same rules as paying: it is
                                                // possible only for unpaid orders whose warningTime
                                                // has not passed.
                                                if (orders.get(position).getOrderStatus() == 0){
                                                    if(System.currentTimeMillis() >= orders.get(position).getWarningTime()){
                                                        ToastUtil.showToast(UserBuyActivity.this, "订单已关闭，请重新下单");
                                                    }else{
                                                        // A confirmation dialog with the cancel-order
                                                        // buttons; the request is sent only from its confirm
                                                        // path.
                                                        new CommomDialog(UserBuyActivity.this, R.style.Dialog,
                                                                "您若取消当前订单，创建的队伍/队伍申请将同时被取消，请确认是否取消？", new CommomDialog.DialogClickListener() {
                                                            @Override
                                                            public void onClick(Dialog dialog, boolean confirm) {

                                                                // The cancel request is sent by the confirm button,
                                                                // "取消支付"; "我再想想" just dismisses the dialog.
                                                                if (!confirm) {
                                                                    dialog.dismiss();
                                                                }else{
                                                                    // Verification type 2 is used for the cancel
                                                                    // request, unlike type 1 for listing.
                                                                    orderService.getCommonString(userId, 2, saltIndex, initialSecret).enqueue(new Callback<CheckVerificatonBean>() {
                                                                        @Override
                                                                        public void onResponse(Call<CheckVerificatonBean> call, Response<CheckVerificatonBean> response) {
                                                                            CheckVerificatonBean bean = response.body();

                                                                            if (bean != null && bean.isSuccess()) {

                                                                                // These locals shadow the fields, so the token and
                                                                                // secret used for listing are left untouched.
                                                                                String verificationToken = bean.getResult();

                                                                                String secret = EncryptUtils.encrypt(userId + verificationToken + MainActivity.hashTable[saltIndex]);

                                                                                // position is captured when the button is pressed.
                                                                                // If the list was replaced before this callback
                                                                                // runs, orders.get(position) reads the new list.
                                                                                orderService.cancelTeamOrder(userId, orders.get(position).getId(), saltIndex, secret).enqueue(new Callback<RequestFailBean>() {
                                                                                    @Override
                                                                                    public void onResponse(Call<RequestFailBean> call, Response<RequestFailBean> response) {
                                                                                        RequestFailBean bean = response.body();

                                                                                        if (bean != null && bean.isSuccess()) {
                                                                                            // Cancelling from the awaiting-payment tab moves to
                                                                                            // the after-sale tab and reloads, because the
                                                                                            // cancelled order no longer belongs in the awaiting
                                                                                            // list.
                                                                                            if(orderStatus.equals("0")){
                                                                                                //要取消的是待付款订单，此时需要切换到售后界面，然后刷新列表
                                                                                                all.setTextColor(getResources().getColor(R.color.subheadColor));
                                                                                                income.setTextColor(getResources().getColor(R.color.subheadColor));
                                                                                                paying.setTextColor(getResources().getColor(R.color.subheadColor));
                                                                                                after_sale.setTextColor(getResources().getColor(R.color.titleColor));
                                                                                                allPaint.setFakeBoldText(false);
                                                                                                incomePaint.setFakeBoldText(false);
                                                                                                payingPaint.setFakeBoldText(false);
                                                                                                afterSalePaint.setFakeBoldText(true);
                                                                                                all_line.setVisibility(View.INVISIBLE);
                                                                                                income_line.setVisibility(View.INVISIBLE);
                                                                                                paying_line.setVisibility(View.INVISIBLE);
                                                                                                after_sale_line.setVisibility(View.VISIBLE);

                                                                                                // Reset before switching the filter to "2", so the
                                                                                                // after-sale list starts from page one.
                                                                                                pageNo = 1;
                                                                                                orderStatus = "2";
                                                                                                loadOrders();
                                                                                            }else{
                                                                                                // On any other tab the order stays listed, so its
                                                                                                // status is changed locally to 2 and the row is
                                                                                                // redrawn without a reload.
                                                                                                orders.get(position).setOrderStatus(2);
                                                                                                if(orderAdapter!=null)
                                                                                                    orderAdapter.notifyDataSetChanged();
                                                                                            }

                                                                                        }
                                                                                    }

                                                                                    @Override
                                                                                    public void onFailure(Call<RequestFailBean> call, Throwable t) {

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
                                                        }).setPositiveButton("取消支付").setNegativeButton("我再想想").setTitleText("确认取消当前订单？").show();
                                                    }
                                                }
                                            }
                                        });

                                        // Attached only on this success path; earlier adapters are
                                        // replaced here.
                                        recyclerview.setAdapter(orderAdapter);
                                    } else {
                                        // The server returned success with no list: the shown rows
                                        // are removed. The old adapter still holds this list
                                        // object, so notifying it refreshes the view.
                                        if (UserBuyActivity.this.orders != null)
                                            UserBuyActivity.this.orders.clear();
                                        if (orderAdapter != null)
                                            orderAdapter.notifyDataSetChanged();
                                    }

                                }else{
                                    // An unsuccessful or empty response also clears the list, so a
                                    // tab switch never leaves the previous tab's orders on screen.
                                    if (UserBuyActivity.this.orders != null)
                                        UserBuyActivity.this.orders.clear();
                                    if (orderAdapter != null)
                                        orderAdapter.notifyDataSetChanged();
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

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        if("pay".equals(sourceType)){
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("type", "userbuy");
            startActivity(intent);
        }

        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                if("pay".equals(sourceType)){
                    Intent intent = new Intent(this, MainActivity.class);
                    intent.putExtra("type", "userbuy");
                    startActivity(intent);
                }

                finish();
                break;
            case R.id.rl_all:
                all.setTextColor(getResources().getColor(R.color.titleColor));
                income.setTextColor(getResources().getColor(R.color.subheadColor));
                paying.setTextColor(getResources().getColor(R.color.subheadColor));
                after_sale.setTextColor(getResources().getColor(R.color.subheadColor));
                allPaint.setFakeBoldText(true);
                incomePaint.setFakeBoldText(false);
                payingPaint.setFakeBoldText(false);
                afterSalePaint.setFakeBoldText(false);
                all_line.setVisibility(View.VISIBLE);
                income_line.setVisibility(View.INVISIBLE);
                paying_line.setVisibility(View.INVISIBLE);
                after_sale_line.setVisibility(View.INVISIBLE);

                // Example: tapping "all" while orderStatus is "" only restyles the tab. Tapping it
                // while orderStatus is "1" resets pageNo, clears the filter and reloads.
                if(!TextUtils.isEmpty(orderStatus)){
                    pageNo = 1;
                    orderStatus = "";
                    loadOrders();
                }
                break;
            case R.id.rl_income:
                all.setTextColor(getResources().getColor(R.color.subheadColor));
                income.setTextColor(getResources().getColor(R.color.titleColor));
                paying.setTextColor(getResources().getColor(R.color.subheadColor));
                after_sale.setTextColor(getResources().getColor(R.color.subheadColor));
                allPaint.setFakeBoldText(false);
                incomePaint.setFakeBoldText(true);
                payingPaint.setFakeBoldText(false);
                afterSalePaint.setFakeBoldText(false);
                all_line.setVisibility(View.INVISIBLE);
                income_line.setVisibility(View.VISIBLE);
                paying_line.setVisibility(View.INVISIBLE);
                after_sale_line.setVisibility(View.INVISIBLE);

                // Reloads only when the filter was not already "1", so tapping the current tab
                // makes no request.
                if(!"1".equals(orderStatus)){
                    pageNo = 1;
                    orderStatus = "1";
                    loadOrders();
                }
                break;
            case R.id.rl_paying:
                all.setTextColor(getResources().getColor(R.color.subheadColor));
                income.setTextColor(getResources().getColor(R.color.subheadColor));
                paying.setTextColor(getResources().getColor(R.color.titleColor));
                after_sale.setTextColor(getResources().getColor(R.color.subheadColor));
                allPaint.setFakeBoldText(false);
                incomePaint.setFakeBoldText(false);
                payingPaint.setFakeBoldText(true);
                afterSalePaint.setFakeBoldText(false);
                all_line.setVisibility(View.INVISIBLE);
                income_line.setVisibility(View.INVISIBLE);
                paying_line.setVisibility(View.VISIBLE);
                after_sale_line.setVisibility(View.INVISIBLE);

                // Switches to the unpaid filter "0" and reloads page one, unless it is already
                // selected.
                if(!"0".equals(orderStatus)){
                    pageNo = 1;
                    orderStatus = "0";
                    loadOrders();
                }
                break;
            case R.id.rl_after_sale:
                all.setTextColor(getResources().getColor(R.color.subheadColor));
                income.setTextColor(getResources().getColor(R.color.subheadColor));
                paying.setTextColor(getResources().getColor(R.color.subheadColor));
                after_sale.setTextColor(getResources().getColor(R.color.titleColor));
                allPaint.setFakeBoldText(false);
                incomePaint.setFakeBoldText(false);
                payingPaint.setFakeBoldText(false);
                afterSalePaint.setFakeBoldText(true);
                all_line.setVisibility(View.INVISIBLE);
                income_line.setVisibility(View.INVISIBLE);
                paying_line.setVisibility(View.INVISIBLE);
                after_sale_line.setVisibility(View.VISIBLE);

                // Switches to the after-sale filter "2", the same filter used after cancelling an
                // unpaid order, and reloads page one unless it is already selected.
                if(!"2".equals(orderStatus)){
                    pageNo = 1;
                    orderStatus = "2";
                    loadOrders();
                }
                break;
        }
    }
}
