// Stand-in for the Meizu (Flyme) account and pay SDK ExtPayListener: the result of an order paid through the system pay service (0 = paid).
package com.meizu.account.pay;

public interface ExtPayListener {
    void onPayResult(int code, String orderInfo, String errorMessage);
}
