/*
 * Models a paged message response as nested types with public fields and no methods, so every
 * value is read and written directly. MsgResult carries code, msg, success and one DataBean.
 * DataBean holds the paging counters and a list of ContentBean items, and each ContentBean
 * describes one entry with its own keyword list and a StatisticMapBean. Nothing links the paging
 * numbers to the size of content, so they can disagree.
 */
package tv.aniu.dzlc.bean;

import java.util.List;

/**
 * Message推送的话题生成的实体类
 *
 */
public class MsgResult {

    public String code;
    public String msg;
    public boolean success;
    /**
     * Null until assigned, so callers must check it before reading any paging field.
     */
    public DataBean data;

    public static class DataBean {

        /**
         * last and first, and lastPage and firstPage, are separate booleans that are all false by
         * default; no code keeps each pair equal.
         */
        public boolean last;
        public int totalElements;
        public int totalPages;
        public String sort;
        public boolean first;
        public int size;
        /**
         * number, size, totalPages and totalElements are plain ints set independently; none of
         * them is computed from content.
         */
        public int number;
        public int numberOfElements;
        public boolean firstPage;
        public boolean lastPage;
        /**
         * Null until assigned; an empty list and a null list are distinct.
         */
        public List<ContentBean> content;

        /**
         * Static nested, so ContentBean, like DataBean and the two types below, can be created
         * without any enclosing instance.
         */
        public static class ContentBean {

            public int access;
            public String afsum;
            public String aniuScript;
            public String aniuuid;
            public String attachedid;
            public String avatar;
            public String begTime;
            public int blogType;
            public String category;
            public String chargeid;
            public int closeComment;
            public int collectCount;
            public String collected;
            public int commentCount;
            public String commentId;
            public String commentList;
            public String content;
            public int display;
            /**
             * downCount and upCount are Strings here, while statisticMap holds down and up as
             * ints; the two pairs are not tied together.
             */
            public String downCount;
            public String endTime;
            public String extend;
            public int fee;
            public boolean focus;
            public String id;
            public String insertDate;
            public String isDot;
            public String isVote;
            public int isblog;
            public String isdelete;
            public String keyword;
            /**
             * Kept separately from the keyword and keywordstr strings, and nothing here keeps them
             * in step.
             */
            public List<KeywordInfoListBean> keywordInfoList;
            public String keywordstr;
            public String nickName;
            public String optionNum;
            public String options;
            public String paper;
            public int pass;
            public String praiseRate;
            public String preCreateTime;
            public String preId;
            public String preNickName;
            public String preTitle;
            public String prgListId;
            public String prgName;
            public String qType;
            public int qualification;
            public int readCount;
            public String recommended;
            public String refuseMemo;
            public String sendMsgUserNames;
            public String sortNumber;
            public StatisticMapBean statisticMap;
            public int status;
            public String suffixCreateTime;
            public String suffixId;
            public String suffixNickName;
            public String suffixTitle;
            public String summary;
            public String summarySub;
            public String tabName;
            public String themeImage;
            public String thumbnail;
            public String thumbsup;
            public String ticketSum;
            public String title;
            public String titleSub;
            public String topic;
            public int topts;
            public int total;
            public String tsChargeList;
            public int type;
            public String uface;
            public int uid;
            public String uname;
            public String upCount;
            public String updateDate;
            public String updateUser;
            public int userLevel;
            /**
             * user_auth keeps its underscore form, unlike the other camel-case fields.
             */
            public int user_auth;
            public String userid;
            public int utype;
            public String vipRate;
            public String voteCount;

            public static class KeywordInfoListBean {
                public String keycode;
                public String keyvalue;
                public String keyword;
                public String type;
            }

            public static class StatisticMapBean {
                public int down;
                public int up;
            }
        }
    }

}
