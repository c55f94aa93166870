package app.media.api.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * A client connection whose callbacks run on the given looper.
 */
public abstract class ServiceClient implements Api.ClientConnection {
    protected final Context context;
    protected final Handler handler;

    public ServiceClient(Context context, Looper looper) {
        this.context = context;
        this.handler = new Handler(looper);
    }

    @Override
    public abstract String getClientName();
}
