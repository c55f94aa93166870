package tv.aniu.dzlc.wintrader.bean;

import java.util.List;

/**
 * Reply of the quote hosts (StockApi): runcode and errormsg as in BaseRespond, data a list of T.
 */
public class RResponse4List<T> extends BaseRespond {

    private List<T> data;

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }
}
