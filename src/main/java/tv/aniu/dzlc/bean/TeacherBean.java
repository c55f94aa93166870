/*
 * Holds one teacher record of two ints and five strings; setters store the values and getters
 * return them unchanged.
 */
package tv.aniu.dzlc.bean;

public class TeacherBean {
    private int uid;
    /**
     * aniuUid and aniuId are separate strings alongside the int uid, and nothing here keeps the
     * three consistent.
     */
    private String aniuUid;
    private String aniuId;
    private String name;
    private String avatar;
    private String intro;
    /**
     * An int rather than a boolean, so it reads 0 when unset and the setter accepts any int value.
     */
    private int isFollow;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getAniuUid() {
        return aniuUid;
    }

    public void setAniuUid(String aniuUid) {
        this.aniuUid = aniuUid;
    }

    public String getAniuId() {
        return aniuId;
    }

    public void setAniuId(String aniuId) {
        this.aniuId = aniuId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }
}
