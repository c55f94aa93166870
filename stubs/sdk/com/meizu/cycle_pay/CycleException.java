// Stand-in for the Meizu (Flyme) account and pay SDK cycle-pay errors: an error code with its message.
package com.meizu.cycle_pay;

public class CycleException {

    public static class ExceptionWrapper extends Exception {
        private static final long serialVersionUID = 1L;
        private final int code;

        public ExceptionWrapper(int code, String message) {
            super(message);
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    /** No Flyme access token was given. */
    public static class NullTokenException extends ExceptionWrapper {
        private static final long serialVersionUID = 1L;

        public NullTokenException() {
            super(1003, "accessToken 不能为空。");
        }
    }
}
