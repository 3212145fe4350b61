/*
 * Lets a signed-in user view and edit their profile: avatar, home background image, gender,
 * birthday and region, while name and company are edited in screens it opens. onResume redraws
 * each field from values kept in PreferenceUtils. Each edit sends a request through ApiService,
 * and only when the response body reports success does it write the new value back to preferences
 * and to the view, so preferences are the local copy this screen reads from. Image edits run
 * showBottomPopup, then TakePhoto capture or gallery pick with crop, then takeSuccess, then
 * uploadImage, with pictureType carrying which image is being changed across those steps.
 */
package com.valletix.sports.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.TimePickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.valletix.sports.R;
import com.valletix.sports.api.ApiService;
import com.valletix.sports.api.ApiUrls;
import com.valletix.sports.bean.MessageEvent;
import com.valletix.sports.bean.RequestFailBean;
import com.valletix.sports.utils.EncryptUtils;
import com.valletix.sports.utils.GlideLoader;
import com.valletix.sports.utils.RegexUtils;
import com.valletix.sports.utils.RetrofitProvider;
import com.valletix.sports.utils.PreferenceUtils;
import com.valletix.sports.utils.ToastUtil;
import com.valletix.sports.utils.UserSession;
import com.valletix.sports.utils.event.EventMessage;
import com.valletix.sports.view.pickerview.LocationBean;
import com.valletix.sports.view.pickerview.LocationParentBean;
import com.valletix.sports.view.pickerview.AddressPickerDialog;
import com.gyf.barlibrary.ImmersionBar;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoActivity;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.PermissionManager;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;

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

/**
 * Extending TakePhotoActivity is what routes camera and gallery results into takeSuccess, takeFail
 * and takeCancel, and permission checks into invoke.
 */
public class PersonalInfoActivity extends TakePhotoActivity implements View.OnClickListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txt_bar_title)
    TextView txt_bar_title;
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;//返回
    @BindView(R.id.rl_head_portrait)
    RelativeLayout rl_head_portrait;//头像
    @BindView(R.id.rl_gender)
    RelativeLayout rl_gender;//性别
    @BindView(R.id.rl_birthday)
    RelativeLayout rl_birthday;//生日
    @BindView(R.id.rl_username)
    RelativeLayout rl_username;//用户名
    @BindView(R.id.rl_mailbox)
    RelativeLayout rl_mailbox;//选择公司
    @BindView(R.id.exit)
    TextView exit;//退出登录
    @BindView(R.id.tv_gender)
    TextView tv_gender;//性别
    @BindView(R.id.tv_birthday)
    TextView tv_birthday;//生日
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;//用户名
    @BindView(R.id.tv_mailbox)
    TextView tv_mailbox;//公司
    @BindView(R.id.phone_number)
    TextView phone_number;//手机号
    @BindView(R.id.circle_image)
    CircleImageView circle_image;//头像
    @BindView(R.id.rl_mine_bg)
    RelativeLayout rl_mine_bg;
    @BindView(R.id.mine_bg)
    ImageView mine_bg;
    @BindView(R.id.rl_region)
    RelativeLayout rl_region;
    @BindView(R.id.tv_region)
    TextView tv_region;

    /**
     * Obtained once in onCreate and reused by both image-source handlers in the bottom popup.
     */
    private TakePhoto takePhoto;
    /**
     * Square 1:1 crop using TakePhoto's own cropper, applied to both camera and gallery picks.
     */
    private CropOptions cropOptions;
    /**
     * Held only while a permission request is pending, so onRequestPermissionsResult can hand it
     * back to PermissionManager and resume the pick.
     */
    private InvokeParam invokeParam;
    /**
     * Points at the most recently shown bottom popup; each showBottomPopup call replaces it, and
     * the content touch handler sets it back to null.
     */
    private PopupWindow popupWindow;
    private ApiService apiService;
    /**
     * userId is read in onCreate with default "-1"; after onResume, userName and phoneNumber hold
     * the masked display strings, not the stored values.
     */
    private String userId, userName, phoneNumber, remark, secret, company;
    private Retrofit retrofit = null;
    private byte[] avatarBytes = null;
    private Bitmap avatarBitmap;
    private File photoFile;
    /**
     * Built lazily on the first region tap once locations exist, then reused so its selection
     * state survives between openings.
     */
    private AddressPickerDialog locationDialog;
    /**
     * Province and city; a selection is saved only when it has exactly this many positions.
     */
    private static final int LOCATION_LEVELS = 2;  //地址选择器级数
    /**
     * Starts as an empty list and is replaced by the server result in loadLocations; while empty,
     * tapping the region row does nothing.
     */
    private List<LocationBean> locationList = new ArrayList<>();
    private int provinceId, cityId;
    /**
     * Last positions chosen in the address dialog, passed back to it so it reopens at that choice.
     */
    private int[] selectedPositions;
    private Date birthday;
    private String compressPath;
    /**
     * Either "head" (avatar) or "mine" (home background); set before the picker opens and read
     * again in uploadImage and its callback.
     */
    private String pictureType;
    private byte[] imageBytes;
    /**
     * Assigned in uploadImage from whichever endpoint matches pictureType.
     */
    private Call<RequestFailBean> uploadCall;
    private String birthdayRaw = "";
    /**
     * Random index into MainActivity.hashTable; it is sent with each profile request alongside
     * secret, which is built from the same entry.
     */
    private int randomIndex;
    /**
     * Formatted birthday sent with gender updates; it keeps its previous value when no birthday is
     * stored.
     */
    String birthdayText = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // pictureType is restored first, so a result delivered after the activity is recreated
        // during a pick still selects the right upload endpoint.
        if (savedInstanceState != null) {
            pictureType = savedInstanceState.getString("pictureType");
        }
        setContentView(R.layout.activity_personal_info);
        //加入到管理器里
        ActivityCollector.getInstance().addActivity(this);
        ButterKnife.bind(this);
        ImmersionBar.with(this).titleBar(toolbar).statusBarColor(R.color.white).statusBarDarkFont(true, 0.2F).init();
        takePhoto = getTakePhoto();
        //压缩设置
        CompressConfig config = new CompressConfig.Builder().setMaxSize(1024 * 1024).create();
        // Enables compression to at most 1024 * 1024 (1048576) as configured above; the popup
        // handlers enable it again before each pick.
        takePhoto.onEnableCompress(config, true);//是否使用自带压缩功能)
        cropOptions = new CropOptions.Builder().setAspectX(1).setAspectY(1).setWithOwnCrop(true).create();//是否使用自带的裁剪功能）
        txt_bar_title.setText("编辑个人信息");
        // One Retrofit service instance is shared by every request on this screen.
        retrofit = RetrofitProvider.getRetrofit();
        apiService = retrofit.create(ApiService.class);
        userId = PreferenceUtils.getString(PersonalInfoActivity.this, "userId", "-1");
        // Picks a value in [0, hashTable.length) once per activity instance. secret is the
        // EncryptUtils.encrypt result of userId concatenated with that hashTable entry, and both
        // are reused for every update request.
        randomIndex = new Random().nextInt(MainActivity.hashTable.length);
        secret = EncryptUtils.encrypt(userId + MainActivity.hashTable[randomIndex]);
        // Started early so the region list has usually arrived by the time the user taps the
        // region row.
        loadLocations();
        // Every row routes through onClick below, which dispatches on the view id.
        rl_back.setOnClickListener(this);
        rl_head_portrait.setOnClickListener(this);
        rl_gender.setOnClickListener(this);
        rl_username.setOnClickListener(this);
        rl_mailbox.setOnClickListener(this);
        rl_birthday.setOnClickListener(this);
        exit.setOnClickListener(this);
        rl_mine_bg.setOnClickListener(this);
        rl_region.setOnClickListener(this);
    }

    /**
     * Asynchronously fetches the area tree. locationList is replaced only when a non-null body
     * reports success; otherwise the previous (initially empty) list is kept. A network failure
     * shows a toast.
     */
    private void loadLocations() {
        Call<LocationParentBean> call = apiService.getAllAreas();
        call.enqueue(new Callback<LocationParentBean>() {
            @Override
            public void onResponse(Call<LocationParentBean> call, Response<LocationParentBean> response) {
                LocationParentBean entity = response.body();
                if (entity != null) {
                    if (entity.isSuccess()) {
                        locationList = entity.getResult();
                    }
                }
            }

            @Override
            public void onFailure(Call<LocationParentBean> call, Throwable t) {
                ToastUtil.showToast(PersonalInfoActivity.this, "加载失败", Toast.LENGTH_LONG);
            }
        });
    }

    /**
     * Reloads every field on each resume, so edits made in ChangeUserNameActivity or
     * ChangeCompanyActivity appear on return without extra callbacks.
     */
    @Override
    protected void onResume() {
        super.onResume();
        String photoPath = PreferenceUtils.getString(PersonalInfoActivity.this, "photoPath", "");
        // A stored path containing "takephoto_cache" is loaded as is. Any other value, including
        // an empty one, is appended to ApiUrls.imageBaseUrl, so an empty path requests the base
        // URL and falls back to the error drawable.
        String photoUrl = (!TextUtils.isEmpty(photoPath) && photoPath.contains("takephoto_cache")) ? photoPath : ApiUrls.imageBaseUrl + photoPath;
        // Memory and disk caching are both turned off for the avatar, so a replaced image at the
        // same address is fetched again rather than taken from a cache.
        Glide.with(PersonalInfoActivity.this)
                .load(photoUrl)
                .error(R.drawable.head_portrait)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(circle_image);
        String homeImage = PreferenceUtils.getString(PersonalInfoActivity.this, "homeImage", "");
        // Same local-versus-server rule as the avatar, drawn with corner radius 4 and a
        // placeholder on error.
        if (!TextUtils.isEmpty(homeImage) && homeImage.contains("takephoto_cache")) {
            GlideLoader.loadRoundedWithErrorFromString(this, homeImage, mine_bg, 4, R.drawable.bg_place_holder);
        } else {
            GlideLoader.loadRoundedWithErrorFromString(this, ApiUrls.imageBaseUrl + homeImage, mine_bg, 4, R.drawable.bg_place_holder);

        }
        String province = PreferenceUtils.getString(PersonalInfoActivity.this, "province", "");
        // Shows the "Province-City" label saved by the region callback, or nothing if none was
        // saved.
        tv_region.setText(province);

        String gender = PreferenceUtils.getString(this, "user_gender", "");
        if (TextUtils.isEmpty(gender)) {
            tv_gender.setText("");
        } else {
            // "1" shows male and "0" female. Any other non-empty value leaves the text as it was.
            if ("1".equals(gender)) {
                tv_gender.setText("男");
            } else if ("0".equals(gender)) {
                tv_gender.setText("女");
            }
        }
        //用户名
        userName = PreferenceUtils.getString(this, "user_name", "");
        if (TextUtils.isEmpty(userName)) {
            tv_user_name.setText("");
        } else {
            // The pattern matches 11-digit numbers starting with 1 and a listed second digit pair.
            // A user name that is such a number is masked for display.
            boolean isPhoneNumber = RegexUtils.regexFind("^1(3[0-9]|4[57]|5[0-35-9]|6[6]|8[0-9]|7[0-9]|9[89])\\d{8}$", userName);
            if (isPhoneNumber) {
                // Keeps the first three and last four digits, for example "13812345678" becomes
                // "138****5678".
                userName = userName.substring(0, 3) + "****" + userName.substring(7);
            }
            tv_user_name.setText(userName);
        }

        //公司
        company = PreferenceUtils.getString(this, "company", "");
        if (TextUtils.isEmpty(company)) {
            tv_mailbox.setText("");
        } else {
            tv_mailbox.setText(company);
        }
        //生日
        birthdayRaw = PreferenceUtils.getString(this, "user_birthday", "");
        if (TextUtils.isEmpty(birthdayRaw)) {
            tv_birthday.setText("");
        } else {
            // The birthday is stored as epoch milliseconds in string form and shown through
            // formatDate.
            Date date = new Date(Long.valueOf(birthdayRaw));
            tv_birthday.setText(formatDate(date));
        }
        //手机号
        phoneNumber = PreferenceUtils.getString(PersonalInfoActivity.this, "phoneNumber", "");
        // When no phone number is stored, the text keeps whatever the layout gave it.
        if (!TextUtils.isEmpty(phoneNumber)) {
            if (RegexUtils.regexFind("^1(3[0-9]|4[57]|5[0-35-9]|6[6]|8[0-9]|7[0-9]|9[89])\\d{8}$", phoneNumber)) {
                phoneNumber = phoneNumber.substring(0, 3) + "****" + phoneNumber.substring(7);
            }
            phone_number.setText(phoneNumber);
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id for the listeners set in onCreate; unknown ids fall
        // to default and do nothing.
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_head_portrait:
                //头像
                pictureType = "head";
                showBottomPopup(0);
                break;
            case R.id.rl_mine_bg:
                pictureType = "mine";
                showBottomPopup(0);
                break;
            case R.id.rl_gender:
                showBottomPopup(1);
                break;
            case R.id.rl_birthday:
                //初始化TimePicker
                final TimePickerView pvCustomTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(final Date date, View v) {//选中事件回调
                        // Formatted before validation because the same text is both sent to the
                        // server and shown on success.
                        final String birthday = formatDate(date);
                        // Dates after the current moment are rejected with a toast and no request
                        // is sent.
                        if (date.getTime() > System.currentTimeMillis()) {
                            ToastUtil.showToast(PersonalInfoActivity.this, "所选时间无效", Toast.LENGTH_LONG);

                        } else {
                            // The update endpoint takes the whole profile, so the other fields are
                            // re-read from preferences and resent unchanged alongside the new
                            // birthday.
                            String gender = PreferenceUtils.getString(PersonalInfoActivity.this, "user_gender", "");
                            String mailbox = PreferenceUtils.getString(PersonalInfoActivity.this, "company", "");
                            String userName = PreferenceUtils.getString(PersonalInfoActivity.this, "user_name", "");

                            // The birthday is sent as "yyyy年MM月dd日" text, while locally it is kept
                            // as milliseconds.
                            apiService.updateUserInfo(userId, userName, gender, birthday, mailbox, "", randomIndex, secret).enqueue(new Callback<RequestFailBean>() {
                                @Override
                                public void onResponse(Call<RequestFailBean> call, Response<RequestFailBean> response) {
                                    RequestFailBean entity = response.body();
                                    if (entity != null) {
                                        if (entity.isSuccess()) {
                                            tv_birthday.setText(birthday);
                                            // Milliseconds are stored, matching how onResume and
                                            // the gender handlers parse this key.
                                            PreferenceUtils.putString(PersonalInfoActivity.this, "user_birthday", String.valueOf(date.getTime()));
                                        } else {
                                            ToastUtil.showToast(PersonalInfoActivity.this, "修改失败", Toast.LENGTH_LONG);
                                        }
                                    }
                                }

                                @Override
                                public void onFailure(Call<RequestFailBean> call, Throwable t) {
                                    ToastUtil.showToast(PersonalInfoActivity.this, "修改失败", Toast.LENGTH_LONG);
                                }
                            });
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
                        .setTitleColor(0xFF000000)
                        .setTextColorCenter(0xFF000000)
                        .setSubmitColor(getResources().getColor(R.color.theme_color))
                        .setCancelColor(getResources().getColor(R.color.theme_color))
                        .setLabel("年", "月", "日", "时", "分", "秒")
                        .isCenterLabel(false)
                        .build();
                // The picker opens at the current date.
                pvCustomTime.setDate(Calendar.getInstance());
                pvCustomTime.show();

                break;
            case R.id.rl_username:
                // Name and company are changed in separate screens; this screen's onResume shows
                // the result on return.
                startActivity(new Intent(this, ChangeUserNameActivity.class));
                break;
            case R.id.rl_mailbox:
                startActivity(new Intent(this, ChangeCompanyActivity.class));
                break;
            case R.id.rl_region:
                // Does nothing until loadLocations has delivered a non-empty list.
                if (locationList != null && locationList.size() > 0) {
                    if (locationDialog == null) {
                        locationDialog = new AddressPickerDialog(this, R.style.Dialog, locationList);
                        locationDialog.setOnAddressSelectListener(new AddressPickerDialog.OnAddressSelectListener() {
                            @Override
                            public void onAddressSelected(int... positions) {
                                // Saved before the request is sent, so even when the save fails
                                // the dialog reopens at this choice.
                                PersonalInfoActivity.this.selectedPositions = positions;
                                if (positions.length == LOCATION_LEVELS) {
                                    // positions[0] indexes provinces in locationList and
                                    // positions[1] indexes that province's children, so the ids
                                    // come from the same tree the dialog was built from.
                                    provinceId = locationList.get(positions[0]).getAreaId();
                                    cityId = locationList.get(positions[0]).getChildren().get(positions[1]).getAreaId();
                                    // Sent as a form map carrying the same userId, index and
                                    // secret as the other updates.
                                    HashMap<String, Object> map = new HashMap<>();
                                    map.put("provinceId", provinceId);
                                    map.put("cityId", cityId);
                                    map.put("userId", userId);
                                    map.put("index", randomIndex);
                                    map.put("secret", secret);

                                    apiService.updateUserByForm(map).enqueue(new Callback<RequestFailBean>() {
                                        @Override
                                        public void onResponse(Call<RequestFailBean> call, Response<RequestFailBean> response) {
                                            RequestFailBean entity = response.body();
                                            if (entity != null) {
                                                if (entity.isSuccess()) {
                                                    // The label is built only after success, joining
                                                    // province and city names with "-", and becomes what
                                                    // onResume shows later.
                                                    String region = locationList.get(positions[0]).getAreaName() + "-" + locationList.get(positions[0]).getChildren().get(positions[1]).getAreaName();
                                                    PreferenceUtils.putString(PersonalInfoActivity.this, "province", region);
                                                    tv_region.setText(region);
                                                } else {
                                                    ToastUtil.showToast(PersonalInfoActivity.this, "修改失败", Toast.LENGTH_LONG);
                                                }
                                            }
                                        }

                                        @Override
                                        public void onFailure(Call<RequestFailBean> call, Throwable t) {

                                        }
                                    });
                                }
                            }
                        });
                    }
                    // Restores the last choice; on first use selectedPositions is still null.
                    locationDialog.setSelectedPositions(selectedPositions);
                    locationDialog.show();
                }
                break;
            case R.id.exit:
                // Clears the stored session and closes this screen.
                UserSession.clearUserData();
                finish();
                break;
            default:
                break;
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    /**
     * A new formatter is created on each call, in the default locale, so a date of 5 January 2000
     * becomes "2000年01月05日".
     */
    public String formatDate(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
        return sdf.format(date);
    }

    @Override
    public void takeSuccess(final TResult result) {
        // Only the compressed file is uploaded, not the original.
        compressPath = result.getImage().getCompressPath();
        uploadImage(compressPath);
    }

    @Override
    public void takeFail(TResult result, String msg) {

    }

    @Override
    public void takeCancel() {

    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // Asks PermissionManager whether the pending TakePhoto call may run. On WAIT the call is
        // kept in invokeParam until the user answers the permission prompt.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //处理动态权限结果
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    /**
     * @param type 0图片 1性别
     *             <p/>
     *             show底部弹出
     */
    public void showBottomPopup(int type) {
        // Type 0 offers camera or gallery, type 1 offers male or female; any other value shows the
        // popup with only the cancel action wired.
        View view = getLayoutInflater().inflate(R.layout.bottom_popupwindow, null);
        TextView first_tv = (TextView) view.findViewById(R.id.first_tv);
        TextView second_tv = (TextView) view.findViewById(R.id.second_tv);
        TextView cancel = (TextView) view.findViewById(R.id.cancel);
        if (type == 0) {
            first_tv.setText("拍照");
            first_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each pick gets a new file named by the current milliseconds under external
                    // storage /temp, creating the folder when it is missing.
                    File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
                    if (!file.getParentFile().exists())
                        file.getParentFile().mkdirs();
                    Uri imageUri = Uri.fromFile(file);
                    //压缩设置
                    CompressConfig config = new CompressConfig.Builder().setMaxSize(1024 * 1024).create();
                    takePhoto.onEnableCompress(config, true);//是否使用自带压缩功能)
                    // TakePhoto captures to imageUri, crops square, compresses, and then calls
                    // takeSuccess with the result.
                    takePhoto.onPickFromCaptureWithCrop(imageUri, cropOptions);
                    popupWindow.dismiss();
                }
            });
            second_tv.setText("从相册选择");
            second_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
                    if (!file.getParentFile().exists())
                        file.getParentFile().mkdirs();
                    Uri imageUri = Uri.fromFile(file);
                    //压缩设置
                    CompressConfig config = new CompressConfig.Builder().setMaxSize(1024 * 1024).create();
                    takePhoto.onEnableCompress(config, true);//是否使用自带压缩功能)
                    // Same flow as the camera option, but the source image comes from the gallery.
                    takePhoto.onPickFromGalleryWithCrop(imageUri, cropOptions);
                    popupWindow.dismiss();
                }
            });
        } else if (type == 1) {
            first_tv.setText(getResources().getString(R.string.male));
            first_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The other profile fields are re-read from preferences because the update
                    // endpoint replaces the whole profile.
                    String mailbox = PreferenceUtils.getString(PersonalInfoActivity.this, "company", "");
                    String birthday = PreferenceUtils.getString(PersonalInfoActivity.this, "user_birthday", "");
                    // birthdayText is a field, so with no stored birthday it keeps the value from
                    // an earlier gender update, or "" on the first one.
                    if (!TextUtils.isEmpty(birthday)) {
                        Date date = new Date(Long.valueOf(birthday));
                        birthdayText = formatDate(date);
                    }
                    String userName = PreferenceUtils.getString(PersonalInfoActivity.this, "user_name", "");
                    // Gender "1" is male, matching how onResume decodes the stored value.
                    apiService.updateUserInfo(userId, userName, "1", birthdayText, mailbox, "", randomIndex, secret).enqueue(new Callback<RequestFailBean>() {
                        @Override
                        public void onResponse(Call<RequestFailBean> call, Response<RequestFailBean> response) {
                            RequestFailBean entity = response.body();
                            if (entity != null) {
                                if (entity.isSuccess()) {
                                    tv_gender.setText(getResources().getString(R.string.male));
                                    PreferenceUtils.putString(PersonalInfoActivity.this, "user_gender", "1");
                                } else {
                                    ToastUtil.showToast(PersonalInfoActivity.this, "修改失败", Toast.LENGTH_LONG);
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<RequestFailBean> call, Throwable t) {

                        }
                    });
                    // The popup closes right after the request is sent; the view and preferences
                    // change only when a successful response arrives.
                    popupWindow.dismiss();
                }
            });
            second_tv.setText(getResources().getString(R.string.female));
            second_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String mailbox = PreferenceUtils.getString(PersonalInfoActivity.this, "company", "");
                    String birthday = PreferenceUtils.getString(PersonalInfoActivity.this, "user_birthday", "");
                    if (!TextUtils.isEmpty(birthday)) {
                        Date date = new Date(Long.valueOf(birthday));
                        birthdayText = formatDate(date);
                    }
                    String userName = PreferenceUtils.getString(PersonalInfoActivity.this, "user_name", "");
                    // Gender "0" is female; otherwise the same flow as the male option.
                    apiService.updateUserInfo(userId, userName, "0", birthdayText, mailbox, "", randomIndex, secret).enqueue(new Callback<RequestFailBean>() {
                        @Override
                        public void onResponse(Call<RequestFailBean> call, Response<RequestFailBean> response) {
                            RequestFailBean entity = response.body();
                            if (entity != null) {
                                if (entity.isSuccess()) {
                                    tv_gender.setText(getResources().getString(R.string.female));
                                    PreferenceUtils.putString(PersonalInfoActivity.this, "user_gender", "0");
                                } else {
                                    ToastUtil.showToast(PersonalInfoActivity.this, "修改失败", Toast.LENGTH_LONG);
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<RequestFailBean> call, Throwable t) {

                        }
                    });
                    popupWindow.dismiss();
                }
            });
        }
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // -2 is WRAP_CONTENT for width and height, and true makes the popup focusable.
        popupWindow = new PopupWindow(view, -2, -2, true);
        popupWindow.setAnimationStyle(R.style.AnimationBottomFade);//设置显示隐藏动画
        // A fully transparent background, so only the popup's own layout is visible.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        popupWindow.setBackgroundDrawable(dw);
        // A fresh copy of this screen's layout is inflated only to serve as the anchor for
        // bottom-center placement.
        View rootview = getLayoutInflater().inflate(R.layout.activity_personal_info, null);
        popupWindow.showAtLocation(rootview, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);//设置位置
        // The window is dimmed to 60% while the popup is open; the dismiss listener restores full
        // opacity.
        setWindowAlpha(0.6f);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1.0f);
            }
        });
        // A touch that reaches the popup's root view dismisses it and clears the field; returning
        // false leaves the event unconsumed.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
                return false;
            }
        });
    }

    /**
     * @param alpha 0.0---1.0
     *              设置背景透明度
     */
    public void setWindowAlpha(float alpha) {
        // Alpha runs from 0.0 to 1.0 and applies to this activity's whole window.
        final WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = alpha;
        getWindow().setAttributes(params);
    }

    /**
     * 图片上传
     */
    private void uploadImage(final String path) {
        //创建 RequestBody，用于封装构建RequestBody
        File file = new File(path);
        // Wraps the compressed file as the "file1" part of a multipart body.
        RequestBody photoRequestBody = RequestBody.create(MediaType.parse("image/jpg"), file);
        //创建 MultipartBody.Part,用于添加到 call 请求中
        MultipartBody.Part photo = MultipartBody.Part.createFormData("file1", file.getName(), photoRequestBody);
        // The endpoint depends on pictureType: "head" uploads the avatar and "mine" uploads the
        // home background.
        if ("head".equals(pictureType)) {
            uploadCall = apiService.uploadUserFile(userId, photo);
        } else if ("mine".equals(pictureType)) {
            uploadCall = apiService.uploadHomeImage(userId, photo);
        }
        uploadCall.enqueue(new Callback<RequestFailBean>() {
            @Override
            public void onResponse(Call<RequestFailBean> call, Response<RequestFailBean> response) {
                RequestFailBean entity = response.body();
                if (entity != null) {
                    if (entity.isSuccess()) {
                        // pictureType is read again when the response arrives, so the event, view
                        // and preference key follow whatever value it holds at that moment.
                        if ("head".equals(pictureType)) {
                            // Posted as sticky so a subscriber that registers later still receives
                            // the new avatar path.
                            EventBus.getDefault().postSticky(new MessageEvent(path));
                            Glide.with(PersonalInfoActivity.this)
                                    .load(path)
                                    .error(R.drawable.head_portrait)
                                    .into(circle_image);
                            // The local path is saved so onResume can load it directly, since it
                            // takes paths containing "takephoto_cache" as is.
                            PreferenceUtils.putString(PersonalInfoActivity.this, "photoPath", path);
                        } else if ("mine".equals(pictureType)) {
                            // The background change is published as an event with code 1028
                            // carrying the local path.
                            EventBus.getDefault().postSticky(new EventMessage(1028, path));
                            GlideLoader.loadRoundedWithErrorFromString(PersonalInfoActivity.this, path, mine_bg, 4, R.drawable.bg_place_holder);
                            PreferenceUtils.putString(PersonalInfoActivity.this, "homeImage", path);
                        }
                    } else {
                        ToastUtil.showToast(PersonalInfoActivity.this, "修改失败", Toast.LENGTH_LONG);
                    }
                }
            }

            @Override
            public void onFailure(Call<RequestFailBean> call, Throwable t) {
                ToastUtil.showToast(PersonalInfoActivity.this, "修改失败", Toast.LENGTH_LONG);
            }
        });

    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves pictureType so onCreate can restore it if the activity is rebuilt while the picker
        // is open.
        outState.putString("pictureType", pictureType);
        super.onSaveInstanceState(outState);
    }


    @Override
    protected void onDestroy() {
        // Unregisters from ActivityCollector, balancing the addActivity call made in onCreate.
        super.onDestroy();
        //移除
        ActivityCollector.getInstance().removeActivity(this);
    }

    //限制字体大小不随系统的的字体设置而改变

    @Override
    public Resources getResources() {
        // Runs on every resource lookup in this activity, keeping text size independent of the
        // system font setting.
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        // For example, a system font scale of 1.3 is reset to 1 and the configuration is reapplied
        // before the resources are returned.
        if (configuration.fontScale != 1) {//非默认值
            configuration.fontScale = 1;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

}
