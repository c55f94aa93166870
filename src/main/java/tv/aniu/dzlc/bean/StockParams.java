/*
 * Carries a symbol and a stocktype string. Both fields are public, and the getters and setters
 * read and write those same fields.
 */
package tv.aniu.dzlc.bean;

public class StockParams {
    public String symbol;
    public String stocktype;

    public String getStocktype() {
        return stocktype;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setStocktype(String stocktype) {
        this.stocktype = stocktype;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }
}
