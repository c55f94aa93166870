// Stand-in for the X5 web view SDK's (com.tencent.smtt) QbSdk: no X5 core is fetched or loaded; the system web view is used.
package com.tencent.smtt.sdk;

import android.content.Context;

import java.util.Map;

public class QbSdk {

    public interface PreInitCallback {
        void onCoreInitFinished();

        void onViewInitFinished(boolean isX5Core);
    }

    // No core is downloaded and no core loader is set up, so these settings change nothing.
    public static void setDownloadWithoutWifi(boolean allow) {
    }

    public static void initTbsSettings(Map<String, Object> settings) {
    }

    public static void initX5Environment(Context context, PreInitCallback callback) {
        if (callback != null) {
            callback.onCoreInitFinished();
            // false: the pages run in the system web view, not in an X5 core
            callback.onViewInitFinished(false);
        }
    }
}
