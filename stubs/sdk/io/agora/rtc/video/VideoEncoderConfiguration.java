// Stand-in for the Agora RTC SDK's VideoEncoderConfiguration: the video size, frame rate, bitrate and orientation to encode with.
package io.agora.rtc.video;

public class VideoEncoderConfiguration {
    public static final VideoDimensions VD_1280x720 = new VideoDimensions(1280, 720);
    public static final VideoDimensions VD_640x480 = new VideoDimensions(640, 480);
    public static final VideoDimensions VD_320x240 = new VideoDimensions(320, 240);

    /**
     * Only 15 fps is defined here; the library's enum has further rates.
     */
    public enum FRAME_RATE {
        FRAME_RATE_FPS_15(15);

        public final int value;

        FRAME_RATE(int value) {
            this.value = value;
        }
    }

    /**
     * Only the adaptive mode is defined here; the library also has fixed landscape and fixed
     * portrait modes.
     */
    public enum ORIENTATION_MODE {
        ORIENTATION_MODE_ADAPTIVE
    }

    public static class VideoDimensions {
        public int width;
        public int height;

        public VideoDimensions(int width, int height) {
            this.width = width;
            this.height = height;
        }

        @Override
        public String toString() {
            return width + "x" + height;
        }
    }

    public VideoDimensions dimensions;
    public int frameRate;
    public int bitrate;
    public ORIENTATION_MODE orientationMode;
    /** 1 = mirrored, 2 = not mirrored. */
    public int mirrorMode;

    public VideoEncoderConfiguration(VideoDimensions dimensions, FRAME_RATE frameRate, int bitrate, ORIENTATION_MODE orientationMode) {
        this.dimensions = dimensions;
        this.frameRate = frameRate.value;
        this.bitrate = bitrate;
        this.orientationMode = orientationMode;
    }

    @Override
    public String toString() {
        return "VideoEncoderConfiguration(" + dimensions + ", " + frameRate + "fps, " + bitrate + "kbps, " + orientationMode + ", mirrorMode=" + mirrorMode + ")";
    }
}
