/*
 * Wraps a Runnable in a FutureTask for an executor to run. When the runnable finishes normally, it
 * reports to the TaskCleaner and then to the ExecObserver. When TimeoutManager calls onTimeout, it
 * cancels the FutureTask with interruption and then notifies the observer.
 */
package com.meizu.open.pay.sdk.hybrid_left.thread;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

public class AsyncTaskImpl implements AsyncTask, Callable<Boolean>
        , TimeoutManager.TimeoutObserver {
    private final Runnable mRunnable;
    private final FutureTask<Boolean> mTask;
    private final ExecObserver mObserver;
    private final TaskCleaner mCleaner;

    public AsyncTaskImpl(Runnable runnable, ExecObserver od, TaskCleaner cleaner) {
        mRunnable = runnable;
        mObserver = od;
        mTask = new FutureTask<Boolean>(this);
        mCleaner = cleaner;
    }

    @Override
    public boolean cancel() {
        return mTask.cancel(true);
    }

    @Override
    public boolean isDone() {
        return mTask.isDone();
    }

    @Override
    public Object waitComplete() {
        try {
            return mTask.get();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    public Boolean call() throws Exception {
        // If the runnable throws, the cleaner and observer are skipped and the exception is stored
        // in the FutureTask.
        mRunnable.run();
        clearTask();
        notifyEnd();
        return Boolean.TRUE;
    }

    public FutureTask<Boolean> getFutureTask() {
        return mTask;
    }

    private void clearTask() {
        if (mCleaner != null)
            mCleaner.onTaskFinish(AsyncTaskImpl.this);
    }

    /**
     * Timeout handling only has an effect through the observer, so a task built without one
     * reports false.
     */
    public boolean isTimeoutEnable() {
        return mObserver != null;
    }

    @Override
    public void onTimeout() {
        notifyTimeout();
    }

    private void notifyEnd() {
        if (mObserver != null)
            mObserver.onEnd();
    }

    private void notifyTimeout() {
        cancel();

        if (mObserver != null)
            mObserver.onTimeout();
    }

    public interface TaskCleaner {
        void onTaskFinish(AsyncTaskImpl task);
    }
}
