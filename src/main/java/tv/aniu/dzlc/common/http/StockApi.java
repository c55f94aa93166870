/*
 * Retrofit interface for quote data: market lists, stock info, minute and chart series, scoring
 * and optional-stock queries. Most paths are relative and resolve against the base URL the
 * Retrofit instance was built with; one names its host in full. Arguments reach the server as
 * @Query values, @QueryMap entries or a @Path substitution, and replies come back wrapped in RCall
 * with bean types chosen per endpoint.
 */
package tv.aniu.dzlc.common.http;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import tv.aniu.dzlc.bean.ChoseCompareStokeBean;
import tv.aniu.dzlc.bean.GgttjBean;
import tv.aniu.dzlc.bean.GphqtjBean;
import tv.aniu.dzlc.bean.GphqtjzdfBean;
import tv.aniu.dzlc.bean.HomeStockBean;
import tv.aniu.dzlc.bean.MarketQuoteBean;
import tv.aniu.dzlc.bean.StockSimpleInfoBean;
import tv.aniu.dzlc.common.bean.MDAiData;
import tv.aniu.dzlc.common.bean.RResponse4Data;
import tv.aniu.dzlc.common.bean.StockSearchWrapper;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.calladapter.RCall;
import tv.aniu.dzlc.wintrader.bean.BigOrderBean;
import tv.aniu.dzlc.wintrader.bean.LinesData;
import tv.aniu.dzlc.wintrader.bean.MinuteData;
import tv.aniu.dzlc.wintrader.bean.NorthCapitalBean;
import tv.aniu.dzlc.wintrader.bean.RResponse4List;
import tv.aniu.dzlc.wintrader.bean.StockInfoData;

public interface StockApi {
    /**
     * No annotation here refers to this constant; relative paths take whatever base URL the
     * Retrofit builder was given.
     */
    String API = "https://quote.example/algoquote-api/";

    @GET("api/v1/gphqtjzdfdata")
    RCall<RResponse4Data<List<GphqtjzdfBean>>> getGphqtjzdfData();

    @GET("api/v1/ggttjdata")
    RCall<RResponse4Data<GgttjBean>> getGgttjData();

    @GET("api/v1/gphqtjdata")
    RCall<RResponse4Data<List<GphqtjBean>>> getGphqtjData();

    @GET("api/v1/stockinfo.html")
    RCall<StockSimpleInfoBean> getStockSimpleInfo(@Query("symbol") String symbol);

    @GET("api/v3/marketquote.html")
    RCall<RResponse4List<MarketQuoteBean>> getMarketQuote();

    /**
     * Absolute URL, so this call ignores the builder's base URL, unlike the relative paths around
     * it.
     */
    @GET("https://quote.example/algoquote-api/api/v3/marketindex.html")
    RCall<RResponse4List<MarketQuoteBean>> marketindex(@QueryMap Map<String, String> params);

    /**
     * The query lb=ALL is fixed in the path, so the method needs no arguments.
     */
    @GET("api/v1/bklist.html?lb=ALL")
    RCall<RResponse4Data<List<ChoseCompareStokeBean>>> getAllBk();

    @GET("api/v1/homestock.html")
    RCall<RResponse4Data<HomeStockBean>> getHomeStockData();

    @GET("api/v1/stockscoring")
    RCall<RResponse4Data<MDAiData>> stockScoring(@Query("symbol") String symbol);

    @GET("api/v2/marketdata.html")
    RCall<StockInfoData> marketData(@QueryMap Map<String, String> params);

    /**
     * Retrofit turns the int values into decimal text, so market 1 and gptype 0 are sent as
     * market=1&gptype=0.
     */
    @GET("api/v2/minutedata.html")
    RCall<MinuteData> minuteData(@Query("symbol") String symbol, @Query("market") int market, @Query("gptype") int gptype);

    @GET("api/v2/zqxs/trial")
    RCall<BaseResponse> trial(@Query("aniuUid") String aniuUid);

    @GET("api/v2/formula.html")
    RCall<NorthCapitalBean> getNcData(@QueryMap Map<String, String> params);

    /**
     * type is fixed in the URL; symbol and market are appended after it, giving for example
     * type=DXD&symbol=x&market=1.
     */
    @GET("api/v1/chart.html?type=DXD")
    RCall<BigOrderBean> getBigOrderChart(@Query("symbol") String symbol, @Query("market") int market);

    /**
     * Same chart path with a different fixed type; the reply is read as raw rows of strings, not
     * as a bean.
     */
    @GET("api/v1/chart.html?type=DDDXV2")
    RCall<List<List<String>>> getMonthOrderChart(@Query("symbol") String symbol, @Query("market") int market);

    /**
     * platform stays fixed, and aniuUid and order are added after it as further query parameters.
     */
    @GET("api/v2/queryOptional?platform=wx_android")
    RCall<StockSearchWrapper> checkSelfStock(@Query("aniuUid") String aniuUid, @Query("order") int order);

    /**
     * data fills the placeholder, so "x" requests api/v2/x.html; Retrofit URL-encodes the value by
     * default, so a slash in it does not add a path segment.
     */
    @GET("api/v2/{data}.html")
    RCall<LinesData> getTimeData(@Path("data") String data, @QueryMap Map<String, String> params);

}
