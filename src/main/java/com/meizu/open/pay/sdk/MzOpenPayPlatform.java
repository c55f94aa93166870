/*
 * Static payment entry points. Each one logs a fixed SDK version and starts a payment only when
 * PageConstants reports H5 page debug mode off and MzPayPlatform.isCouponPayEnable returns true.
 * In every other case it returns an EmptyController, whose releasePay does nothing, so callers get
 * a controller they can release even when no payment began. The two deprecated methods route
 * through PayPlatformImpl.pay, the ext methods through PayPlatformImpl.extPay, and the flyme
 * methods through MzPayPlatform.
 */
package com.meizu.open.pay.sdk;

import android.app.Activity;
import android.util.Log;

import androidx.annotation.Nullable;

import com.meizu.account.pay.ExtPayListener;
import com.meizu.account.pay.FlymePayListener;
import com.meizu.account.pay.IPayController;
import com.meizu.account.pay.MzPayPlatform;
import com.meizu.account.pay.OutTradeOrderInfo;
import com.meizu.account.pay.PayListener;
import com.meizu.account.pay.PayPlatformImpl;
import com.meizu.open.pay.sdk.hybrid_left.PageConstants;

/**
 * 支付入口
 */
public class MzOpenPayPlatform {
    private static final String TAG = "MzOpenPayPlatform";

    /**
     * The private constructor means only this class's entry points create instances.
     */
    public static class EmptyController implements IPayController {
        private EmptyController() {
        }

        @Override
        public void releasePay() {
        }
    }

    /**
     * Same body as openPlatformPay. The accessToken is not forwarded; only the activity, order and
     * listener reach PayPlatformImpl.pay.
     */
    @Deprecated
    public static IPayController openPay(Activity activity,
        final OutTradeOrderInfo order, String accessToken,
        PayListener listener) {
        logPaySdkVersion();
        // H5 页面调试模式下不发起支付
        if (!PageConstants.isH5PageDebug(activity)) {
            boolean isRDebug =  MzPayPlatform.isCouponPayEnable(activity);
                if (isRDebug) {
                    return PayPlatformImpl.pay(activity, order, listener);
                }
        }
        return new EmptyController();
    }

    public static IPayController extOpenPay(Activity activity, String orderInfo, String checkoutType, @Nullable ExtPayListener extOpenPayListener) {
        logPaySdkVersion();
        // H5 页面调试模式下不发起支付
        if (!PageConstants.isH5PageDebug(activity)) {
            boolean isRDebug = MzPayPlatform.isCouponPayEnable(activity);
            if (isRDebug) {
                // Passes no coupon id and true for the boolean flag, unlike extPayPreSelectCoupon,
                // which passes the coupon id and false.
                return PayPlatformImpl.extPay(activity, orderInfo, null, true, extOpenPayListener);
            }
        }
        return new EmptyController();
    }

    public static IPayController extPayPreSelectCoupon(Activity activity, String orderInfo, String couponId, String checkoutType, @Nullable ExtPayListener extOpenPayListener) {
        logPaySdkVersion();
        // H5 页面调试模式下不发起支付
        if (!PageConstants.isH5PageDebug(activity)) {
            boolean isRDebug = MzPayPlatform.isCouponPayEnable(activity);
            if (isRDebug) {
                // Forwards the caller's couponId with false as the flag. The checkoutType is not
                // passed on.
                return PayPlatformImpl.extPay(activity, orderInfo, couponId, false, extOpenPayListener);
            }
        }
        return new EmptyController();
    }


    public static IPayController flymePay(Activity activity, String orderInfo, String checkoutType, @Nullable FlymePayListener flymePayListener) {
        logPaySdkVersion();
        if (!PageConstants.isH5PageDebug(activity)) {
            boolean isRDebug = MzPayPlatform.isCouponPayEnable(activity);
            if (isRDebug) {
                // The flyme variants delegate to MzPayPlatform rather than PayPlatformImpl, with
                // the same debug and isRDebug gate.
                return MzPayPlatform.flymePay(activity, orderInfo, flymePayListener);
            }
        }
        return new EmptyController();
    }

    public static IPayController flymePayPreSelectCoupon(Activity activity, String orderInfo, String couponId, String checkoutType, @Nullable FlymePayListener flymePayListener) {
        logPaySdkVersion();
        if (!PageConstants.isH5PageDebug(activity)) {
            boolean isRDebug = MzPayPlatform.isCouponPayEnable(activity);
            if (isRDebug) {
                // Adds the coupon id to the flyme call. The checkoutType, as in the other entry
                // points, is not forwarded.
                return MzPayPlatform.flymePayPreSelectCoupon(activity, orderInfo, couponId, flymePayListener);
            }
        }
        return new EmptyController();
    }


    /**
     * Identical gate and delegation to openPay, kept as a separate deprecated entry point.
     */
    @Deprecated
    public static IPayController openPlatformPay(Activity activity,
      final OutTradeOrderInfo order, String accessToken,
      PayListener listener) {
        logPaySdkVersion();
        // H5 页面调试模式下不发起支付
        if (!PageConstants.isH5PageDebug(activity)){
            boolean isRDebug =  MzPayPlatform.isCouponPayEnable(activity);
            if (isRDebug) {
                return PayPlatformImpl.pay(activity, order, listener);
            }
        }
        return new EmptyController();
    }

    /**
     * The logged version is a fixed string, written at the start of each entry point whether or
     * not a payment starts.
     */
    private static void logPaySdkVersion() {
        Log.i(TAG, "open pay version : " + "4.0.6");
    }
}
