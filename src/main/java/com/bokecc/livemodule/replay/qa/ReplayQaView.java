/*
 * Shows replay questions with their answers in a RecyclerView, with the question input row hidden.
 * The view registers itself as the ReplayViewManager QA listener. Each onQaMessages call rebuilds
 * a map of QaItems keyed by question id from the full message set, stores it in questionMap and
 * posts it to the adapter. Whether a question appears depends on whether it has answers and on its
 * publish flag.
 */
package com.bokecc.livemodule.replay.qa;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bokecc.livemodule.R;
import com.bokecc.sdk.mobile.live.pojo.Answer;
import com.bokecc.sdk.mobile.live.pojo.Question;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayAnswerMsg;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayQAMsg;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayQuestionMsg;

import androidx.recyclerview.widget.DividerItemDecoration;

import app.live.module.common.qa.model.QaItem;
import app.live.module.replay.ReplayViewManager;
import app.live.module.replay.QaMessageListener;
import app.live.module.replay.qa.adapter.QaAdapter;

import java.util.LinkedHashMap;
import java.util.TreeSet;

public class ReplayQaView extends RelativeLayout implements QaMessageListener {
    public Context context;
    public RecyclerView qaList;
    public RelativeLayout inputLayout;

    public QaAdapter adapter;

    /**
     * Latest map built by onQaMessages, ordered by when each question was first met. It is null
     * until the first callback.
     */
    public LinkedHashMap<String, QaItem> questionMap;

    public ReplayQaView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public ReplayQaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public void setupList() {
        qaList.setLayoutManager(new LinearLayoutManager(context));
        adapter = new QaAdapter(context);
        qaList.setAdapter(adapter);
        DividerItemDecoration itemDivider = new DividerItemDecoration(context, RecyclerView.VERTICAL);
        ReplayViewManager manager = ReplayViewManager.getInstance();
        if (manager != null) {
            manager.setQaListener(this);
        }
    }

    public final void initView() {
        LayoutInflater.from(context).inflate(R.layout.live_portrait_qa_layout, this, true);
        qaList = findViewById(R.id.rv_qa_container);
        inputLayout = findViewById(R.id.rl_qa_input_layout);
        // The input row from the shared layout is hidden, and nothing in this view posts
        // questions.
        inputLayout.setVisibility(View.GONE);
        setupList();
    }

    @Override
    public void onQaMessages(final TreeSet<ReplayQAMsg> qaMessageFullSet) {
        // A fresh map is built for each call, so every callback replaces the whole list rather
        // than merging into the previous one.
        LinkedHashMap<String, QaItem> quesMap = new LinkedHashMap<>();
        for (ReplayQAMsg qaMsg : qaMessageFullSet) {
            ReplayQuestionMsg q = qaMsg.getReplayQuestionMsg();
            Question question = new Question();
            // Copies the replay question into the Question model that QaItem wraps; the numeric
            // time becomes its decimal string.
            question.setContent(q.getContent()).setId(q.getQuestionId())
                    .setQuestionUserId(q.getQuestionUserId()).setQuestionUserName(q.getQuestionUserName())
                    .setTime(String.valueOf(q.getTime())).setUserAvatar(q.getQuestionUserAvatar());
            TreeSet<ReplayAnswerMsg> replayAnswerMsgs = qaMsg.getReplayAnswerMsgs();
            //1.没回答，且未发布。不显示；2.没回答，已发布。只显示问题；3.有回答。发布不发布都显示问答
            QaItem qaItem = null;
            // A question with no answers and a publish flag other than 0 or 1 falls through and is
            // added with an empty answer list, just like an answered one.
            if (replayAnswerMsgs.size() < 1) {
                if (q.getIsPublish() == 0) {
                    continue;
                } else if (q.getIsPublish() == 1) {
                    qaItem = new QaItem(question);
                    // Keys are question ids. A repeated id replaces the earlier item but keeps
                    // that item's original position in the LinkedHashMap.
                    quesMap.put(question.getId(), qaItem);
                    continue;
                }
            }
            qaItem = new QaItem(question);
            for (ReplayAnswerMsg aMsg : replayAnswerMsgs) {
                Answer answer = new Answer();
                // Answers are added in the TreeSet's iteration order, so they appear in that set's
                // sort order.
                answer.setUserAvatar(aMsg.getUserAvatar()).setContent(aMsg.getContent())
                        .setAnswerUserId(aMsg.getUserId()).setAnswerUserName(aMsg.getUserName())
                        .setReceiveTime(String.valueOf(aMsg.getTime())).setUserRole(aMsg.getUserRole());
                qaItem.addAnswer(answer);
            }
            quesMap.put(question.getId(), qaItem);
        }
        questionMap = quesMap;
        // Posting to qaList runs the adapter update on the view's UI thread. The runnable reads
        // the field only when it runs, so if two callbacks arrive before it runs, the later map is
        // shown.
        qaList.post(new Runnable() {
            @Override
            public void run() {
                showQuestions(questionMap);
            }
        });
    }

    public void showQuestions(LinkedHashMap<String, QaItem> questions) {
        adapter.setQuestions(questions);
    }
}
