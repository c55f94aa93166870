/*
 * Base callback whose hooks do nothing by default. Subclasses override parseNetworkResponse to
 * turn the raw Response into T, and override onResponse or onError to receive the outcome.
 * errorMsg is the message that subclasses report when parsing throws.
 */
package tv.aniu.dzlc.common.http.okhttp.callback;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;

public class Callback<T> {

    public String errorMsg = "";

    public void onBefore(final Request request) {
    }

    public void onAfter() {
    }

    /**
     * called when download or upload process
     */
    public void inProgress(float progress) {
    }

    /**
     * err handle here
     */
    public void onError(BaseResponse baseResponse) {
    }

    /**
     * call back is prepared
     */
    public void onResponse(T t) {
    }

    /**
     * The base version returns null. Subclasses fall back to it after they report a failure.
     */
    public T parseNetworkResponse(Response response) throws IOException {

        return null;
    }

    /**
     * A shared instance with empty handlers, for requests whose result is ignored.
     */
    public static Callback CALLBACK_DEFAULT = new Callback() {

        @Override
        public Object parseNetworkResponse(Response response) {

            return null;
        }

        @Override
        public void onError(BaseResponse baseResponse) {

        }

        @Override
        public void onResponse(Object o) {

        }
    };

}
