/*
 * Holds the selected position, which is -1 until the first completed layout sets it to 0. The
 * selection changes in three ways (that first layout, smoothScrollToPosition, and a scroll coming
 * to rest), and all of them go through select, which calls OnSelected only for a new position
 * inside the item range. The horizontal-scroll flag is only stored here; RecyclerCoverFlow reads
 * it to drop touches.
 */
package tv.aniu.dzlc.common.widget.cardslider;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Horizontal card layout that keeps track of the selected card (the one in the middle after a
 * scroll, or the one scrolled to) and reports each new selection to OnSelected.
 */
public class CoverFlowLayoutManger extends LinearLayoutManager {

    public interface OnSelected {
        void onItemSelected(int position);
    }

    private boolean mCanScrollHorizontally = true;
    private int mSelectedPos = -1;
    private OnSelected mOnSelected;

    public CoverFlowLayoutManger(Context context) {
        super(context, HORIZONTAL, false);
    }

    /**
     * False stops the user from swiping between cards; scrolling from code still works.
     */
    public void setCanScrollHorizontally(boolean canScrollHorizontally) {
        mCanScrollHorizontally = canScrollHorizontally;
    }

    public boolean isCanScrollHorizontally() {
        return mCanScrollHorizontally;
    }

    public void setOnSelectedListener(OnSelected onSelected) {
        mOnSelected = onSelected;
    }

    public int getSelectedPos() {
        return mSelectedPos;
    }

    private void select(int position) {
        // Repeats and positions outside 0 to getItemCount() − 1 are ignored, so the listener never
        // hears the same position twice in a row.
        if (position != mSelectedPos && position >= 0 && position < getItemCount()) {
            mSelectedPos = position;
            if (mOnSelected != null) {
                mOnSelected.onItemSelected(position);
            }
        }
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        // Applies only while nothing is selected; later layouts leave the selection alone.
        if (mSelectedPos < 0) {
            select(0);
        }
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        super.smoothScrollToPosition(recyclerView, state, position);
        // The target is selected at once, before the scroll moves; if it ends centred, the idle
        // check afterwards finds the same card.
        select(position);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == RecyclerView.SCROLL_STATE_IDLE && getChildCount() > 0) {
            int center = getWidth() / 2;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                // The card whose decorated span holds the horizontal centre wins: with width 1000,
                // a card from 400 to 600 contains 500. A card edge lying exactly on the centre
                // belongs to the card on its right.
                if (getDecoratedLeft(child) <= center && getDecoratedRight(child) > center) {
                    select(getPosition(child));
                    return;
                }
            }
        }
    }
}
