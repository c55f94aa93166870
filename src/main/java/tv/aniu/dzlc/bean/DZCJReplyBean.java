/*
 * Holds one reply record as a mutable bean. Each private field has a getter that returns it
 * unchanged and a setter that overwrites it, with no validation, defaults or derived values. One
 * group of fields (content, nickName, uid, userAvatar, utype, vipLevel) stands beside a
 * reply-prefixed group of the same kinds. Several long ids sit alongside them. No method depends
 * on another or on call order.
 */
package tv.aniu.dzlc.bean;

import java.util.List;

public class DZCJReplyBean {
    /**
     * String-typed key kept apart from the int uid; nothing in this class keeps the two
     * consistent.
     */
    private String aniuUid;
    private int bizId;
    /**
     * Declared as Object, so whatever is stored comes back untyped; callers must check its runtime
     * type and cast before use.
     */
    private Object childs;
    private int clevel;
    private int comefrom;
    private String content;
    /**
     * Kept as the raw String with no parsing or format check; it reads as null if never set.
     */
    private String createTime;
    /**
     * Plain int counter, like upCount; the setter accepts any value, negatives included, and
     * nothing here increments or decrements it.
     */
    private int downCount;
    /**
     * id, parentId and topId are long while uid and replyUid are int. Mixing the two groups needs
     * a widening or narrowing conversion, and a value never set reads as 0.
     */
    private long id;
    private int innerUser;
    private int msgType;
    private String nickName;
    private long parentId;
    private String platForm;
    /**
     * The reply-prefixed fields are independent of the unprefixed ones; no method copies one set
     * into the other or checks that they agree.
     */
    private String replyContent;
    private String replyNickName;
    private int replyUid;
    private String replyUserAvatar;
    private int replyUtype;
    private int replyVipLevel;
    /**
     * Wildcard list, so elements reach callers untyped. The getter hands back this same list, so
     * edits made through it show in the bean.
     */
    private List<?> stocks;
    private String targetId;
    private long topId;
    private int uid;
    private int upCount;
    private int urole;
    private String userAvatar;
    private int utype;
    private int vipLevel;

    public String getAniuUid() {
        return this.aniuUid;
    }

    public int getBizId() {
        return this.bizId;
    }

    public Object getChilds() {
        return this.childs;
    }

    public int getClevel() {
        return this.clevel;
    }

    public int getComefrom() {
        return this.comefrom;
    }

    public String getContent() {
        return this.content;
    }

    public String getCreateTime() {
        return this.createTime;
    }

    public int getDownCount() {
        return this.downCount;
    }

    public long getId() {
        return this.id;
    }

    public int getInnerUser() {
        return this.innerUser;
    }

    public int getMsgType() {
        return this.msgType;
    }

    public String getNickName() {
        return this.nickName;
    }

    public long getParentId() {
        return this.parentId;
    }

    public String getPlatForm() {
        return this.platForm;
    }

    public String getReplyContent() {
        return this.replyContent;
    }

    public String getReplyNickName() {
        return this.replyNickName;
    }

    public int getReplyUid() {
        return this.replyUid;
    }

    public String getReplyUserAvatar() {
        return this.replyUserAvatar;
    }

    public int getReplyUtype() {
        return this.replyUtype;
    }

    public int getReplyVipLevel() {
        return this.replyVipLevel;
    }

    public List<?> getStocks() {
        return this.stocks;
    }

    public String getTargetId() {
        return this.targetId;
    }

    public long getTopId() {
        return this.topId;
    }

    public int getUid() {
        return this.uid;
    }

    public int getUpCount() {
        return this.upCount;
    }

    public int getUrole() {
        return this.urole;
    }

    public String getUserAvatar() {
        return this.userAvatar;
    }

    public int getUtype() {
        return this.utype;
    }

    public int getVipLevel() {
        return this.vipLevel;
    }

    public void setAniuUid(String aniuUid) {
        this.aniuUid = aniuUid;
    }

    public void setBizId(int bizId) {
        this.bizId = bizId;
    }

    public void setChilds(Object childs) {
        this.childs = childs;
    }

    public void setClevel(int clevel) {
        this.clevel = clevel;
    }

    public void setComefrom(int comefrom) {
        this.comefrom = comefrom;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDownCount(int downCount) {
        this.downCount = downCount;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setInnerUser(int innerUser) {
        this.innerUser = innerUser;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public void setPlatForm(String platForm) {
        this.platForm = platForm;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }

    public void setReplyNickName(String replyNickName) {
        this.replyNickName = replyNickName;
    }

    public void setReplyUid(int replyUid) {
        this.replyUid = replyUid;
    }

    public void setReplyUserAvatar(String replyUserAvatar) {
        this.replyUserAvatar = replyUserAvatar;
    }

    public void setReplyUtype(int replyUtype) {
        this.replyUtype = replyUtype;
    }

    public void setReplyVipLevel(int replyVipLevel) {
        this.replyVipLevel = replyVipLevel;
    }

    public void setStocks(List<?> stocks) {
        this.stocks = stocks;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public void setTopId(long topId) {
        this.topId = topId;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setUpCount(int upCount) {
        this.upCount = upCount;
    }

    public void setUrole(int urole) {
        this.urole = urole;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public void setUtype(int utype) {
        this.utype = utype;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }
}
