/*
 * Holds one paid question with its advisor, questioner, prices, praise counts and status, plus two
 * nested lists of Answer replies and Listener entries. Most members are plain getters and setters,
 * but a few getters replace null: the two profit getters return "0", and getOrderCash and
 * getOrderNumber return an empty string. listened is an int flag read through isListened, which
 * treats only 1 as true, and it can be set from either an int or a boolean. The class and both
 * nested types implement Serializable.
 */
package tv.aniu.dzlc.bean;

import java.io.Serializable;
import java.util.List;

public class NewAnswerBean implements Serializable {

    private String actualPrice;
    /**
     * advisor is a NewGuestBean object that stays null until setAdvisor is called.
     */
    private NewGuestBean advisor;
    private String advisorAniuuid;
    /**
     * Stored as given, possibly null; getAdvisorProfit substitutes "0" on read, so the field and
     * its getter can differ.
     */
    private String advisorProfit;
    private String content;
    private String createTime;
    private String freeTag;
    private String id;
    private String listenAmount;
    private String listenPrice;
    private String orderCash;
    private String orderNumber;
    /**
     * payment, praiseAmount and praiseFlag are ints defaulting to 0; this class gives no meaning
     * to their values.
     */
    private int payment;
    private int praiseAmount;
    private int praiseFlag;
    private String price;
    private String privateType;
    private String questionerAniuuid;
    private String questionerAvatar;
    private String questionerId;
    private String questionerName;
    private String questionerProfit;
    /**
     * status is a String, and this class enforces no set of allowed values for it.
     */
    private String status;
    private String symbol;
    private String updateTime;
    private String delFlag;
    private List<Answer> answers;
    private List<Listener> listener;
    /**
     * Held as an int so that both setListened overloads can write it; isListened reads it back as
     * a boolean.
     */
    private int listened;
    /**
     * profitTemplate is stored and returned unchanged; no formatting is applied here.
     */
    private String profitTemplate;

    public String getActualPrice() {
        return actualPrice;
    }

    public NewGuestBean getAdvisor() {
        return advisor;
    }

    public String getAdvisorAniuuid() {
        return advisorAniuuid;
    }

    /**
     * Null yields "0", so an unset field reads as "0"; an empty string is returned unchanged, not
     * replaced.
     */
    public String getAdvisorProfit() {
        if (advisorProfit == null)
            return "0";
        else
            return advisorProfit;
    }

    /**
     * Returns the stored list as it is, which may be null or empty.
     */
    public List<Answer> getAnswers() {
        return answers;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDelFlag() {
        return delFlag;
    }

    public String getFreeTag() {
        return freeTag;
    }

    public String getId() {
        return id;
    }

    public String getListenAmount() {
        return listenAmount;
    }

    public String getListenPrice() {
        return listenPrice;
    }

    /**
     * Returns the stored list, or null if it was never set; unlike the order getters, there is no
     * null-to-empty substitution here.
     */
    public List<Listener> getListener() {
        return listener;
    }

    /**
     * Null yields "" so callers can display or concatenate the value without a null check; any
     * other value, including "0", passes through.
     */
    public String getOrderCash() {
        if (orderCash == null)
            return "";
        else
            return orderCash;
    }

    /**
     * Follows the same null-to-empty rule as getOrderCash.
     */
    public String getOrderNumber() {
        if (orderNumber == null)
            return "";
        else
            return orderNumber;
    }

    public int getPayment() {
        return payment;
    }

    public int getPraiseAmount() {
        return praiseAmount;
    }

    public int getPraiseFlag() {
        return praiseFlag;
    }

    public String getPrice() {
        return price;
    }

    public String getPrivateType() {
        return privateType;
    }

    public String getProfitTemplate() {
        return profitTemplate;
    }

    public String getQuestionerAniuuid() {
        return questionerAniuuid;
    }

    public String getQuestionerAvatar() {
        return questionerAvatar;
    }

    public String getQuestionerId() {
        return questionerId;
    }

    public String getQuestionerName() {
        return questionerName;
    }

    /**
     * Mirrors getAdvisorProfit, so null reads as "0".
     */
    public String getQuestionerProfit() {
        if (questionerProfit == null)
            return "0";
        else
            return questionerProfit;
    }

    public String getStatus() {
        return status;
    }

    public String getSymbol() {
        return symbol;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    /**
     * True only when listened equals 1; 0, 2 or -1 all give false, so a setListened(int) call with
     * any value other than 1 reads back as not listened.
     */
    public boolean isListened() {
        return listened == 1;
    }

    public void setActualPrice(String actualPrice) {
        this.actualPrice = actualPrice;
    }

    public void setAdvisor(NewGuestBean advisor) {
        this.advisor = advisor;
    }

    public void setAdvisorAniuuid(String advisorAniuuid) {
        this.advisorAniuuid = advisorAniuuid;
    }

    /**
     * Accepts null; the "0" substitution happens only in the getter.
     */
    public void setAdvisorProfit(String advisorProfit) {
        this.advisorProfit = advisorProfit;
    }

    public void setAnswers(List<Answer> answers) {
        this.answers = answers;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDelFlag(String delFlag) {
        this.delFlag = delFlag;
    }

    public void setFreeTag(String freeTag) {
        this.freeTag = freeTag;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setListenAmount(String listenAmount) {
        this.listenAmount = listenAmount;
    }

    public void setListenPrice(String listenPrice) {
        this.listenPrice = listenPrice;
    }

    /**
     * Stores the int unchanged, so values other than 0 and 1 are kept even though isListened
     * distinguishes only 1.
     */
    public void setListened(int listened) {
        this.listened = listened;
    }

    /**
     * Maps true to 1 and false to 0, the only values that isListened round-trips exactly.
     */
    public void setListened(boolean listened) {
        this.listened = listened ? 1 : 0;
    }

    public void setListener(List<Listener> listener) {
        this.listener = listener;
    }

    public void setOrderCash(String orderCash) {
        this.orderCash = orderCash;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setPayment(int payment) {
        this.payment = payment;
    }

    public void setPraiseAmount(int praiseAmount) {
        this.praiseAmount = praiseAmount;
    }

    public void setPraiseFlag(int praiseFlag) {
        this.praiseFlag = praiseFlag;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPrivateType(String privateType) {
        this.privateType = privateType;
    }

    public void setProfitTemplate(String profitTemplate) {
        this.profitTemplate = profitTemplate;
    }

    public void setQuestionerAniuuid(String questionerAniuuid) {
        this.questionerAniuuid = questionerAniuuid;
    }

    public void setQuestionerAvatar(String questionerAvatar) {
        this.questionerAvatar = questionerAvatar;
    }

    public void setQuestionerId(String questionerId) {
        this.questionerId = questionerId;
    }

    public void setQuestionerName(String questionerName) {
        this.questionerName = questionerName;
    }

    public void setQuestionerProfit(String questionerProfit) {
        this.questionerProfit = questionerProfit;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Not static, so an Answer holds a reference to its enclosing NewAnswerBean and can only be
     * created through one; serializing an Answer also writes that enclosing instance.
     */
    public class Answer implements Serializable {

        private String answeredAniuuid;
        private String createTime;
        private String delFlag;
        private String id;
        /**
         * longness and size are Strings, with no unit or format enforced here.
         */
        private String longness;
        /**
         * questionId is stored as given; nothing checks it against the enclosing bean's id.
         */
        private String questionId;
        private String reply;
        private String size;
        private String updateTime;

        public String getAnsweredAniuuid() {
            return answeredAniuuid;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getDelFlag() {
            return delFlag;
        }

        public String getId() {
            return id;
        }

        public String getLongness() {
            return longness;
        }

        public String getQuestionId() {
            return questionId;
        }

        public String getReply() {
            return reply;
        }

        public String getSize() {
            return size;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setAnsweredAniuuid(String answeredAniuuid) {
            this.answeredAniuuid = answeredAniuuid;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setDelFlag(String delFlag) {
            this.delFlag = delFlag;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLongness(String longness) {
            this.longness = longness;
        }

        public void setQuestionId(String questionId) {
            this.questionId = questionId;
        }

        public void setReply(String reply) {
            this.reply = reply;
        }

        public void setSize(String size) {
            this.size = size;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }
    }

    /**
     * Also a non-static inner class; it holds one listener's avatar and name, both null until set.
     */
    public class Listener implements Serializable {

        private String listenerAvatar;
        private String listenerName;

        public String getListenerAvatar() {
            return listenerAvatar;
        }

        public String getListenerName() {
            return listenerName;
        }

        public void setListenerAvatar(String listenerAvatar) {
            this.listenerAvatar = listenerAvatar;
        }

        public void setListenerName(String listenerName) {
            this.listenerName = listenerName;
        }
    }
}
