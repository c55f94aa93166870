/*
 * Deferred task that reports the missing-token failure, code -101, to a cancel-sign listener.
 * PayAndSignClient.cancelSign posts it through MainThreadRunner.runOnMainThread when its token is
 * empty.
 */
package com.meizu.mstore.sdk.payandsign.impl;

import com.meizu.mstore.sdk.payandsign.ICancelSignResultListener;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

@Metadata
public final class CancelSignNoTokenCallback extends Lambda<Unit> implements Function0<Unit> {

    public final ICancelSignResultListener listener;

    public CancelSignNoTokenCallback(ICancelSignResultListener listener) {
        // Zero is the Kotlin lambda arity, matching Function0.
        super(0);
        this.listener = listener;
    }

    public final void reportNoToken() {
        listener.onFailed(-101, "没有有效的 token");
    }

    @Override
    public Unit invoke() {
        reportNoToken();
        return Unit.INSTANCE;
    }
}
