/*
 * Shows the details of one purchase order, passed in through the intent under the key "data", and
 * offers actions on it. initData reads the order and the stored user id, computes a signature
 * value, fills the screen through showOrderInfo and then makes the activity the click listener of
 * four views. showOrderInfo chooses which sections are visible from the order status. onClick
 * dispatches by view id to open the invoice screen, copy the order number, close the screen or go
 * on to payment. The order field is set once in initData and is read by both of the other methods.
 */
package com.valletix.sports.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.valletix.sports.R;
import com.valletix.sports.api.ApiUrls;
import com.valletix.sports.base.BaseActivity;
import com.valletix.sports.bean.UserSellBean;
import com.valletix.sports.pay.SelectPayActivity;
import com.valletix.sports.utils.EncryptUtils;
import com.valletix.sports.utils.GlideLoader;
import com.valletix.sports.utils.PreferenceUtils;
import com.valletix.sports.utils.ToastUtil;
import com.valletix.sports.view.RushBuyCountDownTimerView;

import java.util.Random;

public class UserBuyDetailActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;

    @BindView(R.id.txt_bar_title)
    TextView activity_title;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.image_view)
    ImageView image_view;

    @BindView(R.id.competition_name)
    TextView competition_name;

    @BindView(R.id.price_text)
    TextView price_text;

    @BindView(R.id.buy_num)
    TextView buy_num;

    @BindView(R.id.order_status)
    TextView order_status;

    @BindView(R.id.timer)
    RushBuyCountDownTimerView timer;

    @BindView(R.id.leader_pay)
    TextView leader_pay;

    @BindView(R.id.order_no)
    TextView order_no;

    @BindView(R.id.copy_order_no)
    TextView copy_order_no;

    @BindView(R.id.create_time)
    TextView create_time;

    @BindView(R.id.pay_time)
    TextView pay_time;

    @BindView(R.id.pay_method)
    TextView pay_method;

    @BindView(R.id.invoice)
    TextView invoice;

    @BindView(R.id.rl_bottom)
    RelativeLayout rl_bottom;

    @BindView(R.id.bottom_line)
    View bottom_line;

    @BindView(R.id.rl_pay_detail)
    RelativeLayout rl_pay_detail;

    @BindView(R.id.total_num)
    TextView total_num;

    @BindView(R.id.pay_num)
    TextView pay_num;

    @BindView(R.id.buy_now)
    TextView buy_now;

    @BindView(R.id.top_total_num)
    TextView top_total_num;

    @BindView(R.id.top_pay_num)
    TextView top_pay_num;

    @BindView(R.id.ll_timer)
    LinearLayout ll_timer;

    /**
     * This is filled from the intent extra and is null if the extra is absent; in that case
     * showOrderInfo leaves every view as the layout defines it.
     */
    private UserSellBean.ResultBean order;
    private String userId; //当前用户的id

    /**
     * This is a random index into MainActivity.hashTable. The chosen entry is appended to the user
     * id and passed through EncryptUtils.encrypt to build signature, so a new index is drawn each
     * time the screen is set up.
     */
    private int pickIndex;
    private String signature;

    @Override
    protected void initData() {
        order = (UserSellBean.ResultBean) getIntent().getSerializableExtra("data");
        activity_title.setText("");
        // Falls back to "-1" when no user id has been stored.
        userId = PreferenceUtils.getString(this, "userId", "-1");
        pickIndex = new Random().nextInt(MainActivity.hashTable.length);
        signature = EncryptUtils.encrypt(userId + MainActivity.hashTable[pickIndex]);
        showOrderInfo();

        rl_back.setOnClickListener(this);
        copy_order_no.setOnClickListener(this);
        buy_now.setOnClickListener(this);
        invoice.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_buy_detail;
    }

    @Override
    protected View getImmersionView() {
        return toolbar;
    }

    private void showOrderInfo() {
        if (order != null) {
            GlideLoader.loadRoundedWithErrorFromString(this, ApiUrls.imageBaseUrl + order.getMatchImgurl(), image_view, 3, R.drawable.bg_place_holder);
            competition_name.setText(order.getMatchTitle());
            price_text.setText(order.getUnitPrice() + "");
            buy_num.setText(order.getNumbers() + "");
            top_total_num.setText(order.getNumbers() + "");
            top_pay_num.setText(order.getTotalPrice() + "");
            // Status 0 shows the countdown and the rl_pay_detail block with its totals. Status 1
            // shows the payment time and method, and status 2 puts the cancel time into pay_time
            // and hides the bottom area. Any other status leaves these views in their layout
            // state.
            if (order.getOrderStatus() == 0) {
                order_status.setText("");
                ll_timer.setVisibility(View.VISIBLE);
                long warningTime = order.getWarningTime();
                if (warningTime > System.currentTimeMillis()) {
                    // warningTime and the clock are both in milliseconds, and the difference is
                    // divided by 1000 because the timer takes seconds. For example, a deadline
                    // 90,500 ms ahead gives 90, with the remainder dropped.
                    long timeRemain = (warningTime - System.currentTimeMillis()) / 1000;
                    timer.setTime(timeRemain);
                    timer.start();
                } else {
                    // A deadline that has already passed still starts the timer, from zero.
                    timer.setTime(0);
                    timer.start();
                }

                pay_time.setVisibility(View.GONE);
                pay_method.setVisibility(View.GONE);
                rl_pay_detail.setVisibility(View.VISIBLE);
                invoice.setVisibility(View.GONE);
                total_num.setText(order.getNumbers() + "");
                pay_num.setText(order.getTotalPrice() + "");
            } else if (order.getOrderStatus() == 1) {
                order_status.setText("");
                pay_time.setText(order.getPayTime() + "");
                // Pay type 1 selects the first payment-method label; every other value, including
                // unknown ones, gets the second.
                if (order.getPayType() == 1) {
                    pay_method.setText("支付方式：微信");
                } else {
                    pay_method.setText("支付方式：支付宝");
                }
                rl_pay_detail.setVisibility(View.GONE);
                bottom_line.setVisibility(View.GONE);
            } else if (order.getOrderStatus() == 2) {
                order_status.setText("");
                pay_time.setText(order.getCancletime() + "");
                pay_method.setVisibility(View.GONE);
                rl_bottom.setVisibility(View.GONE);
                bottom_line.setVisibility(View.GONE);
            }

            // Charge type 1 labels the order as paid by the team leader for everyone; any other
            // value labels it as paid by each member.
            if (order.getChargeType() == 1) {
                leader_pay.setText("队长统一交费");
            } else {
                leader_pay.setText("队员自行交费");
            }
            order_no.setText(order.getOrderNo() + "");

            create_time.setText(order.getInserttime() + "");
            if (order.getInvoice() != null) {
                invoice.setText("");
            } else {
                invoice.setText("");
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.invoice:
                // The invoice screen opens in "check" mode with the existing invoice when there is
                // one, and otherwise in the other mode. Both cases also pass the order id and the
                // total price.
                Intent intent = new Intent(this, InvoiceActivity.class);
                if (order.getInvoice() != null) {
                    intent.putExtra("from", "check");
                    intent.putExtra("data", order.getInvoice());
                } else {
                    intent.putExtra("from", "invoice`");
                }

                intent.putExtra("orderId", order.getId());
                intent.putExtra("payPrice", order.getTotalPrice());
                startActivity(intent);
                break;
            case R.id.copy_order_no:
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
// 将文本内容放到系统剪贴板里。
                cm.setText(order.getOrderNo());
                ToastUtil.showToast(this, "", Toast.LENGTH_SHORT);
                break;
            case R.id.rl_back:
                finish();
                break;
            case R.id.buy_now:
                // Payment is refused once the clock passes warningTime, the same deadline the
                // countdown runs to, and a toast says the order is closed. Otherwise the payment
                // screen receives the deadline, the order id as a string under "orderNo", the
                // total price and the match title.
                if (System.currentTimeMillis() > order.getWarningTime()) {
                    ToastUtil.showToast(this, "订单已关闭，请重新下单");
                } else {
                    intent = new Intent(this, SelectPayActivity.class);
                    intent.putExtra("time", order.getWarningTime());
                    intent.putExtra("orderNo", order.getId() + "");
                    intent.putExtra("paymoney", order.getTotalPrice());
                    intent.putExtra("matchtitle", order.getMatchTitle());
                    startActivity(intent);
                }
                break;
        }
    }
}
