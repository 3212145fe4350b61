/*
 * Builds one OkHttpClient and Retrofit pair from a ClientBuilder and runs RxJava requests through
 * a fixed pipeline. The builder starts with 15-second timeouts, the Gson converter, the RxJava2
 * call adapter and the app base URL. The private constructor then adds body logging and the header
 * interceptor before building both. request subscribes on the IO scheduler and unwraps the
 * envelope there, then switches to the main thread. It passes errors through ErrorHandler for a
 * Toast and delivers everything to a ResultObserver, which is also the returned Disposable.
 */
package com.valletix.sports.httplib.client;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.valletix.sports.api.ApiUrls;
import com.valletix.sports.httplib.api.CommonResult;
import com.valletix.sports.httplib.callback.ResultCallback;
import com.valletix.sports.httplib.interceptor.HeaderInterceptor;
import com.valletix.sports.httplib.observer.ResultObserver;
import com.valletix.sports.httplib.transform.ErrorHandler;
import com.valletix.sports.httplib.transform.ResultUnwrapper;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;

import okhttp3.CookieJar;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {

    private Retrofit.Builder retrofitBuilder;
    private OkHttpClient.Builder clientBuilder;
    private OkHttpClient okHttpClient;
    private Retrofit retrofit;
    private Map<String, String> headers;
    private Handler mainHandler;
    private boolean showLog;

    /**
     * Order matters here: the logging interceptor is appended first, then the header interceptor
     * is inserted at index 0. Headers are therefore added before any other application interceptor
     * runs, and the logged request already carries them.
     */
    private RetrofitClient(ClientBuilder builder) {
        this.clientBuilder = builder.clientBuilder;
        this.showLog = builder.showLog;
        this.headers = builder.headers;
        if (showLog) {
            HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
            httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            clientBuilder.addInterceptor(httpLoggingInterceptor);
        }

        // With no headers the interceptor is skipped entirely. HeaderInterceptor keeps this same
        // map, so it reads the entries at request time.
        if (!headers.isEmpty()) {
            clientBuilder.interceptors().add(0, new HeaderInterceptor(headers));
        }

        this.okHttpClient = clientBuilder.build();
        this.retrofitBuilder = builder.retrofitBuilder.client(okHttpClient);
        this.retrofit = retrofitBuilder.build();
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }

    /**
     * 获得Service对象
     *
     * @param service
     * @param <T>
     * @return service
     */
    public <T> T getService(Class<T> service) {
        // Retrofit.create returns a proxy whose methods can return the Observables that request
        // expects, through the RxJava2 adapter registered in ClientBuilder.
        return getRetrofit().create(service);
    }


    /**
     * http 请求方法
     *
     * @param sources      被观察者
     * @param callback     回调
     * @param showProgress true 显示progressBar  false,不显示
     * @param <T>          返回数据类型
     * @return Disposable
     */
    public <T> Disposable request(Context context,
                                        Observable<CommonResult<T>> sources,
                                        ResultCallback<T> callback,
                                        boolean showProgress) {

        // Only an RxAppCompatActivity gets bindToLifecycle, which ends the stream on the lifecycle
        // event opposite to the one at subscription, so a late response is not delivered to a
        // finished screen. Any other context, including null, runs until the stream terminates or
        // the returned Disposable is disposed.
        if (context instanceof RxAppCompatActivity) {

            // ResultUnwrapper runs on the IO thread, so a failed envelope becomes a
            // UWHttpException before the thread switch. ErrorHandler comes after observeOn, so its
            // Toast is shown on the main thread and the same error then reaches
            // ResultObserver.onError.
            return sources.subscribeOn(Schedulers.io())
                    .map(new ResultUnwrapper<T>())
                    .compose(((RxAppCompatActivity) context).<T>bindToLifecycle())
                    .observeOn(AndroidSchedulers.mainThread())
                    .onErrorResumeNext(new ErrorHandler<T>())
                    .subscribeWith(new ResultObserver<T>(context, callback, showProgress));
        } else {

            return sources.subscribeOn(Schedulers.io()).map(new ResultUnwrapper<T>())
                    .observeOn(AndroidSchedulers.mainThread())
                    .onErrorResumeNext(new ErrorHandler<T>())
                    .subscribeWith(new ResultObserver<T>(context, callback, showProgress));
        }
    }

    /**
     * Collects settings into an OkHttpClient.Builder, a Retrofit.Builder and a header map. build
     * passes these objects themselves to RetrofitClient, which adds interceptors to the OkHttp
     * builder.
     */
    public static final class ClientBuilder {

        /**
         * In milliseconds: 15 * 1000 = 15000, a 15-second connect, read and write timeout.
         */
        private static final int DEFAULT_TIMEOUT = 15 * 1000;

        private Retrofit.Builder retrofitBuilder;
        private OkHttpClient.Builder clientBuilder;
        private Map<String, String> headers;
        //是否显示log
        private boolean showLog = false;

        public ClientBuilder() {
            retrofitBuilder = new Retrofit.Builder();
            clientBuilder = new OkHttpClient.Builder();
            headers = new HashMap<>();
            // These defaults stay unless a positive value replaces them through the timeout
            // setters, or setClient swaps the whole builder.
            clientBuilder.connectTimeout(DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS)
                    .readTimeout(DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS)
                    .writeTimeout(DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS);

            // Gson is registered first, and Retrofit asks converter factories in order, so
            // factories added later are tried after it. The base URL is preset, so baseUrl(null)
            // keeps it.
            retrofitBuilder.addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .baseUrl(ApiUrls.apiBaseUrl);
        }

        /**
         * Takes the client's own builders and header map rather than copies, so changes made
         * through this builder act on the objects the client was built from.
         */
        public ClientBuilder(RetrofitClient client) {
            this.clientBuilder = client.clientBuilder;
            this.retrofitBuilder = client.retrofitBuilder;
            this.showLog = client.showLog;
            this.headers = client.headers;
        }

        /**
         * 设置是否显示log
         *
         * @param showLog boolean
         * @return ClientBuilder
         */
        public ClientBuilder setShowLog(boolean showLog) {
            this.showLog = showLog;
            return this;
        }

        /**
         * A repeated key replaces the earlier value, since headers is a HashMap.
         */
        public ClientBuilder addHeader(String key, String value) {
            headers.put(key, value);
            return this;
        }

        public ClientBuilder addHeaders(Map<String, String> headers) {
            this.headers.putAll(headers);
            return this;
        }

        /**
         * 网络连接超时时间
         *
         * @param time
         * @return ClientBuilder
         */
        public ClientBuilder connectTimeout(long time) {
            // Zero or a negative value is ignored and the previous value stays, e.g.
            // connectTimeout(0) keeps 15000 ms.
            if (time > 0) {
                clientBuilder.connectTimeout(time, TimeUnit.MILLISECONDS);
            }
            return this;
        }

        /**
         * 网络读取超时时间
         *
         * @param time
         * @return ClientBuilder
         */
        public ClientBuilder readTimeout(long time) {
            if (time > 0) {
                clientBuilder.readTimeout(time, TimeUnit.MILLISECONDS);
            }
            return this;
        }

        /**
         * 网络写入超时时间
         *
         * @param time
         * @return ClientBuilder
         */
        public ClientBuilder writeTimeout(long time) {
            if (time > 0) {
                clientBuilder.writeTimeout(time, TimeUnit.MILLISECONDS);
            }
            return this;
        }

        /**
         * cookie 管理
         *
         * @param cookieJar
         * @return ClientBuilder
         */
        public ClientBuilder cookieJar(CookieJar cookieJar) {
            // A null argument is ignored here and in the setters below, keeping what the builder
            // already has.
            if (cookieJar != null) {
                clientBuilder.cookieJar(cookieJar);
            }
            return this;
        }

        /**
         * 自定义ssl
         *
         * @param sslSocketFactory
         * @return ClientBuilder
         */
        public ClientBuilder sslSocketFactory(SSLSocketFactory sslSocketFactory) {
            if (sslSocketFactory != null) {
                clientBuilder.sslSocketFactory(sslSocketFactory);
            }
            return this;
        }

        /**
         * 设置host验证
         *
         * @param hostnameVerifier
         * @return ClientBuilder
         */
        public ClientBuilder hostnameVerifier(HostnameVerifier hostnameVerifier) {
            if (hostnameVerifier != null) {
                clientBuilder.hostnameVerifier(hostnameVerifier);
            }
            return this;
        }

        /**
         * 添加拦截器
         *
         * @param interceptor
         * @return ClientBuilder
         */
        public ClientBuilder addInterceptor(Interceptor interceptor) {
            if (interceptor != null) {
                clientBuilder.addInterceptor(interceptor);
            }
            return this;
        }

        /**
         * 添加网络拦截器
         *
         * @param interceptor
         * @return ClientBuilder
         */
        public ClientBuilder addNetworkInterceptor(Interceptor interceptor) {
            if (interceptor != null) {
                clientBuilder.addNetworkInterceptor(interceptor);
            }
            return this;
        }

        /**
         * 设置自定义client
         *
         * @param client
         * @return ClientBuilder
         */
        public ClientBuilder setClient(OkHttpClient client) {
            if (client != null) {
                // Replaces the OkHttp builder with one taken from the given client, dropping the
                // timeouts, cookie jar and interceptors set earlier through this ClientBuilder, so
                // call it before those setters.
                clientBuilder = client.newBuilder();
            }
            return this;
        }

        /**
         * 设置baseUrl
         *
         * @param baseUrlStr
         * @return ClientBuilder
         */
        public ClientBuilder baseUrl(String baseUrlStr) {
            // Overrides the preset ApiUrls.apiBaseUrl; Retrofit's builder parses the string here
            // and rejects a malformed one.
            if (baseUrlStr != null) {
                retrofitBuilder.baseUrl(baseUrlStr);
            }
            return this;
        }

        /**
         * 添加转换工厂
         *
         * @param factory
         * @return ClientBuilder
         */
        public ClientBuilder addConverterFactory(Converter.Factory factory) {
            if (factory != null) {
                retrofitBuilder.addConverterFactory(factory);
            }
            return this;
        }

        /**
         * 平台adapter
         *
         * @param factory
         * @return ClientBuilder
         */
        public ClientBuilder addCallAdapterFactory(CallAdapter.Factory factory) {
            // Retrofit uses the first adapter factory that accepts a method's return type, so a
            // factory added here is tried after the RxJava2 one.
            if (factory != null) {
                retrofitBuilder.addCallAdapterFactory(factory);
            }
            return this;
        }

        /**
         * showLog, and whether the header map is empty, are read at this moment. Turning logging
         * on or adding the first header afterwards does not affect the returned client.
         */
        public RetrofitClient build() {
            return new RetrofitClient(this);
        }
    }
}
