// Stand-in for the Bramelio WeChat pay plugin (com.bramelio.wechatpay) WechatPayPlugin: WeChat payment. No payment can be made here, so every pay() answers
// "cancelled" (unpaid) to the result receiver, on the main thread.
package com.bramelio.wechatpay.plugin.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.bramelio.wechatpay.plugin.manager.route.dto.ResponseParams;
import com.bramelio.wechatpay.plugin.manager.route.impl.ReceivePayResult;
import com.bramelio.wechatpay.plugin.view.BramelioLoading;

public class WechatPayPlugin {
    private static final WechatPayPlugin INSTANCE = new WechatPayPlugin();
    private BramelioLoading loading;
    private ReceivePayResult receiver;

    public static WechatPayPlugin getInstance() {
        return INSTANCE;
    }

    public void init(Activity activity) {
    }

    public WechatPayPlugin setCustomDialog(BramelioLoading loading) {
        this.loading = loading;
        return this;
    }

    public WechatPayPlugin setCallResultReceiver(ReceivePayResult receiver) {
        this.receiver = receiver;
        return this;
    }

    public void pay(String query) {
        final ReceivePayResult target = receiver;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (loading != null && loading.isShowing()) loading.dismiss();
            if (target != null) target.onBramelioTransResult(new ResponseParams("02", "用户取消", null));
        });
    }
}
