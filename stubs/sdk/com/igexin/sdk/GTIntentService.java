// Stand-in for the Getui push SDK's GTIntentService: the app's push callback service; PushManager starts it with each
// event (client id, online state, command results, pass-through messages).
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

public abstract class GTIntentService extends Service {
    static final String EXTRA_EVENT = "com.igexin.sdk.event";
    static final String EXTRA_CLIENT_ID = "com.igexin.sdk.clientid";
    static final String EXTRA_ONLINE = "com.igexin.sdk.online";
    static final String EXTRA_ACTION = "com.igexin.sdk.action";
    static final String EXTRA_ALIAS = "com.igexin.sdk.alias";
    static final String EXTRA_SUCCESS = "com.igexin.sdk.success";
    static final int EVENT_CLIENT_ID = 1;
    static final int EVENT_ONLINE_STATE = 2;
    static final String EXTRA_PAYLOAD = "com.igexin.sdk.payload";
    static final int EVENT_COMMAND_RESULT = 3;
    static final int EVENT_MESSAGE_DATA = 4;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            switch (intent.getIntExtra(EXTRA_EVENT, 0)) {
                case EVENT_CLIENT_ID:
                    onReceiveClientId(this, intent.getStringExtra(EXTRA_CLIENT_ID));
                    break;
                case EVENT_ONLINE_STATE:
                    onReceiveOnlineState(this, intent.getBooleanExtra(EXTRA_ONLINE, false));
                    break;
                case EVENT_COMMAND_RESULT:
                    onReceiveCommandResult(this, new GTCmdMessage(intent.getIntExtra(EXTRA_ACTION, 0),
                            intent.getStringExtra(EXTRA_CLIENT_ID), intent.getStringExtra(EXTRA_ALIAS),
                            intent.getBooleanExtra(EXTRA_SUCCESS, false)));
                    break;
                case EVENT_MESSAGE_DATA:
                    onReceiveMessageData(this, new GTTransmitMessage(intent.getByteArrayExtra(EXTRA_PAYLOAD)));
                    break;
            }
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    /**
     * Only the client-id, online-state, command-result and pass-through events are dispatched by
     * onStartCommand here, so this stub never calls onReceiveServicePid,
     * onNotificationMessageArrived or onNotificationMessageClicked, which the Getui SDK calls when
     * its push service starts and when a notification arrives or is clicked.
     */
    public abstract void onReceiveServicePid(Context context, int pid);

    public abstract void onReceiveClientId(Context context, String clientId);

    public abstract void onReceiveMessageData(Context context, GTTransmitMessage msg);

    public abstract void onReceiveOnlineState(Context context, boolean online);

    public abstract void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage);

    public abstract void onNotificationMessageArrived(Context context, GTNotificationMessage msg);

    public abstract void onNotificationMessageClicked(Context context, GTNotificationMessage msg);
}
