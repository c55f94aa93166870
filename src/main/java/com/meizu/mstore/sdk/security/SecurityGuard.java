/*
 * Wraps two native routines from the "mstore_security-lib" library: one encrypts a string, the
 * other builds a boarding pass from an app id, a notify URL and the stored context. The
 * constructor loads the library, so the native methods are only usable through a constructed
 * instance. Both public methods reject null arguments before delegating.
 */
package com.meizu.mstore.sdk.security;

import android.content.Context;

import androidx.annotation.Keep;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * Desc 支付安全框架
 */
@Keep
public final class SecurityGuard {

    private final Context context;

    public SecurityGuard(@NotNull Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.context = context;
        // Loading here binds the native methods for each new instance; if the library is absent,
        // System.loadLibrary throws UnsatisfiedLinkError and no instance is created.
        System.loadLibrary("mstore_security-lib");
    }

    /**
     * 加密
     *
     * @param plainText 原文
     * @return 密文
     */
    @Keep
    @NotNull
    public final String enc(@NotNull String plainText) {
        Intrinsics.checkParameterIsNotNull(plainText, "plainText");
        return encrypt(plainText);
    }

    @Keep
    private final native String encrypt(String plainText);

    /**
     * 获取登机牌
     *
     * @return 登机牌
     */
    @Keep
    @NotNull
    public final String getBoardingPass(@NotNull String appId, @NotNull String notifyUrl) {
        Intrinsics.checkParameterIsNotNull(appId, "a");
        Intrinsics.checkParameterIsNotNull(notifyUrl, "b");
        // The native overload also receives the context kept from the constructor.
        return getBoardingPass(appId, notifyUrl, context);
    }

    @Keep
    private final native String getBoardingPass(String appId, String notifyUrl, Context context);

}
