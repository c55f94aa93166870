// Stand-in for WebRTC's (org.webrtc, about M55) AudioTrack: an audio track of a media stream.
package org.webrtc;

public class AudioTrack {
    private final String id;
    private boolean enabled = true;

    AudioTrack(String id) {
        this.id = id;
    }

    public boolean setEnabled(boolean enable) {
        enabled = enable;
        return true;
    }

    @Override
    public String toString() {
        return "audio " + id + (enabled ? "" : " (disabled)");
    }
}
