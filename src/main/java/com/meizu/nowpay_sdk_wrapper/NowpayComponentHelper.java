/*
 * Bridges the payment plugin's result callback to three abstract outcomes that subclasses
 * implement. startPay takes the plugin singleton, initializes it with the activity, installs a
 * NowpayLoading dialog and this helper as the result receiver, then submits the query. When a
 * result arrives, NowpayResult classifies it and calls back onSuccess, onCanceled or onError.
 * release detaches the dialog and receiver from the singleton.
 */
package com.meizu.nowpay_sdk_wrapper;

import android.app.Activity;

import com.bramelio.wechatpay.plugin.api.WechatPayPlugin;
import com.bramelio.wechatpay.plugin.manager.route.dto.ResponseParams;
import com.bramelio.wechatpay.plugin.manager.route.impl.ReceivePayResult;
import com.meizu.open.pay.R;
import com.meizu.pay_base_channel.PayChannelLoger;

public abstract class NowpayComponentHelper implements ReceivePayResult {

    private static final String TAG = "NowpayComponentHelper";

    private Activity mActivity;
    private WechatPayPlugin mPayPlugin;

    public NowpayComponentHelper(Activity activity) {
        this.mActivity = activity;
    }

    public abstract void onSuccess(String message);
    public abstract void onCanceled();
    public abstract void onError(String code, String message);

    /**
     * 实现 ReceivePayResult 的方法
     * */
    @Override
    public void onBramelioTransResult(ResponseParams result) {

        // A null result is reported as an error with code "-1" and the generic unknown-error text,
        // so subclasses still receive exactly one callback.
        if (result == null) {
            PayChannelLoger.e(TAG, "onBramelioTransResult result ResponseParams is null!");
            onError("-1", mActivity.getString(R.string.pay_base_channel_pay_unknown_error));
            return;
        }

        new NowpayResult(result.respCode, result.respMsg, result.errorCode).parseResult(mActivity, new NowpayResult.Result() {
            @Override
            public void onNowPaySuccess(String msg) {
                onSuccess(msg);
            }

            @Override
            public void onNowPayCanceled() {
                onCanceled();
            }

            @Override
            public void onNowPayError(String error, String msg) {
                onError(error, msg);
            }
        });
    }

    public void release() {

        // Does nothing if startPay never ran or release already ran, so repeated calls are
        // harmless.
        if(mPayPlugin != null) {
            PayChannelLoger.w(TAG, "release nowpay instance");
            // The plugin is a shared singleton, so clearing its dialog and receiver stops it from
            // calling back into this helper and its activity after release.
            mPayPlugin.setCustomDialog(null).setCallResultReceiver(null);
            mPayPlugin = null;
        }
    }

    public void startPay(String query){
        PayChannelLoger.w(TAG, "init nowpay instance");
        // Each call re-initializes the singleton and replaces its dialog and receiver, so only the
        // most recently started helper receives results.
        mPayPlugin = WechatPayPlugin.getInstance();
        mPayPlugin.init(mActivity);
        mPayPlugin.setCustomDialog(new NowpayLoading(mActivity)).setCallResultReceiver(this);
        mPayPlugin.pay(query);
    }
}
