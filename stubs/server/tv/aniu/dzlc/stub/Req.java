// Part of the app server stand-in (see AppServer): one request, its origin host and all its parameters
// (query, url-encoded form, multipart parts, top-level fields of a JSON body) in one map.
package tv.aniu.dzlc.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * The constructor parses the exchange once and reads the body in full. Later values overwrite
 * earlier ones of the same name, so body fields replace query fields. The accessors s, i, has, uid
 * and json treat an empty or "null" value as absent, and multipart files are kept by file name.
 */
final class Req {
    final String method, host, path;
    final Map<String, String> p = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();

    Req(HttpExchange ex) throws IOException {
        method = ex.getRequestMethod();
        String h = ex.getRequestHeaders().getFirst("X-Origin-Host");
        host = h != null ? h : String.valueOf(ex.getRequestHeaders().getFirst("Host"));
        path = ex.getRequestURI().getRawPath();
        form(ex.getRequestURI().getRawQuery());
        byte[] body = ex.getRequestBody().readAllBytes();
        String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (ct.contains("multipart/")) {
            multipart(body, ct.substring(ct.indexOf("boundary=") + 9).replace("\"", ""));
        } else if (body.length > 0) {
            String s = new String(body, StandardCharsets.UTF_8).trim();
            if (s.startsWith("{") || s.startsWith("[")) {
                p.put("body", s);
                JsonElement j = JsonParser.parseString(s);
                if (j.isJsonObject()) for (Map.Entry<String, JsonElement> e : j.getAsJsonObject().entrySet())
                    p.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
            } else {
                form(s);
            }
        }
    }

    private void form(String s) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8);
            if (!k.isEmpty()) p.put(k, i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
    }

    private void multipart(byte[] body, String boundary) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int sep = part.indexOf("\r\n\r\n");
            if (sep < 0) continue;
            String head = part.substring(0, sep);
            String name = attr(head, "name"), file = attr(head, "filename");
            String val = part.substring(sep + 4, Math.max(sep + 4, part.length() - 2));
            byte[] bytes = val.getBytes(StandardCharsets.ISO_8859_1);
            if (file != null) {
                files.put(file, bytes);
                p.put(name == null ? "file" : name, file);
            } else if (name != null) {
                p.put(name, new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    private static String attr(String head, String a) {
        int i = head.indexOf(" " + a + "=\"");
        if (i < 0) i = head.indexOf(";" + a + "=\"");
        if (i < 0) return null;
        int s = i + a.length() + 3;
        return head.substring(s, head.indexOf('"', s));
    }

    /** The first non-empty value among the names, else "". */
    String s(String... names) {
        for (String n : names) {
            String v = p.get(n);
            if (v != null && !v.isEmpty() && !"null".equals(v)) return v;
        }
        return "";
    }

    int i(int def, String... names) {
        try {
            return Integer.parseInt(s(names).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    boolean has(String... names) {
        return !s(names).isEmpty();
    }

    /** The asking user's aniuUid, from whichever parameter the endpoint uses. */
    String uid() {
        return s("aniuUid", "aniuuid", "aniuid", "userAniuUid", "aniuId", "uid");
    }

    JsonObject json(String name) {
        try {
            return JsonParser.parseString(s(name)).getAsJsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }
}
