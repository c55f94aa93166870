// Stand-in for the Meizu (Flyme) account and pay SDK MzPayPlatform: Flyme payments through the system pay service (unpaid here: no such service).
package com.meizu.account.pay;

import android.app.Activity;
import android.content.Intent;

public class MzPayPlatform {
    static final String PAY_SERVICE_ACTION = "com.meizu.account.pay.SYSTEM_PAY_SERVICE";

    /** Whether the device has the system pay service (which pays with coupons); none here. */
    public static boolean isCouponPayEnable(Activity activity) {
        return activity.getPackageManager().resolveService(new Intent(PAY_SERVICE_ACTION), 0) != null;
    }

    public static IPayController flymePay(Activity activity, String orderInfo, FlymePayListener listener) {
        FlymePayController controller = new FlymePayController(activity, orderInfo, null, true, listener);
        controller.startPay();
        return controller;
    }

    public static IPayController flymePayPreSelectCoupon(Activity activity, String orderInfo, String couponId, FlymePayListener listener) {
        FlymePayController controller = new FlymePayController(activity, orderInfo, couponId, false, listener);
        controller.startPay();
        return controller;
    }
}
