/*
 * Response envelope whose data is a String-keyed map with values of unchecked type.
 */
package tv.aniu.dzlc.bean;

import java.util.Map;

public class DataMapBean {
    public int code;
    public Map<String, ?> data;
    public String msg;
    public boolean success;
}
