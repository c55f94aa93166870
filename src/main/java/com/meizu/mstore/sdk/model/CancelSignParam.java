/*
 * Builds the request parameters for cancelling a signed agreement: the app's package name, the
 * partner sign number and a signature over both. toParams calls buildSign, which joins the two
 * pairs in sorted order and passes that string, with appId, to SecurityGuard.getBoardingPass.
 * equals, hashCode and toString cover only appId and partnerSignNo. The package name is read from
 * the Context at call time.
 */
package com.meizu.mstore.sdk.model;

import android.content.Context;

import com.meizu.mstore.sdk.security.SecurityGuard;

import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Description  : 取消签约参数
 */
public final class CancelSignParam {
    
    @NotNull
    private final String appId;
    @NotNull
    private final String partnerSignNo;

    private final String buildSign(Context appContext) {
        SecurityGuard security = new SecurityGuard(appContext);
        List params = new ArrayList();
        params.add("package_name=" + appContext.getPackageName());
        params.add("sign_no=" + this.partnerSignNo);
        // Sorting fixes the order no matter how the pairs were added. "package_name=..." sorts
        // before "sign_no=..." because 'p' precedes 's'.
        CollectionsKt.sort(params);
        StringBuilder sb = new StringBuilder();
        // The first flag suppresses the separator before the first pair. This gives, for example,
        // "package_name=com.app&sign_no=42", with no leading or trailing '&'.
        boolean first = true;
        Iterator iterator = params.iterator();

        while (iterator.hasNext()) {
            String param = (String) iterator.next();
            if (first) {
                first = false;
            } else {
                sb.append('&');
                Intrinsics.checkExpressionValueIsNotNull(sb, "sb.append('&')");
            }

            sb.append(param);
        }

        String joined = sb.toString();
        Intrinsics.checkExpressionValueIsNotNull(joined, "sb.toString()");
        // appId is not part of the signed string. It is only passed to getBoardingPass alongside
        // it.
        return security.getBoardingPass(appId, joined);
    }

    @NotNull
    public final Map<String, String> toParams(@NotNull Context appContext) {
        Intrinsics.checkParameterIsNotNull(appContext, "appContext");
        // The sign entry is recomputed on every call, so each call builds a new SecurityGuard and
        // a new signature.
        return MapsKt.mapOf(TuplesKt.to("package_name", appContext.getPackageName()), TuplesKt.to("sign_no", this.partnerSignNo), TuplesKt.to("sign", this.buildSign(appContext)));
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this != other) {
            if (!(other instanceof CancelSignParam)) {
                return false;
            }

            CancelSignParam that = (CancelSignParam) other;
            if (!Intrinsics.areEqual(this.appId, that.appId) || !Intrinsics.areEqual(this.partnerSignNo, that.partnerSignNo)) {
                return false;
            }
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Combines the two fields as 31 * hash(appId) + hash(partnerSignNo), matching the fields
        // that equals compares.
        String field = this.appId;
        int hash;
        if (field != null) {
            hash = field.hashCode();
        } else {
            hash = 0;
        }

        int result = hash;
        result *= 31;
        field = this.partnerSignNo;
        if (field != null) {
            hash = field.hashCode();
        } else {
            hash = 0;
        }

        return result + hash;
    }

    @Override
    @NotNull
    public String toString() {
        return "CancelSignParam(appId=" + this.appId + ", partnerSignNo=" + this.partnerSignNo + ")";
    }

    public CancelSignParam(@NotNull String appId, @NotNull String partnerSignNo) {
        super();
        Intrinsics.checkParameterIsNotNull(appId, "appId");
        Intrinsics.checkParameterIsNotNull(partnerSignNo, "partnerSignNo");
        this.appId = appId;
        this.partnerSignNo = partnerSignNo;
    }
}
