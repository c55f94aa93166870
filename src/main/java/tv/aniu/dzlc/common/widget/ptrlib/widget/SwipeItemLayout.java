/*
 * Lays the menus side by side beyond the row's right edge and reveals them by scrolling the whole
 * row left by their total width. Nothing tracks a drag, so the row snaps open or shut. The nested
 * touch listener, once added to a RecyclerView, decides on finger-up from the distance moved, and
 * it closes the other visible rows on each touch down.
 */
package tv.aniu.dzlc.common.widget.ptrlib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * List row whose first child is the content and whose other children are menu views laid out past
 * the right edge. open() slides the menu in, close() slides it out.
 */
public class SwipeItemLayout extends FrameLayout {

    public SwipeItemLayout(Context context) {
        super(context);
    }

    public SwipeItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The menus start at the row's own width and pack from left to right; a width of 1080 with
        // menus 200 and 160 wide places them at 1080–1280 and 1280–1440.
        int x = right - left;
        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            menu.layout(x, 0, x + menu.getMeasuredWidth(), menu.getMeasuredHeight());
            x += menu.getMeasuredWidth();
        }
    }

    public void open() {
        int width = 0;
        for (int i = 1; i < getChildCount(); i++) {
            // Uses laid-out widths, so before the first layout the sum is 0 and open does nothing;
            // with the example menus it scrolls by 360.
            width += getChildAt(i).getWidth();
        }
        scrollTo(width, 0);
    }

    public void close() {
        scrollTo(0, 0);
    }

    public boolean isOpen() {
        return getScrollX() != 0;
    }

    /**
     * Opens the touched SwipeItemLayout row on a left swipe and closes it on a right swipe; a touch
     * on any row closes the other open rows.
     */
    public static class OnSwipeItemTouchListener implements RecyclerView.OnItemTouchListener {
        private final int mTouchSlop;
        private float mDownX, mDownY;
        private SwipeItemLayout mItem;

        public OnSwipeItemTouchListener(Context context) {
            mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        @Override
        public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
            if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
                mDownX = e.getX();
                mDownY = e.getY();
                View child = rv.findChildViewUnder(e.getX(), e.getY());
                // A touch outside any SwipeItemLayout leaves mItem null, so the up that follows is
                // ignored.
                mItem = child instanceof SwipeItemLayout ? (SwipeItemLayout) child : null;
                for (int i = 0; i < rv.getChildCount(); i++) {
                    View row = rv.getChildAt(i);
                    if (row != mItem && row instanceof SwipeItemLayout) {
                        ((SwipeItemLayout) row).close();
                    }
                }
            } else if (e.getActionMasked() == MotionEvent.ACTION_UP && mItem != null) {
                float dx = e.getX() - mDownX;
                // The move must pass the touch slop and be more horizontal than vertical; with a
                // slop of 24, dx -80 and dy 10 open the row, while dx -20 does nothing.
                if (Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(e.getY() - mDownY)) {
                    if (dx < 0) {
                        mItem.open();
                    } else {
                        mItem.close();
                    }
                    // Intercepting on the up sends the touched row a cancel instead, so a swipe is
                    // not also taken as a tap.
                    return true;
                }
            }
            return false;
        }

        @Override
        public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }
}
