/*
 * Adapts CyclePay's IListener callbacks to an IPayAndSignResultListener. A true result posts
 * onPaySuccess through MainThreadRunner, and a false result posts a failure with code -103.
 * onFailed forwards CyclePay's code and message directly, without posting, and turns a null
 * message into an empty string. onBeforeReq does nothing, so the listener hears only the final
 * outcome.
 */
package com.meizu.mstore.sdk.payandsign.impl;

import com.meizu.cycle_pay.interfaces.IListener;
import com.meizu.mstore.sdk.payandsign.IPayAndSignResultListener;
import com.meizu.mstore.sdk.util.Logger;
import com.meizu.mstore.sdk.util.ext.MainThreadRunner;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.Nullable;

public final class PayAndSignCyclePayListener implements IListener {

    /**
     * The caller's listener, which PayAndSignClient passes in for each launched payment.
     */
    public final IPayAndSignResultListener listener;

    public PayAndSignCyclePayListener(IPayAndSignResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBeforeReq() {

    }

    @Override
    public void onAlipaySuccess(boolean isSuccess) {
        // Every result is logged, true or false, before the listener is notified.
        Logger.INSTANCE.error("invokePayAndSign, onAlipaySuccess, isSuccess = " + isSuccess);
        if (isSuccess) {
            @Metadata
            final class PaySuccessCallback extends Lambda<Unit> implements Function0<Unit> {
                PaySuccessCallback() {
                    super(0);
                }
                public final void notifyPaySuccess() {
                    listener.onPaySuccess();
                }
                @Override
                public Unit invoke() {
                    notifyPaySuccess();
                    return Unit.INSTANCE;
                }
            }
            MainThreadRunner.runOnMainThread(new PaySuccessCallback());
        } else {
            @Metadata
            final class PayFailedCallback extends Lambda<Unit> implements Function0<Unit> {
                PayFailedCallback() {
                    super(0);
                }
                public final void notifyPayFailed() {
                    listener.onFailed(-103, "payAndSign 返回了成功，但指示结果仍然失败，" +
                            "有可能是用户取消");
                }
                @Override
                public Unit invoke() {
                    notifyPayFailed();
                    return Unit.INSTANCE;
                }
            }
            MainThreadRunner.runOnMainThread(new PayFailedCallback());
        }
    }

    @Override
    public void onFailed(int errorCode, @Nullable String errorMsg) {
        // errorInfo on the listener is @NotNull, so a null message from CyclePay becomes an empty
        // string while the code passes through unchanged.
        final String msg = errorMsg != null ? errorMsg : "";
        Logger.INSTANCE.error("invokePayAndSign, onFailed, errorCode = " + errorCode + ", errorMsg = " + errorMsg);
        listener.onFailed(errorCode, msg);
    }

}
