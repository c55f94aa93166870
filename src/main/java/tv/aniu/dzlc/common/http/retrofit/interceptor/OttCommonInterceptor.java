/*
 * Signs TV client requests by putting a fixed set of client parameters into request headers rather
 * than the query. The parameters sit in a TreeMap, so they are always joined in key order.
 * signRequestParamsWithKey builds those headers and adds a sign header computed over the full
 * original URL, the joined pairs and the SIGN key. intercept then sets each signed header on the
 * request, replacing any header of the same name.
 */
package tv.aniu.dzlc.common.http.retrofit.interceptor;

import java.io.IOException;
import java.util.TreeMap;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import tv.aniu.dzlc.common.BaseApp;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.MD5;

public class OttCommonInterceptor implements Interceptor {

    private static final String CLIENTTYPE_TV = "5";

    private Headers signRequestParamsWithKey(String url, TreeMap<String, String> parms) {

        StringBuilder temp = new StringBuilder();
        Headers.Builder headersBuild = new Headers.Builder();
        // A null value still enters the signed string as "null" but is not sent as a header, since
        // OkHttp rejects null header values.
        for (String key : parms.keySet()) {
            String value = parms.get(key);
            temp.append(key)
                    .append("=")
                    .append(value)
                    .append("&");
            if (value != null) {
                headersBuild.add(key, value);
            }
        }

        if (temp.length() > 0) {
            temp.delete(temp.length() - 1, temp.length());
        }

        String sign = MD5.md5(((url.endsWith("?") ? url : (url + "?")) + temp + BaseApp.Config.SIGN));
        headersBuild.add("sign", sign);

        return headersBuild.build();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        HttpUrl.Builder urlBuilder = originalRequest.url().newBuilder()
                .scheme(originalRequest.url().scheme())
                .host(originalRequest.url().host());

        // sign
        TreeMap<String, String> parms = new TreeMap<>();
        parms.put("channelId", AppUtils.getMarketChannel());
        parms.put("clientType", CLIENTTYPE_TV);
        parms.put("devId", BaseApp.Config.DEVID);
        parms.put("time", AppUtils.getCurrentTime());
        parms.put("v", "new");

        Headers signedHeaders = signRequestParamsWithKey(originalRequest.url().toString(), parms);
        Headers.Builder headersBuilder = originalRequest.headers().newBuilder();
        for (String name : signedHeaders.names()) {
            headersBuilder.set(name, signedHeaders.get(name));
        }

        Request request = originalRequest.newBuilder()
                .method(originalRequest.method(), originalRequest.body())
                .url(urlBuilder.build())
                .headers(headersBuilder.build())
                .build();
        return chain.proceed(request);
    }

}
