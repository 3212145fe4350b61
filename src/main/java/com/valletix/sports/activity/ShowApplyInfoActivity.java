/*
 * Shows a person's registration details for one match item as a read-only screen. initData reads
 * the match, item and team ids from the Intent. It signs the request with the user id and a
 * randomly chosen MainActivity.hashTable entry, then calls loadApplyInfo. That callback walks the
 * returned person config list once. Each config with isShow 1 reveals its row and prefills it from
 * initValue, also copying most values into formParamsMap. Configs with id 0 are gathered into
 * selectedConfigs, which ShowApplyInfoAdapter lists in the RecyclerView, and tapping an entry
 * opens a full-screen popup with an image loaded by Glide. The only click that acts is the back
 * row, which finishes the activity.
 */
package com.valletix.sports.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.valletix.sports.R;
import com.valletix.sports.adapter.BloodTypeAdapter;
import com.valletix.sports.adapter.NationAdapter;
import com.valletix.sports.adapter.ShowApplyInfoAdapter;
import com.valletix.sports.api.ApiService;
import com.valletix.sports.api.ApiUrls;
import com.valletix.sports.base.BaseActivity;
import com.valletix.sports.bean.EditApplyInfoBean;
import com.valletix.sports.bean.NationBean;
import com.valletix.sports.bean.RequestBean;
import com.valletix.sports.utils.EncryptUtils;
import com.valletix.sports.utils.PreferenceUtils;
import com.valletix.sports.utils.RetrofitProvider;
import com.valletix.sports.utils.ToastUtil;
import com.valletix.sports.view.pickerview.AddressPickerDialog;
import com.valletix.sports.view.pickerview.LocationBean;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.model.CropOptions;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * The rows bound below start in whatever visibility the layout gives them, and loadApplyInfo makes
 * only the configured ones visible.
 */
public class ShowApplyInfoActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.txt_bar_title)
    TextView txt_bar_title;
    @BindView(R.id.rl_phone)
    RelativeLayout rl_phone;
    @BindView(R.id.rl_username)
    RelativeLayout rl_username;
    @BindView(R.id.rl_gender)
    RelativeLayout rl_gender;
    @BindView(R.id.rl_birthday)
    RelativeLayout rl_birthday;
    @BindView(R.id.rl_nation)
    RelativeLayout rl_nation;
    @BindView(R.id.rl_blood_type)
    RelativeLayout rl_blood_type;
    @BindView(R.id.rl_address_province)
    RelativeLayout rl_address_province;

    @BindView(R.id.rl_id_number)
    RelativeLayout rl_id_number;

    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.confirm)
    TextView confirm;
    @BindView(R.id.tv_user_name)
    EditText tv_user_name;
    @BindView(R.id.phone_number)
    EditText phone_number;
    @BindView(R.id.tv_birthday)
    TextView tv_birthday;
    @BindView(R.id.tv_id_number)
    EditText tv_id_number;
    @BindView(R.id.rl_checkbox)
    RelativeLayout rl_checkbox;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.tv_nation)
    TextView tv_nation;
    @BindView(R.id.tv_blood_type)
    TextView tv_blood_type;
    @BindView(R.id.tv_address_province)
    TextView tv_address_province;
    @BindView(R.id.tv_address_city)
    TextView tv_address_city;
    @BindView(R.id.rl_address_city)
    RelativeLayout rl_address_city;
    @BindView(R.id.tv_gender)
    TextView tv_gender;

    /**
     * Many of the following fields are never assigned in this class and keep their Java defaults
     * (null, 0 or false) unless set elsewhere.
     */
    private AddressPickerDialog pickerDialog;
    private String phoneNumber;
    private String userName;
    private NationAdapter nationAdapter;
    private BloodTypeAdapter bloodTypeAdapter;
    /**
     * Starts as an empty string and is overwritten with the config's initValue for config 4 even
     * when that value is empty or null.
     */
    private String birthday = "";
    private String idNumber;
    String extraOne, extraTwo, extraThree;
    private String nation;
    private String bloodType;
    private int selectedProvince;
    private int selectedCity;
    private CropOptions cropOptions;
    private byte[] imageBytes;
    private File photoFile;
    private int[] dimensions;
    private int selectedIndex;
    /**
     * Both start as empty strings so the "province-city" text built for config 9 never contains
     * the word null. For example, with no province seen yet and city "B", it reads "-B".
     */
    String provinceName = "";
    String cityName = "";
    private Call<RequestBean> pendingRequest;
    private int selectedPosition;
    private Date selectedDate;
    private Bitmap photoBitmap;
    private String userId;
    /**
     * Index chosen once in initData and sent with the load request alongside signature, so the two
     * must stay paired.
     */
    private int randomIndex;
    private String signature;
    private Retrofit retrofit;
    private ApiService apiService;
    private ShowApplyInfoAdapter applyInfoAdapter;
    /**
     * Holds the id-0 configs in response order. It is the list given to ShowApplyInfoAdapter, and
     * click positions index into it. It is never cleared, so it assumes loadApplyInfo runs once.
     */
    private List<EditApplyInfoBean.ResultBean.PersonConfigListBean> selectedConfigs = new ArrayList<>();
    EditApplyInfoBean.ResultBean.PersonConfigListBean personConfig;
    /**
     * Replaced wholesale by the server's list when the response arrives.
     */
    private List<EditApplyInfoBean.ResultBean.PersonConfigListBean> personConfigs = new ArrayList<>();
    /**
     * Rebuilt on every adapter item click. The popup's own root click listener dismisses whichever
     * instance is current.
     */
    private PopupWindow qrcodePopup;
    private PopupWindow confirmPopup;
    private String idNumberEnd;
    int matchId;
    int itemId;
    String from;
    String pendingValue;
    private static final int defaultRequestCode = 2;
    private InputMethodManager inputMethodManager;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ll_person_progress)
    LinearLayout ll_person_progress;
    @BindView(R.id.ll_create_team_progress)
    LinearLayout ll_create_team_progress;
    @BindView(R.id.text2)
    TextView text2;
    @BindView(R.id.progress2)
    ImageView progress2;
    @BindView(R.id.progress3)
    ImageView progress3;
    @BindView(R.id.progress2_team)
    ImageView progress2_team;
    @BindView(R.id.progress4_team)
    ImageView progress4_team;
    @BindView(R.id.progress5_team)
    ImageView progress5_team;
    @BindView(R.id.progress6_team)
    ImageView progress6_team;
    @BindView(R.id.ll_order_pay)
    LinearLayout ll_order_pay;
    @BindView(R.id.ll_order_pay_person)
    LinearLayout ll_order_pay_person;
    @BindView(R.id.rl_mailbox)
    RelativeLayout rl_mailbox;
    @BindView(R.id.rl_contact)
    RelativeLayout rl_contact;
    @BindView(R.id.rl_trade)
    RelativeLayout rl_trade;
    @BindView(R.id.rl_contact_phone)
    RelativeLayout rl_contact_phone;
    @BindView(R.id.rl_address)
    RelativeLayout rl_address;

    @BindView(R.id.tv_address)
    EditText tv_address;
    @BindView(R.id.tv_mailbox)
    EditText tv_mailbox;
    @BindView(R.id.tv_trade)
    TextView tv_trade;
    @BindView(R.id.tv_contact)
    EditText tv_contact;
    @BindView(R.id.tv_contact_phone)
    EditText tv_contact_phone;
    private int selectedBloodType = -1;
    /**
     * Filled during loadApplyInfo, keyed by form field names, only for configs whose initValue is
     * non-empty. Province and city (configs 8 and 9) are not added.
     */
    private HashMap<String, Object> formParamsMap = new HashMap<>();
    private HashMap<String, RequestBody> formBodiesMap = new HashMap<>();
    private TakePhoto takePhoto;
    private String photoPath;
    private byte[] photoBytes = null;
    List<LocationBean.CityBean> cities = new ArrayList<>();
    LocationBean selectedLocation;
    private List<LocationBean> locations = new ArrayList<>();

    String teamIdValue = "";
    int selectedNation = -1;
    List<NationBean.ResultBean> nations = new ArrayList<>();
    private int pickerIndex = -1;
    /**
     * 1 when the server value is "1", 2 for any other non-empty value, and 0 if config 2 is absent
     * or empty.
     */
    private int gender;
    private PopupWindow popupWindow;
    /**
     * Dereferenced in onActivityResult, so it must refer to a bound holder before a result with
     * codes 1 and 1 arrives.
     */
    private ShowApplyInfoAdapter.ItemViewHolder viewHolder;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.ll_root)
    LinearLayout ll_root;
    private String tradeName;
    private int scrollPosition;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_show_apply_info;
    }

    @Override
    protected View getImmersionView() {
        return toolbar;
    }

    @Override
    protected void initData() {

        // Hides the confirm button and the checkbox row, so this screen only displays values and
        // offers nothing to submit.
        txt_bar_title.setText("报名信息");
        confirm.setVisibility(View.GONE);
        rl_checkbox.setVisibility(View.GONE);
        // The API service and the signature must exist before loadApplyInfo runs, because the
        // request is built from them immediately.
        retrofit = RetrofitProvider.getRetrofit();
        apiService = retrofit.create(ApiService.class);
        Intent intent = getIntent();
        // Missing int extras default to 0. Missing string extras ("temId", "from") come back null
        // and are passed through as is.
        matchId = intent.getIntExtra("matchId", 0);
        itemId = intent.getIntExtra("itemId", 0);
        teamIdValue = intent.getStringExtra("temId");
        from = intent.getStringExtra("from");
        // Falls back to "-1" when no user id is stored, and that value is still signed and sent.
        userId = PreferenceUtils.getString(this, "userId", "-1");
        // nextInt(length) yields 0 to length-1. For a table of 10 entries, an index from 0 to 9 is
        // picked and the entry at that index is appended to userId before encryption. An empty
        // table would make nextInt throw.
        randomIndex = new Random().nextInt(MainActivity.hashTable.length);
        signature = EncryptUtils.encrypt(userId + MainActivity.hashTable[randomIndex]);
        loadApplyInfo();
        // Listeners are attached after the request is enqueued. The response callback runs later,
        // so the views are wired before any rows are revealed.
        rl_back.setOnClickListener(this);
        rl_gender.setOnClickListener(this);
        rl_birthday.setOnClickListener(this);
        rl_address_province.setOnClickListener(this);
        rl_nation.setOnClickListener(this);
        rl_blood_type.setOnClickListener(this);
        confirm.setOnClickListener(this);
        rl_address_city.setOnClickListener(this);
        rl_checkbox.setOnClickListener(this);
    }

    private void loadApplyInfo() {
        // A null body or a result that is not successful leaves the screen as laid out, with no
        // message shown. A network failure shows a short message.
        apiService.getUserItemAttrConfig(userId, matchId, itemId, teamIdValue, randomIndex, signature).enqueue(new Callback<EditApplyInfoBean>() {
            @Override
            public void onResponse(Call<EditApplyInfoBean> call, Response<EditApplyInfoBean> response) {
                // The body is null for non-2xx responses or when conversion yields nothing. Every
                // nested check below falls through silently in that case.
                EditApplyInfoBean editApplyInfoBean = response.body();
                if (editApplyInfoBean != null) {
                    if (editApplyInfoBean.isSuccess()) {
                        EditApplyInfoBean.ResultBean result = editApplyInfoBean.getResult();
                        // Skips all view updates once the activity is finishing, so a late
                        // response does not touch a closing screen.
                        if (result != null && !isFinishing()) {
                            personConfigs = result.getPersonConfigList();
                            if (personConfigs != null && personConfigs.size() > 0) {
                                for (EditApplyInfoBean.ResultBean.PersonConfigListBean personConfig : personConfigs) {
                                    // An id-0 config goes to the list and may also be shown as a
                                    // row below. The two checks are independent.
                                    if (personConfig.getId() == 0) {
                                        selectedConfigs.add(personConfig);
                                        // This is always true right after the add, so each id-0
                                        // config rebuilds the adapter over the list gathered so
                                        // far. After the loop, the RecyclerView shows every id-0
                                        // config in response order.
                                        if (selectedConfigs.size() > 0) {
                                            //加载图片数据
                                            applyInfoAdapter = new ShowApplyInfoAdapter(ShowApplyInfoActivity.this, selectedConfigs);
                                            applyInfoAdapter.setListener(new ShowApplyInfoAdapter.ItemClickListener() {
                                                @Override
                                                public void onItemClick(ShowApplyInfoAdapter.ItemViewHolder holder, int position) {
                                                    View popView = getLayoutInflater().inflate(R.layout.popu_view_qrcode, null);
                                                    ImageView iv_qrcode = popView.findViewById(R.id.iv_qrcode);
                                                    LinearLayout popu_ll_root = popView.findViewById(R.id.popu_ll_root);
                                                    // The image URL is ApiUrls.imageBaseUrl with the
                                                    // tapped item's initValue appended directly. No
                                                    // separator is inserted, so initValue must carry any
                                                    // path separator the base lacks.
                                                    Glide.with(ShowApplyInfoActivity.this).load(ApiUrls.imageBaseUrl + selectedConfigs.get(position).getInitValue()).centerCrop().into(iv_qrcode);
                                                    popu_ll_root.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            qrcodePopup.dismiss();
                                                        }
                                                    });
                                                    // Fills the whole window, so tapping anywhere on the
                                                    // inflated root dismisses it through the listener
                                                    // above.
                                                    qrcodePopup = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                                                    qrcodePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                                        @Override
                                                        public void onDismiss() {
                                                        }
                                                    });
                                                    // A background drawable is set before showing.
                                                    // Together with focusable and outside-touchable,
                                                    // this lets back presses and outside taps close the
                                                    // popup.
                                                    qrcodePopup.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#66000000")));
                                                    qrcodePopup.setFocusable(true);
                                                    qrcodePopup.setOutsideTouchable(true);
                                                    qrcodePopup.update();
                                                    // Anchored to ll_root at the centre with zero
                                                    // offsets. Because the popup is match-parent, it
                                                    // covers the screen.
                                                    qrcodePopup.showAtLocation(
                                                            ll_root,
                                                            Gravity.CENTER, 0, 0);
                                                }
                                            });
                                            recyclerview.setLayoutManager(new LinearLayoutManager(ShowApplyInfoActivity.this));
                                            recyclerview.setAdapter(applyInfoAdapter);
                                        }
                                    }
                                    // Only configs flagged isShow 1 affect the fixed rows. Config
                                    // numbers with no case here, such as 14, are ignored. Rows for
                                    // configs not returned keep their layout visibility.
                                    if (personConfig.getIsShow() == 1) {
                                        switch (personConfig.getConfigNo()) {
                                            case 1:
                                                rl_username.setVisibility(View.VISIBLE);
                                                if (!TextUtils.isEmpty(personConfig.getInitValue())) {
                                                    tv_user_name.setText(personConfig.getInitValue());
                                                    formParamsMap.put("tUsername", personConfig.getInitValue());
                                                }
                                                break;
                                            case 2:
                                                rl_gender.setVisibility(View.VISIBLE);
                                                if (!TextUtils.isEmpty(personConfig.getInitValue())) {
                                                    // Any non-empty value other than "1" takes the
                                                    // second label with gender 2, so the server value
                                                    // itself is what goes into formParamsMap.
                                                    if ("1".equals(personConfig.getInitValue())) {
                                                        tv_gender.setText("男");
                                                        gender = 1;
                                                    } else {
                                                        tv_gender.setText("女");
                                                        gender = 2;
                                                    }
                                                    formParamsMap.put("tSex", personConfig.getInitValue());
                                                }
                                                break;
                                            case 3:
                                                rl_phone.setVisibility(View.VISIBLE);
                                                if (!TextUtils.isEmpty(personConfig.getInitValue())) {
                                                    phoneNumber = personConfig.getInitValue();
                                                    formParamsMap.put("tPhone", phoneNumber);
                                                    phone_number.setText(phoneNumber);
                                                }
                                                break;
                                            case 4:
                                                rl_birthday.setVisibility(View.VISIBLE);
                                                // Unlike names and phone, birthday, ID number, blood
                                                // type and nation are stored into their fields even
                                                // when empty. Only the text and the map entry depend
                                                // on the value being non-empty.
                                                birthday = personConfig.getInitValue();
                                                if (!TextUtils.isEmpty(birthday)) {
                                                    formParamsMap.put("tBirthday", birthday);
                                                    tv_birthday.setText(birthday);
                                                }
                                                break;
                                            case 5:
                                                rl_id_number.setVisibility(View.VISIBLE);
                                                idNumber = personConfig.getInitValue();
                                                if (!TextUtils.isEmpty(idNumber)) {
                                                    formParamsMap.put("tIdnumber", idNumber);
                                                    tv_id_number.setText(idNumber);
                                                }
                                                break;
                                            case 7:
                                                rl_blood_type.setVisibility(View.VISIBLE);
                                                bloodType = personConfig.getInitValue();
                                                if (!TextUtils.isEmpty(bloodType)) {
                                                    formParamsMap.put("tBloodtype", bloodType);
                                                    tv_blood_type.setText(bloodType);
                                                }
                                                break;
                                            case 6:
                                                rl_nation.setVisibility(View.VISIBLE);
                                                nation = personConfig.getInitValue();
                                                if (!TextUtils.isEmpty(nation)) {
                                                    formParamsMap.put("tNation", nation);
                                                    tv_nation.setText(nation);
                                                }
                                                break;
                                            case 8:
                                                rl_address_province.setVisibility(View.VISIBLE);
                                                if (!TextUtils.isEmpty(personConfig.getInitValue())) {
                                                    provinceName = personConfig.getInitValue();
                                                    tv_address_province.setText(provinceName);
                                                }
                                                break;
                                            case 9:
                                                // The city row is hidden and the city is shown
                                                // inside the province text instead. The result
                                                // depends on config 8 appearing earlier in the list.
                                                // Province "A" then city "B" gives "A-B". A later
                                                // config 8 would overwrite it with "A" alone.
                                                rl_address_city.setVisibility(View.GONE);
                                                if (!TextUtils.isEmpty(personConfig.getInitValue())) {
                                                    cityName = personConfig.getInitValue();
                                                    tv_address_province.setText(provinceName + "-" + cityName);
                                                }
                                                break;
                                            case 10:
                                                rl_address.setVisibility(View.VISIBLE);
                                                if (!TextUtils.isEmpty(personConfig.getInitValue())) {
                                                    tv_address.setText(personConfig.getInitValue());
                                                    formParamsMap.put("tAddress", personConfig.getInitValue());
                                                }
                                                break;
                                            case 11:
                                                rl_contact.setVisibility(View.VISIBLE);
                                                if (!TextUtils.isEmpty(personConfig.getInitValue())) {
                                                    tv_contact.setText(personConfig.getInitValue());
                                                    formParamsMap.put("tEmergencycontact", personConfig.getInitValue());
                                                }
                                                break;
                                            case 12:
                                                rl_contact_phone.setVisibility(View.VISIBLE);
                                                if (!TextUtils.isEmpty(personConfig.getInitValue())) {
                                                    tv_contact_phone.setText(personConfig.getInitValue());
                                                    formParamsMap.put("tEmergencycontactPhone", personConfig.getInitValue());
                                                }
                                                break;
                                            case 13:
                                                rl_mailbox.setVisibility(View.VISIBLE);
                                                if (!TextUtils.isEmpty(personConfig.getInitValue())) {
                                                    tv_mailbox.setText(personConfig.getInitValue());
                                                    formParamsMap.put("tMail", personConfig.getInitValue());
                                                }
                                                break;
                                            case 15:
                                                rl_trade.setVisibility(View.VISIBLE);
                                                if (!TextUtils.isEmpty(personConfig.getInitValue())) {
                                                    tv_trade.setText(personConfig.getInitValue());
                                                    formParamsMap.put("tIndustry", personConfig.getInitValue());
                                                }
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
                // Failures after the activity starts finishing show nothing. Otherwise a short
                // network-error toast appears and the screen stays as laid out.
                if (!isFinishing()) {
                    ToastUtil.showToast(ShowApplyInfoActivity.this, "加载失败，请检查网络");
                }
            }
        });
    }

    /**
     * Returns only the run of asterisks, one for each character beyond the first 8. An
     * 18-character number gives 10 asterisks, and a number of 8 characters or fewer gives an empty
     * string. The argument must be non-null, because length() is called on it.
     */
    private String maskIdNumber(String idNumber) {
        StringBuilder builder = new StringBuilder();
        if (idNumber.length() > 8) {
            for (int i = idNumber.length() - 8; i > 0; i--) {
                builder.append("*");
            }
            return builder.toString();
        } else {
            return "";
        }
    }

    @Override
    public void onClick(View v) {
        // Other rows register this listener in initData, but only the back row has a case here, so
        // taps on them do nothing.
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
        }
    }

    /**
     * Builds a new formatter on each call in the default locale. It gives a four-digit year,
     * two-digit month and two-digit day joined by hyphens. A null date throws.
     */
    public String formatDate(Date date) {
        final SimpleDateFormat sdf = new SimpleDateFormat(
                "yyyy-MM-dd");
        return sdf.format(date);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops this activity from the shared ActivityCollector list once it is destroyed.
        ActivityCollector.getInstance().removeActivity(this);
    }

    @Override
    public Resources getResources() {
        // Forces the font scale back to 1 on the shared Configuration whenever it differs. Text
        // sizes on this screen then ignore the system font-size setting. The update happens only
        // when needed, so repeated calls stay cheap.
        Resources res = super.getResources();
        Configuration config = res.getConfiguration();
        if (config.fontScale != 1) {//非默认值
            config.fontScale = 1;
            res.updateConfiguration(config, res.getDisplayMetrics());
        }
        return res;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with result code 1 is handled. data is assumed non-null in that
        // case, and an empty or missing "content" leaves the holder's text unchanged.
        if (requestCode == 1 && resultCode == 1) {
            String content = data.getStringExtra("content");
            if (!TextUtils.isEmpty(content)) {
                viewHolder.tv_defined_content.setText(content);
            }
        }
    }

}
