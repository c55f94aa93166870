/*
 * Mutable data holder for a user profile: avatar, nickname, birthday, email and mobile as strings,
 * sex as an int, and a UserAddress. Getters return exactly what the setters stored, with no
 * validation or copying, so getAddress hands back the same UserAddress object that was set.
 */
package tv.aniu.dzlc.user.bean;

import tv.aniu.dzlc.common.bean.UserAddress;

public class PersonalInfo {
    private String avatar;
    private String nickname;
    /**
     * Sex is a plain int; this class gives its values no meaning.
     */
    private int sex;
    /**
     * Birthday is kept as a string; no date format is parsed or checked here.
     */
    private String birthday;
    private String email;
    private String mobile;
    private UserAddress address;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public UserAddress getAddress() {
        return address;
    }

    public void setAddress(UserAddress address) {
        this.address = address;
    }
}
