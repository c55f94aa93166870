package tv.aniu.dzlc.common.http.retrofit.callback;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.util.ListCacheUtil;

/**
 * Takes an envelope (Response4Data and the others) and hands its data to onResponse. An envelope
 * that is not ok goes to onError. With a cache name, an ok reply is also saved under that name.
 * Data of another class than the one a subclass names as T (the API declared another bean for the
 * same reply) is read again as that class.
 */
public class Callback4Data<T> extends RetrofitCallBack<T> {

    private String cache;

    public Callback4Data() {
        this("");
    }

    public Callback4Data(String cache) {
        this.cache = cache;
    }

    @Override
    public BaseResponse getFailure(Object r) {
        BaseResponse response = envelope(r);
        return response.isOk() ? null : response;
    }

    /** An API declared as RCall&lt;Object&gt; hands over the reply as a plain JSON object: it is the envelope. */
    private static BaseResponse envelope(Object r) {
        return r instanceof Map ? JSON.parseObject(JSON.toJSONString(r), BaseResponse.class) : (BaseResponse) r;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <R> T parseNetworkResponse(R r) {
        if (!TextUtils.isEmpty(cache)) {
            ListCacheUtil.saveValueToJsonFile(cache, JSON.toJSONString(r));
        }
        Object data = envelope(r).getData();
        Type t = getClass().getGenericSuperclass();
        t = t instanceof ParameterizedType && ((ParameterizedType) t).getRawType() == Callback4Data.class
                ? ((ParameterizedType) t).getActualTypeArguments()[0] : null;
        if (data != null && t instanceof Class && !((Class<?>) t).isInstance(data)) {
            data = JSON.parseObject(JSON.toJSONString(data), t);
        }
        return (T) data;
    }
}
