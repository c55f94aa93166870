// Stand-in for WebRTC's (org.webrtc, about M55) RtpReceiver: the receiver of a remote track (the plain connection has none).
package org.webrtc;

public class RtpReceiver {
}
