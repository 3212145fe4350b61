/*
 * Lets the user pick WeChat Pay or Alipay for one order and carries the payment through. initData
 * reads the order from the intent, and the pay button calls requestPayment, whose payByApp answer
 * goes to payByWechat or payByAlipay. WeChat answers outside this screen, so a flag set in
 * payByWechat makes onResume call confirmPayment when the user comes back. An Alipay status of
 * "9000" goes to confirmPayment directly from its callback. The pay button stays disabled from the
 * tap until a failure path re-enables it or success closes the screen.
 */
package com.valletix.sports.pay;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.valletix.sports.Constants;
import com.valletix.sports.R;
import com.valletix.sports.activity.MainActivity;
import com.valletix.sports.activity.UserBuyActivity;
import com.valletix.sports.api.ApiService;
import com.valletix.sports.base.BaseActivity;
import com.valletix.sports.bean.RequestBean;
import com.valletix.sports.bean.WXPayBean;
import com.valletix.sports.utils.EncryptUtils;
import com.valletix.sports.utils.ErrorCodeMapper;
import com.valletix.sports.utils.PreferenceUtils;
import com.valletix.sports.utils.RetrofitProvider;
import com.valletix.sports.utils.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 选择支付方式并支付订单（确认报名订单、我的订单、订单详情打开）。
 * 传入 time（付款截止时间）、orderNo（订单id）、paymoney（金额）、matchtitle（赛事名称），确认报名订单还传 teamType（1 团队 2 个人）。
 * payByApp 取得支付参数后交给微信或支付宝，支付应用答复后由 queryOrderPayment 向服务器确认；
 * 支付成功打开我的订单（type=pay，返回时回到首页的"我的"）并关闭本页，未支付则留在本页可重新支付。
 */
public class SelectPayActivity extends BaseActivity implements View.OnClickListener {
    /**
     * These values are sent as the type argument of payByApp and kept in payType.
     */
    private static final int PAY_TYPE_WECHAT = 1;//微信
    private static final int PAY_TYPE_ALIPAY = 2;//支付宝

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.txt_bar_title)
    TextView txt_bar_title;
    @BindView(R.id.match_title)
    TextView match_title;
    @BindView(R.id.pay_money)
    TextView pay_money;
    @BindView(R.id.pay_deadline)
    TextView pay_deadline;
    @BindView(R.id.pay_wechat)
    TextView pay_wechat;
    @BindView(R.id.pay_alipay)
    TextView pay_alipay;
    @BindView(R.id.pay_status)
    TextView pay_status;
    @BindView(R.id.pay_now)
    Button pay_now;

    /**
     * Epoch milliseconds from the "time" extra. A value of 0 (extra absent) means no deadline: the
     * deadline line is hidden and the expiry check in onClick is skipped.
     */
    private long deadline;
    private String orderNo;
    private double payMoney;
    private String matchTitle;
    private int teamType;
    /**
     * Starts at WeChat, matching the selectPayType call in initData.
     */
    private int payType = PAY_TYPE_WECHAT;
    private String userId;
    /**
     * Chosen once per screen. confirmPayment sends it together with a secret built from the
     * hashTable entry at this same index.
     */
    private int randomIndex;
    private ApiService api;
    /**
     * Set once the order went to WeChat; the answer is asked from the server when the user is back.
     */
    private boolean waitingForWechat = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_pay;
    }

    @Override
    protected View getImmersionView() {
        return toolbar;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        deadline = intent.getLongExtra("time", 0);
        orderNo = intent.getStringExtra("orderNo");
        payMoney = intent.getDoubleExtra("paymoney", 0);
        matchTitle = intent.getStringExtra("matchtitle");
        teamType = intent.getIntExtra("teamType", 0);

        // Falls back to "-1" when no user id is stored, and confirmPayment still sends that value.
        userId = PreferenceUtils.getString(this, "userId", "-1");
        // nextInt(length) returns 0 to length−1, for example 0–9 for a table of 10 entries, so the
        // index is always in range; an empty table would throw here.
        randomIndex = new Random().nextInt(MainActivity.hashTable.length);
        api = RetrofitProvider.getRetrofit().create(ApiService.class);

        txt_bar_title.setText(getResources().getString(R.string.screens_select_pay));
        // A null title becomes empty so the suffix can still be appended. A teamType of 0 (extra
        // absent) adds no suffix.
        String title = matchTitle == null ? "" : matchTitle;
        if (teamType == 1) {
            title += "（团队报名）";
        } else if (teamType == 2) {
            title += "（个人报名）";
        }
        match_title.setText(title);
        // Concatenating a double prints its Java form, so 50 shows as "￥50.0" and 12.5 as "￥12.5".
        pay_money.setText("￥" + payMoney);
        if (deadline > 0) {
            // Formatted in the device's default time zone.
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            pay_deadline.setText("请在" + df.format(deadline) + "前完成支付");
        } else {
            pay_deadline.setVisibility(View.GONE);
        }
        pay_status.setVisibility(View.GONE);
        // Draws the initial check icons. Setting payType alone would leave both icons unset.
        selectPayType(PAY_TYPE_WECHAT);

        rl_back.setOnClickListener(this);
        pay_wechat.setOnClickListener(this);
        pay_alipay.setOnClickListener(this);
        pay_now.setOnClickListener(this);
    }

    private void selectPayType(int type) {
        payType = type;
        // Sets only the right-hand drawable of each option; exactly one of the two shows the
        // selected icon.
        pay_wechat.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                type == PAY_TYPE_WECHAT ? R.drawable.pay_method_selected : R.drawable.pay_method_unselected, 0);
        pay_alipay.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                type == PAY_TYPE_ALIPAY ? R.drawable.pay_method_selected : R.drawable.pay_method_unselected, 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.pay_wechat:
                selectPayType(PAY_TYPE_WECHAT);
                break;
            case R.id.pay_alipay:
                selectPayType(PAY_TYPE_ALIPAY);
                break;
            case R.id.pay_now:
                // Checked against the device clock at tap time, so a deadline already passed stops
                // the request before any network call.
                if (deadline > 0 && System.currentTimeMillis() > deadline) {
                    ToastUtil.showToast(this, "订单已关闭，请重新下单");
                    return;
                }
                // With no order number the tap is dropped silently and the button stays enabled.
                if (TextUtils.isEmpty(orderNo)) {
                    return;
                }
                // Disabled before the request so a second tap cannot start a second payment. Every
                // failure path below re-enables it.
                pay_now.setEnabled(false);
                requestPayment();
                break;
        }
    }

    /**
     * Asks the server for the payment parameters of the chosen app and hands them over.
     */
    private void requestPayment() {
        // Captured now, so changing the selection while the request is pending does not change
        // which app receives the answer.
        final int type = payType;
        api.payByApp(orderNo, type).enqueue(new Callback<WXPayBean>() {
            @Override
            public void onResponse(Call<WXPayBean> call, Response<WXPayBean> response) {
                WXPayBean body = response.body();
                // A finishing screen gets no UI changes, and the answer is dropped.
                if (isFinishing()) {
                    return;
                }
                // Only a successful answer with a result starts a payment app. Retrofit gives a
                // null body for a non-2xx reply, which falls into the else branch.
                if (body != null && body.isSuccess() && body.getResult() != null) {
                    if (type == PAY_TYPE_WECHAT) {
                        payByWechat(body.getResult());
                    } else {
                        payByAlipay(body.getResult().getOrderInfo());
                    }
                } else {
                    pay_now.setEnabled(true);
                    if (body != null && !TextUtils.isEmpty(body.getMessage())) {
                        // A server message is handed to ErrorCodeMapper instead of being shown
                        // directly; the generic text is used only when the message is missing.
                        ErrorCodeMapper.handleErrorCode(SelectPayActivity.this, body.getMessage());
                    } else {
                        showOutcome(false, "支付失败，请重试");
                    }
                }
            }

            @Override
            public void onFailure(Call<WXPayBean> call, Throwable t) {
                // Network errors re-enable the button so the user can try again.
                if (!isFinishing()) {
                    pay_now.setEnabled(true);
                    showOutcome(false, "支付失败，请重试");
                }
            }
        });
    }

    /**
     * WeChat answers in its own screen, so the order is checked with the server on return
     * (onResume) when WeChat took the request.
     */
    private void payByWechat(WXPayBean.ResultBean result) {
        // The API object always uses the configured app id, and registerApp runs before each
        // sendReq.
        IWXAPI wxApi = WXAPIFactory.createWXAPI(this, Constants.weixinAppId);
        wxApi.registerApp(Constants.weixinAppId);
        PayReq req = new PayReq();
        // The server's appid is used when present; the configured id is used only when it is null
        // or empty.
        req.appId = TextUtils.isEmpty(result.getAppid()) ? Constants.weixinAppId : result.getAppid();
        req.partnerId = result.getPartnerid();
        req.prepayId = result.getPrepayid();
        req.packageValue = result.getPackageValue();
        req.nonceStr = result.getNoncestr();
        req.timeStamp = result.getTimestamp();
        req.sign = result.getSign();
        // A true result only means WeChat accepted the request, not that anything was paid, so the
        // check is deferred to onResume. A false result means WeChat could not be started, and the
        // user may retry at once.
        if (wxApi.sendReq(req)) {
            waitingForWechat = true;
        } else {
            pay_now.setEnabled(true);
            showOutcome(false, "支付未完成");
        }
    }

    /**
     * PayTask blocks until Alipay answers, so it runs off the main thread. "9000" is paid (then
     * confirmed by the server), "6001" cancelled.
     */
    private void payByAlipay(final String orderInfo) {
        // An empty order string reports failure without opening Alipay.
        if (TextUtils.isEmpty(orderInfo)) {
            pay_now.setEnabled(true);
            showOutcome(false, "支付失败，请重试");
            return;
        }
        // fromCallable runs payV2 on an io thread and delivers the map on the main thread.
        // bindToLifecycle ties the subscription to this screen's lifecycle.
        Observable.fromCallable(new Callable<Map<String, String>>() {
            @Override
            public Map<String, String> call() {
                // The true argument asks Alipay to show its own loading view while the call
                // blocks.
                return new PayTask(SelectPayActivity.this).payV2(orderInfo, true);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Map<String, String>>bindToLifecycle())
                .subscribe(new Consumer<Map<String, String>>() {
                    @Override
                    public void accept(Map<String, String> answer) {
                        // A null map or a missing key gives a null status, which ends up as
                        // "支付未完成".
                        String status = answer == null ? null : answer.get("resultStatus");
                        // "9000" still goes through the server check before success is shown.
                        // "6001" shows as cancelled, and any other code as not completed.
                        if ("9000".equals(status)) {
                            confirmPayment();
                        } else {
                            pay_now.setEnabled(true);
                            showOutcome(false, "6001".equals(status) ? "支付已取消" : "支付未完成");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // An exception from PayTask ends like an unfinished payment and re-enables
                        // the button.
                        pay_now.setEnabled(true);
                        showOutcome(false, "支付未完成");
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before the query, so each WeChat hand-off leads to exactly one
        // check, and later returns to this screen do not query again.
        if (waitingForWechat) {
            waitingForWechat = false;
            confirmPayment();
        }
    }

    /**
     * The server has the last word on whether the order is paid.
     */
    private void confirmPayment() {
        // index and secret belong together: secret encrypts userId joined with hashTable[index].
        // For example, index 3 pairs with hashTable[3].
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("orderId", orderNo);
        params.put("index", String.valueOf(randomIndex));
        params.put("secret", EncryptUtils.encrypt(userId + MainActivity.hashTable[randomIndex]));
        api.queryOrderPayment(params).enqueue(new Callback<RequestBean>() {
            @Override
            public void onResponse(Call<RequestBean> call, Response<RequestBean> response) {
                RequestBean body = response.body();
                if (isFinishing()) {
                    return;
                }
                // Only a successful server answer counts as paid. A null body or success=false
                // keeps the user on this screen to pay again.
                if (body != null && body.isSuccess()) {
                    showOutcome(true, "支付成功");
                    // 支付成功，打开我的订单；返回时 UserBuyActivity 再回到首页"我的"
                    Intent intent = new Intent(SelectPayActivity.this, UserBuyActivity.class);
                    intent.putExtra("type", "pay");
                    // If an order list already sits in the back stack, CLEAR_TOP clears the
                    // screens above it rather than stacking a second list.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    // Closing this screen keeps the user from reaching the pay button for the same
                    // order by going back.
                    finish();
                } else {
                    pay_now.setEnabled(true);
                    showOutcome(false, "支付未完成");
                }
            }

            @Override
            public void onFailure(Call<RequestBean> call, Throwable t) {
                if (!isFinishing()) {
                    pay_now.setEnabled(true);
                    // A failed query does not mean the order is unpaid, so the text points the
                    // user to the order list instead of reporting failure.
                    showOutcome(false, "支付结果查询失败，请稍后在我的订单中查看");
                }
            }
        });
    }

    /**
     * Shows the result both on the page and as a toast. The text uses the theme colour when paid
     * and the subhead colour otherwise.
     */
    private void showOutcome(boolean paid, String text) {
        pay_status.setVisibility(View.VISIBLE);
        pay_status.setText(text);
        pay_status.setTextColor(getResources().getColor(paid ? R.color.theme_color : R.color.subheadColor));
        ToastUtil.showToast(this, text);
    }
}
