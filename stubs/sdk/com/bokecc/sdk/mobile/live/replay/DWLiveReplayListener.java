// Stand-in for the CC live SDK (com.bokecc) DWLiveReplayListener: hears the questions and answers of the recording the
// viewer logged in to.
package com.bokecc.sdk.mobile.live.replay;

import com.bokecc.sdk.mobile.live.replay.pojo.ReplayQAMsg;

import java.util.TreeSet;

public interface DWLiveReplayListener {
    void onQuestionAnswer(TreeSet<ReplayQAMsg> qaMsgs);
}
