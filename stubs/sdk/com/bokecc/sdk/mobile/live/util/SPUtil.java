// Stand-in for the CC live SDK (com.bokecc) SPUtil: the SDK's saved settings (shared preferences of the context DWLiveEngine holds).
package com.bokecc.sdk.mobile.live.util;

import android.content.Context;

import com.bokecc.sdk.mobile.live.DWLiveEngine;

public class SPUtil {
    private static final SPUtil INSTANCE = new SPUtil();

    public static SPUtil getInstance() {
        return INSTANCE;
    }

    /** The saved value, or def when there is none (or no context was given to DWLiveEngine yet). */
    public int getInt(String key, int def) {
        Context context = DWLiveEngine.getInstance().getContext();
        return context == null ? def : context.getSharedPreferences("cc_live_sdk", Context.MODE_PRIVATE).getInt(key, def);
    }
}
