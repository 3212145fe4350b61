// Stand-in for PermissionManager (TakePhoto, com.jph.takephoto.permission), which no registry serves here:
// runtime permissions for picks. A camera pick needs CAMERA, any pick needs WRITE_EXTERNAL_STORAGE, each only
// when the app's manifest asks for it (one it doesn't ask for can't be granted and isn't needed).
package com.jph.takephoto.permission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;
import android.widget.Toast;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TResult;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The method name alone decides what is checked. A name not starting with onPickFrom gets
 * NOT_NEED, and a name containing Capture also adds CAMERA. Permissions are requested under code
 * 7103 only on API 23 or later, and only when a declared one is not yet granted. An answer with
 * any other request code maps to NOT_NEED, which handlePermissionsResult ignores, so the held pick
 * stays pending. finish() makes a held pick run or fail at most once, and an exception from it is
 * reported to takeFail with its message.
 */
public class PermissionManager {
    public static final int REQUEST_CODE = 7103;

    public enum TPermissionType {
        GRANTED, DENIED, WAIT, NOT_NEED
    }

    /** GRANTED when the pick may run now, WAIT when the missing permissions have just been requested. */
    public static TPermissionType checkPermission(TContextWrap contextWrap, Method method) {
        String name = method.getName();
        if (!name.startsWith("onPickFrom")) {
            return TPermissionType.NOT_NEED;
        }
        Activity activity = contextWrap.getActivity();
        List<String> wanted = new ArrayList<>();
        if (name.contains("Capture")) {
            wanted.add(Manifest.permission.CAMERA);
        }
        wanted.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        List<String> declared = declaredPermissions(activity);
        List<String> missing = new ArrayList<>();
        for (String permission : wanted) {
            if (declared.contains(permission) && activity.checkPermission(permission, Process.myPid(),
                    Process.myUid()) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty() || Build.VERSION.SDK_INT < 23) {
            return TPermissionType.GRANTED;
        }
        activity.requestPermissions(missing.toArray(new String[0]), REQUEST_CODE);
        return TPermissionType.WAIT;
    }

    public static TPermissionType onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE) {
            return TPermissionType.NOT_NEED;
        }
        if (grantResults == null || grantResults.length == 0) {
            return TPermissionType.DENIED;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return TPermissionType.DENIED;
            }
        }
        return TPermissionType.GRANTED;
    }

    /** Runs the held pick once its permissions are granted, or reports takeFail when they are refused. */
    public static void handlePermissionsResult(Activity activity, TPermissionType type, InvokeParam invokeParam,
                                               TakePhoto.TakeResultListener listener) {
        if (invokeParam == null) {
            return;
        }
        if (type == TPermissionType.GRANTED) {
            if (!invokeParam.finish()) {
                return;
            }
            try {
                invokeParam.run();
            } catch (Throwable t) {
                listener.takeFail(TResult.of(null), String.valueOf(t.getMessage()));
            }
        } else if (type == TPermissionType.DENIED) {
            if (!invokeParam.finish()) {
                return;
            }
            String msg = "没有获取到相机或存储权限，无法选择图片";
            Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
            listener.takeFail(TResult.of(null), msg);
        }
    }

    private static List<String> declaredPermissions(Activity activity) {
        try {
            PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(),
                    PackageManager.GET_PERMISSIONS);
            if (info.requestedPermissions != null) {
                return Arrays.asList(info.requestedPermissions);
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return new ArrayList<>();
    }
}
