// Stand-in for the CC live SDK (com.bokecc) HttpUtil: query strings and the user agent of its requests.
package com.bokecc.sdk.mobile.live.util;

import android.os.Build;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

public class HttpUtil {

    /** k1=v1&k2=v2, each part URL-encoded; null values are sent empty. */
    public static String createQueryString(Map<String, String> params) {
        StringBuilder query = new StringBuilder();
        if (params == null) return "";
        try {
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (query.length() > 0) query.append('&');
                query.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return query.toString();
    }

    public static String getUserAgent() {
        return "CCLiveSDK/3.17.2 (Linux; Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ")";
    }
}
