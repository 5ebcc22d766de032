/*
 * Single-method contract mapping one string to another, non-null string.
 */
package com.garvatro.threedsobfuscation;

import org.jetbrains.annotations.NotNull;

public interface TextTransformer {
    @NotNull
    String transform(@NotNull String text);
}
