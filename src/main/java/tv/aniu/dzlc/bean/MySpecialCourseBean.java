/*
 * Holds one course entry with teacher, subject, icon and live-session fields, each behind a plain
 * getter and setter that store and return values unchanged. Time values come in pairs of a raw
 * field and a Str field, which are set separately; nothing here derives one from the other. Unset
 * String fields read as null and int fields read as 0.
 */
package tv.aniu.dzlc.bean;

public class MySpecialCourseBean {
    private String avatar;
    private String classid;
    /**
     * firstLiving, living and remindStatus are ints defaulting to 0, so an instance never filled
     * in reads the same as one explicitly set to 0.
     */
    private int firstLiving;
    /**
     * firstLivingTime and firstLivingTimeStr are independent, so updating one leaves the other
     * stale until it is also set.
     */
    private String firstLivingTime;
    private String firstLivingTimeStr;
    private String iconaddress;
    private int living;
    /**
     * nextLivingTime and nextLivingTimeStr are paired in the same way.
     */
    private String nextLivingTime;
    private String nextLivingTimeStr;
    private String prgsubject;
    private int remindStatus;
    private String teachername;
    /**
     * trans is stored and returned as plain text with no checks.
     */
    private String trans;

    public String getAvatar() {
        return avatar;
    }

    public String getClassid() {
        return classid;
    }

    public int getFirstLiving() {
        return firstLiving;
    }

    public String getFirstLivingTime() {
        return firstLivingTime;
    }

    public String getFirstLivingTimeStr() {
        return firstLivingTimeStr;
    }

    public String getIconaddress() {
        return iconaddress;
    }

    public int getLiving() {
        return living;
    }

    public String getNextLivingTime() {
        return nextLivingTime;
    }

    public String getNextLivingTimeStr() {
        return nextLivingTimeStr;
    }

    public String getPrgsubject() {
        return prgsubject;
    }

    public int getRemindStatus() {
        return remindStatus;
    }

    public String getTeachername() {
        return teachername;
    }

    public String getTrans() {
        return trans;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setClassid(String classid) {
        this.classid = classid;
    }

    public void setFirstLiving(int firstLiving) {
        this.firstLiving = firstLiving;
    }

    public void setFirstLivingTime(String firstLivingTime) {
        this.firstLivingTime = firstLivingTime;
    }

    public void setFirstLivingTimeStr(String firstLivingTimeStr) {
        this.firstLivingTimeStr = firstLivingTimeStr;
    }

    public void setIconaddress(String iconaddress) {
        this.iconaddress = iconaddress;
    }

    public void setLiving(int living) {
        this.living = living;
    }

    public void setNextLivingTime(String nextLivingTime) {
        this.nextLivingTime = nextLivingTime;
    }

    public void setNextLivingTimeStr(String nextLivingTimeStr) {
        this.nextLivingTimeStr = nextLivingTimeStr;
    }

    public void setPrgsubject(String prgsubject) {
        this.prgsubject = prgsubject;
    }

    public void setRemindStatus(int remindStatus) {
        this.remindStatus = remindStatus;
    }

    public void setTeachername(String teachername) {
        this.teachername = teachername;
    }

    public void setTrans(String trans) {
        this.trans = trans;
    }
}
