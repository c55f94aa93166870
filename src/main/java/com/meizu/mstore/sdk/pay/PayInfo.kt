/*
 * Holds the payment details a caller supplies and carries them across a Parcel. Callers use
 * Builder, which creates the PayInfo at once and lets setAttach change it. build then runs
 * checkValidation, which throws IllegalArgumentException on an empty tradeNo or notifyUrl or on a
 * price with more than two decimal places. writeToParcel and the Parcel constructor must keep the
 * same field order, and CREATOR links them for Android.
 */
package com.meizu.mstore.sdk.pay

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import androidx.annotation.Keep
import com.meizu.mstore.sdk.util.Logger
import java.text.DecimalFormat

@Keep
class PayInfo(
    val createTime: Long,                   // 创建时间
    val tradeNo: String,
    val productId: String,                    // 商品ID
    val productName: String,                  // 商品名
    val productBody: String,                  // 商品描述
    val productUnit: String,                  // 商品单位
    val buyAmount: Int,                       // 购买数量
    val perPrice: Double,                      // 商品单价
    val totalFee: Double,                      // 商品总价
    val notifyUrl: String,
    var attach: String = ""              // 业务自定义附加参数
) : Parcelable {

    /**
     * Reads the fields in exactly the order writeToParcel writes them; a null string comes back as
     * "", and this path skips checkValidation.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )


    @Keep
    class Builder(
        createTime: Long,
        tradeNo: String,
        productId: String,
        productName: String,
        productBody: String,
        productUnit: String,
        buyAmount: Int,
        perPrice: Double,
        totalFee: Double,
        notifyUrl: String
    ) {
        // Each Builder holds one PayInfo; build validates and returns this same instance, so a
        // later setAttach changes the object already returned.
        private val payInfo = PayInfo(
            createTime,
            tradeNo,
            productId,
            productName,
            productBody,
            productUnit,
            buyAmount,
            perPrice,
            totalFee,
            notifyUrl
        )

        // Calling build more than once re-runs the checks on the same object.
        @Keep
        fun build(): PayInfo {
            payInfo.checkValidation()
            return payInfo
        }

        @Keep
        fun setAttach(attach: String) {
            payInfo.attach = attach
        }

    }

    private fun checkValidation() {
        if (TextUtils.isEmpty(tradeNo)) {
            Logger.INSTANCE.error("tradeNo can neither be null nor empty String")

            throw  IllegalArgumentException("tradeNo can neither be null nor empty String")

        }
        if (TextUtils.isEmpty(notifyUrl)) {
            Logger.INSTANCE.error("notifyUrl can neither be null nor empty String")

            throw  IllegalArgumentException("notifyUrl can neither be null nor empty String")

        }
        // Formats with up to nine fraction digits and no grouping, then counts the digits after
        // the point: 12.345 has three and throws, 12.3 passes, and 0.1+0.2 rounds to "0.3" and
        // passes. The comma swap covers locales whose decimal mark is a comma.
        val ppStr = DecimalFormat("#.#########").format(Math.abs(perPrice))
        val ppFixStr = ppStr.replace(",", ".")
        if (ppFixStr.contains(".")) {
            val index = ppFixStr.indexOf('.')
            if (ppFixStr.length - index - 1 > 2) {

                throw  IllegalArgumentException("perPrice can only be retained up to 2 decimal places")

            }
        }
        // Same digit count as for perPrice, applied to totalFee.
        val tfStr = DecimalFormat("#.#########").format(Math.abs(totalFee))
        val tfFixStr = tfStr.replace(",", ".")
        if (tfFixStr.contains(".")) {
            val index = tfFixStr.indexOf('.')
            if (tfFixStr.length - index - 1 > 2) {
                throw IllegalArgumentException("totalFee can only be retained up to 2 decimal places")

            }
        }
    }

    /**
     * Copies every field except attach, so the new Builder starts with attach set to "".
     */
    @Keep
    fun buildUpon(): Builder =
        Builder(
            createTime,
            tradeNo,
            productId,
            productName,
            productBody,
            productUnit,
            buyAmount,
            perPrice,
            totalFee,
            notifyUrl
        )

    override fun toString(): String {
        return "PayInfo(createTime=$createTime, tradeNo='$tradeNo', productId='$productId', productName='$productName', productBody='$productBody', productUnit='$productUnit', buyAmount=$buyAmount, perPrice=$perPrice, totalFee=$totalFee, notifyUrl='$notifyUrl', attach='$attach')"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(createTime)
        dest.writeString(tradeNo)
        dest.writeString(productId)
        dest.writeString(productName)
        dest.writeString(productBody)
        dest.writeString(productUnit)
        dest.writeInt(buyAmount)
        dest.writeDouble(perPrice)
        dest.writeDouble(totalFee)
        dest.writeString(notifyUrl)
        dest.writeString(attach)
    }

    /**
     * 0 declares that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so it becomes the static field Android looks up to rebuild a PayInfo from a
     * Parcel.
     */
    companion object CREATOR : Parcelable.Creator<PayInfo> {
        override fun createFromParcel(source: Parcel): PayInfo {
            return PayInfo(source)
        }

        override fun newArray(size: Int): Array<PayInfo?> {
            return arrayOfNulls(size)
        }
    }
}
