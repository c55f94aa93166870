/*
 * Carries an advisor profile as plain private fields with getter and setter pairs, and no logic
 * other than one null default. Unlike NewGuestBean, this class is not Serializable. Counts such as
 * attCount and readCount are stored as text, so callers must parse them before doing arithmetic
 * with them.
 */
package tv.aniu.dzlc.bean;

public class NewGuestInfoBean {
    private String aniuUid;
    /**
     * Count kept as a String, so it can hold any text and must be parsed before it is compared
     * numerically.
     */
    private String attCount;
    /**
     * attention is the only primitive field here, so if it is never set it reads as 0 rather than
     * null, and an unset value cannot be told apart from a real 0.
     */
    private int attention;
    private String avatar;
    private String certificateCode;
    private String certificateType;
    private String company;
    private String delFlag;
    private String details;
    private String id;
    private String mobile;
    private String readCount;
    private String reward;
    private String showFlag;
    private String skilledField;
    private String sort;
    private String userName;

    public String getAniuUid() {
        return aniuUid;
    }

    public String getAttCount() {
        return attCount;
    }

    public int getAttention() {
        return attention;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCertificateCode() {
        return certificateCode;
    }

    public String getCertificateType() {
        return certificateType;
    }

    public String getCompany() {
        return company;
    }

    public String getDelFlag() {
        return delFlag;
    }

    public String getDetails() {
        // Returns null unchanged when no details were set; there is no placeholder as in
        // NewGuestBean.getDetails.
        return details;
    }

    public String getId() {
        return id;
    }

    public String getMobile() {
        return mobile;
    }

    public String getReadCount() {
        return readCount;
    }

    public String getReward() {
        return reward;
    }

    public String getShowFlag() {
        return showFlag;
    }

    public String getSkilledField() {
        // Maps null to "" so callers can display or concatenate the value without a null check.
        // Any non-null value, including an empty one, is returned as is.
        return skilledField == null ? "" : skilledField;
    }

    public String getSort() {
        return sort;
    }

    public String getUserName() {
        return userName;
    }

    public void setAniuUid(String aniuUid) {
        this.aniuUid = aniuUid;
    }

    public void setAttCount(String attCount) {
        this.attCount = attCount;
    }

    public void setAttention(int attention) {
        this.attention = attention;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCertificateCode(String certificateCode) {
        this.certificateCode = certificateCode;
    }

    public void setCertificateType(String certificateType) {
        this.certificateType = certificateType;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setDelFlag(String delFlag) {
        this.delFlag = delFlag;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setReadCount(String readCount) {
        this.readCount = readCount;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }

    public void setShowFlag(String showFlag) {
        this.showFlag = showFlag;
    }

    public void setSkilledField(String skilledField) {
        this.skilledField = skilledField;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
