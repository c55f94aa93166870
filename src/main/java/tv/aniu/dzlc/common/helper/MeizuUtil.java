/*
 * Runs a Meizu app-store payment from an order JSON string. The order fields are turned into a
 * Meizu PayInfo builder, the user is logged in through the Meizu platform, and only after login
 * succeeds is payV2 called. The payment outcome reaches the caller's Handler as a message with
 * what 51 whose obj is a BaseResponse: code "0" on success, the SDK's failure code and message
 * otherwise. init registers the platform with the configured app key and debug flag.
 */
package tv.aniu.dzlc.common.helper;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.meizu.mstore.sdk.MzAppCenterPlatform;
import com.meizu.mstore.sdk.account.ILoginResultListener;
import com.meizu.mstore.sdk.pay.IPayResultListener;
import com.meizu.mstore.sdk.pay.PayInfo;

import org.jetbrains.annotations.Nullable;

import tv.aniu.dzlc.common.BaseApp;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.okhttp.response.Response4Data;
import tv.aniu.dzlc.common.util.ParseUtil;

public class MeizuUtil {
    /**
     * Expects the response keys createTime, tradeNo, productId, productName, productBody,
     * productUnit, buyAmount, perPrice, totalFee and attach. Numeric values are read as strings
     * and converted with ParseUtil; productName and productBody must be present because trim is
     * called on them.
     */
    private static PayInfo.Builder createMzPayinfo(String response){
        JSONObject resp = JSON.parseObject(response);
        long createTime = ParseUtil.parseLong(resp.getString("createTime"));
        String tradeNo = resp.getString("tradeNo");
        String productId = resp.getString("productId");
        String productName = resp.getString("productName").trim();
        String productBody = resp.getString("productBody").trim();
        String productUnit =  resp.getString("productUnit");
        int buyAmount = ParseUtil.parseInt(resp.getString("buyAmount"));
        double perPrice = ParseUtil.parseDouble(resp.getString("perPrice"));
        double totalFee = ParseUtil.parseDouble(resp.getString("totalFee"));
        String attach = resp.getString("attach");
        PayInfo.Builder builder = new PayInfo.Builder(createTime,tradeNo,productId,productName,productBody,productUnit,buyAmount,perPrice,totalFee,attach);
        return builder;
    }

    public static void init() {
        MzAppCenterPlatform.Companion.init(BaseApp.getInstance(), BaseApp.Config.MZ_APP_KEY, BaseApp.Config.DEBUG);
    }

    public static void meizuPay(Activity activity, Handler handler, String response){

        // The builder is made before login, so a malformed response throws here before the SDK is
        // contacted.
        PayInfo.Builder payInfo = createMzPayinfo(response);

        Log.e("ddddddddd", response);

        // Login uses request code 998. Payment starts only from the success callback, so a failed
        // login never begins a payment.
        MzAppCenterPlatform.getInstance().login(998, activity, new ILoginResultListener() {
            @Override
            public void onLoginSuccess() {
                MzAppCenterPlatform.getInstance().payV2(activity, payInfo.build(), new IPayResultListener() {
                    @Override
                    public void onSuccess() {
                        Message msg = new Message();
                        // Success and failure share what 51, so the handler tells them apart by
                        // the BaseResponse code.
                        msg.what = 51;
                        BaseResponse responseData = new Response4Data<>();
                        responseData.setCode("0");
                        responseData.setMsg("");
                        msg.obj = responseData;
                        handler.sendMessage(msg);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        Message msg1 = new Message();
                        msg1.what = 51;
                        BaseResponse responseData = new Response4Data<>();
                        // The SDK's integer failure code is stored as a string, matching the "0"
                        // used for success.
                        responseData.setCode(String.valueOf(code));
                        responseData.setMsg(msg);
                        msg1.obj = responseData;
                        handler.sendMessage(msg1);
                    }
                });
            }

            @Override
            public void onError(int i, @Nullable String s) {
                // On a login error, only a log line is written and no message is sent to the
                // handler.
                Log.e("","");
            }
        });

    }
}
