/*
 * Schedules one timeout callback per TimeoutObserver on a single background thread and keeps each
 * pending ScheduledFuture in a synchronized map keyed by the observer. A timeout either fires,
 * which calls onTimeout and then removes the entry, or is cancelled first through cancel, which
 * interrupts it and removes the entry.
 */
package com.meizu.open.pay.sdk.hybrid_left.thread;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class TimeoutManager {
    private static final boolean DEBUG = true;
    private static final String TAG = "TimeoutManager";

    private Map<TimeoutObserver, ScheduledFuture<?>> mOperations;
    private ScheduledExecutorService mExecutor;

    public TimeoutManager() {
        mOperations = Collections.synchronizedMap(new HashMap<TimeoutObserver, ScheduledFuture<?>>());
        // One thread runs every timeout, so a slow onTimeout delays all later ones.
        mExecutor = Executors.newScheduledThreadPool(1);
    }

    public void cancel(TimeoutObserver timeoutObserver) {
        ScheduledFuture<?> future = mOperations.get(timeoutObserver);
        if (future != null) {
            boolean result = future.cancel(true);
            logT("cancel timeout task result = " + result);
        } else {
            logW("cancel cant find target = " + timeoutObserver);
        }

        // Runs even when no future was found, so the entry is removed either way, with a warning
        // logged.
        clearTask(timeoutObserver);
    }

    private void clearTask(TimeoutObserver timeoutObserver) {
        ScheduledFuture<?> future = mOperations.remove(timeoutObserver);
        if (future == null) {
            logW("remove task cant find = " + timeoutObserver);
        }

        logT("rem timeout, s = " + mOperations.size());
    }

    private static void logT(String msg) {
        if (DEBUG) {
            System.out.println(TAG + " : " + msg);
        }
    }

    private static void logW(String msg) {
        if (DEBUG) {
            System.out.println(TAG + " : " + msg);
        }
    }

    /**
     * The delay is in milliseconds. A second call with the same observer overwrites the stored
     * future, so only the newest one can be cancelled through cancel, while the earlier one still
     * fires.
     */
    public void startTimeout(TimeoutObserver timeoutObserver, int delay) {
        ScheduledFuture<?> future = null;

        future = mExecutor.schedule(new PrivateCallable(timeoutObserver),
                delay, TimeUnit.MILLISECONDS);

        mOperations.put(timeoutObserver, future);
        logT("add timeout, s = " + mOperations.size());
    }

    public class PrivateCallable implements Callable<Boolean> {
        private  TimeoutObserver mObserver;

        public PrivateCallable(TimeoutObserver observer) {
            mObserver = observer;
        }

        @Override
        public Boolean call() throws Exception {
            // Skips the callback if the worker thread is already interrupted, and then the map
            // entry is removed only through cancel.
            if (!Thread.currentThread().isInterrupted()) {
                mObserver.onTimeout();
                clearTask(mObserver);
            }
            return Boolean.TRUE;
        }
    }

    public interface TimeoutObserver {
        void onTimeout();
    }
}
