/*
 * Carries a string guestId and an int subscribe; subscribe defaults to 0 and its setter accepts
 * any int.
 */
package tv.aniu.dzlc.bean;

public class GuestSubscribeEvent {
    private String guestId;
    private int subscribe;

    public String getGuestId() {
        return guestId;
    }

    public void setGuestId(String guestId) {
        this.guestId = guestId;
    }

    public int getSubscribe() {
        return subscribe;
    }

    public void setSubscribe(int subscribe) {
        this.subscribe = subscribe;
    }
}
