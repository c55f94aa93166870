/*
 * Shows a small undimmed dialog that closes itself after 1.5 seconds, or sooner if the user
 * touches outside it.
 */
package tv.aniu.dzlc.wgp.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import tv.aniu.dzlc.common.util.DisplayUtil;
import tv.aniu.dzlc.wgp.R;

/**
 * 答案发送成功提示弹窗，1.5秒后自动关闭
 *
 */

public class SaveAnswerSuccessDialog {

    public static void showDialog(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_answer_send_success, null);
        final Dialog desDialog = new Dialog(context, R.style.styleDialog);
        desDialog.setContentView(view);
        WindowManager.LayoutParams layoutParams = desDialog.getWindow().getAttributes();
        layoutParams.width = DisplayUtil.dip2px(112);
        layoutParams.height = DisplayUtil.dip2px(112);
        // A dim amount of zero leaves the screen behind fully visible.
        layoutParams.dimAmount = 0;
        desDialog.setCanceledOnTouchOutside(true);
        desDialog.show();
        // The delayed task checks isShowing because an outside touch may already have closed the
        // dialog; the Handler posts to the calling thread's looper.
        new Handler().postDelayed(() -> {
            if (desDialog.isShowing()) desDialog.dismiss();
        }, 1500);
    }

}
