/*
 * Retrofit declarations for four form-encoded POST endpoints on one service. They place an order,
 * create a pay-and-sign order, pre-process a sign number before a cancel, and report a finished
 * cancel. Each call sends a flat string map as form fields and returns a call that yields a
 * ResultModel wrapping the endpoint's value type.
 */
package com.meizu.mstore.sdk.pay.api;

import com.meizu.mstore.sdk.model.PayAndSignVO;
import com.meizu.mstore.sdk.model.PlaceOrderResp;
import com.meizu.mstore.sdk.model.PreProcessVO;
import com.meizu.mstore.sdk.model.ResultModel;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import org.jetbrains.annotations.NotNull;

public interface PayAndSignApi2 {

    @FormUrlEncoded
    @POST("api/oauth/order/place_order")
    @NotNull
    Call<ResultModel<PlaceOrderResp>> placeOrder(@FieldMap @NotNull Map<String, String> params);

    @FormUrlEncoded
    @POST("api/oauth/cyclePay/payAndSign")
    @NotNull
    Call<ResultModel<PayAndSignVO>> payAndSign(@FieldMap @NotNull Map<String, String> params);

    @FormUrlEncoded
    @POST("api/oauth/cyclePay/preProcess")
    @NotNull
    Call<ResultModel<PreProcessVO>> preProcess(@FieldMap @NotNull Map<String, String> params);

    /**
     * The value type is left as Object because callers read only the success flag, code and
     * message.
     */
    @FormUrlEncoded
    @POST("api/oauth/cyclePay/cancelSign")
    @NotNull
    Call<ResultModel<Object>> cancelSign(@FieldMap @NotNull Map<String, String> params);
}
