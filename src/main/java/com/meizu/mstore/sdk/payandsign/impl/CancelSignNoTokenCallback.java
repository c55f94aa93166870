package com.meizu.mstore.sdk.payandsign.impl;

import com.meizu.mstore.sdk.payandsign.ICancelSignResultListener;

import j.h_2;
import j.p_2;
import j.w.b.a;
import j.w.c.j_2;

/**
 * Posted by cancelSign when the token is empty. Reports -101, the same code payAndSign returns
 * synchronously.
 */
@h_2
public final class CancelSignNoTokenCallback extends j_2 implements a<p_2> {

    public final ICancelSignResultListener listener;

    public CancelSignNoTokenCallback(ICancelSignResultListener listener) {
        super(0);
        this.listener = listener;
    }

    public final void reportNoToken() {
        listener.onFailed(-101, "没有有效的 token");
    }

    @Override
    public p_2 invoke() {
        reportNoToken();
        return p_2.a;
    }
}
