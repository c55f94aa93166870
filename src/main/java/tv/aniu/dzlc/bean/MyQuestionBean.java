/*
 * Holds one record with an id, an int status, a long createTime and string fields for content,
 * symbol, prices, profit, advisor id, order number and cash. Every accessor stores or returns its
 * field unchanged.
 */
package tv.aniu.dzlc.bean;

public class MyQuestionBean {
    private String id;
    /**
     * status is a bare int defaulting to 0; no allowed range is enforced here, so any int is
     * accepted.
     */
    private int status;
    private String content;
    private String symbol;
    /**
     * createTime is a long defaulting to 0, unlike the string times in the neighbouring beans, so
     * readers must convert it themselves.
     */
    private long createTime;
    /**
     * price, actualPrice, questionerProfit and cash are strings, so a difference such as price
     * minus actualPrice needs both parsed first; nothing ties these values together.
     */
    private String price;
    private String actualPrice;
    private String questionerProfit;
    private String advisorAniuuid;
    private String orderNumber;
    private String cash;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getActualPrice() {
        return actualPrice;
    }

    public void setActualPrice(String actualPrice) {
        this.actualPrice = actualPrice;
    }

    public String getQuestionerProfit() {
        return questionerProfit;
    }

    public void setQuestionerProfit(String questionerProfit) {
        this.questionerProfit = questionerProfit;
    }

    public String getAdvisorAniuuid() {
        return advisorAniuuid;
    }

    public void setAdvisorAniuuid(String advisorAniuuid) {
        this.advisorAniuuid = advisorAniuuid;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getCash() {
        return cash;
    }

    public void setCash(String cash) {
        this.cash = cash;
    }
}
