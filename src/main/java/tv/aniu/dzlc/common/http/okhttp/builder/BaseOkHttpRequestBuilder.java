/*
 * Gathers the url, tag, params and headers for an HTTP request, and a subclass's build() turns
 * them into a RequestCall. Before that, signParams or signHeaders can stamp the chosen map with
 * client identity fields, a current time and an MD5 signature. Both signing methods share one
 * private signer. It relies on the TreeMap keeping keys sorted, so the signed string is the same
 * whatever order the fields were added in. The map passed in is stored and then filled in place,
 * so the caller's map ends up holding the added fields.
 */
package tv.aniu.dzlc.common.http.okhttp.builder;

import java.util.TreeMap;

import tv.aniu.dzlc.common.BaseApp;
import tv.aniu.dzlc.common.BaseConstant;
import tv.aniu.dzlc.common.helper.PreferenceHelp;
import tv.aniu.dzlc.common.http.okhttp.request.RequestCall;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.MD5;

/**
 * 请求体构建类
 */

public abstract class BaseOkHttpRequestBuilder {

    public String url;
    public Object tag;
    public TreeMap<String, String> params;
    public TreeMap<String, String> headers;

    /**
     * Stores the map as given, with no signing; a later signHeaders call replaces it.
     */
    public BaseOkHttpRequestBuilder headers(TreeMap<String, String> headers) {
        this.headers = headers;
        return this;
    }

    public BaseOkHttpRequestBuilder params(TreeMap<String, String> params) {
        this.params = params;
        return this;
    }

    /**
     * 完成请求头签名
     */
    public BaseOkHttpRequestBuilder signHeaders(String url, TreeMap<String, String> headers) {

        // A null map is swapped for an empty one, so only the standard fields below get signed.
        if (headers == null) headers = new TreeMap<>();
        this.headers = headers;

        headers.put("channelId", AppUtils.getMarketChannel());
        headers.put("clientType", BaseConstant.CLIENT);
        headers.put("devId", BaseApp.Config.DEVID);
        headers.put("time", AppUtils.getCurrentTime());
        // The sign is computed last, so it covers every field put above along with any headers the
        // caller supplied.
        headers.put("sign", signRequestParamsWithKey(url, headers));

        return this;
    }

    public abstract RequestCall build();

    /**
     * 注册请求参数
     */
    public BaseOkHttpRequestBuilder signNoneParams(TreeMap<String, String> params) {
        // Only makes sure params is non-null; no fields or signature are added.
        if (params == null) params = new TreeMap<>();
        this.params = params;

        return this;
    }

    /**
     * 注册请求参数签名
     */
    public BaseOkHttpRequestBuilder signParams(String url) {
        // Passing null means a fresh map holding only the standard fields is signed.
        return signParams(url, null);
    }

    /**
     * 注册请求参数签名
     */
    public BaseOkHttpRequestBuilder signParams(String url, TreeMap<String, String> params) {

        if (params == null) params = new TreeMap<>();
        this.params = params;

        params.put("channelid", AppUtils.getMarketChannel());
        params.put("clientid", PreferenceHelp.getString("clientId"));
        params.put("clienttype", BaseConstant.CLIENT);
        params.put("devid", BaseApp.Config.DEVID);
        params.put("time", AppUtils.getCurrentTime());
        params.put("version", BaseApp.Config.VERSION_NAME);
        // The time value differs from call to call, so the same params signed twice usually give
        // different signs.
        params.put("sign", signRequestParamsWithKey(url, params));

        return this;
    }

    /**
     * 签名算法，将其余参数连成&符字串，再在末尾加上私钥，做MD5
     * A.拼接所有的参数，以key1=value1&key2=value2&key3=values格式，key按a-z的顺序排列，参数值不需要url编码
     * B.末尾加上自定的私钥
     * C.做MD5签名
     */
    private String signRequestParamsWithKey(String url, TreeMap<String, String> params) {
        // TreeMap orders keys by character code, so upper-case keys sort before lower-case ones. A
        // null value is appended as the text "null".
        StringBuilder paramStr = new StringBuilder();
        for (String key : params.keySet()) {
            String value = params.get(key);
            paramStr.append(key);
            paramStr.append("=");
            paramStr.append(value);
            paramStr.append("&");
        }
        // Drops the trailing '&'. For {a=1, b=2} the string "a=1&b=2&" becomes "a=1&b=2"; an empty
        // map leaves it empty.
        if (paramStr.length() > 0) {
            paramStr.delete(paramStr.length() - 1, paramStr.length());
        }

        StringBuilder mainBuilder = new StringBuilder();
        if (!url.endsWith("?")) url += "?";
        mainBuilder.append(url).append(paramStr).append(BaseApp.Config.SIGN);
        return MD5.md5(mainBuilder.toString());
    }
}
