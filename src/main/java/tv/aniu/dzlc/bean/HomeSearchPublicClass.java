/*
 * Wraps a list of PublicClassContent items, stored and returned by reference and null until set.
 */
package tv.aniu.dzlc.bean;

import java.util.List;

public class HomeSearchPublicClass {
    private List<PublicClassContent> content;

    public List<PublicClassContent> getContent() {
        return content;
    }

    public void setContent(List<PublicClassContent> content) {
        this.content = content;
    }
}
