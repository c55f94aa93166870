/*
 * Reports the device's connectivity and sends a JSON body by HTTP POST, returning the status code
 * and the response text. post opens the connection, applies fixed timeouts and the caller's
 * headers, writes the payload, then reads the success or error stream before disconnecting.
 * Connection and write failures propagate as exceptions, while HTTP error statuses come back in
 * the Response.
 */
package app.analytics.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Connectivity checks and the JSON POST of the analytics client. When the system property
 * app.server is set ("http://127.0.0.1:PORT"), requests go to that address with the original host
 * in the X-Origin-Host header.
 */
public class Network {

    /**
     * statusCode is the HTTP status, and body stays null when the server sends no stream to read.
     */
    public static class Response {
        public int statusCode;
        public String body;
    }

    /**
     * Returns false when there is no ConnectivityManager or no active network.
     */
    public static boolean isConnected(Context context) {
        NetworkInfo info = activeInfo(context);
        return info != null && info.isConnected();
    }

    /**
     * The ConnectivityManager type of the active network (1 = WIFI), or -1 without one.
     */
    public static int getNetworkType(Context context) {
        NetworkInfo info = activeInfo(context);
        return info == null ? -1 : info.getType();
    }

    private static NetworkInfo activeInfo(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static Response post(String url, HashMap<String, String> headers, JSONObject payload) throws Exception {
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
        // Fifteen seconds each for connecting and for reading, after which the call throws.
        conn.setConnectTimeout(15000);
        conn.setReadTimeout(15000);
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        // Caller headers are set after Content-Type, so a caller-supplied Content-Type replaces
        // the JSON one.
        for (Map.Entry<String, String> e : headers.entrySet()) {
            conn.setRequestProperty(e.getKey(), e.getValue());
        }
        try (OutputStream out = conn.getOutputStream()) {
            out.write(payload.toString().getBytes(StandardCharsets.UTF_8));
        }
        Response response = new Response();
        try {
            response.statusCode = conn.getResponseCode();
            // A status of 400 or more is read from the error stream, which can be null; in that
            // case body is left null.
            InputStream in = response.statusCode < 400 ? conn.getInputStream() : conn.getErrorStream();
            if (in != null) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) > 0; ) {
                    bytes.write(buf, 0, n);
                }
                in.close();
                response.body = bytes.toString("UTF-8");
            }
        } finally {
            // Runs even if reading the body throws, so the connection is always released.
            conn.disconnect();
        }
        return response;
    }
}
