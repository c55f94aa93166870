/*
 * Serializable plain record of gpmc, spj and zdf with unchanged accessors; spj is a double while
 * zdf is text, so each needs different formatting by callers.
 */
package tv.aniu.dzlc.bean;

import java.io.Serializable;

/**
 * 板块
 */
public class PlateBean implements Serializable {
    private String gpmc;
    private double spj;
    private String zdf;

    public String getGpmc() {
        return gpmc;
    }

    public double getSpj() {
        return spj;
    }

    public String getZdf() {
        return zdf;
    }

    public void setGpmc(String gpmc) {
        this.gpmc = gpmc;
    }

    public void setSpj(double spj) {
        this.spj = spj;
    }

    public void setZdf(String zdf) {
        this.zdf = zdf;
    }
}
