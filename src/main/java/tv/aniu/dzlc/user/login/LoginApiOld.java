/*
 * Retrofit interface of two GET calls at absolute URLs, one for a value-added service time query
 * and one for saving a delivery address.
 */
package tv.aniu.dzlc.user.login;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import tv.aniu.dzlc.common.bean.UserAddress;
import tv.aniu.dzlc.common.http.okhttp.response.Response4Data;
import tv.aniu.dzlc.common.http.retrofit.calladapter.RCall;
import tv.aniu.dzlc.user.bean.EnhanceSelTimepermission;

public interface LoginApiOld {
    /**
     * Both methods below use absolute URLs, so this base address does not affect them.
     */
    String API = "https://legacy-api.example/aniuapi/";

    //增值服务开通时间查询
    @GET("https://quote-api.example/aniu-algoquote-api/api/v1/zqxs/getxsinfo")
    RCall<EnhanceSelTimepermission> getXsInfo(@Query("aniuUid") String id);

    //保存收货地址
    @GET("https://address-api.example/aniuapi/api/v2/address/saveOrUpdateForApp")
    RCall<Response4Data<UserAddress>> saveOrUpdateForApp(@QueryMap Map<String, String> map);
}
