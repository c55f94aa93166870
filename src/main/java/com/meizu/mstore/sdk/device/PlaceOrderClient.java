/*
 * Holds one process-wide Retrofit instance and hands out PayAndSignApi2 service objects built from
 * it. RetrofitFactory builds the Retrofit lazily on the first getPayApi call; it uses Gson to
 * convert bodies and an OkHttp client that carries AppServerInterceptor. Later calls reuse the
 * same Retrofit. The static initializer fills the property table, INSTANCE and the lazy holder, in
 * that order.
 */
package com.meizu.mstore.sdk.device;

import com.meizu.mstore.sdk.pay.api.PayAndSignApi2;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Metadata;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import org.jetbrains.annotations.NotNull;

/**
 * Description  : 下单服务类.
 */
public final class PlaceOrderClient {

    public static final KProperty[] properties;
    public static final PlaceOrderClient INSTANCE;
    private static final Lazy retrofit;

    @NotNull
    public final PayAndSignApi2 getPayApi() {
        // Asks Retrofit for a new service proxy on every call, so callers may keep the result
        // instead of calling again.
        Object result = this.getRetrofit().create(PayAndSignApi2.class);
        Intrinsics.checkExpressionValueIsNotNull(result, "retrofit.create(PlaceOrderService::class.java)");
        return (PayAndSignApi2)result;
    }
    
    private final Retrofit getRetrofit() {
        Lazy lazy = retrofit;
        KProperty property = properties[0];
        // The first call runs RetrofitFactory.createRetrofit. Kotlin's default lazy is
        // synchronized, so concurrent first calls still build only one instance.
        return (Retrofit)lazy.getValue();
    }
    
    @Metadata
    public static final class RetrofitFactory extends Lambda implements Function0 {
        public static final RetrofitFactory INSTANCE;
        
        public final Retrofit createRetrofit() {
            Retrofit.Builder builder = new Retrofit.Builder();
            // Relative endpoint paths in PayAndSignApi2 resolve against this base URL, which ends
            // in a slash as Retrofit requires.
            builder.baseUrl("https://api.example/");
            builder.addConverterFactory(GsonConverterFactory.create());
            builder.client(new okhttp3.OkHttpClient.Builder().addInterceptor(new tv.aniu.dzlc.common.http.AppServerInterceptor()).build());
            return builder.build();
        }
        
        @Override
        public Object invoke() {
            return this.createRetrofit();
        }
        
        public RetrofitFactory() {
            super(0);
        }
        
        static {
            RetrofitFactory factory = new RetrofitFactory();
            INSTANCE = factory;
        }
    }
    
    private PlaceOrderClient() {
    }
    static {
        KProperty[] delegatedProperties = new KProperty[1];
        PropertyReference1Impl reference = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PlaceOrderClient.class), "retrofit", "getRetrofit()Lretrofit2/Retrofit;");
        Reflection.property1(reference);
        delegatedProperties[0] = reference;
        properties = delegatedProperties;
        PlaceOrderClient client = new PlaceOrderClient();
        INSTANCE = client;
        // RetrofitFactory.INSTANCE serves as the initializer, so no HTTP client is created until
        // getRetrofit runs.
        retrofit = LazyKt.lazy(RetrofitFactory.INSTANCE);
    }
}
