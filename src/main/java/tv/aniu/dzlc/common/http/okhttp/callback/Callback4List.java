/*
 * Parses a JSON body into a Response4List wrapper and returns its list of T. On success it saves
 * the raw body to the named cache file, but only for the first page. On a non-ok result or any
 * exception, the failure is sent through OkHttpUtils and the method returns null. Both shorter
 * constructors assume the first page, so caching stays on unless the caller passes false.
 */
package tv.aniu.dzlc.common.http.okhttp.callback;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import java.util.List;

import okhttp3.Response;

import tv.aniu.dzlc.common.http.okhttp.OkHttpUtils;
import tv.aniu.dzlc.common.http.okhttp.response.Response4List;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.ListCacheUtil;
import tv.aniu.dzlc.common.util.LogUtils;

public class Callback4List<T> extends Callback<List<T>> {

    private Class<T> tClass;
    private String cache;
    /**
     * Pass false for later pages so they do not overwrite the cached first page.
     */
    private boolean firstPage;

    public Callback4List(Class<T> aClass) {
        this(aClass, "", true);
    }

    public Callback4List(Class<T> aClass, String cache) {
        this(aClass, cache, true);
    }

    public Callback4List(Class<T> aClass, String cache, boolean firstPage) {
        tClass = aClass;
        this.cache = cache;
        this.firstPage = firstPage;
    }

    @Override
    public List<T> parseNetworkResponse(Response response) {
        try {
            String result = response.body().string();
            LogUtils.d(result);
            Response4List<T> response4List = JSON.parseObject(result, AppUtils.type(Response4List.class, tClass));
            if (response4List.isOk()) {
                // only the first page is cached
                if (!TextUtils.isEmpty(cache) && firstPage) {
                    ListCacheUtil.saveValueToJsonFile(cache, result);
                }
                return response4List.getData();
            } else {
                // A parsed but non-ok wrapper is passed on whole, so its own error details reach
                // onError.
                OkHttpUtils.getInstance().sendFailResultCallback(response4List, this);
            }
        } catch (Exception e) {
            LogUtils.w(e.toString());
            e.printStackTrace();
            // Used when reading or parsing throws, for example on invalid JSON; the only message
            // sent is errorMsg.
            OkHttpUtils.getInstance().sendFailResultCallback(errorMsg, this);
        }

        // Same result as the base method: null after any failure.
        return null;
    }

}
