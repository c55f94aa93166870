// Stand-in for the CC live SDK (com.bokecc) ReplayAnswerMsg: an answer given during a recording, ordered by its time.
package com.bokecc.sdk.mobile.live.replay.pojo;

import org.json.JSONObject;

public class ReplayAnswerMsg implements Comparable<ReplayAnswerMsg> {
    private final String userId;
    private final String userName;
    private final String userAvatar;
    private final String userRole;
    private final String content;
    private final int time;

    public ReplayAnswerMsg(JSONObject json) {
        userId = json.optString("answerUserId");
        userName = json.optString("answerUserName");
        userAvatar = json.optString("answerUserAvatar");
        userRole = json.optString("answerUserRole");
        content = json.optString("content");
        time = json.optInt("time");
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public String getUserRole() {
        return userRole;
    }

    public String getContent() {
        return content;
    }

    public int getTime() {
        return time;
    }

    @Override
    public int compareTo(ReplayAnswerMsg other) {
        int byTime = Integer.compare(time, other.time);
        return byTime != 0 ? byTime : (userId + content).compareTo(other.userId + other.content);
    }
}
