package tv.aniu.dzlc.wintrader.https.callback;

import com.alibaba.fastjson.JSON;

import java.io.IOException;

import okhttp3.Response;

import tv.aniu.dzlc.common.http.okhttp.callback.Callback;

/**
 * Takes the reply body with no envelope: as text when the class is String, else parsed into that
 * class. A body that cannot be read or parsed goes to onError.
 */
public class SBCallBack<T> extends Callback<T> {

    private final Class<T> mClass;

    public SBCallBack(Class<T> aClass) {
        mClass = aClass;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T parseNetworkResponse(Response response) throws IOException {
        String result = response.body().string();
        return mClass == String.class ? (T) result : JSON.parseObject(result, mClass);
    }
}
