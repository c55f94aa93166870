/*
 * Holds one page of results as plain mutable data: a page object with paging flags and counters, a
 * list of content entries, and for each entry a keyword list, a pair of up/down counts and a list
 * of charge records. Every type here only stores what its setters receive and hands it back from
 * its getters. Nothing checks ranges, fills in defaults beyond Java's own, or keeps related fields
 * in step, so any consistency between, say, the entry count and the list length rests with whoever
 * fills the object. Lists and nested objects are shared by reference between caller and bean, not
 * copied.
 */
package tv.aniu.dzlc.bean;

import java.util.List;

/**
 * No constructor is declared, so the implicit public no-argument one is the only way to create a
 * page, and every field starts at null, 0 or false until a setter runs. Fields are filled one
 * setter at a time, in any order; no setter reads another field.
 */
public class MyExpertSSBean {
    /**
     * Starts as null, not an empty list, so readers must check for null before iterating; an empty
     * page and a never-filled page look different here.
     */
    private List<ContentBean> content;
    /**
     * first and firstPage are two independent flags with separate setters; setting one leaves the
     * other unchanged, so they can disagree if only one is filled.
     */
    private boolean first;
    private boolean firstPage;
    /**
     * last and lastPage follow the same pattern as first and firstPage: independent booleans, both
     * false by default, never synchronised with each other or with number and totalPages.
     */
    private boolean last;
    private boolean lastPage;
    /**
     * Stored exactly as set; negative values or values beyond totalPages are accepted, and no base
     * (zero or one) is enforced by this class.
     */
    private int number;
    /**
     * Not tied to content: if content holds 3 entries but setNumberOfElements(5) was called,
     * getNumberOfElements() still returns 5.
     */
    private int numberOfElements;
    private int size;
    /**
     * Typed as Object, so any value, including null, can be stored; callers must check its runtime
     * type before casting.
     */
    private Object sort;
    /**
     * A plain counter with no link to content or to the page count; it stays 0 until its setter is
     * called.
     */
    private int totalElements;
    /**
     * Not computed from totalElements and size: with totalElements set to 45 and size to 10,
     * getTotalPages() still returns 0 unless setTotalPages was called, rather than 5.
     */
    private int totalPages;

    /**
     * Returns the stored list itself, so adding or removing entries through the returned reference
     * changes this page's content too.
     */
    public List<ContentBean> getContent() {
        return content;
    }

    public int getNumber() {
        return number;
    }

    /**
     * Reports the stored counter, not content.size(); the two can differ if they were filled from
     * different sources.
     */
    public int getNumberOfElements() {
        return numberOfElements;
    }

    public int getSize() {
        return size;
    }

    public Object getSort() {
        return sort;
    }

    public int getTotalElements() {
        return totalElements;
    }

    public int getTotalPages() {
        return totalPages;
    }

    /**
     * Reads only the first flag; isFirstPage reads a separate field, so pick the one that the
     * filling code actually sets.
     */
    public boolean isFirst() {
        return first;
    }

    /**
     * Returns false both when the flag was set to false and when it was never set, since the
     * primitive default is false.
     */
    public boolean isFirstPage() {
        return firstPage;
    }

    public boolean isLast() {
        return last;
    }

    public boolean isLastPage() {
        return lastPage;
    }

    /**
     * Keeps the caller's list reference; later changes the caller makes to that list are visible
     * through getContent, and passing null clears the list.
     */
    public void setContent(List<ContentBean> content) {
        this.content = content;
    }

    public void setFirst(boolean first) {
        this.first = first;
    }

    public void setFirstPage(boolean firstPage) {
        this.firstPage = firstPage;
    }

    public void setLast(boolean last) {
        this.last = last;
    }

    public void setLastPage(boolean lastPage) {
        this.lastPage = lastPage;
    }

    /**
     * Accepts any int with no check against totalPages or size.
     */
    public void setNumber(int number) {
        this.number = number;
    }

    public void setNumberOfElements(int numberOfElements) {
        this.numberOfElements = numberOfElements;
    }

    public void setSize(int size) {
        this.size = size;
    }

    /**
     * Any object or null is accepted and stored without inspection.
     */
    public void setSort(Object sort) {
        this.sort = sort;
    }

    public void setTotalElements(int totalElements) {
        this.totalElements = totalElements;
    }

    /**
     * Stored as given; nothing recomputes it when totalElements or size change.
     */
    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    /**
     * Static nested class, so it can be created as new MyExpertSSBean.ContentBean() without an
     * outer page instance, and it holds no reference back to the page that lists it. Like the
     * outer class, it relies on the implicit no-argument constructor and plain field-by-field
     * setters.
     */
    public static class ContentBean {
        /**
         * Primitive int fields such as this one read 0 until set, so a 0 from the getter cannot
         * tell "never set" apart from an explicit zero.
         */
        private int access;
        /**
         * Fields typed Object accept any value or null; the getters give no type information, so
         * use instanceof before treating one as a string, number or list.
         */
        private Object adContent;
        private Object adId;
        private Object adPic;
        private Object adUrl;
        private Object afsum;
        private Object aid;
        private Object aniuScript;
        /**
         * A String kept as given; no format or length is checked.
         */
        private String aniuuid;
        private Object appKeyWordStr;
        private Object attachedid;
        private Object avatar;
        private Object begTime;
        private int blogType;
        private Object category;
        private Object channelIds;
        private Object chargeid;
        /**
         * Stored as int, not boolean; the class attaches no meaning to particular values, so any
         * int is accepted.
         */
        private int closeComment;
        private int collectCount;
        private Object collectType;
        private int collected;
        private int commentCount;
        private Object commentId;
        /**
         * Declared as Object even though the name suggests a list; nothing here casts or checks
         * it, so a caller must inspect its runtime type before iterating.
         */
        private Object commentList;
        /**
         * Shares its name with the page-level content field but is a String here, not a list; the
         * two are unrelated fields in different classes.
         */
        private String content;
        private Object delay;
        private int display;
        private Object downCount;
        private Object during;
        private String editor;
        private Object endTime;
        private String extend;
        /**
         * An int here, while the charge record's fee field is Object; the two are stored
         * independently and never compared or combined.
         */
        private int fee;
        /**
         * The only boolean in this class; its getter is isFocus rather than getFocus, following
         * the boolean getter pattern.
         */
        private boolean focus;
        private int id;
        /**
         * A single String; this class never splits or parses it, so any separation into multiple
         * image addresses happens outside.
         */
        private String imgUrls;
        /**
         * Kept as text, not as a date type; no parsing or ordering is done here, so comparing
         * entries by this field compares strings.
         */
        private String insertDate;
        private Object isDot;
        private Object isVote;
        /**
         * An int in this class but an Object in the charge record; values are not shared or
         * converted between them.
         */
        private int isblog;
        private Object isdelete;
        private String keyword;
        /**
         * Null until set; an entry with no keywords may carry null or an empty list depending on
         * how it was filled, so check both.
         */
        private List<KeywordInfoListBean> keywordInfoList;
        private String keywordstr;
        private Object kpId;
        private int marketTrends;
        private Object nickName;
        private Object optionNum;
        private Object options;
        private Object paper;
        private int pass;
        private Object platformIds;
        private Object platforms;
        /**
         * Stored as a String rather than a number, so any arithmetic on it needs the caller to
         * parse it first and to handle text that is not numeric.
         */
        private String praiseRate;
        private Object preCreateTime;
        private Object preId;
        private Object preNickName;
        private Object preTitle;
        private Object prgListId;
        private Object prgName;
        /**
         * The accessors are named getQType and setQType, with a capital Q, while the field itself
         * starts with a lower-case q.
         */
        private Object qType;
        private int qualification;
        private int readCount;
        private Object recommended;
        private Object refuseMemo;
        private Object sendMsgUserNames;
        private Object sortNumber;
        private String sourceName;
        private String sourceUrl;
        /**
         * Null until setStatisticMap is called; reading getUp or getDown through it without a null
         * check throws NullPointerException on an entry that lacks it.
         */
        private StatisticMapBean statisticMap;
        private int status;
        private Object suffixCreateTime;
        private Object suffixId;
        private Object suffixNickName;
        private Object suffixTitle;
        private String summary;
        private Object summarySub;
        private Object tabName;
        private String tags;
        private Object themeImage;
        private String thumbnail;
        private Object thumbsup;
        private int ticketSum;
        private String timeUpdate;
        private String title;
        private Object titleSub;
        private Object topic;
        private int topts;
        /**
         * An int counter that no other field in this class feeds or reads.
         */
        private int total;
        /**
         * Null by default; unlike commentList this one is typed, so its elements are
         * TsChargeListBean records once set.
         */
        private List<TsChargeListBean> tsChargeList;
        private int type;
        private String uface;
        private int uid;
        private String uname;
        private Object upCount;
        private Object updateDate;
        private Object updateUser;
        private int userLevel;
        /**
         * The underscore in this name carries through to getUser_auth and setUser_auth.
         */
        private int user_auth;
        private Object userid;
        private int utype;
        private Object vipRate;
        private Object voteCount;
        private Object weight;
        private Object wgStatus;

        public int getAccess() {
            return access;
        }

        public Object getAdContent() {
            return adContent;
        }

        public Object getAdId() {
            return adId;
        }

        public Object getAdPic() {
            return adPic;
        }

        public Object getAdUrl() {
            return adUrl;
        }

        public Object getAfsum() {
            return afsum;
        }

        public Object getAid() {
            return aid;
        }

        public Object getAniuScript() {
            return aniuScript;
        }

        public String getAniuuid() {
            return aniuuid;
        }

        public Object getAppKeyWordStr() {
            return appKeyWordStr;
        }

        public Object getAttachedid() {
            return attachedid;
        }

        public Object getAvatar() {
            return avatar;
        }

        public Object getBegTime() {
            return begTime;
        }

        public int getBlogType() {
            return blogType;
        }

        public Object getCategory() {
            return category;
        }

        public Object getChannelIds() {
            return channelIds;
        }

        public Object getChargeid() {
            return chargeid;
        }

        public int getCloseComment() {
            return closeComment;
        }

        public int getCollectCount() {
            return collectCount;
        }

        public Object getCollectType() {
            return collectType;
        }

        public int getCollected() {
            return collected;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public Object getCommentId() {
            return commentId;
        }

        /**
         * Returns Object, not a List, so the result must be type-checked before use.
         */
        public Object getCommentList() {
            return commentList;
        }

        /**
         * Returns the entry's own text field, not the page-level list of the same name.
         */
        public String getContent() {
            return content;
        }

        public Object getDelay() {
            return delay;
        }

        public int getDisplay() {
            return display;
        }

        public Object getDownCount() {
            return downCount;
        }

        public Object getDuring() {
            return during;
        }

        public String getEditor() {
            return editor;
        }

        public Object getEndTime() {
            return endTime;
        }

        public String getExtend() {
            return extend;
        }

        public int getFee() {
            return fee;
        }

        public int getId() {
            return id;
        }

        public String getImgUrls() {
            return imgUrls;
        }

        public String getInsertDate() {
            return insertDate;
        }

        public Object getIsDot() {
            return isDot;
        }

        public Object getIsVote() {
            return isVote;
        }

        public int getIsblog() {
            return isblog;
        }

        public Object getIsdelete() {
            return isdelete;
        }

        public String getKeyword() {
            return keyword;
        }

        /**
         * Hands out the stored list reference, so edits through it change this entry.
         */
        public List<KeywordInfoListBean> getKeywordInfoList() {
            return keywordInfoList;
        }

        public String getKeywordstr() {
            return keywordstr;
        }

        public Object getKpId() {
            return kpId;
        }

        public int getMarketTrends() {
            return marketTrends;
        }

        public Object getNickName() {
            return nickName;
        }

        public Object getOptionNum() {
            return optionNum;
        }

        public Object getOptions() {
            return options;
        }

        public Object getPaper() {
            return paper;
        }

        public int getPass() {
            return pass;
        }

        public Object getPlatformIds() {
            return platformIds;
        }

        public Object getPlatforms() {
            return platforms;
        }

        public String getPraiseRate() {
            return praiseRate;
        }

        public Object getPreCreateTime() {
            return preCreateTime;
        }

        public Object getPreId() {
            return preId;
        }

        public Object getPreNickName() {
            return preNickName;
        }

        public Object getPreTitle() {
            return preTitle;
        }

        public Object getPrgListId() {
            return prgListId;
        }

        public Object getPrgName() {
            return prgName;
        }

        /**
         * Returns whatever was stored through setQType, with no conversion.
         */
        public Object getQType() {
            return qType;
        }

        public int getQualification() {
            return qualification;
        }

        public int getReadCount() {
            return readCount;
        }

        public Object getRecommended() {
            return recommended;
        }

        public Object getRefuseMemo() {
            return refuseMemo;
        }

        public Object getSendMsgUserNames() {
            return sendMsgUserNames;
        }

        public Object getSortNumber() {
            return sortNumber;
        }

        public String getSourceName() {
            return sourceName;
        }

        public String getSourceUrl() {
            return sourceUrl;
        }

        /**
         * May return null when the entry was filled without this part.
         */
        public StatisticMapBean getStatisticMap() {
            return statisticMap;
        }

        public int getStatus() {
            return status;
        }

        public Object getSuffixCreateTime() {
            return suffixCreateTime;
        }

        public Object getSuffixId() {
            return suffixId;
        }

        public Object getSuffixNickName() {
            return suffixNickName;
        }

        public Object getSuffixTitle() {
            return suffixTitle;
        }

        public String getSummary() {
            return summary;
        }

        public Object getSummarySub() {
            return summarySub;
        }

        public Object getTabName() {
            return tabName;
        }

        public String getTags() {
            return tags;
        }

        public Object getThemeImage() {
            return themeImage;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public Object getThumbsup() {
            return thumbsup;
        }

        public int getTicketSum() {
            return ticketSum;
        }

        /**
         * Returned as text exactly as stored; no time zone or format is applied.
         */
        public String getTimeUpdate() {
            return timeUpdate;
        }

        public String getTitle() {
            return title;
        }

        public Object getTitleSub() {
            return titleSub;
        }

        public Object getTopic() {
            return topic;
        }

        public int getTopts() {
            return topts;
        }

        public int getTotal() {
            return total;
        }

        public List<TsChargeListBean> getTsChargeList() {
            return tsChargeList;
        }

        public int getType() {
            return type;
        }

        public String getUface() {
            return uface;
        }

        public int getUid() {
            return uid;
        }

        public String getUname() {
            return uname;
        }

        public Object getUpCount() {
            return upCount;
        }

        public Object getUpdateDate() {
            return updateDate;
        }

        public Object getUpdateUser() {
            return updateUser;
        }

        public int getUserLevel() {
            return userLevel;
        }

        public int getUser_auth() {
            return user_auth;
        }

        public Object getUserid() {
            return userid;
        }

        public int getUtype() {
            return utype;
        }

        public Object getVipRate() {
            return vipRate;
        }

        public Object getVoteCount() {
            return voteCount;
        }

        public Object getWeight() {
            return weight;
        }

        public Object getWgStatus() {
            return wgStatus;
        }

        /**
         * Returns false for both an explicit false and an unset field.
         */
        public boolean isFocus() {
            return focus;
        }

        public void setAccess(int access) {
            this.access = access;
        }

        public void setAdContent(Object adContent) {
            this.adContent = adContent;
        }

        public void setAdId(Object adId) {
            this.adId = adId;
        }

        public void setAdPic(Object adPic) {
            this.adPic = adPic;
        }

        public void setAdUrl(Object adUrl) {
            this.adUrl = adUrl;
        }

        public void setAfsum(Object afsum) {
            this.afsum = afsum;
        }

        public void setAid(Object aid) {
            this.aid = aid;
        }

        public void setAniuScript(Object aniuScript) {
            this.aniuScript = aniuScript;
        }

        public void setAniuuid(String aniuuid) {
            this.aniuuid = aniuuid;
        }

        public void setAppKeyWordStr(Object appKeyWordStr) {
            this.appKeyWordStr = appKeyWordStr;
        }

        public void setAttachedid(Object attachedid) {
            this.attachedid = attachedid;
        }

        public void setAvatar(Object avatar) {
            this.avatar = avatar;
        }

        public void setBegTime(Object begTime) {
            this.begTime = begTime;
        }

        public void setBlogType(int blogType) {
            this.blogType = blogType;
        }

        public void setCategory(Object category) {
            this.category = category;
        }

        public void setChannelIds(Object channelIds) {
            this.channelIds = channelIds;
        }

        public void setChargeid(Object chargeid) {
            this.chargeid = chargeid;
        }

        public void setCloseComment(int closeComment) {
            this.closeComment = closeComment;
        }

        public void setCollectCount(int collectCount) {
            this.collectCount = collectCount;
        }

        public void setCollectType(Object collectType) {
            this.collectType = collectType;
        }

        public void setCollected(int collected) {
            this.collected = collected;
        }

        public void setCommentCount(int commentCount) {
            this.commentCount = commentCount;
        }

        public void setCommentId(Object commentId) {
            this.commentId = commentId;
        }

        /**
         * Accepts any object, including a non-list value, without complaint.
         */
        public void setCommentList(Object commentList) {
            this.commentList = commentList;
        }

        /**
         * Replaces the entry's text; it does not touch the page-level content list.
         */
        public void setContent(String content) {
            this.content = content;
        }

        public void setDelay(Object delay) {
            this.delay = delay;
        }

        public void setDisplay(int display) {
            this.display = display;
        }

        public void setDownCount(Object downCount) {
            this.downCount = downCount;
        }

        public void setDuring(Object during) {
            this.during = during;
        }

        public void setEditor(String editor) {
            this.editor = editor;
        }

        public void setEndTime(Object endTime) {
            this.endTime = endTime;
        }

        public void setExtend(String extend) {
            this.extend = extend;
        }

        public void setFee(int fee) {
            this.fee = fee;
        }

        public void setFocus(boolean focus) {
            this.focus = focus;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImgUrls(String imgUrls) {
            this.imgUrls = imgUrls;
        }

        public void setInsertDate(String insertDate) {
            this.insertDate = insertDate;
        }

        public void setIsDot(Object isDot) {
            this.isDot = isDot;
        }

        public void setIsVote(Object isVote) {
            this.isVote = isVote;
        }

        public void setIsblog(int isblog) {
            this.isblog = isblog;
        }

        public void setIsdelete(Object isdelete) {
            this.isdelete = isdelete;
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }

        /**
         * Stores the caller's list by reference; later changes by the caller show up in this
         * entry.
         */
        public void setKeywordInfoList(List<KeywordInfoListBean> keywordInfoList) {
            this.keywordInfoList = keywordInfoList;
        }

        public void setKeywordstr(String keywordstr) {
            this.keywordstr = keywordstr;
        }

        public void setKpId(Object kpId) {
            this.kpId = kpId;
        }

        public void setMarketTrends(int marketTrends) {
            this.marketTrends = marketTrends;
        }

        public void setNickName(Object nickName) {
            this.nickName = nickName;
        }

        public void setOptionNum(Object optionNum) {
            this.optionNum = optionNum;
        }

        public void setOptions(Object options) {
            this.options = options;
        }

        public void setPaper(Object paper) {
            this.paper = paper;
        }

        public void setPass(int pass) {
            this.pass = pass;
        }

        public void setPlatformIds(Object platformIds) {
            this.platformIds = platformIds;
        }

        public void setPlatforms(Object platforms) {
            this.platforms = platforms;
        }

        /**
         * Takes the rate as text; no validation ensures it is numeric.
         */
        public void setPraiseRate(String praiseRate) {
            this.praiseRate = praiseRate;
        }

        public void setPreCreateTime(Object preCreateTime) {
            this.preCreateTime = preCreateTime;
        }

        public void setPreId(Object preId) {
            this.preId = preId;
        }

        public void setPreNickName(Object preNickName) {
            this.preNickName = preNickName;
        }

        public void setPreTitle(Object preTitle) {
            this.preTitle = preTitle;
        }

        public void setPrgListId(Object prgListId) {
            this.prgListId = prgListId;
        }

        public void setPrgName(Object prgName) {
            this.prgName = prgName;
        }

        public void setQType(Object qType) {
            this.qType = qType;
        }

        public void setQualification(int qualification) {
            this.qualification = qualification;
        }

        public void setReadCount(int readCount) {
            this.readCount = readCount;
        }

        public void setRecommended(Object recommended) {
            this.recommended = recommended;
        }

        public void setRefuseMemo(Object refuseMemo) {
            this.refuseMemo = refuseMemo;
        }

        public void setSendMsgUserNames(Object sendMsgUserNames) {
            this.sendMsgUserNames = sendMsgUserNames;
        }

        public void setSortNumber(Object sortNumber) {
            this.sortNumber = sortNumber;
        }

        public void setSourceName(String sourceName) {
            this.sourceName = sourceName;
        }

        public void setSourceUrl(String sourceUrl) {
            this.sourceUrl = sourceUrl;
        }

        /**
         * Passing null removes the counts object, after which getStatisticMap returns null.
         */
        public void setStatisticMap(StatisticMapBean statisticMap) {
            this.statisticMap = statisticMap;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setSuffixCreateTime(Object suffixCreateTime) {
            this.suffixCreateTime = suffixCreateTime;
        }

        public void setSuffixId(Object suffixId) {
            this.suffixId = suffixId;
        }

        public void setSuffixNickName(Object suffixNickName) {
            this.suffixNickName = suffixNickName;
        }

        public void setSuffixTitle(Object suffixTitle) {
            this.suffixTitle = suffixTitle;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public void setSummarySub(Object summarySub) {
            this.summarySub = summarySub;
        }

        public void setTabName(Object tabName) {
            this.tabName = tabName;
        }

        public void setTags(String tags) {
            this.tags = tags;
        }

        public void setThemeImage(Object themeImage) {
            this.themeImage = themeImage;
        }

        public void setThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
        }

        public void setThumbsup(Object thumbsup) {
            this.thumbsup = thumbsup;
        }

        public void setTicketSum(int ticketSum) {
            this.ticketSum = ticketSum;
        }

        public void setTimeUpdate(String timeUpdate) {
            this.timeUpdate = timeUpdate;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTitleSub(Object titleSub) {
            this.titleSub = titleSub;
        }

        public void setTopic(Object topic) {
            this.topic = topic;
        }

        public void setTopts(int topts) {
            this.topts = topts;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        /**
         * Keeps the caller's list; elements added to it later become part of this entry.
         */
        public void setTsChargeList(List<TsChargeListBean> tsChargeList) {
            this.tsChargeList = tsChargeList;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUface(String uface) {
            this.uface = uface;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public void setUname(String uname) {
            this.uname = uname;
        }

        public void setUpCount(Object upCount) {
            this.upCount = upCount;
        }

        public void setUpdateDate(Object updateDate) {
            this.updateDate = updateDate;
        }

        public void setUpdateUser(Object updateUser) {
            this.updateUser = updateUser;
        }

        public void setUserLevel(int userLevel) {
            this.userLevel = userLevel;
        }

        /**
         * Same underscore naming as the field it sets.
         */
        public void setUser_auth(int user_auth) {
            this.user_auth = user_auth;
        }

        public void setUserid(Object userid) {
            this.userid = userid;
        }

        public void setUtype(int utype) {
            this.utype = utype;
        }

        public void setVipRate(Object vipRate) {
            this.vipRate = vipRate;
        }

        public void setVoteCount(Object voteCount) {
            this.voteCount = voteCount;
        }

        public void setWeight(Object weight) {
            this.weight = weight;
        }

        public void setWgStatus(Object wgStatus) {
            this.wgStatus = wgStatus;
        }

        /**
         * Holds one keyword row as four pieces of text plus one Object field, all independent;
         * nothing here ties keycode to keyvalue or to the entry's own keyword string.
         */
        public static class KeywordInfoListBean {
            private String keycode;
            private String keyvalue;
            /**
             * The only Object-typed field in this row, so it may hold any value and needs a
             * runtime type check before use.
             */
            private Object keywhere;
            /**
             * Same name as ContentBean's keyword field but stored separately; changing one never
             * changes the other.
             */
            private String keyword;
            /**
             * A String here, while ContentBean's type is an int; the two are unrelated.
             */
            private String type;

            public String getKeycode() {
                return keycode;
            }

            public String getKeyvalue() {
                return keyvalue;
            }

            public Object getKeywhere() {
                return keywhere;
            }

            public String getKeyword() {
                return keyword;
            }

            public String getType() {
                return type;
            }

            public void setKeycode(String keycode) {
                this.keycode = keycode;
            }

            public void setKeyvalue(String keyvalue) {
                this.keyvalue = keyvalue;
            }

            public void setKeywhere(Object keywhere) {
                this.keywhere = keywhere;
            }

            public void setKeyword(String keyword) {
                this.keyword = keyword;
            }

            public void setType(String type) {
                this.type = type;
            }
        }

        /**
         * Two independent int counters that start at 0; no total or difference is derived. With up
         * set to 7 and down to 2, nothing in the class yields 9 or 5, so any such figure must be
         * computed by the caller.
         */
        public static class StatisticMapBean {
            private int down;
            private int up;

            public int getDown() {
                return down;
            }

            public int getUp() {
                return up;
            }

            /**
             * Accepts negative values; no lower bound is enforced.
             */
            public void setDown(int down) {
                this.down = down;
            }

            public void setUp(int up) {
                this.up = up;
            }
        }

        /**
         * One charge record. Its int fields default to 0 and its Object fields to null; no method
         * relates one field to another, for example actual_fee to afeesum.
         */
        public static class TsChargeListBean {
            /**
             * Not derived from fee or afeesum: setting actual_fee to 30 and afeesum to 100 leaves
             * each exactly as set, and no method sums or compares them.
             */
            private int actual_fee;
            private int afeesum;
            private Object avatar;
            private int coinType;
            /**
             * Typed Object here, unlike the int actual_fee and afeesum beside it, so it can hold
             * any value and needs checking before arithmetic.
             */
            private Object fee;
            private int id;
            /**
             * An Object here, so a value read from ContentBean's int isblog cannot be assigned
             * back without boxing or conversion by the caller.
             */
            private Object isblog;
            private String nickname;
            private Object order_id;
            private Object pay_time;
            private int pay_type;
            private Object pay_way;
            private String raniuuid;
            private String rname;
            private int ruid;
            private Object summary;
            private Object tabType;
            /**
             * An int with no range check; negative values are stored as given.
             */
            private int ticket;
            private Object title;
            /**
             * Stored independently of id; the class keeps no rule between the two.
             */
            private int tsid;
            private Object vip;
            private Object vip_rate;
            private Object waniu_uid;
            private Object wname;
            private Object wuid;

            /**
             * Returns the stored amount directly; 0 means either unset or an explicit zero.
             */
            public int getActual_fee() {
                return actual_fee;
            }

            public int getAfeesum() {
                return afeesum;
            }

            public Object getAvatar() {
                return avatar;
            }

            public int getCoinType() {
                return coinType;
            }

            /**
             * Returns Object; callers needing a number must check and convert the runtime type.
             */
            public Object getFee() {
                return fee;
            }

            public int getId() {
                return id;
            }

            public Object getIsblog() {
                return isblog;
            }

            public String getNickname() {
                return nickname;
            }

            public Object getOrder_id() {
                return order_id;
            }

            public Object getPay_time() {
                return pay_time;
            }

            public int getPay_type() {
                return pay_type;
            }

            public Object getPay_way() {
                return pay_way;
            }

            public String getRaniuuid() {
                return raniuuid;
            }

            public String getRname() {
                return rname;
            }

            public int getRuid() {
                return ruid;
            }

            public Object getSummary() {
                return summary;
            }

            public Object getTabType() {
                return tabType;
            }

            public int getTicket() {
                return ticket;
            }

            public Object getTitle() {
                return title;
            }

            public int getTsid() {
                return tsid;
            }

            public Object getVip() {
                return vip;
            }

            public Object getVip_rate() {
                return vip_rate;
            }

            public Object getWaniu_uid() {
                return waniu_uid;
            }

            public Object getWname() {
                return wname;
            }

            public Object getWuid() {
                return wuid;
            }

            /**
             * Accepts any int, including negatives, without validation.
             */
            public void setActual_fee(int actual_fee) {
                this.actual_fee = actual_fee;
            }

            public void setAfeesum(int afeesum) {
                this.afeesum = afeesum;
            }

            public void setAvatar(Object avatar) {
                this.avatar = avatar;
            }

            public void setCoinType(int coinType) {
                this.coinType = coinType;
            }

            /**
             * Any object or null is stored without inspection.
             */
            public void setFee(Object fee) {
                this.fee = fee;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setIsblog(Object isblog) {
                this.isblog = isblog;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public void setOrder_id(Object order_id) {
                this.order_id = order_id;
            }

            public void setPay_time(Object pay_time) {
                this.pay_time = pay_time;
            }

            public void setPay_type(int pay_type) {
                this.pay_type = pay_type;
            }

            public void setPay_way(Object pay_way) {
                this.pay_way = pay_way;
            }

            public void setRaniuuid(String raniuuid) {
                this.raniuuid = raniuuid;
            }

            public void setRname(String rname) {
                this.rname = rname;
            }

            public void setRuid(int ruid) {
                this.ruid = ruid;
            }

            public void setSummary(Object summary) {
                this.summary = summary;
            }

            public void setTabType(Object tabType) {
                this.tabType = tabType;
            }

            /**
             * No link to ContentBean's ticketSum; setting this does not update that total.
             */
            public void setTicket(int ticket) {
                this.ticket = ticket;
            }

            public void setTitle(Object title) {
                this.title = title;
            }

            public void setTsid(int tsid) {
                this.tsid = tsid;
            }

            public void setVip(Object vip) {
                this.vip = vip;
            }

            public void setVip_rate(Object vip_rate) {
                this.vip_rate = vip_rate;
            }

            public void setWaniu_uid(Object waniu_uid) {
                this.waniu_uid = waniu_uid;
            }

            public void setWname(Object wname) {
                this.wname = wname;
            }

            /**
             * Like the other Object setters in this record, stores the value as given with no type
             * check.
             */
            public void setWuid(Object wuid) {
                this.wuid = wuid;
            }
        }
    }
}
