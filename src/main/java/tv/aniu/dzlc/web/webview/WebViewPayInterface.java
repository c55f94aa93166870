/*
 * Takes payment requests from page JavaScript, starts them through the payment helpers, and
 * reports each result back by calling a JavaScript function whose name the page passed in. Helper
 * results arrive as Handler messages. The WeChat result arrives as a broadcast, caught by a
 * receiver that is registered for one payment and then released. Each payment type keeps one
 * stored callback name, so a newer request of that type replaces the name an earlier pending one
 * would have used.
 */
package tv.aniu.dzlc.web.webview;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.sdk.WebView;

import tv.aniu.dzlc.common.BaseApp;
import tv.aniu.dzlc.common.bean.AliPayResult;
import tv.aniu.dzlc.common.helper.MeizuUtil;
import tv.aniu.dzlc.common.http.okhttp.response.Response4Data;
import tv.aniu.dzlc.common.util.LogUtils;
import tv.aniu.dzlc.common.util.ParseUtil;
import tv.aniu.dzlc.common.util.PayUtil;

public class WebViewPayInterface {

    private String aliCallBackName;
    public String llCallBackName;
    public Context mContext;
    /**
     * Built on the constructing thread's looper. It is handed to PayUtil.aliPay and
     * MeizuUtil.meizuPay, and handlePayMessage processes the messages it receives.
     */
    public Handler mHandler = new Handler(message -> handlePayMessage(message));
    private String wxCallBackName;
    private WebView webView;

    public WebViewPayInterface(Context context, WebView webView) {
        mContext = context;
        this.webView = webView;
    }

    private boolean handlePayMessage(Message msg) {
        String statusCode = "";
        String statusMsg = "";
        switch (msg.what) {
            // Case 34 parses an AliPayResult from the message string and maps its status code to a
            // message. Only 4000 has its code rewritten, to "-1"; unknown codes keep their own
            // code and get the generic failure message.
            case 34:
                //aliPay
                AliPayResult aliPayResult = new AliPayResult((String) msg.obj);
                statusCode = aliPayResult.getResultStatus();
                switch (statusCode) {
                    case "9000":
                        statusMsg = "支付成功";
                        break;
                    case "8000":
                        statusMsg = "支付结果确认中";
                        break;
                    case "6001":
                        statusMsg = "用户中途取消";
                        break;
                    case "4000":
                        statusMsg = "订单支付失败";
                        statusCode = "-1";
                        break;
                    case "6002":
                        statusMsg = "网络连接出错";
                        break;
                    case "6004":
                        statusMsg = "支付结果未知";
                        break;
                    case "5000":
                        statusMsg = "重复请求";
                        break;
                    default:
                        statusMsg = "支付失败";
                        break;
                }
                payCallback(statusCode, aliCallBackName, statusMsg);
                break;
            // Case 51 passes the code and message of a Response4Data unchanged to llCallBackName,
            // which mzPay or ylPay stored. Messages with any other what value are ignored.
            case 51:
                Response4Data<String> response = (Response4Data<String>) msg.obj;
                statusCode = response.getCode();
                statusMsg = response.getMsg();
                payCallback(statusCode, llCallBackName, statusMsg);
                break;
        }
        return false;
    }

    private void payCallback(String statusCode, String callBackName, String statusMsg) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("status", statusCode);
        jsonObject.put("msg", statusMsg);
        LogUtils.d(jsonObject.toJSONString());
        // For example, with callBackName "onPay" and status "9000", the page runs onPay with an
        // object whose status is "9000" and whose msg is the mapped message.
        webView.loadUrl("javascript:" + callBackName + "(" + jsonObject.toJSONString() + ")");
    }

    private void registerReciver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_wxpay");
        mContext.registerReceiver(payReciver, filter);
        // The flag makes release unregister at most once, because unregistering a receiver that is
        // not registered throws IllegalArgumentException.
        reciverRegistered = true;
    }

    /** The page closes: a receiver still waiting for a WeChat result is unregistered. */
    public void release() {
        if (reciverRegistered) {
            mContext.unregisterReceiver(payReciver);
            reciverRegistered = false;
        }
    }

    private boolean reciverRegistered;

    private BroadcastReceiver payReciver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The result code travels as a string extra named "name". Parsed 0 and -2 get their
            // own messages, while -1 and every other value fall to failure. The raw string, not
            // the parsed number, is sent to the page.
            String code = intent.getStringExtra("name");
            String msg;
            switch (ParseUtil.parseInt(code)) {
                case 0:
                    msg = "支付成功";
                    break;
                case -2:
                    msg = "取消支付";
                    break;
                case -1:
                default:
                    msg = "支付失败";
                    break;
            }
            payCallback(code, wxCallBackName, msg);
            // Unregisters right after the first result, so each WeChat payment needs its own
            // registration in wxPay.
            release();
        }
    };

    @JavascriptInterface
    public void aliPay(String status, String callBackName) {
        LogUtils.e(status);
        if (status != null && !TextUtils.isEmpty(status)) {
            aliCallBackName = callBackName;
            // The cast requires mContext to be an Activity; PtrWebView passes its Activity.
            PayUtil.aliPay((Activity) mContext, mHandler, status);
        }
    }

    @JavascriptInterface
    public void mzPay(String info, String callBackName) {
        Log.e("dddddd", info);
        LogUtils.d(info);
        if (info != null && !TextUtils.isEmpty(info)) {
            llCallBackName = callBackName;
            MeizuUtil.meizuPay((Activity) mContext, mHandler, info);
        }
    }

    @JavascriptInterface
    public void wxPay(String status, String callBackName) {
        LogUtils.d(status);
        if (status != null && !TextUtils.isEmpty(status)) {
            wxCallBackName = callBackName;
            // The receiver is registered only when the WeChat app is installed. Otherwise the
            // payment is still started, but no receiver waits for the broadcast, so this class
            // never calls the page's callback.
            if (WXAPIFactory.createWXAPI(BaseApp.getInstance(), BaseApp.Config.WX_APP_ID).isWXAppInstalled()) {
                registerReciver();
            }
            PayUtil.wxPay(JSON.parseObject(status));
        }
    }

    @JavascriptInterface
    public void ylPay(String info, String callBackName) {
        LogUtils.d(info);
        if (info != null && !TextUtils.isEmpty(info)) {
            // Only stores the callback name, which case 51 of handlePayMessage later uses.
            llCallBackName = callBackName;
        }
    }
}
