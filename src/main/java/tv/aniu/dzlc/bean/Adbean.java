package tv.aniu.dzlc.bean;

/**
 * Holds five string fields, each with a getter and setter that store and return the value
 * unchanged.
 */
public class Adbean {
    private String url;
    private String hrefUrl;
    private String name;
    private String adName;
    /**
     * Stored as text, not a date type, so no parsing or time-zone handling happens here.
     */
    private String updateTime;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getHrefUrl() {
        return hrefUrl;
    }

    public void setHrefUrl(String hrefUrl) {
        this.hrefUrl = hrefUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAdName() {
        return adName;
    }

    public void setAdName(String adName) {
        this.adName = adName;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
