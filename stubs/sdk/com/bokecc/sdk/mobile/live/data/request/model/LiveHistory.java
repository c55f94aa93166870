// Stand-in for the CC live SDK (com.bokecc) LiveHistory: a room's state restored for a viewer who joins late.
package com.bokecc.sdk.mobile.live.data.request.model;

import com.bokecc.sdk.mobile.live.pojo.Answer;
import com.bokecc.sdk.mobile.live.pojo.BroadCastMsg;
import com.bokecc.sdk.mobile.live.pojo.ChatMessage;
import com.bokecc.sdk.mobile.live.pojo.PageInfo;
import com.bokecc.sdk.mobile.live.pojo.Question;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayStaticPageAnimation;

import java.util.ArrayList;
import java.util.List;

public class LiveHistory {
    private ArrayList<BroadCastMsg> broadcastMsgs;
    private List<Question> questions;
    private List<Answer> answers;
    private ArrayList<ChatMessage> chatMessages;
    private PageInfo pageInfo;
    private ReplayStaticPageAnimation animation;
    private String drawJson;

    public void setBroadcastMsgs(ArrayList<BroadCastMsg> broadcastMsgs) {
        this.broadcastMsgs = broadcastMsgs;
    }

    public void setQuestions(List<Question> questions) {
        this.questions = questions;
    }

    public void setAnswers(List<Answer> answers) {
        this.answers = answers;
    }

    public void setChatMessages(ArrayList<ChatMessage> chatMessages) {
        this.chatMessages = chatMessages;
    }

    public void setPageInfo(PageInfo pageInfo) {
        this.pageInfo = pageInfo;
    }

    public void setAnimation(ReplayStaticPageAnimation animation) {
        this.animation = animation;
    }

    public void setDrawJson(String drawJson) {
        this.drawJson = drawJson;
    }
}
