/*
 * Tracks LiveEventListener instances and holds the event handler that the worker passes to
 * RtcEngine.create.
 */
package agora.live;

import android.content.Context;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import io.agora.rtc.IRtcEngineEventHandler;

public class ListenerRegistry {

    /**
     * Used as a concurrent set: the value is always 0 and only key presence matters, so
     * registering twice keeps one entry.
     */
    public final ConcurrentMap<LiveEventListener, Integer> listeners = new ConcurrentHashMap<>();

    public final IRtcEngineEventHandler eventHandler = new IRtcEngineEventHandler() {

    };

    public ListenerRegistry(Context context, final ChannelState state) {
        // No-op
    }

    public void register(LiveEventListener listener) {
        this.listeners.put(listener, 0);
    }

    public void unregister(LiveEventListener listener) {
        this.listeners.remove(listener);
    }

}
