/*
 * Plain holder for one month of the big-order chart: a start-time string, a signed net amount and
 * a price, which BigMonthOrderView reads to draw its bars and price line.
 */
package tv.aniu.dzlc.wintrader.bean;

public class BigMonthOrderBean {
    private String startTime;
    private double netAmount;
    private double price;

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public double getNetAmount() {
        return netAmount;
    }

    public void setNetAmount(double netAmount) {
        this.netAmount = netAmount;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }
}
