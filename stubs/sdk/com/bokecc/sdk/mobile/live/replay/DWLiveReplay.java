// Stand-in for the CC live SDK (com.bokecc) DWLiveReplay: logs a viewer into a room's recording and keeps the room's info. The login goes
// over HTTP (through the app server stand-in when app.server is set) and answers like the SDK's API requests:
// {"success":true,"datas":{"room":{"name":..,"desc":..}}}, or {"success":false,"errorCode":..,"msg":..}.
package com.bokecc.sdk.mobile.live.replay;

import android.os.Handler;
import android.os.Looper;

import com.bokecc.sdk.mobile.live.a;
import com.bokecc.sdk.mobile.live.data.request.model.LoginResult;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.request.base.RequestCallback;
import com.bokecc.sdk.mobile.live.util.HttpUtil;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

public class DWLiveReplay {
    private static final String LOGIN_URL = "https://view.csslcloud.net/api/room/replay/login";
    private static final int TIMEOUT_MS = 10000;
    private static final DWLiveReplay INSTANCE = new DWLiveReplay();
    private volatile RoomInfo roomInfo;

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
}
