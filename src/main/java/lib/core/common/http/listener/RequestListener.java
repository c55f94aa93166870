package lib.core.common.http.listener;

import org.json.JSONObject;

/**
 * Receiver of one request's result. onParserBody runs on the request thread, the others on the
 * main thread.
 */
public interface RequestListener {
    Object onParserBody(JSONObject json) throws Exception;

    /**
     * @return true when the code was handled here, so neither onRequestSuccess nor
     * onRequestFailed is called.
     */
    boolean onHandleCode(int code, String message, Object object);

    void onRequestSuccess(Object object);

    void onRequestFailed(int errorCode, String errorMsg);

    void onRequestCancel();
}
