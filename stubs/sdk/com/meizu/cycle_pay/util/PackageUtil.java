// Stand-in for the Meizu (Flyme) account and pay SDK cycle-pay PackageUtil: whether the Alipay app is installed.
package com.meizu.cycle_pay.util;

import android.app.Activity;
import android.content.pm.PackageManager;

public class PackageUtil {
    public static boolean checkAliPayInstalled(Activity activity) {
        try {
            activity.getPackageManager().getPackageInfo("com.eg.android.AlipayGphone", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
