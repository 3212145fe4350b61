/*
 * Static shortcuts over the HttpManager singleton for API source subclasses. Both post helpers
 * drop the returned Disposable, so the caller cannot cancel the request. With an
 * RxAppCompatActivity context, postWithProgress is still ended by the activity lifecycle.
 */
package com.valletix.sports.httplib.api;

import android.content.Context;

import com.valletix.sports.httplib.HttpManager;
import com.valletix.sports.httplib.callback.ResultCallback;

import io.reactivex.Observable;

/**
 * <p>
 * API 资源基类
 */

public class CommonDataSource {

    protected static <T> T getService(Class<T> service) {
        return HttpManager.getInstance().getService(service);
    }

    protected static <T> void post(Observable<CommonResult<T>> source, ResultCallback<T> callback) {
        HttpManager.getInstance().post(source, callback);
    }

    protected static <T> void postWithProgress(Context context,
                                               Observable<CommonResult<T>> source, ResultCallback<T> callback) {

        HttpManager.getInstance().execute(context, source, callback, true);
    }
}
