// Stand-in for the CC live SDK (com.bokecc) ELog: the SDK's log, written to the Android log.
package com.bokecc.sdk.mobile.live.logging;

import android.util.Log;

public class ELog {
    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
