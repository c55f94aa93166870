/*
 * Starts a Flyme order payment through the system pay service and forwards the outcome to a
 * FlymePayListener. onStartRequest sends the action "flyme_pay_new" with the calling package, the
 * order info under "flyme_order_info", and the coupon settings to service.pay. Results come back
 * through the service callbacks as onPayResult codes: 0 for success, 100 for a service exception,
 * and PayResultCode.fixCode of the service code for errors. releaseInfo drops the listener,
 * leaving later callbacks to log only.
 */
package com.meizu.account.pay;

import android.app.Activity;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.meizu.account.pay.service.IMzSystemPayResponse;
import com.meizu.account.pay.service.IMzSystemPayService;

public class FlymePayController extends BaseController {

    private static final String TAG= "FlymePayController";

    private String mOrderInfo;

    private FlymePayListener mListener;

    private String mSelectedCoupon;
    private boolean mShouldShowCoupon;

    /**
     * An empty order string or a missing listener is rejected with IllegalArgumentException; the
     * coupon string is not checked.
     */
    public FlymePayController(Activity activity,String orderInfo, String selectedCoupon, boolean shouldShowCoupon, FlymePayListener payListener) {
        super(activity);
        mOrderInfo=orderInfo;
        mListener= payListener;
        mSelectedCoupon=selectedCoupon;
        mShouldShowCoupon=shouldShowCoupon;
        if (TextUtils.isEmpty(mOrderInfo) || mListener==null) {
            throw new IllegalArgumentException("Params cant be null!");
        }
    }

    /**
     * The listener receives the fixCode-translated code together with the service's own message.
     */
    @Override
    public void onServiceError(int errcode, String errmsg) {
        Log.e(TAG, "service error : " + errmsg + " , "
                + errcode);
        if (mListener!=null){
            mListener.onPayResult(PayResultCode.fixCode(errcode),mOrderInfo,errmsg);
        }else {
            Log.e(TAG, "onServiceError while no listener!");
        }
    }

    /**
     * The code is fixed at 100 no matter what failed.
     */
    @Override
    public void onServiceException() {
        Log.e(TAG, "service exception.");
        if (mListener!=null){
            mListener.onPayResult(100,mOrderInfo,"pay service exception.");
        }else {
            Log.e(TAG, "onServiceException while no listener!");
        }
    }

    /**
     * Any data the service returns is discarded; the listener gets code 0 and a null message.
     */
    @Override
    public void onServiceResult(Bundle data) {
        Log.e(TAG, "service pay success !");
        if (mListener!=null){
            mListener.onPayResult(0,mOrderInfo,null);
        }else {
            Log.e(TAG, "onServiceResult while no listener!");
        }
    }

    @Override
    public void onStartRequest(IMzSystemPayService service, IMzSystemPayResponse response) throws RemoteException {
        // Returning early skips service.pay, so the listener is never told about this request.
        if (mActivity==null){
            Log.e(TAG,"invoke onStartRequest with null activity");
            return;
        }
        String packageName = mActivity.getPackageName();

        Bundle b = new Bundle();
        b.putString("action", "flyme_pay_new");
        b.putString("package", packageName);
        b.putString("flyme_order_info", mOrderInfo);
        b.putString("selected_coupon", mSelectedCoupon);
        b.putBoolean("show_coupon", mShouldShowCoupon);

        service.pay(b, response);
    }

    /**
     * After this call, results that are still pending only reach the log.
     */
    @Override
    public void releaseInfo() {
        super.releaseInfo();
        mListener=null;
    }
}
