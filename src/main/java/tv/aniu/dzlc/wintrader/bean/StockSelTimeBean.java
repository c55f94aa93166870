/*
 * Carries a series of trading days: start and end dates as ints, a size count, and parallel lists.
 * Index i of tradeDate, closePrice, preClose, zdf and zqxsljsy belongs to the same day, as in the
 * one-entry sample. The class checks neither that the lists have equal length nor that they match
 * size, and all values pass through unchanged.
 */
package tv.aniu.dzlc.wintrader.bean;

import java.util.List;

public class StockSelTimeBean {


    /**
     * ClosePrice : [19.941176]
     * enddate : 20200228
     * preClose : [19.974638]
     * size : 1
     * startdate : 20200228
     * tradeDate : ["20200228"]
     * zdf : [-0.167504]
     * zqxsljsy : [15.750000]
     */

    private int enddate;
    /**
     * In the sample, size is 1 and every list holds exactly one element.
     */
    private int size;
    private int startdate;
    private List<Double> closePrice;
    private List<Double> preClose;
    private List<String> tradeDate;
    private List<Double> zdf;
    private List<Double> zqxsljsy;

    public List<Double> getClosePrice() {
        return closePrice;
    }

    public int getEnddate() {
        return enddate;
    }

    public List<Double> getPreClose() {
        return preClose;
    }

    public int getSize() {
        return size;
    }

    public int getStartdate() {
        return startdate;
    }

    public List<String> getTradeDate() {
        return tradeDate;
    }

    public List<Double> getZdf() {
        return zdf;
    }

    public List<Double> getZqxsljsy() {
        return zqxsljsy;
    }

    public void setClosePrice(List<Double> closePrice) {
        this.closePrice = closePrice;
    }

    public void setEnddate(int enddate) {
        this.enddate = enddate;
    }

    public void setPreClose(List<Double> preClose) {
        this.preClose = preClose;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setStartdate(int startdate) {
        this.startdate = startdate;
    }

    public void setTradeDate(List<String> tradeDate) {
        this.tradeDate = tradeDate;
    }

    public void setZdf(List<Double> zdf) {
        this.zdf = zdf;
    }

    public void setZqxsljsy(List<Double> zqxsljsy) {
        this.zqxsljsy = zqxsljsy;
    }
}
