/*
 * Holds one option's id, content and selected flag, and changeOptions turns them into a
 * QuestionOption.
 */
package tv.aniu.dzlc.bean.oldassessment;

import tv.aniu.dzlc.bean.QuestionOption;

public class QestionOptionOld {
    private int id;
    private String content;
    private boolean selected;

    /**
     * Builds a new QuestionOption from id, content and selected, in that argument order. Later
     * setter calls here do not change the option already returned, because all three values are
     * passed by value.
     */
    public QuestionOption changeOptions() {
        return new QuestionOption(id, content, selected);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
