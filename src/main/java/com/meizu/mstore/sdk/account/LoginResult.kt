/*
 * Holds fixed login error codes, each paired by name with a user-facing message: -100 for a
 * missing login Intent and -101 for a failed token fetch.
 */
package com.meizu.mstore.sdk.account

import androidx.annotation.Keep

@Keep
class LoginResult private constructor() {
    @Keep
    companion object {
        const val CODE_ERROR_LOGIN_INTENT = -100

        const val MSG_ERROR_LOGIN_INTENT = "登录 Intent 为空，请联系示例公司"

        const val CODE_ERROR_LOGIN_GET_TOKEN_ERROR = -101

        const val MSG_ERROR_LOGIN_GET_TOKEN_ERROR = "获取 token 失败，请联系示例公司"
    }
}
