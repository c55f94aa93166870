/*
 * Typed storage in the application's private "share_data" SharedPreferences. putData picks the
 * editor method from the runtime type of the value, and getData picks the getter from the runtime
 * type of the default. A key must therefore be read with a default of the type it was written
 * with, e.g. an Integer read with a Long default throws ClassCastException from SharedPreferences.
 * Lists are kept as JSON array text through Gson.
 */
package tv.aniu.dzlc.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import tv.aniu.dzlc.common.BaseApp;

/**
 * Typed values in the app's "share_data" preferences: the type of the default picks the type
 * read, and the value's own type the type written.
 */
public class SharedPreferencesUtil {

    private static final String FILE_NAME = "share_data";

    private static SharedPreferences sp() {
        return BaseApp.getInstance().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void putData(String key, Object value) {
        SharedPreferences.Editor editor = sp().edit();
        // Boolean, Integer, Long and Float go to their native slots; no other boxed type has its
        // own slot.
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Strings and any other object are stored as their toString text, e.g. a Double 1.5
            // becomes "1.5", so read it back with a String default.
            editor.putString(key, value == null ? null : value.toString());
        }
        // apply writes in the background and returns at once.
        editor.apply();
    }

    public static Object getData(String key, Object defValue) {
        SharedPreferences sp = sp();
        if (defValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defValue);
        } else if (defValue instanceof Integer) {
            return sp.getInt(key, (Integer) defValue);
        } else if (defValue instanceof Long) {
            return sp.getLong(key, (Long) defValue);
        } else if (defValue instanceof Float) {
            return sp.getFloat(key, (Float) defValue);
        }
        // A null default falls through to here and yields null when the key is missing.
        return sp.getString(key, defValue == null ? null : defValue.toString());
    }

    /** Keeps a list as JSON. */
    public static void putListData(String key, List<?> list) {
        // Gson serializes the elements by reflection into one JSON array string under the key.
        sp().edit().putString(key, new Gson().toJson(list)).apply();
    }

    /** A list kept by putListData; empty when none is kept. */
    public static <T> List<T> getListData(String key, Class<T> cls) {
        List<T> list = new ArrayList<>();
        String json = sp().getString(key, null);
        if (json == null) {
            return list;
        }
        Gson gson = new Gson();
        // Each element is converted on its own to cls, which is known only at run time; stored
        // text that is not a JSON array makes getAsJsonArray throw.
        for (JsonElement element : JsonParser.parseString(json).getAsJsonArray()) {
            list.add(gson.fromJson(element, cls));
        }
        return list;
    }
}
