package tv.aniu.dzlc.common.widget.stateswitch;

/**
 * One look of a StateLayout: normal content, empty, error or login.
 */
public interface ViewState {
    void show(StateLayout layout);
}
