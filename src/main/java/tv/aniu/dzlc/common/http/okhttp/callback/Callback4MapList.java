/*
 * Parses a JSON body into a Response4MapList wrapper, whose data is a LinkedHashMap from string
 * keys to lists of T, iterated in insertion order. When the wrapper is ok, it writes the raw body
 * to the cache file if a cache name was given, whatever page is loaded, and returns the map. A
 * non-ok wrapper or a thrown exception is reported through OkHttpUtils, and the method then
 * returns null.
 */
package tv.aniu.dzlc.common.http.okhttp.callback;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.Response;

import tv.aniu.dzlc.common.http.okhttp.OkHttpUtils;
import tv.aniu.dzlc.common.http.okhttp.response.Response4MapList;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.ListCacheUtil;
import tv.aniu.dzlc.common.util.LogUtils;

public class Callback4MapList<T> extends Callback<LinkedHashMap<String, List<T>>> {

    private String cache;
    private Class<T> mClass;

    public Callback4MapList(Class<T> aClass) {
        // The empty cache name means nothing is saved to disk.
        this(aClass, "");
    }

    public Callback4MapList(Class<T> aClass, String cache) {
        mClass = aClass;
        this.cache = cache;
    }

    @Override
    public LinkedHashMap<String, List<T>> parseNetworkResponse(Response response) throws IOException {
        try {
            String result = response.body().string();
            LogUtils.d(result);
            // mClass gives the element type of each list inside the map.
            Response4MapList<T> response4List = JSON.parseObject(result, AppUtils.type(Response4MapList.class, mClass));
            if (response4List.isOk()) {
                if (!TextUtils.isEmpty(cache)) {
                    ListCacheUtil.saveValueToJsonFile(cache, result);
                }
                return response4List.getData();
            } else {
                // Reports the parsed wrapper itself, so onError sees the server's result, not
                // errorMsg.
                OkHttpUtils.getInstance().sendFailResultCallback(response4List, this);
            }
        } catch (Exception e) {
            LogUtils.w(e.toString());
            e.printStackTrace();
            OkHttpUtils.getInstance().sendFailResultCallback(errorMsg, this);
        }
        // Returns null from the base method once a failure has been reported.
        return super.parseNetworkResponse(response);
    }

}
