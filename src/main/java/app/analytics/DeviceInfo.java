/*
 * Static helpers that read app, device, telephony and display properties;
 * EventDispatcher.enrichEvent calls them for each queued event. The two telephony helpers return
 * null from API Q onwards and an empty string when READ_PHONE_STATE has not been granted.
 */
package app.analytics;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import java.util.UUID;

import app.analytics.config.DeviceIdUtils;

public class DeviceInfo {
    public static String getSdkVersion() {
        // Fixed string stamped on every event as sdkVersion.
        return "1.1.0";
    }

    public static String getDeviceIdentifier(Context context) {
        return DeviceIdUtils.getDeviceId(context);
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static String getAppVersion(Context context) {
        String version = null;
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        // A missing package or a null versionName both yield an empty string, never null.
        return version == null ? "" : version;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    @SuppressLint("MissingPermission")
    public static String getSubscriberId2(Context context) {
        // Three outcomes: null on API Q and later, an empty string without the permission,
        // otherwise the TelephonyManager subscriber ID, which may itself be null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return null;
        }
        if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return telephonyManager.getSubscriberId();
        }
        return "";
    }

    @SuppressLint("MissingPermission")
    public static String getCarrierName(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return null;
        }
        if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String operator = telephonyManager.getSubscriberId();
            String carrier = null;

            // A null or empty subscriber ID gives null, and so does a prefix not listed below;
            // only the four listed prefixes map to a label.
            if (operator == null || operator.equals("")) return carrier;
            if (operator.startsWith("46000") || operator.startsWith("46002")) {
                carrier = "中国移动";
            } else if (operator.startsWith("46001")) {
                carrier = "中国联通";
            } else if (operator.startsWith("46003")) {
                carrier = "中国电信";
            }
            return carrier;
        }
        return "";
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static int getScreenHeight(Context context) {
        // Each call builds fresh metrics from the default display; the width helper repeats the
        // same lookup.
        Display defaultDisplay = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        defaultDisplay.getMetrics(displayMetrics);
        return displayMetrics.heightPixels;
    }

    public static int getScreenWidth(Context context) {
        Display defaultDisplay = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        defaultDisplay.getMetrics(displayMetrics);
        return displayMetrics.widthPixels;
    }

    public static String generateUuid() {
        // Random UUID, used by EventDispatcher when the identity has no appUuid at send time.
        return UUID.randomUUID().toString();
    }
}
