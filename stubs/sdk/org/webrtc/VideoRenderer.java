// Stand-in for WebRTC's (org.webrtc, about M55) VideoRenderer: draws a video track into a SurfaceViewRenderer.
package org.webrtc;

public class VideoRenderer {
    public VideoRenderer(SurfaceViewRenderer target) {
    }
}
