/*
 * Remembers each content child's visibility the first time a state view covers it, then hides the
 * child; passing null removes the state view and restores those saved values. Empty views are
 * inflated from a layout that can be changed, and an optional text goes into the first TextView
 * found depth-first. Each call removes the previous state view, so at most one is attached.
 */
package tv.aniu.dzlc.common.widget.stateswitch;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import tv.aniu.dzlc.common.R;

/**
 * Holds a screen's content and switches between it and one state view (empty, error, login)
 * shown in its place.
 */
public class StateLayout extends FrameLayout {

    private int mEmptyLayoutRes = R.layout.stub_view_empty;
    private String mEmptyText;
    private View mStateView;
    /**
     * Keyed by child, and the first saved value wins, so moving from one state view to another
     * keeps the content's real visibility rather than GONE.
     */
    private final Map<View, Integer> mContentVisibility = new HashMap<>();

    public StateLayout(Context context) {
        super(context);
    }

    public StateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEmptyLayoutRes(int layoutRes) {
        mEmptyLayoutRes = layoutRes;
    }

    /**
     * Text for the first TextView of the empty view.
     */
    public void setEmptyText(String text) {
        mEmptyText = text;
    }

    View createEmptyView() {
        View view = LayoutInflater.from(getContext()).inflate(mEmptyLayoutRes, this, false);
        TextView textView = findTextView(view);
        // A null text keeps whatever the inflated layout already shows.
        if (textView != null && mEmptyText != null) {
            textView.setText(mEmptyText);
        }
        return view;
    }

    private static TextView findTextView(View view) {
        // The root itself counts, so a layout that is a lone TextView gets the text.
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView textView = findTextView(group.getChildAt(i));
                if (textView != null) {
                    return textView;
                }
            }
        }
        return null;
    }

    /**
     * Hides the content and shows stateView, or with null brings the content back as it was.
     */
    public void showStateView(View stateView) {
        // The old state view is removed before the loop, so it is not saved and hidden as content.
        if (mStateView != null) {
            removeView(mStateView);
        }
        mStateView = stateView;
        if (stateView == null) {
            for (Map.Entry<View, Integer> entry : mContentVisibility.entrySet()) {
                entry.getKey().setVisibility(entry.getValue());
            }
            mContentVisibility.clear();
            return;
        }
        // For example, content is VISIBLE and an error is shown: VISIBLE is saved and the content
        // goes GONE. Showing empty next leaves the saved value alone, and null then restores
        // VISIBLE.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!mContentVisibility.containsKey(child)) {
                mContentVisibility.put(child, child.getVisibility());
            }
            child.setVisibility(GONE);
        }
        addView(stateView);
    }
}
