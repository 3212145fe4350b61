/*
 * Shows a team's profile, received as a TeamBean.ResultBean under the "data" intent extra, and
 * opens screens to change the team's name, description, members, video and notices. The team
 * object lives in teamInfo, is refreshed from child screens in onActivityResult, and goes back to
 * the caller with result code 1 when the screen is left by the back row or the back key. A new
 * logo comes from a photo popup: the photo library calls takeSuccess, which starts a two-request
 * upload signed with a table entry chosen once in onCreate. invoke stores a pending permission
 * request so that onRequestPermissionsResult can resume it.
 */
package com.valletix.sports.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.valletix.sports.R;
import com.valletix.sports.api.ApiService;
import com.valletix.sports.api.ApiUrls;
import com.valletix.sports.bean.CheckVerificatonBean;
import com.valletix.sports.bean.RequestFailBean;
import com.valletix.sports.bean.TeamBean;
import com.valletix.sports.utils.EncryptUtils;
import com.valletix.sports.utils.PreferenceUtils;
import com.valletix.sports.utils.RetrofitProvider;
import com.valletix.sports.utils.ToastUtil;
import com.valletix.sports.utils.event.EventBusHelper;
import com.valletix.sports.utils.event.EventMessage;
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

import java.io.File;
import java.util.Random;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class EditTeamInfoActivity extends TakePhotoActivity {

    /**
     * Square 1:1 crop, built once in onCreate and used by both popup choices.
     */
    private CropOptions cropOptions;
    /**
     * Set only when invoke reports WAIT, then handed back to PermissionManager once the user
     * answers the permission prompt.
     */
    private InvokeParam invokeParam;
    /**
     * Rebuilt on each showPhotoPopup call; the popup's touch listener may set it to null.
     */
    private PopupWindow popupWindow;
    /**
     * Compressed file path from the last successful pick.
     */
    private String imagePath;
    private Retrofit retrofit;
    private ApiService apiService;
    private String userId;
    /**
     * Random index into MainActivity.hashTable, chosen once in onCreate; the same index is sent
     * with every request and used in both signs.
     */
    private int keyIndex;

    /**
     * Built from userId plus the chosen table entry and used only by the first upload request; the
     * second request builds its own sign.
     */
    private String sign;

    /**
     * After onCreate its image url carries the ApiUrls.imageBaseUrl prefix, so the object returned
     * to the caller holds a full url.
     */
    private TeamBean.ResultBean teamInfo;

    private TakePhoto takePhoto;

    @BindView(R.id.rl_head_portrait)
    RelativeLayout rl_head_portrait;
    @BindView(R.id.rl_gender)
    RelativeLayout rl_gender;
    @BindView(R.id.rl_username)
    RelativeLayout rl_username;
    @BindView(R.id.rl_mailbox)
    RelativeLayout rl_mailbox;
    @BindView(R.id.rl_birthday)
    RelativeLayout rl_birthday;

    @BindView(R.id.txt_bar_title)
    TextView txt_bar_title;
    @BindView(R.id.tv_gender)
    TextView tv_gender;
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;
    @BindView(R.id.tv_mailbox)
    TextView tv_mailbox;
    @BindView(R.id.tv_birthday)
    TextView tv_birthday;
    @BindView(R.id.tv_member)
    TextView tv_member;
    @BindView(R.id.circle_image)
    CircleImageView circle_image;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_team_info);
        // Binding must come before the next lines, which use toolbar and txt_bar_title.
        ButterKnife.bind(this);
        ImmersionBar.with(this)
                .titleBar(toolbar)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true, 0.2f)
                .init();

        txt_bar_title.setText("队伍资料");

        takePhoto = getTakePhoto();
        // Size limit 1024 * 1024 = 1048576; compression is enabled again with the same limit
        // before each pick.
        CompressConfig config = new CompressConfig.Builder().setMaxSize(1024 * 1024).create();
        takePhoto.onEnableCompress(config, true);
        cropOptions = new CropOptions.Builder().setAspectX(1).setAspectY(1).setWithOwnCrop(true).create();

        retrofit = RetrofitProvider.getRetrofit();
        apiService = retrofit.create(ApiService.class);

        // The caller must supply the team under "data"; with no extra teamInfo is null and the
        // lines below throw a NullPointerException.
        teamInfo = (TeamBean.ResultBean) getIntent().getSerializableExtra("data");
        Glide.with(this).load(ApiUrls.imageBaseUrl + teamInfo.getTeamImgurl()).error(R.drawable.head_portrait).into(circle_image);
        teamInfo.setTeamImgurl(ApiUrls.imageBaseUrl + teamInfo.getTeamImgurl());
        tv_gender.setText(teamInfo.getTeamName());
        tv_user_name.setText(teamInfo.getTeamNo());
        tv_birthday.setText(teamInfo.getTeamAreaName());
        tv_mailbox.setText(teamInfo.getTeamIndustryName());

        // For example, 5 members shows "5位成员".
        tv_member.setText(teamInfo.getMemberCnt() + "位成员");

        // Falls back to "-1" when no userId is stored.
        userId = PreferenceUtils.getString(this, "userId", "-1");
        // nextInt(length) gives 0 to length - 1, so a 10-entry table yields 0 to 9; an empty table
        // makes nextInt throw.
        keyIndex = new Random().nextInt(MainActivity.hashTable.length);
        sign = EncryptUtils.encrypt(userId + MainActivity.hashTable[keyIndex]);
    }

    @OnClick(R.id.rl_back)
    void activity_back() {
        finishWithResult();
    }

    /**
     * 手机返回键
     */
    @Override
    public void onBackPressed() {
        finishWithResult();
    }

    /**
     * Every exit through the back row or back key returns result code 1 with the current teamInfo.
     */
    private void finishWithResult(){
        Intent intent = new Intent();
        intent.putExtra("data", teamInfo);
        setResult(1,intent);
        finish();
    }

    @OnClick(R.id.rl_head_portrait)
    void rl_head_portrait() {
        showPhotoPopup(0);
    }

    @OnClick(R.id.rl_gender)
    void rl_gender() {
        // Request code 1: onActivityResult updates the name text on result code 1 and only
        // replaces teamInfo on result code 2.
        Intent mIntent = new Intent(this, ChangeTeamNameActivity.class);
        mIntent.putExtra("data", teamInfo);
        startActivityForResult(mIntent, 1);
    }

    @OnClick(R.id.rl_team_desc)
    void rl_team_desc() {
        // Uses the same request code 1 as the name screen, so their replies differ only by result
        // code.
        Intent mIntent = new Intent(this, ChangeTeamDesActivity.class);
        mIntent.putExtra("data", teamInfo);
        startActivityForResult(mIntent, 1);
    }

    @OnClick(R.id.rl_team_member)
    void rl_team_member(){
        // Request code 2; only result code 2 with a "memberNum" extra updates the member count.
        Intent mIntent = new Intent(this,TeamMemberActivity.class);
        mIntent.putExtra("teamId",teamInfo.getId());
        mIntent.putExtra("teamName",teamInfo.getTeamName());
        mIntent.putExtra("matchName",teamInfo.getMatchName());
        mIntent.putExtra("from","my");
        mIntent.putExtra("isFull",teamInfo.getIsFull());
        startActivityForResult(mIntent,2);
    }

    @OnClick(R.id.rl_team_video)
    void rl_team_video(){
        // Started without a result, so nothing here is refreshed when it returns.
        Intent mIntent = new Intent(this,EditTeamVideoActivity.class);
        mIntent.putExtra("teamId",teamInfo.getId());
        startActivity(mIntent);
    }

    @OnClick(R.id.rl_team_notice)
    void rl_team_notice(){
        SendTeamMsgActivity.start(this,"" + teamInfo.getId());
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Converts the grant results into a permission type; the stored invokeParam lets
        // PermissionManager continue the pick that was waiting.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    // 底部弹框：拍照或从相册选择队伍头像
    public void showPhotoPopup(int flag) {
        // A new popup and new listeners are built on each call.
        View view = getLayoutInflater().inflate(
                R.layout.bottom_popupwindow, null);
        TextView tv_take_photo = (TextView) view
                .findViewById(R.id.first_tv);
        TextView tv_photo_album = (TextView) view
                .findViewById(R.id.second_tv);
        TextView tv_cancel = (TextView) view
                .findViewById(R.id.cancel);

        tv_take_photo.setText("拍照");
        tv_take_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A millisecond timestamp names the file in a temp folder on external storage; the
                // folder is created if missing, and the Uri is where the cropped image is written.
                File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
                if (!file.getParentFile().exists()) {
                    file.getParentFile().mkdirs();
                }
                Uri uri = Uri.fromFile(file);

                CompressConfig config = new CompressConfig.Builder().setMaxSize(1024 * 1024).create();
                takePhoto.onEnableCompress(config, true);
                // Capture, then crop with cropOptions; the outcome arrives in takeSuccess,
                // takeFail or takeCancel.
                takePhoto.onPickFromCaptureWithCrop(uri, cropOptions);
                // Dismissing triggers the listener below, which restores the window alpha.
                popupWindow.dismiss();
            }
        });

        tv_photo_album.setText("从相册选择");
        tv_photo_album.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                File file = new File(Environment.getExternalStorageDirectory(),
                        "/temp/" + System.currentTimeMillis() + ".jpg");
                if (!file.getParentFile().exists())
                    file.getParentFile().mkdirs();

                Uri uri = Uri.fromFile(file);

                CompressConfig config = new CompressConfig.Builder().setMaxSize(1024 * 1024).create();
                takePhoto.onEnableCompress(config, true);
                // Same flow as taking a photo, but the source is the gallery.
                takePhoto.onPickFromGalleryWithCrop(uri, cropOptions);
                popupWindow.dismiss();
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        // Focusable, so the popup takes touches; the fully transparent background is set next.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setAnimationStyle(R.style.AnimationBottomFade);
        ColorDrawable dw = new ColorDrawable(0x00000000);
        popupWindow.setBackgroundDrawable(dw);
        View rootview = getLayoutInflater().inflate(R.layout.activity_personal_info, null);
        popupWindow.showAtLocation(rootview, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // Dims the activity to 0.6 while the popup is shown; onDismiss sets it back to 1.0.
        setWindowAlpha(0.6f);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1.0f);
            }
        });
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A touch on the popup's content dismisses it and clears the field; returning
                // false leaves the event unconsumed.
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
                return false;
            }
        });
    }

    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Applies to the whole activity window, from 0.0 (clear) to 1.0 (opaque).
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    @Override
    public void takeCancel() {

    }

    @Override
    public void takeFail(TResult result, String msg) {

    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // Checks the permission for the method about to run; WAIT means a request was raised, so
        // the call is saved for onRequestPermissionsResult.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    public void takeSuccess(TResult result) {
        // The compressed path, not the original, is uploaded and later shown.
        imagePath = result.getImage().getCompressPath();
        uploadTeamImage(imagePath);
    }


    /**
     * Runs in two steps. First it fetches a check string with the first sign. Then it uploads the
     * logo with a second sign built from the team id, that string and the same table entry. A
     * network failure shows a toast; an unsuccessful first response ends it with no message.
     */
    private void uploadTeamImage(final String filePath) {
        // The first request sends userId, the literal 2, keyIndex and the sign from onCreate; the
        // logo request is sent only if this one succeeds.
        apiService.getCommonString(userId, 2, keyIndex, sign).enqueue(new Callback<CheckVerificatonBean>() {
            @Override
            public void onResponse(Call<CheckVerificatonBean> call, Response<CheckVerificatonBean> response) {
                CheckVerificatonBean checkBean = response.body();
                if (checkBean != null && checkBean.isSuccess()) {
                    String check = checkBean.getResult();
                    // This local sign shadows the field: team id, then the returned check string,
                    // then the same table entry used in onCreate.
                    final String sign = EncryptUtils.encrypt(teamInfo.getId() + check + MainActivity.hashTable[keyIndex]);


                    final File file = new File(filePath);
                    // 加载文件
                    RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpg"), file);
                    final MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
                    apiService.updateTeamWithLogo(userId, teamInfo.getId(), teamInfo.getTeamName(), teamInfo.getTeamDisc(), body, keyIndex, sign).enqueue(new Callback<RequestFailBean>() {
                        @Override
                        public void onResponse(Call<RequestFailBean> call, Response<RequestFailBean> response) {
                            RequestFailBean resultBean = response.body();
                            // A null body, as from a non-2xx response, ends the upload with no
                            // message.
                            if (resultBean != null) {
                                if (resultBean.isSuccess()) {
                                    // On success the preview loads from the local file and
                                    // teamInfo keeps that local path, so the caller receives a
                                    // path rather than a server url; event 1004 is then posted.
                                    Glide.with(EditTeamInfoActivity.this).load(filePath).error(R.drawable.head_portrait).into(circle_image);
                                    teamInfo.setTeamImgurl(filePath);
                                    EventBusHelper.post(new EventMessage(1004));
                                }else {
                                    ToastUtil.showToast(EditTeamInfoActivity.this,"修改失败",Toast.LENGTH_LONG);
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<RequestFailBean> call, Throwable t) {
                            ToastUtil.showToast(EditTeamInfoActivity.this,"修改失败",Toast.LENGTH_LONG);
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<CheckVerificatonBean> call, Throwable t) {
                ToastUtil.showToast(EditTeamInfoActivity.this,"修改失败",Toast.LENGTH_LONG);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters this activity from ActivityCollector.
        ActivityCollector.getInstance().removeActivity(this);
    }

    /**
     * 禁止app字体随系统设置大小改变而改变
     */
    @Override
    public Resources getResources() {
        // Runs on every resource lookup; the configuration is changed only when fontScale is not
        // 1, for example 1.3 becomes 1.
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        if(configuration.fontScale != 1) {//非默认值
            configuration.fontScale = 1; //设置默认
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 1 && resultCode == 1){//修改名称
            // Name screen reply: reads the updated team and shows its name; data must be non-null
            // here.
            teamInfo = (TeamBean.ResultBean) data.getSerializableExtra("data");
            tv_gender.setText(teamInfo.getTeamName());
        }

        if(requestCode == 1 && resultCode == 2){
            // Description screen reply: replaces teamInfo without touching any text view.
            teamInfo = (TeamBean.ResultBean) data.getSerializableExtra("data");
        }

        if(requestCode == 2 && resultCode == 2){
            // Member screen reply: a missing "memberNum" shows "0位成员".
            int memberNum = data.getIntExtra("memberNum",0);
            tv_member.setText(memberNum + "位成员");
        }
    }
}
