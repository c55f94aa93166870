/*
 * Fetches the current lottery action for a room. The constructor stores the user token in the
 * static ApiRequest.token before sending the GET, so the token headers carry it. The payload is
 * wrapped in a LotteryAction for the callback.
 */
package com.bokecc.sdk.mobile.live.request.task;

import com.bokecc.sdk.mobile.live.request.base.ApiRequest;
import com.bokecc.sdk.mobile.live.request.base.ApiUrls;
import com.bokecc.sdk.mobile.live.request.base.RequestCallback;
import com.bokecc.sdk.mobile.live.pojo.LotteryAction;

import lib.core.common.http.listener.RequestListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class LotteryActionRequest extends ApiRequest<LotteryAction> implements RequestListener {

    public LotteryActionRequest(String accountId, String roomId, String userToken,
                                RequestCallback<LotteryAction> callback) {
        super(callback);
        // This is assigned before onGet so the token is in place whenever the headers are built;
        // it also replaces the token used by every other request.
        ApiRequest.token = userToken;
        Map<String, String> params = new HashMap<>();
        params.put("accountId", accountId);
        params.put("roomId", roomId);
        onGet("https://view.csslcloud.net" + ApiUrls.lotteryActionPath, params, this);
    }

    @Override
    public Map<String, String> getRequestHeaders() {
        // X-HD-Token is put again from the static field onto the map that super builds.
        Map<String, String> headers = super.getRequestHeaders();
        headers.put("X-HD-Token", ApiRequest.token);
        return headers;
    }

    @Override
    public Object onParserBody(JSONObject json) throws Exception {
        return new LotteryAction(json);
    }

    @Override
    public void onRequestFailed(int errorCode, String errorMsg) {
        // Receives the code and message that parserTask extracted from the error fields.
        callback.onFailure(errorCode, errorMsg);
    }

    @Override
    public void onRequestSuccess(Object object) {
        callback.onSuccess((LotteryAction) object);
    }

    @Override
    public void onRequestCancel() {

    }

    @Override
    public boolean onHandleCode(int code, String message, Object object) {
        return false;
    }
}
