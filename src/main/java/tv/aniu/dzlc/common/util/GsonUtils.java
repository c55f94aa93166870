package tv.aniu.dzlc.common.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

public class GsonUtils {

    private static final Gson GSON = new Gson();

    /** The JSON text as an object of the class; null for empty or unreadable text. */
    public static <T> T getObject(String json, Class<T> cls) {
        try {
            return GSON.fromJson(json, cls);
        } catch (Exception e) {
            LogUtils.e(e.toString());
            return null;
        }
    }

    /** A JSON array of objects as a list of key/value maps. */
    public static List<Map<String, Object>> listKeyMaps(String json) {
        return GSON.fromJson(json, new TypeToken<List<Map<String, Object>>>() {
        }.getType());
    }
}
