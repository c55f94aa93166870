/*
 * Holds a pay-and-sign request mapped to JSON by Gson, with each field bound to a snake_case key
 * through @SerializedName. The class declares no constructor and no setters, so the fields are
 * filled reflectively and the getters only read them back. equals and hashCode compare all
 * twenty-two fields, and toString prints them in declaration order.
 */
package com.meizu.mstore.sdk.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import java.math.BigDecimal;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Description  : 支付和签约参数
 */
public final class PayAndSignVO {
    
    @SerializedName("body")
    @NotNull
    private String body;

    /**
     * Kept as the raw string from the JSON; this class parses no dates.
     */
    @SerializedName("execute_time")
    @NotNull
    private String executeTime;

    @SerializedName("merchant_name")
    @NotNull
    private String merchantName;

    @SerializedName("merchant_service_name")
    @NotNull
    private String merchantServiceName;

    @SerializedName("out_trade_no")
    @NotNull
    private String outTradeNo;

    @SerializedName("ext_content")
    @NotNull
    private String extContent;

    @SerializedName("partner")
    @NotNull
    private String partner;

    @SerializedName("partner_sign_no")
    @NotNull
    private String partnerSignNo;

    /**
     * BigDecimal keeps the exact decimal amount, so 0.10 stays 0.10 rather than becoming a binary
     * approximation. BigDecimalKt.toPriceString can format it to two places.
     */
    @SerializedName("pay_amount")
    @NotNull
    private BigDecimal payAmount;

    @SerializedName("pay_notify_url")
    @NotNull
    private String payNotifyUrl;

    @SerializedName("sign_notify_url")
    @NotNull
    private String signNotifyUrl;

    @SerializedName("sign_scene")
    @NotNull
    private String signScene;
    
    /**
     * A primitive int, so a missing period key reads as 0 rather than null.
     */
    @SerializedName("period")
    private int period;

    @SerializedName("period_type")
    @NotNull
    private String periodType;

    /**
     * Mapped to app_key. No getter exposes it, but it takes part in equals, hashCode and toString.
     */
    @SerializedName("app_key")
    @NotNull
    private String appKey;
    
    @SerializedName("subject")
    @NotNull
    private String subject;

    @SerializedName("timestamp")
    @NotNull
    private String timestamp;

    /**
     * sign and sign_type are carried as plain strings, and this class checks no signature.
     */
    @SerializedName("sign")
    @NotNull
    private String sign;

    @SerializedName("sign_type")
    @NotNull
    private String signType;

    /**
     * Marked nullable, unlike payAmount and singleAmount, so an absent or JSON-null total_amount
     * stays null.
     */
    @SerializedName("total_amount")
    @Nullable
    private BigDecimal totalAmount;

    /**
     * A boxed Integer, so an absent count is null and can be told apart from 0, unlike period.
     */
    @SerializedName("total_payments")
    @Nullable
    private Integer totalPayments;

    @SerializedName("single_amount")
    @NotNull
    private BigDecimal singleAmount;
    
    @NotNull
    public final String getBody() {
        return this.body;
    }
    
    @NotNull
    public final String getExecuteTime() {
        return this.executeTime;
    }
    
    @NotNull
    public final String getMerchantName() {
        return this.merchantName;
    }
    
    @NotNull
    public final String getMerchantServiceName() {
        return this.merchantServiceName;
    }
    
    @NotNull
    public final String getOutTradeNo() {
        return this.outTradeNo;
    }
    
    @NotNull
    public final String getExtContent() {
        return this.extContent;
    }
    
    @NotNull
    public final String getPartner() {
        return this.partner;
    }
    
    @NotNull
    public final String getPartnerSignNo() {
        return this.partnerSignNo;
    }
    
    @NotNull
    public final BigDecimal getPayAmount() {
        return this.payAmount;
    }
    
    @NotNull
    public final String getPayNotifyUrl() {
        return this.payNotifyUrl;
    }
    
    @NotNull
    public final String getSignNotifyUrl() {
        return this.signNotifyUrl;
    }
    
    @NotNull
    public final String getSignScene() {
        return this.signScene;
    }
    
    public final int getPeriod() {
        return this.period;
    }
    
    @NotNull
    public final String getPeriodType() {
        return this.periodType;
    }
    
    @NotNull
    public final String getSubject() {
        return this.subject;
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
    
    @Nullable
    public final BigDecimal getTotalAmount() {
        return this.totalAmount;
    }
    
    @Nullable
    public final Integer getTotalPayments() {
        return this.totalPayments;
    }
    
    @NotNull
    public final BigDecimal getSingleAmount() {
        return this.singleAmount;
    }
    
    @Override
    public boolean equals(@Nullable Object other) {
        // The same reference returns true at once. Otherwise the other object must be a
        // PayAndSignVO with every field equal.
        if (this != other) {
            if (!(other instanceof PayAndSignVO)) {
                return false;
            }

            PayAndSignVO that = (PayAndSignVO) other;
            // Intrinsics.areEqual is null-safe, so two null fields count as equal. BigDecimal
            // fields use BigDecimal.equals, so amounts of 1.0 and 1.00 differ by scale and make
            // the objects unequal.
            if (!Intrinsics.areEqual(this.body, that.body) || !Intrinsics.areEqual(this.executeTime, that.executeTime) || !Intrinsics.areEqual(this.merchantName, that.merchantName) || !Intrinsics.areEqual(this.merchantServiceName, that.merchantServiceName) || !Intrinsics.areEqual(this.outTradeNo, that.outTradeNo) || !Intrinsics.areEqual(this.extContent, that.extContent) || !Intrinsics.areEqual(this.partner, that.partner) || !Intrinsics.areEqual(this.partnerSignNo, that.partnerSignNo) || !Intrinsics.areEqual(this.payAmount, that.payAmount) || !Intrinsics.areEqual(this.payNotifyUrl, that.payNotifyUrl) || !Intrinsics.areEqual(this.signNotifyUrl, that.signNotifyUrl) || !Intrinsics.areEqual(this.signScene, that.signScene) || this.period != that.period || !Intrinsics.areEqual(this.periodType, that.periodType) || !Intrinsics.areEqual(this.appKey, that.appKey) || !Intrinsics.areEqual(this.subject, that.subject) || !Intrinsics.areEqual(this.timestamp, that.timestamp) || !Intrinsics.areEqual(this.sign, that.sign) || !Intrinsics.areEqual(this.signType, that.signType) || !Intrinsics.areEqual(this.totalAmount, that.totalAmount) || !Intrinsics.areEqual(this.totalPayments, that.totalPayments) || !Intrinsics.areEqual(this.singleAmount, that.singleAmount)) {
                return false;
            }
        }

        return true;
    }

    @Override
    public int hashCode() {
        // This is the usual 31-multiplier chain in declaration order, with null mapped to 0. With
        // only two fields it would be 31 * h(body) + h(executeTime); each further field multiplies
        // the running total by 31 before its hash is added. Integer overflow wraps silently, which
        // only scrambles the hash.
        String text = this.body;
        int hash;
        if (text != null) {
            hash = text.hashCode();
        } else {
            hash = 0;
        }

        int result = hash;
        result *= 31;
        text = this.executeTime;
        if (text != null) {
            hash = text.hashCode();
        } else {
            hash = 0;
        }

        result = (result + hash) * 31;
        text = this.merchantName;
        if (text != null) {
            hash = text.hashCode();
        } else {
            hash = 0;
        }

        result = (result + hash) * 31;
        text = this.merchantServiceName;
        if (text != null) {
            hash = text.hashCode();
        } else {
            hash = 0;
        }

        result = (result + hash) * 31;
        text = this.outTradeNo;
        if (text != null) {
            hash = text.hashCode();
        } else {
            hash = 0;
        }

        result = (result + hash) * 31;
        text = this.extContent;
        if (text != null) {
            hash = text.hashCode();
        } else {
            hash = 0;
        }

        result = (result + hash) * 31;
        text = this.partner;
        if (text != null) {
            hash = text.hashCode();
        } else {
            hash = 0;
        }

        result = (result + hash) * 31;
        text = this.partnerSignNo;
        if (text != null) {
            hash = text.hashCode();
        } else {
            hash = 0;
        }

        result = (result + hash) * 31;
        // BigDecimal.hashCode also depends on scale, which keeps hashCode consistent with the
        // scale-sensitive equals above.
        BigDecimal amount = this.payAmount;
        if (amount != null) {
            hash = amount.hashCode();
        } else {
            hash = 0;
        }

        result = (result + hash) * 31;
        text = this.payNotifyUrl;
        if (text != null) {
            hash = text.hashCode();
        } else {
            hash = 0;
        }

        result = (result + hash) * 31;
        text = this.signNotifyUrl;
        if (text != null) {
            hash = text.hashCode();
        } else {
            hash = 0;
        }

        result = (result + hash) * 31;
        text = this.signScene;
        if (text != null) {
            hash = text.hashCode();
        } else {
            hash = 0;
        }

        // period is an int, so its value is added directly rather than through a hashCode. For
        // example, period 3 adds 3 before the next multiply by 31.
        result = ((result + hash) * 31 + this.period) * 31;
        text = this.periodType;
        if (text != null) {
            hash = text.hashCode();
        } else {
            hash = 0;
        }

        result = (result + hash) * 31;
        text = this.appKey;
        if (text != null) {
            hash = text.hashCode();
        } else {
            hash = 0;
        }

        result = (result + hash) * 31;
        text = this.subject;
        if (text != null) {
            hash = text.hashCode();
        } else {
            hash = 0;
        }

        result = (result + hash) * 31;
        text = this.timestamp;
        if (text != null) {
            hash = text.hashCode();
        } else {
            hash = 0;
        }

        result = (result + hash) * 31;
        text = this.sign;
        if (text != null) {
            hash = text.hashCode();
        } else {
            hash = 0;
        }

        result = (result + hash) * 31;
        text = this.signType;
        if (text != null) {
            hash = text.hashCode();
        } else {
            hash = 0;
        }

        result = (result + hash) * 31;
        amount = this.totalAmount;
        if (amount != null) {
            hash = amount.hashCode();
        } else {
            hash = 0;
        }

        result = (result + hash) * 31;
        // Integer.hashCode is the int value itself, so a totalPayments of 12 contributes 12.
        Integer payments = this.totalPayments;
        if (payments != null) {
            hash = payments.hashCode();
        } else {
            hash = 0;
        }

        result = (result + hash) * 31;
        amount = this.singleAmount;
        if (amount != null) {
            hash = amount.hashCode();
        } else {
            hash = 0;
        }

        return result + hash;
    }

    @Override
    @NotNull
    public String toString() {
        // Prints every field in declaration order, sign included; a null field shows as "null".
        return "PayAndSignVO(body=" + this.body + ", executeTime=" + this.executeTime + ", merchantName=" + this.merchantName + ", merchantServiceName=" + this.merchantServiceName + ", outTradeNo=" + this.outTradeNo + ", extContent=" + this.extContent + ", partner=" + this.partner + ", partnerSignNo=" + this.partnerSignNo + ", payAmount=" + this.payAmount + ", payNotifyUrl=" + this.payNotifyUrl + ", signNotifyUrl=" + this.signNotifyUrl + ", signScene=" + this.signScene + ", period=" + this.period + ", periodType=" + this.periodType + ", appKey=" + this.appKey + ", subject=" + this.subject + ", timestamp=" + this.timestamp + ", sign=" + this.sign + ", signType=" + this.signType + ", totalAmount=" + this.totalAmount + ", totalPayments=" + this.totalPayments + ", singleAmount=" + this.singleAmount + ")";
    }
}
