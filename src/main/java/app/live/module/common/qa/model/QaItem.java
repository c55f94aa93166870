package app.live.module.common.qa.model;

import com.bokecc.sdk.mobile.live.pojo.Answer;
import com.bokecc.sdk.mobile.live.pojo.Question;

import java.util.ArrayList;
import java.util.List;

/**
 * One question of the replay Q&A with its answers in arrival order.
 */
public class QaItem {
    public Question question;
    public List<Answer> answers = new ArrayList<>();

    public QaItem(Question question) {
        this.question = question;
    }

    public void addAnswer(Answer answer) {
        answers.add(answer);
    }
}
