package live.engine;

/**
 * Results of a live engine's set-up.
 */
public interface LiveEngineCallback {
    void onInitSuccess();

    void onJoinChannelSuccess();
}
