/*
 * Runs two flows on the shared CyclePay instance. payAndSign checks the network and the token,
 * posts an order made of device parameters plus the caller's info, initialises CyclePay with the
 * returned partner and sign number, and launches its payment. cancelSign makes the same checks,
 * asks the server to pre-process the sign number, initialises CyclePay the same way, calls unSign,
 * and then sends a report whose outcome is only logged. The token, the one-time init flag and the
 * lazily computed device parameters are shared by all calls. destroy blanks the token, so both
 * flows fail with -101 until setToken supplies a new one.
 */
package com.meizu.mstore.sdk.payandsign.impl;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.meizu.cycle_pay.CyclePay;
import com.meizu.cycle_pay.bean.OptionalParams;
import com.meizu.cycle_pay.constant.PeriodType;
import com.meizu.cycle_pay.constant.SignScene;
import com.meizu.cycle_pay.interfaces.IBoolListener;
import com.meizu.mstore.sdk.device.DeviceInfo;
import com.meizu.mstore.sdk.device.PlaceOrderClient;
import com.meizu.mstore.sdk.model.CancelSignParam;
import com.meizu.mstore.sdk.model.PayAndSignParam;
import com.meizu.mstore.sdk.model.PayAndSignVO;
import com.meizu.mstore.sdk.model.PreProcessParam;
import com.meizu.mstore.sdk.model.PreProcessVO;
import com.meizu.mstore.sdk.model.ResultModel;
import com.meizu.mstore.sdk.payandsign.ICancelSignResultListener;
import com.meizu.mstore.sdk.payandsign.IPayAndSignResultListener;
import com.meizu.mstore.sdk.payandsign.PayAndSignInfo;
import com.meizu.mstore.sdk.util.Logger;
import com.meizu.mstore.sdk.util.ext.JsonKt;
import com.meizu.mstore.sdk.util.ext.MainThreadRunner;
import com.meizu.mstore.sdk.util.ext.NetworkUtils;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Response;

import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 首次支付代扣业务类
 */
public final class PayAndSignClient {

    /**
     * Passed to the parameter builders and to CyclePay. When it is empty, both entry points stop
     * with -101.
     */
    private String token;
    /**
     * Identifies the caller in every parameter object built here: PayAndSignParam, PreProcessParam
     * and CancelSignParam.
     */
    private final String appId;

    /**
     * Its application context feeds the network check, the device info and the parameter builders.
     * The activity itself goes to PayAndSignParam.toMap and CyclePay.payAndSign.
     */
    private final Activity activity;

    /**
     * Starts false; the first initCyclePay sets it, and after that only the sign number is pushed
     * to CyclePay. destroy does not reset it.
     */
    private boolean partnerSignInitialized;

    /**
     * The device parameters are computed once, on first use. getMBasicParams hands out copies so
     * that request fields never enter the cached map.
     */
    private final Lazy mBasicParams$delegate = LazyKt.lazy(new BasicParamsSupplier());

    /**
     * Lazy initializer that reads DeviceInfo from the application context. It runs on the first
     * request that builds parameters, not at construction.
     */
    @Metadata
    private final class BasicParamsSupplier extends Lambda<Map<String, String>> implements Function0<Map<String, String>> {

        BasicParamsSupplier() {
            super(0);
        }

        @Override
        public Map<String, String> invoke() {
            DeviceInfo deviceInfo = DeviceInfo.Companion.obtain(activity.getApplicationContext());
            return deviceInfo.getParams();
        }
    }

    /**
     * Null arguments throw at once through the Kotlin checks. An empty token is accepted here and
     * is rejected only when a request starts.
     */
    public PayAndSignClient(@NotNull String token, @NotNull String appId, @NotNull Activity activity) {
        Intrinsics.checkParameterIsNotNull(token, "token");
        Intrinsics.checkParameterIsNotNull(appId, "appId");
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        this.token = token;
        this.appId = appId;
        this.activity = activity;
    }

    /**
     * Later requests use the new token, and so does a pay-and-sign response that arrives
     * afterwards, because launchCyclePay reads the field at launch time.
     */
    public final void setToken(@NotNull String token) {
        Intrinsics.checkParameterIsNotNull(token, "token");
        this.token = token;
    }

    /**
     * Network is checked before token, so an offline client with an empty token reports -100. Both
     * failures call the listener synchronously on the caller's thread; every later outcome arrives
     * through the Retrofit or CyclePay callbacks.
     */
    public final void payAndSign(@NotNull PayAndSignInfo payAndSignInfo, @NotNull IPayAndSignResultListener listener) {
        Intrinsics.checkParameterIsNotNull(payAndSignInfo, "payAndSignInfo");
        Intrinsics.checkParameterIsNotNull(listener, "listener");
        Context context = activity.getApplicationContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "activity.applicationContext");
        if (!NetworkUtils.isConnected(context)) {
            listener.onFailed(-100, "无法连接网络，请检查网络设置");
            return;
        }
        if (TextUtils.isEmpty(token)) {
            listener.onFailed(-101, "没有有效的 token");
            return;
        }
        placeOrder(payAndSignInfo, listener);
    }

    /**
     * Runs the same checks as payAndSign but posts the failures through MainThreadRunner. It then
     * builds the pre-process request from a copy of the device parameters.
     */
    public final void cancelSign(@NotNull String partnerSignNoParam, @NotNull final ICancelSignResultListener listener) {
        Intrinsics.checkParameterIsNotNull(partnerSignNoParam, "partnerSignNoParam");
        Intrinsics.checkParameterIsNotNull(listener, "listener");
        Context context = activity.getApplicationContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "activity.applicationContext");
        if (!NetworkUtils.isConnected(context)) {
            MainThreadRunner.runOnMainThread(new CancelSignNoNetworkCallback(listener));
            return;
        }
        if (TextUtils.isEmpty(token)) {
            MainThreadRunner.runOnMainThread(new CancelSignNoTokenCallback(listener));
            return;
        }
        Logger.INSTANCE.debug("cancelSign start, cpSignNo = " + partnerSignNoParam);
        Map<String, String> queryParams = getMBasicParams();
        PreProcessParam preProcessParam = new PreProcessParam(appId, partnerSignNoParam);
        Context context1 = activity.getApplicationContext();
        Intrinsics.checkExpressionValueIsNotNull(context1, "activity.applicationContext");
        Map<String, String> params = preProcessParam.buildRequestParams(context1, token);
        // The request fields are added after the device fields, so a request key with the same
        // name overwrites the device value.
        queryParams.putAll(params);
        // A success reply with a value starts the CyclePay unSign; a success reply without a
        // value, or a transport failure, reports -105. Any other reply reports the derived code.
        PlaceOrderClient.INSTANCE.getPayApi().preProcess(queryParams).enqueue(new retrofit2.Callback<ResultModel<PreProcessVO>>() {
            @Override
            public void onResponse(@NotNull retrofit2.Call<ResultModel<PreProcessVO>> call, @NotNull Response<ResultModel<PreProcessVO>> response) {
                Intrinsics.checkParameterIsNotNull(call, "call");
                Intrinsics.checkParameterIsNotNull(response, "response");
                ResultModel<PreProcessVO> resultModel1 = response.body();
                if (resultModel1 != null && resultModel1.isSuccess()) {
                    PreProcessVO preProcessVO = null;
                    ResultModel<PreProcessVO> resultModel2 = response.body();
                    if (resultModel2 != null) {
                        preProcessVO = resultModel2.getValue();
                    }
                    if (preProcessVO != null) {
                        Logger.INSTANCE.debug("pre-process success, now hand over to SDK");
                        String partner = preProcessVO.getPartner();
                        String partnerSignNo = preProcessVO.getPartnerSignNo();
                        // CyclePay receives the partner and sign number the server returned, not
                        // partnerSignNoParam, and it must be set up before invokeCancelSign calls
                        // unSign.
                        initCyclePay(partner, partnerSignNo);
                        invokeCancelSign(preProcessVO, listener);
                        return;
                    }
                    // isSuccess() alone is not enough: a success reply with a null value stops
                    // here with -105.
                    Logger.INSTANCE.error("pre-process failed, code is success but have no valid preProcessVO");
                    listener.onFailed(-105, "获取预处理信息失败");
                    return;
                }
                // The server's code and message come first. response.code() and response.message() are used
                // when no ResultModel was parsed.
                int errorCode;
                ResultModel<PreProcessVO> resultModel = response.body();
                if (resultModel != null) {
                    errorCode = resultModel.getCode();
                } else {
                    errorCode = response.code();
                }
                String msg = null;
                ResultModel<PreProcessVO> resultModel3 = response.body();
                if (resultModel3 != null) {
                    msg = resultModel3.getMessage();
                }
                if (msg == null) {
                    msg = response.message();
                }
                Logger.INSTANCE.error("pre-process failed, code = [" + errorCode + "], message = [" + msg + "]");
                // Unlike the pay-and-sign path, which always reports -104, the derived code and
                // message go straight to the listener. For example, an HTTP 502 with no parsed
                // body arrives as onFailed(502, reason phrase).
                listener.onFailed(errorCode, msg);
            }

            @Override
            public void onFailure(@NotNull retrofit2.Call<ResultModel<PreProcessVO>> call, @NotNull Throwable t) {
                Intrinsics.checkParameterIsNotNull(call, "call");
                Intrinsics.checkParameterIsNotNull(t, "t");
                // The throwable's message is only logged; the listener always gets the fixed -105
                // message.
                Logger.INSTANCE.error("pre-process failed, throwable = " + t.getMessage());
                listener.onFailed(-105, "获取预处理信息失败");
            }
        });
    }

    /**
     * Builds the pay-and-sign request as a copy of the device parameters overlaid with the order
     * fields, logs it, and sends it to the payAndSign endpoint. A success reply carrying a value
     * leads to onPlaceOrderResult, and every failure is reported as -104.
     */
    private void placeOrder(PayAndSignInfo payAndSignInfo, IPayAndSignResultListener listener) {
        PayAndSignParam payAndSignPlaceOrderParam = PayAndSignParam.Factory.create(appId, payAndSignInfo);
        Map<String, String> queryParams = getMBasicParams();
        Map<String, String> params = payAndSignPlaceOrderParam.toMap(activity, token);
        queryParams.putAll(params);
        Logger.INSTANCE.info("PayAndSignPlaceOrderParam: =\n" + JsonKt.toPrettyJson(queryParams));
        PlaceOrderClient.INSTANCE.getPayApi().payAndSign(queryParams)
                .enqueue(new retrofit2.Callback<ResultModel<PayAndSignVO>>() {

                    @Override
                    public void onResponse(@Nullable retrofit2.Call<ResultModel<PayAndSignVO>> call, @Nullable Response<ResultModel<PayAndSignVO>> response) {
                        // The parameters are declared nullable here, so every read of response is
                        // guarded. A null response logs its code as null.
                        try {
                            ResultModel<PayAndSignVO> resultModel1 = response != null ? response.body() : null;
                            if (resultModel1 != null && resultModel1.isSuccess()) {
                                PayAndSignVO preProcessVO = null;
                                ResultModel<PayAndSignVO> resultModel2 = response.body();
                                if (resultModel2 != null) {
                                    preProcessVO = resultModel2.getValue();
                                }
                                // A success reply with a null value is treated as a failure with
                                // -104 rather than launching CyclePay.
                                if (preProcessVO != null) {
                                    onPlaceOrderResult(preProcessVO, listener);
                                    return;
                                }
                                Logger.INSTANCE.error("pay and sign place order failed, code is success but have no valid prepayData");
                                listener.onFailed(-104, "获取预支付订单失败");
                                return;
                            }
                            // The type is Integer rather than int so that the null-response case
                            // can be logged as null.
                            final Integer errorCode;
                            ResultModel<PayAndSignVO> resultModel3 = response != null ? response.body() : null;
                            if (resultModel3 != null) {
                                errorCode = resultModel3.getCode();
                            } else if (response == null) {
                                errorCode = null;
                            } else {
                                errorCode = response.code();
                            }
                            String msg = null;
                            ResultModel<PayAndSignVO> resultModel2 = response != null ? response.body() : null;
                            if (resultModel2 != null) {
                                msg = resultModel2.getMessage();
                            }
                            if (msg == null && response != null) {
                                msg = response.message();
                            }
                            String result = null;
                            if (response != null) {
                                // The raw error body is read only for the log line. string() can
                                // throw IOException, which the catch below rethrows unchecked.
                                ResponseBody responseBody = response.errorBody();
                                if (responseBody != null) {
                                    result = responseBody.string();
                                }
                            }
                            if (result == null) {
                                result = "";
                            }
                            Logger.INSTANCE.error("pay and sign place order failed, code = [" + errorCode + "], msg = [" + msg + "], raw = [" + result + "]");
                            // Whatever code the server or HTTP layer gave, the listener receives
                            // -104 with a fixed message; the details go only to the log.
                            listener.onFailed(-104, "获取预支付订单失败");
                        } catch (Throwable t) {
                            throw sneakyThrow(t);
                        }
                    }

                    @Override
                    public void onFailure(@Nullable retrofit2.Call<ResultModel<PayAndSignVO>> call, @Nullable Throwable t) {
                        if (t != null) {
                            t.printStackTrace();
                        }
                        Logger.INSTANCE.error("pay and sign place order failed, throwable = " + (t != null ? t.getMessage() : null));
                        String message = t != null ? t.getMessage() : null;
                        // Unlike the response path, a transport failure passes the throwable's own
                        // message to the listener when there is one. The fixed message is used
                        // only when that message is null.
                        listener.onFailed(-104, message != null ? message : "获取预支付订单失败");
                    }

                    // rethrows checked exceptions without declaring them
                    @SuppressWarnings("unchecked")
                    private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                        // Generics are erased, so the cast does nothing at runtime and the
                        // original throwable escapes unchanged. The RuntimeException return type
                        // only lets callers write throw sneakyThrow(t).
                        throw (T) thrown;
                    }
                });
    }

    /**
     * CyclePay is initialised, or has its sign number updated, before the payment is launched with
     * the same response data.
     */
    private void onPlaceOrderResult(PayAndSignVO payAndSignVO, IPayAndSignResultListener listener) {
        Logger.INSTANCE.debug("payAndSignPlaceOrderResp: =\n" + payAndSignVO);
        initCyclePay(payAndSignVO.getPartner(), payAndSignVO.getPartnerSignNo());
        launchCyclePay(payAndSignVO, listener);
    }

    /**
     * The flag belongs to this client, while CyclePay.getInstance() is shared. The first call
     * passes both the partner and the sign number; later calls on this client pass only the sign
     * number, so the partner from the first call stays in use.
     */
    private void initCyclePay(String partner, String partnerSignNo) {
        if (partnerSignInitialized) {
            CyclePay.getInstance().setPartnerSignNo(partnerSignNo);
            Logger.INSTANCE.debug("CyclePay setPartnerSignNo = " + partnerSignNo);
        } else {
            Logger.INSTANCE.debug("CyclePay init, partner = " + partner + ", partnerSignNo = " + partnerSignNo);
            CyclePay.getInstance().init(partner, partnerSignNo);
            partnerSignInitialized = true;
        }
    }

    /**
     * Maps the server response onto CyclePay.payAndSign. An unknown signScene or periodType is
     * reported to the listener as -104 and CyclePay is not launched.
     */
    private void launchCyclePay(PayAndSignVO payAndSignVO, IPayAndSignResultListener listener) {
        OptionalParams.Builder optionalParams = new OptionalParams.Builder();
        optionalParams.setPayNotifyUrl(payAndSignVO.getPayNotifyUrl()).setSignNotifyUrl(payAndSignVO.getSignNotifyUrl());
        BigDecimal totalAmount = payAndSignVO.getTotalAmount();
        // Zero totals are left unset, while null and non-zero totals are passed on. compareTo
        // ignores scale, so 0.00 is skipped and 12.50 is set.
        if (totalAmount == null || totalAmount.compareTo(BigDecimal.ZERO) != 0) {
            optionalParams.setTotalAmount(payAndSignVO.getTotalAmount());
        }
        Integer totalPayments = payAndSignVO.getTotalPayments();
        // Same rule for the number of payments: 0 is skipped, while null or any other count such
        // as 12 is set.
        if (totalPayments == null || Intrinsics.compare(totalPayments.intValue(), 0) != 0) {
            optionalParams.setTotalPayments(payAndSignVO.getTotalPayments());
        }
        // The ext content is set only when it is non-null and non-empty.
        if (!TextUtils.isEmpty(payAndSignVO.getExtContent())) {
            optionalParams.setExtContent(payAndSignVO.getExtContent());
        }
        // The return URL is always sent as an empty string.
        optionalParams.setReturnUrl("");
        SignScene signScene = null;
        // The server's sign scene is matched case-sensitively against each constant's getName(),
        // and the first match wins.
        for (SignScene signScene2 : SignScene.values()) {
            if (TextUtils.equals(signScene2.getName(), payAndSignVO.getSignScene())) {
                signScene = signScene2;
                break;
            }
        }
        if (signScene == null) {
            Logger.INSTANCE.error("invalid signScene, Please contact Meizu.");
            listener.onFailed(-104, "获取预支付订单失败");
            return;
        }
        PeriodType periodType = null;
        // Period types are matched against the enum constant's name() instead, so the server
        // string must equal a constant's identifier exactly.
        for (PeriodType periodType2 : PeriodType.values()) {
            if (TextUtils.equals(periodType2.name(), payAndSignVO.getPeriodType())) {
                periodType = periodType2;
                break;
            }
        }
        if (periodType == null) {
            Logger.INSTANCE.error("invalid periodType, Please contact Meizu.");
            listener.onFailed(-104, "获取预支付订单失败");
            return;
        }

        // The token field is read at this moment. The outcome arrives through
        // PayAndSignCyclePayListener, which posts success and a false result through
        // MainThreadRunner.
        CyclePay.getInstance().payAndSign(activity, payAndSignVO.getOutTradeNo(), payAndSignVO.getPayAmount(),
                signScene, payAndSignVO.getSubject(), periodType, Integer.valueOf(payAndSignVO.getPeriod()),
                payAndSignVO.getExecuteTime(), payAndSignVO.getSingleAmount(),
                payAndSignVO.getMerchantName(), payAndSignVO.getMerchantServiceName(),
                payAndSignVO.getBody(), token, payAndSignVO.getTimestamp(), payAndSignVO.getSign(),
                payAndSignVO.getSignType(), optionalParams.build(),
                new PayAndSignCyclePayListener(listener));
    }

    /**
     * Calls CyclePay unSign with the current token and the timestamp and signature from the
     * pre-process reply. A true result posts success and then sends the report, a false result
     * posts -102, and a CyclePay failure passes its code through.
     */
    private void invokeCancelSign(final PreProcessVO preProcessVO, final ICancelSignResultListener listener) {
        Logger.INSTANCE.debug("invokeCancelPay start, partnerSignNo = " + preProcessVO.getPartnerSignNo());
        CyclePay.getInstance().unSign(token, preProcessVO.getTimestamp(), preProcessVO.getSign(),
                preProcessVO.getSignType(), new IBoolListener() {
                    @Override
                    public void onBeforeReq() {

                    }

                    @Override
                    public void onSuccess(boolean isSuccess) {
                        // Success is posted to the listener before the report request is sent, so
                        // the report's outcome never changes what the listener hears.
                        if (isSuccess) {
                            @Metadata
                            final class CancelSignSuccessCallback extends Lambda<Unit> implements Function0<Unit> {

                                CancelSignSuccessCallback() {
                                    super(0);
                                }

                                public final void notifyCancelSuccess() {
                                    listener.onCancelSignSuccess();
                                }

                                @Override
                                public Unit invoke() {
                                    notifyCancelSuccess();
                                    return Unit.INSTANCE;
                                }
                            }
                            MainThreadRunner.runOnMainThread(new CancelSignSuccessCallback());
                            Logger.INSTANCE.debug("invokeCancelPay success, now report");
                            // The report uses the sign number from the pre-process reply.
                            notifyCancelSign(preProcessVO);
                        } else {
                            @Metadata
                            final class CancelSignFailedCallback extends Lambda<Unit> implements Function0<Unit> {

                                CancelSignFailedCallback() {
                                    super(0);
                                }

                                public final void notifyCancelFailed() {
                                    listener.onFailed(-102,
                                            "cancelSign 返回了成功，但指示结果仍然失败");
                                }

                                @Override
                                public Unit invoke() {
                                    notifyCancelFailed();
                                    return Unit.INSTANCE;
                                }
                            }
                            MainThreadRunner.runOnMainThread(new CancelSignFailedCallback());
                        }
                    }

                    @Override
                    public void onFailed(int errorCode, @Nullable String errorMsg) {
                        // This path calls the listener directly rather than through
                        // MainThreadRunner. A null message becomes empty because the listener's
                        // errorInfo is @NotNull.
                        final String msg = errorMsg != null ? errorMsg : "";
                        Logger.INSTANCE.error("invokeCancelPay failed, errorCode = " + errorCode + ", errorMsg = " + errorMsg);
                        listener.onFailed(errorCode, msg);
                    }

                });
    }

    /**
     * Builds the report from a copy of the device parameters overlaid with CancelSignParam fields;
     * unlike the other builders, no token is passed to it. CancelSignNotifyCallback only logs the
     * reply.
     */
    private void notifyCancelSign(PreProcessVO preProcessVO) {
        Map<String, String> queryParams = getMBasicParams();
        CancelSignParam paramProvider = new CancelSignParam(appId, preProcessVO.getPartnerSignNo());
        Context context = activity.getApplicationContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "activity.applicationContext");
        queryParams.putAll(paramProvider.toParams(context));
        Logger.INSTANCE.debug("CancelSignParam: =\n" + JsonKt.toPrettyJson(queryParams));
        PlaceOrderClient.INSTANCE.getPayApi().cancelSign(queryParams)
                .enqueue(new CancelSignNotifyCallback());
    }

    public final void destroy() {
        // After this, both entry points fail with -101 until setToken. partnerSignInitialized is
        // left true, so a later flow on this client only updates the sign number.
        token = "";
        try {
            // An exception from CyclePay.destroy is swallowed, so destroy itself does not throw
            // from this call.
            CyclePay.getInstance().destroy();
        } catch (Exception e) {
            // ignore
        }
    }

    /**
     * Returns a new mutable HashMap on each call so that callers can putAll request fields without
     * touching the cached device map. The cast is needed because the Lazy field is raw.
     */
    private Map<String, String> getMBasicParams() {
        return new HashMap<>((Map<String, String>) mBasicParams$delegate.getValue());
    }
}
