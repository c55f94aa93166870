package tv.aniu.dzlc.common.widget.pop;

import tv.aniu.dzlc.common.base.BaseActivity;

/**
 * Photo source chooser for importing stocks from a picture; the choice goes to the activity.
 */
public class AIPhptpDialog extends GetPhotoDialog {

    public AIPhptpDialog(BaseActivity activity) {
        super(activity);
    }
}
