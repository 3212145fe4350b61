/*
 * Collects a nickname and a square avatar photo for the current user, then saves them to the
 * server. onCreate reads the user id, birthday and company from preferences and the gender and
 * next-screen class name from the intent, and builds a request signature once. The avatar is
 * picked from the camera or gallery through a bottom popup, cropped, compressed and uploaded as
 * soon as takeSuccess returns it. The next-step button is enabled only while both the trimmed
 * nickname and imagePath are non-empty, a rule checked from both the text watcher and takeSuccess.
 * A successful profile update stores name and gender locally, opens the activity named by the
 * intent, and finishes this one.
 */
package com.valletix.sports.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.valletix.sports.R;
import com.valletix.sports.api.ApiService;
import com.valletix.sports.bean.MessageEvent;
import com.valletix.sports.bean.RequestFailBean;
import com.valletix.sports.utils.EncryptUtils;
import com.valletix.sports.utils.PreferenceUtils;
import com.valletix.sports.utils.RetrofitProvider;
import com.valletix.sports.utils.ToastUtil;
import com.valletix.sports.utils.Validator;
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
import java.util.Date;
import java.util.Random;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * 设置昵称和头像
 */
public class SetNickNameActivity extends TakePhotoActivity {

    /**
     * Assigned by the binding class during ButterKnife.bind; clicks on this view and next_step
     * reach onClick.
     */
    @BindView(R.id.iv_upload)
    ImageView iv_upload;
    @BindView(R.id.et_nickname)
    EditText et_nickname;
    @BindView(R.id.next_step)
    TextView next_step;

    /**
     * Compressed path of the last photo returned by the picker; null until takeSuccess runs, which
     * keeps the next-step button disabled.
     */
    private String imagePath;
    private CropOptions cropOptions;
    /**
     * Kept by invoke when the permission check answers WAIT.
     */
    private InvokeParam pendingParam;
    private TakePhoto takePhoto;
    private PopupWindow popupWindow;

    /**
     * The default is replaced in readIntentExtras by the "selectMale" extra, which getStringExtra
     * returns as null when the intent lacks it.
     */
    private String gender = "1";
    private String userId;
    private String nickName;
    private ApiService apiService;
    /**
     * Class name within this package of the activity started after a successful update.
     */
    String className;
    private Retrofit retrofit;
    /**
     * Picked once in onCreate and sent with signature on each profile update.
     */
    private int randomIndex;
    private String signature;
    private String birthday;
    /**
     * Stays empty when no birthday is stored, and is sent as is.
     */
    private String formattedBirthday = "";
    private String company;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_nick_name);
        ActivityCollector.getInstance().addActivity(this);
        ButterKnife.bind(this);

        takePhoto = getTakePhoto();
        // Compression is enabled here and again before each pick, with a max size of 1024 * 1024.
        CompressConfig compressConfig = new CompressConfig.Builder().setMaxSize(1024 * 1024).create();
        takePhoto.onEnableCompress(compressConfig, true);
        // 1:1 aspect with the library's own crop screen, so every avatar comes back square.
        cropOptions = new CropOptions.Builder().setAspectX(1).setAspectY(1).setWithOwnCrop(true).create();

        //创建网络请求接口
        retrofit = RetrofitProvider.getRetrofit();
        apiService = retrofit.create(ApiService.class);
        //获取用户id
        userId = PreferenceUtils.getString(this, "userId", "-1");
        //获取随机值签名
        randomIndex = new Random().nextInt(MainActivity.hashTable.length);
        // The signature is the encrypted concatenation of the user id and the chosen table entry,
        // so it matches randomIndex only.
        signature = EncryptUtils.encrypt(userId + MainActivity.hashTable[randomIndex]);
        //获取用户生日传给服务器修改用户信息接口格式："1996年11月22日"
        birthday = PreferenceUtils.getString(SetNickNameActivity.this, "user_birthday", "");
        if (!TextUtils.isEmpty(birthday)) {
            // The stored birthday is a millisecond timestamp string; Long.valueOf throws
            // NumberFormatException if it is not numeric.
            Date date = new Date(Long.valueOf(birthday));
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
            // Uses the default time zone; a timestamp falling on 22 Nov 1996 there becomes
            // "1996年11月22日".
            formattedBirthday = sdf.format(date);
        }
        //从共享存储器中获取当前用户所在单位
        company = PreferenceUtils.getString(this, "company", "");

        readIntentExtras();

        //监听昵称输入框的改变
        et_nickname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Trimming means a nickname of only spaces counts as empty; an avatar must also
                // have been picked.
                if (TextUtils.isEmpty(et_nickname.getText().toString().trim()) || TextUtils.isEmpty(imagePath)) {
                    next_step.setEnabled(false);
                    next_step.setBackgroundResource(R.drawable.bg_create_team_unable);
                } else {
                    next_step.setEnabled(true);
                    next_step.setBackgroundResource(R.drawable.bg_create_team);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    //读取意图中的值
    private void readIntentExtras() {
        Intent intent = getIntent();
        gender = intent.getStringExtra("selectMale");
        //接收将要开启的Activity的类名，在此Activity结束后开启
        className = intent.getStringExtra("className");
    }


    @OnClick({R.id.iv_upload, R.id.next_step})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_upload:
                //选择头像
                final View popupView = getLayoutInflater().inflate(R.layout.bottom_popupwindow, null);
                TextView firstTv = (TextView) popupView.findViewById(R.id.first_tv);
                TextView secondTv = (TextView) popupView.findViewById(R.id.second_tv);
                TextView cancle = (TextView) popupView.findViewById(R.id.cancel);
                firstTv.setText(this.getResources().getString(R.string.photograph));
                firstTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Each pick targets a timestamp-named jpg under temp on external storage;
                        // mkdirs creates the folder the first time.
                        File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
                        if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
                        Uri imageUri = Uri.fromFile(file);
                        CompressConfig compressConfig = new CompressConfig.Builder().setMaxSize(1024 * 1024).create();
                        takePhoto.onEnableCompress(compressConfig, true);
                        takePhoto.onPickFromCaptureWithCrop(imageUri, cropOptions);
                        // The popup is closed right after handing off to the picker; its dismiss
                        // listener restores the window alpha.
                        popupWindow.dismiss();
                    }
                });

                secondTv.setText(this.getResources().getString(R.string.select_from_album));
                secondTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
                        if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
                        Uri imageUri = Uri.fromFile(file);
                        CompressConfig compressConfig = new CompressConfig.Builder().setMaxSize(1024 * 1024).create();
                        takePhoto.onEnableCompress(compressConfig, true);
                        takePhoto.onPickFromGalleryWithCrop(imageUri, cropOptions);
                        popupWindow.dismiss();
                    }
                });
                cancle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        popupWindow.dismiss();
                    }
                });
                popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                popupWindow.setAnimationStyle(R.style.AnimationBottomFade);
                // A background drawable, here fully transparent, lets the popup close on touches
                // outside it.
                ColorDrawable colorDrawable = new ColorDrawable(0x00000000);
                popupWindow.setBackgroundDrawable(colorDrawable);
                View rootView = getLayoutInflater().inflate(R.layout.activity_personal_info, null);
                popupWindow.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                // Dims the screen to 0.6 while the popup shows; onDismiss brings it back to 1.
                setBackgroundAlpha(0.6f);
                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        setBackgroundAlpha(1f);
                    }
                });
                // Fires for touches on the popup that its clickable children do not take, closing
                // it; false lets the touch continue.
                popupView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (popupWindow != null && popupWindow.isShowing()) {
                            popupWindow.dismiss();
                            popupWindow = null;
                        }
                        return false;
                    }
                });
                break;
            //下一步
            case R.id.next_step:
                //上传昵称 头像已经在回调中成功上传，这里只需要上传昵称，性别 其他不需要修改的仅仅是必传项，都传入原来的值即可
                nickName = et_nickname.getText().toString().trim();
                // Shows an error and sends nothing when the nickname fails validation.
                if (!Validator.isNickname(nickName)) {
                    ToastUtil.showToast(this, "昵称格式错误", Toast.LENGTH_LONG);
                } else {
                    // Only nickname and gender carry new values; birthday, company, random index
                    // and signature come from onCreate, and one field is sent empty.
                    apiService.updateUserInfo(userId, nickName, gender, formattedBirthday, company, "", randomIndex, signature).enqueue(new Callback<RequestFailBean>() {
                        @Override
                        public void onResponse(Call<RequestFailBean> call, Response<RequestFailBean> response) {
                            RequestFailBean requestFailBean = response.body();//注意 在Call 的回调中一定要从 response 的body 中获取返回结果, 因为 body 中是经过转换处理的结果.
                            // Retrofit gives a null body for non-2xx responses, and then no
                            // message is shown.
                            if (requestFailBean != null) {
                                if (requestFailBean.isSuccess()) {
                                    PreferenceUtils.putString(SetNickNameActivity.this, "user_name", nickName);
                                    PreferenceUtils.putString(SetNickNameActivity.this, "user_gender", String.valueOf(gender));
                                    // The next screen is launched as a MAIN/LAUNCHER intent aimed
                                    // at className in this package, and this activity is closed.
                                    Intent intent = new Intent(Intent.ACTION_MAIN);
                                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                                    ComponentName cn = new ComponentName(getPackageName(), className);
                                    intent.setComponent(cn);
                                    startActivity(intent);
                                    finish();
                                } else {
                                    ToastUtil.showToast(SetNickNameActivity.this, "修改失败", Toast.LENGTH_LONG);
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<RequestFailBean> call, Throwable t) {
                            ToastUtil.showToast(SetNickNameActivity.this, "修改失败", Toast.LENGTH_LONG);
                        }
                    });
                }
                break;
        }
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // Checks the permission the library method needs; WAIT means a request is under way, so
        // the param is kept for later.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.pendingParam = invokeParam;
        }
        return type;
    }

    @Override
    public void takeSuccess(TResult result) {
        //相机、相册的结果返回，上传头像
        imagePath = result.getImage().getCompressPath();
        // imagePath was just set, so only the nickname decides the button state here.
        if (!TextUtils.isEmpty(et_nickname.getText().toString().trim())) {
            next_step.setEnabled(true);
            next_step.setBackgroundResource(R.drawable.bg_create_team);
        } else {
            next_step.setEnabled(false);
            next_step.setBackgroundResource(R.drawable.bg_create_team_unable);
        }
        // The upload starts at once, so the button can be enabled before the server has accepted
        // the avatar.
        uploadAvatar(imagePath);
    }

    //上传头像
    private void uploadAvatar(final String imagePath) {
        final File file = new File(imagePath);
        //注意网络请求上传图片用RequestBody，不能直接用file
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpg"), file);
        //MultipartBody.Part 是RequestBody 的封装，MultipartBody 用于描述多部分消息
        MultipartBody.Part body1 = MultipartBody.Part.createFormData("file1", file.getName(), requestFile);
        apiService.uploadUserFile(userId, body1).enqueue(new Callback<RequestFailBean>() {
            @Override
            public void onResponse(Call<RequestFailBean> call, Response<RequestFailBean> response) {
                RequestFailBean requestFailBean = response.body();
                if (requestFailBean != null) {
                    if (requestFailBean.isSuccess()) {
                        //通知修改用户图像
                        EventBus.getDefault().postSticky(new MessageEvent(imagePath));
                        //加载用户头像
                        Glide.with(SetNickNameActivity.this).load(imagePath).error(R.drawable.head_portrait).into(iv_upload);
                        PreferenceUtils.putString(SetNickNameActivity.this, "photoPath", imagePath);
                    } else {
                        ToastUtil.showToast(SetNickNameActivity.this, "修改失败", Toast.LENGTH_LONG);
                    }
                }
            }

            @Override
            public void onFailure(Call<RequestFailBean> call, Throwable t) {
                ToastUtil.showToast(SetNickNameActivity.this, "修改失败", Toast.LENGTH_LONG);
            }
        });
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha 窗口透明度
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        // Setting the attributes back on the window is what applies the new alpha.
        getWindow().setAttributes(lp);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the addActivity call made in onCreate.
        ActivityCollector.getInstance().removeActivity(this);
    }

    //固定字体缩放比例，不随系统字体大小变化
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration config = res.getConfiguration();
        // Forces the font scale to 1 on every call, so a system setting of 1.3 is reset to 1
        // before resources are used, including the popup strings.
        if (config.fontScale != 1) {
            config.fontScale = 1;
            res.updateConfiguration(config, res.getDisplayMetrics());
        }
        return res;
    }
}
