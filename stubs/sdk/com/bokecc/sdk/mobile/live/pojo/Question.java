// Stand-in for the CC live SDK (com.bokecc) Question: a viewer's question in the room.
package com.bokecc.sdk.mobile.live.pojo;

import org.json.JSONObject;

public class Question {
    private String id;
    private String content;
    private String questionUserId;
    private String questionUserName;
    private String time;
    private String userAvatar;

    public void setHistoryQuestion(JSONObject json) {
        id = json.optString("encryptId");
        content = json.optString("content");
        questionUserId = json.optString("questionUserId");
        questionUserName = json.optString("questionUserName");
        time = json.optString("time");
        userAvatar = json.optString("questionUserAvatar");
    }

    public String getId() {
        return id;
    }

    public Question setId(String id) {
        this.id = id;
        return this;
    }

    public String getContent() {
        return content;
    }

    public Question setContent(String content) {
        this.content = content;
        return this;
    }

    public String getQuestionUserId() {
        return questionUserId;
    }

    public Question setQuestionUserId(String questionUserId) {
        this.questionUserId = questionUserId;
        return this;
    }

    public String getQuestionUserName() {
        return questionUserName;
    }

    public Question setQuestionUserName(String questionUserName) {
        this.questionUserName = questionUserName;
        return this;
    }

    public String getTime() {
        return time;
    }

    public Question setTime(String time) {
        this.time = time;
        return this;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public Question setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
        return this;
    }

    @Override
    public String toString() {
        return "Question(" + id + " " + questionUserName + ": " + content + " @" + time + ")";
    }
}
