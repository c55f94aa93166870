/*
 * Carries six string parameters (prgid, psize, tabId, productid, startTime and endTime) through
 * plain getters and setters, with no parsing or validation.
 */
package tv.aniu.dzlc.common.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class structure, and adding
 * or renaming a field changes that identity for serialized instances.
 */
public class LiveModeleLeaveMessageParms implements Serializable {

    private String prgid;
    private String psize;
    private String tabId;
    private String productid;
    /**
     * Both times are plain strings; the class checks neither their format nor that the start comes
     * before the end.
     */
    private String startTime;
    private String endTime;

    public String getEndTime() {
        return endTime;
    }

    public String getPrgid() {
        return prgid;
    }

    public String getProductid() {
        return productid;
    }

    public String getPsize() {
        return psize;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getTabId() {
        return tabId;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setPrgid(String prgid) {
        this.prgid = prgid;
    }

    public void setProductid(String productid) {
        this.productid = productid;
    }

    public void setPsize(String psize) {
        this.psize = psize;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setTabId(String tabId) {
        this.tabId = tabId;
    }
}
