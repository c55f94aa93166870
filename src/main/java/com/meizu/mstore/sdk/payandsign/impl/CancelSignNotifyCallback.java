/*
 * Retrofit callback for the report that follows a successful CyclePay unSign. Both outcomes only
 * write to the log and no listener is involved, so the caller's cancel result, already posted by
 * then, does not change. Failure replies are logged with a code and message derived from the body
 * or the HTTP response.
 */
package com.meizu.mstore.sdk.payandsign.impl;

import com.meizu.mstore.sdk.model.ResultModel;
import com.meizu.mstore.sdk.util.Logger;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.jetbrains.annotations.NotNull;

public final class CancelSignNotifyCallback implements Callback<ResultModel<Object>> {
    @Override
    public void onResponse(@NotNull Call<ResultModel<Object>> call, @NotNull Response<ResultModel<Object>> response) {
        Intrinsics.checkParameterIsNotNull(call, "call");
        Intrinsics.checkParameterIsNotNull(response, "response");
        ResultModel<Object> resultModel1 = response.body();
        // A null body counts as failure, as does a parsed body whose isSuccess() is false.
        if (resultModel1 != null && resultModel1.isSuccess()) {
            Logger.INSTANCE.error("notify cancel sign success");
        } else {
            // The server's code and message come first. response.code() and response.message() are used
            // when no ResultModel was parsed.
            int errorCode;
            ResultModel<Object> resultModel = response.body();
            if (resultModel != null) {
                errorCode = resultModel.getCode();
            } else {
                errorCode = response.code();
            }
            String msg = null;
            ResultModel<Object> resultModel2 = response.body();
            if (resultModel2 != null) {
                msg = resultModel2.getMessage();
            }
            // The code and message fall back separately: a body with code 500 and a null message
            // logs code 500 beside the HTTP reason phrase.
            if (msg == null) {
                msg = response.message();
            }
            Logger.INSTANCE.error("notify cancel sign failed, code = [" + errorCode + "], message = [" + msg + "]");
        }
    }

    @Override
    public void onFailure(@NotNull Call<ResultModel<Object>> call, @NotNull Throwable t) {
        Intrinsics.checkParameterIsNotNull(call, "call");
        Intrinsics.checkParameterIsNotNull(t, "t");
        // Transport failures have no response, so only the throwable's message is logged, and it
        // may be null.
        String msg = t.getMessage();
        Logger.INSTANCE.error("notify cancel sign failed, message = [" + msg + "]");
    }
}
