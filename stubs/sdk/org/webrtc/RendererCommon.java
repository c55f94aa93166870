// Stand-in for WebRTC's (org.webrtc, about M55) RendererCommon: how a renderer fits and reports video.
package org.webrtc;

public class RendererCommon {
    public enum ScalingType {
        SCALE_ASPECT_FIT, SCALE_ASPECT_FILL, SCALE_ASPECT_BALANCED
    }

    public interface RendererEvents {
    }
}
