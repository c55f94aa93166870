/*
 * Factory held as MediaClient.CLIENT_BUILDER; builds a MediaClientImpl from context and looper,
 * ignoring client info and options.
 */
package app.media.client;

import android.content.Context;
import android.os.Looper;

import app.media.api.core.Api;
import app.media.api.info.ClientInfo;

public class MediaClientBuilder extends Api.ClientFactory<MediaClientImpl, Object> {

    @Override
    public Api.ClientConnection buildClient(Context context, Looper looper,
            ClientInfo clientInfo, Object options) {
        return new MediaClientImpl(context, looper);
    }

}
