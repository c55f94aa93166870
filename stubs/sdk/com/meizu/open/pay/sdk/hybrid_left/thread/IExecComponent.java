// Stand-in for the Meizu (Flyme) account and pay SDK IExecComponent: something that runs tasks on worker threads.
package com.meizu.open.pay.sdk.hybrid_left.thread;

public interface IExecComponent {
    AsyncTask asyncExec(Runnable runnable);
}
