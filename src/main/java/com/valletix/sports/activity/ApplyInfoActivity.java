/*
 * Shows a person's sign-up card profile and lets them edit it field by field. onCreate binds the
 * views, sets up photo compression and cropping, and builds the identity values (userId, a random
 * salt index and a secret). It then starts three asynchronous loads: the profile, the area list
 * and the nation list. onResume refills several labels from stored preferences each time the
 * screen returns. Taps on a row are routed through onClick, which either opens another activity or
 * shows a picker; the picked value updates its label and is sent through updateField. Two popup
 * fields are reused across calls: bottomPopup for the bottom menu and pickerPopup for the list
 * pickers.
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
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.TimePickerView;
import com.valletix.sports.InitApplication;
import com.valletix.sports.R;
import com.valletix.sports.adapter.BloodTypeAdapter;
import com.valletix.sports.adapter.NationAdapter;
import com.valletix.sports.api.ApiService;
import com.valletix.sports.bean.ApplyCardBean;
import com.valletix.sports.bean.BloodTypeBean;
import com.valletix.sports.bean.NationBean;
import com.valletix.sports.bean.RequestFailBean;
import com.valletix.sports.utils.EncryptUtils;
import com.valletix.sports.utils.PreferenceUtils;
import com.valletix.sports.utils.RegexUtils;
import com.valletix.sports.utils.RetrofitProvider;
import com.valletix.sports.utils.ToastUtil;
import com.valletix.sports.view.pickerview.AddressPickerDialog;
import com.valletix.sports.view.pickerview.LocationBean;
import com.valletix.sports.view.pickerview.LocationParentBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoActivity;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * TakePhotoActivity supplies getTakePhoto, used for camera and gallery picks. The class is its own
 * click listener, so every row tap goes through one onClick that branches on the view id.
 */
public class ApplyInfoActivity extends TakePhotoActivity implements View.OnClickListener {
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.txt_bar_title)
    TextView txt_bar_title;

    @BindView(R.id.ll_root)
    LinearLayout ll_root;
    @BindView(R.id.rl_username)
    RelativeLayout rl_username;
    @BindView(R.id.rl_gender)
    RelativeLayout rl_gender;
    @BindView(R.id.rl_phone)
    RelativeLayout rl_phone;
    @BindView(R.id.rl_id_number)
    RelativeLayout rl_id_number;
    @BindView(R.id.rl_birthday)
    RelativeLayout rl_birthday;
    @BindView(R.id.rl_nation)
    RelativeLayout rl_nation;
    @BindView(R.id.rl_mailbox)
    RelativeLayout rl_mailbox;
    @BindView(R.id.rl_blood_type)
    RelativeLayout rl_blood_type;
    @BindView(R.id.rl_address_province)
    RelativeLayout rl_address_province;
    @BindView(R.id.rl_contact)
    RelativeLayout rl_contact;
    @BindView(R.id.rl_contact_phone)
    RelativeLayout rl_contact_phone;
    @BindView(R.id.rl_address)
    RelativeLayout rl_address;


    @BindView(R.id.tv_user_name)
    TextView tv_user_name;
    @BindView(R.id.tv_gender)
    TextView tv_gender;
    @BindView(R.id.tv_id_number)
    TextView tv_id_number;
    @BindView(R.id.tv_nation)
    TextView tv_nation;
    @BindView(R.id.tv_mailbox)
    TextView tv_mailbox;
    @BindView(R.id.tv_blood_type)
    TextView tv_blood_type;
    @BindView(R.id.tv_address_province)
    TextView tv_address_province;
    @BindView(R.id.tv_address_city)
    TextView tv_address_city;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_birthday)
    TextView tv_birthday;
    @BindView(R.id.phone_number)
    TextView phone_number;
    @BindView(R.id.tv_contact)
    TextView tv_contact;
    @BindView(R.id.tv_contact_phone)
    TextView tv_contact_phone;


    @BindView(R.id.toolbar)
    android.support.v7.widget.Toolbar toolbar;
    private byte[] imageData;
    private File photoFile;
    private byte[] imageBytes = null;
    private Bitmap photoBitmap;
    private TakePhoto takePhoto;
    /**
     * Holds the menu built by the latest showBottomMenu call, and its buttons dismiss through this
     * field. It is replaced on every call and set to null when a touch on the menu background
     * closes it.
     */
    private PopupWindow bottomPopup;
    private CropOptions cropOptions;
    private static final int SPAN_COUNT = 2;
    /**
     * Shared by the nation and blood-type pickers. Each open builds a new window into this field,
     * and the item listeners dismiss whatever window the field holds when the item is tapped.
     */
    private PopupWindow pickerPopup;
    private String birthday = "";

    private Date date;
    private Retrofit retrofit;
    private ApiService apiService;
    private AddressPickerDialog addressDialog;
    private List<LocationBean> provinces = new ArrayList<>();
    /**
     * Positions last reported by the address dialog, passed back through setSelection so reopening
     * starts at the previous choice. It is null until the first selection.
     */
    private int[] selectedPosition;
    /**
     * Area id of the picked city, taken from the same child entry as cityAreaId. It stays -1 until
     * a city is chosen.
     */
    int selectedCityId = -1;
    List<NationBean.ResultBean> nations = new ArrayList<>();
    /**
     * Set when an item is picked, but updates send the picked name rather than these ids. Both
     * start at -1 meaning nothing picked.
     */
    private int nationId = -1;
    private int bloodTypeId = -1;
    private NationAdapter nationAdapter;
    private BloodTypeAdapter bloodTypeAdapter;
    private String applyId;
    String applyNotes;
    private String userName;
    String nation;
    private String mail;
    String bloodType;
    String addressDetail;
    private String address;
    String provinceCode;
    private String cityId;
    private String phone;
    String contactName;
    String contactPhone;
    String address2;
    private int provinceId;
    private int cityAreaId;
    private String applyRemark;
    /**
     * secret and saltIndex are fixed once in onCreate for this activity instance and go out with
     * every update request, together with userId.
     */
    private String secret;
    private int saltIndex;
    private String userId;
    /**
     * Last profile result from getUserBase. It stays null if that request fails or returns no
     * result.
     */
    ApplyCardBean.ResultBean applyResult;
    private LocationBean selectedProvince;
    private List<LocationBean.CityBean> cities = new ArrayList<>();
    private int cachedIndex;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_info);
        // The activity is registered with ActivityCollector here and removed again in onDestroy,
        // so the two calls stay paired.
        ActivityCollector.getInstance().addActivity(this);
        ButterKnife.bind(this);
        ImmersionBar.with(this)
                .titleBar(toolbar)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true, 0.2f)
                .init();
        // getTakePhoto comes from TakePhotoActivity. Compression caps images at 1048576 bytes (1
        // MiB), and showBottomMenu reapplies the same limit before each pick.
        takePhoto = getTakePhoto();
        CompressConfig config = new CompressConfig.Builder().setMaxSize(1048576).create();
        takePhoto.onEnableCompress(config, true);
        // Square 1:1 crop using the library's own crop screen, shared by the camera and gallery
        // options in showBottomMenu.
        cropOptions = new CropOptions.Builder().setAspectX(1).setAspectY(1).setWithOwnCrop(true).create();
        retrofit = RetrofitProvider.getRetrofit();
        apiService = retrofit.create(ApiService.class);
        // Falls back to "-1" when no userId is stored, and that value is then used for the loads
        // and updates as well.
        userId = PreferenceUtils.getString(this, "userId", "-1");
        // Picks a random index into MainActivity.hashTable. The entry at that index is appended to
        // userId and passed to EncryptUtils.encrypt, and the index itself is sent with each update
        // so the receiver gets both.
        saltIndex = new Random().nextInt(MainActivity.hashTable.length);
        secret = EncryptUtils.encrypt(userId + MainActivity.hashTable[saltIndex]);
        // Every editable row is shown on this screen, whatever the layout's default visibility is.
        rl_username.setVisibility(View.VISIBLE);
        rl_gender.setVisibility(View.VISIBLE);
        rl_phone.setVisibility(View.VISIBLE);
        rl_id_number.setVisibility(View.VISIBLE);
        rl_birthday.setVisibility(View.VISIBLE);
        rl_nation.setVisibility(View.VISIBLE);
        rl_mailbox.setVisibility(View.VISIBLE);
        rl_blood_type.setVisibility(View.VISIBLE);
        rl_address_province.setVisibility(View.VISIBLE);
        rl_address.setVisibility(View.VISIBLE);
        rl_contact.setVisibility(View.VISIBLE);
        rl_contact_phone.setVisibility(View.VISIBLE);
        txt_bar_title.setText("报名卡");
        //加载归属人信息
        loadApplyInfo();
        loadProvinces();
        loadNations();


        // Every listener is this activity, so adding a row means adding a case to onClick as well.
        rl_back.setOnClickListener(this);
        rl_gender.setOnClickListener(this);
        rl_mailbox.setOnClickListener(this);
        rl_birthday.setOnClickListener(this);
        rl_address_province.setOnClickListener(this);
        rl_address.setOnClickListener(this);
        rl_nation.setOnClickListener(this);
        rl_blood_type.setOnClickListener(this);
        rl_contact.setOnClickListener(this);
        rl_contact_phone.setOnClickListener(this);
        rl_id_number.setOnClickListener(this);
        rl_username.setOnClickListener(this);
        rl_phone.setOnClickListener(this);
    }

    String contactEmergency;

    @Override
    protected void onResume() {
        super.onResume();


        // Runs on every return to the foreground, so text stored under these preference keys
        // replaces what is shown. The profile response from loadApplyInfo may arrive before or
        // after this and write the same views.
        applyId = PreferenceUtils.getString(InitApplication.getInstance(), "applyID", "");
        if (!TextUtils.isEmpty(applyId)) {
            // Keeps the first 5 and last 3 characters and fills the middle with stars from
            // maskIdNumber. For an 18-character value that is 5 + 10 stars + 3, the same length as
            // the input.
            tv_id_number.setText(applyId.substring(0, 5) + maskIdNumber(applyId) + applyId.substring(applyId.length() - 3, applyId.length()));

        }
        userName = PreferenceUtils.getString(InitApplication.getInstance(), "applyName", "");
        if (!TextUtils.isEmpty(userName)) {
            tv_user_name.setText(userName);
        }
//        tv_mailbox
        mail = PreferenceUtils.getString(this, "applyMail", "");
        // An empty stored mail clears the label, even if the profile response had already filled
        // it.
        if (TextUtils.isEmpty(mail)) {
            tv_mailbox.setText("");
        } else {
            tv_mailbox.setText(mail);
        }
//        adress
        address = PreferenceUtils.getString(this, "adress", "");
        // Same rule as mail: an empty stored value blanks the address label.
        if (TextUtils.isEmpty(address)) {
            tv_address.setText("");
        } else {
            tv_address.setText(address);
        }
        phone = PreferenceUtils.getString(this, "applyPhone", "");
        if (!TextUtils.isEmpty(phone)) {
            // Only values matching this 11-digit mobile pattern are masked: characters 3 to 6
            // become four stars, so 13912345678 shows as 139****5678. Other values are shown
            // unchanged.
            if (RegexUtils.regexFind("^1(3[0-9]|4[57]|5[0-35-9]|6[6]|8[0-9]|7[0-9]|9[89])\\d{8}$", phone)) {
                phone = phone.substring(0, 3) + "****" + phone.substring(7);
            }
            phone_number.setText(phone);
        }
        //        contact_name
        contactName = PreferenceUtils.getString(this, "contact_name", "");
        if (!TextUtils.isEmpty(contactName)) {
            tv_contact.setText(contactName);
        }
        //        contact_phone
        contactPhone = PreferenceUtils.getString(this, "contact_phone", "");
        if (!TextUtils.isEmpty(contactPhone)) {
            tv_contact_phone.setText(contactPhone);
        }
    }

    /**
     * Fetches the profile for userId and copies each non-empty field into its label and matching
     * field. The gender, mail and birthday labels are cleared when their value is empty.
     */
    private void loadApplyInfo() {
        Call<ApplyCardBean> applyCardview = apiService.getUserBase(userId);
        applyCardview.enqueue(new Callback<ApplyCardBean>() {
            @Override
            public void onResponse(Call<ApplyCardBean> call, Response<ApplyCardBean> response) {
                ApplyCardBean cardBean = response.body();
                // Network failures and unsuccessful bodies are ignored, leaving every label as it
                // was.
                if (cardBean != null && cardBean.isSuccess()) {
                    applyResult = cardBean.getResult();
                    // Stops when there is no result or the activity is already finishing, so a
                    // closing screen's views are not touched.
                    if (applyResult == null || isFinishing()) {
                        return;
                    }
                    String gender = applyResult.gettSex();
                    if (TextUtils.isEmpty(gender)) {
                        tv_gender.setText("");
                    } else {
                        // "1" shows the male label and any other non-empty value shows the female
                        // one. This matches the tSex values 1 and 2 that the gender menu sends.
                        if ("1".equals(gender)) {
                            tv_gender.setText("男");
                        } else {
                            tv_gender.setText("女");
                        }
                    }
                    applyId = applyResult.gettIdnumber();
                    if (!TextUtils.isEmpty(applyId)) {
                        tv_id_number.setText(applyId.substring(0, 5) + maskIdNumber(applyId) + applyId.substring(applyId.length() - 3, applyId.length()));
                    }
                    userName = applyResult.gettUsername();
                    if (!TextUtils.isEmpty(userName)) {
                        tv_user_name.setText(userName);
                    }
                    mail = applyResult.gettMail();
                    if (TextUtils.isEmpty(mail)) {
                        tv_mailbox.setText("");
                    } else {
                        tv_mailbox.setText(mail);
                    }
                    // The birthday is shown as received, with no reformatting through formatDate.
                    birthday = applyResult.gettBirthday();
                    if (TextUtils.isEmpty(birthday)) {
                        tv_birthday.setText("");
                    } else {
                        tv_birthday.setText(birthday);
                    }
                    phone = applyResult.gettPhone();
                    if (!TextUtils.isEmpty(phone)) {
                        phone_number.setText(phone);
                    }
//        contact_name
                    contactName = applyResult.gettEmergencycontact();
                    if (!TextUtils.isEmpty(contactName)) {
                        tv_contact.setText(contactName);
                    }
                    //        contact_phone
                    contactPhone = applyResult.gettEmergencycontactPhone();
                    if (!TextUtils.isEmpty(contactPhone)) {
                        tv_contact_phone.setText(contactPhone);
                    }
                    //        address
                    address2 = applyResult.gettAddress();
                    if (!TextUtils.isEmpty(address2)) {
                        tv_address.setText(address2);
                    }
                    nation = applyResult.gettNation();
                    if (!TextUtils.isEmpty(nation)) {
                        tv_nation.setText(nation);
                    }
                    bloodType = applyResult.gettBloodtype();
                    if (!TextUtils.isEmpty(bloodType)) {
                        tv_blood_type.setText(bloodType);
                    }

                    // The value is expected as two parts joined by "|", and only the second part
                    // is shown. For "X|Name" the label reads "Name"; any other number of parts
                    // leaves the label unchanged.
                    provinceCode = applyResult.gettProvinceId();
                    if (!TextUtils.isEmpty(provinceCode)) {

                        String[] split = provinceCode.split("\\|");
                        if (split.length == 2) {
                            tv_address_province.setText(split[1]);
                        }
                    }
                    // The city uses the same two-part form. With province "P" already shown and
                    // city "C", the province label becomes "P-C", the same joined form the address
                    // dialog writes; with no province shown it becomes just "C".
                    cityId = applyResult.gettCityId();
                    if (!TextUtils.isEmpty(cityId)) {
                        String[] split = cityId.split("\\|");
                        if (split.length == 2) {
                            tv_address_city.setText(split[1]);
                            if (TextUtils.isEmpty(tv_address_province.getText().toString().trim())) {
                                tv_address_province.setText(split[1]);
                            } else {
                                tv_address_province.setText(tv_address_province.getText().toString().trim() + "-" + split[1]);
                            }
                        }
                    }
                    // Writes the address label a second time from the same getter, so a non-empty
                    // server address overrides the earlier value.
                    addressDetail = applyResult.gettAddress();
                    if (!TextUtils.isEmpty(addressDetail)) {
                        tv_address.setText(addressDetail);
                    }
                }
            }

            @Override
            public void onFailure(Call<ApplyCardBean> call, Throwable t) {

            }
        });
    }

    /**
     * On success it replaces the whole area list and preselects the first province and its
     * children as cities. That list is what the address dialog is later built from.
     */
    private void loadProvinces() {
        Call<LocationParentBean> areasCall = apiService.getAllAreas();
        areasCall.enqueue(new Callback<LocationParentBean>() {
            @Override
            public void onResponse(Call<LocationParentBean> call, Response<LocationParentBean> response) {
                LocationParentBean areasBean = response.body();
                if (areasBean != null && areasBean.isSuccess()) {

                    // The address row only opens once this list is non-empty, so a failed or
                    // unsuccessful response keeps the row inert.
                    provinces = areasBean.getResult();
                    selectedProvince = provinces.get(0);
                    cities = selectedProvince.getChildren();

                }
            }

            @Override
            public void onFailure(Call<LocationParentBean> call, Throwable t) {

            }
        });
    }

    /**
     * On success it replaces the nation list used by the nation picker. On failure the list stays
     * empty and the nation row does nothing.
     */
    private void loadNations() {
        apiService.getNations().enqueue(new Callback<NationBean>() {
            @Override
            public void onResponse(Call<NationBean> call, Response<NationBean> response) {
                NationBean body = response.body();
                if (body != null && body.isSuccess()) {
                    nations = body.getResult();
                }
            }

            @Override
            public void onFailure(Call<NationBean> call, Throwable t) {

            }
        });
    }


    /**
     * Returns one star for each character beyond 8, so the 5 leading and 3 trailing characters
     * kept by the caller plus the stars add up to the input length. Inputs of 8 or fewer
     * characters give an empty string.
     */
    private String maskIdNumber(String idNumber) {
        StringBuilder stringBuilder = new StringBuilder();
        if (idNumber.length() > 8) {
            for (int i = idNumber.length() - 8; i > 0; i--) {
                stringBuilder.append("*");
            }
            return stringBuilder.toString();
        }

        return "";

    }

    @Override
    public void onClick(View v) {
        // Picker rows edit the value in place and send it at once. The phone, ID, name, mail,
        // address and contact rows open their own screens instead.
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_gender:
                showBottomMenu(1);
                break;
            case R.id.rl_birthday:
                // Builds a new year-month-day picker each time, with the unit labels and theme
                // colours set below, closable by tapping outside.
                TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        String dateStr = formatDate(date);
                        // A date later than the current moment is rejected with a toast, and
                        // neither the label nor the server is changed.
                        if (date.getTime() > System.currentTimeMillis()) {
                            ToastUtil.showToast(ApplyInfoActivity.this, "所选时间无效", Toast.LENGTH_LONG);
                            return;
                        }
                        tv_birthday.setText(dateStr);
                        HashMap<String, Object> map = new HashMap<>();
                        // Sent as a yyyy-MM-dd string, the same text written to the label.
                        map.put("tBirthday", dateStr);
                        updateField(map);
                    }
                }).setType(TimePickerView.Type.YEAR_MONTH_DAY).setCancelText("取消").setSubmitText("确定").setContentSize(20).setTitleSize(20).setOutSideCancelable(true).isCyclic(true).setTitleColor(Color.BLACK).setTextColorCenter(Color.BLACK).setSubmitColor(getResources().getColor(R.color.theme_color)).
                        setCancelColor(getResources().getColor(R.color.theme_color)).setLabel("年", "月", "日", "时", "分", "秒").isCenterLabel(false).build();
                // The picker always opens on today's date rather than on the stored birthday.
                Calendar instance = Calendar.getInstance();
                pvTime.setDate(instance);
                pvTime.show();
                break;
            case R.id.rl_nation:
                // Opens only after loadNations has filled the list; before that, a tap does
                // nothing.
                if (nations != null && nations.size() > 0) {
                    View view1 = getLayoutInflater().inflate(R.layout.trade_dialog, null);
                    TextView tv_title = view1.findViewById(R.id.tv_title);
                    tv_title.setText("选择民族");
                    RecyclerView recyclerView = view1.findViewById(R.id.recyclerview);
                    // A new adapter and popup are created on every open, using the list from
                    // loadNations.
                    nationAdapter = new NationAdapter(R.layout.item_address, nations);
                    recyclerView.setLayoutManager(new LinearLayoutManager(this));
                    recyclerView.setAdapter(nationAdapter);
                    nationAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            nationId = nations.get(position).getId();
                            tv_nation.setText(nations.get(position).getName());
                            HashMap<String, Object> map = new HashMap<>();
                            // The server receives the nation's name, not nationId.
                            map.put("tNation", nations.get(position).getName());
                            updateField(map);
                            pickerPopup.dismiss();
                        }
                    });
                    pickerPopup = new PopupWindow(view1, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    pickerPopup.setAnimationStyle(R.style.PickerAnim);
                    ColorDrawable dw = new ColorDrawable(android.graphics.Color.TRANSPARENT);
                    pickerPopup.setBackgroundDrawable(dw);
                    // Dims the whole window to 0.6 while the list is up; the dismiss listener
                    // restores 1, including when the popup closes by an outside tap or back.
                    setBackgroundAlpha(0.6f);
                    pickerPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            setBackgroundAlpha(1f);
                        }
                    });
                    // Focusable and outside-touchable, so back and taps outside close the popup
                    // and run the dismiss listener.
                    pickerPopup.setFocusable(true);
                    pickerPopup.setOutsideTouchable(true);
                    pickerPopup.update();
                    pickerPopup.showAtLocation(ll_root, Gravity.BOTTOM, 0, 0);
                }
                break;
            case R.id.rl_address_province:
                if (provinces != null && provinces.size() > 0) {
                    // The dialog is built only once the area list has loaded, then reused on later
                    // taps with the list reference it was given.
                    if (addressDialog == null) {
                        addressDialog = new AddressPickerDialog(this, R.style.Dialog, provinces);
                        addressDialog.setOnAddressSelectListener(new AddressPickerDialog.OnAddressSelectListener() {
                            @Override
                            public void onAddressSelected(int... position) {
                                // Stored before the length check, so even a one-level selection is
                                // remembered for setSelection.
                                selectedPosition = position;

                                // Only a two-level pick (province index, city index) updates the
                                // label and the server; any other length is ignored.
                                if (position.length == 2) {
                                    selectedCityId = provinces.get(position[0]).getChildren().get(position[1]).getAreaId();
                                    // The label gets the same "Province-City" form that
                                    // loadApplyInfo builds from the split server values.
                                    tv_address_province.setText(provinces.get(position[0]).getAreaName() + "-" +
                                            provinces.get(position[0]).getChildren().get(position[1]).getAreaName());
                                    provinceId = provinces.get(position[0]).getAreaId();
                                    cityAreaId = provinces.get(position[0]).getChildren().get(position[1]).getAreaId();
                                    HashMap<String, Object> map = new HashMap<>();
                                    // Unlike nation and blood type, these are sent as numeric area
                                    // ids.
                                    map.put("tProvinceId", provinceId);
                                    map.put("tCityId", cityAreaId);
                                    updateField(map);
                                }
                            }
                        });
                    }

                    // On the first open selectedPosition is still null; later opens pass back the
                    // last reported positions.
                    addressDialog.setSelection(selectedPosition);
                    addressDialog.show();
                }
                break;
            case R.id.rl_phone:
                // When these screens return, onResume re-reads the stored preference values for
                // the rows it handles.
                startActivity(new Intent(ApplyInfoActivity.this, ChangeApplyPhoneActivity.class));
                break;
            case R.id.rl_id_number:
                startActivity(new Intent(ApplyInfoActivity.this, ChangeApplyIDActivity.class));
                break;
            case R.id.rl_username:
                startActivity(new Intent(ApplyInfoActivity.this, ChangeApplyNameActivity.class));
                break;
            case R.id.rl_mailbox:
                startActivity(new Intent(ApplyInfoActivity.this, ChangeMailActivity.class));
                break;
            case R.id.rl_address:

                startActivity(new Intent(ApplyInfoActivity.this, ChangeAdressActivity.class));
                break;
            case R.id.rl_contact:

                startActivity(new Intent(ApplyInfoActivity.this, ChangeContactActivity.class));
                break;
            case R.id.rl_contact_phone:
                startActivity(new Intent(ApplyInfoActivity.this, ChangeContactPhoneActivity.class));
                break;
            case R.id.rl_blood_type:
                // The six options are built anew on every open, so nothing about them is kept
                // between taps.
                View view2 = getLayoutInflater().inflate(R.layout.trade_dialog, null);
                TextView tv_tit = view2.findViewById(R.id.tv_title);
                tv_tit.setText("选择血型");
                BloodTypeBean type = new BloodTypeBean();
                type.setBloodName("A型");
                type.setId(1);
                BloodTypeBean type2 = new BloodTypeBean();
                type2.setBloodName("B型");
                type2.setId(2);
                BloodTypeBean type3 = new BloodTypeBean();
                type3.setBloodName("AB型");
                type3.setId(3);
                BloodTypeBean type4 = new BloodTypeBean();
                type4.setBloodName("O型");
                type4.setId(4);
                BloodTypeBean type5 = new BloodTypeBean();
                type5.setBloodName("Rh型");
                type5.setId(5);
                BloodTypeBean type6 = new BloodTypeBean();
                type6.setBloodName("不清楚");
                // The "unknown" option uses id 0; the five real types use ids 1 to 5.
                type6.setId(0);
                final List<BloodTypeBean> bloodTypeList = new ArrayList<>();
                bloodTypeList.add(type);
                bloodTypeList.add(type2);
                bloodTypeList.add(type3);
                bloodTypeList.add(type4);
                bloodTypeList.add(type5);
                bloodTypeList.add(type6);
                RecyclerView recyclerView2 = view2.findViewById(R.id.recyclerview);
                bloodTypeAdapter = new BloodTypeAdapter(R.layout.item_address, bloodTypeList);
                recyclerView2.setLayoutManager(new LinearLayoutManager(this));
                recyclerView2.setAdapter(bloodTypeAdapter);
                bloodTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        bloodTypeId = bloodTypeList.get(position).getId();
                        tv_blood_type.setText(bloodTypeList.get(position).getBloodName());
                        HashMap<String, Object> map = new HashMap<>();
                        // The server receives the displayed name, not the id.
                        map.put("tBloodtype", bloodTypeList.get(position).getBloodName());
                        updateField(map);
                        // Closes through the shared field, which at this point holds the
                        // blood-type window just built.
                        pickerPopup.dismiss();
                    }
                });
                pickerPopup = new PopupWindow(view2, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                pickerPopup.setAnimationStyle(R.style.PickerAnim);
                ColorDrawable dw2 = new ColorDrawable(android.graphics.Color.TRANSPARENT);
                pickerPopup.setBackgroundDrawable(dw2);
                setBackgroundAlpha(0.6f);
                pickerPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        setBackgroundAlpha(1f);
                    }
                });
                pickerPopup.setFocusable(true);
                pickerPopup.setOutsideTouchable(true);
                pickerPopup.update();
                pickerPopup.showAtLocation(ll_root, Gravity.BOTTOM, 0, 0);


                break;
            default:
                break;
        }
    }

    /**
     * Sends a partial profile update containing only the keys the caller put in the map. Callers
     * change their label before calling, and these callbacks show only a toast, leaving the label
     * as set either way.
     */
    private void updateField(HashMap<String, Object> map) {
        // Adds the identity keys to the caller's own map, so the map passed in is modified.
        // userId, the salt index and the secret all come from onCreate.
        map.put("userId", userId);
        map.put("index", saltIndex);
        map.put("secret", secret);
        apiService.updateUserBase(map).enqueue(new Callback<RequestFailBean>() {
            @Override
            public void onResponse(Call<RequestFailBean> call, Response<RequestFailBean> response) {
                RequestFailBean body = response.body();
                // Only a non-null body that reports success counts. An HTTP error with no body, an
                // unsuccessful body or a network failure all show the failure toast.
                if (body != null && body.isSuccess()) {
                    ToastUtil.showToast(ApplyInfoActivity.this, "修改成功", Toast.LENGTH_LONG);
                } else {
                    ToastUtil.showToast(ApplyInfoActivity.this, "修改失败", Toast.LENGTH_LONG);
                }
            }

            @Override
            public void onFailure(Call<RequestFailBean> call, Throwable t) {
                ToastUtil.showToast(ApplyInfoActivity.this, "修改失败", Toast.LENGTH_LONG);
            }
        });
    }

    public String formatDate(Date date) {

        // A new formatter is made on each call, so no SimpleDateFormat instance is shared. It uses
        // the default time zone; a Date on 5 March 1990 gives "1990-03-05".
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /*
    * 0: photo source menu (camera / gallery)
    * 1: gender menu
    * */
    public void showBottomMenu(int mode) {
        // Builds a new menu on every call and stores it in bottomPopup. For a mode other than 0 or
        // 1, neither row gets a listener and only cancel works.
        View inflate = getLayoutInflater().inflate(R.layout.bottom_popupwindow, null);
        TextView first_tv = inflate.findViewById(R.id.first_tv);
        TextView second_tv = inflate.findViewById(R.id.second_tv);
        TextView cancel = inflate.findViewById(R.id.cancel);
        if (mode == 0) {
            first_tv.setText("拍照");
            first_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each pick gets its own file under the external storage "/temp/" folder,
                    // named by the current milliseconds. The folder is created if missing before
                    // the Uri is handed to TakePhoto.
                    File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
                    if (!file.getParentFile().exists()) {
                        file.getParentFile().mkdirs();
                    }
                    Uri imageUri = Uri.fromFile(file);
                    // Reapplies the 1 MiB compression limit before capture, the same limit as in
                    // onCreate.
                    CompressConfig config = new CompressConfig.Builder().setMaxSize(1048576).create();
                    takePhoto.onEnableCompress(config, true);
                    // The photo is cropped square using the crop options prepared in onCreate.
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
                    // Same temp-file and compression steps as the camera option, but the photo is
                    // taken from the gallery.
                    CompressConfig config = new CompressConfig.Builder().setMaxSize(1048576).create();
                    takePhoto.onEnableCompress(config, true);
                    takePhoto.onPickFromGalleryWithCrop(imageUri, cropOptions);
                    bottomPopup.dismiss();
                }
            });
        } else if (mode == 1) {
            first_tv.setText(getResources().getString(R.string.male));
            first_tv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    tv_gender.setText("男");
                    HashMap<String, Object> map = new HashMap<>();
                    // 1 is sent for male and 2 for female; loadApplyInfo reads "1" back as male.
                    map.put("tSex", 1);
                    updateField(map);
                    bottomPopup.dismiss();
                }
            });
            second_tv.setText(getResources().getString(R.string.female));
            second_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tv_gender.setText("女");
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("tSex", 2);
                    updateField(map);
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
        // The fourth argument makes the popup focusable, so back closes it and the dismiss
        // listener restores the window alpha.
        bottomPopup = new PopupWindow(inflate, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        bottomPopup.setAnimationStyle(R.style.AnimationBottomFade);
        ColorDrawable dw = new ColorDrawable(android.graphics.Color.TRANSPARENT);
        bottomPopup.setBackgroundDrawable(dw);
        View view = getLayoutInflater().inflate(R.layout.activity_personal_info, null);
        bottomPopup.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // Dims the window while the menu is visible; every way of closing it ends in the dismiss
        // listener, which resets alpha to 1.
        setBackgroundAlpha(0.6f);
        bottomPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
        // Touches that reach the menu's root view, meaning those not consumed by its clickable
        // rows, dismiss the menu and clear the field. Returning false lets the event continue
        // normally.
        inflate.setOnTouchListener(new View.OnTouchListener() {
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

    /**
     * Sets the alpha of the whole activity window, from 0 (transparent) to 1 (opaque). Popups here
     * use 0.6 while showing and 1 to restore.
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the addActivity call made in onCreate.
        ActivityCollector.getInstance().removeActivity(this);
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration config = res.getConfiguration();
        if (config.fontScale != 1.0f) {//非默认值
            config.fontScale = 1.0f;
            res.updateConfiguration(config, res.getDisplayMetrics());
        }
        return res;
    }
}
