/*
 * Runs HTTP GET and JSON POST requests on a shared thread pool. send fetches the response on a
 * pool thread, passes its UTF-8 text to the subclass's parserTask there, and posts the result to
 * finishTask on the main thread. Non-200 statuses and any exception, including one from
 * parserTask, go to fail, which reports to the stored listener on the main thread.
 */
package lib.core.common.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import lib.core.common.http.listener.RequestListener;

/**
 * An HTTP request run on a background thread: the body is parsed there by parserTask, and
 * finishTask gets the result on the main thread. When the system property app.server is set
 * ("http://127.0.0.1:PORT"), the request goes to that address with the original host in the
 * X-Origin-Host header.
 */
public abstract class BaseRequest {
    /**
     * Shared by every request; a cached pool reuses an idle thread or starts a new one, so
     * requests do not queue behind each other.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    protected Context context;
    /**
     * Set by each onGet or onPost call and read later by fail, so failures go to the listener of
     * the latest call on this instance.
     */
    protected RequestListener requestListener;

    public BaseRequest() {
    }

    public BaseRequest(Context context) {
        this.context = context;
    }

    /**
     * Called on the caller's thread before the work is handed to the pool; entries with a null
     * value are skipped when applied.
     */
    public Map<String, String> getRequestHeaders() {
        return new HashMap<>();
    }

    /**
     * Runs on a pool thread with the whole body; its return value goes to finishTask, and anything
     * it throws becomes fail(-1, exception text).
     */
    public abstract Object parserTask(String json) throws Exception;

    public abstract void finishTask(Object obj);

    public void onGet(String url, Map params, RequestListener requestListener) {
        this.requestListener = requestListener;
        StringBuilder query = new StringBuilder();
        if (params != null) {
            for (Object o : params.entrySet()) {
                Map.Entry e = (Map.Entry) o;
                // Keys and values are URL-encoded, so {k="a b"} becomes k=a+b; only the first pair
                // gets no leading ampersand.
                query.append(query.length() == 0 ? "" : "&").append(encode(e.getKey())).append('=').append(encode(e.getValue()));
            }
        }
        // Joins with & if the URL already has a query, else with ?: "/a?x=1" plus k=v gives
        // "/a?x=1&k=v"; with no params the URL is sent unchanged.
        String full = query.length() == 0 ? url : url + (url.contains("?") ? "&" : "?") + query;
        send(full, null);
    }

    /**
     * Posts the parameters as a JSON object.
     */
    public void onPost(String url, Map params, RequestListener requestListener) {
        this.requestListener = requestListener;
        // A null map posts "{}", so the body is never null here, and a non-null body is what makes
        // send use POST.
        send(url, new JSONObject(params == null ? new HashMap() : params).toString());
    }

    private static String encode(Object value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (Exception e) {
            return String.valueOf(value);
        }
    }

    private void send(final String url, final String body) {
        final Map<String, String> headers = getRequestHeaders();
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    URL target = new URL(url);
                    String server = System.getProperty("app.server");
                    HttpURLConnection conn;
                    if (server != null && !server.isEmpty()) {
                        URL s = new URL(server);
                        conn = (HttpURLConnection) new URL(s.getProtocol(), s.getHost(), s.getPort(), target.getFile()).openConnection();
                        conn.setRequestProperty("X-Origin-Host", target.getHost());
                    } else {
                        conn = (HttpURLConnection) target.openConnection();
                    }
                    conn.setConnectTimeout(15000);
                    conn.setReadTimeout(15000);
                    for (Map.Entry<String, String> e : headers.entrySet()) {
                        if (e.getValue() != null) {
                            conn.setRequestProperty(e.getKey(), e.getValue());
                        }
                    }
                    if (body != null) {
                        conn.setRequestMethod("POST");
                        conn.setDoOutput(true);
                        conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                        try (OutputStream out = conn.getOutputStream()) {
                            out.write(body.getBytes(StandardCharsets.UTF_8));
                        }
                    }
                    final int code = conn.getResponseCode();
                    // Any status other than 200, even another 2xx such as 204, is reported as a
                    // failure with the server's status message.
                    if (code != HttpURLConnection.HTTP_OK) {
                        final String message = conn.getResponseMessage();
                        conn.disconnect();
                        fail(code, message);
                        return;
                    }
                    InputStream in = conn.getInputStream();
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    byte[] buf = new byte[4096];
                    try {
                        for (int n; (n = in.read(buf)) > 0; ) {
                            bytes.write(buf, 0, n);
                        }
                    } finally {
                        in.close();
                        conn.disconnect();
                    }
                    final Object result = parserTask(bytes.toString("UTF-8"));
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            finishTask(result);
                        }
                    });
                } catch (Exception e) {
                    // Malformed URLs, I/O errors, timeouts and parser exceptions all end here with
                    // code -1 and the exception's toString as the message.
                    fail(-1, e.toString());
                }
            }
        });
    }

    private void fail(final int code, final String message) {
        // With no listener a failure is dropped; success needs none, since it goes to finishTask.
        if (requestListener == null) {
            return;
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                requestListener.onRequestFailed(code, message);
            }
        });
    }
}
