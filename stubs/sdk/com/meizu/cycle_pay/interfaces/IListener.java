// Stand-in for the Meizu (Flyme) account and pay SDK cycle-pay IListener: the outcome of paying and signing a deduction agreement.
package com.meizu.cycle_pay.interfaces;

public interface IListener extends IBaseListener {
    void onBeforeReq();

    void onAlipaySuccess(boolean isSuccess);
}
