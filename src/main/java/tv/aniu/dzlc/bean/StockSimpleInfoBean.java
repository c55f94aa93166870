/*
 * Stores three strings, gpmc, sszt and symbol, each behind a getter and setter with no validation.
 * All three read null until set.
 */
package tv.aniu.dzlc.bean;

/**
 * 股票策问 --- 当前股票简单信息
 */
public class StockSimpleInfoBean {
    private String gpmc;
    private String sszt;
    private String symbol;

    public String getGpmc() {
        return gpmc;
    }

    public String getSszt() {
        return sszt;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setGpmc(String gpmc) {
        this.gpmc = gpmc;
    }

    public void setSszt(String sszt) {
        this.sszt = sszt;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }
}
