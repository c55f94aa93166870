/*
 * Serializable record of an advisor profile (name, certificate code, price, question count) plus a
 * list of people who asked questions. Only getDetails changes a value on the way out; every other
 * getter returns the field exactly as stored.
 */
package tv.aniu.dzlc.user.bean;

import java.io.Serializable;
import java.util.List;

public class GuestBean implements Serializable {

    private String advisorName;
    private String aniuUid;
    private String avatar;
    private String certificateCode;
    private String details;
    private String id;
    /**
     * Price is kept as text, so any numeric use needs parsing by the caller.
     */
    private String price;
    private int questionAmount;
    private String title;
    /**
     * Stays null until setQuestioners is called; the getter returns this same list object, so
     * callers' changes to it affect this bean.
     */
    private List<Questioner> questioners;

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

    public String getDetails() {
        // Null details become "" so callers can display or concatenate without a null check; empty
        // strings pass through unchanged.
        return details == null ? "" : details;
    }

    public String getId() {
        return id;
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

    public String getTitle() {
        return title;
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

    public void setDetails(String details) {
        this.details = details;
    }

    public void setId(String id) {
        this.id = id;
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

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Non-static inner class, so each Questioner keeps a hidden reference to its GuestBean;
     * serializing a Questioner therefore also serializes the enclosing bean, which works only
     * because GuestBean is Serializable too.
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
