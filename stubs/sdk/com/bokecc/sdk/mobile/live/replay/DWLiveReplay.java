// Stand-in for the CC live SDK (com.bokecc) DWLiveReplay: logs a viewer into a room's recording and keeps the room's info. The login goes
// over HTTP (through the app server stand-in when app.server is set) and answers like the SDK's API requests:
// {"success":true,"datas":{"room":{"name":..,"desc":..}}}, or {"success":false,"errorCode":..,"msg":..}.
// start() loads the recording's data ({"success":true,"datas":{"meta":{"qa":[{"question":{..},"answers":[..]},..]}}})
// through the SDK's replay handler and hands its questions and answers to the listener (playback itself is plain).
package com.bokecc.sdk.mobile.live.replay;

import android.os.Handler;
import android.os.Looper;

import com.bokecc.sdk.mobile.live.a;
import com.bokecc.sdk.mobile.live.data.request.model.LoginResult;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayQAMsg;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.request.base.RequestCallback;
import com.bokecc.sdk.mobile.live.util.HttpUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import replay.handler.BaseReplayHandler;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeSet;

public class DWLiveReplay {
    private static final String LOGIN_URL = "https://view.csslcloud.net/api/room/replay/login";
    private static final int TIMEOUT_MS = 10000;
    private static final DWLiveReplay INSTANCE = new DWLiveReplay();
    private static final String META_URL = "https://view.csslcloud.net/api/view/replay/info";
    private volatile RoomInfo roomInfo;
    private volatile Map<String, String> login;
    private DWLiveReplayListener listener;

    public static DWLiveReplay getInstance() {
        return INSTANCE;
    }

    /** The room of the last successful login, or null. */
    public RoomInfo getRoomInfo() {
        return roomInfo;
    }

    /** Logs in on a worker thread; the callback is told on the main thread. */
    public void startLogin(String userId, String roomId, String liveId, String recordId, String viewerName,
                           RequestCallback<LoginResult> callback) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("userid", userId);
        params.put("roomid", roomId);
        params.put("liveid", liveId);
        params.put("recordid", recordId);
        params.put("viewername", viewerName);
        final String url = LOGIN_URL + "?" + HttpUtil.createQueryString(params);
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            String body = a.a(url, TIMEOUT_MS);
            try {
                JSONObject json = new JSONObject(body == null ? "{}" : body);
                if (json.optBoolean("success")) {
                    LoginResult result = new LoginResult(json.optJSONObject("datas") != null ? json.optJSONObject("datas") : json);
                    roomInfo = result.getRoomInfo();
                    login = params;
                    main.post(() -> callback.onSuccess(result));
                } else {
                    int code = body == null ? -1 : json.optInt("errorCode", -1);
                    String msg = body == null ? "network error" : json.optString("msg");
                    main.post(() -> callback.onFailure(code, msg));
                }
            } catch (Exception e) {
                main.post(() -> callback.onFailure(-1, String.valueOf(e.getMessage())));
            }
        }, "cc-replay-login").start();
    }

    public void setReplayParams(DWLiveReplayListener listener) {
        this.listener = listener;
    }

    /** Loads the data of the recording last logged in to, on a worker thread; the listener hears on the main thread. */
    public void start() {
        final Map<String, String> params = login;
        final DWLiveReplayListener target = listener;
        if (params == null || target == null) {
            return;
        }
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> new BaseReplayHandler() {
        }.requestWithQuery(META_URL, params, new BaseReplayHandler.Callback2() {
            @Override
            public void onSuccess(String message) {
                TreeSet<ReplayQAMsg> qa = new TreeSet<>();
                JSONObject meta = new JSONObject();
                try {
                    meta = new JSONObject(message).getJSONObject("datas").getJSONObject("meta");
                } catch (Exception ignored) {
                    // a failed reply carries no data
                }
                JSONArray list = meta.optJSONArray("qa");
                for (int i = 0; list != null && i < list.length(); i++) {
                    qa.add(new ReplayQAMsg(list.optJSONObject(i)));
                }
                main.post(() -> {
                    if (listener == target) {
                        target.onQuestionAnswer(qa);
                    }
                });
            }

            @Override
            public void onFailure(String path) {
            }
        }), "cc-replay-data").start();
    }

    /** Stops the replay: data still loading is no longer handed to the listener. */
    public void stop() {
        listener = null;
    }
}
