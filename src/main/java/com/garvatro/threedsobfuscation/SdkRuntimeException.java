/*
 * ThreeDs1ProtocolException that always carries the same fixed first argument with the caller's
 * message and cause.
 */
package com.garvatro.threedsobfuscation;

import com.garvatro.threeds.Application;

import org.jetbrains.annotations.Nullable;

public final class SdkRuntimeException extends ThreeDs1ProtocolException {
    public SdkRuntimeException(@Nullable String str, @Nullable Throwable th) {
        // The first argument comes from Application.IdcilIvg and is the same for every instance;
        // only the message and cause vary.
        super(Application.IdcilIvg(""), str, th);
    }
}
