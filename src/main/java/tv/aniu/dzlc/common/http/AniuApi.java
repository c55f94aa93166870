/*
 * Retrofit interface that fetches a live HLS play address from an absolute URL, with two URL
 * constants held beside it.
 */
package tv.aniu.dzlc.common.http;

import java.util.HashMap;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import tv.aniu.dzlc.bean.AniuLivingBean;
import tv.aniu.dzlc.common.http.retrofit.calladapter.RCall;

public interface AniuApi {

    String API = "https://portal.example/portalapi/";
    String getIp = "https://api.ipify.org?format=jsonp&callback=getIP";

    /**
     * The absolute URL bypasses any Retrofit base URL, and each map entry is sent as one query
     * parameter.
     */
    @GET("http://zeus.csslcloud.net/api/hls/play")
    RCall<AniuLivingBean> getAniuLivingUrl(@QueryMap HashMap<String, String> params);
}
