// Stand-in for WebRTC's (org.webrtc, about M55) VideoTrack: a video track of a media stream and the renderers it is drawn to.
package org.webrtc;

import java.util.ArrayList;
import java.util.List;

public class VideoTrack {
    private final String id;
    private final List<VideoRenderer> renderers = new ArrayList<>();
    private boolean enabled = true;

    VideoTrack(String id) {
        this.id = id;
    }

    public boolean setEnabled(boolean enable) {
        enabled = enable;
        return true;
    }

    public void addRenderer(VideoRenderer renderer) {
        renderers.add(renderer);
    }

    public void removeRenderer(VideoRenderer renderer) {
        renderers.remove(renderer);
    }

    @Override
    public String toString() {
        return "video " + id + (enabled ? "" : " (disabled)");
    }
}
