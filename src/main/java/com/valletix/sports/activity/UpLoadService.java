/*
 * Uploads a recorded video from a started service and then registers it with the backend. Each
 * start copies the video, cover and release details from the intent, fetches a vToken, trades it
 * for an upload signature, and passes the file to TXUGCPublish, whose progress and completion come
 * back through the listener methods here. On completion a second vToken is fetched and the
 * returned video ID and URL are submitted with the team and release details. Every terminal path
 * shows a toast, posts event 1013 and clears the static uploading flag; onCreate must have set
 * userId, saltIndex and sign before any request goes out.
 */
package com.valletix.sports.activity;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.widget.Toast;

import com.valletix.sports.api.ApiService;
import com.valletix.sports.bean.CheckVerificatonBean;
import com.valletix.sports.bean.RequestFailBean;
import com.valletix.sports.bean.UploadVideoBean;
import com.valletix.sports.utils.event.EventBusHelper;
import com.valletix.sports.utils.event.EventMessage;
import com.valletix.sports.utils.EncryptUtils;
import com.valletix.sports.utils.PreferenceUtils;
import com.valletix.sports.utils.RetrofitProvider;
import com.valletix.sports.utils.ToastUtil;
import com.valletix.sports.videoupload.PublishContract;
import com.valletix.sports.videoupload.TXUGCPublish;
import com.valletix.sports.videoupload.impl.UploadTaskManager;

import java.io.File;
import java.io.FileInputStream;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class UpLoadService extends Service implements PublishContract.PublishListener {

    /**
     * Holds the result of the signature request; it is registered with UploadTaskManager and
     * passed to the publisher as its signature, so it must be set before publishVideo runs.
     */
    private String taskId;
    private String videoPath;
    String coverPath;
    private String videoName;
    private TXUGCPublish publisher;
    private ApiService apiService;
    private int videoType;
    private int teamId;
    private String themeId;
    private Retrofit retrofit;
    private String userId;
    private String sign;
    /**
     * Chosen once per service instance in onCreate; the same index is sent with each request and
     * selects the salt used in each signature this instance computes.
     */
    private int saltIndex;

    /**
     * Static so other components can read it without binding; set true once the publisher is
     * started and set false on every success or failure path below.
     */
    public static boolean uploading = false;

    private String from;

    /**
     * Passed through unchanged to addTeamVideoWithFileInfo; defaults to 0 when the intent lacks
     * the extra.
     */
    int isChecked;


    String releaseAddress;
    String releaseName;
    String releaseLocation;
    String step;

    /**
     * Returning null means the service cannot be bound; it can only be started, with its work
     * driven from onStartCommand.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        retrofit = RetrofitProvider.getRetrofit();
        apiService = retrofit.create(ApiService.class);

        // Falls back to the empty string when no userId is stored; that value is still signed and
        // sent.
        userId = PreferenceUtils.getString(this, "userId", "");
        // nextInt(length) yields an index from 0 to length - 1, so hashTable must be non-empty or
        // this throws IllegalArgumentException.
        saltIndex = new Random().nextInt(MainActivity.hashTable.length);
        // This first-stage sign covers only userId and the salt; it is reused for every vToken
        // request, including the one in onPublishComplete.
        sign = EncryptUtils.encrypt(userId + MainActivity.hashTable[saltIndex]);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent skips all work, so no fields change and no upload begins.
        if (intent != null) {
            videoPath = intent.getStringExtra("mVideoPath");
            videoName = intent.getStringExtra("videoName");
            themeId = intent.getStringExtra("themeIdStr");
            // Missing int extras default to 0, which is then sent as videoType and teamId.
            videoType = intent.getIntExtra("videoType", 0);
            teamId = intent.getIntExtra("teamId", 0);
            coverPath = intent.getStringExtra("coverPath");
            from = intent.getStringExtra("from");

            isChecked = intent.getIntExtra("isChecked", 0);
            releaseAddress = intent.getStringExtra("releaseAddress");
            releaseName = intent.getStringExtra("releaseName");
            releaseLocation = intent.getStringExtra("releaseLocation");
            step = intent.getStringExtra("step");
            // The threshold is 50 * 1024 * 1024 = 52,428,800 bytes; either branch requests
            // authorisation with type 1, and getFileSize creates the file if it is missing.
            if (getFileSize(videoPath) > 50 * 1024 * 1024) {
                requestUploadAuth(1);
            } else {
                requestUploadAuth(1);
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    //请求上传视频鉴权
    private void requestUploadAuth(final int type) {
        // Authorisation takes two steps: fetch a vToken, then sign userId + vToken + salt and
        // request the upload signature. A failure or an unsuccessful reply at either step shows
        // a toast and posts the finish event.
        apiService.getCommonString(userId, 2, saltIndex, sign).enqueue(new Callback<CheckVerificatonBean>() {
            @Override
            public void onResponse(Call<CheckVerificatonBean> call, Response<CheckVerificatonBean> response) {
                CheckVerificatonBean checkVerificatonBean = response.body();
                if (checkVerificatonBean != null) {
                    if (checkVerificatonBean.isSuccess()) {

                        // The vToken from the first reply is mixed into a second signature; this
                        // local sign shadows the field, which keeps its first-stage value for
                        // later vToken requests.
                        String vToken = checkVerificatonBean.getResult();
                        final String sign = EncryptUtils.encrypt(userId + vToken + MainActivity.hashTable[saltIndex]);
                        apiService.getVideoSignature(userId, videoType, teamId, saltIndex, sign, type).enqueue(new Callback<CheckVerificatonBean>() {
                            @Override
                            public void onResponse(Call<CheckVerificatonBean> call, Response<CheckVerificatonBean> response) {
                                CheckVerificatonBean checkVerificatonBean1 = response.body();
                                if (checkVerificatonBean1 != null) {
                                    if (checkVerificatonBean1.isSuccess()) {
                                        // The reply's result becomes taskId and must be stored
                                        // before startUpload, because publishVideo reads it as
                                        // params.signature.
                                        taskId = checkVerificatonBean1.getResult();
                                        UploadTaskManager.getInstance().addTask(taskId);
                                        startUpload();
                                        return;
                                    }
                                }
                                // Reached when the body is null or isSuccess is false.
                                notifyUploadFailed();
                            }

                            @Override
                            public void onFailure(Call<CheckVerificatonBean> call, Throwable t) {
                                notifyUploadFailed();
                            }
                        });
                        // Returning here stops the fall-through to notifyUploadFailed once the
                        // second request is queued; without it every successful first step would
                        // also report failure.
                        return;
                    }
                }
                notifyUploadFailed();
            }

            @Override
            public void onFailure(Call<CheckVerificatonBean> call, Throwable t) {
                notifyUploadFailed();
            }
        });
    }

    /**
     * Shared failure path: toast, event 1013, then uploading is cleared so readers of the flag see
     * no upload in progress.
     */
    private void notifyUploadFailed() {
        ToastUtil.showToast(this, "上传失败", Toast.LENGTH_SHORT);
        org.greenrobot.eventbus.EventBus.getDefault().post(new EventMessage(1013));
        uploading = false;
    }

    //开始上传
    private void startUpload() {
        publishVideo();
    }

    /**
     * Builds the publisher once per service instance and reuses it; each call sends the current
     * taskId, videoPath and coverPath.
     */
    private void publishVideo() {
        if (publisher == null) {
            publisher = new TXUGCPublish(getApplicationContext(), "independence_android");
            // Registering this service as listener routes onProgress and onPublishComplete back
            // here.
            publisher.setListener(this);
        }
        PublishContract.PublishParams params = new PublishContract.PublishParams();
        params.signature = taskId;
        params.videoPath = videoPath;
        params.coverPath = coverPath;
        // A non-zero result means the publish did not start; uploading is set true first and reset
        // below in that case, so it is briefly true even on failure.
        int result = publisher.publishVideo(params);
        uploading = true;
        if (result != 0) {
            ToastUtil.showToast(this, "上传失败", Toast.LENGTH_SHORT);
            org.greenrobot.eventbus.EventBus.getDefault().post(new EventMessage(1013));
            uploading = false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    //获取指定文件大小
    public double getFileSize(String path) {
        // path must be non-null, since the File is built outside the try and a null path throws
        // there rather than being caught; any exception while reading the length is printed and
        // the size stays 0.
        File file = new File(path);
        long size = 0;
        try {
            size = getFileLength(file);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return size;
    }

    // A missing file is created empty and reported as size 0
    private long getFileLength(File file) throws Exception {
        long size = 0;
        if (file.exists()) {
            try (FileInputStream fis = new FileInputStream(file)) {
                // available() on a freshly opened FileInputStream gives the bytes left to read,
                // here the whole file; being an int it cannot exceed Integer.MAX_VALUE.
                size = fis.available();
            }
        } else {
            file.createNewFile();
        }
        return size;
    }

    @Override
    public void onProgress(long progress, long max) {
        // Percent is progress * 100 / max in long arithmetic; for example 30 of 120 gives 3000 /
        // 120 = 25, and a max of 0 would throw ArithmeticException. from picks the event code:
        // "home" sends 1021, "topic" sends 1026, and any other value, null included, sends 1011,
        // each carrying coverPath and teamId.
        if ("home".equals(from))
            EventBusHelper.sendEvent(new EventMessage(1021, new UploadVideoBean((int) (progress * 100 / max), coverPath, teamId)));
        else if ("topic".equals(from))
            EventBusHelper.sendEvent(new EventMessage(1026, new UploadVideoBean((int) (progress * 100 / max), coverPath, teamId)));
        else EventBusHelper.sendEvent(new EventMessage(1011, new UploadVideoBean((int) (progress * 100 / max), coverPath, teamId)));
    }

    /**
     * Called by the publisher when the file upload ends; it repeats the vToken step before
     * registering, so result.videoId and result.videoURL are only submitted once that second
     * vToken arrives.
     */
    @Override
    public void onPublishComplete(final PublishContract.PublishResult result) {

        apiService.getCommonString(userId, 2, saltIndex, sign).enqueue(new Callback<CheckVerificatonBean>() {
            @Override
            public void onResponse(Call<CheckVerificatonBean> call, Response<CheckVerificatonBean> response) {
                CheckVerificatonBean checkVerificatonBean = response.body();
                if (checkVerificatonBean != null) {
                    if (checkVerificatonBean.isSuccess()) {
                        String vToken = checkVerificatonBean.getResult();
                        // Signed the same way as the signature request: userId, then the fresh
                        // vToken, then the salt at saltIndex.
                        String sign = EncryptUtils.encrypt(userId + vToken + MainActivity.hashTable[saltIndex]);

                        // Sends the release details captured in onStartCommand together with the
                        // publisher's videoId and videoURL; the literal 2 is the same one passed
                        // to getCommonString.
                        apiService.addTeamVideoWithFileInfo(teamId, themeId, 2, videoName, userId, isChecked, result.videoId, result.videoURL, releaseAddress, releaseName, releaseLocation, step,saltIndex, sign).enqueue(new Callback<RequestFailBean>() {
                            @Override
                            public void onResponse(Call<RequestFailBean> call, Response<RequestFailBean> response) {
                                RequestFailBean requestFailBean = response.body();
                                if (requestFailBean != null && requestFailBean.isSuccess()) {
                                    ToastUtil.showToast(UpLoadService.this, "发布成功", Toast.LENGTH_SHORT);
                                    uploading = false;
                                    // On success event 1001 goes out before 1013, then the local
                                    // video file is deleted; the file is kept on every failure
                                    // path.
                                    org.greenrobot.eventbus.EventBus.getDefault().post(new EventMessage(1001));
                                    org.greenrobot.eventbus.EventBus.getDefault().post(new EventMessage(1013));
                                    File file = new File(videoPath);
                                    if (file.exists())
                                        file.delete();
                                } else {
                                    ToastUtil.showToast(UpLoadService.this, "上传失败", Toast.LENGTH_SHORT);
                                    org.greenrobot.eventbus.EventBus.getDefault().post(new EventMessage(1013));
                                    uploading = false;
                                }
                            }

                            @Override
                            public void onFailure(Call<RequestFailBean> call, Throwable t) {
                                ToastUtil.showToast(UpLoadService.this, "上传失败", Toast.LENGTH_SHORT);
                                org.greenrobot.eventbus.EventBus.getDefault().post(new EventMessage(1013));
                                uploading = false;
                            }
                        });
                        // Same early return as in requestUploadAuth, so a queued registration does
                        // not also report failure.
                        return;
                    }
                }
                notifyUploadFailed();
            }

            @Override
            public void onFailure(Call<CheckVerificatonBean> call, Throwable t) {
                ToastUtil.showToast(UpLoadService.this, "上传失败", Toast.LENGTH_SHORT);
                org.greenrobot.eventbus.EventBus.getDefault().post(new EventMessage(1013));
                uploading = false;
            }
        });

    }
}
