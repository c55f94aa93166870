/*
 * Declares a Retrofit form POST to the cycle-pay query path that looks up an existing agreement by
 * merchant and merchant sign number, answering with an Observable of StrResponce.
 */
package com.meizu.cycle_pay.api;

import com.meizu.cycle_pay.model.StrResponce;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * api: query, 查询签约单
 */

public interface QueryApi {

    /**
     * Unlike unsign, no access_token is sent, so the lookup carries only merchant-level fields
     * plus the signature fields.
     */
    @FormUrlEncoded
    @POST("/pay/cyclepay/query")
    Observable<StrResponce> query(@Field("partner") String partner,			// 商户号
                           @Field("partner_sign_no") String partner_sign_no,	// 商户签约号
                           @Field("timestamp") String timestamp,                    // 请求时间
                           @Field("sign") String sign,						        // 签名 
                           @Field("sign_type") String sign_type			        // 签名类型
    );
}
