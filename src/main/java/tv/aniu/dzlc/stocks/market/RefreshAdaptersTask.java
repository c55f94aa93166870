/*
 * Posted by CopyListTask to the UI thread after rows are copied; it gives both table adapters the
 * updated maps and headDatas.
 */
package tv.aniu.dzlc.stocks.market;

public class RefreshAdaptersTask implements Runnable {
    public final CopyListTask copyTask;

    public RefreshAdaptersTask(CopyListTask copyTask) {
        this.copyTask = copyTask;
    }

    @Override
    public void run() {
        final MarketNewFragment fr = copyTask.callback.fragment;
        fr.contentAdapter.setDatas(fr.maps, fr.headDatas);
        fr.contentTitleAdapter.setDatas(fr.maps, fr.headDatas);
    }
}
