package com.meizu.mstore.sdk.payandsign.impl;

import com.meizu.mstore.sdk.model.ResultModel;
import com.meizu.mstore.sdk.util.Logger;

import j.w.c.i_2;

import o.b;
import o.d_2;
import o.l_2;

import org.jetbrains.annotations.NotNull;

/**
 * Handles the report sent to the server after unSign succeeds. Results are only logged. The
 * listener has already been told the cancel succeeded, so a failed report does not change that
 * outcome.
 */
public final class CancelSignNotifyCallback implements d_2<ResultModel<Object>> {
    @Override
    public void onResponse(@NotNull b<ResultModel<Object>> call, @NotNull l_2<ResultModel<Object>> response) {
        i_2.f(call, "call");
        i_2.f(response, "response");
        ResultModel<Object> resultModel1 = response.a();
        if (resultModel1 != null && resultModel1.isSuccess()) {
            Logger.INSTANCE.error("notify cancel sign success");
        } else {
            // The server's code and message come first. response.b() and response.f() are used
            // when no ResultModel was parsed.
            int errorCode;
            ResultModel<Object> resultModel = response.a();
            if (resultModel != null) {
                errorCode = resultModel.getCode();
            } else {
                errorCode = response.b();
            }
            String msg = null;
            ResultModel<Object> resultModel2 = response.a();
            if (resultModel2 != null) {
                msg = resultModel2.getMessage();
            }
            if (msg == null) {
                msg = response.f();
            }
            Logger.INSTANCE.error("notify cancel sign failed, code = [" + errorCode + "], message = [" + msg + "]");
        }
    }

    @Override
    public void onFailure(@NotNull b<ResultModel<Object>> call, @NotNull Throwable t) {
        i_2.f(call, "call");
        i_2.f(t, "t");
        String msg = t.getMessage();
        Logger.INSTANCE.error("notify cancel sign failed, message = [" + msg + "]");
    }
}
