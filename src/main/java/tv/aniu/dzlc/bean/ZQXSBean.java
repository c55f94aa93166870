/*
 * Declares an empty nested DataBean with no fields or methods.
 */
package tv.aniu.dzlc.bean;

public class ZQXSBean {

    public static class DataBean {
    }
}
