/*
 * Shared static settings for the worker: a beauty-effect preset, a flag that gates it, and the
 * encoder dimension choices.
 */
package agora.live;

import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.BeautyOptions;
import io.agora.rtc.video.VideoEncoderConfiguration;

public class RtcConfig {

    public static boolean engineReady = true;

    static {
        // Touches the SDK at class load and swallows any Throwable, so loading RtcConfig still
        // succeeds and engineReady stays true.
        try {
            RtcEngine.getSdkVersion();
        } catch (Throwable e) {
        }
    }

    public static final BeautyOptions beautyOptions = new BeautyOptions(1, 0.7f, 0.5f, 0.1f);

    /** 分辨率信息 */
    public static VideoEncoderConfiguration.VideoDimensions [] resolutions = new VideoEncoderConfiguration.VideoDimensions[]{
            VideoEncoderConfiguration.VD_1280x720,
            VideoEncoderConfiguration.VD_640x480,
            VideoEncoderConfiguration.VD_320x240,
            //1920 * 1080 15fps
            new VideoEncoderConfiguration.VideoDimensions(1920, 1080)
    };
}
