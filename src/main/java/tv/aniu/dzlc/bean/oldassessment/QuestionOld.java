/*
 * Old-format question with id, text, a selection flag and old-style options; changeQuestion maps
 * it, and each option through its own changeOptions, into the newer Question and QuestionOption
 * types.
 */
package tv.aniu.dzlc.bean.oldassessment;

import java.util.ArrayList;
import java.util.List;

import tv.aniu.dzlc.bean.Question;
import tv.aniu.dzlc.bean.QuestionOption;

public class QuestionOld {

    private int id;
    private String question;
    private List<QestionOptionOld> optionList;

    private boolean selected;

    // 转换为新版问题对象
    public Question changeQuestion(){
        // Copies id, text and selected, and converts options one by one in list order; optionList
        // must be non-null, and an empty list gives a Question with an empty options list.
        Question question = new Question();
        question.setId(id);
        List<QuestionOption> options = new ArrayList<>();
        for (QestionOptionOld option : optionList){
            options.add(option.changeOptions());
        }
        question.setOptions(options);
        // The field needs this. because the local Question variable shadows it under the same
        // name.
        question.setQuestion(this.question);
        question.setSelected(selected);
        return question;
    }

    public int getId() {
        return id;
    }

    public List<QestionOptionOld> getOptionList() {
        return optionList;
    }

    public String getQuestion() {
        return question;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setOptionList(List<QestionOptionOld> optionList) {
        this.optionList = optionList;
    }

    public void setQuestion(String question) {
        this.question = question;
    }


    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
