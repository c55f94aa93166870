/*
 * The holder is built in steps: with or withoutContext creates it, assign, whenDone and whenBroken
 * set the work and the two callbacks, and execute hands the work to the shared pool. The only
 * lifecycle state is the destroyed flag, which onDestroy sets and the posted callbacks read on the
 * main thread just before calling out. The background work itself is never stopped; only its
 * report is dropped.
 */
package tv.aniu.dzlc.common.dzcjtask;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

/**
 * One BackgroundTask run on the pool; its result goes to whenDone, a throw to whenBroken, both on
 * the main thread. A task started with an owner reports nothing once the owner is destroyed.
 */
public class DzcjTask implements LifecycleObserver {

    /**
     * A single handler on the main looper is shared by every task to deliver the callbacks.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private BackgroundTask task;
    private WhenTaskDone done;
    private WhenTaskBroken broken;
    /**
     * Set only by onDestroy. A task made with withoutContext is never registered with a lifecycle,
     * so this flag stays false.
     */
    private volatile boolean destroyed;

    private DzcjTask() {
    }

    public static DzcjTask with(LifecycleOwner owner) {
        DzcjTask dzcjTask = new DzcjTask();
        // Registers this task with the owner's lifecycle so that ON_DESTROY reaches onDestroy.
        owner.getLifecycle().addObserver(dzcjTask);
        return dzcjTask;
    }

    public static DzcjTask withoutContext() {
        return new DzcjTask();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        destroyed = true;
    }

    /**
     * Each setter returns this so the calls can be chained before execute.
     */
    public DzcjTask assign(BackgroundTask task) {
        this.task = task;
        return this;
    }

    public DzcjTask whenDone(WhenTaskDone done) {
        this.done = done;
        return this;
    }

    public DzcjTask whenBroken(WhenTaskBroken broken) {
        this.broken = broken;
        return this;
    }

    public void execute() {
        // With no task assigned, nothing runs and neither callback fires.
        if (task == null) {
            return;
        }
        // The work runs to completion on a pool thread even if the owner is destroyed meanwhile.
        ThreadPoolExecutorHelper.getExecutorService().execute(() -> {
            try {
                // The result may be null, and it is passed to whenDone unchanged.
                Object result = task.onBackground();
                MAIN.post(() -> {
                    // The check runs on the main thread when the post executes, so a destroy that
                    // happens after the work finished but before delivery still suppresses the
                    // callback.
                    if (!destroyed && done != null) {
                        done.whenDone(result);
                    }
                });
            } catch (Throwable throwable) {
                // The catch covers Throwable, so Errors as well as exceptions thrown by
                // onBackground reach whenBroken.
                MAIN.post(() -> {
                    if (!destroyed && broken != null) {
                        broken.whenBroken(throwable);
                    }
                });
            }
        });
    }
}
