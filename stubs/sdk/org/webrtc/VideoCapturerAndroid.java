// Stand-in for WebRTC's (org.webrtc, about M55) VideoCapturerAndroid: a plain camera capturer; it captures no frames and reports opening, closing and switching.
package org.webrtc;

import android.util.Log;

public class VideoCapturerAndroid implements CameraVideoCapturer {
    private final String cameraName;
    private final CameraEventsHandler events;
    private boolean front;

    private VideoCapturerAndroid(String cameraName, CameraEventsHandler events) {
        this.cameraName = cameraName;
        this.events = events;
        this.front = cameraName != null && cameraName.contains("front");
    }

    public static VideoCapturerAndroid create(String name, CameraEventsHandler eventsHandler) {
        return new VideoCapturerAndroid(name, eventsHandler);
    }

    public void startCapture(int width, int height, int framerate) {
        Log.i("VideoCapturerAndroid", "capture " + cameraName + " " + width + "x" + height + "@" + framerate);
        if (events != null) events.onCameraOpening(cameraName);
    }

    public void stopCapture() throws InterruptedException {
        if (events != null) events.onCameraClosed();
    }

    /**
     * The switch always succeeds at once; the real capturer opens the other camera and can report
     * a switch error.
     */
    public void switchCamera(CameraSwitchHandler handler) {
        front = !front;
        if (handler != null) handler.onCameraSwitchDone(front);
    }

    public void dispose() {
    }
}
