/*
 * Stores one profile record as 77 flat fields, with a getter and a setter for each and a toString
 * that prints them all. The class has no logic beyond field access: setters overwrite the field
 * without checks, getters return what is stored, and no field is derived from another. Thirty-five
 * fields are typed Object, so their content is whatever a mapper or caller put there, and it must
 * be inspected before use. The remaining fields are 25 Strings, 16 ints and one boolean, focus.
 * Any mapper that binds by field name depends on these exact field names, so renaming a field
 * changes the key it reads.
 */
package tv.aniu.dzlc.bean;

public class AniuGuestInfoListBean {
    /**
     * Typed Object, while aniuuid below is a String and uid an int. The three are independent
     * fields, and none is filled from another.
     */
    private Object aniuId;
    private String aniuuid;
    private int attentionCount;
    private Object auth;
    private int badreview;
    /**
     * bigAvatar is Object while bigFace is a String; they are stored separately, and this class
     * never prefers one over the other.
     */
    private Object bigAvatar;
    private String bigFace;
    private int blogCount;
    private int caiCount;
    private Object certificateCode;
    private Object commend;
    private Object commendSort;
    private String company;
    /**
     * createTime is a String while updateTime is an Object, so comparing the two first needs a
     * check of updateTime's runtime type.
     */
    private String createTime;
    private String createUser;
    private Object details;
    /**
     * Counters such as digCount, downCount and dsCount are Object rather than int. When no value
     * is set they stay null, whereas an int counter like attentionCount stays 0, so null checks
     * are needed before any arithmetic.
     */
    private Object digCount;
    private Object display;
    private Object downCount;
    private Object dsCount;
    private String email;
    private Object enable;
    /**
     * Held as text even though it is named as a flag, so testing it means comparing strings.
     */
    private String expertFlag;
    /**
     * The only boolean field; it is false until set, and its accessors are isFocus and setFocus,
     * not a get method.
     */
    private boolean focus;
    private String groupTitle;
    private String guestDesc;
    private String guestTitle;
    private Object guestUp;
    private int highpraise;
    private Object isOnline;
    private Object job;
    private String mobile;
    /**
     * name, userName and userNickname are three separate strings; no getter falls back from one to
     * another, and toString prints all three.
     */
    private String name;
    private Object note;
    private Object orgCode;
    private Object plCount;
    private int portfolioCount;
    /**
     * Typed Object, unlike counts such as highpraise and badreview, which are int; this class
     * computes no ratio from those counts.
     */
    private Object praiseRate;
    private int prgCount;
    private Object prgId;
    private Object prizeCollaboration;
    private Object prizeHost;
    private Object prizeTutor;
    private Object productId;
    private String qq;
    private Object qrCode;
    private int qualification;
    private Object receiveFlag;
    private int rlCount;
    private String sex;
    private String skilledField;
    private String smallFace;
    private Object sortNumber;
    private Object state;
    private String subtitle;
    private Object tagReco;
    /**
     * Typed Object, not List, so a JSON array lands here as whatever collection type the mapper
     * builds, and it must be checked before casting; videoList below behaves the same way.
     */
    private Object thumbList;
    private String title;
    private String txWeibo;
    /**
     * An int, so it reads 0 when never set, which cannot be told apart from an explicit 0.
     */
    private int type;
    /**
     * The first value printed by toString.
     */
    private int uid;
    private int upCount;
    /**
     * Object-typed, unlike createTime; see the note on createTime.
     */
    private Object updateTime;
    private String updateUser;
    private int userAuth;
    private String userCategory;
    private int userLevel;
    private String userName;
    private String userNickname;
    private int videoCount;
    private Object videoList;
    private int vodCount;
    private Object voteCount;
    private Object voteFlag;
    private Object voteRl;
    private String weibo;
    private String wx;

    /**
     * Getters return the stored reference, so a mutable object held in an Object field can be
     * changed through it by the caller.
     */
    public Object getAniuId() {
        return aniuId;
    }

    public String getAniuuid() {
        return aniuuid;
    }

    public int getAttentionCount() {
        return attentionCount;
    }

    public Object getAuth() {
        return auth;
    }

    public int getBadreview() {
        return badreview;
    }

    public Object getBigAvatar() {
        return bigAvatar;
    }

    public String getBigFace() {
        return bigFace;
    }

    public int getBlogCount() {
        return blogCount;
    }

    public int getCaiCount() {
        return caiCount;
    }

    public Object getCertificateCode() {
        return certificateCode;
    }

    public Object getCommend() {
        return commend;
    }

    public Object getCommendSort() {
        return commendSort;
    }

    public String getCompany() {
        return company;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCreateUser() {
        return createUser;
    }

    public Object getDetails() {
        return details;
    }

    public Object getDigCount() {
        return digCount;
    }

    public Object getDisplay() {
        return display;
    }

    public Object getDownCount() {
        return downCount;
    }

    public Object getDsCount() {
        return dsCount;
    }

    public String getEmail() {
        return email;
    }

    public Object getEnable() {
        return enable;
    }

    public String getExpertFlag() {
        return expertFlag;
    }

    public String getGroupTitle() {
        return groupTitle;
    }

    public String getGuestDesc() {
        return guestDesc;
    }

    public String getGuestTitle() {
        return guestTitle;
    }

    public Object getGuestUp() {
        return guestUp;
    }

    public int getHighpraise() {
        return highpraise;
    }

    public Object getIsOnline() {
        return isOnline;
    }

    public Object getJob() {
        return job;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public Object getNote() {
        return note;
    }

    public Object getOrgCode() {
        return orgCode;
    }

    public Object getPlCount() {
        return plCount;
    }

    public int getPortfolioCount() {
        return portfolioCount;
    }

    public Object getPraiseRate() {
        return praiseRate;
    }

    public int getPrgCount() {
        return prgCount;
    }

    public Object getPrgId() {
        return prgId;
    }

    public Object getPrizeCollaboration() {
        return prizeCollaboration;
    }

    public Object getPrizeHost() {
        return prizeHost;
    }

    public Object getPrizeTutor() {
        return prizeTutor;
    }

    public Object getProductId() {
        return productId;
    }

    public String getQq() {
        return qq;
    }

    public Object getQrCode() {
        return qrCode;
    }

    public int getQualification() {
        return qualification;
    }

    public Object getReceiveFlag() {
        return receiveFlag;
    }

    public int getRlCount() {
        return rlCount;
    }

    public String getSex() {
        return sex;
    }

    public String getSkilledField() {
        return skilledField;
    }

    public String getSmallFace() {
        return smallFace;
    }

    public Object getSortNumber() {
        return sortNumber;
    }

    public Object getState() {
        return state;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public Object getTagReco() {
        return tagReco;
    }

    public Object getThumbList() {
        return thumbList;
    }

    public String getTitle() {
        return title;
    }

    public String getTxWeibo() {
        return txWeibo;
    }

    public int getType() {
        return type;
    }

    public int getUid() {
        return uid;
    }

    public int getUpCount() {
        return upCount;
    }

    public Object getUpdateTime() {
        return updateTime;
    }

    public String getUpdateUser() {
        return updateUser;
    }

    public int getUserAuth() {
        return userAuth;
    }

    public String getUserCategory() {
        return userCategory;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserNickname() {
        return userNickname;
    }

    public int getVideoCount() {
        return videoCount;
    }

    public Object getVideoList() {
        return videoList;
    }

    public int getVodCount() {
        return vodCount;
    }

    public Object getVoteCount() {
        return voteCount;
    }

    public Object getVoteFlag() {
        return voteFlag;
    }

    public Object getVoteRl() {
        return voteRl;
    }

    public String getWeibo() {
        return weibo;
    }

    public String getWx() {
        return wx;
    }

    /**
     * Uses the is prefix because focus is a boolean, so bean-based tools expose the property under
     * the name focus.
     */
    public boolean isFocus() {
        return focus;
    }

    /**
     * Setters store the argument as given, with no null or range checks; passing null to a String
     * or Object setter clears that field.
     */
    public void setAniuId(Object aniuId) {
        this.aniuId = aniuId;
    }

    public void setAniuuid(String aniuuid) {
        this.aniuuid = aniuuid;
    }

    public void setAttentionCount(int attentionCount) {
        this.attentionCount = attentionCount;
    }

    public void setAuth(Object auth) {
        this.auth = auth;
    }

    public void setBadreview(int badreview) {
        this.badreview = badreview;
    }

    public void setBigAvatar(Object bigAvatar) {
        this.bigAvatar = bigAvatar;
    }

    public void setBigFace(String bigFace) {
        this.bigFace = bigFace;
    }

    public void setBlogCount(int blogCount) {
        this.blogCount = blogCount;
    }

    public void setCaiCount(int caiCount) {
        this.caiCount = caiCount;
    }

    public void setCertificateCode(Object certificateCode) {
        this.certificateCode = certificateCode;
    }

    public void setCommend(Object commend) {
        this.commend = commend;
    }

    public void setCommendSort(Object commendSort) {
        this.commendSort = commendSort;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public void setDetails(Object details) {
        this.details = details;
    }

    public void setDigCount(Object digCount) {
        this.digCount = digCount;
    }

    public void setDisplay(Object display) {
        this.display = display;
    }

    public void setDownCount(Object downCount) {
        this.downCount = downCount;
    }

    public void setDsCount(Object dsCount) {
        this.dsCount = dsCount;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEnable(Object enable) {
        this.enable = enable;
    }

    public void setExpertFlag(String expertFlag) {
        this.expertFlag = expertFlag;
    }

    public void setFocus(boolean focus) {
        this.focus = focus;
    }

    public void setGroupTitle(String groupTitle) {
        this.groupTitle = groupTitle;
    }

    public void setGuestDesc(String guestDesc) {
        this.guestDesc = guestDesc;
    }

    public void setGuestTitle(String guestTitle) {
        this.guestTitle = guestTitle;
    }

    public void setGuestUp(Object guestUp) {
        this.guestUp = guestUp;
    }

    public void setHighpraise(int highpraise) {
        this.highpraise = highpraise;
    }

    public void setIsOnline(Object isOnline) {
        this.isOnline = isOnline;
    }

    public void setJob(Object job) {
        this.job = job;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNote(Object note) {
        this.note = note;
    }

    public void setOrgCode(Object orgCode) {
        this.orgCode = orgCode;
    }

    public void setPlCount(Object plCount) {
        this.plCount = plCount;
    }

    public void setPortfolioCount(int portfolioCount) {
        this.portfolioCount = portfolioCount;
    }

    public void setPraiseRate(Object praiseRate) {
        this.praiseRate = praiseRate;
    }

    public void setPrgCount(int prgCount) {
        this.prgCount = prgCount;
    }

    public void setPrgId(Object prgId) {
        this.prgId = prgId;
    }

    public void setPrizeCollaboration(Object prizeCollaboration) {
        this.prizeCollaboration = prizeCollaboration;
    }

    public void setPrizeHost(Object prizeHost) {
        this.prizeHost = prizeHost;
    }

    public void setPrizeTutor(Object prizeTutor) {
        this.prizeTutor = prizeTutor;
    }

    public void setProductId(Object productId) {
        this.productId = productId;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public void setQrCode(Object qrCode) {
        this.qrCode = qrCode;
    }

    public void setQualification(int qualification) {
        this.qualification = qualification;
    }

    public void setReceiveFlag(Object receiveFlag) {
        this.receiveFlag = receiveFlag;
    }

    public void setRlCount(int rlCount) {
        this.rlCount = rlCount;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setSkilledField(String skilledField) {
        this.skilledField = skilledField;
    }

    public void setSmallFace(String smallFace) {
        this.smallFace = smallFace;
    }

    public void setSortNumber(Object sortNumber) {
        this.sortNumber = sortNumber;
    }

    public void setState(Object state) {
        this.state = state;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTagReco(Object tagReco) {
        this.tagReco = tagReco;
    }

    public void setThumbList(Object thumbList) {
        this.thumbList = thumbList;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTxWeibo(String txWeibo) {
        this.txWeibo = txWeibo;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setUpCount(int upCount) {
        this.upCount = upCount;
    }

    public void setUpdateTime(Object updateTime) {
        this.updateTime = updateTime;
    }

    public void setUpdateUser(String updateUser) {
        this.updateUser = updateUser;
    }

    public void setUserAuth(int userAuth) {
        this.userAuth = userAuth;
    }

    public void setUserCategory(String userCategory) {
        this.userCategory = userCategory;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserNickname(String userNickname) {
        this.userNickname = userNickname;
    }

    public void setVideoCount(int videoCount) {
        this.videoCount = videoCount;
    }

    public void setVideoList(Object videoList) {
        this.videoList = videoList;
    }

    public void setVodCount(int vodCount) {
        this.vodCount = vodCount;
    }

    public void setVoteCount(Object voteCount) {
        this.voteCount = voteCount;
    }

    public void setVoteFlag(Object voteFlag) {
        this.voteFlag = voteFlag;
    }

    public void setVoteRl(Object voteRl) {
        this.voteRl = voteRl;
    }

    public void setWeibo(String weibo) {
        this.weibo = weibo;
    }

    public void setWx(String wx) {
        this.wx = wx;
    }

    /**
     * Builds a brace-wrapped, comma-separated list of name=value pairs covering each declared
     * field, in a fixed order that starts with uid and does not follow declaration order. String
     * fields are wrapped in single quotes, while int, boolean and Object fields print bare.
     * Example: uid 7 with guestTitle null begins {uid=7, guestTitle='null', ...}.
     */
    @Override
    public String toString() {
        // Null fields raise no exception, because concatenation prints them as null; Object fields
        // add their own toString output, so a nested map or list prints in its own format. The
        // email, mobile, qq, weibo, txWeibo and wx values appear verbatim, so anything that logs
        // or displays this string carries them too.
        return "{" +
                "uid=" + uid +
                ", guestTitle='" + guestTitle + '\'' +
                ", name='" + name + '\'' +
                ", userName='" + userName + '\'' +
                ", userNickname='" + userNickname + '\'' +
                ", userCategory='" + userCategory + '\'' +
                ", expertFlag='" + expertFlag + '\'' +
                ", skilledField='" + skilledField + '\'' +
                ", subtitle='" + subtitle + '\'' +
                ", guestDesc='" + guestDesc + '\'' +
                ", sex='" + sex + '\'' +
                ", email='" + email + '\'' +
                ", mobile='" + mobile + '\'' +
                ", qq='" + qq + '\'' +
                ", weibo='" + weibo + '\'' +
                ", txWeibo='" + txWeibo + '\'' +
                ", wx='" + wx + '\'' +
                ", title='" + title + '\'' +
                ", groupTitle='" + groupTitle + '\'' +
                ", note=" + note +
                ", state=" + state +
                ", digCount=" + digCount +
                ", downCount=" + downCount +
                ", tagReco=" + tagReco +
                ", prgId=" + prgId +
                ", isOnline=" + isOnline +
                ", smallFace='" + smallFace + '\'' +
                ", bigAvatar=" + bigAvatar +
                ", bigFace='" + bigFace + '\'' +
                ", productId=" + productId +
                ", attentionCount=" + attentionCount +
                ", blogCount=" + blogCount +
                ", videoCount=" + videoCount +
                ", enable=" + enable +
                ", highpraise=" + highpraise +
                ", badreview=" + badreview +
                ", commend=" + commend +
                ", commendSort=" + commendSort +
                ", details=" + details +
                ", type=" + type +
                ", focus=" + focus +
                ", thumbList=" + thumbList +
                ", userAuth=" + userAuth +
                ", auth=" + auth +
                ", aniuuid='" + aniuuid + '\'' +
                ", userLevel=" + userLevel +
                ", sortNumber=" + sortNumber +
                ", createUser='" + createUser + '\'' +
                ", createTime='" + createTime + '\'' +
                ", updateUser='" + updateUser + '\'' +
                ", updateTime=" + updateTime +
                ", qrCode=" + qrCode +
                ", receiveFlag=" + receiveFlag +
                ", qualification=" + qualification +
                ", upCount=" + upCount +
                ", caiCount=" + caiCount +
                ", praiseRate=" + praiseRate +
                ", company='" + company + '\'' +
                ", certificateCode=" + certificateCode +
                ", aniuId=" + aniuId +
                ", portfolioCount=" + portfolioCount +
                ", orgCode=" + orgCode +
                ", display=" + display +
                ", guestUp=" + guestUp +
                ", voteCount=" + voteCount +
                ", dsCount=" + dsCount +
                ", plCount=" + plCount +
                ", voteFlag=" + voteFlag +
                ", prizeCollaboration=" + prizeCollaboration +
                ", prizeTutor=" + prizeTutor +
                ", prizeHost=" + prizeHost +
                ", voteRl=" + voteRl +
                ", rlCount=" + rlCount +
                ", job=" + job +
                ", videoList=" + videoList +
                ", prgCount=" + prgCount +
                ", vodCount=" + vodCount +
                '}';
    }
}
