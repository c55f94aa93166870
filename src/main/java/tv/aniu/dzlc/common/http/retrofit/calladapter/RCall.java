/*
 * Wraps one Retrofit call whose reply body is text and delivers its outcome to a RetrofitCallBack
 * on the main thread. The text is parsed with fastjson into the declared type, unless that type is
 * String. On Retrofit's background thread, getFailure then decides whether the reply goes to
 * onError, and otherwise parseNetworkResponse turns it into the value for onResponse. With a tag,
 * the call is registered with RetrofitHelper for cancellation and unregistered when it completes.
 */
package tv.aniu.dzlc.common.http.retrofit.calladapter;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;

import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.RetrofitCallBack;
import tv.aniu.dzlc.common.util.LogUtils;

/**
 * What the API interfaces return: one request whose reply (text, see StringConverterFactory) is
 * parsed with fastjson into T and handed to a RetrofitCallBack on the main thread.
 */
public class RCall<T> {

    /**
     * A Retrofit Call can be enqueued only once, so each RCall supports a single execute.
     */
    private final Call<String> call;
    /**
     * The T of the API method's RCall&lt;T&gt;, as found by RCallAdapterFactory.
     */
    private final Type type;

    public RCall(Call<String> call, Type type) {
        this.call = call;
        this.type = type;
    }

    public void execute(RetrofitCallBack<?> callBack) {
        execute(null, callBack);
    }

    /**
     * The request can be cancelled with RetrofitHelper.cancelTag(tag); a cancelled request gets only
     * onAfter.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void execute(final String tag, RetrofitCallBack<?> callBack) {
        final RetrofitCallBack callback = callBack;
        if (tag != null) {
            // Registered before enqueueing, so a cancel issued right after execute still reaches
            // the call.
            RetrofitHelper.getInstance().addCall(tag, call);
        }
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> c, Response<String> response) {
                if (tag != null) {
                    // Unregistered first on every completion, so the helper keeps no finished
                    // calls.
                    RetrofitHelper.getInstance().removeCall(tag, call);
                }
                // A non-2xx status goes to onError with the status as its code, e.g. 500 gives
                // code "500".
                if (!response.isSuccessful()) {
                    sendError(callback, String.valueOf(response.code()), response.message());
                    return;
                }
                final BaseResponse failure;
                final Object result;
                try {
                    String body = response.body();
                    // With a String type the text is handed on unparsed.
                    Object reply = type == String.class ? body : JSON.parseObject(body, type);
                    failure = callback.getFailure(reply);
                    // parseNetworkResponse runs only when getFailure found no failure.
                    result = failure == null ? callback.parseNetworkResponse(reply) : null;
                } catch (Exception e) {
                    LogUtils.w(e.toString());
                    sendError(callback, null, callback.errorMsg);
                    return;
                }
                // failure and result are computed off the main thread; only the hooks run on it.
                post(() -> {
                    if (failure != null) {
                        callback.onError(failure);
                    } else {
                        callback.onResponse(result);
                    }
                    callback.onAfter();
                });
            }

            @Override
            public void onFailure(Call<String> c, Throwable t) {
                if (tag != null) {
                    RetrofitHelper.getInstance().removeCall(tag, call);
                }
                // A cancelled call skips onError, but the caller still gets onAfter.
                if (c.isCanceled()) {
                    post(callback::onAfter);
                    return;
                }
                LogUtils.w(t.toString());
                sendError(callback, null, t.getMessage() == null ? callback.errorMsg : t.getMessage());
            }
        });
    }

    /**
     * A new Handler on the main looper for each post.
     */
    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    @SuppressWarnings("rawtypes")
    private static void sendError(final RetrofitCallBack callback, String code, String msg) {
        final BaseResponse response = new BaseResponse();
        response.setCode(code);
        response.setMsg(msg);
        post(() -> {
            callback.onError(response);
            callback.onAfter();
        });
    }
}
