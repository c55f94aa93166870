package com.meizu.mstore.sdk.pay.api;

import com.meizu.mstore.sdk.model.PayAndSignVO;
import com.meizu.mstore.sdk.model.PlaceOrderResp;
import com.meizu.mstore.sdk.model.PreProcessVO;
import com.meizu.mstore.sdk.model.ResultModel;

import java.util.Map;

import o.b;
import o.r.d_2;
import o.r.e_2;
import o.r.o_2;

import org.jetbrains.annotations.NotNull;

/**
 * Endpoints for the pay-and-sign and cancel-sign flow. Each call sends one flat string map: the
 * device parameters merged with the request's own parameters.
 */
public interface PayAndSignApi2 {

    @e_2
    @o_2("api/oauth/order/place_order")
    @NotNull
    b<ResultModel<PlaceOrderResp>> placeOrder(@d_2 @NotNull Map<String, String> params);

    @e_2
    @o_2("api/oauth/cyclePay/payAndSign")
    @NotNull
    b<ResultModel<PayAndSignVO>> payAndSign(@d_2 @NotNull Map<String, String> params);

    @e_2
    @o_2("api/oauth/cyclePay/preProcess")
    @NotNull
    b<ResultModel<PreProcessVO>> preProcess(@d_2 @NotNull Map<String, String> params);

    @e_2
    @o_2("api/oauth/cyclePay/cancelSign")
    @NotNull
    b<ResultModel<Object>> cancelSign(@d_2 @NotNull Map<String, String> params);
}
