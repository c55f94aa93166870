/*
 * Inflates a fresh error view on each show and hands it to the layout, which replaces any earlier
 * state view with it.
 */
package tv.aniu.dzlc.common.widget.stateswitch;

import android.view.LayoutInflater;
import android.view.View;

import tv.aniu.dzlc.common.R;

/**
 * Shows stub_view_error; its refresh view goes to the listener, which reloads.
 */
public class ErrorViewState implements ViewState {
    private final View.OnClickListener mListener;

    public ErrorViewState(View.OnClickListener listener) {
        mListener = listener;
    }

    @Override
    public void show(StateLayout layout) {
        // Passing the layout as parent with attachToRoot false gives the view its layout params,
        // and showStateView does the attaching.
        View view = LayoutInflater.from(layout.getContext()).inflate(R.layout.stub_view_error, layout, false);
        view.findViewById(R.id.refresh).setOnClickListener(mListener);
        layout.showStateView(view);
    }
}
