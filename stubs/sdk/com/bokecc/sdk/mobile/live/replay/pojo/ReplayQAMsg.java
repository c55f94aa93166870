// Stand-in for the CC live SDK (com.bokecc) ReplayQAMsg: a question of a recording with its answers, ordered by the question's time.
package com.bokecc.sdk.mobile.live.replay.pojo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.TreeSet;

public class ReplayQAMsg implements Comparable<ReplayQAMsg> {
    private final ReplayQuestionMsg question;
    private final TreeSet<ReplayAnswerMsg> answers = new TreeSet<>();

    /** json: {"question":{..}, "answers":[{..}, ..]}. */
    public ReplayQAMsg(JSONObject json) {
        question = new ReplayQuestionMsg(json.optJSONObject("question") != null ? json.optJSONObject("question") : new JSONObject());
        JSONArray list = json.optJSONArray("answers");
        for (int i = 0; list != null && i < list.length(); i++) {
            answers.add(new ReplayAnswerMsg(list.optJSONObject(i)));
        }
    }

    public ReplayQuestionMsg getReplayQuestionMsg() {
        return question;
    }

    public TreeSet<ReplayAnswerMsg> getReplayAnswerMsgs() {
        return answers;
    }

    @Override
    public int compareTo(ReplayQAMsg other) {
        int byTime = Integer.compare(question.getTime(), other.question.getTime());
        return byTime != 0 ? byTime : question.getQuestionId().compareTo(other.question.getQuestionId());
    }
}
