// Stand-in for the CC live SDK (com.bokecc) LoginResult: what a room login returns (the room's info).
package com.bokecc.sdk.mobile.live.data.request.model;

import com.bokecc.sdk.mobile.live.pojo.RoomInfo;

import org.json.JSONObject;

public class LoginResult {
    private final RoomInfo roomInfo;

    public LoginResult(JSONObject json) {
        JSONObject room = json.optJSONObject("room");
        roomInfo = new RoomInfo(room != null ? room : new JSONObject());
    }

    public RoomInfo getRoomInfo() {
        return roomInfo;
    }
}
