/*
 * Requests an external-order payment from the system pay service and reports the outcome to an
 * ExtPayListener. onStartRequest packs the calling package, the action "ext_pay", the order info
 * and the coupon choice into a Bundle for service.pay. The service callbacks then map to
 * onPayResult: 0 on success, 100 on a service exception, and a PayResultCode.fixCode translation
 * of any error code. After releaseInfo drops the listener, these callbacks only log.
 */
package com.meizu.account.pay;

import android.app.Activity;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.meizu.account.pay.service.IMzSystemPayResponse;
import com.meizu.account.pay.service.IMzSystemPayService;

public class ExtPayController extends BaseController {

    private static final String TAG = "ExtPayController";

    private String mOrderInfo;

    private String mSelectedCoupon;

    private boolean mShouldShowCoupon;

    private ExtPayListener mListener;

    /**
     * Throws when orderInfo is null or empty or the listener is null. selectedCoupon may be null
     * and is passed through as is.
     */
    public ExtPayController(Activity activity, String orderInfo, String selectedCoupon, boolean shouldShowCoupon, ExtPayListener payListener) {
        super(activity);
        mOrderInfo = orderInfo;
        mSelectedCoupon = selectedCoupon;
        mShouldShowCoupon = shouldShowCoupon;
        mListener = payListener;
        if (TextUtils.isEmpty(mOrderInfo) || mListener == null) {
            throw new IllegalArgumentException("Params cant be null!");
        }
    }

    /**
     * The raw service code goes through PayResultCode.fixCode, so the listener sees the translated
     * value, not the one the service sent.
     */
    @Override
    public void onServiceError(int errcode, String errmsg) {
        Log.e(TAG, "service error : " + errmsg + " , " + errcode);
        if (mListener != null) {
            mListener.onPayResult(PayResultCode.fixCode(errcode), mOrderInfo, errmsg);
        } else {
            Log.e(TAG, "onServiceError while no listener!");
        }
    }

    /**
     * Every service exception reports the fixed code 100 with a fixed message.
     */
    @Override
    public void onServiceException() {
        Log.e(TAG, "service exception.");
        if (mListener != null) {
            mListener.onPayResult(100, mOrderInfo, "pay service exception.");
        } else {
            Log.e(TAG, "onServiceException while no listener!");
        }
    }

    /**
     * The returned data bundle is ignored; success is reported as code 0 with a null message.
     */
    @Override
    public void onServiceResult(Bundle data) {
        Log.e(TAG, "service pay success !");
        if (mListener != null) {
            mListener.onPayResult(0, mOrderInfo, null);
        } else {
            Log.e(TAG, "onServiceResult while no listener!");
        }
    }

    @Override
    public void onStartRequest(IMzSystemPayService service, IMzSystemPayResponse response) throws RemoteException {
        // Without an activity, pay is never called, so this request produces no result callback at
        // all.
        if (mActivity == null) {
            Log.e(TAG, "invoke onStartRequest with null activity");
            return;
        }
        String packageName = mActivity.getPackageName();

        Bundle b = new Bundle();
        b.putString("package", packageName);
        b.putString("action", "ext_pay");
        b.putString("ext_order_info", mOrderInfo);
        b.putString("selected_coupon", mSelectedCoupon);
        b.putBoolean("show_coupon", mShouldShowCoupon);

        service.pay(b, response);
    }

    /**
     * Clearing the listener here is why every result callback checks it for null.
     */
    @Override
    public void releaseInfo() {
        super.releaseInfo();
        mListener = null;
    }
}
