package app.sdk.core.rtc;

/**
 * Events of an RTC client, for the signalling layer and the UI.
 */
public interface RtcListener {
    void onStarted();

    void onError(int code);

    void onCameraOpen(int width, int height);

    void onLocalCandidate(String streamId, String sdpMid, int sdpMLineIndex, String sdp);

    void onSessionDescription(String streamId, String type, String description);

    void onConnected(String streamId);

    void onConnectFailed(String reason, int code, String message);
}
