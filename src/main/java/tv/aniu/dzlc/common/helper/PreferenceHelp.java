/*
 * Reads and writes strings and booleans in one private preferences file opened through the
 * application instance. Writes use apply, so they reach disk asynchronously, while an immediate
 * read already sees the new value in memory.
 */
package tv.aniu.dzlc.common.helper;

import android.content.Context;
import android.content.SharedPreferences;

import tv.aniu.dzlc.common.BaseApp;

/**
 * Plain key/value settings in the app's preferences.
 */
public class PreferenceHelp {

    private static final String FILE_NAME = "preference_help";

    private static SharedPreferences sp() {
        // The file is looked up on every call. Because getSharedPreferences returns the same
        // cached instance each time, this adds no disk read after the first call.
        return BaseApp.getInstance().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key) {
        // A missing key yields an empty string rather than null.
        return sp().getString(key, "");
    }

    public static void putString(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    public static boolean getBoolean(String key) {
        // A missing key reads as false.
        return getBoolean(key, false);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    /** Marks the first-time flag under key as used. */
    public static void setNotFirst(String key) {
        // Stores false. Code that tests for a first visit must read this key with getBoolean(key,
        // true), or an unset key and a used key will both read as false.
        putBoolean(key, false);
    }
}
