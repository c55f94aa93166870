/*
 * Recursively copies an org.json tree: toMap and toList walk objects and arrays, and toValue picks
 * the conversion for each element, so nested objects become nested HashMaps and arrays become
 * ArrayLists.
 */
package nz.talmetec.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Turns org.json values into plain maps and lists. toMap(null) gives an empty map.
 */
public class JsonConverter {

    public static Map<String, Object> toMap(JSONObject json) {
        Map<String, Object> map = new HashMap<>();
        if (json == null) return map;
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, toValue(json.opt(key)));
        }
        return map;
    }

    private static List<Object> toList(JSONArray array) {
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            list.add(toValue(array.opt(i)));
        }
        return list;
    }

    private static Object toValue(Object value) {
        if (value instanceof JSONObject) return toMap((JSONObject) value);
        if (value instanceof JSONArray) return toList((JSONArray) value);
        // JSON null becomes a Java null entry, so {"a":null} gives a map where key a maps to null
        // rather than a map without key a.
        if (value == JSONObject.NULL) return null;
        return value;
    }
}
