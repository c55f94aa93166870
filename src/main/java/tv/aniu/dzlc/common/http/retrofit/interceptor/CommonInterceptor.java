/*
 * Rewrites every outgoing request to add common client query parameters, then signs the URL.
 * Unless the URL matches one of two special paths, a platform tag is added too. intercept builds
 * the URL with all those parameters before calling addSign, so the signature covers them. The sign
 * parameter itself is added last and is not part of its own input. The request keeps its method
 * and body; only the URL changes.
 */
package tv.aniu.dzlc.common.http.retrofit.interceptor;

import android.text.TextUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;

import tv.aniu.dzlc.common.BaseApp;
import tv.aniu.dzlc.common.BaseConstant;
import tv.aniu.dzlc.common.helper.PreferenceHelp;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.MD5;

public class CommonInterceptor implements Interceptor {

    /**
     * sign只对部分接口做验证
     */
    private String addSign(HttpUrl.Builder urlBuilder) {
        String allurlString = urlBuilder.build().toString();
        int index = 0;
        // The signed prefix starts at the first known API marker. With no marker, index stays 0
        // and the whole URL from the scheme onward is signed.
        if (allurlString.contains("/api/v2")) {
            index = allurlString.indexOf("/api/v2");
        } else if (allurlString.contains("/Rest/api")) {
            index = allurlString.indexOf("/Rest/api");
        } else if (allurlString.contains("/search/")) {
            index = allurlString.indexOf("search/") + 6;//跳过search
        }
        // intercept has already added query parameters, so the URL contains '?'. end falls just
        // past it, which keeps the '?' in the signed prefix.
        int end = allurlString.indexOf("?") + 1;
        if (index < 0) {
            return null;
        }
        String urlString = allurlString.substring(index, end);
        HttpUrl httpUrl = urlBuilder.build();
        StringBuilder temp = new StringBuilder();
        Set<String> stringSet = httpUrl.newBuilder().build().queryParameterNames();
        ArrayList<String> stringArrayList = new ArrayList<>(stringSet);
        // Names are sorted so the signature does not depend on parameter order. Only the first
        // value of each name is used, and blank names are skipped. Example: path /api/v2/x with
        // b=2 and a=1 signs the MD5 of "/api/v2/x?a=1&b=2" followed by the SIGN key.
        Collections.sort(stringArrayList, String::compareTo);
        for (int i = 0; i < stringArrayList.size(); ++i) {
            String key = stringArrayList.get(i);
            if (!TextUtils.isEmpty(key.trim()) && !httpUrl.queryParameterValues(key).isEmpty()) {
                String value = httpUrl.queryParameterValues(key).get(0);
                temp.append("&").append(key).append("=").append(value);
            }
        }
        // substring(1) drops the leading '&'.
        return MD5.md5(urlString + temp.substring(1) + BaseApp.Config.SIGN);
    }

    /**
     * Requests to these two endpoints are sent without a platform parameter.
     */
    private boolean isSpecial(Request request) {
        return request.url().toString().contains("transcript/query.json")
                || request.url().toString().contains("attention/queryguest");
    }

    @NotNull
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        HttpUrl.Builder urlBuilder = originalRequest.url().newBuilder()
                .scheme(originalRequest.url().scheme())
                .host(originalRequest.url().host())
                .addQueryParameter("channelid", AppUtils.getMarketChannel())
                .addQueryParameter("clienttype", BaseConstant.CLIENT)
                .addQueryParameter("clientid", PreferenceHelp.getString("clientId"))
                .addQueryParameter("devid", BaseApp.Config.DEVID)
                .addQueryParameter("time", AppUtils.getCurrentTime())
                .addQueryParameter("version", BaseApp.Config.VERSION_NAME);
        if (!isSpecial(originalRequest)) {
            if (AppUtils.appName() == 3) {
                urlBuilder.addQueryParameter("platform", "app_wg_anzt");
            } else if (AppUtils.appName() == 1) {
                urlBuilder.addQueryParameter("platform", "app_dz_dzcj ");
            } else {
                urlBuilder.addQueryParameter("platform", "app_anzt_anzt");
            }
        }
        String sign = addSign(urlBuilder);
        if (!TextUtils.isEmpty(sign)) {
            urlBuilder.addQueryParameter("sign", sign);
        }
        Request request = originalRequest.newBuilder()
                .method(originalRequest.method(), originalRequest.body())
                .url(urlBuilder.build())
                .build();
        return chain.proceed(request);
    }

}
