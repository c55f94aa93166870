/*
 * Holds a Gson-decoded response (code, message, optional value, redirect) and counts it as a
 * success only when code is exactly 200.
 */
package com.meizu.mstore.sdk.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ResultModel<T>(
    @SerializedName("code")
    val code: Int,
    @SerializedName("message")
    val message: String,
    @SerializedName("value")
    val value: T?,
    @SerializedName("redirect")
    val redirect: String = ""
) {
    val isSuccess: Boolean
        get() {
            return code == 200
        }
}
