/*
 * Turns the plugin's response code, message and error code into exactly one Result callback.
 * parseResult branches on the response code. For codes 01 and 03 with a non-empty message,
 * mapErrorMsg pulls the readable text out of a bracketed "[number separator text]" segment and
 * rewrites error E004 number 7 into a payment-limit message. The fields are logged both on
 * construction and after dispatch.
 */
package com.meizu.nowpay_sdk_wrapper;

import android.content.Context;
import android.text.TextUtils;

import com.meizu.open.pay.R;
import com.meizu.pay_base_channel.PayChannelLoger;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NowpayResult {

    private static final String TAG = "NowpayResult";

    private String mRespCode;

    private String mRespMsg;

    private String mErrorCode;

    public NowpayResult(String respCode, String respMsg, String errorCode) {
        mRespCode = respCode;
        mRespMsg = respMsg;
        mErrorCode = errorCode;

        PayChannelLoger.w(TAG, "respCode:" + mRespCode + ", respMsg:" + mRespMsg + ", errorCode:" + mErrorCode);
    }

    private String mapErrorMsg(String message, String def) {

        // Example: the message "失败[7，单笔限额500元]" yields groups ["[7，单笔限额500元]", "7", "单笔限额500元"].
        // The separator may be a dot, a comma, a full-width comma, a full-width dot or whitespace.
        ArrayList<String> errorCode = regPatternParse(message, "\\[([0-9]+)[\\.,，．\\s]*(.+)\\]");

        // More than two entries means the pattern matched: group 0 plus both captures. With no
        // match the list is empty, and the default text is returned.
        if(errorCode.size() > 2) {

            String code = errorCode.get(1);
            String temp = errorCode.get(2);

            // E004 且错误号为 7 时，提示支付金额上限
            if("E004".equals(mErrorCode) && "7".equals(code)) {
                // Takes the first run of digits in the text. In the example above, "500" produces
                // "当前支付不允许超过500元，请使用其他支付方式".
                ArrayList<String> needPay = regPatternParse(temp, "[0-9]+");
                if(needPay.size() > 0){
                    temp = "当前支付不允许超过" + needPay.get(0) + "元，请使用其他支付方式";
                }
            }

            return temp;
        }

        return def;
    }

    /**
     * Returns group 0 through the last group of the first match only, or an empty list when
     * nothing matches. A null content would throw from matcher, which is why callers pass only
     * non-empty messages.
     */
    private ArrayList<String> regPatternParse(String content, String pattern){

        Pattern parrern = Pattern.compile(pattern);
        Matcher result = parrern.matcher(content);

        ArrayList<String> resultList = new ArrayList<>();

        if (result.find()) {
            for(int i = 0; i <= result.groupCount(); ++i){
                resultList.add(result.group(i));
            }
        }

        return resultList;
    }

    public void parseResult(Context context, Result result) {

        // The application context is used only to look up the result strings.
        Context md = context.getApplicationContext();

        // 响应码:00-支付成功；02-交易取消；01、03-支付失败，附带错误信息；其它为未知错误
        if ("00".equals(mRespCode)) {
            result.onNowPaySuccess(md.getString(R.string.pay_base_channel_pay_success));
        } else if ("02".equals(mRespCode)) {
            result.onNowPayCanceled();
        } else if("01".equals(mRespCode) || "03".equals(mRespCode)) {
            // 优化错误信息显示
            result.onNowPayError(mRespCode, TextUtils.isEmpty(mRespMsg) ? md.getString(R.string.pay_base_channel_pay_fail) : mapErrorMsg(mRespMsg, md.getString(R.string.pay_base_channel_pay_unknown_error)));
        } else {
            // Any other code, including null, is reported as an unknown error and keeps the raw
            // code.
            result.onNowPayError(mRespCode, md.getString(R.string.pay_base_channel_pay_unknown_error));
        }

        PayChannelLoger.e(TAG, "respCode:" + mRespCode + ", respMsg:" + mRespMsg + ", errorCode:" + mErrorCode);
    }

    public interface Result {
        void onNowPaySuccess(String message);
        void onNowPayCanceled();
        void onNowPayError(String error, String message);
    }
}
