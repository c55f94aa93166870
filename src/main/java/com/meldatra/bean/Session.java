/*
 * Serializable chat-session record keyed by from and to user ids, carrying the last content, time,
 * unread count, display name and icon; every field is a String. The contact adapter fills only
 * from and to before passing one to SessionDao.deleteSession.
 */
package com.meldatra.bean;

import java.io.Serializable;

public class Session implements Serializable {
    private String id;
    private String from;// 用户id
    private String type;
    private String time;
    private String content;
    /**
     * Unread count kept as a String, so callers must parse it before doing arithmetic.
     */
    private String notReadCount;
    /**
     * Display name and icon URL are stored separately here, unlike Child, whose dzcjName field
     * carries both inside one JSON string.
     */
    private String dzcjName;
    private String dzcjIcon;
    private String to;// 用户id

    private String isdispose;//是否已经处理

    public String getContent() {
        return content;
    }

    public String getDzcjIcon() {
        return dzcjIcon;
    }

    public String getDzcjName() {
        return dzcjName;
    }

    public String getFrom() {
        return from;
    }

    public String getId() {
        return id;
    }

    public String getIsdispose() {
        return isdispose;
    }

    public String getNotReadCount() {
        return notReadCount;
    }

    public String getTime() {
        return time;
    }

    public String getTo() {
        return to;
    }

    public String getType() {
        return type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDzcjIcon(String dzcjIcon) {
        this.dzcjIcon = dzcjIcon;
    }

    public void setDzcjName(String dzcjName) {
        this.dzcjName = dzcjName;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsdispose(String isdispose) {
        this.isdispose = isdispose;
    }

    public void setNotReadCount(String notReadCount) {
        this.notReadCount = notReadCount;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Covers every field except dzcjName and dzcjIcon, so log output omits the display name and
     * icon.
     */
    @Override
    public String toString() {
        return "Session{" +
                "id='" + id + '\'' +
                ", from='" + from + '\'' +
                ", type='" + type + '\'' +
                ", time='" + time + '\'' +
                ", content='" + content + '\'' +
                ", notReadCount='" + notReadCount + '\'' +
                ", to='" + to + '\'' +
                ", isdispose='" + isdispose + '\'' +
                '}';
    }
}
