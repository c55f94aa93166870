/*
 * Adds a shared set of client parameters to each request and signs them with MD5. intercept fills
 * a fresh map for each request. It then merges that map with the request's own form fields (for
 * FormBody requests) or its query parameters (for all others). Everything is written back into the
 * body or the URL, together with a sign value from getSign.
 */
package tv.aniu.dzlc.common.http.retrofit.interceptor;

import android.net.Uri;
import android.text.TextUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;

import tv.aniu.dzlc.common.BaseApp;
import tv.aniu.dzlc.common.BaseConstant;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.MD5;
import tv.aniu.dzlc.common.util.SharedPreferencesUtil;

/**
 * 通用拦截器
 */
public class NewCommonInterceptor implements Interceptor {


    /**
     * Every common parameter is added to the URL first. Existing query names are then merged into
     * the map so they are signed too; for a repeated query name, only its first value is signed.
     */
    private HttpUrl getMethod(HttpUrl httpUrl, String path, Map<String, String> parms) {
        ArrayList<String> stringArrayList = new ArrayList<>(parms.keySet());

        HttpUrl.Builder urlBuilders = httpUrl.newBuilder();

        for (Map.Entry<String, String> stringEntry : parms.entrySet()) {
            urlBuilders.addQueryParameter(stringEntry.getKey(), stringEntry.getValue());
        }

        for (String s : httpUrl.queryParameterNames()) {
            stringArrayList.add(s);
            parms.put(s, httpUrl.queryParameter(s));
        }

        urlBuilders.addQueryParameter("sign", getSign(path, stringArrayList, parms));
        return urlBuilders.build();
    }

    private String getSign(String url, ArrayList<String> nameList, Map<String, String> parms) {

        // Only for appName 3, anything before "/api/v2" is cut off. The check is > 0, so a path
        // that already starts with it stays as is.
        if (AppUtils.appName() == 3) {
            if (url.indexOf("/api/v2") > 0) {
                url = url.substring(url.indexOf("/api/v2"));

            }
        }
        Collections.sort(nameList, String::compareTo);
        StringBuilder temp = new StringBuilder();
        // Empty names are skipped. temp is never empty here because parms always holds the common
        // parameters, so substring(1) just drops the leading '&'.
        for (String key : nameList) {
            if (TextUtils.isEmpty(key)) {
                continue;
            }
            String value = parms.get(key);
            temp.append("&").append(key).append("=").append(value);
        }
        String sign = isWgpLogin(url) ? "YOUR_SIGN_KEY" : BaseApp.Config.SIGN;
        // Example: path /a/b with sorted pairs a=1 and b=2 hashes "/a/b?a=1&b=2" followed by the
        // chosen key.
        return MD5.md5(url + "?" + temp.substring(1) + sign);
    }

    /**
     * 固定devid = 800039
     */
    private boolean isWgpLogin(String url) {
        // Order matters: appName 1 returns true before the two user endpoints are checked.
        // Otherwise those endpoints return false, and only appName 3 returns true.
        if (AppUtils.appName() == 1) {
            return true;
        } else if (url.contains("user/wgloginbywx") || url.contains("wguser/info")) {
            return false;
        } else if (AppUtils.appName() == 3) {
            return true;
        }
        return false;
    }

    /**
     * Form fields are put after the common parameters, so a field with a common name replaces that
     * value. The original body is replaced by one holding every map entry plus sign.
     */
    private RequestBody postFormBodyMethod(FormBody httpRequest, String path, Map<String, String> parms) {
        ArrayList<String> stringArrayList = new ArrayList<>(parms.keySet());
        if (httpRequest != null) {
            for (int i = 0; i < httpRequest.size(); i++) {
                parms.put(httpRequest.name(i), httpRequest.value(i));
                stringArrayList.add(httpRequest.name(i));
            }
        }
        FormBody.Builder builder = new FormBody.Builder();
        for (Map.Entry<String, String> stringEntry : parms.entrySet()) {
            builder.add(stringEntry.getKey(), stringEntry.getValue());
        }
        builder.add("sign", getSign(path, stringArrayList, parms));
        return builder.build();
    }

    @NotNull
    @Override
    public Response intercept(Chain chain) throws IOException {

        Request originalRequest = chain.request();

        // getPath drops scheme, host and query, so the signature covers only the path.
        String path = Uri.parse(originalRequest.url().toString()).getPath();
        Map<String, String> parms = new HashMap<>();

        parms.put("channelId", AppUtils.getMarketChannel());
        parms.put("clientType", BaseConstant.CLIENT);
        parms.put("clientId", AppUtils.getDeviceId());
        parms.put("devId", isWgpLogin(path) ? "800039" : BaseApp.Config.DEVID);
        parms.put("version", BaseApp.Config.VERSION_NAME);
        parms.put("androidId", AppUtils.getAndroid() + "");
        if (!SharedPreferencesUtil.getData("oaid", "").equals("")) {
            parms.put("oaId", SharedPreferencesUtil.getData("oaid", "") + "");
        }
        if (AppUtils.appName() == 3) {
            parms.put("platform", "app_wg_anzt");
        } else if (AppUtils.appName() == 1) {
            parms.put("platform", "app_dz_dzcj");
        } else if (AppUtils.appName() == 2) {
            parms.put("platform", "app_anzt_anzt");
        } else if (AppUtils.appName() == 4) {
            parms.put("platform", "app_anzt_anzt");
        }
        parms.put("time", AppUtils.getCurrentTime());
        parms.put("version", BaseApp.Config.VERSION_NAME);
        HttpUrl httpUrl = originalRequest.url();

        RequestBody newRequestBody = originalRequest.body();
        // Form bodies carry the parameters in the body and leave the URL untouched. Any other
        // request, with or without a body, gets them in the query.
        if (originalRequest.body() != null && originalRequest.body() instanceof FormBody) {
            newRequestBody = postFormBodyMethod((FormBody) newRequestBody, path, parms);//处理post方法
        } else {
            httpUrl = getMethod(httpUrl, path, parms);//处理其他方法
        }

        //重新封装Request
        Request request = originalRequest.newBuilder()
                .method(originalRequest.method(), newRequestBody)
                .url(httpUrl)
                .build();

        return chain.proceed(request);
    }

}
