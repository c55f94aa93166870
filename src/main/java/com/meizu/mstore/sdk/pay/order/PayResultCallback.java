/*
 * Maps extOpenPay result codes onto IPayResultListener. Code 0 becomes onSuccess, 2 becomes
 * onFailed(-2) with a fixed cancel message, and every other code becomes onFailed(-6) carrying the
 * raw code and message.
 */
package com.meizu.mstore.sdk.pay.order;

import com.meizu.account.pay.ExtPayListener;
import com.meizu.mstore.sdk.pay.IPayResultListener;

public final class PayResultCallback implements ExtPayListener {
    public final IPayResultListener listener;

    @Override
    public final void onPayResult(int code, String data, String message) {
        // The data argument is never read, and a null listener turns every case into a no-op.
        switch(code) {
            case 0:
                if (listener != null) {
                    listener.onSuccess();
                }
                break;
            case 2:
                if (listener != null) {
                    listener.onFailed(-2, "用户取消支付");
                }
                break;
            default:
                if (listener != null) {
                    listener.onFailed(-6, "extOpenPay.onPayResult error, code = [" + code + "], message = [" + message + "]");
                }
        }

    }

    public PayResultCallback(IPayResultListener listener) {
        this.listener = listener;
    }
}
