// Stand-in for WebRTC's (org.webrtc, about M55) Camera1Enumerator: a plain camera that offers one capture format, 640x480.
package org.webrtc;

import java.util.Collections;
import java.util.List;

public class Camera1Enumerator {
    public List<CameraEnumerationAndroid.CaptureFormat> getSupportedFormats(String deviceName) {
        return Collections.singletonList(new CameraEnumerationAndroid.CaptureFormat(640, 480));
    }
}
