package com.meizu.cycle_pay.api;

import com.meizu.cycle_pay.model.StrResponce;

import i.b.f_2;

import java.math.BigDecimal;

import o.r.c;
import o.r.e_2;
import o.r.o_2;

/**
 * api: payAndSign, 签约并进行首次支付
 */

public interface PayAndSignApi {

    /**
     * Amounts travel as BigDecimal so decimal values such as 0.10 stay exact instead of being
     * rounded as a double would be. period is a primitive int and always carries a value.
     * total_amount and total_payments are boxed and may be null, as OptionalParams leaves them
     * when unset. The same holds for the URL fields and ext_content.
     */
    @e_2
    @o_2("/pay/cyclepay/payAndSign")
    f_2<StrResponce> payAndSign(@c("partner") String partner,					    // 商户号
                                @c("out_trade_no") String out_trade_no,  		    // 商户订单号
                                @c("pay_amount") BigDecimal pay_amount,				// 订单总额
                                @c("sign_scene") String sign_scene,					// 签约场景
                                @c("partner_sign_no") String partner_sign_no,       // 商户签约号
                                @c("subject") String subject,					    // 标题
                                @c("period_type") String period_type,			    // 订单周期单位
                                @c("period") int period,						    // 订单周期  
                                @c("execute_time") String execute_time,			    // 首次执行日期
                                @c("single_amount") BigDecimal single_amount,		// 每期金额
                                @c("merchant_name") String merchant_name,			// 商户全称
                                @c("merchant_service_name") String merchant_service_name, // 商户简称
                                @c("body") String body,							// 交易描述
                                @c("total_amount") BigDecimal total_amount,		    // 循环执行总金额
                                @c("total_payments") Integer total_payments,		// 循环总期数
                                @c("return_url") String return_url,				    // 同步返回地址
                                @c("pay_notify_url") String pay_notify_url,	    	// 支付结果异步通知
                                @c("sign_notify_url") String sign_notify_url,	    // 签约结果异步通知
                                @c("ext_content") String ext_content,		        // 扩展参数
                                @c("access_token") String access_token,             // 用户token
                                @c("timestamp") String timestamp,					// 请求时间
                                @c("sign") String sign,						        // 签名 
                                @c("sign_type") String sign_type				    // 签名类型
    );

}
