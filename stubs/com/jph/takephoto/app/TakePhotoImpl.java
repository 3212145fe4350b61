// Stand-in for TakePhotoImpl (com.jph.takephoto.app), which no registry serves here: picks with Android's own
// intents - MediaStore.ACTION_IMAGE_CAPTURE into the given Uri for the camera, ACTION_PICK (or, when nothing
// answers it, ACTION_GET_CONTENT) for the album - and reports the file in onActivityResult. A content Uri is
// copied to a file (into the given output file for a crop pick, otherwise into the cache dir). Crop options are
// kept but the picture is handed on uncropped; compression re-encodes as JPEG only a file over the size limit.
package com.jph.takephoto.app;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.webkit.MimeTypeMap;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Only request codes 7101 and 7102 are handled. Any result other than RESULT_OK becomes
 * takeCancel. A missing or empty file gives takeFail, which carries the path when there is one.
 * Compression runs on the calling thread before takeSuccess. It starts at JPEG quality 90 and
 * steps down by 10 until the output fits or quality reaches 10, and it keeps the last try even
 * when that is still too large. For example, with a 100 KiB limit a 300 KiB photo is tried at 90,
 * 80, 70 and so on. showCompressDialog is ignored here, whereas TakePhoto can show a progress
 * dialog while it compresses. A copy that fails into the caller's output file is retried once into
 * the cache dir.
 */
public class TakePhotoImpl implements TakePhoto {
    public static final int REQUEST_CAPTURE = 7101;
    public static final int REQUEST_GALLERY = 7102;

    private final Activity activity;
    private final TakeResultListener listener;
    private CompressConfig compressConfig;
    private Uri outPutUri;
    private CropOptions cropOptions;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            outPutUri = savedInstanceState.getParcelable("takephoto_outPutUri");
            cropOptions = (CropOptions) savedInstanceState.getSerializable("takephoto_cropOptions");
            compressConfig = (CompressConfig) savedInstanceState.getSerializable("takephoto_compressConfig");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable("takephoto_outPutUri", outPutUri);
        outState.putSerializable("takephoto_cropOptions", cropOptions);
        outState.putSerializable("takephoto_compressConfig", compressConfig);
    }

    @Override
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
        compressConfig = config;
    }

    @Override
    public void onPickFromCapture(Uri outPutUri) {
        startCapture(outPutUri, null);
    }

    @Override
    public void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options) {
        startCapture(outPutUri, options);
    }

    @Override
    public void onPickFromGallery() {
        startGallery(null, null);
    }

    @Override
    public void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options) {
        startGallery(outPutUri, options);
    }

    private void startCapture(Uri uri, CropOptions options) {
        if (uri == null) {
            uri = Uri.fromFile(new File(activity.getCacheDir(), "takephoto_" + System.currentTimeMillis() + ".jpg"));
        }
        outPutUri = uri;
        cropOptions = options;
        Uri target = uri;
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            File file = new File(uri.getPath());
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            // A camera app in another process can only write to a content Uri; without a file provider for
            // the app the file Uri is passed as it is.
            try {
                target = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileProvider", file);
            } catch (RuntimeException e) {
                target = uri;
            }
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, target);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            activity.startActivityForResult(intent, REQUEST_CAPTURE);
        } catch (ActivityNotFoundException e) {
            listener.takeFail(TResult.of(null), "没有找到可用的相机");
        }
    }

    private void startGallery(Uri uri, CropOptions options) {
        outPutUri = uri;
        cropOptions = options;
        Intent pick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        pick.setType("image/*");
        try {
            activity.startActivityForResult(pick, REQUEST_GALLERY);
            return;
        } catch (ActivityNotFoundException ignored) {
        }
        Intent content = new Intent(Intent.ACTION_GET_CONTENT);
        content.setType("image/*");
        content.addCategory(Intent.CATEGORY_OPENABLE);
        try {
            activity.startActivityForResult(content, REQUEST_GALLERY);
        } catch (ActivityNotFoundException e) {
            listener.takeFail(TResult.of(null), "没有找到可用的相册");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CAPTURE && requestCode != REQUEST_GALLERY) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            listener.takeCancel();
            return;
        }
        File file;
        try {
            if (requestCode == REQUEST_CAPTURE) {
                file = toFile(outPutUri, null);
            } else {
                if (data == null || data.getData() == null) {
                    listener.takeFail(TResult.of(null), "没有获取到选择的图片");
                    return;
                }
                // A crop pick is delivered into the output file the caller gave.
                File into = cropOptions != null && outPutUri != null
                        && ContentResolver.SCHEME_FILE.equals(outPutUri.getScheme()) ? new File(outPutUri.getPath()) : null;
                file = toFile(data.getData(), into);
            }
        } catch (IOException e) {
            listener.takeFail(TResult.of(null), "读取图片失败：" + e.getMessage());
            return;
        }
        if (file == null || !file.exists() || file.length() == 0) {
            listener.takeFail(TResult.of(file == null ? null : TImage.of(file.getPath())), "没有获取到图片");
            return;
        }
        TImage image = TImage.of(file.getPath());
        image.setCompressPath(compress(file));
        listener.takeSuccess(TResult.of(image));
    }

    /** The file behind the Uri; copied (into 'into', or a new cache file) when it is not a plain file or must move. */
    private File toFile(Uri uri, File into) throws IOException {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            File source = new File(uri.getPath());
            if (into == null || into.equals(source)) {
                return source;
            }
        }
        ContentResolver resolver = activity.getContentResolver();
        if (into == null) {
            String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(resolver.getType(uri));
            into = new File(activity.getCacheDir(), "takephoto_" + System.currentTimeMillis() + "." + (ext != null ? ext : "jpg"));
        }
        try {
            copy(resolver, uri, into);
        } catch (IOException e) {
            // The given output file may not be writable; the cache dir always is.
            if (into.getParentFile() != null && into.getParentFile().equals(activity.getCacheDir())) {
                throw e;
            }
            into = new File(activity.getCacheDir(), "takephoto_" + System.currentTimeMillis() + ".jpg");
            copy(resolver, uri, into);
        }
        return into;
    }

    private static void copy(ContentResolver resolver, Uri uri, File into) throws IOException {
        File parent = into.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        InputStream in = resolver.openInputStream(uri);
        if (in == null) {
            throw new IOException("cannot open " + uri);
        }
        try (InputStream input = in; OutputStream out = new FileOutputStream(into)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = input.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
    }

    /** Path of the compressed copy: the file itself when it is within the limit or can't be decoded. */
    private String compress(File file) {
        if (compressConfig == null || file.length() <= compressConfig.getMaxSize()) {
            return file.getPath();
        }
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
        if (bitmap == null) {
            return file.getPath();
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        while (bytes.size() > compressConfig.getMaxSize() && quality > 10) {
            quality -= 10;
            bytes.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        }
        bitmap.recycle();
        File out = new File(activity.getCacheDir(), "compress_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream stream = new FileOutputStream(out)) {
            bytes.writeTo(stream);
        } catch (IOException e) {
            return file.getPath();
        }
        return out.getPath();
    }
}
