/*
 * Holds a title, a numeric time and a profit string.
 */
package tv.aniu.dzlc.bean;

public class QuestionProfitBean {
    private String title;
    /**
     * Unlike the string time fields in the other holders, this is a long and defaults to 0.
     */
    private long time;
    private String profit;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getProfit() {
        return profit;
    }

    public void setProfit(String profit) {
        this.profit = profit;
    }
}
