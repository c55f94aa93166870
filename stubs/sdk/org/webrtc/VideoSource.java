// Stand-in for WebRTC's (org.webrtc, about M55) VideoSource: the video coming from a capturer.
package org.webrtc;

public class VideoSource {
    public void dispose() {
    }
}
