package com.meizu.cycle_pay.api;

import com.meizu.cycle_pay.model.StrResponce;

import i.b.f_2;

import o.r.c;
import o.r.e_2;
import o.r.o_2;

/**
 * api: unsign, 解除签约单
 */

public interface UnSignApi {

    /**
     * Takes the same fields as query plus access_token, the user token that query does without.
     */
    @e_2
    @o_2("/pay/cyclepay/unsign")
    f_2<StrResponce> unsign(@c("partner") String partner,				    // 商户号
                            @c("partner_sign_no") String partner_sign_no,	// 商户签约号
                            @c("access_token") String access_token,             // 用户token
                            @c("timestamp") String timestamp,                   // 请求时间
                            @c("sign") String sign, 						    // 签名 
                            @c("sign_type") String sign_type				    // 签名类型
    );

}
