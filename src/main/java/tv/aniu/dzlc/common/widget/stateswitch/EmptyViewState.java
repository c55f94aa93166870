package tv.aniu.dzlc.common.widget.stateswitch;

import android.view.View;

import tv.aniu.dzlc.common.R;

/**
 * Shows the layout's empty view; a refresh view in it goes to the listener.
 */
public class EmptyViewState implements ViewState {
    private final View.OnClickListener mListener;

    public EmptyViewState(View.OnClickListener listener) {
        mListener = listener;
    }

    @Override
    public void show(StateLayout layout) {
        View view = layout.createEmptyView();
        View refresh = view.findViewById(R.id.refresh);
        if (refresh != null) {
            refresh.setOnClickListener(mListener);
        }
        layout.showStateView(view);
    }
}
