/*
 * An Android screen that either collects invoice details for one paid order and submits them, or,
 * when started with the extra "from" set to "check", shows a stored invoice read-only. initData
 * reads the order id and price from the intent and picks a random hashTable index and secret that
 * every later request reuses. Pressing confirm copies the trimmed inputs into instance fields,
 * validates them and opens a full-screen confirmation popup. The popup's confirm button runs
 * submitInvoice, which chains two Retrofit calls: the first fetches a value used to build a token,
 * and the second posts the invoice fields.
 */
package com.valletix.sports.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valletix.sports.R;
import com.valletix.sports.api.ApiService;
import com.valletix.sports.base.BaseActivity;
import com.valletix.sports.bean.CheckVerificatonBean;
import com.valletix.sports.bean.RequestFailBean;
import com.valletix.sports.bean.UserSellBean;
import com.valletix.sports.utils.EncryptUtils;
import com.valletix.sports.utils.PreferenceUtils;
import com.valletix.sports.utils.RegexUtils;
import com.valletix.sports.utils.RetrofitProvider;
import com.valletix.sports.utils.ToastUtil;

import java.util.HashMap;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Description:发票填写
 */
public class InvoiceActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.txt_bar_title)
    TextView txt_bar_title;
    @BindView(R.id.ll_root)
    LinearLayout ll_root;
    @BindView(R.id.ll_company)
    LinearLayout ll_company;
    @BindView(R.id.cb_company)
    ImageView cb_company;
    @BindView(R.id.ll_cb_personal)
    LinearLayout ll_cb_personal;
    @BindView(R.id.cb_personal)
    ImageView cb_personal;
    @BindView(R.id.et_invoice_title)
    EditText et_invoice_title;
    @BindView(R.id.ll_registration_number)
    LinearLayout ll_registration_number;
    @BindView(R.id.et_registration_number)
    EditText et_registration_number;
    @BindView(R.id.registration_number_line)
    View registration_number_line;
    @BindView(R.id.et_remark)
    EditText et_remark;
    @BindView(R.id.ll_remark)
    LinearLayout ll_remark;
    @BindView(R.id.remark_line)
    View remark_line;
    @BindView(R.id.et_address)
    EditText et_address;
    @BindView(R.id.ll_address)
    LinearLayout ll_address;
    @BindView(R.id.address_line)
    View address_line;
    @BindView(R.id.et_bank_number)
    EditText et_bank_number;
    @BindView(R.id.ll_bank)
    LinearLayout ll_bank;
    @BindView(R.id.bank_line)
    View bank_line;
    @BindView(R.id.et_money)
    TextView et_money;
    @BindView(R.id.et_email)
    EditText et_email;
    @BindView(R.id.ll_email)
    LinearLayout ll_email;
    @BindView(R.id.email_line)
    View email_line;
    @BindView(R.id.et_consign_address)
    EditText et_consign_address;
    @BindView(R.id.et_contact_phone)
    EditText et_contact_phone;
    @BindView(R.id.et_consignee)
    EditText et_consignee;
    @BindView(R.id.confirm)
    TextView confirm;
    @BindView(R.id.tv_receive)
    TextView tv_receive;
    @BindView(R.id.tv_invoice_title)
    TextView tv_invoice_title;
    @BindView(R.id.tv_invoice_type)
    TextView tv_invoice_type;
    @BindView(R.id.ll_invoice_type)
    LinearLayout ll_invoice_type;
    @BindView(R.id.tv_registration_number)
    TextView tv_registration_number;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.tv_adress)
    TextView tv_adress;
    @BindView(R.id.tv_bank)
    TextView tv_bank;
    @BindView(R.id.tv_remark)
    TextView tv_remark;
    @BindView(R.id.tv_email)
    TextView tv_email;
    @BindView(R.id.tv_consign_address)
    TextView tv_consign_address;
    @BindView(R.id.tv_contact_phone)
    TextView tv_contact_phone;
    @BindView(R.id.tv_consignee)
    TextView tv_consignee;
    @BindView(R.id.toolbar_line)
    View toolbar_line;
    @BindView(R.id.confirm_title)
    TextView confirm_title;
    @BindView(R.id.tv_invoice_deatail)
    TextView tv_invoice_deatail;
    @BindView(R.id.paper_invoice)
    TextView paper_invoice;

    /**
     * Chosen once per screen in initData; the same index is sent as "index" and selects the
     * hashTable entry in both secret and secretToken, so the two requests stay consistent.
     */
    private int randomIndex;
    private Retrofit retrofit;
    /**
     * Created once in initData; both requests in submitInvoice go through this instance, so
     * initData must have run before any submit.
     */
    private ApiService invoiceApi;
    /**
     * Read from preferences with "-1" as the fallback when nothing is stored, and sent as is in
     * both requests.
     */
    private String userId;
    /**
     * Built from userId and the chosen hashTable entry; only the first request in submitInvoice
     * uses it.
     */
    private String secret;
    /**
     * Intent extra with 0 as the default when absent; sent to the server under the key "orderid".
     */
    int orderId;
    /**
     * Intent extra with 0 as the default; shown in et_money and sent as "price".
     */
    double payPrice;
    //发票类型，1-公司，2-个人
    private int invoiceType = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invoice;
    }

    @Override
    protected void initData() {
        // Pans the window so the focused field stays above the soft keyboard instead of resizing
        // the long form.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        txt_bar_title.setText("填写发票信息");
        retrofit = RetrofitProvider.getRetrofit();
        invoiceApi = retrofit.create(ApiService.class);
        userId = PreferenceUtils.getString(this, "userId", "-1");
        // nextInt(length) returns 0 to length-1, so a ten-entry table gives 0 to 9; an empty table
        // would make nextInt throw.
        randomIndex = new Random().nextInt(MainActivity.hashTable.length);
        secret = EncryptUtils.encrypt(userId + MainActivity.hashTable[randomIndex]);
        orderId = getIntent().getIntExtra("orderId", 0);
        payPrice = getIntent().getDoubleExtra("payPrice", 0);
        // String concatenation uses Double's text form, so a price of 25 shows as "25.0".
        et_money.setText(payPrice + "");
        // Read-only mode; the "data" extra must hold an InvoiceBean, because its getters are
        // called right after the cast.
        if ("check".equals(getIntent().getStringExtra("from"))) {
            invoiceInfo = (UserSellBean.ResultBean.InvoiceBean) getIntent().getSerializableExtra("data");
            txt_bar_title.setText("发票详情");
            tv_invoice_deatail.setVisibility(View.GONE);
            ll_invoice_type.setVisibility(View.GONE);
            paper_invoice.setVisibility(View.VISIBLE);
            et_invoice_title.setText(invoiceInfo.getInvoicePayable());
            // Blocking focus stops the keyboard from opening, so the text cannot be edited in this
            // mode.
            et_invoice_title.setFocusable(false);
            et_registration_number.setText(invoiceInfo.getTaxpayerIdentity());
            et_registration_number.setFocusable(false);
            // Remark, address and bank are optional: each shows its value when present, and
            // otherwise its row is hidden.
            if (!TextUtils.isEmpty(invoiceInfo.getBake())) {
                et_remark.setText(invoiceInfo.getBake());
                et_remark.setFocusable(false);
            } else {
                ll_remark.setVisibility(View.GONE);
                remark_line.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(invoiceInfo.getAddress())) {
                et_address.setText(invoiceInfo.getAddress());
                et_address.setFocusable(false);
            } else {
                ll_address.setVisibility(View.GONE);
                address_line.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(invoiceInfo.getBank())) {
                et_bank_number.setText(invoiceInfo.getBank());
                et_bank_number.setFocusable(false);
            } else {
                ll_bank.setVisibility(View.GONE);
                address_line.setVisibility(View.GONE);
            }
            // The bank separator is hidden only when all three optional values are empty; e.g. a
            // remark alone keeps it visible.
            if (TextUtils.isEmpty(invoiceInfo.getBake()) && TextUtils.isEmpty(invoiceInfo.getAddress()) && TextUtils.isEmpty(invoiceInfo.getBank())) {
                bank_line.setVisibility(View.GONE);
            }

            // Hiding the confirm button removes the only way into the submit path, so this mode
            // never reaches submitInvoice.
            confirm_title.setVisibility(View.GONE);
            ll_email.setVisibility(View.GONE);
            et_consign_address.setText(invoiceInfo.getMailaddress());
            et_consign_address.setFocusable(false);
            et_contact_phone.setText(invoiceInfo.getMailphone());
            et_contact_phone.setFocusable(false);
            et_consignee.setText(invoiceInfo.getReceiver());
            et_consignee.setFocusable(false);
            confirm.setVisibility(View.GONE);
            tv_receive.setVisibility(View.VISIBLE);
            toolbar_line.setVisibility(View.VISIBLE);
            // All labels get subheadColor so the read-only form looks different from the editable
            // one.
            tv_invoice_title.setTextColor(getResources().getColor(R.color.subheadColor));
            tv_invoice_type.setTextColor(getResources().getColor(R.color.subheadColor));
            tv_registration_number.setTextColor(getResources().getColor(R.color.subheadColor));
            tv_remark.setTextColor(getResources().getColor(R.color.subheadColor));
            tv_adress.setTextColor(getResources().getColor(R.color.subheadColor));
            tv_bank.setTextColor(getResources().getColor(R.color.subheadColor));
            tv_money.setTextColor(getResources().getColor(R.color.subheadColor));
            tv_email.setTextColor(getResources().getColor(R.color.subheadColor));
            tv_consign_address.setTextColor(getResources().getColor(R.color.subheadColor));
            tv_contact_phone.setTextColor(getResources().getColor(R.color.subheadColor));
            tv_consignee.setTextColor(getResources().getColor(R.color.subheadColor));
        }
    }

    @Override
    protected View getImmersionView() {
        return toolbar;
    }

    /**
     * ButterKnife routes clicks from these four views here; the view id picks the branch.
     */
    @OnClick({R.id.ll_company, R.id.ll_cb_personal, R.id.rl_back, R.id.confirm})
    void click(View view) {
        switch (view.getId()) {
            // Company mode shows the taxpayer row; any text typed there earlier is kept.
            case R.id.ll_company://公司
                invoiceType = 1;
                cb_company.setImageResource(R.drawable.pay_method_selected);
                cb_personal.setImageResource(R.drawable.pay_method_unselected);
                ll_registration_number.setVisibility(View.VISIBLE);
                registration_number_line.setVisibility(View.VISIBLE);
                break;
            // Personal mode hides the taxpayer row, but the field keeps its text, and that text is
            // still copied into the popup.
            case R.id.ll_cb_personal://个人
                invoiceType = 2;
                cb_personal.setImageResource(R.drawable.pay_method_selected);
                cb_company.setImageResource(R.drawable.pay_method_unselected);
                ll_registration_number.setVisibility(View.GONE);
                registration_number_line.setVisibility(View.GONE);
                break;
            case R.id.rl_back:
                finish();
                break;
            case R.id.confirm:
                // The values are stored in fields because submitInvoice reads them later from its
                // callbacks; the full-screen focusable popup keeps the form from being edited
                // while it is open.
                invoiceTitle = et_invoice_title.getText().toString().trim();
                taxpayerId = et_registration_number.getText().toString().trim();
                remark = et_remark.getText().toString().trim();
                address = et_address.getText().toString().trim();
                bankAccount = et_bank_number.getText().toString().trim();
                email = et_email.getText().toString().trim();
                consignAddress = et_consign_address.getText().toString().trim();
                contactPhone = et_contact_phone.getText().toString().trim();
                consignee = et_consignee.getText().toString().trim();

                // The title pattern is anchored at both ends and allows only ASCII letters, digits
                // and CJK ideographs from U+4E00 to U+9FA5, with at least one character;
                // "Acme2024" passes, while "Acme Ltd." fails on the space and the dot, and an
                // empty title fails.
                boolean matchTitle = RegexUtils.regexFind(titlePattern, invoiceTitle);
                // Only ASCII letters and digits are allowed; the result is computed for both types
                // but enforced only for company invoices.
                boolean matchTaxpayer = RegexUtils.regexFind(taxpayerPattern, taxpayerId);
                if (!matchTitle) {
                    ToastUtil.showToast(this, "请输入正确的抬头信息");
                    return;
                }
                // The title is checked first, so when both values are bad only the title message
                // appears.
                if (!matchTaxpayer && invoiceType == 1) {
                    ToastUtil.showToast(this, "请输入正确的纳税人识别号");
                    return;
                }
                // Beyond the patterns, email, delivery address, phone and consignee must be
                // non-empty; remark, address and bank may be blank, and email and phone get no
                // format check.
                if (invoiceType == 1) {
                    if (matchTitle && matchTaxpayer && !TextUtils.isEmpty(email) && !TextUtils.isEmpty(email)
                            && !TextUtils.isEmpty(consignAddress) && !TextUtils.isEmpty(contactPhone) && !TextUtils.isEmpty(consignee)) {
                        // A new popup view is inflated on each confirm and replaces confirmPopup,
                        // so the listeners below act on the newest popup.
                        final View confirmView = getLayoutInflater().inflate(R.layout.popu_invoice_confirm, null);
                        TextView tv_invoice_title = confirmView.findViewById(R.id.invoice_title);
                        TextView tv_invoice_taxpayer = confirmView.findViewById(R.id.registration_number);
                        TextView tv_consignee_address = confirmView.findViewById(R.id.consignee_address);
                        TextView tv_contact_phone = confirmView.findViewById(R.id.contact_phone);
                        TextView tv_consignee = confirmView.findViewById(R.id.consignee);
                        TextView tv_confirm = confirmView.findViewById(R.id.confirm);
                        View other = confirmView.findViewById(R.id.other_view);
                        tv_invoice_title.setText(invoiceTitle);
                        tv_invoice_taxpayer.setText(taxpayerId);
                        tv_consignee_address.setText(consignAddress);
                        tv_contact_phone.setText(contactPhone);
                        tv_consignee.setText(consignee);
                        // The close button and other_view both dismiss the popup without
                        // submitting.
                        confirmView.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                confirmPopup.dismiss();
                            }
                        });

                        // The popup stays open while the request runs and is closed only after a
                        // successful submit.
                        tv_confirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //提交订发票
                                submitInvoice();

                            }
                        });
                        other.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                confirmPopup.dismiss();
                            }
                        });
                        // MATCH_PARENT on both sides covers the whole screen; the ARGB color has
                        // alpha 0x4D (77 of 255, about 30%), which dims the form behind it.
                        confirmPopup = new PopupWindow(confirmView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        confirmPopup.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#4D000000")));
                        // A focusable popup takes key events, so Back dismisses it before reaching
                        // the activity.
                        confirmPopup.setFocusable(true);
                        confirmPopup.setOutsideTouchable(true);
                        confirmPopup.update();
                        // Anchored to ll_root with no offset, so it appears centered over the
                        // form.
                        confirmPopup.showAtLocation(ll_root, Gravity.CENTER, 0, 0);
                    } else {
                        ToastUtil.showToast(this, "请填写必填信息");
                    }
                } else {
                    // Personal branch: the same checks without the taxpayer requirement.
                    if (matchTitle && !TextUtils.isEmpty(email) && !TextUtils.isEmpty(email)
                            && !TextUtils.isEmpty(consignAddress) && !TextUtils.isEmpty(contactPhone) && !TextUtils.isEmpty(consignee)) {
                        // The same popup built again; a change to the popup layout or its
                        // listeners must be made in both branches.
                        final View confirmView = getLayoutInflater().inflate(R.layout.popu_invoice_confirm, null);
                        TextView tv_invoice_title = confirmView.findViewById(R.id.invoice_title);
                        TextView tv_invoice_taxpayer = confirmView.findViewById(R.id.registration_number);
                        TextView tv_consignee_address = confirmView.findViewById(R.id.consignee_address);
                        TextView tv_contact_phone = confirmView.findViewById(R.id.contact_phone);
                        TextView tv_consignee = confirmView.findViewById(R.id.consignee);
                        TextView tv_confirm = confirmView.findViewById(R.id.confirm);
                        View other = confirmView.findViewById(R.id.other_view);
                        tv_invoice_title.setText(invoiceTitle);
                        tv_invoice_taxpayer.setText(taxpayerId);
                        tv_consignee_address.setText(consignAddress);
                        tv_contact_phone.setText(contactPhone);
                        tv_consignee.setText(consignee);
                        confirmView.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                confirmPopup.dismiss();
                            }
                        });

                        tv_confirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //提交订发票
                                submitInvoice();
                            }
                        });
                        other.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                confirmPopup.dismiss();
                            }
                        });
                        confirmPopup = new PopupWindow(confirmView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        confirmPopup.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#4D000000")));
                        confirmPopup.setFocusable(true);
                        confirmPopup.setOutsideTouchable(true);
                        confirmPopup.update();
                        confirmPopup.showAtLocation(ll_root, Gravity.CENTER, 0, 0);
                    } else {
                        ToastUtil.showToast(this, "请填写必填信息");
                    }
                }
                break;
        }
    }

    private void submitInvoice() {
        // First step: obtains a server value that is needed to build the token for the second
        // request.
        Call<CheckVerificatonBean> call0 = invoiceApi.getCommonString(userId, 1, randomIndex, secret);
        call0.enqueue(new Callback<CheckVerificatonBean>() {
            @Override
            public void onResponse(Call<CheckVerificatonBean> call, Response<CheckVerificatonBean> response) {
                CheckVerificatonBean bean = response.body();
                // The second request is built only when a body is present and reports success.
                if (bean != null && bean.isSuccess()) {
                    result = bean.getResult();
                    // The token combines userId, the server value and the same hashTable entry
                    // used for secret, so it follows the randomIndex chosen in initData.
                    secretToken = EncryptUtils.encrypt(userId + result + MainActivity.hashTable[randomIndex]);
                    // The keys are the server's field names; optional values are left out when
                    // empty, so the server receives no key instead of an empty string.
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("userId", userId);
                    map.put("index", randomIndex);
                    map.put("secret", secretToken);
                    map.put("orderid", orderId);
                    map.put("invoiceType", invoiceType);//发票类型 ：1-公司(必填)
                    map.put("invoicePayable", invoiceTitle);//抬头
                    // taxpayerIdentity is sent only for company invoices, even when the hidden
                    // field still holds text.
                    if (invoiceType == 1) {
                        map.put("taxpayerIdentity", taxpayerId);//纳税人识别号（必填）
                    }
                    if (!TextUtils.isEmpty(remark)) {
                        map.put("bake", remark);//备注
                    }
                    if (!TextUtils.isEmpty(address)) {
                        map.put("address", address);//地址
                    }
                    if (!TextUtils.isEmpty(bankAccount)) {
                        map.put("bank", bankAccount);//银行账号
                    }

                    map.put("price", payPrice);
                    map.put("mail", email);//邮箱
                    map.put("mailaddress", consignAddress);//开票邮寄地址
                    map.put("mailphone", contactPhone);//开票邮寄联系电话
                    map.put("receiver", consignee);//开票邮寄收件人

                    // Retrofit on Android delivers these callbacks on the main thread, which lets
                    // them dismiss the popup and start activities directly.
                    Call<RequestFailBean> invoiceCall = invoiceApi.addInvoice(map);
                    invoiceCall.enqueue(new Callback<RequestFailBean>() {
                        @Override
                        public void onResponse(Call<RequestFailBean> call, Response<RequestFailBean> response) {
                            RequestFailBean bean = response.body();
                            // The screen only moves on to UserBuyActivity when the body is present
                            // and reports success. On any other response or a network failure,
                            // a toast is shown and the confirm popup stays open.
                            if (bean != null && bean.isSuccess()) {
                                confirmPopup.dismiss();
                                startActivity(new Intent(InvoiceActivity.this, UserBuyActivity.class));
                                // Started after UserBuyActivity, so InvoiceSuccessActivity ends up
                                // on top; finish then takes this form off the back stack.
                                startActivity(new Intent(InvoiceActivity.this, InvoiceSuccessActivity.class));
                                finish();
                            } else {
                                ToastUtil.showToast(InvoiceActivity.this, "发票提交失败，请重试");
                            }
                        }

                        @Override
                        public void onFailure(Call<RequestFailBean> call, Throwable t) {
                            // Network or conversion failure of the submit request.
                            ToastUtil.showToast(InvoiceActivity.this, "发票提交失败，请重试");

                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<CheckVerificatonBean> call, Throwable t) {
                // Failure of the first request; no invoice is sent.
                ToastUtil.showToast(InvoiceActivity.this, "网络错误，请重试");

            }
        });
    }

    @Override
    protected void onDestroy() {
        // Dismissing here stops the popup window from staying attached to an activity that has
        // been destroyed.
        super.onDestroy();
        // confirmPopup is null until confirm has opened a popup at least once.
        if (confirmPopup != null) {
            confirmPopup.dismiss();
        }
    }

    /**
     * Filled by the confirm branch of click and read by submitInvoice when it builds the request.
     */
    String invoiceTitle;
    String taxpayerId;
    String remark;
    String address;
    String bankAccount;
    String email;
    String consignAddress;
    String contactPhone;
    String consignee;
    /**
     * Set from the first response and used only to build secretToken.
     */
    private String result;
    private String secretToken;
    private PopupWindow confirmPopup;
    /**
     * The anchors make the whole string match, not just a part of it.
     */
    private String titlePattern = "^[a-zA-Z0-9\u4E00-\u9FA5]+$";
    private String taxpayerPattern = "^[a-zA-Z0-9]+$";
    /**
     * Set only in "check" mode; the form-filling path does not use it.
     */
    UserSellBean.ResultBean.InvoiceBean invoiceInfo;
}
