/*
 * Base for the SDK's JSON HTTP requests, adapting BaseRequest to this service's response format.
 * The subclasses shown build their parameters in the constructor and call onGet or postWithQuery,
 * both of which add the stored tpl value. parserTask reads the success, result and error fields
 * into code and message and hands the chosen payload object to the listener's onParserBody.
 * finishTask then reads that code to route the result to onRequestSuccess or onRequestFailed. The
 * static token is shared by all instances and is sent in the headers.
 */
package com.bokecc.sdk.mobile.live.request.base;

import android.content.Context;

import com.bokecc.sdk.mobile.live.util.DevicesUtil;
import com.bokecc.sdk.mobile.live.util.HttpUtil;
import com.bokecc.sdk.mobile.live.util.SPUtil;

import lib.core.common.http.BaseRequest;
import lib.core.common.http.listener.RequestListener;
import lib.core.common.util.FileUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ApiRequest<T> extends BaseRequest {

    /**
     * Static, so assigning it from one request changes the headers built afterwards for every
     * subclass.
     */
    public static String token = "";
    private static final String KEY_SUCCESS = "success";
    private static final String KEY_RESULT = "result";
    public static final String KEY_TPL = "tpl";
    private static final String KEY_MSG = "msg";
    private static final String KEY_DATAS = "datas";


    public final int successCode = 0;
    /**
     * code starts at -1 and message at default_error; a failed response with none of the known
     * error keys leaves both at these values.
     */
    public int code = -1;
    public String message = "default_error";
    public RequestCallback<T> callback;

    public ApiRequest() {
    }

    public ApiRequest(Context context, RequestCallback<T> callback) {
        super(context);
        this.callback = callback;
    }

    public ApiRequest(RequestCallback<T> callback) {
        this.callback = callback;
    }

    /**
     * Changes and returns the given map, creating one when it is null; when no tpl is stored, the
     * value sent is 20.
     */
    private Map<String, String> addTemplateParam(Map<String, String> map) {
        if (map == null) {
            map = new HashMap<>();
        }
        map.put(KEY_TPL, String.valueOf(SPUtil.getInstance().getInt(KEY_TPL, 20)));
        return map;
    }

    @Override
    public void finishTask(Object obj) {
        // With no listener, a failure is only shown as a toast and a success is dropped.
        if (requestListener == null) {
            if (code == successCode) {
                //没有接口
            } else {
                FileUtils.showToast(message, false);
            }
        } else {
            // onHandleCode gets the first look, and returning true skips the normal dispatch;
            // every subclass shown returns false.
            if (!requestListener.onHandleCode(code, message, obj)) {
                if (code == successCode) {
                    if (requestListener != null) {
                        requestListener.onRequestSuccess(obj);
                    } else {
                        //没有接口
                    }
                } else {
                    if (requestListener != null) {
                        requestListener.onRequestFailed(code, message);
                    } else {
                        //没有接口
                    }
                }
            }
        }
    }

    @Override
    public Map<String, String> getRequestHeaders() {
        // A new map is built on each call, so subclasses can add or replace entries on what super
        // returns; the same token goes out under both token and X-HD-Token.
        Map<String, String> headers = new HashMap<>();
        headers.put("version", FileUtils.getVersion());
        headers.put("SDKVersion", "3.17.2");
        headers.put("phoneInfo", DevicesUtil.getPhoneInfo());
        headers.put("token", token);
        headers.put("ClientID", FileUtils.getClientId());
        headers.put("user-agent", HttpUtil.getUserAgent());
        headers.put("X-HD-Token", token);
        return headers;
    }

    @Override
    public void onGet(String url, Map params, RequestListener requestListener) {
        params = addTemplateParam(params);
        super.onGet(url, params, requestListener);
    }

    @Override
    public Object parserTask(String json) throws Exception {
        JSONObject jsonObject = new JSONObject(json);
        boolean success = jsonObject.optBoolean(KEY_SUCCESS);
        String result = jsonObject.optString(KEY_RESULT);
        // On success, a datas object is preferred, then a data object; if neither is a JSON object
        // (for example, datas is an array), the whole response goes to onParserBody.
        if (success) {
            code = successCode;
            message = jsonObject.optString(KEY_MSG);
            if (!jsonObject.isNull(KEY_DATAS)) {
                JSONObject data = jsonObject.optJSONObject(KEY_DATAS);
                if (data != null) {
                    return requestListener.onParserBody(data);
                } else {
                    return requestListener.onParserBody(jsonObject);
                }
            } else if (!jsonObject.isNull("data")) {
                JSONObject data = jsonObject.optJSONObject("data");
                if (data != null) {
                    return requestListener.onParserBody(data);
                } else {
                    return requestListener.onParserBody(jsonObject);
                }
            } else {
                return requestListener.onParserBody(jsonObject);
            }
        } else {
            // A result of OK counts as success even when success is false or missing; this branch
            // checks only datas, not data.
            if (result.equals("OK")) {
                code = successCode;
                if (!jsonObject.isNull(KEY_DATAS)) {
                    JSONObject data = jsonObject.optJSONObject(KEY_DATAS);
                    if (data != null) {
                        return requestListener.onParserBody(jsonObject.getJSONObject(KEY_DATAS));
                    } else {
                        return requestListener.onParserBody(jsonObject);
                    }
                } else {
                    return requestListener.onParserBody(jsonObject);
                }
            } else if (jsonObject.has("error")) {
                JSONObject err = jsonObject.optJSONObject("error");
                if (err != null) {
                    code = err.optInt("code");
                    // An error code of 0 would look like success, so errorCode is used instead,
                    // defaulting to -1; for example, {code:0, errorCode:401} gives 401.
                    if (code == successCode) {
                        code = err.optInt("errorCode", -1);
                    }
                    message = err.optString(KEY_MSG);
                } else {
                    code = -1;
                    message = jsonObject.optString(KEY_MSG);
                }
            } else if (jsonObject.has("errorCode")) {
                code = jsonObject.optInt("errorCode");
            } else if (jsonObject.has(KEY_MSG)) {
                message = jsonObject.optString(KEY_MSG);
            }
        }
        // Every failure path returns null as the parsed result.
        return null;
    }


    public void postWithQuery(String url, Map<String, String> params, Map postParams, RequestListener requestListener) {
        params = addTemplateParam(params);
        // The query parameters, including tpl, are encoded into the URL, while postParams are
        // handed to onPost separately.
        super.onPost(url + "?" + HttpUtil.createQueryString(params), postParams, requestListener);
    }
}
