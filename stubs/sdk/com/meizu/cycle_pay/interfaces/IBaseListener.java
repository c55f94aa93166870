// Stand-in for the Meizu (Flyme) account and pay SDK cycle-pay IBaseListener: a request failed.
package com.meizu.cycle_pay.interfaces;

public interface IBaseListener {
    void onFailed(int errorCode, String errorMsg);
}
