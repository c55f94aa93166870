/*
 * Holds one list entry: user, title, body, cover and counter fields, filled through setters and
 * read back through getters. Two getters do more than return a field. getAttention turns the
 * stored attention text into an int and falls back to 0. getItemType picks the layout code for a
 * multi-type list adapter, using the video cover when present and the plain image layout
 * otherwise. Serializable lets a whole entry be passed as one object.
 */
package tv.aniu.dzlc.common.bean;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class TranscriptItemBean implements MultiItemEntity, Serializable {

    private String readcount;

    /**
     * Stored as text even though getAttention hands out an int; the parsing happens on each read.
     */
    private String attention;

    private int topts;

    private int qualification;

    private String kpcover;

    private int collect;

    private String aniuuid;

    private String title;

    private String content;

    private String tagn;

    private String thumbnail;

    private int id;

    private int uid;

    private int access;

    private String uface;

    private int utype;

    private String uname;

    private String updowns;

    private int type;

    private String trans;

    private int userauth;

    private String insertdate;


    /**
     * Public and read or written directly, not through accessors; no other member here uses it.
     */
    public double emotion;


    public TranscriptItemBean() {
    }

    public void setReadcount(String readcount) {
        this.readcount = readcount;
    }

    public void setAttention(String attention) {
        this.attention = attention;
    }

    public void setTopts(int topts) {
        this.topts = topts;
    }

    public void setQualification(int qualification) {
        this.qualification = qualification;
    }

    public void setKpcover(String kpcover) {
        this.kpcover = kpcover;
    }

    public void setCollect(int collect) {
        this.collect = collect;
    }

    public void setAniuuid(String aniuuid) {
        this.aniuuid = aniuuid;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTagn(String tagn) {
        this.tagn = tagn;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setAccess(int access) {
        this.access = access;
    }

    public void setUface(String uface) {
        this.uface = uface;
    }

    public void setUtype(int utype) {
        this.utype = utype;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public void setUpdowns(String updowns) {
        this.updowns = updowns;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTrans(String trans) {
        this.trans = trans;
    }

    public void setUserauth(int userauth) {
        this.userauth = userauth;
    }

    public void setInsertdate(String insertdate) {
        this.insertdate = insertdate;
    }

    public int getAccess() {
        return access;
    }

    public int getCollect() {
        return collect;
    }

    public int getUserlevel() {
        return userlevel;
    }

    public void setUserlevel(int userlevel) {
        this.userlevel = userlevel;
    }

    /**
     * Declared below its accessors, which Java allows because field order does not matter to
     * method bodies.
     */
    private int userlevel;
    public String getAniuuid() {
        return aniuuid;
    }

    /**
     * Parses the stored text: "12" gives 12. Null, "", "1.2k" and values beyond the int range all
     * throw inside parseInt and give 0, so callers cannot tell "zero" from "not a number".
     */
    public int getAttention() {
        int result = 0;
        try {
            result = Integer.parseInt(this.attention);
        } catch (Exception e) {
            // 非数字时返回0
        }
        return result;
    }

    public String getContent() {
        return content;
    }

    public int getId() {
        return id;
    }

    public String getInsertdate() {
        return insertdate;
    }

    public String getKpcover() {
        return kpcover;
    }

    public int getQualification() {
        return qualification;
    }

    public String getReadcount() {
        return readcount;
    }

    public String getTagn() {
        return tagn;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getTitle() {
        return title;
    }

    public int getTopts() {
        return topts;
    }

    public String getTrans() {
        return trans;
    }

    public int getType() {
        return type;
    }

    public String getUface() {
        return uface;
    }

    public int getUid() {
        return uid;
    }

    public int getUserauth() {
        return userauth;
    }

    public String getUname() {
        return uname;
    }

    public String getUpdowns() {
        return updowns;
    }

    public int getUtype() {
        return utype;
    }

    /**
     * Layout codes returned by getItemType; the list adapter maps each code to a row layout.
     */
    public static final int IMG0 = 0;
    public static final int IMG1 = 1;
    public static final int IMG2 = 2;
    public static final int IMG3 = 3;
    public static final int VIDEO = 4;

    /**
     * Only kpcover decides the type, and only IMG0 or VIDEO come back. For example, kpcover
     * "a.jpg" gives VIDEO (4), while null or "" gives IMG0 (0), since TextUtils.isEmpty treats
     * both as empty.
     */
    @Override
    public int getItemType() {
        //有视频封面时显示视频图，否则显示文章配图
        if (!TextUtils.isEmpty(kpcover)) {
            return VIDEO;
        }
        return IMG0;
    }
}
