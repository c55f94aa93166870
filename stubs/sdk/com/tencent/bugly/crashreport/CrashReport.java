// Stand-in for Bugly's CrashReport: nothing is ever uploaded; crashes go to the platform's default handler.
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

public class CrashReport {
    public static void initCrashReport(Context context, String appId, boolean isDebug) {
        Log.i("CrashReport", "crash reporting for " + appId + " stays on the device");
    }
}
