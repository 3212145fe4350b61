package com.valletix.sports.utils;

import retrofit2.Retrofit;

/**
 * The shared Retrofit instance of RetrofitProvider.
 */
public class RetrofitFactory {

    public static Retrofit getRetrofit() {
        return RetrofitProvider.getRetrofit();
    }
}
