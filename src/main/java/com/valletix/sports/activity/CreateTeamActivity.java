/*
 * Collects a new team's logo, name, description, configurable extra fields, area and industry,
 * checks them with the server and submits them as a multipart request. onCreate reads the
 * CreateTeamBean passed under "data" and derives a secret from userId and a random hashTable
 * entry. It then starts three background loads that fill the form config, the area lists and the
 * industry list. Pictures chosen through TakePhoto arrive in takeSuccess, which uses the
 * logoChanged flag to decide whether the file is the team logo or belongs to the form row last
 * tapped, and stores it in fileParts. next_step validates through collectFormData and calls
 * checkTeamInfo; on success it fills formParams and calls submitTeam, which fetches a verification
 * string, adds a second secret and posts formParams with fileParts. On success the next screen
 * depends on isCharge.
 */
package com.valletix.sports.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.valletix.sports.R;
import com.valletix.sports.adapter.CityListAdapter;
import com.valletix.sports.adapter.EditApplyInfoAdapter;
import com.valletix.sports.adapter.TradeAdapter;
import com.valletix.sports.api.ApiService;
import com.valletix.sports.bean.CheckVerificatonBean;
import com.valletix.sports.bean.CreateTeamBean;
import com.valletix.sports.bean.EditApplyInfoBean;
import com.valletix.sports.bean.RequestBean;
import com.valletix.sports.bean.RequestFailBean;
import com.valletix.sports.bean.TradeBean;
import com.valletix.sports.utils.DebugLog;
import com.valletix.sports.utils.EncryptUtils;
import com.valletix.sports.utils.ErrorCodeMapper;
import com.valletix.sports.utils.GlideLoader;
import com.valletix.sports.utils.PreferenceUtils;
import com.valletix.sports.utils.RegexUtils;
import com.valletix.sports.utils.RetrofitProvider;
import com.valletix.sports.utils.ToastUtil;
import com.valletix.sports.view.pickerview.AddressPickerDialog;
import com.valletix.sports.view.pickerview.LocationBean;
import com.valletix.sports.view.pickerview.LocationParentBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoActivity;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.PermissionManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * As a TakePhotoActivity it gets its TakePhoto instance from getTakePhoto, receives picture
 * results in takeSuccess and permission checks in invoke.
 */
public class CreateTeamActivity extends TakePhotoActivity {

    /**
     * Progress header shown in onCreate when the event charges a fee (isCharge not 0);
     * ll_person_progress is shown instead when isCharge is 0.
     */
    @BindView(R.id.ll_create_team_progress)
    LinearLayout ll_create_team_progress;
    /**
     * Shows the cropped logo with rounded corners after takeSuccess; preview() checks its drawable
     * to decide whether there is anything to preview.
     */
    @BindView(R.id.team_logo)
    ImageView team_logo;
    /**
     * Set by city() to the chosen city name; collectFormData tests tv_address_province, not this
     * view.
     */
    @BindView(R.id.tv_address_city)
    TextView tv_address_city;
    @BindView(R.id.ll_root)
    LinearLayout ll_root;//整个布局根布局
    /**
     * Trimmed and matched against teamNamePattern in next_step.
     */
    @BindView(R.id.team_name)
    EditText team_name;
    /**
     * Trimmed in next_step; it must be non-empty, is joined to the name for checkTeamInfo and is
     * sent as teamDisc.
     */
    @BindView(R.id.team_desc)
    EditText team_desc;
    @BindView(R.id.tv_team_desc_length)
    TextView tv_team_desc_length;//队伍描述限制文本
    /**
     * Its text is both the validity test and the teamIndustry value sent; rl_trade() fills it.
     */
    @BindView(R.id.tv_trade)
    TextView tv_trade;//选择行业
    /**
     * Made visible in loadTeamConfig by a shown config item with configNo 4; tapping it opens the
     * province and city picker.
     */
    @BindView(R.id.rl_address_province)
    RelativeLayout rl_address_province;//队伍所在地选择
    @BindView(R.id.rl_address_city)
    RelativeLayout rl_address_city;//队伍所在地选择
    @BindView(R.id.next_step)
    TextView next_step;//下一步
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txt_bar_title)
    TextView txt_bar_title;
    /**
     * Lists the config items whose id is 0, through EditApplyInfoAdapter.
     */
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * Holds "province-city" after a picker choice; whether it is empty decides addressValid.
     */
    @BindView(R.id.tv_address_province)
    TextView tv_address_province;
    /**
     * Made visible in loadTeamConfig by a shown config item with configNo 6.
     */
    @BindView(R.id.rl_trade)
    RelativeLayout rl_trade;//队伍行业
    @BindView(R.id.ll_person_progress)
    LinearLayout ll_person_progress;//进度条
    /**
     * 表单参数
     */
    private HashMap<String, Object> formParams = new HashMap<>();
    /**
     * File bodies for createTeamByParts, keyed by field name with a filename clause appended;
     * takeSuccess keeps at most one entry per field.
     */
    private HashMap<String, RequestBody> fileParts = new HashMap<>();
    /**
     * Obtained from the base class in onCreate; every picker button goes through it.
     */
    private TakePhoto takePhoto;
    /**
     * 1:1 crop using the library's own cropper, shared by all four picker buttons.
     */
    private CropOptions cropOptions;
    private PopupWindow previewPopup;
    /**
     * 临时存放拍照的图片
     */
    private String logoPath;
    /**
     * Holds the picture-source popup from whichever of showPhotoPopup or team_logo ran last; the
     * content touch listener sets it to null after dismissing.
     */
    private PopupWindow bottomPopup;
    /**
     * Passed in by the caller under "data"; when it is null no config is loaded and next_step
     * stops after the name check.
     */
    private CreateTeamBean teamBean;
    private Retrofit retrofit;
    private ApiService apiService;
    private String userId;
    /**
     * Config of the last tapped form row, set in onItemClick.
     */
    private EditApplyInfoBean.ResultBean.PersonConfigListBean currentConfig;
    private AddressPickerDialog cityPicker;
    /**
     * View holder of the last tapped row; takeSuccess loads a form-row picture into its
     * circle_image, so such a result needs a prior tap.
     */
    private EditApplyInfoAdapter.ItemViewHolder currentHolder;
    /**
     * One-based index of that row: adapter position 0 gives 1, matching the otherInfo1 field name;
     * takeSuccess subtracts 1 to index personConfigs.
     */
    private int currentItemPosition;
    /**
     * Full config list from the server; null until loadTeamConfig succeeds, and collectFormData
     * skips all checks while it is null or empty.
     */
    List<EditApplyInfoBean.ResultBean.PersonConfigListBean> teamConfigList;
    /**
     * EncryptUtils result for userId plus hashTable[randomIndex], built once in onCreate and sent
     * with checkTeamInfo and getCommonString.
     */
    private String secret;
    /**
     * Index into MainActivity.hashTable in 0..length-1, chosen once per screen and sent with each
     * request together with the secret built from it.
     */
    private int randomIndex;
    /**
     * Last positions reported by the address picker, passed back to setSelected so the dialog
     * reopens at that choice; null before the first choice.
     */
    private int[] pickerPositions;
    /**
     * Shared by the trade list and the city list; each tap on rl_trade or rl_address_city replaces
     * it.
     */
    private PopupWindow pickerPopup;
    private TradeAdapter tradeAdapter;
    /**
     * First province of the loaded list; its children seed cityList.
     */
    private LocationBean selectedProvince;
    private List<LocationBean> provinceList = new ArrayList<>();//用于存放省份
    private List<LocationBean.CityBean> cityList = new ArrayList<>();//用于存放省份对应的城市
    private List<EditApplyInfoBean.ResultBean.PersonConfigListBean> personConfigs = new ArrayList<>();//动态获取的配置项
    private EditApplyInfoAdapter applyInfoAdapter;
    /**
     * Stored by invoke while the permission check answers WAIT.
     */
    private InvokeParam invokeParam;
    /**
     * Routes the next takeSuccess: true after a logo picker button is tapped, false once
     * showPhotoPopup opens; takeSuccess clears it after storing a logo.
     */
    private boolean logoChanged = false;
    /**
     * Reset to true and recomputed by collectFormData on each next_step.
     */
    private boolean formValid = true;
    /**
     * Starts true so a hidden address row never blocks next_step; collectFormData recomputes it
     * only when the address config item is shown, otherwise it keeps its last value.
     */
    private boolean addressValid = true;
    /**
     * Same rule as addressValid, for the industry config item.
     */
    private boolean tradeValid = true;
    private String teamNamePattern = "^[a-zA-Z0-9_\u4e00-\u9fa5]{1,15}$";
    private InputMethodManager inputMethodManager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ADJUST_PAN keeps the layout size and pans the window so the focused field stays above
        // the keyboard.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_create_team);
        // Registered here and removed again in onDestroy.
        ActivityCollector.getInstance().addActivity(this);
        // Binding comes before ImmersionBar because titleBar needs the bound toolbar.
        ButterKnife.bind(this);
        ImmersionBar.with(this).titleBar(toolbar)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true, 0.2f)
                .init();
        retrofit = RetrofitProvider.getRetrofit();
        apiService = retrofit.create(ApiService.class);

        takePhoto = getTakePhoto();
        // 1048576 bytes is 1024 × 1024, the limit for compressed pictures; each picker button sets
        // the same config again before picking.
        CompressConfig config = new CompressConfig.Builder().setMaxSize(1048576)
                .create();
        takePhoto.onEnableCompress(config, true);
        cropOptions = new CropOptions.Builder().setAspectX(1).setAspectY(1).setWithOwnCrop(true).create();
        teamBean = (CreateTeamBean) getIntent().getSerializableExtra("data");
        if (teamBean != null) {
            // The same isCharge value later decides, in submitTeam, which screen follows a created
            // team.
            if (teamBean.getIsCharge() == 0) {//无需收费
                ll_person_progress.setVisibility(View.VISIBLE);
            } else {//需要收费
                ll_create_team_progress.setVisibility(View.VISIBLE);
            }
            txt_bar_title.setText(teamBean.getMatchTitle());
        }
        // "-1" is the fallback when no userId is stored.
        userId = PreferenceUtils.getString(this, "userId", "-1");
        Random rand = new Random();
        randomIndex = rand.nextInt(MainActivity.hashTable.length);
        secret = EncryptUtils.encrypt(userId + MainActivity.hashTable[randomIndex]);
        // The three loads run with no order between them; each fills its own fields when its
        // response arrives, and the trade, province and city taps do nothing until their list has
        // arrived.
        loadTeamConfig();
        //加载地址数据
        loadLocations();
        loadTradeList();
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        team_desc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the untrimmed character count of the description as it is typed.
                tv_team_desc_length.setText(s.length() + "");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void loadTradeList() {
        // Fills tradeList on a successful response; a failure or unsuccessful body leaves it
        // empty, so rl_trade() opens nothing.
        apiService.getAllIndustries().enqueue(new Callback<TradeBean>() {
            @Override
            public void onResponse(Call<TradeBean> call, Response<TradeBean> response) {
                TradeBean bean = response.body();
                DebugLog.logError("getAllArea", new Gson().toJson(bean));
                if (bean != null) {
                    if (bean.isSuccess()) {
                        tradeList = bean.getResult();
                    }
                }
            }

            @Override
            public void onFailure(Call<TradeBean> call, Throwable t) {

            }
        });
    }

    /**
     * 加载动态创建队伍的文本配置项
     */
    private void loadTeamConfig() {
        // Without teamBean nothing is requested, so the recycler stays empty and the address and
        // trade rows keep their layout visibility.
        if (teamBean != null) {
            apiService.getItemAttrConfigForInit(userId, teamBean.getMatchId(), teamBean.getItemId()).enqueue(new Callback<EditApplyInfoBean>() {
                @Override
                public void onResponse(Call<EditApplyInfoBean> call, Response<EditApplyInfoBean> response) {
                    EditApplyInfoBean bean = response.body();
                    if (bean != null) {
                        if (bean.isSuccess()) {
                            EditApplyInfoBean.ResultBean result = bean.getResult();
                            if (result != null) {
                                teamConfigList = result.getTeamConfigList();
                                if (teamConfigList != null && teamConfigList.size() > 0) {
                                    for (EditApplyInfoBean.ResultBean.PersonConfigListBean personConfig : teamConfigList) {
                                        // Only items with id 0 become form rows; each one added
                                        // builds a new adapter over the whole list, so the last
                                        // adapter shows all of them.
                                        if (personConfig.getId() == 0) {
                                            personConfigs.add(personConfig);
                                            if (personConfigs.size() > 0) {
                                                //recyclerview显示动态表单配置项
                                                applyInfoAdapter = new EditApplyInfoAdapter(CreateTeamActivity.this, personConfigs);
                                                applyInfoAdapter.setListener(new EditApplyInfoAdapter.OnItemClickListener() {
                                                    @Override
                                                    public void onItemClick(EditApplyInfoAdapter.ItemViewHolder holder, int position) {
                                                        currentHolder = holder;
                                                        currentConfig = personConfigs.get(position);
                                                        currentItemPosition = position + 1;
                                                        // Type 2 rows take a picture; showPhotoPopup(0)
                                                        // clears logoChanged so the result is stored for
                                                        // this row. Other types get no action here.
                                                        if (personConfigs.get(position).getInputType() == 2) {//弹窗编辑
                                                            //弹出照片选择
                                                            showPhotoPopup(0);
                                                        }
                                                    }
                                                });
                                                recyclerview.setLayoutManager(new LinearLayoutManager(CreateTeamActivity.this));
                                                recyclerview.setAdapter(applyInfoAdapter);
                                            }
                                        }
                                        // Checked for every item, not only id-0 rows: a shown item
                                        // with configNo 4 reveals the address row and configNo 6
                                        // the trade row.
                                        if (personConfig.getIsShow() == 1) {
                                            switch (personConfig.getConfigNo()) {
                                                case 4://地域城市
                                                    rl_address_province.setVisibility(View.VISIBLE);
                                                    break;
                                                case 6://所属行业
                                                    rl_trade.setVisibility(View.VISIBLE);
                                                    break;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<EditApplyInfoBean> call, Throwable t) {

                }
            });
        }
    }

    /**
     * 点击弹出底部popupwindow
     */
    public void showPhotoPopup(int index) {
        // Clearing the flag makes the next takeSuccess treat the picture as belonging to the
        // tapped form row.
        logoChanged = false;
        View contentView = getLayoutInflater().inflate(R.layout.bottom_popupwindow, null);
        TextView first_tv = (TextView) contentView.findViewById(R.id.first_tv);
        TextView second_tv = (TextView) contentView.findViewById(R.id.second_tv);
        TextView cancel = (TextView) contentView.findViewById(R.id.cancel);

        // Only index 0 wires the two options; any other index shows the layout's own texts with no
        // click action.
        if (index == 0) {
            first_tv.setText("拍照");
            first_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //获取文件路径
                    File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
                    // mkdirs creates the temp folder on first use so the capture target's folder
                    // exists.
                    if (!file.getParentFile().exists()) {
                        file.getParentFile().mkdirs();
                    }
                    Uri imageUri = Uri.fromFile(file);
                    CompressConfig config = new CompressConfig.Builder().setMaxSize(1048576)
                            .create();
                    takePhoto.onEnableCompress(config, true);
                    takePhoto.onPickFromCaptureWithCrop(imageUri, cropOptions);
                    bottomPopup.dismiss();
                }
            });
            second_tv.setText("从相册选择");
            second_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
                    if (!file.getParentFile().exists()) {
                        file.getParentFile().mkdirs();
                    }
                    Uri imageUri = Uri.fromFile(file);
                    CompressConfig config = new CompressConfig.Builder().setMaxSize(1048576)
                            .create();
                    takePhoto.onEnableCompress(config, true);
                    takePhoto.onPickFromGalleryWithCrop(imageUri, cropOptions);
                    bottomPopup.dismiss();
                }
            });
        }
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomPopup.dismiss();
            }
        });
        //初始化popupWindow
        bottomPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        bottomPopup.setAnimationStyle(R.style.AnimationBottomFade);
        // The leading zeros are Java octal notation; the value is 0, a fully transparent color.
        ColorDrawable dw = new ColorDrawable(0000000000);
        bottomPopup.setBackgroundDrawable(dw);
        View rootView = getLayoutInflater().inflate(R.layout.activity_personal_info, null);
        bottomPopup.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // Dims this activity's window while the popup is open; the dismiss listener restores alpha
        // 1.
        setWindowAlpha(0.6f);
        bottomPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1f);
            }
        });
        // Any touch on the popup's own content dismisses it and clears the field; returning false
        // leaves the event unconsumed.
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (bottomPopup != null && bottomPopup.isShowing()) {
                    bottomPopup.dismiss();
                    bottomPopup = null;
                }
                return false;
            }
        });
    }

    @OnClick(R.id.activity_back)
    void activity_back() {
        finish();
    }

    //队伍logo预览
    @OnClick(R.id.preview)
    void preview() {
        // Hides the keyboard before showing the full-screen preview; the other tap handlers start
        // the same way.
        inputMethodManager.hideSoftInputFromWindow(ll_root.getWindowToken(), 0);
        // Preview opens only after a logo has been shown. It loads logoPath, the most recent
        // logo result.
        if (team_logo.getDrawable() != null) {
            View contentView = getLayoutInflater().inflate(R.layout.popu_view_qrcode, null);//需要弹出的view
            ImageView imageView = (ImageView) contentView.findViewById(R.id.iv_qrcode);
            LinearLayout ll_root = (LinearLayout) contentView.findViewById(R.id.popu_ll_root);
            // centerCrop fills the preview view; logoPath is the compressed logo file, shown here
            // without the rounding used in team_logo.
            Glide.with(this).load(logoPath).centerCrop().into(imageView);
            // Tapping anywhere on the preview's root closes it.
            ll_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    previewPopup.dismiss();
                }
            });
            previewPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            previewPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {

                }
            });
            // 需要设置一下此参数，点击外边可消失
            previewPopup.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#66000000")));
            //设置点击窗口外边窗口消失
            previewPopup.setFocusable(true);
            previewPopup.setOutsideTouchable(true);
            previewPopup.update();
            // Anchored to the activity's ll_root field, not the popup's local ll_root declared
            // above that hides it.
            previewPopup.showAtLocation(this.ll_root, Gravity.CENTER, 0, 0);
        }
    }

    //队伍logo
    @OnClick(R.id.rl_logo)
    void team_logo() {
        inputMethodManager.hideSoftInputFromWindow(ll_root.getWindowToken(), 0);
        View contentView = getLayoutInflater().inflate(R.layout.bottom_popupwindow, null);
        TextView first_tv = (TextView) contentView.findViewById(R.id.first_tv);
        TextView second_tv = (TextView) contentView.findViewById(R.id.second_tv);
        TextView cancel = (TextView) contentView.findViewById(R.id.cancel);
        // Unlike showPhotoPopup, the option texts here come from string resources.
        first_tv.setText(getResources().getString(R.string.photograph));
        first_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //获取文件路径
                File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
                if (!file.getParentFile().exists()) {
                    file.getParentFile().mkdirs();
                }
                Uri imageUri = Uri.fromFile(file);
                CompressConfig config = new CompressConfig.Builder().setMaxSize(1048576)
                        .create();
                takePhoto.onEnableCompress(config, true);
                takePhoto.onPickFromCaptureWithCrop(imageUri, cropOptions);
                bottomPopup.dismiss();
                // Set after launching the picker, whose result comes back later through
                // takeSuccess, so the flag is in place when that result arrives.
                logoChanged = true;
            }
        });
        second_tv.setText(getResources().getString(R.string.select_from_album));
        second_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
                if (!file.getParentFile().exists()) {
                    file.getParentFile().mkdirs();
                }
                Uri imageUri = Uri.fromFile(file);
                CompressConfig config = new CompressConfig.Builder().setMaxSize(1048576)
                        .create();
                takePhoto.onEnableCompress(config, true);
                takePhoto.onPickFromGalleryWithCrop(imageUri, cropOptions);
                bottomPopup.dismiss();
                // Same as the capture option: the gallery result is also routed to the logo.
                logoChanged = true;
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomPopup.dismiss();
            }
        });
        //初始化popupWindow
        bottomPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        bottomPopup.setAnimationStyle(R.style.AnimationBottomFade);
        ColorDrawable dw = new ColorDrawable(0000000000);
        bottomPopup.setBackgroundDrawable(dw);
        View rootView = getLayoutInflater().inflate(R.layout.activity_personal_info, null);
        bottomPopup.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        setWindowAlpha(0.6f);
        bottomPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //把透明度还原为1
                setWindowAlpha(1f);
            }
        });
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (bottomPopup != null && bottomPopup.isShowing()) {
                    bottomPopup.dismiss();
                    bottomPopup = null;
                }
                return false;
            }
        });
    }

    private void loadLocations() {
        apiService.getAllAreas().enqueue(new Callback<LocationParentBean>() {
            @Override
            public void onResponse(Call<LocationParentBean> call, Response<LocationParentBean> response) {
                LocationParentBean bean = response.body();
                if (bean != null) {
                    if (bean.isSuccess()) {
                        // The first province is the default; its cities are what city() lists.
                        provinceList = bean.getResult();
                        selectedProvince = provinceList.get(0);
                        cityList = selectedProvince.getChildren();
                    }

                }
            }

            @Override
            public void onFailure(Call<LocationParentBean> call, Throwable t) {

            }
        });
    }

    /**
     * 下一步
     */
    @OnClick(R.id.next_step)
    void next_step() {
        inputMethodManager.hideSoftInputFromWindow(ll_root.getWindowToken(), 0);
        final String teamName = team_name.getText().toString().trim();
        final String teamDesc = team_desc.getText().toString().trim();
        // The name is trimmed first, so leading or trailing spaces are dropped before the pattern
        // check.
        boolean nameValid = RegexUtils.regexFind(teamNamePattern, teamName);
        // Must run before the condition below because it sets formValid, addressValid and
        // tradeValid and puts the otherInfo, area and industry values into formParams.
        collectFormData();
        // All six must hold: a logo picked, a valid name, a non-empty description and the three
        // form flags; otherwise only a toast is shown and no request is sent.
        if (!TextUtils.isEmpty(logoPath) && nameValid && !TextUtils.isEmpty(teamDesc) && formValid
                && addressValid && tradeValid) {
            // Disabled before the request so repeated taps cannot start a second check; each
            // failure branch below re-enables it.
            next_step.setEnabled(false);
            // Name and description joined by a comma, e.g. "Tigers" and "Weekend runners" give
            // "Tigers,Weekend runners".
            String checkTeamInfoParam = teamName + "," + teamDesc;
            apiService.checkTeamInfo(userId, checkTeamInfoParam, randomIndex, secret).enqueue(new Callback<RequestFailBean>() {
                @Override
                public void onResponse(Call<RequestFailBean> call, Response<RequestFailBean> response) {
                    final RequestFailBean body = response.body();
                    if (body != null && body.isSuccess()) {
                        //审核通过
                        if (teamBean == null) {
                            next_step.setEnabled(true);
                            return;
                        }
                        teamBean.setLogoPath(logoPath);
                        teamBean.setTeamName(teamName);
                        teamBean.setTeamDesc(teamDesc);
                        // provinceId and cityId are 0 until an area is chosen.
                        teamBean.settProvince(provinceId);
                        teamBean.settCity(cityId);
                        formParams.put("userId", userId);
                        formParams.put("matchId", teamBean.getMatchId());
                        formParams.put("matchItemId", teamBean.getItemId());
                        formParams.put("index", randomIndex);
                        formParams.put("teamName", teamName);
                        formParams.put("teamDisc", teamDesc);
                        formParams.put("teamuserId", teamBean.getTeamUserId());
                        // submitTeam keeps the button disabled until its own chain of requests
                        // ends.
                        submitTeam();
                    } else {
                        if (body != null) {
                            // An unsuccessful body's message is handed to ErrorCodeMapper; a null
                            // body only re-enables the button.
                            ErrorCodeMapper.handleErrorCode(CreateTeamActivity.this, body.getMessage());
                        }
                        next_step.setEnabled(true);
                    }
                }

                @Override
                public void onFailure(Call<RequestFailBean> call, Throwable t) {
                    next_step.setEnabled(true);
                }
            });
        } else {
            ToastUtil.showToast(this, "请完善信息", Toast.LENGTH_SHORT);
        }
    }

    /**
     * Set by the province picker; cityId is also set by city(). Both default to 0.
     */
    private int provinceId;
    private int cityId;
    /**
     * Area id of the city last picked in the province picker; -1 until then.
     */
    int selectedAreaId = -1;

    /**
     * 省份
     */
    @OnClick(R.id.rl_address_province)
    void province() {
        inputMethodManager.hideSoftInputFromWindow(ll_root.getWindowToken(), 0);
        if (provinceList != null && provinceList.size() > 0) {
            // Created once with the list present at the first tap and reused after that.
            if (cityPicker == null) {
                cityPicker = new AddressPickerDialog(this, R.style.Dialog, provinceList);
                cityPicker.setOnAddressSelectListener(new AddressPickerDialog.OnAddressSelectListener() {
                    @Override
                    public void onAddressSelected(int... position) {
                        pickerPositions = position;
                        // Only a two-level result (province, city) is taken; any other length
                        // changes nothing except pickerPositions.
                        if (position.length == 2) {
                            // For positions {2, 5} the province is provinceList[2] and the city
                            // its children[5]; their ids become provinceId and cityId and the
                            // label becomes "<province>-<city>".
                            selectedAreaId = provinceList.get(position[0]).getChildren().get(position[1]).getAreaId();
                            tv_address_province.setText(provinceList.get(position[0]).getAreaName() +
                                    "-" + provinceList.get(position[0]).getChildren().get(position[1]).getAreaName());
                            provinceId = provinceList.get(position[0]).getAreaId();
                            cityId = provinceList.get(position[0]).getChildren().get(position[1]).getAreaId();
                        }
                    }
                });
            }
            cityPicker.setSelected(pickerPositions);
            cityPicker.show();
        }
    }

    /**
     * 所属行业
     */
    private List<TradeBean.ResultBean> tradeList = new ArrayList<>();

    @OnClick(R.id.rl_trade)
    void rl_trade() {
        inputMethodManager.hideSoftInputFromWindow(ll_root.getWindowToken(), 0);
        if (tradeList != null && tradeList.size() > 0) {
            View contentView = getLayoutInflater().inflate(R.layout.trade_dialog, null);
            RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.recyclerview);
            // A new adapter and popup are built on each tap over the same tradeList.
            tradeAdapter = new TradeAdapter(R.layout.item_address, tradeList);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(tradeAdapter);
            tradeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Only the label changes; collectFormData later sends this text as
                    // teamIndustry.
                    tv_trade.setText(tradeList.get(position).getIndustryName());
                    pickerPopup.dismiss();
                }
            });
            pickerPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            pickerPopup.setAnimationStyle(R.style.PickerAnim);
            ColorDrawable dw = new ColorDrawable(0000000000);
            pickerPopup.setBackgroundDrawable(dw);
            setWindowAlpha(0.6f);
            pickerPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    //把透明度还原为1
                    setWindowAlpha(1f);
                }
            });
            // Focusable plus outside-touchable lets a tap outside close the list, and the dismiss
            // listener then restores the window alpha.
            pickerPopup.setFocusable(true);
            pickerPopup.setOutsideTouchable(true);
            pickerPopup.update();
            pickerPopup.showAtLocation(ll_root, Gravity.BOTTOM, 0, 0);
        }
    }

    @OnClick(R.id.rl_address_city)
    void city() {
        inputMethodManager.hideSoftInputFromWindow(ll_root.getWindowToken(), 0);
        // cityList is set only in loadLocations, to the first province's children.
        if (cityList != null && cityList.size() > 0) {
            View contentView = getLayoutInflater().inflate(R.layout.trade_dialog, null);
            TextView title_tv = (TextView) contentView.findViewById(R.id.tv_title);
            title_tv.setText("选择市区");
            RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.recyclerview);
            CityListAdapter cityAdapter = new CityListAdapter(R.layout.item_address, cityList);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(cityAdapter);
            cityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Updates cityId and the city label, leaving provinceId and
                    // tv_address_province as they were.
                    cityId = cityList.get(position).getAreaId();
                    tv_address_city.setText(cityList.get(position).getAreaName());
                    pickerPopup.dismiss();
                }
            });
            pickerPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            pickerPopup.setAnimationStyle(R.style.PickerAnim);
            ColorDrawable dw = new ColorDrawable(0000000000);
            pickerPopup.setBackgroundDrawable(dw);
            setWindowAlpha(0.6f);
            pickerPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    //把透明度还原为1
                    setWindowAlpha(1f);
                }
            });
            pickerPopup.setFocusable(true);
            pickerPopup.setOutsideTouchable(true);
            pickerPopup.update();
            pickerPopup.showAtLocation(ll_root, Gravity.BOTTOM, 0, 0);
        }
    }

    /****
     * takephoto必须的回调方法
     */
    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // checkPermission decides whether the library's method may run now; on WAIT the param is
        // stored in the field, and the type is returned to the library either way.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    public void takeSuccess(TResult result) {
        // logoPath is set only by a logo result. Form-row pictures use the local path.
        String path = result.getImage().getCompressPath();
        if (logoChanged) {
            logoPath = path;
            // The last argument is the corner radius passed to GlideLoader.
            GlideLoader.loadRoundedFromString(this, logoPath, team_logo, 4);
            File file = new File(logoPath);
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpg"), file);
            // Keys start with the field name followed by a quote, so an earlier logo with a
            // different file name is dropped before the new one is added; after two picks only the
            // second file's entry remains.
            fileParts.keySet().removeIf(key -> key.startsWith("teamImgurl\""));
            // The key closes the field name and appends a filename clause, so the part name
            // carries the file name as well.
            fileParts.put("teamImgurl\";filename=\"" + file.getName(), requestBody);
            logoChanged = false;
        } else {
            // Needs currentHolder from a row tap; the picture shows in that row's circle_image.
            Glide.with(this).load(path).into(currentHolder.circle_image);
            File file = new File(path);
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpg"), file);
            MultipartBody.Part oimultipartBody = MultipartBody.Part.createFormData(
                    "otherInfo" + currentItemPosition,//服务器获取的key
                    file.getName(),//原文件名称
                    requestBody);//请求体
            // Same replace-then-add as for the logo, keyed per row, so pictures for different rows
            // coexist; the trailing quote keeps the prefix otherInfo1" from matching otherInfo10.
            fileParts.keySet().removeIf(key -> key.startsWith("otherInfo" + currentItemPosition + "\""));
            fileParts.put("otherInfo" + currentItemPosition + "\";filename=\"" + file.getName(), requestBody);
            // Storing the path as initValue is what lets collectFormData count a picture row as
            // filled.
            personConfigs.get(currentItemPosition - 1).setInitValue(path);
        }
    }

    /**
     * 透明度
     */
    public void setWindowAlpha(float alpha) {
        // alpha applies to the whole activity window; 0.6 dims it while a popup shows and 1
        // restores it.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.getInstance().removeActivity(this);
    }

    // 重写getResource方法，防止系统字体影响
    @Override
    public Resources getResources() {//禁止app字体大小跟随系统字体大小调节
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        // updateConfiguration runs only when the scale differs from 1, so later calls return the
        // resources without changing them.
        if (configuration.fontScale != 1) {
            configuration.fontScale = 1;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

    private void collectFormData() {
        // Only formValid is reset here; addressValid and tradeValid change only when their config
        // item is shown.
        formValid = true;
        // With no config loaded every check is skipped and the flags keep their values.
        if (teamConfigList != null && teamConfigList.size() > 0) {
            if (personConfigs.size() > 0) {
                for (int i = 0; i < personConfigs.size(); i++) {
                    EditApplyInfoBean.ResultBean.PersonConfigListBean configListBean = personConfigs.get(i);
                    // Type 1 rows are text: blank after trim marks the form invalid, else the text
                    // goes in as otherInfo<n> with n one-based, so the first row becomes
                    // otherInfo1.
                    if (configListBean.getInputType() == 1) {
                        // The adapter keeps each row's typed text in its initValue, so rows
                        // scrolled off screen are read too.
                        String text = configListBean.getInitValue() == null ? "" : configListBean.getInitValue().trim();
                        if (TextUtils.isEmpty(text)) {
                            formValid = false;
                        } else {
                            formParams.put("otherInfo" + (i + 1), text);
                        }
                    } else {
                        // Other rows count as filled once initValue is set, which takeSuccess does
                        // with the picture path; their files travel in fileParts, not formParams.
                        if (TextUtils.isEmpty(configListBean.getInitValue())) {
                            formValid = false;
                        }
                    }
                }
            }
            for (EditApplyInfoBean.ResultBean.PersonConfigListBean personConfig : teamConfigList) {
                if (personConfig.getIsShow() == 1) {
                    switch (personConfig.getConfigNo()) {
                        case 4://队伍所在地
                            // Tested on the province label, which the province picker fills with
                            // "province-city".
                            addressValid = !TextUtils.isEmpty(tv_address_province.getText().toString().trim());
                            if (addressValid) {
                                formParams.put("teamAreaProvince", provinceId);
                                formParams.put("teamAreaId", cityId);
                            }
                            break;
                        case 6://所属行业
                            tradeValid = !TextUtils.isEmpty(tv_trade.getText().toString().trim());
                            if (tradeValid) {
                                // The industry is sent as its display name, not as an id.
                                formParams.put("teamIndustry", tv_trade.getText().toString().trim());
                            }
                            break;
                    }
                }

            }
        }
    }

    private void submitTeam() {
        // Disabled for the whole two-request chain; each branch that ends it re-enables the
        // button.
        next_step.setEnabled(false);
        // The verification request comes first and the create call is made inside its response, so
        // the two always run in that order.
        apiService.getCommonString(userId, 2, randomIndex, secret).enqueue(new Callback<CheckVerificatonBean>() {
            @Override
            public void onResponse(Call<CheckVerificatonBean> call, Response<CheckVerificatonBean> response) {
                CheckVerificatonBean body = response.body();
                if (body != null) {
                    if (body.isSuccess()) {
                        String verification = body.getResult();
                        // This local secret hides the field: it combines matchId, the verification
                        // string and the same hashTable entry, and is the value sent in
                        // formParams.
                        String secret = EncryptUtils.encrypt(teamBean.getMatchId() + verification + MainActivity.hashTable[randomIndex]);
                        File file = new File(teamBean.getLogoPath());
                        RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpg"), file);
                        MultipartBody.Part imageParts = MultipartBody.Part.createFormData(
                                "file",//服务器获取的key
                                file.getName(),//原文件名称
                                requestBody);//请求体
                        formParams.put("secret", secret);
                        // formParams carries the text fields and fileParts the logo and row
                        // pictures.
                        apiService.createTeamByParts(formParams, fileParts).enqueue(new Callback<RequestBean>() {
                            @Override
                            public void onResponse(Call<RequestBean> call, Response<RequestBean> response) {
                                RequestBean body = response.body();
                                DebugLog.logError("createTeam", new Gson().toJson(body));
                                if (body != null) {
                                    if (body.isSuccess()) {
                                        RequestBean.ResultBean result = body.getResult();
                                        if (result != null) {
                                            // isCharge 0 goes straight to the completion screen
                                            // with match, item and team ids; otherwise the bean,
                                            // now holding the new teamId, goes to the order
                                            // screen.
                                            if (teamBean.getIsCharge() == 0) {//不需要收费,跳转到创建成功页面
                                                Intent intent = new Intent(CreateTeamActivity.this, CreateTeamCompleteActivity.class);
                                                intent.putExtra("matchId", teamBean.getMatchId());
                                                intent.putExtra("itemId", teamBean.getItemId());
                                                intent.putExtra("teamId", result.getTeamId());
                                                startActivity(intent);
                                            } else {//需要收费
                                                Intent intent = new Intent(CreateTeamActivity.this, ConfirmAppLyOrderActivity.class);
                                                teamBean.setTeamId(result.getTeamId());
                                                intent.putExtra("data", teamBean);
                                                startActivity(intent);
                                            }
                                        }
                                    } else {
                                        //队伍创建失败
                                        ErrorCodeMapper.handleErrorCode(CreateTeamActivity.this, body.getMessage());
                                    }

                                }
                                // Reached after any response, including a success, so the button
                                // works again if the user comes back to this screen.
                                next_step.setEnabled(true);
                            }

                            @Override
                            public void onFailure(Call<RequestBean> call, Throwable t) {
                                next_step.setEnabled(true);
                            }
                        });
                    } else {
                        next_step.setEnabled(true);
                    }
                } else {
                    next_step.setEnabled(true);
                }
            }

            @Override
            public void onFailure(Call<CheckVerificatonBean> call, Throwable t) {
                next_step.setEnabled(true);
            }
        });
    }

}
