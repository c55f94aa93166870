/*
 * Carries the optional fields of a payAndSign request: total amount, total number of payments,
 * return URL, the two notify URLs and extension content. Instances are made only through the
 * nested Builder, whose setters fill its own copies of the fields before build hands them to the
 * private constructor. Nothing is validated, and fields never set stay null.
 */
package com.meizu.cycle_pay.bean;

import android.text.TextUtils;

import java.math.BigDecimal;

public class OptionalParams {

    private BigDecimal mTotalAmount;
    private Integer mTotalPayments;
    private String mReturnUrl;
    private String mPayNotifyUrl;
    private String mSignNotifyUrl;
    private String mExtContent;

    public String getExtContent() {
        return mExtContent;
    }

    public String getPayNotifyUrl() {
        return mPayNotifyUrl;
    }

    public String getReturnUrl() {
        return mReturnUrl;
    }

    public String getSignNotifyUrl() {
        return mSignNotifyUrl;
    }

    public BigDecimal getTotalAmount() {
        return mTotalAmount;
    }

    public Integer getTotalPayments() {
        return mTotalPayments;
    }

    /**
     * Private, so the Builder is the only way to create an instance; the fields are not reassigned
     * after this.
     */
    private OptionalParams(BigDecimal totalAmount,
                           Integer totalPayments,
                           String returnUrl,
                           String payNotifyUrl,
                           String signNotifyUrl,
                           String extContent) {
        mTotalAmount = totalAmount;
        mTotalPayments = totalPayments;
        mReturnUrl = returnUrl;
        mPayNotifyUrl = payNotifyUrl;
        mSignNotifyUrl = signNotifyUrl;
        mExtContent = extContent;
    }

    /**
     * The four string setters keep the earlier value when given null or an empty string. So
     * setReturnUrl("a") followed by setReturnUrl("") still builds with "a", and a string field
     * cannot be cleared once set.
     */
    public static class Builder {

        private BigDecimal mTotalAmount;
        private Integer mTotalPayments;
        private String mReturnUrl;
        private String mPayNotifyUrl;
        private String mSignNotifyUrl;
        private String mExtContent;

        /**
         * Each call makes a new instance from the current builder state, so one builder can
         * produce several objects.
         */
        public OptionalParams build() {
            return new OptionalParams(mTotalAmount, mTotalPayments, mReturnUrl, mPayNotifyUrl, mSignNotifyUrl, mExtContent);
        }

        public Builder setExtContent(String extContent) {
            if (!TextUtils.isEmpty(extContent)) {
                mExtContent = extContent;
            }
            return this;
        }

        public Builder setPayNotifyUrl(String payNotifyUrl) {
            if (!TextUtils.isEmpty(payNotifyUrl)) {
                mPayNotifyUrl = payNotifyUrl;
            }
            return this;
        }

        public Builder setReturnUrl(String returnUrl) {
            if (!TextUtils.isEmpty(returnUrl)) {
                mReturnUrl = returnUrl;
            }
            return this;
        }

        public Builder setSignNotifyUrl(String signNotifyUrl) {
            if (!TextUtils.isEmpty(signNotifyUrl)) {
                mSignNotifyUrl = signNotifyUrl;
            }
            return this;
        }

        /**
         * No empty check here, unlike the string setters: null is stored and clears an earlier
         * amount, and zero or negative amounts are accepted.
         */
        public Builder setTotalAmount(BigDecimal totalAmount) {
            mTotalAmount = totalAmount;
            return this;
        }

        public Builder setTotalPayments(Integer totalPayments) {
            mTotalPayments = totalPayments;
            return this;
        }
    }
}
