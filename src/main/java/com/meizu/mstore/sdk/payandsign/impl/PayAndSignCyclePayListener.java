package com.meizu.mstore.sdk.payandsign.impl;

import com.meizu.cycle_pay.interfaces.IListener;
import com.meizu.mstore.sdk.payandsign.IPayAndSignResultListener;
import com.meizu.mstore.sdk.util.Logger;
import com.meizu.mstore.sdk.util.ext.MainThreadRunner;

import j.h_2;
import j.p_2;
import j.w.b.a;
import j.w.c.j_2;

import org.jetbrains.annotations.Nullable;

/**
 * Passes CyclePay pay-and-sign results to IPayAndSignResultListener.
 */
public final class PayAndSignCyclePayListener implements IListener {

    public final IPayAndSignResultListener listener;

    public PayAndSignCyclePayListener(IPayAndSignResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBeforeReq() {

    }

    @Override
    public void onAlipaySuccess(boolean isSuccess) {
        Logger.INSTANCE.error("invokePayAndSign, onAlipaySuccess, isSuccess = " + isSuccess);
        if (isSuccess) {
            @h_2
            final class PaySuccessCallback extends j_2 implements a<p_2> {
                PaySuccessCallback() {
                    super(0);
                }
                public final void notifyPaySuccess() {
                    listener.onPaySuccess();
                }
                @Override
                public p_2 invoke() {
                    notifyPaySuccess();
                    return p_2.a;
                }
            }
            MainThreadRunner.runOnMainThread(new PaySuccessCallback());
        } else {
            @h_2
            final class PayFailedCallback extends j_2 implements a<p_2> {
                PayFailedCallback() {
                    super(0);
                }
                public final void notifyPayFailed() {
                    listener.onFailed(-103, "payAndSign 返回了成功，但指示结果仍然失败，" +
                            "有可能是用户取消");
                }
                @Override
                public p_2 invoke() {
                    notifyPayFailed();
                    return p_2.a;
                }
            }
            MainThreadRunner.runOnMainThread(new PayFailedCallback());
        }
    }

    @Override
    public void onFailed(int errorCode, @Nullable String errorMsg) {
        final String msg = errorMsg != null ? errorMsg : "";
        Logger.INSTANCE.error("invokePayAndSign, onFailed, errorCode = " + errorCode + ", errorMsg = " + errorMsg);
        listener.onFailed(errorCode, msg);
    }

}
