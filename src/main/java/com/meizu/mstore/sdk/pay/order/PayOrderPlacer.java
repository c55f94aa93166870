/*
 * Runs one payment for an Activity. pay checks the network and token, then placeOrder posts the
 * order through Retrofit. A successful reply's order info goes to extOpenPay, whose result reaches
 * the listener through PayResultCallback. Device parameters load lazily once, and each request
 * starts from a copy of them with order fields merged on top. Order-placement failures report -3
 * on the main thread. The controller returned by extOpenPay is kept so release can call releasePay
 * on it.
 */
package com.meizu.mstore.sdk.pay.order;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.meizu.account.pay.IPayController;
import com.meizu.mstore.sdk.device.DeviceInfo;
import com.meizu.mstore.sdk.device.PlaceOrderClient;
import com.meizu.mstore.sdk.model.PlaceOrderParam;
import com.meizu.mstore.sdk.model.PlaceOrderResp;
import com.meizu.mstore.sdk.model.ResultModel;
import com.meizu.mstore.sdk.pay.IPayResultListener;
import com.meizu.mstore.sdk.pay.PayInfo;
import com.meizu.mstore.sdk.util.ext.JsonKt;
import com.meizu.mstore.sdk.util.ext.MainThreadRunner;
import com.meizu.mstore.sdk.util.ext.NetworkUtils;
import com.meizu.mstore.sdk.util.Logger;
import com.meizu.open.pay.sdk.MzOpenPayPlatform;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class PayOrderPlacer {

    private final String appId;
    private final Activity activity;

    /**
     * Null until openPay runs; each openPay replaces it, and release does nothing while it is
     * null.
     */
    private IPayController payController;

    /**
     * The lazy value is the shared device map. getBasicParams hands out a copy, so keys that
     * placeOrder adds do not reach later requests.
     */
    private final Lazy<Map<String, String>> basicParams;

    /**
     * The first call runs loadParams on the calling thread; later calls reuse the loaded map and
     * only copy it.
     */
    private Map<String, String> getBasicParams() {
        KProperty property = propertyDelegates[0];
        return new HashMap<>(basicParams.getValue());
    }

    public PayOrderPlacer(@NotNull String appId, @NotNull Activity activity) {
        this.appId = appId;
        this.activity = activity;

        // LazyKt.lazy without a mode argument is synchronized, so concurrent first reads still
        // load the device parameters once.
        this.basicParams = LazyKt.lazy(new Function0<Map<String, String>>() {

            @Override
            public Map<String, String> invoke() {
                return this.loadParams();
            }

            @NotNull
            public final Map<String, String> loadParams() {
                // The application context, not the Activity, is passed to the device lookup.
                Context applicationContext = PayOrderPlacer.this.activity.getApplicationContext();
                return DeviceInfo.Companion.obtain(applicationContext).getParams();
            }
        });
    }

    /**
     * The field is not cleared afterwards, so calling release twice calls releasePay twice on the
     * same controller.
     */
    public final void release() {
        IPayController controller = payController;
        if (controller != null) {
            controller.releasePay();
        }
    }

    /**
     * Checks run in order, network first (-1) then token (-7), and only when both pass is an order
     * request sent. TextUtils.isEmpty treats null and "" alike. With a null listener these early
     * failures are dropped silently.
     */
    public final void pay(@NotNull String token, @NotNull PayInfo payInfo, @Nullable IPayResultListener listener) {
        Context applicationContext = activity.getApplicationContext();
        if (!NetworkUtils.isNetworkAvailable(applicationContext)) {
            if (listener != null) {
                listener.onFailed(-1, "无法连接网络，请检查网络设置");
            }
        } else {
            if (TextUtils.isEmpty(token)) {
                if (listener != null) {
                    listener.onFailed(-7, "没有有效的 token");
                }
            } else {
                placeOrder(token, payInfo, listener);
            }
        }
    }

    private final void placeOrder(final String token, PayInfo payInfo, final IPayResultListener listener) {
        PlaceOrderParam orderParam = PlaceOrderParam.Companion.fromPayInfo(appId, payInfo);
        // Order params from PlaceOrderParam.buildParams are put over the device copy, so a key
        // present in both takes the order value.
        Map<String, String> params = this.getBasicParams();
        params.putAll(orderParam.buildParams(activity, token));
        Logger.INSTANCE.verbose("PlaceOrderParam: =\n" + JsonKt.toPrettyJson(params));
        Call<ResultModel<PlaceOrderResp>> placeOrderCall = PlaceOrderClient.INSTANCE.getPayApi().placeOrder(params);
        // Every listener call in this callback is posted through MainThreadRunner, except the
        // success path, which calls openPay directly.
        placeOrderCall.enqueue(new Callback<ResultModel<PlaceOrderResp>>() {

            @Override
            public void onFailure(@Nullable Call<ResultModel<PlaceOrderResp>> call, @Nullable final Throwable throwable) {
                if (throwable != null) {
                    throwable.printStackTrace();
                }

                MainThreadRunner.runOnMainThread(new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        if (listener != null) {
                            String message = null;
                            if (throwable != null) {
                                message = throwable.getMessage();
                            }
                            // Falls back to the fixed message when the throwable or its message is
                            // null; the code is -3 either way.
                            if (message == null) {
                                message = "获取预支付订单失败";
                            }
                            listener.onFailed(-3, message);
                        }
                        return Unit.INSTANCE;
                    }
                });
            }

            @Override
            public void onResponse(@Nullable Call<ResultModel<PlaceOrderResp>> call,
                    @Nullable Response<ResultModel<PlaceOrderResp>> response) {
                try {
                    PlaceOrderResp placeOrderResp = null;
                    String message = null;
                    if (response != null) {
                        ResultModel<PlaceOrderResp> result = response.body();
                        // Success needs a non-null body with isSuccess true and a non-null value;
                        // a success body without a value still ends in -3, with its own log line.
                        if (result != null && result.isSuccess()) {
                            ResultModel<PlaceOrderResp> successResult = response.body();
                            if (successResult != null) {
                                placeOrderResp = successResult.getValue();
                            }
                            if (placeOrderResp != null) {
                                openPay(token, placeOrderResp.getOrderInfo(), listener);
                                return;
                            }
                            Logger.INSTANCE.error("PlaceOrderResp failed, code is success but have no valid prepayData");
                            MainThreadRunner.runOnMainThread(new Function0<Unit>() {
                                @Override
                                public Unit invoke() {
                                    if (listener != null) {
                                        listener.onFailed(-3, "获取预支付订单失败");
                                    }
                                    return Unit.INSTANCE;
                                }
                            });
                            return;
                        }
                    }

                    ResultModel<PlaceOrderResp> codeResult;
                    Integer code;
                    // The code prefers the body's own code, falls back to the HTTP status when
                    // there is no body, and stays null with no response; for example, an HTTP 500
                    // with no parsed body logs code 500.
                    if (response != null && (codeResult = response.body()) != null) {
                        code = codeResult.getCode();
                    } else if (response == null) {
                        code = null;
                    } else {
                        code = response.code();
                    }

                    ResultModel<PlaceOrderResp> messageResult;
                    String resultMessage;
                    // The message likewise prefers the body's message, then the HTTP reason
                    // phrase, and stays null with no response.
                    if (response != null && (messageResult = response.body()) != null
                            && (resultMessage = messageResult.getMessage()) != null) {
                        message = resultMessage;
                    } else if (response != null) {
                        message = response.message();
                    }

                    ResponseBody errorBody;
                    String raw;
                    // string() reads and consumes the error body. An IOException thrown here
                    // leaves raw empty, and the -3 callback is still posted.
                    try {
                        if (response == null || (errorBody = response.errorBody()) == null || (raw = errorBody.string()) == null) {
                            raw = "";
                        }
                    } catch (IOException e) {
                        raw = "";
                    }

                    Logger.INSTANCE.error("PlaceOrderResp failed, code = [" + code + "], msg = [" + message + "], raw = [" + raw + "]");
                    // All non-success paths end here with -3 and the fixed message; the code,
                    // message and raw body reach only the log, not the listener.
                    MainThreadRunner.runOnMainThread(new Function0<Unit>() {
                        @Override
                        public Unit invoke() {
                            if (listener != null) {
                                listener.onFailed(-3, "获取预支付订单失败");
                            }
                            return Unit.INSTANCE;
                        }
                    });
                } catch (Throwable thrown) {
                    // Any throwable from the steps above, checked or not, leaves onResponse
                    // unchanged through rethrow.
                    throw rethrow(thrown);
                }
            }

            // Rethrows checked exceptions without declaring them
            @SuppressWarnings("unchecked")
            private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        });
    }

    private final void openPay(String token, String orderInfo, IPayResultListener listener) {
        // Each payment gets a new PayResultCallback around the listener, and the returned
        // controller replaces any earlier one.
        payController = MzOpenPayPlatform.extOpenPay(activity, orderInfo, token, new PayResultCallback(listener));
    }

    public static final KProperty[] propertyDelegates;

    static {
        // One slot, read by getBasicParams as propertyDelegates[0].
        KProperty[] properties = new KProperty[1];
        PropertyReference1Impl reference = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PayOrderPlacer.class),
                "mBasicParams", "getMBasicParams()Ljava/util/Map;");
        Reflection.property1(reference);
        properties[0] = reference;
        propertyDelegates = properties;
    }


}
