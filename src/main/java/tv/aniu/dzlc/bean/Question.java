/*
 * Holds one question: an id, its text, a list of QuestionOption choices and a selected flag.
 */
package tv.aniu.dzlc.bean;

import java.util.List;

public class Question {
    private int id;
    private String question;
    /**
     * Null until setOptions runs, and the getter returns the same list.
     */
    private List<QuestionOption> options;
    /**
     * A separate flag from each option's own selected field; nothing here keeps the two in step.
     */
    private boolean selected;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public List<QuestionOption> getOptions() {
        return options;
    }

    public void setOptions(List<QuestionOption> options) {
        this.options = options;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
