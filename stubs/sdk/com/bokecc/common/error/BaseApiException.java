// Stand-in for the CC live SDK (com.bokecc) BaseApiException: the base of the SDK's API errors.
package com.bokecc.common.error;

public class BaseApiException extends Exception {
    private static final long serialVersionUID = 1L;

    public BaseApiException() {
    }

    public BaseApiException(String message) {
        super(message);
    }
}
