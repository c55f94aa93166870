/*
 * Provides one shared media API client: static descriptors pair the Api named MediaClient.API with
 * a key for MediaClientImpl and a MediaClientBuilder factory, and getInstance creates the shared
 * instance lazily on first use.
 */
package app.media.client;

import android.content.Context;
import android.os.Binder;

import com.coloros.ocs.base.common.Feature;

import java.util.ArrayList;

import app.media.api.core.Api;
import app.media.api.core.ApiClient;
import app.media.api.info.ClientInfo;

public final class MediaClient extends ApiClient<Object, MediaClient> {

    public static final Api.ClientKey<MediaClientImpl> CLIENT_KEY = new Api.ClientKey<>();
    public static final Api.ClientFactory<MediaClientImpl, Object> CLIENT_BUILDER = new MediaClientBuilder();
    public static final Api<Object> API = new Api<>("MediaClient.API", CLIENT_BUILDER, CLIENT_KEY);

    public static MediaClient instance;

    public MediaClient(Context context) {
        // Client info carries the context's package name, version code 1 and an empty feature
        // list; the API options are null.
        super(context, API, null, new ClientInfo(context.getPackageName(), 1, new ArrayList<Feature>()));
        new Binder();
        initialize();
    }

    public void initialize() {

    }
    
    public static void createInstance(final Context context) {
        MediaClient.instance = new MediaClient(context);
    }

    /**
     * Synchronized so racing first calls build only one instance; later calls return that instance
     * and ignore their context argument.
     */
    public static synchronized MediaClient getInstance(final Context context) {

        if (instance != null) {
            return instance;
        }

        createInstance(context);
        return instance;
    }

}
