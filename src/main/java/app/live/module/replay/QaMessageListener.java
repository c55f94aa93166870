/*
 * Callback that receives a replay's full set of Q&A messages, sorted.
 */
package app.live.module.replay;

import com.bokecc.sdk.mobile.live.replay.pojo.ReplayQAMsg;

import java.util.TreeSet;

public interface QaMessageListener {
    void onQaMessages(TreeSet<ReplayQAMsg> qaMessageFullSet);
}
