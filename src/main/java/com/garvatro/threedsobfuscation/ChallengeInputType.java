/*
 * Five kinds of input a challenge screen can ask for, from text to HTML.
 */
package com.garvatro.threedsobfuscation;

import org.jetbrains.annotations.NotNull;

public enum ChallengeInputType {
    TEXT,

    SINGLE_SELECT,

    MULTI_SELECT,

    OOB,

    HTML_OTHER;


    /**
     * Empty companion holder exposed as a static field.
     */
    @NotNull
    public static final Companion companion = new Companion();

    public static final class Companion {
    }
}
