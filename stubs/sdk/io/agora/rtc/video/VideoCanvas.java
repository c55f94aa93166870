// Stand-in for the Agora RTC SDK's VideoCanvas: where and how a video is drawn.
package io.agora.rtc.video;

import android.view.View;

public class VideoCanvas {
    public View view;
    public int renderMode;
    public int uid;
    /** 1 = mirrored, 2 = not mirrored. */
    public int mirrorMode;

    public VideoCanvas(View view, int renderMode, int uid) {
        this.view = view;
        this.renderMode = renderMode;
        this.uid = uid;
    }

    @Override
    public String toString() {
        return "VideoCanvas(" + view + ", renderMode=" + renderMode + ", uid=" + uid + ", mirrorMode=" + mirrorMode + ")";
    }
}
