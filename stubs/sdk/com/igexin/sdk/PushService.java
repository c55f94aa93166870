// Stand-in for the Getui push SDK's PushService: the push connection service. With no push server to reach, a
// pass-through message reaches the device through its start intent (extra EXTRA_PAYLOAD); while push is on, it is
// handed to the app's GTIntentService as the SDK hands it.
package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PushService extends Service {
    /** The payload of a pass-through message arriving on the push channel. */
    public static final String EXTRA_PAYLOAD = "com.igexin.sdk.payload";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.hasExtra(EXTRA_PAYLOAD)) {
            PushManager.getInstance().receive(this, intent.getByteArrayExtra(EXTRA_PAYLOAD));
        }
        return START_STICKY;
    }
}
