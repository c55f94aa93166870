/*
 * Pairs a stock name with a list of TongHuaShunBean details through accessors, while symbol, zgzg,
 * stockType and isPlay are public fields read and written directly with no accessors.
 */
package tv.aniu.dzlc.bean;

import java.util.List;

public class StockBean {
    private String stockName;
    private List<TongHuaShunBean> detail;
    public String symbol;
    public String zgzg;
    public String stockType;
    public boolean isPlay;

    public String getStockName() {
        return stockName;
    }

    public List<TongHuaShunBean> getDetail() {
        return detail;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }

    public void setDetail(List<TongHuaShunBean> detail) {
        this.detail = detail;
    }
}
