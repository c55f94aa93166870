// Stand-in for the QQ open SDK's (com.tencent.tauth) Tencent: no QQ client can be reached here, so a share fails with an error.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class Tencent {
    private final String mAppId;

    private Tencent(String appId) {
        mAppId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        if (listener != null) {
            listener.onError(new UiError(-1, "QQ is not available", "appId=" + mAppId + " title=" + params.getString("title")));
        }
    }
}
