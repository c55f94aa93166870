/*
 * Holds a page of content records: a total count and a list of Content items. Each Content carries
 * String fields, a few counters and flags, a list of Voice entries and a list of
 * KeywordInfoListBean entries. Content, Voice and KeywordInfoListBean are inner classes, not
 * static ones. A Content can therefore only be created through an enclosing WgInfoBean instance,
 * and a Voice or KeywordInfoListBean only through an enclosing Content. Most values are Strings,
 * counts and prices included, so numeric use needs parsing by the caller, and setters store what
 * they are given without deriving one field from another.
 */
package tv.aniu.dzlc.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Unlike the other list beans, this one has no code, message or success envelope; it holds only
 * the count and the list.
 */
public class WgInfoBean {

    /**
     * totalElements is not tied to content.size(): a list of 10 items can sit beside totalElements
     * 57, and an unset value reads as 0.
     */
    private int totalElements;
    private List<Content> content;

    public List<Content> getContent() {
        return content;
    }

    public int getTotalElements() {
        return totalElements;
    }

    public void setContent(List<Content> content) {
        this.content = content;
    }

    public void setTotalElements(int totalElements) {
        this.totalElements = totalElements;
    }

    /**
     * Inner class: each instance keeps an implicit reference to the WgInfoBean that created it, so
     * construction takes the form outer.new Content().
     */
    public class Content implements Serializable {

        private String id;
        private String size;
        private String longness;
        private String path;
        private String userAvatar;
        private String userAniuUid;
        /**
         * listenCount, listenPrice and userProfit are Strings, so comparing or adding them needs
         * parsing first, and parsing throws on null or non-numeric text.
         */
        private String listenCount;
        private String userNickname;
        private String platform;
        private String guestTitle;
        private String guestAniuUid;
        /**
         * guestUserId is public and has no getter or setter, so it is read and written directly as
         * a field, unlike the private fields around it.
         */
        public String guestUserId;
        private String guestNickname;
        private String guestAvatar;
        private String time;
        private String status;
        private String listenPrice;
        private String userProfit;
        /**
         * voicesSize is an Integer, so it can be null. It is stored apart from voices and is not
         * updated when setVoices runs.
         */
        private Integer voicesSize;
        private String content;
        /**
         * attentionCount and chargeListenCount are Integer and may be null, while freeListenCount
         * is an int defaulting to 0; unboxing a null Integer into an int throws
         * NullPointerException.
         */
        private Integer attentionCount;
        private Integer chargeListenCount;
        private int freeListenCount;
        /**
         * listened defaults to false when never set.
         */
        private boolean listened;
        private List<Voice> voices;
        private List<KeywordInfoListBean> keywordInfoList;
        /**
         * userType is a plain int with no accepted values enforced here.
         */
        private int userType;

        public Integer getAttentionCount() {
            return attentionCount;
        }

        public Integer getChargeListenCount() {
            return chargeListenCount;
        }

        public String getContent() {
            return content;
        }

        public int getFreeListenCount() {
            return freeListenCount;
        }

        /**
         * java.lang.String here is the same type as String elsewhere in the class; the qualified
         * form changes nothing.
         */
        public java.lang.String getGuestAniuUid() {
            return guestAniuUid;
        }

        public String getGuestAvatar() {
            return guestAvatar;
        }

        public String getGuestNickname() {
            return guestNickname;
        }

        public java.lang.String getGuestTitle() {
            return guestTitle;
        }

        public String getId() {
            return id;
        }

        public List<KeywordInfoListBean> getKeywordInfoList() {
            return keywordInfoList;
        }

        public String getListenCount() {
            return listenCount;
        }

        public java.lang.String getListenPrice() {
            return listenPrice;
        }

        public String getLongness() {
            return longness;
        }

        public String getPath() {
            return path;
        }

        public java.lang.String getPlatform() {
            return platform;
        }

        public String getSize() {
            return size;
        }

        public String getStatus() {
            return status;
        }

        public String getTime() {
            return time;
        }

        public String getUserAniuUid() {
            return userAniuUid;
        }

        public String getUserAvatar() {
            return userAvatar;
        }

        public String getUserNickname() {
            return userNickname;
        }

        public java.lang.String getUserProfit() {
            return userProfit;
        }

        public int getUserType() {
            return userType;
        }

        public List<Voice> getVoices() {
            return voices;
        }

        public Integer getVoicesSize() {
            return voicesSize;
        }

        public boolean isListened() {
            return listened;
        }

        public void setAttentionCount(Integer attentionCount) {
            this.attentionCount = attentionCount;
        }

        public void setChargeListenCount(Integer chargeListenCount) {
            this.chargeListenCount = chargeListenCount;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setFreeListenCount(int freeListenCount) {
            this.freeListenCount = freeListenCount;
        }

        public void setGuestAniuUid(java.lang.String guestAniuUid) {
            this.guestAniuUid = guestAniuUid;
        }

        public void setGuestAvatar(String guestAvatar) {
            this.guestAvatar = guestAvatar;
        }

        public void setGuestNickname(String guestNickname) {
            this.guestNickname = guestNickname;
        }

        public void setGuestTitle(java.lang.String guestTitle) {
            this.guestTitle = guestTitle;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setKeywordInfoList(List<KeywordInfoListBean> keywordInfoList) {
            this.keywordInfoList = keywordInfoList;
        }

        public void setListenCount(String listenCount) {
            this.listenCount = listenCount;
        }

        public void setListenPrice(java.lang.String listenPrice) {
            this.listenPrice = listenPrice;
        }

        public void setListened(boolean listened) {
            this.listened = listened;
        }

        public void setLongness(String longness) {
            this.longness = longness;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public void setPlatform(java.lang.String platform) {
            this.platform = platform;
        }

        public void setSize(String size) {
            this.size = size;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setUserAniuUid(String userAniuUid) {
            this.userAniuUid = userAniuUid;
        }

        public void setUserAvatar(String userAvatar) {
            this.userAvatar = userAvatar;
        }

        public void setUserNickname(String userNickname) {
            this.userNickname = userNickname;
        }

        public void setUserProfit(java.lang.String userProfit) {
            this.userProfit = userProfit;
        }

        public void setUserType(int userType) {
            this.userType = userType;
        }

        /**
         * Stores the list reference, and getVoices returns that same list; voicesSize is left as
         * it was.
         */
        public void setVoices(List<Voice> voices) {
            this.voices = voices;
        }

        public void setVoicesSize(Integer voicesSize) {
            this.voicesSize = voicesSize;
        }

        /**
         * Inner class of Content, so a Voice holds a reference to its Content and is created via
         * content.new Voice(). size, longness and path are all Strings, stored without parsing.
         */
        public class Voice implements Serializable {

            private String size;
            private String longness;
            private String path;

            public String getLongness() {
                return longness;
            }

            public String getPath() {
                return path;
            }

            public String getSize() {
                return size;
            }

            public void setLongness(String longness) {
                this.longness = longness;
            }

            public void setPath(String path) {
                this.path = path;
            }

            public void setSize(String size) {
                this.size = size;
            }
        }

        /**
         * Also inner to Content. keywhere is an Object and can hold any value, while the other
         * four fields are Strings.
         */
        public class KeywordInfoListBean implements Serializable {

            private String keyvalue;
            private String keycode;
            private String type;
            private Object keywhere;
            private String keyword;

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

            /**
             * Stored as given; no check ties type to keycode or keyword.
             */
            public void setType(String type) {
                this.type = type;
            }
        }
    }
}
