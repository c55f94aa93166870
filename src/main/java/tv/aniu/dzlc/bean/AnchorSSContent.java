/*
 * Generic wrapper around one list of T, stored and returned as given, null until set.
 */
package tv.aniu.dzlc.bean;

import java.util.List;

public class AnchorSSContent<T> {
    private List<T> content;

    public List<T> getContent() {
        return content;
    }

    public void setContent(List<T> content) {
        this.content = content;
    }
}
