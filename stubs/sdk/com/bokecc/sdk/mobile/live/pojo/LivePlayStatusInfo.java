// Stand-in for the CC live SDK (com.bokecc) LivePlayStatusInfo: whether the room is live.
package com.bokecc.sdk.mobile.live.pojo;

import org.json.JSONObject;

public class LivePlayStatusInfo {
    private int status;

    public static LivePlayStatusInfo toLivePlayStatusInfo(JSONObject json) {
        LivePlayStatusInfo info = new LivePlayStatusInfo();
        info.status = json.optInt("status");
        return info;
    }
}
