// Stand-in for the Meizu (Flyme) account and pay SDK AsyncTask: a task running on a worker thread.
package com.meizu.open.pay.sdk.hybrid_left.thread;

public interface AsyncTask {
    boolean cancel();

    boolean isDone();

    Object waitComplete();
}
