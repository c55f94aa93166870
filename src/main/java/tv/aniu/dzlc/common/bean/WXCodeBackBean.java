/*
 * Holds ten strings: two tokens, an openid and a unionid, a nickname and an image URL, a phone
 * number and captcha, a type and a platform. Each has plain accessors, and nothing here checks
 * that related values were set together.
 */
package tv.aniu.dzlc.common.bean;

import java.io.Serializable;

/**
 * It declares no serialVersionUID, so the runtime derives one from the class structure, and
 * changing the field set breaks reading copies serialized earlier.
 */
public class WXCodeBackBean implements Serializable {
    /**
     * The accessors keep the underscore as well, so they are getAccess_token and setAccess_token.
     */
    private String access_token;
    private String openid;
    private String unionid;
    private String nickname;
    private String headimgurl;
    private String type;
    private String phone;
    private String captcha;
    /**
     * Stored separately from access_token; the class never copies one value into the other.
     */
    private String loginToken;
    private String platform;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCaptcha() {
        return captcha;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }

    public String getLoginToken() {
        return loginToken;
    }

    public void setLoginToken(String loginToken) {
        this.loginToken = loginToken;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }
}
