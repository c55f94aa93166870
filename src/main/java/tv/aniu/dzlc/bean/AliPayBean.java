/*
 * Holds one string field, payUrl, with a plain getter and setter.
 */
package tv.aniu.dzlc.bean;

public class AliPayBean {
    private String payUrl;

    public String getPayUrl() {
        return payUrl;
    }

    public void setPayUrl(String payUrl) {
        this.payUrl = payUrl;
    }
}
