/*
 * Serializes an OutTradeOrderInfo into one ampersand-joined key=value string with a fixed key
 * order: partner, subject, total_fee, out_trade_no, notify_url, body and ext_content, then sign,
 * sign_type and pay_accounts. Every key is always written, and a null or empty getter value
 * becomes an empty value.
 */
package com.meizu.open.pay.sdk.data;

import android.text.TextUtils;

import com.meizu.account.pay.OutTradeOrderInfo;

public class OpenPayOrderInfo {
    private static final String KEY_SUBJECT = "subject";
    private static final String KEY_BODY = "body";
    private static final String KEY_TOTAL_FEE = "total_fee";
    private static final String KEY_NOTIFY_URL = "notify_url";
    private static final String KEY_OUT_TRADE = "out_trade_no";
    private static final String KEY_EXT_CONTENT = "ext_content";

    private static final String KEY_PARTNER = "partner";
    private static final String KEY_PAY_ACCOUNTS = "pay_accounts";

    private static final String KEY_SIGN = "sign";
    private static final String KEY_SIGN_TYPE = "sign_type";


    /**
     * Maps null as well as "" to "", so the text "null" is never appended to the parameter string.
     */
    private static String getValueStr(String value) {
        return TextUtils.isEmpty(value) ? "" : value;
    }

    /**
     * For example, partner "p1" with a null subject gives a string starting
     * "partner=p1&subject=&total_fee=". A null outTradeOrderInfo throws NullPointerException at
     * the first getter.
     */
    public static String toParamStr(OutTradeOrderInfo outTradeOrderInfo) {
        StringBuilder builder = new StringBuilder();
        // Only this first pair has no leading "&", so the result never starts or ends with a
        // separator.
        builder = builder.append(KEY_PARTNER + "=").append(getValueStr(outTradeOrderInfo.getPartner()));

        builder = builder.append("&" + KEY_SUBJECT + "=").append(getValueStr(outTradeOrderInfo.getSubject()));
        builder = builder.append("&" + KEY_TOTAL_FEE + "=").append(getValueStr(outTradeOrderInfo.getTotalFee()));
        builder = builder.append("&" + KEY_OUT_TRADE + "=").append(getValueStr(outTradeOrderInfo.getOutTrade()));
        builder = builder.append("&" + KEY_NOTIFY_URL + "=").append(getValueStr(outTradeOrderInfo.getNotifyUrl()));
        builder = builder.append("&" + KEY_BODY + "=").append(getValueStr(outTradeOrderInfo.getBody()));
        builder = builder.append("&" + KEY_EXT_CONTENT + "=").append(getValueStr(outTradeOrderInfo.getExtContent()));

        builder = builder.append("&" + KEY_SIGN + "=").append(getValueStr(outTradeOrderInfo.getSign()));
        builder = builder.append("&" + KEY_SIGN_TYPE + "=").append(getValueStr(outTradeOrderInfo.getSignType()));
        builder = builder.append("&" + KEY_PAY_ACCOUNTS + "=").append(getValueStr(outTradeOrderInfo.getPayAccounts()));

        return builder.toString();
    }
}
