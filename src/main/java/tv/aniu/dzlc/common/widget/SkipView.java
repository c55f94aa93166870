package tv.aniu.dzlc.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * "跳过" button; a tap calls onSkip on the hosting activity when it is a SkipListener.
 */
public class SkipView extends AppCompatTextView {

    public interface SkipListener {
        void onSkip();
    }

    public SkipView(Context context) {
        this(context, null);
    }

    public SkipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("跳过");
        setOnClickListener(v -> {
            if (getContext() instanceof SkipListener) {
                ((SkipListener) getContext()).onSkip();
            }
        });
    }
}
