/*
 * Shows an order confirmation screen built from the CreateTeamBean passed in the launching Intent
 * under "data". It lets the user choose who pays and how many people to pay for, then submits the
 * order. initData fills the views, picks the pay mode and attaches a watcher to the count field.
 * From then on, click and the watcher keep the count and the shown total in step through
 * updatePrice. Each server call first fetches a string from getCommonString, then sends a second
 * request keyed by an encrypted mix of that string. On success submitOrder opens SelectPayActivity
 * with the order number and total.
 */
package com.valletix.sports.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valletix.sports.R;
import com.valletix.sports.api.ApiService;
import com.valletix.sports.api.ApiUrls;
import com.valletix.sports.base.BaseActivity;
import com.valletix.sports.bean.CheckVerificatonBean;
import com.valletix.sports.bean.CreateTeamBean;
import com.valletix.sports.bean.RequestBean;
import com.valletix.sports.bean.RequestBean1;
import com.valletix.sports.pay.SelectPayActivity;
import com.valletix.sports.utils.ArithmeticUtil;
import com.valletix.sports.utils.DebugLog;
import com.valletix.sports.utils.EncryptUtils;
import com.valletix.sports.utils.ErrorCodeMapper;
import com.valletix.sports.utils.GlideLoader;
import com.valletix.sports.utils.PreferenceUtils;
import com.valletix.sports.utils.RetrofitProvider;
import com.google.gson.Gson;

import java.io.File;
import java.util.HashMap;
import java.util.Random;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/***
 * 确认报名订单
 */
public class ConfirmAppLyOrderActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;//工具栏
    @BindView(R.id.image_view)
    ImageView image_view;//图

    @BindView(R.id.txt_bar_title)
    TextView txt_bar_title;//标题
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;//返回键

    @BindView(R.id.competition_name)
    TextView competition_name;//项目名称
    @BindView(R.id.price_text)
    TextView price_text;//价格
    @BindView(R.id.num)
    EditText num;//人数
    @BindView(R.id.buy_num)
    TextView buy_num;//购买人数

    @BindView(R.id.total_num)
    TextView total_num;//总人数
    @BindView(R.id.use_desc)
    TextView use_desc;//说明
    @BindView(R.id.pay_num)
    TextView pay_num;//应付款

    @BindView(R.id.cb_leader)
    ImageView cb_leader;//选中队长
    @BindView(R.id.cb_member)
    ImageView cb_member;//选中队员

    @BindView(R.id.ll_select_num)
    LinearLayout ll_select_num;//选人数的

    @BindView(R.id.buy_now)
    TextView buy_now;//去支付

    @BindView(R.id.ll_pay_member)
    LinearLayout ll_pay_member;//队中支付
    @BindView(R.id.ll_pay_leader)
    LinearLayout ll_pay_leader;//队长支付

    @BindView(R.id.ll_person_progress)
    LinearLayout ll_person_progress;//个人报名的流程图

    @BindView(R.id.ll_create_team_progress)
    LinearLayout ll_create_team_progress;//创建购买队的流程图

    @BindView(R.id.ll_buy_detail)
    LinearLayout ll_buy_detail;//购买详情

    @BindView(R.id.player_name)
    TextView player_name;//购买人

    @BindView(R.id.item_name)
    TextView item_name;//项目名
    @BindView(R.id.team_name)
    TextView team_name;//队伍名字
    @BindView(R.id.ll_team)
    LinearLayout ll_team;//队伍名字

    @BindView(R.id.leader_icon)
    ImageView leader_icon;//是否是队长

    @BindView(R.id.team_line)
    View team_line;//队伍名字的线

    @BindView(R.id.line)
    View line;//说明的线

    /**
     * 1 lets the leader pay for an editable count of people; 2 fixes the count at 1. The value is
     * sent unchanged to addTeamOrderWithItem and also decides whether the watcher clamps the
     * count.
     */
    private int payType = 1;//选中支付类型；1.队长支付 2.队员支付
    /**
     * Last total computed by updatePrice; it is passed on as "paymoney", so it must be refreshed
     * every time num changes.
     */
    double totalPrice;
    /**
     * Read from the Intent in initData; if the extra is missing, the views stay empty, but later
     * handlers still read it.
     */
    CreateTeamBean team;
    /**
     * Starts as the bean's team id and is replaced by the id that createTeam gets back, so a
     * following submitOrder orders for the new team.
     */
    private String teamId;

    /**
     * Multipart parts for createTeamByParts, filled in createTeam with the logo file.
     */
    private HashMap<String, RequestBody> fileParts = new HashMap<>();//保存文件
    /**
     * Plain form fields for createTeamByParts; values mix strings and ints, hence Object.
     */
    private HashMap<String, Object> params = new HashMap<>();//多数据类型

    @Override
    protected int getLayoutId() {
        // Pans the window instead of resizing it when the soft keyboard opens over the count
        // field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        return R.layout.activity_confirm_apply_order;
    }

    private Retrofit retrofit;
    private ApiService api;
    private String userId;
    private int randomIndex;
    private String sign;

    @Override
    protected void initData() {
        retrofit = RetrofitProvider.getRetrofit();
        api = retrofit.create(ApiService.class);
        // Falls back to "-1" when no user id is stored; requests still go out with that value.
        userId = PreferenceUtils.getString(this, "userId", "-1");
        // Picked once per activity; the same index is sent with every request and mixed into both
        // sign and finalKey, so these must stay in step.
        randomIndex = new Random().nextInt(MainActivity.hashTable.length);
        // Signature for the first handshake call: the encrypted user id joined with the chosen
        // table entry.
        sign = EncryptUtils.encrypt(userId + MainActivity.hashTable[randomIndex]);

        team = (CreateTeamBean) getIntent().getSerializableExtra("data");

        if (team != null) {
            txt_bar_title.setText(team.getMatchTitle());
            GlideLoader.loadRoundedWithErrorFromString(this, ApiUrls.imageBaseUrl + team.getMatchImgurl(), image_view, 3, R.drawable.bg_place_holder);
            competition_name.setText(team.getMatchTitle());
            price_text.setText("￥" + team.getUnitPrice());
            use_desc.setText(team.getChargeNotice());
            num.setText("" + team.getMinUser());
            player_name.setText(team.gettUsername());
            item_name.setText(team.getItemName());
            teamId = team.getTeamId();
            // teamOrPerson 2 is an individual entry: the count is forced to 1, pay mode 2 is used,
            // and the count picker and buying details are hidden.
            if (team.getTeamOrPerson() == 2) {//个人
                ll_person_progress.setVisibility(View.VISIBLE);
                payType = 2;
                ll_select_num.setVisibility(View.GONE);
                line.setVisibility(View.GONE);
                ll_buy_detail.setVisibility(View.GONE);
                num.setText("1");
                updatePrice();
            } else {
                ll_create_team_progress.setVisibility(View.VISIBLE);
                leader_icon.setVisibility(View.VISIBLE);
                // chargeType 1 hides the member option, 2 hides the leader option and switches to
                // member pay, and 0 shows both with leader pay (payType 1) preselected. Any other
                // value hides nothing and keeps the count from the earlier setText.
                if (team.getChargeType() == 1) {//队长支付
                    ll_pay_member.setVisibility(View.GONE);
                    num.setText("" + team.getMinUser());
                } else if (team.getChargeType() == 2) {//队员支付
                    payType = 2;
                    ll_select_num.setVisibility(View.GONE);
                    line.setVisibility(View.GONE);
                    cb_member.setImageResource(R.drawable.pay_method_selected);
                    ll_pay_leader.setVisibility(View.GONE);
                    num.setText("1");
                } else if (team.getChargeType() == 0) {//都可以
                    num.setText("" + team.getMinUser());
                }
                ll_team.setVisibility(View.VISIBLE);
                team_line.setVisibility(View.VISIBLE);
                team_name.setText(team.getTeamName());
                updatePrice();
            }
        }
        // The watcher is attached only after the initial setText calls, so filling the form
        // doesn't trigger clamping.
        num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clamps only in leader mode; in member mode the count stays at 1. Example: with
                // min 5 and max 10, typing "12" sets "10". That setText fires this watcher again,
                // which finds 10 in range and just updates the price. An empty field is reset to
                // min.
                if (payType == 1) {//队长
                    if (!s.toString().isEmpty()) {
                        Integer number = Integer.valueOf(s.toString());
                        if (number < team.getMinUser()) {
                            num.setText("" + team.getMinUser());
                        } else if (number > team.getMaxUser()) {
                            num.setText("" + team.getMaxUser());
                        }
                    } else {
                        num.setText("" + team.getMinUser());
                    }
                    // Runs after each edit; when a clamping setText already re-entered the
                    // watcher, the total is simply recomputed from the final text.
                    updatePrice();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected View getImmersionView() {
        return toolbar;
    }

    @OnClick({R.id.buy_now, R.id.ll_pay_leader, R.id.ll_pay_member, R.id.plus_sign, R.id.minus_sign, R.id.rl_back})
    void click(View view) {
        switch (view.getId()) {
            case R.id.buy_now:
                // Disabled before submitting so repeat taps can't send a second order; the request
                // callbacks turn it back on.
                buy_now.setEnabled(false);
                submitOrder();
                break;
            case R.id.ll_pay_leader:
                payType = 1;
                ll_select_num.setVisibility(View.VISIBLE);
                line.setVisibility(View.VISIBLE);
                cb_leader.setImageResource(R.drawable.pay_method_selected);
                cb_member.setImageResource(R.drawable.pay_method_unselected);

                num.setText("" + team.getMinUser());
                updatePrice();
                break;
            case R.id.ll_pay_member:
                payType = 2;
                ll_select_num.setVisibility(View.GONE);
                line.setVisibility(View.GONE);
                cb_member.setImageResource(R.drawable.pay_method_selected);
                cb_leader.setImageResource(R.drawable.pay_method_unselected);

                num.setText("1");
                updatePrice();
                break;
            case R.id.plus_sign:
                // No upper check here; in leader mode the setText fires the watcher, which caps
                // the value at maxUser.
                num.setText("" + (Integer.valueOf(num.getText().toString()) + 1));
                updatePrice();
                break;
            case R.id.minus_sign:
                // Stops at minUser. For example, with min 3, a count of 4 becomes 3, and at 3 a
                // tap does nothing.
                if (Integer.valueOf(num.getText().toString()) > team.getMinUser()) {
                    num.setText("" + (Integer.valueOf(num.getText().toString()) - 1));
                    updatePrice();
                }
                break;
            case R.id.rl_back:
                finish();
                break;
        }
    }

    /**
     * Reads the count from num and multiplies it by the unit price. For example, unit price 50.0
     * and count 3 show "×3", "共3人" and a total of 150.0, which is also kept in totalPrice.
     */
    private void updatePrice() {
        buy_num.setText("×" + num.getText().toString().trim());
        total_num.setText("共" + num.getText().toString().trim() + "人");
        totalPrice = ArithmeticUtil.multiply(team.getUnitPrice(), Double.valueOf(num.getText().toString().trim()));
        pay_num.setText("￥" + totalPrice);
    }

    private void submitOrder() {
        // Two-step request: getCommonString (with 2 as its second argument) returns a string that
        // must be folded into the key of the actual order call.
        api.getCommonString(userId, 2, randomIndex, sign).enqueue(new Callback<CheckVerificatonBean>() {
            @Override
            public void onResponse(Call<CheckVerificatonBean> call, Response<CheckVerificatonBean> response) {
                CheckVerificatonBean body = response.body();
                if (body != null && body.isSuccess()) {
                    String result = body.getResult();
                    // Order key: the encrypted user id, the returned string and the same table
                    // entry as sign, in that order.
                    String finalKey = EncryptUtils.encrypt(userId + result + MainActivity.hashTable[randomIndex]);
                    api.addTeamOrderWithItem(userId,
                            team.getMatchId(),
                            teamId,
                            Integer.valueOf(num.getText().toString()),
                            payType,
                            randomIndex,
                            finalKey, team.getItemId()).enqueue(new Callback<RequestBean1>() {
                        @Override
                        public void onResponse(Call<RequestBean1> call, Response<RequestBean1> response) {
                            RequestBean1 body = response.body();
                            if (body != null) {
                                if (body.isSuccess()) {
                                    // Hands the payment screen the match end time, the returned
                                    // order number, the total, the title and the entry type.
                                    Intent intent = new Intent(ConfirmAppLyOrderActivity.this, SelectPayActivity.class);
                                    intent.putExtra("time", team.getMatchEndtime());
                                    intent.putExtra("orderNo", body.getResult());
                                    intent.putExtra("paymoney", totalPrice);
                                    intent.putExtra("matchtitle", team.getMatchTitle());
                                    intent.putExtra("teamType", team.getTeamOrPerson());
                                    startActivity(intent);
                                } else {
                                    ErrorCodeMapper.handleErrorCode(ConfirmAppLyOrderActivity.this, body.getMessage());
                                }
                            }
                            // Runs whether or not the order succeeded, including after the payment
                            // screen was started, so every response path through submitOrder
                            // re-enables the button.
                            buy_now.setEnabled(true);
                        }

                        @Override
                        public void onFailure(Call<RequestBean1> call, Throwable t) {
                            buy_now.setEnabled(true);
                        }
                    });

                } else {
                    buy_now.setEnabled(true);
                }
            }

            @Override
            public void onFailure(Call<CheckVerificatonBean> call, Throwable t) {
                buy_now.setEnabled(true);
            }
        });
    }

    /**
     * Same handshake as submitOrder, but the key is built from matchId rather than userId. It
     * uploads the logo and team fields as a multipart request, then stores the new team id and
     * chains into submitOrder.
     */
    private void createTeam() {
        api.getCommonString(userId, 2, randomIndex, sign).enqueue(new Callback<CheckVerificatonBean>() {
            @Override
            public void onResponse(Call<CheckVerificatonBean> call, Response<CheckVerificatonBean> response) {
                CheckVerificatonBean body = response.body();
                if (body != null && body.isSuccess()) {
                    String result = body.getResult();
                    String finalKey = EncryptUtils.encrypt(team.getMatchId() + result + MainActivity.hashTable[randomIndex]);
                    File file = new File(team.getLogoPath());
                    RequestBody photoRequestBody = RequestBody.create(MediaType.parse("image/jpg"), file);
                    // The map key embeds the file name into the part header, so the part is sent
                    // as name "file" with that filename.
                    fileParts.put("file\";filename=\"" + file.getName(), photoRequestBody);

                    params.put("userId", userId);
                    params.put("matchId", team.getMatchId());
                    params.put("matchItemId", team.getItemId());
                    params.put("index", randomIndex);
                    params.put("secret", finalKey);
                    params.put("teamName", team.getTeamName());
                    params.put("teamDisc", team.getTeamDesc());
                    params.put("teamAreaProvince", team.gettProvince());
                    params.put("teamAreaId", team.gettCity());

                    api.createTeamByParts(params, fileParts).enqueue(new Callback<RequestBean>() {
                        @Override
                        public void onResponse(Call<RequestBean> call, Response<RequestBean> response) {
                            RequestBean body = response.body();
                            DebugLog.logError("createTeam", new Gson().toJson(body));
                            if (body != null) {
                                if (body.isSuccess()) {
                                    RequestBean.ResultBean result = body.getResult();
                                    if (result != null) {
                                        teamId = result.getTeamId();
                                        team.setTeamId(teamId);
                                        // Saved as an int under "TeamId", so teamId is parsed with
                                        // Integer.valueOf.
                                        PreferenceUtils.putInt(ConfirmAppLyOrderActivity.this, "TeamId", Integer.valueOf(teamId));
                                        submitOrder();
                                    }
                                } else {
                                    ErrorCodeMapper.handleErrorCode(ConfirmAppLyOrderActivity.this, body.getMessage());
                                    buy_now.setEnabled(true);
                                }
                            } else {
                                buy_now.setEnabled(true);
                            }
                        }

                        @Override
                        public void onFailure(Call<RequestBean> call, Throwable t) {
                            buy_now.setEnabled(true);
                        }
                    });
                } else {
                    buy_now.setEnabled(true);
                }
            }

            @Override
            public void onFailure(Call<CheckVerificatonBean> call, Throwable t) {
                buy_now.setEnabled(true);
            }
        });
    }
}
