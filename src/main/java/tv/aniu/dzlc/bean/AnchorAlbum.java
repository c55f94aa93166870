/*
 * Describes one album entry as a plain property holder that extends UgcAnchorBean, and answers
 * that parent's display hooks from its own fields: a fixed show type of 3, ccContentId as the
 * shown id, then title, icon and insertTime. Every other member is a private field with a matching
 * getter and setter, so state enters only through setters and leaves through getters, with no
 * checks or conversions on the way. AnchorCourse fills the same hooks from different fields, so
 * code that reads items through the UgcAnchorBean hooks can list both kinds side by side without
 * knowing which one it holds.
 */
package tv.aniu.dzlc.bean;

/**
 *
 * 视频专辑item
 */

public class AnchorAlbum extends UgcAnchorBean{

    /**
     * Fields typed Object impose no shape on what they hold; a reader must check the runtime type
     * before casting, and each one is null until its setter runs.
     */
    private Object aniuGuestInfoList;
    private int buyCount;
    private int buyRole;
    private Object category;
    private Object channelCouponLimit;
    private Object channelPrice;
    private int classType;
    private Object classVodPkg;
    private int clipCount;
    private int collectCount;
    private Object coursesStatus;
    private Object couponLimit;
    /**
     * description, icon, title and insertTime are plain strings returned unchanged; icon, title
     * and insertTime also back the display hooks below.
     */
    private String description;
    private int downCount;
    private int duration;
    private String icon;
    /**
     * id is an int here while AnchorCourse keeps id as a String, and an album's display id comes
     * from ccContentId, not from this field.
     */
    private int id;
    private String insertTime;
    private Object insertUser;
    private Object labelId;
    /**
     * originalPrice and price are ints that default to 0, so an unset price reads the same as a
     * price of zero, and nothing keeps price at or below originalPrice.
     */
    private int originalPrice;
    private Object parentId;
    private Object pkgParentId;
    /**
     * playCount is Object here but int in AnchorCourse, so code reading counts from both kinds has
     * to handle them separately.
     */
    private Object playCount;
    private Object prgScheduleId;
    private Object prgScheduleType;
    private int price;
    private String productId;
    private Object propertyLabels;
    private String replyTime;
    private Object replyUrl;
    private Object sort;
    private int status;
    private String teacherId;
    private Object teacherList;
    private String teacherName;
    private String teachers;
    private String title;
    private Object updateTime;
    private Object updateUser;
    /**
     * virtualNumber is an int here but a String in AnchorCourse.
     */
    private int virtualNumber;
    private String vodIds;
    private Object weight;
    /**
     * ccContentId is the value getShowId hands out, so changing or clearing it changes how callers
     * of the display hooks identify this album.
     */
    private String ccContentId;
    private Object ccNoCodeContentId;
    private Object syContentId;
    private int commend;
    private Object statusIcntv;
    private Object discussRelationList;
    private String prgId;
    private Object contentId;
    /**
     * These booleans default to false when never set, so false cannot be told apart from a value
     * that was never supplied.
     */
    private boolean hasBuy;
    private boolean hasCollection;
    private boolean main;
    private String type;
    private Object timeSpan;
    private Object singleBuy;
    private Object trySee;
    private Object labelMap;
    private Object simpleDescription;
    private int upCount;

    /**
     * Returns the constant 3 whatever the state; AnchorCourse returns 2, and this value is what
     * separates the two kinds behind the shared parent type.
     */
    @Override
    public int getShowType() {
        return 3;
    }

    /**
     * Uses ccContentId rather than the int id, so the result stays null until setCcContentId runs,
     * even when id has been set.
     */
    @Override
    public String getShowId() {
        return ccContentId;
    }

    @Override
    public String getShowTitle() {
        return title;
    }

    /**
     * Gives back icon as stored, with no fallback applied when it is null.
     */
    @Override
    public String getShowImg() {
        return icon;
    }

    /**
     * Reports insertTime; replyTime and updateTime are never consulted, so setting them leaves the
     * shown time unchanged.
     */
    @Override
    public String getShowTime() {
        return insertTime;
    }

    /**
     * The getters and setters from here on pass the reference or value straight through, so a
     * setter wholly replaces the field and a later getter returns exactly that.
     */
    public Object getAniuGuestInfoList() {
        return aniuGuestInfoList;
    }

    public void setAniuGuestInfoList(Object aniuGuestInfoList) {
        this.aniuGuestInfoList = aniuGuestInfoList;
    }

    public int getBuyCount() {
        return buyCount;
    }

    public void setBuyCount(int buyCount) {
        this.buyCount = buyCount;
    }

    public int getBuyRole() {
        return buyRole;
    }

    public void setBuyRole(int buyRole) {
        this.buyRole = buyRole;
    }

    public Object getCategory() {
        return category;
    }

    public void setCategory(Object category) {
        this.category = category;
    }

    public Object getChannelCouponLimit() {
        return channelCouponLimit;
    }

    public void setChannelCouponLimit(Object channelCouponLimit) {
        this.channelCouponLimit = channelCouponLimit;
    }

    public Object getChannelPrice() {
        return channelPrice;
    }

    public void setChannelPrice(Object channelPrice) {
        this.channelPrice = channelPrice;
    }

    public int getClassType() {
        return classType;
    }

    public void setClassType(int classType) {
        this.classType = classType;
    }

    public Object getClassVodPkg() {
        return classVodPkg;
    }

    public void setClassVodPkg(Object classVodPkg) {
        this.classVodPkg = classVodPkg;
    }

    public int getClipCount() {
        return clipCount;
    }

    public void setClipCount(int clipCount) {
        this.clipCount = clipCount;
    }

    public int getCollectCount() {
        return collectCount;
    }

    public void setCollectCount(int collectCount) {
        this.collectCount = collectCount;
    }

    public Object getCoursesStatus() {
        return coursesStatus;
    }

    public void setCoursesStatus(Object coursesStatus) {
        this.coursesStatus = coursesStatus;
    }

    public Object getCouponLimit() {
        return couponLimit;
    }

    public void setCouponLimit(Object couponLimit) {
        this.couponLimit = couponLimit;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getDownCount() {
        return downCount;
    }

    public void setDownCount(int downCount) {
        this.downCount = downCount;
    }

    /**
     * duration is stored and returned as an int with no unit or range enforced here.
     */
    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * getInsertTime and getShowTime read the same field, so both reflect any change made through
     * setInsertTime.
     */
    public String getInsertTime() {
        return insertTime;
    }

    public void setInsertTime(String insertTime) {
        this.insertTime = insertTime;
    }

    public Object getInsertUser() {
        return insertUser;
    }

    public void setInsertUser(Object insertUser) {
        this.insertUser = insertUser;
    }

    public Object getLabelId() {
        return labelId;
    }

    public void setLabelId(Object labelId) {
        this.labelId = labelId;
    }

    public int getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(int originalPrice) {
        this.originalPrice = originalPrice;
    }

    public Object getParentId() {
        return parentId;
    }

    public void setParentId(Object parentId) {
        this.parentId = parentId;
    }

    public Object getPkgParentId() {
        return pkgParentId;
    }

    public void setPkgParentId(Object pkgParentId) {
        this.pkgParentId = pkgParentId;
    }

    /**
     * Returns the Object as stored; a caller expecting a number must test its type, since nothing
     * here converts it.
     */
    public Object getPlayCount() {
        return playCount;
    }

    public void setPlayCount(Object playCount) {
        this.playCount = playCount;
    }

    public Object getPrgScheduleId() {
        return prgScheduleId;
    }

    public void setPrgScheduleId(Object prgScheduleId) {
        this.prgScheduleId = prgScheduleId;
    }

    public Object getPrgScheduleType() {
        return prgScheduleType;
    }

    public void setPrgScheduleType(Object prgScheduleType) {
        this.prgScheduleType = prgScheduleType;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public Object getPropertyLabels() {
        return propertyLabels;
    }

    public void setPropertyLabels(Object propertyLabels) {
        this.propertyLabels = propertyLabels;
    }

    public String getReplyTime() {
        return replyTime;
    }

    public void setReplyTime(String replyTime) {
        this.replyTime = replyTime;
    }

    public Object getReplyUrl() {
        return replyUrl;
    }

    public void setReplyUrl(Object replyUrl) {
        this.replyUrl = replyUrl;
    }

    public Object getSort() {
        return sort;
    }

    public void setSort(Object sort) {
        this.sort = sort;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }

    public Object getTeacherList() {
        return teacherList;
    }

    public void setTeacherList(Object teacherList) {
        this.teacherList = teacherList;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getTeachers() {
        return teachers;
    }

    public void setTeachers(String teachers) {
        this.teachers = teachers;
    }

    /**
     * getShowTitle reads this same field, so setTitle also changes the displayed title.
     */
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Object getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Object updateTime) {
        this.updateTime = updateTime;
    }

    public Object getUpdateUser() {
        return updateUser;
    }

    public void setUpdateUser(Object updateUser) {
        this.updateUser = updateUser;
    }

    public int getVirtualNumber() {
        return virtualNumber;
    }

    public void setVirtualNumber(int virtualNumber) {
        this.virtualNumber = virtualNumber;
    }

    public String getVodIds() {
        return vodIds;
    }

    public void setVodIds(String vodIds) {
        this.vodIds = vodIds;
    }

    public Object getWeight() {
        return weight;
    }

    public void setWeight(Object weight) {
        this.weight = weight;
    }

    /**
     * Setting ccContentId also changes what getShowId returns, since both read this field.
     */
    public String getCcContentId() {
        return ccContentId;
    }

    public void setCcContentId(String ccContentId) {
        this.ccContentId = ccContentId;
    }

    public Object getCcNoCodeContentId() {
        return ccNoCodeContentId;
    }

    public void setCcNoCodeContentId(Object ccNoCodeContentId) {
        this.ccNoCodeContentId = ccNoCodeContentId;
    }

    public Object getSyContentId() {
        return syContentId;
    }

    public void setSyContentId(Object syContentId) {
        this.syContentId = syContentId;
    }

    public int getCommend() {
        return commend;
    }

    public void setCommend(int commend) {
        this.commend = commend;
    }

    public Object getStatusIcntv() {
        return statusIcntv;
    }

    public void setStatusIcntv(Object statusIcntv) {
        this.statusIcntv = statusIcntv;
    }

    public Object getDiscussRelationList() {
        return discussRelationList;
    }

    public void setDiscussRelationList(Object discussRelationList) {
        this.discussRelationList = discussRelationList;
    }

    public String getPrgId() {
        return prgId;
    }

    public void setPrgId(String prgId) {
        this.prgId = prgId;
    }

    public Object getContentId() {
        return contentId;
    }

    public void setContentId(Object contentId) {
        this.contentId = contentId;
    }

    /**
     * isHasBuy and isHasCollection use the boolean is-prefix getter form for properties named
     * hasBuy and hasCollection.
     */
    public boolean isHasBuy() {
        return hasBuy;
    }

    public void setHasBuy(boolean hasBuy) {
        this.hasBuy = hasBuy;
    }

    public boolean isHasCollection() {
        return hasCollection;
    }

    public void setHasCollection(boolean hasCollection) {
        this.hasCollection = hasCollection;
    }

    /**
     * isMain pairs with setMain for a property named main; both read and write the same boolean.
     */
    public boolean isMain() {
        return main;
    }

    public void setMain(boolean main) {
        this.main = main;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Object getTimeSpan() {
        return timeSpan;
    }

    public void setTimeSpan(Object timeSpan) {
        this.timeSpan = timeSpan;
    }

    public Object getSingleBuy() {
        return singleBuy;
    }

    public void setSingleBuy(Object singleBuy) {
        this.singleBuy = singleBuy;
    }

    public Object getTrySee() {
        return trySee;
    }

    public void setTrySee(Object trySee) {
        this.trySee = trySee;
    }

    public Object getLabelMap() {
        return labelMap;
    }

    public void setLabelMap(Object labelMap) {
        this.labelMap = labelMap;
    }

    public Object getSimpleDescription() {
        return simpleDescription;
    }

    public void setSimpleDescription(Object simpleDescription) {
        this.simpleDescription = simpleDescription;
    }

    /**
     * upCount and downCount are separate ints; no total or difference is kept, so callers compute
     * any such value themselves.
     */
    public int getUpCount() {
        return upCount;
    }

    public void setUpCount(int upCount) {
        this.upCount = upCount;
    }
}
