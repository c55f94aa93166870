/*
 * Plain holder for an old-assessment question set: a free-text memo plus the QuestionOld items,
 * each of which converts itself separately.
 */
package tv.aniu.dzlc.bean.oldassessment;

import java.util.List;

public class QestionData {

    private String memo;


    private java.util.List<QuestionOld> questList;

    public String getMemo() {
        return memo;
    }



    public java.util.List<QuestionOld> getQuestList() {
        return questList;
    }


    public void setMemo(String memo) {
        this.memo = memo;
    }


    public void setQuestList(List<QuestionOld> questList) {
        this.questList = questList;
    }
}
