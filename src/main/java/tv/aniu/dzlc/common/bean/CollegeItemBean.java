/*
 * Response model: a code and msg wrap a list of DataBean entries. DataBean implements
 * MultiItemEntity from BaseRecyclerViewAdapterHelper, so a multi-type adapter asks getItemType for
 * each entry and picks a layout from IMG0 to IMG3 or VIDEO. The type comes only from
 * pictureNembers and idOfVideo, not from the pictures list, so whoever fills an entry must keep
 * the count and the list in step. Nested tag beans carry an id, a name and a type, and two of them
 * add a check flag.
 */
package tv.aniu.dzlc.common.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * Fields stay null or zero until set; there is no constructor beyond the default and no
 * validation.
 */
public class CollegeItemBean {

    /**
     * code is a String, not a number, so compare it with equals.
     */
    private String code;
    private String msg;
    /**
     * Null until set; no empty list is created by default.
     */
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * One list entry; the constants below are the item types returned to the adapter.
     */
    public static class DataBean implements MultiItemEntity {

        /**
         * IMG0 to IMG3 equal the picture count they stand for, which lets getItemType return a
         * clamped count directly.
         */
        public static final int IMG0 = 0;
        public static final int IMG1 = 1;
        public static final int IMG2 = 2;
        public static final int IMG3 = 3;
        /**
         * VIDEO sits just after IMG3, outside the 0 to 3 picture range, so it cannot collide with
         * a picture count.
         */
        public static final int VIDEO = 4;
        /**
         * Kept separate from insertDate and insertTime; this class does not link the three.
         */
        private String insertDescription;

        private String idOfArticle;
        private String content;
        /**
         * Picture entries as supplied; their number is never checked against pictureNembers.
         */
        private List<String> pictures;
        private String titleOfArticle;
        private String titleOfVideo;
        private String contentType;
        private String teacheruid;
        private String videoTeacherName;
        /**
         * insertDate is a String and insertTime an Object; neither is parsed here.
         */
        private String insertDate;
        private String icon;
        private String mainTag;
        private String mainTagName;
        /**
         * Picture count that drives getItemType. It defaults to 0 when never set, and 0 together
         * with a non-null idOfVideo gives VIDEO.
         */
        private int pictureNembers;
        private int readCount;
        /**
         * The Object-typed fields from here on keep any assigned value without conversion, so
         * callers must check the runtime type before casting.
         */
        private Object adURL;
        private Object buyCount;
        private Object classType;
        private Object description;
        private Object idOfAD;
        /**
         * Only whether this is null matters to getItemType.
         */
        private String idOfVideo;
        private Object insertTime;
        private Object isMain;
        private Object labelId;
        private Object playCount;
        private Object price;
        private Object productId;
        private Object ccContentId;
        private Object prgId;
        private Object replyTime;
        private Object syContentId;
        private Object ccNoCodeContentId;
        private Object timeSpan;
        private Object virtualNumber;
        /**
         * Three tag lists at different levels, all null until set.
         */
        private List<ArticleTagsBean> articleTags;
        private List<FirstLevelArticleTagsBean> firstLevelArticleTags;
        private List<SecondLevelArticleTagsBean> secondLevelArticleTags;
        /**
         * Integers as supplied; nothing here relates them to the tag lists.
         */
        private List<Integer> tagNumbers;

        public Object getAdURL() {
            return adURL;
        }

        /**
         * Returns the stored list itself, so changes made through it show up in this bean.
         */
        public List<ArticleTagsBean> getArticleTags() {
            return articleTags;
        }

        public Object getBuyCount() {
            return buyCount;
        }

        public Object getCcContentId() {
            return ccContentId;
        }

        public Object getCcNoCodeContentId() {
            return ccNoCodeContentId;
        }

        public Object getClassType() {
            return classType;
        }

        public String getContent() {
            return content;
        }

        public String getContentType() {
            return contentType;
        }

        public Object getDescription() {
            // Object-typed, unlike content, so the caller must convert it to text.
            return description;
        }

        public List<FirstLevelArticleTagsBean> getFirstLevelArticleTags() {
            return firstLevelArticleTags;
        }

        public String getIcon() {
            return icon;
        }

        public Object getIdOfAD() {
            return idOfAD;
        }

        public String getIdOfArticle() {
            return idOfArticle;
        }

        public String getIdOfVideo() {
            return idOfVideo;
        }

        public String getInsertDate() {
            return insertDate;
        }

        public String getInsertDescription() {
            return insertDescription;
        }

        public Object getInsertTime() {
            return insertTime;
        }

        public Object getIsMain() {
            return isMain;
        }

        // 无图片且有视频时为视频类型，图片数超过3张按3张处理
        @Override
        public int getItemType() {
            // Traces: a count of 0 with idOfVideo set gives VIDEO (4); 0 with a null id gives
            // IMG0; 2 gives IMG2; 5 is clamped to IMG3 (3); a negative count passes through
            // unchanged.
            if (pictureNembers == 0 && idOfVideo != null) {
                return VIDEO;
            }
            return pictureNembers > 3 ? IMG3 : pictureNembers;
        }

        public Object getLabelId() {
            return labelId;
        }

        public String getMainTag() {
            return mainTag;
        }

        public String getMainTagName() {
            return mainTagName;
        }

        /**
         * getItemType reads the field directly, not through this getter.
         */
        public int getPictureNembers() {
            return pictureNembers;
        }

        /**
         * May hold more entries than getItemType allows for; with more than three pictures the
         * type is still IMG3.
         */
        public List<String> getPictures() {
            return pictures;
        }

        public Object getPlayCount() {
            return playCount;
        }

        public Object getPrgId() {
            return prgId;
        }

        public Object getPrice() {
            return price;
        }

        public Object getProductId() {
            return productId;
        }

        /**
         * An int, so a read count that was never set reads as 0.
         */
        public int getReadCount() {
            return readCount;
        }

        public Object getReplyTime() {
            return replyTime;
        }

        public List<SecondLevelArticleTagsBean> getSecondLevelArticleTags() {
            return secondLevelArticleTags;
        }

        public Object getSyContentId() {
            return syContentId;
        }

        public List<Integer> getTagNumbers() {
            // Returns the stored list reference, or null if none was set.
            return tagNumbers;
        }

        public Object getTimeSpan() {
            return timeSpan;
        }

        public String getTitleOfArticle() {
            return titleOfArticle;
        }

        public String getTitleOfVideo() {
            return titleOfVideo;
        }

        /**
         * Backed by the teacheruid field; the getter and setter names differ from the field name.
         */
        public String getVideoTeacherAniuUid() {
            return teacheruid;
        }

        public String getVideoTeacherName() {
            return videoTeacherName;
        }

        public Object getVirtualNumber() {
            return virtualNumber;
        }

        public void setAdURL(Object adURL) {
            this.adURL = adURL;
        }

        public void setArticleTags(List<ArticleTagsBean> articleTags) {
            this.articleTags = articleTags;
        }

        public void setBuyCount(Object buyCount) {
            this.buyCount = buyCount;
        }

        public void setCcContentId(Object ccContentId) {
            this.ccContentId = ccContentId;
        }

        public void setCcNoCodeContentId(Object ccNoCodeContentId) {
            this.ccNoCodeContentId = ccNoCodeContentId;
        }

        public void setClassType(Object classType) {
            this.classType = classType;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setContentType(String contentType) {
            this.contentType = contentType;
        }

        public void setDescription(Object description) {
            this.description = description;
        }

        public void setFirstLevelArticleTags(List<FirstLevelArticleTagsBean> firstLevelArticleTags) {
            this.firstLevelArticleTags = firstLevelArticleTags;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setIdOfAD(Object idOfAD) {
            this.idOfAD = idOfAD;
        }

        public void setIdOfArticle(String idOfArticle) {
            this.idOfArticle = idOfArticle;
        }

        /**
         * Setting a non-null id turns an entry with zero pictures into VIDEO.
         */
        public void setIdOfVideo(String idOfVideo) {
            this.idOfVideo = idOfVideo;
        }

        public void setInsertDate(String insertDate) {
            this.insertDate = insertDate;
        }

        public void setInsertDescription(String insertDescription) {
            this.insertDescription = insertDescription;
        }

        public void setInsertTime(Object insertTime) {
            this.insertTime = insertTime;
        }

        public void setIsMain(Object isMain) {
            this.isMain = isMain;
        }

        public void setLabelId(Object labelId) {
            this.labelId = labelId;
        }

        public void setMainTag(String mainTag) {
            this.mainTag = mainTag;
        }

        public void setMainTagName(String mainTagName) {
            this.mainTagName = mainTagName;
        }

        /**
         * Changes what getItemType returns, and with it the layout the adapter picks for this
         * entry.
         */
        public void setPictureNembers(int pictureNembers) {
            this.pictureNembers = pictureNembers;
        }

        public void setPictures(List<String> pictures) {
            this.pictures = pictures;
        }

        public void setPlayCount(Object playCount) {
            this.playCount = playCount;
        }

        public void setPrgId(Object prgId) {
            this.prgId = prgId;
        }

        public void setPrice(Object price) {
            this.price = price;
        }

        public void setProductId(Object productId) {
            this.productId = productId;
        }

        public void setReadCount(int readCount) {
            this.readCount = readCount;
        }

        public void setReplyTime(Object replyTime) {
            this.replyTime = replyTime;
        }

        public void setSecondLevelArticleTags(List<SecondLevelArticleTagsBean> secondLevelArticleTags) {
            this.secondLevelArticleTags = secondLevelArticleTags;
        }

        public void setSyContentId(Object syContentId) {
            this.syContentId = syContentId;
        }

        public void setTagNumbers(List<Integer> tagNumbers) {
            this.tagNumbers = tagNumbers;
        }

        public void setTimeSpan(Object timeSpan) {
            this.timeSpan = timeSpan;
        }

        public void setTitleOfArticle(String titleOfArticle) {
            this.titleOfArticle = titleOfArticle;
        }

        public void setTitleOfVideo(String titleOfVideo) {
            this.titleOfVideo = titleOfVideo;
        }

        /**
         * Writes teacheruid, the same field that getVideoTeacherAniuUid reads.
         */
        public void setVideoTeacherAniuUid(String teacheruid) {
            this.teacheruid = teacheruid;
        }

        public void setVideoTeacherName(String videoTeacherName) {
            this.videoTeacherName = videoTeacherName;
        }

        public void setVirtualNumber(Object virtualNumber) {
            this.virtualNumber = virtualNumber;
        }

        /**
         * Second-level tag. Unlike the first-level tag it carries a check flag, here a public
         * field that can be set directly or through setCheck.
         */
        public static class SecondLevelArticleTagsBean {

            private int tagId;
            private String tagName;
            private int type;
            /**
             * Defaults to false until set.
             */
            public boolean check;

            public boolean isCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }

            /**
             * int tag ids default to 0 when unset, so 0 cannot tell an unset id from a real one.
             */
            public int getTagId() {
                return tagId;
            }

            public String getTagName() {
                return tagName;
            }

            public int getType() {
                return type;
            }

            public void setTagId(int tagId) {
                this.tagId = tagId;
            }

            public void setTagName(String tagName) {
                this.tagName = tagName;
            }

            public void setType(int type) {
                this.type = type;
            }
        }

        /**
         * First-level tag with an id, a name and a type only; it has no check flag.
         */
        public static class FirstLevelArticleTagsBean {

            private int tagId;
            private String tagName;
            private int type;

            public int getTagId() {
                return tagId;
            }

            public String getTagName() {
                return tagName;
            }

            public int getType() {
                return type;
            }

            public void setTagId(int tagId) {
                this.tagId = tagId;
            }

            public void setTagName(String tagName) {
                this.tagName = tagName;
            }

            public void setType(int type) {
                this.type = type;
            }
        }

        /**
         * Tag attached to the entry; its check flag is private and reachable only through isCheck
         * and setCheck.
         */
        public static class ArticleTagsBean {

            private int tagId;
            private String tagName;
            /**
             * type is a plain int, and no constants here give meaning to its values.
             */
            private int type;
            private boolean check;

            public int getTagId() {
                return tagId;
            }

            public String getTagName() {
                return tagName;
            }

            public int getType() {
                return type;
            }

            public boolean isCheck() {
                return check;
            }

            /**
             * Changes only this tag; no other tag in the list is cleared.
             */
            public void setCheck(boolean check) {
                this.check = check;
            }

            public void setTagId(int tagId) {
                this.tagId = tagId;
            }

            public void setTagName(String tagName) {
                this.tagName = tagName;
            }

            public void setType(int type) {
                this.type = type;
            }
        }
    }
}
