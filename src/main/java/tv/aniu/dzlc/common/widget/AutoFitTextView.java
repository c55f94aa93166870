/*
 * Keeps single-line text within the view's width by trying text sizes downward from the starting
 * size in 1 px steps, measuring with a scratch Paint copied from the view's own. The starting size
 * is read once at construction, so each fit starts from it again and text can grow back once it
 * gets shorter. Fitting runs on text and width changes; before layout the width is 0 and nothing
 * happens until onSizeChanged reports a real width.
 */
package tv.aniu.dzlc.common.widget;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * One-line TextView that shrinks its text size (down to half the size it was given) until the
 * text fits its width.
 */
public class AutoFitTextView extends AppCompatTextView {
    private final float mMaxSize;
    private final Paint mPaint = new Paint();

    public AutoFitTextView(Context context) {
        this(context, null);
    }

    public AutoFitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mMaxSize = getTextSize();
        setMaxLines(1);
    }

    private void fit(int width) {
        int available = width - getPaddingLeft() - getPaddingRight();
        // This also covers calls made while the superclass constructor sets text: the width is
        // still 0 and mMaxSize and mPaint are not yet assigned, so returning here leaves mPaint
        // untouched.
        if (available <= 0 || mMaxSize == 0) {
            return;
        }
        String text = getText().toString();
        float size = mMaxSize;
        mPaint.set(getPaint());
        mPaint.setTextSize(size);
        // For example, starting at 40 px with text 300 px wide and 250 px available, the size
        // drops one px per pass until the text fits, but stops at 20 px even if it is still too
        // wide.
        while (size > mMaxSize / 2 && mPaint.measureText(text) > available) {
            size -= 1;
            mPaint.setTextSize(size);
        }
        setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        fit(getWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw) {
            fit(w);
        }
    }
}
