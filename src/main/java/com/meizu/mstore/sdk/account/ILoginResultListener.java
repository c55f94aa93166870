/*
 * Callback through which a login attempt reports success, or an error code with an optional
 * message.
 */
package com.meizu.mstore.sdk.account;

import androidx.annotation.Keep;

import org.jetbrains.annotations.Nullable;

/**
 * Description  : 登录结果监听器.
 */
@Keep
public interface ILoginResultListener {
    
    void onLoginSuccess();
    
    void onError(int code, @Nullable String error);
}
