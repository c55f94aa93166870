package tv.aniu.dzlc.common.http.retrofit.callback;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.util.ListCacheUtil;

/**
 * Takes an envelope (Response4Data and the others) and hands its data to onResponse. An envelope
 * that is not ok goes to onError. With a cache name, an ok reply is also saved under that name.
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
        BaseResponse response = (BaseResponse) r;
        return response.isOk() ? null : response;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <R> T parseNetworkResponse(R r) {
        if (!TextUtils.isEmpty(cache)) {
            ListCacheUtil.saveValueToJsonFile(cache, JSON.toJSONString(r));
        }
        Object data = ((BaseResponse<?>) r).getData();
        // An interface declared with a raw envelope (RCall<BaseResponse>) leaves data as parsed JSON;
        // it is read into the type this callback names (Callback4Data<BaseResponse>).
        Type type = getClass().getGenericSuperclass() instanceof ParameterizedType
                ? ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0] : null;
        if (data instanceof JSON && type != null && !(type instanceof TypeVariable)
                && !(type instanceof Class && ((Class<?>) type).isInstance(data))) {
            data = JSON.parseObject(JSON.toJSONString(data), type);
        }
        return (T) data;
    }
}
