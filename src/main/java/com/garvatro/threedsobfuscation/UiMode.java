/*
 * Three UI rendering choices: native, HTML or both.
 */
package com.garvatro.threedsobfuscation;

import org.jetbrains.annotations.NotNull;

public enum UiMode {
    NATIVE,
    HTML,
    BOTH;


    /**
     * Empty companion holder exposed as a static field.
     */
    @NotNull
    public static final Companion companion = new Companion();

    public static final class Companion {
    }

}
