/*
 * Reports connectivity from the application's ConnectivityManager. It answers whether the active
 * network is connected, gives its kind as a numeric code and a label, and reads the operator name
 * from TelephonyManager. isNetworkAvailable and getNetType both start from activeInfo, so a
 * missing connectivity service reads as not connected.
 */
package tv.aniu.dzlc.common.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import tv.aniu.dzlc.common.BaseApp;
import tv.aniu.dzlc.common.R;

/**
 * Network state of the device. getNetType gives -1 unknown, 0 none, 1 wifi, 2/3/4 for 2G/3G/4G
 * (4G and later count as 4).
 */
public class NetworkUtil {

    private static NetworkInfo activeInfo() {
        // Guards calls made before the application instance exists.
        if (BaseApp.getInstance() == null) {
            return null;
        }
        ConnectivityManager cm = (ConnectivityManager) BaseApp.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo is null when no network is active, and callers treat null as not
        // connected.
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable() {
        NetworkInfo info = activeInfo();
        return info != null && info.isConnected();
    }

    /**
     * With showToast set, a missing connection is also told to the user.
     */
    public static boolean isNetworkAvailable(boolean showToast) {
        boolean available = isNetworkAvailable();
        // The toast is shown only when asked for and only on failure; background checks can pass
        // false.
        if (!available && showToast) {
            ToastUtil.showShortText(R.string.network_exception_hint);
        }
        return available;
    }

    public static int getNetType() {
        // Checked here so that an application that is not ready gives -1 (unknown) rather than 0,
        // which activeInfo's null would give.
        if (BaseApp.getInstance() == null) {
            return -1;
        }
        NetworkInfo info = activeInfo();
        if (info == null || !info.isConnected()) {
            return 0;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return 1;
        }
        // Any connected network that is neither Wi-Fi nor mobile, such as Ethernet, gives -1.
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return -1;
        }
        // The subtype names the mobile radio technology, and each one listed maps to its
        // generation.
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return 2;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return 3;
            default:
                // Any subtype not listed above, including LTE, NR and NETWORK_TYPE_UNKNOWN, counts
                // as 4.
                return 4;
        }
    }

    /**
     * Turns getNetType's code into a label; -1 and any other unlisted value give "unknown".
     */
    public static String getNetTypeStr() {
        switch (getNetType()) {
            case 0:
                return "none";
            case 1:
                return "wifi";
            case 2:
                return "2G";
            case 3:
                return "3G";
            case 4:
                return "4G";
            default:
                return "unknown";
        }
    }

    public static String getOperatorName() {
        TelephonyManager tm = (TelephonyManager) BaseApp.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
        // Empty when the telephony service is missing.
        return tm == null ? "" : tm.getNetworkOperatorName();
    }
}
