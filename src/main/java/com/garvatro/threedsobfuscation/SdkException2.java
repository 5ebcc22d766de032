package com.garvatro.threedsobfuscation;

import org.jetbrains.annotations.Nullable;

public class SdkException2 extends Exception {
    // Default-argument form: bit 0 of the mask drops the message; the cause is always null
    public SdkException2(String str, Throwable th, int i) {
        this((i & 1) != 0 ? null : str, null);
    }

    public SdkException2(@Nullable String str, @Nullable Throwable th) {
        super(str, th);
    }
}
