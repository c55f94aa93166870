package com.meldatra.util;

import android.content.Context;

/**
 * String settings of the chat module (e.g. the signed-in "username").
 */
public class PreferencesUtils {
    /**
     * Name of the SharedPreferences file holding these settings.
     */
    private static final String NAME = "config";

    public static String getSharePreStr(Context context, String key) {
        // A missing key returns "" rather than null.
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(key, "");
    }

    public static void putSharePreStr(Context context, String key, String value) {
        // apply updates memory at once and writes to disk in the background, so an immediate read
        // sees the new value.
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
