// Stand-in for the CC live SDK (com.bokecc) ReplayQuestionMsg: a question asked during a recording.
package com.bokecc.sdk.mobile.live.replay.pojo;

import org.json.JSONObject;

public class ReplayQuestionMsg {
    private final String questionId;
    private final String content;
    private final String questionUserId;
    private final String questionUserName;
    private final String questionUserAvatar;
    private final int time;
    private final int isPublish;

    public ReplayQuestionMsg(JSONObject json) {
        questionId = json.optString("encryptId");
        content = json.optString("content");
        questionUserId = json.optString("questionUserId");
        questionUserName = json.optString("questionUserName");
        questionUserAvatar = json.optString("questionUserAvatar");
        time = json.optInt("time");
        isPublish = json.optInt("isPublish");
    }

    public String getQuestionId() {
        return questionId;
    }

    public String getContent() {
        return content;
    }

    public String getQuestionUserId() {
        return questionUserId;
    }

    public String getQuestionUserName() {
        return questionUserName;
    }

    public String getQuestionUserAvatar() {
        return questionUserAvatar;
    }

    public int getTime() {
        return time;
    }

    /** 1 when the question was made public, 0 when not. */
    public int getIsPublish() {
        return isPublish;
    }
}
