/*
 * Logs a viewer into a room. The constructor builds the query from LoginInfo and sends the GET
 * right away, with itself as listener. The payload chosen by ApiRequest.parserTask is wrapped in a
 * LoginResult and delivered through the callback, and failures forward the parsed code and
 * message.
 */
package com.bokecc.sdk.mobile.live.request.task;

import com.bokecc.sdk.mobile.live.request.base.ApiRequest;
import com.bokecc.sdk.mobile.live.request.base.RequestCallback;
import com.bokecc.sdk.mobile.live.data.request.model.LoginResult;
import com.bokecc.sdk.mobile.live.pojo.LoginInfo;

import lib.core.common.http.listener.RequestListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class LoginRequest extends ApiRequest<LoginResult> implements RequestListener {

    public LoginRequest(LoginInfo loginInfo, RequestCallback<LoginResult> callback) {
        super(callback);
        Map<String, String> params = new HashMap<>();
        params.put("userid", loginInfo.getUserId());
        params.put("roomid", loginInfo.getRoomId());
        // Optional viewer fields are sent only when they are non-null and non-empty, so an empty
        // name leaves out the key instead of sending an empty value.
        if (loginInfo.getViewerName() != null && !loginInfo.getViewerName().isEmpty()) {
            params.put("viewername", loginInfo.getViewerName());
        }
        if (loginInfo.getViewerToken() != null && !loginInfo.getViewerToken().isEmpty()) {
            params.put("viewertoken", loginInfo.getViewerToken());
        }
        if (loginInfo.getViewerCustomUa() != null && !loginInfo.getViewerCustomUa().isEmpty()) {
            params.put("viewercustomua", loginInfo.getViewerCustomUa());
        }
        if (loginInfo.getViewerCustomInfo() != null && !loginInfo.getViewerCustomInfo().isEmpty()) {
            params.put("viewercustominfo", loginInfo.getViewerCustomInfo());
        }
        if (loginInfo.getGroupId() != null && !loginInfo.getGroupId().isEmpty()) {
            params.put("groupid", loginInfo.getGroupId());
        }

        // Fixed service, client and version values go with every login; userid and roomid are
        // always put, even when they are null.
        params.put("service", "2");
        params.put("client", "2");
        params.put("version", "3.17.2");
        onGet("https://view.csslcloud.net/api/room/login", params, this);
    }

    @Override
    public Object onParserBody(JSONObject object) throws Exception {
        // Receives the datas or data object when one is present, or else the whole response.
        return new LoginResult(object);
    }

    @Override
    public void onRequestFailed(int errorCode, String errorMsg) {
        callback.onFailure(errorCode, errorMsg);
    }

    @Override
    public void onRequestSuccess(Object object) {
        callback.onSuccess((LoginResult) object);
    }

    @Override
    public void onRequestCancel() {

    }

    @Override
    public boolean onHandleCode(int code, String message, Object object) {
        // Returning false keeps the default dispatch in finishTask.
        return false;
    }
}
