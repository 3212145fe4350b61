/*
 * Lazily builds one app-wide Retrofit instance with a cached, logging OkHttp client and Gson
 * conversion. Double-checked locking ensures that concurrent first callers create it only once.
 */
package com.valletix.sports.utils;

import com.valletix.sports.BuildConfig;
import com.valletix.sports.InitApplication;
import com.valletix.sports.api.ApiUrls;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitProvider {

    /**
     * volatile makes the fully built instance visible to other threads once assigned, which the
     * unsynchronised first check relies on.
     */
    private static volatile Retrofit retrofitInstance;

    public static Retrofit getRetrofit() {
        if (retrofitInstance == null) {
            synchronized (RetrofitProvider.class) {
                if (retrofitInstance == null) {
                    // HTTP cache of up to 50MB
                    File cacheDir = new File(InitApplication.sContext.getCacheDir(), "HttpCache");
                    // 50 * 1024 * 1024L is 52,428,800 bytes, and the L keeps the product a long.
                    // InitApplication.sContext must be set before the first call.
                    Cache cache = new Cache(cacheDir, 50 * 1024 * 1024L);

                    OkHttpClient.Builder httpBuilder = new OkHttpClient.Builder()
                            .cache(cache)
                            .connectTimeout(10, TimeUnit.SECONDS)
                            .readTimeout(15, TimeUnit.SECONDS)
                            .writeTimeout(15, TimeUnit.SECONDS)
                            .retryOnConnectionFailure(true);

                    // Log request and response bodies in debug builds only
                    HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
                    // BODY logs the headers and bodies of every request and response, while NONE
                    // makes the interceptor do nothing in release builds.
                    logging.setLevel(BuildConfig.DEBUG
                            ? HttpLoggingInterceptor.Level.BODY
                            : HttpLoggingInterceptor.Level.NONE);
                    httpBuilder.addInterceptor(logging);

                    // Retrofit rejects a base URL whose path does not end in a slash, so
                    // ApiUrls.apiBaseUrl must end with /.
                    retrofitInstance = new Retrofit.Builder()
                            .baseUrl(ApiUrls.apiBaseUrl)
                            .client(httpBuilder.build())
                            .addConverterFactory(GsonConverterFactory.create())
                            .build();
                }
            }
        }
        return retrofitInstance;
    }
}
