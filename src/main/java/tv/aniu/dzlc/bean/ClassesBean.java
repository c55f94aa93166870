/*
 * Plain record of one class listing's values, with getters and setters that store and return them
 * without checks. The one quirk is the type pair: getType and setType go through the private stype
 * field, while the public field named type is separate storage that no method touches.
 */
package tv.aniu.dzlc.bean;

import java.util.Map;

public class ClassesBean {

    private int id;
    private int stype;
    private String title;
    private String cover;
    private String expire;
    /**
     * Prices are plain ints with no unit conversion here. An unset price reads as 0.
     */
    private int price;
    private int originalPrice;
    private int buyCount;
    private int watchCount;
    private int commentCount;
    private String ccContentId;
    private String hostName;
    /**
     * Null until setLabel is called. getLabel returns the same map object that was set, so changes
     * made through it show up in the bean.
     */
    private Map<String, String> label;
    /**
     * Public and separate from stype, so a value assigned directly here is not what getType
     * returns.
     */
    public int type;
    private int isLive;
    private int hasBuy;
    private int imgRes;

    public int getBuyCount() {
        return buyCount;
    }

    public String getCcContentId() {
        return ccContentId;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public String getCover() {
        return cover;
    }

    public String getExpire() {
        return expire;
    }

    public int getHasBuy() {
        return hasBuy;
    }

    public String getHostName() {
        return hostName;
    }

    public int getId() {
        return id;
    }

    public int getImgRes() {
        return imgRes;
    }

    public int getIsLive() {
        return isLive;
    }

    public Map<String, String> getLabel() {
        return label;
    }

    public int getOriginalPrice() {
        return originalPrice;
    }

    public int getPrice() {
        return price;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Returns stype, not the public type field. After setType(3), getType() gives 3, while the
     * field type keeps whatever value it already had.
     */
    public int getType() {
        return stype;
    }

    public int getWatchCount() {
        return watchCount;
    }

    public void setBuyCount(int buyCount) {
        this.buyCount = buyCount;
    }

    public void setCcContentId(String ccContentId) {
        this.ccContentId = ccContentId;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setExpire(String expire) {
        this.expire = expire;
    }

    public void setHasBuy(int hasBuy) {
        this.hasBuy = hasBuy;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImgRes(int imgRes) {
        this.imgRes = imgRes;
    }

    public void setIsLive(int isLive) {
        this.isLive = isLive;
    }

    public void setLabel(Map<String, String> label) {
        this.label = label;
    }

    public void setOriginalPrice(int originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Writes stype only; the public type field is left unchanged.
     */
    public void setType(int type) {
        this.stype = type;
    }

    public void setWatchCount(int watchCount) {
        this.watchCount = watchCount;
    }
}
