/*
 * Checked exception whose message AlipayClient logs and passes to notifyError.
 */
package com.meizu.alipay_sdk_wrapper;

/**
 * 支付过程中的异常
 *
 */
public class AlipayPayException extends Exception {

	private static final long serialVersionUID = 1L;

	public AlipayPayException(String msg) {
		super(msg);
	}


}
