// Stand-in for TakePhotoActivity (com.jph.takephoto.app), which no registry serves here: an Activity that
// owns a TakePhoto, passes it the activity results and reports to the take* callbacks the subclass overrides.
// Each pick first asks invoke(InvokeParam) about permissions; a pick answered WAIT runs (or fails) when the
// permission answer comes to onRequestPermissionsResult.
package com.jph.takephoto.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * All TakePhoto calls go through a proxy over one TakePhotoImpl. Object methods and non-pick calls
 * pass straight through, and an exception from the call is rethrown unwrapped. An onPickFrom call
 * is first checked by invoke(). On DENIED it is reported at once through handlePermissionsResult
 * and does not run. On WAIT it is parked in the single invokeParam field, so a second waiting pick
 * replaces the first. Every other answer runs the call now. Only onRequestPermissionsResult starts
 * a parked pick, and the take* callbacks do nothing unless a subclass overrides them.
 */
public class TakePhotoActivity extends Activity implements TakePhoto.TakeResultListener, InvokeListener {
    private TakePhoto takePhoto;
    private InvokeParam invokeParam;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.TPermissionType type =
                PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            final TakePhotoImpl impl = new TakePhotoImpl(this, this);
            takePhoto = (TakePhoto) Proxy.newProxyInstance(TakePhoto.class.getClassLoader(),
                    new Class<?>[]{TakePhoto.class}, new InvocationHandler() {
                        @Override
                        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                            if (method.getDeclaringClass() == Object.class) {
                                return method.invoke(impl, args);
                            }
                            if (method.getName().startsWith("onPickFrom")) {
                                InvokeParam param = new InvokeParam(impl, method, args);
                                PermissionManager.TPermissionType type = TakePhotoActivity.this.invoke(param);
                                if (type == PermissionManager.TPermissionType.WAIT) {
                                    invokeParam = param;
                                    return null;
                                }
                                if (type == PermissionManager.TPermissionType.DENIED) {
                                    PermissionManager.handlePermissionsResult(TakePhotoActivity.this, type, param,
                                            TakePhotoActivity.this);
                                    return null;
                                }
                            }
                            try {
                                return method.invoke(impl, args);
                            } catch (InvocationTargetException e) {
                                throw e.getCause() != null ? e.getCause() : e;
                            }
                        }
                    });
        }
        return takePhoto;
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        return PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
    }

    @Override
    public void takeSuccess(TResult result) {
    }

    @Override
    public void takeFail(TResult result, String msg) {
    }

    @Override
    public void takeCancel() {
    }
}
