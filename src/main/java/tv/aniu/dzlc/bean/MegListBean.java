/*
 * Holds three strings: a title, a content text and gmtCreate; accessors pass them through
 * unchanged, and gmtCreate is never parsed as a time here.
 */
package tv.aniu.dzlc.bean;

public class MegListBean {
    private String msgTitle;
    private String msgContent;
    private String gmtCreate;

    public String getMsgTitle() {
        return msgTitle;
    }

    public void setMsgTitle(String msgTitle) {
        this.msgTitle = msgTitle;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(String gmtCreate) {
        this.gmtCreate = gmtCreate;
    }
}
