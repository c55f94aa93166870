/*
 * Describes one course or program as public fields with no behavior, and embeds guest profiles and
 * sub-courses typed with ContentBean's nested classes. Many names match
 * ContentBean.CourseListBean, but the types often differ: id, price, prgId, showAudience,
 * videoPlayFrom and virtualNumber are String here and int there. Code copying values between the
 * two must convert them and handle null or non-numeric text.
 */
package tv.aniu.dzlc.bean;

import java.util.List;

public class CourseResult {

    public String id;
    public String contentId;
    public String aniuClassVideoList;
    public String aniuCcLiveList;
    public String icon;
    public String price;
    public String productId;
    public int isAudition;
    public int originalPrice;
    public String timeSpan;
    public String maxAudience;
    public String simpleDescription;
    public int day;
    public int hidden;
    /**
     * Both lists reuse ContentBean's nested classes and stay null until assigned.
     */
    public List<ContentBean.AniuGuestInfoListBean> aniuGuestInfoList;
    public List<ContentBean.CourseListBean> courseList;
    public String detailIcon;
    public String insertDate;
    public String insertUser;
    public String updateDate;
    public String updateUser;
    public String focus;
    public String commend;
    public String onLive;
    public String labelMap;
    public String packList;
    public String insertTime;
    public String priceDesc;
    public String playCount;
    public String buyCount;
    public int commentCount;
    public int downCount;
    public int upCount;
    public int hour;
    public int collectCount;
    public String tyliveid;
    public String labelId;
    /**
     * showAudience and maxAudience are Strings here. In CourseListBean both are int.
     */
    public String showAudience;
    public String prgName;
    public String prgDescription;
    public String description;
    public String aniuCcRoom;
    public String prePlayImage;
    public String postPlayImage;
    public String prePlayImageWap;
    public String postPlayImageWap;
    public String parentId;
    public int property;
    public String guestIds;
    public String promotionCode;
    public String promotionStartTime;
    public String promotionEndTime;
    public String activationStartTime;
    public String activationEndTime;
    public String teachers;
    public String prgActualStartTime;
    public String prgActualEndTime;
    public String prgDate;
    public String prgDateStr;
    public String classParentId;
    public String hostNames;
    public String guestNames;
    public String hostIds;
    public String mainGuestIds;
    public boolean currentPrgSchedule;
    public String nextClass;
    public String aniuVideoList;
    public String replayUrl;
    public String classType;
    public String onlyliveprg;
    public String guestinfo;
    /**
     * hasBuy and hasCollection are booleans that read false when never set, so false cannot tell
     * "not bought" from "unknown".
     */
    public boolean hasBuy;
    public boolean isClass;
    public String ccNoCodeContentId;
    public String ccContentId;
    public int singleBuy;
    /**
     * 优惠券可用
     */
    public int couponLimit;
    public String aniuTranscriptKPnumber;
    public String aniuTranscriptKPlist;
    public boolean hasCollection;
    public int sort;
    public String expDate;
    public String tsId;
    public int isDelete;
    public String isMain;
    /**
     * prgId is a String here, while CourseListBean.prgId is an int.
     */
    public String prgId;
    public String prgNameStr;
    public String prgSubject;
    public String prgStartTime;
    public String prgStartDateTime;
    public String prgEndTime;
    public String prgEndDateTime;
    public String prgReplyUrl;
    /**
     * videoPlayFrom and virtualNumber are Strings here but ints in CourseListBean.
     */
    public String videoPlayFrom;
    public String virtualNumber;
    public String title;
    public String time;
    public String syContentId;
    public int statusIcntv;
    public String statCount;
    public String statProject;
    public String statType;
    public int isReplay;
    /**
     * replyUrl, replayUrl and prgReplyUrl are three separate fields, and setting one leaves the
     * others unchanged.
     */
    public String replyUrl;
    public String expTime;
    public String playRealStartTime;
    public String playRealEndTime;
    public String typid;
}
