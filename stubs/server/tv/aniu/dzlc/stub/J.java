// Part of the app server stand-in (see AppServer): JSON helpers and the response envelopes the app's callbacks
// parse ({code, msg, data}; code "0" is success).
package tv.aniu.dzlc.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

final class J {
    private J() {
    }

    static JsonElement t(Object v) {
        return v == null ? JsonNull.INSTANCE : v instanceof JsonElement ? (JsonElement) v : AppServer.GSON.toJsonTree(v);
    }

    /** An object from key, value pairs. */
    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) o.add((String) kv[i], t(kv[i + 1]));
        return o;
    }

    static JsonArray a(Collection<?> items) {
        JsonArray a = new JsonArray();
        for (Object i : items) a.add(t(i));
        return a;
    }

    static final JsonObject LOGIN = err("E210010", "请先登录"), EXPIRED = err("E210010", "登录账户过期");

    static JsonObject ok(Object data) {
        return o("code", "0", "msg", "成功", "success", true, "data", data);
    }

    static JsonObject ok() {
        return ok("");
    }

    static JsonObject err(String code, String msg) {
        return o("code", code, "msg", msg, "success", false, "data", null);
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static double n(JsonObject o, String k) {
        try {
            return Double.parseDouble(s(o, k));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static JsonObject copy(JsonObject o) {
        return o.deepCopy();
    }

    /** A copy of o with the extra key, value pairs set. */
    static JsonObject with(JsonObject o, Object... kv) {
        JsonObject c = o.deepCopy();
        for (int i = 0; i + 1 < kv.length; i += 2) c.add((String) kv[i], t(kv[i + 1]));
        return c;
    }

    static <T> List<T> filter(Collection<T> l, Predicate<T> p) {
        return l.stream().filter(p).collect(Collectors.toList());
    }

    static List<JsonObject> sort(Collection<JsonObject> l, String key, boolean desc) {
        Comparator<JsonObject> c = (x, y) -> {
            double a = n(x, key), b = n(y, key);
            return a != b ? Double.compare(a, b) : s(x, key).compareTo(s(y, key));
        };
        List<JsonObject> r = new ArrayList<>(l);
        r.sort(desc ? c.reversed() : c);
        return r;
    }

    /** The page the request asks for (pageNo/page/pageNum/pNo, pageSize/size/rows; 1-based). */
    static <T> List<T> page(List<T> l, Req q) {
        int no = Math.max(1, q.i(1, "pageNo", "page", "pageNum", "pNo", "pno", "pageno", "pagerNo", "currentPage", "pageNumber"));
        int size = Math.max(1, q.i(20, "pageSize", "psize", "pSize", "pSz", "pagesize", "size", "rows", "limit"));
        int from = Math.min(l.size(), (no - 1) * size);
        return new ArrayList<>(l.subList(from, Math.min(l.size(), from + size)));
    }

    static boolean has(JsonObject o, String k, String v) {
        return v.isEmpty() || s(o, k).equals(v);
    }
}
