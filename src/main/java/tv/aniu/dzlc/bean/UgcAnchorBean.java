/*
 * Declares five abstract getters with no state of its own: getShowType returns an int, and
 * getShowId, getShowTitle, getShowImg and getShowTime return strings for subclasses to supply.
 */
package tv.aniu.dzlc.bean;

public abstract class UgcAnchorBean {
    public abstract int getShowType();

    public abstract String getShowId();

    public abstract String getShowTitle();

    public abstract String getShowImg();

    public abstract String getShowTime();
}
