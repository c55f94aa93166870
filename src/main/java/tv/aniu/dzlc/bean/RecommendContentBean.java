/*
 * Holds one recommended item as public fields with no accessors, so callers read and write them
 * directly. Most numbers at this top level use the wrapper type Integer, so an absent value stays
 * null rather than 0. PrgInfo, nested inside, mostly uses primitive int and so reports 0 when a
 * number is unset. PrgInfo is a static nested class, but its own nested classes are inner,
 * non-static ones.
 */
package tv.aniu.dzlc.bean;

import java.util.List;

public class RecommendContentBean {

    public String url;
    /**
     * id is a primitive int, unlike the Integer fields around it, so it reads 0 when unset.
     */
    public int id;
    /**
     * Integer fields must be null-checked before unboxing: assigning a null category to an int
     * throws NullPointerException.
     */
    public Integer category;
    public Integer c_type;
    public String title;
    public String pic;
    public String insertDate;
    public String insertUser;
    public String updateDate;
    public String updateUser;
    public Integer status;
    public Integer waptj;
    public String wapUrl;
    public String pcXqyUrl;
    public String wapXqyUrl;
    public Integer xqyDataId;                // 社区对应数据Id
    public Integer xqyVideoType;
    public Integer xqytj;
    public Integer xqyType;          //  社区tab类型
    public String begTime;
    public String endTime;
    public Integer titleColor;
    public Integer prgId;    // 课程id
    public String label;
    /**
     * prg holds a separate PrgInfo object and stays null unless set; nothing here fills it from
     * prgId.
     */
    public PrgInfo prg;
    public String waptitle;
    public String xqytitle;
    public Integer sort;
    public Integer videoType;

    public static class PrgInfo {
        public int access;
        public String afsum;
        public String aniuScript;
        public String aniuuid;
        public String attachedid;
        public String avatar;
        public String begTime;
        public int blogType;
        public int category;
        public String chargeid;
        public int closeComment;
        public String collectCount;
        public String collected;
        public int commentCount;
        public String commentId;
        public String commentList;
        public String content;
        public int display;
        public String downCount;
        public String endTime;
        public String extend;
        public int fee;
        public String focus;
        public int id;
        public String insertDate;
        public String isDot;
        public String isVote;
        public int isblog;
        public String isdelete;
        public String keyword;
        /**
         * keywordInfoList is null until set, so iterate it only after a null check.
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
        public int user_auth;
        public String userid;
        public int utype;
        public String vipRate;
        public String voteCount;
        public String weight;
        public String wgStatus;

        /**
         * Declared as an inner, non-static class, so creating one with new in plain Java needs an
         * enclosing PrgInfo, as in prgInfo.new KeywordInfoListBean().
         */
        public class KeywordInfoListBean {
            public String keycode;
            public String keyvalue;
            public String keyword;
            public String type;
        }

        /**
         * Also inner, so it too needs a PrgInfo instance to be created with new; down and up
         * default to 0.
         */
        public class StatisticMapBean {
            public int down;
            public int up;
        }
    }


}
