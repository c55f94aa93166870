/*
 * Queries a room's lottery result. The constructor saves the user token in the static
 * ApiRequest.token, sends accountId, roomId and lotteryId as GET parameters, and wraps the payload
 * in a LotteryWinInfo for the callback.
 */
package com.bokecc.sdk.mobile.live.request.task;

import com.bokecc.sdk.mobile.live.request.base.ApiRequest;
import com.bokecc.sdk.mobile.live.request.base.ApiUrls;
import com.bokecc.sdk.mobile.live.request.base.RequestCallback;
import com.bokecc.sdk.mobile.live.pojo.LotteryWinInfo;

import lib.core.common.http.listener.RequestListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class LotteryWinRequest extends ApiRequest<LotteryWinInfo> implements RequestListener {

    public LotteryWinRequest(String accountId, String roomId, String userId, String userToken,
                             RequestCallback<LotteryWinInfo> callback) {
        super(callback);
        // No header override is needed here, because the base headers already send this static
        // token under both token and X-HD-Token.
        ApiRequest.token = userToken;
        Map<String, String> params = new HashMap<>();
        params.put("accountId", accountId);
        params.put("roomId", roomId);
        params.put("lotteryId", userId);
        onGet("https://view.csslcloud.net" + ApiUrls.lotteryWinPath, params, this);
    }

    @Override
    public Object onParserBody(JSONObject json) throws Exception {
        return new LotteryWinInfo(json);
    }

    @Override
    public void onRequestFailed(int errorCode, String errorMsg) {
        // Receives the code and message that parserTask extracted; for example, -1 and the
        // top-level msg when error is not an object.
        callback.onFailure(errorCode, errorMsg);
    }

    @Override
    public void onRequestSuccess(Object object) {
        callback.onSuccess((LotteryWinInfo) object);
    }

    @Override
    public void onRequestCancel() {

    }

    @Override
    public boolean onHandleCode(int code, String message, Object object) {
        return false;
    }
}
