/*
 * Holds a response envelope whose payload is one page of entry records. The top-level object pairs
 * a code string, a msg string and a success flag with one DataBean. The DataBean carries paging
 * counters, two pairs of first/last flags, a userrole string and a list of ContentBean entries.
 * Most members are private fields with a getter and setter that store and return values as given,
 * with no validation, no derived values and no links between fields. No call order is required,
 * and unset fields keep Java defaults. Two toString overrides render a page and its entries, the
 * page text embedding each entry's text.
 */
package tv.aniu.dzlc.common.bean;

import java.util.List;

/**
 * Outer envelope: nothing ties success to code or msg, so reading one tells a caller nothing about
 * the others through this class.
 */
public class LiveModuleLeaveMessagesBean {

        /**
         * Kept as a String, so a numeric code is compared as text; null until setCode is called.
         */
        private String code;
        /**
         * Null on a fresh instance, so a chain such as getData().getContent() needs a null check
         * at both levels before use.
         */
        private DataBean data;
        /**
         * Free text, null until set; nothing here derives it from code or success.
         */
        private String msg;
        /**
         * Primitive boolean, so an envelope that was never given a value reads false through
         * isSuccess rather than null.
         */
        private boolean success;

        public String getCode() {
            return code;
        }

        /**
         * Stores the argument unchanged, null included; no format or range check is made on the
         * text.
         */
        public void setCode(String code) {
            this.code = code;
        }

        /**
         * Returns the stored DataBean itself, not a copy, so setters called on the result change
         * this envelope's payload.
         */
        public DataBean getData() {
            return data;
        }

        /**
         * Keeps the reference it is given; passing null returns the envelope to its unset state.
         */
        public void setData(DataBean data) {
            this.data = data;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        /**
         * Returns false both when the value was set to false and when it was never set; the two
         * cases look the same.
         */
        public boolean isSuccess() {
            return success;
        }

        public void setSuccess(boolean success) {
            this.success = success;
        }

    /**
     * Static nested, so a DataBean can be created without an enclosing envelope. It holds one
     * page's counters and flags plus the entry list, each stored exactly as set.
     */
    public static class DataBean {

        /**
         * last and lastPage are separate fields with separate accessors; setting one never changes
         * the other, so last can read true while lastPage reads false.
         */
        private boolean last;
        /**
         * firstPage and first form a second independent pair, each false until its own setter is
         * called.
         */
        private boolean firstPage;
        /**
         * Plain int counters with no cross-check: totalElements 45 with size 20 is stored as
         * given, and totalPages is not computed from them, so it reads 0 until set.
         */
        private int totalElements;
        private boolean lastPage;
        private int totalPages;
        /**
         * numberOfElements is kept apart from the content list; storing a 3-item list leaves this
         * count at whatever was set before, 0 on a fresh instance.
         */
        private int numberOfElements;
        private boolean first;
        /**
         * Typed Object, so any value or null is kept as-is and is only visible here through its
         * own toString.
         */
        private Object sort;
        private int size;
        /**
         * Defaults to 0, like size; nothing checks it against totalPages, so a number past the
         * last page is accepted.
         */
        private int number;
        /**
         * Null until set, which differs from an empty list: iterating getContent() on a fresh
         * instance throws NullPointerException.
         */
        private List<ContentBean> content;
        /**
         * The field name is all lower-case while its accessors use UserRole, so reading fields by
         * name gives userrole and reading bean properties gives userRole; toString leaves it out.
         */
        private String userrole;

        public boolean isLast() {
            return last;
        }

        /**
         * Only the last field changes; lastPage, first and firstPage keep their values.
         */
        public void setLast(boolean last) {
            this.last = last;
        }

        public boolean isFirstPage() {
            return firstPage;
        }

        public void setFirstPage(boolean firstPage) {
            this.firstPage = firstPage;
        }

        /**
         * Returns 0 both when never set and when set to 0, so a caller cannot tell an empty result
         * from a missing count.
         */
        public int getTotalElements() {
            return totalElements;
        }

        public void setTotalElements(int totalElements) {
            this.totalElements = totalElements;
        }

        public boolean isLastPage() {
            return lastPage;
        }

        public void setLastPage(boolean lastPage) {
            this.lastPage = lastPage;
        }

        public int getTotalPages() {
            return totalPages;
        }

        /**
         * Any int is accepted, negatives included; nothing compares it with number, size or
         * totalElements.
         */
        public void setTotalPages(int totalPages) {
            this.totalPages = totalPages;
        }

        public int getNumberOfElements() {
            return numberOfElements;
        }

        /**
         * Stores the count as given; it is not recomputed when setContent is called later.
         */
        public void setNumberOfElements(int numberOfElements) {
            this.numberOfElements = numberOfElements;
        }

        public boolean isFirst() {
            return first;
        }

        public void setFirst(boolean first) {
            this.first = first;
        }

        /**
         * Returns the exact object that setSort stored, or null; callers must check its runtime
         * type before casting.
         */
        public Object getSort() {
            return sort;
        }

        public void setSort(Object sort) {
            this.sort = sort;
        }

        public int getSize() {
            return size;
        }

        /**
         * No lower bound is enforced, so 0 or a negative size is kept unchanged.
         */
        public void setSize(int size) {
            this.size = size;
        }

        public int getNumber() {
            return number;
        }

        /**
         * Stored as-is; a value of 0 is also the default, so an unset page index reads as 0.
         */
        public void setNumber(int number) {
            this.number = number;
        }

        /**
         * Returns the same list reference that setContent stored, with no copy, so adding or
         * removing through it changes this page's entries.
         */
        public List<ContentBean> getContent() {
            return content;
        }

        /**
         * Keeps the caller's list by reference; later changes to that list show up here, and null
         * clears it back to the unset state.
         */
        public void setContent(List<ContentBean> content) {
            this.content = content;
        }

        /**
         * Reads the userrole field; the bean property name comes from this accessor, giving
         * userRole.
         */
        public String getUserRole() {
            return userrole;
        }

        /**
         * Stores the argument in userrole without any check; ContentBean.getUserRole does not read
         * this value.
         */
        public void setUserRole(String userrole) {
            this.userrole = userrole;
        }

        /**
         * One entry of the page. Most fields are typed Object and accept any value; the String,
         * int and boolean fields fix a type, and the primitives read 0 or false when never set,
         * rather than null.
         */
        public static class ContentBean {

            /**
             * Object-typed fields from here on keep whatever is stored, whether text, number, list
             * or map, and hand it back only as Object, so readers must check the type and cast.
             */
            private Object receiverAniuUidList;
            private Object receiverUidList;
            private Object receiverUid;
            private Object mobile;
            private Object mobileList;
            private Object messageChannelType;
            private Object subChannelType;
            private Object wxMsgType;
            private Object pushWay;
            private Object msgContentType;
            private Object toAll;
            private Object groupId;
            private Object mediaId;
            private Object thumbMediaId;
            private Object cardId;
            private Object title;
            private Object description;
            private Object articles;
            private Object cardExt;
            private Object musicUrl;
            private Object hqmusicUrl;
            private Object picUrl;
            private Object templateId;
            private Object msgUrl;
            private Object channel;
            private Object devId;
            private Object receiverUserId;
            private Object receiverAniuUid;
            private Object userId;
            /**
             * aniuUid and uid are separate String fields, and receiverAniuUid and receiverUid are
             * separate Object fields; setting any one leaves the others unchanged.
             */
            private String aniuUid;
            /**
             * An int, so a value of 0 and a value never set read the same.
             */
            private int innerUser;
            private Object userAuth;
            /**
             * id and parentId are ints with default 0, so an entry whose parentId was never set
             * reads parentId 0.
             */
            private int id;
            private String uid;
            private int utype;
            private String nickname;
            private Object status;
            private Object receiverNickname;
            private Object receiverUserAvatar;
            private Object replyNickname;
            private Object replyUserAvatar;
            private Object uip;
            /**
             * type, msgType, utype, replyUtype and deviceType are independent ints, each 0 until
             * set; no value range is checked.
             */
            private int type;
            private int msgType;
            private Object alertType;
            private Object isTop;
            /**
             * Kept as raw text; this class does no parsing or format check, so any string is
             * accepted.
             */
            private String insertDate;
            private Object insertUser;
            /**
             * The entry's own String body, distinct from DataBean.content, which is the list of
             * entries.
             */
            private String content;
            private Object contentFlag;
            private int parentId;
            private int vipLevel;
            private int deviceType;
            private Object os;
            private Object channelId;
            private Object agent;
            private String replyUid;
            private int replyUtype;
            private Object isPass;
            /**
             * The field is named isReply, so its accessors are isIsReply and setIsReply, and the
             * bean property name is isReply; the Object field reply further down is a separate
             * value.
             */
            private boolean isReply;
            private Object topicId;
            private Object isRead;
            private Object refuseMemo;
            /**
             * updateDate and sendDateTime are typed Object while insertDate and checkTime are
             * Strings, so each date-like field has its own stored type.
             */
            private Object updateDate;
            private String prgId;
            private String userAvatar;
            private String replyAuthTag;
            private Object flagBlack;
            private Object flagVote;
            private Object flagFeedback;
            private Object flagTopic;
            private Object flagResolve;
            /**
             * Separate from nickname; setting one does not fill the other, and toString prints
             * both.
             */
            private String displayNickName;
            private Object feedbackResolve;
            private Object flagType;
            private Object flagComplain;
            private Object complainResolve;
            private Object flagSet;
            private Object flagCyclopedia;
            private Object setResolve;
            /**
             * An int count, 0 until set; no increment logic exists here, only plain get and set.
             */
            private int upcount;
            private Object productId;
            private Object reply;
            private Object keywordInfoList;
            private String addOrBecomeVipTime;
            private Object flagComp;
            private Object compResolve;
            private Object statisticMap;
            private Object isDelete;
            private Object isOntv;
            private Object checkUsertype;
            private Object checkUser;
            private String checkTime;
            private Object platform;
            private String tabName;
            private String tabId;
            private Object allread;
            private Object account;
            private Object closeMsg;
            private Object appType;
            private Object askCount;
            private Object solve;
            private Object solveTime;
            /**
             * Names that start with a lower-case u and then a capital get accessors like
             * getUAskCount; java.beans naming keeps both capitals, giving the property UAskCount,
             * not uAskCount.
             */
            private Object uAskCount;
            private Object uSumAskCount;
            private Object uSolve;
            private Object uSolveCount;
            private Object obj;
            private Object dxId;
            private Object sendDateTime;
            private Object smsAreaFlag;
            private Object yxunread;
            /**
             * The underscore is kept in the accessor names getForward_type and setForward_type.
             */
            private Object forward_type;
            private Object additions;
            private Object historyQuery;
            private Object dateFuzzy;
            private Object action;
            private Object ticker;
            private Object appPushType;
            private Object pushMsgData;
            private Object giftList;
            private Object stype;
            private Object isReward;
            private Object rewardAmount;
            private Object promotionActivities;
            private Object keywordstr;
            /**
             * Primitive boolean, so isCollect returns false until setCollect(true) is called.
             */
            private boolean collect;
            /**
             * Wildcard element type: elements come out as Object, and nothing but null can be
             * added through this reference; null until set.
             */
            private List<?> childs;

            /**
             * Always returns an empty string and has no backing field or setter, so it never
             * reflects DataBean.getUserRole or anything stored on the entry.
             */
            public String getUserRole() {
                return "";
            }

            public Object getReceiverAniuUidList() {
                return receiverAniuUidList;
            }

            public void setReceiverAniuUidList(Object receiverAniuUidList) {
                this.receiverAniuUidList = receiverAniuUidList;
            }

            public Object getReceiverUidList() {
                return receiverUidList;
            }

            public void setReceiverUidList(Object receiverUidList) {
                this.receiverUidList = receiverUidList;
            }

            public Object getReceiverUid() {
                return receiverUid;
            }

            public void setReceiverUid(Object receiverUid) {
                this.receiverUid = receiverUid;
            }

            public Object getMobile() {
                return mobile;
            }

            public void setMobile(Object mobile) {
                this.mobile = mobile;
            }

            public Object getMobileList() {
                return mobileList;
            }

            public void setMobileList(Object mobileList) {
                this.mobileList = mobileList;
            }

            public Object getMessageChannelType() {
                return messageChannelType;
            }

            public void setMessageChannelType(Object messageChannelType) {
                this.messageChannelType = messageChannelType;
            }

            public Object getSubChannelType() {
                return subChannelType;
            }

            public void setSubChannelType(Object subChannelType) {
                this.subChannelType = subChannelType;
            }

            public Object getWxMsgType() {
                return wxMsgType;
            }

            public void setWxMsgType(Object wxMsgType) {
                this.wxMsgType = wxMsgType;
            }

            public Object getPushWay() {
                return pushWay;
            }

            public void setPushWay(Object pushWay) {
                this.pushWay = pushWay;
            }

            public Object getMsgContentType() {
                return msgContentType;
            }

            public void setMsgContentType(Object msgContentType) {
                this.msgContentType = msgContentType;
            }

            public Object getToAll() {
                return toAll;
            }

            public void setToAll(Object toAll) {
                this.toAll = toAll;
            }

            public Object getGroupId() {
                return groupId;
            }

            public void setGroupId(Object groupId) {
                this.groupId = groupId;
            }

            public Object getMediaId() {
                return mediaId;
            }

            public void setMediaId(Object mediaId) {
                this.mediaId = mediaId;
            }

            public Object getThumbMediaId() {
                return thumbMediaId;
            }

            public void setThumbMediaId(Object thumbMediaId) {
                this.thumbMediaId = thumbMediaId;
            }

            public Object getCardId() {
                return cardId;
            }

            public void setCardId(Object cardId) {
                this.cardId = cardId;
            }

            public Object getTitle() {
                return title;
            }

            public void setTitle(Object title) {
                this.title = title;
            }

            public Object getDescription() {
                return description;
            }

            public void setDescription(Object description) {
                this.description = description;
            }

            public Object getArticles() {
                return articles;
            }

            public void setArticles(Object articles) {
                this.articles = articles;
            }

            public Object getCardExt() {
                return cardExt;
            }

            public void setCardExt(Object cardExt) {
                this.cardExt = cardExt;
            }

            public Object getMusicUrl() {
                return musicUrl;
            }

            public void setMusicUrl(Object musicUrl) {
                this.musicUrl = musicUrl;
            }

            public Object getHqmusicUrl() {
                return hqmusicUrl;
            }

            public void setHqmusicUrl(Object hqmusicUrl) {
                this.hqmusicUrl = hqmusicUrl;
            }

            public Object getPicUrl() {
                return picUrl;
            }

            public void setPicUrl(Object picUrl) {
                this.picUrl = picUrl;
            }

            public Object getTemplateId() {
                return templateId;
            }

            public void setTemplateId(Object templateId) {
                this.templateId = templateId;
            }

            public Object getMsgUrl() {
                return msgUrl;
            }

            public void setMsgUrl(Object msgUrl) {
                this.msgUrl = msgUrl;
            }

            public Object getChannel() {
                return channel;
            }

            public void setChannel(Object channel) {
                this.channel = channel;
            }

            public Object getDevId() {
                return devId;
            }

            public void setDevId(Object devId) {
                this.devId = devId;
            }

            public Object getReceiverUserId() {
                return receiverUserId;
            }

            public void setReceiverUserId(Object receiverUserId) {
                this.receiverUserId = receiverUserId;
            }

            public Object getReceiverAniuUid() {
                return receiverAniuUid;
            }

            public void setReceiverAniuUid(Object receiverAniuUid) {
                this.receiverAniuUid = receiverAniuUid;
            }

            public Object getUserId() {
                return userId;
            }

            public void setUserId(Object userId) {
                this.userId = userId;
            }

            /**
             * Returns the stored String or null; no trimming or normalising is applied.
             */
            public String getAniuUid() {
                return aniuUid;
            }

            public void setAniuUid(String aniuUid) {
                this.aniuUid = aniuUid;
            }

            public int getInnerUser() {
                return innerUser;
            }

            public void setInnerUser(int innerUser) {
                this.innerUser = innerUser;
            }

            public Object getUserAuth() {
                return userAuth;
            }

            public void setUserAuth(Object userAuth) {
                this.userAuth = userAuth;
            }

            /**
             * Reads 0 for an entry whose id was never set, the same as an entry explicitly given
             * 0.
             */
            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            /**
             * Independent of getAniuUid; the two can hold different text or one can be null.
             */
            public String getUid() {
                return uid;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            public int getUtype() {
                return utype;
            }

            public void setUtype(int utype) {
                this.utype = utype;
            }

            /**
             * Returns nickname only; getDisplayNickName reads a different field.
             */
            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public Object getStatus() {
                return status;
            }

            public void setStatus(Object status) {
                this.status = status;
            }

            public Object getReceiverNickname() {
                return receiverNickname;
            }

            public void setReceiverNickname(Object receiverNickname) {
                this.receiverNickname = receiverNickname;
            }

            public Object getReceiverUserAvatar() {
                return receiverUserAvatar;
            }

            public void setReceiverUserAvatar(Object receiverUserAvatar) {
                this.receiverUserAvatar = receiverUserAvatar;
            }

            public Object getReplyNickname() {
                return replyNickname;
            }

            public void setReplyNickname(Object replyNickname) {
                this.replyNickname = replyNickname;
            }

            public Object getReplyUserAvatar() {
                return replyUserAvatar;
            }

            public void setReplyUserAvatar(Object replyUserAvatar) {
                this.replyUserAvatar = replyUserAvatar;
            }

            public Object getUip() {
                return uip;
            }

            public void setUip(Object uip) {
                this.uip = uip;
            }

            /**
             * Returns type as stored; it is not compared with msgType or utype anywhere in this
             * class.
             */
            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public int getMsgType() {
                return msgType;
            }

            public void setMsgType(int msgType) {
                this.msgType = msgType;
            }

            public Object getAlertType() {
                return alertType;
            }

            public void setAlertType(Object alertType) {
                this.alertType = alertType;
            }

            public Object getIsTop() {
                return isTop;
            }

            public void setIsTop(Object isTop) {
                this.isTop = isTop;
            }

            /**
             * Hands back the raw text given to setInsertDate; any date handling belongs to the
             * caller.
             */
            public String getInsertDate() {
                return insertDate;
            }

            public void setInsertDate(String insertDate) {
                this.insertDate = insertDate;
            }

            public Object getInsertUser() {
                return insertUser;
            }

            public void setInsertUser(Object insertUser) {
                this.insertUser = insertUser;
            }

            /**
             * Returns the entry's text, null until set; not to be confused with
             * DataBean.getContent, which returns a list.
             */
            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public Object getContentFlag() {
                return contentFlag;
            }

            public void setContentFlag(Object contentFlag) {
                this.contentFlag = contentFlag;
            }

            /**
             * Returns 0 when no parent value was set, since the field is a primitive int.
             */
            public int getParentId() {
                return parentId;
            }

            public void setParentId(int parentId) {
                this.parentId = parentId;
            }

            public int getVipLevel() {
                return vipLevel;
            }

            public void setVipLevel(int vipLevel) {
                this.vipLevel = vipLevel;
            }

            public int getDeviceType() {
                return deviceType;
            }

            public void setDeviceType(int deviceType) {
                this.deviceType = deviceType;
            }

            public Object getOs() {
                return os;
            }

            public void setOs(Object os) {
                this.os = os;
            }

            public Object getChannelId() {
                return channelId;
            }

            public void setChannelId(Object channelId) {
                this.channelId = channelId;
            }

            public Object getAgent() {
                return agent;
            }

            public void setAgent(Object agent) {
                this.agent = agent;
            }

            public String getReplyUid() {
                return replyUid;
            }

            public void setReplyUid(String replyUid) {
                this.replyUid = replyUid;
            }

            public int getReplyUtype() {
                return replyUtype;
            }

            public void setReplyUtype(int replyUtype) {
                this.replyUtype = replyUtype;
            }

            public Object getIsPass() {
                return isPass;
            }

            public void setIsPass(Object isPass) {
                this.isPass = isPass;
            }

            /**
             * The doubled Is prefix follows from the field being named isReply; the return value
             * is false until set.
             */
            public boolean isIsReply() {
                return isReply;
            }

            /**
             * Only changes the boolean isReply field; the Object field reply is left as it is.
             */
            public void setIsReply(boolean isReply) {
                this.isReply = isReply;
            }

            public Object getTopicId() {
                return topicId;
            }

            public void setTopicId(Object topicId) {
                this.topicId = topicId;
            }

            public Object getIsRead() {
                return isRead;
            }

            public void setIsRead(Object isRead) {
                this.isRead = isRead;
            }

            public Object getRefuseMemo() {
                return refuseMemo;
            }

            public void setRefuseMemo(Object refuseMemo) {
                this.refuseMemo = refuseMemo;
            }

            public Object getUpdateDate() {
                return updateDate;
            }

            public void setUpdateDate(Object updateDate) {
                this.updateDate = updateDate;
            }

            public String getPrgId() {
                return prgId;
            }

            public void setPrgId(String prgId) {
                this.prgId = prgId;
            }

            public String getUserAvatar() {
                return userAvatar;
            }

            public void setUserAvatar(String userAvatar) {
                this.userAvatar = userAvatar;
            }

            public String getReplyAuthTag() {
                return replyAuthTag;
            }

            public void setReplyAuthTag(String replyAuthTag) {
                this.replyAuthTag = replyAuthTag;
            }

            public Object getFlagBlack() {
                return flagBlack;
            }

            public void setFlagBlack(Object flagBlack) {
                this.flagBlack = flagBlack;
            }

            public Object getFlagVote() {
                return flagVote;
            }

            public void setFlagVote(Object flagVote) {
                this.flagVote = flagVote;
            }

            public Object getFlagFeedback() {
                return flagFeedback;
            }

            public void setFlagFeedback(Object flagFeedback) {
                this.flagFeedback = flagFeedback;
            }

            public Object getFlagTopic() {
                return flagTopic;
            }

            public void setFlagTopic(Object flagTopic) {
                this.flagTopic = flagTopic;
            }

            public Object getFlagResolve() {
                return flagResolve;
            }

            public void setFlagResolve(Object flagResolve) {
                this.flagResolve = flagResolve;
            }

            /**
             * Reads displayNickName only; nothing falls back to nickname when it is null.
             */
            public String getDisplayNickName() {
                return displayNickName;
            }

            public void setDisplayNickName(String displayNickName) {
                this.displayNickName = displayNickName;
            }

            public Object getFeedbackResolve() {
                return feedbackResolve;
            }

            public void setFeedbackResolve(Object feedbackResolve) {
                this.feedbackResolve = feedbackResolve;
            }

            public Object getFlagType() {
                return flagType;
            }

            public void setFlagType(Object flagType) {
                this.flagType = flagType;
            }

            public Object getFlagComplain() {
                return flagComplain;
            }

            public void setFlagComplain(Object flagComplain) {
                this.flagComplain = flagComplain;
            }

            public Object getComplainResolve() {
                return complainResolve;
            }

            public void setComplainResolve(Object complainResolve) {
                this.complainResolve = complainResolve;
            }

            public Object getFlagSet() {
                return flagSet;
            }

            public void setFlagSet(Object flagSet) {
                this.flagSet = flagSet;
            }

            public Object getFlagCyclopedia() {
                return flagCyclopedia;
            }

            public void setFlagCyclopedia(Object flagCyclopedia) {
                this.flagCyclopedia = flagCyclopedia;
            }

            public Object getSetResolve() {
                return setResolve;
            }

            public void setSetResolve(Object setResolve) {
                this.setResolve = setResolve;
            }

            public int getUpcount() {
                return upcount;
            }

            public void setUpcount(int upcount) {
                this.upcount = upcount;
            }

            public Object getProductId() {
                return productId;
            }

            public void setProductId(Object productId) {
                this.productId = productId;
            }

            /**
             * Returns the Object field reply, unrelated to isIsReply; it can be null while
             * isIsReply returns true.
             */
            public Object getReply() {
                return reply;
            }

            public void setReply(Object reply) {
                this.reply = reply;
            }

            public Object getKeywordInfoList() {
                return keywordInfoList;
            }

            public void setKeywordInfoList(Object keywordInfoList) {
                this.keywordInfoList = keywordInfoList;
            }

            public String getAddOrBecomeVipTime() {
                return addOrBecomeVipTime;
            }

            public void setAddOrBecomeVipTime(String addOrBecomeVipTime) {
                this.addOrBecomeVipTime = addOrBecomeVipTime;
            }

            public Object getFlagComp() {
                return flagComp;
            }

            public void setFlagComp(Object flagComp) {
                this.flagComp = flagComp;
            }

            public Object getCompResolve() {
                return compResolve;
            }

            public void setCompResolve(Object compResolve) {
                this.compResolve = compResolve;
            }

            public Object getStatisticMap() {
                return statisticMap;
            }

            public void setStatisticMap(Object statisticMap) {
                this.statisticMap = statisticMap;
            }

            public Object getIsDelete() {
                return isDelete;
            }

            public void setIsDelete(Object isDelete) {
                this.isDelete = isDelete;
            }

            public Object getIsOntv() {
                return isOntv;
            }

            public void setIsOntv(Object isOntv) {
                this.isOntv = isOntv;
            }

            public Object getCheckUsertype() {
                return checkUsertype;
            }

            public void setCheckUsertype(Object checkUsertype) {
                this.checkUsertype = checkUsertype;
            }

            public Object getCheckUser() {
                return checkUser;
            }

            public void setCheckUser(Object checkUser) {
                this.checkUser = checkUser;
            }

            /**
             * Returns the stored String or null; unlike updateDate, this date-like value is always
             * text when set.
             */
            public String getCheckTime() {
                return checkTime;
            }

            public void setCheckTime(String checkTime) {
                this.checkTime = checkTime;
            }

            public Object getPlatform() {
                return platform;
            }

            public void setPlatform(Object platform) {
                this.platform = platform;
            }

            public String getTabName() {
                return tabName;
            }

            public void setTabName(String tabName) {
                this.tabName = tabName;
            }

            public String getTabId() {
                return tabId;
            }

            public void setTabId(String tabId) {
                this.tabId = tabId;
            }

            public Object getAllread() {
                return allread;
            }

            public void setAllread(Object allread) {
                this.allread = allread;
            }

            public Object getAccount() {
                return account;
            }

            public void setAccount(Object account) {
                this.account = account;
            }

            public Object getCloseMsg() {
                return closeMsg;
            }

            public void setCloseMsg(Object closeMsg) {
                this.closeMsg = closeMsg;
            }

            public Object getAppType() {
                return appType;
            }

            public void setAppType(Object appType) {
                this.appType = appType;
            }

            public Object getAskCount() {
                return askCount;
            }

            public void setAskCount(Object askCount) {
                this.askCount = askCount;
            }

            public Object getSolve() {
                return solve;
            }

            public void setSolve(Object solve) {
                this.solve = solve;
            }

            public Object getSolveTime() {
                return solveTime;
            }

            public void setSolveTime(Object solveTime) {
                this.solveTime = solveTime;
            }

            /**
             * Returns uAskCount, kept apart from askCount; neither value is summed into
             * uSumAskCount by this class.
             */
            public Object getUAskCount() {
                return uAskCount;
            }

            /**
             * Stores any object, including null, with no check against askCount or uSumAskCount.
             */
            public void setUAskCount(Object uAskCount) {
                this.uAskCount = uAskCount;
            }

            public Object getUSumAskCount() {
                return uSumAskCount;
            }

            public void setUSumAskCount(Object uSumAskCount) {
                this.uSumAskCount = uSumAskCount;
            }

            public Object getUSolve() {
                return uSolve;
            }

            public void setUSolve(Object uSolve) {
                this.uSolve = uSolve;
            }

            public Object getUSolveCount() {
                return uSolveCount;
            }

            public void setUSolveCount(Object uSolveCount) {
                this.uSolveCount = uSolveCount;
            }

            public Object getObj() {
                return obj;
            }

            public void setObj(Object obj) {
                this.obj = obj;
            }

            public Object getDxId() {
                return dxId;
            }

            public void setDxId(Object dxId) {
                this.dxId = dxId;
            }

            public Object getSendDateTime() {
                return sendDateTime;
            }

            public void setSendDateTime(Object sendDateTime) {
                this.sendDateTime = sendDateTime;
            }

            public Object getSmsAreaFlag() {
                return smsAreaFlag;
            }

            public void setSmsAreaFlag(Object smsAreaFlag) {
                this.smsAreaFlag = smsAreaFlag;
            }

            public Object getYxunread() {
                return yxunread;
            }

            public void setYxunread(Object yxunread) {
                this.yxunread = yxunread;
            }

            /**
             * Returns forward_type as stored; the accessor name keeps the field's underscore.
             */
            public Object getForward_type() {
                return forward_type;
            }

            public void setForward_type(Object forward_type) {
                this.forward_type = forward_type;
            }

            public Object getAdditions() {
                return additions;
            }

            public void setAdditions(Object additions) {
                this.additions = additions;
            }

            public Object getHistoryQuery() {
                return historyQuery;
            }

            public void setHistoryQuery(Object historyQuery) {
                this.historyQuery = historyQuery;
            }

            public Object getDateFuzzy() {
                return dateFuzzy;
            }

            public void setDateFuzzy(Object dateFuzzy) {
                this.dateFuzzy = dateFuzzy;
            }

            public Object getAction() {
                return action;
            }

            public void setAction(Object action) {
                this.action = action;
            }

            public Object getTicker() {
                return ticker;
            }

            public void setTicker(Object ticker) {
                this.ticker = ticker;
            }

            public Object getAppPushType() {
                return appPushType;
            }

            public void setAppPushType(Object appPushType) {
                this.appPushType = appPushType;
            }

            public Object getPushMsgData() {
                return pushMsgData;
            }

            public void setPushMsgData(Object pushMsgData) {
                this.pushMsgData = pushMsgData;
            }

            public Object getGiftList() {
                return giftList;
            }

            public void setGiftList(Object giftList) {
                this.giftList = giftList;
            }

            public Object getStype() {
                return stype;
            }

            public void setStype(Object stype) {
                this.stype = stype;
            }

            public Object getIsReward() {
                return isReward;
            }

            public void setIsReward(Object isReward) {
                this.isReward = isReward;
            }

            public Object getRewardAmount() {
                return rewardAmount;
            }

            public void setRewardAmount(Object rewardAmount) {
                this.rewardAmount = rewardAmount;
            }

            public Object getPromotionActivities() {
                return promotionActivities;
            }

            public void setPromotionActivities(Object promotionActivities) {
                this.promotionActivities = promotionActivities;
            }

            public Object getKeywordstr() {
                return keywordstr;
            }

            public void setKeywordstr(Object keywordstr) {
                this.keywordstr = keywordstr;
            }

            /**
             * False on a fresh entry because the field is a primitive boolean.
             */
            public boolean isCollect() {
                return collect;
            }

            public void setCollect(boolean collect) {
                this.collect = collect;
            }

            /**
             * Returns the stored list reference itself, with no copy, so callers reading it see
             * later changes made through the same reference.
             */
            public List<?> getChilds() {
                return childs;
            }

            /**
             * Accepts a list of any element type or null and keeps the reference without copying
             * it.
             */
            public void setChilds(List<?> childs) {
                this.childs = childs;
            }

            /**
             * Joins all fields in declaration order into one line. String fields are wrapped in
             * single quotes and others print bare, so a null aniuUid renders as aniuUid='null'
             * while a null mobile renders as mobile=null.
             */
            @Override
            public String toString() {
                // Quotes inside values are printed as-is. Object fields print through their own
                // toString, and childs prints through the List's toString. getUserRole has no
                // field, so it does not appear.
                return "ContentBean{" +
                        "receiverAniuUidList=" + receiverAniuUidList +
                        ", receiverUidList=" + receiverUidList +
                        ", receiverUid=" + receiverUid +
                        ", mobile=" + mobile +
                        ", mobileList=" + mobileList +
                        ", messageChannelType=" + messageChannelType +
                        ", subChannelType=" + subChannelType +
                        ", wxMsgType=" + wxMsgType +
                        ", pushWay=" + pushWay +
                        ", msgContentType=" + msgContentType +
                        ", toAll=" + toAll +
                        ", groupId=" + groupId +
                        ", mediaId=" + mediaId +
                        ", thumbMediaId=" + thumbMediaId +
                        ", cardId=" + cardId +
                        ", title=" + title +
                        ", description=" + description +
                        ", articles=" + articles +
                        ", cardExt=" + cardExt +
                        ", musicUrl=" + musicUrl +
                        ", hqmusicUrl=" + hqmusicUrl +
                        ", picUrl=" + picUrl +
                        ", templateId=" + templateId +
                        ", msgUrl=" + msgUrl +
                        ", channel=" + channel +
                        ", devId=" + devId +
                        ", receiverUserId=" + receiverUserId +
                        ", receiverAniuUid=" + receiverAniuUid +
                        ", userId=" + userId +
                        ", aniuUid='" + aniuUid + '\'' +
                        ", innerUser=" + innerUser +
                        ", userAuth=" + userAuth +
                        ", id=" + id +
                        ", uid='" + uid + '\'' +
                        ", utype=" + utype +
                        ", nickname='" + nickname + '\'' +
                        ", status=" + status +
                        ", receiverNickname=" + receiverNickname +
                        ", receiverUserAvatar=" + receiverUserAvatar +
                        ", replyNickname=" + replyNickname +
                        ", replyUserAvatar=" + replyUserAvatar +
                        ", uip=" + uip +
                        ", type=" + type +
                        ", msgType=" + msgType +
                        ", alertType=" + alertType +
                        ", isTop=" + isTop +
                        ", insertDate='" + insertDate + '\'' +
                        ", insertUser=" + insertUser +
                        ", content='" + content + '\'' +
                        ", contentFlag=" + contentFlag +
                        ", parentId=" + parentId +
                        ", vipLevel=" + vipLevel +
                        ", deviceType=" + deviceType +
                        ", os=" + os +
                        ", channelId=" + channelId +
                        ", agent=" + agent +
                        ", replyUid='" + replyUid + '\'' +
                        ", replyUtype=" + replyUtype +
                        ", isPass=" + isPass +
                        ", isReply=" + isReply +
                        ", topicId=" + topicId +
                        ", isRead=" + isRead +
                        ", refuseMemo=" + refuseMemo +
                        ", updateDate=" + updateDate +
                        ", prgId='" + prgId + '\'' +
                        ", userAvatar='" + userAvatar + '\'' +
                        ", replyAuthTag='" + replyAuthTag + '\'' +
                        ", flagBlack=" + flagBlack +
                        ", flagVote=" + flagVote +
                        ", flagFeedback=" + flagFeedback +
                        ", flagTopic=" + flagTopic +
                        ", flagResolve=" + flagResolve +
                        ", displayNickName='" + displayNickName + '\'' +
                        ", feedbackResolve=" + feedbackResolve +
                        ", flagType=" + flagType +
                        ", flagComplain=" + flagComplain +
                        ", complainResolve=" + complainResolve +
                        ", flagSet=" + flagSet +
                        ", flagCyclopedia=" + flagCyclopedia +
                        ", setResolve=" + setResolve +
                        ", upcount=" + upcount +
                        ", productId=" + productId +
                        ", reply=" + reply +
                        ", keywordInfoList=" + keywordInfoList +
                        ", addOrBecomeVipTime='" + addOrBecomeVipTime + '\'' +
                        ", flagComp=" + flagComp +
                        ", compResolve=" + compResolve +
                        ", statisticMap=" + statisticMap +
                        ", isDelete=" + isDelete +
                        ", isOntv=" + isOntv +
                        ", checkUsertype=" + checkUsertype +
                        ", checkUser=" + checkUser +
                        ", checkTime='" + checkTime + '\'' +
                        ", platform=" + platform +
                        ", tabName='" + tabName + '\'' +
                        ", tabId='" + tabId + '\'' +
                        ", allread=" + allread +
                        ", account=" + account +
                        ", closeMsg=" + closeMsg +
                        ", appType=" + appType +
                        ", askCount=" + askCount +
                        ", solve=" + solve +
                        ", solveTime=" + solveTime +
                        ", uAskCount=" + uAskCount +
                        ", uSumAskCount=" + uSumAskCount +
                        ", uSolve=" + uSolve +
                        ", uSolveCount=" + uSolveCount +
                        ", obj=" + obj +
                        ", dxId=" + dxId +
                        ", sendDateTime=" + sendDateTime +
                        ", smsAreaFlag=" + smsAreaFlag +
                        ", yxunread=" + yxunread +
                        ", forward_type=" + forward_type +
                        ", additions=" + additions +
                        ", historyQuery=" + historyQuery +
                        ", dateFuzzy=" + dateFuzzy +
                        ", action=" + action +
                        ", ticker=" + ticker +
                        ", appPushType=" + appPushType +
                        ", pushMsgData=" + pushMsgData +
                        ", giftList=" + giftList +
                        ", stype=" + stype +
                        ", isReward=" + isReward +
                        ", rewardAmount=" + rewardAmount +
                        ", promotionActivities=" + promotionActivities +
                        ", keywordstr=" + keywordstr +
                        ", collect=" + collect +
                        ", childs=" + childs +
                        '}';
            }
        }

        /**
         * Prints the paging fields and content in declaration order but leaves out userrole, so
         * two pages that differ only in userrole print the same text.
         */
        @Override
        public String toString() {
            // content is printed through the List's toString, which calls ContentBean.toString for
            // each entry, so a page of 20 entries embeds 20 full entry renderings; a null list
            // prints as content=null.
            return "DataBean{" +
                    "last=" + last +
                    ", firstPage=" + firstPage +
                    ", totalElements=" + totalElements +
                    ", lastPage=" + lastPage +
                    ", totalPages=" + totalPages +
                    ", numberOfElements=" + numberOfElements +
                    ", first=" + first +
                    ", sort=" + sort +
                    ", size=" + size +
                    ", number=" + number +
                    ", content=" + content +
                    '}';
        }
    }
}
