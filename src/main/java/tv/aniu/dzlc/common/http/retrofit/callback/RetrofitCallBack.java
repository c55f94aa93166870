package tv.aniu.dzlc.common.http.retrofit.callback;

import tv.aniu.dzlc.common.http.okhttp.callback.Callback;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;

/**
 * Callback of an RCall. RCall parses the reply into the API method's declared type R, turns it into
 * T with parseNetworkResponse off the main thread, and then calls onResponse(T), or onError, on the
 * main thread, followed by onAfter in either case. The hooks onResponse, onError and onAfter are
 * those of the okhttp Callback, so a RetrofitCallBack can also be given to RequestCall.execute.
 */
public abstract class RetrofitCallBack<T> extends Callback<T> {

    /**
     * The reply is handed on as it is.
     */
    @SuppressWarnings("unchecked")
    public <R> T parseNetworkResponse(R r) {
        return (T) r;
    }

    /**
     * Returns the envelope to give to onError instead of calling onResponse, or null. A plain
     * RetrofitCallBack takes every reply but an envelope whose code says the server refused (the
     * callers show its msg from onError); the Callback4* classes refuse any envelope that is not ok.
     */
    public BaseResponse getFailure(Object r) {
        if (r instanceof BaseResponse && ((BaseResponse) r).getCode() != null && !((BaseResponse) r).isOk()) {
            return (BaseResponse) r;
        }
        return null;
    }
}
