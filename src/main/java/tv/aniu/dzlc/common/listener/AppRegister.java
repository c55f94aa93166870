/*
 * Registers the app's WeChat application id with the WeChat SDK each time this receiver gets a
 * broadcast, whatever the intent carries.
 */
package tv.aniu.dzlc.common.listener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import tv.aniu.dzlc.common.BaseApp;

/**
 * 微信注册
 */
public class AppRegister extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        WXAPIFactory.createWXAPI(context, null).registerApp(BaseApp.Config.WX_APP_ID);
    }
}
