/*
 * Inspects every touch in dispatchTouchEvent before the list handles it. When a move has travelled
 * farther sideways than vertically since the down, it scrolls the horizontal scroller by that step
 * and swallows the event. Any other event goes on to the RecyclerView as usual.
 */
package tv.aniu.dzlc.weidgt;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import tv.aniu.dzlc.common.widget.tonghuashun.CustomHorizontalScrollView;

/**
 * Name column of a quote table: sideways drags on it scroll the table's horizontal scroller, other
 * touches behave as usual.
 */
public class InterceptSelfRecyclerView extends RecyclerView {
    private CustomHorizontalScrollView mSyncHScrollView;
    private float mDownX, mDownY, mLastX;

    public InterceptSelfRecyclerView(Context context) {
        super(context);
    }

    public InterceptSelfRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSyncHScrollView(CustomHorizontalScrollView scrollView) {
        mSyncHScrollView = scrollView;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = mLastX = ev.getX();
            mDownY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && mSyncHScrollView != null
                && Math.abs(ev.getX() - mDownX) > Math.abs(ev.getY() - mDownY)) {
            // The step is last minus current x: moving from 120 to 100 scrolls the scroller by 20.
            mSyncHScrollView.scrollBy((int) (mLastX - ev.getX()), 0);
            mLastX = ev.getX();
            // Returning true without calling super keeps sideways moves from the list, so it does
            // not scroll vertically during them.
            return true;
        }
        // Kept current on every event, so a later sideways move measures only its own step.
        mLastX = ev.getX();
        return super.dispatchTouchEvent(ev);
    }
}
