/*
 * Response envelope whose data is a plain Object, so callers must check its type and cast it.
 */
package tv.aniu.dzlc.bean;

public class DataObjectBean {
    public int code;
    public Object data;
    public String msg;
    public boolean success;
}
