// Stand-in for the Bramelio WeChat pay plugin (com.bramelio.wechatpay) ReceivePayResult: receives a payment's answer.
package com.bramelio.wechatpay.plugin.manager.route.impl;

import com.bramelio.wechatpay.plugin.manager.route.dto.ResponseParams;

public interface ReceivePayResult {
    void onBramelioTransResult(ResponseParams result);
}
