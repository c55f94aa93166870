/*
 * Sends GET requests through one shared OkHttpClient and hands each outcome to a Callback on the
 * main thread. execute enqueues the call, and OkHttp's worker thread then runs onFailure or
 * onResponse. A reply with a success status is parsed there by the callback's
 * parseNetworkResponse. The per-thread failed flag links parsing to sendFailResultCallback: a
 * failure the callback reports while parsing is flagged on that same worker thread, and execute
 * then skips onResponse.
 */
package tv.aniu.dzlc.common.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import tv.aniu.dzlc.common.BaseApp;
import tv.aniu.dzlc.common.http.AppServerInterceptor;
import tv.aniu.dzlc.common.http.okhttp.builder.GetBuilder;
import tv.aniu.dzlc.common.http.okhttp.callback.Callback;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.interceptor.LoggingInterceptor;
import tv.aniu.dzlc.common.util.LogUtils;

/**
 * Sends the requests built with get(). The callback parses the reply off the main thread
 * (parseNetworkResponse); then onResponse, or onError, and onAfter run on the main thread. A
 * callback that reports a failure while parsing (sendFailResultCallback) gets no onResponse.
 */
public class OkHttpUtils {

    /**
     * Volatile so that double-checked locking never hands another thread a half-built instance.
     */
    private static volatile OkHttpUtils instance;

    /**
     * Built once and used for every call, so all requests share its interceptors.
     */
    private final OkHttpClient client;
    /**
     * Set while a reply is parsed on this thread and the callback has reported a failure.
     */
    private final ThreadLocal<Boolean> failed = new ThreadLocal<>();

    private OkHttpUtils() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Application interceptors run in the order added, so in debug builds the logger sees each
        // request before AppServerInterceptor does.
        if (BaseApp.Config.DEBUG) {
            builder.addInterceptor(new LoggingInterceptor());
        }
        builder.addInterceptor(new AppServerInterceptor());
        client = builder.build();
    }

    public static OkHttpUtils getInstance() {
        if (instance == null) {
            synchronized (OkHttpUtils.class) {
                if (instance == null) {
                    instance = new OkHttpUtils();
                }
            }
        }
        return instance;
    }

    /**
     * A new builder per request; it does not touch the singleton until the built RequestCall
     * executes.
     */
    public static GetBuilder get() {
        return new GetBuilder();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void execute(Request request, Callback<?> callBack) {
        final Callback callback = callBack;
        // The enqueued callbacks run on an OkHttp worker thread, never on the main thread.
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.w(e.toString());
                // Falls back to the callback's errorMsg when the exception carries no message.
                sendFailResultCallback(e.getMessage() == null ? callback.errorMsg : e.getMessage(), callback);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // A non-2xx status becomes an envelope with the status as its code, e.g. 404
                    // gives code "404".
                    if (!response.isSuccessful()) {
                        BaseResponse error = new BaseResponse();
                        error.setCode(String.valueOf(response.code()));
                        error.setMsg(response.message());
                        sendFailResultCallback(error, callback);
                        return;
                    }
                    // Worker threads are reused, so a flag left by an earlier reply is cleared
                    // before this parse.
                    failed.remove();
                    final Object result = callback.parseNetworkResponse(response);
                    // The parser already posted onError through sendFailResultCallback, so
                    // onResponse must not follow.
                    if (Boolean.TRUE.equals(failed.get())) {
                        return;
                    }
                    new Handler(Looper.getMainLooper()).post(() -> {
                        callback.onResponse(result);
                        callback.onAfter();
                    });
                } catch (Exception e) {
                    LogUtils.w(e.toString());
                    sendFailResultCallback(callback.errorMsg, callback);
                } finally {
                    // Runs on every path, including the early returns, so the flag is reset and
                    // the response is closed.
                    failed.remove();
                    response.close();
                }
            }
        });
    }

    public void sendFailResultCallback(final BaseResponse response, final Callback<?> callback) {
        // Set before posting; execute reads it only when this runs on the same thread, during
        // parseNetworkResponse.
        failed.set(Boolean.TRUE);
        new Handler(Looper.getMainLooper()).post(() -> {
            callback.onError(response);
            callback.onAfter();
        });
    }

    /**
     * Wraps a bare message into an envelope whose code stays null.
     */
    public void sendFailResultCallback(String errorMsg, Callback<?> callback) {
        BaseResponse response = new BaseResponse();
        response.setMsg(errorMsg);
        sendFailResultCallback(response, callback);
    }
}
