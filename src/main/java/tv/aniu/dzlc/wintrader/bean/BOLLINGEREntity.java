/*
 * Mutable holder for three floats named middle, upper and lower; each stays 0 until its setter
 * runs, and nothing keeps them in any order relative to each other.
 */
package tv.aniu.dzlc.wintrader.bean;

public class BOLLINGEREntity {

    private float middle;
    private float upper;
    private float lower;

    public float getLower() {
        return lower;
    }

    public float getMiddle() {
        return middle;
    }

    public float getUpper() {
        return upper;
    }

    public void setLower(float lower) {
        this.lower = lower;
    }

    public void setMiddle(float middle) {
        this.middle = middle;
    }

    public void setUpper(float upper) {
        this.upper = upper;
    }
}
