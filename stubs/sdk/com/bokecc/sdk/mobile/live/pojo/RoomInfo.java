// Stand-in for the CC live SDK (com.bokecc) RoomInfo: a room's name and description.
package com.bokecc.sdk.mobile.live.pojo;

import org.json.JSONObject;

public class RoomInfo {
    private final String name;
    private final String desc;

    public RoomInfo(JSONObject json) {
        name = json.optString("name");
        desc = json.optString("desc");
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }
}
