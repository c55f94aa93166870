/*
 * Callback contract for a cancel-sign request: either one success notice, or a failure with a
 * numeric code and a non-null message.
 */
package com.meizu.mstore.sdk.payandsign;

import androidx.annotation.Keep;

import org.jetbrains.annotations.NotNull;

@Keep
public interface ICancelSignResultListener {
    void onCancelSignSuccess();

    void onFailed(int errorCode, @NotNull String errorInfo);
}
