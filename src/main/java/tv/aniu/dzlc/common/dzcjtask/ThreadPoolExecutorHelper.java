package tv.aniu.dzlc.common.dzcjtask;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The shared pool that background tasks run on.
 */
public class ThreadPoolExecutorHelper {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public static ExecutorService getExecutorService() {
        return EXECUTOR;
    }
}
