/*
 * Sets itself up with its own CoverFlowLayoutManger and a PagerSnapHelper, so each fling ends with
 * one card centred, which the manager then selects when scrolling goes idle. Both touch methods
 * check the manager's scroll flag first.
 */
package tv.aniu.dzlc.common.widget.cardslider;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView of cards, one per page, on a CoverFlowLayoutManger.
 */
public class RecyclerCoverFlow extends RecyclerView {
    private final CoverFlowLayoutManger mLayout;

    public RecyclerCoverFlow(Context context) {
        this(context, null);
    }

    public RecyclerCoverFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLayout = new CoverFlowLayoutManger(context);
        setLayoutManager(mLayout);
        new PagerSnapHelper().attachToRecyclerView(this);
    }

    public CoverFlowLayoutManger getCoverFlowLayout() {
        return mLayout;
    }

    public int getSelectedPos() {
        return mLayout.getSelectedPos();
    }

    public void setOnItemSelectedListener(CoverFlowLayoutManger.OnSelected listener) {
        mLayout.setOnSelectedListener(listener);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // When the flag is false, && short-circuits: RecyclerView's own handling never runs and
        // the touch is left to parents and children.
        return mLayout.isCanScrollHorizontally() && super.onInterceptTouchEvent(e);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return mLayout.isCanScrollHorizontally() && super.onTouchEvent(e);
    }
}
