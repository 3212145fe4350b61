/*
 * Delivers an unwrapped stream to a ResultCallback and shows a progress dialog while the request
 * runs. onStart shows the dialog and calls callback.onStart; onError and onComplete dismiss it.
 * onError also calls onComplete, so after an error the callback still gets onComplete. The dialog
 * appears only when showProgress was requested and the context is an RxAppCompatActivity that is
 * still reachable.
 */
package com.valletix.sports.httplib.observer;

import android.content.Context;

import com.valletix.sports.httplib.callback.ResultCallback;
import com.valletix.sports.httplib.util.ProgressHandler;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.observers.DisposableObserver;

import java.lang.ref.SoftReference;

/**
 * 请求返回结果被转换之后的 Retrofit Callback
 */

public class ResultObserver<T> extends DisposableObserver<T> {

    private ProgressHandler progressDialog;
    private ResultCallback callback;

    /**
     * A SoftReference, so a pending request does not by itself keep the activity from being
     * collected.
     */
    private SoftReference<RxAppCompatActivity> activityRef;
    private boolean showProgress;

    public ResultObserver(Context context, ResultCallback callback, boolean showProgress) {
        this.callback = callback;
        this.showProgress = showProgress;
        if (context instanceof RxAppCompatActivity) {
            activityRef = new SoftReference<>((RxAppCompatActivity) context);
        }
    }

    // 订阅开始时调用
    @Override
    protected void onStart() {
        // DisposableObserver calls this once on subscription, on the thread that called request,
        // before any network work.
        showLoading();
        if (callback != null) {
            callback.onStart();
        }
    }

    @Override
    public void onNext(T t) {
        if (callback != null) {
            // A bare Object is ResultUnwrapper's stand-in for "no result": the callback gets null,
            // which its typed onSuccess can take.
            callback.onSuccess(t.getClass() == Object.class ? null : t);
        }
    }

    @Override
    public void onError(Throwable e) {
        // 去除 progress
        dismissLoading();

        if (callback != null) {
            callback.onError(e);
            // RxJava sends no onComplete after onError, so it is called here to give the callback
            // its end signal.
            onComplete();
        }
    }

    @Override
    public void onComplete() {
        // 去除 progress
        dismissLoading();

        if (callback != null) {
            callback.onComplete();
        }
    }

    private void showLoading() {

        if (!isShowProgress()) {
            return;
        }

        if (activityRef == null || activityRef.get() == null) {
            return;
        }

        if (progressDialog == null) {
            // Created on the first show, while the activity is still held; show and dismiss are
            // then sent to it as messages rather than run inline.
            progressDialog = new ProgressHandler(activityRef.get(), true);
        }

        // 1: 显示 progress
        progressDialog.obtainMessage(ProgressHandler.SHOW_PROGRESS).sendToTarget();
    }

    private void dismissLoading() {

        if (!isShowProgress()) {
            return;
        }

        // If the activity was gone at onStart, no handler was created, so there is nothing to
        // dismiss.
        if (progressDialog != null) {
            // 2: 去除 progress
            progressDialog.obtainMessage(ProgressHandler.DISMISS_PROGRESS).sendToTarget();
        }
    }

    public boolean isShowProgress() {
        return showProgress;
    }
}
