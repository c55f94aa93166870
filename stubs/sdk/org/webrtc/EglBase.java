// Stand-in for WebRTC's (org.webrtc, about M55) EglBase: the shared drawing context of the renderers (plain: no GL context is made).
package org.webrtc;

public class EglBase {
    public interface Context {
    }

    private final Context context = new Context() {
    };

    public static EglBase create() {
        return new EglBase();
    }

    public Context getEglBaseContext() {
        return context;
    }

    public void releaseSurface() {
    }

    public void release() {
    }
}
