/*
 * Holds one course entry as a property holder on top of UgcAnchorBean, answering the parent's
 * display hooks with a show type of 2, the String id, title, icon and insertTime. Data enters only
 * through setters and leaves through getters, with one exception: getStype substitutes "1"
 * whenever stype is null, so readers never see null for that property. Several values that
 * AnchorAlbum keeps as ints, such as id, price and virtualNumber, are Strings here, so code
 * handling both kinds must treat them apart.
 */
package tv.aniu.dzlc.bean;

/**
 *
 * 视频item
 */

public class AnchorCourse extends UgcAnchorBean {

    /**
     * Object-typed fields carry no declared shape; each may be null and must be type-checked
     * before any cast.
     */
    private Object aniuClassVideoList;
    /**
     * buyCount, price and virtualNumber are Strings, so any arithmetic needs parsing first, and
     * nothing here checks that they hold numbers.
     */
    private String buyCount;
    private Object ccContentId;
    private Object ccNoCodeContentId;
    private Object channelCouponLimit;
    private Object channelPrice;
    private String classType;
    private Object collectType;
    private Object commend;
    private Object contentId;
    private Object couponLimit;
    private String coursesStatus;
    private Object day;
    private String description;
    private Object expTime;
    private Object filePath;
    private String guestIds;
    private String hostIds;
    private Object hour;
    private String icon;
    /**
     * id is a String and feeds getShowId directly, so it is the identifier that callers of the
     * display hooks see for a course.
     */
    private String id;
    private String insertTime;
    private Object isAudition;
    private Object isMain;
    private Object labelId;
    private String maxAudience;
    private String onlyliveprg;
    private Object originalPrice;
    private Object playRealEndTime;
    private Object playRealStartTime;
    /**
     * prgId, prgDate, prgStartTime and prgEndTime are independent strings; nothing here checks
     * that the start comes before the end.
     */
    private String prgId;
    private String prgDate;
    private String prgEndTime;
    private String prgStartTime;
    private String price;
    private String productId;
    private Object replayUrl;
    private Object showAudience;
    private Object simpleDescription;
    private Object singleBuy;
    private Object sort;
    private Object statCount;
    private Object statProject;
    private Object statType;
    /**
     * stype may stay null; the default comes from its getter, not from this field.
     */
    private String stype;
    private Object syContentId;
    private String teachers;
    private Object timeSpan;
    private String title;
    private Object trySee;
    private Object type;
    /**
     * vipWatch, hasBuy and hasCollection default to false when unset, so false cannot be told
     * apart from never set.
     */
    private boolean vipWatch;
    private String virtualNumber;
    private Object weight;
    /**
     * hidden, playCount and videoPlayFrom are ints that default to 0 when never set.
     */
    private int hidden;
    private int playCount;
    private int videoPlayFrom;
    /**
     * time is a String kept apart from insertTime; the display time hook reads insertTime, not
     * this.
     */
    private String time;
    private boolean hasBuy;
    private boolean hasCollection;

    /**
     * Returns 2 whatever the state; AnchorAlbum returns 3, and this value tells the two kinds
     * apart behind UgcAnchorBean.
     */
    @Override
    public int getShowType() {
        return 2;
    }

    /**
     * Getters and setters below pass values straight through unless noted, so each setter wholly
     * replaces its field.
     */
    public Object getAniuClassVideoList() {
        return aniuClassVideoList;
    }

    public void setAniuClassVideoList(Object aniuClassVideoList) {
        this.aniuClassVideoList = aniuClassVideoList;
    }

    public String getBuyCount() {
        return buyCount;
    }

    public void setBuyCount(String buyCount) {
        this.buyCount = buyCount;
    }

    /**
     * ccContentId is Object here, while AnchorAlbum types it String and uses it as its display id;
     * a course does not use it for that.
     */
    public Object getCcContentId() {
        return ccContentId;
    }

    public void setCcContentId(Object ccContentId) {
        this.ccContentId = ccContentId;
    }

    public Object getCcNoCodeContentId() {
        return ccNoCodeContentId;
    }

    public void setCcNoCodeContentId(Object ccNoCodeContentId) {
        this.ccNoCodeContentId = ccNoCodeContentId;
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

    public String getClassType() {
        return classType;
    }

    public void setClassType(String classType) {
        this.classType = classType;
    }

    public Object getCollectType() {
        return collectType;
    }

    public void setCollectType(Object collectType) {
        this.collectType = collectType;
    }

    public Object getCommend() {
        return commend;
    }

    public void setCommend(Object commend) {
        this.commend = commend;
    }

    public Object getContentId() {
        return contentId;
    }

    public void setContentId(Object contentId) {
        this.contentId = contentId;
    }

    public Object getCouponLimit() {
        return couponLimit;
    }

    public void setCouponLimit(Object couponLimit) {
        this.couponLimit = couponLimit;
    }

    public String getCoursesStatus() {
        return coursesStatus;
    }

    public void setCoursesStatus(String coursesStatus) {
        this.coursesStatus = coursesStatus;
    }

    public Object getDay() {
        return day;
    }

    public void setDay(Object day) {
        this.day = day;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Object getExpTime() {
        return expTime;
    }

    public void setExpTime(Object expTime) {
        this.expTime = expTime;
    }

    public Object getFilePath() {
        return filePath;
    }

    public void setFilePath(Object filePath) {
        this.filePath = filePath;
    }

    public String getGuestIds() {
        return guestIds;
    }

    public void setGuestIds(String guestIds) {
        this.guestIds = guestIds;
    }

    public String getHostIds() {
        return hostIds;
    }

    public void setHostIds(String hostIds) {
        this.hostIds = hostIds;
    }

    public Object getHour() {
        return hour;
    }

    public void setHour(Object hour) {
        this.hour = hour;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    /**
     * Changing id through setId also changes getShowId, which returns the same field.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getInsertTime() {
        return insertTime;
    }

    public void setInsertTime(String insertTime) {
        this.insertTime = insertTime;
    }

    public Object getIsAudition() {
        return isAudition;
    }

    public void setIsAudition(Object isAudition) {
        this.isAudition = isAudition;
    }

    public Object getIsMain() {
        return isMain;
    }

    public void setIsMain(Object isMain) {
        this.isMain = isMain;
    }

    public Object getLabelId() {
        return labelId;
    }

    public void setLabelId(Object labelId) {
        this.labelId = labelId;
    }

    public String getMaxAudience() {
        return maxAudience;
    }

    public void setMaxAudience(String maxAudience) {
        this.maxAudience = maxAudience;
    }

    public String getOnlyliveprg() {
        return onlyliveprg;
    }

    public void setOnlyliveprg(String onlyliveprg) {
        this.onlyliveprg = onlyliveprg;
    }

    /**
     * originalPrice is Object while price is a String, so comparing the two needs a type check and
     * a parse.
     */
    public Object getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(Object originalPrice) {
        this.originalPrice = originalPrice;
    }

    public Object getPlayRealEndTime() {
        return playRealEndTime;
    }

    public void setPlayRealEndTime(Object playRealEndTime) {
        this.playRealEndTime = playRealEndTime;
    }

    public Object getPlayRealStartTime() {
        return playRealStartTime;
    }

    public void setPlayRealStartTime(Object playRealStartTime) {
        this.playRealStartTime = playRealStartTime;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public Object getReplayUrl() {
        return replayUrl;
    }

    public void setReplayUrl(Object replayUrl) {
        this.replayUrl = replayUrl;
    }

    public Object getShowAudience() {
        return showAudience;
    }

    public void setShowAudience(Object showAudience) {
        this.showAudience = showAudience;
    }

    public Object getSimpleDescription() {
        return simpleDescription;
    }

    public void setSimpleDescription(Object simpleDescription) {
        this.simpleDescription = simpleDescription;
    }

    public Object getSingleBuy() {
        return singleBuy;
    }

    public void setSingleBuy(Object singleBuy) {
        this.singleBuy = singleBuy;
    }

    public Object getSort() {
        return sort;
    }

    public void setSort(Object sort) {
        this.sort = sort;
    }

    public Object getStatCount() {
        return statCount;
    }

    public void setStatCount(Object statCount) {
        this.statCount = statCount;
    }

    public Object getStatProject() {
        return statProject;
    }

    public void setStatProject(Object statProject) {
        this.statProject = statProject;
    }

    public Object getStatType() {
        return statType;
    }

    public void setStatType(Object statType) {
        this.statType = statType;
    }

    public String getStype() {
        // Only null is replaced: with stype unset, or after setStype(null), this returns "1";
        // after setStype("2") it returns "2". Any other non-null value comes back exactly as
        // stored.
        if (stype == null) {
            return "1";
        }
        return stype;
    }

    /**
     * Storing null is allowed and makes getStype fall back to "1" again.
     */
    public void setStype(String stype) {
        this.stype = stype;
    }

    public Object getSyContentId() {
        return syContentId;
    }

    public void setSyContentId(Object syContentId) {
        this.syContentId = syContentId;
    }

    public String getTeachers() {
        return teachers;
    }

    public void setTeachers(String teachers) {
        this.teachers = teachers;
    }

    public Object getTimeSpan() {
        return timeSpan;
    }

    public void setTimeSpan(Object timeSpan) {
        this.timeSpan = timeSpan;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Object getTrySee() {
        return trySee;
    }

    public void setTrySee(Object trySee) {
        this.trySee = trySee;
    }

    /**
     * type is Object here but a String in AnchorAlbum.
     */
    public Object getType() {
        return type;
    }

    public void setType(Object type) {
        this.type = type;
    }

    /**
     * isVipWatch uses the boolean is-prefix getter form for a property named vipWatch.
     */
    public boolean isVipWatch() {
        return vipWatch;
    }

    public void setVipWatch(boolean vipWatch) {
        this.vipWatch = vipWatch;
    }

    public String getVirtualNumber() {
        return virtualNumber;
    }

    public void setVirtualNumber(String virtualNumber) {
        this.virtualNumber = virtualNumber;
    }

    public Object getWeight() {
        return weight;
    }

    public void setWeight(Object weight) {
        this.weight = weight;
    }

    public int getVideoPlayFrom() {
        return videoPlayFrom;
    }

    public void setVideoPlayFrom(int videoPlayFrom) {
        this.videoPlayFrom = videoPlayFrom;
    }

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

    public String getPrgId() {
        return prgId;
    }

    public void setPrgId(String prgId) {
        this.prgId = prgId;
    }

    public String getPrgDate() {
        return prgDate;
    }

    public void setPrgDate(String prgDate) {
        this.prgDate = prgDate;
    }

    public String getPrgEndTime() {
        return prgEndTime;
    }

    public void setPrgEndTime(String prgEndTime) {
        this.prgEndTime = prgEndTime;
    }

    public String getPrgStartTime() {
        return prgStartTime;
    }

    public void setPrgStartTime(String prgStartTime) {
        this.prgStartTime = prgStartTime;
    }

    /**
     * hidden is an int with no range check; any int is stored and returned unchanged.
     */
    public int getHidden() {
        return hidden;
    }

    public void setHidden(int hidden) {
        this.hidden = hidden;
    }

    /**
     * playCount is an int here, while AnchorAlbum types it Object.
     */
    public int getPlayCount() {
        return playCount;
    }

    public void setPlayCount(int playCount) {
        this.playCount = playCount;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Returns the String id, which is null until setId runs; unlike in AnchorAlbum, ccContentId
     * plays no part.
     */
    @Override
    public String getShowId() {
        return id;
    }

    @Override
    public String getShowTitle() {
        return title;
    }

    /**
     * Returns icon as stored, with no fallback when it is null.
     */
    @Override
    public String getShowImg() {
        return icon;
    }

    /**
     * Reports insertTime; setting time, prgDate or the prg start and end strings does not affect
     * it.
     */
    @Override
    public String getShowTime() {
        return insertTime;
    }
}
