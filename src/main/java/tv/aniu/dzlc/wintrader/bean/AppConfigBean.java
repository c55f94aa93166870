/*
 * Mutable holder for three app settings, a festival string, an integer qrCode and a register tip
 * string, each read and written through a plain getter and setter with no checks.
 */
package tv.aniu.dzlc.wintrader.bean;

public class AppConfigBean {

    private String festival;
    private int qrCode;

    private String registerTip;

    public String getFestival() {
        return festival;
    }

    public int getQrCode() {
        return qrCode;
    }

    public String getRegisterTip() {
        return registerTip;
    }

    public void setFestival(String festival) {
        this.festival = festival;
    }

    public void setQrCode(int qrCode) {
        this.qrCode = qrCode;
    }

    public void setRegisterTip(String registerTip) {
        this.registerTip = registerTip;
    }
}
