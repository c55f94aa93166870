/*
 * Serializable contact entry that the contact adapter binds; online_status and mood feed the
 * avatar colour and state label there, and every field stays null until set.
 */
package com.meldatra.bean;

import java.io.Serializable;

public class Child implements Serializable {
    /**
     * Holds a JSON string, not a plain name; the adapter reads its dzcjName and dzcjIcon keys.
     */
    private String dzcjName;
    private String username;
    private String mood;
    private String online_status;

    public String getDzcjName() {
        return dzcjName;
    }

    public String getMood() {
        return mood;
    }

    public String getOnline_status() {
        return online_status;
    }

    public String getUsername() {
        return username;
    }

    public void setDzcjName(String dzcjName) {
        this.dzcjName = dzcjName;
    }

    public void setMood(String mood) {
        this.mood = mood;
    }

    public void setOnline_status(String online_status) {
        this.online_status = online_status;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
