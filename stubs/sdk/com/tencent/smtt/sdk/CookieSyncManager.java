// Stand-in for the X5 web view SDK's (com.tencent.smtt) CookieSyncManager: writes the system web view's cookies out.
package com.tencent.smtt.sdk;

import android.content.Context;

public class CookieSyncManager {
    private static CookieSyncManager sInstance;

    public static synchronized CookieSyncManager createInstance(Context context) {
        if (sInstance == null) {
            sInstance = new CookieSyncManager();
        }
        return sInstance;
    }

    public static synchronized CookieSyncManager getInstance() {
        if (sInstance == null) {
            throw new IllegalStateException("CookieSyncManager::createInstance() needs to be called first");
        }
        return sInstance;
    }

    public void startSync() {
        android.webkit.CookieManager.getInstance().flush();
    }
}
