// Stand-in for the Meizu (Flyme) account and pay SDK PayResultCode: turns the pay service's error codes into result codes.
package com.meizu.account.pay;

public class PayResultCode {
    /** Generic failure. */
    public static final int FAILED = 100;

    /** An error never reads as paid: 0 from an error becomes FAILED. */
    public static int fixCode(int code) {
        return code == 0 ? FAILED : code;
    }
}
