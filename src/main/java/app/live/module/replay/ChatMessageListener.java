/*
 * Callback that receives a replay's chat messages as one sorted set.
 */
package app.live.module.replay;

import com.bokecc.sdk.mobile.live.replay.pojo.ReplayChatMsg;

import java.util.TreeSet;

public interface ChatMessageListener {
    void onChatMessages(TreeSet<ReplayChatMsg> chatMessageSet);
}
