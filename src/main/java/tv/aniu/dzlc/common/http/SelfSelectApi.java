/*
 * Holds string constants for the quote service's stock-group endpoints, plus Retrofit methods that
 * call absolute URLs on two data hosts. The annotated methods do not use the constants: each
 * method names its full address, sends every entry of its map as a query parameter, and types the
 * reply as Response4Data around a bean. Callers build the parameter map, so this interface sets no
 * parameter names or values itself.
 */
package tv.aniu.dzlc.common.http;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import tv.aniu.dzlc.bean.OutletStatisticBean;
import tv.aniu.dzlc.bean.TongHuaShunStockListBean;
import tv.aniu.dzlc.bean.WenGuAnswerListBean;
import tv.aniu.dzlc.bean.ZQXSBean;
import tv.aniu.dzlc.common.http.okhttp.response.Response4Data;
import tv.aniu.dzlc.common.http.retrofit.calladapter.RCall;

public interface SelfSelectApi {

    /**
     * Each endpoint constant below is API followed by a path, so changing this prefix moves all of
     * them together.
     */
    String API = "https://quote.example/algoquote-api/";
    String SORT_HEAD = API + "api/v2/sortHead";
    String INDEX_MARKET = API + "api/v2/getIndexMarket";

    String GET_GROUP = API + "api/v2/getGroup2";

    String CREAT_GROUP = API + "api/v2/createGroup";

    String GET_GROUP_STOCK = API + "api/v2/getGroupStock";
    String GET_HEAD = API + "api/v2/getHead";

    String SORT_GROUP = API + "api/v2/sortGroup";

    String ADD_STOCK_STOCK = API + "api/v2/addStockToGroup2";
    String CHECK_MY_STOCK = API + "api/v2/checkMyStock";

    String MOVE_STOCK = API + "api/v2/moveStock";
    String RENAME_GROUP = API + "api/v2/renameGroup";
    String DELETE_GROUP = API + "api/v2/deleteGroup";

    String SORT_STOCK = API + "api/v2/sortStock";
    String DELETE_STOCK = API + "api/v2/deleteStockFromGroup2";

    String ADD_STOCKLIST_TO_GROUP = API + "/api/v2/addStockListToGroup";

    String stock_scan = "http://stockimg.example:59481/stock_scan";

    /**
     * An absolute URL in the annotation overrides any base URL given to Retrofit, so these
     * requests go to the host written here.
     */
    @GET("https://datacenter.example/datacenter/stockMarket/queryStockMarket")
    RCall<Response4Data<TongHuaShunStockListBean.DataBean>> queryStockMarket(@QueryMap Map<String, String> params);

    /**
     * The same address as the GET_HEAD constant, spelled out as an annotation value.
     */
    @GET("https://quote.example/algoquote-api/api/v2/getHead")
    RCall<Response4Data<List<String>>> getHead(@QueryMap Map<String, String> params);

    @GET("https://datacenter.example/datacenter/stockMarket/getColumn")
    RCall<Response4Data<List<String>>> getColumn(@QueryMap Map<String, String> params);

    @GET("https://quote.example/algoquote-api//api/v2/getWenguInfo")
    RCall<Response4Data<WenGuAnswerListBean.DataBean>> getWenguInfo(@QueryMap Map<String, String> params);

    @GET("https://quote.example/algoquote-api//api/v2/getUserZqxsRight")
    RCall<Response4Data<ZQXSBean.DataBean>> getUserZqxsRight(@QueryMap Map<String, String> params);

    /**
     * The method name differs from the outletStatistic path it calls; the reply is typed by that
     * path's OutletStatisticBean data.
     */
    @GET("https://datacenter.example/datacenter/outlet/outletStatistic")
    RCall<Response4Data<OutletStatisticBean.DataBean>> getContractNextStep(@QueryMap Map<String, String> params);

}
