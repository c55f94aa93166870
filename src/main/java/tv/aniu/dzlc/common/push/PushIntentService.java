/*
 * Handles the push SDK's service callbacks. A new client id is stored through NzUtils and, when a
 * user is logged in, bound as an alias to that user's uid. Pass-through payloads are turned into a
 * string and handed to PushReceiverHelper. Notification arrival, notification clicks and command
 * results are only logged, and the service pid and online state are ignored.
 */
package tv.aniu.dzlc.common.push;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

import tv.aniu.dzlc.common.util.LogUtils;
import tv.aniu.dzlc.user.NzUtils;
import tv.aniu.dzlc.user.UserManager;

public class PushIntentService extends GTIntentService {
    @Override
    public void onReceiveServicePid(Context context, int pid) {

    }

    @Override
    public void onReceiveClientId(Context context, String clientId) {
        Log.e("AAAAAAAAAAAA", "个推初始化 -> clientid = " + clientId);
        // The client id is always stored, even when no user is logged in.
        NzUtils.setCid(clientId);
        // Alias binding needs a logged-in user; otherwise only the client id is kept.
        if (UserManager.getInstance().isLogined()) {
            PushManager.getInstance().bindAlias(this, UserManager.getInstance().getAniuUid());
        }
        Log.e("AAAAAAAAAAAA", UserManager.getInstance().getAniuUid());
    }

    /**
     * 接收个推通知栏消息
     */
    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage msg) {
        Log.e("AAAAAAAAAAAA", "个推消息到达onReceiveCommandResult -> " + msg.getContent());
    }

    /**
     * 个推通知被点击
     */
    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage msg) {
        Log.e("AAAAAAAAAAAA", "个推消息被点击onNotificationMessageClicked -> " + new Gson().toJson(msg));
    }

    /**
     * 接收个推透传消息
     */
    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        byte[] payload = msg.getPayload();
        // A null payload is logged and dropped without further processing.
        if (payload == null) {
            LogUtils.e("receiver payload = null");
        } else {


            // The bytes are decoded with the platform default charset.
            String data = new String(payload);
            Log.e("穿透数据", data + "........");
            PushReceiverHelper.getInstance().processPassThroughMessage(context, data);
        }

    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {

    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
        Log.e("AAAAAAAAAAAA", "个推操作回调onReceiveCommandResult -> " + new Gson().toJson(cmdMessage));
    }
}
