/*
 * Deferred task that reports the no-network failure, code -100, to a cancel-sign listener.
 * PayAndSignClient.cancelSign hands it to MainThreadRunner.runOnMainThread instead of calling the
 * listener directly.
 */
package com.meizu.mstore.sdk.payandsign.impl;

import com.meizu.mstore.sdk.payandsign.ICancelSignResultListener;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

@Metadata
public final class CancelSignNoNetworkCallback extends Lambda<Unit> implements Function0<Unit> {

    public final ICancelSignResultListener listener;

    public CancelSignNoNetworkCallback(ICancelSignResultListener listener) {
        // Zero is the Kotlin lambda arity, matching Function0.
        super(0);
        this.listener = listener;
    }

    public final void reportNoNetwork() {
        listener.onFailed(-100, "无法连接网络，请检查网络设置");
    }

    @Override
    public Unit invoke() {
        reportNoNetwork();
        return Unit.INSTANCE;
    }
}
