/*
 * Contract for items that hold an integer expand state and expose a header tag.
 */
package tv.aniu.dzlc.common.listener;

public interface ExListable {
    void setExState(int state);
    int getExState();
    Object getHeadTag();
}
