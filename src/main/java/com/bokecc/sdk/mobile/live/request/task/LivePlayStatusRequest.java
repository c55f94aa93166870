/*
 * Asks the server for the play status of one live session. The constructor puts the account, room
 * and session ids into a map and sends the GET at once, with itself as listener. The parsed
 * payload becomes a LivePlayStatusInfo for the callback, and failures pass on the code and message
 * that ApiRequest extracted.
 */
package com.bokecc.sdk.mobile.live.request.task;

import com.bokecc.sdk.mobile.live.request.base.ApiRequest;
import com.bokecc.sdk.mobile.live.request.base.ApiUrls;
import com.bokecc.sdk.mobile.live.request.base.RequestCallback;
import com.bokecc.sdk.mobile.live.pojo.LivePlayStatusInfo;

import lib.core.common.http.listener.RequestListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class LivePlayStatusRequest extends ApiRequest<LivePlayStatusInfo> implements RequestListener {

    public LivePlayStatusRequest(String accountId, String roomId, String sessionId,
                                 RequestCallback<LivePlayStatusInfo> callback) {
        super(callback);
        Map<String, String> params = new HashMap<>();
        params.put("accountId", accountId);
        params.put("roomId", roomId);
        params.put("sessionId", sessionId);
        // onGet adds tpl to these parameters before sending.
        onGet("https://view.csslcloud.net" + ApiUrls.livePlayStatusPath, params, this);
    }

    @Override
    public Object onParserBody(JSONObject json) throws Exception {
        return LivePlayStatusInfo.toLivePlayStatusInfo(json);
    }

    @Override
    public void onRequestFailed(int errorCode, String errorMsg) {
        callback.onFailure(errorCode, errorMsg);
    }

    @Override
    public void onRequestSuccess(Object object) {
        callback.onSuccess((LivePlayStatusInfo) object);
    }

    @Override
    public void onRequestCancel() {

    }

    @Override
    public boolean onHandleCode(int code, String message, Object object) {
        // Returning false lets ApiRequest.finishTask dispatch success or failure normally.
        return false;
    }
}
