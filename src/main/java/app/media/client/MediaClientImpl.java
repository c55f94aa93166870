/*
 * ServiceClient subclass built by MediaClientBuilder, passing context and looper through,
 * identified as MEDIA_CLIENT.
 */
package app.media.client;

import android.content.Context;
import android.os.Looper;

import app.media.api.core.ServiceClient;

public class MediaClientImpl extends ServiceClient {

    public MediaClientImpl(Context context, Looper looper) {
        super(context, looper);
    }

    @Override
    public String getClientName() {
        return "MEDIA_CLIENT";
    }

}
