/*
 * Runs an Alipay payment for the charge held by ThirdPartyBaseClient and reports the outcome
 * through that base class's notify methods, from a pool thread rather than the caller's.
 */
package com.meizu.alipay_sdk_wrapper;

import android.app.Activity;
import android.os.Handler;

import com.meizu.pay_base_channel.PayChannelLoger;
import com.meizu.pay_base_channel.ThirdPartyBaseClient;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * 支付宝支付客户端实现类，继承{@link ThirdPartyBaseClient}
 *
 */
public class AlipayClient extends ThirdPartyBaseClient {

	private static final String TAG = "AlipayClient";

	private static Executor sExecutor = Executors.newCachedThreadPool();

	public AlipayClient(Activity activity, Handler uiThreadHandler, IPayResultListener resultListener, String query) {
		super(activity, uiThreadHandler, resultListener, query);
	}

	@Override
	public void invokePay() {
		sExecutor.execute(new Runnable() {
			@Override
			public void run() {
				try {
					// A true result is reported as success and false as a cancel; an
					// AlipayPayException is logged and its message goes to notifyError.
					boolean payResult = AlipayComponentHelper.pay(mActivity, mChargeInfo.query);
					if (payResult)
						notifySuccess();
					else
						notifyCanceled();
				} catch (AlipayPayException e) {
					PayChannelLoger.e(TAG, e.getMessage());
					notifyError(e.getMessage());
				}
			}
		});
	}
}
