/*
 * A HorizontalScrollView that remembers its last horizontal offset and passes every scroll change
 * on to any number of registered listeners. A table can then make its other scrollers follow this
 * one.
 */
package tv.aniu.dzlc.query;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * Horizontal scroller that reports its scroll to listeners, so the header and the rows of a
 * table can scroll together.
 */
public class CustomHScrollView extends HorizontalScrollView {
    private final List<OnScrollChangedListener> listeners = new ArrayList<>();
    /**
     * Set only in onScrollChanged, so it is 0 until the first scroll.
     */
    private int scrollLeft;

    public interface OnScrollChangedListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }

    public CustomHScrollView(Context context) {
        super(context);
    }

    public CustomHScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomHScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        scrollLeft = l;
        // Listeners are called after the view's own handling, in the order they were added.
        for (OnScrollChangedListener listener : listeners) {
            listener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    /**
     * The current horizontal offset.
     */
    public int getL() {
        return scrollLeft;
    }

    /**
     * Listeners are never removed, and no check stops duplicates: one added twice is called twice
     * per scroll.
     */
    public void AddOnScrollChangedListener(OnScrollChangedListener listener) {
        listeners.add(listener);
    }
}
