// Stand-in for the Getui common component's Logger: writes errors to the Android log.
package com.getui.gtc.internal.log;

import android.util.Log;

public class Logger {
    public static void error(Throwable t) {
        Log.e("gtc", "error", t);
    }
}
