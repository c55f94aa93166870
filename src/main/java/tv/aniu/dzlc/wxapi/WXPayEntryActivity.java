/*
 * Receives the intent WeChat opens it with. onCreate and onNewIntent both pass the intent to the
 * SDK, which calls back onReq or onResp, and each of those finishes the screen. onNewIntent first
 * replaces the stored intent, so later getIntent calls see the new one.
 */
package tv.aniu.dzlc.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import tv.aniu.dzlc.common.BaseApp;

/**
 * WeChat's callback screen for payments: sends "action_wxpay" with the result code as "name" and
 * the order's "prepayId" to this package's receivers.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The third argument, false, turns off the SDK's signature check.
        api = WXAPIFactory.createWXAPI(this, BaseApp.Config.WX_APP_ID, false);
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        // Requests from WeChat are not acted on; the screen just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        Intent intent = new Intent("action_wxpay");
        intent.setPackage(getPackageName());
        // The code goes out as a string for every response type; only a PayResp adds prepayId, so
        // other responses broadcast without it.
        intent.putExtra("name", String.valueOf(resp.errCode));
        if (resp instanceof PayResp) {
            intent.putExtra("prepayId", ((PayResp) resp).prepayId);
        }
        sendBroadcast(intent);
        finish();
    }
}
