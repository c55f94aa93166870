/*
 * Callback that receives a changed value of type T.
 */
package tv.aniu.dzlc.common.listener;

public interface OnDataChangedListener<T> {
    void onDataChanged(T t);
}
