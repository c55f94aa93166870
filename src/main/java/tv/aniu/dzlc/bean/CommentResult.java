/*
 * Models a response envelope of success, code and msg, plus a list of DataBean comments; each
 * DataBean can hold nested replies of the same type. All fields are public and there are no
 * accessors, so callers read and write values directly.
 */
package tv.aniu.dzlc.bean;

import java.util.List;

public class CommentResult {
    public boolean success;
    public String code;
    public String msg;
    /**
     * Null until assigned, so callers must check it before iterating.
     */
    public List<DataBean> data;

    /**
     * Static nested, so it can be created without a CommentResult instance.
     */
    public static class DataBean {
        public int id;
        public String tabId;
        public String tabName;
        public int replyId;
        public String content;
        public String insertDate;
        public int upCount;
        public int downCount;
        public int count;
        public int parentId;
        public String nickname;
        public String ip;
        public String face;
        public String uid;
        public String aniuuid;
        public String platform;
        public boolean enable;
        public String para1;
        public String para2;
        public String para3;
        public String updateTime;
        public String updateUser;
        public String keywordstr;
        public String rewardAmount;
        public int utype;
        public int vip;
        public String refuseMemo;
        public boolean hasBuy;
        /**
         * Holds DataBean entries of this same type, so replies can nest to any depth. Code that
         * walks the tree must stop at null or empty lists.
         */
        public List<DataBean> commentList;
        public List<KeywordInfoListBean> keywordInfoList;

        public static class KeywordInfoListBean {
            public String keycode;
            public String keyvalue;
            public String keyword;
            public String type;
        }
    }
}
