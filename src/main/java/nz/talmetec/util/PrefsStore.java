/*
 * Reads and writes string values in a private SharedPreferences file, with each access
 * synchronised on the store instance.
 */
package nz.talmetec.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsStore {
    public final SharedPreferences preferences;

    public PrefsStore(Context context) {
        if (context == null) throw new IllegalArgumentException("must provide valid context");
        this.preferences = context.getSharedPreferences("NZ_ANALYTICS_SDK", Context.MODE_PRIVATE);
    }

    public synchronized String getString(String key) {
        return preferences.getString(key, null);
    }

    /**
     * A null value removes the key, so getString returns null again. apply saves in the
     * background.
     */
    public synchronized void putString(String key, String value) {
        if (value == null) {
            preferences.edit().remove(key).apply();
        } else {
            preferences.edit().putString(key, value).apply();
        }
    }
}
