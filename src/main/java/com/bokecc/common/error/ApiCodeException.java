/*
 * Exception for API failures that carries an int error code; the constants name timeout, expired
 * authorization and other server failure, but the constructor accepts any int.
 */
package com.bokecc.common.error;

/**
 * api 异常类
 */
public class ApiCodeException extends BaseApiException {
    //超时异常
    public static final int CODE_TIMEOUT = 0x01;
    //授权过期
    public static final int CODE_AUTH = 0x02;
    //其他服务异常
    public static final int CODE_SERVER = 0x03;

    private static final long serialVersionUID = 1L;
    private int errorCode;

    public int getErrorCode() {
        return errorCode;
    }

    public ApiCodeException(int errorCode) {
        this.errorCode = errorCode;
    }
}
