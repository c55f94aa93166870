/*
 * Reacts to a row's close button: guests are sent to login, while logged-in users get a
 * BanTagDialog for that row after a tracking event is sent. It also carries the fragment reference
 * that the dialogs and callbacks reach through it.
 */
package tv.aniu.dzlc.school;

import tv.aniu.dzlc.common.bean.CollegeItemBean;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.user.NzUtils;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.user.login.LoginManager;

public class CloseClickListener implements CollegeMultipleItemQuickAdapter.OnCloseClickClickListener {

    public final SchoolFragment fragment;

    public CloseClickListener(SchoolFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void OnCloseClick(int position, CollegeItemBean.DataBean item) {
        if (AppUtils.isFastDoubleClick()) return;
        if (!UserManager.getInstance().isLogined()) {
            LoginManager.getInstance().showLogin(fragment.mContext);
        } else {
            if (AppUtils.isMyFastDoubleClick()) return;
            NzUtils.pushAction("UDE_2I2OPDHVG", "发现", "Tab列表区");
            // The row bean is passed both as the dialog's item and as its clicked bean, with type
            // 1.
            new BanTagDialog(this, fragment.getActivity(), item, 1, position, item).show();
        }

    }

}
