// Stand-in for the Meizu (Flyme) account and pay SDK IPayController: a running payment that can be let go.
package com.meizu.account.pay;

public interface IPayController {
    void releasePay();
}
