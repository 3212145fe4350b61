/*
 * Runs the settings screen: each onResume re-reads the stored user id, photo path, phone number
 * and name from preferences, redraws the avatar and the cache size, wires every row to onClick and
 * starts a version check. checkVersion fills hasNewVersion, isMustUpdate, versionInfo, lastVersion
 * and apkUrl from the server reply, and those fields drive the later update flow in order:
 * showUpdateDialog, then showProgressDialog, a storage permission request when needed,
 * downloadTask on a worker thread, and finally installApk. downloadHandler carries progress back
 * to the main thread through downloadProgress, which the worker writes and the handler reads. The
 * invite row builds a share page link from the user's name and photo path and shows a full-screen
 * popup whose buttons share that link.
 */
package com.valletix.sports.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.valletix.sports.R;
import com.valletix.sports.api.ApiService;
import com.valletix.sports.api.ApiUrls;
import com.valletix.sports.base.BaseActivity;
import com.valletix.sports.bean.CheckVersionBean;
import com.valletix.sports.utils.CacheUtils;
import com.valletix.sports.utils.ChannelUtils;
import com.valletix.sports.utils.EncryptUtils;
import com.valletix.sports.utils.LoginGuard;
import com.valletix.sports.utils.PermissionUtils;
import com.valletix.sports.utils.PreferenceUtils;
import com.valletix.sports.utils.RetrofitProvider;
import com.valletix.sports.utils.ToastUtil;
import com.valletix.sports.view.UpdateDialog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * 设置
 */

public class SettingActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Filled by SettingActivity_ViewBinding; onClick answers a tap on this back row with finish().
     */
    @BindView(R.id.rl_back)
    RelativeLayout activity_back;
    @BindView(R.id.txt_bar_title)
    TextView activity_title;
    /**
     * Shows the total size string from CacheUtils; it is set to "0.0B" only after a clear in which
     * both the external and the internal clean report success.
     */
    @BindView(R.id.cache_size)
    TextView cache_size;
    @BindView(R.id.rl_about_us)
    RelativeLayout rl_about_us;
    @BindView(R.id.clear_cache)
    RelativeLayout clear_cache;
    /**
     * Anchor for the share popup, which is shown centered over it.
     */
    @BindView(R.id.ll_root)
    LinearLayout ll_root;
    @BindView(R.id.rl_account_security)
    RelativeLayout rl_account_security;//账号安全
    @BindView(R.id.rl_give_good_comment)
    RelativeLayout rl_give_good_comment;//给好评
    @BindView(R.id.rl_head_portrait)
    RelativeLayout rl_head_portrait;
    @BindView(R.id.rl_invite_friends)
    RelativeLayout rl_invite_friends;
    @BindView(R.id.circle_image)
    CircleImageView circle_image;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rl_feed_back)
    RelativeLayout rl_feed_back;//反馈
    /**
     * Installed version from the package manager; sent with the version check and shown in
     * current_version.
     */
    String versionName;
    @BindView(R.id.ll_update)
    LinearLayout ll_update;
    /**
     * Newest version from the server; it names both the download URL and the local file
     * lastVersion + ".apk".
     */
    String lastVersion;
    /**
     * Forced-update flag from the server; only the value 1 makes the update dialog mandatory.
     */
    int isMustUpdate;
    String versionInfo;
    /**
     * Built in checkVersion, so it stays null until a successful version reply arrives.
     */
    String apkUrl;
    /**
     * Taken from the progress dialog layout in showProgressDialog, so it is null before the update
     * flow starts.
     */
    ProgressBar progressBar;
    private AlertDialog progressDialog;
    /**
     * Percent done, written by the download thread and read on the main thread when a 0x111
     * message arrives.
     */
    private int downloadProgress;
    /**
     * The download loop keeps reading while this is false.
     */
    private boolean stopDownload;
    String userName;
    private PopupWindow updatePopupWindow;
    /**
     * Chosen afresh on each resume; selects the MainActivity.hashTable entry that goes into sign.
     */
    private int randomIndex;
    /**
     * Result of EncryptUtils.encrypt over userId joined with the hashTable entry at randomIndex.
     */
    private String sign;
    private String userId;
    private PopupWindow sharePopupWindow;
    /**
     * Rebuilt on each invite tap; the share buttons read it when they are tapped.
     */
    private UMWeb shareWeb;
    private String photoPath;
    private String phoneNumber;
    @BindView(R.id.current_version)
    TextView current_version;
    @BindView(R.id.red_dot)
    ImageView red_dot;//小红点
    /**
     * From ChannelUtils; an empty value picks the main-channel APK name in checkVersion.
     */
    private String channel;//渠道
    private String unusedText;
    private int unusedCounter;
    private boolean initialized = true;

    /**
     * checkVersion calls apiService, so this must have run before the first onResume.
     */
    @Override
    protected void initData() {
        retrofit = RetrofitProvider.getRetrofit();
        apiService = retrofit.create(ApiService.class);
    }

    @Override
    protected View getImmersionView() {
        // The toolbar is handed to BaseActivity as the immersion view.
        return toolbar;
    }

    @Override
    protected int getLayoutId() {//返回布局
        return R.layout.activity_setting;
    }


    /**
     * All of this reruns on each return to the screen, so values changed elsewhere (photo, phone
     * number, name) are re-read before use and the click listeners are set again.
     */
    @Override
    protected void onResume() {
        super.onResume();

        userId = PreferenceUtils.getString(this, "userId", "-1"); //通过key（userId）去数据池中查找,
        // 如果查找不到数据 就使用默认值（-1）
        randomIndex = new Random().nextInt(MainActivity.hashTable.length);
        // nextInt(length) gives 0 to length - 1, so the index always falls inside
        // MainActivity.hashTable; an empty table would make nextInt throw.
        sign = EncryptUtils.encrypt(userId + MainActivity.hashTable[randomIndex]);

        activity_title.setText("设置");//设置标题

        photoPath = PreferenceUtils.getString(this, "photoPath", "");
        // Memory and disk caching are both skipped so a changed avatar stored under the same path
        // shows at once; a failed load shows the head_portrait drawable.
        Glide.with(this).load(ApiUrls.imageBaseUrl + photoPath).error(R.drawable.head_portrait).skipMemoryCache
                (true).diskCacheStrategy(DiskCacheStrategy.NONE).into(circle_image);//头像

        //绑定手机号
        phoneNumber = PreferenceUtils.getString(this, "phoneNumber", "");
        userName = PreferenceUtils.getString(this, "user_name", "");


        //监听
        rl_head_portrait.setOnClickListener(this);
        rl_about_us.setOnClickListener(this);
        activity_back.setOnClickListener(this);
        clear_cache.setOnClickListener(this);
        rl_account_security.setOnClickListener(this);//账号安全
        rl_give_good_comment.setOnClickListener(this);//给好评
        ll_update.setOnClickListener(this);//检查更新
        rl_invite_friends.setOnClickListener(this);
        rl_feed_back.setOnClickListener(this);//意见反馈


        // Recomputed on every resume, so the label reflects any cache growth since the last visit.
        String cacheSize = CacheUtils.getInstance().getTotalCacheSize(getApplicationContext());
        cache_size.setText(cacheSize);//设置cache_size显示的数据
        // Read before checkVersion because the version reply uses it to build apkUrl.
        channel = ChannelUtils.getChannel(SettingActivity.this);

        //检查新版本
        checkVersion();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.clear_cache:
                //清理缓存
                boolean cleanExternal = CacheUtils.getInstance().cleanExternalCache(getApplicationContext());
                boolean cleanInternal = CacheUtils.getInstance().cleanInternalCache(getApplicationContext());
                // Both cleans run even if the first one fails; unless both report success the
                // label keeps the old size and no toast appears.
                if (cleanExternal && cleanInternal) {
                    ToastUtil.showToast(this, "缓存已清理", Toast.LENGTH_SHORT);
                    cache_size.setText("0.0B");
                }
                break;


            case R.id.rl_account_security://跳转到账号安全
                // An empty stored phone number sends the user to LoginActivity with the extra
                // from=account_security; a stored number goes straight to AccountSecurityActivity.
                if (TextUtils.isEmpty(phoneNumber)) {
                    //没有绑定手机号就跳到登录界面去绑定手机号
                    Intent intent = new Intent(SettingActivity.this, LoginActivity.class);
                    intent.putExtra("from", "account_security");
                    startActivity(intent);
                } else {
                    startActivity(new Intent(SettingActivity.this, AccountSecurityActivity.class));
                }
                break;
            case R.id.rl_give_good_comment:// 给个好评
                try {
                    // When no installed app handles the market link, startActivity throws
                    // ActivityNotFoundException, which is caught below and turned into a toast.
                    Uri uri = Uri.parse("market://details?id=" + getPackageName());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } catch (Exception e) {
                    ToastUtil.showToast(this, "您的手机没有安装Android应用市场", Toast.LENGTH_SHORT);
                    e.printStackTrace();
                }
                break;
            case R.id.ll_update://检查升级
                // hasNewVersion is only set by a checkVersion reply; before one arrives, or after
                // a failed request, it is false and the user is told the app is up to date.
                if (hasNewVersion) {
                    showUpdateDialog();
                } else {
                    ToastUtil.showToast(this, "已经是最新版本", Toast.LENGTH_LONG);
                }
                break;

            case R.id.rl_invite_friends://邀请好友---友盟分享
                // The share board is built only when LoginGuard.checkLogin returns true.
                if (LoginGuard.checkLogin(SettingActivity.this, true)) {
                    ShareBoardConfig shareBoardConfig = new ShareBoardConfig();
                    shareBoardConfig.setTitleVisibility(false);
                    shareBoardConfig.setIndicatorVisibility(false);

                    UMImage thumb = new UMImage(this, R.mipmap.ic_launcher);//缩略图
                    // The user name is URL-encoded as a query value; photoPath is appended as
                    // stored.
                    shareWeb = new UMWeb(ApiUrls.apiBaseUrl + "/invitation/inviteRegisterSuccess.html?chName=" + URLEncoder
                            .encode(userName) + "&userPhotopath=" + photoPath);
                    shareWeb.setTitle("我在操场等你！");//标题
                    shareWeb.setThumb(thumb);  //缩略图
                    shareWeb.setDescription("操场App，人人参与，人人健康，人人快乐。");//描述


                    // Inflated with no parent; each share button dismisses the popup before
                    // starting ShareAction, and the share outcome goes to shareListener.
                    View popuView = getLayoutInflater().inflate(R.layout.popu_view_my_share, null);
                    ImageView weixin_share = popuView.findViewById(R.id.weixin_share);
                    weixin_share.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            sharePopupWindow.dismiss();
                            new ShareAction(SettingActivity.this).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(shareWeb)
                                    .setCallback(shareListener).share();
                        }
                    });
                    ImageView weixin_circle_share = popuView.findViewById(R.id.weixin_circle_share);
                    weixin_circle_share.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            sharePopupWindow.dismiss();
                            new ShareAction(SettingActivity.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia
                                    (shareWeb).setCallback(shareListener).share();
                        }
                    });

                    TextView cancel = popuView.findViewById(R.id.cancel);
                    cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            sharePopupWindow.dismiss();
                        }
                    });
                    // MATCH_PARENT both ways with the translucent black background dims the whole
                    // screen behind the share buttons.
                    sharePopupWindow = new PopupWindow(popuView, ViewGroup
                            .LayoutParams
                            .MATCH_PARENT, ViewGroup.LayoutParams
                            .MATCH_PARENT);
                    sharePopupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#66000000")));
                    sharePopupWindow.setFocusable(true);//可获取焦点
                    sharePopupWindow.setOutsideTouchable(true);//外部可点击
                    sharePopupWindow.update();
                    // Each tap creates a fresh PopupWindow and replaces sharePopupWindow, so the
                    // button handlers always dismiss the newest one.
                    sharePopupWindow.showAtLocation(ll_root, Gravity.CENTER, 0, 0);
                }
                break;
            case R.id.rl_head_portrait://跳转到个人信息
                if (LoginGuard.checkLogin(SettingActivity.this, true)) {
                    startActivity(new Intent(SettingActivity.this, PersonalInfoActivity.class));
                }
                break;
            case R.id.rl_about_us://跳转到关于我们
                startActivity(new Intent(SettingActivity.this, AboutUsActivity.class));
                break;
            case R.id.rl_feed_back:
                //跳转到意见反馈
                startActivity(new Intent(SettingActivity.this, FeedBack2Activity.class));
                break;
        }
    }

    /**
     * retrofit and apiService are set in initData.
     */
    private Retrofit retrofit;
    private ApiService apiService;
    /**
     * Copies the success flag of the last non-empty reply; read by the ll_update click.
     */
    private boolean hasNewVersion;

    /**
     * 检查是否有最新版本
     */
    private void checkVersion() {
        try {
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            current_version.setText("当前版本:" + versionName);
            // Sends the code 2 and the installed version; enqueue runs the request off the main
            // thread and Retrofit on Android delivers the callback on the main thread, so views
            // are touched directly.
            Call<CheckVersionBean> call = apiService.checkVersion(2, versionName);
            call.enqueue(new Callback<CheckVersionBean>() {
                @Override
                public void onResponse(Call<CheckVersionBean> call, Response<CheckVersionBean> response) {
                    CheckVersionBean checkVersionBean = response.body();
                    // A null body, such as on a non-2xx status, leaves every update field as it
                    // was.
                    if (null != checkVersionBean) {
                        hasNewVersion = checkVersionBean.isSuccess();
                        // hasNewVersion is set before this check, but the views and download
                        // fields change only while the activity is not finishing.
                        if (!isFinishing()) {
                            if (checkVersionBean.isSuccess()) {//说明有新版本
                                //每次一检查到可以升级的时候就显示小红点
                                red_dot.setVisibility(View.VISIBLE);
                                red_dot.setImageResource(R.drawable.dots_shape_red);
                                CheckVersionBean.ResultBean result = checkVersionBean.getResult();
                                isMustUpdate = result.getIsMustUpdate();
                                versionInfo = result.getVersionInfo();
                                lastVersion = result.getLastVersion();//获取app 安卓的版本号
                                // Example: with an empty channel and lastVersion "2.1", apkUrl
                                // ends in "/apk/reward_reward_2.1.apk"; with channel "abc" it ends
                                // in "/apk/reward_abc_2.1.apk".
                                if (TextUtils.isEmpty(channel)) {
                                    apkUrl = ApiUrls.apiBaseUrl + "/apk/reward_reward_" + result.getLastVersion() +
                                            ".apk";//主渠道
                                } else {
                                    apkUrl = ApiUrls.apiBaseUrl + "/apk/reward_" + channel + "_" + result.getLastVersion
                                            () + ".apk";//子渠道
                                }
                            } else {
                                red_dot.setVisibility(View.GONE);
                            }
                        }
                    }
                }

                // Failures are ignored, leaving hasNewVersion and the red dot as they were.
                @Override
                public void onFailure(Call<CheckVersionBean> call, Throwable t) {
                }
            });
        } catch (PackageManager.NameNotFoundException e) {
            // On this path no version is shown and no request is sent.
            e.printStackTrace();
        }
    }

    //获取渠道名称
    private String getChannelName() {
        // Returns the UMENG_CHANNEL meta-data string from the manifest, or "" if the package
        // lookup fails.
        ApplicationInfo appInfo = null;
        String channel = "";
        try {
            appInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            channel = appInfo.metaData.getString("UMENG_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return channel;
    }

    /**
     * 设置窗口透明度
     *
     * @param alpha
     */
    public void setWindowAlpha(float alpha) {
        // alpha runs from 0 (transparent) to 1 (opaque) and applies to the whole activity window.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    /**
     * 显示升级Dialog
     */
    private void showUpdateDialog() {
        //有新版本，弹出是否升级的Dialog
        UpdateDialog updateDialog = new UpdateDialog(this, R.style.Dialog, versionInfo, new UpdateDialog
                .UpdateDialogListener() {
            // Confirming opens the progress dialog first, then closes the update dialog.
            @Override
            public void onConfirm(Dialog dialog) {
                showProgressDialog();
                dialog.dismiss();
            }
        });
        // isMustUpdate == 1 makes the dialog mandatory; any other value, including the default 0,
        // leaves it optional.
        updateDialog.setMustUpdate(isMustUpdate == 1).show();//1表示：必须升级
    }

    //显示下载进度条
    private void showProgressDialog() {
        //点击升级后，弹出进度条Dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("版本更新");
        // Not cancelable, so the user cannot close it mid-download; only a permission denial or a
        // download error dismisses it.
        builder.setCancelable(false);
        View progressFrame = LayoutInflater.from(this).inflate(R.layout.activity_update_prgress, null);
        // Kept in a field because downloadHandler updates this bar from another callback.
        progressBar = progressFrame.findViewById(R.id.pb_update_progress);
        builder.setView(progressFrame);
        progressDialog = builder.create();
        progressDialog.show();

        //下载apk
        if (Build.VERSION.SDK_INT >= 23) {//进行6.0的权限申请
            // On API 23 and up the write permission is granted at runtime; with it the download
            // starts now, and otherwise the same request with code 1 is made whether or not a
            // rationale would be shown, its answer arriving in onRequestPermissionsResult.
            if (PermissionUtils.hasPermission(SettingActivity.this, Manifest.permission
                    .WRITE_EXTERNAL_STORAGE)) {
                downloadApk();
            } else if (ActivityCompat.shouldShowRequestPermissionRationale(SettingActivity.this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                ActivityCompat.requestPermissions(SettingActivity.this, new String[]{Manifest.permission
                                .WRITE_EXTERNAL_STORAGE},
                        1);
            } else {
                ActivityCompat.requestPermissions(SettingActivity.this, new String[]{Manifest.permission
                                .WRITE_EXTERNAL_STORAGE},
                        1);
            }
        } else {
            // Below API 23 the manifest grant is enough, so the download starts directly.
            downloadApk();
        }
    }

    //用于返回6.0的权限申请的回调
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1:
                // Code 1 is the one used in showProgressDialog; an empty grantResults, as after an
                // interrupted request, counts as denied.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    downloadApk();
                } else {
                    // Without the permission nothing downloads, so the progress dialog goes too.
                    progressDialog.dismiss();
                    ToastUtil.showToast(this, "请授予程序所需权限", Toast.LENGTH_SHORT);
                }
                break;
        }
    }

    /**
     * Created during construction on the main thread, so it binds the main looper and its messages
     * run there; 0x111 refreshes the bar from downloadProgress, 0x222 hides the bar and installs.
     */
    private Handler downloadHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0x111:
                    progressBar.setProgress(downloadProgress);
                    break;
                case 0x222:
                    progressBar.setVisibility(View.INVISIBLE);
                    installApk();
                    break;
            }
        }
    };

    /**
     * Each call starts a new thread running downloadTask.
     */
    private void downloadApk() {
        //新建一个线程，下载最新的文件
        new Thread(downloadTask).start();
    }

    private Runnable downloadTask = new Runnable() {
        @Override
        public void run() {
            // Without mounted external storage nothing is downloaded and only a toast is shown.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                try {
                    URL url = new URL(apkUrl);
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    // Asking for identity encoding keeps getContentLength the real byte count,
                    // which the percentage depends on.
                    conn.setRequestProperty("Accept-Encoding", "identity");
                    conn.connect();
                    int length = conn.getContentLength();
                    InputStream is = conn.getInputStream();

                    // mkdir creates only this one folder level under external storage.
                    File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() +
                            "/updateapkfile/");
                    if (!file.exists()) {
                        file.mkdir();
                    }
                    File ApkFile = getApkFile();
                    // getApkFile returns null for a version name that resolves outside
                    // updateapkfile, and that aborts the download through the catch below.
                    if (ApkFile == null) {
                        throw new IOException("Invalid apk file name: " + lastVersion);
                    }
                    FileOutputStream fos = new FileOutputStream(ApkFile);
                    int count = 0;
                    byte[] buffer = new byte[1024];
                    // Each pass reads up to 1024 bytes, adds them to count and sends a progress
                    // message before writing. Example: 512000 of 1024000 bytes gives (512000 /
                    // 1024000) * 100 = 50. At end of stream read returns -1, count drops by one,
                    // and installApk runs on this worker thread.
                    do {
                        int numread = is.read(buffer);
                        count += numread;
                        downloadProgress = (int) (((float) count / length) * 100);
                        //更新进度
                        Message m = new Message();
                        m.what = 0x111;
                        downloadHandler.sendMessage(m);
                        if (numread <= 0) {
                            //下载完成，开始安装
                            installApk();
                            return;
                        }
                        fos.write(buffer, 0, numread);
                    } while (!stopDownload);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any failure here, such as a bad URL, an I/O error or a rejected file name,
                    // is posted to the main thread to close the progress dialog and show a failure
                    // toast.
                    downloadHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            progressDialog.dismiss();
                            ToastUtil.showToast(SettingActivity.this, "下载失败", Toast.LENGTH_SHORT);
                        }
                    });
                }
            } else {
                //没有SD卡的话，就不下载
                ToastUtil.showToast(SettingActivity.this, "内存不足", Toast.LENGTH_SHORT);
            }
        }
    };

    /**
     * Last install URI built by installApk.
     */
    private Uri uri;

    /**
     * Resolves lastVersion + ".apk" inside updateapkfile and returns null when the canonical path
     * leaves that folder. Example: "2.1" gives updateapkfile/2.1.apk and is accepted; "../x"
     * resolves to the parent folder and returns null. An error while canonicalizing also gives
     * null.
     */
    private File getApkFile() {
        File dir = new File(Environment.getExternalStorageDirectory(), "updateapkfile");
        File file = new File(dir, lastVersion + ".apk");
        try {
            if (!file.getCanonicalPath().startsWith(dir.getCanonicalPath() + File.separator)) {
                return null;
            }
        } catch (IOException e) {
            return null;
        }
        return file;
    }

    /**
     * 安装apk
     * 1.创建跳转intent
     * 2.根据API进行附加参数添加和uri的构建
     */

    private void installApk() {
        // Called by downloadTask and by the 0x222 handler case; a null file from getApkFile ends
        // it without any message.
        File file = getApkFile();
        if (file == null) {
            return;
        }
        if (!file.exists()) {
            file.mkdirs();
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);//创建跳转Intent
        // NEW_TASK lets the installer start as its own task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        //适配7.0-----------------------------------------------
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //参数2:清单文件中provider节点里面的authorities;
            uri = FileProvider.getUriForFile(getApplicationContext(), "com" +
                    ".valletix.sports" + ".fileProvider", file);
            //参数1 上下文, 参数2 Provider主机地址 和配置文件中保持一致,参数3 共享的文件
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            // Before API 24 a file URI can be handed to the installer directly; from API 24 such
            // URIs passed to another app throw FileUriExposedException, hence the FileProvider
            // branch with its read grant.
            uri = Uri.fromFile(file);
        }
        //读取源头数据,将数据加载到系统安装器中让他来使用
        intent.setDataAndType(uri, "application/vnd.android" +
                ".package-archive");
        startActivity(intent);//执行跳转

        // The process is killed right after the installer is launched, so nothing later in this
        // app runs; the installer keeps running in its own process.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * WEIXIN and WEIXIN_CIRCLE get no toast for any outcome; every other platform gets a success,
     * failure or cancel toast.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // QQ, QZONE and all other platforms show the same success text.
            if (platform == SHARE_MEDIA.WEIXIN || platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
                //微信分享不提示
            } else if (platform == SHARE_MEDIA.QQ) {
                ToastUtil.showToast(SettingActivity.this, "分享成功", Toast.LENGTH_LONG);
            } else if (platform == SHARE_MEDIA.QZONE) {
                ToastUtil.showToast(SettingActivity.this, "分享成功", Toast.LENGTH_LONG);
            } else {
                ToastUtil.showToast(SettingActivity.this, "分享成功", Toast.LENGTH_LONG);
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            if (platform == SHARE_MEDIA.WEIXIN || platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
                //微信分享不提示
            } else {
                ToastUtil.showToast(SettingActivity.this, "分享失败", Toast.LENGTH_LONG);
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            if (platform == SHARE_MEDIA.WEIXIN || platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
                //微信分享不提示
            } else {
                ToastUtil.showToast(SettingActivity.this, "分享取消", Toast.LENGTH_LONG);
            }
        }
    };

    //将结果交给友盟分享处理
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is passed to UMShareAPI so its share callbacks can fire; super
        // runs first.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
