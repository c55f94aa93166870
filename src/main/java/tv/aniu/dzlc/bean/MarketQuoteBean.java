/*
 * Holds one quote record as plain fields with getters and setters. Nothing is computed here, so no
 * field is derived from another, even where they look related.
 */
package tv.aniu.dzlc.bean;

/**
 * 沪深指数行情推送的话题Bean
 *
 */

public class MarketQuoteBean {

    private String code;
    private int market;
    /**
     * lastPrice and prePrice are Strings, so callers must parse them before doing arithmetic; both
     * are null when never set.
     */
    private String lastPrice;
    private String name;
    private String prePrice;
    /**
     * zdfTemp, zde and zfTemp are doubles defaulting to 0.0, while zdf below is a String
     * defaulting to null; setting one does not update the others.
     */
    private double zdfTemp;
    private double zde;
    private double zfTemp;
    private String zdf;

    public String getCode() {
        return code;
    }

    public int getMarket() {
        return market;
    }

    public String getLastPrice() {
        return lastPrice;
    }

    public String getName() {
        return name;
    }

    public String getPrePrice() {
        return prePrice;
    }

    public double getZdfTemp() {
        return zdfTemp;
    }

    public double getZde() {
        return zde;
    }

    public double getZfTemp() {
        return zfTemp;
    }

    public String getZdf() {
        return zdf;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMarket(int market) {
        this.market = market;
    }

    public void setLastPrice(String lastPrice) {
        this.lastPrice = lastPrice;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrePrice(String prePrice) {
        this.prePrice = prePrice;
    }

    public void setZdfTemp(double zdfTemp) {
        this.zdfTemp = zdfTemp;
    }

    public void setZde(double zde) {
        this.zde = zde;
    }

    public void setZfTemp(double zfTemp) {
        this.zfTemp = zfTemp;
    }

    public void setZdf(String zdf) {
        this.zdf = zdf;
    }

}
