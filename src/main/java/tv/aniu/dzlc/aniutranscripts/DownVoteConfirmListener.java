/*
 * Runs the confirmed down-vote: shows the activity's loading dialog, then calls editUpAndDown with
 * "1", which takes the down path and closes the dialog in onAfter.
 */
package tv.aniu.dzlc.aniutranscripts;

import android.view.View;

import tv.aniu.dzlc.common.base.BaseActivity;
import tv.aniu.dzlc.user.UserManager;

public class DownVoteConfirmListener implements View.OnClickListener {
    public final DownVoteClickListener clickListener;

    public DownVoteConfirmListener(DownVoteClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(View v) {
        // The adapter's context must be a BaseActivity for this cast.
        BaseActivity activity = (BaseActivity) clickListener.adapter.getContext();
        activity.loadingDialog();
        clickListener.adapter.editUpAndDown(clickListener.bean, "1", UserManager.getInstance().getId()
                + "", clickListener.holder.getAdapterPosition(), activity);
    }
}
