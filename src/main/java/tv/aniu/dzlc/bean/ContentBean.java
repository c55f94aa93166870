/*
 * Holds one content record as plain public fields with no behavior, plus four static nested
 * classes for its material, course, guest and keyword lists. Nothing validates or converts the
 * values. Many counts, prices and times are String while similar values are int or float, so
 * readers must parse and null-check them. CourseResult types its aniuGuestInfoList and courseList
 * with AniuGuestInfoListBean and CourseListBean, so renaming or retyping a field in those nested
 * classes changes what CourseResult holds as well.
 */
package tv.aniu.dzlc.bean;

import java.util.List;

public class ContentBean {
    /**
     * An int field reads 0 both when it was set to 0 and when it was never set, so 0 cannot stand
     * for "absent" in main_type or in any other int field here.
     */
    public int main_type;
    public String blog_type;
    public String sub_type;
    public String commend;
    public int user_level;
    public String user_auth;
    public String sync_time;
    public String update_time;
    public String aniuGuestIdList;
    /**
     * c_type and main_type are int while blog_type and sub_type are String, so each comparison
     * must use the field's own type.
     */
    public int c_type;
    public int collected;
    /**
     * 浏览的数量
     */
    public String read_count;
    /**
     * Every List field in this class stays null until assigned, so check for null before
     * iterating.
     */
    public List<String> img_urls;
    public String courseIdList;
    public String aniuuid;
    /**
     * content_id is an int, but ty_content_id, sy_content_id and cc_content_id are Strings, so
     * matching one against another needs a conversion.
     */
    public int content_id;
    public String v_module;
    /**
     * 是否购买
     */
    public int has_buy;
    /**
     * 节目id
     */
    public String prg_id;
    /**
     * 认证
     */
    public String qualification;
    public String comment_count;
    public String host_id;
    public String icon;
    public int s_parent_id;
    public String prg_start_time;
    /**
     * price is a String while original_price is a float, so comparing the two needs parsing and a
     * guard for null or non-numeric text.
     */
    public String price;
    public String close_comment;
    public String sub_user_type;
    public String sub_user_thumb;
    public String ty_content_id;
    public String sy_content_id;
    public String sub_user_id;
    public String insert_time;
    /**
     * 主题
     */
    public String subject;
    public String content;
    public String sub_user_nickname;
    public String play_count;
    /**
     * up_count and down_count are int, whereas comment_count, play_count and buy_count are
     * Strings.
     */
    public int up_count;
    public String product_id;
    public String reply_time;
    public int id;
    public String c_tag;
    public int sync_status;
    public String label_id;
    public int c_parent_id;
    public String max_audience;
    public int total;
    public String reply_url;
    public String category;
    /**
     * The element type is Object, so every read needs a type check and cast.
     */
    public List<Object> tsChargeList;
    /**
     * 标题
     */
    public String title;
    /**
     * Each element uses the nested AniuGuestInfoListBean below, the same type CourseResult uses.
     */
    public List<AniuGuestInfoListBean> aniuGuestInfoList;
    public String virtual_number;
    public int down_count;
    public String access;
    public String cc_content_id;
    public int pass;
    public String topts;
    /**
     * As a float, original_price cannot hold most decimal fractions exactly: 0.1 is stored as a
     * nearby binary value, so compare prices with a tolerance or after rounding.
     */
    public float original_price;
    public String show_audience;
    public String praise_rate;
    public String prg_list_id;
    public List<MaterialListBean> materialList;
    public List<CourseListBean> courseList;
    /**
     * labelMap is a plain String here, not a map, so any key lookup needs parsing first.
     */
    public String labelMap;
    public String is_delete;
    public String refuse_memo;
    public String prg_end_time;
    public String stockkeyword;
    public String keywordstr;
    public String buy_count;
    public String guest_ids;
    public String is_blog;
    public String sort;
    public String status;
    public String time_span;
    /**
     * Elements use KeywordInfoListBean, which has only four String fields.
     */
    public List<KeywordInfoListBean> keywordInfoList;
    public int afsum;

    /**
     * Describes one material item with its link, image address, time window, size and ordering
     * values; every field is public and unchecked.
     */
    public static class MaterialListBean {
        public int id;
        public String createUser;
        public String updateUser;
        public int enable;
        public String createTime;
        public String updateTime;
        public String beginTime;
        public String endTime;
        public String url;
        public String imgCacheAddress;
        public String name;
        public String hrefUrl;
        public int hrefUrlType;
        public String tyHrefUrl;
        /**
         * hight and width are plain ints with no unit given, and both read 0 when unset.
         */
        public int hight;
        public int width;
        public int type;
        public int grade;
        public int priority;
        public int adId;
    }

    /**
     * Also used for CourseResult.courseList. Fields with the same names as CourseResult sometimes
     * differ in type: price, showAudience and prgId are int here but String there.
     */
    public static class CourseListBean {

        public int id;
        public String parentId;
        public int showAudience;
        public int singleBuy;
        /**
         * price and originalPrice are int here, while the outer record keeps price as String and
         * original_price as float.
         */
        public int price;
        public int isDelete;
        public String activationStartTime;
        public String activationEndTime;
        public String promotionStartTime;
        public String promotionEndTime;
        public String productId;
        public int originalPrice;
        public int maxAudience;
        public int day;
        public int couponLimit;
        public String classParentId;
        public String icon;
        public String aniuCcRoom;
        public String typid;
        public String tyliveid;
        public String aniuTranscriptKPlist;
        public String aniuTranscriptKPnumber;
        public String aniuClassVideoList;
        public String simpleDescription;
        public String aniuCcLiveList;
        public int hour;
        public int sort;
        public String guestinfo;
        public String guestNames;
        public int property;
        public String detailIcon;
        public int isAudition;
        public String teachers;
        public String priceDesc;
        public String aniuGuestInfoList;
        public int hidden;
        /**
         * hasBuy is a boolean here, while the outer record's has_buy is an int.
         */
        public boolean hasBuy;
        public String ccContentId;
        public String labelMap;
        public String ccNoCodeContentId;
        public String expDate;
        public String promotionCode;
        public String insertUser;
        public String guestIds;
        public String insertTime;
        public String insertDate;
        public String packList;
        public String hostNames;
        public String mainGuestIds;
        public String focus;
        public String hostIds;
        public String updateUser;
        public String updateDate;
        public int prgId;
        public String prgName;
        public String prgNameStr;
        public String prgStartDateTime;
        public String prgEndDateTime;
        public String prgActualStartTime;
        public String prgActualEndTime;
        public String prgSubject;
        public String prgDate;
        public String prgDateStr;
        public String prgStartTime;
        public String prgEndTime;
        public String prgReplyUrl;
        public String prgDescription;
        public int videoPlayFrom;
        public int virtualNumber;
        public boolean currentPrgSchedule;
        /**
         * courseList is a String inside a course, not a nested list.
         */
        public String courseList;
        public String aniuVideoList;
        public int collectCount;
        public int buyCount;
        public String playCount;
        public int upCount;
        public int downCount;
        public String syContentId;
        public int statusIcntv;
        public int isReplay;
        public int commentCount;
        public boolean isClass;
        public String prePlayImage;
        public String postPlayImage;
        public String prePlayImageWap;
        public String postPlayImageWap;
        public String replyUrl;
        /**
         * commend is a boolean here but a String in the outer record and in AniuGuestInfoListBean.
         */
        public boolean commend;
        public int onlyliveprg;
        public String onLive;
        public String timeSpan;
        public String tsId;
        public String nextClass;
    }

    /**
     * One guest profile. Counts are mixed: vodCount, blogCount and attentionCount are int, while
     * upCount, downCount and videoCount are String.
     */
    public static class AniuGuestInfoListBean {
        public int type;
        public int uid;
        public String aniuuid;
        public String aniuId;
        public String name;
        public String title;
        public String userName;
        public String userNickname;
        public String bigFace;
        public String display;
        public String praiseRate;
        /**
         * qualification is int here but String in the outer record.
         */
        public int qualification;
        public String certificateCode;
        public String userCategory;
        public int userLevel;

        public String company;
        public int userAuth;
        /**
         * focus is boolean here but a String in CourseResult.
         */
        public boolean focus;
        public int prgCount;

        public String upCount;
        public String dsCount;
        public String downCount;
        public String plCount;
        public String voteCount;
        public String voteFlag;
        public String guestUp;
        public String expertFlag;

        public String videoCount;
        public int vodCount;

        public String caiCount;
        public int portfolioCount;
        public String digCount;

        public String smallFace;
        public int blogCount;
        public String qq;
        public String guestTitle;
        public String subtitle;
        public int attentionCount;
        public int badreview;

        public String auth;
        public String bigAvatar;
        public String commend;
        public String commendSort;
        public String createTime;
        public String createUser;
        public String details;
        public String email;
        public String enable;
        public String groupTitle;
        public String guestDesc;
        public int highpraise;
        public String isOnline;
        public String job;
        public String labelMap;
        public String mobile;
        public String note;
        public String orgCode;
        public String prgId;
        public String productId;
        public String qrCode;
        public String receiveFlag;
        public String sex;
        public String skilledField;
        public String sortNumber;
        public String state;
        public String tagReco;
        public String thumbList;
        public String txWeibo;
        public String updateTime;
        public String updateUser;
        public String videoList;
        public String weibo;
        public String wx;

    }

    /**
     * Holds one keyword entry as four Strings with no further structure.
     */
    public static class KeywordInfoListBean {
        public String keyword;
        public String type;
        public String keycode;
        public String keyvalue;
    }

}
