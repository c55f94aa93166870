package tv.aniu.dzlc.common.widget.stateswitch;

/**
 * Shows the layout's own content.
 */
public class NormalViewState implements ViewState {

    @Override
    public void show(StateLayout layout) {
        layout.showStateView(null);
    }
}
