/*
 * Carries one network status int, fixed at construction with no setter.
 */
package tv.aniu.dzlc.bean;

public class NetStatusEvent {
    private int netStatus;

    public NetStatusEvent(int netStatus) {
        this.netStatus = netStatus;
    }

    public int getNetStatus() {
        return netStatus;
    }
}
