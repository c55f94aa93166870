/*
 * Wraps android.util.Log so that every call writes only when BaseApp.Config.DEBUG is true. The
 * one-argument methods build their tag from the caller's position through getTAG, while the
 * two-argument ones use the tag they are given.
 */
package tv.aniu.dzlc.common.util;

import android.annotation.SuppressLint;
import android.util.Log;

import tv.aniu.dzlc.common.BaseApp;
import tv.aniu.dzlc.common.Key;

public class LogUtils {
    public static void d(String str) {
        if (BaseApp.Config.DEBUG)
            Log.d(getTAG(), str);
    }

    public static void e(String str) {
        if (BaseApp.Config.DEBUG)
            Log.e(getTAG(), str);
    }

    @SuppressLint("DefaultLocale")
    private static String getTAG() {
        StackTraceElement traceElement = ((new Throwable()).getStackTrace())[2];
        String className = traceElement.getClassName();
        return String.format("%s:%s.%s(L:%d)", Key.APPNAME, className.substring(className.lastIndexOf(".") + 1), traceElement.getMethodName(), traceElement.getLineNumber());
    }

    public static void i(String str) {
        if (BaseApp.Config.DEBUG)
            Log.i(getTAG(), str);
    }

    public static void w(String str) {
        if (BaseApp.Config.DEBUG)
            Log.w(getTAG(), str);
    }

    public static void d(String tag, String msg) {
        if (BaseApp.Config.DEBUG)
            Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        if (BaseApp.Config.DEBUG)
            Log.e(tag, msg);
    }

    public static void i(String tag, String msg) {
        if (BaseApp.Config.DEBUG)
            Log.i(tag, msg);
    }
}
