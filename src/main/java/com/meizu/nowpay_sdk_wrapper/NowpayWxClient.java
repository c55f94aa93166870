/*
 * Payment client that runs a charge through NowpayComponentHelper. invokePay submits the charge
 * info's query, and the helper's outcomes become the base client's success, cancel or error
 * notifications. release frees the helper and drops the reference, so invokePay must not be called
 * after release.
 */
package com.meizu.nowpay_sdk_wrapper;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;

import com.meizu.pay_base_channel.PayChannelLoger;
import com.meizu.pay_base_channel.ThirdPartyBaseClient;

public class NowpayWxClient extends ThirdPartyBaseClient {

    private static final String TAG = "NowpayWxClient";

    private NowpayComponentHelper mNowpayHelper;

    public NowpayWxClient(Activity activity, Handler activityHandler, IPayResultListener listener, String chargeInfo) {
        super(activity, activityHandler, listener, chargeInfo);

        mNowpayHelper = new NowpayComponentHelper(activity) {
            @Override
            public void onSuccess(String message) {
                notifySuccess();
            }
            @Override
            public void onCanceled() {
                notifyCanceled();
            }
            @Override
            public void onError(String errorCode, String message) {

                // A non-empty message is reported as an error. An empty or null message is logged
                // and then reported as a cancellation instead.
                if (!TextUtils.isEmpty(message)) {
                    PayChannelLoger.e(TAG, errorCode, message);
                    notifyError(message);
                } else {
                    PayChannelLoger.e(TAG, errorCode, message);
                    notifyCanceled();
                }
            }
        };
    }

    @Override
    public void invokePay() {
        mNowpayHelper.startPay(mChargeInfo.query);
    }

    /**
     * The helper detaches itself from the plugin singleton before the reference is dropped.
     */
    @Override
    public void release() {
        mNowpayHelper.release();
        mNowpayHelper = null;
    }
}
