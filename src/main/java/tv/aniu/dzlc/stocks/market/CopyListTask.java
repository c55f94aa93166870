/*
 * Overwrites the fragment's maps in place with polled rows from index startNum, then posts a
 * RefreshAdaptersTask through recyclerContent so the adapters refresh on the UI thread.
 */
package tv.aniu.dzlc.stocks.market;

import java.util.List;

public class CopyListTask implements Runnable {
    public final StockListCallback callback;
    public final List data;

    public CopyListTask(StockListCallback callback, List data) {
        this.callback = callback;
        this.data = data;
    }

    @Override
    public void run() {
        MarketNewFragment.listcopy(data, 0, callback.fragment.maps, callback.startNum, data.size());
        callback.fragment.recyclerContent.post(new RefreshAdaptersTask(this));
    }
}
