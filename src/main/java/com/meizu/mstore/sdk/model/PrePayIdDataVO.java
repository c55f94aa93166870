/*
 * Holds prepay data as a Gson value object, where each private String field is bound to a
 * snake_case JSON key by @SerializedName. The key in the annotation, not the field name, is what
 * must match the JSON. The class has no constructor arguments, setters or getters, so in this
 * class the fields are set only when Gson fills them from JSON. equals, hashCode and toString all
 * walk the sixteen fields in declaration order, so equal objects hash equally. A new field has to
 * be added to all three to keep that rule.
 */
package com.meizu.mstore.sdk.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PrePayIdDataVO {

    /**
     * Gson reads and writes this field under the key sign; renaming the Java field leaves the JSON
     * contract unchanged.
     */
    @SerializedName("sign")
    @NotNull
    private String sign;

    /**
     * One of several keys whose JSON spelling (sign_nonce) differs from the camelCase field, so
     * lookups by field name would miss it.
     */
    @SerializedName("sign_nonce")
    @NotNull
    private String signNonce;

    /**
     * timestamp, like time_start and total_fee below, is kept as a String, so Gson does no number
     * or date parsing on the way in.
     */
    @SerializedName("timestamp")
    @NotNull
    private String timestamp;

    @SerializedName("attach")
    @NotNull
    private String attach;

    @SerializedName("coupon_rule")
    @NotNull
    private String couponRule;

    @SerializedName("sign_type")
    @NotNull
    private String signType;

    @SerializedName("partner_id")
    @NotNull
    private String partnerId;

    @SerializedName("partner_trade_no")
    @NotNull
    private String partnerTradeNo;

    @SerializedName("version")
    @NotNull
    private String version;

    @SerializedName("access_token")
    @NotNull
    private String accessToken;

    @SerializedName("body")
    @NotNull
    private String body;

    @SerializedName("buyer_id")
    @NotNull
    private String buyerId;

    @SerializedName("subject")
    @NotNull
    private String subject;

    @SerializedName("time_start")
    @NotNull
    private String timeStart;

    @SerializedName("total_fee")
    @NotNull
    private String totalFee;

    @SerializedName("notify_url")
    @NotNull
    private String notifyUrl;

    @Override
    public boolean equals(@Nullable Object other) {
        // Identity short-circuit; after it, other must be a PrePayIdDataVO, so null and any other
        // type end in false.
        if (this == other) return true;
        if (other instanceof PrePayIdDataVO) {
            PrePayIdDataVO o = (PrePayIdDataVO) other;
            // Intrinsics.areEqual is a null-safe equals, so two null fields count as equal and a
            // null field never throws; all sixteen must match.
            if (Intrinsics.areEqual(this.sign, o.sign)
                    && Intrinsics.areEqual(this.signNonce, o.signNonce)
                    && Intrinsics.areEqual(this.timestamp, o.timestamp)
                    && Intrinsics.areEqual(this.attach, o.attach)
                    && Intrinsics.areEqual(this.couponRule, o.couponRule)
                    && Intrinsics.areEqual(this.signType, o.signType)
                    && Intrinsics.areEqual(this.partnerId, o.partnerId)
                    && Intrinsics.areEqual(this.partnerTradeNo, o.partnerTradeNo)
                    && Intrinsics.areEqual(this.version, o.version)
                    && Intrinsics.areEqual(this.accessToken, o.accessToken)
                    && Intrinsics.areEqual(this.body, o.body)
                    && Intrinsics.areEqual(this.buyerId, o.buyerId)
                    && Intrinsics.areEqual(this.subject, o.subject)
                    && Intrinsics.areEqual(this.timeStart, o.timeStart)
                    && Intrinsics.areEqual(this.totalFee, o.totalFee)
                    && Intrinsics.areEqual(this.notifyUrl, o.notifyUrl)) {
                return true;
            }
        }
        // Reached when other is null, of another type, or differs in at least one field.
        return false;
    }

    @Override
    public int hashCode() {
        // Folds each field with multiplier 31 in declaration order, with a null field adding 0.
        // For example, with only sign set to "a" (hash 97), the result is 97 multiplied by 31
        // fifteen more times, wrapping on int overflow.
        int result = this.sign != null ? this.sign.hashCode() : 0;
        result = result * 31 + (this.signNonce != null ? this.signNonce.hashCode() : 0);
        result = result * 31 + (this.timestamp != null ? this.timestamp.hashCode() : 0);
        result = result * 31 + (this.attach != null ? this.attach.hashCode() : 0);
        result = result * 31 + (this.couponRule != null ? this.couponRule.hashCode() : 0);
        result = result * 31 + (this.signType != null ? this.signType.hashCode() : 0);
        result = result * 31 + (this.partnerId != null ? this.partnerId.hashCode() : 0);
        result = result * 31 + (this.partnerTradeNo != null ? this.partnerTradeNo.hashCode() : 0);
        result = result * 31 + (this.version != null ? this.version.hashCode() : 0);
        result = result * 31 + (this.accessToken != null ? this.accessToken.hashCode() : 0);
        result = result * 31 + (this.body != null ? this.body.hashCode() : 0);
        result = result * 31 + (this.buyerId != null ? this.buyerId.hashCode() : 0);
        result = result * 31 + (this.subject != null ? this.subject.hashCode() : 0);
        result = result * 31 + (this.timeStart != null ? this.timeStart.hashCode() : 0);
        result = result * 31 + (this.totalFee != null ? this.totalFee.hashCode() : 0);
        return result * 31 + (this.notifyUrl != null ? this.notifyUrl.hashCode() : 0);
    }

    @Override
    @NotNull
    public String toString() {
        // String concatenation renders a null field as the word null, so this never throws on
        // unset fields.
        return "PrePayIdDataVO(sign=" + this.sign + ", signNonce=" + this.signNonce + ", timestamp=" + this.timestamp
                + ", attach=" + this.attach + ", couponRule=" + this.couponRule + ", signType=" + this.signType
                + ", partnerId=" + this.partnerId + ", partnerTradeNo=" + this.partnerTradeNo + ", version=" + this.version
                + ", accessToken=" + this.accessToken + ", body=" + this.body + ", buyerId=" + this.buyerId
                + ", subject=" + this.subject + ", timeStart=" + this.timeStart + ", totalFee=" + this.totalFee
                + ", notifyUrl=" + this.notifyUrl + ")";
    }
}
