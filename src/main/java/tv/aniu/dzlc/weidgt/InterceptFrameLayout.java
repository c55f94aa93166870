/*
 * Lets the down event pass to the children, then takes over the gesture once the finger has moved
 * farther than the touch slop in any direction. From then on, onTouchEvent turns each move into a
 * scroll of the dragged amount. The direction is chosen from the total offset since the down:
 * sideways moves go to the horizontal scroller, vertical ones to the recycler view. Both targets
 * are optional and are set from outside.
 */
package tv.aniu.dzlc.weidgt;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import tv.aniu.dzlc.common.widget.tonghuashun.CustomHorizontalScrollView;

/**
 * Strip over a quote table: sideways drags on it scroll the table's horizontal scroller, up and
 * down drags scroll the table's list.
 */
public class InterceptFrameLayout extends FrameLayout {
    private final int mTouchSlop;
    private RecyclerView mRecyclerView;
    private CustomHorizontalScrollView mSyncHScrollView;
    /**
     * The down point decides the direction, and the last seen point gives the size of each step.
     */
    private float mDownX, mDownY, mLastX, mLastY;

    public InterceptFrameLayout(Context context) {
        this(context, null);
    }

    public InterceptFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
    }

    public void setSyncHScrollView(CustomHorizontalScrollView scrollView) {
        mSyncHScrollView = scrollView;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = mLastX = ev.getX();
            mDownY = mLastY = ev.getY();
            // Returning false on the down lets children still receive it, so taps keep working.
            return false;
        }
        // Example: with a slop of 8 px, a move 6 px right and 6 px down lies 8.49 px from the down
        // point and is intercepted.
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE
                && Math.hypot(ev.getX() - mDownX, ev.getY() - mDownY) > mTouchSlop;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // Last minus current: moving the finger 10 px left gives dx = 10, a scrollBy of 10 px,
            // so the content follows the finger.
            int dx = (int) (mLastX - ev.getX());
            int dy = (int) (mLastY - ev.getY());
            // Direction is judged from the total offset, not the step, and ties go sideways; it
            // can switch mid-gesture if the vertical total overtakes.
            if (Math.abs(ev.getX() - mDownX) >= Math.abs(ev.getY() - mDownY)) {
                if (mSyncHScrollView != null) {
                    mSyncHScrollView.scrollBy(dx, 0);
                }
            } else if (mRecyclerView != null) {
                mRecyclerView.scrollBy(0, dy);
            }
        }
        // Updated on every event, so the next move measures only its own step.
        mLastX = ev.getX();
        mLastY = ev.getY();
        // Consumes every event it receives, so the rest of the gesture keeps coming here.
        return true;
    }
}
