/*
 * Parses the raw result string returned by the Alipay SDK into its resultStatus, memo and result
 * parts, and classifies the status code. The constructor parses at once. Callers then ask
 * isOperateSuccess, isOperateCanceled and isNeedNotWarnUser, and getErrorMsg turns any other
 * status into a localized message.
 */
package com.meizu.alipay_sdk_wrapper;

import android.content.Context;
import android.text.TextUtils;

import com.meizu.open.pay.R;

import java.util.HashMap;
import java.util.Map;

/**
 * AliPay pay result
 *
 */
public class Result {

	private String mResultStatus = null;
	public String mMemo = null;
	public String mResult = null;

	private static final String CODE_OP_SUCCESS = "9000";
	private static final String CODE_OP_CANCEL = "6001";

	private static final String CODE_SYSTEM_ERROR = "4000";
	private static final String CODE_CANT_PAY_ERROR = "4003";
	private static final String CODE_UNBOUND_ERROR = "4004";
	private static final String CODE_BIND_ERROR = "4005";
	private static final String CODE_PAY_ERROR = "4006";
	private static final String CODE_REBIND_ERROR = "4010";
	private static final String CODE_WEB_PAY_ERROR = "7001";

	/**
	 * Status codes with their own error text; getErrorMsg falls back to the memo or a generic
	 * message for any other code.
	 */
	private static final Map<String, Integer> sResultStatus = new HashMap<String, Integer>();
	static {
		sResultStatus.put("4001", R.string.alipay_data_exception);
		sResultStatus.put("6000", R.string.alipay_server_error);
		sResultStatus.put("6002", R.string.alipay_network_request_error);
	}

	private String mReturnValue;

	public Result(String result) {
		mReturnValue = result;
		parseResult();
	}

	/**
	 * Returns the text between key={ and the first closing brace, e.g. memo={ok} gives ok.
	 */
	private String gatValue(String content, String key) {
		String prefix = key + "={";
		return content.substring(content.indexOf(prefix) + prefix.length(),
				content.indexOf("}"));
	}

	private String getContent(String content, String startPrefix,
                              String endPrefix) {
		int start = content.indexOf(startPrefix);
		start += startPrefix.length();
		try {
			if (endPrefix != null)
				content = content.substring(start, content.indexOf(endPrefix));
			else
				content = content.substring(start);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return content;
	}

	private void parseResult() {
		try {
			String[] resultParams = mReturnValue.split(";");
			for (String resultParam : resultParams) {
				// resultStatus must be tested before result, because a resultStatus entry also
				// starts with result.
				if (resultParam.startsWith("resultStatus")) {
					mResultStatus = gatValue(resultParam, "resultStatus");
				} else if (resultParam.startsWith("result")) {
					mResult = gatValue(resultParam, "result");
				} else if (resultParam.startsWith("memo")) {
					mMemo = gatValue(resultParam, "memo");
				}
			}

		} catch (Exception e) {
			// A malformed segment stops parsing, and fields not yet reached stay null; a null
			// status matches none of the codes.
			e.printStackTrace();
		}

	}

	public String getErrorMsg(Context context) {
		// Lookup order is the mapped resource text, then a non-empty memo, then the generic
		// unknown-error string; e.g. 6002 gives R.string.alipay_network_request_error.
		Integer id = sResultStatus.get(mResultStatus);
		return id != null ? context.getString(id)
				: !TextUtils.isEmpty(mMemo) ? mMemo
				: context.getString(R.string.alipay_unknown_error);
	}

	public boolean isNeedNotWarnUser() {
		// These statuses count as handled without an error prompt; CyclePay.payAndSign reports
		// them as onAlipaySuccess(false).
		return CODE_SYSTEM_ERROR.equals(mResultStatus)
				|| CODE_CANT_PAY_ERROR.equals(mResultStatus)
				|| CODE_UNBOUND_ERROR.equals(mResultStatus)
				|| CODE_BIND_ERROR.equals(mResultStatus)
				|| CODE_PAY_ERROR.equals(mResultStatus)
				|| CODE_REBIND_ERROR.equals(mResultStatus)
				|| CODE_WEB_PAY_ERROR.equals(mResultStatus);
	}

	public boolean isOperateCanceled() {
		return CODE_OP_CANCEL.equals(mResultStatus);
	}

	public boolean isOperateSuccess() {
		return CODE_OP_SUCCESS.equals(mResultStatus);
	}
}
