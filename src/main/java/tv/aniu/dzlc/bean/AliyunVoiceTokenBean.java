/*
 * Holds one token string with a plain getter and setter.
 */
package tv.aniu.dzlc.bean;

public class AliyunVoiceTokenBean {
    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
