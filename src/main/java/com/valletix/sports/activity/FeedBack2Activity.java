/*
 * Collects a feedback message, an optional contact detail and an optional photo, and posts them as
 * one form map to the feedback API. onCreate reads the stored user id and picks a random position
 * in MainActivity.hashTable. It builds a secret from the id plus the character at that position,
 * so the index and secret sent on submit always come from the same pick. Tapping the picture area
 * opens a bottom sheet that starts camera capture or gallery selection through the TakePhoto base
 * class. takeSuccess reads the compressed file into imageBytes, which submit Base64-encodes into
 * the request; permission prompts resume through PermissionManager with the invokeParam kept by
 * invoke.
 */
package com.valletix.sports.activity;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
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

import com.valletix.sports.R;
import com.valletix.sports.api.ApiService;
import com.valletix.sports.bean.RequestFailBean;
import com.valletix.sports.utils.RepeatClickFilter;
import com.valletix.sports.utils.ToastUtil;
import com.valletix.sports.utils.EncryptUtils;
import com.valletix.sports.utils.RetrofitProvider;
import com.valletix.sports.utils.PreferenceUtils;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoActivity;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.PermissionManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class FeedBack2Activity extends TakePhotoActivity implements OnClickListener{

    @BindView(R.id.activity_back)
    RelativeLayout activity_back;

    @BindView(R.id.activity_title)
    TextView activity_title;

    @BindView(R.id.edit_feedback)
    EditText edit_feedback;

    @BindView(R.id.tv_team_desc_length)
    TextView tv_team_desc_length;

    @BindView(R.id.tv_submit)
    TextView tv_submit;

    @BindView(R.id.ll_choose_pic)
    LinearLayout ll_choose_pic;

    @BindView(R.id.choose_pic)
    ImageView choose_pic;

    @BindView(R.id.ed_contact_method)
    EditText ed_contact_method;

    /**
     * Filled from the trimmed input only when submit is tapped, so it holds the text of the last
     * submit attempt.
     */
    private String feedbackText;

    private String contactWay;

    private Retrofit retrofit;
    private ApiService feedbackApi;
    /**
     * Position in MainActivity.hashTable, chosen once per activity instance and sent as "index"
     * together with the secret derived from the character at that position.
     */
    private int randomIndex;
    private String secret;
    /**
     * userId falls back to "-1" when nothing is stored. versionName stays null if the package
     * lookup fails, and the request map then holds null under "versionCode".
     */
    private String userId,versionName;
    /**
     * A new window is created on every tap of the picture area; the sheet's touch listener sets
     * this back to null after dismissing it.
     */
    private PopupWindow popupWindow;

    private String compressedPath;

    private TakePhoto takePhoto;
    /**
     * Kept only when the permission check answers WAIT, so onRequestPermissionsResult can hand the
     * pending TakePhoto call back to PermissionManager.
     */
    private InvokeParam invokeParam;

    /**
     * Null until a photo is picked successfully. Each later successful pick replaces it, and a
     * failed read leaves the previous image in place.
     */
    private byte[] imageBytes;

    private InputMethodManager inputMethodManager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback2);
        ButterKnife.bind(this);
        retrofit = RetrofitProvider.getRetrofit();
        feedbackApi = retrofit.create(ApiService.class);

        // "-1" is the value sent as userId, and the value fed into the secret, when no user id has
        // been saved.
        userId = PreferenceUtils.getString(this, "userId", "-1");

        // nextInt(n) returns 0 to n-1, so the index always lies inside the table; a table of
        // length 36 gives 0 to 35. An empty table makes nextInt throw.
        randomIndex = new Random().nextInt(MainActivity.hashTable.length);
        char theLastLetter = MainActivity.hashTable[randomIndex];
        // Computed once here and reused for every submit from this screen, so resubmitting sends
        // the same index and secret pair.
        secret = EncryptUtils.encrypt(userId + theLastLetter);

        try {
            versionName = this.getPackageManager()
                    .getPackageInfo(this.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        takePhoto = getTakePhoto();

        // Limits compressed images to 1024 * 1024 = 1,048,576 bytes before takeSuccess reads them
        // into memory.
        CompressConfig config = new CompressConfig.Builder().setMaxSize(1024 * 1024).create();
        takePhoto.onEnableCompress(config, true);

        activity_title.setText("意见反馈");

        edit_feedback.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The submit button is enabled only above three characters of raw, untrimmed text:
                // "abcd" enables it and "abc" disables it. The counter beside the field shows that
                // same raw length.
                if (s.length() > 3) {
                    tv_submit.setEnabled(true);
                    tv_submit.setBackgroundResource(R.drawable.bg_login_enable);
                } else {
                    tv_submit.setEnabled(false);
                    tv_submit.setBackgroundResource(R.drawable.bg_login);
                }
                tv_team_desc_length.setText(""+s.length());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        // Asks for the soft keyboard on the feedback field once, 200 ms after creation, instead of
        // calling it directly during onCreate.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                inputMethodManager.showSoftInput(edit_feedback,0);
            }
        }, 200);

        activity_back.setOnClickListener(this);
        ll_choose_pic.setOnClickListener(this);
        tv_submit.setOnClickListener(this);

    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_back:
                finish();
                break;

            case R.id.ll_choose_pic:
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // Hides the keyboard first so it does not sit over the bottom sheet that opens
                // next.
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0); //强制隐藏键盘


                //拍照或者从相册选择图片
                View view = getLayoutInflater().inflate(R.layout.bottom_popupwindow,null);
                TextView first_tv = (TextView) view.findViewById(R.id.first_tv);
                TextView second_tv = (TextView) view.findViewById(R.id.second_tv);
                TextView cancel = (TextView) view.findViewById(R.id.cancel);

                first_tv.setText(this.getResources().getString(R.string.photograph));
                first_tv.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each capture writes to a new file in a "temp" folder on external
                        // storage, named by the current time in milliseconds. The folder is
                        // created when it is missing.
                        File file=new File(Environment.getExternalStorageDirectory(),"/temp/"+System.currentTimeMillis()+".jpg");
                        if (!file.getParentFile().exists())file.getParentFile().mkdirs();
                        Uri imageUri = Uri.fromFile(file);

                        // Compression is set again with the same 1 MB limit before each capture or
                        // gallery pick.
                        CompressConfig config = new CompressConfig.Builder().setMaxSize(1024*1024).create();
                        takePhoto.onEnableCompress(config, true);
                        takePhoto.onPickFromCapture(imageUri);
                        popupWindow.dismiss();
                    }
                });
                second_tv.setText(this.getResources().getString(R.string.select_from_album));
                second_tv.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CompressConfig config = new CompressConfig.Builder().setMaxSize(1024*1024).create();
                        takePhoto.onEnableCompress(config, true);
                        takePhoto.onPickFromGallery();
                        popupWindow.dismiss();
                    }
                });
                cancel.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                    }
                });

                // Focusable, so touches outside the window and the back key close it; the fully
                // transparent background lets the dimmed activity show around the sheet.
                popupWindow =new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT,true);
                popupWindow.setAnimationStyle(R.style.AnimationBottomFade);
                ColorDrawable dw = new ColorDrawable(0x00000000);
                popupWindow.setBackgroundDrawable(dw);
                // A fresh layout is inflated only to give showAtLocation an anchor view; the sheet
                // is placed at the bottom centre with zero offsets.
                View rootview = getLayoutInflater().inflate(R.layout.activity_personal_info, null);
                popupWindow.showAtLocation(rootview, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,0,0);
                // Dims the activity window to 60% while the sheet is open; the dismiss listener
                // restores it to 1 however the sheet is closed.
                setWindowAlpha(0.6F);
                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        setWindowAlpha(1f);
                    }
                });
                // Any touch that reaches the sheet's root view closes it and clears the field.
                // Returning false lets the touch continue as normal.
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

                break;

            case R.id.tv_submit:
                // The tap is handled only when RepeatClickFilter does not report it as a repeat
                // for this id.
                if (!RepeatClickFilter.isRepeatClick(R.id.tv_submit)) {
                    feedbackText = edit_feedback.getText().toString().trim();
                    contactWay = ed_contact_method.getText().toString().trim();

                    // Checked after trimming, so four spaces enable the button but still end here
                    // with the empty-content toast.
                    if (!TextUtils.isEmpty(feedbackText)) {
                        Map<String, String>params = new HashMap<>();
                        params.put("userId",userId);
                        params.put("content",feedbackText);
                        params.put("versionCode", versionName);
                        params.put("index", String.valueOf(randomIndex));
                        params.put("secret", secret);

                        // "picString" is added only after a photo was read. Base64 flag 0 is
                        // DEFAULT encoding, which wraps lines every 76 characters.
                        if (imageBytes != null && imageBytes.length > 0) {
                            params.put("picString", Base64.encodeToString(imageBytes,0));
                        }

                        // The contact field is optional and is left out of the map when it is
                        // blank after trimming.
                        if(!TextUtils.isEmpty(contactWay)) {
                            params.put("contactWay", contactWay);
                        }

                        feedbackApi.addFeedback(params).enqueue(new Callback<RequestFailBean>() {
                            @Override
                            public void onResponse(Call<RequestFailBean> call, Response<RequestFailBean> response) {
                                RequestFailBean feedbackBean = response.body();

                                // The screen closes only on an explicit success. A null body, for
                                // example from an error status, shows the same failure toast as a
                                // network failure.
                                if (feedbackBean!=null && feedbackBean.isSuccess()) {
                                    ToastUtil.showToast(FeedBack2Activity.this, "反馈成功",Toast.LENGTH_LONG);
                                    finish();
                                } else {
                                    ToastUtil.showToast(FeedBack2Activity.this, "反馈失败",Toast.LENGTH_LONG);
                                }
                            }

                            @Override
                            public void onFailure(Call<RequestFailBean> call, Throwable t) {
                                ToastUtil.showToast(FeedBack2Activity.this, "反馈失败",Toast.LENGTH_LONG);
                            }
                        });
                    } else {
                        ToastUtil.showToast(this, "反馈内容不能为空",Toast.LENGTH_LONG);
                    }
                }
                break;
        }
    }

    /**
     * Formats the current moment with the pattern yyyy年MM月dd日 HH:mm in the device's default time
     * zone.
     */
    public String getCurrentTime(){
        Date date = new Date();
        SimpleDateFormat  sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
        return sdf.format(date);
    }

    /**
     * Sets the activity window's alpha: 1 is fully opaque, and 0.6 is the dim level used while the
     * photo sheet is open.
     */
    public void setWindowAlpha(float alpha) {
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.alpha = alpha;
        window.setAttributes(layoutParams);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Turns the raw grant arrays into a TakePhoto permission type, then lets PermissionManager
        // continue or abandon the call saved in invokeParam.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // TakePhoto calls this before an operation that needs permissions. Only a WAIT answer
        // saves the parameter for the later permission result.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if(PermissionManager.TPermissionType.WAIT.equals(type)){
            this.invokeParam = invokeParam;
        }
        return type;
    }


    @Override
    public void takeSuccess(TResult result) {

        // Uses the compressed copy's path, so the bytes uploaded are bounded by the 1 MB
        // compression limit.
        compressedPath = result.getImage().getCompressPath();
        File file = new File(compressedPath);
        byte[] bytes = readFileBytes(file);
        // When the file cannot be read, the previous image and its preview are kept unchanged.
        if (bytes == null) {
            return;
        }
        imageBytes = bytes;
        // Decodes the same bytes that will be uploaded, so the preview matches what submit sends.
        choose_pic.setBackground(new BitmapDrawable(BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length)));


    }

    /**
     * A failed pick does nothing, so any earlier photo stays selected.
     */
    @Override
    public void takeFail(TResult result, String msg) {
    }


    /**
     * A cancelled pick also keeps any earlier photo.
     */
    @Override
    public void takeCancel() {
    }

    /**
     * 读取文件中的字节
     */
    public static byte[] readFileBytes(File file) {
        // Copies the file in 1024-byte chunks into a growing buffer; a 2500-byte file takes three
        // reads of 1024, 1024 and 452 bytes. It returns null when an IOException occurs.
        byte[] data = new byte[1024];
        try {
            FileInputStream inputStream = new FileInputStream(file);
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream(1024);
            int length;
            while ((length = inputStream.read(data)) != -1) {
                outputStream.write(data, 0, length);
            }
            inputStream.close();
            outputStream.close();
            return outputStream.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Hides the keyboard so it is not left open after this screen is gone.
        inputMethodManager.hideSoftInputFromWindow(edit_feedback.getWindowToken(), 0);
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        // Forces font scale back to 1 so this activity's text ignores the system font-size
        // setting; a user scale of 1.3 is reset to 1. The resources are updated in place before
        // they are returned.
        if (configuration.fontScale != 1) {
            configuration.fontScale = 1;
            DisplayMetrics dm = resources.getDisplayMetrics();
            resources.updateConfiguration(configuration, dm);
        }
        return resources;
    }
}
