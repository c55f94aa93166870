/*
 * Renders a string map as indented JSON through Gson, building a new Gson instance on every call.
 */
package com.meizu.mstore.sdk.util.ext;

import com.google.gson.GsonBuilder;

import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public final class JsonKt {

    @NotNull
    public static final String toPrettyJson(@NotNull Map<String, String> map) {
        // An empty map yields "{}".
        String json = (new GsonBuilder()).setPrettyPrinting().create().toJson(map);
        Intrinsics.checkExpressionValueIsNotNull(json, "GsonBuilder()\n        .s…g().create().toJson(this)");
        return json;
    }
}
