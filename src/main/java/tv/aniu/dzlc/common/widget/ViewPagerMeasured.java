/*
 * Lets the pager take the height of one page: it measures that child with no size limits and
 * writes the result into its own layout height.
 */
package tv.aniu.dzlc.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class ViewPagerMeasured extends ViewPagerFixed {
    public ViewPagerMeasured(Context context) {
        super(context);
    }

    public ViewPagerMeasured(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void resetHeight(int currentPageIndex) {
        // The parent must hand out LinearLayout params, or this cast throws. When there are no
        // params yet, a full-width, wrap-content set is made.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) getLayoutParams();
        if (params == null) {
            params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        if (getChildCount() > currentPageIndex) {
            View child = getChildAt(currentPageIndex);
            // Both dimensions are unconstrained, so the height is the child's own preferred
            // height.
            int w = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
            int h = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
            child.measure(w, h);
            params.height = child.getMeasuredHeight();
        }
        // Applied even when the index is out of range, which leaves the old or default height
        // unchanged.
        setLayoutParams(params);
    }
}
