// Stand-in for the Meizu (Flyme) account and pay SDK AlipayComponentHelper: pays an order with Alipay's PayTask (which answers "cancelled" here).
package com.meizu.alipay_sdk_wrapper;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;

public class AlipayComponentHelper {

    /** true when paid, false when the user cancelled; any other outcome throws. Blocks until Alipay answers. */
    public static boolean pay(Activity activity, String orderInfo) throws AlipayPayException {
        Result result = new Result(new PayTask(activity).pay(orderInfo, true));
        if (result.isOperateSuccess()) {
            return true;
        }
        if (result.isOperateCanceled()) {
            return false;
        }
        throw new AlipayPayException(result.getErrorMsg(activity));
    }
}
