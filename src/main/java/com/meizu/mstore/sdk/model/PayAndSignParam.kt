/*
 * Turns one pay-and-sign order into the string map sent with a request. Factory.create flattens a
 * PayAndSignInfo into the constructor fields. toMap passes both notify URLs through
 * SecurityGuard.enc, stores the results, formats the amounts and adds a sign that buildSign
 * computes from a sorted subset of those values.
 */
package com.meizu.mstore.sdk.model

import android.content.Context
import android.text.TextUtils

import com.meizu.mstore.sdk.util.ext.BigDecimalKt
import com.meizu.mstore.sdk.payandsign.PayAndSignInfo
import com.meizu.mstore.sdk.security.SecurityGuard

import java.math.BigDecimal
import java.text.DecimalFormat

data class PayAndSignParam constructor(
    private val appId: String, // used to build signature
    private val createTime: Long,
    private val tradeNo: String,
    private val productId: String,
    private val productName: String,
    private val productBody: String,
    private val productUnit: String,
    private val buyAmount: Int,
    private val perPrice: Double,
    private val totalFee: Double,
    private val notifyUrl: String,
    private val signNotifyUrl: String,
    private val merchantName: String,
    private val merchantServiceName: String,
    private val body: String,
    private val signScene: String,
    private val cpSignNo: String,
    private val periodType: String,
    private val period: Int,
    private val totalAmount: BigDecimal,
    private val totalPayments: Int,
    private val singleAmount: BigDecimal,
    private val executeTime: String,
    private val attach: String?
) {
    /**
     * These stay empty until toMap runs, and each call overwrites them, so the map and the sign
     * carry the same encoded URLs.
     */
    private var encryptedNotifyUrl = ""
    private var encryptedSignNotifyUrl = ""
    /**
     * Returns a new map on each call with 25 fixed keys, including access_token and sign, plus
     * attach when it is set.
     */
    fun toMap(appContext: Context, token: String): Map<String, String> {
        val guard = SecurityGuard(appContext)
        // These assignments must come before buildSign runs on the "sign" entry, because buildSign
        // reads these fields; run after it, the sign would cover empty URLs.
        encryptedNotifyUrl = guard.enc(notifyUrl)
        encryptedSignNotifyUrl = guard.enc(signNotifyUrl)
        // Prices are formatted with DecimalFormat("0.00"), so 1.5 becomes "1.50" here, while
        // buildSign uses Double's own text, "1.5".
        val map = mutableMapOf(
            "package_name" to appContext.packageName,
            "cp_trade_no" to this.tradeNo,
            "create_time" to this.createTime.toString(),
            "product_id" to this.productId,
            "product_name" to this.productName,
            "product_body" to this.productBody,
            "product_unit" to this.productUnit,
            "buy_amount" to this.buyAmount.toString(),
            "product_per_price" to DecimalFormat("0.00").format(this.perPrice),
            "total_fee" to DecimalFormat("0.00").format(this.totalFee),
            "notify_url" to encryptedNotifyUrl,
            "sign_notify_url" to encryptedSignNotifyUrl,
            "merchant_name" to merchantName,
            "merchant_service_name" to merchantServiceName,
            "body" to body,
            "sign_scene" to signScene,
            "cp_sign_no" to cpSignNo,
            "period_type" to periodType,
            "period" to period.toString(),
            "total_amount" to BigDecimalKt.toPriceString(this.totalAmount),
            "total_payments" to totalPayments.toString(),
            "single_amount" to BigDecimalKt.toPriceString(this.singleAmount),
            "execute_time" to executeTime,
            "access_token" to token,
            "sign" to this.buildSign(appContext, guard)
        )
        // An absent or empty attach leaves the key out entirely, and attach is never signed.
        if (attach != null && !TextUtils.isEmpty(attach)) {
            map["attach"] = attach
        }
        return map
    }

    // Signs the sorted "key=value" pairs joined with '&'
    private fun buildSign(context: Context, guard: SecurityGuard): String {
        // Only 15 fields are signed; product name, body, unit, buy amount, the merchant fields,
        // sign scene and access_token are sent without being covered.
        val signParams = arrayListOf(
            "package_name=${context.packageName}",
            "cp_trade_no=${tradeNo}",
            "create_time=${createTime}",
            "product_id=${productId}",
            "product_per_price=$perPrice",
            "total_fee=$totalFee",
            "notify_url=$encryptedNotifyUrl",
            "sign_notify_url=$encryptedSignNotifyUrl",
            "cp_sign_no=${cpSignNo}",
            "period_type=${periodType}",
            "period=${period}",
            "total_amount=${BigDecimalKt.toPriceString(totalAmount)}",
            "total_payments=${totalPayments}",
            "single_amount=${BigDecimalKt.toPriceString(singleAmount)}",
            "execute_time=${executeTime}"
        )
        // The sort runs on whole "key=value" strings, so cp_sign_no comes before cp_trade_no and
        // total_amount before total_fee; the joined text and appId produce the sign.
        val signParamsString = signParams.sorted().joinToString("&")
        return guard.getBoardingPass(appId, signParamsString)
    }

    companion object Factory {
        fun create(appId: String, payAndSignInfo: PayAndSignInfo) = PayAndSignParam(
            appId,
            payAndSignInfo.orderInfo.createTime,
            payAndSignInfo.orderInfo.tradeNo,
            payAndSignInfo.productInfo.productId,
            payAndSignInfo.productInfo.productName,
            payAndSignInfo.productInfo.productBody,
            payAndSignInfo.productInfo.productUnit,
            payAndSignInfo.productInfo.buyAmount,
            payAndSignInfo.productInfo.productPerPrice.toDouble(),
            payAndSignInfo.productInfo.totalFee.toDouble(),
            payAndSignInfo.notifyUrlInfo.payNotifyUrl,
            payAndSignInfo.notifyUrlInfo.signNotifyUrl,
            payAndSignInfo.cyclePayInfo.merchantName,
            payAndSignInfo.cyclePayInfo.merchantServiceName,
            payAndSignInfo.cyclePayInfo.body,
            payAndSignInfo.cyclePayInfo.signScene.scene,
            payAndSignInfo.cyclePayInfo.cpSignNo,
            payAndSignInfo.cyclePayInfo.periodType.type,
            payAndSignInfo.cyclePayInfo.period,
            payAndSignInfo.cyclePayInfo.totalAmount,
            payAndSignInfo.cyclePayInfo.totalPayments,
            payAndSignInfo.cyclePayInfo.singleAmount,
            payAndSignInfo.cyclePayInfo.executeTime,
            payAndSignInfo.attach
        )
    }
}
