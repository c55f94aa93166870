/*
 * Builds signed request parameters for a pre-process call from an app id and partner sign number
 * fixed at construction, plus a context and token supplied per call. buildRequestParams sends the
 * token, sign number and package name and adds a sign value. buildSignature computes that value
 * from the same three values, so the signed text and the sent fields agree. The signature itself
 * comes from SecurityGuard.getBoardingPass, keyed by appId.
 */
package com.meizu.mstore.sdk.model;

import android.content.Context;

import com.meizu.mstore.sdk.security.SecurityGuard;

import kotlin.collections.MapsKt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import kotlin.TuplesKt;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PreProcessParam {

    @NotNull
    private final String appId;

    @NotNull
    private final String partnerSignNo;

    /**
     * Neither value is checked for empty here; both flow straight into the signed text and the
     * request map.
     */
    public PreProcessParam(@NotNull String appId, @NotNull String partnerSignNo) {
        this.appId = appId;
        this.partnerSignNo = partnerSignNo;

    }

    private String buildSignature(Context appContext, String token) {
        // A new SecurityGuard is created on every call from the given context.
        SecurityGuard securityGuard = new SecurityGuard(appContext);

        // The signed payload is the sorted key=value pairs joined with '&'
        List<String> strings = new ArrayList<>();
        strings.add("package_name=" + appContext.getPackageName());
        strings.add("sign_no=" + partnerSignNo);
        strings.add("access_token=" + token);
        // Each entry starts with its key, so sorting whole strings orders by key: access_token,
        // package_name, then sign_no.
        Collections.sort(strings);

        StringBuilder sb = new StringBuilder();
        // The flag puts '&' only between entries, so with token t the text is
        // access_token=t&package_name=P&sign_no=N, with no leading or trailing separator.
        boolean first = true;
        for (String s : strings) {
            if (first) {
                first = false;
            } else {
                sb.append('&');
            }
            sb.append(s);
        }
        return securityGuard.getBoardingPass(appId, sb.toString());
    }

    @NotNull
    public final Map<String, String> buildRequestParams(@NotNull Context appContext, @NotNull String token) {
        // Kotlin mapOf keeps insertion order; the sign entry reruns buildSignature each call, so
        // every request signs the token it carries.
        return MapsKt.mapOf(
                TuplesKt.to("access_token", token),
                TuplesKt.to("sign_no", partnerSignNo),
                TuplesKt.to("package_name", appContext.getPackageName()),
                TuplesKt.to("sign", buildSignature(appContext, token))
        );
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) return true;
        if (other instanceof PreProcessParam) {
            PreProcessParam o = (PreProcessParam) other;
            if (Intrinsics.areEqual(this.appId, o.appId)
                    && Intrinsics.areEqual(this.partnerSignNo, o.partnerSignNo)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Only appId and partnerSignNo take part, matching equals; a null field adds 0.
        int result = this.appId != null ? this.appId.hashCode() : 0;
        return result * 31 + (this.partnerSignNo != null ? this.partnerSignNo.hashCode() : 0);
    }

    @Override
    @NotNull
    public String toString() {
        return "PreProcessParam(appId=" + this.appId + ", partnerSignNo=" + this.partnerSignNo + ")";
    }

}
