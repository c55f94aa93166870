/*
 * Callback that the list invokes when a scroll reaches its bottom edge.
 */
package tv.aniu.dzlc.common.widget.ptrlib;

public interface OnLoadMoreListener {
    void onLoadMore();
}
