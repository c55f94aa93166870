// Stand-in for the Meizu (Flyme) account and pay SDK ExecObserver: told when a task ends or runs out of time.
package com.meizu.open.pay.sdk.hybrid_left.thread;

public interface ExecObserver {
    void onEnd();

    void onTimeout();
}
