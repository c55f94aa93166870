/*
 * Carries a symbol and a type string as public fields.
 */
package tv.aniu.dzlc.bean;

public class StockSortParams {
    public String type;
    public String symbol;

    /**
     * The accessor pair is named for stocktype but reads and writes the field type, so code using
     * either name touches the same value.
     */
    public String getStocktype() {
        return type;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setStocktype(String stocktype) {
        this.type = stocktype;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }
}
