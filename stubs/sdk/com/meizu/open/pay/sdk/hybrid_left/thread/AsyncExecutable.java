// Stand-in for the Meizu (Flyme) account and pay SDK AsyncExecutable: runs tasks on a thread pool; a task with an observer is cancelled after 30 s.
package com.meizu.open.pay.sdk.hybrid_left.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AsyncExecutable {
    private static final int TIMEOUT_MS = 30000;
    private static final AsyncExecutable INSTANCE = new AsyncExecutable();
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final TimeoutManager timeouts = new TimeoutManager();

    public static AsyncExecutable get() {
        return INSTANCE;
    }

    public AsyncTask asyncExec(Runnable runnable, ExecObserver observer) {
        AsyncTaskImpl task = new AsyncTaskImpl(runnable, observer, finished -> {
            if (finished.isTimeoutEnable()) timeouts.cancel(finished);
        });
        if (task.isTimeoutEnable()) {
            timeouts.startTimeout(task, TIMEOUT_MS);
        }
        executor.execute(task.getFutureTask());
        return task;
    }
}
