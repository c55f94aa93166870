/*
 * Acts as a single process-wide hub between the replay player and the replay views. Views register
 * a chat listener, a Q&A listener and a DocView. The player's message calls are forwarded to
 * whichever listener is registered at that moment.
 */
package app.live.module.replay;

import com.bokecc.sdk.mobile.live.replay.pojo.ReplayChatMsg;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayQAMsg;
import com.bokecc.sdk.mobile.live.widget.DocView;

import java.util.TreeSet;

/**
 * Connects the replay views to the replay data: the views register here, and the replay
 * player hands chat and Q&A messages here to be shown.
 */
public class ReplayViewManager {
    /**
     * Created eagerly, so getInstance never returns null.
     */
    private static final ReplayViewManager INSTANCE = new ReplayViewManager();

    /**
     * Holds one listener per kind; a new set call replaces the old one, and passing null
     * unregisters it.
     */
    private ChatMessageListener chatListener;
    private QaMessageListener qaListener;
    private DocView docView;

    public static ReplayViewManager getInstance() {
        return INSTANCE;
    }

    public void setChatListener(ChatMessageListener chatListener) {
        this.chatListener = chatListener;
    }

    public void setQaListener(QaMessageListener qaListener) {
        this.qaListener = qaListener;
    }

    public void setDocView(DocView docView) {
        this.docView = docView;
    }

    public DocView getDocView() {
        return docView;
    }

    /**
     * Messages that arrive while no listener is set are dropped, not buffered.
     */
    public void onChatMessages(TreeSet<ReplayChatMsg> messages) {
        if (chatListener != null) {
            chatListener.onChatMessages(messages);
        }
    }

    public void onQaMessages(TreeSet<ReplayQAMsg> messages) {
        if (qaListener != null) {
            qaListener.onQaMessages(messages);
        }
    }
}
