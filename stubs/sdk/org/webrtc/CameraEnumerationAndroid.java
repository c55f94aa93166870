// Stand-in for WebRTC's (org.webrtc, about M55) CameraEnumerationAndroid: a camera capture format.
package org.webrtc;

public class CameraEnumerationAndroid {
    public static class CaptureFormat {
        public final int width;
        public final int height;

        public CaptureFormat(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }
}
