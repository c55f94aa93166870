/*
 * Holds the place-order response as mapped by Gson: prepay data, an order-info string and a
 * numeric trade number. Only orderInfo has a getter, but equals and hashCode cover all three
 * fields.
 */
package com.meizu.mstore.sdk.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Description  : 客户端下单回调解析
 */
public final class PlaceOrderResp {
    
    @SerializedName("prepay_id_data")
    @NotNull
    private PrePayIdDataVO prepayIdData;
    
    @SerializedName("order_info")
    @NotNull
    private String orderInfo;
    
    /**
     * A primitive long, so an absent trade_no reads as 0.
     */
    @SerializedName("trade_no")
    private long tradeNo;
    
    @NotNull
    public final String getOrderInfo() {
        return this.orderInfo;
    }
    
    @Override
    public boolean equals(@Nullable Object other) {
        if (this != other) {
            if (!(other instanceof PlaceOrderResp)) {
                return false;
            }

            PlaceOrderResp that = (PlaceOrderResp) other;
            if (!Intrinsics.areEqual(this.prepayIdData, that.prepayIdData) || !Intrinsics.areEqual(this.orderInfo, that.orderInfo) || this.tradeNo != that.tradeNo) {
                return false;
            }
        }

        return true;
    }

    @Override
    public int hashCode() {
        int hash;
        PrePayIdDataVO prepayId = this.prepayIdData;
        if (prepayId != null) {
            hash = prepayId.hashCode();
        } else {
            hash = 0;
        }

        int result = hash * 31;
        String order = this.orderInfo;
        if (order != null) {
            hash = order.hashCode();
        } else {
            hash = 0;
        }

        long trade = this.tradeNo;
        // Folds the long into an int by XOR of its high and low halves. For example, 4294967297
        // (high half 1, low half 1) folds to 0.
        return (result + hash) * 31 + (int) (trade ^ trade >>> 32);
    }

    @Override
    @NotNull
    public String toString() {
        // Labels the first field prePayIdData, which is spelled differently from the field name.
        return "PlaceOrderResp(prePayIdData=" + this.prepayIdData + ", orderInfo=" + this.orderInfo + ", tradeNo=" + this.tradeNo + ")";
    }
}
