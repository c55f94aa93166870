/*
 * Read-only Gson value object for a pre-process response: five String fields bound to snake_case
 * JSON keys. The fields are exposed through getters with no setters, so only deserialization fills
 * them. equals, hashCode and toString each cover all five fields in declaration order.
 */
package com.meizu.mstore.sdk.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PreProcessVO {

    /**
     * The key partner_sign_no, not the field name, must match the response JSON.
     */
    @SerializedName("partner_sign_no")
    @NotNull
    private String partnerSignNo;

    @SerializedName("timestamp")
    @NotNull
    private String timestamp;

    @SerializedName("sign")
    @NotNull
    private String sign;

    @SerializedName("sign_type")
    @NotNull
    private String signType;

    @SerializedName("partner")
    @NotNull
    private String partner;

    @NotNull
    public final String getPartnerSignNo() {
        return this.partnerSignNo;
    }

    @NotNull
    public final String getTimestamp() {
        return this.timestamp;
    }

    @NotNull
    public final String getSign() {
        return this.sign;
    }

    @NotNull
    public final String getSignType() {
        return this.signType;
    }

    @NotNull
    public final String getPartner() {
        return this.partner;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) return true;
        // A null or foreign-type argument fails this check and falls through to false.
        if (other instanceof PreProcessVO) {
            PreProcessVO o = (PreProcessVO) other;
            // Intrinsics.areEqual is null-safe, so matching null fields compare equal.
            if (Intrinsics.areEqual(this.partnerSignNo, o.partnerSignNo)
                    && Intrinsics.areEqual(this.timestamp, o.timestamp)
                    && Intrinsics.areEqual(this.sign, o.sign)
                    && Intrinsics.areEqual(this.signType, o.signType)
                    && Intrinsics.areEqual(this.partner, o.partner)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Same 31-multiplier fold as the other value objects here, with a null field adding 0, so
        // objects equal under equals get equal hashes.
        int result = this.partnerSignNo != null ? this.partnerSignNo.hashCode() : 0;
        result = result * 31 + (this.timestamp != null ? this.timestamp.hashCode() : 0);
        result = result * 31 + (this.sign != null ? this.sign.hashCode() : 0);
        result = result * 31 + (this.signType != null ? this.signType.hashCode() : 0);
        return result * 31 + (this.partner != null ? this.partner.hashCode() : 0);
    }

    @Override
    @NotNull
    public String toString() {
        return "PreProcessVO(partnerSignNo=" + this.partnerSignNo + ", timestamp=" + this.timestamp
                + ", sign=" + this.sign + ", signType=" + this.signType + ", partner=" + this.partner + ")";
    }

}
