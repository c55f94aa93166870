/*
 * Mutable data holder for one user record: string ids, nickname, avatar, mobile, VIP expiry time
 * and fee, several int fields, and two long values end1 and end2. Each field has a getter and
 * setter that store and return the value unchanged. Any validation or interpretation happens
 * wherever these objects are filled or read.
 */
package tv.aniu.dzlc.user.bean;

public class UserInfoMmp {
    /**
     * id and aniuUid are separate strings; nothing in this class ties one to the other.
     */
    private String id;
    private String aniuUid;
    private String userNickname;
    private String avatar;
    private String mobile;
    private int userLevel;
    /**
     * The expiry time is kept as a string; no date format is parsed here.
     */
    private String vipExpTime;
    /**
     * fee is a string, not a number, so any arithmetic needs parsing where it is used.
     */
    private String fee;
    private int nq;
    private int zqxs;
    /**
     * tryZqxs is stored apart from zqxs; this class never compares or combines the two.
     */
    private int tryZqxs;
    private int status;
    private int innerUser;
    private int auth;
    /**
     * end1 and end2 are longs that this class neither checks nor interprets.
     */
    private long end1;
    private long end2;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAniuUid() {
        return aniuUid;
    }

    public void setAniuUid(String aniuUid) {
        this.aniuUid = aniuUid;
    }

    public String getUserNickname() {
        return userNickname;
    }

    public void setUserNickname(String userNickname) {
        this.userNickname = userNickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }

    public String getVipExpTime() {
        return vipExpTime;
    }

    public void setVipExpTime(String vipExpTime) {
        this.vipExpTime = vipExpTime;
    }

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public int getNq() {
        return nq;
    }

    public void setNq(int nq) {
        this.nq = nq;
    }

    public int getZqxs() {
        return zqxs;
    }

    public void setZqxs(int zqxs) {
        this.zqxs = zqxs;
    }

    public int getTryZqxs() {
        return tryZqxs;
    }

    public void setTryZqxs(int tryZqxs) {
        this.tryZqxs = tryZqxs;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getInnerUser() {
        return innerUser;
    }

    public void setInnerUser(int innerUser) {
        this.innerUser = innerUser;
    }

    public int getAuth() {
        return auth;
    }

    public void setAuth(int auth) {
        this.auth = auth;
    }

    public long getEnd1() {
        return end1;
    }

    public void setEnd1(long end1) {
        this.end1 = end1;
    }

    public long getEnd2() {
        return end2;
    }

    public void setEnd2(long end2) {
        this.end2 = end2;
    }
}
