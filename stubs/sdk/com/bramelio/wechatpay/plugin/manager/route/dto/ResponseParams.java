// Stand-in for the Bramelio WeChat pay plugin (com.bramelio.wechatpay) ResponseParams: a payment's answer (respCode 00 paid, 02 cancelled, 01/03 failed).
package com.bramelio.wechatpay.plugin.manager.route.dto;

public class ResponseParams {
    public String respCode;
    public String respMsg;
    public String errorCode;

    public ResponseParams(String respCode, String respMsg, String errorCode) {
        this.respCode = respCode;
        this.respMsg = respMsg;
        this.errorCode = errorCode;
    }
}
