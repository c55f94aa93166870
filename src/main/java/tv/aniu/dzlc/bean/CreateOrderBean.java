/*
 * Holds an order number and a payable amount, both as strings, so the amount is never parsed or
 * rounded here.
 */
package tv.aniu.dzlc.bean;

public class CreateOrderBean {
    private String orderNumber;
    private String payableAmount;

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getPayableAmount() {
        return payableAmount;
    }

    public void setPayableAmount(String payableAmount) {
        this.payableAmount = payableAmount;
    }
}
