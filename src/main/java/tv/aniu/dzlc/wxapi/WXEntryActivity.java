package tv.aniu.dzlc.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import tv.aniu.dzlc.common.BaseApp;
import tv.aniu.dzlc.common.BaseConstant;
import tv.aniu.dzlc.common.util.ToastUtil;

/**
 * WeChat's callback screen for sign-in, binding and sharing. A granted sign-in sends the code to
 * the waiting screen: "wx_login" (LoginActivity) or "wx_bind" (WgpAccountActivity), extra
 * "wxCode". The receivers are not exported, so the broadcast is limited to this package. A share
 * shows its result as a toast.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            String action = BaseConstant.WX_RESPONSE_TYPE == BaseConstant.WX_RESPONSE_TYPE_BIND ? "wx_bind" : "wx_login";
            Intent intent = new Intent(action);
            intent.setPackage(getPackageName());
            intent.putExtra("wxCode", ((SendAuth.Resp) resp).code);
            sendBroadcast(intent);
        } else if (resp instanceof SendMessageToWX.Resp && BaseConstant.WX_RESPONSE_TYPE == BaseConstant.WX_RESPONSE_TYPE_SHARE) {
            // A share's result, shown as BaseUIListener shows QQ's.
            ToastUtil.showShortText(resp.errCode == BaseResp.ErrCode.ERR_OK ? "分享成功"
                    : resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL ? "取消分享" : "分享失败");
        }
        finish();
    }
}
