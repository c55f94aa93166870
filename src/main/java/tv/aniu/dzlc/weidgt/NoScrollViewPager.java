/*
 * A ViewPager the user can never swipe between pages. It never intercepts touches, so children
 * still receive them, and it consumes any touch that reaches it itself, so pages change only from
 * code.
 */
package tv.aniu.dzlc.weidgt;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import tv.aniu.dzlc.common.widget.ViewPagerMeasured;

public class NoScrollViewPager extends ViewPagerMeasured {
    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollViewPager(Context context) {
        super(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }
}
