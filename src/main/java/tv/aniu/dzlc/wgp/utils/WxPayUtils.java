/*
 * Starts a WeChat Pay request and delivers its outcome to a callback. wxPay first registers a
 * non-exported receiver for the "action_wxpay" broadcast, then builds a PayReq from the given
 * fields and sends it through a lazily created, shared IWXAPI. The receiver reads a result code
 * from the "name" extra and a prepay id from "prepayId". It handles only the broadcast whose
 * prepay id matches this payment, then unregisters itself after calling the listener.
 */
package tv.aniu.dzlc.wgp.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.core.content.ContextCompat;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import tv.aniu.dzlc.common.BaseApp;
import tv.aniu.dzlc.common.util.ParseUtil;

public class WxPayUtils {
    /**
     * Created on the first wxPay call with the configured WeChat app id, then reused by later
     * calls.
     */
    private static IWXAPI api;

    public static void wxPay(Context mContext, String appId, String partnerId, String prepayId, String nonceStr, String timeStamp, String packageValue, String sign, OnPayResultListener listener) {

        IntentFilter filter = new IntentFilter();
        filter.addAction("action_wxpay");
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String name = intent.getStringExtra("name");
                String prepayId1 = intent.getStringExtra("prepayId");
                // Broadcasts for other payments are ignored and leave this receiver registered,
                // waiting for its own result.
                if (!prepayId.equals(prepayId1)) {
                    return;
                }

                // The code arrives as a string. Once parsed, 0 (ERR_OK) counts as success, the
                // user-cancel code gets its own message, and any other value is a failure.
                int errCode = ParseUtil.parseInt(name);
                String msg;
                switch (errCode) {
                    case BaseResp.ErrCode.ERR_OK:
                        msg = "支付成功";
                        break;
                    case BaseResp.ErrCode.ERR_USER_CANCEL:
                        msg = "支付取消";
                        break;
                    default:
                        msg = "支付失败";
                }

                listener.onResult(errCode == 0, msg);
                context.unregisterReceiver(this);
            }
        };
        // The receiver is registered before sendReq, so it is already listening when the result
        // broadcast is sent.
        mContext.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);


        PayReq request = new PayReq();
        request.appId = appId;
        request.partnerId = partnerId;
        request.prepayId = prepayId;
        request.nonceStr = nonceStr;
        request.timeStamp = timeStamp;
        request.packageValue = packageValue;
        request.sign = sign;

        if (api == null) {
            api = WXAPIFactory.createWXAPI(mContext, BaseApp.Config.WX_APP_ID);
        }
        // When the request cannot be handed off, no result broadcast follows, so the receiver is
        // removed and the listener is never called.
        if (!api.sendReq(request)) {
            mContext.unregisterReceiver(receiver);
        }
    }

    public interface OnPayResultListener {
        void onResult(boolean result, String msg);
    }
}
