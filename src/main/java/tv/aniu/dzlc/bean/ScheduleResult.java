/*
 * Holds a parsed schedule response: the top-level success, code and msg fields sit beside data,
 * which carries one page of programme entries plus its paging counters. Each programme is a
 * ContentBean with nested lists of guest records and transcript records, and each of those levels
 * has a toString that prints every field. No method computes or checks anything, so every value is
 * exactly what the parser stored. Keys absent from the input leave object fields null and
 * primitive fields at 0 or false.
 */
package tv.aniu.dzlc.bean;

import java.util.List;

/**
 * A caller can read success, code and msg before touching data, since data stays null when the
 * response has no data key.
 */
public class ScheduleResult {

    public DataBean data;
    public boolean success;
    public String code;
    public String msg;

    /**
     * Paging metadata is stored as received: nothing here derives totalPages from totalElements
     * and size, or ties first to firstPage and last to lastPage, so the paired flags can disagree
     * if the input sends them that way.
     */
    public static class DataBean {

        /**
         * Null when the key is missing and empty when the page has no entries, so a loop over it
         * needs a null check but no size check.
         */
        public List<ContentBean> content;  //节目内容
        public boolean first;
        public boolean firstPage;
        public boolean last;
        public boolean lastPage;
        public int number;
        public int numberOfElements;
        public int size;
        /**
         * Typed Object, so whatever JSON value arrives is kept in the parser's generic form;
         * ContentBean has its own int sort, and the two are unrelated.
         */
        public Object sort;
        public int totalElements;
        public int totalPages;

        /**
         * One schedule entry with only public fields and no validation; the many Object-typed
         * fields take any JSON value, so a reader must check the runtime type before casting.
         */
        public static class ContentBean {

            /**
             * Kept apart from prgId; the two ids are separate fields and neither is filled from
             * the other.
             */
            public int id;   //节目id
            public String productId;
            public int prgId;
            /**
             * Dates and times are plain strings and are never parsed here, so any ordering or
             * comparison must parse them first; prgDateStr, prgStartDateTime and prgEndDateTime
             * further down are separate strings that are not derived from these.
             */
            public String prgDate;  //开播时间
            public String prgStartTime;  //开始时间
            public String prgEndTime;   //结束时间
            /**
             * The actual start and end times are typed Object, unlike the String schedule times
             * above, so they hold the parser's generic form of whatever value arrives.
             */
            public Object prgActualStartTime;
            public Object prgActualEndTime;
            public String prgSubject;  //节目名称
            public Object prgDescription;
            public String prgReplyUrl;
            /**
             * Host and guest ids are single strings, not lists; any splitting into separate ids
             * happens outside this class.
             */
            public String hostIds;  //主持人id
            public Object mainGuestIds;
            public String guestIds;  //嘉宾id
            /**
             * An int flag, whereas isClass and commend are booleans, so callers compare this one
             * to a number rather than testing it directly.
             */
            public int isReplay;   //是否回放
            public boolean isClass;
            public boolean commend;
            public int price;
            public int maxAudience;
            public int showAudience;
            public Object insertDate;
            public Object insertUser;
            public Object promotionCode;
            public Object promotionStartTime;
            public Object promotionEndTime;
            public int onlyliveprg;
            public Object parentId;
            public int statusIcntv;
            public int videoPlayFrom;
            public int playCount;
            /**
             * Typed Object, so a duration may come through as a number, a string or null depending
             * on the input.
             */
            public Object timeSpan;    //时长
            public Object onLive;
            public int hidden;
            public Object tsId;
            public Object prgName;
            public int couponLimit;
            public int singleBuy;
            public Object simpleDescription;
            public Object aniuVideoList;
            public int sort;
            public int isAudition;
            public int day;
            public int hour;
            public Object weight;
            public Object activationStartTime;
            public Object activationEndTime;
            public Object classParentId;
            public Object aniuClassVideoList;
            public Object aniuCcLiveList;
            public Object syContentId;
            public Object ccContentId;
            public Object ccNoCodeContentId;
            public Object courseList;
            public Object packList;
            public Object expDate;
            public Object nextClass;
            public Object updateDate;
            public Object updateUser;
            public int isDelete;
            public int virtualNumber;
            public String icon;  //图标
            public Object detailIcon;
            public Object prePlayImage;
            public Object postPlayImage;
            public Object prePlayImageWap;
            public Object postPlayImageWap;
            public boolean focus;
            public Object typid;
            public Object tyliveid;
            /**
             * The name strings are stored independently of hostIds and guestIds, so their order
             * and count are not checked against the ids.
             */
            public String hostNames;  //主持人名字
            public String guestNames;  // 嘉宾名字
            public Object teachers;
            public Object aniuCcRoom;   //cc 房间
            public Object labelMap;
            public int collectCount;
            public int upCount;
            public int downCount;
            public int buyCount;
            /**
             * Defaults to false when the key is absent, which cannot be told apart from an
             * explicit false.
             */
            public boolean hasBuy;
            public Object replyUrl;
            public int commentCount;
            public Object aniuGuestInfoList;
            public int property;
            public Object prgNameStr;
            public Object priceDesc;
            public boolean vipLook;
            public int originalPrice;
            /**
             * This and the two fields after it are extra formatted strings that sit beside
             * prgDate, prgStartTime and prgEndTime.
             */
            public String prgDateStr;
            public String prgStartDateTime;
            public String prgEndDateTime;
            public boolean currentPrgSchedule;
            public Object aniuTranscriptKPnumber;
            /**
             * Declared with a concrete element type, so entries come out as
             * AniuTranscriptKPlistBean objects, while aniuTranscriptKPnumber just above stays
             * Object.
             */
            public List<AniuTranscriptKPlistBean> aniuTranscriptKPlist;
            /**
             * Each element is a GuestinfoBean; this is separate from the Object-typed
             * aniuGuestInfoList and guestNames, and nothing keeps them in step.
             */
            public List<GuestinfoBean> guestinfo;

            @Override
            public String toString() {
                // String fields are wrapped in single quotes and Object and number fields are not,
                // so a null String prints as 'null' and a null Object as null; guestinfo is
                // printed after prgNameStr rather than in declaration order, and the two lists
                // print through their elements' own toString.
                return "ContentBean{" +
                        "id=" + id +
                        ", productId='" + productId + '\'' +
                        ", prgId=" + prgId +
                        ", prgDate='" + prgDate + '\'' +
                        ", prgStartTime='" + prgStartTime + '\'' +
                        ", prgEndTime='" + prgEndTime + '\'' +
                        ", prgActualStartTime=" + prgActualStartTime +
                        ", prgActualEndTime=" + prgActualEndTime +
                        ", prgSubject='" + prgSubject + '\'' +
                        ", prgDescription=" + prgDescription +
                        ", prgReplyUrl='" + prgReplyUrl + '\'' +
                        ", hostIds='" + hostIds + '\'' +
                        ", mainGuestIds=" + mainGuestIds +
                        ", guestIds='" + guestIds + '\'' +
                        ", isReplay=" + isReplay +
                        ", isClass=" + isClass +
                        ", commend=" + commend +
                        ", price=" + price +
                        ", maxAudience=" + maxAudience +
                        ", showAudience=" + showAudience +
                        ", insertDate=" + insertDate +
                        ", insertUser=" + insertUser +
                        ", promotionCode=" + promotionCode +
                        ", promotionStartTime=" + promotionStartTime +
                        ", promotionEndTime=" + promotionEndTime +
                        ", onlyliveprg=" + onlyliveprg +
                        ", parentId=" + parentId +
                        ", statusIcntv=" + statusIcntv +
                        ", videoPlayFrom=" + videoPlayFrom +
                        ", playCount=" + playCount +
                        ", timeSpan=" + timeSpan +
                        ", onLive=" + onLive +
                        ", hidden=" + hidden +
                        ", tsId=" + tsId +
                        ", prgName=" + prgName +
                        ", couponLimit=" + couponLimit +
                        ", singleBuy=" + singleBuy +
                        ", simpleDescription=" + simpleDescription +
                        ", aniuVideoList=" + aniuVideoList +
                        ", sort=" + sort +
                        ", isAudition=" + isAudition +
                        ", day=" + day +
                        ", hour=" + hour +
                        ", weight=" + weight +
                        ", activationStartTime=" + activationStartTime +
                        ", activationEndTime=" + activationEndTime +
                        ", classParentId=" + classParentId +
                        ", aniuClassVideoList=" + aniuClassVideoList +
                        ", aniuCcLiveList=" + aniuCcLiveList +
                        ", syContentId=" + syContentId +
                        ", ccContentId=" + ccContentId +
                        ", ccNoCodeContentId=" + ccNoCodeContentId +
                        ", courseList=" + courseList +
                        ", packList=" + packList +
                        ", expDate=" + expDate +
                        ", nextClass=" + nextClass +
                        ", updateDate=" + updateDate +
                        ", updateUser=" + updateUser +
                        ", isDelete=" + isDelete +
                        ", virtualNumber=" + virtualNumber +
                        ", icon='" + icon + '\'' +
                        ", detailIcon=" + detailIcon +
                        ", prePlayImage=" + prePlayImage +
                        ", postPlayImage=" + postPlayImage +
                        ", prePlayImageWap=" + prePlayImageWap +
                        ", postPlayImageWap=" + postPlayImageWap +
                        ", focus=" + focus +
                        ", typid=" + typid +
                        ", tyliveid=" + tyliveid +
                        ", hostNames='" + hostNames + '\'' +
                        ", guestNames='" + guestNames + '\'' +
                        ", teachers=" + teachers +
                        ", aniuCcRoom=" + aniuCcRoom +
                        ", labelMap=" + labelMap +
                        ", collectCount=" + collectCount +
                        ", upCount=" + upCount +
                        ", downCount=" + downCount +
                        ", buyCount=" + buyCount +
                        ", hasBuy=" + hasBuy +
                        ", replyUrl=" + replyUrl +
                        ", commentCount=" + commentCount +
                        ", aniuGuestInfoList=" + aniuGuestInfoList +
                        ", property=" + property +
                        ", prgNameStr=" + prgNameStr +
                        ", guestinfo=" + guestinfo +
                        ", priceDesc=" + priceDesc +
                        ", vipLook=" + vipLook +
                        ", originalPrice=" + originalPrice +
                        ", prgDateStr='" + prgDateStr + '\'' +
                        ", prgStartDateTime='" + prgStartDateTime + '\'' +
                        ", prgEndDateTime='" + prgEndDateTime + '\'' +
                        ", currentPrgSchedule=" + currentPrgSchedule +
                        ", aniuTranscriptKPnumber=" + aniuTranscriptKPnumber +
                        ", aniuTranscriptKPlist=" + aniuTranscriptKPlist +
                        '}';
            }

            /**
             * One guest entry inside guestinfo; the field name NAME is upper case, so it matches
             * an upper-case key under name-for-name mapping.
             */
            public static class GuestinfoBean {

                /**
                 * A long here, while the transcript bean's uid is an int.
                 */
                public long uid;
                public String face;
                public String NAME;
                /**
                 * An int marker, not a boolean, so it is compared to a number.
                 */
                public int host;

                @Override
                public String toString() {
                    // For uid 5, face null, NAME "A" and host 1 this yields GuestinfoBean{uid=5,
                    // face='null', NAME='A', host=1}.
                    return "GuestinfoBean{" +
                            "uid=" + uid +
                            ", face='" + face + '\'' +
                            ", NAME='" + NAME + '\'' +
                            ", host=" + host +
                            '}';
                }
            }

            /**
             * One transcript record; its toString comes before the field declarations, which Java
             * allows, and it prints the fields in that same declared order.
             */
            public static class AniuTranscriptKPlistBean {

                @Override
                public String toString() {
                    // Only the String fields are quoted, so a null Object field such as uname
                    // prints as uname=null while a null String such as title prints as
                    // title='null'.
                    return "AniuTranscriptKPlistBean{" +
                            "id='" + id + '\'' +
                            ", content='" + content + '\'' +
                            ", title='" + title + '\'' +
                            ", insertDate='" + insertDate + '\'' +
                            ", summary='" + summary + '\'' +
                            ", blogType=" + blogType +
                            ", commentCount=" + commentCount +
                            ", statisticMap=" + statisticMap +
                            ", utype=" + utype +
                            ", userid=" + userid +
                            ", uid=" + uid +
                            ", aniuuid='" + aniuuid + '\'' +
                            ", uname=" + uname +
                            ", fee=" + fee +
                            ", vipRate=" + vipRate +
                            ", chargeid=" + chargeid +
                            ", tsChargeList=" + tsChargeList +
                            ", total=" + total +
                            ", afsum=" + afsum +
                            ", ticketSum=" + ticketSum +
                            ", userLevel=" + userLevel +
                            ", isblog=" + isblog +
                            ", user_auth=" + user_auth +
                            ", closeComment=" + closeComment +
                            ", status=" + status +
                            ", attachedid=" + attachedid +
                            ", recommended=" + recommended +
                            ", sortNumber=" + sortNumber +
                            ", uface='" + uface + '\'' +
                            ", pass=" + pass +
                            ", thumbnail=" + thumbnail +
                            ", collectCount=" + collectCount +
                            ", collected=" + collected +
                            ", qualification=" + qualification +
                            ", upCount=" + upCount +
                            ", downCount=" + downCount +
                            ", praiseRate=" + praiseRate +
                            ", readCount=" + readCount +
                            ", category=" + category +
                            ", keywordInfoList=" + keywordInfoList +
                            ", paper=" + paper +
                            ", isVote=" + isVote +
                            ", voteCount=" + voteCount +
                            ", extend='" + extend + '\'' +
                            ", keyword='" + keyword + '\'' +
                            ", prgName=" + prgName +
                            ", prgDate=" + prgDate +
                            ", prgStartTime=" + prgStartTime +
                            ", prgEndTime=" + prgEndTime +
                            ", dotTime='" + dotTime + '\'' +
                            ", dotEndTime='" + dotEndTime + '\'' +
                            ", sendMsgUserNames=" + sendMsgUserNames +
                            ", grade=" + grade +
                            ", prgId=" + prgId +
                            ", programId=" + programId +
                            ", weight=" + weight +
                            ", ccContentId='" + ccContentId + '\'' +
                            ", keywordstr=" + keywordstr +
                            ", prgDateStr='" + prgDateStr + '\'' +
                            ", prgStartDateTime=" + prgStartDateTime +
                            ", prgEndDateTime=" + prgEndDateTime +
                            ", dotTimeStr='" + dotTimeStr + '\'' +
                            ", dotEndTimeStr='" + dotEndTimeStr + '\'' +
                            '}';
                }

                public String id;
                public String content;
                public String title;
                public String insertDate;
                public String summary;
                public int blogType;
                public int commentCount;
                public Object statisticMap;
                public Object utype;
                public Object userid;
                /**
                 * An int here, against a long uid in GuestinfoBean, so the same-named value is
                 * held in different widths in the two beans.
                 */
                public int uid;
                public String aniuuid;
                public Object uname;
                public Object fee;
                public Object vipRate;
                public Object chargeid;
                public Object tsChargeList;
                public int total;
                public Object afsum;
                public Object ticketSum;
                public int userLevel;
                public int isblog;
                public Object user_auth;
                public int closeComment;
                public int status;
                public Object attachedid;
                public Object recommended;
                public Object sortNumber;
                public String uface;
                public int pass;
                public Object thumbnail;
                /**
                 * Counts such as collectCount, upCount and downCount are Object here but int in
                 * ContentBean, so code shared between the two needs a type check.
                 */
                public Object collectCount;
                public Object collected;
                public int qualification;
                public Object upCount;
                public Object downCount;
                public Object praiseRate;
                public int readCount;
                public int category;
                public Object keywordInfoList;
                public Object paper;
                public Object isVote;
                public Object voteCount;
                public String extend;
                public String keyword;
                /**
                 * The prg fields are Object in this bean while ContentBean types prgDate,
                 * prgStartTime and prgEndTime as String, so the same key can hold different
                 * runtime types depending on where it sits.
                 */
                public Object prgName;
                public Object prgDate;
                public Object prgStartTime;
                public Object prgEndTime;
                /**
                 * dotTime and dotEndTime are strings kept apart from dotTimeStr and dotEndTimeStr;
                 * none of them is derived from another.
                 */
                public String dotTime;
                public String dotEndTime;
                public Object sendMsgUserNames;
                public Object grade;
                public Object prgId;
                public Object programId;
                public Object weight;
                public String ccContentId;
                public Object keywordstr;
                public String prgDateStr;
                public Object prgStartDateTime;
                public Object prgEndDateTime;
                public String dotTimeStr;
                public String dotEndTimeStr;
            }
        }
    }
}
