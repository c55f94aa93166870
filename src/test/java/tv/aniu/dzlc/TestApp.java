package tv.aniu.dzlc;

import tv.aniu.dzlc.stub.AppServer;

/** Shared by the tests and the launcher: the app server stand-in, started once and named by the app.server setting. */
public final class TestApp {

    private static AppServer server;

    private TestApp() {
    }

    public static synchronized AppServer server() {
        if (server == null) {
            server = AppServer.start();
            System.setProperty("app.server", server.url());
        }
        return server;
    }
}
