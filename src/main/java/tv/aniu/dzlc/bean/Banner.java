/*
 * Holds three strings, cover, url and title, each with a getter and setter that store and return
 * the value unchanged.
 */
package tv.aniu.dzlc.bean;

public class Banner {
    private String cover;
    private String url;
    private String title;

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
