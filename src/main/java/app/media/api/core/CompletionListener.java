package app.media.api.core;

/**
 * Callback interface invoked when an operation is completed.
 */
public interface CompletionListener {

    /**
     * Invoked when the operation ends; no result or error is passed to it.
     */
    void onComplete();
}
