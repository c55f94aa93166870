/*
 * Declares a Retrofit form POST to the cycle-pay unsign path that cancels an agreement identified
 * by merchant and merchant sign number, returning an Observable of StrResponce.
 */
package com.meizu.cycle_pay.api;

import com.meizu.cycle_pay.model.StrResponce;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * api: unsign, 解除签约单
 */

public interface UnSignApi {

    @FormUrlEncoded
    @POST("/pay/cyclepay/unsign")
    Observable<StrResponce> unsign(@Field("partner") String partner,				    // 商户号
                            @Field("partner_sign_no") String partner_sign_no,	// 商户签约号
                            @Field("access_token") String access_token,             // 用户token
                            @Field("timestamp") String timestamp,                   // 请求时间
                            @Field("sign") String sign, 						    // 签名 
                            @Field("sign_type") String sign_type				    // 签名类型
    );

}
