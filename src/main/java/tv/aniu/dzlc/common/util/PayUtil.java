/*
 * Starts payments through the Alipay and WeChat SDKs from order data the server has produced.
 * Alipay's result returns to the caller's Handler as a Message, while the WeChat request is only
 * sent from here.
 */
package tv.aniu.dzlc.common.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import tv.aniu.dzlc.common.BaseApp;
import tv.aniu.dzlc.common.dzcjtask.DzcjTask;

public class PayUtil {

    /**
     * 支付宝支付
     *
     * @param activity  当前的activity
     * @param mHandler  Handler
     * @param orderInfo 获取服务器返回的orderinfo参数
     */
    public static void aliPay(final Activity activity, Handler mHandler, final String orderInfo) {
        // PayTask.pay blocks until the Alipay flow ends, so it is run as a DzcjTask and its result
        // string goes to whenDone. false asks the SDK not to show its own loading indicator.
        DzcjTask.withoutContext().assign(() -> {
            PayTask alipay = new PayTask(activity);
            return alipay.pay(orderInfo, false);
        }).whenDone(payResult -> {
            //将支付宝返回回来的字段传回
            Message msg = new Message();
            // The receiving Handler must treat what 34 as the Alipay result, with obj holding the
            // string returned by pay.
            msg.what = 34;
            msg.obj = payResult;
            mHandler.sendMessage(msg);
        }).execute();
    }

    /**
     * 微信支付
     */
    public static void wxPay(JSONObject jsonObject) {
        final IWXAPI msgApi = WXAPIFactory.createWXAPI(BaseApp.getInstance(), BaseApp.Config.WX_APP_ID);
        // A true result from checkWeChatEnv ends the method before any request is sent.
        if (AppUtils.checkWeChatEnv(msgApi, BaseApp.Config.WX_APP_ID)) return;
        PayReq req = new PayReq();
        req.appId = BaseApp.Config.WX_APP_ID;
        req.partnerId = jsonObject.getString("partnerid");
        req.prepayId = jsonObject.getString("prepayid");
        // The server's "package" key maps to packageValue because package is a Java keyword. Keys
        // absent from the JSON leave their fields null.
        req.packageValue = jsonObject.getString("package");
        req.nonceStr = jsonObject.getString("noncestr");
        req.timeStamp = jsonObject.getString("timestamp");
        req.sign = jsonObject.getString("sign");
        msgApi.sendReq(req);
    }
}
