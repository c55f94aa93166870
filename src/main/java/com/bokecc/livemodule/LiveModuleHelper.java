package com.bokecc.livemodule;

import java.util.TreeMap;

import org.json.JSONObject;

import tv.aniu.dzlc.common.http.okhttp.OkHttpUtils;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.wintrader.https.callback.SBCallBack;

/**
 * Live-module helper: logs a viewer in to the CC replay of one recorded programme.
 */
public final class LiveModuleHelper {

    static final String REPLAY_LOGIN = "https://view.csslcloud.net/api/record/login";

    private LiveModuleHelper() {
    }

    /**
     * Sends the viewer's record login; the callback hears on the main thread whether the CC service accepted it.
     */
    public static void loginReplay(String userId, String roomId, String liveId, String recordId, String viewerName,
                                   final ReplayLoginCallback callback) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("userid", userId);
        params.put("roomid", roomId);
        params.put("liveid", liveId);
        params.put("recordid", recordId);
        params.put("viewername", viewerName);
        OkHttpUtils.get().url(REPLAY_LOGIN).params(params).build().execute(new SBCallBack<String>(String.class) {
            @Override
            public void onResponse(String body) {
                try {
                    JSONObject result = new JSONObject(body);
                    if (result.optBoolean("success")) {
                        callback.onLoginSuccess();
                    } else {
                        callback.onLoginFailed(result.optString("msg"));
                    }
                } catch (Exception e) {
                    callback.onLoginFailed(e.getMessage());
                }
            }

            @Override
            public void onError(BaseResponse response) {
                callback.onLoginFailed(response == null ? null : response.getMsg());
            }
        });
    }
}
