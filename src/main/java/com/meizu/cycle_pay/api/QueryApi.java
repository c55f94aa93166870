package com.meizu.cycle_pay.api;

import com.meizu.cycle_pay.model.StrResponce;

import i.b.f_2;

import o.r.c;
import o.r.e_2;
import o.r.o_2;

/**
 * api: query, 查询签约单
 */

public interface QueryApi {

    /**
     * Unlike unsign, query takes no access_token; partner and partner_sign_no alone pick the
     * signing order.
     */
    @e_2
    @o_2("/pay/cyclepay/query")
    f_2<StrResponce> query(@c("partner") String partner,			// 商户号
                           @c("partner_sign_no") String partner_sign_no,	// 商户签约号
                           @c("timestamp") String timestamp,                    // 请求时间
                           @c("sign") String sign,						        // 签名 
                           @c("sign_type") String sign_type			        // 签名类型
    );
}
