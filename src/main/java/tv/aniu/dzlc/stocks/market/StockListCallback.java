/*
 * Handles polls sent by MarketNewFragment.loadStockData. It converts the items to row maps and,
 * when any arrived, runs a CopyListTask on the AppExecutors networkIO executor to write them into
 * the fragment's maps.
 */
package tv.aniu.dzlc.stocks.market;

import com.google.gson.Gson;

import java.util.List;
import java.util.Map;

import tv.aniu.dzlc.bean.TongHuaShunStockListBean;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.util.AppExecutors;
import tv.aniu.dzlc.common.util.GsonUtils;

public class StockListCallback extends Callback4Data<TongHuaShunStockListBean.DataBean> {
    public final MarketNewFragment fragment;
    /**
     * The request's start position, reused by CopyListTask as the first index to overwrite in
     * maps. onError ignores failures, so a failed poll leaves the table unchanged.
     */
    public final int startNum;

    public StockListCallback(MarketNewFragment fragment, int start) {
        this.fragment = fragment;
        startNum = start;
    }

    @Override
    public void onResponse(TongHuaShunStockListBean.DataBean data) {
        Gson gson = new Gson();
        List<Map<String, Object>> maps = GsonUtils.listKeyMaps(gson.toJson(data.getItems()));

        if (data.getItems() == null || data.getItems().size() == 0) {
            return;
        }
        AppExecutors.getInstance().networkIO().execute(
                new CopyListTask(this, maps)
        );
    }

    @Override
    public void onError(BaseResponse response) {
    }
}
