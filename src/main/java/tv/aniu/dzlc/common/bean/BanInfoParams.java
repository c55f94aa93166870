/*
 * Mutable holder of six String parameters: a viewer uid, a teacher uid and name, a tag id and
 * type, and a video type. The fields are public, so callers may use either the fields or the
 * getters and setters, which add no checks.
 */
package tv.aniu.dzlc.common.bean;

public class BanInfoParams {

    public String viewerAniuUid;
    public String teacherAniuUid;//老师 uid
    public String tagId;
    public String teacherName;//老师姓名
    public String videoType;
    /**
     * tagType and videoType are free-form Strings, and nothing here restricts their values.
     */
    public String tagType;

    public String getTagId() {
        return tagId;
    }

    public String getTagType() {
        return tagType;
    }

    public String getTeacherAniuUid() {
        return teacherAniuUid;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public String getVideoType() {
        return videoType;
    }

    public String getViewerAniuUid() {
        return viewerAniuUid;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public void setTagType(String tagType) {
        this.tagType = tagType;
    }

    public void setTeacherAniuUid(String teacherAniuUid) {
        this.teacherAniuUid = teacherAniuUid;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }

    public void setViewerAniuUid(String viewerAniuUid) {
        this.viewerAniuUid = viewerAniuUid;
    }
}
