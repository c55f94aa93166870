/*
 * Logs each exchange at info level: the request body as text, the status code and message, the
 * elapsed time in milliseconds, the final URL and the response body. The request body is read by
 * writing it into a separate buffer. The response body is read from a copy of the buffered source,
 * so the body returned to the caller can still be read.
 */
package tv.aniu.dzlc.common.http.retrofit.interceptor;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import tv.aniu.dzlc.common.util.LogUtils;

public class LoggingInterceptor implements Interceptor {
    private static final String TAG = "LoggingInterceptor";
    private final Charset UTF8 = Charset.forName("UTF-8");

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        RequestBody requestBody = request.body();
        String requestString = null;
        if (requestBody != null) {
            Buffer requestBuffer = new Buffer();
            requestBody.writeTo(requestBuffer);
            Charset charset = UTF8;
            MediaType contentType = requestBody.contentType();
            if (contentType != null) {
                charset = contentType.charset(UTF8);
            }
            requestString = requestBuffer.readString(charset);
        }
        // The measured time covers only chain.proceed, that is, the rest of the chain and the
        // network.
        long t1 = System.nanoTime();
        Response response = chain.proceed(request);
        long t2 = System.nanoTime();
        long intervalMs = TimeUnit.NANOSECONDS.toMillis(t2 - t1);

        ResponseBody responseBody = response.body();
        BufferedSource source = responseBody.source();
        // Buffers the whole response body in memory so it can be read here without consuming it.
        source.request(Long.MAX_VALUE);
        Buffer responseBuffer = source.buffer();
        Charset charset = UTF8;
        final MediaType contentType = responseBody.contentType();
        if (contentType != null) {
            try {
                charset = contentType.charset(UTF8);
            } catch (UnsupportedCharsetException e) {
                e.printStackTrace();
            }
        }
        // clone() reads a copy, leaving the buffered bytes for whoever reads the response next.
        String responseString = responseBuffer.clone().readString(charset);
        String logStr = String.format(
                "收到响应 %s%s %sms\n" +
                        "请求url：%s\n" +
                        "请求body：%s\n" +
                        "响应body：%s",
                response.code(),
                response.message(),
                intervalMs,
                response.request().url(),
                requestString,
                responseString
        );
        LogUtils.i(TAG, logStr);
        return response;
    }
}
