/*
 * Handles the down-vote tap on type 0 rows. A logged-out user is sent to login, a fast repeat tap
 * is dropped, and otherwise a NoticeDialog asks for confirmation. The positive button hands off to
 * DownVoteConfirmListener, which reads the fields kept here.
 */
package tv.aniu.dzlc.aniutranscripts;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.common.bean.TranscriptItemBean;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.widget.pop.NoticeDialog;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.user.login.LoginManager;

public class DownVoteClickListener implements View.OnClickListener {
    public final AniuTranscriptsMultipleItemQuickAdapter adapter;
    public final TranscriptItemBean bean;
    /**
     * The holder is kept rather than a position, so the adapter position is read at confirm time.
     */
    public final BaseViewHolder holder;

    public DownVoteClickListener(AniuTranscriptsMultipleItemQuickAdapter adapter, TranscriptItemBean bean, BaseViewHolder holder) {
        this.adapter = adapter;
        this.bean = bean;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (!UserManager.getInstance().isLogined()) {
            LoginManager.getInstance().showLogin(adapter.getContext());
            return;
        }
        if (AppUtils.isMyFastDoubleClick()) {
            return;
        }
        // The positive listener is set after show(), and nothing is sent until the user confirms.
        NoticeDialog dialog = new NoticeDialog(adapter.getContext());
        dialog.setTitleText(R.string.sure_down);
        dialog.setBtnContent("确认");
        dialog.show();
        dialog.setPositiveListener(new DownVoteConfirmListener(this));
    }
}
