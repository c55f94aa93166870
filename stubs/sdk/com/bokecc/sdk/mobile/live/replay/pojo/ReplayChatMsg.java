// Stand-in for the CC live SDK (com.bokecc) ReplayChatMsg: a chat message of a recording, ordered by its time.
package com.bokecc.sdk.mobile.live.replay.pojo;

import org.json.JSONObject;

public class ReplayChatMsg implements Comparable<ReplayChatMsg> {
    private final String userId;
    private final String userName;
    private final String content;
    private final int time;

    public ReplayChatMsg(JSONObject json) {
        userId = json.optString("userId");
        userName = json.optString("userName");
        content = json.optString("content");
        time = json.optInt("time");
    }

    @Override
    public int compareTo(ReplayChatMsg other) {
        int byTime = Integer.compare(time, other.time);
        return byTime != 0 ? byTime : (userId + content).compareTo(other.userId + other.content);
    }
}
