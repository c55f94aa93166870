/*
 * Logs messages at info level under the NzAnalytics tag, only while enabled is true.
 */
package nz.talmetec.util;

import android.util.Log;

public class AnalyticsLogger {
    public static boolean enabled;

    public static void log(String message) {
        if (enabled) {
            Log.i("NzAnalytics", message);
        }
    }
}
