// Stand-in for the Meizu (Flyme) account and pay SDK FlymePayListener: the result of a Flyme order (0 = paid).
package com.meizu.account.pay;

public interface FlymePayListener {
    void onPayResult(int code, String orderInfo, String errorMessage);
}
