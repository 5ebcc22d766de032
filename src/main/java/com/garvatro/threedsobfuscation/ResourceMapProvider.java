/*
 * Declares a provider that builds a non-null map from BuildInfoKey to ApiResult for a given
 * Android Context.
 */
package com.garvatro.threedsobfuscation;

import android.content.Context;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public interface ResourceMapProvider {
    @NotNull
    Map<BuildInfoKey, ApiResult> provideMap(@NotNull Context context);
}
