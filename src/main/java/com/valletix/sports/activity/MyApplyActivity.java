/*
 * Shows the user's event registrations in three lists returned by the server (nowList, soonList
 * and historyList), plus the name from the registration card. initData builds the API service,
 * reads the stored user id, gives all three RecyclerViews layout managers and starts two
 * independent requests. loadApplyCard fills the name, and loadApplications fills the lists and
 * hides the empty-state view. onResume may also set the name from a stored applyName, so whichever
 * value arrives last is shown. Tapping an entry either leads to payment for an unpaid registration
 * or opens the team page for that match and item.
 */
package com.valletix.sports.activity;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valletix.sports.R;
import com.valletix.sports.adapter.MyApplyViewAdapter;
import com.valletix.sports.api.ApiService;
import com.valletix.sports.base.BaseActivity;
import com.valletix.sports.bean.ApplyCardBean;
import com.valletix.sports.bean.MyApplyBean;
import com.valletix.sports.utils.EncryptUtils;
import com.valletix.sports.utils.PreferenceUtils;
import com.valletix.sports.utils.RetrofitProvider;
import com.valletix.sports.utils.ToastUtil;
import com.valletix.sports.view.CommomDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class MyApplyActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txt_bar_title)
    TextView txt_bar_title;
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.go_apply)
    TextView go_apply;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.recyclerview1)
    RecyclerView recyclerView1;
    @BindView(R.id.recyclerview2)
    RecyclerView recyclerView2;

    private MyApplyViewAdapter historyAdapter;
    /**
     * The three lists start empty and are replaced by the server's lists in loadApplications; the
     * click handlers index into these same fields.
     */
    List<MyApplyBean.ResultBean.bean> historyList = new ArrayList<>();
    List<MyApplyBean.ResultBean.bean> nowList = new ArrayList<>();
    List<MyApplyBean.ResultBean.bean> soonList = new ArrayList<>();
    private MyApplyViewAdapter nowAdapter;
    private MyApplyViewAdapter soonAdapter;
    private Retrofit retrofit;
    private ApiService apiService;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_apply;
    }

    @Override
    protected View getImmersionView() {
        return toolbar;
    }

    @Override
    protected void initData() {
        retrofit = RetrofitProvider.getRetrofit();
        apiService = retrofit.create(ApiService.class);

        // Falls back to "-1" when no user id is stored, and the requests below still send it.
        userId = PreferenceUtils.getString(MyApplyActivity.this, "userId", "-1");
        // The index is drawn from 0 to hashTable.length-1, and nextInt throws if the table is
        // empty; secret is then derived from that entry with EncryptUtils.
        randomIndex = new Random().nextInt(MainActivity.hashTable.length);
        secret = EncryptUtils.encrypt(userId + MainActivity.hashTable[randomIndex]);

        // Layout managers are set up front because adapters are attached later, and only to lists
        // that have entries; a list that stays empty never gets an adapter.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));        //创建布局管理
        recyclerView1.setLayoutManager(new LinearLayoutManager(this));        //创建布局管理
        recyclerView2.setLayoutManager(new LinearLayoutManager(this));        //创建布局管理
        txt_bar_title.setText("我的赛事活动");

        // The two requests run independently and may complete in either order.
        loadApplyCard();

        loadApplications();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A non-empty stored applyName overrides the displayed name each time the screen resumes,
        // for example after returning from ApplyInfoActivity; an empty one leaves the current
        // text.
        applyName = PreferenceUtils.getString(this, "applyName", "");
        if (!TextUtils.isEmpty(applyName)) {
            name.setText(applyName);
        }
    }

    /**
     * These fields are set in initData and loadApplyCard, except applyName, which is set only in
     * onResume.
     */
    private String userId;
    private String applyName;
    private int randomIndex;
    private String secret;
    private ApplyCardBean.ResultBean applyCard;

    /**
     * Fetches the user's base profile and shows its username in name. This happens only when the
     * request succeeds, the result is non-null, the screen is alive and the username is not empty;
     * otherwise the text is left as is, and a failure is ignored.
     */
    private void loadApplyCard() {
        apiService.getUserBase(userId).enqueue(new Callback<ApplyCardBean>() {
            @Override
            public void onResponse(Call<ApplyCardBean> call, Response<ApplyCardBean> response) {
                ApplyCardBean data = response.body();
                if (data != null && data.isSuccess()) {
                    applyCard = data.getResult();
                    if (applyCard != null && !MyApplyActivity.this.isFinishing() && !TextUtils.isEmpty(applyCard.gettUsername())) {
                        name.setText(applyCard.gettUsername());
                    }
                }
            }

            @Override
            public void onFailure(Call<ApplyCardBean> call, Throwable t) {

            }
        });
    }

    /**
     * Bound by Butter Knife to the three ids. go_apply opens the competition list and closes this
     * screen, while the apply card opens ApplyInfoActivity and keeps this screen on the stack.
     */
    @OnClick({R.id.rl_back, R.id.go_apply, R.id.ll_apply_card})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.go_apply:
                startActivity(new Intent(this, CompetitionActivity.class));
                finish();
                break;
            case R.id.ll_apply_card:
                startActivity(new Intent(this, ApplyInfoActivity.class));
                break;
        }
    }

    /**
     * Fetches all registrations. For each non-empty list it builds an adapter with a type flag (0
     * for nowList, 1 for soonList, 2 for historyList) and its own click handler. A result that
     * arrives while the screen is finishing is dropped.
     */
    private void loadApplications() {
        apiService.getMatchAndItems(userId).enqueue(new Callback<MyApplyBean>() {
            @Override
            public void onResponse(Call<MyApplyBean> call, Response<MyApplyBean> response) {
                MyApplyBean bean = response.body();
                if (bean != null && bean.isSuccess()) {
                    MyApplyBean.ResultBean result = bean.getResult();
                    if (result != null && !MyApplyActivity.this.isFinishing()) {
                        historyList = result.getHistoryList();
                        nowList = result.getNowList();
                        soonList = result.getSoonList();

                        // The no-data view is hidden here or when the request fails, and is never shown again.
                        if (nowList.size() > 0 || soonList.size() > 0 || historyList.size() > 0) {
                            ll_no_data.setVisibility(View.GONE);
                        }

                        if (nowList.size() > 0) {
                            nowAdapter = new MyApplyViewAdapter(MyApplyActivity.this, nowList, 0);
                            nowAdapter.setOnItemClickListener(new MyApplyViewAdapter.OnApplyItemClickListener() {
                                @Override
                                public void onApplyItemClick(View view, int position) {
                                    // The handler subtracts one from the adapter position to get
                                    // the list index, so position 1 reads nowList.get(0).
                                    MyApplyBean.ResultBean.bean currentBean = nowList.get(position-1);
                                    if (currentBean.getTeamStatus() == 3) {//待支付
                                        // An unpaid registration first shows a dialog naming the
                                        // match. Confirming opens UserBuyActivity with from "0",
                                        // and either button dismisses the dialog.
                                        new CommomDialog(MyApplyActivity.this, R.style.Dialog, "您在赛事"+currentBean.getMatchName()+"有未支付订单，是否继续支付？", new CommomDialog.DialogClickListener() {
                                            @Override
                                            public void onClick(Dialog dialog, boolean confirm) {
                                                if (confirm) {
                                                    dialog.dismiss();
                                                    Intent intent = new Intent(MyApplyActivity.this, UserBuyActivity.class);
                                                    intent.putExtra("from", "0");
                                                    startActivity(intent);
                                                } else {
                                                    dialog.dismiss();
                                                }
                                            }
                                        }).setNegativeButton("取消").setPositiveButton("去支付").show();
                                    } else {
                                        // Any other team status opens the team page for this match
                                        // and item, marked "ing".
                                        Intent intent = new Intent(MyApplyActivity.this, CreateTeamCompleteActivity.class);
                                        intent.putExtra("matchId", currentBean.getMatchId());
                                        intent.putExtra("itemId", currentBean.getItemId());
                                        intent.putExtra("from", "ing");
                                        startActivity(intent);
                                    }
                                }
                            });//设置适配器
                            recyclerView.setAdapter(nowAdapter);
                        }

                        if (soonList.size() > 0) {
                            soonAdapter = new MyApplyViewAdapter(MyApplyActivity.this, soonList, 1);
                            soonAdapter.setOnItemClickListener(new MyApplyViewAdapter.OnApplyItemClickListener() {
                                @Override
                                public void onApplyItemClick(View view, int position) {
                                    // Same flow as the nowList handler, reading soonList with the
                                    // same minus-one offset.
                                    MyApplyBean.ResultBean.bean currentBean = soonList.get(position-1);
                                    if (currentBean.getTeamStatus() == 3) {//待支付
                                        new CommomDialog(MyApplyActivity.this, R.style.Dialog, "您在赛事"+currentBean.getMatchName()+"有未支付订单，是否继续支付？", new CommomDialog.DialogClickListener() {
                                            @Override
                                            public void onClick(Dialog dialog, boolean confirm) {
                                                if (confirm) {
                                                    dialog.dismiss();
                                                    Intent intent = new Intent(MyApplyActivity.this, UserBuyActivity.class);
                                                    intent.putExtra("from", "0");
                                                    startActivity(intent);
                                                } else {
                                                    dialog.dismiss();
                                                }
                                            }
                                        }).setNegativeButton("取消").setPositiveButton("去支付").show();
                                    } else {
                                        Intent intent = new Intent(MyApplyActivity.this, CreateTeamCompleteActivity.class);
                                        intent.putExtra("matchId", currentBean.getMatchId());
                                        intent.putExtra("itemId", currentBean.getItemId());
                                        intent.putExtra("from", "ing");
                                        startActivity(intent);
                                    }
                                }
                            });//设置适配器
                            recyclerView1.setAdapter(soonAdapter);
                        }
                        if (historyList.size() > 0) {
                            historyAdapter = new MyApplyViewAdapter(MyApplyActivity.this, historyList, 2);
                            historyAdapter.setOnItemClickListener(new MyApplyViewAdapter.OnApplyItemClickListener() {
                                @Override
                                public void onApplyItemClick(View view, int position) {
                                    // History entries use the same offset but skip the dialog. An
                                    // unpaid entry goes straight to UserBuyActivity, and others
                                    // open the team page marked "end".
                                    MyApplyBean.ResultBean.bean currentBean = historyList.get(position-1);
                                    if (currentBean.getTeamStatus() == 3) {//待支付
                                        Intent intent = new Intent(MyApplyActivity.this, UserBuyActivity.class);
                                        intent.putExtra("from", "0");
                                        startActivity(intent);
                                    } else {
                                        Intent intent = new Intent(MyApplyActivity.this, CreateTeamCompleteActivity.class);
                                        intent.putExtra("matchId", currentBean.getMatchId());
                                        intent.putExtra("itemId", currentBean.getItemId());
                                        intent.putExtra("from", "end");
                                        startActivity(intent);
                                    }
                                }
                            });//设置适配器
                            recyclerView2.setAdapter(historyAdapter);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<MyApplyBean> call, Throwable t) {
                // The toast is shown only while the screen is still open.
                if (!MyApplyActivity.this.isFinishing()) {
                    ll_no_data.setVisibility(View.GONE);
                    ToastUtil.showToast(MyApplyActivity.this, "加载失败，请检查网络后重试");
                }
            }
        });
    }

}
