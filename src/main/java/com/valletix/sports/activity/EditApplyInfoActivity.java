/*
 * Collects a participant's registration details for one match item, submits them, and then routes
 * to the next step: joining a team, creating one, paying, or a completion page. onCreate reads a
 * CreateTeamBean and a source tag from the intent, picks which progress bar to show, and starts
 * four independent network loads. The config load decides which form rows appear and pre-fills
 * them, seeding formParams. Picker popups and the photo flow write into views, fields and the
 * per-row config objects. On confirm, collectAndValidate copies these back into formParams and the
 * validity flags, and submitApply sends formParams plus any picture parts held in multipartBodies.
 */
package com.valletix.sports.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.TimePickerView;
import com.valletix.sports.R;
import com.valletix.sports.adapter.BloodTypeAdapter;
import com.valletix.sports.adapter.CityListAdapter;
import com.valletix.sports.adapter.EditApplyInfoAdapter;
import com.valletix.sports.adapter.NationAdapter;
import com.valletix.sports.adapter.TradeAdapter;
import com.valletix.sports.api.ApiService;
import com.valletix.sports.bean.AddTeamBean;
import com.valletix.sports.bean.BloodTypeBean;
import com.valletix.sports.bean.CreateTeamBean;
import com.valletix.sports.bean.EditApplyInfoBean;
import com.valletix.sports.bean.NationBean;
import com.valletix.sports.bean.RequestBean;
import com.valletix.sports.bean.TradeBean;
import com.valletix.sports.utils.DebugLog;
import com.valletix.sports.utils.EncryptUtils;
import com.valletix.sports.utils.ErrorCodeMapper;
import com.valletix.sports.utils.GlideLoader;
import com.valletix.sports.utils.PreferenceUtils;
import com.valletix.sports.utils.RetrofitProvider;
import com.valletix.sports.utils.ToastUtil;
import com.valletix.sports.utils.event.EventMessage;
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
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
import retrofit2.http.Multipart;

/**
 * Extends TakePhotoActivity, so camera and gallery results come back through takeSuccess, takeFail
 * and takeCancel, and permission checks go through invoke. The activity is also the click listener
 * for its rows, and onClick dispatches on the view id.
 */
public class EditApplyInfoActivity extends TakePhotoActivity implements View.OnClickListener {
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.tv_user_name)
    EditText tv_user_name;
    @BindView(R.id.rl_gender)
    RelativeLayout rl_gender;
    @BindView(R.id.tv_gender)
    TextView tv_gender;
    @BindView(R.id.rl_birthday)
    RelativeLayout rl_birthday;
    @BindView(R.id.tv_birthday)
    TextView tv_birthday;
    @BindView(R.id.rl_address_province)
    RelativeLayout rl_address_province;
    @BindView(R.id.tv_address_province)
    TextView tv_address_province;
    @BindView(R.id.rl_address_city)
    RelativeLayout rl_address_city;
    @BindView(R.id.tv_address_city)
    TextView tv_address_city;
    @BindView(R.id.rl_nation)
    RelativeLayout rl_nation;
    @BindView(R.id.tv_nation)
    TextView tv_nation;
    @BindView(R.id.rl_blood_type)
    RelativeLayout rl_blood_type;
    @BindView(R.id.tv_blood_type)
    TextView tv_blood_type;
    @BindView(R.id.rl_clothing_size)
    RelativeLayout rl_clothing_size;
    @BindView(R.id.tv_clothing_size)
    TextView tv_clothing_size;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.rl_checkbox)
    RelativeLayout rl_checkbox;
    @BindView(R.id.confirm)
    TextView confirm;
    @BindView(R.id.ll_root)
    LinearLayout ll_root;
    @BindView(R.id.ll_create_team_progress)
    LinearLayout ll_create_team_progress;
    @BindView(R.id.ll_person_progress)
    LinearLayout ll_person_progress;
    @BindView(R.id.ll_person_progress_charge)
    LinearLayout ll_person_progress_charge;
    @BindView(R.id.ll_order_pay)
    LinearLayout ll_order_pay;
    @BindView(R.id.ll_order_pay_person)
    LinearLayout ll_order_pay_person;
    @BindView(R.id.phone_number)
    EditText phone_number;
    @BindView(R.id.txt_bar_title)
    TextView txt_bar_title;
    @BindView(R.id.tv_id_number)
    EditText tv_id_number;
    @BindView(R.id.rl_mailbox)
    RelativeLayout rl_mailbox;
    @BindView(R.id.tv_mailbox)
    EditText tv_mailbox;
    @BindView(R.id.tv_trade)
    TextView tv_trade;
    @BindView(R.id.rl_trade)
    RelativeLayout rl_trade;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.text2)
    TextView text2;
    @BindView(R.id.rl_phone)
    RelativeLayout rl_phone;
    @BindView(R.id.rl_username)
    RelativeLayout rl_username;
    @BindView(R.id.rl_id_number)
    RelativeLayout rl_id_number;
    @BindView(R.id.rl_address)
    RelativeLayout rl_address;
    @BindView(R.id.rl_contact)
    RelativeLayout rl_contact;
    @BindView(R.id.rl_contact_phone)
    RelativeLayout rl_contact_phone;
    @BindView(R.id.tv_address)
    EditText tv_address;
    @BindView(R.id.tv_contact)
    EditText tv_contact;
    @BindView(R.id.tv_contact_phone)
    EditText tv_contact_phone;
    @BindView(R.id.progress2)
    ImageView progress2;
    @BindView(R.id.progress2_team)
    ImageView progress2_team;
    @BindView(R.id.progress3)
    ImageView progress3;
    @BindView(R.id.progress4_team)
    ImageView progress4_team;
    @BindView(R.id.progress5_team)
    ImageView progress5_team;
    @BindView(R.id.progress6_team)
    ImageView progress6_team;



    private static final int CONST_TWO = 2;
    /**
     * Obtained from the TakePhotoActivity base in onCreate. It is reused for every camera or
     * gallery pick, and compression is re-enabled on it before each pick.
     */
    private TakePhoto takePhoto;
    /**
     * Built once in onCreate as a square crop. The camera option and the gallery option in
     * showOptionMenu both use it.
     */
    private CropOptions cropOptions;
    /**
     * Holds whichever bottom menu showOptionMenu opened most recently, for either the picture
     * source or the gender choice. Its button listeners dismiss through this field, so each call
     * replaces it. A touch on the menu view sets it to null.
     */
    private PopupWindow photoPopup;
    private InvokeParam invokeParam;
    /**
     * One popup field shared by the city, nation, blood type and clothing size pickers. Each
     * opening replaces it, and each picker's row click dismisses whatever is stored here at that
     * moment.
     */
    private PopupWindow cityPopup;
    private ApiService apiService;
    private byte[] photoData = null;
    private byte[] avatarBytes;
    private File photoFile;
    private Retrofit retrofit;
    /**
     * Holds only the server's initial birthday. A date picked later goes straight into
     * tv_birthday, and that label text is what collectAndValidate submits.
     */
    private String birthday = "";
    /**
     * Filled by loadLocations. The province picker opens only when this list is non-empty, so a
     * tap before the load returns does nothing.
     */
    private List<LocationBean> provinceList = new ArrayList<>();
    /**
     * Created lazily on the first tap once provinces are loaded, then reused for later taps so it
     * keeps its wheel state.
     */
    private AddressPickerDialog provincePicker;
    private int loadMode;
    /**
     * The last indexes chosen in the province picker. They are passed back before each show so the
     * wheels reopen on the previous choice. The value is null before the first pick.
     */
    private int[] selectedProvinceIndexes;
    private TradeAdapter tradeAdapter;
    private PopupWindow tradePopup;
    private List<TradeBean.ResultBean> tradeList = new ArrayList<>();
    /**
     * Holds only the server configs whose id is 0; these are the custom rows in the RecyclerView.
     * A row's list index plus one is the number in its otherInfo key. Each object's initValue
     * holds that row's current answer, either typed text or a picture path.
     */
    private List<EditApplyInfoBean.ResultBean.PersonConfigListBean> personConfigs = new ArrayList<>();
    private EditApplyInfoAdapter infoAdapter;
    /**
     * Set by the row click listener. takeSuccess loads the picture preview into this holder, and
     * onActivityResult writes returned text into it.
     */
    private EditApplyInfoAdapter.ItemViewHolder currentHolder;
    EditApplyInfoBean.ResultBean.PersonConfigListBean currentConfig;
    /**
     * One-based: tapping the first row stores 1. This keeps it aligned with the "otherInfo" + (i +
     * 1) keys used for text rows.
     */
    private int currentItemPosition;
    private InputMethodManager inputMethodManager;
    CreateTeamBean teamBean;
    LocationBean selectedProvince;
    List<LocationBean.CityBean> cityList = new ArrayList<>();
    int selectedCityId = -1;
    private NationAdapter nationAdapter;
    private BloodTypeAdapter bloodTypeAdapter;
    List<NationBean.ResultBean> nationList = new ArrayList<>();
    private String nation;
    private String clothingSize;
    private String bloodType;
    private String compressedPath;
    private String userId;
    private String phoneValue;
    /**
     * The form fields sent with the submit request. loadApplyInfo seeds it with server initial
     * values, collectAndValidate overwrites it with what is on screen, and submitApply adds the
     * ids. Keys are never removed, so an earlier value stays unless a later put replaces it.
     */
    private HashMap<String, Object> formParams = new HashMap<>();
    /**
     * Picture parts, keyed by a part name that embeds the filename. When this map is non-empty,
     * submitApply uses the multipart endpoint instead of the plain one.
     */
    private HashMap<String, RequestBody> multipartBodies = new HashMap<>();
    private String idNumber;
    private Call<RequestBean> submitCall;
    private Bitmap avatarBitmap;
    private int retryCount;
    String remark;
    /**
     * Set either from the server's "id|name" initial value or from the province picker.
     * collectAndValidate sends it together with cityId under config 8.
     */
    private int provinceId;
    String provinceName;
    private int cityId;
    /**
     * 0 until a choice is made, 1 for male, 2 for female. collectAndValidate accepts only 1 or 2.
     */
    private int gender;
    String draftValue;
    String draftNote;
    String draftAddress;
    private String draftContact;
    private String draftEmail;
    private String draftTitle;
    private String teamResultId;
    String fromSource;
    private int randomIndex;
    private String signedToken;
    private Date birthDate;
    /**
     * The full config list from the server, whether shown or hidden. collectAndValidate walks it
     * again to decide which fixed fields to check. It stays empty if the load fails, and then
     * validation returns at once.
     */
    private List<EditApplyInfoBean.ResultBean.PersonConfigListBean> serverConfigs = new ArrayList<>();
    /**
     * Every validity flag starts true and is recomputed only for configs shown on screen, so a
     * hidden field never blocks submission. Confirm submits only when all of these flags are true
     * and the checkbox is ticked.
     */
    private boolean mailValid = true;
    private boolean contactPhoneValid = true;
    private boolean contactValid = true;
    private boolean addressValid = true;
    private boolean cityValid = true;
    private boolean provinceValid = true;
    private boolean bloodTypeValid = true;
    private boolean nationValid = true;
    private boolean idNumberValid = true;
    private boolean birthdayValid = true;
    private boolean phoneValid = true;
    private boolean genderValid = true;
    private boolean nameValid = true;
    private boolean otherInfoValid = true;
    private boolean clothingValid = true;
    private boolean tradeValid = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pan mode shifts the window to keep the focused field visible instead of resizing the
        // layout, so the bottom confirm button does not jump above the keyboard.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_edit_apply_info);
        // Registered here and removed in onDestroy. The two calls must stay paired so the
        // collector does not keep a finished screen.
        ActivityCollector.getInstance().addActivity(this);
        // Must run before any bound view is touched, including the toolbar handed to ImmersionBar
        // just below.
        ButterKnife.bind(this);
        ImmersionBar
                .with(this)
                .titleBar(toolbar)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true, 0.2f)    //通知栏字体是否为黑色
                .init();
        takePhoto = getTakePhoto();
        // Caps compressed output at 1048576, which is 1024 × 1024. showOptionMenu re-applies the
        // same config before every pick, so this value must be changed in both places.
        CompressConfig config = new CompressConfig.Builder().setMaxSize(1048576)
                .create();
        takePhoto.onEnableCompress(config, true);
        // A 1:1 aspect with TakePhoto's own cropper, so every picked picture comes back square.
        cropOptions = new CropOptions.Builder()
                .setAspectX(1)
                .setAspectY(1)
                .setWithOwnCrop(true)
                .create();
        retrofit = RetrofitProvider.getRetrofit();
        apiService = retrofit.create(ApiService.class);
        Intent intent = getIntent();
        // The "data" extra is required. The branches below call methods on teamBean without a null
        // check, and the submit and routing steps all read its match, item and team ids.
        teamBean = (CreateTeamBean) intent.getSerializableExtra("data");
        fromSource = intent.getStringExtra("from");
        // "-1" is the fallback when no user id is stored. It is sent unchanged in every request.
        userId = PreferenceUtils.getString(this, "userId", "-1");

        // Picks a random index into MainActivity.hashTable, appends that entry to the user id, and
        // passes the combined string through EncryptUtils.encrypt. The index and the result are
        // both kept in fields.
        randomIndex = new Random().nextInt(MainActivity.hashTable.length);
        signedToken = EncryptUtils.encrypt(userId + MainActivity.hashTable[randomIndex]);

        if (null != teamBean && !TextUtils.isEmpty(teamBean.getMatchTitle()))
            txt_bar_title.setText(teamBean.getMatchTitle());

        // Choosing the progress bar: when opened from team detail, isCharge 0 shows
        // ll_person_progress_charge and any other value shows ll_person_progress. Otherwise
        // teamOrPerson 2 follows the same rule. Any other team type with isCharge 0 shows the
        // person bar with its second step relabelled and re-imaged, and with any other isCharge it
        // shows the create-team bar. Example: teamOrPerson 1, isCharge 1, and no "from" extra
        // gives ll_create_team_progress.
        if ("teamDetail".equals(fromSource)) {
            if (teamBean.getIsCharge() == 0) {
                ll_person_progress_charge.setVisibility(View.VISIBLE);
            } else {
                ll_person_progress.setVisibility(View.VISIBLE);
            }

        } else {
            if (teamBean.getTeamOrPerson() == 2) {
                if (teamBean.getIsCharge() == 0) {
                    ll_person_progress_charge.setVisibility(View.VISIBLE);
                } else {
                    ll_person_progress.setVisibility(View.VISIBLE);
                }
            } else {
                if (teamBean.getIsCharge() == 0) {
                    ll_person_progress.setVisibility(View.VISIBLE);
                    progress3.setImageResource(R.drawable.step2_unable);
                    text2.setText("创建队伍");
                } else {
                    ll_create_team_progress.setVisibility(View.VISIBLE);
                }
            }
        }
        // Confirm is enabled and styled active only while the agreement box is ticked. The confirm
        // handler also checks isChecked before submitting, so both guards apply.
        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    confirm.setEnabled(true);
                    confirm.setBackgroundResource(R.drawable.bg_login_enable);
                } else {
                    confirm.setEnabled(false);
                    confirm.setBackgroundResource(R.drawable.bg_login);
                }
            }
        });
        // The four loads run in parallel and may finish in any order. The province, nation and
        // trade pickers check their lists before opening. The city popup opens over whatever
        // cityList holds, which is empty until locations load.
        loadApplyInfo();//获取报名信息
        loadLocations();//获取省份列表
        loadNations();//获取民族列表
        loadTradeList();
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        rl_back.setOnClickListener(this);
        rl_gender.setOnClickListener(this);
        rl_birthday.setOnClickListener(this);
        rl_address_province.setOnClickListener(this);
        rl_nation.setOnClickListener(this);
        rl_blood_type.setOnClickListener(this);
        rl_clothing_size.setOnClickListener(this);
        confirm.setOnClickListener(this);
        rl_address_city.setOnClickListener(this);
        rl_checkbox.setOnClickListener(this);
        rl_trade.setOnClickListener(this);
    }

    /**
     * Fetches the industry list into tradeList and logs the body as JSON. A failure or an
     * unsuccessful body is silent and leaves the previous list, which starts empty, so the trade
     * picker stays closed.
     */
    private void loadTradeList() {
        Call<TradeBean> call = apiService.getAllIndustries();
        call.enqueue(new Callback<TradeBean>() {
            @Override
            public void onResponse(Call<TradeBean> call, Response<TradeBean> response) {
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

    /**
     * Runs only when teamBean is present. It asks for the item's config for this user, match and
     * item. In the result, a config with id 0 becomes a custom row, and a config with isShow 1
     * becomes one of the fixed fields chosen by configNo 1 to 15; a single config can be both. A
     * shown fixed field makes its row visible and, if its initValue is non-empty, pre-fills the
     * view and formParams.
     */
    private void loadApplyInfo() {
        if (null != teamBean) {
            Call<EditApplyInfoBean> call = apiService.getItemAttrConfigForInit(userId, teamBean.getMatchId(), teamBean.getItemId());
            call.enqueue(new Callback<EditApplyInfoBean>() {
                @Override
                public void onResponse(Call<EditApplyInfoBean> call, Response<EditApplyInfoBean> response) {
                    EditApplyInfoBean bean = response.body();
                    if (bean != null && bean.isSuccess()) {
                        EditApplyInfoBean.ResultBean result = bean.getResult();
                        if (result != null) {
                            // Stops once the activity is finishing, because everything after this
                            // point touches views.
                            if (isFinishing())
                                return;
                            serverConfigs = result.getPersonConfigList();
                            // ll_root is made visible only when at least one config arrives. A
                            // null or empty list leaves it untouched and adds no rows.
                            if (serverConfigs != null && serverConfigs.size() > 0) {
                                ll_root.setVisibility(View.VISIBLE);
                                for (EditApplyInfoBean.ResultBean.PersonConfigListBean configListBean : serverConfigs) {
                                    // Each id-0 config is appended, and a new adapter is built
                                    // over the same personConfigs list. The adapter installed last
                                    // therefore covers every custom row appended so far.
                                    if (configListBean.getId() == 0) {
                                        personConfigs.add(configListBean);
                                        if (personConfigs.size() > 0) {
                                            infoAdapter = new EditApplyInfoAdapter(EditApplyInfoActivity.this, personConfigs);
                                            infoAdapter.setListener(new EditApplyInfoAdapter.OnItemClickListener() {
                                                @Override
                                                public void onItemClick(EditApplyInfoAdapter.ItemViewHolder holder, int position) {
                                                    currentHolder = holder;
                                                    currentConfig = personConfigs.get(position);
                                                    currentItemPosition = (position + 1);
                                                    // inputType 2 rows open the picture source menu
                                                    // (mode 0), which is the only path that starts a
                                                    // pick. inputType 1 rows do nothing on click,
                                                    // because their text is kept in initValue by the
                                                    // adapter.
                                                    if (personConfigs.get(position).getInputType() == 1) {
                                                    } else if (personConfigs.get(position).getInputType() == 2) {
                                                        showOptionMenu(0);
                                                    }
                                                }
                                            });
                                            recyclerview.setLayoutManager(new LinearLayoutManager(EditApplyInfoActivity.this));
                                            recyclerview.setAdapter(infoAdapter);
                                        }
                                    }
                                    if (configListBean.getIsShow() == 1) {
                                        switch (configListBean.getConfigNo()) {
                                            case 1:
                                                rl_username.setVisibility(View.VISIBLE);
                                                if (!TextUtils.isEmpty(configListBean.getInitValue())) {
                                                    tv_user_name.setText(configListBean.getInitValue());
                                                    formParams.put("tUsername", configListBean.getInitValue());
                                                }
                                                break;
                                            case 2:
                                                rl_gender.setVisibility(View.VISIBLE);
                                                if (!TextUtils.isEmpty(configListBean.getInitValue())) {
                                                    // Only "1" maps to male (1). Any other non-empty
                                                    // value maps to female (2). The raw server string
                                                    // goes into formParams here, and collectAndValidate
                                                    // later replaces it with the int.
                                                    if ("1".equals(configListBean.getInitValue())) {
                                                        tv_gender.setText("男");
                                                        gender = 1;
                                                    } else {
                                                        tv_gender.setText("女");
                                                        gender = 2;
                                                    }
                                                    formParams.put("tSex", configListBean.getInitValue());
                                                }
                                                break;
                                            case 3:
                                                rl_phone.setVisibility(View.VISIBLE);
                                                if (!TextUtils.isEmpty(configListBean.getInitValue())) {
                                                    phoneValue = configListBean.getInitValue();
                                                    formParams.put("tPhone", phoneValue);
                                                    phone_number.setText(phoneValue);
                                                }
                                                break;
                                            case 4:
                                                rl_birthday.setVisibility(View.VISIBLE);
                                                birthday = configListBean.getInitValue();
                                                if (!TextUtils.isEmpty(birthday)) {
                                                    formParams.put("tBirthday", birthday);
                                                    tv_birthday.setText(birthday);
                                                }
                                                break;
                                            case 5:
                                                rl_id_number.setVisibility(View.VISIBLE);
                                                idNumber = configListBean.getInitValue();
                                                if (!TextUtils.isEmpty(idNumber)) {
                                                    formParams.put("tIdnumber", idNumber);
                                                    tv_id_number.setText(idNumber);
                                                }
                                                break;
                                            case 6:
                                                rl_nation.setVisibility(View.VISIBLE);
                                                nation = configListBean.getInitValue();
                                                if (!TextUtils.isEmpty(nation)) {
                                                    formParams.put("tNation", nation);
                                                    tv_nation.setText(nation);
                                                }
                                                break;
                                            case 7:
                                                rl_blood_type.setVisibility(View.VISIBLE);
                                                bloodType = configListBean.getInitValue();
                                                if (!TextUtils.isEmpty(bloodType)) {
                                                    formParams.put("tBloodtype", bloodType);
                                                    tv_blood_type.setText(bloodType);
                                                }
                                                break;
                                            case 8:
                                                rl_address_province.setVisibility(View.VISIBLE);
                                                String provinceVal = configListBean.getInitValue();
                                                if (!TextUtils.isEmpty(provinceVal)) {
                                                    // Expects the form "id|name": for example "12|Name"
                                                    // sets provinceId 12, puts "12" as tProvinceId, and
                                                    // shows "Name". A value that does not split into
                                                    // exactly two parts is ignored. A non-numeric id
                                                    // makes Integer.valueOf throw NumberFormatException.
                                                    String[] split = provinceVal.split("\\|");
                                                    if (split.length == 2) {
                                                        provinceName = split[1];
                                                        tv_address_province.setText(split[1]);
                                                        provinceId = Integer.valueOf(split[0]);
                                                        formParams.put("tProvinceId", split[0]);
                                                    }
                                                }
                                                break;
                                            case 9:
                                                // The city row is hidden, and the city name is
                                                // joined onto the province label instead. For
                                                // example, provinceName "A" with city "7|B" shows
                                                // "A-B". The prefix appears only if config 8 came
                                                // earlier in the list; otherwise the label shows
                                                // just "B".
                                                rl_address_city.setVisibility(View.GONE);
                                                String cityVal = configListBean.getInitValue();
                                                if (!TextUtils.isEmpty(cityVal)) {
                                                    String[] split = cityVal.split("\\|");
                                                    if (split.length == 2) {
                                                        if (TextUtils.isEmpty(provinceName)) {
                                                            tv_address_province.setText(split[1]);
                                                        } else {
                                                            tv_address_province.setText(provinceName + "-" + split[1]);
                                                        }
                                                        cityId = Integer.valueOf(split[0]);
                                                        formParams.put("tCityId", split[0]);
                                                    }
                                                }
                                                break;
                                            case 10:
                                                rl_address.setVisibility(View.VISIBLE);
                                                if (!TextUtils.isEmpty(configListBean.getInitValue())) {
                                                    tv_address.setText(configListBean.getInitValue());
                                                    formParams.put("tAddress", configListBean.getInitValue());
                                                }
                                                break;
                                            case 11:
                                                rl_contact.setVisibility(View.VISIBLE);
                                                if (!TextUtils.isEmpty(configListBean.getInitValue())) {
                                                    tv_contact.setText(configListBean.getInitValue());
                                                    formParams.put("tEmergencycontact", configListBean.getInitValue());
                                                }
                                                break;
                                            case 12:
                                                rl_contact_phone.setVisibility(View.VISIBLE);
                                                if (!TextUtils.isEmpty(configListBean.getInitValue())) {
                                                    tv_contact_phone.setText(configListBean.getInitValue());
                                                    formParams.put("tEmergencycontactPhone", configListBean.getInitValue());
                                                }
                                                break;
                                            case 13:
                                                rl_mailbox.setVisibility(View.VISIBLE);
                                                if (!TextUtils.isEmpty(configListBean.getInitValue())) {
                                                    tv_mailbox.setText(configListBean.getInitValue());
                                                    formParams.put("tMail", configListBean.getInitValue());
                                                }
                                                break;
                                            case 14:
                                                rl_clothing_size.setVisibility(View.VISIBLE);
                                                clothingSize = configListBean.getInitValue();
                                                if (!TextUtils.isEmpty(clothingSize)) {
                                                    formParams.put("tDressSize", clothingSize);
                                                    tv_clothing_size.setText(clothingSize);
                                                }
                                                break;
                                            case 15:
                                                rl_trade.setVisibility(View.VISIBLE);
                                                if (!TextUtils.isEmpty(configListBean.getInitValue())) {
                                                    tv_trade.setText(configListBean.getInitValue());
                                                    formParams.put("tIndustry", configListBean.getInitValue());
                                                }
                                                break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<EditApplyInfoBean> call, Throwable t) {
                    // Only a transport failure shows a toast. A body that is null or unsuccessful
                    // leaves the form as it is, with no message.
                    ToastUtil.showToast(EditApplyInfoActivity.this, "加载失败", Toast.LENGTH_LONG);
                }
            });
        }

    }


    /**
     * On success, also preselects the first province and takes its children as the city list.
     * get(0) needs at least one province in the result.
     */
    private void loadLocations() {
        Call<LocationParentBean> call = apiService.getAllAreas();
        call.enqueue(new Callback<LocationParentBean>() {
            @Override
            public void onResponse(Call<LocationParentBean> call, Response<LocationParentBean> response) {
                LocationParentBean bean = response.body();
                if (bean != null && bean.isSuccess()) {
                    provinceList = bean.getResult();
                    selectedProvince = provinceList.get(0);
                    cityList = selectedProvince.getChildren();
                }
            }

            @Override
            public void onFailure(Call<LocationParentBean> call, Throwable t) {

            }
        });
    }

    /**
     * Fills nationList on success. A failure is silent and leaves the list empty, so the nation
     * picker will not open.
     */
    private void loadNations() {
        Call<NationBean> call = apiService.getNations();
        call.enqueue(new Callback<NationBean>() {
            @Override
            public void onResponse(Call<NationBean> call, Response<NationBean> response) {
                NationBean bean = response.body();
                if (bean != null && bean.isSuccess()) {
                    nationList = bean.getResult();
                }
            }

            @Override
            public void onFailure(Call<NationBean> call, Throwable t) {

            }
        });
    }

    /**
     * Builds one asterisk for each character past the eighth and returns only those asterisks. For
     * example, an 18-character number gives 10 asterisks. Eight characters or fewer give "". num
     * must be non-null.
     */
    private String maskIdNumber(String num) {
        StringBuilder sb = new StringBuilder();
        if (num.length() > 8) {
            for (int i = num.length() - 8; i > 0; i--) {
                sb.append("*");
            }
            return sb.toString();
        }
        return "";
    }


    @Override
    public void onClick(View v) {
        // Most picker branches first hide the soft keyboard using ll_root's window token, so the
        // popup is not covered by it.
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_gender:
                inputMethodManager.hideSoftInputFromWindow(ll_root.getWindowToken(), 0);
                showOptionMenu(1);
                break;
            case R.id.rl_address_province:
                if (provinceList != null && provinceList.size() > 0) {
                    // Built on the first tap that finds provinces loaded. Its listener reads the
                    // provinceList field when a choice is made, not when the dialog is built.
                    if (provincePicker == null) {
                        provincePicker = new AddressPickerDialog(this, R.style.Dialog, provinceList);
                        provincePicker.setOnAddressSelectListener(new AddressPickerDialog.OnAddressSelectListener() {
                            @Override
                            public void onAddressSelected(int... indexes) {
                                selectedProvinceIndexes = indexes;
                                // Two indexes mean a province and then a city within it. For
                                // example, (2, 0) picks the first city of the third province, sets
                                // provinceId and cityId from their area ids, and shows
                                // "province-city". Any other length stores the indexes but changes
                                // nothing else.
                                if (indexes.length == 2) {
                                    selectedCityId = provinceList.get(indexes[0]).getChildren().get(indexes[1]).getAreaId();
                                    tv_address_province.setText(provinceList.get(indexes[0]).getAreaName() + "-" + provinceList.get(indexes[0]).getChildren().get(indexes[1]).getAreaName());
                                    provinceId = provinceList.get(indexes[0]).getAreaId();
                                    cityId = provinceList.get(indexes[0]).getChildren().get(indexes[1]).getAreaId();
                                }
                            }
                        });
                    }
                    provincePicker.setSelectedIndexes(selectedProvinceIndexes);
                    provincePicker.show();
                }
                break;
            case R.id.rl_address_city:
                inputMethodManager.hideSoftInputFromWindow(ll_root.getWindowToken(), 0);
                // Lists the cities that loadLocations took from the first province; the province
                // picker does not change cityList. A pick sets only cityId and the city label,
                // then closes the popup.
                if (cityList != null) {
                    View cityView = EditApplyInfoActivity.this.getLayoutInflater().inflate(R.layout.trade_dialog, null);
                    TextView tv_title = cityView.findViewById(R.id.tv_title);
                    tv_title.setText("选择市区");
                    RecyclerView cityRecyclerview = cityView.findViewById(R.id.recyclerview);
                    CityListAdapter cityListAdapter = new CityListAdapter(R.layout.item_address, cityList);
                    cityRecyclerview.setLayoutManager(new LinearLayoutManager(EditApplyInfoActivity.this));
                    cityRecyclerview.setAdapter(cityListAdapter);
                    cityListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            cityId = cityList.get(position).getAreaId();
                            tv_address_city.setText(cityList.get(position).getAreaName());
                            cityPopup.dismiss();
                        }
                    });
                    // Full width and content height, shown at the bottom of ll_root with the
                    // picker slide animation.
                    cityPopup = new PopupWindow(cityView,
                            RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT);
                    //设置动画效果
                    cityPopup.setAnimationStyle(R.style.PickerAnim);
                    ColorDrawable dw_alpha = new ColorDrawable(0x00000000);
                    // 设置弹出窗体的背景
                    cityPopup.setBackgroundDrawable(dw_alpha);
                    // Dims the whole activity window while the popup is up. The dismiss listener
                    // restores full opacity however the popup closes: a row pick, an outside tap,
                    // or back.
                    setWindowAlpha(0.6f);//设置屏幕透明度
                    cityPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

                        @Override
                        public void onDismiss() {
                            setWindowAlpha(1.0f);//设置屏幕透明度
                        }
                    });
                    cityPopup.setFocusable(true);
                    cityPopup.setOutsideTouchable(true);
                    cityPopup.update();
                    cityPopup.showAtLocation(ll_root, Gravity.BOTTOM, 0, 0);

                }
                break;
            case R.id.rl_birthday:
                inputMethodManager.hideSoftInputFromWindow(ll_root.getWindowToken(), 0);
                TimePickerView pvCustomTime = new TimePickerView.Builder(EditApplyInfoActivity.this, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // Dates later than now are rejected with a toast and leave the label
                        // unchanged, so picking tomorrow keeps whatever date was shown before. The
                        // picker opens on today and formats accepted dates through formatDate.
                        String selectedDate = formatDate(date);
                        if(date.getTime() > System.currentTimeMillis()) {
                            ToastUtil.showToast(EditApplyInfoActivity.this, "所选时间无效", Toast.LENGTH_LONG);
                        }else {
                            tv_birthday.setText(selectedDate);
                        }
                    }

                })
                        .setType(TimePickerView.Type.YEAR_MONTH_DAY)
                        .setCancelText("取消")
                        .setSubmitText("确定")
                        .setContentSize(20)
                        .setTitleSize(20)
                        .setOutSideCancelable(true)
                        .isCyclic(true)
                        .setTitleColor(Color.BLACK)
                        .setTextColorCenter(Color.BLACK)
                        .setSubmitColor(R.color.theme_color)
                        .setCancelColor(R.color.theme_color)
                        .setLabel("年", "月", "日", "时", "分", "秒")
                        .isCenterLabel(false)
                        .build();

                pvCustomTime.setDate(Calendar.getInstance());
                pvCustomTime.show();
                break;
            case R.id.rl_nation:
                inputMethodManager.hideSoftInputFromWindow(ll_root.getWindowToken(), 0);
                if (nationList != null && nationList.size() > 0) {

                    View tvNationView = EditApplyInfoActivity.this.getLayoutInflater().inflate(R.layout.trade_dialog, null);
                    TextView tv_title = tvNationView.findViewById(R.id.tv_title);
                    tv_title.setText("选择民族");
                    RecyclerView nationRecyclerview = tvNationView.findViewById(R.id.recyclerview);
                    nationAdapter = new NationAdapter(R.layout.item_address, nationList);
                    nationRecyclerview.setLayoutManager(new LinearLayoutManager(EditApplyInfoActivity.this));
                    nationRecyclerview.setAdapter(nationAdapter);
                    nationAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // Only the label changes. collectAndValidate later submits the label
                            // text as the nation.
                            tv_nation.setText(nationList.get(position).getName());
                            cityPopup.dismiss();
                        }
                    });
                    cityPopup = new PopupWindow(tvNationView,
                            RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT);
                    //设置动画效果
                    cityPopup.setAnimationStyle(R.style.PickerAnim);
                    ColorDrawable dw_alpha = new ColorDrawable(0x00000000);
                    // 设置弹出窗体的背景
                    cityPopup.setBackgroundDrawable(dw_alpha);
                    setWindowAlpha(0.6f);//设置屏幕透明度
                    cityPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

                        @Override
                        public void onDismiss() {
                            setWindowAlpha(1.0f);//设置屏幕透明度
                        }
                    });
                    cityPopup.setFocusable(true);
                    cityPopup.setOutsideTouchable(true);
                    cityPopup.update();
                    cityPopup.showAtLocation(ll_root, Gravity.BOTTOM, 0, 0);
                }

                break;
            case R.id.rl_blood_type:
                inputMethodManager.hideSoftInputFromWindow(ll_root.getWindowToken(), 0);
                View tvBloodTypeView = EditApplyInfoActivity.this.getLayoutInflater().inflate(R.layout.trade_dialog, null);
                TextView tv_title = tvBloodTypeView.findViewById(R.id.tv_title);
                tv_title.setText("选择血型");
                // Ids 1 to 5 for the named types and 0 for "unknown". Only the name reaches the
                // label, and collectAndValidate submits that name.
                BloodTypeBean type_a = new BloodTypeBean();
                type_a.setBloodName("A型");
                type_a.setId(1);
                BloodTypeBean type_b = new BloodTypeBean();
                type_b.setBloodName("B型");
                type_b.setId(2);
                BloodTypeBean type_ab = new BloodTypeBean();
                type_ab.setBloodName("AB型");
                type_ab.setId(3);
                BloodTypeBean type_o = new BloodTypeBean();
                type_o.setBloodName("O型");
                type_o.setId(4);
                BloodTypeBean type_rh = new BloodTypeBean();
                type_rh.setBloodName("Rh型");
                type_rh.setId(5);
                BloodTypeBean type_other = new BloodTypeBean();
                type_other.setBloodName("不清楚");
                type_other.setId(0);
                List<BloodTypeBean> bloodTypeList = new ArrayList<>();
                bloodTypeList.add(type_a);
                bloodTypeList.add(type_b);
                bloodTypeList.add(type_ab);
                bloodTypeList.add(type_o);
                bloodTypeList.add(type_rh);
                bloodTypeList.add(type_other);
                RecyclerView bloodTypeRecyclerview = (RecyclerView) tvBloodTypeView.findViewById(R.id.recyclerview);
                bloodTypeAdapter = new BloodTypeAdapter(R.layout.item_address, bloodTypeList);
                bloodTypeRecyclerview.setLayoutManager(new LinearLayoutManager(EditApplyInfoActivity.this));
                bloodTypeRecyclerview.setAdapter(bloodTypeAdapter);
                bloodTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        tv_blood_type.setText(bloodTypeList.get(position).getBloodName());
                        cityPopup.dismiss();
                    }
                });
                cityPopup = new PopupWindow(tvBloodTypeView,
                        RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT);
                //设置动画效果
                cityPopup.setAnimationStyle(R.style.PickerAnim);
                ColorDrawable dw_alpha = new ColorDrawable(0x00000000);
                // 设置弹出窗体的背景
                cityPopup.setBackgroundDrawable(dw_alpha);
                setWindowAlpha(0.6f);//设置屏幕透明度
                cityPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

                    @Override
                    public void onDismiss() {
                        setWindowAlpha(1.0f);//设置屏幕透明度
                    }
                });
                cityPopup.setFocusable(true);
                cityPopup.setOutsideTouchable(true);
                cityPopup.update();
                cityPopup.showAtLocation(ll_root, Gravity.BOTTOM, 0, 0);

                break;
            case R.id.rl_clothing_size:
                inputMethodManager.hideSoftInputFromWindow(ll_root.getWindowToken(), 0);
                View clothingSizeView = EditApplyInfoActivity.this.getLayoutInflater().inflate(R.layout.trade_dialog, null);
                TextView clothingSizeTitle = clothingSizeView.findViewById(R.id.tv_title);
                clothingSizeTitle.setText("选择衣服尺码");
                // The clothing size list reuses BloodTypeBean as a plain name and id pair, with
                // ids 1 for XS up to 7 for XXXL. Only the name reaches the label.
                BloodTypeBean size_XS = new BloodTypeBean();
                size_XS.setBloodName("XS");
                size_XS.setId(1);
                BloodTypeBean size_S = new BloodTypeBean();
                size_S.setBloodName("S");
                size_S.setId(2);
                BloodTypeBean size_M = new BloodTypeBean();
                size_M.setBloodName("M");
                size_M.setId(3);
                BloodTypeBean size_L = new BloodTypeBean();
                size_L.setBloodName("L");
                size_L.setId(4);
                BloodTypeBean size_XL = new BloodTypeBean();
                size_XL.setBloodName("XL");
                size_XL.setId(5);
                BloodTypeBean size_XXL = new BloodTypeBean();
                size_XXL.setBloodName("XXL");
                size_XXL.setId(6);
                BloodTypeBean size_XXXL = new BloodTypeBean();
                size_XXXL.setBloodName("XXXL");
                size_XXXL.setId(7);
                List<BloodTypeBean> clothingSizeList = new ArrayList<>();
                clothingSizeList.add(size_XS);
                clothingSizeList.add(size_S);
                clothingSizeList.add(size_M);
                clothingSizeList.add(size_L);
                clothingSizeList.add(size_XL);
                clothingSizeList.add(size_XXL);
                clothingSizeList.add(size_XXXL);
                RecyclerView bloodTypeRecyclerview2 = (RecyclerView) clothingSizeView.findViewById(R.id.recyclerview);
                // This overwrites the bloodTypeAdapter field, so the field holds whichever of the
                // two lists was opened last.
                bloodTypeAdapter = new BloodTypeAdapter(R.layout.item_address, clothingSizeList);
                bloodTypeRecyclerview2.setLayoutManager(new LinearLayoutManager(EditApplyInfoActivity.this));
                bloodTypeRecyclerview2.setAdapter(bloodTypeAdapter);
                bloodTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        tv_clothing_size.setText(clothingSizeList.get(position).getBloodName());
                        cityPopup.dismiss();
                    }
                });
                cityPopup = new PopupWindow(clothingSizeView,
                        RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT);
                //设置动画效果
                cityPopup.setAnimationStyle(R.style.PickerAnim);
                ColorDrawable dw_alpha2 = new ColorDrawable(0x00000000);
                // 设置弹出窗体的背景
                cityPopup.setBackgroundDrawable(dw_alpha2);
                setWindowAlpha(0.6f);//设置屏幕透明度
                cityPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

                    @Override
                    public void onDismiss() {
                        setWindowAlpha(1.0f);//设置屏幕透明度
                    }
                });
                cityPopup.setFocusable(true);
                cityPopup.setOutsideTouchable(true);
                cityPopup.update();
                cityPopup.showAtLocation(ll_root, Gravity.BOTTOM, 0, 0);

                break;
            case R.id.confirm:
                // Validation runs first, so formParams holds the current screen values before any
                // check. Confirm is then disabled until the submit callback re-enables it, which
                // blocks a second tap from sending while a request is in flight.
                collectAndValidate();
                if (nameValid && genderValid && phoneValid && birthdayValid && idNumberValid && nationValid
                        && bloodTypeValid && provinceValid && cityValid && addressValid && contactValid && contactPhoneValid
                        && mailValid && clothingValid && tradeValid && otherInfoValid && checkbox.isChecked()) {
                    confirm.setEnabled(false);
                    submitApply();
                } else
                    ToastUtil.showToast(EditApplyInfoActivity.this, "请完善信息");
                break;
            case R.id.rl_checkbox:
                inputMethodManager.hideSoftInputFromWindow(ll_root.getWindowToken(), 0);
                checkbox.setChecked(!checkbox.isChecked());
                break;
            case R.id.rl_contact:
                startActivity(new Intent(this, ChangeContactActivity.class));
                break;
            case R.id.rl_contact_phone:
                startActivity(new Intent(this, ChangeContactPhoneActivity.class));
                break;
            case R.id.rl_mailbox:
                startActivity(new Intent(this, ChangeMailActivity.class));
                break;
            case R.id.rl_trade:
                inputMethodManager.hideSoftInputFromWindow(ll_root.getWindowToken(), 0);
                // Trade uses its own tradePopup field rather than the shared cityPopup. It opens
                // only once loadTradeList has filled the list.
                if (tradeList != null && tradeList.size() > 0) {
                    View tradeView = EditApplyInfoActivity.this.getLayoutInflater().inflate(R.layout.trade_dialog, null);
                    RecyclerView tradeRecyclerview = tradeView.findViewById(R.id.recyclerview);
                    tradeAdapter = new TradeAdapter(R.layout.item_address, tradeList);
                    tradeRecyclerview.setLayoutManager(new LinearLayoutManager(EditApplyInfoActivity.this));
                    tradeRecyclerview.setAdapter(tradeAdapter);
                    tradeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            tv_trade.setText(tradeList.get(position).getIndustryName());
                            tradePopup.dismiss();
                        }
                    });
                    tradePopup = new PopupWindow(tradeView,
                            RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT);
                    //设置动画效果
                    tradePopup.setAnimationStyle(R.style.PickerAnim);
                    ColorDrawable dw_alpha3 = new ColorDrawable(0x00000000);
                    // 设置弹出窗体的背景
                    tradePopup.setBackgroundDrawable(dw_alpha3);
                    setWindowAlpha(0.6f);//设置屏幕透明度
                    tradePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

                        @Override
                        public void onDismiss() {
                            setWindowAlpha(1.0f);//设置屏幕透明度
                        }
                    });
                    tradePopup.setFocusable(true);
                    tradePopup.setOutsideTouchable(true);
                    tradePopup.update();
                    tradePopup.showAtLocation(ll_root, Gravity.BOTTOM, 0, 0);
                }

                break;
        }
    }

    private void submitApply() {
        // Adds the user id, team type, match id and item id to formParams on top of the collected
        // fields. teamId is added only when teamBean carries a non-empty one.
        formParams.put("userId", userId);
        formParams.put("teamType", teamBean.getTeamOrPerson());
        formParams.put("matchId", teamBean.getMatchId());
        formParams.put("matchItemId", teamBean.getItemId());
        if (!TextUtils.isEmpty(teamBean.getTeamId()))
            formParams.put("teamId", teamBean.getTeamId());
        // With no picture parts the plain form call is used. Otherwise the same fields go out
        // together with the file parts.
        if (multipartBodies.isEmpty()) {
            submitCall = apiService.addTeamUserInfo(formParams);
        } else {
            submitCall = apiService.addTeamUserInfoByParts(formParams, multipartBodies);
        }
        submitCall.enqueue(new Callback<RequestBean>() {
            @Override
            public void onResponse(Call<RequestBean> call, Response<RequestBean> response) {
                RequestBean bean = response.body();
                // Re-enabled on every response, whether it succeeds or fails, so the user can
                // retry.
                confirm.setEnabled(true);
                if (bean != null && bean.isSuccess()) {
                    RequestBean.ResultBean result = bean.getResult();
                    // A successful body with a null result does nothing more: no toast and no
                    // navigation.
                    if (result != null) {
                        if ("teamDetail".equals(fromSource)) {
                            // From team detail, the new team user id is sent to addTeamMember.
                            // teamId is parsed with Integer.valueOf, so it must be numeric text.
                            // On success the screen finishes, and any message in the result is
                            // then passed to ErrorCodeMapper. A failed body's message goes there
                            // too.
                            apiService.addTeamMember(Integer.valueOf(teamBean.getTeamId()), userId, teamBean.getMatchId(),
                                    teamBean.getItemId(), result.getTeamUserId()).enqueue(new Callback<AddTeamBean>() {
                                @Override
                                public void onResponse(Call<AddTeamBean> call, Response<AddTeamBean> response) {
                                    AddTeamBean bean = response.body();
                                    if (bean != null) {
                                        if (bean.isSuccess()) {
                                            AddTeamBean.ResultBean result = bean.getResult();
                                            finish();
                                            if (!TextUtils.isEmpty(result.getMessage()))
                                                ErrorCodeMapper.handleErrorCode(EditApplyInfoActivity.this, result.getMessage());
                                        } else {
                                            ErrorCodeMapper.handleErrorCode(EditApplyInfoActivity.this, bean.getMessage());
                                        }
                                    }
                                }

                                @Override
                                public void onFailure(Call<AddTeamBean> call, Throwable t) {
                                    ToastUtil.showToast(EditApplyInfoActivity.this, "提交失败", Toast.LENGTH_LONG);
                                }
                            });

                        } else if (teamBean.getTeamOrPerson() == 2) {
                            // For teamOrPerson 2, isCharge 0 posts event 1009, opens the
                            // completion page with the new team id, and finishes. Any other
                            // isCharge writes the team id and trimmed name into teamBean and opens
                            // the order confirmation page, leaving this screen open.
                            if (teamBean.getIsCharge() == 0) {
                                org.greenrobot.eventbus.EventBus.getDefault().post(new EventMessage(1009));
                                //免费跳转成功页
                                Intent intent = new Intent(EditApplyInfoActivity.this, CreateTeamCompleteActivity.class);
                                intent.putExtra("matchId", teamBean.getMatchId());
                                intent.putExtra("itemId", teamBean.getItemId());
                                intent.putExtra("teamId", result.getTeamId());
                                startActivity(intent);
                                finish();
                            } else {
                                //跳转支付页
                                teamResultId = result.getTeamId();
                                Intent intent = new Intent(EditApplyInfoActivity.this, ConfirmAppLyOrderActivity.class);
                                teamBean.setTeamId(teamResultId);
                                teamBean.settUsername(tv_user_name.getText().toString().trim());
                                intent.putExtra("data", teamBean);
                                startActivity(intent);
                            }
                        } else {
                            // Any other team type goes to CreateTeamActivity. teamBean carries the
                            // new team id, the trimmed name and the team user id, and this screen
                            // stays open.
                            teamResultId = result.getTeamId();
                            Intent intent = new Intent(EditApplyInfoActivity.this, CreateTeamActivity.class);
                            teamBean.setTeamId(teamResultId);
                            teamBean.settUsername(tv_user_name.getText().toString().trim());
                            teamBean.setTeamUserId(result.getTeamUserId());
                            intent.putExtra("data", teamBean);
                            startActivity(intent);
                        }
                    }
                } else {
                    ToastUtil.showToast(EditApplyInfoActivity.this, "提交失败", Toast.LENGTH_LONG);
                }
            }

            @Override
            public void onFailure(Call<RequestBean> call, Throwable t) {
                // A transport failure logs the throwable, shows a toast and re-enables confirm so
                // the form can be sent again.
                DebugLog.logError("faad", t.toString());
                ToastUtil.showToast(EditApplyInfoActivity.this, "提交失败", Toast.LENGTH_LONG);
                confirm.setEnabled(true);
            }
        });

    }

    public String formatDate(Date date) {
        // Uses a new formatter on every call, with the default locale and time zone. For example,
        // 3 March 2001 gives "2001-03-03".
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * Mode 0 offers the camera and the gallery, and mode 1 offers male and female. Any other mode
     * leaves both option buttons without text or listener, so only cancel works. Each call builds
     * a fresh popup and stores it in photoPopup, replacing any earlier one.
     */
    public void showOptionMenu(int mode) {
        inputMethodManager.hideSoftInputFromWindow(ll_root.getWindowToken(), 0);
        View optionView = this.getLayoutInflater().inflate(R.layout.bottom_popupwindow, null);
        TextView firstTV = optionView.findViewById(R.id.first_tv);
        TextView secondTV = optionView.findViewById(R.id.second_tv);
        TextView cancelTV = optionView.findViewById(R.id.cancel);

        if (mode == 0) {
            firstTV.setText("拍照");
            firstTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The target file sits in a temp folder on external storage and is named by
                    // the current milliseconds, so repeated picks do not overwrite each other. The
                    // folder is created if it is missing.
                    File file = new File(Environment.getExternalStorageDirectory(),
                            "/temp/" + System.currentTimeMillis() + ".jpg");
                    if (!file.getParentFile().exists()) {
                        file.getParentFile().mkdirs();
                    }
                    Uri imageUri = Uri.fromFile(file);
                    CompressConfig config = new CompressConfig.Builder().setMaxSize(1048576).create();
                    takePhoto.onEnableCompress(config, true);

                    // The cropped, compressed result comes back through takeSuccess, which relies
                    // on the row fields that were set when this menu was opened from a row tap.
                    takePhoto.onPickFromCaptureWithCrop(imageUri, cropOptions);
                    photoPopup.dismiss();
                }
            });
            secondTV.setText("从相册选择");
            secondTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    File file = new File(Environment.getExternalStorageDirectory(),
                            "/temp/" + System.currentTimeMillis() + ".jpg");
                    if (!file.getParentFile().exists()) {
                        file.getParentFile().mkdirs();
                    }
                    Uri imageUri = Uri.fromFile(file);

                    CompressConfig config = new CompressConfig.Builder().setMaxSize(1048576).create();
                    takePhoto.onEnableCompress(config, true);

                    takePhoto.onPickFromGalleryWithCrop(imageUri, cropOptions);
                    photoPopup.dismiss();
                }
            });
        } else if (mode == 1) {
            firstTV.setText(getResources().getString(R.string.male));
            firstTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The label is only for display. collectAndValidate reads the gender int, so
                    // both must be set together.
                    tv_gender.setText("男");
                    gender = 1;
                    photoPopup.dismiss();
                }
            });
            secondTV.setText(getResources().getString(R.string.female));
            secondTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tv_gender.setText("女");
                    gender = 2;
                    photoPopup.dismiss();
                }
            });
        }

        cancelTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photoPopup.dismiss();
            }
        });
        //创建一个popupWindow窗口
        photoPopup = new PopupWindow(optionView, LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, true);
        //设置动画效果
        photoPopup.setAnimationStyle(R.style.AnimationBottomFade);
        //实例化一个颜色来填充窗体
        ColorDrawable cd = new ColorDrawable(0x00000000);
        //点back键和其他地方使其消失,设置了这个才能触发OnDismisslistener ，设置其他控件变化等操作
        photoPopup.setBackgroundDrawable(cd);
        //设置popupWindow显示的位置，参数依次是参照view，对齐方式，x轴的偏移量，y轴的偏移量
        View rootView = EditApplyInfoActivity.this.getLayoutInflater().inflate(R.layout.activity_personal_info, null);
        photoPopup.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        setWindowAlpha(0.6f);//设置屏幕透明度
        // Restores full window opacity on any dismissal, matching the 0.6 dim applied just above.
        photoPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                setWindowAlpha(1.0f);//设置屏幕透明度
            }
        });
        //PopupWindow窗口点击外面区域隐藏
        optionView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (photoPopup != null && photoPopup.isShowing()) {
                    photoPopup.dismiss();
                    photoPopup = null;
                }
                return false;
            }
        });
    }

    /**
     * Sets the alpha of the whole activity window: 0.6 while a popup is shown and 1.0 after it
     * closes.
     */
    public void setWindowAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }


    private void collectAndValidate() {
        // Returns without touching any flag when no config arrived, so every flag keeps its last
        // value. Before any load, all flags are true.
        if (serverConfigs == null || serverConfigs.size() <= 0)
            return;

        //server有几个数据数组就判断绑定几个数组数据
        otherInfoValid = true;
        // otherInfoValid is reset to true on each call, and any unanswered custom row turns it
        // false. For example, with three text rows where the second is blank, the flag becomes
        // false while otherInfo1 and otherInfo3 are still put.
        if (personConfigs.size() > 0) {
            for (int i = 0; i < personConfigs.size(); i++) {
                EditApplyInfoBean.ResultBean.PersonConfigListBean configListBean = personConfigs.get(i);
                // Text items are read from initValue, where the adapter keeps each row's typed
                // text, so rows scrolled off screen count too.
                if (configListBean.getInputType() == 1) {
                    String text = configListBean.getInitValue() == null ? "" : configListBean.getInitValue().trim();
                    if (TextUtils.isEmpty(text)) {
                        otherInfoValid = false;
                    } else {
                        formParams.put("otherInfo" + (i + 1), text);
                    }
                } else {
                    // Non-text rows such as pictures count as answered only when initValue is
                    // non-empty; takeSuccess sets it to the compressed path. No form field is put
                    // for them here, because the picture travels in multipartBodies.
                    if (TextUtils.isEmpty(configListBean.getInitValue())) {
                        otherInfoValid = false;
                    }
                }
            }
        }
        for (EditApplyInfoBean.ResultBean.PersonConfigListBean configListBean : serverConfigs) {
            // Only shown configs are rechecked. A hidden field keeps its flag, which stays true
            // because nothing else changes it.
            if (configListBean.getIsShow() == 1) {
                switch (configListBean.getConfigNo()) {
                    case 1:
                        nameValid = !TextUtils.isEmpty(tv_user_name.getText().toString().trim());
                        if (nameValid)
                            formParams.put("tUsername", tv_user_name.getText().toString().trim());
                        break;
                    case 2:
                        // 0 means no choice has been made, so the flag fails until a pick or a
                        // server value sets 1 or 2.
                        genderValid = gender == 1 || gender == 2; //未选择，0
                        if (genderValid)
                            formParams.put("tSex", gender);
                        break;
                    case 3:
                        phoneValid = !TextUtils.isEmpty(phone_number.getText().toString().trim());
                        if (phoneValid)
                            formParams.put("tPhone", phone_number.getText().toString().trim());
                        break;
                    case 4:
                        birthdayValid = !TextUtils.isEmpty(tv_birthday.getText().toString().trim());
                        if (birthdayValid)
                            formParams.put("tBirthday", tv_birthday.getText().toString().trim());
                        break;
                    case 5:
                        idNumberValid = !TextUtils.isEmpty(tv_id_number.getText().toString().trim());
                        if (idNumberValid)
                            formParams.put("tIdnumber", tv_id_number.getText().toString().trim());
                        break;
                    case 6:
                        nationValid = !TextUtils.isEmpty(tv_nation.getText().toString().trim());
                        if (nationValid)
                            formParams.put("tNation", tv_nation.getText().toString().trim());
                        break;
                    case 7:
                        bloodTypeValid = !TextUtils.isEmpty(tv_blood_type.getText().toString().trim());
                        if (bloodTypeValid)
                            formParams.put("tBloodtype", tv_blood_type.getText().toString().trim());
                        break;
                    case 8:
                        // Config 8 is satisfied by any label text, including a label filled only
                        // from the config 9 initial value, and it sends both ids. configNo 9 has
                        // no case, so no separate city check runs.
                        provinceValid = !TextUtils.isEmpty(tv_address_province.getText().toString().trim());
                        if (provinceValid) {
                            formParams.put("tProvinceId", provinceId);
                            formParams.put("tCityId", cityId);
                        }
                        break;
                    case 10:
                        addressValid = !TextUtils.isEmpty(tv_address.getText().toString().trim());
                        if (addressValid)
                            formParams.put("tAddress", tv_address.getText().toString().trim());
                        break;
                    case 11:
                        contactValid = !TextUtils.isEmpty(tv_contact.getText().toString().trim());
                        if (contactValid)
                            formParams.put("tEmergencycontact", tv_contact.getText().toString().trim());
                        break;
                    case 12:
                        contactPhoneValid = !TextUtils.isEmpty(tv_contact_phone.getText().toString().trim());
                        if (contactPhoneValid)
                            formParams.put("tEmergencycontactPhone", tv_contact_phone.getText().toString().trim());
                        break;
                    case 13:
                        mailValid = !TextUtils.isEmpty(tv_mailbox.getText().toString().trim());
                        if (mailValid)
                            formParams.put("tMail", tv_mailbox.getText().toString().trim());
                        break;
                    case 14:
                        clothingValid = !TextUtils.isEmpty(tv_clothing_size.getText().toString().trim());
                        if (clothingValid)
                            formParams.put("tDressSize", tv_clothing_size.getText().toString().trim());
                        break;
                    case 15:
                        tradeValid = !TextUtils.isEmpty(tv_trade.getText().toString().trim());
                        if (tradeValid)
                            formParams.put("tIndustry", tv_trade.getText().toString().trim());
                        break;
                }
            }
        }
    }


    /**
     * 处理动态权限
     */
    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // Asks PermissionManager about the permission the pending TakePhoto method needs. A WAIT
        // result keeps the InvokeParam in a field. The type is returned to the TakePhoto base
        // either way.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this),
                invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Multipart
    @Override
    public void takeSuccess(TResult result) {
        // Takes the compressed file path and shows it, rounded with radius 4, in the tapped row's
        // circle_image. currentHolder is set here because picks start only from a row tap.
        compressedPath = result.getImage().getCompressPath();
        GlideLoader.loadRoundedFromString(this, compressedPath, currentHolder.circle_image, 4);
        File avatarFile = new File(compressedPath);
        // The part body is typed "image/jpg" and reads the compressed file directly.
        RequestBody fileBody = RequestBody.create(MediaType.parse("image/jpg"), avatarFile);
        MultipartBody.Part.createFormData("otherInfo" + (currentItemPosition),
                avatarFile.getName(), fileBody);
        // The key carries its own filename parameter. For item 2 and a file named p.jpg it is
        // otherInfo2";filename="p.jpg. Placed inside name="…" of a part header, it closes the
        // quote and reads name="otherInfo2";filename="p.jpg", so the server sees a file part. The
        // numeric suffix must match the "otherInfo" + (i + 1) keys used for text items. A re-picked
        // item replaces its earlier picture rather than uploading both.
        multipartBodies.keySet().removeIf(key -> key.startsWith("otherInfo" + currentItemPosition + "\""));
        multipartBodies.put("otherInfo" + (currentItemPosition) + "\";filename=\"" + avatarFile.getName(), fileBody);
        // Converts the one-based position back to a list index, so position 2 maps to
        // personConfigs index 1. Storing the path makes collectAndValidate count the row as
        // answered.
        EditApplyInfoBean.ResultBean.PersonConfigListBean llBean = personConfigs.get(currentItemPosition - 1);
        llBean.setInitValue(compressedPath);
    }

    /**
     * A failed pick changes nothing: the row keeps its earlier picture, path and part.
     */
    @Override
    public void takeFail(TResult result, String msg) {
    }

    @Override
    public void takeCancel() {
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.getInstance().removeActivity(this);
    }

    @Override
    public Resources getResources() {//禁止app字体大小跟随系统字体大小调节
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        if (configuration.fontScale != 1) {//非默认值
            configuration.fontScale = 1; //设置默认
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Responds only to request code 1 with result code 1, which is a custom code and not
        // RESULT_OK (-1). data must then be non-null. Non-empty "content" text goes into the
        // current row's tv_defined_content, and empty text leaves the row unchanged.
        if (requestCode == 1 && resultCode == 1) {
            String contact = data.getStringExtra("content");
            if (!TextUtils.isEmpty(contact)) {
                currentHolder.tv_defined_content.setText(contact);
            }
        }
    }
}
