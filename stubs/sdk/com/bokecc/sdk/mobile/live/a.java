// Stand-in for the CC live SDK (com.bokecc) HTTP GET helper (the SDK's own obfuscated class "a"): fetches a URL as text. When the system
// property app.server is set, the request goes to that server instead, with the same path and query and the original
// host in the X-Origin-Host header.
package com.bokecc.sdk.mobile.live;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class a {

    /** The body of a successful (2xx) GET of url, or null on any failure or after timeoutMs. */
    public static String a(String url, int timeoutMs) {
        HttpURLConnection connection = null;
        try {
            URL original = new URL(url);
            String server = System.getProperty("app.server");
            URL target = server == null || server.isEmpty() ? original : new URL(server + original.getFile());
            connection = (HttpURLConnection) target.openConnection();
            connection.setConnectTimeout(timeoutMs);
            connection.setReadTimeout(timeoutMs);
            if (target != original) {
                connection.setRequestProperty("X-Origin-Host", original.getHost());
            }
            int code = connection.getResponseCode();
            if (code < 200 || code >= 300) {
                return null;
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
                return out.toString("UTF-8");
            }
        } catch (Exception e) {
            return null;
        } finally {
            if (connection != null) connection.disconnect();
        }
    }
}
