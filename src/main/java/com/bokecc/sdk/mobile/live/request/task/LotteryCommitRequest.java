/*
 * Submits a user's lottery collection answers. The constructor turns each LotteryCommitInfo into
 * an index and value JSON object and collects these in a JSONArray under collectInfos. It posts
 * that body with accountId and roomid as URL query parameters through postWithQuery, after storing
 * the user token in the shared static token. The success payload is returned to the callback as
 * its JSON string.
 */
package com.bokecc.sdk.mobile.live.request.task;

import com.bokecc.sdk.mobile.live.request.base.ApiRequest;
import com.bokecc.sdk.mobile.live.request.base.ApiUrls;
import com.bokecc.sdk.mobile.live.request.base.RequestCallback;
import com.bokecc.sdk.mobile.live.logging.ELog;
import com.bokecc.sdk.mobile.live.pojo.LotteryCommitInfo;

import lib.core.common.http.listener.RequestListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class LotteryCommitRequest extends ApiRequest<String> implements RequestListener {

    public LotteryCommitRequest(String accountId, String roomId, String userId, String userToken,
                                List<LotteryCommitInfo> lotteryCommitInfoList, RequestCallback<String> callback) {
        super(callback);
        ApiRequest.token = userToken;
        Map<String, Object> params = new HashMap<>();
        params.put("lotteryId", userId);

        org.json.JSONArray collectInfos = new org.json.JSONArray();
        // If building any entry throws, the error is logged and collectInfos is left out of the
        // body entirely, but the request is still sent.
        try {
            for (LotteryCommitInfo info : lotteryCommitInfoList) {
                org.json.JSONObject collectInfo = new org.json.JSONObject();
                collectInfo.put("index", info.getIndex());
                collectInfo.put("value", info.getValue());
                collectInfos.put(collectInfo);
            }
            params.put("collectInfos", collectInfos);
        } catch (org.json.JSONException e) {
            ELog.e("CCLotteryCommitRequest", "CCLotteryCommitRequest:" + e.toString());

        }
        Map<String, String> getParams = new HashMap<>();
        getParams.put("accountId", accountId);
        getParams.put("roomid", roomId);
        postWithQuery("https://view.csslcloud.net" + ApiUrls.lotteryCommitPath, getParams, params, this);
    }

    @Override
    public Map<String, String> getRequestHeaders() {
        Map<String, String> headers = super.getRequestHeaders();
        // The header is re-read from the static field, so it carries whatever token was assigned
        // last.
        headers.put("X-HD-Token", ApiRequest.token);
        return headers;
    }

    @Override
    public Object onParserBody(JSONObject json) throws Exception {
        // Returns the parsed object as text, so the callback gets the datas or data object's JSON,
        // or the full response when neither is an object.
        return json.toString();
    }

    @Override
    public void onRequestFailed(int errorCode, String errorMsg) {
        callback.onFailure(errorCode, errorMsg);
    }

    @Override
    public void onRequestSuccess(Object object) {
        callback.onSuccess((String) object);
    }

    @Override
    public void onRequestCancel() {

    }

    @Override
    public boolean onHandleCode(int code, String message, Object object) {
        return false;
    }
}
