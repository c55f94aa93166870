/*
 * Holds three long values, vol, ma5 and ma10, set and read as given with no derived logic; unset
 * values read as 0.
 */
package tv.aniu.dzlc.wintrader.bean;

public class VOLEntity {
    private long vol;
    private long ma5;
    private long ma10;

    public long getMa10() {
        return ma10;
    }

    public long getMa5() {
        return ma5;
    }

    public long getVol() {
        return vol;
    }

    public void setMa10(long ma10) {
        this.ma10 = ma10;
    }

    public void setMa5(long ma5) {
        this.ma5 = ma5;
    }

    public void setVol(long vol) {
        this.vol = vol;
    }
}
