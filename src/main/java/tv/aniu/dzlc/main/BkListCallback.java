/*
 * Second step of the chained stock fetch. It appends the board list to the list StockListCallback
 * already filled and saves the whole list under "stoke". It stamps "stock_time" only when
 * AppUtils.judgeAfterTime holds; otherwise initView refetches on the next launch.
 */
package tv.aniu.dzlc.main;

import java.util.List;

import tv.aniu.dzlc.bean.ChoseCompareStokeBean;
import tv.aniu.dzlc.common.bean.RResponse4Data;
import tv.aniu.dzlc.common.http.retrofit.callback.RetrofitCallBack;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.SharedPreferencesUtil;

public class BkListCallback extends RetrofitCallBack<RResponse4Data<List<ChoseCompareStokeBean>>> {
    public final StockListCallback stockListCallback;

    public BkListCallback(StockListCallback stockListCallback) {
        super();
        this.stockListCallback = stockListCallback;
    }

    @Override
    public void onResponse(RResponse4Data<List<ChoseCompareStokeBean>> listRResponse4Data) {
        stockListCallback.list.addAll(listRResponse4Data.getData());
        SharedPreferencesUtil.putListData("stoke", stockListCallback.list);
        if (AppUtils.judgeAfterTime())
            SharedPreferencesUtil.putData("stock_time", System.currentTimeMillis());
    }
}
