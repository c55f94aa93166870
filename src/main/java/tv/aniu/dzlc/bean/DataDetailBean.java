/*
 * Response envelope whose data wraps an untyped content list plus size and element-count ints,
 * which default to 0.
 */
package tv.aniu.dzlc.bean;

import java.util.List;

public class DataDetailBean {
    public int code;
    public Data data;
    public String msg;
    public boolean success;

    public static class Data {
        public List<?> content;
        public int numberOfElements;
        public int size;
        public int totalElements;
    }
}
