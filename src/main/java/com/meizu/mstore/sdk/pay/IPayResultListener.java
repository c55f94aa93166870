/*
 * Callback pair a caller implements to learn payment success or failure.
 */
package com.meizu.mstore.sdk.pay;

import androidx.annotation.Keep;

import org.jetbrains.annotations.NotNull;

@Keep
public interface IPayResultListener {

    void onSuccess();

    void onFailed(int errorCode, @NotNull String message);
}
