/*
 * Creates a one-item course order on the server, works out what is still owed after an optional
 * coupon, and then pays for it. createOrder sends the order type, cart flags, token and a JSON
 * order body. On success it computes the amount due: a zero amount goes straight to toPayment, and
 * a positive amount opens PaymentChoseDialog, whose choice leads to toPayment for WeChat, to
 * toAliPayment for Alipay, or to a cancel result. Both payment methods send the same fields and
 * differ only in payment type. Results reach the caller through OnResultListener.onResult, which
 * receives a success flag, a message, the order number and the amount.
 */
package tv.aniu.dzlc.wgp.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

import tv.aniu.dzlc.bean.AliPayBean;
import tv.aniu.dzlc.bean.CreateOrderBean;
import tv.aniu.dzlc.bean.DiscountBean;
import tv.aniu.dzlc.bean.OrderInfoParam;
import tv.aniu.dzlc.bean.WxPayParamBean;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.bean.AliPayResult;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.util.GsonUtils;
import tv.aniu.dzlc.common.util.PayUtil;
import tv.aniu.dzlc.common.util.Tools;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.wgp.view.PaymentChoseDialog;

/**
 * 创建订单的工具类
 */
public class CreateOrderUtils {
    public static final String PRICE_ID_ASK = "1";
    public static final String PRICE_ID_LISTEN = "2";
    private static final String CART_TYPE_VALUE = "3";
    private static final String CLEAR_CART_VALUE = "true";
    private static final String COURSE_TYPE_VALUE = "4";
    private static final String COIN_VALUE = "0";
    /**
     * Amounts are decimal strings compared through Tools.compare; "0" serves both as the floor for
     * a discounted amount and as the test for a free order.
     */
    private static final String FREE_FOR_PAY = "0";
    private static final String KEY_CART_TYPE = "CartType";
    private static final String KEY_ORDER_TYPE = "orderType";
    private static final String KEY_CLEAR_CART = "clearCart";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_DATA = "data";
    private static final String KEY_ORDER_NUMBER = "aniuOrderNumber";
    private static final String KEY_PAYMENT_TYPE = "paymentType";
    private static final String KEY_CASH = "cash";
    private static final String KEY_COIN = "coin";

    /**
     * toPayment sends payment type 25 and toAliPayment sends 36; the order type 11 goes with every
     * order created here.
     */
    private static final String ORDER_TYPE_VALUE = "11";
    private static final String PAYMENT_TYPE_VALUE = "25";
    private static final String PAYMENT_TYPE_VALUE_ALI = "36";

    /**
     * 创建订单
     * 不使用优惠券
     *
     * @param productId 产品Id
     * @param priceId   价格表Id
     * @param quantity  数量
     * @param listener  回调
     */
    public static void createOrder(Context context, String productId, String priceId, String quantity, OnResultListener listener) {
        // With a null coupon, couponId stays "", so the payable amount is used unchanged and no
        // couponId field is sent.
        createOrder(context, productId, priceId, quantity, null, listener);
    }

    /**
     * 创建订单
     *
     * @param productId 产品Id
     * @param priceId   价格表Id
     * @param quantity  数量
     * @param bean      使用的优惠券
     * @param listener  回调
     */
    public static void createOrder(Context context, String productId, String priceId, String quantity, DiscountBean bean, OnResultListener listener) {
        HashMap<String, String> map = new HashMap<>();
        map.put(KEY_ORDER_TYPE, ORDER_TYPE_VALUE);
        map.put(KEY_CLEAR_CART, CLEAR_CART_VALUE);
        map.put(KEY_CART_TYPE, CART_TYPE_VALUE);
        map.put(KEY_TOKEN, UserManager.getInstance().getToken());
        OrderInfoParam.OrderInfo orderInfo = new OrderInfoParam.OrderInfo();
        orderInfo.setCourseType(COURSE_TYPE_VALUE);
        orderInfo.setPriceId(priceId);
        orderInfo.setQuantity(quantity);
        orderInfo.setProductId(productId);
        List<OrderInfoParam.OrderInfo> data = new ArrayList<>();
        data.add(orderInfo);
        OrderInfoParam.OrderInfoData orderInfoData = new OrderInfoParam.OrderInfoData();
        orderInfoData.setOrderInfo(data);
        // The order body travels as a JSON string in the "data" form field and always holds
        // exactly one OrderInfo, with course type 4.
        map.put(KEY_DATA, new Gson().toJson(orderInfoData));
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).createQuestionOrder(map).execute(new Callback4Data<CreateOrderBean>() {
            @Override
            public void onResponse(CreateOrderBean orderBean) {
                String amount = orderBean.getPayableAmount();
                String couponId = "";
                if (null != bean) {
                    couponId = bean.getCouponId();
                    // A coupon of type "wengu" makes the order free; any other coupon type sets
                    // the amount to Tools.sub of the payable amount and the coupon's amount.
                    if (bean.getType().equals("wengu")) {
                        amount = CreateOrderUtils.FREE_FOR_PAY;
                    } else {
                        amount = Tools.sub(amount, bean.getAniuWenguCoupon().getAmount());
                    }
                }
                // Clamps the amount so that a coupon worth more than the price still sends "0"
                // rather than a negative cash value.
                if (Tools.compare(amount, CreateOrderUtils.FREE_FOR_PAY) <= 0) {
                    amount = CreateOrderUtils.FREE_FOR_PAY;
                }
                // After the clamp this holds only when the amount is "0". A free order skips the
                // dialog and goes through toPayment, where the server call records the coupon and
                // the listener reports success without opening any payment app.
                if (Tools.compare(CreateOrderUtils.FREE_FOR_PAY, amount) >= 0) {
                    toPayment(orderBean.getOrderNumber(), amount, context, couponId, listener);
                } else {
                    // couponId is reassigned above, so Java will not let the anonymous listener
                    // capture it; this copy is effectively final.
                    String selectedCouponId = couponId;
                    new PaymentChoseDialog(context, amount, new PaymentChoseDialog.OnPayTypeChoseListener() {
                        @Override
                        public void onPayTypeChose(int paymentType, String amount) {
                            // Choice 0 pays with WeChat and 1 with Alipay. Any other value reports
                            // "支付取消" with an empty order number and amount, and the order created
                            // above is left unpaid.
                            switch (paymentType) {
                                case 0:
                                    toPayment(orderBean.getOrderNumber(), amount, context, selectedCouponId, listener);
                                    break;
                                case 1:
                                    toAliPayment(orderBean.getOrderNumber(), amount, context, selectedCouponId, listener);
                                    break;
                                default:
                                    listener.onResult(false, "支付取消", "", "");
                                    break;
                            }
                        }
                    });
                }
            }

            @Override
            public void onError(BaseResponse response) {
                super.onError(response);
                // Order creation failed, so there is no order number; the server's message is
                // passed on, with empty strings for the order number and amount.
                listener.onResult(false, response.getMsg(), "", "");
            }
        });
    }

    /**
     * 微信支付订单
     * @param aniuOrderNumber 订单号
     * @param amount 付款金额
     * @param context 上下文
     * @param couponId 优惠券ID
     * @param listener 回调
     */
    public static void toPayment(String aniuOrderNumber, String amount, Context context, String couponId, OnResultListener listener) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put(KEY_TOKEN, UserManager.getInstance().getToken());
        treeMap.put(KEY_ORDER_NUMBER, aniuOrderNumber);
        treeMap.put(KEY_PAYMENT_TYPE, PAYMENT_TYPE_VALUE);
        treeMap.put(KEY_COIN, COIN_VALUE);
        treeMap.put(KEY_CASH, amount);
        // A null or empty couponId leaves the field out of the request entirely.
        if (!TextUtils.isEmpty(couponId)) {// 使用优惠券支付
            treeMap.put("couponId", couponId);
        }
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).toPayment(treeMap).execute(new Callback4Data<Object>() {
            @Override
            public void onResponse(Object bean) {
                // An amount of "0" or less needs no payment app, so the server's acknowledgement
                // counts as success.
                if (Tools.compare(FREE_FOR_PAY, amount) >= 0) {//免费订单
                    listener.onResult(true, "", aniuOrderNumber, amount);
                } else {
                    // The response arrives as an untyped object. It is converted to JSON and back
                    // into WxPayParamBean to read the signed fields, and the WeChat result is
                    // forwarded to the listener together with this order's number and amount.
                    WxPayParamBean param = GsonUtils.getObject(new Gson().toJson(bean), WxPayParamBean.class);
                    // 该为服务器返回的支付参数
                    WxPayUtils.wxPay(context, param.getAppid(), param.getPartnerid(), param.getPrepayid(), param.getNoncestr(),
                            param.getTimestamp(), param.getPack(), param.getSign(), (publicOrder, msg) -> listener.onResult
                                    (publicOrder, msg, aniuOrderNumber, amount));
                }
            }

            @Override
            public void onError(BaseResponse response) {
                // On failure the order number and amount are still passed back, because the order
                // already exists on the server.
                listener.onResult(false, response.getMsg(), aniuOrderNumber, amount);
            }
        });
    }

    /**
     * 支付宝支付订单
     * @param aniuOrderNumber 订单号
     * @param amount 付款金额
     * @param context 上下文
     * @param couponId 优惠券ID
     * @param listener 回调
     */
    private static void toAliPayment(String aniuOrderNumber, String amount, Context context, String couponId, OnResultListener listener) {

        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put(KEY_TOKEN, UserManager.getInstance().getToken());
        treeMap.put(KEY_ORDER_NUMBER, aniuOrderNumber);
        // Only the payment type differs from toPayment; the other fields are the same, so the
        // server sees the same order, cash and coupon.
        treeMap.put(KEY_PAYMENT_TYPE, PAYMENT_TYPE_VALUE_ALI);
        treeMap.put(KEY_COIN, COIN_VALUE);
        treeMap.put(KEY_CASH, amount);
        if (!TextUtils.isEmpty(couponId)) {// 使用优惠券支付
            treeMap.put("couponId", couponId);
        }
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).toPayment(treeMap).execute(new Callback4Data<Object>() {
            @Override
            public void onResponse(Object bean) {
                if (Tools.compare(FREE_FOR_PAY, amount) >= 0) {//免费
                    listener.onResult(true, "", aniuOrderNumber, amount);
                } else {//阿里支付
                    // The pay URL is read from the untyped response by the same JSON round trip
                    // used for WeChat.
                    AliPayBean mAliPayBean = GsonUtils.getObject(new Gson().toJson(bean), AliPayBean.class);
                    // Because of this cast, the context given to createOrder must be an Activity
                    // whenever the user can choose Alipay. The Handler receives the raw result
                    // string in msg.obj.
                    PayUtil.aliPay((Activity) context, new Handler(msg -> {
                        AliPayResult payResult = new AliPayResult((String) msg.obj);
                        Log.e("AAAAA", "VVVVVVVVV-->" + payResult.toString());
                        String resultStatus = payResult.getResultStatus();
                        // Only status "9000" counts as success; getResultStr turns the status into
                        // the message. For example, "6001" gives false with "用户中途取消".
                        listener.onResult(resultStatus.equals("9000"), getResultStr(resultStatus), aniuOrderNumber, amount);
                        return false;
                    }), mAliPayBean.getPayUrl());
                }
            }

            @Override
            public void onError(BaseResponse response) {
                listener.onResult(false, response.getMsg(), aniuOrderNumber, amount);
            }
        });
    }

    /**
     * 对支付回调的回调设置错误信息
     */
    private static String getResultStr(String code) {
        // Maps Alipay result codes to messages shown to the user; any code not listed here gives
        // "支付失败".
        switch (code) {
            case "9000":
                return "支付成功";
            case "6001":
                return "用户中途取消";
            case "6002":
                return "网络连接出错";
            case "4000":
                return "订单支付失败";
            case "8000":
                return "支付结果确认中";
            case "6004":
                return "支付结果未知";
            case "5000":
                return "重复请求";
            default:
                return "支付失败";
        }
    }


    /**
     * 不使用优惠券的微信支付
     * @param aniuOrderNumber 订单号
     * @param amount 付款金额
     * @param context 上下文
     * @param listener 回调
     */
    public static void toPayment(String aniuOrderNumber, String amount, Context context, OnResultListener listener) {
        // Passing null leaves out couponId, so the full amount is charged through WeChat.
        toPayment(aniuOrderNumber, amount, context, null, listener);
    }


    /**
     * 创建订单及支付后的回调
     */
    public interface OnResultListener {
        /**
         * 结果状态回调
         *
         * @param isSuccess   是否成功
         * @param aniuOrderNo 订单号
         */
        void onResult(boolean isSuccess, String msg, String aniuOrderNo, String amount);
    }
}
