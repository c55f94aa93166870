/*
 * Holds only the codes and messages used to report a failed payment; the private constructor keeps
 * it from being created outside the class.
 */
package com.meizu.mstore.sdk.pay

import androidx.annotation.Keep

@Keep
class PayResult private constructor() {

    @Keep
    companion object {
        /**
         * Error codes run from -1 to -10, and each is paired with the MSG_ constant of the same
         * suffix below.
         */
        const val CODE_ERROR_NETWORK_DISCONNECTED = -1
        const val CODE_ERROR_USER_CANCEL = -2
        const val CODE_ERROR_PREPAY_ORDER_ERROR = -3
        const val CODE_ERROR_CHECK_SIGN_FAILED = -4
        const val CODE_ERROR_READ_PHONE_STATE_NO_PERMISSION = -5
        const val CODE_ERROR_UNDEFINED = -6
        const val CODE_ERROR_EMPTY_TOKEN = -7
        const val CODE_ERROR_GET_COUPON_ERROR = -8
        const val CODE_ERROR_PARSE_PAY_RESULT_ERROR = -9
        const val CODE_ERROR_INVOKE_PAY_ERROR = -10

        /**
         * User-facing Chinese messages, one per code above; MSG_ERROR_USER_CANCEL, for example,
         * goes with code -2.
         */
        const val MSG_ERROR_NETWORK_DISCONNECTED = "无法连接网络，请检查网络设置"
        const val MSG_ERROR_USER_CANCEL = "用户取消支付"
        const val MSG_ERROR_PREPAY_ORDER_ERROR = "获取预支付订单失败"
        const val MSG_ERROR_CHECK_SIGN_FAILED = "支付SDK检查订单签名失败"
        const val MSG_ERROR_READ_PHONE_STATE_NO_PERMISSION = "无法读取手机状态信息"
        const val MSG_ERROR_UNDEFINED = "未知错误"
        const val MSG_ERROR_EMPTY_TOKEN = "没有有效的 token"
        const val MSG_ERROR_GET_COUPON_ERROR = "获取优惠券信息失败"
        const val MSG_ERROR_PARSE_PAY_RESULT_ERROR = "无法解析支付结果"
        const val MSG_ERROR_INVOKE_PAY_ERROR = "支付网络请求出现了失败"

    }
}
