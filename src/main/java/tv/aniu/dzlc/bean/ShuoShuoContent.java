/*
 * Holds one user post as private fields reached through getter and setter pairs that pass values
 * straight through, with no validation, defaulting or copying. Most flags and counters are ints,
 * fee is a double, readcount is a String, and several loosely typed fields use Object.
 */
package tv.aniu.dzlc.bean;

/**
 * A new instance has every int at 0, fee at 0.0 and every reference null until a setter or parser
 * fills it, so a 0 flag can mean either unset or an explicit 0.
 */
public class ShuoShuoContent {
    private int access;
    private String aniuuid;
    private int attention;
    private int blogtype;
    private int closecomment;
    private int collect;
    private String content;
    private int display;
    private double fee;
    private int id;
    /**
     * insertdate is a plain string and is never parsed here, so sorting or comparing by date needs
     * a parse outside this class.
     */
    private String insertdate;
    /**
     * investcollegetags, sourcename, sourceurl, summary and thumbnail are typed Object, so
     * whatever value is stored keeps its runtime type and needs a check before casting.
     */
    private Object investcollegetags;
    private int isblog;
    private int isdelete;
    private int ispass;
    private int markettrends;
    private int qualification;
    /**
     * A String, unlike the int counters collect and attention, so arithmetic on it needs a parse
     * first and a non-numeric value would fail there.
     */
    private String readcount;
    private Object sourcename;
    private Object sourceurl;
    private int status;
    private Object summary;
    private Object thumbnail;
    private String title;
    private int topts;
    /**
     * trans and updowns are free-form strings that are stored and returned without interpretation.
     */
    private String trans;
    private int type;
    private String uface;
    /**
     * uid is an int, and aniuuid is a separate String id that is not derived from it.
     */
    private int uid;
    private String uname;
    private String updowns;
    private int userauth;
    private int userlevel;
    private int utype;

    public int getAccess() {
        return this.access;
    }

    public String getAniuuid() {
        return this.aniuuid;
    }

    public int getAttention() {
        return this.attention;
    }

    public int getBlogtype() {
        return this.blogtype;
    }

    public int getClosecomment() {
        return this.closecomment;
    }

    public int getCollect() {
        return this.collect;
    }

    public String getContent() {
        return this.content;
    }

    public int getDisplay() {
        return this.display;
    }

    public double getFee() {
        return this.fee;
    }

    public int getId() {
        return this.id;
    }

    public String getInsertdate() {
        return this.insertdate;
    }

    /**
     * Returns the stored reference itself, so a mutable value can be changed by the caller.
     */
    public Object getInvestcollegetags() {
        return this.investcollegetags;
    }

    public int getIsblog() {
        return this.isblog;
    }

    public int getIsdelete() {
        return this.isdelete;
    }

    public int getIspass() {
        return this.ispass;
    }

    public int getMarkettrends() {
        return this.markettrends;
    }

    public int getQualification() {
        return this.qualification;
    }

    public String getReadcount() {
        return this.readcount;
    }

    public Object getSourcename() {
        return this.sourcename;
    }

    public Object getSourceurl() {
        return this.sourceurl;
    }

    public int getStatus() {
        return this.status;
    }

    /**
     * Returns Object even when the stored value is text, so callers cast or call toString.
     */
    public Object getSummary() {
        return this.summary;
    }

    public Object getThumbnail() {
        return this.thumbnail;
    }

    public String getTitle() {
        return this.title;
    }

    public int getTopts() {
        return this.topts;
    }

    public String getTrans() {
        return this.trans;
    }

    public int getType() {
        return this.type;
    }

    public String getUface() {
        return this.uface;
    }

    public int getUid() {
        return this.uid;
    }

    public String getUname() {
        return this.uname;
    }

    /**
     * Returned as the raw string, so any split or numeric reading of it happens outside.
     */
    public String getUpdowns() {
        return this.updowns;
    }

    public int getUserauth() {
        return this.userauth;
    }

    public int getUserlevel() {
        return this.userlevel;
    }

    public int getUtype() {
        return this.utype;
    }

    public void setAccess(int access) {
        this.access = access;
    }

    public void setAniuuid(String aniuuid) {
        this.aniuuid = aniuuid;
    }

    public void setAttention(int attention) {
        this.attention = attention;
    }

    public void setBlogtype(int blogtype) {
        this.blogtype = blogtype;
    }

    public void setClosecomment(int closecomment) {
        this.closecomment = closecomment;
    }

    public void setCollect(int collect) {
        this.collect = collect;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDisplay(int display) {
        this.display = display;
    }

    public void setFee(double fee) {
        this.fee = fee;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInsertdate(String insertdate) {
        this.insertdate = insertdate;
    }

    /**
     * Stores the reference as given; no copy is made, and null is accepted.
     */
    public void setInvestcollegetags(Object investcollegetags) {
        this.investcollegetags = investcollegetags;
    }

    public void setIsblog(int isblog) {
        this.isblog = isblog;
    }

    public void setIsdelete(int isdelete) {
        this.isdelete = isdelete;
    }

    public void setIspass(int ispass) {
        this.ispass = ispass;
    }

    public void setMarkettrends(int markettrends) {
        this.markettrends = markettrends;
    }

    public void setQualification(int qualification) {
        this.qualification = qualification;
    }

    /**
     * Accepts any string, including null or non-numeric text, because nothing here checks it.
     */
    public void setReadcount(String readcount) {
        this.readcount = readcount;
    }

    public void setSourcename(Object sourcename) {
        this.sourcename = sourcename;
    }

    public void setSourceurl(Object sourceurl) {
        this.sourceurl = sourceurl;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSummary(Object summary) {
        this.summary = summary;
    }

    public void setThumbnail(Object thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTopts(int topts) {
        this.topts = topts;
    }

    public void setTrans(String trans) {
        this.trans = trans;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUface(String uface) {
        this.uface = uface;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public void setUpdowns(String updowns) {
        this.updowns = updowns;
    }

    public void setUserauth(int userauth) {
        this.userauth = userauth;
    }

    public void setUserlevel(int userlevel) {
        this.userlevel = userlevel;
    }

    /**
     * Like every setter here, this overwrites the value with no range check, so any int is kept.
     */
    public void setUtype(int utype) {
        this.utype = utype;
    }
}
