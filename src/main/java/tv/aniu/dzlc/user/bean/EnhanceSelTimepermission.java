/*
 * Data holder for one permission record: an auth code, a status, two type codes and two long end
 * values, each read and written only through plain getters and setters, with no checks or logic of
 * its own. Any code not set by the caller stays at the Java default of 0.
 */
package tv.aniu.dzlc.user.bean;

/**
 * @desc  增强选有平台所有权限控制
 */

public class EnhanceSelTimepermission {

    private int auth; // "1 购买过且有权限 2 购买过没权限 3 未购买且未试用 4 免费试用中 5 试用已过期",
    private long end1;
    private long end2;
    private int status;
    private int type1;
    private int type2;

    public int getAuth() {
        return auth;
    }

    public long getEnd1() {
        return end1;
    }

    public long getEnd2() {
        return end2;
    }

    public int getStatus() {
        return status;
    }

    public int getType1() {
        return type1;
    }

    public int getType2() {
        return type2;
    }

    public void setAuth(int auth) {
        this.auth = auth;
    }

    public void setEnd1(long end1) {
        this.end1 = end1;
    }

    public void setEnd2(long end2) {
        this.end2 = end2;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType1(int type1) {
        this.type1 = type1;
    }

    public void setType2(int type2) {
        this.type2 = type2;
    }
}
