/*
 * Gives subclasses tagged debug logging and hands asynchronous execution of runnables, with or
 * without an ExecObserver, to the helper returned by AsyncExecutable.get().
 */
package com.meizu.open.pay.sdk.hybrid_left.thread;

import android.util.Log;

public class ExecBaseObjectEx implements IExecComponent {
    public static final String TAG = "ExecBaseObject";
    /**
     * DEBUG is a compile-time true, so logT and logW always log.
     */
    public static final boolean DEBUG = true;

    private AsyncExecutable mExecHelper = AsyncExecutable.get();

    public static void logT(String msg) {
        if (DEBUG) {
            Log.d(TAG, "" + msg);
        }
    }

    public static void logW(String msg) {
        if (DEBUG) {
            Log.w(TAG, "" + msg);
        }
    }

    @Override
    public AsyncTask asyncExec(Runnable runnable) {
        return mExecHelper.asyncExec(runnable, null);
    }

    public AsyncTask asyncExec(Runnable runnable, ExecObserver observer) {
        return mExecHelper.asyncExec(runnable, observer);
    }


}
