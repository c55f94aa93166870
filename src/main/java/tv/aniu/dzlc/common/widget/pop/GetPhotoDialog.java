/*
 * Dialog offering take photo, select photo and cancel, shown with a zero margin and closed by a
 * tap outside.
 */
package tv.aniu.dzlc.common.widget.pop;

import tv.aniu.dzlc.common.R;
import tv.aniu.dzlc.common.base.BaseActivity;
import tv.aniu.dzlc.common.base.BaseDialog;

public class GetPhotoDialog extends BaseDialog{

    public GetPhotoDialog(BaseActivity activity) {
        super(activity);
        margin = 0;
        setCanceledOnTouchOutside(true);
    }

    @Override
    public int getContentId() {
        return R.layout.dialog_get_photo;
    }

    @Override
    public void initView() {
        super.initView();
        // All three views share the hosting activity as click listener, so the activity must tell
        // them apart by view id.
        findViewById(R.id.take_photo_tv).setOnClickListener(mActivity);
        findViewById(R.id.select_photo_tv).setOnClickListener(mActivity);
        findViewById(R.id.cancel).setOnClickListener(mActivity);
    }
}
