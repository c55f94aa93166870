/*
 * Logging helper.
 */
package app.sdk.core.util;

import android.util.Log;

public class FileUtils {

    /**
     * Writes the message to logcat at info level under the given tag.
     */
    public static void log(String tag, String msg) {
        Log.i(tag, msg);
    }
}
