/*
 * Creates the scroll view in the constructor, adds it as the pull container's content, and then
 * installs the refresh header.
 */
package tv.aniu.dzlc.common.widget.ptrlib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.widget.NestedScrollView;

import tv.aniu.dzlc.common.R;

/**
 * Pull-to-refresh around a NestedScrollView (id scrollView) that holds the view given to
 * setContentView.
 */
public class PtrScrollView extends PtrSimpleView {

    private final NestedScrollView mScrollView;

    public PtrScrollView(Context context) {
        this(context, null);
    }

    public PtrScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScrollView = new NestedScrollView(context);
        mScrollView.setId(R.id.scrollView);
        addView(mScrollView);
        initRefresh();
    }

    public void setContentView(View view) {
        // A NestedScrollView accepts only one direct child, so the previous content is removed
        // before the new view is added.
        mScrollView.removeAllViews();
        mScrollView.addView(view);
    }
}
