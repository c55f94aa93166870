package app.media.api.core;

import android.content.Context;
import android.os.Looper;

import app.media.api.info.ClientInfo;

/**
 * Base of the public clients: builds the connection of its API on the main looper.
 */
public abstract class ApiClient<O, T extends ApiClient<O, T>> {
    protected final Context context;
    protected final Api<O> api;
    protected final Api.ClientConnection connection;

    public ApiClient(Context context, Api<O> api, O options, ClientInfo clientInfo) {
        this.context = context;
        this.api = api;
        this.connection = api.getClientFactory().buildClient(context, Looper.getMainLooper(), clientInfo, options);
    }
}
