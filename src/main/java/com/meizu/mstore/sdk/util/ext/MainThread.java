/*
 * Caches the main Looper's Handler and Thread once, when the class loads, for use by the rest of
 * the SDK. MainThreadRunner compares the current thread with getThread and posts work through
 * getHandler.
 */
package com.meizu.mstore.sdk.util.ext;

import android.os.Handler;
import android.os.Looper;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * Description  : 主线程辅助类.
 */
public final class MainThread {
    
    @NotNull
    private static final Handler handler;
    @NotNull
    private static final Thread thread;
    
    @NotNull
    public final Handler getHandler() {
        return handler;
    }

    @NotNull
    public final Thread getThread() {
        return thread;
    }
    
    public final void clearCallbacks() {
        // A null token removes every pending callback and message on this shared handler. This
        // includes actions queued by MainThreadRunner, so listener callbacks still waiting are
        // dropped.
        handler.removeCallbacksAndMessages((Object) null);
    }
    
    private MainThread() {
    }
    
    static {
        MainThread mainThread = new MainThread();
        INSTANCE = mainThread;
        handler = new Handler(Looper.getMainLooper());
        Looper mainLooper = Looper.getMainLooper();
        Intrinsics.checkExpressionValueIsNotNull(mainLooper, "Looper.getMainLooper()");
        Thread mainLooperThread = mainLooper.getThread();
        Intrinsics.checkExpressionValueIsNotNull(mainLooperThread, "Looper.getMainLooper().thread");
        thread = mainLooperThread;
    }
    
    public static final MainThread INSTANCE;
}
