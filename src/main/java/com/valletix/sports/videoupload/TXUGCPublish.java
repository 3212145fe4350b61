package com.valletix.sports.videoupload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valletix.sports.videoupload.impl.UploadTaskManager;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * Uploads a short video (and its cover) to the video cloud.
 * <p>
 * {@link #publishVideo} checks the parameters and starts one multipart POST on a background thread
 * to the upload URL (System property {@value #UPLOAD_URL_PROPERTY}, default
 * {@value #DEFAULT_UPLOAD_URL}) with the parts "signature", "customKey", "video" and, when given,
 * "cover". While the body is sent the listener gets onProgress(sent, total); when the answer is in,
 * it gets onPublishComplete with videoId / videoURL (/ coverURL) read from the JSON answer, either
 * at its top level or inside a "data" object. Both callbacks run on the main thread.
 */
public class TXUGCPublish {

    public static final String UPLOAD_URL_PROPERTY = "sports.vodUploadUrl";
    public static final String DEFAULT_UPLOAD_URL = "https://vod.qcloud.com/v2/upload";

    /** Return codes of publishVideo and PublishResult.retCode; 0 is success. */
    private static final int ERR_BUSY = 1001;
    private static final int ERR_NO_SIGNATURE = 1002;
    private static final int ERR_VIDEO_NOT_FOUND = 1003;
    private static final int ERR_UPLOAD_FAILED = 1004;

    private static OkHttpClient client;

    private final String customKey;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private PublishContract.PublishListener listener;
    private volatile boolean publishing;

    /**
     * @param context   any context (the upload itself needs none)
     * @param customKey caller tag sent along with each upload
     */
    public TXUGCPublish(Context context, String customKey) {
        this.customKey = customKey;
    }

    public void setListener(PublishContract.PublishListener listener) {
        this.listener = listener;
    }

    /**
     * Starts the upload.
     *
     * @return 0 when the upload has started; otherwise nothing is sent and no callback follows:
     * 1001 an upload of this publisher is still running, 1002 no signature, 1003 no video file
     */
    public int publishVideo(PublishContract.PublishParams params) {
        if (publishing) {
            return ERR_BUSY;
        }
        if (params == null || TextUtils.isEmpty(params.signature)) {
            return ERR_NO_SIGNATURE;
        }
        if (TextUtils.isEmpty(params.videoPath) || !new File(params.videoPath).isFile()) {
            return ERR_VIDEO_NOT_FOUND;
        }
        final String signature = params.signature;
        final File video = new File(params.videoPath);
        final File cover = !TextUtils.isEmpty(params.coverPath) && new File(params.coverPath).isFile()
                ? new File(params.coverPath) : null;
        publishing = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                upload(signature, video, cover);
            }
        }, "vod-upload").start();
        return 0;
    }

    private void upload(String signature, File video, File cover) {
        final PublishContract.PublishResult result = new PublishContract.PublishResult();
        try {
            MultipartBody.Builder builder = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("signature", signature);
            if (customKey != null) {
                builder.addFormDataPart("customKey", customKey);
            }
            builder.addFormDataPart("video", video.getName(),
                    RequestBody.create(MediaType.parse("video/mp4"), video));
            if (cover != null) {
                builder.addFormDataPart("cover", cover.getName(),
                        RequestBody.create(MediaType.parse("image/jpeg"), cover));
            }
            Request request = new Request.Builder()
                    .url(System.getProperty(UPLOAD_URL_PROPERTY, DEFAULT_UPLOAD_URL))
                    .post(new ProgressRequestBody(builder.build()))
                    .build();
            try (Response response = client().newCall(request).execute()) {
                ResponseBody body = response.body();
                String text = body == null ? "" : body.string();
                if (response.isSuccessful()) {
                    readAnswer(text, result);
                } else {
                    result.retCode = ERR_UPLOAD_FAILED;
                    result.descMsg = "HTTP " + response.code();
                }
            }
        } catch (IOException | RuntimeException e) {
            result.retCode = ERR_UPLOAD_FAILED;
            result.descMsg = "上传失败: " + e;
        }
        UploadTaskManager.getInstance().removeTask(signature);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                publishing = false;
                if (listener != null) {
                    listener.onPublishComplete(result);
                }
            }
        });
    }

    /**
     * Fills the result from the JSON answer. A non-zero "code" (or "retCode") or a missing videoId
     * counts as a failure.
     */
    private static void readAnswer(String text, PublishContract.PublishResult result) {
        JsonElement element = new JsonParser().parse(text);
        if (!element.isJsonObject()) {
            result.retCode = ERR_UPLOAD_FAILED;
            result.descMsg = "无法识别的返回: " + text;
            return;
        }
        JsonObject answer = element.getAsJsonObject();
        JsonObject data = answer.has("data") && answer.get("data").isJsonObject()
                ? answer.getAsJsonObject("data") : answer;
        int code = 0;
        for (String key : new String[]{"code", "retCode"}) {
            if (answer.has(key) && answer.get(key).isJsonPrimitive()) {
                code = answer.get(key).getAsInt();
                break;
            }
        }
        result.descMsg = firstString(answer, "message", "descMsg", "msg");
        result.videoId = firstString(data, "videoId", "fileId");
        result.videoURL = firstString(data, "videoURL", "videoUrl");
        result.coverURL = firstString(data, "coverURL", "coverUrl");
        if (code != 0) {
            result.retCode = code;
        } else if (TextUtils.isEmpty(result.videoId)) {
            result.retCode = ERR_UPLOAD_FAILED;
            if (result.descMsg == null) {
                result.descMsg = "返回中没有 videoId";
            }
        } else {
            result.retCode = 0;
        }
    }

    private static String firstString(JsonObject object, String... keys) {
        for (String key : keys) {
            JsonElement value = object.get(key);
            if (value != null && value.isJsonPrimitive()) {
                return value.getAsString();
            }
        }
        return null;
    }

    private static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .writeTimeout(120, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }

    private void postProgress(final long sent, final long total) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onProgress(sent, total);
                }
            }
        });
    }

    /**
     * Passes the body through and reports the bytes written, once per whole percent.
     */
    private class ProgressRequestBody extends RequestBody {
        private final RequestBody delegate;

        ProgressRequestBody(RequestBody delegate) {
            this.delegate = delegate;
        }

        @Override
        public MediaType contentType() {
            return delegate.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return delegate.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            final long total = contentLength();
            Sink counting = new ForwardingSink(sink) {
                long sent;
                long lastPercent = -1;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    sent += byteCount;
                    if (total > 0) {
                        long percent = sent * 100 / total;
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            postProgress(sent, total);
                        }
                    }
                }
            };
            BufferedSink buffered = Okio.buffer(counting);
            delegate.writeTo(buffered);
            buffered.flush();
        }
    }
}
