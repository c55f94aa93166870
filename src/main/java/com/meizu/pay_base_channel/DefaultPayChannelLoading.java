/*
 * Adapts an Android ProgressDialog to IPayChannelLoading by forwarding each call unchanged to one
 * dialog.
 */
package com.meizu.pay_base_channel;

import android.app.ProgressDialog;
import android.content.Context;

public class DefaultPayChannelLoading implements IPayChannelLoading{

    private ProgressDialog mProgress;

    /**
     * The dialog is built once here from the given context, and every later call, including show
     * after dismiss, reuses it.
     */
    public DefaultPayChannelLoading(Context ctx) {
        mProgress = new ProgressDialog(ctx);
    }

    @Override
    public void dismiss() {
        mProgress.dismiss();
    }

    @Override
    public boolean isShowing() {
        return mProgress.isShowing();
    }

    @Override
    public void setCancelable(boolean flag) {
        mProgress.setCancelable(flag);
    }

    @Override
    public void setMessage(String message) {
        mProgress.setMessage(message);
    }

    @Override
    public void show() {
        mProgress.show();
    }
}
