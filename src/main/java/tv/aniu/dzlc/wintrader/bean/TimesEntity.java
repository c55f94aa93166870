/*
 * Mutable holder for one time-stamped row of quote data: four prices plus the vwapprice value, the
 * traded quantity and the traded money, all as floats, with the timestamp kept as raw text.
 */
package tv.aniu.dzlc.wintrader.bean;

public class TimesEntity {
    /**
     * Kept exactly as given; nothing here parses or checks its format.
     */
    private String timestamp;
    private float openprice;
    private float highprice;
    private float lowprice;
    private float closeprice;
    private float vwapprice;
    /**
     * Quantity and money are floats like the prices, so large totals keep only about seven
     * significant digits.
     */
    private float tradeqty;
    private float trademoney;

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public float getOpenprice() {
        return openprice;
    }

    public void setOpenprice(float openprice) {
        this.openprice = openprice;
    }

    public float getHighprice() {
        return highprice;
    }

    public void setHighprice(float highprice) {
        this.highprice = highprice;
    }

    public float getLowprice() {
        return lowprice;
    }

    public void setLowprice(float lowprice) {
        this.lowprice = lowprice;
    }

    public float getCloseprice() {
        return closeprice;
    }

    public void setCloseprice(float closeprice) {
        this.closeprice = closeprice;
    }

    public float getVwapprice() {
        return vwapprice;
    }

    public void setVwapprice(float vwapprice) {
        this.vwapprice = vwapprice;
    }

    public float getTradeqty() {
        return tradeqty;
    }

    public void setTradeqty(float tradeqty) {
        this.tradeqty = tradeqty;
    }

    public float getTrademoney() {
        return trademoney;
    }

    public void setTrademoney(float trademoney) {
        this.trademoney = trademoney;
    }
}
