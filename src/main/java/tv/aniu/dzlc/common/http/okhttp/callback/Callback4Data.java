/*
 * Reads the response body as JSON into a Response4Data wrapper. When the wrapper reports ok, it
 * can save the raw body to a cache file and returns the wrapped data as T. When the wrapper is not
 * ok, or parsing throws, the failure goes to OkHttpUtils and the method returns null.
 */
package tv.aniu.dzlc.common.http.okhttp.callback;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import java.io.IOException;

import okhttp3.Response;

import tv.aniu.dzlc.common.http.okhttp.OkHttpUtils;
import tv.aniu.dzlc.common.http.okhttp.response.Response4Data;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.ListCacheUtil;
import tv.aniu.dzlc.common.util.LogUtils;

public class Callback4Data<T> extends Callback<T> {

    private String cache;
    private Class<T> mClass;

    public Callback4Data(Class<T> aClass) {
        // An empty cache name turns off caching.
        this(aClass, "");
    }

    public Callback4Data(Class<T> aClass, String cache) {
        mClass = aClass;
        this.cache = cache;
    }

    @Override
    public T parseNetworkResponse(Response response) throws IOException {
        try {
            // string() reads the body through to the end, so the body is read only here.
            String result = response.body().string();
            LogUtils.d(result);
            // The type built from Response4Data and mClass lets the data field be parsed as T, not
            // as a raw map.
            Response4Data<T> response4Data = JSON.parseObject(result, AppUtils.type(Response4Data.class, mClass));
            if (response4Data.isOk()) {
                if (!TextUtils.isEmpty(cache)) {
                    ListCacheUtil.saveValueToJsonFile(cache, result);
                }
                return response4Data.getData();
            } else {
                OkHttpUtils.getInstance().sendFailResultCallback(response4Data, this);
            }
        } catch (Exception e) {
            LogUtils.w(e.toString());
            e.printStackTrace();
            OkHttpUtils.getInstance().sendFailResultCallback(errorMsg, this);
        }
        // Reached only after a failure was reported; returns null.
        return super.parseNetworkResponse(response);
    }

}
