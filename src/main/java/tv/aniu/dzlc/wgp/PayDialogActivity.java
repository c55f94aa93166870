/*
 * Bottom-sheet payment picker that buys one price plan and reports the outcome to its caller.
 * initView reads the plan list from the "price" JSON extra and picks one by the "index" extra. A
 * tap on a method calls createOrder, which creates the order and then calls toPayment with
 * method-specific fields. Three paths can finish the screen: the "ali" path through the Handler
 * callback, the "wx" path through a broadcast matched on its prepay id, and the remaining path
 * straight from the toPayment response. Each one returns RESULT_OK with a boolean "success" extra
 * and a "msg" extra, then finishes.
 */
package tv.aniu.dzlc.wgp;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

import tv.aniu.dzlc.bean.CreateOrderBean;
import tv.aniu.dzlc.bean.OrderInfoParam;
import tv.aniu.dzlc.bean.RecommendStrategyBean;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseActivity;
import tv.aniu.dzlc.common.bean.AliPayResult;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.ParseUtil;
import tv.aniu.dzlc.common.util.PayUtil;
import tv.aniu.dzlc.user.UserManager;

public class PayDialogActivity extends BaseActivity {

    /**
     * Prepay id taken from the "wx" toPayment response. The receiver ignores any "action_wxpay"
     * broadcast whose "prepayId" differs, so only the payment started here can close the screen.
     */
    private String parPayId;

    /**
     * True while the receiver is registered. The receiver clears it when it unregisters itself, so
     * onDestroy unregisters at most once and never hits the exception a second unregister would
     * raise.
     */
    private boolean receiverRegistered;

    private RecommendStrategyBean.PriceList price;

    private static final String KEY_COIN = "coin";
    private static final String KEY_CASH = "cash";
    private static final String KEY_DATA = "data";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_ORDER_TYPE = "orderType";
    private static final String KEY_CLEAR_CART = "clearCart";
    private static final String KEY_ORDER_NUMBER = "aniuOrderNumber";
    private static final String KEY_CART_TYPE = "CartType";
    private static final String KEY_PAYMENT_TYPE = "paymentType";

    /**
     * Handler.Callback that receives the "ali" payment result. Returning false lets
     * Handler.handleMessage run as well.
     */
    private final Handler handler = new Handler(this::onAliPayResult);
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String status = intent.getStringExtra("name");
            String payId = intent.getStringExtra("prepayId");
            // The prepay id check runs before anything else, so a foreign broadcast neither
            // unregisters the receiver nor sets a result.
            if (!parPayId.equals(payId)) {
                return;
            }
            // The "name" extra holds the status code. For example "-2" parses to -2, giving "支付取消"
            // and success=false; only 0 counts as success, and any other value is reported as
            // "支付失败".
            int result = ParseUtil.parseInt(status);
            String msg;
            switch (result) {
                case 0:
                    msg = "支付成功";
                    break;
                case -2:
                    msg = "支付取消";
                    break;
                default:
                    msg = "支付失败";
                    break;
            }
            context.unregisterReceiver(this);
            receiverRegistered = false;
            Intent resultIntent = new Intent();
            resultIntent.putExtra("success", result == 0);
            resultIntent.putExtra("msg", msg);
            activity.setResult(Activity.RESULT_OK, resultIntent);
            finish();
        }
    };

    private boolean onAliPayResult(Message msg) {
        // msg.obj must be the raw result string that AliPayResult parses.
        AliPayResult result = new AliPayResult((String) msg.obj);
        String resultStatus = result.getResultStatus();
        // 判断resultStatus 为9000则代表支付成功
        boolean isSuccess = resultStatus.equals("9000");
        // Any status other than "9000" returns success=false, with the text chosen by
        // getAliPayResultStr. For example "6001" yields "用户中途取消".
        Intent resultIntent = new Intent();
        resultIntent.putExtra("success", isSuccess);
        resultIntent.putExtra("msg", getAliPayResultStr(resultStatus));
        setResult(Activity.RESULT_OK, resultIntent);
        finish();
        return false;
    }

    @Override
    public int getContentViewResourceId() {
        return R.layout.dialog_payment_chose;
    }

    @Override
    public void onDestroy() {
        if (receiverRegistered) {
            unregisterReceiver(receiver);
            receiverRegistered = false;
        }
        super.onDestroy();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initView() {
        List<RecommendStrategyBean.PriceList> price = JSON.parseArray(getIntent().getStringExtra("price"),
                RecommendStrategyBean.PriceList.class);
        // The index picks one plan from the parsed list; it must be a valid position in that list.
        this.price = price.get(getIntent().getIntExtra("index", -1));
        // Adjusts the window's attribute object so the dialog spans the width, wraps its content
        // height and sits at the bottom.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        LinearLayout llWx = findViewById(R.id.dialog_payment_wx);
        LinearLayout llAli = findViewById(R.id.dialog_payment_ali);
        LinearLayout llHw = findViewById(R.id.dialog_payment_hw);
        LinearLayout llNb = findViewById(R.id.dialog_payment_nb);
        TextView tvCash = findViewById(R.id.dialog_payment_cash);
        tvCash.setText(this.price.getProductPrice() + "元");
        // When AppUtils.isHuawei() is true, only the "hw" option is shown; otherwise "wx", "ali"
        // and "nb" are shown and "hw" is hidden.
        if (AppUtils.isHuawei()) {
            llWx.setVisibility(View.GONE);
            llAli.setVisibility(View.GONE);
            llNb.setVisibility(View.GONE);
            llHw.setVisibility(View.VISIBLE);
        } else {
            llWx.setVisibility(View.VISIBLE);
            llAli.setVisibility(View.VISIBLE);
            llNb.setVisibility(View.VISIBLE);
            llHw.setVisibility(View.GONE);
        }
        findViewById(R.id.dialog_payment_close).setOnClickListener(this);
        llWx.setOnClickListener(this);
        llAli.setOnClickListener(this);
        llHw.setOnClickListener(this);
        llNb.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Taps that AppUtils.isFastDoubleClick flags are dropped, so a quick double tap does not
        // create two orders.
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.dialog_payment_close) {
            finish();
        } else if (id == R.id.dialog_payment_wx) {
            createOrder("wx");
        } else if (id == R.id.dialog_payment_hw) {
            createOrder("hw");
        } else if (id == R.id.dialog_payment_ali) {
            createOrder("ali");
        } else if (id == R.id.dialog_payment_nb) {
            createOrder("nb");
        }
    }

    /**
     * Creates a single-item order for the chosen plan, then hands the order number and plan price
     * to one payment method. The loading dialog opened here is closed in onAfter.
     */
    private void createOrder(String type) {
        loadingDialog();
        HashMap<String, String> params = new HashMap<>();
        params.put(KEY_ORDER_TYPE, "14");
        params.put(KEY_CLEAR_CART, "true");
        params.put(KEY_CART_TYPE, "1");
        params.put(KEY_TOKEN, UserManager.getInstance().getToken());

        // The order body is one OrderInfo with quantity "1", the plan's priceId and the
        // "productId" extra. It is wrapped in OrderInfoData and sent as JSON under "data".
        OrderInfoParam.OrderInfo orderInfo = new OrderInfoParam.OrderInfo();
        orderInfo.setCourseType("3");
        orderInfo.setPriceId(price.getPriceId());
        orderInfo.setQuantity("1");
        orderInfo.setProductId(getIntent().getStringExtra("productId"));
        List<OrderInfoParam.OrderInfo> infoList = new ArrayList<>();
        infoList.add(orderInfo);
        OrderInfoParam.OrderInfoData orderInfoData = new OrderInfoParam.OrderInfoData();
        orderInfoData.setOrderInfo(infoList);
        params.put(KEY_DATA, new Gson().toJson(orderInfoData));

        RetrofitHelper.getInstance().getNewApi(AnztApi.class).createQuestionOrder(params).execute(new Callback4Data<CreateOrderBean>() {
            @Override
            public void onResponse(CreateOrderBean bean) {
                // Only "wx" and "ali" have their own branches; "nb" and any other type, including
                // "hw", go to nbPayOrder.
                switch (type) {
                    case "wx":
                        wxPayOrder(bean.getOrderNumber(), price.getProductPrice());
                        break;
                    case "ali":
                        aliPayOrder(bean.getOrderNumber(), price.getProductPrice());
                        break;
                    default:
                        nbPayOrder(bean.getOrderNumber(), price.getProductPrice());
                        break;
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
                closeLoadingDialog();
            }
        });
    }

    /**
     * Requests payment with type "36", coin "0" and the price as cash. The response object is
     * converted to JSON through Gson so fastjson can read "payUrl", which PayUtil.aliPay uses
     * together with the handler that later receives the result.
     */
    private void aliPayOrder(String orderNumber, String cash) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put(KEY_TOKEN, UserManager.getInstance().getToken());
        params.put(KEY_ORDER_NUMBER, orderNumber);
        params.put(KEY_PAYMENT_TYPE, "36");
        params.put(KEY_COIN, "0");
        params.put(KEY_CASH, cash);
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).toPayment(params).execute(new Callback4Data<Object>() {
            @Override
            public void onResponse(Object o) {
                JSONObject json = JSON.parseObject(new Gson().toJson(o));
                PayUtil.aliPay(activity, handler, json.getString("payUrl"));
            }
        });
    }

    /**
     * Requests payment with type "25", coin "0" and the price as cash. The response's "prepayid"
     * must match the later broadcast.
     */
    private void wxPayOrder(String orderNumber, String cash) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put(KEY_TOKEN, UserManager.getInstance().getToken());
        params.put(KEY_ORDER_NUMBER, orderNumber);
        params.put(KEY_PAYMENT_TYPE, "25");
        params.put(KEY_COIN, "0");
        params.put(KEY_CASH, cash);
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).toPayment(params).execute(new Callback4Data<Object>() {
            @Override
            public void onResponse(Object o) {
                // The receiver is registered and parPayId is stored before PayUtil.wxPay starts
                // the payment, so the result broadcast has a listener and an id to match.
                // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out.
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction("action_wxpay");
                activity.registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
                receiverRegistered = true;
                JSONObject json = JSON.parseObject(new Gson().toJson(o));
                parPayId = json.getString("prepayid");
                PayUtil.wxPay(json);
            }
        });
    }

    /**
     * Pays with the price as coin and cash "0", type "1". No client-side confirmation follows: a
     * successful toPayment response alone is reported as success.
     */
    private void nbPayOrder(String orderNumber, String coin) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put(KEY_TOKEN, UserManager.getInstance().getToken());
        params.put(KEY_ORDER_NUMBER, orderNumber);
        params.put(KEY_PAYMENT_TYPE, "1");
        params.put(KEY_COIN, coin);
        params.put(KEY_CASH, "0");
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).toPayment(params).execute(new Callback4Data<Object>() {
            @Override
            public void onResponse(Object o) {
                Intent resultIntent = new Intent();
                resultIntent.putExtra("success", true);
                resultIntent.putExtra("msg", "支付成功");
                activity.setResult(Activity.RESULT_OK, resultIntent);
                finish();
            }
        });
    }

    /**
     * Maps a status string from AliPayResult to the message returned to the caller. "9000" is the
     * only status onAliPayResult treats as success, and unlisted codes fall back to "支付失败".
     */
    private String getAliPayResultStr(String result) {
        String resultMsg;
        switch (result) {
            case "9000":
                resultMsg = "支付成功";
                break;
            case "6002":
                resultMsg = "网络连接出错";
                break;
            case "6001":
                resultMsg = "用户中途取消";
                break;
            case "4000":
                resultMsg = "订单支付失败";
                break;
            case "6004":
                resultMsg = "支付结果未知";
                break;
            case "5000":
                resultMsg = "重复请求";
                break;
            case "8000":
                resultMsg = "支付结果确认中";
                break;
            default:
                resultMsg = "支付失败";
                break;
        }
        return resultMsg;
    }
}
