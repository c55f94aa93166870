// Stand-in for the Meizu (Flyme) account and pay SDK PayListener: the result of an open-platform order (0 = paid).
package com.meizu.account.pay;

public interface PayListener {
    void onPayResult(int code, OutTradeOrderInfo order, String errorMessage);
}
