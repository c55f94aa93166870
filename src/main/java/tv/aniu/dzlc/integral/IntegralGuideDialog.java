/*
 * Shows one full-screen step of the points guide, choosing the layout by step number. The step
 * stays on screen until its next button is pressed, because back and outside taps are both
 * disabled. Pressing next opens the screen for that step with a showGuide flag: step one goes to
 * the variant's user page and step two to IntegralCenterActivity. Any other step only closes the
 * dialog.
 */
package tv.aniu.dzlc.integral;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.common.BaseApp;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.IntentUtil;

public class IntegralGuideDialog {
    /**
     * Step numbers accepted by the constructor; getLayoutId also maps any other number to the step
     * three layout.
     */
    public final static int STEP_ONE = 1;
    public final static int STEP_TWO = 2;
    public final static int STEP_THREE = 3;

    private Dialog mDialog;

    public IntegralGuideDialog(Context context, int type) {
        View view = LayoutInflater.from(context).inflate(getLayoutId(type), null);
        view.findViewById(R.id.integral_guide_next)
                .setOnClickListener(v -> onNextClicked(type, context, v));

        mDialog = new Dialog(context, R.style.dialog);
        mDialog.setContentView(view);
        WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setCancelable(false);
        mDialog.show();
    }

    private void onNextClicked(int type, Context context, View v) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("showGuide",true);
        // Step one picks its route by AppUtils.appName() the same way as the sign dialog: 1 to
        // user_dzcj, 2 to user, anything else to user_wgp.
        if (type == STEP_ONE) {     // 第一步->签到
            if (1 == AppUtils.appName()) {
                IntentUtil.openActivity(context, String.format("%s://%s", BaseApp.Config.APPLABEL, "user_dzcj"), bundle);
            } else if (2 == AppUtils.appName()) {
                IntentUtil.openActivity(context, String.format("%s://%s", BaseApp.Config.APPLABEL, "user"), bundle);
            } else {
                IntentUtil.openActivity(context,String.format("%s://%s", BaseApp.Config.APPLABEL, "user_wgp"), bundle);
            }
        } else if (type == STEP_TWO) {  //第二步->任务
            context.startActivity(new Intent(context, IntegralCenterActivity.class).putExtras(bundle));
        }
        // Dismisses for every step, after any navigation has been started.
        mDialog.dismiss();
    }

    private int getLayoutId(int type) {
        switch (type) {
            // default sits above STEP_THREE with no return of its own, so an unknown type such as
            // 0 or 4 falls through to the step three layout.
            default:
            case STEP_THREE:
                return R.layout.dialog_integral_guide_3;
            case STEP_TWO:
                return R.layout.dialog_integral_guide_2;
            case STEP_ONE:
                return R.layout.dialog_integral_guide;
        }
    }
}
