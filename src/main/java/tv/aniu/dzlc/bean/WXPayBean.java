/*
 * Holds three values in a mutable bean: an int error code that defaults to 0 when unset, and two
 * Strings, prepayId and returnKey, that stay null until their setters run.
 */
package tv.aniu.dzlc.bean;

public class WXPayBean {
    private int errCode;
    private String prepayId;
    private String returnKey;

    public int getErrCode() {
        return errCode;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getReturnKey() {
        return returnKey;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public void setPrepayId(String prepayId) {
        this.prepayId = prepayId;
    }

    public void setReturnKey(String returnKey) {
        this.returnKey = returnKey;
    }
}
