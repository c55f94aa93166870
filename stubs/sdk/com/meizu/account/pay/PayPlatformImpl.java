// Stand-in for the Meizu (Flyme) account and pay SDK PayPlatformImpl: open-platform payments (unpaid here: the system pay service cannot be reached).
package com.meizu.account.pay;

import android.app.Activity;

public class PayPlatformImpl {

    public static IPayController extPay(Activity activity, String orderInfo, String couponId, boolean showCoupon,
                                        ExtPayListener listener) {
        ExtPayController controller = new ExtPayController(activity, orderInfo, couponId, showCoupon, listener);
        controller.startPay();
        return controller;
    }

    public static IPayController pay(Activity activity, OutTradeOrderInfo order, PayListener listener) {
        if (listener != null) {
            listener.onPayResult(PayResultCode.FAILED, order, "pay service exception.");
        }
        return () -> {
        };
    }
}
