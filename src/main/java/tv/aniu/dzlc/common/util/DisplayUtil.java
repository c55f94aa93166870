/*
 * Converts between dp and px and reports screen size. These use the system Resources' display
 * metrics, while getDimensionPixelSize reads the application's resources.
 */
package tv.aniu.dzlc.common.util;

import android.content.res.Resources;
import android.util.DisplayMetrics;

import tv.aniu.dzlc.common.BaseApp;

/**
 * Screen size and dp/px conversions, from the application's display metrics.
 */
public class DisplayUtil {

    private static DisplayMetrics metrics() {
        return Resources.getSystem().getDisplayMetrics();
    }

    public static int dip2px(double dpValue) {
        // Adding 0.5 before truncation rounds positive values to the nearest pixel. For example,
        // 10 dp at density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dpValue * metrics().density + 0.5f);
    }

    public static int px2dip(float pxValue) {
        return (int) (pxValue / metrics().density + 0.5f);
    }

    public static int getDisplayWidth() {
        return metrics().widthPixels;
    }

    public static int getDisplayHeight() {
        return metrics().heightPixels;
    }

    public static int getDimensionPixelSize(int dimenId) {
        return BaseApp.getInstance().getResources().getDimensionPixelSize(dimenId);
    }
}
