/*
 * Holds the account data of the current user, with flags for real-name, risk-test and mobile
 * checks, VIP and zqxs entitlement fields and a session token. The aniuUid, nickname and token
 * getters turn null or empty into "", while other string getters return raw values. getUserInfoMmp
 * builds a UserInfoMmp only while UserManager reports a login, renaming fields along the way
 * (nickname to userNickname, vip to userLevel, vipEndDate to vipExpTime, coin to fee, coupon to
 * nq) and sending zqxsEndDate to end1 or end2 by purchase and trial state.
 */
package tv.aniu.dzlc.user.bean;

import android.text.TextUtils;

import tv.aniu.dzlc.common.util.DateUtils;
import tv.aniu.dzlc.user.UserManager;

public class UserInfo {
    public static final int STATUS_IN_FORCE = 6; // 服务生效中
    public static final int ZQXS_HAVE_AUTHORITY = 1; // 拥有股权息数权限

    private String aniuUid;
    private int auth;
    private String avatar;
    private String coin;
    private boolean confirmed;
    /**
     * Explicit 0 matches the int default; it is copied into UserInfoMmp as nq.
     */
    private int coupon = 0;
    private String details;
    private boolean finishedCicInfo;
    private int id;
    private int innerUser;
    private boolean isGuest;
    /**
     * Public and without accessors, so it is read and written directly.
     */
    public int isNew;

    private String isRealName; //是否已经实名认证
    private String isRiskTest; //是否已经完成风险测试
    private String mobile;
    private String mobileAuth; //是否已经完成手机验证
    private String nickname;
    private String openId;
    private String price;
    private boolean quickSelectRight;
    private String regTime;
    private int status;
    private String title;
    private String token;
    private int tradePointFlag; // 标记用户是否看过或听过模拟交易课
    private int tryZqxs; // 为1表示试用过股权息数
    private int vip;
    private String vipEndDate;
    private int wgq;
    private int zqxs;
    private String zqxsEndDate;

    public String getAniuUid() {
        // TextUtils.isEmpty covers both null and "", so this getter never returns null.
        return TextUtils.isEmpty(aniuUid) ? "" : aniuUid;
    }

    public int getAuth() {
        return auth;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCoin() {
        return coin;
    }

    public int getCoupon() {
        return coupon;
    }

    public String getDetails() {
        return details;
    }

    public int getId() {
        return id;
    }

    public int getInnerUser() {
        return innerUser;
    }

    public String getIsRealName() {
        return isRealName;
    }

    public String getIsRiskTest() {
        return isRiskTest;
    }

    public String getMobile() {
        return mobile;
    }

    public String getMobileAuth() {
        return mobileAuth;
    }

    public String getNickname() {
        return TextUtils.isEmpty(nickname) ? "" : nickname;
    }

    public String getOpenId() {
        return openId;
    }

    public String getPrice() {
        return price;
    }

    public String getRegTime() {
        return regTime;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getToken() {
        return TextUtils.isEmpty(token) ? "" : token;
    }

    public int getTradePointFlag() {
        return tradePointFlag;
    }

    public int getTryZqxs() {
        return tryZqxs;
    }

    public UserInfoMmp getUserInfoMmp() {
        // Login is read from the UserManager singleton, not from this object's fields, so even a
        // fully populated UserInfo yields null when no user is logged in; callers must null-check.
        if (!UserManager.getInstance().isLogined()) return null;
        UserInfoMmp info = new UserInfoMmp();
        // id is an int, so an unset id becomes the string "0".
        info.setId(String.valueOf(id));
        info.setAniuUid(aniuUid);
        info.setUserNickname(nickname);
        info.setAvatar(avatar);
        info.setMobile(mobile);
        info.setUserLevel(vip);
        info.setVipExpTime(vipEndDate);
        info.setFee(coin);
        info.setNq(coupon);
        info.setZqxs(zqxs);
        info.setTryZqxs(tryZqxs);
        info.setStatus(status);
        // Only zqxs 0 with tryZqxs 1 writes end1; any other pair, e.g. zqxs 1 with tryZqxs 1 or
        // zqxs 0 with tryZqxs 0, goes to end2, so just one of the two is ever set per call.
        if (zqxs == 0 && tryZqxs == 1) { //未购买并且试用过股权息数
            // A null or empty date leaves end1 unset rather than converting an empty string.
            if (!TextUtils.isEmpty(zqxsEndDate)) {
                info.setEnd1(DateUtils.getTimeToLong(zqxsEndDate)); //将试用到期时间给end1
            }
        } else {
            // Same guard as above: without a date, end2 stays unset.
            if (!TextUtils.isEmpty(zqxsEndDate)) {
                info.setEnd2(DateUtils.getTimeToLong(zqxsEndDate));//将正式用户过期时间给end2
            }
        }
        // innerUser and auth are copied after the date branch and do not depend on it.
        info.setInnerUser(innerUser);
        info.setAuth(auth);
        return info;
    }

    public int getVip() {
        return vip;
    }

    public String getVipEndDate() {
        return vipEndDate;
    }

    public int getWgq() {
        return wgq;
    }

    public int getZqxs() {
        return zqxs;
    }

    public String getZqxsEndDate() {
        return zqxsEndDate;
    }

    public boolean isConfirmed() {
        return confirmed;
    }

    public boolean isFinishedCicInfo() {
        return finishedCicInfo;
    }

    public boolean isGuest() {
        return isGuest;
    }

    public boolean isQuickSelectRight() {
        return quickSelectRight;
    }

    public void setAniuUid(String aniuUid) {
        this.aniuUid = aniuUid;
    }

    public void setAuth(int auth) {
        this.auth = auth;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public void setConfirmed(boolean confirmed) {
        this.confirmed = confirmed;
    }

    public void setCoupon(int coupon) {
        this.coupon = coupon;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public void setFinishedCicInfo(boolean finishedCicInfo) {
        this.finishedCicInfo = finishedCicInfo;
    }

    public void setGuest(boolean guest) {
        isGuest = guest;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInnerUser(int innerUser) {
        this.innerUser = innerUser;
    }

    public void setIsRealName(String realName) {
        isRealName = realName;
    }

    public void setIsRiskTest(String riskTest) {
        isRiskTest = riskTest;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setMobileAuth(String mobileAuth) {
        this.mobileAuth = mobileAuth;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setQuickSelectRight(boolean quickSelectRight) {
        this.quickSelectRight = quickSelectRight;
    }

    public void setRegTime(String regTime) {
        this.regTime = regTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTradePointFlag(int tradePointFlag) {
        this.tradePointFlag = tradePointFlag;
    }

    public void setTryZqxs(int tryZqxs) {
        this.tryZqxs = tryZqxs;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public void setVipEndDate(String vipEndDate) {
        this.vipEndDate = vipEndDate;
    }

    public void setWgq(int wgq) {
        this.wgq = wgq;
    }

    public void setZqxs(int zqxs) {
        this.zqxs = zqxs;
    }

    public void setZqxsEndDate(String zqxsEndDate) {
        this.zqxsEndDate = zqxsEndDate;
    }
}
