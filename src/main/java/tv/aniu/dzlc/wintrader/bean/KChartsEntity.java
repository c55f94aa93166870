/*
 * Mutable holder for one daily bar, with the trade date kept as a string, prices and volume as
 * floats, and two extra values named xjd and xjdts. getHisBeans in both EnhanceSelTimeBean and
 * LinesData creates these objects from raw rows. Nothing here checks that high is at least low or
 * that the date is well formed.
 */
package tv.aniu.dzlc.wintrader.bean;

public class KChartsEntity {

    /**
     * Unlike KChartBean, this class keeps the date as text and never parses it.
     */
    private String tradedate;
    private float preclose;
    private float highprice;
    private float openprice;
    private float lowprice;
    private float closeprice;
    private float volumetoday;
    /**
     * Neither getHisBeans fills xjd or xjdts, so entities built there keep 0 and null.
     */
    private float xjd;
    private String xjdts;

    public float getCloseprice() {
        return closeprice;
    }

    public float getHighprice() {
        return highprice;
    }

    public float getLowprice() {
        return lowprice;
    }

    public float getOpenprice() {
        return openprice;
    }

    public float getPreclose() {
        return preclose;
    }

    public String getTradedate() {
        return tradedate;
    }

    public float getVolumetoday() {
        return volumetoday;
    }

    public float getXjd() {
        return xjd;
    }

    public String getXjdts() {
        return xjdts;
    }

    public void setCloseprice(float closeprice) {
        this.closeprice = closeprice;
    }

    public void setHighprice(float highprice) {
        this.highprice = highprice;
    }

    public void setLowprice(float lowprice) {
        this.lowprice = lowprice;
    }

    public void setOpenprice(float openprice) {
        this.openprice = openprice;
    }

    public void setPreclose(float preclose) {
        this.preclose = preclose;
    }

    public void setTradedate(String tradedate) {
        this.tradedate = tradedate;
    }

    public void setVolumetoday(float volumetoday) {
        this.volumetoday = volumetoday;
    }

    public void setXjd(float xjd) {
        this.xjd = xjd;
    }

    public void setXjdts(String xjdts) {
        this.xjdts = xjdts;
    }

    /**
     * Prints every field and wraps the two string fields in single quotes; a null tradedate or
     * xjdts shows as the word null inside the quotes.
     */
    @Override
    public String toString() {
        return "KChartsEntity{" +
                "tradedate='" + tradedate + '\'' +
                ", preclose=" + preclose +
                ", highprice=" + highprice +
                ", openprice=" + openprice +
                ", lowprice=" + lowprice +
                ", closeprice=" + closeprice +
                ", volumetoday=" + volumetoday +
                ", xjd=" + xjd +
                ", xjdts='" + xjdts + '\'' +
                '}';
    }
}
