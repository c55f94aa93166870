package com.meizu.mstore.sdk.payandsign.impl;

import com.meizu.mstore.sdk.payandsign.ICancelSignResultListener;

import j.h_2;
import j.p_2;
import j.w.b.a;
import j.w.c.j_2;

/**
 * Posted through MainThreadRunner by cancelSign when offline. Reports -100 with the same message
 * payAndSign uses.
 */
@h_2
public final class CancelSignNoNetworkCallback extends j_2 implements a<p_2> {

    public final ICancelSignResultListener listener;

    public CancelSignNoNetworkCallback(ICancelSignResultListener listener) {
        super(0);
        this.listener = listener;
    }

    public final void reportNoNetwork() {
        listener.onFailed(-100, "无法连接网络，请检查网络设置");
    }

    @Override
    public p_2 invoke() {
        reportNoNetwork();
        return p_2.a;
    }
}
