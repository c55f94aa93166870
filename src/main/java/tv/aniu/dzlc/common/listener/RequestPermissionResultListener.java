/*
 * Callback that reports whether a permission request succeeded.
 */
package tv.aniu.dzlc.common.listener;

public interface RequestPermissionResultListener {
    void onResult(boolean isSuccess);
}
