/*
 * Collects the industry, region and optional company for a team whose name, description, logo
 * path, match id and charge flag arrive as a serialized CreateTeamBean in the launching intent.
 * init starts two asynchronous loads, the area tree and the industry list. The region and industry
 * pickers open only after those lists have arrived, and each pick stores an id in regionId or
 * industryId. next_step requires both ids and copies them into the bean. A free team then goes
 * through createTeam, which first fetches a server string and then uploads the logo with a
 * signature built from it; any other team is passed to an order screen.
 */
package com.valletix.sports.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.valletix.sports.R;
import com.valletix.sports.adapter.TradeAdapter;
import com.valletix.sports.api.ApiService;
import com.valletix.sports.base.BaseActivity;
import com.valletix.sports.bean.CheckVerificatonBean;
import com.valletix.sports.bean.CreateTeamBean;
import com.valletix.sports.bean.RequestBean;
import com.valletix.sports.bean.TradeBean;
import com.valletix.sports.utils.DebugLog;
import com.valletix.sports.utils.EncryptUtils;
import com.valletix.sports.utils.ErrorCodeMapper;
import com.valletix.sports.utils.PreferenceUtils;
import com.valletix.sports.utils.RetrofitProvider;
import com.valletix.sports.utils.ToastUtil;
import com.valletix.sports.view.pickerview.AddressPickerDialog;
import com.valletix.sports.view.pickerview.LocationBean;
import com.valletix.sports.view.pickerview.LocationParentBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class CreateTeamActivity1 extends BaseActivity {

    @BindView(R.id.trade)
    TextView trade;
    @BindView(R.id.company)
    EditText company;
    @BindView(R.id.region)
    TextView region;
    @BindView(R.id.next_step)
    TextView next_step;
    @BindView(R.id.rl_root)
    RelativeLayout rl_root;
    private TradeAdapter tradeAdapter;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txt_bar_title)
    TextView txt_bar_title;
    private InputMethodManager inputMethodManager;
    private CreateTeamBean teamBean;
    private Retrofit retrofit;
    private ApiService apiService;
    private String userId;
    private int randomIndex;
    private String sign;
    private AddressPickerDialog addressPicker;
    /**
     * Index path of the last address-picker choice, null until the first pick; it is handed back
     * to the picker on every reopen so the wheels start at the previous selection.
     */
    private int[] selectedPositions;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_team1;
    }

    @Override
    protected void init() {
        retrofit = RetrofitProvider.getRetrofit();
        apiService = retrofit.create(ApiService.class);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The intent must carry the bean under "data", because getTeamName is called on it
        // immediately.
        teamBean = (CreateTeamBean) getIntent().getSerializableExtra("data");
        txt_bar_title.setText(teamBean.getTeamName());
        // Falls back to "-1" when no user id has been stored, and that value is still sent with
        // every request.
        userId = PreferenceUtils.getString(this, "userId", "-1");
        // A value in [0, hashTable.length), picked once per screen; hashTable must be non-empty or
        // nextInt throws. The same index is sent with both getCommonString and createTeamWithLogo,
        // and each of their signatures appends hashTable[randomIndex].
        randomIndex = new Random().nextInt(MainActivity.hashTable.length);
        sign = EncryptUtils.encrypt(userId + MainActivity.hashTable[randomIndex]);
        // Both loads are asynchronous; until their callbacks fill the lists, taps on the region
        // and industry rows do nothing.
        loadLocations();
        loadTrades();
        initCompanyFocus();
    }

    @Override
    protected View getToolbar() {
        return toolbar;
    }


    /**
     * 焦点改变弹出键盘
     */
    private void initCompanyFocus() {
        company.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus toggles the soft keyboard on, and losing it hides the keyboard
                // using the field's window token.
                if (hasFocus)
                    inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                else
                    inputMethodManager.hideSoftInputFromWindow(company.getWindowToken(), 0);
            }
        });
    }

    /**
     * Starts empty and is replaced wholesale when the industry reply succeeds, so ll_trade ignores
     * taps before then.
     */
    private List<TradeBean.ResultBean> tradeList = new ArrayList<>();
    private PopupWindow popupWindow;
    /**
     * Both ids stay -1 until the user picks, and next_step treats -1 as not chosen.
     */
    int industryId = -1;
    int regionId = -1;
    private void loadTrades() {
        apiService.getAllIndustries().enqueue(new Callback<TradeBean>() {
            @Override
            public void onResponse(Call<TradeBean> call, Response<TradeBean> response) {
                // body() is null for a non-2xx reply; that case, an unsuccessful flag and
                // onFailure all leave the list empty with no retry.
                TradeBean bean = response.body();
                DebugLog.logError("getAllArea", new Gson().toJson(bean));
                if (bean != null && bean.isSuccess()) {
                    tradeList = bean.getResult();
                }
            }

            @Override
            public void onFailure(Call<TradeBean> call, Throwable t) {
            }
        });
    }
    private List<LocationBean> locationList = new ArrayList<>();
    private void loadLocations() {
        apiService.getAllAreas().enqueue(new Callback<LocationParentBean>() {
            @Override
            public void onResponse(Call<LocationParentBean> call, Response<LocationParentBean> response) {
                LocationParentBean bean = response.body();
                if (bean != null && bean.isSuccess()) {
                    // Assigned only here and loaded once, so the list the picker is built with is
                    // the one it keeps.
                    locationList = bean.getResult();
                }
            }

            @Override
            public void onFailure(Call<LocationParentBean> call, Throwable t) {
            }
        });
    }


    @OnClick(R.id.rl_back)
    void activity_back() {
        finish();
    }

    @OnClick(R.id.ll_region)
    void ll_region() {
        if (locationList != null && locationList.size() > 0) {
            // The dialog is built lazily on the first tap and reused afterwards; its listener is
            // attached only once.
            if (addressPicker == null) {
                addressPicker = new AddressPickerDialog(this, R.style.Dialog, locationList);
                addressPicker.setOnAddressSelectListener(new AddressPickerDialog.OnAddressSelectListener() {
                    @Override
                    public void onAddressSelected(int... indexes) {
                        selectedPositions = indexes;
                        // The number of indexes picks the depth, and the deepest chosen node
                        // supplies the id. For example {1,0,2} takes regionId from
                        // locationList[1].children[0].children[2] and shows its three names joined
                        // with "-". Any other length leaves regionId and the text unchanged,
                        // though selectedPositions still records the indexes.
                        if (indexes.length == 3) {
                            regionId = locationList.get(indexes[0]).getChildren().get(indexes[1]).getChildren().get(indexes[2]).getAreaId();
                            region.setText(locationList.get(indexes[0]).getAreaName() + "-"
                                    + locationList.get(indexes[0]).getChildren().get(indexes[1]).getAreaName() + "-"
                                    + locationList.get(indexes[0]).getChildren().get(indexes[1]).getChildren().get(indexes[2]).getAreaName());
                        } else if (indexes.length == 2) {
                            regionId = locationList.get(indexes[0]).getChildren().get(indexes[1]).getAreaId();
                            region.setText(locationList.get(indexes[0]).getAreaName() + "-"
                                    + locationList.get(indexes[0]).getChildren().get(indexes[1]).getAreaName());
                        } else if (indexes.length == 1) {
                            regionId = locationList.get(indexes[0]).getAreaId();
                            region.setText(locationList.get(indexes[0]).getAreaName());
                        }
                    }
                });
            }
            // Null on the first open, otherwise the previous pick.
            addressPicker.setSelectedPositions(selectedPositions);
            addressPicker.show();
        }
    }

    @OnClick(R.id.ll_trade)
    void ll_trade() {
        if (tradeList != null && tradeList.size() > 0) {
            // A fresh view, adapter and popup are built on every tap; popupWindow always refers to
            // the newest one, which the item click dismisses.
            View view = getLayoutInflater().inflate(R.layout.trade_dialog, null);
            RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
            tradeAdapter = new TradeAdapter(R.layout.item_address, tradeList);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(tradeAdapter);
            tradeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // position indexes tradeList directly, because the adapter was built on that
                    // same list.
                    industryId = tradeList.get(position).getIndustryId();
                    trade.setText(tradeList.get(position).getIndustryName());
                    popupWindow.dismiss();
                }
            });
            popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setAnimationStyle(R.style.PickerAnim);//显示和消失动画
            // A transparent background is set together with outside-touchable, so the popup can be
            // dismissed by touching outside it or pressing back.
            ColorDrawable dw = new ColorDrawable(0x00000000);
            popupWindow.setBackgroundDrawable(dw);
            // Dims the whole activity window while the popup is open; the dismiss listener
            // restores full opacity however the popup closes.
            setWindowAlpha(0.6f);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setWindowAlpha(1.0f);
                }
            });
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.update();
            popupWindow.showAtLocation(rl_root, Gravity.BOTTOM, 0, 0);
        }
    }

    @OnClick(R.id.next_step)
    void next_step() {
        // Industry is checked before region, so only one missing choice is reported per tap.
        if (industryId == -1) {
            ToastUtil.showToast(this, "请选择队伍所属行业", Toast.LENGTH_SHORT);
            return;
        }
        if (regionId == -1) {
            ToastUtil.showToast(this, "请选择队伍所属区域", Toast.LENGTH_SHORT);
            return;
        }
        // A blank or whitespace-only entry leaves whatever company the incoming bean already held.
        if (!TextUtils.isEmpty(company.getText().toString().trim())) {
            teamBean.setCompany(company.getText().toString().trim());
        }
        teamBean.setTeamRegion(regionId);
        teamBean.setTeamTrade(industryId);
        // Any non-zero charge flag sends the bean, now carrying region, industry and company, to
        // ConfirmAppLyOrderActivity instead of creating the team here.
        if (teamBean.getIsCharge() == 0) {
            //免费 直接创建队伍
            createTeam();
        } else {
            //跳到下单页面
            Intent intent = new Intent(CreateTeamActivity1.this, ConfirmAppLyOrderActivity.class);
            intent.putExtra("data", teamBean);
            startActivity(intent);
        }
    }

    private void createTeam() {
        // Disabled to block a second creation while requests are in flight. Every path re-enables
        // it; the successful first step returns early and leaves that to the inner callbacks.
        next_step.setEnabled(false);
        apiService.getCommonString(userId, 2, randomIndex, sign).enqueue(new Callback<CheckVerificatonBean>() {
            @Override
            public void onResponse(Call<CheckVerificatonBean> call, Response<CheckVerificatonBean> response) {
                CheckVerificatonBean bean = response.body();
                if (bean != null) {
                    if (bean.isSuccess()) {
                        String result = bean.getResult();
                        // The second signature joins the match id, the string just returned and
                        // the same hashTable entry chosen in init.
                        String sign2 = EncryptUtils.encrypt(teamBean.getMatchId() + result + MainActivity.hashTable[randomIndex]);
                        // getLogoPath must name a readable file; it is sent as the multipart part
                        // "file", with type image/jpg and the file's own name.
                        File file = new File(teamBean.getLogoPath());
                        RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpg"), file);
                        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
                        apiService.createTeamWithLogo(userId, teamBean.getMatchId(), teamBean.getTeamName(), teamBean.getTeamDesc(), teamBean.getTeamTrade(), teamBean.getCompany(), teamBean.getTeamRegion(), body, randomIndex, sign2).enqueue(new Callback<RequestBean>() {
                            @Override
                            public void onResponse(Call<RequestBean> call, Response<RequestBean> response) {
                                RequestBean bean = response.body();
                                DebugLog.logError("createTeam", new Gson().toJson(bean));
                                if (bean != null) {
                                    if (bean.isSuccess()) {
                                        RequestBean.ResultBean result = bean.getResult();
                                        if (result != null) {
                                            // The returned team id is parsed to an int and stored
                                            // as "TeamId" before the completion screen opens; this
                                            // activity is not finished here.
                                            PreferenceUtils.putInt(CreateTeamActivity1.this, "TeamId", Integer.valueOf(result.getTeamId()));
                                            Intent intent = new Intent(CreateTeamActivity1.this, CreateTeamCompleteActivity.class);
                                            startActivity(intent);
                                        }
                                    } else {
                                        // A server-side refusal passes the reply's message to
                                        // ErrorCodeMapper, which decides what the user sees.
                                        ErrorCodeMapper.handleErrorCode(CreateTeamActivity1.this,bean.getMessage());
                                    }
                                }
                                // Runs for every response, including a null body or a null result,
                                // so the user can try again.
                                next_step.setEnabled(true);
                            }

                            @Override
                            public void onFailure(Call<RequestBean> call, Throwable t) {
                                next_step.setEnabled(true);
                            }
                        });
                        // the button is enabled again when the create request finishes
                        return;
                    }
                }
                // Reached when the first reply has no body or is unsuccessful; nothing is shown to
                // the user, and the button is only re-enabled.
                next_step.setEnabled(true);
            }

            @Override
            public void onFailure(Call<CheckVerificatonBean> call, Throwable t) {
                next_step.setEnabled(true);
            }
        });
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    public void setWindowAlpha(float bgAlpha) {
        // The alpha applies to the activity's whole window: 0.6 dims it behind the popup and 1.0
        // restores it.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }
}
