/*
 * Holds one advisor-style record as plain fields with getter and setter pairs, and it is
 * Serializable along with its nested Questioner type. Most getters return the stored field
 * unchanged, but two derive their result: getDetails substitutes a placeholder for null, and
 * getPraiseRate scales the stored rate by 100 through mul and truncates it to a whole-number
 * string. Because the praise rate is converted only on read, the setter and getter for it work in
 * different units.
 */
package tv.aniu.dzlc.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class NewGuestBean implements Serializable {
    private String advisorName;
    private String aniuUid;
    private String avatar;
    private String certificateCode;
    private String delFlag;
    private String details;
    private String id;
    /**
     * Raw rate string as it was set, for example "0.956"; only getPraiseRate turns it into a
     * percentage, so it is never scaled twice.
     */
    private String praiseRate;
    private String price;
    private int questionAmount;
    private List<Questioner> questioners;
    private int subscribe;
    private String title;
    private String userPreProfit;
    private String wenguSort;

    /**
     * Gets its result as mul(rate, "100") cast to int, which truncates toward zero: "0.956" gives
     * 95.6, then "95", and "-0.015" gives -1.5, then "-1". A null or empty rate gives "0" through
     * mul's guard.
     */
    private String getPraiseRateNumber(String praiseRate) {
        return String.valueOf((int) mul(praiseRate, "100"));
    }

    public String getAdvisorName() {
        return advisorName;
    }

    public String getAniuUid() {
        return aniuUid;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCertificateCode() {
        return certificateCode;
    }

    public String getDelFlag() {
        return delFlag;
    }

    public String getDetails() {
        // Returns "无" only when details is null. An empty string passes through unchanged.
        return details == null ? "无" : details;
    }

    public String getId() {
        return id;
    }

    public String getPraiseRate() {
        // Passing this result back into setPraiseRate would store the percentage, and the next
        // read would multiply by 100 again: "95" would read as "9500".
        return getPraiseRateNumber(praiseRate);
    }

    public String getPrice() {
        return price;
    }

    public int getQuestionAmount() {
        return questionAmount;
    }

    public List<Questioner> getQuestioners() {
        return questioners;
    }

    public int getSubscribe() {
        return subscribe;
    }

    public String getTitle() {
        return title;
    }

    public String getUserPreProfit() {
        return userPreProfit;
    }

    public String getWenguSort() {
        return wenguSort;
    }

    /**
     * Multiplies exactly with BigDecimal and only then converts to double. Null or empty operands
     * return 0.0 instead of throwing, but text BigDecimal cannot parse, such as "abc" or " 0.5",
     * throws NumberFormatException.
     */
    public double mul(String v1, String v2) {
        if (TextUtils.isEmpty(v1) || TextUtils.isEmpty(v2)) {
            return 0.0d;
        }
        return new BigDecimal(v1).multiply(new BigDecimal(v2)).doubleValue();
    }

    public void setAdvisorName(String advisorName) {
        this.advisorName = advisorName;
    }

    public void setAniuUid(String aniuUid) {
        this.aniuUid = aniuUid;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCertificateCode(String certificateCode) {
        this.certificateCode = certificateCode;
    }

    public void setDelFlag(String delFlag) {
        this.delFlag = delFlag;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPraiseRate(String praiseRate) {
        this.praiseRate = praiseRate;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setQuestionAmount(int questionAmount) {
        this.questionAmount = questionAmount;
    }

    public void setQuestioners(List<Questioner> questioners) {
        this.questioners = questioners;
    }

    public void setSubscribe(int subscribe) {
        this.subscribe = subscribe;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserPreProfit(String userPreProfit) {
        this.userPreProfit = userPreProfit;
    }

    public void setWenguSort(String wenguSort) {
        this.wenguSort = wenguSort;
    }

    /**
     * Questioner is a non-static inner class, so each instance needs an enclosing NewGuestBean and
     * keeps a reference to it. Serializing a Questioner therefore also writes that enclosing bean.
     */
    public class Questioner implements Serializable {
        private String questionerAvatar;
        private String questionerName;

        public String getQuestionerAvatar() {
            return questionerAvatar;
        }

        public String getQuestionerName() {
            return questionerName;
        }

        public void setQuestionerAvatar(String questionerAvatar) {
            this.questionerAvatar = questionerAvatar;
        }

        public void setQuestionerName(String questionerName) {
            this.questionerName = questionerName;
        }
    }
}
