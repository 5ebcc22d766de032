/*
 * Single-method contract turning one string into an encoded string.
 */
package com.garvatro.threedsobfuscation;

import org.jetbrains.annotations.NotNull;

public interface TextEncoder {
    @NotNull
    String encode(@NotNull String text);
}
