// Stand-in for WebRTC's (org.webrtc, about M55) DataChannel: a data channel a peer opens (the plain connection opens none).
package org.webrtc;

public class DataChannel {
}
