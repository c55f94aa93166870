// Stand-in for the CC live SDK (com.bokecc) DevicesUtil: a short description of the device.
package com.bokecc.sdk.mobile.live.util;

import android.os.Build;

public class DevicesUtil {
    public static String getPhoneInfo() {
        return Build.MANUFACTURER + " " + Build.MODEL + "; Android " + Build.VERSION.RELEASE;
    }
}
