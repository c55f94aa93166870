package tv.aniu.dzlc.common.http;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * When the system property app.server is set (e.g. "http://127.0.0.1:8080"), sends the request to
 * that scheme, host and port instead, keeping path and query, and names the original host in the
 * header X-Origin-Host. Without the property the request goes out unchanged. Added last to every
 * OkHttpClient the app builds.
 */
public class AppServerInterceptor implements Interceptor {

    public static final String PROPERTY = "app.server";
    public static final String HEADER_ORIGIN_HOST = "X-Origin-Host";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String server = System.getProperty(PROPERTY);
        if (server == null || server.isEmpty()) {
            return chain.proceed(request);
        }
        HttpUrl target = HttpUrl.get(server);
        HttpUrl url = request.url().newBuilder()
                .scheme(target.scheme())
                .host(target.host())
                .port(target.port())
                .build();
        return chain.proceed(request.newBuilder()
                .url(url)
                .header(HEADER_ORIGIN_HOST, request.url().host())
                .build());
    }
}
