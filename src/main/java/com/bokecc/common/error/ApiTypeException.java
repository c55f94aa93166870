/*
 * Exception for API failures that carries an int error type. The constants name network, server,
 * parse, timeout, other and expired-authorization errors, but either constructor accepts any int.
 * The two-argument constructor also passes a message up to BaseApiException.
 */
package com.bokecc.common.error;

/**
 * api 异常
 */
public class ApiTypeException extends BaseApiException {
    //网络错误
    public static final int TYPE_NETWORK = 0x001;
    //服务异常
    public static final int TYPE_SERVER = 0x002;
    //解析异常
    public static final int TYPE_PARSE = 0x003;
    //超时异常
    public static final int TYPE_TIMEOUT = 0x004;
    //其他错误
    public static final int TYPE_OTHER = 0x005;
    //授权过期
    public static final int TYPE_AUTH = 0x006;

    private static final long serialVersionUID = 1L;
    private int errorCode;

    public int getErrorCode() {
        return errorCode;
    }

    public ApiTypeException(int errorCode) {
        this.errorCode = errorCode;
    }

    public ApiTypeException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }
}
