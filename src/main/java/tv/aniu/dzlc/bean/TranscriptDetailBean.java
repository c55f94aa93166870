/*
 * Stores one record of thirteen strings and an int isblog, each behind a getter and setter that
 * store and return the value unchanged. The strings read null until set, and isblog reads 0.
 */
package tv.aniu.dzlc.bean;

public class TranscriptDetailBean {

    private String id;
    private String utype;
    /**
     * Stored as given, with no length limit, trimming or escaping applied.
     */
    private String content;
    private String uname;
    private String uface;
    private String title;
    /**
     * uid and aniuuid are separate string fields, and setting one does not update the other.
     */
    private String uid;
    private String aniuuid;
    private String trans;
    /**
     * Kept as a raw string. Nothing here parses it, so callers handle its format.
     */
    private String insertdate;
    private String type;
    private String thumbnail;
    private String kpcover;
    /**
     * The only int field. Because a primitive cannot be null, an absent value and an explicit 0
     * look the same.
     */
    private int isblog;

    public String getAniuuid() {
        return aniuuid;
    }

    public String getContent() {
        return content;
    }

    public String getId() {
        return id;
    }

    public String getInsertdate() {
        return insertdate;
    }

    public int getIsblog() {
        return isblog;
    }

    public String getKpcover() {
        return kpcover;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getTitle() {
        return title;
    }

    public String getTrans() {
        return trans;
    }

    public String getType() {
        return type;
    }

    public String getUface() {
        return uface;
    }

    public String getUid() {
        return uid;
    }

    public String getUname() {
        return uname;
    }

    public String getUtype() {
        return utype;
    }

    public void setAniuuid(String aniuuid) {
        this.aniuuid = aniuuid;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInsertdate(String insertdate) {
        this.insertdate = insertdate;
    }

    public void setIsblog(int isblog) {
        this.isblog = isblog;
    }

    public void setKpcover(String kpcover) {
        this.kpcover = kpcover;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTrans(String trans) {
        this.trans = trans;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUface(String uface) {
        this.uface = uface;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public void setUtype(String utype) {
        this.utype = utype;
    }
}
