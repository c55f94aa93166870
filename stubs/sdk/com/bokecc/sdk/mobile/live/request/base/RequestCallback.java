// Stand-in for the CC live SDK (com.bokecc) RequestCallback: the result of an API request.
package com.bokecc.sdk.mobile.live.request.base;

public interface RequestCallback<T> {
    void onSuccess(T result);

    void onFailure(int errorCode, String errorMsg);
}
