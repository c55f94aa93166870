// Part of the app server stand-in (see AppServer): the in-memory store, seeded from the JSON files in
// stubs/server/data (or the folder named by the system property app.server.data).
package tv.aniu.dzlc.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

final class Db {
    private final Map<String, List<JsonObject>> cols = new ConcurrentHashMap<>();
    private final Map<String, Set<String>> sets = new ConcurrentHashMap<>();
    /** Codes sendCode issued, by mobile. */
    final Map<String, String> codes = new ConcurrentHashMap<>();
    /** Uploaded files, by the name in their URL. */
    final Map<String, byte[]> files = new ConcurrentHashMap<>();
    /** New records get ids above every seeded one, so "newest first" by id puts them on top. */
    private final AtomicInteger seq = new AtomicInteger(10000);
    final String base;

    Db(String base) throws IOException {
        this.base = base;
        File dir = new File(System.getProperty("app.server.data", "stubs/server/data"));
        if (!dir.isDirectory()) dir = new File(System.getProperty("user.dir"), "stubs/server/data");
        File[] files = dir.listFiles((d, n) -> n.endsWith(".json"));
        if (files == null) throw new IOException("no seed data in " + dir.getAbsolutePath());
        for (File f : files) {
            String text = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8).replace("http://@/", base + "/").replace("@today", today());
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(text).getAsJsonObject().entrySet()) {
                List<JsonObject> l = c(e.getKey());
                if (e.getValue().isJsonArray()) {
                    for (JsonElement i : e.getValue().getAsJsonArray()) l.add(i.getAsJsonObject());
                } else {
                    l.add(e.getValue().getAsJsonObject());
                }
            }
        }
    }

    /** The collection of that name (created empty when missing). */
    List<JsonObject> c(String name) {
        return cols.computeIfAbsent(name, k -> new CopyOnWriteArrayList<>());
    }

    JsonObject one(String col, String key, String val) {
        for (JsonObject o : c(col)) if (J.s(o, key).equals(val)) return o;
        return null;
    }

    List<JsonObject> where(String col, String key, String val) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject o : c(col)) if (val.isEmpty() || J.s(o, key).equals(val)) r.add(o);
        return r;
    }

    JsonObject add(String col, JsonObject o) {
        if (!o.has("id")) o.addProperty("id", id());
        c(col).add(o);
        return o;
    }

    int id() {
        return seq.incrementAndGet();
    }

    Set<String> set(String name) {
        return sets.computeIfAbsent(name, k -> ConcurrentHashMap.newKeySet());
    }

    /** Adds or removes member in the named set; returns the new state. */
    boolean mark(String name, String member, boolean on) {
        if (on) set(name).add(member);
        else set(name).remove(member);
        return on;
    }

    boolean marked(String name, String member) {
        return set(name).contains(member);
    }

    JsonObject user(String aniuUid) {
        return aniuUid.isEmpty() ? null : one("users", "aniuUid", aniuUid);
    }

    JsonObject userById(String id) {
        return one("users", "id", id);
    }

    /** Adds n to the numeric field k of o (kept as a string when it was one). */
    static void inc(JsonObject o, String k, double n) {
        double v = J.n(o, k) + n;
        String s = v == Math.floor(v) ? String.valueOf((long) v) : String.format("%.2f", v);
        if (o.has(k) && o.get(k).isJsonPrimitive() && o.get(k).getAsJsonPrimitive().isString()) o.addProperty(k, s);
        else o.addProperty(k, v == Math.floor(v) ? (Number) (long) v : v);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** "yyyy-MM-dd HH:mm:ss" as epoch milliseconds (0 when unreadable). */
    static long ms(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
        } catch (java.text.ParseException e) {
            return 0;
        }
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    static JsonArray arr(List<?> l) {
        return J.a(l);
    }
}
