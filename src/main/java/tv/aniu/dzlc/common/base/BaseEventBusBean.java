/*
 * Plain holder carrying a tag, an id, a list position and text content.
 */
package tv.aniu.dzlc.common.base;

public class BaseEventBusBean {
    public String tag;
    public String id;
    public int position;
    public String content;
}
