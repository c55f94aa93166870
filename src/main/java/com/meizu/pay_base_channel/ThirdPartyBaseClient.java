/*
 * Base for a third-party payment client: callers start a payment with pay, subclasses perform it
 * in invokePay, and they report the outcome through notifySuccess, notifyError or notifyCanceled.
 * Each notify method posts a task to the UI handler that hands the listener the type and the
 * current charge info, and drops the result when the activity counts as destroyed. The charge info
 * is shared state, set by pay and read only when the posted task runs.
 */
package com.meizu.pay_base_channel;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

public abstract class ThirdPartyBaseClient {

    public final String mType;

    public Activity mActivity;

    public Handler mUiHandler;

    public final IPayResultListener mListener;

    public ChannelPayInfo mChargeInfo;

    public ThirdPartyBaseClient(Activity activity, Handler uiHandler, IPayResultListener listener, String type) {
        mActivity = activity;
        mListener = listener;
        mType = type;
        mUiHandler = uiHandler;
        // The fields are assigned before this check, so all four are covered, and an empty type is
        // rejected the same way as null.
        if (mActivity == null || mListener == null || TextUtils.isEmpty(mType) || mUiHandler == null) {
            throw new IllegalArgumentException("something null!");
        }
    }

    public void release() {

    }

    //低版本无法判断activity是否销毁，统一判断为true
    public boolean isActivityDestroyed() {
        // This starts as true, so below API 17, where Activity.isDestroyed does not exist, or when
        // the call throws, the activity counts as destroyed and notify results are dropped.
        boolean isDestroyed = true;
        try {
            if (Build.VERSION.SDK_INT >= 17) {
                isDestroyed = mActivity.isDestroyed();
            }
        } catch (Exception e) {
        }
        return isDestroyed;
    }

    public void notifyCanceled() {
        PayChannelLoger.trace("onCanceled");
        // The destroyed check runs inside the posted task, when the UI thread handles it, not when
        // notifyCanceled is called.
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!isActivityDestroyed()) {
                    mListener.onCanceled(mType, mChargeInfo);
                } else {
                    PayChannelLoger.e("pay canceled while activity destroyed!");
                }
            }
        });
    }

    public void notifyError(final String errorInfo) {
        PayChannelLoger.e("onError!!!");
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!isActivityDestroyed()) {
                    mListener.onError(mType, mChargeInfo, errorInfo);
                } else {
                    PayChannelLoger.e("pay error while activity destroyed:" + errorInfo);
                }
            }
        });
    }

    public void notifySuccess() {
        PayChannelLoger.trace("onSuccess");
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!isActivityDestroyed()) {
                    mListener.onSuccess(mType, mChargeInfo);
                } else {
                    PayChannelLoger.e("pay success while activity destroyed!");
                }
            }
        });
    }

    public void pay(ChannelPayInfo chargeInfo) {
        // The field is stored before the null check, so a null argument also clears the previous
        // charge info before the exception is thrown.
        mChargeInfo = chargeInfo;
        if (mChargeInfo == null) {
            throw new IllegalArgumentException("something null!");
        }
        PayChannelLoger.e("start invoke pay component");
        invokePay();
    }

    public abstract void invokePay();

    public interface IPayResultListener{
        void onCanceled(String type, ChannelPayInfo chargeInfo);
        void onError(String type, ChannelPayInfo chargeInfo, String errorMsg);
        void onSuccess(String type, ChannelPayInfo chargeInfo);
    }
}
