/*
 * Holds a response made of a string code, a string msg and a list of DataBean item records. Each
 * record carries an article id and title, content, tags, a picture count, a pictures list and a
 * list of second-level tag records. Many item fields are typed Object, so their runtime type
 * depends on whatever filled the instance, and callers must check it before casting. Every
 * accessor is a plain getter or setter with no copying or validation, so lists are shared by
 * reference and nulls pass through.
 */
package tv.aniu.dzlc.common.bean;

import java.util.List;

public class SchoolItemBean {

    private String code;
    /**
     * A String here, unlike FeedbackBean where msg is an Object, so the two responses cannot share
     * message-handling code without conversion.
     */
    private String msg;
    /**
     * Null until setData is called; loops over getData must guard against null.
     */
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One item record. Only idOfArticle and pictureNembers are primitives, so they read 0 when
     * never set, while every other field reads null.
     */
    public static class DataBean {

        /**
         * Fields typed Object can hold any reference type or null. No getter converts them, so a
         * caller expecting a number must check for, and parse, a string form itself.
         */
        private Object adURL;
        private Object articleTags;
        private Object buyCount;
        private Object ccContentId;
        private Object ccNoCodeContentId;
        private Object classType;
        /**
         * content and contentType are plain strings; nothing here checks contentType against the
         * content actually stored.
         */
        private String content;
        private String contentType;
        private Object description;
        /**
         * Kept as an untyped Object, while secondLevelArticleTags is a typed list of records, so
         * the two tag levels must be read in different ways.
         */
        private Object firstLevelArticleTags;
        private String icon;
        private Object idOfAD;
        /**
         * An int, so a record whose id was never set cannot be told apart from one whose article
         * id is 0.
         */
        private int idOfArticle;
        private Object idOfVideo;
        /**
         * insertDate is a String and insertTime an Object; the class neither relates them nor
         * checks that they agree.
         */
        private String insertDate;
        private String insertDescription;
        private Object insertTime;
        private String investcollegetags;
        private Object isMain;
        private Object labelId;
        private String mainTag;
        private String mainTagName;
        /**
         * Stored on its own and never compared with pictures.size(). A record can therefore
         * report, for example, pictureNembers 3 with an empty pictures list.
         */
        private int pictureNembers;
        private Object playCount;
        private Object prgId;
        private Object price;
        private Object productId;
        private Object readCount;
        private Object replyTime;
        private Object syContentId;
        private Object tagNumbers;
        private Object teacheruid;
        private Object timeSpan;
        /**
         * titleOfArticle is a String and titleOfVideo an Object, so code choosing a title must
         * handle the two differently.
         */
        private String titleOfArticle;
        private Object titleOfVideo;
        private Object videoTeacherAniuUid;
        private Object videoTeacherName;
        private Object virtualNumber;
        /**
         * Wildcard list: elements come back as Object, and setPictures accepts a list of any
         * element type, so callers must check each element's class.
         */
        private List<?> pictures;
        /**
         * Typed list of tag records, each with an int tagId, a tagName and an untyped type.
         */
        private List<SecondLevelArticleTagsBean> secondLevelArticleTags;

        public Object getAdURL() {
            return adURL;
        }

        public void setAdURL(Object adURL) {
            this.adURL = adURL;
        }

        public Object getArticleTags() {
            return articleTags;
        }

        public void setArticleTags(Object articleTags) {
            this.articleTags = articleTags;
        }

        public Object getBuyCount() {
            return buyCount;
        }

        public void setBuyCount(Object buyCount) {
            this.buyCount = buyCount;
        }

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

        public Object getClassType() {
            return classType;
        }

        public void setClassType(Object classType) {
            this.classType = classType;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getContentType() {
            return contentType;
        }

        public void setContentType(String contentType) {
            this.contentType = contentType;
        }

        public Object getDescription() {
            return description;
        }

        public void setDescription(Object description) {
            this.description = description;
        }

        public Object getFirstLevelArticleTags() {
            return firstLevelArticleTags;
        }

        public void setFirstLevelArticleTags(Object firstLevelArticleTags) {
            this.firstLevelArticleTags = firstLevelArticleTags;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public Object getIdOfAD() {
            return idOfAD;
        }

        public void setIdOfAD(Object idOfAD) {
            this.idOfAD = idOfAD;
        }

        /**
         * Returns 0 when the id was never set, so 0 must not be used as a real article id.
         */
        public int getIdOfArticle() {
            return idOfArticle;
        }

        public void setIdOfArticle(int idOfArticle) {
            this.idOfArticle = idOfArticle;
        }

        public Object getIdOfVideo() {
            return idOfVideo;
        }

        public void setIdOfVideo(Object idOfVideo) {
            this.idOfVideo = idOfVideo;
        }

        public String getInsertDate() {
            return insertDate;
        }

        public void setInsertDate(String insertDate) {
            this.insertDate = insertDate;
        }

        public String getInsertDescription() {
            return insertDescription;
        }

        public void setInsertDescription(String insertDescription) {
            this.insertDescription = insertDescription;
        }

        public Object getInsertTime() {
            return insertTime;
        }

        public void setInsertTime(Object insertTime) {
            this.insertTime = insertTime;
        }

        public String getInvestcollegetags() {
            return investcollegetags;
        }

        public void setInvestcollegetags(String investcollegetags) {
            this.investcollegetags = investcollegetags;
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

        public String getMainTag() {
            return mainTag;
        }

        public void setMainTag(String mainTag) {
            this.mainTag = mainTag;
        }

        public String getMainTagName() {
            return mainTagName;
        }

        public void setMainTagName(String mainTagName) {
            this.mainTagName = mainTagName;
        }

        /**
         * Reads the stored count as set, independent of the pictures list.
         */
        public int getPictureNembers() {
            return pictureNembers;
        }

        public void setPictureNembers(int pictureNembers) {
            this.pictureNembers = pictureNembers;
        }

        public Object getPlayCount() {
            return playCount;
        }

        public void setPlayCount(Object playCount) {
            this.playCount = playCount;
        }

        public Object getPrgId() {
            return prgId;
        }

        public void setPrgId(Object prgId) {
            this.prgId = prgId;
        }

        public Object getPrice() {
            return price;
        }

        public void setPrice(Object price) {
            this.price = price;
        }

        public Object getProductId() {
            return productId;
        }

        public void setProductId(Object productId) {
            this.productId = productId;
        }

        public Object getReadCount() {
            return readCount;
        }

        public void setReadCount(Object readCount) {
            this.readCount = readCount;
        }

        public Object getReplyTime() {
            return replyTime;
        }

        public void setReplyTime(Object replyTime) {
            this.replyTime = replyTime;
        }

        public Object getSyContentId() {
            return syContentId;
        }

        public void setSyContentId(Object syContentId) {
            this.syContentId = syContentId;
        }

        public Object getTagNumbers() {
            return tagNumbers;
        }

        public void setTagNumbers(Object tagNumbers) {
            this.tagNumbers = tagNumbers;
        }

        public Object getTeacheruid() {
            return teacheruid;
        }

        public void setTeacheruid(Object teacheruid) {
            this.teacheruid = teacheruid;
        }

        public Object getTimeSpan() {
            return timeSpan;
        }

        public void setTimeSpan(Object timeSpan) {
            this.timeSpan = timeSpan;
        }

        public String getTitleOfArticle() {
            return titleOfArticle;
        }

        public void setTitleOfArticle(String titleOfArticle) {
            this.titleOfArticle = titleOfArticle;
        }

        public Object getTitleOfVideo() {
            return titleOfVideo;
        }

        public void setTitleOfVideo(Object titleOfVideo) {
            this.titleOfVideo = titleOfVideo;
        }

        public Object getVideoTeacherAniuUid() {
            return videoTeacherAniuUid;
        }

        public void setVideoTeacherAniuUid(Object videoTeacherAniuUid) {
            this.videoTeacherAniuUid = videoTeacherAniuUid;
        }

        public Object getVideoTeacherName() {
            return videoTeacherName;
        }

        public void setVideoTeacherName(Object videoTeacherName) {
            this.videoTeacherName = videoTeacherName;
        }

        public Object getVirtualNumber() {
            return virtualNumber;
        }

        public void setVirtualNumber(Object virtualNumber) {
            this.virtualNumber = virtualNumber;
        }

        /**
         * Returns the stored list itself, so changes made through the returned list alter this
         * record.
         */
        public List<?> getPictures() {
            return pictures;
        }

        /**
         * Stores the caller's list without copying, so later changes by the caller also appear
         * here.
         */
        public void setPictures(List<?> pictures) {
            this.pictures = pictures;
        }

        /**
         * Returns null when no tags were set; callers must check before iterating.
         */
        public List<SecondLevelArticleTagsBean> getSecondLevelArticleTags() {
            return secondLevelArticleTags;
        }

        /**
         * Passing null clears the tags, and getSecondLevelArticleTags then returns null.
         */
        public void setSecondLevelArticleTags(List<SecondLevelArticleTagsBean> secondLevelArticleTags) {
            this.secondLevelArticleTags = secondLevelArticleTags;
        }

        /**
         * One second-level tag: an int tagId that reads 0 when unset, a tagName string and a type
         * held as an Object.
         */
        public static class SecondLevelArticleTagsBean {

            private int tagId;
            private String tagName;
            /**
             * Held as an Object, so equality checks against it must not assume a particular class,
             * such as String or Integer.
             */
            private Object type;

            public int getTagId() {
                return tagId;
            }

            public void setTagId(int tagId) {
                this.tagId = tagId;
            }

            public String getTagName() {
                return tagName;
            }

            public void setTagName(String tagName) {
                this.tagName = tagName;
            }

            /**
             * Returns the raw value as stored, with no conversion.
             */
            public Object getType() {
                return type;
            }

            public void setType(Object type) {
                this.type = type;
            }
        }
    }
}
