/*
 * Lazily creates one RetrofitClient pointed at ApiUrls.apiBaseUrl, with body logging when
 * HttpApp's debug flag is set at that moment. It hands service creation and request subscription
 * to that client. post and postWithContext both narrow to execute, which passes the context and
 * the progress choice to RetrofitClient.request.
 */
package com.valletix.sports.httplib;

import android.content.Context;

import com.valletix.sports.api.ApiUrls;
import com.valletix.sports.httplib.api.CommonResult;
import com.valletix.sports.httplib.callback.ResultCallback;
import com.valletix.sports.httplib.client.RetrofitClient;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

public class HttpManager {

    /**
     * volatile, so under double-checked locking a thread that sees a non-null instance also sees
     * its fully built client.
     */
    private static volatile HttpManager instance;

    // Retrofit
    private RetrofitClient retrofitClient;

    private HttpManager() {
        retrofitClient = new RetrofitClient.ClientBuilder()
                .baseUrl(ApiUrls.apiBaseUrl)
                .setShowLog(HttpApp.isDebug()).build();
    }

    public static HttpManager getInstance() {
        if (instance == null) {
            synchronized (HttpManager.class) {
                if (instance == null) {
                    instance = new HttpManager();
                }
            }
        }
        return instance;
    }

    public <T> T getService(Class<T> service) {
        return retrofitClient.getService(service);
    }

    public <T> Disposable post(Observable<CommonResult<T>> dataSource, ResultCallback<T> callback) {
        // A null context means no lifecycle binding in RetrofitClient and no progress dialog in
        // ResultObserver.
        return postWithContext(null, dataSource, callback);
    }

    public <T> Disposable postWithContext(Context context, Observable<CommonResult<T>> dataSource,
                                          ResultCallback<T> callback) {
        return execute(context, dataSource, callback, false);
    }

    public <T> Disposable execute(Context context, Observable<CommonResult<T>> dataSource,
                                  ResultCallback<T> callback, boolean showProgress) {
        return retrofitClient.request(context, dataSource, callback, showProgress);
    }
}
