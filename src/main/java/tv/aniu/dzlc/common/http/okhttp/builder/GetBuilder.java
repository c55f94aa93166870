package tv.aniu.dzlc.common.http.okhttp.builder;

import tv.aniu.dzlc.common.http.okhttp.request.RequestCall;

/**
 * Builder of a GET request (OkHttpUtils.get()): the params go into the query.
 */
public class GetBuilder extends BaseOkHttpRequestBuilder {

    public GetBuilder url(String url) {
        this.url = url;
        return this;
    }

    @Override
    public RequestCall build() {
        return new RequestCall(this);
    }
}
