package tv.aniu.dzlc.weidgt;

import android.app.Activity;

/**
 * Bottom sheet with a grid of feedback tags; the choice goes to onDiaLogItemClick.
 */
public abstract class FeedbackBottomGridViewDialog extends MaskBottomGridViewDialog {

    public FeedbackBottomGridViewDialog(Activity context) {
        super(context);
    }
}
