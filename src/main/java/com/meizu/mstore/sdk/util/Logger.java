/*
 * A single shared logger that writes under one fixed tag. verbose, info and debug print only after
 * setEnabled(true), while error always prints. The flag is static and starts false, so logging
 * stays off until a caller enables it.
 */
package com.meizu.mstore.sdk.util;

import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class Logger {

    private static boolean enabled;

    private Logger() {

    }

    public final void verbose(@NotNull String msg) {
        Intrinsics.checkParameterIsNotNull(msg, "msg");
        if (enabled) {
            Log.v("MzAppCenterPlatform:2.1.6", msg);
        }
    }

    public final void error(@NotNull String msg) {
        Intrinsics.checkParameterIsNotNull(msg, "msg");
        Log.e("MzAppCenterPlatform:2.1.6", msg);
    }

    public final void info(@NotNull String msg) {
        Intrinsics.checkParameterIsNotNull(msg, "msg");
        if (enabled) {
            Log.i("MzAppCenterPlatform:2.1.6", msg);
        }
    }

    public final void debug(@NotNull String msg) {
        Intrinsics.checkParameterIsNotNull(msg, "msg");
        if (enabled) {
            Log.d("MzAppCenterPlatform:2.1.6", msg);
        }
    }

    public final void setEnabled(boolean enabled) {
        Logger.enabled = enabled;
    }

    static {
        // INSTANCE is assigned in this block. The later declaration has no initializer, so it does
        // not reset the value.
        Logger logger = new Logger();
        INSTANCE = logger;
    }

    public static final Logger INSTANCE;
}
