package tv.aniu.dzlc.common.util;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Shared executors; networkIO runs blocking work off the main thread.
 */
public class AppExecutors {

    private static final AppExecutors INSTANCE = new AppExecutors();

    private final Executor networkIO = Executors.newFixedThreadPool(3);

    public static AppExecutors getInstance() {
        return INSTANCE;
    }

    public Executor networkIO() {
        return networkIO;
    }
}
