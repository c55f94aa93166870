package tv.aniu.dzlc.common.bean;

import tv.aniu.dzlc.wintrader.bean.BaseRespond;

/**
 * Reply of the quote hosts (StockApi): runcode and errormsg as in BaseRespond, data one value of
 * type T.
 */
public class RResponse4Data<T> extends BaseRespond {

    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
