// Stand-in for the Meizu (Flyme) account and pay SDK OutTradeOrderInfo: an open-platform order as the merchant signed it.
package com.meizu.account.pay;

public class OutTradeOrderInfo {
    private String partner;
    private String subject;
    private String totalFee;
    private String outTrade;
    private String notifyUrl;
    private String body;
    private String extContent;
    private String sign;
    private String signType;
    private String payAccounts;

    public String getPartner() {
        return partner;
    }

    public void setPartner(String partner) {
        this.partner = partner;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getTotalFee() {
        return totalFee;
    }

    public void setTotalFee(String totalFee) {
        this.totalFee = totalFee;
    }

    public String getOutTrade() {
        return outTrade;
    }

    public void setOutTrade(String outTrade) {
        this.outTrade = outTrade;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getExtContent() {
        return extContent;
    }

    public void setExtContent(String extContent) {
        this.extContent = extContent;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getSignType() {
        return signType;
    }

    public void setSignType(String signType) {
        this.signType = signType;
    }

    public String getPayAccounts() {
        return payAccounts;
    }

    public void setPayAccounts(String payAccounts) {
        this.payAccounts = payAccounts;
    }
}
