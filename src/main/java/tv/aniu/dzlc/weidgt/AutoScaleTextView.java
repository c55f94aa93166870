package tv.aniu.dzlc.weidgt;

import android.content.Context;
import android.util.AttributeSet;

import tv.aniu.dzlc.common.widget.AutoFitTextView;

/**
 * One-line text that shrinks to fit its width; the behaviour is AutoFitTextView's.
 */
public class AutoScaleTextView extends AutoFitTextView {

    public AutoScaleTextView(Context context) {
        super(context);
    }

    public AutoScaleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
