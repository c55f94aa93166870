/*
 * Shows a small login-error dialog that closes itself. The window is sized to 112 by 112 dp with
 * no dimming behind it, then shown. A dismissal is posted three seconds later if the dialog is
 * still showing, and a tap outside can close it sooner.
 */
package tv.aniu.dzlc.user;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import tv.aniu.dzlc.common.util.DisplayUtil;

public class LoginErrorDialog {
    public static void showErrorDialog(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_login_error, null);
        Dialog loginDialog = new Dialog(context, R.style.styleDialog);
        loginDialog.setContentView(view);
        WindowManager.LayoutParams lp = loginDialog.getWindow().getAttributes();
        lp.width = DisplayUtil.dip2px(112);
        lp.height = DisplayUtil.dip2px(112);
        lp.dimAmount = 0;
        loginDialog.setCanceledOnTouchOutside(true);
        loginDialog.show();
        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one, such as the main thread.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (loginDialog != null && loginDialog.isShowing()) {
                    loginDialog.dismiss();
                }
            }
        }, 3000);
    }
}
