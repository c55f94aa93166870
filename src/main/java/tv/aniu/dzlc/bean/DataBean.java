/*
 * Response envelope whose data is an untyped list, read directly through public fields.
 */
package tv.aniu.dzlc.bean;

import java.util.List;

public class DataBean {
    public int code;
    public List<?> data;
    public String msg;
    public boolean success;
}
