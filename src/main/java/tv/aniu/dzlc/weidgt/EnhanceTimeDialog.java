package tv.aniu.dzlc.weidgt;

import android.content.Context;
import android.view.View;

import tv.aniu.dzlc.common.widget.pop.NoticeDialog;

/**
 * Offers the free trial of timing selection (定制选时); confirm goes to the positive listener.
 */
public class EnhanceTimeDialog extends NoticeDialog {

    public EnhanceTimeDialog(Context context) {
        super(context);
    }

    @Override
    public void initView() {
        super.initView();
        mTitleView.setText("定制选时");
        mMessageView.setVisibility(View.VISIBLE);
        mMessageView.setText("您可以免费试用定制选时，是否现在开始试用？");
    }
}
