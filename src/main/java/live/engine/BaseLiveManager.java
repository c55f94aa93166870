/*
 * Declares the operations each live engine must implement; set-up results are reported through the
 * shared callback field.
 */
package live.engine;

import android.content.Context;
import android.view.SurfaceView;

/**
 * One live engine (e.g. Agora): engine life cycle, channel, preview and publishing.
 */
public abstract class BaseLiveManager {
    /**
     * Receives onInitSuccess and onJoinChannelSuccess; it is protected and has no setter here, so
     * a subclass assigns it.
     */
    protected LiveEngineCallback callback;

    public abstract void initEngine();

    public abstract void destroyEngine();

    public abstract void joinChannel();

    public abstract void setResolution(int height);

    public abstract void applyResolution(int height, boolean applyConfig);

    public abstract SurfaceView startPreview(Context context, int renderMode);

    public abstract void stopPublish();

    public abstract boolean switchCamera();
}
