/*
 * Turns a PayInfo plus an app id into the string map sent to place an order. fromPayInfo copies
 * the payment fields. buildParams then runs notifyUrl through SecurityGuard.enc, formats the
 * prices, and adds a sign that createSign builds from six fields. createSign reads the
 * encryptedNotifyUrl field that buildParams sets, so it only gives a correct result when called
 * from there after that assignment.
 */
package com.meizu.mstore.sdk.model

import android.content.Context
import com.meizu.mstore.sdk.pay.PayInfo
import com.meizu.mstore.sdk.security.SecurityGuard
import java.text.DecimalFormat

internal class PlaceOrderParam(
    private val appId: String,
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
    private val attach: String?
) {
    /**
     * Empty until buildParams runs; it keeps the SecurityGuard.enc form of notifyUrl so the
     * notify_url entry and the signed string carry the same value.
     */
    private var encryptedNotifyUrl: String = ""

    companion object {
        /**
         * appId comes in separately because PayInfo has no such field; attach is copied as is, so
         * an empty string stays empty.
         */
        fun fromPayInfo(appId: String, payInfo: PayInfo): PlaceOrderParam {
            return PlaceOrderParam(
                appId,
                payInfo.createTime,
                payInfo.tradeNo,
                payInfo.productId,
                payInfo.productName,
                payInfo.productBody,
                payInfo.productUnit,
                payInfo.buyAmount,
                payInfo.perPrice,
                payInfo.totalFee,
                payInfo.notifyUrl,
                payInfo.attach
            )
        }
    }

    fun buildParams(appContext: Context, token: String): MutableMap<String, String> {
        val sg = SecurityGuard(appContext)
        // Assigned before the map is built because createSign, called inside it, reads this field;
        // otherwise the signature would cover an empty notify_url.
        encryptedNotifyUrl = sg.enc(notifyUrl)
        // Prices go out through DecimalFormat("0.00"), so 12.5 becomes "12.50" and 3 becomes
        // "3.00"; the decimal mark follows the default locale.
        val map = mutableMapOf<String, String>(
            "package_name" to appContext.packageName,
            "create_time" to createTime.toString(),
            "cp_trade_no" to tradeNo,
            "product_id" to productId,
            "product_name" to productName,
            "product_body" to productBody,
            "product_unit" to productUnit,
            "buy_amount" to buyAmount.toString(),
            "product_per_price" to DecimalFormat("0.00").format(perPrice),
            "total_fee" to DecimalFormat("0.00").format(totalFee),
            "access_token" to token,
            "notify_url" to encryptedNotifyUrl,
            "sign" to createSign(appContext, sg)
        )
        // attach is left out of the map entirely when it is null or empty.
        if (!attach.isNullOrEmpty()) {
            map["attach"] = attach
        }
        return map
    }

    private fun createSign(context: Context, sg: SecurityGuard): String {
        // Only these six fields are signed; total_fee here uses Double.toString, so 12.5 gives
        // "total_fee=12.5" while the map entry carries "12.50".
        val params = arrayListOf<String>().apply {
            add("package_name=${context.packageName}")
            add("cp_trade_no=$tradeNo")
            add("create_time=$createTime")
            add("product_id=$productId")
            add("total_fee=$totalFee")
            add("notify_url=$encryptedNotifyUrl")
        }
        // Sorting whole "key=value" strings orders them by key: cp_trade_no, create_time,
        // notify_url, package_name, product_id, total_fee.
        params.sort()
        // Joins the sorted pairs with '&' and no leading or trailing separator, e.g.
        // "cp_trade_no=T1&create_time=100&...&total_fee=12.5".
        val sb = StringBuilder()
        var first = true
        params.forEach {
            if (first) {
                first = false
            } else {
                sb.append('&')
            }
            sb.append(it)
        }
        val signatureString = sb.toString()
        return sg.getBoardingPass(appId, signatureString)
    }


    override fun equals(other: Any?): Boolean {

        if (this === other) return true

        if (other !is PlaceOrderParam) return false

        if (appId != other.appId) return false
        if (createTime != other.createTime) return false
        if (tradeNo != other.tradeNo) return false
        if (productId != other.productId) return false
        if (productName != other.productName) return false
        if (productBody != other.productBody) return false
        if (productUnit != other.productUnit) return false
        if (buyAmount != other.buyAmount) return false
        // compareTo treats NaN as equal to itself and 0.0 as different from -0.0, which matches
        // the Double.hashCode used below.
        if (perPrice.compareTo(other.perPrice) != 0) return false
        if (totalFee.compareTo(other.totalFee) != 0) return false
        if (notifyUrl != other.notifyUrl) return false
        if (attach != other.attach) return false

        return true
    }

    override fun hashCode(): Int {
        var result = appId.hashCode()
        result = 31 * result + createTime.hashCode()
        result = 31 * result + tradeNo.hashCode()
        result = 31 * result + productId.hashCode()
        result = 31 * result + productName.hashCode()
        result = 31 * result + productBody.hashCode()
        result = 31 * result + productUnit.hashCode()
        result = 31 * result + buyAmount
        result = 31 * result + perPrice.hashCode()
        result = 31 * result + totalFee.hashCode()
        result = 31 * result + notifyUrl.hashCode()
        result = 31 * result + (attach?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PlaceOrderParam(appId=$appId, createTime=$createTime, tradeNo=$tradeNo, productId=$productId, productName=$productName, productBody=$productBody, productUnit=$productUnit, buyAmount=$buyAmount, perPrice=$perPrice, totalFee=$totalFee, notifyUrl=$notifyUrl, attach=$attach)"
    }


}
