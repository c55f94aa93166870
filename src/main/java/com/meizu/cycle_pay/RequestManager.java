/*
 * Lazily creates and caches one Retrofit proxy per server API used by CyclePay. Each getter builds
 * a new Retrofit on its first call, using the shared Gson converter and RxJava2 call adapter, so
 * the services return Observables of parsed JSON. Later calls return the cached proxy.
 */
package com.meizu.cycle_pay;

import com.meizu.cycle_pay.api.PayAndSignApi;
import com.meizu.cycle_pay.api.QueryApi;
import com.meizu.cycle_pay.api.UnSignApi;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Rxjava + Retrofit 网络请求封装
 */

public class RequestManager {


    /**
     * Shared by every Retrofit built in getRetrofit.
     */
    private static GsonConverterFactory sGsonConverterFactory = GsonConverterFactory.create();
    private static RxJava2CallAdapterFactory sRxJava2CallAdapterFactory = RxJava2CallAdapterFactory.create();
    private static UnSignApi sUnSignApi;
    private static PayAndSignApi sPayAndSignApi;
    private static QueryApi sQueryApi;

    public static PayAndSignApi getPayAndSignApi() {
        if (sPayAndSignApi == null) {
            sPayAndSignApi = getRetrofit().create(PayAndSignApi.class);
        }
        return sPayAndSignApi;
    }

    public static QueryApi getQueryApi() {
        if (sQueryApi == null) {
            sQueryApi = getRetrofit().create(QueryApi.class);
        }
        return sQueryApi;
    }

    /**
     * Builds a new Retrofit on each call; the getters call it only while their cached service is
     * null.
     */
    private static Retrofit getRetrofit() {
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl("https://pay.example/");
        builder.addConverterFactory(sGsonConverterFactory);
        builder.addCallAdapterFactory(sRxJava2CallAdapterFactory);
        return builder.build();
    }

    public static UnSignApi getUnSignApi() {
        if (sUnSignApi == null) {
            sUnSignApi = getRetrofit().create(UnSignApi.class);
        }
        return sUnSignApi;
    }


}
