/*
 * Turns the builder's url, params and headers into an OkHttp GET request and passes it, with the
 * callback, to the shared OkHttpUtils instance.
 */
package tv.aniu.dzlc.common.http.okhttp.request;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

import tv.aniu.dzlc.common.http.okhttp.OkHttpUtils;
import tv.aniu.dzlc.common.http.okhttp.builder.BaseOkHttpRequestBuilder;
import tv.aniu.dzlc.common.http.okhttp.callback.Callback;

/**
 * A built request: GET of the builder's url with its params added to the query and its headers
 * set, sent by OkHttpUtils.
 */
public class RequestCall {

    private final BaseOkHttpRequestBuilder builder;

    public RequestCall(BaseOkHttpRequestBuilder builder) {
        this.builder = builder;
    }

    public void execute(Callback<?> callback) {
        // HttpUrl.get throws on a url that is not a valid http or https address, before anything
        // is enqueued, so the callback is never called.
        HttpUrl.Builder url = HttpUrl.get(builder.url).newBuilder();
        if (builder.params != null) {
            for (Map.Entry<String, String> entry : builder.params.entrySet()) {
                // Each pair is encoded and appended after any query the url already has.
                url.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        Request.Builder request = new Request.Builder().url(url.build());
        if (builder.headers != null) {
            for (Map.Entry<String, String> entry : builder.headers.entrySet()) {
                // header replaces any earlier value with the same name.
                request.header(entry.getKey(), entry.getValue());
            }
        }
        OkHttpUtils.getInstance().execute(request.build(), callback);
    }
}
