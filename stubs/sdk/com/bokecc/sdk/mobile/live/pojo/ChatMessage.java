// Stand-in for the CC live SDK (com.bokecc) ChatMessage: a chat message of the room.
package com.bokecc.sdk.mobile.live.pojo;

import org.json.JSONObject;

public class ChatMessage {
    private String userId;
    private String userName;
    private String message;
    private String time;

    public void setHistoryChat(JSONObject json) {
        userId = json.optString("userId");
        userName = json.optString("userName");
        message = json.optString("content");
        time = json.optString("time");
    }

    public String getTime() {
        return time;
    }

    @Override
    public String toString() {
        return "ChatMessage(" + userName + ": " + message + " @" + time + ")";
    }
}
