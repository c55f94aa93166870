// Stand-in for the Meizu (Flyme) account and pay SDK cycle-pay IBoolListener: the yes/no outcome of a request (such as cancelling an agreement).
package com.meizu.cycle_pay.interfaces;

public interface IBoolListener extends IBaseListener {
    void onBeforeReq();

    void onSuccess(boolean isSuccess);
}
