/*
 * Retrofit interface for the live chat record service: one GET query whose parameters all come
 * from the caller's map, returning a list of chat entries.
 */
package com.bokecc.livemodule.utils;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import tv.aniu.dzlc.bean.LiveChatBean;
import tv.aniu.dzlc.common.http.okhttp.response.Response4List;
import tv.aniu.dzlc.common.http.retrofit.calladapter.RCall;

public interface LiveModuleApi {
    String API =  "https://api.example/";//聊天记录接口
    //  直播聊天信息查询
    @GET("interaction/Rest/api/comment/query")
    RCall<Response4List<LiveChatBean.DataBean>> newqueryQuestion(@QueryMap Map<String, String> paramsMap);

}
