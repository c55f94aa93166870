/*
 * Singleton that drives recurring-payment agreements against a server: pay-and-sign, status query
 * and unsign. Each request goes through a Retrofit service from RequestManager, runs on the RxJava
 * io scheduler and is delivered on the main thread to the caller's listener; handErrorResponce
 * turns transport and HTTP failures into codes. init must come first, because it supplies the
 * partner and partnerSignNo every request sends and the executor that payAndSign uses for the
 * Alipay PayTask. destroy disposes pending requests and shuts that executor down, and a new
 * request of one kind cancels the earlier one of that kind.
 */
package com.meizu.cycle_pay;

import android.app.Activity;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;

import com.google.gson.Gson;

import com.meizu.alipay_sdk_wrapper.Result;
import com.meizu.cycle_pay.api.PayAndSignApi;
import com.meizu.cycle_pay.api.QueryApi;
import com.meizu.cycle_pay.api.UnSignApi;
import com.meizu.cycle_pay.bean.OptionalParams;
import com.meizu.cycle_pay.constant.PeriodType;
import com.meizu.cycle_pay.constant.SignScene;
import com.meizu.cycle_pay.interfaces.IBaseListener;
import com.meizu.cycle_pay.interfaces.IBoolListener;
import com.meizu.cycle_pay.interfaces.IListener;
import com.meizu.cycle_pay.interfaces.IQueryListener;
import com.meizu.cycle_pay.model.QueryResult;
import com.meizu.cycle_pay.model.StrResponce;
import com.meizu.cycle_pay.util.AppDownloader;
import com.meizu.cycle_pay.util.PackageUtil;

import io.reactivex.Observable;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.HttpException;
import retrofit2.Response;

public class CyclePay {

    /**
     * Holds every live request subscription so destroy can dispose them together; it is created on
     * the first addSubscribe.
     */
    private CompositeDisposable mCompositeDisposable;
    /**
     * Latest subscription of each operation, used to cancel it when the same operation starts
     * again.
     */
    private Disposable mQueryDisposable;
    private Disposable mUnSignDisposable;
    private Disposable mPayAndSignDisposable;

    private static CyclePay sInstance = new CyclePay();
    /**
     * Runs the synchronous Alipay pay call; init creates it and destroy shuts it down.
     */
    ExecutorService mExecutor;

    /**
     * Sent with every request; checkRequiedParams rejects an empty value.
     */
    private String mPartner;
    private String mPartnerSignNo;


    public static CyclePay getInstance() {
        return sInstance;
    }


    private CyclePay() {
    }

    /**
     * 添加订阅关系
     */
    private void addSubscribe(Disposable disposable) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    /**
     * Throws IllegalArgumentException instead of calling the listener, so callers must init or set
     * both values before any request.
     */
    private void checkRequiedParams() {
        if (TextUtils.isEmpty(mPartner)) {
            throw new IllegalArgumentException("partner 不能为空。");
        }
        if (TextUtils.isEmpty(mPartnerSignNo)) {
            throw new IllegalArgumentException("partnerSignNo 不能为空。");
        }
    }

    private void unSubscribe(Disposable disposable) {
        // CompositeDisposable.remove also disposes the removed subscription, so an unfinished
        // earlier request stops delivering to its listener; a null or already disposed one is left
        // alone.
        if (mCompositeDisposable != null && disposable != null && !disposable.isDisposed()) {
            mCompositeDisposable.remove(disposable);
        }
    }

    /**
     * 销毁该对象引用的资源
     */
    public void destroy() {
        if (mCompositeDisposable != null) {
            // clear disposes the subscriptions but keeps the container usable for later requests.
            mCompositeDisposable.clear();
        }
        if (mExecutor != null) {
            // After this, payAndSign needs init again to get a new executor.
            mExecutor.shutdownNow();
        }
    }

    public String getPartnerSignNo() {
        return mPartnerSignNo;
    }

    public void init(String partner, String partnerSignNo) {
        mPartner = partner;
        mPartnerSignNo = partnerSignNo;
        // Must run before payAndSign, which hands the Alipay call to this executor.
        mExecutor = Executors.newCachedThreadPool();
    }

    public void payAndSign(final Activity activity, final String outTradeNo, final BigDecimal payAmount,
                           final SignScene signScene, final String subject, final PeriodType periodType,
                           final Integer period, final String executeTime, final BigDecimal singleAmount,
                           String merchantName, String merchantServiceName, String body, String accessToken,
                           String timestamp, String sign, String signType, final IListener listener) {


        // Same as the full overload with no OptionalParams, so total amount, total payments,
        // return URL, both notify URLs and extContent are all sent as null.
        payAndSign(activity, outTradeNo, payAmount, signScene, subject, periodType, period,
                executeTime, singleAmount, merchantName, merchantServiceName, body, accessToken,
                timestamp, sign, signType, null, listener);
    }

    /**
     * Maps a failure to a code and message for onFailed: 1000 by default, 1001 for IOException,
     * the wrapper's own code for CycleException.ExceptionWrapper, and for an HttpException the
     * code and message read from its JSON error body.
     */
    private void handErrorResponce(Throwable throwable, IBaseListener listener) {
        String msg = throwable.getMessage();
        int errorCode = 1000;
        if (throwable instanceof HttpException) {
            HttpException exception = (HttpException) throwable;
            Response response = exception.response();
            if (response != null) {
                ResponseBody responseBody = response.errorBody();
                if (responseBody != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(responseBody.string());
                        String codeStr = null;
                        try {
                            codeStr = jsonObject.getString("code");
                        } catch (Exception ignore) {
                        }
                        // Without a code field the HTTP status is used; e.g. HTTP 401 with error
                        // invalid_token and error_description expired gives 401 and
                        // invalid_token:expired.
                        if (TextUtils.isEmpty(codeStr)) {
                            errorCode = response.code();
                            msg = jsonObject.getString("error") + ":" + jsonObject.getString("error_description");
                        } else {
                            try {
                                // A non-numeric code keeps the previous value, 1000.
                                errorCode = Integer.parseInt(codeStr);
                            } catch (Exception ignore) {
                            }
                            msg = jsonObject.getString("message");
                        }
                    } catch (Exception e) {
                        // An unreadable or non-JSON body replaces the message but keeps any code
                        // already set.
                        msg = e.getMessage();
                    }
                }
            }
        } else if (throwable instanceof IOException) {
            errorCode = 1001;
        } else if (throwable instanceof CycleException.ExceptionWrapper) {
            CycleException.ExceptionWrapper e = (CycleException.ExceptionWrapper) throwable;
            errorCode = e.getCode();
            msg = e.getMessage();
        }
        listener.onFailed(errorCode, msg);
    }

    public void payAndSign(final Activity activity, final String outTradeNo, final BigDecimal payAmount,
                           final SignScene signScene, final String subject, final PeriodType periodType,
                           final Integer period, final String executeTime, final BigDecimal singleAmount,
                           final String merchantName, final String merchantServiceName, String body,
                           final String accessToken, final String timestamp, final String sign,
                           final String signType, OptionalParams optionalParams,
                           final IListener listener) {
        // Without Alipay installed, the listener goes to the app-store download flow and none of
        // the checks or callbacks below run.
        if (!PackageUtil.checkAliPayInstalled(activity)) {
            AppDownloader.downloadFromMStore(activity, activity.getString(com.meizu.open.pay.R.string.AlipayNeeded),
                    "com.eg.android.AlipayGphone", listener);
            return;
        }
        // Cancels any earlier pay-and-sign still in flight before the new one starts.
        unSubscribe(mPayAndSignDisposable);
        checkRequiedParams();
        // onBeforeReq fires before the period check, so a rejected period still gets onBeforeReq
        // followed by onFailed(1005).
        listener.onBeforeReq();

        // Daily cycles need a period of at least 7; e.g. DAY with period 5 fails with 1005, while
        // MONTH with 1 passes.
        if (PeriodType.DAY.equals(periodType) && period < 7) {
            listener.onFailed(1005, "扣款周期 period 必须大于或等于7天");
            return;
        }

        BigDecimal totalAmount = null;
        Integer totalPayments = null;
        String returnUrl = null;
        String payNotifyUrl = null;
        String signNotifyUrl = null;
        String extContent = null;

        if (optionalParams != null) {
            totalAmount = optionalParams.getTotalAmount();
            totalPayments = optionalParams.getTotalPayments();
            returnUrl = optionalParams.getReturnUrl();
            payNotifyUrl = optionalParams.getPayNotifyUrl();
            signNotifyUrl = optionalParams.getSignNotifyUrl();
            extContent = optionalParams.getExtContent();
        }
        final PayAndSignApi payAndSignApi = RequestManager.getPayAndSignApi();
        // Final copies so the anonymous Function can capture the optional values.
        final BigDecimal finalTotalAmount = totalAmount;
        final Integer finalTotalPayments = totalPayments;
        final String finalReturnUrl = returnUrl;
        final String finalPayNotifyUrl = payNotifyUrl;
        final String finalSignNotifyUrl = signNotifyUrl;
        final String finalExtContent = extContent;
        // Starting from just(1) and flatMap defers the token check and the API call to
        // subscription time on the io scheduler. An empty accessToken becomes an error for
        // handErrorResponce instead of a network call.
        addSubscribe(mPayAndSignDisposable = Observable.just(1)
                .flatMap(new Function<Object, Observable<StrResponce>>() {

                    @Override
                    public Observable<StrResponce> apply(Object o) {
                        if (TextUtils.isEmpty(accessToken)) {
                            return Observable.error(new CycleException.NullTokenException());
                        }
                        // signScene is sent by getName and periodType by its enum name, together
                        // with the partner fields set in init.
                        return payAndSignApi.payAndSign(mPartner, outTradeNo, payAmount, signScene.getName(),
                                mPartnerSignNo, subject, periodType.name(), period,
                                executeTime, singleAmount, merchantName, merchantServiceName,
                                body, finalTotalAmount, finalTotalPayments, finalReturnUrl, finalPayNotifyUrl, finalSignNotifyUrl, finalExtContent,
                                accessToken, timestamp, sign, signType);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<StrResponce>() {
                    @Override
                    public void accept(StrResponce strResponce) {
                        String codeStr = strResponce.getCode();
                        String msg = strResponce.getMessage();
                        // An empty code is reported through onFailed with code 1000.
                        if (!TextUtils.isEmpty(codeStr)) {
                            int codeNum = 1000;
                            try {
                                codeNum = Integer.parseInt(codeStr);
                                // Only 200 carries order info in value; any other numeric code is
                                // passed to onFailed as is.
                                if (codeNum == 200) {
                                    final String orderInfo = strResponce.getValue();
                                    // observeOn put this consumer on the main thread, and
                                    // PayTask.pay returns its result synchronously, so the pay
                                    // call runs on mExecutor.
                                    mExecutor.execute(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                // 构造PayTask 对象
                                                PayTask alipay = new PayTask(activity);
                                                // 调用支付接口，获取支付结果
                                                final String resultString = alipay.pay(orderInfo, true);
                                                // Switches back to the UI thread so this listener
                                                // callback arrives on the same thread as the others.
                                                activity.runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        Result resultObj = new Result(resultString);
                                                        // 9000 gives onAlipaySuccess(true); 6001 and the
                                                        // isNeedNotWarnUser codes such as 4000 give
                                                        // onAlipaySuccess(false); any other status, e.g.
                                                        // 4001, gives onFailed(1002) with the getErrorMsg
                                                        // text.
                                                        if (resultObj.isOperateSuccess() || resultObj.isOperateCanceled() || resultObj.isNeedNotWarnUser()) {
                                                            listener.onAlipaySuccess(resultObj.isOperateSuccess());
                                                        } else {
                                                            listener.onFailed(1002, resultObj.getErrorMsg(activity));
                                                        }
                                                    }
                                                });
                                            } catch (final Exception e) {
                                                // A pay call that throws is reported as 1002 with
                                                // the exception message.
                                                activity.runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        listener.onFailed(1002, e.getMessage());
                                                    }
                                                });
                                            }
                                        }
                                    });
                                } else {
                                    listener.onFailed(codeNum, msg);
                                }
                            } catch (Exception e) {
                                // Reached on a non-numeric code, where codeNum is still 1000, or
                                // when mExecutor.execute throws, where codeNum is already 200.
                                listener.onFailed(codeNum, msg + " " + e.getMessage());
                            }
                        } else {
                            listener.onFailed(1000, msg);
                        }


                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        handErrorResponce(throwable, listener);
                    }
                }));

    }

    /**
     * Looks up a pay-and-sign order for the given user, platform and outTradeNo; unlike payAndSign
     * and unSign, it makes no token check and calls the QueryApi directly.
     */
    public void query(String flymeuid, String platform, String outTradeNo, final IQueryListener listener) {
        unSubscribe(mQueryDisposable);
        checkRequiedParams();
        listener.onBeforeReq();
        QueryApi queryApi = RequestManager.getQueryApi();
        addSubscribe(mQueryDisposable = queryApi.query(mPartner, mPartnerSignNo, flymeuid, platform, outTradeNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<StrResponce>() {
                    @Override
                    public void accept(StrResponce strResponce) {
                        String msg = strResponce.getMessage();
                        int errorCode;
                        try {
                            // A missing or non-numeric code becomes 1000, with the parse error
                            // appended to the message.
                            errorCode = Integer.parseInt(strResponce.getCode());
                        } catch (Exception e) {
                            errorCode = 1000;
                            msg = msg + " " + e.getMessage();
                        }
                        String value = strResponce.getValue();
                        // Success needs both 200 and a non-empty value, which Gson parses into
                        // QueryResult; 200 with an empty value goes to onFailed(200, msg).
                        if (errorCode == 200 && !TextUtils.isEmpty(value)) {
                            QueryResult queryResult = new Gson().fromJson(value, QueryResult.class);
                            listener.onSuccess(queryResult);
                        } else {
                            listener.onFailed(errorCode, msg);
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        handErrorResponce(throwable, listener);
                    }
                }));


    }

    /**
     * Replaces the sign number used by later requests and returns this for chaining.
     */
    public CyclePay setPartnerSignNo(String partnerSignNo) {
        mPartnerSignNo = partnerSignNo;
        return this;
    }

    /**
     * Cancels the partner's agreement; as in payAndSign, an empty accessToken fails through
     * handErrorResponce without sending a request.
     */
    public void unSign(String accessToken, final String timestamp, String sign, String signType, final IBoolListener listener) {
        unSubscribe(mUnSignDisposable);
        checkRequiedParams();
        listener.onBeforeReq();
        final UnSignApi unSignApi = RequestManager.getUnSignApi();
        addSubscribe(mUnSignDisposable = Observable.just(1)
                .flatMap(new Function<Object, Observable<StrResponce>>() {

                    @Override
                    public Observable<StrResponce> apply(Object o) {
                        if (TextUtils.isEmpty(accessToken)) {
                            return Observable.error(new CycleException.NullTokenException());
                        }
                        return unSignApi.unsign(mPartner, mPartnerSignNo, accessToken, timestamp, sign, signType);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<StrResponce>() {
                    @Override
                    public void accept(StrResponce strResponce) {
                        String msg = strResponce.getMessage();
                        int errorCode;
                        try {
                            errorCode = Integer.parseInt(strResponce.getCode());
                        } catch (Exception e) {
                            errorCode = 1000;
                            msg = strResponce + " " + e.getMessage();
                        }
                        if (errorCode == 200) {
                            // The boolean is whether value equals success ignoring case; e.g.
                            // SUCCESS gives true and any other value gives false.
                            listener.onSuccess("success".equalsIgnoreCase(strResponce.getValue()));
                        } else {
                            listener.onFailed(errorCode, msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        handErrorResponce(throwable, listener);
                    }
                }));


    }
}
