/*
 * Shows share results from the Tencent SDK as toasts. Each IUiListener callback packs a code and
 * an optional payload into a Message for a Handler, and handleShareResult unpacks it, logs it and
 * shows a toast. On success it also broadcasts a close_screenshot intent through the stored
 * context, but only when the global screenshot-share flag is set.
 */
package tv.aniu.dzlc.common.listener;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

import tv.aniu.dzlc.common.BaseConstant;
import tv.aniu.dzlc.common.util.LogUtils;
import tv.aniu.dzlc.common.util.ToastUtil;

public class BaseUIListener implements IUiListener {
    /**
     * The callbacks set these codes as the message's what, and handleShareResult switches on them.
     */
    private static final int ON_COMPLETE = 0;
    private static final int ON_ERROR = 1;
    private static final int ON_CANCEL = 2;

    private Context mContext;
    private Handler mHandler;

    public BaseUIListener(Context mContext) {
        // The Handler binds to the looper of the constructing thread. The listener must therefore
        // be created on a thread that has a looper, such as the main thread, and results are
        // handled on that thread.
        this.mHandler = new Handler(message -> handleShareResult(message));
        this.mContext = mContext;
    }

    private boolean handleShareResult(Message msg) {
        switch (msg.what) {
            case ON_COMPLETE:
                // onComplete stores its raw argument as obj, and this cast requires that argument
                // to be a JSONObject.
                JSONObject response = (JSONObject) msg.obj;
                LogUtils.i(response.toString());
                ToastUtil.showShortText("分享成功");
                if (BaseConstant.screenshotShare) {
                    Intent closeIntent = new Intent("close_screenshot");
                    mContext.sendBroadcast(closeIntent);
                }
                break;

            case ON_ERROR:
                UiError error = (UiError) msg.obj;
                LogUtils.i("errorMsg:" + error.errorMessage + "errorDetail:" + error.errorDetail);
                ToastUtil.showShortText("分享失败");
                break;

            case ON_CANCEL:
                LogUtils.i("ON_CANCEL");
                ToastUtil.showShortText("取消分享");
                break;
        }

        // Returning false from a Handler.Callback lets the Handler's own handleMessage run after
        // it.
        return false;
    }

    @Override
    public void onComplete(Object o) {
        Message msg = mHandler.obtainMessage();
        msg.what = ON_COMPLETE;
        msg.obj = o;
        mHandler.sendMessage(msg);
    }

    @Override
    public void onError(UiError e) {
        Message msg = mHandler.obtainMessage();
        msg.what = ON_ERROR;
        msg.obj = e;
        mHandler.sendMessage(msg);
    }

    @Override
    public void onCancel() {
        Message msg = mHandler.obtainMessage();
        msg.what = ON_CANCEL;
        // No payload is set, because the cancel branch reads only what.
        mHandler.sendMessage(msg);
    }
}
