/*
 * Turns a formula response into its JSONArray payload. The response is cast to FormulaData, and
 * only when isOk() holds is its formula data returned; before that, the whole response is saved as
 * JSON under the cache key if one was given. A response that is not ok, a response of the wrong
 * type, or any other exception gives null, and exceptions are logged first.
 */
package tv.aniu.dzlc.wintrader.https.callback;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;

import tv.aniu.dzlc.common.http.retrofit.callback.RetrofitCallBack;
import tv.aniu.dzlc.common.util.ListCacheUtil;
import tv.aniu.dzlc.common.util.LogUtils;
import tv.aniu.dzlc.wintrader.bean.FormulaData;

/**
 * 获取公式
 */
public class Callback4FormulaData extends RetrofitCallBack<JSONArray> {
    /**
     * Cache key. A null or empty key, as left by the no-argument constructor, turns caching off.
     */
    private String cache;

    public Callback4FormulaData() {
    }

    public Callback4FormulaData(String cache) {
        this.cache = cache;
    }

    @Override
    public <R> JSONArray parseNetworkResponse(R r) {
        try {
            FormulaData formulaData = (FormulaData) r;
            if (formulaData.isOk()) {
                if (!TextUtils.isEmpty(cache)) {
                    ListCacheUtil.saveValueToJsonFile(cache, JSON.toJSONString(r));
                }
                return formulaData.getFormuladata();
            }
            return null;
        } catch (Exception e) {
            LogUtils.w(e.toString());
            e.printStackTrace();
            return null;
        }
    }
}
