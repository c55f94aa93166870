package app.media.api.core;

import android.content.Context;
import android.os.Looper;

import app.media.api.info.ClientInfo;

/**
 * Describes a client API: its name, the factory that builds the client connection and the key it
 * is registered under.
 */
public class Api<O> {

    /**
     * A connection to the service behind an API.
     */
    public interface ClientConnection {
        String getClientName();
    }

    public static class ClientKey<C extends ClientConnection> {
    }

    public abstract static class ClientFactory<C extends ClientConnection, O> {
        public abstract ClientConnection buildClient(Context context, Looper looper, ClientInfo clientInfo, O options);
    }

    private final String name;
    private final ClientFactory<?, O> factory;
    private final ClientKey<?> key;

    public <C extends ClientConnection> Api(String name, ClientFactory<C, O> factory, ClientKey<C> key) {
        this.name = name;
        this.factory = factory;
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public ClientFactory<?, O> getClientFactory() {
        return factory;
    }

    public ClientKey<?> getClientKey() {
        return key;
    }
}
