/*
 * Declares a Retrofit endpoint that posts a form-encoded request to the cycle-pay payAndSign path,
 * which signs a recurring-payment agreement and takes its first payment in one call. Each Java
 * parameter becomes one form field named by its @Field annotation. The reply comes back as an
 * RxJava Observable of StrResponce.
 */
package com.meizu.cycle_pay.api;

import com.meizu.cycle_pay.model.StrResponce;

import io.reactivex.Observable;

import java.math.BigDecimal;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * api: payAndSign, 签约并进行首次支付
 */

public interface PayAndSignApi {

    @FormUrlEncoded
    @POST("/pay/cyclepay/payAndSign")
    Observable<StrResponce> payAndSign(@Field("partner") String partner,					    // 商户号
                                @Field("out_trade_no") String out_trade_no,  		    // 商户订单号
                                @Field("pay_amount") BigDecimal pay_amount,				// 订单总额
                                @Field("sign_scene") String sign_scene,					// 签约场景
                                @Field("partner_sign_no") String partner_sign_no,       // 商户签约号
                                @Field("subject") String subject,					    // 标题
                                @Field("period_type") String period_type,			    // 订单周期单位
                                @Field("period") int period,						    // 订单周期  
                                @Field("execute_time") String execute_time,			    // 首次执行日期
                                @Field("single_amount") BigDecimal single_amount,		// 每期金额
                                @Field("merchant_name") String merchant_name,			// 商户全称
                                @Field("merchant_service_name") String merchant_service_name, // 商户简称
                                @Field("body") String body,							// 交易描述
                                @Field("total_amount") BigDecimal total_amount,		    // 循环执行总金额
                                @Field("total_payments") Integer total_payments,		// 循环总期数
                                @Field("return_url") String return_url,				    // 同步返回地址
                                @Field("pay_notify_url") String pay_notify_url,	    	// 支付结果异步通知
                                @Field("sign_notify_url") String sign_notify_url,	    // 签约结果异步通知
                                @Field("ext_content") String ext_content,		        // 扩展参数
                                @Field("access_token") String access_token,             // 用户token
                                @Field("timestamp") String timestamp,					// 请求时间
                                @Field("sign") String sign,						        // 签名 
                                @Field("sign_type") String sign_type				    // 签名类型
    );

}
