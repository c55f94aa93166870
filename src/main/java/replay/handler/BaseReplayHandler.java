/*
 * Hands a URL and the 3000 ms timeout to the call a.a and routes its string result to a Callback2
 * before returning, on the calling thread. A null result becomes onFailure with the path, and
 * anything else becomes onSuccess with the text.
 */
package replay.handler;

import com.bokecc.sdk.mobile.live.logging.ELog;
import com.bokecc.sdk.mobile.live.util.HttpUtil;

import java.util.Map;

/**
 * 处理回放数据的基类
 */
@Deprecated
public abstract class BaseReplayHandler {
    /** 超时时间 */
    private final static int TIMEOUT_MS = 3000;
    private final static String TAG = "ReplayBaseHandler";

    /**
     * 拼接URL参数
     *
     * @param path   文件URL
     * @param params 参数集合
     * @param callback 回调
     */
    public void requestWithQuery(String path, Map<String, String> params, Callback2 callback) {
        // The query string is joined after "?", but onFailure receives path without the query
        // part.
        StringBuilder builder = new StringBuilder(path).append("?").append(HttpUtil.createQueryString(params));
        ELog.i(TAG, "[-->start<--] request data:" + builder.toString());
        String data = com.bokecc.sdk.mobile.live.a.a(builder.toString(), TIMEOUT_MS);
        // Logs only whether the result was null, never the body itself.
        ELog.i(TAG, "[-->end<--] request data: " + (data == null));
        if (data == null) {
            callback.onFailure(path);
        } else {
            callback.onSuccess(data);
        }
    }

    /**
     * 加载回放数据数据文件
     * @param path 文件URL
     * @param callback 回调
     */
    public void request(String path, Callback2 callback) {
        ELog.i(TAG, "[-->start<--] request data:" + path);
        String data = com.bokecc.sdk.mobile.live.a.a(path, TIMEOUT_MS);
        ELog.i(TAG, "[-->end<--] request data: " + (data == null));
        if (data == null) {
            callback.onFailure(path);
        } else {
            callback.onSuccess(data);
        }
    }

    /**
     * 内部callback
     */
    public interface Callback2 {
        /**
         * 请求返回
         * @param message 数据
         */
        void onSuccess(String message);

        /**
         * 请求出错
         * @param path 出错文件路径
         */
        void onFailure(String path);
    }
}
