/*
 * Wraps a stock search result: an int runcode, the count listnum, an error message and the list of
 * Stock entries. listnum is stored separately and never checked against stocklist.size().
 * getStocklist returns the held list itself, so the count and the list can disagree.
 */
package tv.aniu.dzlc.common.bean;

import java.util.List;

public class StockSearchWrapper {
    private int runcode;
    private int listnum;//返回股票数目
    private String errormsg;//错误提示信息
    private List<Stock> stocklist;//股票数组

    public String getErrormsg() {
        return errormsg;
    }

    public int getListnum() {
        return listnum;
    }

    public int getRuncode() {
        return runcode;
    }

    public List<Stock> getStocklist() {
        return stocklist;
    }

    public void setErrormsg(String errormsg) {
        this.errormsg = errormsg;
    }

    public void setListnum(int listnum) {
        this.listnum = listnum;
    }

    public void setRuncode(int runcode) {
        this.runcode = runcode;
    }

    public void setStocklist(List<Stock> stocklist) {
        this.stocklist = stocklist;
    }
}
