/*
 * Callback invoked when a pull on the refresh container begins refreshing.
 */
package tv.aniu.dzlc.common.widget.ptrlib;

public interface OnRefreshListener {
    void onRefresh();
}
