// Stands in for the app maker's HTTP servers (the anzt/api/quote/algoquote/stockapi/datacenter/ads/record hosts,
// the stock-scan and fast-selection hosts, the analytics collector, api.weixin.qq.com and api.ipify.org): one
// local HTTP server on 127.0.0.1. The app, given -Dapp.server=<url()>, sends every request here keeping path and
// query and names the original host in the header X-Origin-Host; routes match the tail of the path.
package tv.aniu.dzlc.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public final class AppServer {
    /** One endpoint: reads the request, returns what is written back (a String is sent as it is). */
    interface Route {
        Object run(Req q) throws Exception;
    }

    /** A small grey picture served for every image the seed data names. */
    static final byte[] PNG = java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAABAAAAAQCAIAAACQkWg2AAAAHUlEQVR4XmPYsGUPSYgBUwg/GtVADBrVQAyivQYAJ98gH1lb7M4AAAAASUVORK5CYII=");

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final HttpServer http;
    private final Map<String, Route> routes = new HashMap<>();
    final Db db;

    private AppServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        db = new Db(url());
        Users.install(this);
        Orders.install(this);
        Ask.install(this);
        Content.install(this);
        Market.install(this);
        Live.install(this);
        Watch.install(this);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "app-server");
            t.setDaemon(true);
            return t;
        }));
    }

    /** Binds a free loopback port, loads the seed data and starts serving. */
    public static AppServer start() {
        try {
            AppServer s = new AppServer();
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The code sendCode last issued for the mobile (what the SMS would have carried), or null. */
    public String sentCode(String mobile) {
        return db.codes.get(mobile);
    }

    /** The records the server kept in a collection (e.g. "events" from the analytics collector), as JSON text. */
    public java.util.List<String> kept(String collection) {
        java.util.List<String> r = new java.util.ArrayList<>();
        for (Object o : db.c(collection)) r.add(o.toString());
        return r;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** Registers r under each space-separated path tail. */
    void on(String paths, Route r) {
        for (String p : paths.trim().split("\\s+")) routes.put(norm(p), r);
    }

    static String norm(String p) {
        p = p.replaceAll("/+", "/");
        if (p.startsWith("/")) p = p.substring(1);
        if (p.endsWith("/")) p = p.substring(0, p.length() - 1);
        return p;
    }

    /** The longest registered tail of the path, tried with the origin host first; "dir/*" matches dir/anything. */
    private Route find(String host, String path) {
        String p = norm(path);
        while (true) {
            Route r = routes.get(host + ":" + p);
            if (r == null) r = routes.get(p);
            if (r == null && p.lastIndexOf('/') > 0) r = routes.get(p.substring(0, p.lastIndexOf('/')) + "/*");
            if (r != null) return r;
            int i = p.indexOf('/');
            if (i < 0) return null;
            p = p.substring(i + 1);
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        int status = 200;
        Object out;
        String type = "application/json; charset=utf-8";
        try {
            Req q = new Req(ex);
            Route r = find(q.host, q.path);
            if (r != null) {
                synchronized (db) {
                    out = r.run(q);
                }
            } else if (q.path.endsWith(".html") || q.path.endsWith(".htm")) {
                out = "<html><head><meta charset='utf-8'><title>" + q.path + "</title></head><body><h3>"
                        + q.path.substring(q.path.lastIndexOf('/') + 1) + "</h3></body></html>";
                type = "text/html; charset=utf-8";
            } else {
                status = 404;
                out = J.err("404", "no such endpoint: " + q.path);
            }
        } catch (Exception e) {
            status = 500;
            out = J.err("500", String.valueOf(e));
        }
        byte[] body;
        if (out instanceof byte[]) {
            body = (byte[]) out;
            type = "image/png";
        } else {
            body = (out instanceof String ? (String) out : out instanceof JsonElement ? GSON.toJson((JsonElement) out)
                    : GSON.toJson(out)).getBytes(StandardCharsets.UTF_8);
            if (out instanceof String && !type.startsWith("text/html")) type = "text/plain; charset=utf-8";
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(body);
        }
    }
}
