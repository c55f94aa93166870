/*
 * Same envelope shape as DataBean, but with data typed as a single ContentBean.
 */
package tv.aniu.dzlc.bean;

public class DataContentBean {
    public int code;
    public ContentBean data;
    public String msg;
    public boolean success;
}
