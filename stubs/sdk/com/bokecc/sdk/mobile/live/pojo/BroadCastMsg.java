// Stand-in for the CC live SDK (com.bokecc) BroadCastMsg: a broadcast (notice) of the room.
package com.bokecc.sdk.mobile.live.pojo;

import org.json.JSONObject;

public class BroadCastMsg {
    private final String content;
    private final String time;

    public BroadCastMsg(JSONObject json) {
        content = json.optString("content");
        time = json.optString("time");
    }

    public String getTime() {
        return time;
    }
}
