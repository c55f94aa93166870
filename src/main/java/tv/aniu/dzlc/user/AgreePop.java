/*
 * Shows the pop_agree image in a popup sized 144 by 42 dp. show places it 22dp to the left of and
 * 62dp above the anchor's lower-left drop-down position. dismiss closes it only while it is
 * showing.
 */
package tv.aniu.dzlc.user;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import tv.aniu.dzlc.common.util.DisplayUtil;

/**
 * 阅读并同意的弹出框
 */
public class AgreePop {

    private PopupWindow pop;

    public AgreePop(Context context) {
        ImageView popupContentView = new ImageView(context);
        popupContentView.setImageResource(R.drawable.pop_agree);

        pop = new PopupWindow(popupContentView,
                DisplayUtil.dip2px(144), DisplayUtil.dip2px(42));
    }

    public void dismiss() {
        if (null != pop && pop.isShowing()) {
            pop.dismiss();
        }
    }

    public void show(View parent) {
        pop.showAsDropDown(parent, -DisplayUtil.dip2px(22), -DisplayUtil.dip2px(62));
    }
}
