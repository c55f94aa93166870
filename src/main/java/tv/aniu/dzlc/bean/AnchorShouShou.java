/*
 * Holds one content record with three nested value holders for its author, interaction counts and
 * share statistics, and maps some of its own fields onto the display accessors it overrides from
 * UgcAnchorBean. The fields are plain storage filled through setters or by Gson, which binds each
 * JSON key to the field of the same name, except insertDate, which its annotation binds to
 * "insertdate". The getShow methods read the current field values on every call and cache nothing,
 * so a setter called later changes what they report.
 */
package tv.aniu.dzlc.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import tv.aniu.dzlc.common.util.CollectionUtils;

public class AnchorShouShou extends UgcAnchorBean {

    /**
     * Typed Object, so Gson stores whatever JSON shape arrives: by default a number becomes a
     * Double, an object a map and a string a String, and callers must check the runtime type
     * before casting.
     */
    private Object attachedid;
    private AuthorInfoBean authorInfo;
    private int closeComment;
    private String content;
    private int display;
    /**
     * Read by getShowId as text; being an int, it stays 0 when the JSON has no id key.
     */
    private int id;
    /**
     * Kept apart from imgUrlList: getShowImg never reads it, and nothing in this class splits it
     * into the list.
     */
    private String imgUrls;
    private InteractionInfoBean interactionInfo;
    private int isblog;
    private int marketTrends;
    private int pass;
    private StatisticMapBean statisticMap;
    private int status;
    private int type;

    private String title;
    private int topts;
    private String summary;
    private String subContent;
    private String thumbnail;
    /**
     * The annotation ties this field to the lowercase JSON key, so the Java name can change
     * without breaking parsing; getShowTime hands the stored text out unparsed.
     */
    @SerializedName("insertdate")
    private String insertDate;
    /**
     * Only element 0 of this list is used, by getShowImg.
     */
    private List<String> imgUrlList;

    public Object getAttachedid() {
        return attachedid;
    }

    public AuthorInfoBean getAuthorInfo() {
        return authorInfo;
    }

    public int getCloseComment() {
        return closeComment;
    }

    public String getContent() {
        return content;
    }

    public int getDisplay() {
        return display;
    }

    public int getId() {
        return id;
    }

    public List<String> getImgUrlList() {
        return imgUrlList;
    }

    public String getImgUrls() {
        return imgUrls;
    }

    public String getInsertDate() {
        return insertDate;
    }

    public InteractionInfoBean getInteractionInfo() {
        return interactionInfo;
    }

    public int getIsblog() {
        return isblog;
    }

    public int getMarketTrends() {
        return marketTrends;
    }

    public int getPass() {
        return pass;
    }

    public StatisticMapBean getStatisticMap() {
        return statisticMap;
    }

    public int getStatus() {
        return status;
    }

    public String getSubContent() {
        return subContent;
    }

    public String getSummary() {
        return summary;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getTitle() {
        return title;
    }

    public int getTopts() {
        return topts;
    }

    public int getType() {
        return type;
    }

    public void setAttachedid(Object attachedid) {
        this.attachedid = attachedid;
    }

    public void setAuthorInfo(AuthorInfoBean authorInfo) {
        this.authorInfo = authorInfo;
    }

    public void setCloseComment(int closeComment) {
        this.closeComment = closeComment;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDisplay(int display) {
        this.display = display;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImgUrlList(List<String> imgUrlList) {
        this.imgUrlList = imgUrlList;
    }

    public void setImgUrls(String imgUrls) {
        this.imgUrls = imgUrls;
    }

    public void setInsertDate(String insertDate) {
        this.insertDate = insertDate;
    }

    public void setInteractionInfo(InteractionInfoBean interactionInfo) {
        this.interactionInfo = interactionInfo;
    }

    public void setIsblog(int isblog) {
        this.isblog = isblog;
    }

    public void setMarketTrends(int marketTrends) {
        this.marketTrends = marketTrends;
    }

    public void setPass(int pass) {
        this.pass = pass;
    }

    public void setStatisticMap(StatisticMapBean statisticMap) {
        this.statisticMap = statisticMap;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSubContent(String subContent) {
        this.subContent = subContent;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTopts(int topts) {
        this.topts = topts;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Returns the constant 1 for every instance; it does not read the type field, which is stored
     * and exposed separately.
     */
    @Override
    public int getShowType() {
        return 1;
    }

    /**
     * Returns the first URL when CollectionUtils.isEmpty reports imgUrlList as non-empty,
     * otherwise null, so callers must handle a missing image. Example: a list of "a.jpg" and
     * "b.jpg" yields "a.jpg", and later entries are ignored.
     */
    @Override
    public String getShowImg() {
        if (!CollectionUtils.isEmpty(imgUrlList)) {
            return imgUrlList.get(0);
        }
        return null;
    }

    /**
     * Exposes title directly; summary and subContent are not used as fallbacks, so a null title
     * reaches the caller as null.
     */
    @Override
    public String getShowTitle() {
        return title;
    }

    /**
     * Passes insertDate through as the raw response string, with no parsing or formatting.
     */
    @Override
    public String getShowTime() {
        return insertDate;
    }

    /**
     * Converts the int id with String.valueOf, so id 1024 gives "1024" and an unset id gives "0";
     * the result is never null.
     */
    @Override
    public String getShowId() {
        return String.valueOf(id);
    }

    /**
     * Author details held under the authorInfo key; being a static nested class, Gson can build it
     * without an enclosing AnchorShouShou instance.
     */
    public static class AuthorInfoBean {
        private String authorAniuuid;
        private int authorLevel;
        private String authorNickname;
        private String authorPortrait;
        private int userAuth;

        public String getAuthorAniuuid() {
            return authorAniuuid;
        }

        public int getAuthorLevel() {
            return authorLevel;
        }

        public String getAuthorNickname() {
            return authorNickname;
        }

        public String getAuthorPortrait() {
            return authorPortrait;
        }

        public int getUserAuth() {
            return userAuth;
        }

        public void setAuthorAniuuid(String authorAniuuid) {
            this.authorAniuuid = authorAniuuid;
        }

        public void setAuthorLevel(int authorLevel) {
            this.authorLevel = authorLevel;
        }

        public void setAuthorNickname(String authorNickname) {
            this.authorNickname = authorNickname;
        }

        public void setAuthorPortrait(String authorPortrait) {
            this.authorPortrait = authorPortrait;
        }

        public void setUserAuth(int userAuth) {
            this.userAuth = userAuth;
        }
    }

    /**
     * Counters held under interactionInfo. The types differ on purpose: ticketSum is a double that
     * can hold fractions, praiseRate is kept as text, and afSum, downCount and voteCount are
     * Object, so their runtime type depends on the JSON received.
     */
    public static class InteractionInfoBean {
        private Object afSum;
        private int collectCount;
        private int commentCount;
        private Object downCount;
        private String praiseRate;
        private int readCount;
        private double ticketSum;
        private int upCount;
        private Object voteCount;

        public Object getAfSum() {
            return afSum;
        }

        public int getCollectCount() {
            return collectCount;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public Object getDownCount() {
            return downCount;
        }

        public String getPraiseRate() {
            return praiseRate;
        }

        public int getReadCount() {
            return readCount;
        }

        public double getTicketSum() {
            return ticketSum;
        }

        public int getUpCount() {
            return upCount;
        }

        public Object getVoteCount() {
            return voteCount;
        }

        public void setAfSum(Object afSum) {
            this.afSum = afSum;
        }

        public void setCollectCount(int collectCount) {
            this.collectCount = collectCount;
        }

        public void setCommentCount(int commentCount) {
            this.commentCount = commentCount;
        }

        public void setDownCount(Object downCount) {
            this.downCount = downCount;
        }

        public void setPraiseRate(String praiseRate) {
            this.praiseRate = praiseRate;
        }

        public void setReadCount(int readCount) {
            this.readCount = readCount;
        }

        public void setTicketSum(double ticketSum) {
            this.ticketSum = ticketSum;
        }

        public void setUpCount(int upCount) {
            this.upCount = upCount;
        }

        public void setVoteCount(Object voteCount) {
            this.voteCount = voteCount;
        }
    }

    /**
     * Holds only share; Gson drops any other keys in the statisticMap object because no field
     * receives them.
     */
    public static class StatisticMapBean {
        private int share;

        public int getShare() {
            return share;
        }

        public void setShare(int share) {
            this.share = share;
        }
    }
}
