// Stand-in for WebRTC's (org.webrtc, about M55) AudioSource: a plain microphone source (nothing is recorded).
package org.webrtc;

public class AudioSource {
    public void dispose() {
    }
}
