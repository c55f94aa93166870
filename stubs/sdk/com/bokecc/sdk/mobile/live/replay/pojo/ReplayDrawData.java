// Stand-in for the CC live SDK (com.bokecc) ReplayDrawData: a stroke drawn on a document page at a time of the recording.
package com.bokecc.sdk.mobile.live.replay.pojo;

import org.json.JSONObject;

public class ReplayDrawData {
    private final int time;
    private final String data;
    private final int pageNum;

    public ReplayDrawData(JSONObject json) {
        time = json.optInt("time");
        data = json.optString("data");
        pageNum = json.optInt("pageNum");
    }

    public int getTime() {
        return time;
    }

    public String getData() {
        return data;
    }

    public int getPageNum() {
        return pageNum;
    }

    @Override
    public String toString() {
        return "{\"time\":" + time + ",\"pageNum\":" + pageNum + ",\"data\":" + JSONObject.quote(data) + "}";
    }
}
