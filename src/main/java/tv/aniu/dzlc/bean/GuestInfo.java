/*
 * Holds a guest's display data: a face image, host, name, an alternate face and a numeric uid.
 */
package tv.aniu.dzlc.bean;

import com.google.gson.annotations.SerializedName;

public class GuestInfo{

    private String face;
    private String host;
    /**
     * Gson reads this field from the JSON key "NAME" rather than "name".
     */
    @SerializedName("NAME")
    private String name;
    /**
     * qualification and ugcFace are public and can be set directly; qualification has no getter or
     * setter.
     */
    public int qualification;
    public String ugcFace;
    private int uid;

    public String getFace() {
        return face;
    }

    public String getHost() {
        return host;
    }

    public String getName() {
        return name;
    }

    public String getUgcFace() {
        return ugcFace;
    }

    public int getUid() {
        return uid;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUgcFace(String ugcFace) {
        this.ugcFace = ugcFace;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }
}
