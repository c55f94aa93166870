/*
 * First step of the chained stock fetch. It adds the full stock list to the shared list, then
 * requests the board list and passes itself on so that BkListCallback appends to the same list.
 */
package tv.aniu.dzlc.main;

import java.util.List;

import tv.aniu.dzlc.bean.AllGpInfoBean;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.StockApi;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;

public class StockListCallback extends Callback4Data<AllGpInfoBean> {

    public final List list;

    public StockListCallback(BaseMainActivity activity, List list) {
        super();
        this.list = list;
    }

    @Override
    public void onResponse(AllGpInfoBean allGpInfo) {
        list.addAll(allGpInfo.getList());
        RetrofitHelper.getInstance().getStockApi(StockApi.class).getAllBk().execute(new BkListCallback(this));
    }
}
