// Stand-in for the CC live SDK (com.bokecc) DWLiveEngine: holds the application context the SDK works with.
package com.bokecc.sdk.mobile.live;

import android.content.Context;

public class DWLiveEngine {
    private static final DWLiveEngine INSTANCE = new DWLiveEngine();
    private Context context;

    public static DWLiveEngine getInstance() {
        return INSTANCE;
    }

    public static void init(Context context) {
        INSTANCE.context = context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }
}
