/*
 * Shows short or long toasts through the application instance, from either text or a string
 * resource id. Every path ends in show, which does nothing for empty text or a missing application
 * instance.
 */
package tv.aniu.dzlc.common.util;

import android.text.TextUtils;
import android.widget.Toast;

import tv.aniu.dzlc.common.BaseApp;

/**
 * Toasts shown with the application context; an empty text shows nothing.
 */
public class ToastUtil {

    private static void show(String text, int duration) {
        // Either condition skips the toast quietly rather than throwing.
        if (TextUtils.isEmpty(text) || BaseApp.getInstance() == null) {
            return;
        }
        Toast.makeText(BaseApp.getInstance(), text, duration).show();
    }

    public static void showShortText(String text) {
        show(text, Toast.LENGTH_SHORT);
    }

    /**
     * The resource is looked up before show's check, so this overload needs the application
     * instance to exist.
     */
    public static void showShortText(int resId) {
        show(BaseApp.getInstance().getString(resId), Toast.LENGTH_SHORT);
    }

    public static void showLongText(String text) {
        show(text, Toast.LENGTH_LONG);
    }

    public static void showLongText(int resId) {
        show(BaseApp.getInstance().getString(resId), Toast.LENGTH_LONG);
    }
}
