package tv.aniu.dzlc.common.util;

import android.content.Context;

/**
 * Reads the device's open anonymous id (OAID). The id comes from the vendor's MSA service, which
 * this build does not carry, so no id is ever reported and callers keep sending none.
 */
public class OAIDHelper {

    private final AppIdsUpdater updater;

    public OAIDHelper(AppIdsUpdater updater) {
        this.updater = updater;
    }

    public void getDeviceIds(Context context) {
        // No MSA provider is present: there is no OAID to pass to updater.
    }

    public interface AppIdsUpdater {
        void onIdsValid(String oaid);
    }
}
