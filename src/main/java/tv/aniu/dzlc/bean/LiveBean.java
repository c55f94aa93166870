/*
 * Holds a name, start and end times as strings, and a TeacherBean stored under guestInfo.
 */
package tv.aniu.dzlc.bean;

public class LiveBean {
    private String name;
    private String startTime;
    private String endTime;
    /**
     * guestInfo stays null until setGuestInfo runs, and the setter keeps the given object by
     * reference.
     */
    private TeacherBean guestInfo;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public TeacherBean getGuestInfo() {
        return guestInfo;
    }

    public void setGuestInfo(TeacherBean guestInfo) {
        this.guestInfo = guestInfo;
    }
}
