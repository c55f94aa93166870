/*
 * Describes one stock entry: an int market, the symbol, ename and cname strings, the price-related
 * strings increase, lastprice and preclose, and the ints tradetype, selfStock and stocktype.
 * Prices and increase are kept as strings, so any arithmetic needs parsing first, and a missing
 * value is null rather than 0. toString prints every field inside braces.
 */
package tv.aniu.dzlc.common.bean;

public class Stock {
    /**
     * Public int constants, ADD = 0 and DEL = 1, reachable as Stock.ADD and Stock.DEL without an
     * instance.
     */
    public static final int ADD = 0;
    public static final int DEL = 1;
    private int market;
    private String symbol;//code
    private String ename;//拼音
    private int tradetype;
    private String cname;//名称
    /**
     * A string, like lastprice and preclose. A value such as "1.50" must be parsed before it is
     * compared with a number, and an unset value is null.
     */
    private String increase;
    private String lastprice;//最后价格
    private String preclose;
    /**
     * An int flag that reads 0 until set; the class does not limit which values it may hold.
     */
    private int selfStock;
    private int stocktype;

    public String getCname() {
        return cname;
    }

    public String getEname() {
        return ename;
    }

    public String getIncrease() {
        return increase;
    }

    public String getLastprice() {
        return lastprice;
    }

    public int getMarket() {
        return market;
    }

    public String getPreclose() {
        return preclose;
    }

    public int getSelfStock() {
        return selfStock;
    }

    public int getStocktype() {
        return stocktype;
    }

    public String getSymbol() {
        return symbol;
    }

    public int getTradetype() {
        return tradetype;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public void setEname(String ename) {
        this.ename = ename;
    }

    public void setIncrease(String increase) {
        this.increase = increase;
    }

    public void setLastprice(String lastprice) {
        this.lastprice = lastprice;
    }

    public void setMarket(int market) {
        this.market = market;
    }

    public void setPreclose(String preclose) {
        this.preclose = preclose;
    }

    public void setSelfStock(int selfStock) {
        this.selfStock = selfStock;
    }

    public void setStocktype(int stocktype) {
        this.stocktype = stocktype;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public void setTradetype(int tradetype) {
        this.tradetype = tradetype;
    }

    /**
     * String fields are wrapped in single quotes and int fields are not. A fresh instance
     * therefore prints {market=0, symbol='null', ename='null', tradetype=0, ...}, with every
     * string shown as 'null'.
     */
    @Override
    public String toString() {
        return "{" +
                "market=" + market +
                ", symbol='" + symbol + '\'' +
                ", ename='" + ename + '\'' +
                ", tradetype=" + tradetype +
                ", cname='" + cname + '\'' +
                ", increase='" + increase + '\'' +
                ", lastprice='" + lastprice + '\'' +
                ", preclose='" + preclose + '\'' +
                ", selfStock=" + selfStock +
                ", stocktype=" + stocktype +
                '}';
    }
}
