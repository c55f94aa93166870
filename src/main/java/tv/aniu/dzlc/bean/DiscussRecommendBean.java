/*
 * Mutable holder of seven String fields, each with a getter and setter that pass the value through
 * unchanged, with no checks or conversion.
 */
package tv.aniu.dzlc.bean;

public class DiscussRecommendBean {
    private String content;
    private String fetchUrl;
    /**
     * Every field here is a String, id and insert_date included. Numeric comparison or date
     * handling needs parsing by the caller, and unset fields read as null.
     */
    private String id;
    /**
     * The accessors keep the underscore (getInsert_date, getPic_path), so any code matching
     * properties by accessor name sees insert_date and pic_path.
     */
    private String insert_date;
    private String pic_path;
    private String title;
    private String uname;

    public String getContent() {
        return this.content;
    }

    public String getFetchUrl() {
        return this.fetchUrl;
    }

    public String getId() {
        return this.id;
    }

    public String getInsert_date() {
        return this.insert_date;
    }

    public String getPic_path() {
        return this.pic_path;
    }

    public String getTitle() {
        return this.title;
    }

    public String getUname() {
        return this.uname;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFetchUrl(String fetchUrl) {
        this.fetchUrl = fetchUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInsert_date(String insert_date) {
        this.insert_date = insert_date;
    }

    public void setPic_path(String pic_path) {
        this.pic_path = pic_path;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }
}
