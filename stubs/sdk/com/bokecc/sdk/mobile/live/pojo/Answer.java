// Stand-in for the CC live SDK (com.bokecc) Answer: an answer to a question in the room.
package com.bokecc.sdk.mobile.live.pojo;

import org.json.JSONObject;

public class Answer {
    private String questionId;
    private String content;
    private String answerUserId;
    private String answerUserName;
    private String receiveTime;
    private String userAvatar;
    private String userRole;

    public void setHistoryAnswer(JSONObject json) {
        questionId = json.optString("encryptId");
        content = json.optString("content");
        answerUserId = json.optString("answerUserId");
        answerUserName = json.optString("answerUserName");
        receiveTime = json.optString("time");
        userAvatar = json.optString("answerUserAvatar");
        userRole = json.optString("answerUserRole");
    }

    public String getQuestionId() {
        return questionId;
    }

    public String getContent() {
        return content;
    }

    public Answer setContent(String content) {
        this.content = content;
        return this;
    }

    public String getAnswerUserId() {
        return answerUserId;
    }

    public Answer setAnswerUserId(String answerUserId) {
        this.answerUserId = answerUserId;
        return this;
    }

    public String getAnswerUserName() {
        return answerUserName;
    }

    public Answer setAnswerUserName(String answerUserName) {
        this.answerUserName = answerUserName;
        return this;
    }

    public String getReceiveTime() {
        return receiveTime;
    }

    public Answer setReceiveTime(String receiveTime) {
        this.receiveTime = receiveTime;
        return this;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public Answer setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
        return this;
    }

    public String getUserRole() {
        return userRole;
    }

    public Answer setUserRole(String userRole) {
        this.userRole = userRole;
        return this;
    }

    @Override
    public String toString() {
        return "Answer(" + questionId + " " + answerUserName + ": " + content + " @" + receiveTime + ")";
    }
}
