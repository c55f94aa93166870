/*
 * Thin wrappers that pass tag and message straight to Android's Log at info and warn level.
 */
package live.util;

import android.util.Log;

public class FileUtils {

    public static void logInfo(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void logWarn(String tag, String msg) {
        Log.w(tag, msg);
    }
}
