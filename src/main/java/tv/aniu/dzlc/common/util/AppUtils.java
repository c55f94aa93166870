package tv.aniu.dzlc.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.view.WindowManager;

import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.UUID;

import tv.aniu.dzlc.common.BaseApp;
import tv.aniu.dzlc.common.R;

/**
 * App-wide helpers: the variant, click throttling, device and channel info, and market hours.
 */
public class AppUtils {

    /** Public IP of the device, filled in by the main screen when it has looked it up. */
    public static String APP_IP = "";
    /** Set when the speaker was switched off for earpiece playback. */
    public static boolean isSpeakerClosed;
    /** Set when the earpiece was switched on for playback. */
    public static boolean isReceiverOpened;

    private static long lastClickTime;
    private static long myLastClickTime;
    private static long myLongLastClickTime;

    /**
     * The product variant built from the same code: 1 dzcj, 2 anzt, 3 wgp (this build).
     */
    public static int appName() {
        String label = BaseApp.Config.APPLABEL;
        if ("dzcj".equals(label)) {
            return 1;
        } else if ("anzt".equals(label)) {
            return 2;
        }
        return 3;
    }

    /**
     * A check repeated within 50 ms (a base class and its subclass both checking the same tap) is
     * not counted as a second tap; no hand taps twice that fast.
     */
    private static boolean tooSoon(long last, long now, long interval) {
        return now - last >= 50 && now - last < interval;
    }

    /** True for a second click within 500 ms of the last one. */
    public static boolean isFastDoubleClick() {
        long now = System.currentTimeMillis();
        if (tooSoon(lastClickTime, now, 500)) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    /** True for a second click within 1 s of the last one. */
    public static boolean isMyFastDoubleClick() {
        long now = System.currentTimeMillis();
        if (tooSoon(myLastClickTime, now, 1000)) {
            return true;
        }
        myLastClickTime = now;
        return false;
    }

    /** True for a second click within 2 s of the last one. */
    public static boolean isMyLongFastDoubleClick() {
        long now = System.currentTimeMillis();
        if (tooSoon(myLongLastClickTime, now, 2000)) {
            return true;
        }
        myLongLastClickTime = now;
        return false;
    }

    /** The install channel, from the manifest meta-data "CHANNEL"; empty when none is set. */
    public static String getMarketChannel() {
        try {
            Context context = BaseApp.getInstance();
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.get("CHANNEL") != null) {
                return String.valueOf(info.metaData.get("CHANNEL"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String decodeBase64Str(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        try {
            return new String(Base64.decode(str, Base64.DEFAULT), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return str;
        }
    }

    /**
     * True when WeChat cannot be used (then the user is told it is not installed), so callers
     * return on true.
     */
    public static boolean checkWeChatEnv(IWXAPI api, String appId) {
        if (api == null || !api.isWXAppInstalled()) {
            ToastUtil.showLongText(R.string.app_not_install);
            return true;
        }
        api.registerApp(appId);
        return false;
    }

    public static boolean isPad() {
        return (Resources.getSystem().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /** The request timestamp, in milliseconds. */
    public static String getCurrentTime() {
        return String.valueOf(System.currentTimeMillis());
    }

    /** The generic type raw&lt;arg&gt;, e.g. Response4Data&lt;T&gt;, for JSON parsing. */
    public static Type type(final Class<?> raw, final Type... args) {
        return new ParameterizedType() {
            @Override
            public Type[] getActualTypeArguments() {
                return args;
            }

            @Override
            public Type getRawType() {
                return raw;
            }

            @Override
            public Type getOwnerType() {
                return null;
            }
        };
    }

    public static void setBackgroundAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }

    private static int minuteOfDay(Calendar calendar) {
        return calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);
    }

    /** True on a weekday from the call auction at 09:15 until the close at 15:00. */
    public static boolean judgeIsSetBiddingTime() {
        Calendar now = Calendar.getInstance();
        int day = now.get(Calendar.DAY_OF_WEEK);
        if (day == Calendar.SATURDAY || day == Calendar.SUNDAY) {
            return false;
        }
        int minute = minuteOfDay(now);
        return minute >= 9 * 60 + 15 && minute <= 15 * 60;
    }

    /** True after the market close at 15:00. */
    public static boolean judgeAfterTime() {
        return minuteOfDay(Calendar.getInstance()) >= 15 * 60;
    }

    /** True when the current time of day is within [start, end], both "HH:mm". */
    public static boolean isCurrentBetweenTime(String start, String end) {
        int now = minuteOfDay(Calendar.getInstance());
        return now >= toMinute(start) && now <= toMinute(end);
    }

    private static int toMinute(String hm) {
        String[] parts = hm.split(":");
        return Integer.parseInt(parts[0].trim()) * 60 + Integer.parseInt(parts[1].trim());
    }

    public static boolean isContainsLetter(String str) {
        return str != null && str.matches(".*[a-zA-Z].*");
    }

    public static boolean isHuawei() {
        return "HUAWEI".equalsIgnoreCase(Build.MANUFACTURER) || "HONOR".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static void openBrowser(Context context, String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            ToastUtil.showLongText(R.string.app_not_install);
        }
    }

    public static String getAndroid() {
        return Settings.Secure.getString(BaseApp.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** A stable id for this device, derived from the Android id. */
    public static String getDeviceId() {
        String androidId = getAndroid();
        return UUID.nameUUIDFromBytes((androidId == null ? "" : androidId).getBytes(StandardCharsets.UTF_8)).toString();
    }

    public static String getPackageName() {
        return BaseApp.getInstance().getPackageName();
    }

    public static String getProductName() {
        return Build.MODEL;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getRomNameVersionCode() {
        return Build.DISPLAY;
    }

    /** True when this install came from the TouTiao (ad) channel. */
    public static boolean isTouTiaoSDK() {
        return "toutiao".equalsIgnoreCase(getMarketChannel());
    }
}
