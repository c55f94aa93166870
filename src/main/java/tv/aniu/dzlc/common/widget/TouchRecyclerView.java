/*
 * Asks the parents not to intercept as soon as a finger goes down. On each move it compares the
 * total horizontal and vertical distance from that down point: while the horizontal distance is at
 * least the vertical one, the parents stay locked out; otherwise they may intercept and scroll
 * vertically.
 */
package tv.aniu.dzlc.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Horizontal list inside a vertical one: it keeps sideways drags from its parents and lets them
 * take vertical drags.
 */
public class TouchRecyclerView extends RecyclerView {
    private float mDownX, mDownY;

    public TouchRecyclerView(Context context) {
        super(context);
    }

    public TouchRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getX();
            mDownY = ev.getY();
            getParent().requestDisallowInterceptTouchEvent(true);
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // Ties count as sideways; for example, dx 30 and dy 10 keep the gesture here, while dx
            // 5 and dy 20 let a vertical parent take it.
            boolean sideways = Math.abs(ev.getX() - mDownX) >= Math.abs(ev.getY() - mDownY);
            getParent().requestDisallowInterceptTouchEvent(sideways);
        }
        return super.dispatchTouchEvent(ev);
    }
}
