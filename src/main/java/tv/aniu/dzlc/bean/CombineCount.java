/*
 * Carries four int counts with getters and setters. Each count reads 0 until it is set, and the
 * setters accept any value, including negatives, without checks.
 */
package tv.aniu.dzlc.bean;

public class CombineCount {
    private int adjust;
    /**
     * Stored on its own and not derived from the other three counts; nothing here keeps all in
     * step with adjust, expired or willExpire.
     */
    private int all;
    private int expired;
    private int willExpire;

    public int getAdjust() {
        return adjust;
    }

    public int getAll() {
        return all;
    }

    public int getExpired() {
        return expired;
    }

    public int getWillExpire() {
        return willExpire;
    }

    public void setAdjust(int adjust) {
        this.adjust = adjust;
    }

    public void setAll(int all) {
        this.all = all;
    }

    public void setExpired(int expired) {
        this.expired = expired;
    }

    public void setWillExpire(int willExpire) {
        this.willExpire = willExpire;
    }
}
