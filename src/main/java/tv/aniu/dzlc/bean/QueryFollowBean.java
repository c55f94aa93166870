/*
 * Wraps a single list of TeacherBean entries; content stays null until setContent is called.
 */
package tv.aniu.dzlc.bean;

import java.util.List;

public class QueryFollowBean {

    private List<TeacherBean> content;

    public List<TeacherBean> getContent() {
        return content;
    }

    public void setContent(List<TeacherBean> content) {
        this.content = content;
    }
}
