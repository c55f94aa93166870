/*
 * Installs the simple header as both the header view and a UI handler, plus a handler that
 * combines the canRefresh flag with the content-at-top check. onRefreshComplete and isComplete
 * wrap the library's refreshComplete and isRefreshing.
 */
package tv.aniu.dzlc.common.widget.ptrlib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import tv.aniu.dzlc.common.widget.ptrlib.OnRefreshListener;
import tv.aniu.dzlc.common.widget.ptrlib.PtrDefaultHandler;
import tv.aniu.dzlc.common.widget.ptrlib.PtrFrameLayout;
import tv.aniu.dzlc.common.widget.ptrlib.header.PtrSimpleHeader;

/**
 * Pull-to-refresh view with the simple header. Subclasses add their content and call
 * initRefresh; a pull then calls the OnRefreshListener.
 */
public class PtrSimpleView extends PtrFrameLayout {

    /**
     * False stops pulling; autoRefresh still works.
     */
    public boolean canRefresh = true;
    private OnRefreshListener mOnRefreshListener;

    public PtrSimpleView(Context context) {
        this(context, null);
    }

    public PtrSimpleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected void initRefresh() {
        PtrSimpleHeader header = new PtrSimpleHeader(getContext());
        setHeaderView(header);
        // Registering the header as a UI handler is what lets it react to the pull stages.
        addPtrUIHandler(header);
        setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Both must hold: canRefresh false blocks the pull even at the top, and true still
                // needs the content scrolled to its top.
                return canRefresh && super.checkCanDoRefresh(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                if (mOnRefreshListener != null) {
                    mOnRefreshListener.onRefresh();
                } else {
                    // With no listener the refresh ends at once, so the header does not stay in
                    // its refreshing state.
                    refreshComplete();
                }
            }
        });
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mOnRefreshListener = listener;
    }

    public void onRefreshComplete() {
        refreshComplete();
    }

    /**
     * True when no refresh is running.
     */
    public boolean isComplete() {
        return !isRefreshing();
    }
}
