package com.bokecc.livemodule;

import com.bokecc.sdk.mobile.live.replay.DWLiveReplay;
import com.bokecc.sdk.mobile.live.request.base.RequestCallback;
import com.bokecc.sdk.mobile.live.data.request.model.LoginResult;

/**
 * Live-module helper: logs a viewer in to the CC replay of one recorded programme.
 */
public final class LiveModuleHelper {

    private LiveModuleHelper() {
    }

    /**
     * Logs in through the CC replay SDK, which keeps the room for the replay screen; the callback hears on the main
     * thread whether the CC service accepted the viewer.
     */
    public static void loginReplay(String userId, String roomId, String liveId, String recordId, String viewerName,
                                   final ReplayLoginCallback callback) {
        DWLiveReplay.getInstance().startLogin(userId, roomId, liveId, recordId, viewerName,
                new RequestCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult result) {
                        callback.onLoginSuccess();
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        callback.onLoginFailed(errorMsg);
                    }
                });
    }
}
