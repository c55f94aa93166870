/*
 * Adapts the plugin's loading-dialog interface onto a channel loading dialog built by
 * PayChannelManager's loading builder. Each show creates a fresh non-cancelable delegate carrying
 * the last stored message. dismiss and isShowing work even before any delegate exists.
 * setLoadingMsg always stores the message but only pushes it to a dialog that is currently
 * visible.
 */
package com.meizu.nowpay_sdk_wrapper;

import android.content.Context;

import com.bramelio.wechatpay.plugin.view.BramelioLoading;
import com.meizu.pay_base_channel.IPayChannelLoading;
import com.meizu.pay_base_channel.PayChannelManager;

public class NowpayLoading implements BramelioLoading {

    private IPayChannelLoading mDelegate;

    private Context mContext;

    private String mMessage;

    public NowpayLoading(Context context) {
        mContext = context;
    }

    /**
     * Dismisses any visible earlier delegate before replacing it, so repeated show calls never
     * leave two dialogs on screen.
     */
    private void resetDelegate() {

        if (mDelegate != null) {

            if (mDelegate.isShowing()) {
                mDelegate.dismiss();
            }
            mDelegate = null;
        }

        mDelegate = PayChannelManager.getPayLoadingBuilderInstance().instancePayChannelLoading(mContext);
        mDelegate.setCancelable(false);
        mDelegate.setMessage(mMessage);
    }

    @Override
    public Object show() {

        resetDelegate();

        mDelegate.show();

        return mDelegate;
    }

    @Override
    public void dismiss() {
        if (mDelegate != null && mDelegate.isShowing()) {
            mDelegate.dismiss();
        }
    }

    @Override
    public boolean isShowing() {
        return mDelegate != null && mDelegate.isShowing();
    }

    @Override
    public void setLoadingMsg(String loadingMsg) {
        // The message is kept even when no dialog is showing, so the next show, through
        // resetDelegate, uses it.
        mMessage = loadingMsg;
        if (mDelegate != null && mDelegate.isShowing()) {
            mDelegate.setMessage(mMessage);
        }
    }
}
