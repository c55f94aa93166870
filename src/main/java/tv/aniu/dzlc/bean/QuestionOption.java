/*
 * Holds one choice with an id, its text and a selected flag.
 */
package tv.aniu.dzlc.bean;

public class QuestionOption {
    private int id;
    private String content;
    private boolean selected;

    /**
     * Leaves id at 0, content null and selected false until setters run.
     */
    public QuestionOption() {
    }

    /**
     * Sets all three fields in one call, for example new QuestionOption(1, text, false).
     */
    public QuestionOption(int id, String content, boolean selected) {
        this.id = id;
        this.content = content;
        this.selected = selected;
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
