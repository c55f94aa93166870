/*
 * Runs a Kotlin action on the main thread: immediately if the caller is already on it, otherwise
 * by posting it to MainThread's handler.
 */
package com.meizu.mstore.sdk.util.ext;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * Description  : 主线程执行器.
 */
public final class MainThreadRunner {

    public static final void runOnMainThread(@NotNull final Function0<Unit> action) {
        Intrinsics.checkParameterIsNotNull(action, "action");
        MainThread mainThread = MainThread.INSTANCE;
        if (Intrinsics.areEqual(mainThread.getThread(), Thread.currentThread())) {
            // On the main thread the action runs synchronously and finishes before runOnMainThread
            // returns. From any other thread it runs later.
            action.invoke();
        } else {
            Runnable runnable = (Runnable) (new Runnable() {

                @Override
                public final void run() {
                    action.invoke();
                }
            });
            mainThread.getHandler().post(runnable);
        }
    }
}
